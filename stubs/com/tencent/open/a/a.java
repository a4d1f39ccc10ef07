/* Stand-in for QQ open SDK internals (com.tencent.open.a, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.a;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件日志：按行缓冲，缓冲满或到间隔时写入配置目录下循环使用的文件块
 */
public class a {
    private final b mConfig;
    private final StringBuilder mBuffer = new StringBuilder();
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private long mLastFlush = System.currentTimeMillis();
    private int mBlock;
    private boolean mQuit;

    public a(b config) {
        mConfig = config;
        // 删掉过期的块，接着写最新的那块
        long newest = 0;
        for (int i = 0; i < config.maxBlockCount; i++) {
            File file = config.blockFile(i);
            if (file.lastModified() > 0 && file.lastModified() < System.currentTimeMillis() - config.keepPeriod) {
                file.delete();
            } else if (file.lastModified() > newest) {
                newest = file.lastModified();
                mBlock = i;
            }
        }
    }

    /**
     * 记一行
     */
    public synchronized void b(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        if (mQuit) return;
        mBuffer.append(mFormat.format(new Date(time))).append(' ').append(levelName(level)).append('/').append(tag)
                .append(" [").append(thread == null ? "" : thread.getName()).append("] ").append(msg).append('\n');
        if (tr != null) mBuffer.append(Log.getStackTraceString(tr)).append('\n');
        if (mBuffer.length() >= mConfig.bufferSize || time - mLastFlush >= mConfig.interval) a();
    }

    /**
     * 把缓冲写入文件
     */
    public synchronized void a() {
        mLastFlush = System.currentTimeMillis();
        if (mBuffer.length() == 0 || !(mConfig.rootDir.isDirectory() || mConfig.rootDir.mkdirs())) return;
        File file = mConfig.blockFile(mBlock);
        boolean append = true;
        if (file.length() >= mConfig.blockSize) {
            mBlock = (mBlock + 1) % mConfig.maxBlockCount;
            file = mConfig.blockFile(mBlock);
            append = false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
            writer.write(mBuffer.toString());
            mBuffer.setLength(0);
        } catch (IOException e) {
            Log.w("openSDK_LOG", "write log file failed", e);
        }
    }

    /**
     * 写完剩下的并停止记录
     */
    public synchronized void b() {
        a();
        mQuit = true;
    }

    private static String levelName(int level) {
        switch (level) {
            case 1:
                return "V";
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            default:
                return "A";
        }
    }
}
