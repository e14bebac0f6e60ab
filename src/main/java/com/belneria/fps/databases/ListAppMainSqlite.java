/*
 * Stores the chosen apps in an SQLite table keyed by package name, with label, size, date and mode
 * id as the other columns. values maps an AppInfo to a row for both insert and update.
 * getAllMyListAppMain reads rows back by column index, which relies on the column order in the
 * CREATE statement.
 */
package com.belneria.fps.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belneria.fps.modules.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of the user's chosen apps, one row per package with the id of its mode.
 */
public class ListAppMainSqlite extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "list_app_main.db";
    private static final String TABLE_APP = "list_app_main";
    private static final String PACKAGE_NAME = "package_name";
    private static final String NAME = "name";
    private static final String SIZE = "size";
    private static final String DATE = "date";
    private static final String ID_MODE = "id_mode";

    public ListAppMainSqlite(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on package name is what turns a second insert of the same package into a
        // conflict.
        db.execSQL("CREATE TABLE " + TABLE_APP + " (" + PACKAGE_NAME + " TEXT PRIMARY KEY, " + NAME + " TEXT, "
                + SIZE + " TEXT, " + DATE + " TEXT, " + ID_MODE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A package already in the table keeps its row and its mode.
     */
    public void addMyListAppMain(AppInfo appInfo) {
        getWritableDatabase().insertWithOnConflict(TABLE_APP, null, values(appInfo), SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<AppInfo> getAllMyListAppMain() {
        List<AppInfo> apps = new ArrayList<>();
        // There is no ORDER BY, so rows come back in the table's own order, and callers that need
        // a sort apply their own.
        Cursor cursor = getReadableDatabase().query(TABLE_APP, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AppInfo appInfo = new AppInfo();
            // Indexes 0 to 4 follow the column order set in onCreate: package, name, size, date,
            // mode id.
            appInfo.setsPackageName(cursor.getString(0));
            appInfo.setsName(cursor.getString(1));
            appInfo.setsSize(cursor.getString(2));
            appInfo.setsDate(cursor.getString(3));
            appInfo.setsIdMode(cursor.getInt(4));
            apps.add(appInfo);
        }
        cursor.close();
        return apps;
    }

    public void UpdateMyListAppMain(AppInfo appInfo, String packageName) {
        // Every column is written, package name included, to the row matched by packageName, so
        // the row's key can change too.
        getWritableDatabase().update(TABLE_APP, values(appInfo), PACKAGE_NAME + " = ?", new String[]{packageName});
    }

    public void deleteMyListAppMain(String packageName) {
        // Deleting a package that is not in the table removes nothing and does not fail.
        getWritableDatabase().delete(TABLE_APP, PACKAGE_NAME + " = ?", new String[]{packageName});
    }

    private ContentValues values(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put(PACKAGE_NAME, appInfo.getsPackageName());
        values.put(NAME, appInfo.getsName());
        values.put(SIZE, appInfo.getsSize());
        values.put(DATE, appInfo.getsDate());
        values.put(ID_MODE, appInfo.getsIdMode());
        return values;
    }
}
