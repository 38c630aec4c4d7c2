/*
 * Fills a grid with category buttons from a list of SortSecondLevel entries given through
 * setSortList, labelling each with the Chinese or English name according to the device language.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.SortSecondLevel;

import app.catalog.AppUtils;

import java.util.ArrayList;

public class SortAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<SortSecondLevel> sortList;

    /**
     * No list exists until setSortList is called, so the grid starts with zero items.
     */
    public SortAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference and refreshes the attached view at once; passing null empties
     * the grid.
     */
    public void setSortList(ArrayList<SortSecondLevel> sortList) {
        this.sortList = sortList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortList == null ? 0 : sortList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other list adapters here, this returns the entry itself, so it needs a
        // non-null list.
        return sortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // A fresh row is inflated on every call regardless of convertView, so no recycled label can
       // leak into a new row.
       convertView = inflater.inflate(R.layout.item_gv_car_sort, null);
        TextView categoryText = (TextView) convertView.findViewById(R.id.btn_car_sort);
        if(AppUtils.isChinese(context))
        {
            categoryText.setText(sortList.get(position).getCatgNameCN());
        }else
        {
            categoryText.setText(sortList.get(position).getCatgNameEN());
        }
        return convertView;
    }

}
