/*
 * Lets a web page open a native loan-detail screen for an organization id. goOrganizationOnAndroid
 * runs on the handler's thread: it keeps the id, stores the module code app-wide, shows a loading
 * dialog and requests a jump through HttpRequestUtils.loadJumpJigou with this handler and request
 * code 1. On response code "0000" with a result map, handleMessage builds a Product and starts
 * LittleLoanDetailActivity; a failure message shows a toast. The id field is shared between the
 * call and its reply.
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

import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.Product;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.LoadingDialog;

import java.util.HashMap;

public class JSGoOrganization {
	
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private Context c;
	private Handler handler;
	private LoadingDialog dialog;
	private String id;
	
	public JSGoOrganization(){}
	
	public JSGoOrganization(Context c){
		this.c=c;
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(dialog!=null)
					dialog.dismiss();
				switch (msg.what) {
				case MSG_UI_LOAD_SUCCESS:
					BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
					boolean f=false;
					if(result!=null&&result.getResponseCode()!=null&&result.getResponseCode().equals("0000"))
						f=true;
					if(f){
						if(result!=null&&result.getResult()!=null){
							// This local id, from the server, shadows the field: it becomes the
							// image click id, while the page's id from the field becomes the
							// product id.
							String id=result.getResult().get("id");
							Bundle bundle = new Bundle();
							Product product = new Product();
							if (product != null) {
								product.setImageclickid(id);
							}
							product.setId(JSGoOrganization.this.id);
							// Default money 5000 and term 12 are fixed; the bundle's loan_limit 12
							// matches the term.
							product.setDefaultmoney("5000");
							product.setDefalutcreditdate("12");
							bundle.putParcelable("product", product);
							bundle.putString("loan_money","");
							bundle.putString("loan_limit","12");
							bundle.putString("product_id","0");
							bundle.putString("templet ","1");
							// The module is stored again on reply, so it holds even if another
							// screen changed it during the request.
							CreditApplication.getInstance().putValue("module",StatisticsCode.HowMany.getNo());
							Intent intent = new Intent(c, LittleLoanDetailActivity.class);
							intent.putExtras(bundle);
							((Activity)c).startActivity(intent);
						}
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
	public void goOrganizationOnAndroid(final String id) {
		handler.post(new Runnable() {
	        @Override
	        public void run() {
	    		// An empty or null id drops the call: no dialog and no request.
	    		if (!TextUtils.isEmpty(id)){
	    			JSGoOrganization.this.id=id;
	    			CreditApplication.getInstance().putValue("module",StatisticsCode.HowMany.getNo());
	    			if(dialog==null){
	    				dialog=new LoadingDialog(c);
	    			}
	    			dialog.show();
					HttpRequestUtils.loadJumpJigou("", "1", id, "", "", StatisticsCode.HowMany.getNo(), c, handler, "JSGoOrganization", 1);
	    		}
	        }
	    });
	}
}
