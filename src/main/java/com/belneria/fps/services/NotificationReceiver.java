/*
 * On any broadcast it receives, this posts an ongoing notification that opens MainActivity2 when
 * tapped. It builds a back stack from MainActivity2's declared parents and wraps it in a pending
 * intent. On Android 8 and later it makes sure the channel exists before posting under a fixed id.
 */
package com.belneria.fps.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belneria.fps.MainActivity2;
import com.belneria.fps.R;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * The builder and the created channel use this same id, so the two must match.
     */
    private static final String CHANNEL_ID = "Channel2019";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Pending intent that opens MainActivity2 when the notification is clicked
        Intent resultIntent = new Intent(context, MainActivity2.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity2.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT keeps a single pending intent for request code 0 and refreshes it on
        // each receive.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.setContentTitle(context.getString(R.string.title_click_to_start))
                .setTicker("New Message Alert!")
                .setSmallIcon(R.mipmap.logo)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(pendingIntent).build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // An existing channel with this id is kept rather than duplicated, so this can run on
        // every receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 999 makes each receive replace the earlier notification instead of adding
        // another.
        notificationManager.notify(999, notification);
    }
}
