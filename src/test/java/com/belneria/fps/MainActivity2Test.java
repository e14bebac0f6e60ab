/*
 * Runs MainActivity2 under Robolectric through opening, unlocking, relocking, launching the game
 * and removing the unlock. Unlocking copies a bundled Active.sav asset over the game's save file,
 * either through a picked document tree (SDK 35) or by direct File access (SDK 29). Each test
 * first builds its state with install(), saveGame(), grant() or legacy(), then calls open(), which
 * drains the intents recorded at creation so that started() and forResult() later return only what
 * clicks start. click() idles the main looper after each press, and awaitTask() waits for the
 * progress dialog to close before files, button labels, toasts and the "check" flags are read.
 */
package com.belneria.fps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * Package the activity looks for; install() registers it with a launcher activity, and some
     * tests delete it again to reach the not-found branch.
     */
    private static final String GAME = "com.tencent.ig";
    /**
     * Save folder relative to external storage; saveGame() and legacy() resolve Active.sav inside
     * it, and TREE encodes it as a tree document id.
     */
    private static final String REL = "Android/data/" + GAME
            + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames";
    /**
     * Every "/" becomes "%2F" and the volume colon is "%3A", so this tree's document id reads
     * "primary:" + REL, the same id the picker's initial Uri is checked against.
     */
    private static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A"
            + REL.replace("/", "%2F"));

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by open(), so every helper that reads the activity must run after open().
     */
    private MainActivity2 activity;

    @Before
    public void setUp() {
        Start.setUpHost();
    }

    @After
    public void restoreSdk() {
        // Puts SDK_INT back to 35 after every test, undoing the 29 that legacy() sets, so later
        // tests take the document-tree path again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    // Banner under content, interstitial loaded, storage permission asked, image_layout dialog.
    @Test
    public void openingShowsAdsPermissionAndFolderDialog() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is checked as the last child of the content frame, so it sits after the
        // inflated layout.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof MaxAdView);
        assertTrue(activity.interstitialAd.isReady());
        // The last permission request must hold exactly WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(dialog.isShowing());
        // The dialog's own layout is the first child of its content frame, and that layout's
        // second child holds the folder-access message.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.folder_access_message), ((TextView) root.getChildAt(1)).getText().toString());
    }

    // Picker, unlock by copy, region reset, flag path, launch, remove.
    @Test
    public void unlockRelockLaunchAndRemove() throws Exception {
        // The package is installed and a 300-byte save exists before open(), so the first click
        // finds the game but no folder grant.
        install();
        File sav = saveGame();
        open();
        // Without a persisted grant, the launch button opens the folder picker instead of copying.
        click(R.id.launch);
        ShadowActivity.IntentForResult picker = forResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(2, picker.requestCode);
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        assertEquals(TREE.getAuthority(), initial.getAuthority());
        // The picker starts at the save folder itself; replacing ":/" with ":" lets the id compare
        // equal whether or not a slash follows the volume colon.
        assertEquals("primary:" + REL, DocumentsContract.getDocumentId(initial).replace(":/", ":"));
        // startActivityForResult also records the intent as a plain start, so the same picker
        // intent is next in that queue too.
        assertEquals(picker.intent, started());

        // With the grant taken directly, the next launch click copies instead of asking again.
        grant();
        click(R.id.launch);
        awaitTask();
        // The 300 zero bytes are replaced by the asset's bytes, which shows the copy wrote through
        // the tree.
        assertArrayEquals(asset("Active.sav"), Files.readAllBytes(sav.toPath()));
        assertLabels("REMOVE 90 FPS", "LAUNCH GAME");
        // "gl" in the "check" preferences marks the 90 FPS unlock as applied.
        assertEquals("1", flag("gl"));

        // The radio button puts both labels back to their locked texts without clearing gl, as the
        // next unlock shows.
        click(R.id.radiobutton);
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        // A one-byte marker shows whether the next unlock copies again; it survives, so with gl
        // already "1" the unlock only restores the unlocked labels.
        Files.write(sav.toPath(), new byte[]{7});
        click(R.id.launch);
        awaitTask();
        assertLabels("REMOVE 90 FPS", "LAUNCH GAME");
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(sav.toPath()));

        // After the unlock the ipad button reads LAUNCH GAME and starts the game's own launcher
        // activity.
        click(R.id.ipad);
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(GAME).getComponent(),
                started().getComponent());
        // Deleting the package makes getLaunchIntentForPackage return null, so the same click
        // starts nothing and shows a toast instead.
        shadowOf(context.getPackageManager()).deletePackage(GAME);
        click(R.id.ipad);
        assertNull(started());
        assertEquals("VERSION NOT FOUND ON YOUR DEVICE.", ShadowToast.getTextOfLatestToast());

        // Now labelled REMOVE 90 FPS, the button empties Active.sav while keeping the file, sets
        // gl to "0" and resets both labels.
        click(R.id.launch);
        assertTrue(sav.exists() && sav.length() == 0);
        assertEquals("0", flag("gl"));
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertEquals("90 FPS REMOVED", ShadowToast.getTextOfLatestToast());
    }

    // iPad asset copied, igl flag, flag path (IpadUnlockTask), remove iPad view.
    @Test
    public void ipadViewUnlockRelockAndRemove() throws Exception {
        install();
        File sav = saveGame();
        // grant() runs before open(), so the first ipad click goes straight to the copy.
        grant();
        open();
        click(R.id.ipad);
        awaitTask();
        // The iPad variant copies the asset under ipad/ and keeps its own flag, "igl", apart from
        // gl.
        assertArrayEquals(asset("ipad/Active.sav"), Files.readAllBytes(sav.toPath()));
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");
        assertEquals("1", flag("igl"));

        // After the labels are relocked, a second iPad unlock with igl set still shows a progress
        // dialog and ends with the unlocked labels.
        click(R.id.radiobutton);
        click(R.id.ipad);
        awaitTask();
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");

        // Now labelled REMOVE IPAD VIEW, the button empties the save, sets igl to "0" and resets
        // both labels.
        click(R.id.ipad);
        assertTrue(sav.exists() && sav.length() == 0);
        assertEquals("0", flag("igl"));
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertEquals("IPAD VIEW REMOVED", ShadowToast.getTextOfLatestToast());
    }

    // Unlock errors: no game gives a toast, no picker; no Active.sav reopens the picker.
    @Test
    public void unlockErrorPaths() throws Exception {
        open();
        // Without the package the launch click only shows a toast, with no picker and no task;
        // this text has no final period, unlike the launch-failure toast.
        click(R.id.launch);
        assertEquals("VERSION NOT FOUND ON YOUR DEVICE", ShadowToast.getTextOfLatestToast());
        assertNull(forResult());

        install();
        // Only the folder is made, with no Active.sav inside.
        new File(Environment.getExternalStorageDirectory(), REL).mkdirs();
        grant();
        click(R.id.launch);
        // With a grant, the click starts a background task instead of the picker; the picker
        // appears only after the task fails to find Active.sav.
        assertNull(forResult());
        awaitTask();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, forResult().intent.getAction());
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        // null means gl was never written, unlike the "0" that a removal leaves.
        assertNull(flag("gl"));
    }

    // A cancelled picker keeps nothing; a picked tree's grant is persisted.
    @Test
    public void folderPickerResultKeepsGrant() {
        install();
        open();
        click(R.id.launch);
        Intent picker = forResult().intent;
        // A cancelled result with no data must not take any persistable permission.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(context.getContentResolver().getPersistedUriPermissions().isEmpty());
        // An OK result carrying TREE is kept as a persisted read and write grant, the same one
        // grant() builds by hand in other tests.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        var grants = context.getContentResolver().getPersistedUriPermissions();
        assertEquals(1, grants.size());
        assertEquals(TREE, grants.get(0).getUri());
        assertTrue(grants.get(0).isReadPermission() && grants.get(0).isWritePermission());
        assertEquals("PERMISSION GRANTED. YOU CAN UNLOCK NOW", ShadowToast.getTextOfLatestToast());
    }

    // Link buttons open their addresses; boost opens the booster.
    @Test
    public void linkButtonsOpenAddresses() {
        open();
        // ids and urls pair by index, and several buttons share an address, so each pair is
        // checked by position.
        int[] ids = {R.id.followtxt, R.id.moretxt, R.id.subtxt, R.id.removetxt, R.id.moreapps, R.id.instagram,
                R.id.youtube, R.id.follow};
        String t = "https://t.me/example_", play = "https://play.google.com/store/apps/";
        String[] urls = {t + "channel", play + "dev?id=YOUR_DEVELOPER_ID", t + "reviews", t + "shop", t + "shop",
                t + "channel", t + "reviews", play + "details?id=com.belneria.fps"};
        // Each click must start one ACTION_VIEW intent with its address; started() pops it, so the
        // next pass sees only its own click.
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // boost starts MainActivity by an explicit component rather than a view intent.
        click(R.id.boost);
        assertEquals(new ComponentName(context, MainActivity.class),
                started().getComponent());
    }

    // Failed loads retry after 2 s, doubling, reset by a load; hidden/failed display reloads.
    @Test
    public void adCallbacksRetryAndReload() {
        open();
        // After showAd() the real interstitial still reports ready.
        activity.interstitialAd.showAd();
        assertTrue(activity.interstitialAd.isReady());
        int[] loads = {0};
        // The field is replaced by a subclass whose loadAd() only counts calls; the one-element
        // array lets the anonymous class change the counter.
        activity.interstitialAd = new MaxInterstitialAd("unit", activity) {
            @Override
            public void loadAd() {
                loads[0]++;
            }
        };
        // A display failure reloads at once, with no delay.
        activity.onAdDisplayFailed(null, null);
        assertEquals(1, loads[0]);
        // Consecutive failures wait 2000, 4000 and 8000 ms: idling one millisecond short gives no
        // load, and the last millisecond gives exactly one, so each delay is double the previous
        // one.
        for (long wait = 2000; wait <= 8000; wait *= 2) {
            loads[0] = 0;
            activity.onAdLoadFailed("unit", null);
            idleFor(wait - 1);
            assertEquals(0, loads[0]);
            idleFor(1);
            assertEquals(1, loads[0]);
        }
        // A successful load resets the backoff, so the next failure waits 2000 ms again instead of
        // 16000.
        activity.onAdLoaded(new MaxAd() {
        });
        loads[0] = 0;
        activity.onAdLoadFailed("unit", null);
        idleFor(2000);
        assertEquals(1, loads[0]);
    }

    // On Android 10 and below: unlock copies Active.sav by File and sets gl; flag path, remove.
    @Test
    public void legacyUnlock90FpsCopiesByFile() throws Exception {
        // legacy() switches to SDK 29, so the activity reads and writes the save by File path.
        File sav = legacy();
        // Only the folders up to Saved are made and SaveGames is absent, so the unlock has to
        // create it for the copy asserted below to land.
        assertTrue(sav.getParentFile().getParentFile().mkdirs());
        install();
        open();
        // On SDK 29 no folder-access dialog shows when the activity opens.
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.launch);
        awaitTask();
        assertArrayEquals(asset("Active.sav"), Files.readAllBytes(sav.toPath()));
        assertEquals("90 FPS UNLOCKED", ShadowToast.getTextOfLatestToast());
        // On this path the first unlock leaves the launch button reading LAUNCH GAME and the ipad
        // button unchanged, unlike the tree path.
        assertLabels("LAUNCH GAME", "IPAD VIEW + 90 FPS");
        assertEquals("1", flag("gl"));

        // Relocked and unlocked again with gl set, the labels switch to REMOVE 90 FPS and LAUNCH
        // GAME, as on the tree path.
        click(R.id.radiobutton);
        click(R.id.launch);
        awaitTask();
        assertLabels("REMOVE 90 FPS", "LAUNCH GAME");
        // REMOVE 90 FPS empties the file and sets gl to "0".
        click(R.id.launch);
        assertTrue(sav.exists() && sav.length() == 0);
        assertEquals("0", flag("gl"));
    }

    // On Android 10 and below: iPad unlock by File, flag path, launch, missing game, remove.
    @Test
    public void legacyIpadViewUnlockRelockLaunchAndRemove() throws Exception {
        File sav = legacy();
        assertTrue(sav.getParentFile().getParentFile().mkdirs());
        install();
        open();
        click(R.id.ipad);
        awaitTask();
        assertArrayEquals(asset("ipad/Active.sav"), Files.readAllBytes(sav.toPath()));
        assertEquals("IPAD VIEW UNLOCKED", ShadowToast.getTextOfLatestToast());
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");
        assertEquals("1", flag("igl"));

        click(R.id.radiobutton);
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        // The marker byte works as in the tree test: with igl set, the second iPad unlock leaves
        // it in place.
        Files.write(sav.toPath(), new byte[]{7});
        click(R.id.ipad);
        awaitTask();
        assertLabels("LAUNCH GAME", "REMOVE IPAD VIEW");
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(sav.toPath()));

        // After the iPad unlock the launch button reads LAUNCH GAME and starts the game.
        click(R.id.launch);
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(GAME).getComponent(),
                started().getComponent());
        shadowOf(context.getPackageManager()).deletePackage(GAME);
        click(R.id.launch);
        assertNull(started());
        assertEquals("VERSION NOT FOUND ON YOUR DEVICE.", ShadowToast.getTextOfLatestToast());

        // REMOVE IPAD VIEW empties the file, sets igl to "0" and resets both labels.
        click(R.id.ipad);
        assertTrue(sav.exists() && sav.length() == 0);
        assertEquals("0", flag("igl"));
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertEquals("IPAD VIEW REMOVED", ShadowToast.getTextOfLatestToast());
    }

    // Unlock error path on Android 10 and below: without the game's folders the copy fails, labels stay.
    @Test
    public void legacyUnlockWithoutGameFoldersFails() throws Exception {
        File sav = legacy();
        // Neither the package nor any game folder exists; on SDK 29 the click still starts the
        // task, which fails with a toast and leaves no file behind.
        open();
        click(R.id.launch);
        awaitTask();
        assertEquals("PUBG Version not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(sav.exists());
        assertLabels("UNLOCK 90 FPS", "IPAD VIEW + 90 FPS");
        assertNull(flag("gl"));
    }

    /** Sets Build.VERSION.SDK_INT to 29 for this test alone; returns the File path's Active.sav. */
    private static File legacy() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // This is the same Active.sav that saveGame() writes; the caller decides which folders
        // exist.
        return new File(Environment.getExternalStorageDirectory(), REL + "/Active.sav");
    }

    private void open() {
        // setup() takes the activity through resume, so everything opening does has already run.
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Opening records an intent in both queues; popping the head of each here leaves later
        // started() and forResult() calls with only what the test's clicks start.
        assertNotNull(forResult());
        assertNotNull(started());
    }

    private Intent started() {
        // Pops the next plain start, or returns null when none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ShadowActivity.IntentForResult forResult() {
        // Pops the next start made with a request code, or returns null when none remain.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here; idling then runs what the click posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grant() {
        // Takes the read and write grant a picker result would, straight on the resolver, so the
        // activity finds a persisted grant for TREE.
        context.getContentResolver().takePersistableUriPermission(TREE,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private void assertLabels(String launch, String ipad) {
        assertEquals(launch, ((Button) activity.findViewById(R.id.launch)).getText().toString());
        assertEquals(ipad, ((Button) activity.findViewById(R.id.ipad)).getText().toString());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs only messages due within millis, which lets
        // the retry delays be measured to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void awaitTask() throws InterruptedException {
        // The latest dialog is the task's progress dialog, and it must be showing right after the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Short sleeps give the task real time, and idling between them runs what it posts to the
        // main looper; after 10 s the loop stops and the assert below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private void install() {
        // A PackageInfo alone is not enough: without the MAIN/LAUNCHER activity,
        // getLaunchIntentForPackage returns null and the game counts as missing.
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        assertNotNull(context.getPackageManager().getLaunchIntentForPackage(GAME));
    }

    private static File saveGame() throws Exception {
        // mkdirs must create the folder, so no earlier step in the test may have made it.
        File sav = new File(Environment.getExternalStorageDirectory(), REL + "/Active.sav");
        assertTrue(sav.getParentFile().mkdirs());
        // 300 zero bytes, so a copy shows as changed content and a removal shows as length 0.
        Files.write(sav.toPath(), new byte[300]);
        return sav;
    }

    private byte[] asset(String name) throws Exception {
        // Reads an asset file whole, so the source the unlock copies can be compared byte for
        // byte.
        try (InputStream in = context.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private String flag(String key) {
        // Flags live in the "check" preferences; null means the key was never written.
        return context.getSharedPreferences("check", Context.MODE_PRIVATE).getString(key, null);
    }
}
