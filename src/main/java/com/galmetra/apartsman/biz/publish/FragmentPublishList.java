/*
 * Fragment that lists the kinds of item a user can publish, each row showing an icon, a name and a
 * hint. Tapping a row launches the matching publishing screen, passing a category level where that
 * screen takes one. loadData does nothing here.
 */
package com.galmetra.apartsman.biz.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;

/**
 * 选择发布商品类型的fragment
 */
public class FragmentPublishList extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * names, infos and icons are read by the same row position, so entries must stay aligned;
     * getCount uses names, which gives three rows.
     */
    private String[] names = {"报废车", "零部件", "回收金属"};
    private String[] infos = {"输入报废车信息", "输入零部件信息", "输入金属信息"};
    private int[] icons = {R.mipmap.bad_car, R.mipmap.engine, R.mipmap.metal,R.mipmap.metal};

    public static FragmentPublishList newInstance() {
        return new FragmentPublishList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_list;
    }


    /**
     * The list is set up only after the fragment's view exists, because initViews looks up the
     * ListView inside that view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_publish_select);
        listView.setAdapter(new FragmentPublishAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 每一项的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 opens the car publisher with level 3, and rows 1 and 2 open PublishActivity with 1
        // and 2. Case 3 opens the purchase-request publisher.
        switch (position) {
            case 0://报废车

                PublishCarActivity.startWithCatgLevel(getActivity(),3);

                break;
            case 1://零部件
                PublishActivity.startPublish(getActivity(),1);

                break;
            case 2://回收金属

                PublishActivity.startPublish(getActivity(),2);

                break;
            case 3://求购

                PublishBuyActivity.startPublishBuy(getActivity());

                break;
        }
    }

    /**
     * 发布类型列表适配器
     */
    class FragmentPublishAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public FragmentPublishAdapter() {
            // getActivity is read when the adapter is built in initViews, which runs from
            // onViewCreated while the fragment is attached.
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row each time and sets the icon, name and hint for the same
            // position.
            View view = inflater.inflate(R.layout.item_publish_select, null);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            icon.setImageResource(icons[position]);
            TextView name = (TextView) view.findViewById(R.id.tv_sort);
            name.setText(names[position]);
            TextView sortInfo = (TextView) view.findViewById(R.id.tv_sort_info);
            sortInfo.setText(infos[position]);
            return view;
        }
    }
}
