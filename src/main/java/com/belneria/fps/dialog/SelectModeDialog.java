/*
 * Lets the user pick one mode from a list and confirm it. onCreateDialog loads every mode from
 * ModeSqlite into a RecyclerView through SelectModeFromDialogAdapter, which reports row taps back
 * to OnSelectModeFromDialogAdapterClicked. That callback stores the chosen mode. Pressing Apply
 * passes the stored mode to the registered listener and closes the dialog. Apply has no effect
 * until a row has been chosen, and the listener must be set beforehand.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.R;
import com.belneria.fps.adapters.SelectModeFromDialogAdapter;
import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.modules.ArrayImage;
import com.belneria.fps.modules.Mode;

import java.util.ArrayList;
import java.util.List;

public class SelectModeDialog extends DialogFragment implements View.OnClickListener, SelectModeFromDialogAdapter.OnClickListenerSelectModeFromDialogAdapter {
    private RecyclerView rcvSelectMode;
    private SelectModeFromDialogAdapter selectModeFromDialogAdapter;
    /**
     * Starts empty and is replaced by the database result in onCreateDialog. The adapter receives
     * that loaded list.
     */
    private List<Mode> modes = new ArrayList<>();

    private TextView mTextViewApply;
    private OnClickListenerSelectModeDialog onClickListenerSelectModeDialog;
    /**
     * The most recent row choice. It is null until the adapter reports a tap, and each later tap
     * replaces it.
     */
    private Mode mMode;
    ModeSqlite mModeSqlite;

    @Override
    public void OnSelectModeFromDialogAdapterClicked(Mode mMode) {
        // Only records the choice. Nothing is sent to the listener until Apply is pressed.
        this.mMode = mMode;
    }

    @Override
    public void onClick(View v) {

        // This fragment is registered only on the Apply view, but the id check still guards
        // against other sources.
        if (v.getId() == R.id.txt_ApplyDialogSelectMode) {
            // With no selection, Apply is ignored and the dialog stays open.
            if (mMode != null) {
                // The listener is not null-checked. Pressing Apply after a selection but without a
                // registered listener throws NullPointerException.
                onClickListenerSelectModeDialog.OnSelectModeDialogClicked(mMode);
                dismiss();
            }
        }
    }

    public interface OnClickListenerSelectModeDialog {
        void OnSelectModeDialogClicked(Mode mode);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_mode, null);
        rcvSelectMode = view.findViewById(R.id.rcv_DialogSelectMode);
        mTextViewApply = view.findViewById(R.id.txt_ApplyDialogSelectMode);
        mTextViewApply.setOnClickListener(this);
        mModeSqlite = new ModeSqlite(getContext());
        // Reads all modes when the dialog is created. Rows added to the database afterwards do not
        // appear until the dialog is built again.
        modes = mModeSqlite.getAllMode();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvSelectMode.setLayoutManager(linearLayoutManager);
        selectModeFromDialogAdapter = new SelectModeFromDialogAdapter(getContext(), modes, ArrayImage.iImageSelect);
        rcvSelectMode.setAdapter(selectModeFromDialogAdapter);
        // The adapter's click listener is set right after it is attached. Row taps therefore reach
        // OnSelectModeFromDialogAdapterClicked and update mMode.
        selectModeFromDialogAdapter.setOnClickListenerSelectModeFromDialogAdapter(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Widens the window on every resume. Height and the other attributes are left unchanged.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }


    /**
     * Must be called before the user can press Apply with a selection.
     */
    public void setOnClickListenerSelectModeDialog(OnClickListenerSelectModeDialog onClickListenerSelectModeDialog) {
        this.onClickListenerSelectModeDialog = onClickListenerSelectModeDialog;
    }


}
