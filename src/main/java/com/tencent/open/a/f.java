package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f {
    private static boolean d_3;
    protected static final b c_3;
    public static volatile f a_3;
    protected a b_3 = new a(f.c_3);

    public static f a() {
        if (a_3 == null) {
            synchronized (f.class) {
                if (a_3 == null) {
                    a_3 = new f();
                    d_3 = true;
                }
            }
        }
        return a_3;
    }

    static {
        int size = c.m;
        long interval = c.n;
        File logfile = c();

        c_3 = new b(logfile, size, c.g, c.h, c.c, c.i, 10, c.e, interval);
    }

    private f() {
    }

    protected void a(int level, String tag, String msg, Throwable tr) {
        if (d_3) {
            String info = com.tencent.open.utils.d.b();
            if (!TextUtils.isEmpty(info)) {
                info = info + " SDK_VERSION:3.2.1.lite";
                if (this.b_3 == null) {
                    return;
                }
                e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
                this.b_3.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
                d_3 = false;
            }

        }
        e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        if (d.a.a(c.b, level)) {
            if (this.b_3 == null) {
                return;
            }
            this.b_3.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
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
            if (a_3 != null) a_3 = null;
        }
    }

    protected static File c() {
        String name = c.d;
        d.c stateCache = d.b.b();
        boolean useExternalStorage = (stateCache != null) && (stateCache.c() > c.f);

        if (useExternalStorage) return new File(Environment.getExternalStorageDirectory(), name);

        return new File(com.tencent.open.utils.d.c(), name);
    }

    protected void d() {
        if (this.b_3 != null) {
            this.b_3.a();
            this.b_3.b();
            this.b_3 = null;
        }
    }
}
