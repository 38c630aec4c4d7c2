/*
 * Shows one purchase request and lets the user share, comment on, offer a price for, or favorite
 * it. onCreate checks the network, builds the views, then starts the detail and comment requests,
 * each given a callback object built with this activity; bindDetail fills the list header from a
 * BuyDetailModel. The ListView carries an inflated header with images, title, address, description
 * and merchant, and the bottom ViewFlipper switches to child 1 for the comment input and back to
 * child 0. The click handlers gate actions on isUnavailable and login, and share the state
 * replyTarget, offerPrice, inStoryPending and the loading dialog. Offers are typed into a dialog
 * and sent by submitOffer, using the location chosen in initLocation.
 */
package com.galmetra.apartsman.biz.product;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.huanxin.ui.ChatActivityDetail;
import com.galmetra.apartsman.model.CommentMode;
import com.galmetra.apartsman.model.LocationInfo;
import com.galmetra.apartsman.model.buy.BuyDetailModel;
import com.galmetra.apartsman.model.buy.ItemsDetails;
import com.galmetra.apartsman.model.detail.ImgList;
import com.galmetra.apartsman.model.detail.Merchant;
import com.galmetra.apartsman.widget.LoadingDialog;
import com.galmetra.apartsman.widget.OfferPriceDialog;
import com.galmetra.apartsman.widget.TitleBar;
import com.galmetra.apartsman.widget.XRefreshView;

import adapter.CommentAdapter;
import api.CommentApi;
import api.ProductApi;
import api.ProductApi2;
import endpoints.ApiUrls;
import app.net2.ApiFactory;
import net.ProductApiImpl;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both listener interfaces itself, so one onClick switch on the view id serves the
 * title bar, header and bottom controls, and onItemClick serves the comment rows.
 */
public class BuyDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleBar titleBar;
	XRefreshView refreshView;
	ListView reviewListView;
	private LinearLayout shareLayout;
	private LinearLayout providerLayout;
	private LinearLayout inStoryLayout;
	private LinearLayout reviewLayout;
	private LinearLayout offerPriceLayout;
	/* header view widgets */
	private ImageView providerIcon;
	ImageView enterpriseIcon;
	private LinearLayout imageContainer;
	private TextView productTitle;
	private TextView addressText;
	TextView reviewCountText;
	private TextView detailText;
	private TextView providerCompany;
	CheckBox inStoryCheckBox;
	/* bottom widgets */
	ViewFlipper viewFlipper;
	private Button keyboardButton;
	EditText reviewEditText;
	private Button sendReviewButton;

	/* data */
	private String cityCode;
	private String cityName;
	/**
	 * Read from the "pid" extra; 0 means no id was passed, and loadComments then sends nothing.
	 */
	private int productId;

	/* handler response data */
	BuyDetailModel buyDetail;
	private ItemsDetails itemsDetails;
	/**
	 * Parsed from the merchant's userid in bindDetail; it keeps its previous value (initially 0)
	 * when parsing fails, and is sent as commentObjUserId with each comment.
	 */
	private int merchantUserId;
	boolean detailLoaded = false;
	boolean commentsLoaded = false;
	ArrayList<String> imageUrls;
	ArrayList<CommentMode> commentList;
	CommentAdapter commentAdapter;
	/**
	 * Page number sent with each comment request; starts at 1.
	 */
	int pageIndex = 1;
	Handler handler = new Handler();
	/**
	 * Set by addFavorite and cancelFavorite; onClick ignores favorite taps while it is true.
	 */
	boolean inStoryPending = false;
	/**
	 * Comment being answered; null means a new top-level comment, sent with parentId and
	 * commentUserId of 0.
	 */
	CommentMode replyTarget = null;
	/**
	 * Last accepted offer amount, kept so that a reopened offer dialog is prefilled.
	 */
	double offerPrice;
	Dialog offerDialog;
	/* request */
	RequestHandle commentRequest, detailRequest;
	Dialog loadingDialog;

	/**
	 * Opens the screen for a product id, passed as the "pid" extra that onCreate and loadDetail
	 * read.
	 */
	public static void start(Context context, int pid) {
		Intent intent = new Intent(context, BuyDetailActivity.class);
		intent.putExtra("pid", pid);
		context.startActivity(intent);
	}

	/**
	 * Same as start but adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is
	 * not an Activity.
	 */
	public static void startNewTask(Context context, int pid) {
		Intent intent = new Intent(context, BuyDetailActivity.class);
		intent.putExtra("pid", pid);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_buy_detail);

		// With no network the screen closes at once, and the return skips view setup and loading.
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToast(this, getString(R.string.network_unavailable));
			finish();
			return;
		}

		productId = getIntent().getIntExtra("pid", 0);

		commentList = new ArrayList<>();
		// initViews must run before loadDetail, because loadDetail shows the loadingDialog that
		// initViews creates.
		initViews();

		loadDetail();
		loadComments();
	}

	/**
	 * 是否已加载完成
	 */
	boolean isDataLoaded() {
		// True only when both flags are set and at least one comment is held; with zero comments
		// it stays false even after both loads finish.
		return (detailLoaded && commentsLoaded) && commentList.size() > 0;
	}

	final void loadComments() {
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToast(this, getString(R.string.network_unavailable));
			return;
		}
		// With no product id, no request is made.
		if (productId == 0) {
			return;
		}
		CommentApi commentApi = ApiFactory.getInstance().createApi(
				CommentApi.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("commentObjId", productId);
		params.put("commentType", 1);
		// Requests pages of 12 using pageIndex as it stands at call time, so the page fetched
		// depends on that field's current value.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 12);
		params.put("pageOffset", 1);
		params.put("userId", AppPreferences.getInstance().getUserId());
		// Replaces the stored handle, so onDestroy can cancel only the newest comment request.
		commentRequest = commentApi
				.getCommentList(params, new CommentsLoadCallback(this));
	}

	/**
	 * 加载产品详情
	 */
	void loadDetail() {
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showToast(this, getString(R.string.network_unavailable));
			return;
		}
		MobclickAgent.onEvent(this, "operate_get_get_buy_detail");
		// The dialog is shown before the id check, so the id-0 path has to dismiss it itself.
		loadingDialog.show();

		// Reads the id from the intent again instead of from productId; both come from the same
		// extra.
		int id = getIntent().getIntExtra("pid", 0);

		if (id == 0) {
			loadingDialog.dismiss();
			return;
		}

		ProductApiImpl productApi = (ProductApiImpl) ApiFactory.getInstance().createApi(
				ProductApi.class);
		detailRequest = productApi.getBuyDetail(id, new DetailLoadCallback(
				this));
	}

	/**
	 * 初始化当前城市
	 */
	private void initLocation() {

		LocationInfo location = null;

		// The cached location is used only when location access is available and it has a
		// non-empty city code.
		if (AlertUtils.isLocationAvailable(this)) {
			location = AlertUtils.getLocationInfo();
			if (location != null && location.getCityCode() != null
					&& !location.getCityCode().equals("")) {
				cityCode = location == null ? "010" : location.getCityCode();
				String city = location.getCity();
				if (city != null && city.length() > 1) {
					// Drops the city name's last character, so "北京市" becomes "北京"; a one-character
					// name is not used.
					cityName = city.substring(0, city.length() - 1);
				}
			}
		}
		// Any value still null after the checks falls back to "010" or "北京", and submitOffer sends
		// these as area and areaName.
		if (cityCode == null) {
			cityCode = "010";
		}
		if (cityName == null) {
			cityName = "北京";
		}
	}

	void bindDetail(BuyDetailModel buyDetail) {
		// A null argument is replaced by a new BuyDetailModel, so this.buyDetail is never null
		// after this call.
		if (buyDetail != null) {
			this.buyDetail = buyDetail;
		} else {
			this.buyDetail = new BuyDetailModel();
		}

		itemsDetails = this.buyDetail.getItemsDetails();
		Merchant merchant = this.buyDetail.getMerchant();
		ArrayList<ImgList> imgLists = itemsDetails.getImglist();
		// A userid that is not an integer leaves merchantUserId unchanged, because the empty catch
		// swallows the error.
		try {
			merchantUserId = Integer.parseInt(merchant.getUserid());
		} catch (Exception e) {
		}
		// The URL list is rebuilt on each bind, so showImages reflects only this model's pictures.
		imageUrls = new ArrayList<>();
		for (int i = 0; i < imgLists.size(); i++) {
			imageUrls.add(imgLists.get(i).getPicUrl());
		}

		showImages();

		AlertUtils.setAddress(itemsDetails.getCountryTitle(),
				itemsDetails.getCityTitle(), itemsDetails.getArea(),
				addressText);
		productTitle.setText(AlertUtils.formatTitle(
				itemsDetails.getCityTitle(), itemsDetails.getProcureTitle()));
		// Because of the "" + prefix, a null description is displayed as the text "null".
		detailText.setText("" + itemsDetails.getDescription());

		ImageLoader.getInstance().displayImage(merchant.getUserHead(),
				providerIcon, MyApplication.getHeadImageOptions());
		// Any non-zero userFavorites value counts as favorited; onClick later reads this checkbox
		// to choose between add and cancel.
		inStoryCheckBox.setChecked(itemsDetails.getUserFavorites() != 0);
		providerCompany.setText(merchant.getCompany());
		// The enterprise badge is shown only when the enterprise value is 2.
		if (merchant.getEnterprise() == 2) {
			enterpriseIcon.setVisibility(View.VISIBLE);
		} else {
			enterpriseIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any outstanding detail and comment requests, with interruption, before the
		// activity goes away.
		if (detailRequest != null) {
			detailRequest.cancel(true);
		}
		if (commentRequest != null) {
			commentRequest.cancel(true);
		}
		super.onDestroy();
	}

	private void initViews() {
		// Created first because loadDetail, sendComment and the favorite methods all show this
		// dialog.
		loadingDialog = LoadingDialog.create(this);
		// Resolved here so that cityCode and cityName are set before any offer can be submitted.
		initLocation();

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		// The list must be looked up before initHeaderView, which adds the header to it.
		reviewListView = (ListView) findViewById(R.id.lv_review);
		initRefreshView();
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_bottom);

		keyboardButton = (Button) findViewById(R.id.btn_keyboard);
		reviewEditText = (EditText) findViewById(R.id.et_review);
		sendReviewButton = (Button) findViewById(R.id.btn_send_review);
		shareLayout = (LinearLayout) findViewById(R.id.layout_share);
		reviewLayout = (LinearLayout) findViewById(R.id.layout_to_review);
		offerPriceLayout = (LinearLayout) findViewById(R.id.layout_offer_price);

		// Header fields, including inStoryLayout and providerLayout, exist only after this call,
		// so the listener setup below depends on it.
		initHeaderView();

		// The adapter is set after addHeaderView, which is the order older Android versions
		// require for list headers.
		commentAdapter = new CommentAdapter(this, commentList);
		reviewListView.setAdapter(commentAdapter);

		titleBar.setOnClickHomeListener(this);
		inStoryLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		offerPriceLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		sendReviewButton.setOnClickListener(this);
		providerLayout.setOnClickListener(this);
		reviewListView.setOnItemClickListener(this);

		// The checkbox only mirrors state; taps go to inStoryLayout, whose handler decides whether
		// to add or cancel.
		inStoryCheckBox.setClickable(false);
	}

	private void initRefreshView() {
		refreshView = (XRefreshView) findViewById(R.id.refreshView);
		refreshView.setPullLoadEnable(true);
		refreshView.setAutoLoadMore(false);
		refreshView.setPinnedContent(false);
		// Refresh and scroll events go to listener objects built with this activity; pull-up
		// loading is enabled but does not start on its own.
		refreshView
				.setXRefreshViewListener(new VersionCheckCallback(this));
		refreshView
				.setOnAbsListViewScrollListener(new UpgradeConfirmListener(this));
	}

	private void initHeaderView() {
		// Inflated with a null parent, so the root's layout_ attributes are not applied from a
		// container.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_buy_detail_head, null);

		enterpriseIcon = (ImageView) headerView.findViewById(R.id.iv_author);
		inStoryLayout = (LinearLayout) headerView
				.findViewById(R.id.layout_inStory);
		providerLayout = (LinearLayout) headerView
				.findViewById(R.id.layout_provider);
		inStoryCheckBox = (CheckBox) headerView.findViewById(R.id.chb_in_story);
		inStoryCheckBox.setClickable(false);
		imageContainer = (LinearLayout) headerView
				.findViewById(R.id.layout_image_in);
		productTitle = (TextView) headerView.findViewById(R.id.tv_product_title);
		addressText = (TextView) headerView.findViewById(R.id.tv_address);
		reviewCountText = (TextView) headerView.findViewById(R.id.tv_review_count);
		providerIcon = (ImageView) headerView.findViewById(R.id.iv_provider_icon);
		detailText = (TextView) headerView.findViewById(R.id.tv_buy_detail);
		providerCompany = (TextView) headerView.findViewById(R.id.tv_provider_company);

		// The header takes list position 0, which is why onItemClick subtracts one.
		reviewListView.addHeaderView(headerView);

		// The count shows 0 until something updates it.
		reviewCountText.setText(getString(R.string.review_number, "0"));

	}

	private void showImages() {
		// When there are no URLs the container is left untouched.
		if (imageUrls == null || imageUrls.size() <= 0) {
			return;
		}

		// The container is fixed at 100dp high with 10dp top and bottom padding, and it is emptied
		// so that repeated binds don't stack images.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppUtils.dpToPx(this, 100));
		imageContainer.setLayoutParams(params);
		imageContainer.removeAllViews();
		imageContainer.setPadding(0, AppUtils.dpToPx(this, 10), 0,
				AppUtils.dpToPx(this, 10));
		for (int i = 0; i < imageUrls.size(); i++) {
			if (i >= 3) {// 最多显示三张
				break;
			}

			ImageView imageView = new ImageView(this);
			// Each thumbnail is 106x90dp, and every one after the first gets a 10dp left gap.
			params = new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 106),
					AppUtils.dpToPx(this, 90));
			if (i > 0) {
				params.setMargins(AppUtils.dpToPx(this, 10), 0, 0, 0);
			}

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag carries the image index for the click listener object.
			imageView.setTag(i);
			imageView.setOnClickListener(new UpgradeCancelListener(this));

			String url = imageUrls.get(i);
			if (url != null) {
				// URLs without an '@' get the "@!small" suffix, so ".../a.jpg" becomes
				// ".../a.jpg@!small"; a URL that already contains '@' is kept as is.
				if (!url.contains("@")) {
					url = url + "@!small";
				}
			}
			ImageLoader.getInstance().displayImage(url, imageView,
					MyApplication.getImageOptions());

			imageContainer.addView(imageView, params);
		}
	}

	/**
	 * Gate for user actions: returns true with no toast when no detail is bound yet, true with an
	 * off-shelf toast when the status is anything but 10, and false otherwise.
	 */
	public boolean isUnavailable() {
		if (itemsDetails != null) {
			if (itemsDetails.getStatus() != 10) {
				AppUtils.showToast(getString(R.string.alter_off_shelve));
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_home:
			finish();
			break;
		case R.id.layout_share:
			if (!isUnavailable()) {
				MobclickAgent.onEvent(this, "click_buy_share");
				// A procurement id of 0 leaves nothing to link to, so no share opens.
				if (itemsDetails != null
						&& itemsDetails.getProcurementid() != 0) {
					// The link is the WECHAT_QUOTE_SHARE_URL template filled with the procurement
					// id as text.
					final String linkUrl = String.format(
							ApiUrls.WECHAT_QUOTE_SHARE_URL,
							itemsDetails.getProcurementid() + "");
					// Shares the first picture, or an empty image URL when the list is null or
					// empty; null title and description become empty strings.
					String imgUrl = "";
					if (itemsDetails.getImglist() != null
							&& itemsDetails.getImglist().size() > 0) {
						imgUrl = ((ImgList) itemsDetails.getImglist().get(0)).getPicUrl();
					}
					AlertUtils.showShare(2, this,
							itemsDetails.getProcureTitle() == null ? ""
									: itemsDetails.getProcureTitle(),
							itemsDetails.getDescription() == null ? ""
									: itemsDetails.getDescription(), linkUrl,
							imgUrl);
				}
			}
			break;
		case R.id.layout_to_review:
			if (!isUnavailable()) {
				MobclickAgent.onEvent(this, "click_buy_contact");
				if (!AppPreferences.getInstance().isLoggedIn()) {
					LoginActivity.start(this);
				} else {
					String name = AppPreferences.getInstance().getLoginInfo()
							.getFirstName();
					// Commenting needs a non-blank first name; the input opens as a new top-level
					// comment with the reply hint cleared.
					if (name != null && !name.trim().equals("")) {
						showReviewInput();
						replyTarget = null;
						reviewEditText.setHint("");
					} else {
						AppUtils.showToast(this,
								getString(R.string.your_name_is_null));
					}
				}
			}
			break;
		case R.id.layout_offer_price:
			if (!isUnavailable()) {
				// Offering needs a bound model, because the self-offer check below reads its
				// merchant.
				if (buyDetail == null) {
					return;
				}
				MobclickAgent.onEvent(this, "click_offer_price");
				if (!AppPreferences.getInstance().isLoggedIn()) {
					LoginActivity.start(this);
				} else {

					// Blocks offering on one's own request by comparing the logged-in user id with
					// the parsed merchant userid.
					if (AppPreferences.getInstance().getUserId() == AppUtils
							.parseInt(buyDetail.getMerchant().getUserid())) {
						AppUtils.showToast(this,
								getString(R.string.can_not_offer_price_to_your_own));
						return;
					}

					if (itemsDetails == null
							|| itemsDetails.getProcurementid() == 0) {
						return;
					}
					showOfferPriceDialog();
				}
			}
			break;
		case R.id.btn_keyboard:
			AppUtils.hideKeyboard(this, reviewEditText);
			// Flips back to child 0 and drops any reply target, so the next input starts as a
			// top-level comment.
			viewFlipper.setDisplayedChild(0);
			replyTarget = null;
			break;
		case R.id.btn_send_review:
			if (!isUnavailable()) {
				// isUnavailable has already returned true when itemsDetails is null, so in
				// practice only a logged-out user is sent to login here.
				if (itemsDetails == null
						|| !AppPreferences.getInstance().isLoggedIn()) {
					LoginActivity.start(this);
					return;
				}
				sendComment();
			}
			break;
		case R.id.layout_inStory:
			if (!isUnavailable()) {
				if (buyDetail == null || buyDetail.getMerchant() == null) {
					return;
				}
				if (!AppPreferences.getInstance().isLoggedIn()) {
					// Request code 8 lets onActivityResult reload the detail after login, which
					// refreshes the favorite state.
					LoginActivity.startForResult(this, 8);
				} else {
					// Taps are ignored while an earlier favorite request is still marked pending.
					if (inStoryPending) {
						return;
					}
					// A merchant userid that parses to 0 is rejected with an error toast.
					if (AppUtils.parseUserId(buyDetail.getMerchant()
							.getUserid()) == 0) {
						AppUtils.showToast(this,
								getString(R.string.error_parame_error));
						return;
					}
					if (AppPreferences.getInstance().getUserId() == AppUtils
							.parseUserId(buyDetail.getMerchant().getUserid())) {
						AppUtils.showToast(this,
								getString(R.string.can_not_favorite_your_own));
						return;
					}
					// The checkbox's current state picks the action: checked cancels the favorite,
					// unchecked adds it.
					if (inStoryCheckBox.isChecked()) {
						cancelFavorite();
						MobclickAgent.onEvent(this, "click_buy_out_stoy");
					} else {
						addFavorite();
						MobclickAgent.onEvent(this, "click_buy_in_stoy");

					}
				}
			}

			break;
		case R.id.layout_provider:
			// Opening the provider is not gated by isUnavailable; it needs only a merchant whose
			// userid parses to a positive number.
			if (buyDetail != null && null != buyDetail.getMerchant()) {
				int userId = AppUtils.parseUserId(buyDetail.getMerchant()
						.getUserid());
				if (userId > 0) {
					ProviderDetailActivity.startByUserId(this, userId, 2);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 发表评论
	 */
	private void sendComment() {
		String content = reviewEditText.getText().toString();
		// Blank input is refused; the content is trimmed only when it is sent.
		if (content == null || content.trim().equals("")) {
			AppUtils.showToast(this, getString(R.string.alter_comment_not_null));
			return;
		}

		// Content containing emoji is rejected before any request is made.
		if (AppUtils.containsEmoji(content)) {
			AppUtils.showToast(getString(R.string.content_cannot_have_biao_qing));
			return;
		}

		loadingDialog.show();
		int parentId = 0;
		int commentUserId = 0;
		// With a reply target, the comment is threaded under it; otherwise both ids stay 0.
		if (replyTarget != null) {
			parentId = replyTarget.getId();
			commentUserId = replyTarget.getUserId();
		}

		CommentApi commentApi = ApiFactory.getInstance().createApi(
				CommentApi.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("userId", AppPreferences.getInstance().getUserId());
		params.put("commentType", 1);
		params.put("commentObjId", productId);
		params.put("content", content.trim());
		params.put("parentId", parentId);
		params.put("commentUserId", commentUserId);
		params.put("commentObjUserId", merchantUserId);

		// No request handle is kept here, so onDestroy does not cancel this request.
		commentApi.addComment(params, new AliasCallback(this));
	}

	/**
	 * 添加收藏
	 */
	private void addFavorite() {
		loadingDialog.show();
		// Marked pending before the request, so repeated taps are ignored in onClick.
		inStoryPending = true;
		ProductApi productApi = ApiFactory.getInstance().createApi(
				ProductApi.class);

		// The user id is cast to int for this call.
		productApi.submitProductRating((int) AppPreferences.getInstance()
				.getUserId(), 2, buyDetail
				.getItemsDetails().getProcurementid(),
				new ResumeRunnable(this));

	}

	/**
	 * 取消收藏
	 */
	public void cancelFavorite() {
		loadingDialog.show();
		inStoryPending = true;
		ProductApiImpl productApi = (ProductApiImpl) ApiFactory.getInstance().createApi(
				ProductApi.class);
		// Sends the stored userFavorites value, which is non-zero when favorited, together with
		// the procurement id.
		productApi.deleteProduct(buyDetail.getItemsDetails().getUserFavorites(),
				buyDetail.getItemsDetails().getProcurementid(),
				new MainHandler(this));
	}

	@Override
	protected void
			onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 8 returning result 107, the favorite-login path, reloads the detail.
		if (requestCode == 8 && resultCode == 107) {
			loadDetail();
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(
				requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppPreferences.getInstance().isLoggedIn()) {
			LoginActivity.start(this);
		} else {
			if (isUnavailable()) {
				return;
			}
			String name = AppPreferences.getInstance().getLoginInfo()
					.getFirstName();
			if (name != null && !name.trim().equals("")) {
				// When no comments are loaded, a tap opens a new comment instead of a reply.
				if (commentList == null || commentList.size() == 0) {
					showReviewInput();
					return;
				}
				// 位置 0 为列表头
				if (position < 1 || position > commentList.size()) {
					return;
				}
				// Tapping the first comment gives position 1, which maps to commentList index 0.
				CommentMode mode = commentList.get(position - 1);
				// Replying to one's own comment is refused; otherwise the tapped comment becomes
				// replyTarget and the hint names its author.
				if (AppPreferences.getInstance().isLoggedIn()
						&& mode.getUserId() == AppPreferences.getInstance()
								.getUserId()) {
					AppUtils.showToast(this,
							getString(R.string.can_not_review_self));
				} else {
					replyTarget = commentList.get(position - 1);
					showReviewInput();
					reviewEditText.setHint(getString(R.string.hui_fu) + "@"
							+ replyTarget.getUserName());
				}
			} else {
				AppUtils.showToast(this,
						getString(R.string.your_name_is_null));
			}
		}
	}

	/**
	 * 显示输入框
	 */
	private void showReviewInput() {
		// Child 1 of the flipper holds the input, and both focus and the keyboard go to
		// reviewEditText.
		viewFlipper.setDisplayedChild(1);
		AppUtils.showKeyboard(this, reviewEditText);
		reviewEditText.requestFocus();
	}

	/**
	 * 报价
	 */
	public void showOfferPriceDialog() {
		offerDialog = new OfferPriceDialog(this);
		offerDialog.setContentView(R.layout.layout_dialog_offer_price_buy);
		final EditText offerPriceEditText = (EditText) offerDialog
				.findViewById(R.id.et_price);
		// A previous offer is prefilled, so 12.5 shows as "12.5"; an offer of 0 leaves the field
		// empty.
		if (offerPrice > 0) {
			offerPriceEditText.setText(offerPrice + "");
		}
		offerPriceEditText.setFilters(AlertUtils.getPriceFilters(this));
		// The content area gets a listener object built with this activity and the price field.
		offerDialog.findViewById(R.id.layout_content).setOnClickListener(
				new CloseDialogListener(this, offerPriceEditText));

		((TextView) offerDialog.findViewById(R.id.tv_offer_buy_title))
				.setText(AlertUtils.formatTitle(itemsDetails.getCityTitle(),
						itemsDetails.getProcureTitle()));

		offerDialog.findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty text, or a value of 0 or less, gets a toast and keeps the dialog
						// open; a valid value is stored in offerPrice, the dialog closes, and
						// submitOffer runs.
						if (offerPriceEditText.getText().toString().trim()
								.equals("")) {
							AppUtils.showToast(
									BuyDetailActivity.this, 
									getString(R.string.alter_price_not_null));
						} else if (Double.parseDouble(offerPriceEditText
								.getText().toString().trim()) <= 0) {
							AppUtils.showToast(BuyDetailActivity.this, 
									getString(R.string.alter_price_must_bigger_then_0));
						} else {
							offerPrice = Double
									.parseDouble(offerPriceEditText.getText()
											.toString().trim());
							offerDialog.dismiss();
							submitOffer();
						}
					}
				});
		offerDialog.show();
		Runnable r = new Runnable() {
			@Override
			public void run() {
				AppUtils.showKeyboard(BuyDetailActivity.this,
						offerPriceEditText);
			}
		};
		// The keyboard is requested 200 ms after show, so that the dialog is on screen first.
		handler.postDelayed(r, 200);
		// Cancelling the dialog hides the keyboard it opened.
		offerDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AppUtils.hideKeyboard(BuyDetailActivity.this,
						offerPriceEditText);
			}
		});
	}

	/**
	 * 在线聊天
	 */
	void startChat(String offeredPrice) {
		Merchant merchant = buyDetail.getMerchant();

		// Chatting with oneself is refused by comparing the merchant userid text with the
		// logged-in user id turned into text.
		if (merchant.getUserid().equals(
				"" + AppPreferences.getInstance().getUserId())) {
			AppUtils.showToast(this,
					getString(R.string.alter_can_not_talk_with_self));
			return;
		}
		// Caches the merchant's details before opening the chat; the display name joins first and
		// last name with no space.
		AppUtils.cacheChatUser(this, merchant.getPhone(),
				merchant.getUserHead(), merchant.getUserid(),
				merchant.getFirstName() + merchant.getLastName());

		
		Intent intent = new Intent(BuyDetailActivity.this,
				ChatActivityDetail.class);
		intent.putExtra("chatType", 1);
		intent.putExtra("userId", "" + merchant.getPhone());
		intent.putExtra("isFirst", true);
		// The conversation mark is "2_" plus the procurement id, so id 345 gives "2_345".
		intent.putExtra("conversationMark", "2_"
				+ itemsDetails.getProcurementid());
		intent.putExtra("productType", 2);
		intent.putExtra("itemID", itemsDetails.getProcurementid());
		intent.putExtra("title", itemsDetails.getProcureTitle() + "");
		intent.putExtra("deadDate", itemsDetails.getExpirationdate() + "");
		intent.putExtra("country", itemsDetails.getCountryTitle() + "");
		intent.putExtra("unit", "￥");
		// The area is appended to the city when present, so city "A" and area "B" give "A-B".
		String cityTitle = itemsDetails.getCityTitle();
		if (itemsDetails.getArea() != null
				&& !itemsDetails.getArea().equals("")) {
			cityTitle = cityTitle + "-" + itemsDetails.getArea();
		}
		intent.putExtra("city", cityTitle);
		intent.putExtra("offered_date", AppUtils.currentDate());
		intent.putExtra("offered_price", "" + offeredPrice);
		intent.putExtra("firstInName",
				merchant.getFirstName() + merchant.getLastName());

		// Any open offer dialog is closed before the chat opens.
		if (offerDialog != null) {
			offerDialog.dismiss();
		}

		ChatActivityDetail.start(this, intent);

	}

	/**
	 * 提交报价
	 */
	final void submitOffer() {
		ProductApi2 offerApi = ApiFactory.getInstance().createApi(
				ProductApi2.class);
		// Most fields are fixed values; area and areaName come from initLocation, and sumPrice is
		// the value accepted in the dialog.
		HashMap<String, Object> params = new HashMap<>();
		params.put("countryID", 69);
		params.put("cityID", 0);
		params.put("area", cityCode);
		params.put("areaName", cityName);
		params.put("title", itemsDetails.getProcureTitle());
		params.put("sumPrice", offerPrice);
		params.put("priceUnitID", 2);
		params.put("freightType", 3);
		params.put("freight", 0);
		params.put("freightUnitID", 2);
		params.put("procurementID", itemsDetails.getProcurementid());
		params.put("describeorremark", "新版本无描述");
		params.put("merchantID", buyDetail.getMerchant().getUserid());
		params.put("imgUrl", "");
		params.put("offerType", 0);

		// Sent through ProductApi2.cancelOffer with a callback object built with this activity.
		offerApi.cancelOffer(params, new OfferSubmitCallback(this));
	}

}
