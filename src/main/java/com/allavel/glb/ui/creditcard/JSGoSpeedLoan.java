/*
 * Lets a web page open the loan-suggestion screen. goSpeedLoanOnAndroid posts to the handler and
 * starts LoanSuggestNewActivity with product_id "1". The Activity is taken directly in the
 * constructor, so no cast is needed.
 */
package com.allavel.glb.ui.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivity;
import com.allavel.glb.widght.LoadingDialog;

public class JSGoSpeedLoan {

	private LoadingDialog dialog;// 弹出转圈对话框
	private Activity c;
	private Handler handler;
	private String id;

	public JSGoSpeedLoan(Activity c) {
		this.c = c;
		handler = new Handler();
	}

	@JavascriptInterface
	public void goSpeedLoanOnAndroid() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Bundle bundle = new Bundle();
				// product_id is fixed at "1" whatever the page's state.
				bundle.putString("product_id", "1");
				Intent intent = new Intent(c, LoanSuggestNewActivity.class);
				intent.putExtras(bundle);
				c.startActivity(intent);
			}
		});
	}

}
