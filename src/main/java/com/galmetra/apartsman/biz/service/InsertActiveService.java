/*
 * A started service that sends one request through ProductApi.getTextContent and relies on
 * InsertActiveCallback to stop it. The request carries the terminal type, the user id and phone
 * from AppPreferences, and the app version name.
 */
package com.galmetra.apartsman.biz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import api.ProductApi;
import app.catalog.AppUtils;
import app.net2.ApiFactory;
import app.session.AppPreferences;
import common.CommonApi;

import java.util.HashMap;

public class InsertActiveService extends Service {
    public InsertActiveService() {
    }

    /**
     * Each call triggers another onStartCommand and so another submitActive.
     */
    public static void startService(Context context) {
        context.startService(new Intent(context, InsertActiveService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        submitActive(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The values are read when this method runs, so a request already sent carries the user id and
     * phone of that moment.
     */
    private void submitActive(Context context) {
        // createApi gets ProductApi.class but the result is held as CommonApi, and getTextContent
        // is called on that type.
        CommonApi productApi = ApiFactory.getInstance().createApi(ProductApi.class);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("terminalType", "android");
        bodyMap.put("userId", AppPreferences.getInstance().getUserId());
        bodyMap.put("version", AppUtils.getVersionName(context));
        bodyMap.put("phone", AppPreferences.getInstance().getPhone());
        productApi.getTextContent(bodyMap, new InsertActiveCallback(this));
    }
}
