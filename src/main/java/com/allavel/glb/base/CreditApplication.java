package com.allavel.glb.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allavel.glb.bean.UserBehavior;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.login.LoginActivity;

import java.util.HashMap;

/**
 * 应用：页面间共享的数据、来源页、重力感应值和登录判断
 */
public class CreditApplication extends Application {

	private static CreditApplication instance;
	private static HashMap<String, Object> values = new HashMap<String, Object>();
	private String referrer = "";
	private String gyro = "";
	private UserBehavior userBehavior;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		values = new HashMap<String, Object>();
		// 自动请求（CommParams）的回调在主线程执行
		HttpHelper.init();
	}

	public static CreditApplication getInstance() {
		return instance;
	}

	public static void putValue(String key, Object value) {
		values.put(key, value);
	}

	public static Object getValue(String key) {
		return values.get(key);
	}

	public static boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getGyro() {
		return gyro;
	}

	public void setGyro(String gyro) {
		this.gyro = gyro;
	}

	public UserBehavior getUserBehavior() {
		if (userBehavior == null) {
			userBehavior = new UserBehavior();
		}
		return userBehavior;
	}

	/**
	 * 已登录返回true；未登录时打开登录页
	 */
	public static boolean isLogin(Context context) {
		return isLogin(context, "3");
	}

	/**
	 * 已登录返回true；未登录时打开登录页，from 为登录来源
	 */
	public static boolean isLogin(Context context, String from) {
		if (isLoginNoJump(context, from)) {
			return true;
		}
		Bundle bundle = new Bundle();
		bundle.putString("login_from", from);
		context.startActivity(new Intent(context, LoginActivity.class).putExtras(bundle));
		return false;
	}

	/**
	 * 只判断是否登录，不跳转
	 */
	public static boolean isLoginNoJump(Context context, String from) {
		return !TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken());
	}
}
