package com.allavel.glb.ui.loan.speed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 网页加载进度显示在进度条上（加载完隐藏）；网页选择文件上传时交给宿主页面
 * （OpenFileChooserCallBack）选择图片，宿主用回调返回 Uri[]
 */
public class ReWebChomeClient extends WebChromeClient {

    private final OpenFileChooserCallBack callBack;
    private final ProgressBar progressBar;

    /** context 为宿主页面 */
    public ReWebChomeClient(OpenFileChooserCallBack callBack, ProgressBar progressBar, Context context) {
        this.callBack = callBack;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        callBack.openFileChooserCallBack(filePathCallback, types != null && types.length > 0 ? types[0] : "");
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback uploadMsg, String acceptType);
    }
}
