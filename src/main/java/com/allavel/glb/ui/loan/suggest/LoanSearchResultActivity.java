/*
 * Shows a list of loan products handed over as a JSON extra and routes a tapped product to a
 * detail or application screen. setUpDatas parses the extra into resultList, and its rows become
 * the adapter's list. A tap stores the product, logs a statistic and requests a jump id;
 * handleUiMessage puts that id on the product and calls jumpDetail. jumpDetail picks the target
 * activity from the product's type, jump type and template. Paged rows arriving with arg1 0 are
 * appended, and the footer is removed once hasNaxt reports no further page.
 */
package com.allavel.glb.ui.loan.suggest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.allavel.glb.R;
import com.allavel.glb.adapter.LoanNewAdapter;
import com.allavel.glb.base.BaseListActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanSearchResultActivity extends BaseListActivity{
	
	/**
	 * Created in setUpDatas only when the extras yield a parsed product list.
	 */
	private LoanNewAdapter mAdapter;
	
	/**
	 * Holds the initial parsed list, then the latest page; its hasNaxt flag decides whether the
	 * footer stays.
	 */
	private ResultList<Product> resultList;
	private LinearLayout linear;
	
	/**UI处理消息-加载数据成功**/
	public final int MSG_UI_LOAD_SUCCESS = 0x01;
	public final int MSG_UI_LOAD_FAILE = 0x02;
	
	/**
	 * The product last tapped, set by the click listener and read by jumpDetail once the jump-id
	 * response arrives.
	 */
	private Product product;
	
	protected int pageSize = 10; 
	
	/**
	 * Starts as the initial rows list from setUpDatas, is given to the adapter, and grows as later
	 * pages are appended.
	 */
	private List<Product> result = new ArrayList<Product>();
	
	private String fitPeople = "";
	
	/**
	 * Chooses the title in setUpTitle; "99" also makes back navigation reopen
	 * LoanSuggestNewActivity.
	 */
	private String category = "";

	private String title;
	
	/**
	 * This and defaultTime come from the extras and are forwarded as loan_money and loan_limit to
	 * LittleLoanDetailActivity.
	 */
	private String defaultMoney = "";
	
	private String defaultTime = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_listview);
		// Views must be looked up before setUpDatas, which uses linear and mListView.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Hides the dialog that the item click showed, whatever the message type.
		this.hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// arg1 0 carries a page of list rows; arg1 1 carries the jump-id response, which the
			// click listener requested by passing 1 as the last argument of loadJumpJigou.
			switch (msg.arg1) {
			case 0:
				showLoadingMoreProgressBar(footerView);
				@SuppressWarnings("unchecked")
				BaseResultList<String, Product> results = (BaseResultList<String, Product>)msg.obj;
				boolean isSuccess = isSuccessList(results);
				if (isSuccess) {
					resultList = results.getResultList();
					// A non-empty page is appended, and the footer is dropped when the server
					// reports no next page.
					if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
						result.addAll(resultList.getRows());
						mAdapter.notifyDataSetChanged(result);
						if (resultList != null && !resultList.hasNaxt()) {
							if (mListView.getFooterViewsCount() != 0) {
								mListView.removeFooterView(getFooterView());
							}
						}
					} else {
						// An empty page with nothing shown yet refreshes the adapter to an empty
						// list; with rows already shown, it only removes the footer.
						if (result.size() == 0) {
							mAdapter.notifyDataSetChanged(result);
							mListView.removeFooterView(getFooterView());
						} else {
							if (mListView.getFooterViewsCount() != 0) {
								mListView.removeFooterView(getFooterView());
							}
						}
					}
				} else {
					showLoadingErrorProgressBar(footerView);
				}
				break;
			case 1:
				@SuppressWarnings("unchecked")
				BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess3 = this.isSuccess(picResult);
				if (isSuccess3) {
					if (picResult != null && picResult.getResult() != null) {
						// The "id" value becomes the product's imageclickid before jumpDetail
						// forwards the product.
						String id = picResult.getResult().get("id");
						if (product != null) {
							product.setImageclickid(id);
						} 
						jumpDetail();
					}
				}
				break;
			}
			
			
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			// With rows already shown, the footer is reset to its loading state; with none, it is
			// removed.
			if(result.size()!=0)
				showLoadingMoreProgressBar(footerView);
			else
				mListView.removeFooterView(getFooterView());
			break;
		}
	}
	
	@Override
	protected void setUpDatas() {
		super.setUpDatas();
		linear.setBackgroundColor(Color.parseColor("#efeeec"));
		mListView.setDividerHeight(0);
		// The cast requires the list view's parent to be a LinearLayout; the 5 dp top and bottom
		// margins are converted to pixels.
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) mListView.getLayoutParams();
		params.setMargins(0, DpPxConvertUtil.dip2px(context, 5), 0, DpPxConvertUtil.dip2px(context, 5));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String productString = bundle.getString("product");
			// A TypeToken keeps the generic ResultList<Product> type, which Gson needs to build
			// Product rows.
			Type type = new TypeToken<ResultList<Product>>() {}.getType();
			resultList = GsonUtils.getInstance().getGson().fromJson(productString, type);
			fitPeople = bundle.getString("fitpeople");
			category = bundle.getString("category");
			defaultMoney = bundle.getString("loan_money");
			defaultTime = bundle.getString("loan_limit");
			if (bundle.containsKey("title")) {
				// title is used only when category is empty.
				title = bundle.getString("title");
			}
			setUpTitle(category);
			if (resultList != null) {
				result = resultList.getRows();
				mAdapter = new LoanNewAdapter(context, result);
				mListView.setAdapter(mAdapter);
				// A single-page result removes the footer at once, so no load-more appears.
				if(resultList != null && !resultList.hasNaxt()){
					if (mListView.getFooterViewsCount() != 0) {
						mListView.removeFooterView(getFooterView());
					}
				} 			
			}
		}
	}

	@Override
	protected void setListenner() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores positions beyond the loaded rows.
				if (result != null && result.size() > position) {
					String module = "";
					// module comes from the application-wide store and stays "" when absent.
					if(CreditApplication.getInstance().containsKey("module")) {
						module = (String) CreditApplication.getInstance().getValue("module");
					}
					product = result.get(position);
					showLoadingDialog();
					// Records a statistics event with the page title joined to the product name,
					// the position as text, and the product id.
					loadStatic(pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title") + "_"
							+ product.getName(),
							position + "", product.getId());
					// Its response is handled in the arg1 1 branch of handleUiMessage, which
					// continues to jumpDetail.
					HttpRequestUtils.loadJumpJigou("",
							"1", product.getId(), "", "",
							module,
							context, mUiHandler, tag, 1);
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For category "99", reopens the suggestion screen before finishing.
				if ("99".equals(category)) {
					startActivitywithnoBundle(LoanSuggestNewActivity.class);
					context.finish();
				} else {
					context.finish();
				}
				
			}
		});
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		mListView = (ListView) findViewById(R.id.my_base_listview);
		linear = (LinearLayout) findViewById(R.id.base_linear);
	}
	
	/**
	 * Overridden to add no footer view here.
	 */
	@Override
    protected void addMyFooterView(ListView listview) {
        return;
    }
	
	@Override
    protected void loadMoreData() {
        super.loadMoreData();
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the same category "99" rule as the title bar's back button.
		if ("99".equals(category)) {
			startActivitywithnoBundle(LoanSuggestNewActivity.class);
			context.finish();
		} else {
			context.finish();
		}
		
	}
	
	
	/**
	 * An empty category shows the title extra or the default; otherwise the codes "0"-"6" and
	 * "xpzq" each map to a fixed title, and any other code falls back to the default.
	 */
	private void setUpTitle(String category) {
		if (TextUtils.isEmpty(category)) {
			if (!TextUtils.isEmpty(title)) {
				mTitle.setText(title);
			} else {
				mTitle.setText("贷款推荐");
			}
		} else {
			switch (category) {
			case "0":
				mTitle.setText("快速微额贷");
				break;
			case "1":
				mTitle.setText("热门极速贷");
				break;
			case "2":
				mTitle.setText("信用卡贷款");
				break;
			case "3":
				mTitle.setText("大学生贷款");
				break;
			case "4":
				mTitle.setText("车贷创业贷");
				break;
			case "5":
				mTitle.setText("贷款搜索平台");
				break;
			case "6":
				mTitle.setText("为您推荐");
				break;
			case "xpzq":
				mTitle.setText("新品专区");
				break;
			default:
				mTitle.setText("贷款推荐");
				break;
			}
		}
		
	}
	
	/**
	 * In every branch, a jump type of "99" opens LittleLoanJumpActivity. For example, type "1"
	 * with templet "3" and jump type "0" goes to LoanStep1Activity, while type "1" with templet
	 * "5" goes to SpeedLoanDetailActivity.
	 */
	private void jumpDetail() {
		if ("0".equals(product.getProducttypeid())) {
			if ("99".equals(product.getJumptype())) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				startActivity(LittleLoanJumpActivity.class, bundle);
			} else {
				if (product != null &&
						TextUtils.isEmpty(product.getTemplet())) {
					if (product != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", product);
						// Empty defaults are forwarded as "", so the detail screen always receives
						// both keys.
						bundle.putString("loan_money", TextUtils.isEmpty(defaultMoney) ? "" :defaultMoney);
						bundle.putString("loan_limit", TextUtils.isEmpty(defaultTime) ? "" :defaultTime);
						bundle.putString("product_id", "0");
						startActivity(LittleLoanDetailActivity.class, bundle);
					} else {
						showToastShort("产品为空");
					}
					//进入极速 微额贷详情
				} else {
					if (product != null) {
						if ("99".equals(product.getJumptype())) {
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", product);
							startActivity(LittleLoanJumpActivity.class, bundle);
						} else {
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", product);
							bundle.putString("loan_money", "");
							// The speed-loan screen gets an empty amount and a fixed limit of
							// "12", not the defaults from the extras.
							bundle.putString("loan_limit", "12");
							bundle.putString("product_id", "0");
							startActivity(SpeedLoanDetailActivity.class, bundle);
						}
						
					//进入极速 模板链详情
					} else {
						showToastShort("产品为空");
					}
				}
			}
		} else {
			if (product != null &&
					!TextUtils.isEmpty(product.getTemplet())) {
				if (product != null) {
					
					if ("99".equals(product.getJumptype())) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", product);
						startActivity(LittleLoanJumpActivity.class, bundle);
					} else {
						//进入极速 模板链详情
						if ("5".equals(product.getTemplet())) {
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", product);
							bundle.putString("loan_money", "");
							bundle.putString("loan_limit", "12");
							bundle.putString("product_id", "0");
							startActivity(SpeedLoanDetailActivity.class, bundle);
						} else {
							// LoanStep1Activity receives its values through the application store
							// rather than the bundle, which is passed empty.
							CreditApplication.getInstance().putValue("loan_money", "2");
							CreditApplication.getInstance().putValue("loan_limit", "6");
							CreditApplication.getInstance().putValue("product_id", "1");
							CreditApplication.getInstance().putValue("templet ", product.getTemplet());
							CreditApplication.getInstance().putValue("product", product);
							startActivity(LoanStep1Activity.class,new Bundle());
						}
					}
				} else {
					showToastShort("产品为空");
				}
				//进入大额
			} else {
				if (product != null) {
					if ("99".equals(product.getJumptype())) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", product);
						startActivity(LittleLoanJumpActivity.class, bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putParcelable("product", product);
						// A non-zero type with no template goes to the same small-loan detail
						// screen as type "0", with the defaults from the extras.
						bundle.putString("loan_money", TextUtils.isEmpty(defaultMoney) ? "" :defaultMoney);
						bundle.putString("loan_limit", TextUtils.isEmpty(defaultTime) ? "" :defaultTime);
						bundle.putString("product_id", "0");
						startActivity(LittleLoanDetailActivity.class, bundle);
					}
				} else {
					showToastShort("产品为空");
				}
			}
		}
	}
	
}
