/*
 * Hosts a credit-card product web page in a WebView and tracks how the user leaves it. A
 * CreditCard read from the intent extras supplies the start URL, the title, a "|"-separated tips
 * string and a minimum stay in seconds (getUsetime). Link clicks, downloads and file-chooser
 * requests from the page are routed to external apps, the gallery or the camera, and each finished
 * page load bumps a counter. Backing out once the stay reaches the minimum opens an exit dialog
 * whose choices are reported through HttpRequestUtils. Every onPause reports the seconds spent and
 * the load count.
 */
package com.allavel.glb.ui.creditcard;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.allavel.glb.R;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.speed.ReWebChomeClient;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.ExitLoanDialog;
import com.allavel.glb.widght.ProductNoticeDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so the exit dialog's confirm and continue buttons land in
 * onClick, and OpenFileChooserCallBack so ReWebChomeClient can hand file-chooser requests back to
 * this activity.
 */
public class CreditCardJumpActivity extends BaseTitleActivity implements View.OnClickListener,ReWebChomeClient.OpenFileChooserCallBack{
	
	private WebView web;
	private ProgressBar mProgressBar;
	private CreditCard product;
	/**
	 * Wall-clock milliseconds taken in onCreate; elapsed seconds from here are compared with the
	 * product's use time and reported in onPause.
	 */
	private long startTime;
	private ExitLoanDialog dialog;
	private ProductDialogAdapter dialogAdapter;
	private ProductNoticeDialog noticeDialog;
	/**
	 * Tips split on "|", so "a|b" becomes {"a", "b"}.
	 */
	private String[] autoText;
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	public final int MSG_UI_LOAD_TEXT = 3;
	/**
	 * Goes up on each onPageFinished and down when the back key steps back in WebView history, so
	 * it tracks pages loaded net of back steps.
	 */
	private int count = 0;
	private int autoCount = 0;
	
	//===上传文件===
	private String cache;
	/**
	 * Kept as a raw ValueCallback because on API 21+ it must receive a Uri[] and on older versions
	 * a single Uri; it is set to null after each answer so it is answered only once.
	 */
	private ValueCallback mUploadMessage;
		
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
	private File mTempImageFile;
	/**
	 * The camera output path, kept in a field because the capture result intent need not carry the
	 * image URI.
	 */
	private String mCameraFilePath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_jump);
		
		startTime = System.currentTimeMillis();

		// setUpViews must run first, because setUpDatas configures web and setListenner attaches
		// clients to it.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The loading dialog is hidden for every message, success or failure.
		hideLoadingDialog();
		BaseResultList<HashMap<String, String>, ProductDialogBean> result;
		boolean isSuucess;
		switch (msg.what) {
		// msg.arg1 identifies which request this success belongs to.
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 1:
				result = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
				isSuucess = isSuccessList(result);
				if(isSuucess){
					showToastShort("倾诉成功");
					context.finish();
				}
				break;
			case 3:
				result = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
				// The recommendation dialog appears only when the response code is "0005" and the
				// result has rows; any other response does nothing here.
				if(result != null && result.getResponseCode() != null && result.getResponseCode().equals("0005")){
					if(result.getResultList() != null && result
							.getResultList().getRows() != null){
						List<ProductDialogBean> bean = result.getResultList()
								.getRows();
						// The dialog is created once and reused for later responses.
						if(noticeDialog == null){
							noticeDialog = new ProductNoticeDialog(context);
						}
						noticeDialog.show();
						noticeDialog.setAllGone();
						noticeDialog.setNoticeText("推荐您选择以下产品");
						dialogAdapter = new ProductDialogAdapter(bean, context, R.layout.item_product_dialog);
						noticeDialog.setGridViewAdapter(dialogAdapter);
						noticeDialog.setGridViewOnItemClick(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								if(noticeDialog != null){
									noticeDialog.dismiss();
								}
								// The chosen recommendation becomes a new CreditCard, with its
								// company field used as the URL. This activity is restarted with
								// it under the same "creditcard" key, and the current instance
								// finishes so it is replaced.
								ProductDialogBean bean = (ProductDialogBean) dialogAdapter
										.getItem(position);
								CreditCard product = new CreditCard();
								product.setName(bean.getName());
								product.setUrl(bean.getCompany());
								product.setId(bean.getId());
								product.setPhone(bean.getPhone());
								product.setTips(bean.getTips());
								Bundle bundle = new Bundle();
								bundle.putSerializable("creditcard", product);
								startActivity(CreditCardJumpActivity.class, bundle);
								context.finish();
							}
							
						});
					}
				}
				break;
			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void setUpDatas() {
		// The product comes from the "creditcard" serializable extra, the same key that the
		// recommendation click writes.
		product = (CreditCard) getIntent().getExtras().getSerializable("creditcard");
		
		WebSettings webSettings = web.getSettings();  
        webSettings.setJavaScriptEnabled(true);  
        // Caching is off, so every load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  
        webSettings.setDomStorageEnabled(true);  
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。  
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放  
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放 
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小 
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        
		if(product != null){
			String url = product.getUrl();
			if(!TextUtils.isEmpty(url))
				web.loadUrl(url);
			String id = product.getName();
			// An empty product name falls back to a fixed title.
			if(!TextUtils.isEmpty(id)){
				mTitle.setText(id);
			}else{
				mTitle.setText("信用卡申请");
			}
			
			if(!TextUtils.isEmpty(product.getTips())){
				// The pipe is escaped because split takes a regex.
				autoText = product.getTips().split("\\|");
			}
		}
	}

	@Override
	protected void setListenner() {
		web.setWebViewClient(new WebViewClient(){
			@Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				if(url.startsWith("tel")){
					try {
						Intent  intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(url.startsWith("intent")){
					try {
						// The intent: URI is parsed, and its component and selector are cleared
						// with BROWSABLE added, so it resolves only to apps that accept browsable
						// links.
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						// setSelector exists only from API 15.
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}else if(url.startsWith("http") || url.startsWith("https")){
					view.loadUrl(url);
				}else{
					// other schemes are handed to an external app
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
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				count++;
				LogUtil.Log.i(tag, "count数量===" + count);
			}
			
		});
		
		// The chrome client gets this activity as its file-chooser callback and drives the
		// progress bar.
		web.setWebChromeClient(new ReWebChomeClient(this, mProgressBar, context));
		
		web.setDownloadListener(new DownloadListener() {
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				try {
					// Downloads are not handled in the WebView; the URL goes to whatever app views
					// it.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Elapsed milliseconds are turned into whole seconds. With 45000 ms and a use time
				// of 60, 45 < 60, so the activity just finishes; at 60 seconds or more, the exit
				// dialog is shown instead.
				long endTime = System.currentTimeMillis() - startTime;
				if(product != null && (endTime/1000) < product.getUsetime()){
					context.finish();
				}else{
					if(dialog == null)
						dialog = new ExitLoanDialog(context);
					dialog.show();
					dialog.setNoticeText();
					dialog.setTwoNoticeText();
					// Both dialog buttons call back into this activity's onClick.
					dialog.setOnConfirmClick(CreditCardJumpActivity.this);
					dialog.setOnContinueClick(CreditCardJumpActivity.this);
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
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.dialog_loan_confirm_btn:
			// -1 means no option is selected yet.
			int position = dialog.getSelectedPosition();
			if(position == -1){
				showToastShort("请选择一个选项");
			}else if(position == 0){
				if(dialog != null){
					dialog.dismiss();
				}
				// finish only schedules the close, so the report calls below still run.
				context.finish();
				// Reported codes differ from positions: 0 sends "0", 2 sends "3" (position+1) and
				// 3 sends "5" (position+2). Position 1 reports nothing, and position 4 sends the
				// typed text instead.
				HttpRequestUtils.loadUserExit(product.getId(), position+"", "2", "", context, 
						mUiHandler, tag, 2);
				loadStatic(ClickBtNameAndvalue.creditcard_confirm_bt.getCode(), 
						pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.creditcard_confirm_bt.getName(), "0", product.getId());
			}else if(position == 1){
				if(dialog != null){
					dialog.dismiss();
				}
				context.finish();
			}else if(position == 2){
				if(dialog != null){
					dialog.dismiss();
				}
				
				HttpRequestUtils.loadUserExit(product.getId(), (position+1)+"", "2", "", context, mUiHandler, tag, 2);
				
				try {
					String phoneNo = "";
					if(TextUtils.isEmpty(product.getPhone())){
						// With no product phone, a fixed fallback number is dialed.
						phoneNo = "400-000-0000";
					}else{
						phoneNo = product.getPhone();
					}
					Intent  intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(position == 3){
				if(dialog != null){
					dialog.dismiss();
				}
				HttpRequestUtils.loadUserExit(product.getId(), (position+2)+"", "2", "", context, 
						mUiHandler, tag, 2);
				loadStatic(ClickBtNameAndvalue.creditcard_confirm_bt.getCode(), 
						pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.creditcard_confirm_bt.getName(), "3", product.getId());
				context.finish();
			}else if(position == 4){
				String suggest = dialog.getSuggestText();
				if(TextUtils.isEmpty(suggest))
					showToastShort("请输入倾诉内容");
				else{
					// Unlike the other choices, this one does not finish here. The last argument 1
					// is the same value that handleUiMessage checks in msg.arg1 before toasting
					// success and finishing.
					HttpRequestUtils.loadUserExit(product.getId(), suggest, "2", "", context, mUiHandler, tag, 1);
					loadStatic(ClickBtNameAndvalue.creditcard_confirm_bt.getCode(), 
							pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.creditcard_confirm_bt.getName(), "4", product.getId());
				}
			}
			break;
		case R.id.dialog_continue_btn:
			if(dialog != null){
				dialog.dismiss();
				// The continue button only dismisses the dialog and logs the click; the user stays
				// on the page.
				loadStatic(ClickBtNameAndvalue.creditcard_again_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.creditcard_again_bt.getName(), "0", product.getId());
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back first walks the WebView history. Only when there is none left does it apply the
		// same minimum-stay check as the title-bar back button.
		if (web.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			count--;
			web.goBack();
		}else{
			long endTime = System.currentTimeMillis() - startTime;
			if(product != null && (endTime/1000) < product.getUsetime()){
				context.finish();
			}else{
				if(dialog == null)
					dialog = new ExitLoanDialog(context);
				dialog.show();
				dialog.setTwoNoticeText();
				dialog.setNoticeText();
				dialog.setOnConfirmClick(CreditCardJumpActivity.this);
				dialog.setOnContinueClick(CreditCardJumpActivity.this);
			}
		}
		// Back is always consumed here, so the default back handling never runs.
		return true;
	}
	
	@Override
    public void onPause() {
		super.onPause();
		long endTime = System.currentTimeMillis() - startTime;
		// This runs on every pause, not only on exit, so the time and count may be reported more
		// than once per visit.
		HttpRequestUtils.loadJumpCreditCardTimeData(product.getRemark(), ""+(endTime/1000), ""+count, context, 
				mUiHandler, tag, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
			if (mUploadMessage != null) {
				// When data is null or has no URI, the page is answered with null.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				if (result == null) {
					mUploadMessage.onReceiveValue(null);
					mUploadMessage = null;
				} else {
					// API 21+ chooser callbacks expect an array of URIs, older ones a single URI.
					if (Build.VERSION.SDK_INT >= 21) {
						mUploadMessage.onReceiveValue(new Uri[]{result});
					}else{
						mUploadMessage.onReceiveValue(result);
					}
					mUploadMessage = null;
				}
			}
		} else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
			if (mUploadMessage != null) {
				// The captured file is registered with MediaStore before its file URI is returned
				// to the page.
				afterOpenCamera();
				if (TextUtils.isEmpty(mCameraFilePath)) {
					mUploadMessage.onReceiveValue(null);
					mUploadMessage = null;
				} else {
					if (Build.VERSION.SDK_INT >= 21) {
						mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(mCameraFilePath))});
                    }else{
                    	  mUploadMessage.onReceiveValue(Uri.fromFile(new File(mCameraFilePath)));
                    }
					mUploadMessage = null;
				}
			}
		}else{
			// Cancelled or unrecognised results still answer null so the pending chooser request
			// is not left open.
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		}
	}
	
	@Override
	public void openFileChooserCallBack(ValueCallback uploadMsg,
			String acceptType) {
		// The callback is stored before the options dialog opens, so whichever result path runs
		// can answer it.
		mUploadMessage = uploadMsg;
		showOptions();
	}
	
	public void showOptions() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreditCardJumpActivity.this);
		// Dismissing the options dialog without a choice must still answer the pending callback.
		alertDialog.setOnCancelListener(new ReOnCancelListener());
		alertDialog.setTitle("选择上传方式");
		alertDialog.setItems(R.array.options,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item index 0 opens an image picker; any other item launches the camera.
						if (which == 0) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							startActivityForResult(intent,REQUEST_CODE_PICK_IMAGE);
						}else {
							launchCamera();
						}
					}
				});
		alertDialog.show();
	}
	
	/**
	 * Answers the pending file request with null when the options dialog is cancelled.
	 */
	private class ReOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		}
	}
	
	public void launchCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// Photos go to DCIM/browser-photos, created if missing, named by the current milliseconds,
		// such as browser-photos/<millis>.jpg.
		File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
		cameraDataDir.mkdirs();
		mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator+ System.currentTimeMillis() + ".jpg";
		// EXTRA_OUTPUT makes the camera write to this exact file, which onActivityResult later
		// returns by path.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(mCameraFilePath)));
		startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
	}
	
	private void afterOpenCamera() {
		try {
			ContentValues values = new ContentValues();
			// Inserts a MediaStore row pointing at the captured file as a JPEG; failures are only
			// printed.
			values.put(MediaStore.Images.ImageColumns.DATA, mCameraFilePath);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
