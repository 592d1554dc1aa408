package com.allavel.glb.utils;

import com.allavel.glb.BuildConfig;

public class LogUtil {

	public static class Log {

		public static void i(String tag, String msg) {
			if (BuildConfig.DEBUG) {
				android.util.Log.i(tag, String.valueOf(msg));
			}
		}
	}
}
