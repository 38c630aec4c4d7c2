package app.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.service.FileSaveCallback;
import com.galmetra.apartsman.model.LocationInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.chat.CommonUtils;
import app.session.AppPreferences;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Static helpers around dialogs, the located position, titles and addresses, price input, sharing
 * and the home page's cache files.
 */
public class AlertUtils {

    /**
     * Answer of a confirm dialog.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    // ---- location ----

    private static AMapLocationClient locationClient;

    /**
     * Starts locating for the screens that prefill an address: the AMap client (a stand-in, see
     * stubs/) hands each fix to AppPreferences, in China when its country code is CN. Without a fix
     * getLocationInfo keeps what AppPreferences last saved.
     */
    public static void init() {
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        locationClient.setLocationOption(new AMapLocationClientOption().setNeedAddress(true));
        locationClient.setLocationListener(new LocationSaveListener());
        locationClient.startLocation();
    }

    static final class LocationSaveListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            AppPreferences.getInstance().saveLocation(location, "CN".equals(location.getCountryCode()));
        }
    }

    /**
     * The last located position, as AppPreferences keeps it.
     */
    public static LocationInfo getLocationInfo() {
        return AppPreferences.getInstance().getLocationInfo();
    }

    public static LocationInfo getLocation() {
        return getLocationInfo();
    }

    /**
     * Whether a position was located and lies in the default country, so a place can be picked
     * within it.
     */
    public static boolean isLocationAvailable(Context context) {
        LocationInfo info = getLocationInfo();
        return !TextUtils.isEmpty(info.getCityCode()) && info.getIsInChina();
    }

    public static boolean isLocated(Context context) {
        return isLocationAvailable(context);
    }

    public static boolean isDomestic(Context context) {
        return isLocationAvailable(context);
    }

    public static boolean shouldUseDefaultCountry(Context context) {
        return isLocationAvailable(context);
    }

    // ---- dialogs ----

    /**
     * Asks to confirm; a null message asks to confirm a deletion.
     */
    public static void showConfirm(Context context, boolean cancelable, String message, OnConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message == null ? context.getString(R.string.confirm_delete) : message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(listener, true))
                .setNegativeButton(android.R.string.cancel, new ConfirmClickListener(listener, false))
                .show();
    }

    public static void showConfirmDialog(Context context, boolean cancelable, String message, OnConfirmListener listener) {
        showConfirm(context, cancelable, message, listener);
    }

    static final class ConfirmClickListener implements DialogInterface.OnClickListener {
        final OnConfirmListener listener;
        final boolean confirm;

        ConfirmClickListener(OnConfirmListener listener, boolean confirm) {
            this.listener = listener;
            this.confirm = confirm;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                if (confirm) {
                    listener.onConfirm();
                } else {
                    listener.onCancel();
                }
            }
        }
    }

    // ---- texts ----

    /**
     * The title behind its city in brackets, e.g. "[Beijing]Gearbox"; the title alone without a
     * city.
     */
    public static String formatTitle(String city, String title) {
        return CommonUtils.buildTagSpan(city, title == null ? "" : title).toString();
    }

    public static String formatCityTitle(String city, String title) {
        return formatTitle(city, title);
    }

    /**
     * The comment behind its highlighted reply label, if any.
     */
    public static CharSequence formatReply(String reply, String content) {
        return CommonUtils.buildTagSpan(reply, content);
    }

    /**
     * The hint with its date highlighted.
     */
    public static CharSequence buildDateHint(String hint, String date) {
        SpannableString text = new SpannableString(hint);
        int start = hint.indexOf(date);
        if (start >= 0) {
            int color = MyApplication.getInstance().getResources().getColor(R.color.main_text_color_cc3333);
            text.setSpan(new ForegroundColorSpan(color), start, start + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Shows country, city and area joined by "-", leaving out the empty ones.
     */
    public static void setAddress(String country, String city, String area, TextView textView) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{country, city, area}) {
            if (part != null && !part.trim().equals("") && !part.equals("null")) {
                if (text.length() > 0) {
                    text.append("-");
                }
                text.append(part);
            }
        }
        textView.setText(text.toString());
    }

    public static void bindAddress(String country, String city, String area, TextView textView) {
        setAddress(country, city, area, textView);
    }

    /**
     * A price takes up to 9 digits and 2 decimals.
     */
    public static InputFilter[] getPriceFilters(Context context) {
        return new InputFilter[]{new PriceInputFilter()};
    }

    public static InputFilter[] priceFilters(Context context) {
        return getPriceFilters(context);
    }

    static final class PriceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return result.matches("\\d{0,9}(\\.\\d{0,2})?") ? null : "";
        }
    }

    // ---- sharing ----

    /**
     * Lets the user share a link to WeChat friends or Moments. The type says what is shared (1 an
     * item, 2 a wanted request, 3 a seller), as the link already does. The context is the screen
     * sharing.
     */
    public static void showShare(int type, Context context, String title, String description, String url, String imageUrl) {
        String[] platforms = {context.getString(R.string.share_wei_xin), context.getString(R.string.share_wei_xin_circle)};
        new AlertDialog.Builder(context)
                .setItems(platforms, new ShareClickListener((Activity) context, title, description, url))
                .show();
    }

    public static void shareItem(int type, Context context, String title, String description, String url, String imageUrl) {
        showShare(type, context, title, description, url, imageUrl);
    }

    public static void showShareDialog(int type, Context context, String title, String description, String url, String imageUrl) {
        showShare(type, context, title, description, url, imageUrl);
    }

    static final class ShareClickListener implements DialogInterface.OnClickListener {
        final Activity activity;
        final String title;
        final String description;
        final String url;

        ShareClickListener(Activity activity, String title, String description, String url) {
            this.activity = activity;
            this.title = title;
            this.description = description;
            this.url = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            new ShareAction(activity)
                    .setPlatform(which == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withTitle(title)
                    .withText(description)
                    .withTargetUrl(url)
                    .share();
        }
    }

    // ---- cache files ----

    /**
     * Writes the list as JSON to the named file of the cache folder, then tells the callback. A
     * failed write is logged and not reported.
     */
    public static void saveToFile(FileSaveCallback callback, List<?> list, String fileName) {
        try {
            FileWriter writer = new FileWriter(new File(MyApplication.cachePath, fileName));
            try {
                writer.write(JSON.toJSONString(list));
            } finally {
                writer.close();
            }
            callback.onSaveComplete();
        } catch (Exception e) {
            AppUtils.log("saveToFile", fileName + " " + e);
        }
    }
}
