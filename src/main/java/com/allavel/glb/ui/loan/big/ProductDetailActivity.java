/*
 * Shows one loan product's detail screen and lets the user adjust the amount and term before
 * applying. Setup reads the product, amount and term from the launching intent, then requests the
 * full product detail; setUpWidght fills the views from the reply and sets the shared state
 * (product, proList, interestList, minMoney, maxMoney). After that, amount edits, term picks and
 * the first load all clamp the amount and recompute total interest and monthly repayment through
 * FileUtil. Applying copies the chosen values into the CreditApplication store and opens one of
 * two follow-up activities, depending on the product's templet.
 */
package com.allavel.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.IntestListAdapter;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.speed.TemplateFiveActivity;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.widght.ChooseDialog;

import java.util.ArrayList;

/**
 * Implements OnItemClickListener so that taps in the term dialog's list come back to onItemClick.
 */
public class ProductDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Values of msg.what that handleUiMessage dispatches on: 1 for a loaded reply, 2 for a failed
	 * load.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	private TextView Qixianfanwei;

	private String productId;
	private Product product;
	/**
	 * Both strings come from the intent and are shown as given; setUpWidght parses money with
	 * Double.parseDouble, so it must hold numeric text.
	 */
	private String money, limiteTime;
	/**
	 * The rate and term entry currently in use. It stays null until setUpWidght runs, and the
	 * apply button refuses to continue while it is null.
	 */
	private InterestList interestList;
	private ArrayList<InterestList> proList;// 利息list
	/**
	 * These bounds stay 0 until setUpWidght copies the product's credit range; setMoney clamps
	 * against them.
	 */
	private double minMoney;
	private double maxMoney;
	private ChooseDialog chooseDialog;
	private IntestListAdapter mAdapter;
	/**
	 * The entries the term dialog displays. onItemClick indexes proList with the dialog position,
	 * so this list and proList are used with the same positions.
	 */
	private ArrayList<InterestList> proListData;
	private TextView productDetailMonth, productDetailDay, productDetailLixi,
			productDetailTotalMoney, productDetailMonthMoney, productDetailName,
			productDetailPeopleNum, productDetailPayType, productDetailFanwei,
			productDetailDaikuanMonth, productDetailTiaojian,
			productDetailCailiao, productDetailQixian, productDetailShouxufeilv,
			detailLixi, detailMoney, littleMoney;
	private EditText productDetailMoney;
	private ImageView productDetailImage, productDetailBack;
	private Button productDetailShenqing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		setUpViews();
		setUpDatas();
		setListenner();

	}

	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is hidden first, so it closes on success and on failure alike.
		hideLoadingDialog();
		super.handleUiMessage(msg);

		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// Only arg1 0 is handled, and setUpDatas passes 0 as the last argument of its request.
			switch (msg.arg1) {
			case 0:
				BaseResult<Product> results = (BaseResult<Product>) msg.obj;
				if (isSuccess(results)) {
					product = results.getResult();
					setUpWidght(product);
				}

				break;

			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;

		default:
			break;
		}
	}

	@Override
	protected void setUpDatas() {
		// The product parcel from the intent drives the unit and term labels here; once a reply
		// arrives, handleUiMessage replaces it with the loaded product.
		product = getIntent().getExtras().getParcelable("product");
		money = getIntent().getExtras().getString("loan_money");
		limiteTime = getIntent().getExtras().getString("loan_limit");
		productId = getIntent().getExtras().getString("product_id");

		productDetailMonth.setText(limiteTime);
		productDetailTotalMoney.setText(money);

		productDetailMoney.setText(money);
		// Moves the cursor to the end of the prefilled amount.
		productDetailMoney.setSelection(productDetailMoney.getText().toString()
				.length());
		// A ratetype of "2" labels the term in 天 (days); any other value labels it in 个月 (months).
		// onItemClick and setUpWidght use the same rule.
		if (product.getRatetype()!=null && "2".equals(product.getRatetype())) {
			productDetailDaikuanMonth.setText(limiteTime + "天");
		}else {
			productDetailDaikuanMonth.setText(limiteTime + "个月");
		}
		if(product!=null && product.getTarget()!=null && "1".equals(product.getTarget())){
			detailLixi.setText("元");
			detailMoney.setText("元");
			littleMoney.setText("元");
		}else{
			detailLixi.setText("万");
			detailMoney.setText("万");
			littleMoney.setText("万");
		}
		// The dialog stays up until handleUiMessage hides it when the reply or failure arrives.
		showLoadingDialog();
		// The request is keyed by the intent product's id together with the passed amount and
		// term.
		HttpRequestUtils.loadProductDetail(product.getId(), money, limiteTime,
				context, mUiHandler, tag, 0);
	}

	@Override
	protected void setListenner() {
		productDetailShenqing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String moneyStrig = productDetailMoney.getText().toString()
						.trim();
				if (TextUtils.isEmpty(moneyStrig)) {
					showToastShort("金额不能为空");
					return;
				}
				// proList comes from product.getInterest() in setUpWidght, so applying is blocked
				// until a detail load has succeeded.
				if (product == null || interestList == null || proList == null) {
					showToastShort("加载失败");
					return;
				}
				jumpDifrentTemplet(moneyStrig);
			}

		});
		productDetailMoney.addTextChangedListener(new TextWatcher() {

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

				String str = s.toString();
				double I = 0.00;

				// keep at most one digit after the decimal point
				if (str.contains(".")) {
					// For example, "12.345" has its dot at index 2, and 4 < 6, so it is cut to
					// "12.3". The setText call re-runs this watcher with "12.3", where 4 < 4
					// fails, so that pass parses 12.3 and calls setMoney. "12." parses as 12.0,
					// and a lone "." is skipped because it cannot be parsed.
					int temp = str.indexOf(".");
					if (temp + 2 < str.length()) {
						str = str.substring(0, temp + 2);
						I = Double.parseDouble(str);
						productDetailMoney.setText(str);
						productDetailMoney.setSelection(productDetailMoney
								.getText().toString().length());
						setMoney(I);
					} else if (!".".equals(str)) {
						I = Double.parseDouble(str);
						setMoney(I);
					}
				} else {
					// Without a dot, an empty field is skipped, so clearing the amount leaves the
					// last computed figures in place.
					String monyString = s.toString();
					if (!TextUtils.isEmpty(monyString)) {
						I = Double.parseDouble(monyString);
						setMoney(I);
					}
				}

			}
		});
		productDetailBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});
		productDetailDaikuanMonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is created once and reused, but a new adapter is built each time it
				// opens. When there are more than five options, setMaxHeight limits its height.
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				if (proListData == null) {
					showToastShort("下拉框选项加载失败");
					return;
				}
				chooseDialog.show();
				mAdapter = new IntestListAdapter(proListData, context,
						R.layout.simple_spinner_item);
				chooseDialog.setChooseAdapter(mAdapter);
				chooseDialog.setOnItemClick(ProductDetailActivity.this);
				if (proListData.size() > 5) {
					chooseDialog.setMaxHeight();
				}
			}
		});

	}

	private void jumpDifrentTemplet(String moneyStrig) {
		// Values go into the CreditApplication store under string keys, so the next screens can
		// read them without the bundle.
		CreditApplication.getInstance().putValue("loan_money", moneyStrig);
		CreditApplication.getInstance().putValue("loan_limit",
				interestList.getCreditdate());
		CreditApplication.getInstance().putValue("product_id", "1");

		CreditApplication.getInstance().putValue("interestList", proList);
		CreditApplication.getInstance().putValue("templet ",
				product.getTemplet());
		CreditApplication.getInstance().putValue("product", product);
		Bundle bundle = new Bundle();
		// The totals are passed as the already formatted one-decimal text from the views, not
		// recomputed.
		bundle.putString("total_interest", productDetailLixi.getText()
				.toString());
		bundle.putString("loan_month_money", productDetailMonthMoney.getText()
				.toString());
		bundle.putParcelable("interest", interestList);

		// A templet of "5" opens TemplateFiveActivity; any other value, including null, opens
		// LoanStep1Activity.
		if (!"5".equals(product.getTemplet())) {
			startActivity(LoanStep1Activity.class, bundle);
		} else {
			startActivity(TemplateFiveActivity.class, bundle);
		}
	}

	@Override
	protected void setUpViews() {
		
		productDetailMonth = (TextView) findViewById(R.id.product_detail_month);
		productDetailDay = (TextView) findViewById(R.id.product_detail_day);
		detailLixi = (TextView) findViewById(R.id.product_lixi);
		detailMoney = (TextView) findViewById(R.id.product_money2);
		littleMoney = (TextView) findViewById(R.id.product_danwei);
		
		productDetailLixi = (TextView) findViewById(R.id.product_detail_lixi);
		productDetailTotalMoney = (TextView) findViewById(R.id.product_detail_totalMoney);
		productDetailMonthMoney = (TextView) findViewById(R.id.product_detail_monthMoney);

		productDetailImage = (ImageView) findViewById(R.id.product_detail_image);
		productDetailName = (TextView) findViewById(R.id.product_detail_name);
		productDetailPeopleNum = (TextView) findViewById(R.id.product_detail_peopleNum);
		productDetailPayType = (TextView) findViewById(R.id.product_detail_payType);

		productDetailFanwei = (TextView) findViewById(R.id.product_detail_fanwei);
		Qixianfanwei = (TextView) findViewById(R.id.product_detail_qixianfanwei);
		productDetailMoney = (EditText) findViewById(R.id.product_detail_money);
		productDetailDaikuanMonth = (TextView) findViewById(R.id.product_detail_daikuan_month);
		productDetailTiaojian = (TextView) findViewById(R.id.product_detail_tiaojian);
		productDetailCailiao = (TextView) findViewById(R.id.product_detail_cailiao);
		productDetailQixian = (TextView) findViewById(R.id.product_detail_qixian);
		productDetailShouxufeilv = (TextView) findViewById(R.id.product_detail_shouxufeilv);
		productDetailBack = (ImageView) findViewById(R.id.product_detail_back);
		productDetailShenqing = (Button) findViewById(R.id.product_detail_shenqing);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		chooseDialog.dismiss();
		// Applies the same day or month label rule as setUpDatas to the tapped entry.
		if (product.getRatetype()!=null && "2".equals(product.getRatetype())) {
			productDetailDaikuanMonth.setText(proList.get(position)
					.getCreditdate()
					+ "天");
		} else {
			productDetailDaikuanMonth.setText(proList.get(position)
					.getCreditdate()
					+ "个月");
		}
		// The tapped entry becomes the current rate and term, which setMoney and the apply button
		// then use.
		interestList = proList.get(position);
		productDetailMonth.setText(interestList.getCreditdate() + "");
		String monyString = productDetailMoney.getText().toString();
		if (!TextUtils.isEmpty(monyString)) {
			double totalInterest;
			// An interest type of "1" uses FileUtil.totalInterest; any other value uses
			// FileUtil.monthInterest. Both take the amount, the term as an int, and the monthly
			// rate.
			if ("1".equals(interestList.getType())) {
				totalInterest = FileUtil
						.totalInterest(Double.parseDouble(monyString), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
			} else {
				totalInterest = FileUtil
						.monthInterest(Double.parseDouble(monyString), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
			}

			productDetailLixi.setText(String.format("%.1f", totalInterest));
			// The amount and the interest are both multiplied by 10000 before FileUtil.monthMoney
			// divides the repayment over the term.
			productDetailMonthMoney.setText(String.format(
					"%.1f",
					FileUtil.monthMoney(Double.parseDouble(monyString) * 10000,
							totalInterest*10000, Integer.parseInt(interestList
									.getCreditdate()))));
		}

	}

	private void setUpWidght(Product product) {
		// Returns early when the reply held no product, leaving the views as setUpDatas left them.
		if (product == null) {
			return;
		}
		productDetailName.setText(product.getName());
		GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), productDetailImage);
		productDetailPeopleNum.setText(product.getJoincount());
		// Target "1" labels the range in 元, any other value in 万, matching the unit labels in
		// setUpDatas.
		if (!"1".equals(product.getTarget())) {
			productDetailFanwei.setText(product.getCreditminamount() + "-"
					+ product.getCreditmaxamount() + "万");
		} else {
			productDetailFanwei.setText(product.getCreditminamount() + "-"
					+ product.getCreditmaxamount() + "元");
		}
		
		minMoney = product.getCreditminamount();
		maxMoney = product.getCreditmaxamount();
		proList = product.getInterest();
		Qixianfanwei.setText(FileUtil.getInterestFanwei(proList, product));
		proListData = FileUtil.getInterestList(proList, product);
		productDetailTotalMoney.setText(money + "");
		productDetailTiaojian.setText(product.getApply());
		productDetailCailiao.setText(product.getProof());
		productDetailDay.setText(product.getCreditdate() + "");
		// totalinterest is divided by 10000 and shown to one decimal; for example, "25000" shows
		// as 2.5.
		productDetailLixi.setText(String.format("%.1f", Double.parseDouble(product.getTotalinterest())/10000));

		productDetailMonthMoney.setText(product.getMonthmoney());

		if (product != null && "2".equals(product.getRepaymenttype())) {
			productDetailPayType.setText("全额");
		} else {
			productDetailPayType.setText("分期");
		}
		// Builds a default entry from the launching term and the product's interest type. This
		// entry is used until the user picks a term.
		interestList = new InterestList();
		interestList.setCreditdate(limiteTime);
		interestList.setType(product.getInteresttype());

		// With a product-level monthly rate, that rate is paired with the intent term. Otherwise
		// the first proList entry supplies both rate and term, and the labels and figures are
		// recomputed from it.
		if (!TextUtils.isEmpty(product.getMonthinterest())) {
			interestList.setMonthinterest(Double.parseDouble(product
					.getMonthinterest()));
			productDetailShouxufeilv.setText(product.getMonthinterest());
		} else {
			if (proList != null && proList.size() > 0) {
				interestList.setMonthinterest(proList.get(0).getMonthinterest());
				interestList.setCreditdate(proList.get(0).getCreditdate());
				productDetailShouxufeilv.setText(proList.get(0)
						.getMonthinterest() + "");
				productDetailMonth.setText(proList.get(0).getCreditdate());
				if (product.getRatetype()!=null && "2".equals(product.getRatetype())) {
					productDetailDaikuanMonth.setText(proList.get(0).getCreditdate()
							+ "天");
				} else {
					productDetailDaikuanMonth.setText(proList.get(0).getCreditdate()
							+ "个月");
				}

				String monyString = productDetailMoney.getText().toString();
				if (!TextUtils.isEmpty(monyString)) {
					double totalInterest;
					if ("1".equals(interestList.getType())) {
						totalInterest = FileUtil.totalInterest(Double
								.parseDouble(monyString), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
					} else {
						totalInterest = FileUtil.monthInterest(Double
								.parseDouble(monyString), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
					}

					productDetailLixi
							.setText(String.format("%.1f", totalInterest));
					productDetailMonthMoney.setText(String.format(
							"%.1f",
							FileUtil.monthMoney(Double.parseDouble(monyString)
									* 10000, totalInterest*10000, Integer
									.parseInt(interestList.getCreditdate()))));
				}
			}
		}
		// Clamps the intent amount into the freshly loaded range and recomputes the figures with
		// the entry chosen above.
		setMoney(Double.parseDouble(money));
		// The term view is only filled when the product has at least one interest entry.
		if (proList != null && proList.size() > 0) {
			productDetailQixian.setText(limiteTime);
		}

	}

	private void setMoney(double I) {
		// clamp the entered amount to the product's allowed range
		if (I < minMoney) {
			productDetailMoney.setText(minMoney + "");
			productDetailMoney.setSelection(productDetailMoney.getText()
					.toString().length());
		} else if (I > maxMoney) {
			productDetailMoney.setText(maxMoney + "");
			productDetailMoney.setSelection(productDetailMoney.getText()
					.toString().length());
		}
		// Until setUpWidght creates interestList, only the clamping happens. The figures below
		// always read back the field text, so they use the clamped value.
		if (interestList != null) {
			double totalInterest;
			if ("1".equals(interestList.getType())) {
				totalInterest = FileUtil
						.totalInterest(Double.parseDouble(productDetailMoney
								.getText().toString()), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
			} else {
				totalInterest = FileUtil
						.monthInterest(Double.parseDouble(productDetailMoney
								.getText().toString()), Integer
								.parseInt(interestList.getCreditdate()),
								interestList.getMonthinterest());
			}

			productDetailLixi.setText(String.format("%.1f", totalInterest));
			productDetailMonthMoney.setText(String.format(
					"%.1f",
					FileUtil.monthMoney(
							Double.parseDouble(productDetailMoney.getText()
									.toString()) * 10000, totalInterest*10000, Integer
									.parseInt(interestList.getCreditdate()))));
			// This local shadows the money field, so the intent amount stays unchanged while the
			// total view shows the clamped amount.
			double money = Double.parseDouble(productDetailMoney.getText()
					.toString());
			productDetailTotalMoney.setText(money + "");
		}
	}
}
