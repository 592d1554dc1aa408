/*
 * Shows a grid of recommendation options with a header and a footer. The user ticks options, and
 * the footer button sends a product search whose non-empty result opens a result screen. Each grid
 * click updates both the adapter's selection map and the selected list. Positions 0, 1 and 2
 * exclude each other and set fitPople to "1", "2" or "3". The button builds category from selected
 * and calls loadProduct with mUiHandler, and handleUiMessage then handles the reply: it hides the
 * loading dialog, and for case 0 it serializes the rows to JSON and starts
 * LoanSearchResultActivity.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.allavel.glb.R;
import com.allavel.glb.adapter.LoanSuggestAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpDataMsgUtil;
import com.allavel.glb.net.RequestController;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.ui.loan.suggest.LoanSearchResultActivity;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.GridViewWithHeaderAndFooter;
import com.allavel.glb.widght.LoanSuggestDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品推荐
 */
public class LoanHomeSuggestActivity extends BaseTitleActivity implements View.OnClickListener {
	private GridViewWithHeaderAndFooter gridView;
	//产品过滤
	private LinearLayout loanFilter1, loanFilter2, loanFilter3, loanFilter4;
	private Button loanFilter;	
	private LoanSuggestAdapter headerAdapter;
	/**
	 * Values of msg.what that handleUiMessage switches on; only the success code leads on to
	 * parsing the search result.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	/**
	 * Sent as the page size with each search; loadProduct only ever asks for page 1, so at most
	 * this many rows are requested.
	 */
	protected int pageSize = 20;
	private ResultList<Product> resultList;
	private List<Product> result = new ArrayList<Product>(); 
	private LoanSuggestDialog suggestDialog; //对话框
	/**
	 * Grid positions in the order they were ticked; entries are removed by value through
	 * Integer.valueOf, so List.remove(Object) runs rather than remove(int index).
	 */
	private List<Integer> selected = new ArrayList<Integer>();
	
	/**
	 * Empty when none of positions 0 to 2 is ticked; otherwise "1", "2" or "3" for position 0, 1
	 * or 2.
	 */
	private String fitPople = ""; //适用人群
	private String productId = ""; //产品类型
	private String category = ""; //推荐选项
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_suggest);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("贷款推荐");
		// The adapter starts with no data and receives this activity; onClick below reads an
		// Integer position from the clicked view's tag.
		headerAdapter = new LoanSuggestAdapter(null, context, R.layout.item_loan_suggest_item, this);
		gridView.setAdapter(headerAdapter);
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		// Hidden before the switch so that success, failure and any other message all clear the
		// loading dialog.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 0://搜索产品结果
				// The cast relies on the TypeToken used in loadProduct; arg1 0 matches the 0 given
				// to the RequestController there.
				BaseResultList<String, Product> results = (BaseResultList<String,Product>) msg.obj;
				boolean isSuccess = isSuccessList(results);
				// A failed result stops here, so no result screen is opened.
				if(!isSuccess) return;
				resultList = results.getResultList();
				// Only a list with at least one row opens the next screen; null rows or zero rows
				// show the empty-result toast instead.
				if(resultList!=null && resultList.getRows()!=null && resultList.getRows().size()>0){
					Bundle bundle = new Bundle();
					// The result list is passed as a JSON string because the Bundle carries it as
					// a string.
					String product = GsonUtils.getInstance().getGson().toJson(resultList);
					bundle.putString("product", product);
					bundle.putString("category", category);
					bundle.putString("fitpeople", fitPople);
					startActivity(LoanSearchResultActivity.class, bundle);
				}else{
					showToastShort("搜索结果为空");
				}
				break;
			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		}
	}
	
	@Override
	protected void setListenner() {
		//gridview item点击
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LoanSuggestAdapter.ViewHolder holder = (LoanSuggestAdapter.ViewHolder) view.getTag();
				// Positions 0, 1 and 2 form a single-choice group that also sets fitPople; every
				// other position toggles on its own.
				if(position == 0){
					if(headerAdapter.getIsSelected().get(1) || headerAdapter.getIsSelected().get(2)){
						// Example: item 1 is ticked and the user taps item 0. The map and the list
						// drop 1 and 2, 0 is marked, and notifyDataSetChanged redraws the other
						// checkboxes; fitPople becomes "1".
						if(!holder.check.isChecked()){//未勾选
							headerAdapter.getIsSelected().put(1, false);
							headerAdapter.getIsSelected().put(2, false);
							headerAdapter.getIsSelected().put(position, true);
							selected.remove(Integer.valueOf(1));
							selected.remove(Integer.valueOf(2));
							headerAdapter.notifyDataSetChanged();
							selected.add(position);
							fitPople = "1";
						}else{
							holder.check.toggle();							
							headerAdapter.getIsSelected().put(position, holder.check.isChecked());
							if(holder.check.isChecked()){
								selected.add(position);
								fitPople = "1";
							}else{
								selected.remove(Integer.valueOf(position));
								fitPople = "";
							}
						}
						
					}else{
						holder.check.toggle();
						headerAdapter.getIsSelected().put(position, holder.check.isChecked());
						if(holder.check.isChecked()){
							selected.add(position);
							fitPople = "1";
						}else{
							selected.remove(Integer.valueOf(position));
							fitPople = "";
						}
					}
				}else if(position == 1){
					// Same rule as for position 0, with the other two group members cleared and
					// fitPople set to "2".
					if(headerAdapter.getIsSelected().get(0) || headerAdapter.getIsSelected().get(2)){
						if(!holder.check.isChecked()){
							headerAdapter.getIsSelected().put(0, false);
							headerAdapter.getIsSelected().put(2, false);
							headerAdapter.getIsSelected().put(position, true);
							selected.remove(Integer.valueOf(0));
							selected.remove(Integer.valueOf(2));
							headerAdapter.notifyDataSetChanged();
							selected.add(position);
							fitPople = "2";

						}else{
							holder.check.toggle();
							headerAdapter.getIsSelected().put(position, holder.check.isChecked());
							if(holder.check.isChecked()){
								selected.add(position);
								fitPople = "2";
							}else{
								selected.remove(Integer.valueOf(position));
								fitPople = "";
							}
						}
					}else{
						holder.check.toggle();
						headerAdapter.getIsSelected().put(position, holder.check.isChecked());
						if(holder.check.isChecked()){
							selected.add(position);
							fitPople = "2";
						}else{
							selected.remove(Integer.valueOf(position));
							fitPople = "";
						}
					}
				}else if(position == 2){
					// Same rule again; ticking position 2 clears 0 and 1 and gives fitPople "3".
					if(headerAdapter.getIsSelected().get(0) || headerAdapter.getIsSelected().get(1)){
						if(!holder.check.isChecked()){
							headerAdapter.getIsSelected().put(0, false);
							headerAdapter.getIsSelected().put(1, false);
							headerAdapter.getIsSelected().put(position, true);
							// Both group entries are removed from selected so category later holds
							// only position 2 from the group.
							selected.remove(Integer.valueOf(1));
							selected.remove(Integer.valueOf(0));
							headerAdapter.notifyDataSetChanged();
							selected.add(position);
							fitPople = "3";

						}else{
							holder.check.toggle();
							headerAdapter.getIsSelected().put(position, holder.check.isChecked());
							if(holder.check.isChecked()){
								selected.add(position);
								fitPople = "3";
							}else{
								selected.remove(Integer.valueOf(position));
								fitPople = "";
							}
						}
					}else{
						holder.check.toggle();
						headerAdapter.getIsSelected().put(position, holder.check.isChecked());
						if(holder.check.isChecked()){
							selected.add(position);
							fitPople = "3";
						}else{
							selected.remove(Integer.valueOf(position));
							fitPople = "";
						}
					}
				}else{
					// Positions outside 0 to 2 never change fitPople, so unticking them leaves the
					// group choice intact.
					holder.check.toggle();
					headerAdapter.getIsSelected().put(position, holder.check.isChecked());
					if(holder.check.isChecked()){
						selected.add(position);
					}else{
						selected.remove(Integer.valueOf(position));
					}
				}
			}
		});
		
		//查看筛选产品
		loanFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The search needs at least one ticked option; with an empty list it shows a toast
				// and sends nothing.
				if(selected.size() < 1){
					showToastShort("请选择一个推荐选项");
					return;
				}
				// Built from every ticked position, group members included, in the order they were
				// ticked.
				category = FileUtil.getSlectedCategory(selected);
				LogUtil.Log.i(tag, category);
				showLoadingDialog();
				// Product type, amount and term are sent empty; only category and fitPople filter
				// this search.
				loadProduct("",category,fitPople,"","");
			}
		});
		
	}
	
	@Override
	protected void setUpViews() {
		super.setUpViews();
		gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.loan_suggest_grid);
		// Header and footer are inflated with no parent and then attached to the grid through
		// addHeaderView and addFooterView.
		LinearLayout hearderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_loan_suggest, null);
		LinearLayout footerview = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_loan_suggest, null);
		gridView.addHeaderView(hearderView);
		gridView.addFooterView(footerview);
		// The button and the filter rows are found in the footer view, not the activity layout,
		// because they are inflated inside it.
		loanFilter =  (Button) footerview.findViewById(R.id.loan_filter);
		loanFilter1 = (LinearLayout) footerview.findViewById(R.id.loan_filter1);
		loanFilter2 = (LinearLayout) footerview.findViewById(R.id.loan_filter2);
		loanFilter3 = (LinearLayout) footerview.findViewById(R.id.loan_filter3);
		loanFilter4 = (LinearLayout) footerview.findViewById(R.id.loan_filter4);
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold an Integer; a missing or differently typed tag makes this
		// unboxing cast throw.
		final int position = (Integer) v.getTag();
		// Only positions 3 and 5 react; both reuse one lazily created dialog and set its text
		// after showing it.
		if(position == 3){
			if(suggestDialog==null){
				suggestDialog = new LoanSuggestDialog(context);
			}
			suggestDialog.show();
			suggestDialog.setNoticeText("服务密码是在手机运营商(包括中国移动、中国电信和中国联通)网站设置的用户密码，一般为6位数字组成，登陆网站后查询个人信息、消费账单和详单的必备密码。");
		}else if(position == 5){
			if(suggestDialog==null){
				suggestDialog = new LoanSuggestDialog(context);
			}
			suggestDialog.show();
			suggestDialog.setNoticeText("信用卡账单所在邮箱是您申请信用卡时填写的邮箱号，以后每个月的信用卡对账单会发到这个邮箱。");
		}
		
	}
	/**
	 * 加载贷款产品信息
	 * @param producttypeid 产品类型
	 * @param category 推荐选项
	 * @param fitpeople 适用人群
	 * @param money 金额
	 * @param creditdate 期限
	 */
	private void loadProduct(String producttypeid, String category, String fitpeople, String money, String creditdate){
		// Fixed at 1, so every search asks for the first page only.
		int pageNumber = 1;
		//构建请求数据
		String dataMsg = HttpDataMsgUtil.getSearchProductDataMasg2(producttypeid, category, fitpeople, money, creditdate);
		HashMap<String, String> params = HttpDataMsgUtil.getBasicRequestData(
				SerCodeAndNo.SearchProduct.getNo(), dataMsg, pageSize + "",
				pageNumber + "");
		// 设置模型类型
		Type type = new TypeToken<BaseResultList<String, Product>>() {
		}.getType();
		// 构建数据请求调用类
		RequestController<BaseResultList<String, Product>> request = new RequestController<BaseResultList<String, Product>>(
				context, type, mUiHandler, 0);
		// The activity's tag is passed along with the request parameters.
		request.loadData(params, tag);
	}
	
}
