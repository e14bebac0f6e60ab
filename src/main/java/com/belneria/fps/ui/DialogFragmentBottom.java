/*
 * Bottom-anchored dialog offering three choices (50%, 100% and an auto string) and a cancel
 * button. A tap on a choice passes its text to the registered Brighymess listener and then closes
 * the dialog. The host must call setBrighymess before any choice is tapped, because onClick calls
 * the listener with no null check. The dialog is an AlertDialog built around the inflated layout.
 */
package com.belneria.fps.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belneria.fps.R;
import com.belneria.fps.interfaces.Brighymess;
import com.belneria.fps.modules.EventKeys;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogFragmentBottom extends BottomSheetDialogFragment implements View.OnClickListener {
    TextView txt50percent;
    TextView txt100percent;
    TextView txtAuto;
    TextView txtCancel;
    Brighymess mBrighymess;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent because setView makes the dialog its parent.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_brighyness, null);
        init(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BackgroundDialog);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog is set by now, so the window is moved to the bottom edge and widened to full
        // width each time the fragment resumes.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // set width
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    private void init(View view) {
        txt50percent = view.findViewById(R.id.txt50percent);
        txt100percent = view.findViewById(R.id.txt100percent);
        txtAuto = view.findViewById(R.id.txtAuto);
        txtCancel = view.findViewById(R.id.txtCancelBrighy);
        txt50percent.setOnClickListener(this);
        txt100percent.setOnClickListener(this);
        txtAuto.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt50percent:
                mBrighymess.onBrighymess(EventKeys.PERCENT_50);
                hide();
                break;
            case R.id.txt100percent:
                mBrighymess.onBrighymess(EventKeys.PERCENT_100);
                hide();
                break;
            case R.id.txtAuto:
                // The auto choice sends a localized string resource rather than a fixed constant,
                // so listeners must compare against that same resource.
                mBrighymess.onBrighymess(getContext().getResources().getString(R.string.title_auto_brigh));
                hide();
                break;
            case R.id.txtCancelBrighy:
                hide();
                break;
        }
    }

    /**
     * The listener is held only in a field, so a recreated fragment has none until this is called
     * again.
     */
    public void setBrighymess(Brighymess eventBrighy) {
        mBrighymess = eventBrighy;
    }

    private void hide() {
        dismiss();
    }
}
