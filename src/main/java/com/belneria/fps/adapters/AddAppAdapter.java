/*
 * Lists AppInfo entries with a name, an icon, a checkbox and a second line of text whose content
 * depends on a sort key. getInterFaceText returns this adapter as an iLoad, so a caller can set
 * the key through onLoadTextSort. onBindViewHolder reads the key on every bind, so a new key shows
 * only after the rows are bound again. Checkbox taps go through CheckBoxClickListener, which finds
 * the row from the view tag, flips the stored flag of every entry with the same package name and
 * redraws the list.
 */
package com.belneria.fps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.R;
import com.belneria.fps.interfaces.iLoad;
import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.ConvertInfoApp;

import java.util.List;

public class AddAppAdapter extends RecyclerView.Adapter<AddAppAdapter.RecyclerViewHolder> implements iLoad {
    private List<AppInfo> arrApp;
    /**
     * The default "name" falls into the final branch of onBindViewHolder and shows the size.
     */
    private String sText = "name";

    public AddAppAdapter(List<AppInfo> arrApp) {
        this.arrApp = arrApp;
    }

    public iLoad getInterFaceText() {
        return this;
    }

    @Override
    public int getItemCount() {
        return arrApp.size();
    }

    /**
     * Returns null only when the list itself is null; otherwise the index is passed straight to
     * List.get.
     */
    public Object getItem(int positon) {
        if (arrApp != null) {
            return arrApp.get(positon);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int position) {
        AppInfo appInfo = arrApp.get(position);
        viewHolder.txtNameApp.setText(appInfo.getsName());

        // Set to the size here first; the branch below sets it again according to sText.
        viewHolder.txtSortApp.setText(appInfo.getsSize());
        viewHolder.imgIconApp.setImageDrawable(appInfo.getmIcon());
        viewHolder.cbCheckApp.setChecked(appInfo.isCheckBox());
        // A new listener is attached on every bind; it finds its row through the tag set at the
        // end of this method.
        viewHolder.cbCheckApp.setOnClickListener(new CheckBoxClickListener(this));
        if (sText.equals("recent")) {
            viewHolder.txtSortApp.setText(appInfo.getsSize());
        } else if (sText.equals("install")) {
            // For "install", sDate must hold a decimal long or Long.parseLong throws
            // NumberFormatException; the parsed value is formatted by ConvertInfoApp.fomartTime.
            viewHolder.txtSortApp.setText(ConvertInfoApp.fomartTime(Long.parseLong(appInfo.getsDate())));
        } else {

            viewHolder.txtSortApp.setText(appInfo.getsSize());
        }
        // CheckBoxClickListener reads this tag to find the row, so it must be an Integer position.
        viewHolder.cbCheckApp.setTag(position);
    }

    /**
     * Changes the stored AppInfo state and not just the checkbox, so rebound or recycled rows show
     * the same checked state.
     */
    private class CheckBoxClickListener implements View.OnClickListener {
        final AddAppAdapter addAdapter;

        public CheckBoxClickListener(AddAppAdapter addAdapter) {
            this.addAdapter = addAdapter;
        }

        @Override
        public void onClick(View v) {

            Object object = v.getTag();
            if (object !=
                    null&&object instanceof Integer) {
                int position = (int) object;
                // The bounds check guards against a tag that no longer matches a row because the
                // list has shrunk.
                if (position >= 0 &&

                        position < arrApp.size()) {
                    AppInfo appinfo = (AppInfo)
                            addAdapter.getItem(position);
                    if (appinfo != null) {
                        // Matches by package name, so duplicate entries for one package flip
                        // together; for example, two rows for the same package both go from
                        // checked to unchecked.
                        for (int i = 0; i < arrApp.size(); i++) {
                            if (arrApp.get(i).getsPackageName().equals(appinfo.getsPackageName())) {
                                arrApp.get(i).setCheckBox(!arrApp.get(i).isCheckBox());
                            }
                        }
                        // Rebinds every row from the stored flags, which replaces whatever the
                        // checkbox drew on its own.
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from
                (parent.getContext())
                .inflate(R.layout.item_listview_add_app, parent, false);
        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNameApp, txtSortApp;
        private CheckBox cbCheckApp;
        private ImageView imgIconApp;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtNameApp = itemView.findViewById(R.id.txtNameGame);
            txtSortApp = itemView.findViewById(R.id.txtSortApp);
            imgIconApp = itemView.findViewById(R.id.imgIconApp);
            cbCheckApp = itemView.findViewById(R.id.cbCheckApp);


        }
    }

    @Override
    public void onLoadTextSort(String sText) {
        // Stores the key only; the list does not refresh until the rows are bound again.
        this.sText = sText;
    }
}
