package app.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.apartsman.R;

/**
 * The home screen's category tiles. Tile n opens the offer list with code n + 1 (1 recycle, 2 to
 * 7 the part categories of FragmentOffer's mainCategoryIds); the last tile opens the full filter.
 */
public class PartCategoryAdapter extends BaseAdapter {
    private static final int[] TITLES = {R.string.recycle, R.string.hood, R.string.trunk_lid,
            R.string.headlight, R.string.door, R.string.bumper, R.string.engine,
            R.string.condition_all};

    private final LayoutInflater inflater;

    public PartCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_car_sort, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.btn_car_sort)).setText(TITLES[position]);
        return convertView;
    }
}
