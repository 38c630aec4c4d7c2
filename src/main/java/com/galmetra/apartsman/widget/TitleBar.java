/*
 * Builds a title bar from four child views made in code: a home text at the left, a centered
 * checkable title, a checkable right-side text and a thin divider along the bottom. The views are
 * then set up from the TitleBar styleable attributes. Every constructor runs setupViews before
 * readAttributes, because the apply methods write into the child views that setupViews creates.
 * After construction, callers change texts, colors, icons, the title's checked state and click
 * listeners through the public setters, and each setter acts on one child view.
 */
package com.galmetra.apartsman.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.catalog.AppUtils;
import com.galmetra.apartsman.R;

/**
 * 自定义标题栏
 */
public class TitleBar extends RelativeLayout {

    /**
     * Sentinel returned by getResourceId when an attribute holds no resource reference; the string
     * form of the same attribute is then used instead.
     */
    private static final int NO_RESOURCE = -1;

    public static enum Seat {
        /**
         * Place a compound drawable to the left of the text.
         */
        LEFT,
        /**
         * Place a compound drawable above the text.
         */
        TOP,
        /**
         * Place a compound drawable to the right of the text.
         */
        RIGHT,
        /**
         * Place a compound drawable below the text.
         */
        BOTTOM;
        /**
         * Maps an attribute integer by ordinal: 0 gives LEFT, 1 TOP, 2 RIGHT and 3 BOTTOM, while
         * anything outside 0..3, such as -1 or 7, falls back to LEFT instead of throwing.
         */
        public static Seat valueOf(int value) {
            return (value >= 0 && value < values().length) ? values()[value] : LEFT;
        }
    }

    /**
     * These children are created in setupViews and used by every setter, so they are non-null once
     * any constructor returns.
     */
    private TextView homeView;
    private CheckedTextView titleView;
    private CheckedTextView rightView;
    private TextView dividerView;

    /**
     * With no AttributeSet the styled attributes fall back to their defaults, so the home text
     * becomes four spaces, the colors become opaque white and the title size becomes the 21 dp
     * fallback.
     */
    public TitleBar(Context context) {
        super(context);
        setupViews(context);
        readAttributes(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
        readAttributes(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs){
        super(context, attrs);
        setupViews(context);
        readAttributes(context, attrs);
    }

    /**
     * The array is read once and passed to the title, home and right appliers in that order, then
     * recycled, so no applier may keep a reference to it.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        applyTitleAttributes(context, ta);
        applyHomeAttributes(context, ta);
        applyRightAttributes(context,ta);
        ta.recycle();
    }

    private void setupViews(Context context) {
        // Clearing existing children first makes the four views created here the only children.
        removeAllViews();
        titleView = new CheckedTextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setGravity(Gravity.CENTER);
        homeView = new TextView(context);
        homeView.setId(R.id.title_bar_home);
        homeView.setGravity(8);
        // setTextSize(float) uses scaled pixels, unlike setTitleSize, which takes raw pixels.
        homeView.setTextSize(21);
        homeView.setPadding(AppUtils.dpToPx(context,10.0F),0,0,0);

        rightView=new CheckedTextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setId(R.id.title_bar_right);
        rightView.setTextSize(16);
        rightView.setPadding(0,AppUtils.dpToPx(context,12.0F),AppUtils.dpToPx(context,10.0F),0);
        dividerView=new TextView(context);
        // This later call replaces the CENTER_VERTICAL gravity set above, so the right text's
        // gravity ends up as BOTTOM.
        rightView.setGravity(Gravity.BOTTOM);
        dividerView.setHeight(1);
        dividerView.setWidth(1200);
        dividerView.setBackgroundResource(R.color.main_text_color_cccccc);

        // Each child gets exactly one rule, so home, which has no horizontal rule, sits at the
        // left edge. Because the title is added after home, it draws on top of home where the two
        // overlap.
        addViewWithRule(rightView, ALIGN_PARENT_RIGHT);
        addViewWithRule(homeView, CENTER_VERTICAL);
        addViewWithRule(titleView, CENTER_IN_PARENT);
        addViewWithRule(dividerView, ALIGN_PARENT_BOTTOM);
    }

    private void addViewWithRule(View view, int ruleParam) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ruleParam);
        addView(view, params);
    }

    private void applyRightAttributes(Context context,TypedArray ta){
        final Drawable rightIcon = ta.getDrawable(5);
        // The plain color, with opaque white as its fallback, is applied first. The ColorStateList
        // from the same index replaces it only when that attribute is present, because the list
        // setter ignores null.
        final int rightTextColor = ta.getColor(10, 0xffffffff);
        final ColorStateList stateList=ta.getColorStateList(10);
        final int rightTextID = ta.getResourceId(3, NO_RESOURCE);
        final String rightText = ta.getString(3);

        setRightIcon(rightIcon);
        setRightTextColor(rightTextColor);
        setRightTextColor(stateList);
        // A resource reference at index 3 wins; otherwise the raw string is used, and a null or
        // empty string leaves the right text unchanged.
        if (rightTextID != NO_RESOURCE) {
            setRightText(rightTextID);
        } else {
            setRightText(rightText);
        }
    }

    private void applyTitleAttributes(Context context, TypedArray ta) {
        final int title = ta.getResourceId(0, NO_RESOURCE);
        String titleString = ta.getString(0);
        if (title != NO_RESOURCE) {
            setTitleText(title);
        } else {
            setTitleText(titleString);
        }

        // The fallback is AppUtils.dpToPx(context, 21) and getDimension returns pixels, so
        // setTitleSize applies either value in pixel units.
        final float textSize = ta.getDimension(1,
                AppUtils.dpToPx(context,21.0F));
        setTitleSize(textSize);

        // The position defaults to 0, which Seat.valueOf maps to LEFT. If no icon is present,
        // setTitleIcon returns without changing anything.
        final int iconPosition = ta.getInt(11, 0);
        final Drawable icon = ta.getDrawable(4);
        setTitleIcon(icon, Seat.valueOf(iconPosition));

        final int textColor = ta.getColor(7, 0xffffffff);
        setTitleTextColor(textColor);
        ColorStateList textStateList=ta.getColorStateList(7);
        setTitleTextColor(textStateList);
    }

    private void applyHomeAttributes(Context context, TypedArray ta) {
        final Drawable icon = ta.getDrawable(6);
        final int textColor = ta.getColor(9, 0xffffffff);
        final ColorStateList textColorState=ta.getColorStateList(9);
        final int homeText = ta.getResourceId(2, NO_RESOURCE);
        final String homeString = ta.getString(2);

        setHomeIcon(icon);
        setHomeTextColor(textColor);
        setHomeTextColor(textColorState);
        // A resource reference at index 2 wins; otherwise the string is used, and a null or empty
        // string turns into four spaces.
        if (homeText != NO_RESOURCE) {
            setHomeText(homeText);
        } else {
            setHomeText(homeString);
        }
    }

    public void setHomeTextColor(int color) {
        homeView.setTextColor(color);
    }
    /**
     * A null list is ignored, so the int color set before it stays in effect; the right and title
     * overloads behave the same way.
     */
    public void setHomeTextColor(ColorStateList colorStateList){
        if(colorStateList!=null){
            homeView.setTextColor(colorStateList);
        }
    }
    public void setHomeIcon(Drawable icon) {
        homeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }
    public void setRightTextColor(ColorStateList colorStateList){
        if(colorStateList!=null){
            rightView.setTextColor(colorStateList);
        }
    }
    public void setRightIcon(Drawable icon){
        rightView.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
    }

    /**
     * Resource id 0 means no drawable, so every other slot is cleared, and passing 0 also removes
     * the left icon.
     */
    public void setRightIcon(int resId){
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
    }
    public void setHomeIcon(int resId) {
        homeView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
    /**
     * Null or empty text becomes four spaces instead of clearing the view; for example,
     * setHomeText("") displays "    ".
     */
    public void setHomeText(CharSequence text) {
        if (text != null && text.length()>0) {
            homeView.setText(text);
        } else {
            homeView.setText("    ");
        }
    }
    public void setHomeText(int resid) {
        homeView.setText(resid);
    }

    /**
     * Unlike setHomeText, null or empty text is ignored here and the previous right text stays.
     */
    public void setRightText(CharSequence text){
        if(text!=null && text.length()>0){
            rightView.setText(text);
        }
    }

    public void setRightText(int resId){
        rightView.setText(resId);
    }

    public void setOnClickHomeListener(OnClickListener listener) {
        homeView.setOnClickListener(listener);
    }

    public void setOnClickRightListener(OnClickListener listener){
        rightView.setOnClickListener(listener);
    }
    public void setOnClickTitleListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
    public void setTitleTextColor(ColorStateList colorStateList){
        if(colorStateList!=null){
            titleView.setTextColor(colorStateList);
        }
    }
    public void setTitleText(int resid) {
        titleView.setText(resid);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * The size is taken in pixels (COMPLEX_UNIT_PX), so callers must convert dp or sp values
     * before passing them.
     */
    public void setTitleSize(float textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Changes the title's checked state, which picks different colors only if the title's
     * ColorStateList defines a checked state.
     */
    public void setTitleChecked(boolean checked) {
        titleView.setChecked(checked);
    }

    /**
     * Resolves the resource through Resources.getDrawable and delegates, so the same null and slot
     * rules apply.
     */
    public void setTitleIcon(int resId, Seat seat) {
        setTitleIcon(getResources().getDrawable(resId), seat);
    }

    /**
     * A null icon returns early and keeps the current drawables. Otherwise the icon fills the
     * chosen slot and the other three are cleared, and a null seat makes the switch throw
     * NullPointerException.
     */
    public void setTitleIcon(Drawable icon, Seat seat) {
        if (icon == null) return;

        switch (seat) {
            case LEFT:
                titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
            case TOP:
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                break;
            case RIGHT:
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                break;
            case BOTTOM:
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
