/*
 * Shows the stored modes in a vertical list and lets the user add or edit one through
 * AddAndUpdateModeActivity. onCreate wires the views and ModeSqlite, then loadData seeds three
 * default modes when the table is empty and builds a fresh adapter from getAllMode. The add button
 * here and a row tap in ModeAdapter both start the editor for a result with
 * EventKeys.REQUEST_CODE. onActivityResult copies the returned extras into mMode through
 * dataIntent, writes it to the database and calls loadData again so the list shows the change.
 */
package com.belneria.fps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.adapters.ModeAdapter;
import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.modules.ArrayImage;
import com.belneria.fps.modules.EventKeys;
import com.belneria.fps.modules.Mode;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class ModeActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerMode;
    ArrayList<Mode> arrMode = new ArrayList<>();
    ModeAdapter mAdapter;
    RelativeLayout rlAddMode;
    /**
     * iCountMode holds the row count read at the start of loadData; only a count of zero triggers
     * seeding.
     */
    int iCountMode, iPosition;
    ModeSqlite mModeSqlite;
    /**
     * The Mode that dataIntent fills, either the one sent back for an update or a new one for an
     * add; it must be assigned before dataIntent runs.
     */
    Mode mMode;

    String sSendView, sTitle, sMobidata, sBluetooth, sBrighymess, sRotation, sBackup, sSound, sName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        // init must run first, since loadData sets the adapter on recyclerMode and reads through
        // mModeSqlite, both assigned in init.
        init();
        loadData();
    }

    private void init() {
        recyclerMode = findViewById(R.id.recyclerMode);

        rlAddMode = findViewById(R.id.rlAddMode);
        mModeSqlite = new ModeSqlite(this);
        rlAddMode.setOnClickListener(this);
    }

    private void loadData() {

        iCountMode = mModeSqlite.getModeCount();

        // Seeding depends only on the count, so if every mode has been deleted, the three defaults
        // come back the next time loadData runs.
        if (iCountMode == 0) {
            mModeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_long_play), getResources().getString(R.string.title_long_play), 2, "mobidata_on", "bluetooth_off", "50%", "rotation_on", "backup_off", getResources().getString(R.string.title_off)));
            mModeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_power_play), getResources().getString(R.string.title_power_play), 3, "mobidata_on", "bluetooth_off", "100%", "rotation_on", "backup_on", getResources().getString(R.string.title_on)));
            mModeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_offline_play), getResources().getString(R.string.title_offline_play), 6, "mobidata_off", "bluetooth_off", "100%", "rotation_on", "backup_off", getResources().getString(R.string.title_on)));
        }
        // A new list and a new adapter are built on each call instead of notifying the old
        // adapter, which is how updates and adds become visible.
        arrMode = mModeSqlite.getAllMode();
        // ModeAdapter casts this context to ModeActivity and AppCompatActivity, so the activity
        // itself must be passed, not the application context.
        mAdapter = new ModeAdapter(ModeActivity.this, arrMode, ArrayImage.iImageSelect);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMode.setLayoutManager(linearLayoutManager);
        recyclerMode.setAdapter(mAdapter);
    }

    /**
     * Starts the editor with defaults for a new mode; "positon" is sent as the numeric string "0"
     * because dataIntent parses it with Integer.parseInt.
     */
    private void addMode() {
        Intent intent = new Intent(getApplicationContext(), AddAndUpdateModeActivity.class);
        intent.putExtra("send_view", "add");
        intent.putExtra("title", getResources().getString(R.string.title_custom_model));
        intent.putExtra("positon", "0");
        intent.putExtra("mobidata", "mobidata_off");
        intent.putExtra("bluetooth", "bluetooth_off");
        intent.putExtra("brighy", "50%");
        intent.putExtra("rotation", "rotation_off");
        intent.putExtra("auto_back_up", "backup_off");
         intent.putExtra("sound", getResources().getString(R.string.title_off));
        // Uses the same static helper as ModeAdapter row taps, so both arrive in onActivityResult
        // with the same request code.
        logAndStartActivityForResult(this, intent, EventKeys.REQUEST_CODE);
    }

    // Logs the call and skips it when there is no intent
    public static void logAndStartActivityForResult(ModeActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Ltq/tech/Fps/ModeActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only REQUEST_CODE with RESULT_OK. A "send_view" of "update" overwrites the Mode
        // serialized under "id"; any other value adds a new Mode.
        if (requestCode == EventKeys.REQUEST_CODE && resultCode == RESULT_OK) {
            sSendView = data.getStringExtra("send_view");
            // The editor must return a "send_view" extra, since equals is called on it directly.
            if (sSendView.equals("update")) {
                mMode = (Mode) data.getSerializableExtra("id");
                dataIntent(data);
                mModeSqlite.updateMode(mMode);
                loadData();
            } else {
                mMode = new Mode();
                dataIntent(data);
                mModeSqlite.addMode(mMode);
                loadData();
            }

        }
    }

    /**
     * Copies nine extras into mMode. "positon" must be a decimal string or Integer.parseInt throws
     * NumberFormatException; "3" gives iPosition 3, which ModeAdapter then uses as an index into
     * its icon array.
     */
    private void dataIntent(Intent data) {
        mMode.sNameMode = data.getStringExtra("name_mode");
        mMode.sTitle = data.getStringExtra("title");
        mMode.iPosition = Integer.parseInt(data.getStringExtra("positon"));
        mMode.sMobidata = data.getStringExtra("mobidata");
        mMode.sBluetooth = data.getStringExtra("bluetooth");
        mMode.sBrighy = data.getStringExtra("brighy");
        mMode.sRotation = data.getStringExtra("rotation");
        mMode.sAutoBackUp = data.getStringExtra("auto_back_up");
        mMode.sSound = data.getStringExtra("sound");
    }

    @Override
    public void onClick(View v) {
        // init registers this listener only on rlAddMode; the imgBackMode branch runs only if that
        // view is also given this listener.
        switch (v.getId()) {
            case R.id.imgBackMode:
                onBackPressed();
                break;
            case R.id.rlAddMode:
                addMode();
                break;
        }
    }
}
