package com.belneria.fps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2LegacyTest {
    private static final String GAME = "com.tencent.ig";

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity2 activity;
    private File saveGames;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        saveGames = new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME
                + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    // Job 3 (Android 10-): unlock copies Active.sav by File; ResultToastTask turns the main label to launch.
    @Test
    public void unlock90FpsCopiesByFile() throws Exception {
        assertTrue(saveGames.getParentFile().mkdirs());
        open();
        click(R.id.launch);
        awaitTask();
        File sav = new File(saveGames, "Active.sav");
        assertArrayEquals(asset("Active.sav"), Files.readAllBytes(sav.toPath()));
        assertEquals("90 FPS UNLOCKED", ShadowToast.getTextOfLatestToast());
        assertLabels("LAUNCH GAME", "IPAD VIEW + 90 FPS");
    }

    // Jobs 4, 5, 6 (Android 10-): iPad unlock by File, flag path, launch, missing game toast, remove.
    @Test
    public void ipadViewUnlockRelockLaunchAndRemove() throws Exception {
        assertTrue(saveGames.getParentFile().mkdirs());
        install();
        open();
        click(R.id.ipad);
        awaitTask();
        File sav = new File(saveGames, "Active.sav");
        assertArrayEquals(asset("ipad/Active.sav"), Files.readAllBytes(sav.toPath()));
        assertEquals("IPAD VIEW UNLOCKED", ShadowToast.getTextOfLatestToast());
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");
        assertEquals("1", flag("igl"));

        click(R.id.radiobutton);
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        Files.write(sav.toPath(), new byte[]{7});
        click(R.id.ipad);
        awaitTask();
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(sav.toPath()));

        click(R.id.launch);
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(GAME).getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());
        shadowOf(context.getPackageManager()).deletePackage(GAME);
        click(R.id.launch);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("VERSION NOT FOUND ON YOUR DEVICE.", ShadowToast.getTextOfLatestToast());

        click(R.id.ipad);
        assertTrue(sav.exists() && sav.length() == 0);
        assertEquals("0", flag("igl"));
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertEquals("IPAD VIEW REMOVED", ShadowToast.getTextOfLatestToast());
    }

    // Job 3 error path (Android 10-): without the game's folders the copy fails with a toast, labels stay.
    @Test
    public void unlockWithoutGameFoldersFails() throws Exception {
        open();
        click(R.id.launch);
        awaitTask();
        assertEquals("PUBG Version not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saveGames, "Active.sav").exists());
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertNull(flag("gl"));
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLabels(String launch, String ipad) {
        assertEquals(launch, ((Button) activity.findViewById(R.id.launch)).getText().toString());
        assertEquals(ipad, ((Button) activity.findViewById(R.id.ipad)).getText().toString());
    }

    private static void awaitTask() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        long end = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        assertNotNull(context.getPackageManager().getLaunchIntentForPackage(GAME));
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private String flag(String key) {
        return context.getSharedPreferences("check", Context.MODE_PRIVATE).getString(key, null);
    }
}
