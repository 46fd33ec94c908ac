/*
 * Formats the current moment with one of three fixed patterns, using the default time zone and
 * locale. For example, 14:05:09 gives "140509" with HHmmss.
 */
package com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前时间按方法名所示的格式输出
 */
public class TimeUtils {

    public static String getTime_HHmmss() {
        return format("HHmmss");
    }

    public static String getTime_yyyy_MM_dd_HH_mm() {
        return format("yyyy-MM-dd-HH-mm");
    }

    public static String getTime_yyyyMMddHHmmss() {
        return format("yyyyMMddHHmmss");
    }

    // SimpleDateFormat 不是线程安全的，每次新建
    private static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
