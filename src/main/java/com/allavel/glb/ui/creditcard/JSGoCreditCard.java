/*
 * Lets a web page open a native credit-card jump screen after a server check.
 * goCreditCardOnAndroid moves onto the handler's thread, keeps the page's url, title and card id
 * in fields, shows a loading dialog and starts a request through HttpRequestUtils, handing over
 * this handler and request code 1. handleMessage then closes the dialog. On response code "0000"
 * it builds a CreditCard from those fields and starts CreditCardJumpActivity. The fields are
 * shared between the call and its reply, so a second call before the reply arrives overwrites
 * them.
 */
package com.allavel.glb.ui.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.LoadingDialog;

import java.util.HashMap;

public class JSGoCreditCard {
	
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private Context c;
	private Handler handler;
	private LoadingDialog dialog;
	
	private String creditcard;//id
	private String url;
	private String title;
	
	public JSGoCreditCard(){}
	
	public JSGoCreditCard(Context c){
		this.c=c;
		// A Handler built without a Looper binds to the constructing thread's Looper, so this
		// constructor must run on a thread that has one, normally the UI thread.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Runs for every message, including failure, so the spinner never stays up after a
				// reply.
				if(dialog!=null)
					dialog.dismiss();
				switch (msg.what) {
				case MSG_UI_LOAD_SUCCESS:
					// arg1 1 matches the request code 1 passed to loadJumpCreditCarddData; other
					// codes are ignored.
					switch (msg.arg1) {
					case 1:
						BaseResult<HashMap<String, String>> result=(BaseResult<HashMap<String, String>>)msg.obj;
						boolean f=false;
						if(result!=null&&result.getResponseCode()!=null&&result.getResponseCode().equals("0000"))
							f=true;
						if(f){
							Bundle bundle = new Bundle();
							CreditCard creditCard=new CreditCard();
							creditCard.setUrl(url);
							creditCard.setName(title);
							creditCard.setId(creditcard);
							bundle.putSerializable("creditcard", creditCard);
							HashMap<String, String> map=result.getResult();
							if(map!=null&&map.containsKey("id")){
								// The card is already referenced by the bundle, so this remark is
								// set on that same object before the intent is sent.
								creditCard.setRemark(map.get("id"));
							}
							Intent intent = new Intent(c, CreditCardJumpActivity.class);
							intent.putExtras(bundle);
							((Activity)c).startActivity(intent);
						}
						break;
					}
					break;
				case MSG_UI_LOAD_FAILE:
					Toast.makeText(c, "加载失败", Toast.LENGTH_SHORT).show();
					break;
				
				}
			}
			
		};
	}
	
	@JavascriptInterface
	public void goCreditCardOnAndroid(final String url,final String title,final String creditcard) {
		// WebView calls JavascriptInterface methods on a background thread, so the work is posted
		// to the handler to reach the UI thread.
		handler.post(new Runnable() {
	        @Override
	        public void run() {
				// An empty or null url drops the call silently: no dialog and no request.
				if (!TextUtils.isEmpty(url)) {
					JSGoCreditCard.this.creditcard=creditcard;
					JSGoCreditCard.this.url=url;
					JSGoCreditCard.this.title=title;
					if(dialog==null){
						dialog=new LoadingDialog(c);
					}
					dialog.show();
					HttpRequestUtils.loadJumpCreditCarddData(creditcard, StatisticsCode.HowMany.getNo(), c, handler, "JSGoCreditCard", 1);
				}
	        }
	    });
	}
}
