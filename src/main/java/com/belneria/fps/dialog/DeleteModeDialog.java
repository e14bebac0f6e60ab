/*
 * Shows a confirmation dialog for deleting a mode, built from dialog_delete_mode inside an
 * AlertDialog. Cancel just dismisses it. OK first notifies the listener registered through
 * setOnClickListenerDeleteModeDialog, then dismisses. The caller must register that listener
 * before OK can be pressed. onResume stretches the window to full width each time the dialog
 * resumes.
 */
package com.belneria.fps.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belneria.fps.R;

public class DeleteModeDialog extends DialogFragment {
    private TextView mTextViewOk, mTextViewCancel;
    /**
     * Null until the setter is called. It is not restored if the fragment is recreated, because
     * nothing here saves or reattaches it.
     */
    OnClickListenerDeleteModeDialog onClickListenerDeleteModeDialog;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout params from the XML are not applied. The
        // dialog window decides the final size.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_mode, null);
        mTextViewOk = view.findViewById(R.id.txtOkDeleteMode);
        mTextViewCancel = view.findViewById(R.id.txtCancelDeleteMode);

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller acts while the dialog still
                // exists. A null listener throws NullPointerException here, and the dialog then
                // stays open.
                onClickListenerDeleteModeDialog.OnOkDeleteModeDialogClicked();
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The width is set here because the dialog window exists by this point. MATCH_PARENT makes
        // it span the screen width, and the other window attributes keep their current values.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    public void setOnClickListenerDeleteModeDialog(OnClickListenerDeleteModeDialog onClickListenerDeleteModeDialog) {
        this.onClickListenerDeleteModeDialog = onClickListenerDeleteModeDialog;
    }
    public interface OnClickListenerDeleteModeDialog{
        void OnOkDeleteModeDialogClicked();
    }

}
