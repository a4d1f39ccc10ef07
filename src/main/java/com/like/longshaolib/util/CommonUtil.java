/*
 * Debounce check shared by all callers through one static time.
 */
package com.like.longshaolib.util;

import android.os.SystemClock;

/**
 * 通用工具
 */
public class CommonUtil {

    private static long lastClickTime;

    /**
     * 是否快速重复点击(500毫秒内)
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // With taps at 1000, 1300 and 1600 ms the results are false, true, false, since a rejected
        // tap does not reset the time.
        if (lastClickTime != 0 && time - lastClickTime < 500)
            return true;
        lastClickTime = time;
        return false;
    }

}
