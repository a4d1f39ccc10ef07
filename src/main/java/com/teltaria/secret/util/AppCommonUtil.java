package com.teltaria.secret.util;

/**
 * Maps int codes to fixed display labels; in both methods any value other than 1 or 2 yields 保密.
 */
public class AppCommonUtil {

    /**
     * 性别 1男 2女
     */
    public static String getSexStr(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "保密";
    }

    /**
     * 婚恋 1单身 2已婚
     */
    public static String getHlStr(int hl) {
        return hl == 1 ? "单身" : hl == 2 ? "已婚" : "保密";
    }
}
