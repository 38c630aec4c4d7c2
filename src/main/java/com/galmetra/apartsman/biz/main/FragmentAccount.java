/*
 * Shows the account screen: a guest or logged-in header, order-count badges for buying and
 * selling, and tiles that open other screens. Views are looked up in onViewCreated, and
 * refreshLoginState fills them from AppPreferences on each onResume and whenever an "action_login"
 * broadcast arrives, while "action_number" broadcasts re-run updateCounts. The selling flag,
 * shared by updateCounts, toggleMode and the change tile, decides which of the switcher's two
 * children is visible. Picking a head image runs request 9 into a crop with request 10, whose
 * bitmap is encoded into headUrl and then sent by uploadHead.
 */
package com.galmetra.apartsman.biz.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import api.AccountApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseFragment;
import com.galmetra.apartsman.biz.account.MyInfoActivity;
import com.galmetra.apartsman.biz.account.MyPublishActivity;
import com.galmetra.apartsman.biz.account.ProviderListActivity;
import com.galmetra.apartsman.biz.account.StoreProductActivity;
import com.galmetra.apartsman.biz.address.SelectAddressActivity;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.order.OrderListActivity;
import com.galmetra.apartsman.biz.order.ShoppingCartActivity;
import com.galmetra.apartsman.biz.setting.SettingsActivity;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.huanxin.ui.ChatActivityList;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OrderTipsMode;
import com.galmetra.apartsman.widget.CircleImageView;
import app.net2.ApiFactory;
import net.LoginApi;
import app.session.AppPreferences;
import app.catalog.AppUtils;
import app.catalog.ImageEncoder;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 账户Fragment
 */
public class FragmentAccount extends BaseFragment implements View.OnClickListener {

    /**
     * Child 0 is shown in buying mode and child 1 in selling mode; toggleMode keeps it in step
     * with selling.
     */
    private ViewSwitcher switcher;
    /**
     * refreshLoginState shows child 1 when a user is logged in and child 0 otherwise.
     */
    private ViewFlipper flipper;
    private ViewSwitcher secondSwitcher;
    private GridView accountGrid;
    CircleImageView headImage;
    /**
     * Holds changeHint and circleText; toggleMode removes and re-adds them so their order flips
     * with the mode.
     */
    private LinearLayout changeLayout;
    private TextView changeHint;
    private TextView circleText;
    private TextView nameText;
    private TextView companyText;
    private FrameLayout messageLayout;
    private FrameLayout publishLayout;
    private FrameLayout shoppingCartLayout;
    private FrameLayout addressLayout;
    private FrameLayout storyProductLayout;
    private FrameLayout storyProviderLayout;
    private FrameLayout serviceLayout;
    private FrameLayout waitPayProviderLayout;
    private FrameLayout waitSendProviderLayout;
    private FrameLayout waitReceiveProviderLayout;
    private FrameLayout waitPayBuyLayout;
    private FrameLayout waitSendBuyLayout;
    private FrameLayout waitReceiveBuyLayout;
    /**
     * Badges over the six order tiles: updateCounts shows each only for a count above 0, and a
     * click on its tile hides it at once.
     */
    private TextView waitPayBuyPoint;
    private TextView waitPayProviderPoint;
    private TextView waitSendBuyPoint;
    private TextView waitSendProviderPoint;
    private TextView waitReceiveBuyPoint;
    private TextView waitReceiveProviderPoint;
    private Button settingButton;
    private Button joinButton;
    /**
     * Registered in onCreateView; the flag lets onDestroy skip unregistering when registration
     * never ran.
     */
    private AccountReceiver receiver = new AccountReceiver();
    private boolean receiverRegistered = false;
    /**
     * Encoded form of headBitmap, written by encodeHead and sent as the userHead parameter by
     * uploadHead.
     */
    private String headUrl;
    /**
     * Count buttons for unread chat messages and cart items, hidden when their count is 0 or
     * below.
     */
    private Button messageNumberButton;
    private Button shoppingCartNumberButton;
    /**
     * Last cropped head image; onActivityResult recycles the previous one before replacing it.
     */
    private Bitmap headBitmap;

    public static FragmentAccount newInstance() {
        FragmentAccount fragment = new FragmentAccount();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has returned, so the getView() calls inside the init helpers
        // reach the inflated root.
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listens for count updates and login changes; AccountReceiver hands each action to
        // updateCounts or refreshLoginState.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_number");
        filter.addAction("action_login");
        AppUtils.registerAppReceiver(getActivity(), receiver, filter);
        receiverRegistered = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化试图
     *
     * @param v 模块根试图
     */
    private void initViews(View v) {
        // The helpers run first because they set storyProductLayout and storyProviderLayout, which
        // the listener calls below need to be non-null.
        initSwitcherAndLayouts();
        initPointViews();
        flipper = (ViewFlipper) v.findViewById(R.id.vf_account);
        accountGrid = (GridView) v.findViewById(R.id.gv_account);
        settingButton = (Button) v.findViewById(R.id.btn_setting);
        joinButton = (Button) v.findViewById(R.id.btn_account_join);
        nameText = (TextView) v.findViewById(R.id.tv_name);
        changeHint = (TextView) v.findViewById(R.id.tv_change_hint);
        circleText = (TextView) v.findViewById(R.id.tv_circle);
        companyText = (TextView) v.findViewById(R.id.tv_company_name);
        headImage = (CircleImageView) v.findViewById(R.id.civ_account_head);
        storyProductLayout.setOnClickListener(this);
        storyProviderLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * 初始化布局文件中使用的控件
     */
    private void initSwitcherAndLayouts() {
        // Slides in from the bottom and out upward whenever toggleMode changes the displayed
        // child.
        switcher = (ViewSwitcher) getView().findViewById(R.id.switcher);
        switcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.in_bottom));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.out_up));
        changeLayout = (LinearLayout) getView().findViewById(R.id.layout_change);
        messageLayout = (FrameLayout) getView().findViewById(R.id.layout_message);
        publishLayout = (FrameLayout) getView().findViewById(R.id.layout_publish);
        shoppingCartLayout = (FrameLayout) getView().findViewById(R.id.layout_shopping_cart);
        addressLayout = (FrameLayout) getView().findViewById(R.id.layout_address);
        storyProductLayout = (FrameLayout) getView().findViewById(R.id.layout_story_product);
        storyProviderLayout = (FrameLayout) getView().findViewById(R.id.layout_story_provider);
        serviceLayout = (FrameLayout) getView().findViewById(R.id.layout_service);
        changeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        storyProductLayout.setOnClickListener(this);
        storyProviderLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        waitPayProviderLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_pay_provider);
        waitSendProviderLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_send_provider);
        waitReceiveProviderLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_receive_provider);
        waitPayBuyLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_pay_buy);
        waitSendBuyLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_send_buy);
        waitReceiveBuyLayout = (FrameLayout) getView().findViewById(R.id.layout_wait_receive_buy);
        waitPayProviderLayout.setOnClickListener(this);
        waitSendProviderLayout.setOnClickListener(this);
        waitReceiveProviderLayout.setOnClickListener(this);
        waitPayBuyLayout.setOnClickListener(this);
        waitSendBuyLayout.setOnClickListener(this);
        waitReceiveBuyLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据提示点
     */
    private void initPointViews() {
        waitPayProviderPoint = (TextView) getView().findViewById(R.id.tv_point_pay_provider);
        waitSendProviderPoint = (TextView) getView().findViewById(R.id.tv_point_in_provider);
        waitReceiveProviderPoint = (TextView) getView().findViewById(R.id.tv_point_get_goods_provider);
        waitPayBuyPoint = (TextView) getView().findViewById(R.id.tv_point_pay_buy);
        waitSendBuyPoint = (TextView) getView().findViewById(R.id.tv_point_in_buy);
        waitReceiveBuyPoint = (TextView) getView().findViewById(R.id.tv_point_get_goods_buy);
        messageNumberButton = (Button) getView().findViewById(R.id.btn_number_message);
        shoppingCartNumberButton = (Button) getView().findViewById(R.id.btn_number_shopping_cart);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login data and stored counts each time the screen returns, so a badge zeroed by
        // openOrderList stays hidden afterwards.
        refreshLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters through the activity; any exception is ignored so destruction still reaches
        // super.onDestroy.
        if (receiverRegistered && receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    /**
     * 刷新登陆状态，如果登陆根据数据刷新账户界面
     */
    public void refreshLoginState() {
        // With no view the labels cannot be updated. When no user is logged in, this path clears
        // the stored login and runs the chat logout without a progress dialog, because logout also
        // checks getView().
        if (getView() == null) {
            if (!AppPreferences.getInstance().isLoggedIn()) {
                AppPreferences.getInstance().logout();
                logout();
            }
        } else if (AppPreferences.getInstance().isLoggedIn()) {
            // Passing 0 lets the stored buyer and seller totals choose the mode instead of a
            // broadcast type.
            updateCounts(0);
            if (flipper != null) {
                flipper.setDisplayedChild(1);
            }
            // If no login info is stored, the header keeps whatever it showed before while the
            // flipper already shows the logged-in child.
            LoginReturn loginInfo = AppPreferences.getInstance().getLoginInfo();
            if (loginInfo != null) {
                if (headImage != null) {
                    // Loads the head from the stored URL asynchronously through the shared
                    // ImageLoader.
                    ImageLoader.getInstance().displayImage(loginInfo.getHead(), headImage);
                }
                String name;
                // A space is added only when the last name has non-blank text; otherwise only the
                // first name is shown.
                if (loginInfo.getLastName() == null || loginInfo.getLastName().trim().equals("")) {
                    name = loginInfo.getFirstName();
                } else {
                    name = loginInfo.getFirstName() + " " + loginInfo.getLastName();
                }
                nameText.setText(name);
                companyText.setText(loginInfo.getCompany());
            }
        } else {
            // Guest state: badges hidden, labels cleared and the default head restored; the
            // buy/sell mode is left as it was.
            hideCounts();
            nameText.setText("");
            companyText.setText("");
            headImage.setImageResource(R.mipmap.account_head);
            if (flipper != null) {
                flipper.setDisplayedChild(0);
            }
        }
    }

    /**
     * 更新订单、未读消息和购物车数量
     *
     * @param outerType 外部传入的切换买和卖的标志
     */
    private void updateCounts(int outerType) {
        int switcherType = 0;
        // Counts come from the stored OrderTipsMode; a broadcast only supplies the mode type,
        // never the numbers.
        OrderTipsMode mode = AppPreferences.getInstance().getOrderTips();
        // Each badge is hidden for a zero or negative count but its text is still set, so a later
        // VISIBLE shows the current number.
        if (mode.getWaiting_for_payment_Quantity() <= 0) {
            waitPayBuyPoint.setVisibility(View.GONE);
        } else {
            waitPayBuyPoint.setVisibility(View.VISIBLE);
        }
        waitPayBuyPoint.setText(mode.getWaiting_for_payment_Quantity() + "");
        if (mode.getWaiting_for_payment_Quantity_vendor() <= 0) {
            waitPayProviderPoint.setVisibility(View.GONE);
        } else {
            waitPayProviderPoint.setVisibility(View.VISIBLE);
        }
        waitPayProviderPoint.setText(mode.getWaiting_for_payment_Quantity_vendor() + "");
        if (mode.getMy_back_orders() <= 0) {
            waitSendBuyPoint.setVisibility(View.GONE);
        } else {
            waitSendBuyPoint.setVisibility(View.VISIBLE);
        }
        waitSendBuyPoint.setText(mode.getMy_back_orders() + "");
        if (mode.getSeller_back_orders() <= 0) {
            waitSendProviderPoint.setVisibility(View.GONE);
        } else {
            waitSendProviderPoint.setVisibility(View.VISIBLE);
        }
        waitSendProviderPoint.setText(mode.getSeller_back_orders() + "");
        if (mode.getWaiting_for_pick_up_goods_Quantity() <= 0) {
            waitReceiveBuyPoint.setVisibility(View.GONE);
        } else {
            waitReceiveBuyPoint.setVisibility(View.VISIBLE);
        }
        waitReceiveBuyPoint.setText(mode.getWaiting_for_pick_up_goods_Quantity() + "");
        if (mode.getWaiting_for_pick_up_goods_Quantity_vendor() <= 0) {
            waitReceiveProviderPoint.setVisibility(View.GONE);
        } else {
            waitReceiveProviderPoint.setVisibility(View.VISIBLE);
        }
        waitReceiveProviderPoint.setText(mode.getWaiting_for_pick_up_goods_Quantity_vendor() + "");
        // Unread messages come from AppUtils, while the cart count comes from the stored tips.
        int messageNumber = AppUtils.getUnreadMessageCount();
        int shopping = mode.getShoppingCart_Quantity();
        if (messageNumber <= 0) {
            messageNumberButton.setVisibility(View.GONE);
        } else {
            messageNumberButton.setVisibility(View.VISIBLE);
        }
        messageNumberButton.setText(messageNumber + "");
        if (shopping <= 0) {
            shoppingCartNumberButton.setVisibility(View.GONE);
        } else {
            shoppingCartNumberButton.setVisibility(View.VISIBLE);
        }
        shoppingCartNumberButton.setText(shopping + "");
        // Type 1 forces buying and type 2 forces selling; toggleMode runs only when the current
        // mode differs, so a repeated broadcast does not flip it back.
        switch (outerType) {
            case 1:
                if (selling) {
                    toggleMode();
                }
                break;
            case 2:
                if (!selling) {
                    toggleMode();
                }
                break;
            // Picks a side only when one total is positive and the other is exactly 0: seller
            // total 3 with buyer total 0 gives switcherType 1 and switches to selling if currently
            // buying; both 0 or both positive keep the current mode.
            default:
                if (mode.getTotalCeller() > 0 && mode.getTotalBuyer() == 0) {
                    switcherType = 1;
                }
                if (mode.getTotalBuyer() > 0 && mode.getTotalCeller() == 0) {
                    switcherType = -1;
                }
                // && binds tighter than ||, so this reads (seller-only and buying) or (buyer-only
                // and selling).
                if (switcherType > 0 && !selling || switcherType < 0 && selling) {
                    toggleMode();
                }
                break;
        }
    }

    /**
     * 隐藏消息、购物车和交易数量视图
     */
    private void hideCounts() {
        // Only visibility changes; the texts keep their last counts until updateCounts rewrites
        // them.
        waitPayBuyPoint.setVisibility(View.GONE);
        waitPayProviderPoint.setVisibility(View.GONE);
        waitSendBuyPoint.setVisibility(View.GONE);
        waitSendProviderPoint.setVisibility(View.GONE);
        waitReceiveBuyPoint.setVisibility(View.GONE);
        waitReceiveProviderPoint.setVisibility(View.GONE);
        messageNumberButton.setVisibility(View.GONE);
        shoppingCartNumberButton.setVisibility(View.GONE);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onClick(View view) {
        // Every tile except settings, service and the mode switch requires login; when logged out
        // it opens LoginActivity for result with request code 1 instead of the target screen.
        switch (view.getId()) {
            case R.id.layout_story_provider:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    ProviderListActivity.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.btn_setting:
                SettingsActivity.start(getActivity());
                break;
            case R.id.civ_account_head:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    MyInfoActivity.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.btn_account_join:
                LoginActivity.startForResult(getActivity(), 1);
                break;
            case R.id.layout_message:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    // Reports a badge value of 0 through AppPreferences before the chat list
                    // opens.
                    AppPreferences.getInstance().onBadgeChanged(0);
                    ChatActivityList.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.layout_publish:// 我的发布
                if (AppPreferences.getInstance().isLoggedIn()) {
                    MyPublishActivity.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.layout_shopping_cart:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "click_order_shopping_cart_account");
                    ShoppingCartActivity.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.layout_address:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    SelectAddressActivity.startForAccount(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.layout_story_product:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    StoreProductActivity.start(getActivity());
                } else {
                    LoginActivity.startForResult(getActivity(), 1);
                }
                break;
            case R.id.layout_service:
                AppUtils.openService(getActivity());
                break;
            case R.id.layout_wait_pay_buy:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    // The badge is hidden at once; openOrderList also zeroes its stored count, so
                    // updateCounts keeps it hidden on return.
                    waitPayBuyPoint.setVisibility(View.GONE);
                    openOrderList(10, 1);
                }
                break;
            case R.id.layout_wait_send_buy:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    waitSendBuyPoint.setVisibility(View.GONE);
                    openOrderList(20, 1);
                }
                break;
            case R.id.layout_wait_receive_buy:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    waitReceiveBuyPoint.setVisibility(View.GONE);
                    openOrderList(50, 1);
                }
                break;
            case R.id.layout_wait_pay_provider:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    waitPayProviderPoint.setVisibility(View.GONE);
                    openOrderList(10, 2);
                }
                break;
            case R.id.layout_wait_send_provider:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    waitSendProviderPoint.setVisibility(View.GONE);
                    openOrderList(20, 2);
                }
                break;
            case R.id.layout_wait_receive_provider:
                if (!AppPreferences.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(getActivity(), 1);
                } else {
                    waitReceiveProviderPoint.setVisibility(View.GONE);
                    openOrderList(50, 2);
                }
                break;
            case R.id.layout_change:// 切换买和卖
                // Manual switch between buying and selling, available without login.
                toggleMode();
                break;
        }
    }

    /**
     * 打开某一类的订单列表
     *
     * @param orderStatus  订单状态
     * @param questionType 1是买的订单，2是卖的订单
     */
    private void openOrderList(int orderStatus, int questionType) {
        // The opened tile's stored count is set to 0 and saved before the list opens, so its
        // badge is hidden on return.
        OrderTipsMode mode = AppPreferences.getInstance().getOrderTips();
        // Status 10, 20 and 50 select the pay, send and pick-up counts, and questionType picks
        // buyer (1) or seller (otherwise); for example (20, 2) zeroes the seller back-order count.
        // Any other status resets nothing but the tips are still saved and the list still opens.
        switch (orderStatus) {
            case 10:
                if (questionType == 1) {
                    mode.setWaiting_for_payment_Quantity(0);
                } else {
                    mode.setWaiting_for_payment_Quantity_vendor(0);
                }
                break;
            case 20:
                if (questionType == 1) {
                    mode.setMy_back_orders(0);
                } else {
                    mode.setSeller_back_orders(0);
                }
                break;
            case 50:
                if (questionType == 1) {
                    mode.setWaiting_for_pick_up_goods_Quantity(0);
                } else {
                    mode.setWaiting_for_pick_up_goods_Quantity_vendor(0);
                }
                break;
        }
        AppPreferences.getInstance().saveOrderTips(mode);
        OrderListActivity.start(getActivity(), orderStatus, questionType);
    }

    /**
     * false means buying mode, matching the switcher's initial child 0.
     */
    private boolean selling = false;

    /**
     * 切换买和卖
     */
    private void toggleMode() {
        // The flag flips first so every view change below follows the new value.
        selling = !selling;
        switcher.setDisplayedChild(selling ? 1 : 0);
        // Children are removed before re-adding because a view can have only one parent; selling
        // puts the hint before the circle, buying puts the circle first.
        changeLayout.removeAllViews();
        if (selling) {
            changeLayout.setBackgroundResource(R.drawable.shape_corner_mine_linear_blue);
            changeLayout.addView(changeHint);
            changeHint.setText(R.string.me_sell);
            changeLayout.addView(circleText);
        } else {
            changeLayout.setBackgroundResource(R.drawable.shape_corner_mine_linear);
            // Padding is cleared only when switching to buying; selling keeps whatever padding the
            // hint has.
            changeHint.setPadding(0, 0, 0, 0);
            changeLayout.addView(circleText);
            changeHint.setText(R.string.me_buy);
            changeLayout.addView(changeHint);
        }
    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        // The created API is used as a LoginApi; its getVerifyCode call receives a map holding
        // only userHead and reports to a HeadUploadCallback that holds this fragment.
        LoginApi loginApi = ApiFactory.getInstance().createApi(AccountApi.class);
        HashMap<String, Object> param = new HashMap<>();
        param.put("userHead", headUrl);
        loginApi.getVerifyCode(param, new HeadUploadCallback(FragmentAccount.this));
    }

    /**
     * 头像进行编码
     */
    public void encodeHead() {
        // Needs headBitmap set, which onActivityResult does just before calling this. Quality 100
        // is the least JPEG compression; the bytes are then turned into the string kept in
        // headUrl.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] data = outputStream.toByteArray();
        headUrl = ImageEncoder.encode(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 9 is the gallery pick from pickImage; its URI is
        // passed on to the crop screen as request 10.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9 && data != null) {
                startActivityForResult(buildCropIntent(data.getData()), 10);
            }
            // The crop returns a bitmap in the "data" extra because buildCropIntent set
            // return-data; encodeHead must run before uploadHead, which reads headUrl.
            if (requestCode == 10 && data != null) {
                if (headBitmap != null) {
                    headBitmap.recycle();
                }
                headBitmap = data.getParcelableExtra("data");
                encodeHead();
                uploadHead();
            }
        }
    }

    /**
     * 相册选择图片
     */
    protected void pickImage() {
        // Limits the picker to images in external media; the result comes back to onActivityResult
        // as request 9.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  // 设置文件类型
        intentFromGallery.putExtra("return-data", true);
        startActivityForResult(intentFromGallery, 9);
    }

    /**
     * 裁切图片Intent
     *
     * @param data 需要裁切的图片Uri
     * @return 用于裁切图片的Intent
     */
    protected Intent buildCropIntent(Uri data) {
        // Requests a 1:1 crop scaled to 200 by 200 pixels and returned inline in the result's data
        // extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);  // X方向上的比例
        intent.putExtra("aspectY", 1);  // Y方向上的比例
        intent.putExtra("outputX", 200);  // 裁切区的宽
        intent.putExtra("outputY", 200);  // 裁切区的高
        intent.putExtra("return-data", true);  // 是否返回bitmap给data
        return intent;
    }

    /**
     * 退出聊天
     */
    private void logout() {
        // The progress dialog needs a live view and is handed to LogoutCallback; without a view
        // the chat logout runs with no callback.
        if (getView() != null) {
            final ProgressDialog pd = new ProgressDialog(getActivity());
            String st = getResources().getString(R.string.Are_logged_out);
            pd.setMessage(st);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            ChatManager.getInstance().logout(false, new LogoutCallback(this, pd));
        } else {
            ChatManager.getInstance().logout(false, null);
        }
    }

    /**
     * 账户界面广播接收，跟新数量/刷新界面等
     */
    class AccountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from onCreateView delivers only these two actions, so getAction() is set
            // here. A missing operateUserType extra gives 0, letting the stored totals pick the
            // mode.
            if (intent.getAction().equals("action_number")) {
                int type = intent.getIntExtra("operateUserType", 0);
                updateCounts(type);
            }
            if (intent.getAction().equals("action_login")) {
                refreshLoginState();
            }
        }
    }
}
