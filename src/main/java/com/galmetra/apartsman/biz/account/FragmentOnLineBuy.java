/*
 * Shows the logged-in user's online purchase requests on top of the product list fragment's paging
 * and api. initData swaps in buyList and OnLineBuyAdapter, and loadProducts fetches the page
 * numbered by pageIndex, eight rows at a time, handing the reply to OnLineBuyListCallback. Each
 * row shows its title, content, counts and up to three images through showImages. Item clicks open
 * BuyDetailActivity, or LoginActivity when logged out. The more button leads to a four-entry menu,
 * which FragmentOffLineBuy overrides.
 */
package com.galmetra.apartsman.biz.account;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.model.BuyListModel;

import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;

import java.util.ArrayList;

/**
 * 我的发布
 * 
 */
public class FragmentOnLineBuy extends FragmentOnLineProduct implements AdapterView.OnItemClickListener {
	
	/**
	 * loadType 10 separates this list from the offline one (20); manageType 2 is shared with
	 * FragmentOffLineBuy.
	 */
	public static FragmentOnLineBuy newInstance() {
		FragmentOnLineBuy f = new FragmentOnLineBuy();
		Bundle args = new Bundle();
		args.putInt("loadType", 10);
		args.putInt("manageType", 2);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData() {
		buyList = new ArrayList<BuyListModel>();
		adapter = new OnLineBuyAdapter(getActivity());
	}
	
	/**
	 * 获取数据
	 */
	@Override
	protected void loadProducts() {
		// The stored id is narrowed to int. An empty city list is passed, and the page size "8",
		// order "DESC" and sort field "1" go as strings.
		int userId =(int) AppPreferences.getInstance().getUserId();
		final ArrayList<Integer> cities=new ArrayList<Integer>();
		api.getBuyList(userId,
				cities, 
				"" + pageIndex, 
				"8", 
				"DESC", 
				"1", 
				"0",
				loadType, 
				0, 0, new OnLineBuyListCallback(this));
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logged-out users go to login instead of the detail page.
        if (!AppPreferences.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
        } else {
			// The size check skips positions beyond the current list. Only a positive procurement
			// id opens the detail page.
			if(buyList.size()>position){
				if (buyList.get(position).getProcureMentID() > 0) {
					BuyDetailActivity.start(getActivity(),buyList.get(position).getProcureMentID());
				}	
			}
        }
    }

	class OnLineBuyAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;

		public OnLineBuyAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return buyList==null?0:buyList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position; callers read buyList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OnLineBuyViewHolder holder = null;
			// Views are looked up once per inflated row and reused from the holder tag afterwards.
			if (convertView == null) {
				holder = new OnLineBuyViewHolder();
				convertView = inflater.inflate(
						R.layout.item_fragment_on_line_buy, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time_refresh);
				holder.reviewCountView = (TextView) convertView
						.findViewById(R.id.tv_review_count);
				holder.laudCountView = (TextView) convertView
						.findViewById(R.id.tv_laud_count);
				holder.shareButton = (Button) convertView
						.findViewById(R.id.btn_share);
				holder.refreshButton = (Button) convertView
						.findViewById(R.id.btn_refresh);
				holder.moreView = (ImageView) convertView
						.findViewById(R.id.iv_more);
				holder.imageLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_image_in);
				convertView.setTag(holder);
			} else {
				holder = (OnLineBuyViewHolder) convertView.getTag();
			}
			// A null model leaves the recycled row's old content and listeners unchanged.
			final BuyListModel model = buyList.get(position);
			if(model!=null){
				// The title is built by AlertUtils.formatTitle here, while the offline adapter
				// brackets the city itself.
				String titleStr=AlertUtils.formatTitle(model.getCity(),model.getTitle());
				holder.titleView.setText(titleStr);
				holder.contentView.setText(model.getContent() + "");
				holder.timeView.setText(getString(R.string.refresh_time)
						+ model.getRefreshDatetime());
				holder.reviewCountView
						.setText(model.getCommentNumber() + "");
				holder.laudCountView.setText(model.getAttention());

				// showImages reads this tag back and skips drawing when it no longer equals the
				// position being bound.
				holder.imageLayout.setTag(position);
				// The strip is cleared, unpadded and reset to wrap_content on every bind. A recycled
				// row that showed images collapses when this model has none, because showImages
				// only changes the layout when images exist.
				holder.imageLayout.removeAllViews();
				LinearLayout.LayoutParams paramsImages = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				holder.imageLayout.setLayoutParams(paramsImages);
				holder.imageLayout.setPadding(0, 0, 0, 0);
				showImages(model.getImgs(), holder.imageLayout, position);

				// Here this is the adapter instance, while the refresh and more listeners receive
				// the fragment.
				holder.shareButton
						.setOnClickListener(new OnLineBuyShareListener(this, model));

				holder.refreshButton
						.setOnClickListener(new OnLineBuyRefreshListener(FragmentOnLineBuy.this, model));

				holder.moreView.setOnClickListener(new OnLineBuyMoreListener(FragmentOnLineBuy.this, model));
			}

			return convertView;
		}

		class OnLineBuyViewHolder {
			TextView titleView;
			TextView contentView;
			TextView timeView;
			TextView reviewCountView;
			TextView laudCountView;
			Button shareButton;
			Button refreshButton;
			ImageView moreView;
			LinearLayout imageLayout;
		}

	}
	
	/**
	 * Requires a logged-in user. The four entries' order fixes the index ExitCancelListener gets,
	 * with set-offline second. FragmentOffLineBuy replaces this with a three-entry menu.
	 */
	public void showItemMenu(final BuyListModel model) {
		if (!AppPreferences.getInstance().isLoggedIn()) {
			LoginActivity.start(getActivity());
		} else {
			String[] items = new String[]{getActivity().getString(R.string.edit), getActivity().getString(R.string.set_off_line), getString(R.string.remove), getString(R.string.cancel)};
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setItems(items, new ExitCancelListener(this,model));
			builder.create().show();
		}

	}
	
	/**
	 * 设置图片
	 * 
	 * @param imgs
	 * @param imageLayout
	 * @param currentPositon
	 */
	protected void showImages(ArrayList<String> imgs,
			LinearLayout imageLayout, int currentPositon) {
		// The tag must already hold an Integer, or the unboxing throws. A mismatch means the row
		// now belongs to another position, so nothing is drawn.
		int curPosition = (Integer) imageLayout.getTag();
		if (curPosition != currentPositon) {
			return;
		}
		if(imgs!=null && imgs.size()!=0){
			if (imgs == null || imgs.size() <= 0) {
			} else {
				// When images exist, the strip becomes 100dp tall with 10dp top and bottom padding
				// and is cleared again before thumbnails are added.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(getActivity(), 100));
				imageLayout.setLayoutParams(params);
				imageLayout.removeAllViews();
				imageLayout.setPadding(0, AppUtils.dip2px(getActivity(), 10), 0, AppUtils.dip2px(getActivity(), 10));
				for (int i = 0; i < imgs.size(); i++) {
					// At most three thumbnails are shown, so a list of five URLs yields three
					// 106×90dp views and the rest are ignored.
					if (i < 3) {
						ImageView iv = new ImageView(getActivity());
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								AppUtils.dip2px(getActivity(), 106),
								AppUtils.dip2px(getActivity(), 90));
						// Only the second and third thumbnails get a 10dp left margin, so the
						// first sits flush with the strip's edge.
						if (i > 0) {
							param.setMargins(AppUtils.dip2px(getActivity(), 10), 0, 0, 0);
						}
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						// Each view's tag holds its index, and the listener receives the full URL
						// list.
						iv.setTag(i);
						iv.setOnClickListener(new UnreadCountCallback(this,imgs));
						// Loads asynchronously with the shared options. Unlike the product row, no
						// progress listener is passed.
						ImageLoader.getInstance().displayImage(imgs.get(i),iv, MyApplication.getImageOptions());
						imageLayout.addView(iv, param);
					}
				}
			}			
		}
	}
}
