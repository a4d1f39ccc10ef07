/* Stand-in for QQ open SDK internals (com.tencent.open.a, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.a;

import java.io.File;

/**
 * 文件日志的配置
 */
public class b {
    final File rootDir;
    final int maxBlockCount, blockSize, bufferSize, threadPriority;
    final String name, fileExt;
    final long interval, keepPeriod;

    public b(File rootDir, int maxBlockCount, int blockSize, int bufferSize, String name, long interval,
             int threadPriority, String fileExt, long keepPeriod) {
        this.rootDir = rootDir;
        this.maxBlockCount = maxBlockCount;
        this.blockSize = blockSize;
        this.bufferSize = bufferSize;
        this.name = name;
        this.interval = interval;
        this.threadPriority = threadPriority;
        this.fileExt = fileExt;
        this.keepPeriod = keepPeriod;
    }

    /**
     * 第index块的文件
     */
    File blockFile(int index) {
        return new File(rootDir, name + "." + index + fileExt);
    }
}
