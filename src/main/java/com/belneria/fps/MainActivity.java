/*
 * Shows the user's chosen launcher apps as a two-column grid, and lets the user sort it, give a
 * saved mode to one or several apps, remove apps from it, and open other screens from a navigation
 * drawer. The chosen packages are kept in the preference "app_selected" as a string in which each
 * entry ends with ';'. addAppMain matches installed launcher activities against that string,
 * inserts the matches into ListAppMainSqlite, and then reloads listAppMain from that table. After
 * each change (a mode applied, apps deleted, a return from AddApplicationActivity, a resume), the
 * list is reloaded from the database, sorted by sSort, and the ApplyModeAdapter is usually
 * rebuilt. isClickAll switches the grid between normal and multi-select mode; in multi-select the
 * apply/delete bar replaces the add button.
 */
package com.belneria.fps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belneria.fps.adapters.ApplyModeAdapter;
import com.belneria.fps.databases.ListAppMainSqlite;
import com.belneria.fps.databases.ModeSqlite;
import com.belneria.fps.dialog.SelectModeDialog;
import com.belneria.fps.interfaces.ItemClick;
import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.ArrayImage;
import com.belneria.fps.modules.ClickGetInstance;
import com.belneria.fps.modules.ConvertInfoApp;
import com.belneria.fps.modules.EventKeys;
import com.belneria.fps.modules.Mode;
import com.belneria.fps.modules.SortApplication;
import com.belneria.fps.services.NotificationReceiver;
import com.belneria.fps.services.SettingService;
import com.belneria.fps.shareperfencese.SharePerfense;
import com.belneria.fps.ui.PopupActivity;
import com.google.android.material.navigation.NavigationView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own views, the sort radio group, the drawer, the adapter's per-app mode picks and
 * the mode dialog. Every callback therefore lands here and changes the same listAppMain, adapter
 * and visibility state.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ItemClick,
        RadioGroup.OnCheckedChangeListener, SelectModeDialog.OnClickListenerSelectModeDialog,
        ApplyModeAdapter.OnClickListenerAppLyModeAdapter {

    /**
     * Holds the first-install time, in milliseconds, of the app addAppMain is reading; it is
     * stored in AppInfo as a decimal string.
     */
    private long timestamp;
    private TextView txtEmail, txtAuthor, txtOk;
    /**
     * Sort key kept in the preference "load_text_sort": "name", "install" or "recent", with "name"
     * as the default.
     */
    private String sSort;
    /**
     * Rows shown in the grid; they are always reloaded from ListAppMainSqlite, not built straight
     * from the package manager.
     */
    private List<AppInfo> listAppMain;
    private List<String> listNameUsage;
    private List<String> sTimeUsage;
    /**
     * Filled by setCheckApp with one entry per selected app, each the running value of sPackager
     * at that point, so the last entry names every selected package.
     */
    private List<String> listPackager;
    /**
     * Modes loaded from ModeSqlite and passed to each new adapter.
     */
    private List<Mode> modeList;
    /**
     * Chosen packages as read from "app_selected", each entry ending in ';', for example
     * "a.b;c.d;".
     */
    private String sMainApp;
    private DateFormat mDateFormat = new SimpleDateFormat();
    private RecyclerView recycMainApp;
    private ImageButton imgBtnAdd;
    private Dialog dialogInfo, mDialog;
    private UsageStatsManager mUsageStatsManager;
    /**
     * Last mode picked in SelectModeDialog.
     */
    private Mode mMode;
    private ListAppMainSqlite listAppMainSqlite;            //khởi tạo đối tượng table list app main
    private TextView  txtOKSortMain, txtCancel, txtNotifiAdd;
    private RadioGroup rdGroup;
    private RadioButton rdName, rdRecent, rdTime;
    private LinearLayout llApplyMode, llApplyView, llDelete;
    private ModeSqlite modeSqlite;
    /**
     * Accumulates the package names selected for one delete, each followed by ';'.
     */
    private String sPackager = "";        // khởi tạo nhận tất cả app main đã chọn k dùng ;
    /**
     * True while the grid is in multi-select mode. Every adapter rebuild passes it; applying a
     * mode from the dialog, deleting, or tapping imgMore sets it back to false.
     */
    private boolean isClickAll = false;  // kiểm tra trạng thái ối tượng clickAll trong lớp ApplyModeAdapter
    private int iPosition = 0;              // biến lưu vị trí
    private ApplyModeAdapter mAdapter;
    private NotificationManager mNotificationManager;
    /**
     * Value of the "notification" preference, read again on each back press.
     */
    private boolean isCheck;

    /**
     * The lists are created here so they exist before onCreate calls loadData, which fills
     * listAppMain in place.
     */
    public MainActivity() {
        listAppMain = new ArrayList<>();
        listNameUsage = new ArrayList<>();
        sTimeUsage = new ArrayList<>();
        listPackager = new ArrayList<>();
        modeList = new ArrayList<>();
    }

    /**
     * Binds the main views, routes their clicks to onClick and registers this activity on the
     * ClickGetInstance singleton. It must run before loadData, which uses recycMainApp and
     * txtNotifiAdd.
     */
    private void init() {
        recycMainApp = findViewById(R.id.recyclerApp);
        txtNotifiAdd = findViewById(R.id.txtStrOne);
        llApplyView = findViewById(R.id.llApplyView);
        llApplyMode = findViewById(R.id.llApply);
        llDelete = findViewById(R.id.llDelete);
        imgBtnAdd = findViewById(R.id.imgBtnAdd);
        llApplyMode.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        imgBtnAdd.setOnClickListener(this);
        ClickGetInstance clickGetInstance = ClickGetInstance.getInstance();
        clickGetInstance.setClickView(this);
    }

    /**
     * Swaps the grid for the empty-state text when no apps are listed. It never does the reverse,
     * so callers that show rows set visibility themselves.
     */
    private void loadViewMain() {
        if (listAppMain.size() == 0) {
            recycMainApp.setVisibility(View.GONE);
            txtNotifiAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First load: reads the saved sort, fills listAppMain and sorts it. The adapter is created
     * only once; later calls just pass the list to setApp on the existing adapter.
     */
    private void loadData() {
        // Lấy nội dung từ file preference
        sSort = SharePerfense.getStr(this, "load_text_sort", "name");
        //đổ dự liệu ra listAppMain
        addAppMain();

        //sắp xếp listAppMain theo sSort
        SortApplication.setSortApp(sSort, listAppMain);

        //lấy adapter
        if (mAdapter == null) {
            // Shows the grid even for an empty list; onCreate then calls loadViewMain, which hides
            // it again when listAppMain is empty.
            recycMainApp.setVisibility(View.VISIBLE);
            txtNotifiAdd.setVisibility(View.GONE);
            mAdapter = new ApplyModeAdapter(this, listAppMain, isClickAll, modeList, ArrayImage.iImageSelect);
            mAdapter.setOnClickListenerAppLyModeAdapter(this);
            recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
            recycMainApp.setAdapter(mAdapter);
        } else {
            mAdapter.setApp(listAppMain);
        }
    }

    /**
     * Full reload used on resume and after AddApplicationActivity returns. It rebuilds listAppMain
     * and modeList from storage and replaces the adapter. With no rows it only shows the
     * empty-state text and leaves the old adapter in place.
     */
    private void loadDataResume() {
        listAppMain.clear();
        addAppMain();
        modeList.clear();
        // Assigns a new list object, so only adapters created after this line receive the fresh
        // modes.
        modeList = modeSqlite.getAllMode();
        if (listAppMain.size() == 0) {
            recycMainApp.setVisibility(View.GONE);
            txtNotifiAdd.setVisibility(View.VISIBLE);
        } else {
            recycMainApp.setVisibility(View.VISIBLE);
            txtNotifiAdd.setVisibility(View.GONE);
            mAdapter = new ApplyModeAdapter(this, listAppMain, isClickAll, modeList, ArrayImage.iImageSelect);
            recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
            mAdapter.setOnClickListenerAppLyModeAdapter(this);
            // Sorts after the adapter is built but before it is attached, using sSort as last set
            // by onResume or the sort dialog.
            SortApplication.setSortApp(sSort, listAppMain);
            recycMainApp.setAdapter(mAdapter);
        }
    }

    /* đổ dữ liệu từ package manager vào listAppMain */
    private void addAppMain() {
        // Visits every activity with MAIN/LAUNCHER and builds an AppInfo for each one that has a
        // non-empty package and label. Packages found in sMainApp are inserted into the table. The
        // prefixed ';' makes matching whole-entry: ";a.b;c.d;" contains ";c.d;" but not ";c;", so
        // a package whose name is the start of another's is not matched.
        sMainApp = SharePerfense.getStr(this, "app_selected", "");
        PackageManager pm = getPackageManager();
        Intent launchI = new Intent("android.intent.action.MAIN", null);
        launchI.addCategory("android.intent.category.LAUNCHER");
        // Holds one entry per launcher activity, so a package with two launcher icons is visited
        // twice.
        List<ResolveInfo> launchables = pm.queryIntentActivities(launchI, 0);
        for (ResolveInfo info : launchables) {
            String packageName = info.activityInfo.packageName;
            String labelName = (String) info.loadLabel(pm);
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(labelName)) {
                AppInfo appInfo = new AppInfo();                // khởi tạo đối tượng app info để lưu pa
                appInfo.setsPackageName(packageName);                     // lấy packager
                appInfo.setsName(labelName);                              //lấy tên ứng dụng
                appInfo.setSelect(true);
                // lấy đường dẫn
                File file = new File(info.activityInfo.applicationInfo.publicSourceDir);
                // lấy size file trả về byte
                long bytes = file.length();
                //convert byte -> mb
                String mb = ConvertInfoApp.formatFileSize(bytes);
                appInfo.setsSize(mb);                    //set size
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                    // firstInstallTime is read by reflection. NoSuchFieldException,
                    // IllegalAccessException and a package that can no longer be found are only
                    // printed.
                    Field dateField = PackageInfo.class.getField("firstInstallTime");
                    try {
                        timestamp = dateField.getLong(packageInfo);         //get install application
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                appInfo.setsDate("" + timestamp);                   //gán thời gian cài đặt
                //check list app người dùng chọn có pack đã chọn (whole ';'-separated entries)
                if ((";" + sMainApp).contains(";" + packageName + ";")) {
                    /*hàm addMyListAppMain(...) -> hàm add dòng trong DB*/
                    listAppMainSqlite.addMyListAppMain(appInfo);
                }
            }
        }
        // The package-manager results are dropped here. Rows come back from the database,
        // including those inserted on earlier runs.
        listAppMain.clear();
        //đọc tất cả dữ liệu table list app main
        listAppMain.addAll(listAppMainSqlite.getAllMyListAppMain());
        // Every loaded row starts out selected.
        for (int i = 0; i < listAppMain.size(); i++) {
            listAppMain.get(i).setSelect(true);
        }
    }

    /*
    Dialog Sort
     */
    private void dialogSort() {
        // Builds a new sort dialog on each call and checks the radio button that matches sSort.
        // Changes only touch sSort until OK saves it.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_sort);
        mDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        txtOKSortMain = mDialog.findViewById(R.id.txtOkSort);
        txtCancel = mDialog.findViewById(R.id.txtCancel);
        rdGroup = mDialog.findViewById(R.id.rdGroup);
        rdName = mDialog.findViewById(R.id.rdName);
        rdTime = mDialog.findViewById(R.id.rdTimeInstallation);
        //event click
        txtOKSortMain.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        rdGroup.setOnCheckedChangeListener(this);
        if (sSort.equals("recent")) {
            rdRecent.setChecked(true);
        } else if (sSort.equals("name")) {
            rdName.setChecked(true);
        } else if (sSort.equals("install")) {
            rdTime.setChecked(true);
        }
        mDialog.show();
    }

    /**
     * Returns true only on API 23 or higher when the app may write system settings. If it may not,
     * it opens that settings screen and returns false. Below API 23 it returns false without
     * asking.
     */
    private boolean checkSystemWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                return true;
            }
            openAndroidPermissionsMenu();
        }
        return false;
    }

    /**
     * Opens the per-app write-settings screen with request code 1, a code onActivityResult does
     * not act on.
     */
    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            logAndStartActivityForResult(this, intent, 1);
        }
    }

    /**
     * Logs a fixed message through Logger, then starts the activity for a result; a null intent is
     * skipped.
     */
    public static void logAndStartActivityForResult(MainActivity activity,
            Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Ltq/tech/Fps/MainActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, i);
    }

    /**
     * Same as logAndStartActivityForResult, but starts the activity without asking for a result.
     */
    public static void logAndStartActivity(MainActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Ltq/tech/Fps/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /* tạo dialog about của app .*/
    private void onCreateDialogInfo() {
        // About dialog: OK closes it, the author line opens a store page, and the email line opens
        // a chooser with a prefilled address and subject.
        dialogInfo = new Dialog(this);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.dialog_info_app);
        txtAuthor = dialogInfo.findViewById(R.id.txtAuthor);
        txtEmail = dialogInfo.findViewById(R.id.txtEmail);
        txtOk = dialogInfo.findViewById(R.id.btnOK);
        dialogInfo.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInfo.cancel();
            }
        });
        txtAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                logAndStartActivity(MainActivity.this, intent);
            }
        });
        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of addresses; here it holds one address from
                // resources.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.title_link_email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_feedback) + " " + getString(R.string.app_name));
                emailIntent.setType("text/html");
                logAndStartActivity(MainActivity.this,
                        Intent.createChooser(emailIntent, getString(R.string.title_choser_email)));
            }
        });
        dialogInfo.show();
    }

    /**
     * Shares, through the system chooser, a store link built from this app's own package name.
     */
    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage = getString(R.string.title_dowload) + "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        logAndStartActivity(this,
                Intent.createChooser(shareIntent, getString(R.string.share_with)));
    }

    /* đổ dữ liệu vào sql và adapter rồi truyền lên recycleView */
    @Override
    public void OnSelectModeDialogClicked(Mode sMode) {
        // Called by SelectModeDialog with the picked mode. Every row still selected gets that
        // mode's id written to the database, keyed by package name. The grid is then rebuilt from
        // the table, outside multi-select mode.
        isClickAll = false;
        mMode = sMode;
        for (int i = 0; i < listAppMain.size(); i++) {
            Log.d("!1221", listAppMain.get(i).isSelect() + "");
            if (listAppMain.get(i).isSelect()) {
                // The new AppInfo copies the row's fields and adds the mode id, so the update
                // writes the whole row.
                AppInfo appInfo = new AppInfo();
                appInfo.setsPackageName(listAppMain.get(i).getsPackageName());
                appInfo.setsName(listAppMain.get(i).getsName());
                appInfo.setsSize(listAppMain.get(i).getsSize());
                appInfo.setsDate(listAppMain.get(i).getsDate());
                appInfo.setsIdMode(sMode.sId);                   //đổ dữ liệu vào DB
                listAppMainSqlite.UpdateMyListAppMain(appInfo, listAppMain.get(i).getsPackageName());
            }
        }
        // Reloading from the table picks up the new mode ids.
        listAppMain.clear();
        listAppMain.addAll(listAppMainSqlite.getAllMyListAppMain());
        for (int i = 0; i < listAppMain.size(); i++) {
            listAppMain.get(i).setSelect(true);
        }
        SortApplication.setSortApp(sSort, listAppMain);

        mAdapter = new ApplyModeAdapter(this, listAppMain, isClickAll, modeList, ArrayImage.iImageSelect);
        recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
        recycMainApp.setAdapter(mAdapter);
        mAdapter.setOnClickListenerAppLyModeAdapter(this);
        llApplyView.setVisibility(View.GONE);
        imgBtnAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnApplyMoodeAdapterClicked(AppInfo appInfo, Mode mode) {
        // Single-app version of OnSelectModeDialogClicked, called by the adapter. Only the tapped
        // app's row gets the mode id, then the grid is rebuilt the same way, with isClickAll
        // passed unchanged.
        AppInfo newInfo = new AppInfo();
        newInfo.setsPackageName(appInfo.getsPackageName());
        newInfo.setsName(appInfo.getsName());
        newInfo.setsSize(appInfo.getsSize());
        newInfo.setsDate(appInfo.getsDate());
        newInfo.setsIdMode(mode.sId);
        listAppMainSqlite.UpdateMyListAppMain(newInfo, appInfo.getsPackageName());
        listAppMain.clear();
        listAppMain.addAll(listAppMainSqlite.getAllMyListAppMain());
        for (int i = 0; i < listAppMain.size(); i++) {
            listAppMain.get(i).setSelect(true);
        }
        SortApplication.setSortApp(sSort, listAppMain);
        mAdapter = new ApplyModeAdapter(this, listAppMain, isClickAll, modeList, ArrayImage.iImageSelect);
        recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
        recycMainApp.setAdapter(mAdapter);
        mAdapter.setOnClickListenerAppLyModeAdapter(this);
        llApplyView.setVisibility(View.GONE);
        imgBtnAdd.setVisibility(View.VISIBLE);
    }

    //xooa
    private void setCheckApp() {
        // Deletes every selected app: removes it from the "app_selected" string and from the
        // database, then rebuilds the grid. Example with a and b selected out of "a;b;c;":
        // sMainApp becomes "c;", listPackager holds "a;" and "a;b;", and the rows for a and b are
        // deleted.
        sPackager = "";
        listPackager.clear();
        for (iPosition = 0; iPosition < listAppMain.size(); iPosition++) {
            if (listAppMain.get(iPosition).isSelect()) {
                // Whole-entry removal: in ";a;b;c;", replacing ";a;" with ";" gives ";b;c;", and
                // substring(1) drops the added ';' to leave "b;c;".
                sMainApp = (";" + sMainApp).replace(";" + listAppMain.get(iPosition).getsPackageName() + ";", ";").substring(1);
            }
            if (listAppMain.get(iPosition).isSelect()) {
                sPackager = sPackager + listAppMain.get(iPosition).getsPackageName() + ";";
                listPackager.add(sPackager);
            }
        }

        // Saved before the reload below, so addAppMain no longer inserts the deleted packages
        // again.
        SharePerfense.setStr(this, "app_selected", sMainApp);
        for (int i = 0; i < listPackager.size(); i++) {
            for (int j = 0; j < listAppMain.size(); j++) {
                // remove(j) shifts later rows left, so j is stepped back to check the same index
                // again.
                if ((";" + listPackager.get(i)).contains(";" + listAppMain.get(j).getsPackageName() + ";")) {
                    listAppMainSqlite.deleteMyListAppMain(listAppMain.get(j).getsPackageName());
                    listAppMain.remove(j);
                    j--;
                }
            }
        }
        // Leaves multi-select, so later reloads build the grid without checkboxes.
        isClickAll = false;
        //an layout
        llApplyView.setVisibility(View.GONE);
        //hien layout
        imgBtnAdd.setVisibility(View.VISIBLE);
        // Reloads from the table so listAppMain matches what is still stored.
        listAppMain.clear();
        addAppMain();

        // show list app
        recycMainApp.setVisibility(View.VISIBLE);
        txtNotifiAdd.setVisibility(View.GONE);
        // truen du lieu ra recycleview
        mAdapter = new ApplyModeAdapter(this, listAppMain, false, modeList, ArrayImage.iImageSelect);
        recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
        SortApplication.setSortApp(sSort, listAppMain);
        mAdapter.setOnClickListenerAppLyModeAdapter(this);
        recycMainApp.setAdapter(mAdapter);
        // Shows the empty-state text instead if every app was deleted.
        loadViewMain();
    }

    /*
        return data intent from AddApplicationActivity
      */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the one used when opening AddApplicationActivity. Other codes, such as 1
        // from the write-settings screen, are ignored.
        if (requestCode == EventKeys.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadDataResume();
            }
        }
    }

    /* custom back*/
    @Override
    public void onBackPressed() {
        // Back closes the drawer first. Only when the drawer is shut does it leave, first sending
        // a broadcast to NotificationReceiver if the "notification" preference is on.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            isCheck = SharePerfense.isBoolean(this,"notification",false);
            if(isCheck) {
                sendBroadcast(new Intent(this, NotificationReceiver.class));
            }
            super.onBackPressed();
        }
    }

    /* hàm chọn sort mặc định */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only updates sSort in memory; the list is sorted and the choice saved when OK is tapped.
        int selectId = radioGroup.getCheckedRadioButtonId();// kiem tra id cua radio được click
        if (selectId == R.id.rdName) {
            sSort = "name";
        } else if (selectId == R.id.rdTimeInstallation) {
            sSort = "install";
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /* click add app*/
            case R.id.imgBtnAdd:
                Intent intent = new Intent(getApplicationContext(), AddApplicationActivity.class);
                // Must match the REQUEST_CODE checked in onActivityResult, or the list is not
                // reloaded after adding apps.
                logAndStartActivityForResult(this, intent, EventKeys.REQUEST_CODE);
                break;
            // If multi-select is on, it is turned off first by rebuilding the adapter in normal
            // mode. PopupActivity then opens with a right-to-left slide.
            case R.id.imgMore:
                if (isClickAll) {
                    isClickAll = false;                               // trả lại dẹ check khi load lại
                    mAdapter = new ApplyModeAdapter(this, listAppMain, false, modeList, ArrayImage.iImageSelect);
                    recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
                    recycMainApp.setAdapter(mAdapter);
                    /* cập nhật interface lên recycler*/
                    mAdapter.setOnClickListenerAppLyModeAdapter(this);
                    llApplyView.setVisibility(View.GONE);
                    imgBtnAdd.setVisibility(View.VISIBLE);
                }
                Intent popupIntent = new Intent(this, PopupActivity.class);
                logAndStartActivity(this, popupIntent);
                overridePendingTransition(R.anim.righttoleft, R.anim.stable);
                break;
            /* apply sort */
            case R.id.txtOkSort:
                // Sorts listAppMain in place, then tells the adapter to redraw.
                SortApplication.setSortApp(sSort, listAppMain);       //sắp xếp lại listAppMain
                mAdapter.notifyDataSetChanged();                          // cap nhap lai Adapter
                hideDialog();                                              //an dialog sort
                SharePerfense.setStr(this, "load_text_sort", sSort);    //set file lưu type sort
                break;
            case R.id.txtCancel:
                hideDialog();
                break;

            // Show dialog select mode
            case R.id.llApply:
                // Hides the action bar before the mode dialog opens; isClickAll stays true until a
                // mode is picked.
                llApplyView.setVisibility(View.GONE);
                imgBtnAdd.setVisibility(View.VISIBLE);
                dialogSelectMode();
                break;

            // Open drawer
            case R.id.navHeard:
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
                break;

            /* Xoá nhiều ứng dụng ban đầu*/
            case R.id.llDelete:
                //ham xoa all app chonj
                setCheckApp();
                break;
            default:
                break;
        }

    }

    /* Dialog list all mode */
    private void dialogSelectMode() {
        // The listener is set after show(); the dialog reports the picked mode through
        // OnSelectModeDialogClicked.
        final SelectModeDialog dialog = new SelectModeDialog();
        dialog.show(getSupportFragmentManager(), "");
        dialog.setOnClickListenerSelectModeDialog(this);
    }

    /* xử lý chọn item menu drawer_layout */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Every branch ends by closing the drawer, and returning true marks the item as handled.
        int id = menuItem.getItemId();
        if (id == R.id.nav_mode) {
            Intent intent = new Intent(getApplicationContext(), ModeActivity.class);
            logAndStartActivity(this, intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            logAndStartActivity(this, intent);
        } else if (id == R.id.nav_rate) {
            logAndStartActivity(this,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        } else if (id == R.id.nav_share) {
            share();
        } else if (id == R.id.nav_about) {
            onCreateDialogInfo();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);//tạo đối tượng drawer
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // ẩn dialog khi click ok or cancel
    private void hideDialog() {
        // mDialog is the sort dialog from dialogSort. This method is reached only from that
        // dialog's OK and Cancel buttons, so mDialog is already set.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    // khởi tạo recycleView, dữ liệu mode mặc định và dialog xin quyền
    @SuppressLint({"WrongConstant", "LocalSuppress"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: both databases are opened and the default modes added before init and
        // loadData, because addAppMain writes to listAppMainSqlite and the adapter needs modeList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        startService(new Intent(this, SettingService.class));
        //khởi tạo đối tượng Listappmain -> tạo db
        listAppMainSqlite = new ListAppMainSqlite(this);
        modeSqlite = new ModeSqlite(this);
        // Adds three default modes only when the mode table is empty, so they are not added again
        // on later launches.
        if (modeSqlite.getModeCount() == 0) {
            modeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_long_play), getResources().getString(R.string.title_long_play), 2, "mobidata_on", "bluetooth_off", "50%", "rotation_on", "backup_off", getResources().getString(R.string.title_off)));
            modeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_power_play), getResources().getString(R.string.title_power_play), 3, "mobidata_on", "bluetooth_off", "100%", "rotation_on", "backup_on", getResources().getString(R.string.title_on)));
            modeSqlite.addMode(new Mode(getResources().getString(R.string.title_name_offline_play), getResources().getString(R.string.title_offline_play), 6, "mobidata_off", "bluetooth_off", "100%", "rotation_on", "backup_off", getResources().getString(R.string.title_on)));
        }
        modeList = modeSqlite.getAllMode();
        init();
        loadData();
        cancelNotification();
        loadViewMain();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The permission dialog appears when either notification-policy access or
            // write-settings access is missing; back and outside touches cannot dismiss it.
            if (!notificationManager.isNotificationPolicyAccessGranted() || !Settings.System.canWrite(this)) {
                final Dialog dialogPermission = new Dialog(this);
                dialogPermission.setContentView(R.layout.dialog_notification_access);
                dialogPermission.setCancelable(false);
                dialogPermission.setCanceledOnTouchOutside(false);
                TextView txtOkAccess = dialogPermission.findViewById(R.id.txt_OkDialogNotification_access);
                dialogPermission.show();
                txtOkAccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches both settings screens, notification-policy access first and
                        // write settings second.
                        dialogPermission.cancel();
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        logAndStartActivity(MainActivity.this, intent);
                        openAndroidPermissionsMenu();
                    }
                });
            }
        }
    }

    /* hide notification when add app*/
    public void cancelNotification() {
        // Cancels any notification this app shows under id 999.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(999);
    }

    /*
    ItemClick
     */
    @Override
    public void onClickItemView(boolean click) {
        // true turns on multi-select: the apply/delete bar replaces the add button and the adapter
        // is rebuilt with isClickAll set. false opens the sort dialog.
        if (click == true) {
            llApplyView.setVisibility(View.VISIBLE);
            imgBtnAdd.setVisibility(View.GONE);
            isClickAll = true;
            mAdapter = new ApplyModeAdapter(this, listAppMain, isClickAll, modeList, ArrayImage.iImageSelect);
            mAdapter.setOnClickListenerAppLyModeAdapter(this);
            recycMainApp.setLayoutManager(new GridLayoutManager(this, 2));
            recycMainApp.setAdapter(mAdapter);
        } else {
            dialogSort();
        }
    }

    /**
     * khi người dùng quay lại app
     */
    @Override
    protected void onResume() {
        // Also runs right after onCreate on first launch, so the grid that loadData built is
        // replaced at once. Re-reading the saved sort drops any unsaved change made in the sort
        // dialog.
        super.onResume();
        sSort = SharePerfense.getStr(this, "load_text_sort", "name");
        loadDataResume();
    }

}
