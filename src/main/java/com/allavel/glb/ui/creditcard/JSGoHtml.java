/*
 * Lets a web page start a loan application from native code and route the user by the server's
 * answer. goHtmlOnAndroid runs on the handler's thread. Without a stored user token it opens the
 * login screen. Otherwise it keeps the page's product values in fields, shows a loading dialog and
 * sends an Apply through HttpRequestUtils.loadApply with this handler. handleMessage then reads
 * the reply's response code. "0000" opens the product with the page's url, "0004" opens it with a
 * url from the server, and "0005" shows a notice dialog listing other products. The fields are
 * shared between the call and its reply, so a later call overwrites them.
 */
package com.allavel.glb.ui.creditcard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.widght.LoadingDialog;
import com.allavel.glb.widght.ProductNoticeDialog;

import java.util.HashMap;
import java.util.List;

public class JSGoHtml {
	
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private Context c;
	private Handler handler;
	private LoadingDialog dialog;
	private String id;
	private String url;
	private String clickId;
	private String name;
	private String useTime;
	private ProductNoticeDialog noticeDialog;
	
	public JSGoHtml(){}
	
	public JSGoHtml(Context c){
		this.c=c;
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Dismissed on every reply, success or failure, before any branch runs.
				if(dialog!=null)
					dialog.dismiss();
				switch (msg.what) {
				case MSG_UI_LOAD_SUCCESS:
					// Unlike the other bridges, arg1 is not checked, so any success message is
					// treated as the reply to loadApply.
					BaseResultList<HashMap<String, String>, ProductDialogBean> result = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
					boolean f = false;
					if (result != null && result.getResponseCode() != null
							&& result.getResponseCode().equals("0000"))
						f = true;
					if (f) {
						final Product product = new Product();
						product.setId(id);
						// The page's url travels in the company field; the later ACTION_VIEW
						// branch parses it as a Uri from there.
						product.setCompany(url);
						product.setName(name);
						// A null or non-numeric useTime, which is not checked when the call
						// arrives, leaves usetime unset; "7" gives 7.
						try {
							product.setUsetime(Integer.parseInt(useTime));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						Bundle bundle = new Bundle();
						// clickId is attached only when the stored product id is non-empty.
						if (!TextUtils.isEmpty(id)) {
							product.setImageclickid(clickId);
						}
						bundle.putParcelable("product", product);
						// The server's id goes into the bundle under "id", apart from the Product.
						HashMap<String, String> map = result.getResult();
						if(map!=null&&map.containsKey("id")){
							bundle.putString("id", map.get("id"));
						}
						if ("1".equals(product.getAndroidtarget())) {
							Uri uri = Uri.parse(product.getCompany());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							// Without an app to handle the view intent, startActivity throws
							// ActivityNotFoundException; it is caught and nothing opens.
							try {
								c.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Intent intent = new Intent(c, LittleLoanJumpActivity.class);
							intent.putExtras(bundle);
							c.startActivity(intent);
						}
					}else if(result!=null&&result.getResponseCode()!=null&&result.getResponseCode().equals("0004")){
						HashMap<String, String> map=result.getResult();
						final Product product=new Product();
						if(map!=null&&map.containsKey("url")&&map.get("url")!=null){
							Bundle bundle = new Bundle();
							if (!TextUtils.isEmpty(id)) {
								product.setImageclickid(clickId);
							}
							product.setId(id);
							product.setCompany(map.get("url"));
							product.setName(name);
							// This parse has no try, so a null or non-numeric useTime throws
							// NumberFormatException out of handleMessage.
							product.setUsetime(Integer.parseInt(useTime));
							if(map!=null&&map.containsKey("id")){
								bundle.putString("id", map.get("id"));
							}
							bundle.putParcelable("product", product);
							if ("1".equals(product.getAndroidtarget())) {
								Uri uri = Uri.parse(product.getCompany());
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								try {
									c.startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Intent intent = new Intent(c, LittleLoanJumpActivity.class);
								intent.putExtras(bundle);
								c.startActivity(intent);
							}
						}
					}else if(result!=null&&result.getResponseCode()!=null&&result.getResponseCode().equals("0005")){//有提醒的情况
						if(result.getResultList()!=null&&result.getResultList().getRows()!=null){
							 List<ProductDialogBean> bean=result.getResultList().getRows();
							 if (noticeDialog == null) {
									noticeDialog = new ProductNoticeDialog(c);
								}
							 noticeDialog.show();
							 // Confirm opens the speed-loan list without closing the notice
							 // dialog.
							 noticeDialog.setConfirmClick(new View.OnClickListener() {
								 
								    @Override
								    public void onClick(View v) {
										Intent intent = new Intent(c,LittleLoanActivity.class);
										c.startActivity(intent);
								    }
							 });
							 final ProductDialogAdapter dialogAdapter=new ProductDialogAdapter(bean,c,R.layout.item_product_dialog);
							 noticeDialog.setGridViewAdapter(dialogAdapter);
							 noticeDialog.setGridViewOnItemClick(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
										if(noticeDialog!=null){
											noticeDialog.dismiss();
										}
										// The tapped row decides the product; only useTime comes
										// from the stored fields, read at tap time.
										ProductDialogBean bean=(ProductDialogBean) dialogAdapter.getItem(position);
										Product product = new Product();
										product.setName(bean.getName());
										product.setCompany(bean.getCompany());
										product.setId(bean.getId());
										product.setUsetime(Integer.parseInt(useTime));
										product.setTips(bean.getTips());
										product.setPhone(bean.getPhone());
										Bundle bundle = new Bundle();
										bundle.putParcelable("product", product);
										Intent intent = new Intent(c,LittleLoanJumpActivity.class);
										intent.putExtras(bundle);
										c.startActivity(intent);
									}
							});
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
	public void goHtmlOnAndroid(final String id,final String url,final String clickId,final String module,final String name,final String useTime) {
		handler.post(new Runnable() {
	        @Override
	        public void run() {
				UserInfoPref pref = UserInfoPref.getInstance();
				String userToken = pref.getUserToken();
				// An empty token sends the user to login with login_from "3", and the page's
				// request is dropped, not queued.
				if (TextUtils.isEmpty(userToken)) {
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					Intent intent = new Intent(c, LoginActivity.class);
					intent.putExtras(bundle);
					c.startActivity(intent);
				}else{
					// id, url, clickId and module must all be non-empty; name and useTime may be
					// empty.
					if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(clickId)&&!TextUtils.isEmpty(module)){
						JSGoHtml.this.id=id;
						JSGoHtml.this.url=url;
						JSGoHtml.this.clickId=clickId;
						JSGoHtml.this.name=name;
						JSGoHtml.this.useTime=useTime;
						// module is stored app-wide before the request, so other screens can read
						// it.
						CreditApplication.getInstance().putValue("module", module);
					    UserBorrower userBorrower=new UserBorrower();
						userBorrower.setMobile(UserInfoPref.getInstance().getMobile());
						LoanForm loanForm=new LoanForm();
						// The loan form always uses amount 3000, term 12 and product type 0; only
						// the product id and module come from the page.
						loanForm.setLoanamount("3000");
						loanForm.setLoanlong("12");
						loanForm.setProducttypeId("0");
						loanForm.setProductId(id);
						loanForm.setModule(module);
						Apply apply=new Apply();
						apply.setLoanForm(loanForm);
						apply.setUserBorrower(userBorrower);
						// If showing the dialog throws, the error is printed and the request is
						// still sent.
						try {
							if (dialog == null) {
								dialog = new LoadingDialog(c);
							}
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						HttpRequestUtils.loadApply(apply, c, handler, "JSGoHtml",1);
					}
				}
	        }
	    });
	}
}
