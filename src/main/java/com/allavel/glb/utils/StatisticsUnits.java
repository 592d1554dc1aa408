package com.allavel.glb.utils;

import com.allavel.glb.base.CreditApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟点击统计：事件名 + "产品id_位置"
 */
public class StatisticsUnits {

    /** 产品列表进入详情后点击申请，position 为列表中的位置 */
    public static void statistics(String id, String position) {
        statistics(id, "product_apply", position);
    }

    public static void statistics(String id, String event, String position) {
        MobclickAgent.onEvent(CreditApplication.getInstance(), event, id + "_" + position);
    }
}
