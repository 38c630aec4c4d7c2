/*
 * Lists the user's offline purchase requests. It reuses FragmentOnLineBuy's loading, item clicks
 * and image strip, but its argument bundle carries loadType 20 instead of 10. initData swaps in an
 * adapter whose rows offer a republish button instead of share and refresh. The row menu is cut
 * down to edit, remove and cancel, handled by BuyDialogListener.
 */
package com.galmetra.apartsman.biz.account;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.BuyListModel;

import java.util.ArrayList;

public class FragmentOffLineBuy extends FragmentOnLineBuy {

	public static FragmentOffLineBuy newInstance() {
		FragmentOffLineBuy f = new FragmentOffLineBuy();
		Bundle args = new Bundle();
		args.putInt("loadType", 20);
		args.putInt("manageType", 2);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData() {
		// Replaces the parent's setup, so the list and adapter are created together. getCount
		// treats a null list as empty.
		buyList = new ArrayList<BuyListModel>();
		adapter = new OffLineBuyAdapter(getActivity());
	}

	class OffLineBuyAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;

		public OffLineBuyAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return buyList==null?0:buyList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the model; row data is always read from buyList by
			// position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OffLineBuyViewHolder holder = null;
			// Child views are looked up only when a row is first inflated. Recycled rows take the
			// holder back from the tag.
			if (convertView == null) {
				holder = new OffLineBuyViewHolder();
				convertView = inflater.inflate(
						R.layout.item_fragment_off_line_buy, null);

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
				holder.republishButton = (Button) convertView
						.findViewById(R.id.btn_re_publish);
				holder.moreView = (ImageView) convertView
						.findViewById(R.id.iv_more);
				holder.imageLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_image_in);
				convertView.setTag(holder);
			} else {
				holder = (OffLineBuyViewHolder) convertView.getTag();
			}
			// A null entry leaves the recycled row showing its previous model's text and
			// listeners, since nothing is reset before this check.
			final BuyListModel model = buyList.get(position);
			if(model!=null){
				String title;
				String city=model.getCity();
				// A non-blank city is bracketed in front of the title, for example city "Chengdu"
				// and title "Steel pipe" give "[Chengdu]Steel pipe". A blank or null city shows
				// the title alone.
				if(city!=null && !city.trim().equals("") ){
					title = "[" + model.getCity() + "]" + model.getTitle();
				}else{
					title = model.getTitle();
				}
				holder.titleView.setText(title);
				holder.contentView.setText(model.getContent() + "");
				holder.timeView.setText(getString(R.string.refresh_time) + model.getRefreshDatetime());
				holder.reviewCountView.setText(model.getCommentNumber() + "");
				holder.laudCountView.setText(model.getAttention());

				// showImages compares this tag with the position it is given and skips the strip
				// when they differ, so the tag must be set first.
				holder.imageLayout.setTag(position);
				// The strip is emptied and reset to wrap_content with no padding, so a recycled
				// row does not keep images or height from its previous model.
				holder.imageLayout.removeAllViews();
				holder.imageLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				holder.imageLayout.setPadding(0, 0, 0, 0);
				showImages(model.getImgs(), holder.imageLayout, position);

				// Listeners are rebuilt on every bind, so a recycled row always acts on the model
				// it now shows.
				holder.republishButton
						.setOnClickListener(new OffLineBuyRepublishListener(FragmentOffLineBuy.this, model));

				// Reuses the online list's more-button listener class, handing it this fragment
				// and the current model.
				holder.moreView.setOnClickListener(new OnLineBuyMoreListener(FragmentOffLineBuy.this, model));
			}

			return convertView;
		}

		class OffLineBuyViewHolder {
			TextView titleView;
			TextView contentView;
			TextView timeView;
			TextView reviewCountView;
			TextView laudCountView;
			Button republishButton;
			ImageView moreView;
			LinearLayout imageLayout;
		}

	}

	@Override
	public void showItemMenu(final BuyListModel model) {
		// Three entries with no set-offline item. Their order fixes the index that
		// BuyDialogListener receives for each choice.
		String[] items = new String[] {
				getActivity().getString(R.string.edit),
				getString(R.string.remove), getString(R.string.cancel) };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new BuyDialogListener(this, model));
		builder.create().show();
	}
}
