package com.allavel.glb.utils;

import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {

	private static final GsonUtils instance = new GsonUtils();
	private final Gson gson = new Gson();

	public static GsonUtils getInstance() {
		return instance;
	}

	public Gson getGson() {
		return gson;
	}

	public static <T> BaseResult<T> getBaseResult(String json, Class<T> clazz) {
		return instance.gson.fromJson(json, TypeToken.getParameterized(BaseResult.class, clazz).getType());
	}

	public static <T, P> BaseResultListNoPage<T, P> getBaseListResult(String json, Class<T> clazz, Class<P> clazz2) {
		return instance.gson.fromJson(json, TypeToken.getParameterized(BaseResultListNoPage.class, clazz, clazz2).getType());
	}
}
