package com.allavel.glb.fake;

import com.allavel.glb.bean.ServiceConfig;

import java.util.HashMap;

public class FakeConstant {
    /** 启动时由 IsOnLine 的结果设置 */
    public static ServiceConfig serviceConfig;
    /** 界面文字，键见 ServiceConfig 的 dic */
    public static HashMap<String, String> textHasMap = new HashMap<String, String>();
    public static final String[] WEEK_CHINA = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
}
