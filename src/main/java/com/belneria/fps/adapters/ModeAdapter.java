/*
 * Lists Mode rows with an icon from iconList, a name and a title; a tap opens
 * AddAndUpdateModeActivity filled in with that mode, and a long press asks to delete it. Editing
 * starts through ModeActivity.logAndStartActivityForResult, so mContext must be a ModeActivity. A
 * long press saves the mode's name and position, shows DeleteModeDialog and sets this adapter as
 * its listener. OnOkDeleteModeDialogClicked then deletes by that name in ModeSqlite and removes
 * the same index from arrMode, which is the list object ModeActivity passed in.
 */
package com.belneria.fps.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belneria.fps.AddAndUpdateModeActivity;
import com.belneria.fps.ModeActivity;
import com.belneria.fps.R;
import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.dialog.DeleteModeDialog;
import com.belneria.fps.modules.EventKeys;
import com.belneria.fps.modules.Mode;

import java.util.ArrayList;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.RecyclerViewHolder> implements View.OnClickListener, DeleteModeDialog.OnClickListenerDeleteModeDialog {
    Context mContext;
    ArrayList<Mode> arrMode;
    /**
     * Holds the last mode bound; the click handlers read arrMode by position again instead of
     * relying on it.
     */
    Mode mMode;
    private int[] iconList;
    /**
     * The name and position are set by a long press and read when the dialog's OK is pressed, so
     * they always refer to the last row that was long-pressed.
     */
    private String mNameModeDelete;
    private int mPositionModeDelete;

    public ModeAdapter(Context mContext, ArrayList<Mode> arrMode, int[] iconList) {
        this.mContext = mContext;
        this.arrMode = arrMode;
        this.iconList = iconList;
    }

    @Override
    public void OnOkDeleteModeDialogClicked() {
        ModeSqlite modeSqlite = new ModeSqlite(mContext);
        modeSqlite.deleteModeSql(mNameModeDelete);

        // Removes the item from the list ModeActivity also holds, so both see the deletion without
        // a reload.
        arrMode.remove(mPositionModeDelete);
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return arrMode.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, final int position) {
        mMode = arrMode.get(position);

        // iPosition indexes iconList and must lie between 0 and its length minus one; the default
        // modes use 2, 3 and 6, so iconList needs at least seven entries.
        Glide.with(mContext).asBitmap().load(iconList[mMode.iPosition]).into(viewHolder.imgModeSelect);
        viewHolder.txtNameMode.setText(mMode.sNameMode);
        viewHolder.txtTitle.setText(mMode.sTitle);
        viewHolder.rlClickMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with the tapped mode; ModeActivity updates its row on the result.
                Mode mode = arrMode.get(position);
                Intent intent = new Intent(mContext, AddAndUpdateModeActivity.class);
                intent.putExtra(EventKeys.SEND_VIEW, EventKeys.UPDATE);
                intent.putExtra(EventKeys.ID, mode);
                intent.putExtra(EventKeys.NAMEMODE, mode.sNameMode);
                intent.putExtra(EventKeys.TITLE, mode.sTitle);
                // Sent as a decimal string, for example 3 becomes "3", because the returned
                // position is read back with Integer.parseInt.
                intent.putExtra(EventKeys.POSITION_IMAGE, "" + mode.iPosition);
                intent.putExtra(EventKeys.MOBIDATA, mode.sMobidata);
                intent.putExtra(EventKeys.BLUETOOTH, mode.sBluetooth);
                intent.putExtra(EventKeys.BRIGHY, mode.sBrighy);
                intent.putExtra(EventKeys.ROTATION, mode.sRotation);
                intent.putExtra(EventKeys.AUTO_BACK_UP, mode.sAutoBackUp);
                intent.putExtra(EventKeys.SOUND, mode.sSound);
                ModeActivity.logAndStartActivityForResult((ModeActivity) mContext,
                        intent, EventKeys.REQUEST_CODE);
            }
        });
        viewHolder.rlClickMode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mNameModeDelete = arrMode.get(position).sNameMode;
                mPositionModeDelete = position;
                DeleteModeDialog deleteModeDialog = new DeleteModeDialog();
                // The listener is set right after show; it has to be in place before OK can be
                // pressed, or the deletion never reaches this adapter.
                deleteModeDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                deleteModeDialog.setOnClickListenerDeleteModeDialog(ModeAdapter.this);
                // Consumed, so lifting the finger does not also open the editor.
                return true;
            }
        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mode, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgModeSelect;
        TextView txtNameMode, txtTitle;
        RelativeLayout rlClickMode;

        public RecyclerViewHolder(View view) {
            super(view);
            imgModeSelect = view.findViewById(R.id.imgModeSelect);
            txtNameMode = view.findViewById(R.id.txtNameMode);
            txtTitle = view.findViewById(R.id.txtTitleItemMode);
            rlClickMode = view.findViewById(R.id.rlClickModeItem);
        }
    }
}
