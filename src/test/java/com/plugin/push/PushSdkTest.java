/*
 * Checks PushSdk's statics against XGPushManager, which reports each result by a broadcast within
 * this package to the app's receiver. Setting up DravovoActivity must already have registered for
 * push, since the token test makes no other call before reading the token and its register result.
 * Tag results, local notifications and taps arrive through the main looper. Each test therefore
 * drains or advances it before checking logs, shown notifications or toasts.
 */
package com.plugin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravovo.activity.DravovoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        Robolectric.buildActivity(DravovoActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Runs the main looper until the minute of a notification asked for now has come. */
    private static void aMinuteLater() {
        // A time already passed gives a negative delay and fires at once, so one minute of looper
        // time covers a message timed for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private void sendTextMessage(String title, String pkg) {
        // Stands in for a server push: the receiver treats this action as a text message, and pkg
        // in custom_content names the app it is meant for.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(app.getPackageName())
                .putExtra("title", title)
                .putExtra("content", "content of " + title)
                .putExtra("custom_content", "{\"pkg\":\"" + pkg + "\"}"));
    }

    @Test
    public void tokenAndTagResultsReachTheReceiver() {
        String token = PushSdk.GetPushToken();
        assertFalse(token.isEmpty());
        // The receiver logs the register result with its token under MessageReceiver.LogTag.
        assertTrue(logged(MessageReceiver.LogTag, "XGPushRegisterResult [token=" + token + "]注册成功"));

        PushSdk.Tag("vip");
        PushSdk.Untag("vip");
        // Tag results are broadcasts, so they are delivered only once the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(MessageReceiver.LogTag, "\"vip\"设置成功"));
        assertTrue(logged(MessageReceiver.LogTag, "\"vip\"删除成功"));
    }

    @Test
    public void notificationIsShownTappedAndCleared() throws Exception {
        PushSdk.ShowNotification("活动开始", "快来领奖励");
        aMinuteLater();
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("活动开始", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来领奖励", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // "showed" is logged under XGPush when the receiver gets the report that the notification
        // went up.
        assertTrue(logged("XGPush", "onReceive showed code=0"));

        // Sending the content intent broadcasts a click with the same title and content;
        // customContent is null because a local notification carries none.
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广播接收到通知被点击:XGPushClickedResult [title=活动开始, content=快来领奖励, customContent=null]",
                ShadowToast.getTextOfLatestToast());

        PushSdk.ShowNotification("later", "pending");
        // Clearing before the minute passes removes the pending post as well as shown
        // notifications, so nothing appears.
        PushSdk.ClearNotifacations();
        aMinuteLater();
        assertEquals(0, notifications.size());
    }

    @Test
    public void textMessageRaisesANotificationOnlyForThisApp() {
        // Only the message whose pkg is this app's package may become a notification.
        sendTextMessage("for another app", "com.other.game");
        sendTextMessage("for this app", app.getPackageName());
        aMinuteLater();
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("for this app", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("content of for this app", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
