package com.allavel.glb;

/**
 * Keeps event name constants in one place so every caller uses the same spelling.
 */
public class UmengConstant {
    /*********************************首页*********************/
        /**
         * 首页：点击小额贷款列表
         */
        public static final String PRODUCT_CLICK = "product_click";

}
