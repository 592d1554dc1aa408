package com.allavel.glb.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 金额格式
 */
public class MathUtils {

    /** 金额保留两位小数，空或非数字为 "0.00" */
    public static String parseMoney(String money) {
        double value = 0;
        if (!TextUtils.isEmpty(money)) {
            try {
                value = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
