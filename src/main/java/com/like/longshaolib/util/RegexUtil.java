/*
 * Validates mainland mobile numbers with a single regular-expression match.
 */
package com.like.longshaolib.util;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * 校验大陆11位手机号
     */
    public static boolean checkMobile(String mobile) {
        // matches() must cover the whole string, so "13812345678" passes, while "12812345678"
        // (second digit 2) or any 12-digit string fails; mobile must not be null.
        return mobile.matches("1[3-9]\\d{9}");
    }

}
