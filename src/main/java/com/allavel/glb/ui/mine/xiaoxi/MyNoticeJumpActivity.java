package com.allavel.glb.ui.mine.xiaoxi;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.News;

/**
 * 消息详情：在WebView中打开消息（"news"）的链接，标题为消息标题
 */
public class MyNoticeJumpActivity extends BaseTitleActivity {
	private WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_jump);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		web = (WebView) findViewById(R.id.little_loan_jump);
	}

	@Override
	protected void setUpDatas() {
		News news = (News) getIntent().getSerializableExtra("news");
		mTitle.setText(news.getReamrk());
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(news.getUrl());
	}

	@Override
	protected void setListenner() {
	}
}
