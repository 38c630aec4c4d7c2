/*
 * Lists other users grouped by their first character in an expandable list, with a letter bar on
 * the right that jumps to a group and shows the touched letter in a centered overlay. onCreate
 * builds the list with an empty adapter and requests the users; groupProviders turns each
 * OtherUserInfo into a named group of users and expands every group. The adapter reads group order
 * from groupNames and each group's children from groupedUsers, so every name added to groupNames
 * needs a matching map entry. Tapping a child opens ProviderDetailActivity for that user.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import api.ProductApi;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.OtherUserInfo;
import com.galmetra.apartsman.model.OtherUserInfoInner;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.QuickLocationRightTool;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ProviderListActivity extends BaseActivity implements View.OnClickListener ,ExpandableListView.OnChildClickListener{
    Dialog loadingDialog;
    /*--------组件--------*/
    /* 标题栏 */
    private TitleBar titleBar;
    /* 右侧字母栏 */
    private QuickLocationRightTool letterBar;
    /* 列表 */
    private ExpandableListView providerListView;
    /**
     * Backed by groupNames and groupedUsers; it starts with no groups.
     */
    ProviderListAdapter adapter;

    /*-----布局-------*/
    RelativeLayout emptyLayout;
    RelativeLayout contentLayout;
    /*-----变量---------*/
    /* 右侧字母栏显示数组 */
    private String[] indexLetters = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private HashMap<String, Integer> letterPositions = new HashMap<>();
    private String[] featuredLetters = {"A", "D", "E", "F", "G", "H", "K", "L"};

    /**
     * Group order for the adapter; groupProviders adds each first character at most once.
     */
    private ArrayList<String> groupNames=new ArrayList<>();
    private String[][] sampleNames={
            {"aaa","bbb","ccc","ddd"},
            {"eee","fff"},
            {"ggg","hhh","iii"},
            {"jj","kkk","lll","mmm"},
            {"nnn"},
            {"oooo","ppp"},
            {"qqq","rrr","sss"},
            {"ttt"}
    };

    ArrayList<OtherUserInfo> userInfos=new ArrayList<>();
    /**
     * Maps a group name to its users; the adapter looks up each groupNames entry here.
     */
    private HashMap<String,ArrayList<OtherUserInfoInner>> groupedUsers=new HashMap<>();
    /*---------functions-------*/
    public static void start(Activity activity){
        Intent intent=new Intent(activity,ProviderListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_list);
        initViews();
        loadProviders();
    }

    private void loadSampleData(){
        OtherUserInfo obj=new OtherUserInfo();
        obj.setFistChar("A");
        OtherUserInfoInner inner=new OtherUserInfoInner();
        inner.setFirstName("Amen");
        inner.setLastName("boys");
        ArrayList<OtherUserInfoInner> innerList=new ArrayList<>();
        innerList.add(inner);
        obj.setList(innerList);
        OtherUserInfo obj1=new OtherUserInfo();
        obj1.setFistChar("B");
        OtherUserInfoInner inner1=new OtherUserInfoInner();
        inner1.setFirstName("Bmen");
        inner1.setLastName("boys2");
        ArrayList<OtherUserInfoInner> innerList1=new ArrayList<>();
        innerList1.add(inner1);
        obj1.setList(innerList1);

        userInfos.add(obj);
        userInfos.add(obj1);
    }
    /**
     * initListView runs first so the list and adapter exist before the letter bar's listener can
     * scroll them.
     */
    private void initViews() {
        initListView();
        letterBar = (QuickLocationRightTool) findViewById(R.id.right_tool);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        contentLayout=(RelativeLayout) findViewById(R.id.layout_true);
        emptyLayout=(RelativeLayout) findViewById(R.id.layout_null);
        titleBar.setOnClickHomeListener(this);
        letterBar.setB(indexLetters);
        letterBar.setOnTouchingLetterChangedListener(new LetterOverlayListener());
    }

    /**
     * The group indicator is removed, and expandAllGroups runs with zero groups at this point.
     */
    private void initListView(){
        providerListView=(ExpandableListView) findViewById(R.id.elv_provider);
        providerListView.setGroupIndicator(null);
        providerListView.setOnGroupClickListener(new GroupClickListener(this));
        adapter=new ProviderListAdapter();
        providerListView.setAdapter(adapter);
        providerListView.setOnChildClickListener(this);
        expandAllGroups();
    }

    /**
     * New groups start collapsed, so groupProviders calls this again after adding groups.
     */
    private void expandAllGroups(){
        for (int i = 0; i <adapter.getGroupCount(); i++){
            providerListView.expandGroup(i);
        }
    }
    public class ProviderListAdapter extends BaseExpandableListAdapter{
        private LayoutInflater inflater=LayoutInflater.from(ProviderListActivity.this);
        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupedUsers.get(groupNames.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupNames.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupedUsers.get(groupNames.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Ids are positional, which matches hasStableIds returning false.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh group view is inflated on every call; convertView is not reused here.
            convertView=inflater.inflate(R.layout.item_provider_list_group,null);
            TextView groupView=(TextView)convertView.findViewById(R.id.tv_group);
            groupView.setText(groupNames.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AppUtils.log("getchildview","groupPosition="+groupPosition+"childPosition="+childPosition);
            ChildViewHolder holder;
            // Reuses the child view's holder when one is passed in, inflating only when
            // convertView is null.
            if(convertView==null){
                holder=new ChildViewHolder();
                convertView= inflater.inflate(R.layout.item_provider_list_child,null);
                holder.avatarView=(ImageView) convertView.findViewById(R.id.iv_head);
                holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
                holder.dividerView=(TextView)convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            }else{
                holder=(ChildViewHolder) convertView.getTag();
            }
            OtherUserInfoInner inner=groupedUsers.get(groupNames.get(groupPosition)).get(childPosition);
            // First and last names are joined with no separator, e.g. "Amen" and "boys" show as
            // "Amenboys".
            holder.nameView.setText(inner.getFirstName()+inner.getLastName());
            ImageLoader.getInstance().displayImage(inner.getHeadurl(), holder.avatarView,MyApplication.getImageOptions(R.mipmap.default_head_provider_list));
            // The divider is hidden under the last child only, e.g. childPosition 2 in a group of
            // three.
            if(childPosition==groupedUsers.get(groupNames.get(groupPosition)).size()-1){
                holder.dividerView.setVisibility(View.GONE);
            }else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        class ChildViewHolder{
            ImageView avatarView;
            TextView nameView;
            TextView dividerView;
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
     * The cancelable loading dialog is shown before the user list request goes out.
     */
    private void loadProviders() {
        loadingDialog = LoadingDialog.createWithCancel(this);
        loadingDialog.show();
        ApiFactory.getInstance().createApi(ProductApi.class).getOtherUsers(new OrderDetailCallback(this));
    }

    /**
     * Appends to the existing groups without clearing them. A character already in groupNames is
     * skipped, so the first usable entry for a letter wins. An entry dropped for an empty list or
     * empty first name doesn't block a later entry with the same character.
     */
    void groupProviders(ArrayList<OtherUserInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            if (!groupNames.contains(infos.get(i).getFistChar())) {
                // only groups whose first entry has a non-empty first name are shown
                if(infos.get(i).getList()!=null&& infos.get(i).getList().size()!=0
                        &&(infos.get(i).getList().get(0).getFirstName()!=null&&!infos.get(i).getList().get(0).getFirstName().equals(""))){
                    groupNames.add(infos.get(i).getFistChar());
                    groupedUsers.put(infos.get(i).getFistChar(), infos.get(i).getList());
                }
            }
        }

        expandAllGroups();
    }

    /**
     * Returns false, so the list still runs its default child-click handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ProviderDetailActivity.start(this,groupedUsers.get(groupNames.get(groupPosition)).get(childPosition).getUserid());
        return false;
    }

    /**
     * Drives the letter overlay and scrolls the list to the group matching the touched letter.
     */
    public class LetterOverlayListener implements QuickLocationRightTool.OnTouchingLetterChangedListener {
        /**
         * Keeps the last matched group, so a letter without a group scrolls back to the previous
         * match, or to group 0.
         */
        int currentGroupIndex=0;
        private TextView overlayText;
        private Dialog overlayDialog;
        public LetterOverlayListener(){
            initDialog();
        }
        /**
         * Left padding is half the screen width minus half of dp2px(55). For example, a 1080-pixel
         * width with a dp2px result of 165 gives 540 - 82 = 458; the top padding is a third of the
         * screen height.
         */
        private void initDialog(){
            DisplayMetrics metrics=new DisplayMetrics();
            ProviderListActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWith=metrics.widthPixels;
            int screenHeight=metrics.heightPixels;
            overlayDialog=new Dialog(ProviderListActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View overlayView=LayoutInflater.from(ProviderListActivity.this).inflate(R.layout.layout_word_single,null);
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            overlayDialog.addContentView(overlayView,layoutParams);
            overlayView.setPadding(screenWith /2
                    -AppUtils.dp2px(ProviderListActivity.this, 55.0F) / 2,screenHeight/3,0,0);
            overlayText=(TextView) overlayView.findViewById(R.id.tv_word_single);
        }

        @Override
        public void onLetterSelected(String letter) {
            scrollToLetter(letter);
        }

        /**
         * Only shows the overlay; scrolling happens in onLetterSelected and onTouchMove.
         */
        @Override
        public void onTouchDown(String letter) {
            if (letter.equals("*")) {
                letter = indexLetters[1];
            }
            if (letter.equals("#")) {
                letter = indexLetters[indexLetters.length - 2];
            }
            overlayText.setText(letter);
            overlayDialog.show();
        }

        @Override
        public void onTouchMove(String letter) {
            scrollToLetter(letter);
        }

        /**
         * Letters that fail AppUtils.isValidLetter are ignored. Otherwise the overlay text updates
         * and the list jumps to the group whose name equals the letter.
         */
        private void scrollToLetter(String letter){
            if(AppUtils.isValidLetter(letter)){
                overlayText.setText(letter);
                for (int j=0;j<groupNames.size();j++) {
                    if(groupNames.get(j).equals(letter)){
                        currentGroupIndex=j;
                    }
                }
                providerListView.setSelectedGroup(currentGroupIndex);
            }
        }
        /**
         * Hides the overlay when the finger lifts.
         */
        @Override
        public void onTouchUp(String letter) {
            overlayDialog.dismiss();
        }
    }
}
