/*
 * Lists installed non-system apps, other than this one and other than any package already stored
 * as selected, lets the user check some, and appends their package names to the "app_selected"
 * preference. onCreate starts GetInstalledApps, which shows a loading dialog and builds and
 * filters listApp on a background thread. When that finishes, it dismisses the dialog on the main
 * thread and calls loadApp to sort and display the list. The sort key sSort ("name" or "install")
 * is read from the "load_text_sort" preference, can be changed through a dialog, and is written
 * back when the user confirms it.
 */
package com.belneria.fps;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belneria.fps.adapters.AddAppAdapter;
import com.belneria.fps.interfaces.iLoad;
import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.ConvertInfoApp;
import com.belneria.fps.modules.SortApplication;
import com.belneria.fps.shareperfencese.SharePerfense;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddApplicationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RecyclerView mRecycApp;

    private Dialog mDialog;
    private Dialog mDialogSort;
    private RadioGroup rdGroup;
    private RadioButton rdName;
    private RadioButton rdTime;
    private TextView txtNameSort;
    private ImageView imgLoad;
    private TextView txtCancel;
    private TextView txtOK;
    /**
     * Filled by the background task and shared with AddAppAdapter; the checkbox states read in
     * AddPackage live on these AppInfo objects.
     */
    private List<AppInfo> listApp = new ArrayList<AppInfo>();
    private UsageStatsManager mUsageStatsManager;
    private DateFormat mDateFormat = new SimpleDateFormat();
    private List<String> sTimeUsage = new ArrayList<>();
    private List<String> listNameUsage = new ArrayList<>();
    private AddAppAdapter mAdapter;
    /**
     * getListOfInstalledApp adds to this list and returns it, so when apps are found, listApp and
     * installedApps are the same list object.
     */
    public List<AppInfo> installedApps = new ArrayList<>();

    private String sApp;
    private int iCount = 0;
    private List<String> listPackage = new ArrayList<>();
    private String sAppSelected;
    private String sSort;
    private iLoad load;

    private void AddPackage() {
        iCount = 0;
        // New selections are appended to the stored string, one package plus ";" each; e.g. stored
        // "a.b;" with c.d checked gives "a.b;c.d;".
        sAppSelected = SharePerfense.getStr(getApplication(), "app_selected", "");
        for (int i = 0 ; i < listApp.size(); i++) {
            if(listApp.get(i).isCheckBox() == true){
                iCount ++;
                sAppSelected += listApp.get(i).getsPackageName() + ";";
            }
        }
        // With nothing checked, a toast asks for a selection and the screen stays open.
        if(iCount > 0  && iCount <= listApp.size()){
            setResult(RESULT_OK);
            finish();
            // finish() only schedules the close, so this write still runs before the method
            // returns.
            SharePerfense.setStr(this,"app_selected",sAppSelected);
        }else {
            Toast.makeText(this,getText(R.string.toast_defauletselect), Toast.LENGTH_LONG).show();
        }
    }

    private void dialogSortApp() {
        mDialogSort = new Dialog(this);
        mDialogSort.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogSort.setContentView(R.layout.dialog_sort);
        mDialogSort.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        txtCancel = mDialogSort.findViewById(R.id.txtCancel);
        txtOK = mDialogSort.findViewById(R.id.txtOkSort);
        rdGroup = mDialogSort.findViewById(R.id.rdGroup);
        rdName = mDialogSort.findViewById(R.id.rdName);
        rdTime = mDialogSort.findViewById(R.id.rdTimeInstallation);

        rdGroup.setOnCheckedChangeListener(this);
        txtCancel.setOnClickListener(this);
        txtOK.setOnClickListener(this);

        // Preselects the radio button for the current key; a value other than "name" or "install"
        // leaves both unchecked.
        if (sSort.equals("name")) {
            rdName.setChecked(true);
        } else if (sSort.equals("install")) {
            rdTime.setChecked(true);
        }

        mDialogSort.show();
    }

    private void loadApp() {
        mAdapter = new AddAppAdapter(listApp);
        // The adapter's iLoad callback is kept so the sort key can be pushed to it here and again
        // when the sort dialog is confirmed.
        load = mAdapter.getInterFaceText();

        LinearLayoutManager liner = new LinearLayoutManager(getApplicationContext());
        liner.setOrientation(RecyclerView.VERTICAL);
        mRecycApp.setLayoutManager(liner);

        // Sorted in place before the adapter is attached, so the list first appears in the saved
        // order.
        SortApplication.setSortApp(sSort, listApp);
        loadTextSortApp(sSort);

        mRecycApp.setAdapter(mAdapter);
        load.onLoadTextSort(sSort);

    }
    class GetInstalledApps extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            // Runs off the main thread; only lists and preferences are touched here, and views are
            // left to onPostExecute.
            listApp = getListOfInstalledApp(AddApplicationActivity.this);

            sApp = SharePerfense.getStr(getApplication(), "app_selected","");

            // String.split drops the trailing empty piece after the final ";", so each entry is
            // one stored package name.
            for(String sTemp  : sApp.split(";")){
                listPackage.add(sTemp);
            }

            for(int i = 0 ; i < listPackage.size(); i ++){
                for(int j = 0 ; j < listApp.size(); j++){
                    // Whole entries are compared, so a stored "com.x.pro" keeps "com.x" on offer.
                    if(listPackage.get(i).equals(listApp.get(j).getsPackageName())){
                        // Stepping j back after a removal keeps the element that shifted into
                        // index j from being skipped; e.g. removing index 2 of 5 moves the old
                        // index 3 to 2, which the next pass then checks.
                        listApp.remove(j);
                        j--;
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // execute() runs onPreExecute on the calling main thread, so the dialog is up before
            // the background work begins; setCancelable(false) keeps it open until hideDialog.
            mDialog = new Dialog(AddApplicationActivity.this, R.style.SpinnerDialogDropdown);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_loadding);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.setCancelable(false);

            imgLoad = mDialog.findViewById(R.id.imgLoading);

            Glide.with(AddApplicationActivity.this)
                    .asGif().load("file:///android_asset/loadingspinner.gif")
                    .into(imgLoad);

            mDialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            hideDialog();
            loadApp();
        }
    }

    /**
     * Builds an AppInfo for each package with its label, icon, APK file size and first install
     * time in milliseconds as text, but keeps only packages without FLAG_SYSTEM whose name differs
     * from this app's. A package whose ApplicationInfo lookup fails is logged and skipped. Returns
     * null when the package list is null or empty.
     */
    private List<AppInfo> getListOfInstalledApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        String sPackageNameApp = context.getPackageName();

        if (packageList != null && !packageList.isEmpty()) {
            for (int i = 0; i < packageList.size(); i++) {
                PackageInfo p = packageList.get(i);

                ApplicationInfo appInfo;
                try {
                    appInfo = pm.getApplicationInfo(p.packageName, 0);

                    AppInfo apps = new AppInfo();

                    apps.setsName(p.applicationInfo.loadLabel(pm).toString());
                    apps.setsPackageName(p.packageName);
                    apps.setmIcon(p.applicationInfo.loadIcon(pm));

                    File sizeApp = new File(p.applicationInfo.publicSourceDir);
                    apps.setsSize(ConvertInfoApp.formatFileSize(sizeApp.length()));

                    apps.setsDate(p.firstInstallTime + "");

                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !sPackageNameApp.equals(apps.getsPackageName())){
                        installedApps.add(apps);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return installedApps;
        }
        return null;
    }

    private void hideDialog() {
        // Dismisses only while the dialog is showing, so a repeated call does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void hideDialogSort() {
        if (mDialogSort.isShowing()) {
            mDialogSort.dismiss();
        }
    }

    private void init() {
        mRecycApp = findViewById(R.id.recycApps);
        txtNameSort = findViewById(R.id.txtNameSort);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only records the key; the list is re-sorted when OK is pressed.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rdName) {
            sSort = "name";
        } else if (checkedRadioButtonId == R.id.rdTimeInstallation) {
            sSort = "install";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBackAdd:
                onBackPressed();
                break;
            case R.id.rlSave:
                AddPackage();
                break;
            case R.id.rlSortApp:
                dialogSortApp();
                break;
            case R.id.txtCancel:
                hideDialogSort();
                break;
            case R.id.txtOkSort:
                // Re-sorts listApp in place and refreshes the whole adapter, then updates both
                // labels and stores the key for the next launch.
                SortApplication.setSortApp(sSort, listApp);
                mAdapter.notifyDataSetChanged();
                hideDialogSort();
                load.onLoadTextSort(sSort);
                loadTextSortApp(sSort);
                SharePerfense.setStr(this,"load_text_sort", sSort);
                break;
        }
    }

    private void loadTextSortApp(String sSort) {
        // A key other than "name" or "install" leaves the label as it was.
        if (sSort.equals("name")) {
            txtNameSort.setText(getResources().getString(R.string.title_name));
        } else if (sSort.equals("install")) {
            txtNameSort.setText(getResources().getString(R.string.title_time));
        }
    }

    private void loadTextSort() {
        // Defaults to "name" when nothing is stored.
        sSort = SharePerfense.getStr(this, "load_text_sort", "name");
        if (sSort.equals("name")) {
            txtNameSort.setText(getResources().getString(R.string.title_name));
        } else if (sSort.equals("install")) {
            txtNameSort.setText(getResources().getString(R.string.title_time));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_application);
        init();
        // onPostExecute is posted to the main thread and runs only after onCreate returns, so
        // loadTextSort below has already set sSort by the time loadApp uses it.
        new GetInstalledApps().execute();
        loadTextSort();
    }
}
