/*
 * Returns a File under the external storage root, making the directory path when missing but not
 * the file itself.
 */
package com.like.longshaolib.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 在外部存储的dir目录下取得文件name(只创建目录，不创建文件)
     */
    public static File createFile(String dir, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists())
            folder.mkdirs();
        return new File(folder, name);
    }

}
