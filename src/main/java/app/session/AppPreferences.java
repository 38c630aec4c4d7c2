/*
 * Keeps the app's session and settings in the "login_info" shared-preferences file behind one
 * process-wide instance that init creates and getInstance returns. Login data comes in through
 * saveLoginInfo, which caches the user id in memory, or hands off to logout when the id is not
 * positive. logout wipes the stored profile, keeps the previous id for isSameUser, clears
 * TokenStore and signs out of analytics and push. The other save and get pairs persist order
 * counters, banners, location, publish defaults, third-party login data, language and assorted
 * strings, and most readers fall back to fixed defaults for keys never written.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.huanxin.ChatManager;
import com.galmetra.apartsman.model.BannerInfo;
import com.galmetra.apartsman.model.FilterConfig;
import com.galmetra.apartsman.model.LocationInfo;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OSSParams;
import com.galmetra.apartsman.model.OrderTipsMode;
import com.galmetra.apartsman.model.PublishDefaultMode;

import app.catalog.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class AppPreferences {

    /**
     * Set once by init and null until then, so every getInstance caller depends on init having
     * already run.
     */
    private static AppPreferences instance;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two racing threads from both constructing it. A later call with another
     * context is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) instance = new AppPreferences(context);
            }
        }
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * The context from the first init call; logout passes it to the push SDK.
     */
    private Context context;
    private SharedPreferences prefs;
    /**
     * In-memory copy of the stored user id, loaded at construction and kept in step by
     * saveLoginInfo and logout, so isLoggedIn does not read storage.
     */
    private long userId;

    private AppPreferences(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("login_info", 0);
        userId = prefs.getLong("user_id", 0);
    }

    /**
     * Both the cached id and the chat client must report a login, so a stored id alone yields
     * false once the chat session is gone.
     */
    public boolean isLoggedIn() {
        return userId > 0 && ChatManager.getInstance().isLoggedIn();
    }

    public long getUserId() {
        return userId;
    }

    public void onBadgeChanged(int badges) {
    }

    /**
     * 保存购物车、待付款、待提货及退货数量
     */
    public void saveOrderTips(OrderTipsMode orderTipsMode) {
        // All seven counters go into one editor, so a single apply writes them together.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("shoppingCart_Quantity", orderTipsMode.getShoppingCart_Quantity());
        editor.putInt("Waiting_for_payment_Quantity", orderTipsMode.getWaiting_for_payment_Quantity());
        editor.putInt("Waiting_for_pick_up_goods_Quantity", orderTipsMode.getWaiting_for_pick_up_goods_Quantity());
        editor.putInt("Waiting_for_payment_Quantity_vendor", orderTipsMode.getWaiting_for_payment_Quantity_vendor());
        editor.putInt("Waiting_for_pick_up_goods_Quantity_vendor", orderTipsMode.getWaiting_for_pick_up_goods_Quantity_vendor());
        editor.putInt("seller_back_orders", orderTipsMode.getSeller_back_orders());
        editor.putInt("my_back_orders", orderTipsMode.getMy_back_orders());
        editor.apply();
    }

    /**
     * 获取购物车、待付款、待提货及退货数量
     */
    public OrderTipsMode getOrderTips() {
        // Counters that were never saved read back as 0, so a fresh install reports no pending
        // items.
        OrderTipsMode orderTipsMode = new OrderTipsMode();
        orderTipsMode.setShoppingCart_Quantity(prefs.getInt("shoppingCart_Quantity", 0));
        orderTipsMode.setWaiting_for_payment_Quantity(prefs.getInt("Waiting_for_payment_Quantity", 0));
        orderTipsMode.setWaiting_for_pick_up_goods_Quantity(prefs.getInt("Waiting_for_pick_up_goods_Quantity", 0));
        orderTipsMode.setWaiting_for_payment_Quantity_vendor(prefs.getInt("Waiting_for_payment_Quantity_vendor", 0));
        orderTipsMode.setWaiting_for_pick_up_goods_Quantity_vendor(prefs.getInt("Waiting_for_pick_up_goods_Quantity_vendor", 0));
        orderTipsMode.setSeller_back_orders(prefs.getInt("seller_back_orders", 0));
        orderTipsMode.setMy_back_orders(prefs.getInt("my_back_orders", 0));
        return orderTipsMode;
    }

    public void clearOrderTips() {
        // Zeroes the counters in one batch; afterwards getOrderTips returns all zeros.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("shoppingCart_Quantity", 0);
        editor.putInt("buyer_Order_Quantity", 0);
        editor.putInt("Waiting_for_payment_Quantity", 0);
        editor.putInt("Waiting_for_storage_Quantity", 0);
        editor.putInt("Waiting_for_pick_up_goods_Quantity", 0);
        editor.putInt("Buyer_Order_Quantity_vendor", 0);
        editor.putInt("Waiting_for_payment_Quantity_vendor", 0);
        editor.putInt("Waiting_for_storage_Quantity_vendor", 0);
        editor.putInt("Waiting_for_pick_up_goods_Quantity_vendor", 0);
        editor.putInt("seller_back_orders", 0);
        editor.putInt("my_back_orders", 0);
        editor.apply();
    }

    /**
     * 获取未读消息数量
     */
    public int getUnreadCount() {
        return prefs.getInt("un_read_count", 0);
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public LoginReturn getLoginInfo() {
        // Builds the profile from storage rather than from the cached userId. The id is stored as
        // a long and narrowed to int here, and missing keys give empty strings and zeros.
        LoginReturn mode = new LoginReturn();
        mode.setHead(prefs.getString("head", ""));
        mode.setUserID((int) prefs.getLong("user_id", 0));
        mode.setOut_date(prefs.getLong("out_date", 0));
        mode.setFirstName(prefs.getString("firstName", ""));
        mode.setAccess_token(prefs.getString("access_token", ""));
        mode.setLastName(prefs.getString("lastName", ""));
        mode.setCompany(prefs.getString("company", ""));
        mode.setEmail(prefs.getString("email", ""));
        mode.setCountrycn(prefs.getString("countrycn", ""));
        mode.setCountryen(prefs.getString("countryen", ""));
        mode.setPhone(prefs.getString("phone", ""));
        mode.setPassword(prefs.getString("pwd", ""));
        mode.setAccountType(prefs.getInt("account_type", 0));
        return mode;
    }

    public void saveHeadUrl(String url){
        // Only the head key changes; the rest of the saved profile stays as it was.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("head", url);
        editor.apply();
    }

    public void saveLoginInfo(LoginReturn mode) {
        // A non-positive id counts as a sign-out, so the full logout runs and none of the new
        // profile is stored.
        if (mode.getUserID() <= 0) {
            logout();
        } else {
            // The cached id is updated first so isLoggedIn reflects the new user before the queued
            // write reaches disk.
            userId = mode.getUserID();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("user_id", mode.getUserID());
            editor.putLong("out_date", mode.getOut_date());
            editor.putString("firstName", mode.getFirstName());
            editor.putString("access_token", mode.getAccess_token());
            editor.putString("lastName", mode.getLastName());
            editor.putString("company", mode.getCompany());
            editor.putString("email", mode.getEmail());
            editor.putString("countrycn", mode.getCountrycn());
            editor.putString("countryen", mode.getCountryen());
            editor.putString("head", mode.getHead());
            editor.putString("phone", mode.getPhone());
            editor.putString("pwd", mode.getPassword());
            editor.putInt("account_type", mode.getAccountType());
            editor.apply();
        }
    }

    //是否同一个用户登录 相同的为true
    public boolean isSameUser(){
        // Compares the id saved by the last logout with the current stored id. Example: user 42
        // logs out, leaving old 42 and current 0, so the result is false. If 42 logs in again both
        // are 42 and it returns true, while a login as 7 returns false. Before any logout and
        // login both default to 0, so the result is true.
        long oldid;
        long  newid;
        oldid=prefs.getLong("user_id_old", 0);
        newid=prefs.getLong("user_id", 0);
        AppUtils.log("测试isSameUser", "  oldID="+oldid+" newID="+newid);
        if(oldid==newid){
            return true;
        }else{
            return false;
        }
    }

    public void logout() {
        // The current id is copied to user_id_old and applied before the profile is wiped, so
        // isSameUser can compare against it later. phone and account_type are not reset here, so
        // getPhone still returns the last number.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user_id_old", prefs.getLong("user_id", 0));
        editor.apply();
        userId = 0;
        editor = prefs.edit();
        editor.putLong("user_id", 0);
        editor.putLong("out_date", 0);
        editor.putString("firstName", "");
        editor.putString("lastName", "");
        editor.putString("access_token", "");
        editor.putString("company", "");
        editor.putString("email", "");
        editor.putString("countrycn", "");
        editor.putString("countryen", "");
        editor.putString("head", "");
        editor.putString("pwd", "");
        editor.apply();
        // TokenStore must have been initialised, since its getInstance returns null before init.
        TokenStore.getInstance().clearToken();
        MobclickAgent.onProfileSignOff();
        // Resets the push registration to a fixed alias with an empty tag set; the result goes to
        // AliasCallback, which does nothing with it.
        JPushInterface.setAliasAndTags(context, "ma_lai_xi_ya", new HashSet<String>(), new AliasCallback(this));
    }

    /**
     * 设置应用语言
     *
     * @param context       传入上下文
     * @param isChineseType true为中文，false为英文
     */
    public void setLanguage(Context context, boolean isChineseType) {
        // Changes the locale only on the resources of the context passed in, and records the
        // choice that isChineseLanguage reads back. true maps to "zh" and false to "en".
        SharedPreferences.Editor editor = prefs.edit();
        String strLanguage; //App语言，zh中文，en英文
        if (isChineseType) {
            strLanguage = "zh";
            editor.putBoolean("language_china", true);
        } else {
            strLanguage = "en";
            editor.putBoolean("language_china", false);
        }
        Locale curLocale = new Locale(strLanguage);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = curLocale;
        resources.updateConfiguration(config, dm);
        editor.apply();
    }

    public boolean isFirstLogin() {
        // Reads true until setFirstLogin stores a value.
        return prefs.getBoolean("firstLogin", true);
    }

    public void setFirstLogin(boolean flag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("firstLogin", flag);
        editor.apply();
    }

    public boolean isChineseLanguage() {
        // When nothing is stored, the app is treated as English.
        return prefs.getBoolean("language_china", false);
    }

    public int getCanChooseImageCount() {
        // Reads 0 until setCanChooseImageCount stores a value.
        return prefs.getInt("CanChooseImageCount", 0);
    }

    public void setCanChooseImageCount(int num) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CanChooseImageCount", num);
        editor.apply();
    }

    /**
     * 存储banner
     *
     * @param list
     */
    public void saveBanners(ArrayList<BannerInfo> list) {
        // A null or empty list leaves the previously stored banners untouched.
        if (list != null && list.size() > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("banner_count", list.size());
            for (int i = 0; i < list.size(); i++) {
                BannerInfo info = list.get(i);
                // Keys are prefixed with each banner's seq, not its list index. A banner with seq
                // 3 goes under "3_bannerID", "3_picType" and so on, so two banners with the same
                // seq overwrite each other.
                editor.putInt(info.getSeq() + "_bannerID", info.getBannerID());
                editor.putInt(info.getSeq() + "_picType", info.getPicType());
                editor.putString(info.getSeq() + "_picUrlEN", info.getPicUrlEN());
                editor.putString(info.getSeq() + "_picUrlCN", info.getPicUrlCN());
                editor.putString(info.getSeq() + "_updateDate", info.getUpdateDate());
                editor.putString(info.getSeq() + "_linkUrlCN", info.getLinkUrlCN());
                editor.putString(info.getSeq() + "_linkUrlEN", info.getLinkUrlEN());
                editor.putString(info.getSeq() + "_titleCN", info.getTitleCN());
                editor.putString(info.getSeq() + "_titleEN", info.getTitleEN());
                editor.putInt(info.getSeq() + "_classNumber", info.getClassNumber());
                editor.putInt(info.getSeq() + "_itemID", info.getItemID());
                editor.putInt(info.getSeq() + "_seq", info.getSeq());
            }
            editor.apply();
        }
    }

    /**
     * 获取本地存储的banner信息
     *
     */
    public List<BannerInfo> loadBanners() {
        // Reads the banners as JSON from bannerDate.txt in the app cache directory. Lines are
        // joined without separators and parsed as one array. A missing file or any read or parse
        // error falls through to the empty list.
        String inputString = "";
        List<BannerInfo> list = new ArrayList<BannerInfo>();
        File file = new File(MyApplication.cachePath, "bannerDate.txt");
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    inputString += line;
                }
                return JSON.parseArray(inputString, BannerInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader is closed on every path, including the early return after parsing,
                // and errors from close are swallowed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取banner 更新日期
     */
    public String getBannerUpdateDate() {
        // Reads the date that saveBanners stored for the banner whose seq is 1, or "" if none was
        // saved.
        return prefs.getString("1_updateDate", "");
    }


    /**
     * 保存定位信息
     */
    public void saveLocation(AMapLocation location, boolean isInChina) {
        // A null location stores nothing and keeps the previous values.
        if (location != null) {
            SharedPreferences.Editor editor = prefs.edit();
            int locationType = location.getLocationType();
            double latitude = location.getLatitude();//获取纬度
            double longitude = location.getLongitude();//获取经度
            float accuracy = location.getAccuracy();//获取精度信息
            // Locale.US keeps the day and month names in English whatever the device language is.
            // The 'CST' part is quoted literal text.
            SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'CST' yyyy", Locale.US);
            String dateStr = df.format(new Date(location.getTime()));//定位时间

            String address = location.getAddress();
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String road = location.getRoad();
            String cityCode = location.getCityCode();
            String adCode = location.getAdCode();

            editor.putInt("locationType", locationType);
            // Coordinates are stored in their default string form, and getLocationInfo hands them
            // back unchanged as strings.
            editor.putString("latitude", latitude + "");
            editor.putString("longitude", longitude + "");
            editor.putFloat("accuracy", accuracy);
            editor.putString("dateStr", dateStr);
            editor.putString("address", address);
            editor.putString("country", country);
            editor.putString("province", province);
            editor.putString("city", city);
            editor.putString("district", district);
            editor.putString("road", road);
            editor.putString("cityCode", cityCode);
            editor.putString("adCode", adCode);
            editor.putBoolean("isInChina", isInChina);
            editor.apply();
        }
    }

    public LocationInfo getLocationInfo() {
        LocationInfo info = new LocationInfo();
        info.setLocationType(prefs.getInt("locationType", 0));
        info.setLatitude(prefs.getString("latitude", ""));
        info.setLongitude(prefs.getString("longitude", ""));
        info.setAccuracy(prefs.getFloat("accuracy", 0));
        info.setDateStr(prefs.getString("dateStr", ""));
        info.setAddress(prefs.getString("address", ""));
        info.setCountry(prefs.getString("country", ""));
        info.setProvince(prefs.getString("province", ""));
        info.setCity(prefs.getString("city", ""));
        info.setDistrict(prefs.getString("district", ""));
        info.setRoad(prefs.getString("road", ""));
        info.setCityCode(prefs.getString("cityCode", ""));
        info.setAdCode(prefs.getString("adCode", ""));
        // Reads true when no location was ever saved.
        info.setIsInChina(prefs.getBoolean("isInChina", true));
        return info;
    }

    /**
     * 发布商品默认配置信息
     */
    public PublishDefaultMode getPublishDefaults() {
        PublishDefaultMode mode = new PublishDefaultMode();
        // The down payment defaults to 100, and the other three fields default to 0.
        mode.setDownPayment(prefs.getInt("downPayment", 100));
        mode.setDeliveryMethod(prefs.getInt("deliveryMethod", 0));
        mode.setLogistics(prefs.getInt("logistics", 0));
        mode.setWarehouseTake(prefs.getInt("warehouseTake", 0));
        return mode;
    }

    /**
     * 保存发布商品默认配置信息
     */
    public void savePublishDefaults(PublishDefaultMode mode) {
        if (mode != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("downPayment", mode.getDownPayment());
            editor.putInt("deliveryMethod", mode.getDeliveryMethod());
            editor.putInt("logistics", mode.getLogistics());
            editor.putInt("warehouseTake", mode.getWarehouseTake());
            editor.apply();
        }
    }

    /**
     * @param mode name 保存第三方登录信息    type 1:QQ登录 2:微信登录  code:token url:头像 path:昵称
     */
    public void saveThirdPartyLogin(FilterConfig mode) {
        if (mode != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // Only types 1 and 2 write anything; any other type still applies an empty edit. name
            // holds the openid, code the access token, url the head image and path the nickname.
            switch (mode.getType()) {
                case 1://QQ
                    editor.putString("openid_qq", mode.getName());
                    editor.putString("accessToken_qq", mode.getCode());
                    editor.putString("head_url_qq", mode.getUrl());
                    editor.putString("name_qq", mode.getPath());
                    break;
                case 2://微信
                    editor.putString("openid_wei_chat", mode.getName());
                    editor.putString("accessToken_wei_chat", mode.getCode());
                    editor.putString("head_url_wei_chat", mode.getUrl());
                    editor.putString("name_wei_chat", mode.getPath());
                    break;
            }
            editor.apply();
        }
    }

    /**
     * 获取第三方登录信息  type 1:QQ登录 2:微信登录
     */
    public FilterConfig getThirdPartyLogin(int type) {
        FilterConfig mode = new FilterConfig();
        mode.setType(type);
        // For a type other than 1 or 2, only the type is set on the returned object.
        switch (mode.getType()) {
            case 1://QQ
                mode.setName(prefs.getString("openid_qq", ""));
                mode.setCode(prefs.getString("accessToken_qq", ""));
                mode.setUrl(prefs.getString("head_url_qq", ""));
                mode.setPath(prefs.getString("name_qq", ""));
                break;
            case 2://微信
                mode.setName(prefs.getString("openid_wei_chat", ""));
                mode.setCode(prefs.getString("accessToken_wei_chat", ""));
                mode.setUrl(prefs.getString("head_url_wei_chat", ""));
                mode.setPath(prefs.getString("name_wei_chat", ""));
                break;
        }
        return mode;
    }

    public void clearThirdPartyLogin() {
        // Blanks all four fields of both providers at once, so getThirdPartyLogin then returns
        // empty strings for either type.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("openid_qq", "");
        editor.putString("accessToken_qq", "");
        editor.putString("openid_wei_chat", "");
        editor.putString("accessToken_wei_chat", "");
        editor.putString("head_url_qq", "");
        editor.putString("name_qq", "");
        editor.putString("head_url_wei_chat", "");
        editor.putString("name_wei_chat", "");
        editor.apply();
    }

    public void saveHomeWebUrl(String url) {
        // A null url is ignored, so the previous URL stays stored.
        if (url != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("home_web_url", url);
            editor.apply();
        }
    }

    public String getHomeWebUrl() {
        return prefs.getString("home_web_url", "");
    }

    /**
     * 获取Oss配置参数
     */
    public OSSParams getOssParams() {
        OSSParams mode = new OSSParams();
        // Falls back to a fixed endpoint until saveOssParams stores another.
        mode.setEndpoint(prefs.getString("endpoint", "oss-ap-southeast-1.aliyuncs.com"));
        return mode;
    }

    public void saveOssParams(OSSParams params) {
        // A null or blank endpoint is skipped and the stored or default one is kept. A null params
        // object throws here.
        if (params.getEndpoint() != null && !params.getEndpoint().trim().equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("endpoint", params.getEndpoint());
            editor.apply();
        }
    }

    public void saveMessageTips(String messageTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("messageTips", messageTips);
        editor.apply();
    }

    public String getMessageTips(){
        return prefs.getString("messageTips", "");
    }
}
