/* Stand-in for QQ open SDK internals (com.tencent.open.a, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.a;

import android.util.Log;

/**
 * logcat日志
 */
public class e {
    public static final e a = new e();

    public void b(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        switch (level) {
            case 1:
                Log.v(tag, msg, tr);
                break;
            case 2:
                Log.d(tag, msg, tr);
                break;
            case 8:
                Log.w(tag, msg, tr);
                break;
            case 16:
                Log.e(tag, msg, tr);
                break;
            default:
                Log.i(tag, msg, tr);
                break;
        }
    }
}
