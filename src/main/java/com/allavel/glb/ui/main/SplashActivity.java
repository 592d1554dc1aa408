package com.allavel.glb.ui.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.activity.FakeMainActivity;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * 启动页：询问服务器App是否上线（IsOnLine），据此设置界面文字并取动态配置，
 * 然后打开记账首页（未上线）或贷款首页
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpDatas();
	}

	@Override
	protected void setUpViews() {
	}

	@Override
	protected void setUpDatas() {
		HashMap<String, String> params = CommParams.getInstance().putSerCode(SerCodeAndNo.IsOnLine.getNo()).build();
		HttpHelper.request(params, ServiceConfig.class, new HttpHelper.OnHttpRquestListener<ServiceConfig>() {
			@Override
			public void onSuccess(BaseResult<ServiceConfig> result) {
				if (result == null || !result.isSuccessful() || result.getResult() == null) {
					onError();
					return;
				}
				ServiceConfig config = result.getResult();
				FakeConstant.serviceConfig = config;
				String dic = TextUtils.isEmpty(config.getDic()) ? config.getDic1() : config.getDic();
				List<HashMap<String, String>> texts = GsonUtils.getInstance().getGson()
						.fromJson(dic, new TypeToken<List<HashMap<String, String>>>() {}.getType());
				for (HashMap<String, String> text : texts) {
					FakeConstant.textHasMap.put(text.get("key"), text.get("value"));
				}
				HttpRequestUtils.loadDynamicParamsData(context, mUiHandler, tag, 0);
			}

			@Override
			public void onError() {
				// 取不到配置时按未上线处理
				openMain();
			}
		});
	}

	@Override
	protected void setListenner() {
	}

	@Override
	protected void handleUiMessage(Message msg) {
		if (msg.what == 1) {
			BaseResult<Dynamic> result = (BaseResult<Dynamic>) msg.obj;
			if (result != null && result.getResult() != null) {
				CreditApplication.putValue("dynamic", result.getResult());
			}
		}
		openMain();
	}

	private void openMain() {
		boolean fake = FakeConstant.serviceConfig == null || FakeConstant.serviceConfig.isFake();
		startActivity(new Intent(this, fake ? FakeMainActivity.class : MainActivity.class));
		finish();
	}
}
