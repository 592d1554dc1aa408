package com.allavel.glb.utils;

import android.os.Environment;

import java.io.File;

/**
 * 全局路径配置
 */
public class GlobalConf {

    /** 图片缓存目录 */
    public static final String IMAGECACHE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "glb" + File.separator + "image";
}
