/*
 * Robolectric tests of the main screen's navigation drawer, permission dialog and notification
 * handling. grant sets the two permissions the tests vary, notification policy access and write
 * settings. start then builds the activity and idles the looper. nav fires a drawer item and
 * returns the intent it started, or null when the item shows a dialog instead.
 */
package com.belneria.fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.belneria.fps.services.NotificationReceiver;
import com.belneria.fps.services.SettingService;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    private void grant(boolean policy, boolean write) {
        shadowOf(nm).setNotificationPolicyAccessGranted(policy);
        // Write settings is granted through the app-op mode for this process's uid, and
        // MODE_ERRORED stands for denied.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), write ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so dialogs and other work posted during onCreate have run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent nav(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns false when the menu has no such item, which fails the
        // test.
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    // Drawer items modes, settings, rate, share, about (author link, feedback email).
    @Test
    public void drawerItemsOpenTheirTargets() {
        grant(true, true);
        MainActivity activity = start();
        assertEquals(ModeActivity.class.getName(), nav(activity, R.id.nav_mode).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), nav(activity, R.id.nav_settings).getComponent().getClassName());
        Intent rate = nav(activity, R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link ends with the app's own package as its id.
        assertTrue(rate.getDataString().endsWith("details?id=" + app.getPackageName()));
        Intent share = nav(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        // About starts no activity and shows a dialog instead.
        assertNull(nav(activity, R.id.nav_about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.txtAuthor).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, author.getAction());
        assertTrue(author.getDataString().startsWith("https://"));
        about.findViewById(R.id.txtEmail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The feedback address comes from the title_link_email string resource.
        assertEquals(app.getString(R.string.title_link_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    // A missing permission shows the dialog; OK opens both settings screens.
    @Test
    public void permissionDialogOpensBothSettingsScreens() {
        grant(false, false);
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_OkDialogNotification_access).performClick();
        // The write-settings screen is started for a result with request code 1 and the app's
        // package URI. Robolectric records that start in the plain queue too, ahead of the
        // policy-access start.
        ShadowActivity.IntentForResult write = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, write.requestCode);
        assertEquals("package:" + app.getPackageName(), write.intent.getDataString());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        // OK also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    // Either permission missing alone shows the dialog; both granted shows none.
    @Test
    public void permissionDialogOnlyWhenOneIsMissing() {
        grant(true, false);
        start();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        // Each start builds a new activity, and with the other permission missing a second,
        // distinct dialog must show.
        grant(false, true);
        start();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        grant(true, true);
        start();
        // When both permissions are granted no new dialog appears, so the latest one is still the
        // second.
        assertTrue(ShadowDialog.getLatestDialog() == second);
    }

    // onCreate starts SettingService and cancels notification 999.
    @Test
    public void startCancelsNotificationAndStartsService() {
        grant(true, true);
        // Posts notification 999 directly so the test can see it cancelled when the activity
        // starts.
        new NotificationReceiver().onReceive(app, new Intent());
        assertNotNull(shadowOf(nm).getNotification(999));
        start();
        assertNull(shadowOf(nm).getNotification(999));
        assertEquals(SettingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // Back broadcasts to NotificationReceiver only with the "notification" setting on.
    @Test
    public void backPostsNotificationOnlyWithSettingOn() {
        grant(true, true);
        MainActivity off = start();
        // With the setting off, back posts nothing.
        off.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(999));
        // Turns on the "notification" flag in share_per. commit writes it before the next activity
        // reads it.
        app.getSharedPreferences("share_per", Context.MODE_PRIVATE).edit().putBoolean("notification", true).commit();
        MainActivity on = start();
        on.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(nm).getNotification(999));
        // Back still finishes the activity after broadcasting.
        assertTrue(on.isFinishing());
    }
}
