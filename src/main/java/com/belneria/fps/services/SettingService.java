package com.belneria.fps.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.belneria.fps.shareperfencese.KeyShare;
import com.belneria.fps.shareperfencese.SharePerfense;

public class SettingService extends Service {

    private Context mContext;
    private boolean isNotification;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mContext = getApplicationContext();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Handler keep service
        Context context = getApplicationContext();
        // With FLAG_ONE_SHOT, this restart intent can be used only once.
        PendingIntent intent = PendingIntent.getService(
                context, 1001,
                new Intent(context, SettingService.class),
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int milliseconds = 500;
        // The trigger is time since boot, so the delay is added to the current one.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + milliseconds, intent);

        // Handler click notification
        // if isNotification = true -> show
        isNotification = SharePerfense.isBoolean(mContext, KeyShare.NOTIFICATION, false);
        // mContext is set only in onStartCommand. If it is null, isBoolean catches the failure and
        // returns true.
        if (isNotification) {
            showClickNotification();
        }
    }

    private void showClickNotification() {
        Intent broadcastIntent = new Intent(this, NotificationReceiver.class);
        sendBroadcast(broadcastIntent);
    }
}
