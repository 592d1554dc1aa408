/*
 * Shows one loan application passed in the intent under "loan_list", asks the server for its
 * detail plus a list of suggested products, and fills a header view that sits above the product
 * list. onCreate wires views, then sends the request, then sets listeners. Replies come back
 * through handleUiMessage: arg1 0 is the detail load and arg1 1 is the urge request sent by the
 * header button. setUpWidght fills the header and decides whether the urge button is disabled,
 * enabled now, or handed to a countdown ending 24 hours after creation. Tapping a product routes
 * by its type and template to one of three screens, and onDestroy cancels any running countdown.
 */
package com.allavel.glb.ui.mine.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.MineLoanSuggestAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.MyCountDownTimer;
import com.allavel.glb.utils.TimeUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class MineLoanDetailActivityBig extends BaseTitleActivity {
	private ListView listView;
	private LinearLayout headerView;
	private ImageView creditloanDetailImage;
	private TextView itemCreditName;
	private TextView itemCreditTime;
	private TextView itemCreditLimitTime;
	private TextView itemCreditLimitTime2;
	private TextView itemCreditMoney;
	private TextView itemCreditMoney2;
	private TextView itemCreditStatus;
	private TextView creditloanDetailMoney;
	private TextView creditloanDetailTotalmoney;
	private TextView creditChui;
	private MineLoanSuggestAdapter littleAdapter;

	/**
	 * Values of msg.what; on success, msg.arg1 then tells which request the reply belongs to.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	/**
	 * Loan row taken from the intent; its id keys both requests, and its target and user state
	 * feed the header, so setUpWidght needs it already set.
	 */
	private LoanList list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine);
		// setUpViews must come first because setUpDatas and setListenner use creditChui and
		// listView, which it assigns.
		setUpViews();
		setUpDatas();
		setListenner();

	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Every reply, success or failure, ends the loading dialog opened by setUpDatas or by the
		// urge click.
		hideLoadingDialog();
		super.handleUiMessage(msg);

		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:

			switch (msg.arg1) {
			case 0:

				BaseResultList<LoanDetail, Product> result = (BaseResultList) msg.obj;
				boolean isSccuess = isSuccessList(result);

				// The header is filled only when the reply is successful and carries a detail
				// object; otherwise the header keeps its initial empty state.
				if (isSccuess&&result.getResult()!=null) {

					setUpWidght(result.getResult());
					GlideImageUtil.loadImageFromIntenet(context, result.getResult().getImagepath(), creditloanDetailImage);
					ResultList<Product> resultList = result.getResultList();
					if (resultList != null) {
						List<Product> productList = resultList.getRows();

						// The adapter is created only for a non-empty product list; otherwise
						// littleAdapter stays null and item clicks return early.
						if (productList != null && productList.size() > 0) {

							littleAdapter = new MineLoanSuggestAdapter(
									productList, context,
									R.layout.item_home_little_loan);
							listView.setAdapter(littleAdapter);
						}
					}
				}
				break;
			case 1:
				BaseResultList<HashMap<String, String>, Product> result2 = (BaseResultList) msg.obj;
				isSccuess = isSuccessList(result2);

				// On success the button is disabled and relabelled so it cannot be pressed again;
				// a failed reply leaves it as it was.
				if (isSccuess) {
					showToastShort("催审成功");
					creditChui.setSelected(false);
					creditChui.setEnabled(false);
					creditChui.setText("已催审");
				}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");

			break;

		}

	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("贷款详情");
		// The urge button stays disabled until the detail reply decides its state.
		creditChui.setSelected(false);
		creditChui.setEnabled(false);
		Bundle bundle = getIntent().getExtras();

		if (bundle != null && bundle.containsKey("loan_list")) {
			list = (LoanList) bundle.getSerializable("loan_list");
			if (list == null) {
				throw new IllegalArgumentException("贷款list不能为空");
			}
		}
		// 提示正在加载
		showLoadingDialog();
		HttpRequestUtils.loadLoanDetailBigData(list.getId(), context,
				mUiHandler, tag);

	}

	@Override
	protected void setListenner() {
		creditChui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(list!=null){
					
					showLoadingDialog();
					// Logs the click with the button code and a label of page title plus button
					// name; with no pageUrl the label is empty.
					loadStatic(ClickBtNameAndvalue.big_cuishen_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.big_cuishen_bt.getName());
					HttpRequestUtils.loadLoanChuiData(list.getId(), context, mUiHandler,tag,1);
				}
				
			}
		});

		// 列表点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Position 0 is the header added in setUpViews, so the adapter index is position -
				// 1; tapping the first product gives position 1 and item 0.
				if (littleAdapter == null || position < 1) {
					return;
				}
				Product product=(Product) littleAdapter.getItem(position - 1);
				if (product!= null) {
					// The tap is logged with the adapter index as a string and the product id.
					loadStatic(pageUrl==null?"":(String) pageUrl.get("url"), pageUrl==null?"":pageUrl.get("title")+"_"+product.getName(), position-1+"",product.getId());
					jumpToDetail(product);
				}
			}
		});
	}

	/**
	 * 设置控件
	 * 
	 * @param detail
	 */
	private void setUpWidght(LoanDetail detail) {

		if (detail != null) {

			itemCreditName.setText(detail.getLoanpurpose());
			itemCreditTime.setText(detail.getCreatetime());
			itemCreditLimitTime.setText(detail.getLoanlong());
			itemCreditMoney.setText(detail.getLoanamount());
			// A ratetype of "2" labels the term in days; any other value, including null, labels
			// it in months.
			if (detail.getRatetype()!=null && "2".equals(detail.getRatetype())) {
				itemCreditLimitTime2.setText("天");
			} else {
				itemCreditLimitTime2.setText("个月");
			}
			// The amount unit is the single-unit label only when source is non-null and the list
			// target is "1"; every other combination shows the ten-thousand unit.
			if(detail.getSource()!=null){
				if("1".equals(list.getTarget())){
					itemCreditMoney2.setText("元");
				}else{
					itemCreditMoney2.setText("万");
				}
			}else{
				itemCreditMoney2.setText("万");
			}
					
			// Any userpress other than "0", including null, counts as already urged and keeps the
			// button disabled.
			if(!"0".equals(detail.getUserpress())){
				//已催审
				
				creditChui.setSelected(false);
				creditChui.setEnabled(false);
				creditChui.setText("已催审");
				
			}else if("0".equals(detail.getUserpress())){
				// More than 24 hours since creation enables the button at once.
				if(TimeUtils.getDistanceTimeHH(detail.getCreatetime())>24){
					creditChui.setSelected(true);
					creditChui.setEnabled(true);
				}else{
					long time;
					try {
						// Remaining wait is creation time + 86,400,000 ms − now; created 20 hours
						// ago gives 14,400,000 ms, a 4-hour countdown. A parse failure starts no
						// timer and leaves the button disabled.
						time = TimeUtils.paserStringToDate(detail.getCreatetime()).getTime()+24*60*60*1000-System.currentTimeMillis();
						timer=new MyCountDownTimer(time, 1000, creditChui, tag, true);
						timer.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}
				
			}
			
			// Codes "0" to "9" each get their own status text, unknown codes show the same text as
			// "0", and a null state leaves the field untouched.
			if (list.getUserbstate()!=null) {
				switch (list.getUserbstate()) {
				case"0":
					itemCreditStatus.setText("已提交");
					break;
				case"1":
					itemCreditStatus.setText("申请中");
					break;
					case"2":
					itemCreditStatus.setText("审核中");
					break;
					case"3":
					itemCreditStatus.setText("审核通过");
					break;
					case"4":
					itemCreditStatus.setText("审核失败");
					break;
					case"5":
					itemCreditStatus.setText("放款失败");
					break;
					case"6":
					itemCreditStatus.setText("放款成功");
					break;
					case"7":
					itemCreditStatus.setText("还款中");
					break;
					case"8":
					itemCreditStatus.setText("已还清");
					break;
					case"9":
					itemCreditStatus.setText("放弃贷款");
					break;

				default:
					itemCreditStatus.setText("已提交");
					break;
				}
			}
			

		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void setUpViews() {
		super.setUpViews();
		listView = (ListView) findViewById(R.id.mine_list);
		// Inflated with no parent because addHeaderView below attaches it; that header shifts
		// every list position by one.
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.activity_creditloan_detail2, null);

		creditloanDetailImage = (ImageView) headerView
				.findViewById(R.id.creditloan_detail_image);

		itemCreditName = (TextView) headerView.findViewById(R.id.item_credit_name);
		itemCreditTime = (TextView) headerView.findViewById(R.id.item_credit_time);
		itemCreditMoney = (TextView) headerView.findViewById(R.id.item_credit_money);
		itemCreditMoney2 = (TextView) headerView.findViewById(R.id.item_credit_money2);
		itemCreditLimitTime = (TextView) headerView
				.findViewById(R.id.item_credit_limitTime);
		itemCreditLimitTime2 = (TextView) headerView
				.findViewById(R.id.item_credit_limitTime2);
		itemCreditStatus = (TextView) headerView
				.findViewById(R.id.item_credit_status);
		creditloanDetailMoney = (TextView) headerView
				.findViewById(R.id.creditloan_detail_money);
		creditloanDetailTotalmoney = (TextView) headerView
				.findViewById(R.id.creditloan_detail_totalmoney);
		creditChui = (TextView) headerView.findViewById(R.id.creditloan_detail_chui);

		listView.addHeaderView(headerView);

	}

	/**
	 * Set only when the application is less than 24 hours old; cancelled in onDestroy so it stops
	 * updating the button once the screen is gone.
	 */
	private MyCountDownTimer timer;
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**
	 * 跳转到详情
	 */
	private void jumpToDetail(Product	product

	) {
		// 判断产品类型
		if ("0".equals(product.getProducttypeid())) {
			// 判断产品模板
			if (product != null && TextUtils.isEmpty(product.getTemplet())) {
				// For product type "0", an empty template opens LittleLoanDetailActivity and a
				// non-empty one opens SpeedLoanDetailActivity, each with empty amount and limit
				// and product_id "0".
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
			} else {
				if (product != null) {

					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(SpeedLoanDetailActivity.class, bundle);
				} else {
					showToastShort("产品为空");
				}
			}
		} else {
			if (product != null && !TextUtils.isEmpty(product.getTemplet())) {

				// For other types, template "5" opens SpeedLoanDetailActivity with the same bundle
				// as the type "0" paths.
				if ("5".equals(product.getTemplet())) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(SpeedLoanDetailActivity.class, bundle);
				} else {
					if (product != null) {
						// This path hands its data through CreditApplication's shared values
						// rather than the bundle, so LoanStep1Activity receives an empty bundle
						// and product_id "1".
						CreditApplication.getInstance().putValue("loan_money", "");
						CreditApplication.getInstance().putValue("loan_limit", "");
						CreditApplication.getInstance().putValue("product_id", "1");
						CreditApplication.getInstance().putValue("templet ",
								product.getTemplet());
						CreditApplication.getInstance().putValue("product", product);
						Class<LoanStep1Activity> c = null;

						c = LoanStep1Activity.class;
						Bundle bundle = new Bundle();
						startActivity(c, bundle);

					} else {
						showToastShort("产品为空");
					}
				}

			} else {
				// Any other type with an empty template falls back to LittleLoanDetailActivity.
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
			}
		}

	}

}
