/*
 * Hosts the main tabbed screen. Four tab fragments (home, offer, buy, account) are created lazily,
 * added once into one container under fixed tags, and then switched by hide and show; the publish
 * tab opens an animated dialog instead. Navigation reaches switchFragment and selectTab from three
 * places: tab clicks in onClick, app broadcasts handled by ActionReceiver, and the static
 * MyApplication.pendingTab value read in onResume. On creation it starts background services,
 * binds the push alias to the logged-in user and sends a version check. The upgrade dialog built
 * by showUpgradeDialog gets its download progress and install step from broadcasts. currentTab
 * holds the tag switched to last, and back handling uses it to choose between exiting and
 * returning home.
 */
package com.galmetra.apartsman.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.biz.main.FragmentAccount;
import com.galmetra.apartsman.biz.main.FragmentBuy;
import com.galmetra.apartsman.biz.main.FragmentMain;
import com.galmetra.apartsman.biz.main.FragmentOffer;
import com.galmetra.apartsman.biz.main.FragmentPublish;
import com.galmetra.apartsman.biz.publish.PublishActivity;
import com.galmetra.apartsman.biz.publish.PublishBuyActivity;
import com.galmetra.apartsman.biz.service.CacheService;
import com.galmetra.apartsman.biz.service.InsertActiveService;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.model.VersionCheckMode;

import api.MessageApi;
import api.OrderApi;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import app.catalog.AlertUtils;
import app.catalog.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    //Fragment相关常量
    public static final String       HOME_FRAGMENT              = "HomeFragment";
    /**
     * Fragment tags used with add and findFragmentByTag. They are also the keys that getFragment
     * switches on, so a value passed to switchFragment must be one of the four tags getFragment
     * handles.
     */
    public static final String       OFFER_FRAGMENT             = "OfferFragment";
    public static final String       BUY_FRAGMENT               = "BuyFragment";
    public static final String       ACCOUNT_FRAGMENT           = "AccountFragment";
    public static final String       PUBLISH_FRAGMENT           = "PublishFragment";
    private             FragmentMain homeFragment;
    private FragmentPublish publishFragment;
    private FragmentOffer   offerFragment;
    private FragmentBuy     buyFragment;
    private FragmentAccount accountFragment;
    /**
     * Tag of the fragment switched to last. It is null until the first switchFragment call, so
     * that first call finds nothing to hide.
     */
    private String   currentTab;
    private LinearLayout homeTab;
    private LinearLayout offerTab;
    private LinearLayout publishTab;
    private LinearLayout buyTab;
    private LinearLayout accountTab;
    Dialog publishDialog;
    /**
     * The "code" extra from the last action_main_to_offer broadcast. It is passed to
     * FragmentOffer.newInstance only when the offer fragment is first created.
     */
    private int offerCode;
    private LinearLayout partsButton;
    private LinearLayout buyButton;
    private LinearLayout recycleButton;
    private ImageView      closeImage;
    private static final int ANIMATION_DURATION = 400;
    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are only handled while
     * this activity exists.
     */
    private       ActionReceiver     actionReceiver     = new ActionReceiver();
    /**
     * True when the activity was started through startMain. A back press on the home tab then
     * finishes at once instead of asking to exit.
     */
    private       boolean            isPushLaunch       = false;
    /**
     * -1 means no brand was chosen; action_main_to_offer_brand replaces it before the offer
     * fragment may be created.
     */
    private       int                offerBrandPosition = -1;
    public static final int VALUE_ONE = 1;
    TextView pointText;
    ProgressBar   progressBar;
    private TextView progressText;
    Dialog  upgradeDialog;
    /**
     * Copied from the version check reply. Any nonzero value gives the dialog its forced labels,
     * but only the value 1 finishes the activity after the installer starts.
     */
    int forceUpdate = 0;
    /**
     * One callback instance serves both the alias binding in onCreate and the alias clearing in
     * onDestroy.
     */
    private final TagAliasCallback aliasCallback         = new AliasCallback(this);
    private       SortSecondLevel  modeSort;
    private       SortSecondLevel  thirdSort;
    private       int              offerItemId;
    private       RelativeLayout   mainLayout;
    /**
     * Plain handler for the delayed runnables posted from onResume and from the offer-navigation
     * broadcasts.
     */
    Handler  handler = new Handler();
    /**
     * Receives message 1 from animatePublishMenuClose.
     */
    Handler mainHandler = new MainHandler(this);
    private boolean offerIsBanner = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Marks the launch as coming from a push, which changes back-press behaviour.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a receiver or
     * service, start it.
     */
    public static void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isPushLaunch", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the receiver is registered before any fragment switch so early
        // broadcasts are caught. Restored fragments are hidden before home is shown, so only one
        // tab is visible.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AlertUtils.init();
        InsertActiveService.startService(this);
        CacheService.startCache(this, CacheService.TYPE_HOME);
        checkVersion();
        Set<String> tagSet = new HashSet<>();
        if (AppPreferences.getInstance().isLoggedIn()) {
            // Binds the push alias to the user id with an empty tag set. onDestroy clears it by
            // setting an empty alias.
            JPushInterface.setAliasAndTags(
                    getApplicationContext(),//上下文对象
                    AppPreferences.getInstance().getUserId()+"",//别名
                    tagSet,//标签集合
                    aliasCallback//回调对象
            );
            loadOrderTips();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action_main");
        filter.addAction("action_main_to_offer");
        filter.addAction("action_main_to_offer_brand");
        filter.addAction("download_version_progress");
        filter.addAction("action_number");
        filter.addAction("action_publish_success");
        filter.addAction("action_main_to_offer_parts");
        filter.addAction("action_main_to_offer_whole_car");
        filter.addAction("action_main_to_offer_re_main");
        filter.addAction("action_main_to_buy_list");
        AppUtils.registerAppReceiver(this, actionReceiver, filter);
        // After the system recreates the activity, the fragment manager may already hold fragments
        // under these tags. They are hidden first so only the home fragment ends up visible.
        hideAllFragments();
        initViews();
        switchFragment(HOME_FRAGMENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    private void checkVersion() {
        // Sends the installed version code and name to the server. VersionCheckCallback handles
        // the reply.
        MessageApi messageApi = ApiFactory.getInstance()
                .createApi(MessageApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("versionsCode", AppUtils.getVersionCode(this));
        params.put("versionsName", AppUtils.getVersionName(this));
        messageApi.checkVersion(params, new VersionCheckCallback(this));
    }

    /**
     * Builds a non-cancelable, title-less dialog. The text view first shows the update notes, then
     * download percentages from ActionReceiver. The progress bar starts hidden.
     */
    void showUpgradeDialog(VersionCheckMode versionCheck) {
        upgradeDialog = new Dialog(this, android.R.style
                .Theme_Translucent_NoTitleBar);
        upgradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        upgradeDialog.setContentView(R.layout.layout_upgrade_dialog);
        progressBar = (ProgressBar) upgradeDialog.findViewById(R.id.pb_progress);
        progressText = (TextView) upgradeDialog.findViewById(R.id.tv_progress);
        progressBar.setVisibility(View.GONE);
        Button cancel = (Button) upgradeDialog.findViewById(R.id.btn_cancel_upgrade);
        Button confirm = (Button) upgradeDialog.findViewById(R.id.btn_ok_upgrade);
        // The empty-string concatenation turns a null value into the text "null" rather than
        // passing null to Html.fromHtml.
        progressText.setText(Html.fromHtml("" + versionCheck.getUpdateInFormation()));
        forceUpdate = versionCheck.getForceUpdate();
        // 0 means optional: the buttons read postpone and background upgrade. Any other value
        // means forced: the buttons read upgrade now and exit.
        if (forceUpdate == 0) {
            cancel.setText(getString(R.string.temporarily_upgrade));
            confirm.setText(getString(R.string.background_upgrade));
        } else {
            confirm.setText(getString(R.string.upgrade_now));
            cancel.setText(getString(R.string.alter_exit));
        }
        final VersionCheckMode version = versionCheck;
        confirm.setOnClickListener(new UpgradeConfirmListener(this, version));
        cancel.setOnClickListener(new UpgradeCancelListener(this));
        // Back cannot dismiss the dialog, so the user must press one of the two buttons.
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Updates the unread dot from the stored count on every return to the screen.
        if (AppPreferences.getInstance().getUnreadCount() > 0) {
            pointText.setVisibility(View.VISIBLE);
        } else {
            pointText.setVisibility(View.GONE);
        }
        // pendingTab is a static request for a tab switch, set outside this class. Values 1, 2, 4
        // and 5 map to home, offer, buy and account. The publish tab has no case because it is a
        // dialog. Other nonzero values switch nothing but still reset the value and post the
        // runnable.
        if (MyApplication.pendingTab != 0) {
            switch (MyApplication.pendingTab) {
                case 1:
                    switchFragment(HOME_FRAGMENT);
                    selectTab(homeTab);
                    break;
                case 2:
                    switchFragment(OFFER_FRAGMENT);
                    selectTab(offerTab);
                    break;
                case 4:
                    switchFragment(BUY_FRAGMENT);
                    selectTab(buyTab);
                    break;
                case 5:
                    switchFragment(ACCOUNT_FRAGMENT);
                    selectTab(accountTab);
                    break;
            }
            // Resetting to 0 makes each request act once, so later resumes keep the current tab.
            MyApplication.pendingTab = 0;//重置点击tab为0
            // Posted 100 ms later so it runs after the fragment transaction scheduled above.
            handler.postDelayed(new ResumeRunnable(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        Set<String> tagSet = new HashSet<>();
        // Clears the push alias with an empty string, undoing the binding made in onCreate for a
        // logged-in user.
        if (AppPreferences.getInstance()
                .isLoggedIn()) {
            JPushInterface.setAliasAndTags(
                    getApplicationContext(),
                    "",
                    tagSet,
                    aliasCallback
            );
        }
        unregisterReceiver(actionReceiver);
        // Order tips and the badge count are reset so they do not carry over past this screen.
        AppPreferences.getInstance()
                .clearOrderTips();
        //未读消息数归0
        AppPreferences.getInstance()
                .onBadgeChanged(0);
        super.onDestroy();
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.layout_main);
        // Read here, once per creation. A new intent delivered to an existing instance does not
        // update it.
        isPushLaunch = getIntent().getBooleanExtra("isPushLaunch", false);
        homeTab = (LinearLayout) findViewById(R.id.home_nv_layout_home);
        offerTab = (LinearLayout) findViewById(R.id.home_nv_layout_offer);
        publishTab = (LinearLayout) findViewById(R.id.home_nv_layout_publish);
        buyTab = (LinearLayout) findViewById(R.id.home_nv_layout_buy);
        accountTab = (LinearLayout) findViewById(R.id.home_nv_layout_account);
        pointText = (TextView) findViewById(R.id.tv_point);
        // The unread dot starts hidden; onResume and the action_number broadcast later decide
        // whether it shows.
        pointText.setVisibility(View.GONE);
        homeTab.setOnClickListener(this);
        offerTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        accountTab.setOnClickListener(this);
        // Home is selected to match the switchFragment(HOME_FRAGMENT) call that follows in
        // onCreate.
        selectTab(homeTab);
    }

    /**
     * Looks up each tab fragment by tag and hides any that exists, which only happens for
     * fragments the manager restored. The publish tag is not checked because nothing is added
     * under it.
     */
    private void hideAllFragments() {
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment home = manager.findFragmentByTag(HOME_FRAGMENT);
        Fragment offer = manager.findFragmentByTag(OFFER_FRAGMENT);
        Fragment buy = manager.findFragmentByTag(BUY_FRAGMENT);
        Fragment account = manager.findFragmentByTag(ACCOUNT_FRAGMENT);
        if (home != null) {
            transaction.hide(home);
        }
        if (offer != null) {
            transaction.hide(offer);
        }
        if (buy != null) {
            transaction.hide(buy);
        }
        if (account != null) {
            transaction.hide(account);
        }
        transaction.commit();
    }

    /**
     * Hides the fragment under currentTab, then shows or adds the requested one, so one tab
     * fragment is visible at a time. fname must be a tag that getFragment handles; for any other
     * value getFragment returns null.
     */
    private void switchFragment(String fname) {
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //隐藏当前显示的Fragment
        Fragment currentFragment = manager.findFragmentByTag(currentTab);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        //显示或添加需要显示的Fragment
        Fragment fragment = getFragment(fname);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The cached field is not added yet, but the manager may hold a restored fragment
            // under the same tag. That instance is shown instead of adding a second fragment with
            // the same tag.
            Fragment f2 = manager.findFragmentByTag(fname);
            if (f2 == null) {
                transaction.add(R.id.main_home, fragment, fname);
            } else {
                transaction.show(f2);
            }
        }
        // Updated before the commit. Later calls, including the back-press check, see the new tab
        // even though the transaction runs asynchronously.
        currentTab = fname;
        // Allows the switch even after the activity state is saved, as can happen when a broadcast
        // or activity result triggers it.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Creates each tab fragment on first request and caches it in a field. Later calls return the
     * same instance.
     */
    private Fragment getFragment(String fname) {
        BaseFragment fragment = null;
        switch (fname) {
            case HOME_FRAGMENT:
                if (homeFragment == null) {
                    homeFragment = FragmentMain.newInstance();
                }
                fragment = homeFragment;
                break;
            case OFFER_FRAGMENT:
                if (offerFragment == null) {
                    // The offer arguments are fixed at creation. Example: if
                    // action_main_to_offer_brand sets offerBrandPosition to 3 before the first
                    // offer switch, the fragment is created with 3. Later changes reach an
                    // existing fragment only through the offer_condition and offer_condition_brand
                    // broadcasts.
                    offerFragment = FragmentOffer.newInstance(offerBrandPosition, offerCode,
                            offerIsBanner);
                }
                fragment = offerFragment;
                break;
            case BUY_FRAGMENT:
                if (buyFragment == null) {
                    buyFragment = FragmentBuy.newInstance();
                }
                fragment = buyFragment;
                break;
            case ACCOUNT_FRAGMENT:
                if (accountFragment == null) {
                    accountFragment = FragmentAccount.newInstance();
                }
                fragment = accountFragment;
                break;
        }
        return fragment;
    }

    /**
     * Clears all five tab views and then selects v, so only one tab shows as selected.
     */
    private void selectTab(View v) {
        homeTab.setSelected(false);
        offerTab.setSelected(false);
        publishTab.setSelected(false);
        buyTab.setSelected(false);
        accountTab.setSelected(false);
        v.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the publish dialog buttons, clears the in-memory image caches of
        // both Glide and Universal Image Loader.
        com.bumptech.glide.Glide.get(this).clearMemory();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        switch (v.getId()) {
            case R.id.home_nv_layout_home:
                loadOrderTips();
                // Calls AppUtils.setAlias with an empty first argument and the user id, each time
                // the home tab is clicked.
                AppUtils.setAlias("", AppPreferences.getInstance().getUserId()+"");
                switchFragment(HOME_FRAGMENT);
                // Hide and show do not run the fragment's onResume, so it is called directly to
                // refresh home on each tab click. homeFragment is not null here because
                // getFragment created it during the switch.
                homeFragment.onResume();
                selectTab(v);
                MobclickAgent.onEvent(this, "click_home");
                break;
            case R.id.home_nv_layout_offer:
                // Checked before switching, while home may still be visible. After the switch it
                // is hidden and the scroll position would not be saved.
                if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
                    homeFragment.saveScrollPosition();
                }
                selectTab(v);
                switchFragment(OFFER_FRAGMENT);
                MobclickAgent.onEvent(this, "click_offer");
                loadOrderTips();
                break;
            case R.id.home_nv_layout_publish:
                if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
                    homeFragment.saveScrollPosition();
                }
                // Publish does not select its tab or change currentTab, so the previous tab stays
                // active under the dialog.
                showPublishMenu();
                MobclickAgent.onEvent(this, "click_publish");
                loadOrderTips();
                break;
            case R.id.home_nv_layout_buy:
                if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
                    homeFragment.saveScrollPosition();
                }
                switchFragment(BUY_FRAGMENT);
                selectTab(v);
                MobclickAgent.onEvent(this, "click_buy");
                loadOrderTips();
                break;
            case R.id.home_nv_layout_account:
                if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
                                   homeFragment.saveScrollPosition();
                }
                selectTab(v);
                switchFragment(ACCOUNT_FRAGMENT);
                MobclickAgent.onEvent(this, "click_account");
                loadOrderTips();
                break;
            case R.id.tv_parts:
                //跳转到发布配件界面
                if (AppPreferences.getInstance().isLoggedIn()) {
                    PublishActivity.startPublish(this, 2);
                } else {
                    LoginActivity.startForResult(this, 301);
                }
                // The dialog is dismissed on both branches, whether publish or login was started.
                publishDialog.dismiss();
                break;
            case R.id.tv_buy:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    PublishActivity.startPublish(this, 3);
                } else {
                    LoginActivity.startForResult(this, 301);
                }
                publishDialog.dismiss();
                break;
            case R.id.tv_recycle:
                //跳转至发布配件回收界面
                if (AppPreferences.getInstance().isLoggedIn()) {
                    PublishBuyActivity.startPublishBuy(this);
                } else {
                    LoginActivity.startForResult(this, 301);
                }
                publishDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new dialog on each call and replaces the button and close-image fields. The
     * animation methods then act on this latest dialog.
     */
    public void showPublishMenu() {
        publishDialog = new Dialog(this, android.R.style
                .Theme_Translucent_NoTitleBar);
        publishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_dailog_publish, null);
        publishDialog.setContentView(view);
        partsButton = (LinearLayout) publishDialog.findViewById(R.id.tv_parts);
        buyButton = (LinearLayout) publishDialog.findViewById(R.id.tv_buy);
        recycleButton = (LinearLayout) publishDialog.findViewById(R.id.tv_recycle);
        closeImage = (ImageView) publishDialog.findViewById(R.id.iv_cancle);
        buyButton.setOnClickListener(this);
        partsButton.setOnClickListener(this);
        recycleButton.setOnClickListener(this);
        closeImage.setOnClickListener(new CloseDialogListener(this));
        // A view's post is deferred until the view is attached, so the runnable runs once the
        // dialog content has been laid out.
        partsButton.post(new PublishMenuRunnable(this));
        publishDialog.show();
    }

    /**
     * Plays a 400 ms opening animation together. Each button grows from scale 0 and slides from an
     * offset tied to the close image back to its laid-out place. The close image rotates 0 → 360 →
     * 45, ending tilted at 45 degrees.
     */
    @SuppressLint("NewApi")
    final void animatePublishMenuOpen() {
        // Example: with the close image at x = 500 and the buy button's left edge at 300, the
        // parts button starts shifted 800 px right and moves back to 0.
        ObjectAnimator partsTranslationX = ObjectAnimator.ofFloat(
                partsButton, "TranslationX", closeImage.getX() + buyButton.getLeft(), 0);
        ObjectAnimator partsTranslationY = ObjectAnimator.ofFloat(
                partsButton, "TranslationY", closeImage.getY(), 0);
        ObjectAnimator partsScaleX = ObjectAnimator.ofFloat(partsButton, "ScaleX", 0f, 1f);
        ObjectAnimator partsScaleY = ObjectAnimator.ofFloat(partsButton, "ScaleY", 0f, 1f);
        // With only one value, ObjectAnimator treats it as the end value and starts from the
        // current translation, so the buy button only returns to 0 on the X axis.
        ObjectAnimator buyTranslationX = ObjectAnimator.ofFloat(
                buyButton, "TranslationX", 0);
        ObjectAnimator buyTranslationY = ObjectAnimator.ofFloat(
                buyButton, "TranslationY", closeImage.getY(), 0);
        ObjectAnimator buyScaleX = ObjectAnimator.ofFloat(buyButton, "ScaleX", 0f, 1f);
        ObjectAnimator buyScaleY = ObjectAnimator.ofFloat(buyButton, "ScaleY", 0f, 1f);
        // buyButton.getX() minus getLeft() equals the buy button's current X translation. Example:
        // with that translation 0 and the recycle button at x = 600, the recycle button starts 600
        // px to the left.
        ObjectAnimator recyleTranslationX = ObjectAnimator.ofFloat(recycleButton, "TranslationX",
                buyButton.getX() - buyButton.getLeft() - recycleButton.getX(), 0);
        ObjectAnimator recyleTranslationY = ObjectAnimator.ofFloat(recycleButton, "TranslationY",
                closeImage.getY(), 0);
        ObjectAnimator recycleScaleX = ObjectAnimator.ofFloat(recycleButton, "ScaleX", 0f, 1f);
        ObjectAnimator recycleScaleY = ObjectAnimator.ofFloat(recycleButton, "ScaleY", 0f, 1f);
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        ObjectAnimator cancleAnimation = ObjectAnimator.ofFloat(
                closeImage, "rotation", 0, 360, 45);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(partsTranslationX, partsTranslationY, partsScaleX, partsScaleY,
                buyTranslationX, buyTranslationY, buyScaleX, buyScaleY,
                recyleTranslationX, recyleTranslationY, recycleScaleX, recycleScaleY,
                cancleAnimation);
        set.start();
    }

    /**
     * Mirrors the opening animation: each button shrinks to scale 0 and moves back to the offsets
     * used on opening. The close image repeats the same 0 → 360 → 45 rotation rather than
     * reversing it.
     */
    @SuppressLint("NewApi")
    final void animatePublishMenuClose() {
        ObjectAnimator partsTranslationX = ObjectAnimator.ofFloat(
                partsButton, "TranslationX", 0, closeImage.getX() + buyButton.getLeft());
        ObjectAnimator partsTranslationY = ObjectAnimator.ofFloat(
                partsButton, "TranslationY", 0, closeImage.getY());
        ObjectAnimator partsScaleX = ObjectAnimator.ofFloat(partsButton, "ScaleX", 1f, 0f);
        ObjectAnimator partsScaleY = ObjectAnimator.ofFloat(partsButton, "ScaleY", 1f, 0f);
        ObjectAnimator buyTranslationX = ObjectAnimator.ofFloat(
                buyButton, "TranslationX", 0);
        ObjectAnimator buyTranslationY = ObjectAnimator.ofFloat(
                buyButton, "TranslationY", 0, closeImage.getY());
        ObjectAnimator buyScaleX = ObjectAnimator.ofFloat(buyButton, "ScaleX", 1f, 0f);
        ObjectAnimator buyScaleY = ObjectAnimator.ofFloat(buyButton, "ScaleY", 1f, 0f);
        ObjectAnimator recyleTranslationX = ObjectAnimator.ofFloat(recycleButton, "TranslationX",
                0, buyButton.getX() - buyButton.getLeft() - recycleButton.getX());
        ObjectAnimator recyleTranslationY = ObjectAnimator.ofFloat(recycleButton, "TranslationY",
                0, closeImage.getY());
        ObjectAnimator recycleScaleX = ObjectAnimator.ofFloat(recycleButton, "ScaleX", 1f, 0f);
        ObjectAnimator recycleScaleY = ObjectAnimator.ofFloat(recycleButton, "ScaleY", 1f, 0f);
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        ObjectAnimator cancleAnimation = ObjectAnimator.ofFloat(
                closeImage, "rotation", 0, 360, 45);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(partsTranslationX, partsTranslationY, partsScaleX, partsScaleY,
                buyTranslationX, buyTranslationY, buyScaleX, buyScaleY,
                recyleTranslationX, recyleTranslationY, recycleScaleX, recycleScaleY,
                cancleAnimation);
        set.start();
        // Message 1 reaches MainHandler after 300 ms, before the 400 ms animation set has
        // finished.
        mainHandler.sendEmptyMessageDelayed(1, 300);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first, then the request code. 107 with request 301 (login
        // from the publish menu) goes home. 107 with any other request goes to account. 108 acts
        // only for request 110 and goes home.
        switch (resultCode) {
            case 107:
                if (requestCode == 301) {
                    switchFragment(HOME_FRAGMENT);
                    selectTab(homeTab);
                } else {
                    switchFragment(ACCOUNT_FRAGMENT);
                    selectTab(accountTab);
                    // A hide and show does not run the fragment's onResume, so it is called
                    // directly. accountFragment exists because the switch just above created it.
                    accountFragment.onResume();
                }
                break;
            case 108:
                if (requestCode == 110) {
                    switchFragment(HOME_FRAGMENT);
                    selectTab(homeTab);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On home, a push launch exits at once, while a normal launch asks for confirmation. On
        // any other tab, back runs the full home-tab click, including its analytics event and
        // order-tips refresh.
        if (currentTab.equals(HOME_FRAGMENT)) {
            if (isPushLaunch) {
                finish();
            } else {
                final Dialog exitDialog = new Dialog(this, android.R.style
                        .Theme_Translucent_NoTitleBar);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.layout_dialog_register_end);
                TextView warning = (TextView) exitDialog.findViewById(R.id.tv_warning);
                warning.setText(R.string.alter_exit);
                exitDialog.findViewById(R.id.btn_ok)
                        .setOnClickListener(new ExitConfirmListener(this, exitDialog));
                exitDialog.findViewById(R.id.btn_cancel)
                        .setOnClickListener(new ExitCancelListener(this, exitDialog));
                exitDialog.show();
            }
        } else {
            onClick(homeTab);
        }
    }

    /**
     * Returns true only when the file parses as a package archive whose package name equals this
     * app's. A null path or an unreadable archive gives false.
     */
    private boolean isOwnPackageArchive(String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageInfo info = getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    // 刷新未读取消息数
    public void loadOrderTips() {
        // Requests order tips with no parameters; UnreadCountCallback handles the reply.
        ApiFactory.getInstance()
                .createApi(OrderApi.class)
                .getOrderTips(new HashMap<String, Object>(), new UnreadCountCallback(this));
    }

    /**
     * Handles the ten actions registered in onCreate on the main thread. A null or blank action is
     * ignored.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action == null || action.trim()
                    .equals("")) {
                return;
            }
            switch (action) {
                //切换Tab
                case "action_main_to_offer":
                    offerCode = intent.getIntExtra("code", 0);
                    // Code 9 is sent to the buy tab instead of the offer tab, and nothing is
                    // forwarded.
                    if (offerCode == 9) {
                        selectTab(buyTab);
                        switchFragment(BUY_FRAGMENT);
                    } else {
                        selectTab(offerTab);
                        // isBanner and offerCode are stored before the switch, so an offer
                        // fragment created by this switch gets them as arguments. The
                        // offer_condition broadcast carries the same values to a fragment that
                        // already exists.
                        offerIsBanner = intent.getBooleanExtra("isBanner", false);
                        switchFragment(OFFER_FRAGMENT);
                        Intent offerIntent = new Intent();
                        offerIntent.setAction("offer_condition");
                        offerIntent.putExtra("code", intent.getIntExtra("code", 0));
                        offerIntent.putExtra("third", intent.getSerializableExtra("third"));
                        thirdSort = (SortSecondLevel) intent.getSerializableExtra("third");
                        offerIntent.putExtra("mode", intent.getSerializableExtra("mode"));
                        modeSort = (SortSecondLevel) intent.getSerializableExtra("mode");
                        offerIntent.putExtra("itemID", intent.getIntExtra("itemID", 0));
                        offerItemId = intent.getIntExtra("itemID", 0);
                        offerIntent.putExtra("isBanner", offerIsBanner);
                        sendBroadcast(offerIntent);
                    }
                    break;
                case "action_main_to_offer_brand":
                    Intent i = new Intent();
                    i.setAction("offer_condition_brand");
                    // Stored before the switch so a newly created offer fragment receives it. The
                    // broadcast sent after the switch updates a fragment that already exists.
                    offerBrandPosition = intent.getIntExtra("brandPosition", -1);
                    i.putExtra("brandPosition", offerBrandPosition);
                    selectTab(offerTab);
                    switchFragment(OFFER_FRAGMENT);
                    sendBroadcast(i);
                    break;
                case "download_version_progress":
                    // The views exist only after showUpgradeDialog has run. The "number" extra is
                    // treated as a percentage of 100 and also replaces the update notes text.
                    if (progressText != null && progressBar != null) {
                        progressText.setText(intent.getIntExtra("number", 0) + "");
                        progressBar.setMax(100);
                        progressBar.setProgress(intent.getIntExtra("number", 0));
                    }
                    // The extra key is read as "isCompete".
                    boolean isComplete = intent.getBooleanExtra("isCompete", false);
                    String apkPath = intent.getStringExtra("apk");
                    // The installer starts only for a completed download whose archive passes
                    // isOwnPackageArchive. A forced update (forceUpdate == 1) then finishes this
                    // activity.
                    if (isComplete && isOwnPackageArchive(apkPath)) {
                        final File file = new File(apkPath);
                        startActivity(AppUtils.getInstallIntent(file));
                        if (upgradeDialog != null) {
                            upgradeDialog.dismiss();
                        }
                        if (forceUpdate == 1) {
                            finish();
                        }
                    }
                    break;
                case "action_number":
                    // The dot is hidden when logged out or when the unread count is zero or below.
                    if ((!AppPreferences.getInstance()
                            .isLoggedIn()) || AppUtils.getUnreadNumber() <= 0) {
                        pointText.setVisibility(View.GONE);
                    } else {
                        pointText.setVisibility(View.VISIBLE);
                    }
                    break;
                case "action_publish_success":
                    int pubType = intent.getIntExtra("publishType", 0);
                    // Type 2 asks the buy list to refresh and moves to the buy tab; any other type
                    // refreshes products and moves to the offer tab. A refresh broadcast is sent
                    // only when that fragment has already been created.
                    switch (pubType) {
                        case 2:
                            if (buyFragment != null) {
                                Intent intentOffer = new Intent("action_to_refresh_buy");
                                MainActivity.this.sendBroadcast(intentOffer);
                            }
                            onClick(buyTab);
                            break;
                        default:
                            if (offerFragment != null) {
                                if (offerFragment != null) {
                                    Intent intentOffer = new Intent("action_to_refresh_product");
                                    MainActivity.this.sendBroadcast(intentOffer);
                                }
                            }
                            onClick(offerTab);
                            break;
                    }
                    break;
                case "action_main_to_offer_parts":
                    // The tab click only schedules the fragment transaction, so the runnable,
                    // which gets the original intent, is posted 100 ms later to run after it. The
                    // two cases below follow the same pattern.
                    onClick(offerTab);
                    handler.postDelayed(new PartsRunnable(this,intent), 100);
                    break;
                case "action_main_to_offer_whole_car":
                    onClick(offerTab);
                    handler.postDelayed(new WholeCarRunnable(this,intent), 100);
                    break;
                case "action_main_to_offer_re_main":
                    onClick(offerTab);
                    handler.postDelayed(new ReMainRunnable(this,intent), 100);
                    break;
                case "action_main_to_buy_list":
                    onClick(buyTab);
                    break;
            }

        }
    }
}
