/*
 * Singleton exit helper; AppExit finishes the given activity and those below it with the same
 * affinity through finishAffinity.
 */
package com.like.longshaolib.util;

import android.app.Activity;
import android.content.Context;

/**
 * 应用退出管理
 */
public class AppActivityManagerUtil {

    private static final AppActivityManagerUtil INTANCE = new AppActivityManagerUtil();

    private AppActivityManagerUtil() {
    }

    public static AppActivityManagerUtil getAppManager() {
        return INTANCE;
    }

    /**
     * 退出应用：关闭当前Activity及其任务栈中的Activity
     */
    public void AppExit(Context context) {
        // A context that is not an Activity, such as the application context, is ignored.
        if (context instanceof Activity)
            ((Activity) context).finishAffinity();
    }

}
