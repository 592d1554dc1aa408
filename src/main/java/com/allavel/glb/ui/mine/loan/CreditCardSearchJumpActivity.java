/*
 * Shows a credit card's progress page in a WebView, using the MineCreditCard that
 * MineCreditCardFragment passes under the "creditcard" extra. setUpDatas configures the WebView
 * and loads the card's jump URL. It titles the screen with the card's remark, or with "进度查询" when
 * the remark is empty. setListenner ties a progress bar to page loading. The back key walks the
 * WebView's history before the screen closes.
 */
package com.allavel.glb.ui.mine.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.MineCreditCard;

public class CreditCardSearchJumpActivity extends BaseTitleActivity
		implements View.OnClickListener {
	private WebView web;
	private MineCreditCard product;
	private ProgressBar mProgressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_jump);
		setUpViews();
		setUpDatas();
		setListenner();
	}
	@Override
	protected void setUpDatas() {
		// If the "creditcard" key is absent this is null, and neither a page nor a title is set
		// below.
		product = (MineCreditCard) getIntent().getExtras().getSerializable("creditcard");
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭WebView中缓存
		webSettings.setAllowFileAccess(true);// 设置允许访问文件数据

		// 以下代码是设定支持放大缩小
		webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
		if (product != null) {
			String url = product.getJumpurl();
			// An empty URL loads nothing, leaving a blank page under the title.
			if (!TextUtils.isEmpty(url)) {
				web.loadUrl(url);
			}
			String id = product.getRemark();
			if (!TextUtils.isEmpty(id)) {
				mTitle.setText(id);
			}else{
				mTitle.setText("进度查询");
			}
		}
	}

	@Override
	protected void setListenner() {
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false makes this WebView load each clicked link itself rather than
				// handing it to another app.
				return false;
			}
		});
		web.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the page has finished and the bar hides. Any lower value shows a hidden
				// bar again, so each new navigation inside the page brings it back with its
				// progress.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					if (View.GONE == mProgressBar.getVisibility()) {
						mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
					}
					mProgressBar.setProgress(newProgress);//设置进度值
                }
				super.onProgressChanged(view, newProgress);
			}
		});
		// The title bar's back button closes the screen at once, unlike the hardware back key,
		// which steps through the page history first.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				context.finish();
			}
		});
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		web = (WebView) findViewById(R.id.little_loan_jump);
		mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
	}

	@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode != KeyEvent.KEYCODE_BACK) {
		return super.onKeyDown(keyCode, event);
	}
 
	// Back first steps through pages visited inside the WebView. Only when no history is left does
	// it finish the activity, and the key is consumed in both cases.
	if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		web.goBack();
		return true;
	} else {
		context.finish();
	}
 
	return true;
}
 
	@Override
public void onPause() {
	super.onPause();
}
 
@Override
public void onClick(View arg0) {
	
}
}
