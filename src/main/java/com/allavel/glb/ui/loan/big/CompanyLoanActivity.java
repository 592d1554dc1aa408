/*
 * Shows a paged list of large-loan products under a header that holds three guarantee-type tabs
 * and pickers for money and term. onCreate first requests the money and term options. When they
 * arrive, handleUiMessage stores them, fills in the pickers' defaults and asks loadProduct for
 * page one. Later pages are requested by the scroll listener, and any change of tab, money or term
 * goes through refreshData, which clears the paging state before reloading. Every reply lands in
 * handleUiMessage, whose arg1 separates product pages (0) from option data (1), and the fields
 * resultList, result, defaultmoney, defaultcreditdate, moneyPosition and datePosition carry state
 * between these paths.
 */
package com.allavel.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.allavel.glb.R;
import com.allavel.glb.adapter.CompanyLoanAdapter;
import com.allavel.glb.adapter.DateAdapter;
import com.allavel.glb.adapter.MoneyAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.DefaultDate;
import com.allavel.glb.bean.Money;
import com.allavel.glb.bean.MoneyResult;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpDataMsgUtil;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.RequestController;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.MoneyNoticeDialog;
import com.allavel.glb.widght.ResizeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener for the shared picker dialog, not for the product list, which has
 * its own anonymous listener.
 */
public class CompanyLoanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	private ListView homeListView;
	
	private TextView companyXinyong;
	
	private TextView companyDiya;
	
	private TextView chuangye;
	
	private TextView companyMoney;
	
	private TextView companyMonth;
	
	/**
	 * Paging data of the most recent product page; null means the next loadProduct call asks for
	 * page one and skips the no-more-pages check.
	 */
	private ResultList<Product> resultList;
	
	public final int MSG_UI_LOAD_SUCCESS = 1;

	public final int MSG_UI_LOAD_FAILE = 2;
	
	protected int pageSize = 10;
	
	private CompanyLoanAdapter mAdapter;
	
	private LinearLayout headerView;
	
	/**
	 * Rows of every product page loaded since the last refresh; handed to the adapter after each
	 * page, and replaced rather than cleared by refreshData.
	 */
	private List<Product> result = new ArrayList<Product>();
	
	/**
	 * Raw money options from the server; the index picked in the money dialog, which lists
	 * moneyDataShow, is looked up here, so the code relies on both lists sharing order.
	 */
	private ArrayList<Money> moneyData = new ArrayList<Money>();
	
	/**
	 * Display form of moneyData built by FileUtil.getMoneyList; this is what the money picker
	 * lists.
	 */
	private ArrayList<Money> moneyDataShow = new ArrayList<Money>();
	
	private ArrayList<DefaultDate> dateData = new ArrayList<DefaultDate>();
	
	private ArrayList<DefaultDate> dateDataShow = new ArrayList<DefaultDate>();
	
	private int limitPosition = 2;//贷款期限选中位置
	
	private String[] limitData;//贷款期限数据
	
	/**
	 * Guarantee tab index 0, 1 or 2, sent as the category of every product search.
	 */
	private int danbaoPosition = 0;//担保方式选中位置
	
	private ChooseDialog chooseDialog;
	
	private DateAdapter dateAdapter;
	
	private MoneyAdapter moneyAdapter;
	
	/**
	 * Loan amount in the unit shown with 万; multiplied by 10000 before it is sent, so "2" becomes
	 * "20000". Null until the option data arrives.
	 */
	private String defaultmoney;
	
	/**
	 * Loan term in months, sent as is; null until the option data arrives, and the tab and
	 * term-picker reloads are skipped while it is null.
	 */
	private String defaultcreditdate;

	private boolean isFirst = true;
	
	private int clickPosition = -1;//点击迟的id 0,为date 1为money
	
	/**
	 * Index into moneyData picked in the money dialog, or -1 while the server default is still in
	 * use; datePosition works the same way for dateData.
	 */
	private int moneyPosition = -1;
	
	private int datePosition = -1;
	
	/**
	 * Product type IDs sent with every search; set once in setUpDatas.
	 */
	private String productID;
	
	private ResizeLayout linear;
	
	private MoneyNoticeDialog dialog;
	
	  private static final int MSG_RESIZE = 1;

	  private static final int BIGGER = 1;

	  private static final int SMALLER = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_loan);
		setUpViews();

		setUpDatas();

		setListenner();
		showLoadingDialog();
		// The reply is handled in the arg1 == 1 branch of handleUiMessage, which reads a
		// MoneyResult; products are loaded only after it arrives.
		HttpRequestUtils.loadLoanMoneyAndTimeData("1", context, mUiHandler, tag, 1);
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		// Runs before dispatch so the loading dialog closes on every reply, success or failure.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			 
			switch (msg.arg1) {
			
			case 0:
				// Resets the footer to its load-more state before deciding whether to keep it.
				showLoadingMoreProgressBar(footerView);
				BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg
						.obj;
				boolean isSuccess = isSuccessList(results);
				if (isSuccess) {
					resultList = results.getResultList();
					// An empty page: with nothing listed yet, the footer is dropped and the
					// adapter is shown the empty list; otherwise only the footer is dropped, which
					// ends paging.
					if (resultList == null || resultList.getRows() == null || resultList.getRows().size() <= 0){
						if (this.result.size() == 0){
							homeListView.removeFooterView(getFooterView());
							mAdapter.notifyDataSetChanged(result);
						}else if (homeListView.getFooterViewsCount() != 0){
							homeListView.removeFooterView(getFooterView());
						}
					}else{
						// Appends this page to the rows already shown; after refreshData, result
						// is a fresh list, so the adapter switches to it here.
						result.addAll(resultList.getRows());
						mAdapter.notifyDataSetChanged(result);
						// On the last page the footer is removed, which also stops the scroll
						// listener, since that listener acts only while a footer is attached.
						if (resultList != null && !resultList.hasNaxt()){
							if (homeListView.getFooterViewsCount() != 0){
								homeListView.removeFooterView(getFooterView());
							}
						}
					}
				} else {
					showLoadingErrorProgressBar(footerView);
				}
				
				break;
				case 1:
					// This local MoneyResult shadows the product list field, which is why this
					// method writes the field as this.result in places.
					MoneyResult result = (MoneyResult)msg.obj;
					// Only response code 0000 with a result body is used; any other reply leaves
					// the picker lists empty, so their clicks show the load-failure toast.
					if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")
							&& result.getResult() != null){
						moneyData = result.getResult().getProductmoney();
						moneyDataShow = FileUtil.getMoneyList(moneyData,1);
						dateData = result.getResult().getProductcreditdate();
						dateDataShow = FileUtil.getDateList(dateData);
						 
						// An empty default falls back to "2" (shown as 2万) and an empty term falls
						// back to "12"; a null leaves the field null and the label unchanged.
						if (result.getResult().getDefaultmoney() != null){
							defaultmoney = TextUtils.isEmpty(result.getResult().getDefaultmoney())
									? "2" : result.getResult().getDefaultmoney();
							companyMoney.setText(defaultmoney+"万");
						}
						if (result.getResult().getDefaultcreditdate() != null){
							defaultcreditdate = TextUtils.isEmpty(result.getResult().getDefaultcreditdate())
									? "12" : result.getResult().getDefaultcreditdate();
							companyMonth.setText(defaultcreditdate+"个月");
						}
						  showLoadingDialog();
	                		// Loads page one. A null default money is sent as 20000 and a null
	                		// term as 12, while a set money is scaled, e.g. "5" becomes "50000"; a
	                		// money string that is not an integer makes parseInt throw here.
	                		loadProduct(productID,
									danbaoPosition+"","", defaultmoney == null ? "20000":
											""+ Integer.parseInt(defaultmoney)*10000, defaultcreditdate == null ? "12":defaultcreditdate);	
	              		
					}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			
			showToastShort("加载失败");
			// If rows are already shown, the footer goes back to load-more so scrolling can retry;
			// with nothing shown, it is removed.
			if (this.result.size() != 0)
				showLoadingMoreProgressBar(footerView);
			else
				homeListView.removeFooterView(getFooterView());
			break;
		}
	}
	
	@Override
	protected void setUpViews() {
		super.setUpViews();
		// Inflated without a parent; the tab and picker views live in this header, which
		// setUpDatas adds as list position 0.
		headerView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.headerview_company_loan, null);
		linear = (ResizeLayout) findViewById(R.id.company_linear);
		homeListView = (ListView) findViewById(R.id.company_loan_listView);
		companyXinyong = (TextView) headerView.findViewById(R.id.company_xinyong);
		companyDiya = (TextView) headerView.findViewById(R.id.company_diya);
		chuangye = (TextView) headerView.findViewById(R.id.company_chuangye);
		companyMoney = (TextView) headerView.findViewById(R.id.company_money);
		companyMonth = (TextView) headerView.findViewById(R.id.company_month);
		

		
	}
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("大额贷款");
		// Footer and header are added before setAdapter, which ListView requires on older platform
		// versions; the header shifts every product row down by one position.
		homeListView.addFooterView(getFooterView());
		homeListView.addHeaderView(headerView);
		mAdapter = new CompanyLoanAdapter(result, context, R.layout.item_company_loan);
		homeListView.setAdapter(mAdapter);
		// companyXinyong starts selected, matching the initial danbaoPosition of 0.
		companyXinyong.setSelected(true);
		limitData =  getResources().getStringArray(R.array.limit_time);
		productID = "1,3";
	}
	
	@Override
	protected void setListenner() {
	
		homeListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Paging runs only while the footer is attached and its tip text differs from the
				// R.string.load string.
				if (homeListView.getFooterViewsCount() != 0) {
					boolean isText = ((TextView) footerView
							.findViewById(R.id.loading_tips)).getText().toString().equals(
							getString(R.string.load));
					if (!isText) {
						if (scrollState == SCROLL_STATE_IDLE
								|| scrollState == SCROLL_STATE_FLING) {
							// getCount includes the header and footer, so this fires once the
							// footer row comes into view.
							if (view.getLastVisiblePosition() >= view.getCount() - 1) {
								// defaultmoney is empty until the option data arrives, so no page
								// is requested before then; the term sent is defaultcreditdate,
								// the current selection.
								if (!TextUtils.isEmpty(defaultmoney)){
								loadProduct(productID,
										danbaoPosition+"","", ""+ Integer.parseInt(defaultmoney)*10000, defaultcreditdate);
								showLoadingProgressBar(footerView);
								}
							}
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		

		  linear.setOnResizeListener(new ResizeLayout.OnResizeListener()
	        {
	          public void OnResize(int w, int h, int oldw, int oldh)
	          {
	        	  if (h >= oldh && !isFirst){
	        		  isFirst = false;
	        		  String moneyString = companyMoney.getText().toString().trim();
	        		  if (!TextUtils.isEmpty(moneyString)){
	        			 int m =  Integer.parseInt(moneyString);
	        			 if (m < 10000){
	        				 if (dialog == null){
	        					 dialog = new MoneyNoticeDialog(context);
	        				 }
	        				 dialog.show();
	        				  companyMoney.setText("10000");
	        			 }else if(m % 1000 != 0){
	        				 if (dialog == null){
	        					 dialog = new MoneyNoticeDialog(context);
	        				 }
	        				 dialog.show();
	        				 
	        				 companyMoney.setText(""+(m/1000) * 1000);
	        			 }else{
	        				 showLoadingDialog();
	        				 if (dateData != null && dateData.size() > datePosition && moneyData != null && moneyData.size() > moneyPosition){
	        					 refreshData(dateData.get(datePosition).getCreditdate(), ""+ Integer.parseInt(moneyData.get(moneyPosition).getMoney())*10000);
	        				 }
	        			 }
	        		  }
	        	  }
	          }
	        });
				
				
		
		homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Position 0 is the header and position result.size()+1 is the footer; only
				// product rows pass, and the product is read at position-1.
				if (position >= 1 && result != null && result.size()+1 > position){
					  // Nothing has been picked in either dialog yet, so the server defaults are
					  // passed on.
					  if (moneyPosition == -1 && datePosition == -1 && defaultmoney != null){
						  Product p = (Product)mAdapter.getItem((int)position-1);
						 
						  // Products with a non-empty templet open ProductDetailActivity with the
						  // chosen amount, term and type IDs, and the rest open
						  // LittleLoanDetailActivity with fixed values 2000, 12 and 0; loan_money
						  // is passed unscaled, unlike the search parameter.
						  if (p != null && !TextUtils.isEmpty(p.getTemplet())){
	                   	if (p != null){
	                   		  Bundle bundle = new Bundle();
								bundle.putParcelable("product", p);
								bundle.putString("loan_money", defaultmoney);
								bundle.putString("loan_limit", defaultcreditdate);
								bundle.putString("product_id", productID);
		                   		startActivity(ProductDetailActivity.class,bundle);
	                   	}else{
	                   		showToastShort("产品为空");
	                   	}
						  }else if (p != null){
							  
	                   		  Bundle bundle = new Bundle();
								bundle.putParcelable("product", p);
								bundle.putString("loan_money", "2000");
								bundle.putString("loan_limit", "12");
								bundle.putString("product_id", "0");
		                   		startActivity(LittleLoanDetailActivity.class,bundle);
							  
						  }else{
	                   		showToastShort("产品为空");
						  }
					  }else if (moneyData == null || moneyData.size() == 0 || moneyData.size() < moneyPosition){
						  showToastShort("金额加载失败");
					  }else if (dateData == null || dateData.size() == 0 || dateData.size() < datePosition){
						  showToastShort("日期加载失败");
					  }else{
							// Copies the picked options into the defaults before passing them on,
							// so they also hold for later clicks.
							defaultmoney = moneyPosition == -1  ? defaultmoney : ""+ moneyData.get(moneyPosition).getMoney();
							defaultcreditdate = datePosition == -1 ? defaultcreditdate : dateData.get(datePosition).getCreditdate();
						  Product p = (Product)mAdapter.getItem((int)position-1);
						  if (p != null && !TextUtils.isEmpty(p.getTemplet())){
                       	if (p != null){
                       		  Bundle bundle = new Bundle();
								bundle.putParcelable("product", p);
								bundle.putString("loan_money", defaultmoney);
								bundle.putString("loan_limit", defaultcreditdate);
								bundle.putString("product_id", productID);
			                   		startActivity(ProductDetailActivity.class,bundle);
                       	}else{
                       		showToastShort("产品为空");
                       	}
						  }else if (p != null){
                     		  Bundle bundle = new Bundle();
								bundle.putParcelable("product", p);
								bundle.putString("loan_money", "2000");
								bundle.putString("loan_limit", "12");
								bundle.putString("product_id", "0");
			                   		startActivity(LittleLoanDetailActivity.class,bundle);
  							  
  						  }else{
                     		showToastShort("产品为空");
  						  }
					  }
                    
             	 
					}
			}
		});
		
		companyXinyong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab sets its category, marks only itself as selected and re-adds the footer
				// that a finished paging run may have removed.
				danbaoPosition = 0;
				companyXinyong.setSelected(true);
				companyDiya.setSelected(false);
				chuangye.setSelected(false);
				if (homeListView.getFooterViewsCount() == 0){
					homeListView.addFooterView(getFooterView());
				}
				// Reloads from page one only when term options and a default term exist; e.g. with
				// nothing picked and defaultmoney "2", the money sent is "20000".
				if (dateData != null && dateData.size() >= 1 && defaultcreditdate != null && dateData != null && dateData.size() > datePosition && moneyData != null && moneyData.size() > moneyPosition){
					refreshData(datePosition == -1 ? defaultcreditdate : dateData.get(datePosition).getCreditdate(), moneyPosition == -1 ? ""+ Integer.parseInt(defaultmoney)*10000 : ""+ Integer.parseInt(moneyData.get(moneyPosition).getMoney())*10000);
				}
			}
		});
		
		companyDiya.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same steps as the first tab, with category 1.
				danbaoPosition = 1;
				companyXinyong.setSelected(false);
				companyDiya.setSelected(true);
				chuangye.setSelected(false);
				if (homeListView.getFooterViewsCount() == 0){
					homeListView.addFooterView(getFooterView());
				}
				if (dateData != null && dateData.size() >= 1 && defaultcreditdate != null && dateData != null && dateData.size() > datePosition && moneyData != null && moneyData.size() > moneyPosition){
					refreshData(datePosition == -1 ? defaultcreditdate : dateData.get(datePosition).getCreditdate(), moneyPosition == -1 ? ""+ Integer.parseInt(defaultmoney)*10000 : ""+ Integer.parseInt(moneyData.get(moneyPosition).getMoney())*10000);
				}
			}
		});
		
		chuangye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same steps as the first tab, with category 2.
				danbaoPosition = 2;
				companyXinyong.setSelected(false);
				companyDiya.setSelected(false);
				chuangye.setSelected(true);
				if (homeListView.getFooterViewsCount() == 0){
					homeListView.addFooterView(getFooterView());
				}
				if (dateData != null && dateData.size() >= 1 && defaultcreditdate != null && dateData != null && dateData.size() > datePosition && moneyData != null && moneyData.size() > moneyPosition){
					refreshData(datePosition == -1 ? defaultcreditdate : dateData.get(datePosition).getCreditdate(), moneyPosition == -1 ? ""+ Integer.parseInt(defaultmoney)*10000 : ""+ Integer.parseInt(moneyData.get(moneyPosition).getMoney())*10000);
				}
			}
		});
		
		 companyMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is shared by both pickers and built on first use.
				if (chooseDialog == null)
					 chooseDialog = new ChooseDialog(context);
				if (dateDataShow == null || dateDataShow.size() == 0)
					 showToastShort("加载失败");
				else{
					// Tells onItemClick that the dialog is listing terms; the money picker sets 1.
					clickPosition = 0;
					chooseDialog.show();
					dateAdapter = new DateAdapter(dateDataShow, context, R.layout.simple_spinner_item);
					// Lists longer than five entries get a capped dialog height.
					if (dateDataShow != null && dateDataShow.size() > 5){
						chooseDialog.setMaxHeight();
					}
					chooseDialog.setChooseAdapter(dateAdapter);
					chooseDialog.setOnItemClick(CompanyLoanActivity.this);	
				}
			}
		});
		 
		 companyMoney.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (chooseDialog == null)
						 chooseDialog = new ChooseDialog(context);
					if (moneyDataShow == null || moneyDataShow.size() == 0)
						 showToastShort("加载失败");
					else{
						clickPosition = 1;
						chooseDialog.show();
						moneyAdapter = new MoneyAdapter(moneyDataShow, context,R.layout.simple_spinner_item);
						if (moneyDataShow != null && moneyDataShow.size() > 5){
							chooseDialog.setMaxHeight();
						}
						chooseDialog.setChooseAdapter(moneyAdapter);
						chooseDialog.setOnItemClick(CompanyLoanActivity.this);
						
					}
					
				}
		 });
			
	}

	
 
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Called by the shared picker dialog; clickPosition says which list the position indexes.
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 0:
			// The label shows the display list's entry, while the stored term comes from dateData
			// at the same index.
			if (dateDataShow != null && dateDataShow.size() > position) {
						companyMonth.setText(dateDataShow.get(position).getCreditdate());
					}
					
					if (dateData != null && dateData.size() >= 0 && dateData.size() >= position && defaultcreditdate != null){
						defaultcreditdate = dateData.get(position).getCreditdate();
						String moneyString = moneyPosition == -1 ? ""+ Integer.parseInt(defaultmoney)*10000 : ""+ Integer.parseInt(moneyData.get(moneyPosition).getMoney())*10000;
						// Reloads only when the term actually changed; the money sent is the
						// picked amount or the default, scaled by 10000.
						if (datePosition != position && dateData != null && dateData.size() > position){
							refreshData(defaultcreditdate, moneyString);	
						}
						datePosition = position;
					}
					
			break;
		case 1:
			if (moneyDataShow != null && moneyDataShow.size() > position){
				companyMoney.setText(moneyDataShow.get(position).getMoney());
			}
			if (moneyData != null && moneyData.size() >= 0 && moneyData.size() >= position ){
				// Unlike the term picker, this reloads even when the same amount is picked again;
				// picking "5" sends "50000" with the current term.
				defaultmoney = moneyData.get(position).getMoney();
				String moneyString = ""+ Integer.parseInt(moneyData.get(position).getMoney())*10000;
				if (dateData != null && dateData.size() > datePosition){
					refreshData(datePosition == -1 ? defaultcreditdate : dateData.get(datePosition).getCreditdate(), moneyString);	
				}
				moneyPosition = position;
			}
			
			break;
		}
	}
	
	
	/**
	 * 加载产品
	 */
	private void loadProduct(String producttypeid, String category, String fitpeople, String money, String creditdate) {
		// Once the previous page reported no next page, no request is made: the user is told there
		// is no more data, and the footer and dialog are cleared.
		if ((resultList != null && !resultList.hasNaxt())){
			showToastShort("没有更多数据");
			if (homeListView.getFooterViewsCount() != 0){
				homeListView.removeFooterView(getFooterView());
			}
			hideLoadingDialog();
		}else {
			// Page numbers start at 1 and follow the last page received; refreshData nulls
			// resultList so paging restarts here.
			int pageNumber = 1;
			if (resultList != null){
				pageNumber = resultList.getPageNumber() + 1;
			}
			String dataMsg = HttpDataMsgUtil.getSearchProductDataMasg(producttypeid, category, fitpeople, money, creditdate, "");
			HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
					SerCodeAndNo.SearchProduct.getNo(), dataMsg, ""+pageSize,
					""+pageNumber);
			Type type = new TypeToken<BaseResultList<String, Product>>() {
			}.getType();
			// The 0 matches the arg1 branch of handleUiMessage that handles product pages.
			RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
					context, type, mUiHandler, 0);
			request.loadData(params, tag);
		}
	}
	
	
	/**
	 * Starts a fresh search for new filters. Nulling resultList restarts paging at page 1 and
	 * bypasses the no-more check, and a new result list keeps old rows from being merged with new
	 * ones. The adapter keeps showing the old list until the first page arrives.
	 */
	private void refreshData(String month, String moneyString){
		

	   		 resultList = null;
	   		result = new ArrayList<Product>();
			loadProduct(productID,
					danbaoPosition+"","", moneyString, month);
	}


	
}
