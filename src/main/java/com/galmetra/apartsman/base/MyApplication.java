package com.galmetra.apartsman.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.galmetra.apartsman.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.catalog.DatabaseHelper;
import app.chat.CommonUtils;
import app.chat.ConversationDbHelper;
import app.net2.ApiFactory;
import app.session.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application. It sets up the app's singletons, its folders and the image loader, and keeps
 * the stack of open screens and the shared image options. Everything callers use is static.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Cache folder: the home page's cached lists and the web view's caches. */
    public static String cachePath;
    /** Photos taken for payment and shipping proofs. */
    public static String imageDir;
    /** Photos taken for a publication. */
    public static String photoDir;
    /** Downloaded app updates. */
    public static String downloadDir;
    /**
     * Main tab to show when the main screen comes back (1 home, 2 offers, 4 wanted, 5 account); 0
     * means none. The main screen resets it once shown.
     */
    public static int pendingTab;

    private static final List<Activity> activities = new ArrayList<>();

    private static DisplayImageOptions imageOptions;
    private static DisplayImageOptions headOptions;
    private static DisplayImageOptions detailOptions;
    private static DisplayImageOptions displayOptions;
    private static ImageLoadingListener loadingListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        cachePath = new File(base, "cache").getPath();
        imageDir = new File(base, "image").getPath();
        photoDir = new File(base, "photo").getPath();
        downloadDir = new File(base, "download").getPath();
        new File(cachePath).mkdirs();

        AppPreferences.init(this);
        ApiFactory.init(this);
        ConversationDbHelper.initialize(this);
        DatabaseHelper.init(this);
        JPushInterface.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every screen on the stack, which leaves the main screen on top.
     */
    public static void backToMain() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    private static DisplayImageOptions buildOptions(int placeholder) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .build();
    }

    /**
     * Options for product pictures.
     */
    public static DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = buildOptions(R.mipmap.default_image);
        }
        return imageOptions;
    }

    /**
     * Options for pictures shown with the given placeholder.
     */
    public static DisplayImageOptions getImageOptions(int placeholder) {
        return buildOptions(placeholder);
    }

    public static DisplayImageOptions getProductImageOptions() {
        return getImageOptions();
    }

    /**
     * Options for user avatars.
     */
    public static DisplayImageOptions getHeadImageOptions() {
        if (headOptions == null) {
            headOptions = buildOptions(R.mipmap.default_account_head);
        }
        return headOptions;
    }

    public static DisplayImageOptions getAvatarOptions() {
        return getHeadImageOptions();
    }

    /**
     * Options for the large picture of a product's detail.
     */
    public static DisplayImageOptions getDetailImageOptions() {
        if (detailOptions == null) {
            detailOptions = buildOptions(R.mipmap.default_image_450);
        }
        return detailOptions;
    }

    /**
     * The chat helpers' display options.
     */
    public static DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = CommonUtils.createDisplayOptions();
        }
        return displayOptions;
    }

    /**
     * Type 1 is a user's avatar; any other type a picture.
     */
    public static DisplayImageOptions getDisplayOptions(int type) {
        return type == 1 ? getHeadImageOptions() : getDisplayOptions();
    }

    /**
     * Shows a loaded picture centre-cropped.
     */
    public static ImageLoadingListener getImageLoadingListener() {
        if (loadingListener == null) {
            loadingListener = CommonUtils.createImageListener();
        }
        return loadingListener;
    }

    public static ImageLoadingListener getLoadingListener() {
        return getImageLoadingListener();
    }

    public static ImageLoadingListener getImageListener() {
        return getImageLoadingListener();
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(instance).load(url).into(imageView);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
