/*
 * Checks the row rules of the two SQLite helpers directly against the Robolectric application,
 * with no activity involved. ListAppMainSqlite is keyed by package name and ModeSqlite by its
 * numeric id. Rows are flattened to "key:name:number" strings, so a whole table compares in one
 * assert.
 */
package com.belneria.fps.databases;

import static org.junit.Assert.assertEquals;

import com.belneria.fps.modules.AppInfo;
import com.belneria.fps.modules.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    @Test // table rules: ListAppMainSqlite keeps one row per package; update and delete act on their own row
    public void listAppTableKeepsOneRowPerPackage() {
        ListAppMainSqlite table = new ListAppMainSqlite(RuntimeEnvironment.getApplication());
        table.addMyListAppMain(app("com.a", "A", 0));
        table.addMyListAppMain(app("com.b", "B", 0));
        // Sets the "com.a" row to mode 2.
        table.UpdateMyListAppMain(app("com.a", "A", 2), "com.a");
        // A second add for a package already present leaves the existing row, with its name and
        // mode 2, unchanged.
        table.addMyListAppMain(app("com.a", "A again", 0));
        assertEquals(Arrays.asList("com.a:A:2", "com.b:B:0"), rows(table));
        table.deleteMyListAppMain("com.a");
        assertEquals(Arrays.asList("com.b:B:0"), rows(table));
    }

    @Test // table rules: ModeSqlite ids come from the rows; updateMode and deleteModeSql act on their own row
    public void modeTableIdsComeFromRows() {
        ModeSqlite table = new ModeSqlite(RuntimeEnvironment.getApplication());
        table.addMode(mode("A"));
        table.addMode(mode("B"));
        // Deleting by name frees id 1, yet C then gets id 3, so ids are not reused here.
        table.deleteModeSql("A");
        table.addMode(mode("C"));
        assertEquals(Arrays.asList("2:B:1", "3:C:1"), modes(table));
        // The fetched Mode carries id 2, and updateMode changes only the row with that id.
        Mode b = table.getAllMode().get(0);
        b.sNameMode = "B2";
        b.iPosition = 5;
        table.updateMode(b);
        assertEquals(Arrays.asList("2:B2:5", "3:C:1"), modes(table));
        table.deleteModeSql("C");
        assertEquals(Arrays.asList("2:B2:5"), modes(table));
    }

    private static AppInfo app(String pkg, String name, int mode) {
        AppInfo info = new AppInfo();
        info.setsPackageName(pkg);
        info.setsName(name);
        info.setsSize("1 MB");
        info.setsDate("1000");
        info.setsIdMode(mode);
        return info;
    }

    private static Mode mode(String name) {
        return new Mode(name, "title", 1, "mobidata_on", "bluetooth_off", "50%", "rotation_on", "backup_off", "On");
    }

    private static List<String> rows(ListAppMainSqlite table) {
        List<String> rows = new ArrayList<>();
        for (AppInfo info : table.getAllMyListAppMain()) {
            rows.add(info.getsPackageName() + ":" + info.getsName() + ":" + info.getsIdMode());
        }
        // Sorted, because only the set of rows matters here, not the order the query returns.
        rows.sort(null);
        return rows;
    }

    private static List<String> modes(ModeSqlite table) {
        List<String> modes = new ArrayList<>();
        for (Mode mode : table.getAllMode()) {
            // Left unsorted: the order getAllMode returns is part of what is asserted.
            modes.add(mode.sId + ":" + mode.sNameMode + ":" + mode.iPosition);
        }
        return modes;
    }
}
