/*
 * Lets a web page open the native share screen. goShareOnAndroid posts to the handler, puts the
 * title, detail and url into a bundle and starts ShareActivity from the constructor's Context,
 * which must be an Activity.
 */
package com.allavel.glb.ui.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.allavel.glb.ui.mine.ShareActivity;

public class JSGoShare {
	private Context c;
	private Handler handler;
	
	public JSGoShare(){}
	
	public JSGoShare(Context c){
		this.c=c;
		handler = new Handler();
	}
	
	@JavascriptInterface
	public void goShareOnAndroid(final String title,final String detail,final String url) {
		handler.post(new Runnable() {
	        @Override
	        public void run() {
				// Values pass through without checks; a null argument is stored as null in the
				// bundle.
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("detail", detail);
				bundle.putString("url", url);
				Intent intent=new Intent(c,ShareActivity.class);
				intent.putExtras(bundle);
				((Activity)c).startActivity(intent);
	        }
	    });
	}
}
