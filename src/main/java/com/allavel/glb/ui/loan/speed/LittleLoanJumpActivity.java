/*
 * Shows a loan product's web page in an embedded WebView and controls how the user leaves it.
 * setUpDatas reads the product from the launching Intent, configures the WebView, registers two
 * JavaScript bridges and loads the product's company URL, while setListenner routes links,
 * downloads and the title bar's back and right-side buttons. Back presses either step back in web
 * history or, unless the product allows a quick exit, open an exit dialog whose choice sends an
 * exit report, requests suggested products, shows contact options or uploads a complaint, with
 * server replies handled in handleUiMessage. File requests from the page are answered through
 * mUploadMessage from the gallery or camera in onActivityResult, and onPause reports time spent
 * and pages loaded.
 */
package com.allavel.glb.ui.loan.speed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.allavel.glb.R;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.creditcard.JSGoContact;
import com.allavel.glb.ui.creditcard.JSGoSpeedLoan;
import com.allavel.glb.ui.loan.suggest.LoanSearchResultActivity;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlobalConf;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.ExitLoanDialog;
import com.allavel.glb.widght.MonitorPopWindow;
import com.allavel.glb.widght.ProductNoticeDialog;
import com.allavel.glb.widght.WeixinDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * Serves as the click listener for the exit and contact dialogs, as the file chooser callback for
 * ReWebChomeClient, and as the receiver of contact text from the getContact bridge.
 */
public class LittleLoanJumpActivity extends BaseTitleActivity implements View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack, JSGoContact.OnContactCallBack {
    private WebView web;
    private ProgressBar mProgressBar;
    /**
     * Raw callback kept while the page waits for a file; it receives a Uri array on Lollipop and
     * later or a single Uri before, and is set back to null after each delivery so the page is
     * answered only once.
     */
    private ValueCallback mUploadMessage;
    private ExitLoanDialog dialog;
    private ProductNoticeDialog noticeDialog;
    private ProductDialogAdapter dialogAdapter;
    private Product product;
    private WeixinDialog weixinDialog;
    private String cache;
    private File mTempImageFile;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Absolute path that launchCamera tells the camera to write to; onActivityResult reads it to
     * hand the photo to the page.
     */
    private String mCameraFilePath;
    /**
     * remark and category are both read from the same "category" extra; remark falls back to "1"
     * in exit reports when the extra is absent.
     */
    private String remark;
    private String id;
    /**
     * Message codes for mUiHandler; MSG_UI_LOAD_SUCCESS is used both as msg.what and as an arg1
     * value in handleUiMessage.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    public final int MSG_UI_LOAD_TEXT = 3;
    /**
     * Set once in onCreate and never reset, so every elapsed-time check, including the report in
     * onPause, measures from creation.
     */
    private long startTime;
    /**
     * Number of pages finished loading: raised in onPageFinished, lowered on in-page back
     * navigation but kept at least 1, and reported in onPause.
     */
    private int count = 0;
    private String category;
    //1表示拷贝身份证，其他表示拷贝手机号码
    private MonitorPopWindow monitorPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan_jump);
        // Taken before views and data are set up, so the measured stay includes page setup.
        startTime = System.currentTimeMillis();
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        web = (WebView) findViewById(R.id.little_loan_jump);
        mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("操作");
    }

    @Override
    protected void setUpDatas() {
        UserInfoPref.getInstance().putFirstLoan(false);
        cache = GlobalConf.IMAGECACHE + File.separator + System.currentTimeMillis() + ".jpg";
        Bundle bundle = getIntent().getExtras();
        // Every extra is optional; a missing key leaves its field null, and with a null product no
        // URL is loaded and the title is not set.
        if (bundle != null && bundle.containsKey("product")) {
            product = (Product) bundle.getParcelable("product");
        }
        if (bundle != null && bundle.containsKey("category")) {
            remark = bundle.getString("category");
        }
        if (bundle != null && bundle.containsKey("id")) {
            id = bundle.getString("id");
        }
        if (bundle != null && bundle.containsKey("category")) {
            category = bundle.getString("category");
        }
        setWebViewSetting();
        monitorPopWindow = new MonitorPopWindow(context);
        // Bridges are added before loadUrl so the first page can already call getContact and
        // speedloan.
        web.addJavascriptInterface(new JSGoContact(this, this), "getContact");
        web.addJavascriptInterface(new JSGoSpeedLoan(this), "speedloan");
        if (product != null) {
            // The company field holds the URL to open; an empty value leaves the WebView blank
            // while the title is still set.
            String url = product.getCompany();
            if (!TextUtils.isEmpty(url)) {
                web.loadUrl(url);
            }
            String productName = product.getName();
            if (!TextUtils.isEmpty(productName)) {
                mTitle.setText(productName);
            } else {
                mTitle.setText("极速贷款");
            }
        }
    }

    @Override
    protected void setListenner() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is handled here and true is always returned, so the WebView never
                // navigates on its own: tel links open the dialer, intent links are parsed and
                // started, http links are loaded into this view, and any other scheme goes to
                // ACTION_VIEW.
                if (url.startsWith("tel")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("intent")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding CATEGORY_BROWSABLE and clearing component and selector means only
                        // activities accepting browsable intents can match, instead of a component
                        // named inside the URL.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also counts redirects and reloads, since every finished load raises it.
                count++;
                CookieManager cookieManager = CookieManager.getInstance();
                String CookieStr = cookieManager.getCookie(url);
                LogUtil.Log.i(tag, "Cookies = " + CookieStr);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        web.setWebChromeClient(new ReWebChomeClient(this, mProgressBar, context));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Milliseconds since onCreate; integer division by 1000 truncates, so 4,900 ms
                // counts as 4 seconds against getUsetime.
                long endTime = System.currentTimeMillis() - startTime;
                // Closes without the dialog when the jump type is "99", the stay is shorter than
                // the product's use time, or the category extra is "3"; for example use time 10
                // and a 7-second stay finishes at once. A null product always gets the dialog.
                if (product != null && ("99".equals(product.getJumptype()) || endTime / 1000 < product.getUsetime()
                        || "3".equals(category))) {
                    context.finish();
                    return;
                }
                // Created once and reused, so its selected option and typed text remain between
                // openings.
                if (dialog == null) {
                    dialog = new ExitLoanDialog(context);
                }
                dialog.show();
                // Both buttons report to this activity's onClick, which branches on the view id.
                dialog.setOnConfirmClick(LittleLoanJumpActivity.this);
                dialog.setOnContinueClick(LittleLoanJumpActivity.this);
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monitorPopWindow.showPopupWindow(rightText);
                // Position 1 copies the ID card number; any other position copies the stored
                // mobile number.
                monitorPopWindow.setOnSelectListenner(new MonitorPopWindow.OnSelectListenner() {
                    @Override
                    public void onSelectPosition(int position) {
                        if (position == 1) {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The stored ID card is preferred; otherwise it is taken from the
                            // saved person message, parsed as JSON into UserBorrower.
                            if (TextUtils.isEmpty(UserInfoPref.getInstance().getIdCard())) {
                                String userMessage = UserInfoPref.getInstance().getPersonMessage();
                                if (TextUtils.isEmpty(userMessage)) {
                                    showToastShort("身份证为空,请手动输入");
                                }
                                UserBorrower userBorrower = GsonUtils.getInstance().getGson().fromJson(userMessage, UserBorrower.class);
                                if (userBorrower != null) {
                                    String idCard = userBorrower.getIdcard();
                                    if (!TextUtils.isEmpty(idCard)) {
                                        myClipboard.setText(idCard);
                                        showToastLong("复制成功");
                                    } else {
                                        showToastShort("身份证为空,请手动输入");
                                    }
                                } else {
                                    showToastShort("身份证为空,请手动输入");
                                }
                            } else {
                                myClipboard.setText(UserInfoPref.getInstance().getIdCard());
                                showToastLong("复制成功");
                            }
                        } else {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            myClipboard.setText(UserInfoPref.getInstance().getMobile());
                            showToastLong("复制成功");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The outer switch is on msg.what and the inner one on arg1, whose values are the same
        // codes onClick passes as the last argument of HttpRequestUtils calls.
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case MSG_UI_LOAD_SUCCESS:
                        @SuppressWarnings("unchecked") BaseResultList<HashMap<String, String>, ProductDialogBean> result = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
                        // Only a successful complaint upload clears the dialog text and closes the
                        // page; a failed result leaves the dialog open for another try.
                        boolean isSuucess = isSuccessList(result);
                        if (isSuucess) {
                            showToastShort("倾诉成功");
                            dialog.setSuggestTextEmpty();
                            context.finish();
                        }
                        break;
                    case MSG_UI_LOAD_TEXT:
                        // Hides the loading dialog that onClick shows before
                        // loadSuggestProductData.
                        hideLoadingDialog();
                        @SuppressWarnings("unchecked") BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg.obj;
                        boolean isSuccess = isSuccessList(results);
                        if (isSuccess) {
                            ResultList<Product> resultList = results.getResultList();
                            // A non-empty row list opens LoanSearchResultActivity with the whole
                            // list as JSON under "product" and category "99", then closes this
                            // page; an empty or null list only shows a toast.
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("product", GsonUtils.getInstance().getGson().toJson(resultList));
                                bundle.putString("category", "99");
                                startActivity(LoanSearchResultActivity.class, bundle);
                                context.finish();
                            } else {
                                showToastShort("推荐结果为空");
                            }
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                // Every failure reply ends the loading dialog so the screen is not left blocked.
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0 and 1 equal REQUEST_CODE_PICK_IMAGE and REQUEST_CODE_IMAGE_CAPTURE, and -1 is
        // RESULT_OK.
        if (requestCode == 0 && resultCode == -1) {//本地相册返回
            if (mUploadMessage != null) {
                // A pick with no data or no Uri answers null, which lets the page issue a new
                // request.
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (result == null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else {
                    // Lollipop and later deliver through onShowFileChooser, which expects an
                    // array; older chooser callbacks expect one Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUploadMessage.onReceiveValue(new Uri[]{result});
                    } else {
                        mUploadMessage.onReceiveValue(result);
                    }
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == 1 && resultCode == -1) {//调用相机返回
            if (mUploadMessage != null) {
                // The photo is registered in the media store before its file Uri is passed to the
                // page.
                afterOpenCamera();
                // An empty path answers null rather than a Uri for a file that was never named.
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
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_all:
                startActivitywithnoBundle(LittleLoanActivity.class);
                break;
            case R.id.dialog_continue_btn:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The label joins the page title with the button name; when pageUrl is null it is
                // an empty string.
                loadStatic(ClickBtNameAndvalue.apply_again_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.apply_again_bt.getName(), "0", product == null ? "" : product.getId());
                break;
            case R.id.dialog_loan_confirm_btn:
                int selectedPosition = dialog.getSelectedPosition();
                // -1 means no option was chosen; the dialog stays open and only a toast is shown.
                if (selectedPosition == -1) {
                    showToastShort("请选择一个选项");
                    return;
                }
                // Each option reports loadUserExit with a different second argument: position 0
                // sends "0", 2 sends "3" (2 + 1), 3 sends "5" (3 + 2), and 4 sends the typed
                // complaint text.
                if (selectedPosition == 0) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    HttpRequestUtils.loadUserExit(product == null ? "" : product.getId(), "" + selectedPosition, remark == null ? "1" : remark, id, context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "0", product == null ? "" : product.getId());
                    // Finishes right after sending, without waiting for the reply.
                    context.finish();
                } else if (selectedPosition == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UserInfoPref pref = UserInfoPref.getInstance();
                    // Without a user token the login screen opens with login_from "3" and this
                    // page stays open.
                    if (TextUtils.isEmpty(pref.getUserToken())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("login_from", "3");
                        startActivity(LoginActivity.class, bundle);
                        return;
                    }
                    // With no group type the general loan list opens instead of a suggestion
                    // request.
                    if (TextUtils.isEmpty(product.getGrouptype())) {
                        startActivitywithnoBundle(LittleLoanActivity.class);
                        return;
                    }
                    showLoadingDialog();
                    // The reply comes back in handleUiMessage under MSG_UI_LOAD_TEXT, which opens
                    // the results or shows an empty-result toast.
                    HttpRequestUtils.loadSuggestProductData(product.getGrouptype(), this.context, mUiHandler, tag, MSG_UI_LOAD_TEXT);
                } else if (selectedPosition == 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    HttpRequestUtils.loadUserExit(product.getId(), "" + (selectedPosition + 1), remark == null ? "1" : remark, "", context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    try {
                        // The account name is preferred over the phone; the product is set as the
                        // confirm tag so the dialog_confirm_weixin case can read it back from the
                        // clicked view.
                        if (!TextUtils.isEmpty(product.getWeixinno())) {
                            if (weixinDialog == null) {
                                weixinDialog = new WeixinDialog(context);
                            }
                            weixinDialog.show();
                            weixinDialog.setOnClick(this);
                            weixinDialog.setConfirmTag(product);
                            weixinDialog.setTextString("方法1:打开" + product.getName() + "APP直接查询");
                            weixinDialog.setText2String("方法2:复制" + product.getName() + "微信公众号,关注后向客服咨询");
                        } else if (!TextUtils.isEmpty(product.getPhone())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + product.getPhone()));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (selectedPosition == 3) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "3", product == null ? "" : product.getId());
                    HttpRequestUtils.loadUserExit(product == null ? "" : product.getId(), "" + (selectedPosition + 2), remark == null ? "1" : remark, "", context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                    // Finishes immediately; the exit report's reply is not awaited.
                    context.finish();
                } else if (selectedPosition == 4) {
                    String suggestTest = dialog.getSuggestText();
                    // Position 4 needs text and does not dismiss the dialog; handleUiMessage
                    // closes the page once the upload succeeds.
                    if (TextUtils.isEmpty(suggestTest)) {
                        showToastShort("请输入倾诉内容");
                        return;
                    }
                    loadStatic(ClickBtNameAndvalue.loan_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_confirm_bt.getName(), "4", product == null ? "" : product.getId());
                    HttpRequestUtils.loadUserExit(product.getId(), suggestTest, remark == null ? "1" : remark, "", context, mUiHandler, tag, MSG_UI_LOAD_SUCCESS);
                }
                break;
            case R.id.dialog_confirm_weixin:
                if (weixinDialog != null) {
                    weixinDialog.dismiss();
                }
                // The product set through setConfirmTag above comes back as the clicked view's
                // tag.
                Product confirmProduct = (Product) v.getTag();
                if (confirmProduct != null) {
                    String phoneString = confirmProduct.getWeixinno();
                    if (TextUtils.isEmpty(phoneString)) {
                        showToastShort("公众号为空");
                        return;
                    }
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    myClipboard.setText(phoneString);
                    showToastShort("复制到剪切板成功");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first walks the web history, lowering count with a floor of 1; only when there is
        // no history does the exit rule apply.
        if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            count--;
            if (count < 1) {
                count = 1;
            }
            web.goBack();
        } else {
            long endTime = System.currentTimeMillis() - startTime;
            // Same quick-exit rule as the title bar back button.
            if (product != null && ("99".equals(product.getJumptype()) || endTime / 1000 < product.getUsetime()
                    || "3".equals(category))) {
                context.finish();
                return true;
            }
            if (dialog == null) {
                dialog = new ExitLoanDialog(context);
            }
            dialog.show();
            dialog.setOnConfirmClick(this);
            dialog.setOnContinueClick(this);
        }
        // Back is always consumed, so the system never finishes the activity directly from this
        // key.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        long endTime = System.currentTimeMillis() - startTime;
        // Prefers the image click id and falls back to the product id; a null product gives an
        // empty id.
        String clickId = product == null ? "" : TextUtils.isEmpty(product.getImageclickid()) ?
                product.getId() : product.getImageclickid();
        // Sent on every pause with the total since onCreate, so several pauses send several
        // growing reports; 125,300 ms is sent as "125".
        HttpRequestUtils.loadJumpJigou("" + endTime / 1000, "", "", clickId, "" + count, "", context, mUiHandler, tag, 0);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback uploadMsg, String acceptType) {
        // Stored before the dialog opens so whichever path returns, gallery, camera or cancel, can
        // answer it.
        mUploadMessage = uploadMsg;
        showOptions();
    }

    public void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setOnCancelListener(new ReOnCancelListener());
        alertDialog.setTitle("选择上传方式");
        // Item 0 opens the gallery for images; any other item launches the camera.
        alertDialog.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);//"android.intent.action.GET_CONTENT"
                    intent.setType("image/*");//相片类型
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    launchCamera();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Dismissing the chooser without picking answers null so the page can ask again.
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

    public void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Photos go to a browser-photos folder inside the public DCIM directory; mkdirs creates it
        // when missing.
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // A millisecond timestamp name gives each capture its own file.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator +
                System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * 设置webview基本信息
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting() {
        WebSettings webSettings = web.getSettings();
        webSettings.setDatabaseEnabled(true);
        // The private "database" directory is used below as the geolocation database path.
        String dir = getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Skips the cache so every load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // SDK 21 is Lollipop, the first level that offers setMixedContentMode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    public void contactCallBack(String contactString) {
        // 转义后放入JS字符串字面量
        String escaped = contactString == null ? null : contactString.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        web.loadUrl("javascript:showContact('" + escaped + "')");
    }

    /**
     * 将照片存入媒体库
     */
    private void afterOpenCamera() {
        try {
            ContentValues values = new ContentValues();
            // The DATA column records the file path; an insert failure is only logged and the page
            // still receives the file.
            values.put(MediaStore.Images.ImageColumns.DATA, mCameraFilePath);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int autoCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only until the flag is stored: the popup shows after 1 s, which also sets the flag,
        // and is closed after 2 s.
        if (!UserInfoPref.getInstance().getHasSHowPop()) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    monitorPopWindow.showPopupWindow(rightText);
                    UserInfoPref.getInstance().putHashShowPop(true);
                }
            }, 1000);
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (monitorPopWindow != null) {
                        monitorPopWindow.dismiss();
                    }
                }
            }, 2000);
        }
    }
}
