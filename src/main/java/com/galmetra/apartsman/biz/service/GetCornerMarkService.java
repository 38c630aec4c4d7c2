/*
 * A started service that sends one order-tips request per start command and leaves stopping to
 * CornerMarkCallback. That callback stops it on failure or when a model arrives. onBind returns
 * null, so it cannot be bound.
 */
package com.galmetra.apartsman.biz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import api.OrderApi;
import app.net2.ApiFactory;

import java.util.HashMap;

public class GetCornerMarkService extends Service {
    public GetCornerMarkService() {
    }

    /**
     * Each call delivers another onStartCommand and so sends another request, even while one is
     * pending.
     */
    public static void startService(Context context) {
        context.startService(new Intent(context, GetCornerMarkService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchCornerMark(this);
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchCornerMark(Context context) {
        OrderApi orderApi = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> bodyMap = new HashMap<>();
        orderApi.getOrderTips(bodyMap, new CornerMarkCallback(this, context));
    }
}
