package com.allavel.glb.utils;

import android.text.TextUtils;

public class StringUtil {

    /** null、空串或 "null" 都算空 */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /** 空值显示为空串 */
    public static String parseEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }
}
