/*
 * Binds each AppInfo in arrApp to a grid tile showing the app's label, its launcher icon from the
 * PackageManager, and the icon and name of the Mode whose sId equals the app's mode id. The
 * isClickAll flag is fixed at construction and decides what a tap does. In multi-select a tap
 * flips the AppInfo's selection and its checkbox. Otherwise showModes lists every mode's name in
 * an AlertDialog and hands the app and the picked Mode to the listener. setApp swaps the list and
 * redraws every tile.
 */
package com.belneria.fps.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.R;
import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.Mode;

import java.util.List;

/**
 * The booster grid: each chosen app with its mode. With isClickAll a tap toggles the app's
 * selection; otherwise a tap offers the modes and reports the chosen one.
 */
public class ApplyModeAdapter extends RecyclerView.Adapter<ApplyModeAdapter.RecyclerViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so selection flips made on tap land in the caller's own AppInfo objects.
     */
    private List<AppInfo> arrApp;
    private boolean isClickAll;
    private List<Mode> modes;
    /**
     * Drawable ids indexed by Mode.iPosition, so each mode's iPosition must be a valid index into
     * this array.
     */
    private int[] iconList;
    private OnClickListenerAppLyModeAdapter onClickListenerAppLyModeAdapter;

    public ApplyModeAdapter(Context mContext, List<AppInfo> arrApp, boolean isClickAll, List<Mode> modes, int[] iconList) {
        this.mContext = mContext;
        this.arrApp = arrApp;
        this.isClickAll = isClickAll;
        this.modes = modes;
        this.iconList = iconList;
    }

    public void setApp(List<AppInfo> arrApp) {
        this.arrApp = arrApp;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrApp.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apply_mode, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, int position) {
        final AppInfo appInfo = arrApp.get(position);
        viewHolder.txtNameApp.setText(appInfo.getsName());
        try {
            // If the package is not installed, the icon is left empty and the bind does not fail.
            viewHolder.imgIconApp.setImageDrawable(mContext.getPackageManager().getApplicationIcon(appInfo.getsPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.imgIconApp.setImageDrawable(null);
        }
        // The mode views are cleared first because a recycled holder still shows the previous
        // app's mode. An app whose mode id matches no mode shows blank, for example 0, which no
        // autoincremented id takes.
        viewHolder.imgModeApp.setImageDrawable(null);
        viewHolder.txtModeApp.setText("");
        // The scan continues after a match, so if sIds repeat, the last matching mode is the one
        // shown.
        for (Mode mode : modes) {
            if (mode.sId == appInfo.getsIdMode()) {
                viewHolder.imgModeApp.setImageResource(iconList[mode.iPosition]);
                viewHolder.txtModeApp.setText(mode.sNameMode);
            }
        }
        viewHolder.cbSelectApp.setVisibility(isClickAll ? View.VISIBLE : View.GONE);
        viewHolder.cbSelectApp.setChecked(appInfo.isSelect());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAll) {
                    // Changes the model as well as the checkbox, so the selection survives
                    // rebinding and can be read back from arrApp.
                    appInfo.setSelect(!appInfo.isSelect());
                    viewHolder.cbSelectApp.setChecked(appInfo.isSelect());
                } else {
                    showModes(appInfo);
                }
            }
        });
    }

    private void showModes(final AppInfo appInfo) {
        String[] names = new String[modes.size()];
        for (int i = 0; i < modes.size(); i++) {
            names[i] = modes.get(i).sNameMode;
        }
        // The dialog's item index equals the index into modes because names was filled in the same
        // order.
        new AlertDialog.Builder(mContext).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListenerAppLyModeAdapter.OnApplyMoodeAdapterClicked(appInfo, modes.get(which));
            }
        }).show();
    }

    public void setOnClickListenerAppLyModeAdapter(OnClickListenerAppLyModeAdapter onClickListenerAppLyModeAdapter) {
        this.onClickListenerAppLyModeAdapter = onClickListenerAppLyModeAdapter;
    }

    public interface OnClickListenerAppLyModeAdapter {
        void OnApplyMoodeAdapterClicked(AppInfo appInfo, Mode mode);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIconApp, imgModeApp;
        TextView txtNameApp, txtModeApp;
        CheckBox cbSelectApp;

        public RecyclerViewHolder(View view) {
            super(view);
            imgIconApp = view.findViewById(R.id.imgIconAppMain);
            txtNameApp = view.findViewById(R.id.txtNameAppMain);
            imgModeApp = view.findViewById(R.id.imgModeAppMain);
            txtModeApp = view.findViewById(R.id.txtModeAppMain);
            cbSelectApp = view.findViewById(R.id.cbSelectAppMain);
        }
    }
}
