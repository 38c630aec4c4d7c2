package app.catalog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.biz.order.ContactESQActivity;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import app.chat.CommonUtils;
import app.session.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The app's static helpers: messages, logging, language, sizes, numbers and dates, pictures, the
 * keyboard, and the few app-wide actions screens share.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    // ---- messages ----

    /**
     * Shows a short toast. From a thread without a Looper the toast runs on a thread of its own.
     */
    public static void showToast(Context context, String message) {
        if (Looper.myLooper() == null) {
            new Thread(new ToastRunnable(context, message)).start();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String message) {
        showToast(MyApplication.getInstance(), message);
    }

    public static void toast(String message) {
        showToast(message);
    }

    public static void showTip(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    // ---- logging ----

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    // ---- language, network, sizes ----

    /**
     * Whether the app shows Chinese, from the language of its resources.
     */
    public static boolean isChinese(Context context) {
        return CommonUtils.isChineseLocale(context);
    }

    public static boolean isChineseLanguage(Context context) {
        return isChinese(context);
    }

    public static boolean isChineseLocale(Context context) {
        return isChinese(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public static int dpToPx(Context context, float dp) {
        return CommonUtils.dipToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    // ---- numbers ----

    /**
     * Whole part of the number in the text; 0 for empty or unreadable text.
     */
    public static int parseInt(String text) {
        return CommonUtils.toIntSafe(text == null ? null : text.trim());
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int parseUserId(String text) {
        return parseInt(text);
    }

    /**
     * The number in the text; 0 for empty or unreadable text.
     */
    public static double parseDouble(String text) {
        return CommonUtils.toDoubleSafe(text == null ? null : text.trim());
    }

    /**
     * The number in the text rounded half up to the given decimals.
     */
    public static double parseDouble(String text, int decimals) {
        return round(parseDouble(text), decimals);
    }

    public static double round(double value, int decimals) {
        return new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Money with two decimals, rounded in the BigDecimal rounding mode given (1 rounds down).
     */
    private static BigDecimal money(double value, int roundingMode) {
        return new BigDecimal(Double.toString(value)).setScale(2, roundingMode);
    }

    /**
     * The price text with two decimals; text that is no number comes back as it is.
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return money(Double.parseDouble(price.trim()), BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * The price in the text as a number with two decimals, rounded in the given mode; 0 for empty
     * or unreadable text.
     */
    public static double formatPrice(String price, int roundingMode) {
        return money(parseDouble(price), roundingMode).doubleValue();
    }

    public static String formatPrice(double price, int roundingMode) {
        return money(price, roundingMode).toPlainString();
    }

    /**
     * The former price, struck through.
     */
    public static CharSequence formatCostPrice(String costPrice) {
        SpannableString text = new SpannableString(costPrice == null ? "" : costPrice);
        text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String formatNumber(String number, int roundingMode) {
        return money(parseDouble(number), roundingMode).toPlainString();
    }

    public static String formatNumber(double number, int roundingMode) {
        return money(number, roundingMode).toPlainString();
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(String amount, int roundingMode) {
        return formatNumber(amount, roundingMode);
    }

    /**
     * 1 when the price is empty or not above 0, so buyers are asked to make an offer; 0 for a fixed
     * price.
     */
    public static int getPriceType(String price) {
        return parseDouble(price) > 0 ? 0 : 1;
    }

    // ---- text checks ----

    /**
     * Whether the text holds an emoji or another character outside the Basic Multilingual Plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && text.trim().matches("\\d{5,15}");
    }

    /**
     * A first name takes at most 20 characters.
     */
    public static boolean isNameLengthValid(String name) {
        return name != null && name.length() <= 20;
    }

    /**
     * Whether the text is one letter of the A to Z index.
     */
    public static boolean isValidLetter(String letter) {
        return letter != null && letter.matches("[A-Z]");
    }

    // ---- dates ----

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The day of a "yyyy-MM-dd HH:mm:ss" date; "" for none.
     */
    public static String formatDate(String date) {
        if (date == null || date.trim().equals("") || date.equals("null")) {
            return "";
        }
        date = date.trim();
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" date to the minute; "" for none.
     */
    public static String formatDateTime(String date) {
        if (date == null || date.trim().equals("") || date.equals("null")) {
            return "";
        }
        date = date.trim();
        return date.length() > 16 ? date.substring(0, 16) : date;
    }

    public static String formatRefreshTime(String date) {
        return formatDateTime(date);
    }

    public static String formatTime(String date, Context context) {
        return formatDateTime(date);
    }

    // ---- pictures ----

    /**
     * Decodes the picture file no larger than needed for the given size.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }

    public static Bitmap loadBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }

    /**
     * Scales the picture down, keeping its proportions, to fit in the given size.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxWidth, double maxHeight) {
        double scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                (int) (bitmap.getHeight() * scale), true);
    }

    /**
     * Saves the picture as a JPEG in the app's image folder; null when it can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(MyApplication.imageDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return saved ? file.getPath() : null;
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap", e);
            return null;
        }
    }

    // ---- keyboard and view pager ----

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void toggleKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

    /**
     * Closes the keyboard of the edit text, before its dialog goes.
     */
    public static void applyText(Context context, EditText editText) {
        hideKeyboard(context, editText);
    }

    /**
     * Makes the pager's page changes take the given milliseconds.
     */
    public static void setScrollDuration(ViewPager pager, int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new FixedDurationScroller(pager.getContext(), duration));
        } catch (Exception e) {
            Log.e(TAG, "setScrollDuration", e);
        }
    }

    public static void setViewPagerScrollSpeed(ViewPager pager, int duration) {
        setScrollDuration(pager, duration);
    }

    static final class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, (Interpolator) null);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    // ---- app ----

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Registers a receiver of the app's own broadcasts, closed to other apps from Android 13 on.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * The intent that installs the downloaded package.
     */
    public static Intent getInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * This installation's id, made once and kept.
     */
    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Sets the push alias of the signed-in user, with the tag when one is given.
     */
    public static void setAlias(String tag, String alias) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            Set<String> tags = new HashSet<>();
            if (tag != null && !tag.equals("")) {
                tags.add(tag);
            }
            JPushInterface.setAliasAndTags(MyApplication.getInstance(), alias, tags, null);
        }
    }

    /**
     * Unread chat messages of all conversations.
     */
    public static int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    public static int getUnreadNumber() {
        return getUnreadMessageCount();
    }

    public static int getUnreadTotal() {
        return getUnreadMessageCount();
    }

    /**
     * Opens the screen for writing to the platform's service.
     */
    public static void contactService(Activity activity) {
        ContactESQActivity.start(activity, null);
    }

    public static void openService(Activity activity) {
        contactService(activity);
    }

    public static void openContactPicker(Activity activity) {
        contactService(activity);
    }

    /**
     * Keeps the chat partner's name and avatar for the chat screens, under the partner's chat
     * name, the phone.
     */
    public static void saveChatUser(Context context, String phone, String head, String userId, String name) {
        EaseUser user = new EaseUser(phone + "");
        user.setNick(name);
        user.setAvatar(head);
        user.setUserId(parseInt(userId));
        ChatManager.getInstance().saveContact(user);
    }

    public static void cacheChatUser(Context context, String phone, String head, String userId, String name) {
        saveChatUser(context, phone, head, userId, name);
    }

    public static void openConversation(Context context, String phone, String head, String userId, String name) {
        saveChatUser(context, phone, head, userId, name);
    }
}
