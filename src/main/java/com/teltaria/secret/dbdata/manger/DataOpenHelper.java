/*
 * Opens the greenDAO database, creating tables through the generated DaoMaster helper. On a schema
 * version change it migrates the user, search-history and browse-history tables.
 */
package com.teltaria.secret.dbdata.manger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.teltaria.secret.model.account.DaoMaster;
import com.teltaria.secret.model.account.UserModelDao;
import com.teltaria.secret.model.db.ClassifyItemModelDao;
import com.teltaria.secret.model.db.SearchHistoryModelDao;

import org.greenrobot.greendao.database.Database;

public class DataOpenHelper extends DaoMaster.OpenHelper {

    public DataOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DataOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs for any version pair. MigrationHelper rebuilds each listed table for the new schema
        // and copies its existing rows across, so they survive the upgrade.
        MigrationHelper.migrate(db, UserModelDao.class);
        MigrationHelper.migrate(db, SearchHistoryModelDao.class);
        MigrationHelper.migrate(db, ClassifyItemModelDao.class);
    }
}
