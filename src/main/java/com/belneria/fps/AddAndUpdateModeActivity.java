/*
 * Edits one mode's settings (a name, a selected image position, four on/off toggles, a brightness
 * text and a sound state) and hands them back to the caller as a result. onCreate runs init,
 * loadUI and loadIntentView in that order. init registers the listeners, loadUI obtains the image
 * adapter's iPositionImage2 callback, and loadIntentView uses that callback to preselect the image
 * and fills the widgets from the launching intent's extras. Switch changes, the adapter's
 * onPosition and the brightness dialog's onBrighymess update the fields and views. saveSettingMode
 * copies those fields back into the same intent under the same keys before closing.
 */
package com.belneria.fps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.adapters.ImageAdapter;
import com.belneria.fps.interfaces.Brighymess;
import com.belneria.fps.interfaces.iPositionImage;
import com.belneria.fps.interfaces.iPositionImage2;
import com.belneria.fps.modules.ArrayImage;
import com.belneria.fps.modules.Mode;
import com.belneria.fps.ui.DialogFragmentBottom;

/**
 * Acts as its own click, switch, image-position and brightness listener, so all the callbacks
 * below share the fields declared here.
 */
public class AddAndUpdateModeActivity extends AppCompatActivity implements View.OnClickListener, Brighymess, CompoundButton.OnCheckedChangeListener, iPositionImage {

    RecyclerView recycImage;
    RelativeLayout rlBrigymess, rlSound, rlSave;
    TextView txtPercentBrighymess;
    SwitchCompat stMobidata, stBluetooth, stRotation, stAutoBackUp;
    /**
     * Current sound state shown in txtOnandOff; it is compared with the title_off, title_on and
     * vibrate string resources to pick the next state.
     */
    String isCheckSound = "";
    String sSound;
    EditText edtName;
    TextView txtOnandOff;
    String sViewSend;
    String sTitle;
    int iPosition;
    iPositionImage2 mPositionImage2;

    /**
     * Toggle states are kept as the strings the intent carries, such as "mobidata_on" or
     * "mobidata_off", and onCheckedChanged rewrites them so saveSettingMode returns the user's
     * choice.
     */
    String sMobidata;
    String sBluetooth;
    String sBrighymess;
    String sRotation;
    String sBackup;
    String sName;

    Mode mMode;

    private void init() {
        recycImage = findViewById(R.id.recycImage);
        rlBrigymess = findViewById(R.id.rlBrigymess);
        rlSound = findViewById(R.id.rlSound);
        txtPercentBrighymess = findViewById(R.id.txtPercentBrigymess);
        txtOnandOff = findViewById(R.id.txtOnandOff);
        stMobidata = findViewById(R.id.stMobiData);
        stBluetooth = findViewById(R.id.stBluetooth);
        stRotation = findViewById(R.id.stRotation);
        stAutoBackUp = findViewById(R.id.stAuto);
        edtName = findViewById(R.id.edtName);
        rlSave = findViewById(R.id.rlSave);

        rlBrigymess.setOnClickListener(this);
        rlSound.setOnClickListener(this);
        rlSave.setOnClickListener(this);

        stMobidata.setOnCheckedChangeListener(this);
        stBluetooth.setOnCheckedChangeListener(this);
        stRotation.setOnCheckedChangeListener(this);
        stAutoBackUp.setOnCheckedChangeListener(this);

        // Starts the sound at off; loadIntentView later overwrites the label from the intent.
        isCheckSound = getResources().getString(R.string.title_off);
        txtOnandOff.setText(getResources().getString(R.string.title_off));

    }

    private void loadIntentView(){
        sViewSend =  getIntent().getStringExtra("send_view");
        sTitle = getIntent().getStringExtra("title");
        // The position arrives as a string under the key "positon"; Integer.parseInt throws
        // NumberFormatException if it is absent or not a decimal number, which aborts onCreate.
        iPosition = Integer.parseInt(getIntent().getStringExtra("positon"));

        sMobidata = getIntent().getStringExtra("mobidata");
        sBluetooth = getIntent().getStringExtra("bluetooth");
        sBrighymess = getIntent().getStringExtra("brighy");
        sRotation = getIntent().getStringExtra("rotation");
        sBackup = getIntent().getStringExtra("auto_back_up");
        sSound = getIntent().getStringExtra("sound");

        // The "update" branch also reads the Mode under "id" and the existing name; any other
        // value of send_view is handled as adding a mode. Both branches dereference every toggle
        // extra, so each one must be present.
        if(sViewSend.equals("update")){
            mMode = (Mode) getIntent().getSerializableExtra("id");

            sName = getIntent().getStringExtra("name_mode");
            // The runnable is queued and runs after the setText below, so the cursor lands after
            // the loaded text, e.g. at index 4 for "Work".
            edtName.post(new Runnable() {
                @Override
                public void run() {
                    edtName.setSelection(sName.length());
                }
            });
            edtName.setText(sName);

            // Needs mPositionImage2 from loadUI, which is why onCreate calls loadUI first; it
            // tells the adapter which image to show as selected.
            mPositionImage2.onPosition2(iPosition);

            // Only the exact on string checks a switch, and anything else unchecks it. The
            // listeners are already attached, so a change of checked state calls onCheckedChanged,
            // which writes the matching string back.
            if(sMobidata.equals("mobidata_on")){
                stMobidata.setChecked(true);
            }else {
                stMobidata.setChecked(false);
            }
            if(sBluetooth.equals("bluetooth_on")){
                stBluetooth.setChecked(true);
            }else {
                stBluetooth.setChecked(false);
            }
            txtPercentBrighymess.setText(sBrighymess);
            if(sRotation.equals("rotation_on")){
                stRotation.setChecked(true);
            }else {
                stRotation.setChecked(false);
            }
            if(sBackup.equals("backup_on")){
                stAutoBackUp.setChecked(true);
            }else {
                stAutoBackUp.setChecked(false);
            }
            txtOnandOff.setText(sSound);
            isCheckSound = sSound;
        }else {
            mPositionImage2.onPosition2(iPosition);
            if(sMobidata.equals("mobidata_on")){
                stMobidata.setChecked(true);
            }else {
                stMobidata.setChecked(false);
            }
            if(sBluetooth.equals("bluetooth_on")){
                stBluetooth.setChecked(true);
            }else {
                stBluetooth.setChecked(false);
            }
            txtPercentBrighymess.setText(sBrighymess);
            if(sRotation.equals("rotation_on")){
                stRotation.setChecked(true);
            }else {
                stRotation.setChecked(false);
            }
            if(sBackup.equals("backup_on")){
                stAutoBackUp.setChecked(true);
            }else {
                stAutoBackUp.setChecked(false);
            }
            txtOnandOff.setText(sSound);
        }
    }

    private void loadUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter reports taps through onPosition because this activity is registered as its
        // iPositionImage.
        ImageAdapter imageAdapter = new ImageAdapter(this, ArrayImage.iImageSelect);
        imageAdapter.setPositionImage(this);
        mPositionImage2 = imageAdapter.getPostion();
        recycImage.setLayoutManager(linearLayoutManager);
        recycImage.setAdapter(imageAdapter);
        recycImage.setItemAnimator(new DefaultItemAnimator());
    }

    private void saveSettingMode() {
        // Reuses the launching intent, so extras not overwritten here, such as the Mode under
        // "id", travel back unchanged.
        Intent intent = getIntent();
        sName = edtName.getText().toString();
        sSound = txtOnandOff.getText().toString();
        sBrighymess = txtPercentBrighymess.getText().toString();

        // An empty name is refused with a warning toast and the screen stays open; any non-empty
        // text, even spaces, is accepted.
        if(sName.length() != 0){
            intent.putExtra("send_view", sViewSend);
            intent.putExtra("name_mode", sName);
            intent.putExtra("title", sTitle);
            // Sent back as a string, matching how loadIntentView parses it.
            intent.putExtra("positon", "" + iPosition);

            intent.putExtra("mobidata", sMobidata);
            intent.putExtra("bluetooth", sBluetooth);
            intent.putExtra("brighy", sBrighymess);
            intent.putExtra("rotation", sRotation);
            intent.putExtra("auto_back_up", sBackup);
            intent.putExtra("sound", sSound);

            // The result is set before onBackPressed closes the activity so the caller receives
            // it.
            setResult(RESULT_OK, intent);
            onBackPressed();

        }else {
            Toast.makeText(this, getResources().getString(R.string.title_warning), Toast.LENGTH_SHORT).show();
        }

    }

    private void showBottomDialog() {
        DialogFragmentBottom bottom = new DialogFragmentBottom();
        bottom.show(getSupportFragmentManager(), "dialog_fragment_bottom");
        // Brightness chosen in the dialog comes back through onBrighymess, which only updates the
        // label; saveSettingMode later reads that label.
        bottom.setBrighymess(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgBackAdd:
                onBackPressed();
                break;

            case R.id.rlSound:
                // Cycles off → on → vibrate → off. The cycle advances from isCheckSound, which
                // init sets to off and an edited mode starts at its loaded sound.
                if (isCheckSound.equals(getResources().getString(R.string.title_off))) {
                    isCheckSound = getResources().getString(R.string.title_on);
                    txtOnandOff.setText(getResources().getString(R.string.title_on));
                } else if (isCheckSound.equals(getResources().getString(R.string.title_on))) {
                    isCheckSound = getResources().getString(R.string.vibrate);
                    txtOnandOff.setText(getResources().getString(R.string.vibrate));
                } else if (isCheckSound.equals(getResources().getString(R.string.vibrate))) {
                    isCheckSound = getResources().getString(R.string.title_off);
                    txtOnandOff.setText(getResources().getString(R.string.title_off));
                }
                break;

            case R.id.rlBrigymess:
                showBottomDialog();

                break;

            case R.id.rlSave:
                saveSettingMode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mode);
        init();
        loadUI();
        loadIntentView();
    }

    @Override
    public void onPosition(int iPosition) {
        // Called by the image adapter when an image is picked; saveSettingMode returns this value
        // under "positon".
        this.iPosition = iPosition;
    }

    @Override
    public void onBrighymess(String brightness) {
        txtPercentBrighymess.setText(brightness);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.stMobiData:
                if(b){
                    sMobidata = "mobidata_on";
                    stMobidata.setChecked(true);
                }else {
                    sMobidata = "mobidata_off";
                    stMobidata.setChecked(false);
                }
                break;

            case R.id.stBluetooth:
                if(b){
                    sBluetooth = "bluetooth_on";
                    stBluetooth.setChecked(true);
                }else {
                    sBluetooth = "bluetooth_off";
                    stBluetooth.setChecked(false);
                }

                break;

            case R.id.stRotation:
                if(b){
                    sRotation = "rotation_on";
                    stRotation.setChecked(true);
                }else {
                    sRotation = "rotation_off";
                    stRotation.setChecked(false);
                }
                break;

            case R.id.stAuto:
                if(b){
                    sBackup = "backup_on";
                    stAutoBackUp.setChecked(true);
                }else {
                    sBackup = "backup_off";
                    stAutoBackUp.setChecked(false);
                }
                break;
        }
    }
}
