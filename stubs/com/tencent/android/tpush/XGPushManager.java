/*
 * Stand-in for the Tencent XG push client, which no registry serves and whose server can't be had.
 * It does the client's work on this device: it makes and keeps the device token, posts local
 * notifications at their time, and reports each result to the app's receiver with a broadcast to
 * this package only, which XGPushBaseReceiver turns into a call. No server sends messages; a
 * PUSH_MESSAGE broadcast to the package stands for one.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.UUID;

public class XGPushManager {
    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    private static final String CHANNEL = "XGPush";
    private static Context context;
    private static Handler handler;
    private static int lastNotificationId;

    public static Context getApplicationContext() {
        return context;
    }

    public static void registerPush(Context context) {
        XGPushManager.context = context;
        handler = new Handler(Looper.getMainLooper());
        String token = XGPushConfig.getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences(XGPushConfig.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(XGPushConfig.TOKEN, token).apply();
        }
        report(context, feedback("register").putExtra("token", token));
    }

    public static void setTag(Context context, String tag) {
        report(context, feedback("setTag").putExtra("tag", tag));
    }

    public static void deleteTag(Context context, String tag) {
        report(context, feedback("deleteTag").putExtra("tag", tag));
    }

    /**
     * Shows the message at the start of the minute that its date, hour and minute give, at once
     * when that has passed. Returns the notification's id.
     */
    public static long addLocalNotification(Context context, XGLocalMessage message) {
        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(Integer.parseInt(message.date.substring(0, 4)),
                Integer.parseInt(message.date.substring(4, 6)) - 1,
                Integer.parseInt(message.date.substring(6, 8)),
                Integer.parseInt(message.hour.trim()), Integer.parseInt(message.min.trim()));
        int id = ++lastNotificationId;
        handler.postDelayed(new Runnable() {
            public void run() {
                show(context, id, message);
            }
        }, at.getTimeInMillis() - System.currentTimeMillis());
        return id;
    }

    public static void clearLocalNotifications(Context context) {
        handler.removeCallbacksAndMessages(null);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static void show(Context context, int id, XGLocalMessage message) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL);
        }
        // A tap reports a click with action type 0, as the client does for the notification bar.
        Intent clicked = feedback("clicked", message).putExtra("actionType", 0L)
                .setPackage(context.getPackageName());
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, clicked,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
        report(context, feedback("showed", message));
    }

    private static Intent feedback(String type) {
        return new Intent(ACTION_FEEDBACK).putExtra("type", type).putExtra("code", 0);
    }

    private static Intent feedback(String type, XGLocalMessage message) {
        return feedback(type).putExtra("title", message.title).putExtra("content", message.content);
    }

    private static void report(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
