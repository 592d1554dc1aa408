package com.allavel.glb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT2 = "yyyy-MM-dd HH:mm";
    private static final String FORMAT3 = "yyyy-MM-dd";

    public static Date paserStringToDate(String time) throws ParseException {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
    }

    public static Date paserStringToDate3(String time) throws ParseException {
        return new SimpleDateFormat(FORMAT3, Locale.CHINA).parse(time);
    }

    public static String paserDateToString2(Date date) {
        return new SimpleDateFormat(FORMAT2, Locale.CHINA).format(date);
    }

    public static String paserDateToString3(Date date) {
        return new SimpleDateFormat(FORMAT3, Locale.CHINA).format(date);
    }

    /** 距现在已过去的整小时数，时间无法解析时为 0 */
    public static long getDistanceTimeHH(String time) {
        try {
            return (System.currentTimeMillis() - paserStringToDate(time).getTime()) / (60 * 60 * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 距现在多久，如 "3天"、"5小时"、"10分钟" */
    public static String getDistanceTimeWithNow(Date date) {
        long minutes = (System.currentTimeMillis() - date.getTime()) / (60 * 1000);
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天";
        } else if (minutes >= 60) {
            return minutes / 60 + "小时";
        }
        return Math.max(minutes, 1) + "分钟";
    }
}
