/*
 * Shows an order's progress page in a WebView. The Product extra supplies the URL (company) and
 * the title (name), and the title falls back to a default when name is empty. A progress bar
 * follows page loading. The hardware back key steps back through web history before it closes the
 * screen.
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
import com.allavel.glb.bean.Product;

public class ScheduleJumpActivity  extends BaseTitleActivity implements View.OnClickListener{

    private WebView web;
    private Product product;
    private ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        setUpViews();
        // setUpDatas uses the web view and title found in setUpViews, so this order of calls is
        // needed.
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        product = (Product)getIntent().getExtras().getParcelable("product");
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every page from the network instead of showing cached copies.
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms the page out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        if (product!=null){
            String url = product.getCompany();
            // With an empty URL nothing is loaded. A null product leaves both the page and the
            // title untouched.
            if (!TextUtils.isEmpty(url)){
                web.loadUrl(url);
            }
            String id = product.getName();
            if (!TextUtils.isEmpty(id)){
                mTitle.setText(id);
            }else {
                mTitle.setText("进度查询");
            }
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        web=(WebView) findViewById(R.id.little_loan_jump);
        mProgressBar=(ProgressBar) findViewById(R.id.myProgressBar);
    }

    @Override
    protected void setListenner() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again and sets it, so a later
                // link loading at 30 shows the bar at 30.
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
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back button closes the screen right away, without stepping back
                // through web history.
                context.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
//设置回退
//覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page when there is one and otherwise closes the screen.
        // Returning true consumes the key so the default back handling does not also run.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (( web.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            web.goBack(); //goBack()表示返回WebView的上一页面
        }else {
            context.finish();
        }
        return true;
    }
}
