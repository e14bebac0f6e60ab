/*
 * Keeps a notification toggle saved under the "notification" preference and posts or cancels a
 * notification that opens MainActivity2. On creation it reads the saved flag, sets the switch, and
 * posts the notification again when the flag is true. Toggling the switch saves the new value
 * first, then posts or cancels. Both paths build the same channel and notification under
 * NOTIFICATION_ID, so a repost replaces the existing one instead of adding another.
 */
package com.belneria.fps;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;

import com.belneria.fps.shareperfencese.SharePerfense;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SwitchCompat stNotification;
    private boolean isCheckNotification;
    private NotificationManager notificationManager;
    /** Every post and the cancel use this id, so a post replaces the last and one cancel clears it. */
    private static final int NOTIFICATION_ID = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init();
        // The listener is attached in init, before the saved state is applied here.
        loadSwitchCompat();
    }

    private void init() {
        stNotification = findViewById(R.id.stNotification);
        stNotification.setOnCheckedChangeListener(this);

    }

    private void loadSwitchCompat() {
        // With no saved value the flag is false, so no notification is posted on first launch.
        isCheckNotification = SharePerfense.isBoolean(SettingsActivity.this, "notification", false);
        // If the switch starts unchecked, setChecked(true) fires onCheckedChanged, which saves
        // true and posts; the block below then posts again under the same id and replaces it.
        stNotification.setChecked(isCheckNotification);
        if (isCheckNotification) {
            Intent intent = new Intent(this, MainActivity2.class);
            // The millisecond clock cast to int is only a request code. It differs between calls,
            // so each call asks for its own PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
            notificationManager = (NotificationManager) getSystemService(Context.
                    NOTIFICATION_SERVICE);
            // NOTIFICATION_ID serves as both the notification id and the channel id, so each post
            // replaces the same notification in the same channel.
            // NotificationChannel exists only on API 26 and later. Earlier versions ignore the
            // channel id given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_ID),
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // setAutoCancel removes the notification when it is tapped, after its PendingIntent
            // opens MainActivity2.
            NotificationCompat.Builder builder = new
                    NotificationCompat.Builder(this,
                    String.valueOf(NOTIFICATION_ID))
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.tappp))
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.stNotification:

                // Saves the choice before acting on it, so loadSwitchCompat restores the same
                // state on the next creation.
                SharePerfense.setBoolean(SettingsActivity.this, "notification", isChecked);
                if (isChecked) {
                    Intent intent = new Intent(this, MainActivity2.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
                    notificationManager = (NotificationManager) getSystemService(Context.
                            NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_ID),
                                getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(channel);
                    }
                    NotificationCompat.Builder builder = new
                            NotificationCompat.Builder(this,
                            String.valueOf(NOTIFICATION_ID))
                            .setSmallIcon(R.mipmap.logo)
                            .setContentTitle(getResources().getString(R.string.app_name))
                            .setContentText(getResources().getString(R.string.tappp))
                            .setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);
                    notificationManager.notify(NOTIFICATION_ID, builder.build());
                    Log.d("!121", "tytyt");
                } else {
                    // Cancels the one notification that every post, from any instance, replaces.
                    notificationManager.cancel(NOTIFICATION_ID);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is never registered in init, so the imgBackSetting branch runs only if
        // that view is given it elsewhere.
        switch (v.getId()) {
            case R.id.imgBackSetting:
                onBackPressed();
                break;
        }
    }
}
