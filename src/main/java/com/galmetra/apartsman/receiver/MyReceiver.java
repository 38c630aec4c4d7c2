/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration and connection
 * changes are only logged, custom messages are forwarded as an app broadcast, and notifications
 * are handled both when they arrive and when they are opened. Both notification paths parse the
 * JSON string under "cn.jpush.android.EXTRA" and switch on its notificationType. On arrival,
 * order-status pushes start an order-tips request whose OrderTipsCallback saves the tips and
 * broadcasts them. On open, the type picks which detail screen to launch. fetchMessageList starts
 * a message-list request whose MessageListCallback updates the badge count.
 */
package com.galmetra.apartsman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import api.MessageApi;
import api.OrderApi;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.galmetra.apartsman.activity.PushMsgDemoactivity;
import com.galmetra.apartsman.base.MainActivity;
import com.galmetra.apartsman.biz.account.ProviderDetailActivity;
import com.galmetra.apartsman.biz.order.OrderDetailActivity;
import com.galmetra.apartsman.biz.product.BuyDetailActivity;
import com.galmetra.apartsman.biz.product.ProductDetailActivity;
import com.galmetra.apartsman.model.GetOrderListMode;

import java.util.HashMap;
import java.util.Map;

import app.net2.ApiFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.catalog.AppUtils;
import util.ReMainRunnable;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs before the action is checked, so the extras of every incoming intent
        // are logged.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The message is forwarded only while PushMsgDemoactivity.enabled is true.
            sendMessageBroadcast(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The id is kept so that later branches can cancel this same notification with
            // clearNotificationById.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String messages = intent.getStringExtra("cn.jpush.android.EXTRA");
            if (null != messages) {
                AppUtils.logMessage("", messages);
            }
            // Any exception ends handling silently: unparsable extras, or a missing
            // notificationType, operateUserType, offerType or versionCode key. Types outside 1 to
            // 4 fall through the switch and nothing is done.
            try {
                JSONObject obj = new JSONObject(messages);
                int notificationType = obj.getInt("notificationType");
                switch (notificationType) {
                    case 1:
                        // Type 1 notifications are removed from the tray as soon as they arrive.
                        JPushInterface.clearNotificationById(context, notifactionId);
                        break;
                    case 2:
                        MobclickAgent.onEvent(context,
                                "receive_push_order_status");
                        int operateUserType = obj.getInt("operateUserType");
                        // 交换用户类型 1 与 2
                        if (operateUserType == 1) {
                            operateUserType = 2;
                        } else if (operateUserType == 2) {
                            operateUserType = 1;
                        }
                        // OrderTipsCallback receives the swapped value as opType and puts it on
                        // its action_number broadcast. Values other than 1 and 2 pass through
                        // unchanged, so 3 stays 3.
                        fetchOrderTips(context, operateUserType);
                        break;
                    case 3:
                        int offerType = obj.getInt("offerType");
                        int versionCode = obj.getInt("versionCode");
                        // A versionCode of 10 or more clears the notification, and the break
                        // leaves the outer switch, so no offer event is sent. Below 10, offerType
                        // 1 or 2 picks the analytics event, and any other offer type sends none.
                        if (versionCode >= 10) {
                            JPushInterface.clearNotificationById(context, notifactionId);
                            break;
                        }
                        switch (offerType) {
                            case 1:
                                MobclickAgent.onEvent(context,
                                        "receive_push_offer_price_mind");
                                break;
                            case 2:
                                // 报价
                                MobclickAgent.onEvent(context,
                                        "receive_push_offer_price");
                                break;
                        }
                        break;
                    case 4:
                        MobclickAgent.onEvent(context,
                                "receive_public_push");
                        break;
                }
            } catch (Exception e) {
                return;
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // 打开自定义的Activity
            Log.d("", "[MyReceiver]" + intent.getStringExtra("cn.jpush.android.EXTRA"));
            String messages = intent.getStringExtra("cn.jpush.android.EXTRA");
            // Only JSONException is caught, so a missing notificationType or any other JSON error
            // opens the home screen, while other exceptions are not handled here.
            try {
                // A notification without extras opens the home screen, as unreadable extras do.
                JSONObject obj = new JSONObject(messages == null ? "{}" : messages);
                int notificationType = obj.getInt("notificationType");
                switch (notificationType) {
                    case 4:
                        MobclickAgent.onEvent(context, "click_public_push");
                        MainActivity.startMain(context);
                        break;
                    case 5:
                        // Types 5, 6 and 7 all read their id from the procureMentId key, as a
                        // string converted by AppUtils.toInt. Each opens its screen in a new task
                        // only when that id is positive.
                        int procureMentId = AppUtils.toInt(obj.getString("procureMentId"));
                        if (procureMentId > 0) BuyDetailActivity.startNewTask(context, procureMentId);
                        break;
                    case 6:
                        int id = AppUtils.toInt(obj.getString("procureMentId"));
                        if(id>0) ProductDetailActivity.startDetailNewTask(context, id);
                        break;
                    case 7:
                        int colourId =  AppUtils.toInt(obj.getString("procureMentId"));
                        if(colourId>0) ProviderDetailActivity.startNewTask(context, colourId);
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "click_push_order_status");
                        int operateUserType = obj.getInt("operateUserType");
                        // 交换用户类型 1 与 2
                        if (operateUserType == 1) {
                            operateUserType = 2;
                        } else if (operateUserType == 2) {
                            operateUserType = 1;
                        }
                        // fastjson maps the whole extras string onto GetOrderListMode, not just
                        // obj. The detail screen opens only if that mapping gives an object and
                        // the swapped operateUserType is not 0.
                        GetOrderListMode orderModel = JSON.parseObject(messages,
                                GetOrderListMode.class);
                        if (orderModel != null && operateUserType != 0)
                            OrderDetailActivity.start(context, operateUserType, orderModel);
                        break;
                }
            } catch (JSONException e) {
                MainActivity.startMain(context);
                return;
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id is read as an int and the connection flag as a boolean. Every other
        // key is read with getString, which returns null for values of another type.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Sends a MESSAGE_RECEIVED_ACTION broadcast with the push text under "message". The extras
     * string is added under "extras" only when ReMainRunnable.isEmpty reports false and the string
     * parses as a JSON object with at least one key. A parse failure drops the extras, but the
     * broadcast is still sent.
     */
    private void sendMessageBroadcast(Context context, Bundle bundle) {
        if (PushMsgDemoactivity.enabled) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.galmetra.apartsman.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!ReMainRunnable.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }

    /**
     * Requests order tips with an empty parameter map. orderType is the already swapped
     * operateUserType, which OrderTipsCallback echoes in its broadcast.
     */
    private void fetchOrderTips(Context context, final int orderType) {
        OrderApi api = ApiFactory.getInstance().createApi(OrderApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        api.getOrderTips(params, new OrderTipsCallback(this, orderType, context));
    }

    /**
     * Issues a message-list request with fixed arguments. MessageListCallback reads the unread
     * amount from the first returned item.
     */
    public void fetchMessageList(final Context context) {
        MessageApi messageApi = ApiFactory.getInstance().createApi(MessageApi.class);
        messageApi.getMessageList(1, 1, 1, "DESC", "1", new MessageListCallback(this, context));
    }
}
