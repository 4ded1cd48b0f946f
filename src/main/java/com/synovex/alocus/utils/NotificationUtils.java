/*
 * Posts notifications through one shared instance that holds the Context and NotificationManager
 * set by init. init must run before the other methods, because until then those fields are null.
 * On Android O and later, the channel id passed to sendNotification has to be created first with
 * createNotificationChannel.
 */
package com.synovex.alocus.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.synovex.alocus.R;

public class NotificationUtils {

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Static counter shared by all sends. Each notification gets the next id, so new ones appear
     * alongside earlier ones instead of replacing them.
     */
    private static int id = 1;

    private NotificationUtils() {

    }

    public static NotificationUtils getInstance() {
        return NotificationUtilsHolder.notificationUtils;
    }

    /**
     * The instance is built when getInstance first touches this holder class, so class
     * initialization guarantees it is created once.
     */
    private static class NotificationUtilsHolder {
        public static final NotificationUtils notificationUtils = new NotificationUtils();
    }

    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(String ChannelId, String ChannelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(ChannelId, ChannelName, importance);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void sendNotification(String ChannelId, String title, String content, Intent intent) {
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent
            // and creates a fresh one that carries this intent's extras. A null intent leaves the
            // notification with no tap action.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(context, ChannelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_del)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notificationManager.notify(id++, notification);
    }
}
