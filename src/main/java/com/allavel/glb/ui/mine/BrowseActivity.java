/*
 * Shows the browsing history list, loaded a page at a time through
 * HttpRequestUtils.loadBrowseData, and opens a product when a row is tapped. Every request reports
 * back as a Message to handleUiMessage. what separates success from failure, and arg1 tells the
 * request apart: 0 is a list page, 1 records the tap through loadJumpJigou, and 2 is the loan
 * apply. The tapped row is kept in the product field, which the steps for tags 1 and 2 read and
 * update. After tag 1 comes back, bigMoneyJump opens a page directly or, for product type "0",
 * sendApplyRequest sends tag 2.
 */
package com.allavel.glb.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.BrowseAdapter;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseListActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.ProductNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的浏览记录
 */
@SuppressLint("HandlerLeak")
public class BrowseActivity extends BaseListActivity {

	private LinearLayout empty;
	private TextView notiText;
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	/**
	 * Page size passed to every loadBrowseData call.
	 */
	protected int pageSize = 10;// 每页显示10条数据
	private List<Product> result = new ArrayList<Product>();
	/**
	 * The last page result, passed back into the next loadBrowseData call.
	 */
	private ResultList<Product> resultList;
	/**
	 * Row tapped last, shared by the tag 1 and tag 2 handling.
	 */
	private Product product;
	private ProductNoticeDialog noticeDialog;
	/**
	 * True while a tag 0 page request is pending, so loadMoreData does not start a second one.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_browse);
		setUpViews();
		setUpDatas();
		setListenner();
		// The first page is requested with tag 0, just like later pages.
		showLoadingDialog();
		HttpRequestUtils.loadBrowseData(resultList, mListView, pageSize, getFooterView(), context, mUiHandler,
				tag, 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is hidden for every reply, before the reply is branched on.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:// 成功
			switch (msg.arg1) {
			case 0:
				// Clearing the flag lets the next scroll trigger loadMoreData again.
				isLoading = false;
				showLoadingMoreProgressBar(footerView);
				BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg.obj;
				boolean isSuccess = isSuccessList(results);
				if(isSuccess) {
					resultList = (ResultList<Product>) results.getResultList();
		            if (resultList.getRows() != null && resultList.getRows().size() > 0) {
		            	// New rows are appended to the shared list, and the footer is removed once
		            	// hasNaxt reports no further page.
		            	result.addAll(resultList.getRows());
		                mAdapter.notifyDataSetChanged(result);
						if (resultList != null && !resultList.hasNaxt()) {
	                    	if(mListView.getFooterViewsCount()!=0){
                            	mListView.removeFooterView(getFooterView());
                            }
		            	}
		            } else {
		                // An empty reply on the first page shows the empty view. An empty reply on
		                // a later page only removes the footer.
		                if(result.size()==0){
		                	mListView.setVisibility(View.GONE);
		                	empty.setVisibility(View.VISIBLE);
		                }else{
		                	if(mListView.getFooterViewsCount()!=0){
		                    	mListView.removeFooterView(getFooterView());
		                    }
		                }
		            }
				}else{
					// A reply marked unsuccessful switches the footer to its error state.
					showLoadingErrorProgressBar(footerView);
				}
				break;
			case 1:
				BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
				// After the tap is recorded, the returned "id" is stored on the product.
				// bigMoneyJump returns false only for product type "0", and only then is an apply
				// sent.
				isSuccess = isSuccess(picResult);
				if (isSuccess) {
					if(picResult != null && picResult.getResult() != null){
						String id = picResult.getResult().get("id");
						if(product != null)
						product.setImageclickid(id);
						if(!bigMoneyJump()){
							sendApplyRequest();
						}
					}
				}
				break;
			case 2:
				BaseResultList<HashMap<String, String>, ProductDialogBean> result = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
				isSuccess = isSuccessList(result);
				// Response code "0004" with a url replaces the product's company with that url and
				// opens it. Code "0005" with rows shows a dialog of alternatives instead.
				if(isSuccess){
					//跳转到机构的Url
					jumpJigouUrl(result);
				}else{
					if(result!=null && result.getResponseCode() != null && result.getResponseCode().equals("0004")){
						HashMap<String, String> map = result.getResult();
						if(map != null && map.containsKey("url") && map.get("url") != null){
							Bundle bundle = new Bundle();
							if(map != null && map.containsKey("id"))
								bundle.putString("id", map.get("id"));
							product.setCompany(map.get("url"));
							bundle.putParcelable("product", product);
							// When androidtarget is "1", the url opens in an outside app through
							// ACTION_VIEW. If startActivity throws, for example when no app can
							// handle the url, the error is printed and nothing opens.
							if ("1".equals(product.getAndroidtarget())) {
								Uri uri = Uri.parse(product.getCompany());
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								try {
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Intent intent = new Intent(context, LittleLoanJumpActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
					}else if(result!=null && result.getResponseCode() != null && result.getResponseCode().equals("0005")){
						if(result.getResultList()!=null && result.getResultList().getRows() != null)
							popJigouList(result);
					}
				}
				break;
			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:// 失败
			// Only tag 0 failures reset isLoading, so a failed tap request does not block paging.
			// With rows already shown the footer goes back to load-more; with none it is removed.
			showToastShort("加载失败");
			if(result.size()!=0){
            	showLoadingMoreProgressBar(footerView);
            }else{
            	mListView.removeFooterView(getFooterView());
            }
			if (msg.arg1 == 0) {
				isLoading = false;
			}
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void setUpDatas() {
		// The title is set before the base list setup runs.
		mTitle.setText("浏览记录");
		super.setUpDatas();
		mAdapter = new BrowseAdapter(result, context, R.layout.item_browse);
		mListView.setAdapter(mAdapter);

	}

	@Override
	protected void setListenner() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions past the data, such as the footer row, are ignored.
				if (arg2 < result.size()) {
					product = result.get(arg2);
					showLoadingDialog();
					HttpRequestUtils.loadJumpJigou("", "1", product.getId(), "", "", StatisticsCode.Browse.getNo(),
							context, mUiHandler, tag, 1);
				}
			}

		});

	}

	@Override
	protected void loadMoreData() {
		// The page request is made only when none is pending. The flag is cleared in
		// handleUiMessage.
		if (!isLoading) {
			isLoading = true;
			HttpRequestUtils.loadBrowseData(resultList, mListView, pageSize, getFooterView(), context,
					mUiHandler, tag, 0);
			showLoadingProgressBar(footerView);
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		mListView = (ListView) findViewById(R.id.my_news_listView);
		empty = (LinearLayout) findViewById(R.id.news_empty);
		notiText = (TextView) findViewById(R.id.news_empty_text);
		notiText.setText("浏览记录为空");
	}

	/**
	 * 发送申请接口
	 */
	private void sendApplyRequest() {
		// Jump type "99" opens the jump page directly with no apply. Otherwise an Apply is built
		// with the stored mobile, amount "3000", term "12", the product ids and the Browse module
		// code, and sent as tag 2.
		if("99".equals(product.getJumptype())){
			Bundle bundle = new Bundle();
			bundle.putParcelable("product", product);
			startActivity(LittleLoanJumpActivity.class, bundle);
		}else{
			UserBorrower userBorrower = new UserBorrower();
			userBorrower.setMobile(UserInfoPref.getInstance().getMobile());
			LoanForm loanForm = new LoanForm();
			loanForm.setLoanamount("3000");
			loanForm.setLoanlong("12");
			loanForm.setProducttypeId(product.getProducttypeid());
			loanForm.setProductId(product.getId());
			loanForm.setModule(StatisticsCode.Browse.getNo());
			Apply apply = new Apply();
			apply.setLoanForm(loanForm);
			apply.setUserBorrower(userBorrower);
			showLoadingDialog();
			HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);
			
		}
		
	}
	
	private void popJigouList(
			BaseResultList<HashMap<String, String>, ProductDialogBean> result) {

		// Creates the dialog once and reuses it on later calls. Its confirm button opens
		// LittleLoanActivity, and each grid item opens the jump page for that entry.
		final List<ProductDialogBean> bean = result.getResultList().getRows();
		if (noticeDialog == null) {
			noticeDialog = new ProductNoticeDialog(this.context);
		}
		noticeDialog.show();
		noticeDialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LittleLoanActivity.class);
				startActivity(intent);
			}
		});
		final ProductDialogAdapter dialogAdapter = new ProductDialogAdapter(
				bean, this.context, R.layout.item_product_dialog);
		noticeDialog.setGridViewAdapter(dialogAdapter);
		noticeDialog.setGridViewOnItemClick(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (noticeDialog != null) {
					// The dialog is dismissed first. A new Product is then built from the picked
					// entry's name, company, id, tips and phone, and the tapped row is left
					// unchanged.
					noticeDialog.dismiss();
				}
				ProductDialogBean bean = (ProductDialogBean) dialogAdapter
						.getItem(position);
				Product product = new Product();
				product.setName(bean.getName());
				product.setCompany(bean.getCompany());
				product.setId(bean.getId());
				product.setTips(bean.getTips());
				product.setPhone(bean.getPhone());
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				Intent intent = new Intent(context, LittleLoanJumpActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});
	}
	
	
	private void jumpJigouUrl(BaseResultList<HashMap<String, String>, ProductDialogBean> result) {
		// Works like the "0004" branch, but opens the company value the product already holds,
		// with the returned "id" added when present.
		Bundle bundle = new Bundle();
		bundle.putParcelable("product", product);
		HashMap<String, String> map = result.getResult();
		if(map != null && map.containsKey("id"))
			bundle.putString("id", map.get("id"));
		if ("1".equals(product.getAndroidtarget())) {
			Uri uri = Uri.parse(product.getCompany());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent(context, LittleLoanJumpActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}		
	}
	
	/**
	 * 非"0"类型的产品按跳转类型和模板打开对应页面
	 * 
	 * @return 已处理跳转时返回true
	 */
	private boolean bigMoneyJump() {
		// Only product type "0" returns false. Every other type opens a page and returns true:
		// jump type "99" opens the jump page, an empty templet opens the detail page with empty
		// amount and term, and any templet opens LoanStep1Activity.
		boolean isbigJump = true;
		if (!"0".equals(product.getProducttypeid())) {
			if("99".equals(product.getJumptype())){
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				startActivity(LittleLoanJumpActivity.class, bundle);
			}else if (product != null && TextUtils.isEmpty(product.getTemplet())) {
				if (product != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(LittleLoanDetailActivity.class, bundle);
				} else {
					showToastShort("产品为空");
				}
			}else{
				CreditApplication appcontext = CreditApplication.getInstance();
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				bundle.putString("loan_money", "2");
				bundle.putString("loan_limit", "12");
				bundle.putString("product_id", product.getProducttypeid());
				// The product values are also stored in CreditApplication. The templet key
				// includes a trailing space, so readers must use that exact key.
				appcontext.putValue("product_id", "1");
				appcontext.putValue("product", product);
				appcontext.putValue("templet ", product.getTemplet());
				startActivity(LoanStep1Activity.class, bundle);
			} 
		}else {
			return false;
		}
		return isbigJump;
	}
	
	

}
