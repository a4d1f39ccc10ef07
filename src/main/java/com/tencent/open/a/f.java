/*
 * Writes leveled log messages through a lazily created singleton. The static helpers map to levels
 * 1, 2, 4, 8 and 16 and call the instance method a(level, ...). That method passes the message to
 * e.a and, when d.a.a(c.b, level) accepts the level, to fileTracer. On the first message after a
 * new instance is created, a level 32 info line is written first. b() releases fileTracer and
 * drops the instance.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f {
    private static boolean firstLog;
    protected static final b fileTracerConfig;
    public static volatile f instance;
    protected a fileTracer = new a(f.fileTracerConfig);

    /**
     * Uses double-checked locking on the volatile instance. firstLog is set back to true for each
     * new instance, so the info line is written again after b() has cleared the old one.
     */
    public static f a() {
        if (instance == null) {
            synchronized (f.class) {
                if (instance == null) {
                    instance = new f();
                    firstLog = true;
                }
            }
        }
        return instance;
    }

    static {
        fileTracerConfig = new b(c(), c.m, c.g, c.h, c.c, c.i, 10, c.e, c.n);
    }

    private f() {
    }

    protected void a(int level, String tag, String msg, Throwable tr) {
        // If the info string is empty, firstLog stays true and the info line is tried again on the
        // next message.
        if (firstLog) {
            String info = com.tencent.open.utils.d.b();
            if (!TextUtils.isEmpty(info)) {
                info = info + " SDK_VERSION:3.2.1.lite";
                // Once d() has set fileTracer to null, this returns before the message itself is
                // logged anywhere.
                if (this.fileTracer == null) {
                    return;
                }
                e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
                this.fileTracer.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
                firstLog = false;
            }

        }
        e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        if (d.a.a(c.b, level)) {
            if (this.fileTracer == null) {
                return;
            }
            this.fileTracer.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        }
    }

    public static final void a(String tag, String msg) {
        a().a(1, tag, msg, null);
    }

    public static final void b(String tag, String msg) {
        a().a(2, tag, msg, null);
    }

    public static final void a(String tag, String msg, Throwable ex) {
        a().a(2, tag, msg, ex);
    }

    public static final void c(String tag, String msg) {
        a().a(4, tag, msg, null);
    }

    public static final void d(String tag, String msg) {
        a().a(8, tag, msg, null);
    }

    public static final void e(String tag, String msg) {
        a().a(16, tag, msg, null);
    }

    public static final void b(String tag, String msg, Throwable ex) {
        a().a(16, tag, msg, ex);
    }

    public static void b() {
        synchronized (f.class) {
            a().d();
            if (instance != null) instance = null;
        }
    }

    /**
     * External storage is chosen only when d.b.b() returns non-null and its c() exceeds c.f.
     * Otherwise the file goes under com.tencent.open.utils.d.c().
     */
    protected static File c() {
        String name = c.d;
        d.c stateCache = d.b.b();
        boolean useExternalStorage = (stateCache != null) && (stateCache.c() > c.f);

        if (useExternalStorage) return new File(Environment.getExternalStorageDirectory(), name);

        return new File(com.tencent.open.utils.d.c(), name);
    }

    protected void d() {
        if (this.fileTracer != null) {
            this.fileTracer.a();
            this.fileTracer.b();
            this.fileTracer = null;
        }
    }
}
