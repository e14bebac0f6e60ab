/*
 * Lists every Mode as a row with its icon and name, and lets one row at a time be marked. A tap
 * stores the row's position in iSelected and redraws all rows, so only that row shows the check
 * image. It then passes the row's Mode to the listener, which must be set before the first tap.
 */
package com.belneria.fps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.R;
import com.belneria.fps.modules.Mode;

import java.util.List;

/**
 * The rows of SelectModeDialog: each mode's icon and name; the tapped row is marked and reported.
 */
public class SelectModeFromDialogAdapter extends RecyclerView.Adapter<SelectModeFromDialogAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<Mode> modes;
    private int[] iconList;
    /**
     * Adapter position of the marked row. -1 means no row is marked, since no position equals it.
     */
    private int iSelected = -1;
    private OnClickListenerSelectModeFromDialogAdapter onClickListenerSelectModeFromDialogAdapter;

    public SelectModeFromDialogAdapter(Context mContext, List<Mode> modes, int[] iconList) {
        this.mContext = mContext;
        this.modes = modes;
        this.iconList = iconList;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_mode, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, int position) {
        final Mode mode = modes.get(position);
        // iPosition indexes iconList, so it must lie within that array's bounds.
        viewHolder.imvItemSelectMode.setImageResource(iconList[mode.iPosition]);
        viewHolder.txtItemSelectMode.setText(mode.sNameMode);
        // INVISIBLE rather than GONE keeps the check image's space, so row text does not shift
        // when the mark moves.
        viewHolder.imvCheckitemSelectMode.setVisibility(position == iSelected ? View.VISIBLE : View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time rather than the position captured at
                // bind, which can be stale once the list changes.
                iSelected = viewHolder.getAdapterPosition();
                // Rebinds every row so the old mark hides and the new one shows. For example,
                // tapping row 2 after row 0 hides row 0's check.
                notifyDataSetChanged();
                onClickListenerSelectModeFromDialogAdapter.OnSelectModeFromDialogAdapterClicked(mode);
            }
        });
    }

    public void setOnClickListenerSelectModeFromDialogAdapter(OnClickListenerSelectModeFromDialogAdapter onClickListenerSelectModeFromDialogAdapter) {
        this.onClickListenerSelectModeFromDialogAdapter = onClickListenerSelectModeFromDialogAdapter;
    }

    public interface OnClickListenerSelectModeFromDialogAdapter {
        void OnSelectModeFromDialogAdapterClicked(Mode mode);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imvCheckitemSelectMode, imvItemSelectMode;
        TextView txtItemSelectMode;

        public RecyclerViewHolder(View view) {
            super(view);
            imvCheckitemSelectMode = view.findViewById(R.id.imv_CheckitemSelectMode);
            imvItemSelectMode = view.findViewById(R.id.imv_itemSelectMode);
            txtItemSelectMode = view.findViewById(R.id.txt_item_select_mode);
        }
    }
}
