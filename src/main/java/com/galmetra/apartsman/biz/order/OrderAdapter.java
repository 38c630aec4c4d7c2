package com.galmetra.apartsman.biz.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.BuyListModel;
import com.galmetra.apartsman.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the listing tabs: the title of each product (ProductInfo) or buy request
 * (BuyListModel) with a tick for the batch actions. getItem gives the row's category
 * (catgLevel1), getItemId its item or request id. Ticked ids are kept as strings. Rows look the
 * same on both tabs, so the tab's status is not kept.
 */
class OrderAdapter<T> extends BaseAdapter implements View.OnClickListener {
    final LayoutInflater inflater;
    List<T> items = new ArrayList<T>();
    final ArrayList<String> selectedIds = new ArrayList<String>();

    OrderAdapter(Context context, int status) {
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        T item = items.get(position);
        return item instanceof ProductInfo ? ((ProductInfo) item).getCatgLevel1() : ((BuyListModel) item).getCatgLevel1();
    }

    @Override
    public long getItemId(int position) {
        T item = items.get(position);
        return item instanceof ProductInfo ? ((ProductInfo) item).getItemID() : ((BuyListModel) item).getProcureMentID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_manage_item, null);
        }
        T item = items.get(position);
        String title = item instanceof ProductInfo ? ((ProductInfo) item).getTitle() : ((BuyListModel) item).getTitle();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText("" + title);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.chb_check);
        check.setTag(getItemId(position) + "");
        check.setChecked(selectedIds.contains(getItemId(position) + ""));
        check.setOnClickListener(this);
        return convertView;
    }

    /**
     * A row's tick: adds or removes the id kept in the check box's tag.
     */
    @Override
    public void onClick(View v) {
        selectedIds.remove(v.getTag());
        if (((CheckBox) v).isChecked()) {
            selectedIds.add((String) v.getTag());
        }
    }

}
