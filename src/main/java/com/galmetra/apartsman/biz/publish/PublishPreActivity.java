/*
 * Shows an animated menu of three publish choices and opens the matching buy or publish screen, or
 * the login screen if the user is not signed in. onResume calls toggleMenu, which slides the menu
 * children in or out and flips menuOpen. Tapping a menu child runs animateAndNavigate, which fades
 * the siblings, scales up the tapped child and dispatches on its id. The closing toggle and the
 * back press both post message 1 to PublishPreHandler after 700 ms. menuOpen is shared between
 * toggleMenu and animateAndNavigate, which forces it to false.
 */
package com.galmetra.apartsman.biz.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.biz.login.LoginActivity;
import com.galmetra.apartsman.widget.view.InOutImageButton;
import com.galmetra.apartsman.widget.view.InOutRelativeLayout;
import com.galmetra.apartsman.widget.view.animation.InOutAnimation;
import com.galmetra.apartsman.widget.view.animation.RotateAnimation;
import com.galmetra.apartsman.widget.view.animation.ScaleFadeOutAnimation;
import com.galmetra.apartsman.widget.view.animation.ScaleUpAnimation;
import com.galmetra.apartsman.widget.view.animation.SlideInOutAnimation;
import app.session.AppPreferences;

public class PublishPreActivity extends BaseActivity implements View.OnClickListener {

    private InOutRelativeLayout partsLayout;
    private InOutRelativeLayout recycleLayout;
    private InOutRelativeLayout buyLayout;

    private boolean menuOpen;
    private ViewGroup buttonsWrapper;
    View backButton;
    private View showHideButton;
    private Animation rotateInAnim;
    private Animation rotateOutAnim;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublishPreActivity.class));
        activity.overridePendingTransition(R.anim.publish_pre_activity_alpha_in,
                R.anim.publish_pre_activity_alpha);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView; calling it
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_publishpre);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because toggleMenu flips menuOpen, each resume alternates between opening and closing.
        // The first resume opens the menu since menuOpen starts false. animateAndNavigate resets
        // the flag to false, so returning from login reopens the menu.
        toggleMenu();
    }

    private void initViews() {

        buyLayout = (InOutRelativeLayout) findViewById(R.id.layout_publish_buy);
        partsLayout = (InOutRelativeLayout) findViewById(R.id.layout_publish_parts);
        recycleLayout = (InOutRelativeLayout) findViewById(R.id.layout_publish_recycle);

        buyLayout.setOnClickListener(this);
        recycleLayout.setOnClickListener(this);
        partsLayout.setOnClickListener(this);

        buttonsWrapper = (ViewGroup) findViewById(R.id.composer_buttons_wrapper);
        showHideButton = findViewById(R.id.composer_buttons_show_hide_button);
        backButton = findViewById(R.id.composer_buttons_back);
        rotateInAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_story_add_button_in);
        rotateOutAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_story_add_button_out);

        showHideButton.setOnClickListener(new ToggleClickListener(this));
        for (int i = 0; i < buttonsWrapper.getChildCount(); i++) {
            // Every child gets a listener with a MenuToggleTask. animateAndNavigate hands that
            // task to NavigateAnimationListener on the hide animation.
            buttonsWrapper.getChildAt(i).setOnClickListener(new MenuClickListener(null, new MenuToggleTask(this)));
        }

        // The toggle button gets a 200 ms spin when the screen is built.
        showHideButton.startAnimation(new RotateAnimation(200));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    final void animateShowButton() {
        Animation rotate = new RotateAnimation(300);
        rotate.setInterpolator(new OvershootInterpolator(2F));
        showHideButton.startAnimation(rotate);
    }

    /**
     * The open branch slides the children in and rotates the back button in. The close branch
     * reverses both and also schedules message 1 700 ms later.
     */
    final void toggleMenu() {
        if (!menuOpen) {
            SlideInOutAnimation.animateChildren(buttonsWrapper, InOutAnimation.Direction.IN);
            backButton.startAnimation(rotateInAnim);
        } else {
            SlideInOutAnimation.animateChildren(buttonsWrapper, InOutAnimation.Direction.OUT);
            backButton.startAnimation(rotateOutAnim);
            handler.sendEmptyMessageDelayed(1, 700);
        }
        menuOpen = !menuOpen;
    }

    /**
     * This is a field initializer, so the handler exists from construction, before onCreate, and
     * toggleMenu can post to it on any call.
     */
    Handler handler = new PublishPreHandler(this);

    class MenuClickListener implements View.OnClickListener {

        private final Class<? extends Activity> targetActivity;
        final Runnable action;
        public final Runnable afterAnimation = new AnimationEndRunnable(this);

        private MenuClickListener(Class<? extends Activity> targetActivity, Runnable action) {
            this.targetActivity = targetActivity;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            animateAndNavigate(v, action);
        }
    }

    private void animateAndNavigate(View v, Runnable onAnimEnd) {
        // Resetting the flag here means the next toggleMenu call, for example on resume after
        // login, opens the menu again.
        menuOpen = false;
        Animation hideAnim = new ScaleFadeOutAnimation(300);
        Animation fadeOutAnim = new ScaleFadeOutAnimation(300);
        Animation scaleUpAnim = new ScaleUpAnimation(300);
        hideAnim.setInterpolator(new AnticipateInterpolator(2F));

        hideAnim.setAnimationListener(new NavigateAnimationListener(this, onAnimEnd));
        showHideButton.startAnimation(hideAnim);

        for (int i = 0; i < buttonsWrapper.getChildCount(); i++) {
            View child = buttonsWrapper.getChildAt(i);
            // Only InOut children are animated; the tapped child scales up and the others share
            // one fade-out instance.
            if (child instanceof InOutImageButton || child instanceof InOutRelativeLayout) {
                if (child.getId() != v.getId()) {
                    // setAnimation attaches the fade without starting it at once, unlike the
                    // startAnimation call on the tapped child.
                    child.setAnimation(fadeOutAnim);
                } else {
                    child.startAnimation(scaleUpAnim);
                }
            }
        }

        // After a successful launch this screen finishes. Without a login, LoginActivity opens
        // with request code 301 and this screen stays. Parts and recycle both use PublishActivity,
        // with modes 2 and 3 respectively.
        switch (v.getId()) {
            case R.id.layout_publish_buy:
                if (AppPreferences.getInstance().isLoggedIn()){
                    PublishBuyActivity.startPublishBuy(this);
                    finish();
                }
                else
                    LoginActivity.startForResult(this, 301);
                break;
            case R.id.layout_publish_parts:
                if (AppPreferences.getInstance().isLoggedIn()){
                    PublishActivity.startPublish(this, 2);
                    finish();
                }
                else
                    LoginActivity.startForResult(this, 301);
                break;
            case R.id.layout_publish_recycle:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    PublishActivity.startPublish(this, 3);
                    finish();
                }else
                    LoginActivity.startForResult(this, 301);
                break;
            default:

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Schedules the same delayed message 1 that the closing toggle sends.
        handler.sendEmptyMessageDelayed(1,700);
    }
}
