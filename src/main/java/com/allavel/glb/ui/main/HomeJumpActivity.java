package com.allavel.glb.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.HomeLianjie;

/**
 * 首页链接页（计算器、帮助中心等）：标题栏显示链接标题，下面的网页打开链接地址
 */
public class HomeJumpActivity extends BaseTitleActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_jump);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		webView = (WebView) findViewById(R.id.home_jump_webview);
	}

	@Override
	protected void setUpDatas() {
		HomeLianjie lianjie = (HomeLianjie) getIntent().getSerializableExtra("home_lianjie");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (lianjie != null) {
			mTitle.setText(lianjie.getTitle());
			webView.loadUrl(lianjie.getUrl());
		}
	}

	@Override
	protected void setListenner() {
	}
}
