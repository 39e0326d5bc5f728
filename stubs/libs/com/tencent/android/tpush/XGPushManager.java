/** Stand-in for XG push (not served by any registry here): only the members this app calls. */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class XGPushManager {

    private static final String CHANNEL_ID = "xg_local";
    private static int nextId = 1000; // apart from the ids the app gives its own notifications

    /** Shows msg as a notification of this app; returns its id. */
    public static long addLocalNotification(Context context, XGLocalMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "XG",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(msg.title)
                .setContentText(msg.content)
                .setAutoCancel(true);
        if (msg.actionType == 3 && msg.intent != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.intent));
            open.setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int id = nextId++;
        manager.notify(id, builder.build());
        return id;
    }

    public static void cancelAllNotifaction(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
