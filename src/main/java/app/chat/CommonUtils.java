/*
 * Static helpers for the chat screens: network, storage and locale checks, big-expression text
 * messages, one-line message summaries, pixel conversion, tag spans and number parsing.
 * Conversation ext fields are handled as comma-separated tag lists; splitToList and joinToString
 * convert them for addExtTag and removeExtTag. saveConversationFromIntent copies product extras
 * from an Intent into a ProductDetail and passes it to the ConversationDbHelper singleton, which
 * must have been initialized first. Image display options and the center-crop listener are also
 * built here.
 */
package app.chat;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.ProductDetail;
import com.hyphenate.util.EMLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.resource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * check if network avalable
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false without touching system services. Otherwise the active
        // network must be both available and connected, and having no active network also gives
        // false.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable() && info.isConnected();
            }
        }
        return false;
    }

    /**
     * @return 外部存储是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        // True only when the state equals MEDIA_MOUNTED, the read-write state. A read-only mount
        // reports a different state and gives false.
        boolean canRead = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return canRead;
    }

    /**
     * The text body wraps the expression in brackets, so "smile" is sent as "[smile]". The
     * big-expression flag is always set, so getMessageSummary shows that bracketed text. The
     * expression id attribute is added only when identityCode is non-null.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionString, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionString + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    /**
     * 判断系统语言是否是中文
     *
     * @return boolean
     */
    public static boolean isChineseLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        String language = config.locale.getLanguage();
        // Compares the last two characters of the locale's language code with "zh", so "zh" gives
        // true and "en" gives false.
        return language.substring(language.length() - 2).equals("zh");
    }

    /**
     * 将各类型消息变成摘要文字返回
     *
     * @param message
     * @return
     */
    public static String getMessageSummary(EMMessage message, Context context) {
        // The summary starts empty, so a null message yields "". Unknown types are logged and also
        // yield "". Each other type maps to a string resource, and for locations the choice
        // depends on whether the message was received or sent.
        String digest = "";
        if (message == null) {
            return digest;
        }

        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    digest = getString(context, R.string.address);
                } else {
                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getString(context, R.string.voice_prefix);
                break;
            case VIDEO: // 视频消息
                digest = getString(context, R.string.video);
                break;
            case TXT: { // 文本消息
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                // Text messages are checked in the order voice call, video call, big expression,
                // and the first flag found wins. The two call cases put the resource text in front
                // of the body text.
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    digest = getString(context, R.string.video_call) + txtBody.getMessage();
                } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    digest = txtBody.getMessage();
                    // A big expression with an empty body falls back to the generic dynamic
                    // expression label.
                    if (TextUtils.isEmpty(digest)) {
                        digest = getString(context, R.string.dynamic_expression);
                    }
                } else {
                    digest = txtBody.getMessage();
                }
                break;
            }
            case FILE: // 一般文件消息
                digest = getString(context, R.string.file);
                break;
            default:
                EMLog.e(TAG, "error, unknow type");
                return "";
        }

        return digest;
    }

    /**
     * Resource lookup used by getMessageSummary; the context must be non-null.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 根据Context获取当前Activity的类名
     *
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = "";
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for at most one running task and reads the class name of its top activity. The
        // result stays "" only when the task list is null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * The nick is preferred and the username is used only when the nick is empty; both empty gives
     * "#". A non-empty nick that resolves to "#" does not fall back to the username.
     */
    public static void setInitialLetter(EaseUser user) {
        final String UNKNOWN = "#";

        String letter = UNKNOWN;
        if (!TextUtils.isEmpty(user.getNick())) {
            letter = new InitialLetterResolver().getInitialLetter(user.getNick());
        } else if (letter == UNKNOWN && !TextUtils.isEmpty(user.getUsername())) {
            letter = new InitialLetterResolver().getInitialLetter(user.getUsername());
        }

        user.setInitialLetter(letter);
    }

    /**
     * 1 maps to Chat and 2 to GroupChat. 3 and every other value, including 0 or negatives, map to
     * ChatRoom.
     */
    public static EMConversation.EMConversationType getConversationType(int type) {

        if (type == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (type == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (type == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /**
     * dip转为PX
     */
    public static int dipToPx(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px, and 10 dp at density 2 gives 20.5,
        // truncated to 20.
        return (int) (dipValue * fontScale + 0.5f);
    }

    /**
     * @param tag     标签
     * @param content 正文内容
     * @return
     */
    public static SpannableString buildTagSpan(String tag, String content) {
        SpannableString span;
        // A null, empty or blank tag returns the content unstyled, with no brackets.
        if (tag == null || tag.trim().equals("")) {
            span = new SpannableString(content);

            return span;
        }
        if (tag != null) {
            tag = tag.trim();
        }

        // The tag is trimmed first, so tag " new " and content "hi" give "[new]hi". The coloured
        // range then covers the tag plus its two brackets, characters 0 to 5.
        String statusStr = "[" + tag + "]" + content;
        span = new SpannableString(statusStr);

        // One colour (RGB 101, 152, 235) is used for both the normal and link states, with a
        // monospace family.
        ColorStateList redColors = ColorStateList.valueOf(Color.argb(255, 101, 152, 235));
        //创建文本颜色
        TextAppearanceSpan redSpan = new TextAppearanceSpan("monospace", 0, 0, redColors,
                redColors);
        //为标签部分设置文本颜色
        span.setSpan(redSpan, 0, tag.length() + 2,//其中2为括号字符数

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * 判断一个字符串是不是数字
     *
     * @param str
     * @return true是数字，否则不是
     */
    public static boolean isNumeric(String str) {
        // Accepts one or more ASCII digits only, so "123" is true while "", "-1", "1.5" and " 12"
        // are false. The result is logged before it is returned.
        String bigStr = "^[0-9]+$";
        Pattern pattern = Pattern.compile(bigStr);
        Matcher isBig = pattern.matcher(str);
        Log.d("测试标题", str + "返回" + isBig.matches());
        return isBig.matches();
    }

    /**
     * 切割字符串为数组list
     *
     * @param data
     * @return
     */
    public static ArrayList<String> splitToList(String data) {
        // Null, empty or blank input gives an empty list. Input with no comma becomes a single
        // untrimmed entry. Otherwise blank entries are dropped but kept entries are not trimmed,
        // so "a,,b, c" gives ["a", "b", " c"].
        if (data == null || data.trim().equals("")) {
            return new ArrayList<>();
        }
        ArrayList<String> result = new ArrayList<>();
        if (!data.contains(",")) {
            result.add(data);
        } else {
            for (String value : data.split(",")) {
                if (value != null && !value.trim().equals(""))
                    result.add(value);
            }
        }
        return result;
    }

    /**
     * 合并为字符串
     *
     * @param list
     * @return
     */
    public static String joinToString(ArrayList<String> list) {
        // A null or empty list gives "". Otherwise entries are joined with commas and no spaces,
        // so ["a", "b"] gives "a,b". Entries are not escaped, so a value containing a comma comes
        // back as two entries from splitToList.
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                s.append(list.get(i));
            } else {
                s.append("," + list.get(i));
            }
        }
        return s.toString();
    }

    /**
     * A null conversation is ignored, and an empty ext field is simply replaced by the new tag.
     * Otherwise the tag is appended after a comma only if it is not already listed, so "x,y" plus
     * "z" gives "x,y,z", while "x,y" plus "y" stays "x,y".
     */
    public static void addExtTag(EMConversation conversation, String newExt) {

        // 自定义扩展，会话一些属性的扩展字段
        if (conversation == null) {
            return;
        }
        String ext = conversation.getExtField();

        if (ext == null || ext.equals("")) {
            conversation.setExtField(newExt);
            return;
        }

        ArrayList<String> tags = splitToList(ext);//切割字符串为数组list
        if (!tags.contains(newExt)) {
            conversation.setExtField(ext + "," + newExt);
        }
    }

    /**
     * Only the first matching entry is removed, and the field is always rewritten through
     * joinToString. So "a,,b,a" with "a" removed becomes "b,a", and removing the last tag leaves
     * "".
     */
    public static void removeExtTag(EMConversation conversation, String removeExt) {
        // 自定义扩展，会话一些属性的扩展字段
        if (conversation == null) {
            return;
        }
        String ext = conversation.getExtField();

        if (ext == null || ext.equals("")) {
            return;
        }

        ArrayList<String> tags = splitToList(ext);//切割逗号分隔的字符串为数组

        if (tags.contains(removeExt)) {
            tags.remove(removeExt);
        }

        conversation.setExtField(joinToString(tags));
    }

    /**
     * Returns the ext field parsed by splitToList, so a null or blank field gives an empty list.
     * Unlike its neighbours it is an instance method.
     */
    public ArrayList<String> getExtTags(EMConversation conversation) {
        String ext = conversation.getExtField();
        return splitToList(ext);
    }

    /**
     * Any parse failure, including null, returns 0. Text containing "." is parsed as a double and
     * truncated, so "12.9" gives 12 and "-3.7" gives -3. The cast clamps large doubles, so
     * "3000000000.0" gives 2147483647, while "3000000000" fails parseInt and gives 0.
     */
    public static int toIntSafe(String string) {
        int value = 0;
        try {
            if (string != null && string.contains(".")) {
                value = (int) Double.parseDouble(string);
            } else {
                value = Integer.parseInt(string);
            }

        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Any failure, including null or non-numeric text, returns 0.
     */
    public static double toDoubleSafe(String string) {
        double value = 0;
        try {
            value = Double.parseDouble(string);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * A missing or empty unit defaults to "￥". The integer extras itemID, productType and
     * freight_type default to 0 and are stored as text such as "0"; absent string extras stay
     * null. Saving goes through ConversationDbHelper.getInstance(), which returns null until
     * initialize has run.
     */
    public static void saveConversationFromIntent(Intent intent) {
        {
            ProductDetail productDetail = new ProductDetail();//存储聊天列表详情信息
            String unitString = intent.getStringExtra("unit");
            if (unitString == null || unitString.equals("")) {
                unitString = "￥";
            }

            productDetail.setConversationMark(intent.getStringExtra("conversationMark"));//会话标记
            productDetail.setItemID(intent.getIntExtra("itemID", 0) + "");//商品ID
            productDetail.setTitle(intent.getStringExtra("title"));//商品名字
            productDetail.setPicUrl(intent.getStringExtra("picUrl"));//商品图片

            productDetail.setUnit(unitString);//  货币单位
            productDetail.setPrice(intent.getStringExtra("price"));//价格
            productDetail.setProductType(intent.getIntExtra("productType", 0) + "");//商品类型
            productDetail.setFreightType(intent.getIntExtra("freight_type", 0) + "");//运费类型
            productDetail.setCountry(intent.getStringExtra("country"));//发货国家
            productDetail.setCity(intent.getStringExtra("city"));//发货城市

            productDetail.setOfferedPrice(intent.getStringExtra("offered_price"));//最近一次报价
            productDetail.setOfferedDate(intent.getStringExtra("offered_date"));//最近一次报价时间


            productDetail.setDeadDate(intent.getStringExtra("deadDate"));//过期日期

            {
                ConversationDbHelper.getInstance().saveConversation(productDetail);
            }
        }
    }

    /**
     * Creates a new, stateless listener on each call.
     */
    public static ImageLoadingListener createImageListener() {
        return new CenterCropImageListener();
    }

    /**
     * Images are cached in memory and on disk, sampled down by integer factors and decoded as
     * RGB_565 at 2 bytes per pixel. The same default drawable is shown while loading, for an empty
     * URI and on failure.
     */
    public static DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .displayer(new RoundedBitmapDisplayer(0))
                .displayer(new SimpleBitmapDisplayer()).build();
    }


}
