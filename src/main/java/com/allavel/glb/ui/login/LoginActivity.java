package com.allavel.glb.ui.login;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.widght.GetMessageButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * 功  能：手机号+短信验证码登录（login_from 为来源）
 */
public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

	private EditText loginName2;
	private EditText loginPass2;
	private GetMessageButton loginGetMessage;
	private Button login;

	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		loginName2 = (EditText) findViewById(R.id.login_name2);
		loginPass2 = (EditText) findViewById(R.id.login_pass2);
		loginGetMessage = (GetMessageButton) findViewById(R.id.login_getMessage);
		login = (Button) findViewById(R.id.login);
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("登录");
	}

	@Override
	protected void setListenner() {
		login.setOnClickListener(this);
		loginGetMessage.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginGetMessage.stopCountdown();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
			switch (msg.arg1) {
			case 3:
				if (isSuccess(result)) {
					showToastShort("验证码已经发送到" + loginName2.getText().toString() + ",请注意查收!");
				}
				break;
			case 4:
				if (isSuccess(result) && result.getResult() != null && result.getResult().containsKey("token")) {
					String phone = loginName2.getText().toString().trim();
					MobclickAgent.onProfileSignIn(phone);
					JPushInterface.setAliasAndTags(getApplicationContext(), phone, null, mTagsCallback);
					UserInfoPref.getInstance().putUserToken(result.getResult().get("token")).putMobile(phone);
					showToastShort("登录成功");
					EventBus.getDefault().post("user_login");
					context.finish();
				}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		String phoneString = loginName2.getText().toString().trim();
		switch (v.getId()) {
		case R.id.login:   //登录
			String passWordString = loginPass2.getText().toString().trim();
			if (TextUtils.isEmpty(phoneString)) {
				showToastShort("手机号不能为空");
			} else if (phoneString.length() != 11) {
				showToastShort("手机号应为11位");
			} else if (TextUtils.isEmpty(passWordString)) {
				showToastShort("验证码不能为空");
			} else if (passWordString.length() != 4) {
				showToastShort("短信验证码为4位");
			} else {
				showLoadingDialog();
				HttpRequestUtils.loadLogin(phoneString, passWordString, context, mUiHandler, tag, 4);
			}
			break;
		case R.id.login_getMessage: //获取短信验证码
			if (TextUtils.isEmpty(phoneString)) {
				showToastShort("手机号不能为空");
			} else if (phoneString.length() != 11) {
				showToastShort("手机号应为11位");
			} else {
				loginGetMessage.startCountdown();
				HttpRequestUtils.loadGetMessage(phoneString, "3", "", context, mUiHandler, tag, 3);
			}
			break;
		}
	}
}
