package com.belneria.fps.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belneria.fps.MainActivity2;
import com.belneria.fps.R;
import com.belneria.fps.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    private boolean setting() {
        return app.getSharedPreferences("share_per", Context.MODE_PRIVATE).getBoolean("notification", false);
    }

    private static Intent opened(PendingIntent intent) {
        Intent[] intents = shadowOf(intent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private void assertOpensFpsScreen(Notification notification) {
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(MainActivity2.class.getName(), opened(notification.contentIntent).getComponent().getClassName());
    }

    private void taskRemoved(boolean notification) {
        app.getSharedPreferences("share_per", Context.MODE_PRIVATE).edit().putBoolean("notification", notification).commit();
        SettingService service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1).get();
        service.onTaskRemoved(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertTrue(shadowOf(alarm.operation).isService());
        assertEquals(SettingService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    // The settings switch stores the flag and posts, then cancels, the notification; a later
    // post, from a screen reopened with the setting on, replaces it, so one switch-off clears all.
    @Test
    public void settingsSwitchPostsAndCancelsNotification() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.stNotification).performClick();
        assertTrue(setting());
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertOpensFpsScreen(posted.get(0));
        activity.findViewById(R.id.stNotification).performClick();
        assertFalse(setting());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        activity.findViewById(R.id.stNotification).performClick();
        Thread.sleep(2);
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        reopened.findViewById(R.id.stNotification).performClick();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    // Task removed re-arms the service and, with the setting on, posts notification 999.
    @Test
    public void taskRemovedRearmsAndNotifiesWhenOn() {
        taskRemoved(true);
        assertNotNull(shadowOf(nm).getNotification(999));
    }

    // With the setting off the service re-arms but does not broadcast.
    @Test
    public void taskRemovedWithSettingOffDoesNotNotify() {
        taskRemoved(false);
        assertNull(shadowOf(nm).getNotification(999));
    }

    // The receiver posts ongoing notification 999 titled title_click_to_start that opens MainActivity2.
    @Test
    public void receiverPostsOngoingNotification() {
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));
        Notification notification = shadowOf(nm).getNotification(999);
        assertEquals(app.getString(R.string.title_click_to_start), notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertOpensFpsScreen(notification);
    }
}
