/*
 * Tests ModeActivity's list of saved modes and the AddAndUpdateModeActivity editor it opens,
 * checking both the rows on screen and what ModeSqlite holds. Each editor is started from the very
 * intent ModeActivity issued, and its result intent is fed back with receiveResult, so the add and
 * update paths run end to end within one test. row() scrolls a position into view before reading
 * it, and idle() advances the main looper 100 ms after each action so posted work and dialogs
 * settle. Each test starts from the three seeded modes.
 */
package com.belneria.fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.dialog.DeleteModeDialog;
import com.belneria.fps.modules.EventKeys;
import com.belneria.fps.modules.Mode;
import com.belneria.fps.ui.DialogFragmentBottom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // 100 ms of looper time lets posted UI work and dialog transitions run after each action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the activity to resume; the intent may be null, as it is for
        // ModeActivity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static View row(Activity activity, int recycler, int position, int id) {
        RecyclerView list = activity.findViewById(recycler);
        // A view holder exists only for laid-out rows, so the list is scrolled and idled first;
        // otherwise findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static List<String> shown(ModeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerMode);
        List<String> names = new ArrayList<>();
        // Reads every row's name in adapter order, scrolling to each one through row().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(activity, R.id.recyclerMode, i, R.id.txtNameMode)).getText().toString());
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // Names come in the order getAllMode returns them, to be compared with the order on
        // screen.
        for (Mode mode : new ModeSqlite(app).getAllMode()) {
            names.add(mode.sNameMode);
        }
        return names;
    }

    private static Dialog dialog(AppCompatActivity activity, Class<?> type) {
        // Returns the Dialog of the first attached fragment of the given type, or null when there
        // is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean on(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    // A press held past the long-press timeout, then lifted: the dialog opens and the editor does not.
    private Dialog longPress(ModeActivity activity, int position) {
        View item = row(activity, R.id.recyclerMode, position, R.id.rlClickModeItem);
        // Down at (1,1), then two seconds of looper time, past the long-press timeout, before the
        // up event at 2000 ms; an up after a long press does not count as a click.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // No editor was started, so the long press took the whole gesture.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Dialog dialog = dialog(activity, DeleteModeDialog.class);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // Modes listed; long press asks (and opens no editor), cancel keeps and OK deletes the mode.
    @Test
    public void longPressDeletesModeAfterConfirm() {
        ModeActivity activity = start(ModeActivity.class, null);
        // The three seeded modes, in list order.
        List<String> seeded = Arrays.asList(app.getString(R.string.title_name_long_play),
                app.getString(R.string.title_name_power_play), app.getString(R.string.title_name_offline_play));
        assertEquals(seeded, shown(activity));
        // Cancel closes the dialog without deleting: the table and the list keep all three.
        longPress(activity, 1).findViewById(R.id.txtCancelDeleteMode).performClick();
        idle();
        assertEquals(seeded, stored());
        assertEquals(seeded, shown(activity));
        // A fresh long press opens a new dialog; OK deletes the middle mode from both the table
        // and the list.
        Dialog dialog = longPress(activity, 1);
        dialog.findViewById(R.id.txtOkDeleteMode).performClick();
        idle();
        assertFalse(dialog.isShowing());
        List<String> left = Arrays.asList(seeded.get(0), seeded.get(2));
        assertEquals(left, stored());
        assertEquals(left, shown(activity));
    }

    // Add a mode through the editor (name, icon, switches, sound, brightness) and back.
    @Test
    public void addModeThroughEditor() {
        ModeActivity modes = start(ModeActivity.class, null);
        click(modes, R.id.rlAddMode);
        IntentForResult request = shadowOf(modes).getNextStartedActivityForResult();
        // The add button opens the editor for result with "send_view" set to "add", which makes
        // the save a new row.
        assertEquals(EventKeys.REQUEST_CODE, request.requestCode);
        assertEquals(AddAndUpdateModeActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("add", request.intent.getStringExtra("send_view"));
        AddAndUpdateModeActivity editor = start(AddAndUpdateModeActivity.class, request.intent);
        ((EditText) editor.findViewById(R.id.edtName)).setText("Night");
        // Picks the icon at position 2, which comes back as the "positon" extra "2" and is stored
        // as iPosition.
        row(editor, R.id.recycImage, 2, R.id.rlView).performClick();
        // Each click toggles a switch; bluetooth stays at its default, off.
        click(editor, R.id.stMobiData);
        click(editor, R.id.stRotation);
        assertTrue(on(editor, R.id.stMobiData) && on(editor, R.id.stRotation) && !on(editor, R.id.stBluetooth));
        // Each click on the sound row steps On, Vibrate, Off and back to On, so four clicks on a
        // new mode end on On.
        int[] cycle = {R.string.title_on, R.string.vibrate, R.string.title_off, R.string.title_on};
        for (int label : cycle) {
            click(editor, R.id.rlSound);
            assertEquals(app.getString(label), text(editor, R.id.txtOnandOff));
        }
        // The brightness row opens a bottom sheet; choosing 100% writes the label and dismisses
        // the sheet.
        click(editor, R.id.rlBrigymess);
        Dialog sheet = dialog(editor, DialogFragmentBottom.class);
        sheet.findViewById(R.id.txt100percent).performClick();
        idle();
        assertEquals("100%", text(editor, R.id.txtPercentBrigymess));
        assertFalse(sheet.isShowing());
        // Saving with a name sets RESULT_OK and finishes the editor.
        click(editor, R.id.rlSave);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("Night", result.getStringExtra("name_mode"));
        assertEquals("2", result.getStringExtra("positon"));
        // The result reaches ModeActivity as the editor's return; the new mode is appended as the
        // fourth row.
        shadowOf(modes).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(4, shown(modes).size());
        assertEquals("Night", shown(modes).get(3));
        Mode added = new ModeSqlite(app).getAllMode().get(3);
        // Switch states are stored as "_on"/"_off" strings, and sound as the label shown last.
        assertEquals(Arrays.asList("Night", "2", "mobidata_on", "bluetooth_off", "100%", "rotation_on", "backup_off",
                app.getString(R.string.title_on)), values(added));
    }

    private static List<String> values(Mode m) {
        // Flattens the checked fields into strings in one fixed order, the same order as the
        // extras compared in tapEditsModeInPlace.
        return Arrays.asList(m.sNameMode, "" + m.iPosition, m.sMobidata, m.sBluetooth, m.sBrighy, m.sRotation,
                m.sAutoBackUp, m.sSound);
    }

    // An empty name gives the title_warning toast and no result.
    @Test
    public void emptyNameWarnsAndStays() {
        ModeActivity modes = start(ModeActivity.class, null);
        click(modes, R.id.rlAddMode);
        AddAndUpdateModeActivity editor = start(AddAndUpdateModeActivity.class,
                shadowOf(modes).getNextStartedActivityForResult().intent);
        // The name field is empty because nothing was typed.
        click(editor, R.id.rlSave);
        assertEquals(app.getString(R.string.title_warning), ShadowToast.getTextOfLatestToast());
        // No result was ever set, so the code keeps its RESULT_CANCELED default and the editor
        // stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertFalse(editor.isFinishing());
    }

    // Tapping a mode opens the editor with its values, the sound cycle going on from the shown
    // sound; saving updates that row.
    @Test
    public void tapEditsModeInPlace() {
        ModeActivity modes = start(ModeActivity.class, null);
        // The second seeded mode, read before any change so its id and values can be compared
        // after the update.
        Mode power = new ModeSqlite(app).getAllMode().get(1);
        row(modes, R.id.recyclerMode, 1, R.id.rlClickModeItem).performClick();
        IntentForResult request = shadowOf(modes).getNextStartedActivityForResult();
        assertEquals(EventKeys.REQUEST_CODE, request.requestCode);
        Intent sent = request.intent;
        assertEquals(AddAndUpdateModeActivity.class.getName(), sent.getComponent().getClassName());
        // A tap opens the editor in update mode; it carries the whole Mode as a serializable extra
        // and each field as its own string extra.
        assertEquals(EventKeys.UPDATE, sent.getStringExtra(EventKeys.SEND_VIEW));
        assertEquals(power.sId, ((Mode) sent.getSerializableExtra(EventKeys.ID)).sId);
        assertEquals(values(power), Arrays.asList(sent.getStringExtra(EventKeys.NAMEMODE),
                sent.getStringExtra(EventKeys.POSITION_IMAGE), sent.getStringExtra(EventKeys.MOBIDATA),
                sent.getStringExtra(EventKeys.BLUETOOTH), sent.getStringExtra(EventKeys.BRIGHY),
                sent.getStringExtra(EventKeys.ROTATION), sent.getStringExtra(EventKeys.AUTO_BACK_UP),
                sent.getStringExtra(EventKeys.SOUND)));
        // The editor fills its views from those extras; the seeded mode has mobile data, rotation
        // and stAuto on and bluetooth off.
        AddAndUpdateModeActivity editor = start(AddAndUpdateModeActivity.class, sent);
        assertEquals(power.sNameMode, text(editor, R.id.edtName));
        assertTrue(on(editor, R.id.stMobiData) && !on(editor, R.id.stBluetooth));
        assertTrue(on(editor, R.id.stRotation) && on(editor, R.id.stAuto));
        assertEquals(power.sBrighy, text(editor, R.id.txtPercentBrigymess));
        assertEquals(power.sSound, text(editor, R.id.txtOnandOff));
        // The first click gives Vibrate, so the cycle continues from the loaded sound instead of
        // restarting at a default.
        click(editor, R.id.rlSound);
        assertEquals(app.getString(R.string.vibrate), text(editor, R.id.txtOnandOff));
        ((EditText) editor.findViewById(R.id.edtName)).setText("Renamed");
        click(editor, R.id.rlSave);
        // Fed back with the request intent, the result updates row 1 in place: the count stays 3
        // and the id is kept.
        shadowOf(modes).receiveResult(sent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();
        List<Mode> all = new ModeSqlite(app).getAllMode();
        assertEquals(3, all.size());
        assertEquals(power.sId, all.get(1).sId);
        // Only the name and the sound changed; every other stored value matches the seeded row.
        power.sNameMode = "Renamed";
        power.sSound = app.getString(R.string.vibrate);
        assertEquals(values(power), values(all.get(1)));
        assertEquals("Renamed", shown(modes).get(1));
        // The sound cycle goes on from the loaded "Vibrate".
        row(modes, R.id.recyclerMode, 1, R.id.rlClickModeItem).performClick();
        editor = start(AddAndUpdateModeActivity.class, shadowOf(modes).getNextStartedActivityForResult().intent);
        assertEquals(power.sSound, text(editor, R.id.txtOnandOff));
        click(editor, R.id.rlSound);
        assertEquals(app.getString(R.string.title_off), text(editor, R.id.txtOnandOff));
    }
}
