/*
 * Robolectric tests of the booster screen, MainActivity, and the screens it opens. Each test
 * installs fake apps into the shadow PackageManager, writes the chosen packages to the
 * "app_selected" preference, and builds MainActivity. It then drives taps and reads the grid back
 * as strings of label, mode name and checkbox mark. The database helpers confirm what was saved.
 * The more popup runs as a separate activity while the main activity is paused.
 */
package com.belneria.fps;

import static com.belneria.fps.R.id.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.databases.ListAppMainSqlite;
import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.dialog.SelectModeDialog;
import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.Mode;
import com.belneria.fps.shareperfencese.SharePerfense;
import com.belneria.fps.ui.PopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    /**
     * Lifecycle of the latest MainActivity built by startWith, used to pause and resume it around
     * popups and activity results.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void gridShowsChosenAppsOrHint() throws Exception {
        // With nothing in app_selected the grid is empty and the hint txtStrOne shows, even though
        // an app is installed.
        install("com.tencent.ig", "Global", 1000, false);
        MainActivity empty = startWith();
        assertTrue(shown(empty, txtStrOne));
        MainActivity main = startWith("com.beta", "Beta", "com.lite", "Lite");
        assertFalse(shown(main, txtStrOne));
        // Tiles of apps without a mode have an empty mode name, hence the trailing colon.
        assertEquals(asList("Beta:", "Lite:"), tiles(main));
        // Starting the main screen also fills the mode table, and three rows are expected.
        assertEquals(3, new ModeSqlite(app()).getModeCount());
    }

    @Test // a tile's icon keeps its rounded corners after the tile shrinks
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tileIconClipsToRoundedCornersAfterResize() throws Exception {
        // A solid red drawable makes every pixel inside the clip predictable.
        ImageView icon = tile(startWith("com.beta", "Beta"), "Beta").findViewById(imgIconAppMain);
        icon.setImageDrawable(new ColorDrawable(Color.RED));
        // Drawing at 96 first and then at 48 checks that the clip follows the new size, not the
        // first one.
        draw(icon, 96);
        Bitmap small = draw(icon, 48);
        // The centre of a 48-pixel tile lies inside any rounding, while the corner pixel (47, 47)
        // must be clipped away and stay transparent.
        assertEquals(Color.RED, small.getPixel(24, 24));
        assertEquals(Color.TRANSPARENT, small.getPixel(47, 47));
    }

    @Test // a chosen com.tencent.iglite is not com.tencent.ig; an APK above 2 GiB
    public void addApps() throws Exception {
        install("com.tencent.ig", "Global", 4000, false);
        // 2560 shifted left by 20 is 2560 MiB, past what a 32-bit int holds, and the add list must
        // still show it as 2560.00 MB.
        new RandomAccessFile(apk("com.tencent.ig"), "rw").setLength(2560L << 20);
        install("com.zeta", "Zeta", 9000, false);
        // A system app, which the add list must leave out.
        install("com.system", "System", 9500, true);
        // The chosen package is not installed, yet its tile still shows. An installed package's
        // name is a prefix of its name, and that installed package must still count as unchosen.
        MainActivity main = startWith("com.tencent.iglite", "Lite");
        assertEquals(asList("Lite:"), tiles(main));
        main.findViewById(imgBtnAdd).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // Stops the main activity the way a newly started activity covering it would.
        controller.pause().stop();
        AddApplicationActivity add = Robolectric.buildActivity(AddApplicationActivity.class, request).setup().get();
        RecyclerView list = listOf(add);
        // Only non-system apps are listed, and the already chosen package is not among them.
        assertEquals(asList("Global", "Zeta"), texts(list, txtNameGame));
        // Zeta's APK file is never written, so it shows as 0.00 MB.
        assertEquals(asList("2560.00 MB", "0.00 MB"), texts(list, txtSortApp));
        add.findViewById(rlSave).performClick();
        // Saving with nothing checked shows this toast instead of finishing.
        assertEquals(app().getString(R.string.toast_defauletselect), ShadowToast.getTextOfLatestToast());
        add.findViewById(rlSortApp).performClick();
        // Sorting by install time puts Zeta (9000) before Global (4000), newest first, and stores
        // the choice as "install".
        sortBy(rdTimeInstallation);
        assertEquals(asList("Zeta", "Global"), texts(list, txtNameGame));
        assertEquals("install", pref("load_text_sort"));
        // Clicking rows 0, 1, 0 checks Zeta, checks Global, then unchecks Zeta, which leaves only
        // Global checked.
        for (int position : new int[] {0, 1, 0}) {
            row(list, position).findViewById(cbCheckApp).performClick();
        }
        add.findViewById(rlSave).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The newly checked package is appended after the earlier choice, and each package is
        // followed by a semicolon.
        assertEquals("com.tencent.iglite;com.tencent.ig;", pref("app_selected"));
        // The result is delivered by hand because the two activities run under separate
        // controllers.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        controller.restart().resume();
        // The grid sorts by name, so Global comes before Lite.
        assertEquals(asList("Global:", "Lite:"), tiles(main));
        // The stored size keeps the large APK's full value.
        assertEquals("2560.00 MB", new ListAppMainSqlite(app()).getAllMyListAppMain().stream()
                .filter(info -> info.getsPackageName().equals("com.tencent.ig")).findFirst().get().getsSize());
    }

    @Test
    public void morePopup() throws Exception {
        MainActivity main = startWith("com.alpha", "Alpha", "com.zeta", "Zeta");
        // Select apps closes the popup and puts the grid into multi-select: the apply bar appears,
        // the add button hides, and every tile starts checked.
        assertTrue(popup(main, txtSelectApp).isFinishing());
        assertTrue(shown(main, llApplyView));
        assertFalse(shown(main, imgBtnAdd));
        assertEquals(asList("Alpha:[x]", "Zeta:[x]"), tiles(main));
        assertTrue(popup(main, txtSortApp).isFinishing());
        // The sort item opens the sort dialog, which holds the radio group.
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort.isShowing() && sort.findViewById(rdGroup) != null);
    }

    @Test
    public void sortGrid() throws Exception {
        // startWith gives Alpha install time 2000 and Zeta 4000, so newest first is Zeta, then
        // Alpha.
        MainActivity main = startWith("com.alpha", "Alpha", "com.zeta", "Zeta");
        popup(main, txtSortApp);
        sortBy(rdTimeInstallation);
        assertEquals(asList("Zeta:", "Alpha:"), tiles(main));
        assertEquals("install", pref("load_text_sort"));
        // A fresh MainActivity reads the stored sort back from the preference.
        main = startWith("com.alpha", "Alpha", "com.zeta", "Zeta");
        assertEquals(asList("Zeta:", "Alpha:"), tiles(main));
        popup(main, txtSortApp);
        sortBy(rdName);
        assertEquals(asList("Alpha:", "Zeta:"), tiles(main));
    }

    @Test // the grid keeps its sort on name, not the table's order
    public void applyModeToSelected() throws Exception {
        // Korean is stored first in app_selected, but the grid sorts by label, so Global shows
        // first.
        MainActivity main = startWith("com.pubg.krmobile", "Korean", "com.tencent.ig", "Global");
        popup(main, txtSelectApp);
        // Multi-select starts with every tile checked, and this tap unchecks Korean.
        tile(main, "Korean").performClick();
        assertEquals(asList("Global:[x]", "Korean:[ ]"), tiles(main));
        main.findViewById(llApply).performClick();
        idle();
        // The mode dialog is a fragment registered under the empty tag.
        Dialog dialog = ((SelectModeDialog) main.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        // Marks the second mode, which apply then gives to the checked apps only.
        row(dialog.findViewById(rcv_DialogSelectMode), 1).performClick();
        dialog.findViewById(txt_ApplyDialogSelectMode).performClick();
        assertFalse(dialog.isShowing());
        // Korean keeps mode id 0, and Global gets the sId of the second mode in id order.
        assertEquals(asList("com.pubg.krmobile=0", "com.tencent.ig=" + mode(1).sId), table());
        assertEquals(asList("Global:" + mode(1).sNameMode, "Korean:"), tiles(main));
    }

    @Test // multi-select ends with the delete; a later delete acts on its own selection alone
    public void deleteSelected() throws Exception {
        MainActivity main = startWith("com.alpha", "Alpha", "com.zeta", "Zeta");
        popup(main, txtSelectApp);
        // Unchecks Zeta, so delete removes only Alpha, which is still checked.
        tile(main, "Zeta").performClick();
        main.findViewById(llDelete).performClick();
        assertEquals(asList("Zeta:"), tiles(main));
        assertEquals(asList("com.zeta=0"), table());
        // Delete also drops the package from app_selected and ends multi-select.
        assertEquals("com.zeta;", pref("app_selected"));
        assertFalse(shown(main, llApplyView));
        // Puts Alpha back in the preference, and resuming makes the grid read it again.
        SharePerfense.setStr(app(), "app_selected", "com.zeta;com.alpha;");
        controller.pause().resume();
        // Outside multi-select a tap opens the mode list, and item 2 gives Alpha the third mode.
        tile(main, "Alpha").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        popup(main, txtSelectApp);
        // The new multi-select starts with both tiles checked again, so unchecking Alpha makes
        // delete act on Zeta alone.
        tile(main, "Alpha").performClick();
        main.findViewById(llDelete).performClick();
        assertEquals(asList("Alpha:" + mode(2).sNameMode), tiles(main));
        assertEquals(asList("com.alpha=" + mode(2).sId), table());
        popup(main, txtSelectApp);
        // With every tile checked, delete empties the grid, the table and the preference, and the
        // hint returns.
        main.findViewById(llDelete).performClick();
        assertTrue(shown(main, txtStrOne));
        assertEquals(asList(), table());
        assertEquals("", pref("app_selected"));
    }

    @Test
    public void modeFromTile() throws Exception {
        MainActivity main = startWith("com.pubg.krmobile", "Korean", "com.tencent.ig", "Global");
        // A tap outside multi-select sets a mode for that one app.
        tile(main, "Global").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(asList("com.pubg.krmobile=0", "com.tencent.ig=" + mode(2).sId), table());
        assertEquals(asList("Global:" + mode(2).sNameMode, "Korean:"), tiles(main));
    }

    /**
     * Lays the view out as a square of the given size and renders it into a new ARGB bitmap.
     */
    private static Bitmap draw(View view, int size) {
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs pending main-looper tasks so posted layout and dialog work finish before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a package with its label, install time, system flag and an APK path in the cache
     * dir. It also adds a launcher activity so the package resolves a launch intent.
     */
    private static void install(String pkg, String label, long installed, boolean system) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installed;
        ApplicationInfo app = info.applicationInfo = new ApplicationInfo();
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        app.publicSourceDir = apk(pkg).getPath();
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        // Fails early if the shadow PackageManager cannot resolve a launch intent for the package.
        assertNotNull(pm.getLaunchIntentForPackage(pkg));
    }

    private static File apk(String pkg) {
        return new File(app().getCacheDir(), pkg + ".apk");
    }

    private static String pref(String key) {
        return SharePerfense.getStr(app(), key, null);
    }

    private static Mode mode(int row) {
        return new ModeSqlite(app()).getAllMode().get(row);
    }

    /**
     * Arguments alternate package and label. Each pair is installed with install time 1000 × (i +
     * 2), giving 2000, 4000 and so on. The packages are written in order to app_selected before
     * the activity starts.
     */
    private MainActivity startWith(String... apps) throws Exception {
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < apps.length; i += 2) {
            install(apps[i], apps[i + 1], 1000L * (i + 2), false);
            chosen.append(apps[i]).append(';');
        }
        SharePerfense.setStr(app(), "app_selected", chosen.toString());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Opens the more popup from imgMore and runs PopupActivity separately while the main activity
     * is paused. After the item is clicked, the main activity is resumed and idled so it can act
     * on the choice.
     */
    private PopupActivity popup(MainActivity main, int item) {
        main.findViewById(imgMore).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), next.getComponent().getClassName());
        controller.pause();
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, next).setup().get();
        popup.findViewById(item).performClick();
        controller.resume();
        idle();
        return popup;
    }

    /**
     * Takes the newest dialog, so the sort dialog must be the last one shown.
     */
    private static void sortBy(int radio) {
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(radio).performClick();
        sort.findViewById(txtOkSort).performClick();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<String> table() {
        List<String> rows = new ArrayList<>();
        for (AppInfo info : new ListAppMainSqlite(app()).getAllMyListAppMain()) {
            rows.add(info.getsPackageName() + "=" + info.getsIdMode());
        }
        // Sorting makes the comparison independent of the table's row order.
        rows.sort(null);
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // getChildAt counts laid-out children, so positions match adapter positions only while
        // every row is on screen.
        return list.getChildAt(position);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View tile(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(recyclerApp);
        // A label that is not found gives index -1, and getChildAt then returns null.
        return row(grid, texts(grid, txtNameAppMain).indexOf(name));
    }

    private static List<String> tiles(MainActivity main) {
        RecyclerView grid = main.findViewById(recyclerApp);
        List<String> tiles = texts(grid, txtNameAppMain);
        for (int i = 0; i < tiles.size(); i++) {
            CheckBox box = grid.getChildAt(i).findViewById(cbSelectAppMain);
            // Adds "[x]" for a checked box, "[ ]" for an unchecked one, and nothing when the box
            // is hidden outside multi-select.
            tiles.set(i, tiles.get(i) + ":" + ((TextView) grid.getChildAt(i).findViewById(txtModeAppMain)).getText()
                    + (box.getVisibility() != View.VISIBLE ? "" : box.isChecked() ? "[x]" : "[ ]"));
        }
        return tiles;
    }

    private static RecyclerView listOf(AddApplicationActivity add) throws InterruptedException {
        RecyclerView list = add.findViewById(recycApps);
        // Waits for the list's adapter by polling up to 500 times, 20 ms apart (about ten
        // seconds), idling the looper between tries.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return list;
    }
}
