/* Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao): small own replacement written from this project's callers, not the original library. */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级：按DAO重建表并保留两边都有的列的数据
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                migrate(db, daoClass);
            } catch (Exception e) {
                throw new RuntimeException("migrate " + daoClass.getName(), e);
            }
        }
    }

    private static void migrate(Database db, Class<?> daoClass) throws Exception {
        String table = (String) daoClass.getField("TABLENAME").get(null);
        String temp = table + "_TEMP";
        List<String[]> oldColumns = columns(db, table);
        if (!oldColumns.isEmpty()) {
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            // 索引随表改名，先删掉，免得新建表时重名
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='index' AND sql IS NOT NULL AND tbl_name=?", new String[]{temp});
            List<String> indexes = new ArrayList<>();
            while (c.moveToNext()) indexes.add(c.getString(0));
            c.close();
            for (String index : indexes) db.execSQL("DROP INDEX \"" + index + "\"");
        }
        daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        if (oldColumns.isEmpty()) return;
        List<String> names = new ArrayList<>(), values = new ArrayList<>();
        for (String[] column : columns(db, table)) {
            boolean shared = false;
            for (String[] old : oldColumns) shared |= old[0].equals(column[0]);
            if (shared) {
                values.add("\"" + column[0] + "\"");
            } else if ("1".equals(column[2]) && column[3] == null) {
                // 新增的非空列给默认值
                values.add(column[1].toUpperCase().contains("TEXT") ? "''" : "0");
            } else {
                continue;
            }
            names.add("\"" + column[0] + "\"");
        }
        if (!names.isEmpty()) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", names) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    /**
     * 表的列：{名字, 类型, 是否非空, 默认值}；表不存在时为空
     */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> list = new ArrayList<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        while (c.moveToNext()) {
            list.add(new String[]{c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
        }
        c.close();
        return list;
    }
}
