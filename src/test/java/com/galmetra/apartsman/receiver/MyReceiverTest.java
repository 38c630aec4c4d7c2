/*
 * Tests push handling by broadcasting JPush intents through the application, the way they would
 * reach MyReceiver. The first test creates an unpaid order and waits for the pay badge on the
 * account tab. It then marks the order paid through OrderApi and broadcasts a received
 * notification. The badge must then move from pay to in progress. The second test broadcasts an
 * opened notification with no extras and expects the home screen to start.
 */
package com.galmetra.apartsman.receiver;

import static com.galmetra.apartsman.base.MainActivityTest.unpaidOrder;
import static com.galmetra.apartsman.biz.order.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galmetra.apartsman.*;
import com.galmetra.apartsman.base.MainActivity;
import com.galmetra.apartsman.biz.main.MainTabsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import api.OrderApi;
import cn.jpush.android.api.JPushInterface;

/** Pushes arrive as JPush broadcasts, which reach MyReceiver through the manifest. */
public class MyReceiverTest extends AppTestCase {

    @Test
    public void orderStatusPushUpdatesTheOrderBadges() {
        int orderId = unpaidOrder("13900050301", "13900050302");
        MainActivity main = MainTabsTest.tab(R.id.home_nv_layout_account);
        waitFor(() -> main.findViewById(R.id.tv_point_pay_buy).getVisibility() == View.VISIBLE);
        // The order changes on the server before the push. The push extra below carries only two
        // type fields and no order id.
        call(api(OrderApi.class)::confirmReceipt, "orderID", orderId, "operate", 1, "picUrl", "p.jpg"); // paid
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"notificationType\":2,\"operateUserType\":2}"));
        waitFor(() -> main.findViewById(R.id.tv_point_in_buy).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_point_pay_buy).getVisibility());
    }

    @Test
    public void openedNotificationWithoutExtrasOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8));
        // Broadcasts are delivered on the main looper, so it is idled before checking for a
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, which makes this line fail
        // with a NullPointerException rather than an assertion message.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
