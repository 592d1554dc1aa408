/*
 * Hosts a WebView page whose title and address depend on the "category" and "url" extras, and
 * exposes four JavaScript bridge objects to that page. setUpDatas configures and loads the
 * WebView; setListenner routes links (dialer, intent URIs, same-host links inside the WebView,
 * everything else to the system), hands downloads to other apps and makes back walk the web
 * history first. A file input on the page arrives through openFileChooserCallBack, which keeps the
 * callback in mUploadMessage and offers gallery or camera. onActivityResult, or a cancelled choice
 * dialog, then answers that callback with a Uri or null and clears it.
 */
package com.allavel.glb.ui.creditcard;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.ReWebChomeClient;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 信用卡点击Banner进入跳转页面
 */
public class CreditGuideActivity extends BaseTitleActivity implements View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack{

    private WebView web;
    private String cache;
    /**
     * These request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Raw type because it receives a Uri array on Lollipop and later and a single Uri before; each
     * path that ends a choice sends a value or null and resets it to null.
     */
    private ValueCallback mUploadMessage;
    private ProgressBar mProgressBar;
    private File mTempImageFile;
    /**
     * Output path handed to the camera by launchCamera and read back once the capture returns.
     */
    private String mCameraFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        // setUpViews must run first so that web exists when setUpDatas configures it.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {

        // 设置webview属性
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With no cache, each load fetches the page again instead of using stored copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);

        // The second argument is the global name page scripts use to reach each bridge object.
        web.addJavascriptInterface(new JSGoOrganization(this), "organization");
        web.addJavascriptInterface(new JSGoSpeedList(this), "speed");
        web.addJavascriptInterface(new JSGoCreditCard(this), "creditcard");
        web.addJavascriptInterface(new JSGoHtml(this), "gohtml");

        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String catrgory = bundle.getString("category");

        // Category "1" ignores the url extra and opens the guide address with the user token
        // appended; "2", "3" and "4" get fixed titles, any other non-empty category becomes the
        // title itself, and no category gives "我能贷多少".
        if (!TextUtils.isEmpty(catrgory) && "1".equals(catrgory)) {
            mTitle.setText("攻略");
            web.loadUrl(HttpUrl.GLURL + "?appname=花了么android&token=" + UserInfoPref.getInstance().getUserToken());
        } else if ("2".equals(catrgory)) {// 办卡送礼
            mTitle.setText("办卡送礼");
            web.loadUrl(url);
        } else if ("3".equals(catrgory)) {// 申请信用卡
            mTitle.setText("申请信用卡");
            web.loadUrl(url);
        } else if ("4".equals(catrgory)) {
            mTitle.setText("攻略");
            web.loadUrl(url);
        } else if (!TextUtils.isEmpty(catrgory)) {
            mTitle.setText(catrgory);
            web.loadUrl(url);
        } else {
            mTitle.setText("我能贷多少");
            web.loadUrl(url);
        }

    }

    @Override
    protected void setListenner() {

        // 如果不设置WebViewClient，请求会跳转系统浏览器
        web.setWebViewClient(new WebViewClient() {
            // webview重载页面处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果是要拨打电话协议，则调手机拨号
                if (url.startsWith("tel")) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in; no call is
                        // placed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 如果是跳转至其他应用，则跳到相关应用
                } else if (url.startsWith("intent")) {
                    try {
                        // After parsing, the browsable category and the cleared component and
                        // selector leave the intent to be matched against activities that accept
                        // browsable links, not a named component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 与当前页同一站点的http/https链接，则交由webview处理（页面可调用本地接口）
                } else if ((url.startsWith("http") || url.startsWith("https"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    // Only links with the same host as the current page stay here; a page on
                    // a.com/x keeps a link to a.com/y, while a link to b.com goes to the system. A
                    // null current URL becomes the string "null", which parses with no host, so
                    // the link goes to the system unless it also has no host.
                    view.loadUrl(url);
                } else {

                    // 其它协议或其它站点的链接，则交由android系统处理
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning true in every branch means the WebView never follows a link by itself;
                // only the explicit loadUrl above keeps navigation inside it.
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                try {
                    // Downloads are not handled here; the URL is handed to whatever app can view
                    // it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The chrome client gets this activity, whose openFileChooserCallBack handles file inputs,
        // plus the progress bar.
        web.setWebChromeClient(new ReWebChomeClient(this,mProgressBar,context));

        //左上角的返回按钮监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //若为TRUE，代表可以返回上一个界面
                if (web.canGoBack()) {
                    web.goBack();
                    //关闭显在APP中的的Activity
                } else {
                    context.finish();
                }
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
    public void onClick(View view) {
        // Closes the dialog if one is shown, then ends the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        context.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go to the default handling; back is always consumed, stepping back in web
        // history when possible and otherwise finishing.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            web.goBack();
        } else {
            context.finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            if (mUploadMessage != null) {
                // A missing data intent yields null, which answers the page with no file.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                if (result == null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else {
                    // Lollipop and later expect a Uri array, earlier versions a single Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUploadMessage.onReceiveValue(new Uri[]{result});
                    } else {
                        mUploadMessage.onReceiveValue(result);
                    }
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (mUploadMessage != null) {
                // The captured file is registered in the media store before its path is sent back
                // to the page.
                afterOpenCamera();
                if (TextUtils.isEmpty(mCameraFilePath)) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(mCameraFilePath))});
                    } else {
                        mUploadMessage.onReceiveValue(Uri.fromFile(new File(mCameraFilePath)));
                    }
                    mUploadMessage = null;
                }
            }
        } else if (mUploadMessage != null) {
            // Any other outcome, such as a cancelled pick or capture, answers null so the pending
            // callback is not left open.
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback uploadMsg, String acceptType) {
        // The callback must be stored before the dialog appears, because both dialog cancel and
        // onActivityResult answer through mUploadMessage; acceptType is not used.
        mUploadMessage = uploadMsg;
        showOptions();
    }


    /**
     * Cancelling the choice dialog with back or an outside tap answers the page with null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    public void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setOnCancelListener(new ReOnCancelListener());
        alertDialog.setTitle("选择上传方式");
        alertDialog.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0, the first entry of R.array.options, opens the gallery; any other index
                // starts the camera.
                if (which == 0) {
                    Intent chooserIntent = new Intent();
                    chooserIntent.setAction(Intent.ACTION_GET_CONTENT);
                    chooserIntent.setType("image/*");
                    startActivityForResult(chooserIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    launchCamera();
                }
            }
        });
        alertDialog.show();
    }

    public void launchCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(cameraDataDir.getAbsolutePath() + File.separator + "browser-photos");
        file.mkdirs();
        // The file name is the current time in milliseconds, giving a path such as
        // DCIM/browser-photos/<millis>.jpg.
        mCameraFilePath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        startActivityForResult(intentFromCapture, REQUEST_CODE_IMAGE_CAPTURE);
    }

    private void afterOpenCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, mCameraFilePath);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Failures here are only printed; the caller still sends the file path to the page.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
