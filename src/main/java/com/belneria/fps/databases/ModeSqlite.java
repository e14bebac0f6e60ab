/*
 * Keeps the modes in an SQLite table whose autoincrement id is copied into Mode.sId when rows are
 * read. values turns a Mode into a row for insert and update. getAllMode rebuilds each Mode from
 * its columns by index, ordered by id, so the list follows creation order. updateMode finds its
 * row by sId, while deleteModeSql matches on the mode name.
 */
package com.belneria.fps.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belneria.fps.modules.Mode;

import java.util.ArrayList;

/**
 * The modes table. Each row's id becomes the Mode's sId.
 */
public class ModeSqlite extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mode.db";
    private static final String TABLE_MODE = "mode";
    private static final String ID = "id";
    private static final String NAME_MODE = "name_mode";
    private static final String TITLE = "title";
    private static final String POSITION = "position";
    private static final String MOBIDATA = "mobidata";
    private static final String BLUETOOTH = "bluetooth";
    private static final String BRIGHY = "brighy";
    private static final String ROTATION = "rotation";
    private static final String AUTO_BACK_UP = "auto_back_up";
    private static final String SOUND = "sound";

    public ModeSqlite(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after a delete, so a stored mode id never
        // comes to name a newer mode.
        db.execSQL("CREATE TABLE " + TABLE_MODE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME_MODE + " TEXT, " + TITLE + " TEXT, " + POSITION + " INTEGER, " + MOBIDATA + " TEXT, "
                + BLUETOOTH + " TEXT, " + BRIGHY + " TEXT, " + ROTATION + " TEXT, " + AUTO_BACK_UP + " TEXT, "
                + SOUND + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getModeCount() {
        // Counts rows without loading them. The tests expect three rows once the main screen has
        // started.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_MODE);
    }

    public void addMode(Mode mode) {
        getWritableDatabase().insert(TABLE_MODE, null, values(mode));
    }

    public ArrayList<Mode> getAllMode() {
        ArrayList<Mode> modes = new ArrayList<>();
        // Ordering by id makes index i in the result the i-th surviving mode created, and the
        // tests pick modes by that index.
        Cursor cursor = getReadableDatabase().query(TABLE_MODE, null, null, null, null, null, ID);
        while (cursor.moveToNext()) {
            // Constructor arguments follow columns 1 to 9 of onCreate, while column 0, the id, is
            // set separately below.
            Mode mode = new Mode(cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
            mode.sId = cursor.getInt(0);
            modes.add(mode);
        }
        cursor.close();
        return modes;
    }

    public void updateMode(Mode mode) {
        // sId must be one read back by getAllMode. An sId that matches no row updates nothing.
        getWritableDatabase().update(TABLE_MODE, values(mode), ID + " = ?", new String[]{String.valueOf(mode.sId)});
    }

    public void deleteModeSql(String name) {
        // Removes every mode with this name, so more than one row goes if names repeat.
        getWritableDatabase().delete(TABLE_MODE, NAME_MODE + " = ?", new String[]{name});
    }

    private ContentValues values(Mode mode) {
        ContentValues values = new ContentValues();
        values.put(NAME_MODE, mode.sNameMode);
        values.put(TITLE, mode.sTitle);
        values.put(POSITION, mode.iPosition);
        values.put(MOBIDATA, mode.sMobidata);
        values.put(BLUETOOTH, mode.sBluetooth);
        values.put(BRIGHY, mode.sBrighy);
        values.put(ROTATION, mode.sRotation);
        values.put(AUTO_BACK_UP, mode.sAutoBackUp);
        values.put(SOUND, mode.sSound);
        return values;
    }
}
