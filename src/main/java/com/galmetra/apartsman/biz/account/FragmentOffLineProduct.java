/*
 * Lists the user's offline products. It reuses FragmentOnLineProduct's view setup and loading,
 * with loadType 20 and manageType 1 in the arguments. initData installs an adapter whose rows show
 * the picture, title, description, price or offer prompt, and refresh time, plus republish and
 * more buttons. The more menu offers edit, remove and cancel through OffLineProductMenuListener.
 */
package com.galmetra.apartsman.biz.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.ProductInfo;

import app.catalog.AppUtils;

import java.util.ArrayList;

public class FragmentOffLineProduct extends FragmentOnLineProduct {

	public static FragmentOffLineProduct newInstance() {
		FragmentOffLineProduct f = new FragmentOffLineProduct();
		Bundle args = new Bundle();
		args.putInt("loadType", 20);
		args.putInt("manageType", 1);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initViews(View rootView) {
		// Only delegates, so view setup is exactly the parent's.
		super.initViews(rootView);
	}

	@Override
	protected void initData() {
		products = new ArrayList<ProductInfo>();
		adapter = new OffLineProductAdapter(getActivity());
	}

	class OffLineProductAdapter extends BaseAdapter {

		Activity activity;
		LayoutInflater inflater;

		public OffLineProductAdapter(Activity activity) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return products == null ? 0 : products.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the item's first-level category rather than the product. On an empty list it
			// returns 0.
			return products.size() > 0 ? products.get(position)
					.getCatgLevel1() : 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OffLineProductViewHolder holder = null;
			// Views are found once per inflated row and then cached in the holder tag for
			// recycling.
			if (convertView == null) {
				holder = new OffLineProductViewHolder();
				convertView = inflater.inflate(
						R.layout.item_fragment_off_line_product, null);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.iv_product);

				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.unitView = (TextView) convertView
						.findViewById(R.id.tv_unit);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time_refresh);
				holder.moreView = (ImageView) convertView
						.findViewById(R.id.iv_more);
				holder.republishButton = (Button) convertView
						.findViewById(R.id.btn_re_publish);
				convertView.setTag(holder);
			} else {
				holder = (OffLineProductViewHolder) convertView.getTag();
			}

			// A null entry leaves the recycled row's previous content and listeners in place.
			final ProductInfo info = products.get(position);
			if (info != null) {
				// The picture loads asynchronously, using the display options and listener shared
				// through MyApplication.
				ImageLoader.getInstance().displayImage(
						info.getPicUrl(),
						holder.productImage, MyApplication.getImageOptions(),
						MyApplication.getImageListener());
				holder.titleView.setText(info.getTitle() + "");
				holder.contentView.setText(info.getDescription() + "");
				// Only offerType 1 shows a fixed price. For example, price 12.5 with unit "kg"
				// shows "12.5" and "kg", while any other offer type clears the unit and shows the
				// please-offer-price prompt.
				holder.unitView.setText(info.getOfferType() == 1 ? info
						.getPriceUnit() + "" : "");
				holder.priceView
						.setText(info.getOfferType() == 1 ? info.getPrice()
								+ "" : getString(R.string.please_offer_price));

				// An empty formatted date leaves the time view empty, so the refresh-time label is
				// never shown on its own.
				String date = AppUtils.formatDate(info
						.getRefreshDatetimeRaw());
				String time = "";
				if (!date.equals("")) {
					time = getString(R.string.refresh_time) + date;
				} else {
					time = date;
				}

				holder.timeView.setText(time);

				// Rebound on every bind so republish acts on the product now in this row.
				holder.republishButton
						.setOnClickListener(new OffLineProductRepublishListener(FragmentOffLineProduct.this, info));

				// The more button passes this fragment and the product, so the action menu can be
				// built for this product.
				holder.moreView.setOnClickListener(new MoreClickListener(FragmentOffLineProduct.this, info));
			}

			return convertView;
		}

		class OffLineProductViewHolder {
			ImageView productImage;
			TextView titleView;
			TextView contentView;
			TextView unitView;
			TextView priceView;
			TextView timeView;
			ImageView moreView;
			Button republishButton;
		}

	}

	@Override
	public void showActionMenu(final ProductInfo info) {
		// Three entries. Their order fixes the index OffLineProductMenuListener receives for edit,
		// remove and cancel.
		String[] items = new String[] {
				getActivity().getString(R.string.edit),
				getString(R.string.remove), getString(R.string.cancel) };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new OffLineProductMenuListener(this, info));
		builder.create().show();
	}
}
