/*
 * Logs messages at error level under the tag longshao.
 */
package com.like.longshaolib.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogOutputUtil {

    private static final String TAG = "longshao";

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

}
