/* Stand-in for QQ open SDK internals (com.tencent.open.utils, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Build;

import java.io.File;

/**
 * 系统信息
 */
public class d {

    /**
     * 设备信息
     */
    public static String b() {
        return "model=" + Build.MODEL + "&release=" + Build.VERSION.RELEASE + "&sdk=" + Build.VERSION.SDK_INT;
    }

    /**
     * 应用缓存目录；还没有Application时为null
     */
    public static File c() {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : app.getCacheDir();
    }
}
