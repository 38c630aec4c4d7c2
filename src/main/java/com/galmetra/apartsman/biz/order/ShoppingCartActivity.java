/*
 * Shows the shopping cart as seller groups, each with a nested list of items, checkboxes, quantity
 * buttons and a buy button. loadCart requests the cart through CartLoadCallback; buildPriceMaps
 * indexes the loaded carts into per-group price maps and selection lists, both keyed by the
 * group's first item ID. Two selection records are kept: selectedIds holds cart IDs as strings and
 * drives item checkboxes and deletion, while selectedIdsByCompany holds item IDs as strings and
 * drives group checkboxes, totals and buy buttons. The title's right button deletes the selected
 * cart entries after a confirm dialog.
 */
package com.galmetra.apartsman.biz.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.PriceAndCount;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartInMode;
import com.galmetra.apartsman.model.shoppingcart.ShoppingCartMode;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.TitleBar;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import api.OrderApi;
import service.CartApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购单界面
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	private TitleBar titleBar;
	RelativeLayout emptyLayout;
	/**
	 * Outer key is the item ID of a group's first item; inner key is an item ID; the value holds
	 * that item's price, quantity, freight unit and price, and exchange rate.
	 */
	HashMap<Integer, HashMap<Integer, PriceAndCount>> priceMapByCompany;
	ArrayList<ShoppingCartMode> carts;
	CartCompanyAdapter companyAdapter;
	CartApi cartApi;
	Dialog loadingDialog;
	/**
	 *已经选中的
	 */
	ArrayList<String> selectedIds;
	/**
	 * Same outer key as priceMapByCompany; each list holds item IDs as strings, which the group
	 * row compares against id + "".
	 */
	HashMap<Integer, ArrayList<String>> selectedIdsByCompany;

	public static void start(Context context) {
		Intent it = new Intent(context, ShoppingCartActivity.class);
		context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchaselist);
		MyApplication.addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		MyApplication.removeActivity(this);
		super.onDestroy();
	}

	private void initViews() {
		carts = new ArrayList<>();
		selectedIds = new ArrayList<>();
		selectedIdsByCompany = new HashMap<>();
		priceMapByCompany = new HashMap<>();
		listView = (ListView) findViewById(R.id.lv_out);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_null);
		titleBar.setOnClickHomeListener(this);
		titleBar.setOnClickRightListener(this);
		companyAdapter = new CartCompanyAdapter(this);
		listView.setAdapter(companyAdapter);
		loadCart();
	}

	/**
	 * 获取采购单列表
	 */
	final void loadCart() {
		loadingDialog = LoadingDialog.createDialog(this);
		// The OrderApi instance is stored in the CartApi-typed field cartApi, which
		// deleteSelectedItems reuses, so deletion needs loadCart to have run first.
		cartApi = ApiFactory.getInstance().createApi(OrderApi.class);
		HashMap<String, Object> jsonMap = new HashMap<>();
		// An empty map is sent, so the cart request carries no parameters.
		cartApi.getShoppingCart(jsonMap, new CartLoadCallback(this));
	}


	final void buildPriceMaps() {
		for (int i = 0; i < carts.size(); i++) {
			ShoppingCartMode cart = carts.get(i);
			ArrayList<String> cartIds = new ArrayList<>();
			// Groups with a null or empty item list get neither a selection list nor a price map,
			// and the group row returns early for them.
			if (cart.getCartlist() != null && cart.getCartlist().size() > 0)
				selectedIdsByCompany.put(cart.getCartlist().get(0).getItemID(), cartIds);
			HashMap<Integer, PriceAndCount> priceMap = new HashMap<>();
			if (cart.getCartlist() != null) {
				for (int j = 0; j < cart.getCartlist().size(); j++) {
					ShoppingCartInMode sp = cart.getCartlist().get(j);
					// If one item ID appears twice in a group, the later entry replaces the
					// earlier one and the map ends up smaller than the item list.
					priceMap.put(sp.getItemID(), new PriceAndCount(sp.getPrice(), sp.getQuantity(), sp.getFreightunit(), sp.getFreightprice(), sp.getExchangeRate()));
				}
			}


			//把priceMap单独提取出来
			ArrayList<ShoppingCartInMode> shoppingCartModes = cart.getCartlist();
			if(shoppingCartModes!=null && shoppingCartModes.size()>0)
				priceMapByCompany.put(shoppingCartModes.get(0).getItemID(),priceMap);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_home:
				finish();
				break;
			case R.id.title_bar_right:
				// The confirm dialog appears only when at least one cart entry is selected;
				// otherwise the click does nothing.
				if (selectedIds.size() != 0) {
					AlertUtils.showConfirm(this, true, null, new ClearCartCallback(this));
				}
				break;
		}
	}

	/**
	 * 删除选中的采购单
	 */
	final void deleteSelectedItems() {
		HashMap<String, Object> jsonMap = new HashMap<>();
		ArrayList<Integer> ids = new ArrayList<>();
		// Cart IDs are kept as strings and converted back to integers for the request.
		for (int i = 0; i < selectedIds.size(); i++) {
			ids.add(Integer.parseInt(selectedIds.get(i)));
		}
		// With nothing selected, no request is sent.
		if (ids.size() != 0) {
			jsonMap.put("ids", ids);
			cartApi.deleteCartItem(jsonMap, new DeleteCartCallback(this));
		}
	}

	final void fetchPurchaseList() {
		OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
		HashMap<String, Object> jsonMap = new HashMap<>();
		// An empty parameter map is sent, and the reply goes to PurchaseListCallback.
		api.getOrderTips(jsonMap, new PurchaseListCallback(this));
	}

	class CartItemAdapter extends BaseAdapter {
		Context context;
		int userId;
		LayoutInflater inflater;
		ArrayList<ShoppingCartInMode> items;

		public CartItemAdapter(Context context, ArrayList<ShoppingCartInMode> items, int userId) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.userId = userId;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call instead of reusing convertView, so no
			// listeners carry over from an older row.
			View view = inflater.inflate(R.layout.item_shopping_cart_in, null);
			final CheckBox check = (CheckBox) view.findViewById(R.id.chb_product);
			ImageView image = (ImageView) view.findViewById(R.id.iv_head);
			TextView txt_name = (TextView) view.findViewById(R.id.tv_name);
			TextView txt_price = (TextView) view.findViewById(R.id.tv_price);
			View line = (View) view.findViewById(R.id.line);
			EditText tv_count = (EditText) view.findViewById(R.id.tv_count);
			Button btn_reduction = (Button) view.findViewById(R.id.btn_reduction);// 减少按钮
			Button btn_add = (Button) view.findViewById(R.id.btn_add);
			ImageView mImg = (ImageView) view.findViewById(R.id.iv_off_line); // 下架

			final ShoppingCartInMode product = items.get(position);

			if (product != null) {
				// A price type of 1 marks a price that is not shown: the row shows the
				// ask-for-quote text instead of unit and price.
				int priceType = AppUtils.getPriceType(product.getPrice());
				boolean priceEnable = (priceType!=1);
				// The last row hides its divider line.
				if (getCount()>0&&position==(getCount()-1)) {
					line.setVisibility(View.INVISIBLE);
				} else {
					line.setVisibility(View.VISIBLE);
				}
				// The group map is found through the first item's ID, the same key buildPriceMaps
				// used, and then the entry for this item.
				PriceAndCount priceAndCount = priceMapByCompany.get(items.get(0).getItemID()).get(product.getItemID());
				// Only status 10 hides the off-shelf mark.
				mImg.setVisibility(product.getStatus()==10?View.GONE:View.VISIBLE);
				ImageLoader.getInstance().displayImage(product.getPicUrl(), image, MyApplication.getImageOptions(), MyApplication.getImageLoadingListener());
				txt_name.setText(product.getTitle()+"");
				txt_price.setText(priceEnable?(product.getPriceUnit()+" "+product.getPrice()+""):
						getString(R.string.please_offer_price));

				// Without a price entry, the count, buttons and checkbox keep their layout
				// defaults and get no listeners.
				if (priceAndCount != null) {
					tv_count.setText(priceAndCount.count + "");
					btn_reduction.setOnClickListener(new ReduceClickListener(this, priceAndCount,product));
					btn_add.setOnClickListener(new AddClickListener(this, priceAndCount,product));
					// Item checkboxes read the global selectedIds list by cart ID, not the
					// per-group list.
					check.setChecked(selectedIds.contains(product.getShoppingCartID() + ""));
					check.setOnClickListener(new CheckClickListener(this, product));
				}
			}
			return view;
		}

	}

	class CartCompanyAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		public CartCompanyAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return carts == null ? 0 : carts.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			CompanyViewHolder holder;
			// A new row builds its holder once and tags it on the view; recycled rows take their
			// holder back from the tag.
			if (convertView == null) {
				holder = new CompanyViewHolder();
				convertView = inflater.inflate(R.layout.item_shopping_cart_out, null);
				holder.companyCheck = (CheckBox) convertView.findViewById(R.id.chb_company);
				holder.buyButton = (Button) convertView.findViewById(R.id.chb_to_buy);
				holder.providerName = (TextView) convertView.findViewById(R.id.tv_provider_name);
				holder.providerCompany = (TextView) convertView.findViewById(R.id.tv_provider_company);
				holder.totalText = (TextView) convertView.findViewById(R.id.tv_total);
				holder.freightModeText = (TextView)convertView.findViewById(R.id.tv_freight_mode);
				holder.itemList = (ListView) convertView.findViewById(R.id.lv_in);
				convertView.setTag(holder);
			} else {
				holder = (CompanyViewHolder) convertView.getTag();
			}

			ShoppingCartMode product = carts.get(position);
			if (product == null || product.getCartlist() == null || product.getCartlist().isEmpty()) {
				return convertView;
			}
			HashMap<Integer, PriceAndCount> priceMap = priceMapByCompany.get(product.getCartlist().get(0).getItemID());
			final ArrayList<String> itemIds = selectedIdsByCompany.get(product.getCartlist().get(0).getItemID());
			// Checked only when every item in the group is selected: 3 of 3 checks it, 2 of 3
			// leaves it clear, and a group with no selection list is clear.
			if (itemIds != null && itemIds.size() == product.getCartlist().size()) {
				holder.companyCheck.setChecked(true);
			} else {
				holder.companyCheck.setChecked(false);
			}

			int count = 0;
			double total = 0.0;
			// Walks priceMap.size() positions of the item list, so it assumes one map entry per
			// item. Each selected item adds its quantity to count, and its price rounded to 4
			// places times quantity divided by the exchange rate to total; price 10.0, quantity 3
			// and rate 2 add 3 and 15.0.
			for (int i = 0; i < priceMap.size(); i++) {
				int id = product.getCartlist().get(i).getItemID();
				if (itemIds.contains(id + "")) {
					count += priceMap.get(id).count;
					total += AppUtils.round(priceMap.get(id).price,4) * priceMap.get(id).count / priceMap.get(id).getExchangeRate() ;
				}
			}
			holder.providerName.setText(product.getFirstName() + " " + product.getLastName());
			// The total is multiplied by the group's currency sign, formatted with 1 as the second
			// argument and prefixed with the price unit.
			holder.totalText.setText(String.format(getString(R.string.shopping_cart_count_price),count,product.getPriceUnit()+""
					+AppUtils.formatPrice(total * product.getCurrencySign(), 1)));

			holder.providerCompany.setText(product.getCompany() + "");

			// A new item adapter is built on every bind, for this group's items and the seller's
			// user ID.
			CartItemAdapter itemAdapter = new CartItemAdapter(context, product.getCartlist(),carts.get(position).getUserID());
			holder.itemList.setAdapter(itemAdapter);
			// A list inside a list row measures one row high, so it gets the height of all its
			// rows; item_shopping_cart_in rows are 96dp high.
			holder.itemList.getLayoutParams().height = itemAdapter.getCount() * AppUtils.dp2px(context, 96.0F);
			holder.itemList.setOnItemClickListener(new ProductItemClickListener(this, product));
			// Freight modes 1 and 2 each set their own label and colour; other values set neither.
			if(product.getFreightMode()==1){
				holder.freightModeText.setText(getString(R.string.freight_mode_zi_ti));
				holder.freightModeText.setTextColor(getResources().getColor(R.color.button_blue));
			}else if(product.getFreightMode()==2){
				holder.freightModeText.setText(getString(R.string.freight_mode_wu_liu));
				holder.freightModeText.setTextColor(getResources().getColor(R.color.main_green));
			}

			// Buy is enabled once at least one item in the group is selected.
			holder.buyButton.setEnabled(itemIds.size() > 0);
			// Listeners are created anew on each bind with the current group, so a recycled row
			// acts on the group it now shows.
			holder.companyCheck.setOnClickListener(new CompanyCheckListener(this, product, itemAdapter));
			holder.buyButton.setOnClickListener(new BuyClickListener(this, product));

			return convertView;
		}

		class CompanyViewHolder {
			CheckBox companyCheck;
			Button buyButton;
			TextView providerName;
			TextView providerCompany;
			TextView totalText;
			TextView freightModeText;
			ListView itemList;
		}
	}
}
