/*
 * Runs a product search screen: on creation it binds the views, attaches an adapter over the
 * product list and requests filter labels. Every server reply arrives through handleUiMessage on
 * mUiHandler, and arg1 tells which request it answers: 0 for labels and 1 for products. The label
 * reply fills two flow layouts with clickable chips, and a click on a chip or typed text starts a
 * product search. A product reply replaces the list the adapter and the item clicks use. A tapped
 * item is sent to jumpDetail, which picks a detail or application screen from the product's type,
 * jump type and templet.
 */
package com.allavel.glb.ui.loan.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.HomeLittleAdapter;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.FilterLabel;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.widght.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view fields are set only in setUpViews, so that method has to run before anything else
 * touches them.
 */
public class SearchProductActivity extends BaseActivity {

	private EditText productSearchEdit;
	
	private TextView searchClose;
	
	private LinearLayout searchLinear;
	
	private FlowLayout hotSearch;
	
	
	private FlowLayout moneySearch;
	
	
	private ListView searchListview;
	
	/**
	 * Built once over the first result list. Later data reaches it through
	 * notifyDataSetChanged(list), not through the list it was built with.
	 */
	private HomeLittleAdapter homeAdapter;
	
	/**
	 * Used as msg.what for replies, with msg.arg1 naming the request (0 labels, 1 products).
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;

	public final int MSG_UI_LOAD_FAILE = 2;
	
	/**
	 * The list that item clicks index into. Each search and each reply replaces it with a new list
	 * rather than editing it.
	 */
	private List<Product> result = new ArrayList<Product>();

	private View footerView;
	
	private ResultList<Product> resultList;
	
	/**
	 * Page size passed to loadSearchProduct for label-chip searches.
	 */
	protected int pageSize = 100;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setUpDatas needs searchListview from setUpViews, and the listeners need the adapter from
		// setUpDatas, so these calls must stay in this order.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_product);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Runs for every message, success or failure, so the dialog opened by any request is
		// closed here.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 0:
				// The unchecked cast depends on arg1 0 being used only by the label request in
				// setUpDatas.
				BaseResultListNoPage<HashMap<String, String>, FilterLabel> result = (BaseResultListNoPage<HashMap<String, String>, FilterLabel>) msg.obj;
				boolean isSuccuss = isSuccessListNoPage(result);
				if (isSuccuss && result != null&&result.getResultList()!=null) {
					setUpLabel(result);
				}

				break;

			case 1:
				BaseResultList<HashMap<String, String>, Product> productList = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
				boolean isSuccuss2 = isSuccessList(productList);
				if (isSuccuss2 && productList.getResultList()!=null&&productList.getResultList().getRows()!=null) {
					List<Product> products = productList.getResultList().getRows();
					// An empty reply hides the list and shows the label panel again. result is
					// left as the empty list created when the search was issued.
					if(products.size() > 0){
						// Each response replaces result with a new list holding only its own
						// products, so nothing from another search is appended to it.
						this.result = new ArrayList<Product>(products);
						homeAdapter.notifyDataSetChanged(this.result);
						searchListview.setVisibility(View.VISIBLE);
						searchLinear.setVisibility(View.GONE);
					}else{
						searchListview.setVisibility(View.GONE);
						searchLinear.setVisibility(View.VISIBLE);
					}
			}

				break;
			default:
				break;
			}

			break;
		case MSG_UI_LOAD_FAILE:
			// Any failure shows the same short toast, whichever request failed.
			showToastShort("加载失败");
			break;
		default:
			break;
		}

	}

	
	@Override
	protected void setUpDatas() {
		homeAdapter = new HomeLittleAdapter(this.result, context,
				R.layout.item_home_little_loan);
		searchListview.setAdapter(homeAdapter);
		showLoadingDialog();
		//搜索关键字
		HttpRequestUtils.loadFilterLabel("amount", "true",  context, mUiHandler, tag, 0);
		

	}

	@Override
	protected void setListenner() {
		searchClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing just finishes the activity and sends no request.
				context.finish();
			}
		});
		productSearchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String filter = s.toString();
				// Unlike the chip clicks, typing shows no loading dialog.
				if(!TextUtils.isEmpty(filter)){
					// A new list is created per keystroke with text, and each response replaces it
					// with its own products.
					result = new ArrayList<Product>();
					HttpRequestUtils.loadMohuSearchProduct(filter, context, mUiHandler, tag, 1);
				}else{
					// Clearing the text shows the panel only when no reply has filled result yet.
					// For example, if a reply for "a" returned three products, deleting "a" leaves
					// the three rows visible.
					if(result != null&&result.size()==0){
						searchListview.setVisibility(View.GONE);
						searchLinear.setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
		searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions at or past the adapter count or the current list size are ignored.
				if (homeAdapter.getCount() != 0
						&& position < homeAdapter.getCount() && position < result.size()) {
					Product product = result.get(position);
					jumpDetail(product);
				}
			}
		});

	}

	@Override
	protected void setUpViews() {
		// Binds every view used later. The two FlowLayouts receive the chips that setUpLabel adds.
		productSearchEdit = (EditText) findViewById(R.id.product_search_edit);
		searchClose = (TextView) findViewById(R.id.search_close);
		searchLinear = (LinearLayout) findViewById(R.id.search_linear);
		hotSearch = (FlowLayout) findViewById(R.id.hot_search);
		moneySearch = (FlowLayout) findViewById(R.id.money_search);
		searchListview = (ListView) findViewById(R.id.search_listview);
	}

	/**
	 * Adds chips without clearing the layouts first, so each label reply appends another set.
	 */
	private void setUpLabel(
			BaseResultListNoPage<HashMap<String, String>, FilterLabel> result) {
		final List<FilterLabel> filterLabels = result.getResultList();
		LayoutInflater inflater = LayoutInflater.from(context);
		if (filterLabels != null && filterLabels.size() > 0) {
			for (int i = 0; i < filterLabels.size(); i++) {
				final FilterLabel label = filterLabels.get(i);
				final TextView tv = (TextView) inflater.inflate(
						R.layout.item_search_text, null);
				tv.setText(label.getName());
				// The label is stored as the view tag, but the click handler reads the captured
				// final label directly.
				tv.setTag(label);
				moneySearch.addView(tv);
				tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showLoadingDialog();
						SearchProductActivity.this.result  = new ArrayList<Product>();
						// Chip searches use the label's tag and also pass the list view, footer
						// view and pageSize. Their replies still come back with arg1 1.
						HttpRequestUtils.loadSearchProduct(label.getTag(), resultList, searchListview, pageSize, getFooterView(), context, mUiHandler, tag, 1);
					}
				});
			}
		}
		// The hot-search words come from the "value" entry of the reply's result map.
		HashMap<String, String> map = result.getResult();
		if (map != null && map.containsKey("value")) {
			String value = map.get("value");
			if (!TextUtils.isEmpty(value)) {
				// The pipe is escaped because split takes a regex. For example "car|house" gives
				// two chips, "car" and "house".
				String[] labels = value.split("\\|");
				if (labels != null && labels.length > 0) {
					for (int i = 0; i < labels.length; i++) {
						final String s = labels[i];
						TextView tv = (TextView) inflater.inflate(
								R.layout.item_search_text, null);
						tv.setText(s);
						hotSearch.addView(tv);
						tv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showLoadingDialog();
								SearchProductActivity.this.result = new ArrayList<Product>();
								// Hot-search chips use the same fuzzy search as typed text, not
								// the label search.
								HttpRequestUtils.loadMohuSearchProduct(s, context, mUiHandler, tag, 1);
								
							}
						});
					}
				}
			}
		}
	}

	/**
	 * For producttypeid "0": jumptype "99" opens LittleLoanJumpActivity. Otherwise an empty
	 * templet opens LittleLoanDetailActivity, and a non-empty one opens SpeedLoanDetailActivity
	 * with loan_limit "12".
	 */
	private void jumpDetail(Product mItemProduct) {
		if ("0".equals(mItemProduct.getProducttypeid())) {
			if ("99".equals(mItemProduct.getJumptype())) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", mItemProduct);
				startActivity(LittleLoanJumpActivity.class, bundle);
			} else if(mItemProduct != null&&TextUtils.isEmpty(mItemProduct.getTemplet())){
				if (mItemProduct != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", mItemProduct);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(LittleLoanDetailActivity.class, bundle);
				} else {
					showToastShort("产品为空");
				}
			}else{
				if(mItemProduct != null){
					if ("99".equals(mItemProduct.getJumptype())) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", mItemProduct);
						startActivity(LittleLoanJumpActivity.class, bundle);
					}else {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", mItemProduct);
						bundle.putString("loan_money", "");
						bundle.putString("loan_limit", "12");
						bundle.putString("product_id", "0");
						startActivity(SpeedLoanDetailActivity.class, bundle);
					}
				} else {
					showToastShort("产品为空");
				}
			}
		} else {
			// For any other type id with a templet: jumptype "99" opens the jump screen, and
			// templet "5" opens SpeedLoanDetailActivity. Any other templet opens
			// LoanStep1Activity.
			if(mItemProduct != null&&!TextUtils.isEmpty(mItemProduct.getTemplet())){
				if (mItemProduct != null) {
					if("99".equals(mItemProduct.getJumptype())){
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", mItemProduct);
						startActivity(LittleLoanJumpActivity.class, bundle);
					} else{
						if("5".equals(mItemProduct.getTemplet())){
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", mItemProduct);
								bundle.putString("loan_money", "");
								bundle.putString("loan_limit", "12");
								bundle.putString("product_id", "0");
								startActivity(SpeedLoanDetailActivity.class, bundle);
						}else{
							// This path hands its values over through CreditApplication.putValue,
							// and the bundle passed to startActivity is empty.
							CreditApplication.getInstance();
							CreditApplication.putValue("loan_money", "2");
							CreditApplication.putValue("loan_limit", "6");
							CreditApplication.putValue("product_id", "1");
							CreditApplication.putValue("templet ", mItemProduct.getTemplet());
							CreditApplication.putValue("product", mItemProduct);
							startActivity(LoanStep1Activity.class, new Bundle());
						}
					}
				} else {
					showToastShort("产品为空");
				}
			}else{
					// For a non-"0" type with an empty templet, the routing matches the "0" type:
					// "99" opens the jump screen and anything else opens the little-loan detail.
					if(mItemProduct != null){
						if ("99".equals(mItemProduct.getJumptype())) {
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", mItemProduct);
							startActivity(LittleLoanJumpActivity.class, bundle);
						}else{
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", mItemProduct);
							bundle.putString("loan_money", "");
							bundle.putString("loan_limit", "");
							bundle.putString("product_id", "0");
							startActivity(LittleLoanDetailActivity.class, bundle);
						}
					}else{
						showToastShort("产品为空");
					}
			}

		}
	}

	/**
	 * The footer is inflated on the first call and cached, so every later search gets the same
	 * view instance.
	 */
	protected View getFooterView() {
		if (footerView != null) {
			return footerView;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.layout_footer_loading, null);
		TextView loadingTips = (TextView) footerView
				.findViewById(R.id.loading_tips);
		return footerView;
	}

}
