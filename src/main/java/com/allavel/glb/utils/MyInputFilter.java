package com.allavel.glb.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入给定字符
 */
public class MyInputFilter implements InputFilter {

    private final String accepted;

    public MyInputFilter(String accepted) {
        this.accepted = accepted;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (accepted.indexOf(source.charAt(i)) >= 0) {
                sb.append(source.charAt(i));
            }
        }
        // 全部合法时返回 null，保留原输入
        return sb.length() == end - start ? null : sb;
    }
}
