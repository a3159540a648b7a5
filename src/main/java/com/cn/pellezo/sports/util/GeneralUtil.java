/*
 * Formats run figures as text: a distance in metres as kilometres with two decimals, and a pace in
 * seconds as minutes and seconds.
 */
package com.cn.pellezo.sports.util;

import java.util.Locale;

public class GeneralUtil {
    /**
     * 米转公里，保留两位小数：1234.5 → "1.23"
     */
    public static String doubleToString(double distance) {
        return String.format(Locale.US, "%.2f", distance / 1000);
    }

    /**
     * 每公里秒数转配速：487 → 8'7"
     */
    public static String formatPeisu(int second) {
        return second / 60 + "'" + second % 60 + "\"";
    }
}
