/* Stand-in for QQ open SDK internals (com.tencent.open.a, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.a;

import android.os.Environment;

import java.io.File;

/**
 * 日志工具
 */
public class d {

    public static class a {
        /**
         * level是否在配置的级别掩码里
         */
        public static boolean a(int configuredLevel, int level) {
            return (configuredLevel & level) == level;
        }
    }

    public static class b {
        /**
         * 外部存储状态；没挂载时为null
         */
        public static c b() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
            return new c(Environment.getExternalStorageDirectory());
        }
    }

    public static class c {
        private final File dir;

        c(File dir) {
            this.dir = dir;
        }

        /**
         * 可用字节数
         */
        public long c() {
            return dir.getUsableSpace();
        }
    }
}
