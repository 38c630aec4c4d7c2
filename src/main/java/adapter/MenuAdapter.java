/*
 * Supplies a ListView with a fixed set of category rows, each a title string and icon taken by
 * position from parallel arrays. The row whose index equals the selectedIndex given to the
 * constructor has its title, line and icon all marked selected, so selector drawables can show the
 * chosen category. getCount comes from the title array, so the icon array must have at least as
 * many entries.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.apartsman.R;

import java.util.HashMap;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Fixed at construction; comparing it against each position decides which single row draws as
     * selected, and a value outside 0 to 7 selects none.
     */
    private int selectedIndex;


    /**
     * Index i here pairs with index i in iconIds: position 0 shows condition_all with the
     * all-condition selector icon.
     */
    private int[] titleIds = {
            R.string.condition_all, R.string.raw_materials,
            R.string.tv_fragment_2, R.string.car_head, R.string.engine,
            R.string.tv_fragment_5, R.string.tv_fragment_6,
            R.string.tv_fragment_7
    };

    private int[] itemIds = {};

    private int[] iconIds = {
            R.drawable.main_offer_condition_img_all_selector,
            R.drawable.main_offer_condition_img_raw_selector,
            R.drawable.offer_dialog_list2,
            R.drawable.main_offer_condition_img_car_head_selector,
            R.drawable.main_offer_condition_img_engine_selector,
            R.drawable.offer_dialog_list5, R.drawable.offer_dialog_list6,
            R.drawable.offer_dialog_list7
    };

    private HashMap iconMap;


    public MenuAdapter(Context context, int selectedIndex) {
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // Eight rows, one per title; iconIds must stay at least this long or getView would index
        // past its end.
        return titleIds.length;
    }

    // itemIds holds no ids, so a row answers its position, as the other adapters do.
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no recycled state can
        // carry over.
        convertView = inflater.inflate(R.layout.item_menu_child, null);
        TextView linetTextView = (TextView) convertView
                .findViewById(R.id.tv_line_left);
        TextView titleTextView = (TextView) convertView
                .findViewById(R.id.tv_list_title);

        ImageView iconImageView = (ImageView) convertView
                .findViewById(R.id.iv_icon);
        titleTextView.setText(titleIds[position]);
        iconImageView.setImageResource(iconIds[position]);
        // Both branches set the selected state explicitly, so every row shows exactly the state
        // its position calls for.
        if (position == selectedIndex) {
            titleTextView.setSelected(true);
            linetTextView.setSelected(true);
            iconImageView.setSelected(true);
        } else {
            titleTextView.setSelected(false);
            linetTextView.setSelected(false);
            iconImageView.setSelected(false);
        }
        return convertView;
    }

    private void initIconMap() {
        iconMap = new HashMap();
        iconMap.put("", R.mipmap.sort_half_cut);
        iconMap.put("", R.mipmap.sort_nose_cut);
        iconMap.put("Body Parts", R.mipmap.sort_body_parts);
        iconMap.put("Interior parts", R.mipmap.sort_interior_parts);
        iconMap.put("", R.mipmap.sort_egtm);
        iconMap.put("Steering", R.mipmap.sort_steering);
        iconMap.put("Brake", R.mipmap.sort_brake);
        iconMap.put("Motor", R.mipmap.sort_motor);
        iconMap.put("Chassis", R.mipmap.sort_chassis);
        iconMap.put("Maintenance", R.mipmap.sort_maintenance);
        iconMap.put("Others", R.mipmap.sort_others);
        iconMap.put("", R.mipmap.sort_elv);
    }

}
