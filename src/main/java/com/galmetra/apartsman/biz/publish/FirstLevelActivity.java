/*
 * Shows a two-row list of top-level categories and relays the result of the next-level picker back
 * to its own caller. A row click records a category code in sortType, then opens either the
 * second-level or the third-level picker for a result. When that picker returns data,
 * onActivityResult adds the code under "first" and finishes this screen with result code 100. The
 * title bar's home button just closes the screen.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TitleBar;

/**
 * 发布时选择一级分类的界面
 */

public class FirstLevelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TitleBar titleBar;
    private ListView listView;
    /**
     * Stays -1 until a row is clicked; it becomes 2 for the first row and 3 for the second, and is
     * sent back under "first".
     */
    private int sortType = -1;
    /**
     * Indexed by the same position as the adapter's labels, so both arrays must keep the same
     * length and order.
     */
    private int[] icons = {R.mipmap.engine_one, R.mipmap.metal};

    /**
     * requestCode is used both as the request code and as the "type" extra; for example,
     * PublishBuyActivity passes 8 for both.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FirstLevelActivity.class);
        intent.putExtra("type", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_publish_list);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_publish_select);
        titleBar.setOnClickHomeListener(this);
        listView.setAdapter(new FirstLevelAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the label order: row 0 goes to the second-level picker (request 101),
        // and row 1 skips straight to the third-level picker (request 104) with a null argument.
        switch (position) {
            case 0://零部件
                sortType = 2;
                SecondLevelActivity.start(this, 101);
                break;
            case 1://回收
                sortType = 3;
                ThirdLevelActivity.start(this, 104, null);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is forwarded whatever its request or result code, while a picker
        // that returns no data leaves this screen open. The caller receives the picker's extras
        // plus "first", with result code 100, which PublishBuyActivity checks.
        if (data != null) {
            data.putExtra("first", sortType);
            setResult(100, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
        }
    }

    /**
     * 一级分类列表适配器
     */
    class FirstLevelAdapter extends BaseAdapter {
        /**
         * Built from the outer activity's strings when the adapter is constructed; this order
         * defines the row positions handled in onItemClick.
         */
        private String[] labels = {
                getString(R.string.parts),
                getString(R.string.recycle)};
        LayoutInflater inflater;

        public FirstLevelAdapter() {
            inflater = LayoutInflater.from(FirstLevelActivity.this);
        }

        @Override
        public int getCount() {
            return labels.length;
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
            // A new row is inflated on every call and convertView is ignored, which is acceptable
            // for this two-row list.
            View view = inflater.inflate(R.layout.item_publish_select, null);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            icon.setImageResource(icons[position]);
            TextView name = (TextView) view.findViewById(R.id.tv_sort);
            name.setText(labels[position]);
            return view;
        }
    }
}
