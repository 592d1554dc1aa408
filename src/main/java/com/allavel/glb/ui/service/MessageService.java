package com.allavel.glb.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 未读消息：主页面绑定时及登录后查询登录用户的未读消息数，存入UserInfoPref并发出"message_update"
 */
public class MessageService extends Service {

	private static final String TAG = "MessageService";

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 1) {
				return;
			}
			BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
			if (result != null && "0000".equals(result.getResponseCode()) && result.getResult() != null) {
				HashMap<String, String> map = result.getResult();
				UserInfoPref.getInstance().putMessage(toInt(map.get("message")))
						.putActivityMessage(toInt(map.get("activity")));
				EventBus.getDefault().post("message_update");
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		loadUnRead();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Subscribe
	public void userLogin(String action) {
		if ("user_login".equals(action)) {
			loadUnRead();
		}
	}

	private void loadUnRead() {
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			HttpRequestUtils.loadUnReadCount(this, handler, TAG, 0);
		}
	}

	private static int toInt(String count) {
		try {
			return Integer.parseInt(count);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
