/*
 * Reads region rows from a bundled SQLite file. The first open copies the file from the app assets
 * into the app data directory, and later opens use that copy. Each getCitys call opens the
 * database, queries it and closes it again.
 */
package com.teltaria.secret.dbdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.like.longshaolib.app.LongshaoAPP;
import com.teltaria.secret.model.db.CityModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoadLocalDb {
    private String filePath = "data/data/com.teltaria.secret/sextime.sqlite";
    private String pathStr = "data/data/com.teltaria.secret";
    private SQLiteDatabase database;

    private static final class Holder {
        private static LoadLocalDb db = new LoadLocalDb();
    }

    public static LoadLocalDb getIntance() {
        return Holder.db;
    }

    /**
     * Returns the child regions whose parent_id equals the given id, mapping five columns of each
     * row into a CityModel. An id with no children yields an empty list.
     */
    public List<CityModel> getCitys(String id) {
        SQLiteDatabase db = openDatabase(LongshaoAPP.getApplicationContext());
        List<CityModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("select * from youguess_esc_region where parent_id=?", new String[]{id});
        while (c.moveToNext()) {
            CityModel model = new CityModel();
            model.setRegion_id(c.getInt(c.getColumnIndex("region_id")));
            model.setAgency_id(c.getInt(c.getColumnIndex("agency_id")));
            model.setParent_id(c.getInt(c.getColumnIndex("parent_id")));
            model.setRegion_type(c.getInt(c.getColumnIndex("region_type")));
            model.setRegion_name(c.getString(c.getColumnIndex("region_name")));


            list.add(model);
        }
        // The cursor and database are closed here, so every call pays for a fresh open.
        c.close();
        db.close();
        return list;
    }

    public SQLiteDatabase openDatabase(Context context) {
        System.out.println("filePath:" + filePath);
        File jhPath = new File(filePath);
        //查看数据库文件是否存在
        if (jhPath.exists()) {
            return SQLiteDatabase.openOrCreateDatabase(jhPath, null);//存在则直接返回打开的数据库
        } else {
            // The parent directory is created first so the FileOutputStream below can create the
            // file.
            File path = new File(pathStr);
            path.mkdirs();
            //不存在则从assets复制数据库文件
            try {
                InputStream is = context.getAssets().open("sextime.sqlite");
                FileOutputStream fos = new FileOutputStream(jhPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in 1024-byte chunks until read returns no more bytes.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Recurses once: the copy has now created the file, so the second call takes the
            // exists branch and opens it.
            return openDatabase(context);
        }
    }
}
