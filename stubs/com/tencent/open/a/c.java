/* Stand-in for QQ open SDK internals (com.tencent.open.a, used by the project's own com.tencent.open.a.f): small own replacement written from that caller, not the original SDK. */
package com.tencent.open.a;

/**
 * 日志配置（本替身自定的值）
 */
public class c {
    /** 写文件的级别掩码：4 info | 8 warn | 16 error | 32 版本行 */
    public static int b = 60;
    /** 文件名前缀 */
    public static String c = "OpenSDK.File.Tracer";
    /** 日志目录名 */
    public static String d = "tencent_opensdk_logs";
    /** 文件扩展名 */
    public static String e = ".log";
    /** 外部存储至少要有的可用字节，否则写到缓存目录 */
    public static long f = 8L * 1024 * 1024;
    /** 单个文件块的大小 */
    public static int g = 256 * 1024;
    /** 缓冲大小，满了就写文件 */
    public static int h = 8 * 1024;
    /** 写文件的间隔（毫秒） */
    public static int i = 10 * 1000;
    /** 文件块数（循环使用） */
    public static int m = 8;
    /** 日志保留时长（毫秒） */
    public static long n = 7L * 24 * 60 * 60 * 1000;
}
