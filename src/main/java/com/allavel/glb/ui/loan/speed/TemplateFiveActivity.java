/*
 * Collects a borrower's phone, verification code, name, ID card number, job, loan purpose and term
 * for a preselected loan product, validates them and submits a loan application. Product, amount,
 * term list and term come from the CreditApplication shared store and UserInfoPref when the screen
 * is set up. Each HttpRequestUtils call posts its result back to handleUiMessage, where msg.arg1
 * names the request: 0 SMS code, 1 login, 2 application, 3 profile reload, 4 voice code. Without a
 * stored token, submitting first logs in and sends the application only after a token arrives. One
 * ChooseDialog serves three pickers, and clickPosition tells onItemClick which field to fill.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allavel.glb.R;
import com.allavel.glb.adapter.IntestListAdapter;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.LoanStep4Activity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.IDCardUtils;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.GetMessageButton;
import com.allavel.glb.widght.GetMessageButton.onCountDownFinishListener;
import com.allavel.glb.widght.ProductNoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateFiveActivity extends BaseTitleActivity implements
		OnItemClickListener, OnClickListener {

	private EditText loanPhone, loanCode;
	private LinearLayout messageLinear;
	private GetMessageButton loanGetMessage;
	private EditText loanName, loanId;
	private TextView loanZhiye;// 职业
	private TextView loanUserType;
	private TextView limitTime;
	private Button next;
	private ChooseDialog chooseDialog;
	/**
	 * Rebuilt each time the job or purpose picker opens, from the matching string array.
	 */
	private ArrayAdapter adapter;
	private String[] yongtu, zhiye;
	/**
	 * What values of msg.what handleUiMessage expects: on success, msg.arg1 then selects which
	 * request answered.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1, MSG_UI_LOAD_FAILE = 2;
	/**
	 * Built by sendRequest and kept so the login reply (arg1 1) can send the same application
	 * afterwards.
	 */
	private Apply apply;
	/**
	 * Indexes into zhiye and yongtu, -1 while nothing is chosen; sendRequest sends them as
	 * strings, so an unchosen job goes out as "-1".
	 */
	private int yongtuPosition = -1, zhiyePosition = -1;
	private IntestListAdapter mAdapter;
	private TextView danwei;
	private EditText money;
	/**
	 * monthMoney starts from the intent extras and is recomputed by sendRequest whenever a term is
	 * selected.
	 */
	private String totalIntest, monthMoney;
	/**
	 * The selected term and its rate, taken from the intent extras or from the term picker.
	 */
	private InterestList interestList;
	private ArrayList<InterestList> proList, proListData;
	private Product product;
	/**
	 * Created lazily and reused; its confirm button is routed to this activity's onClick(View).
	 */
	private ProductNoticeDialog noticeDialog;
	private ProductDialogAdapter mDialogAdapter;
	/**
	 * Which picker opened the shared dialog: 1 job, 2 purpose, 3 term.
	 */
	private int clickPosition = -1;
	/**
	 * False until the first code countdown ends; from then on the code button asks for a voice
	 * code instead of an SMS.
	 */
	private boolean isVoice = false;
	private String totalMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_template5);
		// Views must be looked up before setUpDatas writes into them, and listeners are attached
		// last.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Every reply dismisses the loading dialog, so the one shown before a request goes away
		// whether it succeeded or failed.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 0:
				BaseResult<HashMap<String, String>> resultSend = (BaseResult<HashMap<String, String>>) msg.obj;
				// Response code "0000" means the code was sent; if the stored mobile differs from
				// the typed one, a notice dialog is shown as well.
				if (resultSend != null && resultSend.getResponseCode() != null
						&& resultSend.getResponseCode().equals("0000")) {
					showToastShort("验证码已经发送到"
							+ loanPhone.getText().toString() + ",请注意查收!");
					String mobile = UserInfoPref.getInstance().getMobile();
					if (!TextUtils.isEmpty(mobile)
							&& !UserInfoPref.getInstance().getMobile()
									.equals(loanPhone.getText().toString())) {
						noticeDialog = new ProductNoticeDialog(context);
						noticeDialog.show();
						noticeDialog.setConfirmClick(this);
					}
				} else if (resultSend != null
						&& resultSend.getResult() != null
						&& resultSend.getResult().containsKey(
								"hasuncompletloan")) {
					String hash = resultSend.getResult().get(
							"hasuncompletloan");
					if (!"0".equals(hash)) {
						loanGetMessage.stopCountdown();
						showToastLong("您有未完成的贷款，请完成后再申请");
					}
				}
				break;
			case 1:
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess = isSuccess(result);
				// Only a reply carrying a token continues: the token, mobile and ID card are
				// stored, the profile page is flagged for refresh and the pending application is
				// sent.
				if (isSuccess && result.getResult().containsKey("token")) {
					String token = result.getResult().get("token");
					UserInfoPref.getInstance().putUserToken(token)
							.putMobile(loanPhone.getText().toString())
							.putIdCard(loanId.getText().toString());
					MobclickAgent.onProfileSignIn(loanPhone.getText().toString());
					CreditApplication.getInstance().putValue(
							"mine_need_update", true);
					Set<String> set = new LinkedHashSet<String>();
					set.add(loanPhone.getText().toString());
					set.add(token);
					JPushInterface.setAliasAndTags(getApplicationContext(),
							loanPhone.getText().toString(), null,
							mTagsCallback);
					showLoadingDialog();
					HttpRequestUtils.loadApply(apply, context, mUiHandler, tag,
							2);
				}
				break;
			case 2:
				BaseResultList<HashMap<String, String>, ProductDialogBean> resultApply = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
				boolean appliSuccess=isSuccessList(resultApply);
				// The profile reload (arg1 3) is requested whether or not the application
				// succeeded, so the stored profile is refreshed either way.
				HttpRequestUtils.loadPersonData(context, mUiHandler,
						tag, 3);	
				if(appliSuccess){
					showToastShort("申请成功");
					startActivitywithnoBundle(LoanStep4Activity.class);
				}else{
					// 跳转到平台
					if (resultApply != null && resultApply.getResponseCode() != null
							&& resultApply.getResponseCode().equals("0004")) {
						HashMap<String, String> map = resultApply.getResult();
						if (map != null && map.containsKey("url")
								&& map.get("url") != null) {
							Bundle bundle = new Bundle();
							if (map != null && map.containsKey("id")) {
								bundle.putString("id", map.get("id"));
							}
							product.setCompany(map.get("url"));
							product.setName(map.get("name"));
							product.setId(product.getId());
							bundle.putParcelable("product", product);
							startActivity(LittleLoanJumpActivity.class,
									bundle);
						}
					} else if (resultApply != null && resultApply.getResponseCode() != null
							&& resultApply.getResponseCode().equals("0005")) {
						if (resultApply.getResultList() != null
								&& resultApply.getResultList().getRows() != null) {
							List<ProductDialogBean> mList = resultApply
									.getResultList().getRows();
							if (noticeDialog == null) {
								noticeDialog = new ProductNoticeDialog(context);
							}
							noticeDialog.show();
							noticeDialog.setConfirmClick(this);
							noticeDialog
									.setNoticeText("机构未受理您的订单\n推荐您选择以下产品");
							mDialogAdapter = new ProductDialogAdapter(mList,
									context, R.layout.item_product_dialog);
							noticeDialog.setGridViewAdapter(mDialogAdapter);
							noticeDialog
									.setGridViewOnItemClick(new OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> adapterView,
												View view, int position, long id) {
											if (noticeDialog != null) {
												noticeDialog.dismiss();
											}
											// This local shadows the product field, which is why
											// the field is reached through
											// TemplateFiveActivity.this.
											ProductDialogBean product = (ProductDialogBean) mDialogAdapter
													.getItem(position);
											// The picked alternative's name, company, id, phone
											// and tips overwrite the shared product before it is
											// handed on.
											TemplateFiveActivity.this.product.setName(product
													.getName());
											TemplateFiveActivity.this.product.setCompany(product
													.getCompany());
											TemplateFiveActivity.this.product.setId(product.getId());
											TemplateFiveActivity.this.product.setPhone(product
													.getPhone());
											TemplateFiveActivity.this.product.setTips(product
													.getTips());
											Bundle bundle = new Bundle();
											bundle.putParcelable("product", TemplateFiveActivity.this.product);
											startActivity(
													LittleLoanJumpActivity.class,
													bundle);
										}
									});
						}
					}
				}				
				break;
			case 3:
				BaseResult<UserBorrower> result3 = (BaseResult<UserBorrower>) msg.obj;
				boolean isSuccess3 = isSuccess(result3);
				if (isSuccess3) {
					if (result3.getResult() != null) {
						UserBorrower user = result3.getResult();
						// Saved as JSON so setUpBaseWidght can prefill the form the next time this
						// screen opens.
						if (user != null) {
							UserInfoPref.getInstance().putPersonMessage(
									GsonUtils.getInstance().getGson()
											.toJson(user));
						}
					}
				}
				break;
			case 4:
				BaseResult<HashMap<String, String>> resultVoice = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean successVoice = isSuccess(resultVoice);
				if (successVoice) {
					showToastShort("系统将拨打您的电话,播报语音验证码");
				}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			// Stopping the countdown here lets the user request a code again at once after any
			// failed request.
			loanGetMessage.stopCountdown();
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	protected void setUpDatas() {
		// Both arrays must be loaded before setUpBaseWidght, which looks up the stored job in
		// zhiye.
		yongtu = getResources().getStringArray(R.array.loan_use);
		zhiye = getResources().getStringArray(R.array.job_type);
		product = (Product) CreditApplication.getInstance().getValue(
				"product");
		setUpBaseWidght();
		setUpWidght();
		// A logged-in user needs no code; hiding the row also makes the submit check skip the code
		// field, since that check tests visibility.
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			messageLinear.setVisibility(View.GONE);
		}
		// The amount is fixed by the "loan_money" value from the shared store and cannot be edited
		// here.
		money.setEnabled(false);
	}

	@Override
	protected void setListenner() {
		// 提交贷款申请
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Pattern pa = Pattern.compile("^[\u4e00-\u9fa5.]*$");
				String phoneString = loanPhone.getText().toString().trim();
				String codeString = loanCode.getText().toString().trim();
				String nameString = loanName.getText().toString().trim();
				String idString = loanId.getText().toString().trim();
				String zhiyeString = loanZhiye.getText().toString().trim();
				String useString = loanUserType.getText().toString().trim();
				String moneyString = money.getText().toString().trim();
				// 匹配中文姓名
				Matcher ma = pa.matcher(nameString);
				// Checks run in order and the first failure shows its toast and stops; only when
				// all pass is the age checked.
				if (TextUtils.isEmpty(phoneString)) {
					showToastShort("电话不能为空");
				} else if (phoneString.length() != 11) {
					showToastShort("电话号码应为11位");
				} else if (messageLinear.getVisibility() == View.VISIBLE
						&& TextUtils.isEmpty(codeString)) {
					showToastShort("验证码不能为空");
				} else if (TextUtils.isEmpty(nameString)) {
					showToastShort("姓名不能为空");
				} else if (nameString.length() < 2) {
					showToastShort("姓名长度不能小于2");
				} else if (!ma.find()) {
					showToastShort("请输入正确的中文姓名");
				} else if (TextUtils.isEmpty(idString)) {
					showToastShort("身份证不能为空");
				} else if (idString.length() != 18) {
					showToastShort("身份证长度为18");
				} else if (!IDCardUtils.isIDCard(idString)) {
					showToastShort("身份证无效,不是合法的身份证号码");
				} else if (TextUtils.isEmpty(zhiyeString)) {
					showToastShort("职业不能为空");
				} else if (TextUtils.isEmpty(useString)) {
					showToastShort("贷款用途不能为空");
				} else if (TextUtils.isEmpty(moneyString)) {
					showToastShort("贷款金额不能为空");
				} else {
					// Age comes from the ID number: under 18 gets its own message, then
					// adustByIdCard enforces the range the toast states.
					if (FileUtil.getAgeByIdCard(idString) < 18) {
						showToastShort("您年龄小于18岁，请移步小额贷款申请");
					} else {
						boolean isAge = FileUtil.adustByIdCard(idString);
						if (!isAge) {
							showToastShort("身份证年龄应在18-65岁之间");
						} else {
							// Records the confirm tap for analytics, labelled with the page title
							// when pageUrl is set.
							loadStatic(
									ClickBtNameAndvalue.product_tempfive_confirm_bt
											.getCode(),
									pageUrl == null ? "" : (String) pageUrl
											.get("title")
											+ "_"
											+ ClickBtNameAndvalue.product_tempfive_confirm_bt
													.getName());
							sendRequest(phoneString, codeString, nameString,
									idString, moneyString);
						}
					}
				}
			}

		});
		loanId.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs when the ID field loses focus and only warns; it does not block submission.
				if (!hasFocus) {
					String idString = loanId.getText().toString().trim();
					if (idString.length() != 18) {
						showToastShort("身份证为18位");
					} else {
						boolean isAge = FileUtil.adustByIdCard(idString);
						if (!isAge) {
							showToastShort("身份证年龄应在18-65岁之间");
						}
					}
				}
			}
		});
		loanGetMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneString = loanPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					showToastShort("手机号不能为空");
				} else if (phoneString.length() != 11) {
					showToastShort("手机号应为11位");
				} else {
					// The countdown starts before the request so the button is locked at once; the
					// failure branch of handleUiMessage stops it again.
					if (!isVoice) {
						loanGetMessage.startCountdown();
						// The product id is read straight from the shared store here, not from the
						// product field.
						HttpRequestUtils.loadGetMessage(phoneString, "3",
								((Product) CreditApplication.getInstance()
										.getValue("product")).getId(), context,
								mUiHandler, tag, 0);
					} else {
						showLoadingDialog();
						loanGetMessage.startCountdown();
						HttpRequestUtils.loadVoiceSend(phoneString, "3",
								context, mUiHandler, tag, 4);
					}
				}
			}
		});
		loanZhiye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				// Each picker sets clickPosition before showing the shared dialog so onItemClick
				// knows which field to fill.
				clickPosition = 1;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context,
						com.allavel.glb.R.layout.simple_spinner_item, zhiye);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(TemplateFiveActivity.this);
			}
		});
		loanUserType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 2;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context,
						com.allavel.glb.R.layout.simple_spinner_item, yongtu);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(TemplateFiveActivity.this);
			}
		});
		// 期限
		limitTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickPosition = 3;
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				chooseDialog.show();
				mAdapter = new IntestListAdapter(proListData, context,
						com.allavel.glb.R.layout.simple_spinner_item);
				chooseDialog.setChooseAdapter(mAdapter);
				chooseDialog.setOnItemClick(TemplateFiveActivity.this);
				// Lists with more than five terms get a capped dialog height.
				if (proListData != null && proListData.size() > 5) {
					chooseDialog.setMaxHeight();
				}
			}
		});
		// 设置按钮回调事件，语音获取
		loanGetMessage.setOnCountDownFinishListener(new onCountDownFinishListener() {

			@Override
			public void onCountFinish() {
				// Once the countdown runs out, every later tap requests a voice code for the rest
				// of this activity's life.
				isVoice = true;
				loanGetMessage.setText("语音验证码");
			}

		});
	}

	private void sendRequest(String phoneString, String codeString,
			String nameString, String idString, String moneyString) {
		// 借款人
		UserBorrower person = new UserBorrower();
		person.setName(nameString);
		person.setMobile(phoneString);
		person.setIdcard(idString);
		person.setUsertype(zhiyePosition + "");
		person.setZhiyePosition(zhiyePosition + "");
		// 借款申请
		LoanForm loan = new LoanForm();
		// Interest is computed only when a term is selected; otherwise monthMoney and totalMoney
		// keep their earlier values.
		if (interestList != null) {
			double interestDouble;
			// Type "1" uses the total-interest formula, any other type the monthly one; both take
			// amount, months and monthly rate.
			if ("1".equals(interestList.getType())) {
				// 总息
				interestDouble = FileUtil.totalInterest(Double.parseDouble(moneyString),
						Integer.parseInt(interestList.getCreditdate()),
						interestList.getMonthinterest());
			} else {
				interestDouble = FileUtil.monthInterest(Double.parseDouble(moneyString),
						Integer.parseInt(interestList.getCreditdate()),
						interestList.getMonthinterest());
			}
			// Amount plus interest to one decimal, for example amount "5" with interest 0.3 gives
			// "5.3".
			totalMoney = String.format(
					"%.1f",
					Double.parseDouble(moneyString) + interestDouble);
			// 每月还款
			monthMoney = String.format(
					"%.1f",
					FileUtil.monthMoney(Double.parseDouble(moneyString) * 10000, interestDouble * 10000, Integer.parseInt(interestList.getCreditdate())));
		}
		loan.setLoanpurpose(yongtuPosition + "");
		loan.setLoanamount(moneyString);
		loan.setLoanlong(interestList == null ? "" : interestList.getCreditdate());
		loan.setRepaymentmonth(monthMoney);
		loan.setRepaymentamount(totalMoney);
		// "module" is optional in the shared store; an empty string is sent when it is absent.
		String module = "";
		if (CreditApplication.getInstance().containsKey("module")) {
			module = (String) CreditApplication.getInstance().getValue(
					"module");
		}
		loan.setModule(module);
		loan.setProducttypeId("5");
		// Without a product from the shared store, the product id falls back to "39".
		loan.setProductId(product == null ? "39" : product.getId());
		// 申请
		apply = new Apply();
		apply.setLoanForm(loan);
		apply.setUserBorrower(person);
		// Age and sex from the ID card go to analytics only for users who are not logged in.
		if (TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			FileUtil.onMobclickAgent(this, FileUtil.getAgeByIdCard(idString), FileUtil.getSexByIdCard(idString));
		}
		// A logged-in user applies directly; otherwise the login reply (arg1 1) sends the
		// application after the token is stored.
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {// 判断是否登录
			showLoadingDialog();
			HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);
		} else {
			showLoadingDialog();
			HttpRequestUtils.loadLogin(phoneString, codeString, context,
					mUiHandler, tag, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The dialog is closed first, then the picked row is written into the field chosen by
		// clickPosition.
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 1:// 职业
			loanZhiye.setText(zhiye[position]);
			zhiyePosition = position;
			break;
		case 2:// 贷款用途
			loanUserType.setText(yongtu[position]);
			yongtuPosition = position;
			break;
		case 3:
			// Fills the term text from the selected entry's months and keeps the entry for the
			// interest calculation in sendRequest.
			limitTime.setText(proList.get(position).getCreditdate() + "个月");
			interestList = proList.get(position);
			break;
		}
	}

	/**
	 * Confirm in the product notice dialog leads to LittleLoanActivity.
	 */
	@Override
	public void onClick(View v) {
		// 产品弹出框中的确认点击事件
		startActivitywithnoBundle(LittleLoanActivity.class);
	}

	/**
	 * Runs after setUpBaseWidght, so a "product_id" of "1" or "0" overrides any job prefilled from
	 * the stored profile, setting index 2 or 0.
	 */
	private void setUpWidght() {
		String id = (String) CreditApplication.getInstance().getValue("product_id");
		if (!TextUtils.isEmpty(id)) {
			switch (id) {
			case "1":
				mTitle.setText("大额贷款");
				loanZhiye.setText("企业主");
				zhiyePosition = 2;
				break;
			case "0":
				mTitle.setText("极速贷款");
				loanZhiye.setText("上班族");
				zhiyePosition = 0;
				break;
			default:
				break;
			}
		} else {
			mTitle.setText("极速贷款");
		}
		String moneys = (String) CreditApplication.getInstance().getValue(
				"loan_money");
		money.setText(moneys);
		// 手机号
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getMobile())) {
			loanPhone.setText(UserInfoPref.getInstance().getMobile());
			loanPhone.setSelection(loanPhone.getText().toString().length());
			loanPhone.requestFocus();
			loanPhone.setEnabled(false);
		}
		// Without a term list in the shared store the term picker is disabled.
		if (CreditApplication.getInstance().containsKey("interestList")) {
			proList = (ArrayList<InterestList>) CreditApplication
					.getInstance().getValue("interestList");
			proListData = FileUtil.getInterestList2(proList);
		} else {
			limitTime.setEnabled(false);
		}
		limitTime.setText((String) CreditApplication.getInstance().getValue(
				"loan_limit")
				+ "个月");
		// Intent extras can replace the term, the monthly payment and the total interest.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			interestList = bundle.getParcelable("interest");
			monthMoney = bundle.getString("loan_month_money");
			totalIntest = bundle.getString("total_interest");
		}
		// Product target "2" shows the amount unit 万; any other target, or no product, shows 元.
		if (product != null && product.getTarget() != null
				&& "2".equals(product.getTarget())) {
			danwei.setText("万");
		} else {
			danwei.setText("元");
		}
	}

	/**
	 * Prefills the form from the profile JSON saved after a successful application; a stored job
	 * not found in zhiye leaves the job field empty and its index at -1.
	 */
	private void setUpBaseWidght() {
		String userMessage = UserInfoPref.getInstance().getPersonMessage();
		if (!TextUtils.isEmpty(userMessage)) {
			UserBorrower user = GsonUtils.getInstance().getGson()
					.fromJson(userMessage, UserBorrower.class);
			loanPhone.setText(user.getMobile());
			if (!TextUtils.isEmpty(loanPhone.getText().toString())) {
				loanPhone.setSelection(loanPhone.getText().toString().length());
			}
			loanName.setText(user.getName());
			loanId.setText(user.getIdcard());
			loanZhiye.setText(user.getUsertype());
			zhiyePosition = FileUtil.getSpinnerPosition(zhiye,
					user.getUsertype());
			if (zhiyePosition == -1) {
				loanZhiye.setText("");
			}
		}
	}

	/**
	 * Binds the fields used by the rest of the screen; it must run before setUpDatas and
	 * setListenner.
	 */
	@Override
	protected void setUpViews() {
		super.setUpViews();
		loanPhone = (EditText) findViewById(R.id.loan_phone);
		loanCode = (EditText) findViewById(R.id.loan_code);
		loanGetMessage = (GetMessageButton) findViewById(R.id.loan_getMessage);
		loanName = (EditText) findViewById(R.id.loan_name);
		loanId = (EditText) findViewById(R.id.loan_id);
		money = (EditText) findViewById(R.id.loan_money);
		loanZhiye = (TextView) findViewById(R.id.loan_zhiye);
		danwei = (TextView) findViewById(R.id.loan_danwei);
		loanUserType = (TextView) findViewById(R.id.loan_userType);
		limitTime = (TextView) findViewById(R.id.loan_limitTime);
		next = (Button) findViewById(R.id.loan_next);
		messageLinear = (LinearLayout) findViewById(R.id.message_linear);
	}

}
