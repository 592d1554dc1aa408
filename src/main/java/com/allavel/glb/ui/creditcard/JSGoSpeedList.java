/*
 * Lets a web page open the native speed-loan list. goSpeedListOnAndroid posts to the handler and
 * starts LittleLoanActivity from the constructor's Context, which must be an Activity.
 */
package com.allavel.glb.ui.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.allavel.glb.ui.loan.speed.LittleLoanActivity;

public class JSGoSpeedList {
	
	private Context c;
	private Handler handler;
	
	public JSGoSpeedList(){}
	
	public JSGoSpeedList(Context c){
		this.c=c;
		handler = new Handler();
	}
	
	@JavascriptInterface
	public void goSpeedListOnAndroid() {
		// Posting moves the call from the WebView's bridge thread onto the thread that built the
		// handler.
		handler.post(new Runnable() {
	        @Override
	        public void run() {
				Intent intent = new Intent(c, LittleLoanActivity.class);
				((Activity)c).startActivity(intent);
	        }
	    });
	}
}
