/*
 * Formats a Date with the pattern of a DateStyle, building a new SimpleDateFormat in the default
 * locale on each call.
 */
package com.like.longshaolib.util;

import com.like.longshaolib.util.helper.DateStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 日期按格式转为字符串
     */
    public static String DateToString(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

}
