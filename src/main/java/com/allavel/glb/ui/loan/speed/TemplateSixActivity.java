/*
 * Collects a loan applicant's phone, verification code, name, ID number, occupation, loan purpose,
 * amount and term, then hands an Apply bundle to LoanStep2Activity. onCreate fills the form from
 * stored user data and requests the amount and term options; every network reply comes back
 * through handleUiMessage, where msg.arg1 is the request id passed to HttpRequestUtils (0 SMS
 * code, 1 login, 2 amount/term options, 4 voice code). The Next button validates the form and
 * calls jumpNextStep, which goes straight on when a token is stored and otherwise logs in first,
 * so the login reply finishes the hand-off. One shared ChooseDialog serves all four pickers, and
 * clickPosition tells onItemClick which field the chosen row fills.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allavel.glb.R;
import com.allavel.glb.adapter.DateAdapter;
import com.allavel.glb.adapter.IntestListAdapter;
import com.allavel.glb.adapter.MoneyAdapter;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.DefaultDate;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Money;
import com.allavel.glb.bean.MoneyResult;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.LoanStep2Activity;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.IDCardUtils;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.GetMessageButton;
import com.allavel.glb.widght.ProductNoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateSixActivity extends BaseTitleActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private EditText loanPhone;// 手机号码
	private EditText loanCode;// 验证码
	private EditText loanName;// 姓名
	private EditText loanId;// 身份证
	private TextView money;// 贷款数额
	private TextView loanZhiye;// 职业
	private TextView loanUserType;// 贷款用途
	private TextView limitTime;// 贷款期限
	private GetMessageButton loanGetMessage;
	private Button next;
	private IntestListAdapter mAdapter;
	private DateAdapter dateAdapter;
	private MoneyAdapter moneyAdapter;
	private InterestList interestList;
	private ChooseDialog chooseDialog;
	private ArrayAdapter adapter;

	/**
	 * Compared against msg.what in handleUiMessage, while msg.arg1 tells which request the message
	 * answers.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private String[] yongtu;
	private String[] zhiye;
	private int yongtuPosition = -1;
	private int zhiyePosition = -1;
	private int clickPosition = -1;// 1：职业 2：用途选择 3：还款期限 4：贷款数额
	/**
	 * moneyData and dateData hold the lists as the server returned them, and the Show lists are
	 * derived from them by FileUtil for the pickers; onItemClick indexes the Show lists.
	 */
	private ArrayList<Money> moneyData = new ArrayList<Money>();
	private ArrayList<Money> moneyDataShow = new ArrayList<Money>();
	private ArrayList<DefaultDate> dateData = new ArrayList<DefaultDate>();
	private ArrayList<DefaultDate> dateDataShow = new ArrayList<DefaultDate>();
	private int moneyPosition = 0;// 贷款数额选中的位置
	private int datePosition = 0;// 借款期限选中的位置
	private String totalMoney;// 总还款额度
	private String totalIntest;// 总服务费
	private LoanDetail loanDetail;// 详情头
	/**
	 * Set to true by the countdown-finish listener and never reset here, so once the first
	 * countdown ends every later tap on the code button asks for a voice code.
	 */
	private boolean isVoice = false;// 是否是语音验证码
	private Apply apply;
	private LinearLayout messageLinear;
	private ArrayList<InterestList> proList;
	private String monthMoney;
	private ArrayList<InterestList> proListData;
	private ProductDialogAdapter dialogAdapter;
	private ProductNoticeDialog noticeDialog;

	/**
	 * setUpViews must run before setUpDatas, because setUpDatas writes into the views it binds;
	 * the loading dialog stays up until handleUiMessage receives the reply to request 2.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_template6);
		setUpViews();
		setUpDatas();
		setListenner();
		showLoadingDialog();
		HttpRequestUtils.loadLoanMoneyAndTimeData("3", context, mUiHandler,
				tag, 2);
	}

	/**
	 * Handles replies to every request this screen sends, and hides the loading dialog first for
	 * all of them, success or failure.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:

			switch (msg.arg1) {
			case 1:// 登陆

				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess = isSuccess(result);
				if (isSuccess) {
					// Only a reply that carries a token moves on; a successful reply without one
					// leaves the user on the form.
					if (result.getResult().containsKey("token")) {
						String token = result.getResult().get("token");
						// 进入下一个流程，保持登陆状态，每次都用Token来保存
						UserInfoPref.getInstance().putUserToken(token)
								.putMobile(loanPhone.getText().toString())
								.putIdCard(loanId.getText().toString());
						// 登入统计
						MobclickAgent
								.onProfileSignIn(loanPhone.getText().toString());

						// Sets the shared "mine_need_update" flag after sign-in and binds the
						// phone number as the push alias with no tags.
						CreditApplication.getInstance().putValue(
								"mine_need_update", true);
						Set<String> tagSet = new LinkedHashSet<String>();
						tagSet.add(loanPhone.getText().toString());
						tagSet.add(token);

						JPushInterface.setAliasAndTags(
								getApplicationContext(), loanPhone.getText()
										.toString(), null, mTagsCallback);

						// apply was built by jumpNextStep before the login request went out, so it
						// is already filled in when this reply arrives.
						Bundle bundle = new Bundle();
						bundle.putSerializable("apply", apply);
						startActivity(LoanStep2Activity.class, bundle);
					}
				}

				break;
			case 0:// 获取验证码
				BaseResult<HashMap<String, String>> result1 = (BaseResult<HashMap<String, String>>) msg.obj;
				// A response code of "0000" counts as success; any other code, or a null result,
				// falls to the unfinished-loan check below.
				if (result1 != null && result1.getResponseCode() != null
						&& result1.getResponseCode().equals("0000")) {
					showToastShort("验证码已经发送到"
							+ loanPhone.getText().toString() + ",请注意查收!");

					// Shows ProductNoticeDialog when a number was stored before and differs from
					// the one just entered; its confirm button calls this activity's onClick,
					// which opens LittleLoanActivity.
					String mobile = UserInfoPref.getInstance().getMobile();
					if (!TextUtils.isEmpty(mobile)) {
						// mobile 不为空：当用户之前登陆过之后 判断现在的手机号码和历史的是否一致，如果不一致，跳出更新dialog
						if (!UserInfoPref.getInstance().getMobile()
								.equals(loanPhone.getText().toString())) {
							noticeDialog = new ProductNoticeDialog(context);
							noticeDialog.show();
							noticeDialog.setConfirmClick(this);
						}
					}

				} else {
					// 是否有未完成的贷款
					if (result1 != null && result1.getResult() != null) {
						if (result1.getResult().containsKey("hasuncompletloan")) {
							String hasuncompletloan = result1.getResult().get(
									"hasuncompletloan");
							// Any value other than "0", including an empty one, stops the
							// countdown so the user can't wait out a code that will not come.
							if (!"0".equals(hasuncompletloan)) {
								// 有未完成贷款
								loanGetMessage.stopCountdown();
								showToastLong("您有未完成的贷款，请完成后再申请");
							}
						}
					}
				}

				break;
			case 2:// 获取贷款时间和贷款额度

				MoneyResult results = (MoneyResult) msg.obj;
				if (results != null && results.getResponseCode() != null
						&& results.getResponseCode().equals("0000")) {
					if (results.getResult() != null) {
						// Replaces the empty lists from field setup, so the amount and term
						// pickers report a load failure until this reply arrives.
						moneyData = results.getResult().getProductmoney();
						moneyDataShow = FileUtil.getMoneyList(moneyData, 1);
						dateData = results.getResult().getProductcreditdate();
						dateDataShow = FileUtil.getDateList(dateData);
						// Shows the first entry of each raw list as the default, which matches
						// moneyPosition and datePosition starting at 0.
						if (moneyData != null && moneyData.size() > 0) {
							money.setText(moneyData.get(0).getMoney() + "万");
						}

						if (dateData != null && dateData.size() > 0) {
							limitTime.setText(dateData.get(0).getCreditdate()
									+ "个月");
						}
					}
				}

				break;

			case 4:// 发送语音验证码
				BaseResult<HashMap<String, String>> result3 = (BaseResult<HashMap<String, String>>) msg.obj;

				boolean isSuccess3 = isSuccess(result3);
				if (isSuccess3) {
					showToastShort("系统将拨打您的电话,播报语音验证码");
				}
				break;
			default:
				break;
			}
			break;
		// Any failed request lands here, so the countdown is stopped even when the failure was not
		// a code request.
		case MSG_UI_LOAD_FAILE:
			loanGetMessage.stopCountdown();
			showToastShort("加载失败");
			break;

		default:
			break;
		}

	}

	/**
	 * The two string arrays must be loaded before setUpBaseWidght, because it looks up the stored
	 * occupation in zhiye.
	 */
	@Override
	protected void setUpDatas() {
		yongtu = getResources().getStringArray(R.array.loan_use);
		zhiye = getResources().getStringArray(R.array.job_type4);
		setUpBaseWidght();// 自动填写用户基本信息
		setUpWidght();

		/**
		 * 如果用户已经登录，则隐藏验证码输入
		 */
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			// A stored token means the user is logged in, and the Next-button check then skips the
			// empty-code test because this row is hidden.
			messageLinear.setVisibility(View.GONE);
		}

	}

	/**
	 * Wires the Next button, the ID-field focus check, the code button and its countdown, and the
	 * four pickers that share chooseDialog.
	 */
	@Override
	protected void setListenner() {
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Anchored with ^ and $, so find() succeeds only when every character lies in the
				// CJK range or is a dot: "张三" passes, "Zhang" and "张3" fail.
				Pattern pa = Pattern.compile("^[\u4e00-\u9fa5.]*$");
				String phoneString = loanPhone.getText().toString().trim();
				String codeString = loanCode.getText().toString().trim();
				String nameString = loanName.getText().toString().trim();
				String idString = loanId.getText().toString().trim();
				String zhiyeString = loanZhiye.getText().toString().trim();
				String useString = loanUserType.getText().toString().trim();
				String moneyString = money.getText().toString().trim();// 10万
				Matcher ma = pa.matcher(nameString);

				// Checks stop at the first failure and show one toast; the order decides which
				// message the user sees when several fields are wrong.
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
					// Under-18 applicants get their own message first; adustByIdCard returning
					// false then produces the 18 to 65 range message.
					int age = FileUtil.getAgeByIdCard(idString);
					if (age < 18) {
						showToastShort("您年龄小于18岁，请移步小额贷款申请");
					} else {
						if (!FileUtil.adustByIdCard(idString)) {
							showToastShort("身份证年龄应在18-65岁之间");
						} else {
							// With more than one amount option, the amount at moneyPosition is
							// sent; with one or none, "2" is sent instead, and the displayed text
							// is never parsed.
							jumpNextStep(phoneString, codeString,
									nameString, idString, moneyData != null
											&& moneyData.size() > 1 ? ""
											+ moneyData.get(moneyPosition)
													.getMoney() : "2");
						}
					}
				}

			}
		});

		loanId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs only when the field loses focus and only shows a toast; it does not block
				// typing or clear the field.
				if (hasFocus == false) {
					String idString = loanId.getText().toString().trim();
					if (idString.length() != 18) {
						showToastShort("身份证为18位");
					} else {
						if (!FileUtil.adustByIdCard(idString)) {
							showToastShort("身份证年龄应在18-65岁之间");
						}
					}
				}
			}
		});

		loanGetMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phoneString = loanPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					showToastShort("手机号不能为空");
				} else if (phoneString.length() != 11) {
					showToastShort("手机号应为11位");
				} else {
					/**
					 * 如果不是语音验证码 ，就发送短信验证码
					 */
					if (!isVoice) {
						// The countdown starts before the request is sent; a failure or an
						// unfinished loan stops it in handleUiMessage.
						loanGetMessage.startCountdown();
						CreditApplication.getInstance();
						// Reads the product object from the shared CreditApplication store and
						// sends its id with the phone number.
						HttpRequestUtils.loadGetMessage(phoneString, "3",
								((Product) CreditApplication.getValue("product"))
										.getId(), context, mUiHandler, tag,
								0);
					} else {
						// 发送语音验证码
						showLoadingDialog();
						// Unlike the SMS path, this path shows the loading dialog, which
						// handleUiMessage hides on the reply to request 4.
						loanGetMessage.startCountdown();
						HttpRequestUtils.loadVoiceSend(phoneString, "3",
								context, mUiHandler, tag, 4);
					}
				}
			}
		});

		loanZhiye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is created once and reused; each picker swaps in its own adapter and
				// sets clickPosition before the user can tap a row.
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 1;
				chooseDialog.show();
				adapter = new ArrayAdapter<>(context,
						R.layout.simple_spinner_item, zhiye);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(TemplateSixActivity.this);

				// Occupation lists shorter than five entries get a wrapped height, while the other
				// pickers only cap the height above five entries.
				if (zhiye.length < 5) {
					chooseDialog.setWrapHeight();
				}
			}
		});

		loanUserType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 2;
				chooseDialog.show();
				adapter = new ArrayAdapter<>(context,
						R.layout.simple_spinner_item, yongtu);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(TemplateSixActivity.this);

				if (yongtu.length > 5) {
					chooseDialog.setMaxHeight();
				}
			}
		});

		limitTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Show list stays empty until request 2 succeeds, so an early tap only gets
				// the load-failure toast.
				if (dateDataShow == null || dateDataShow.size() == 0) {
					showToastShort("加载失败");
					return;
				}
				clickPosition = 3;
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				chooseDialog.show();
				chooseDialog.show();
				dateAdapter = new DateAdapter(dateDataShow, context,
						R.layout.simple_spinner_item);
				if (dateDataShow != null && dateDataShow.size() > 5) {
					chooseDialog.setMaxHeight();
				}
				chooseDialog.setChooseAdapter(dateAdapter);
				chooseDialog.setOnItemClick(TemplateSixActivity.this);
			}
		});

		money.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (moneyDataShow == null || moneyDataShow.size() == 0) {
					showToastShort("加载失败");
					return;
				}
				clickPosition = 4;
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				chooseDialog.show();
				moneyAdapter = new MoneyAdapter(moneyDataShow, context,
						R.layout.simple_spinner_item);
				if (moneyDataShow != null && moneyDataShow.size() > 5) {
					chooseDialog.setMaxHeight();
				}
				chooseDialog.setChooseAdapter(moneyAdapter);
				chooseDialog.setOnItemClick(TemplateSixActivity.this);
			}
		});

		/**
		 * 倒计时结束
		 */
		loanGetMessage
				.setOnCountDownFinishListener(new GetMessageButton.onCountDownFinishListener() {

					@Override
					public void onCountFinish() {
						// Switches later taps to the voice path and relabels the button.
						isVoice = true;
						loanGetMessage.setText("语音验证码");

					}
				});

	}

	/**
	 * Closes the shared dialog, then fills the field that clickPosition names; occupation and
	 * purpose index their arrays directly, while term and amount check the bounds of their Show
	 * lists.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 1: // 职业
			loanZhiye.setText(zhiye[position]);
			zhiyePosition = position;
			break;
		case 2: // 资金用途
			loanUserType.setText(yongtu[position]);
			yongtuPosition = position;
			break;
		case 3: // 借款期限
			if (dateDataShow != null && dateDataShow.size() > position) {
				limitTime.setText(dateDataShow.get(position).getCreditdate());
			}
			// The index is stored even when the bounds check fails, and jumpNextStep reads it
			// against the raw dateData list.
			datePosition = position;// 借款期限
			break;
		case 4: // 借款金额
			if (moneyDataShow != null && moneyDataShow.size() > position) {
				money.setText(moneyDataShow.get(position).getMoney());
			}
			moneyPosition = position;

			break;
		default:
			break;
		}
	}

	/**
	 * 设置部分的控件
	 */
	private void setUpWidght() {
		CreditApplication.getInstance();
		// Product id "1" presets occupation index 2 and "0" presets index 0; any other non-empty
		// id leaves the title and occupation unchanged, and an empty id only sets the title.
		String productID = (String) CreditApplication.getValue("product_id");
		if (!TextUtils.isEmpty(productID)) {
			switch (productID) {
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
			}
		} else {
			mTitle.setText("大额贷款");
		}

		// Runs after setUpBaseWidght, so a stored mobile overrides the number from the stored
		// profile and the field is locked.
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getMobile())) {
			loanPhone.setText(UserInfoPref.getInstance().getMobile());
			loanPhone.setSelection(loanPhone.getText().toString().length());
			loanPhone.requestFocus();
			loanPhone.setEnabled(false);
		}

		CreditApplication.getInstance();
		// proListData is derived from the shared interest list; nothing else in this screen reads
		// either list.
		proList = (ArrayList<InterestList>) CreditApplication
				.getValue("interestList");
		proListData = FileUtil.getInterestList2(proList);

		// The "detail" extra supplies loanDetail, whose product id jumpNextStep copies into the
		// loan form.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			loanDetail = (LoanDetail) bundle.getSerializable("detail");
		}
	}

	/**
	 * 设置基本数据
	 */
	private void setUpBaseWidght() {
		String userMessage = UserInfoPref.getInstance().getPersonMessage();
		if (!TextUtils.isEmpty(userMessage)) {
			// The stored profile is JSON; its mobile, name, ID number and occupation prefill the
			// form.
			UserBorrower userBorrower = GsonUtils.getInstance().getGson()
					.fromJson(userMessage, UserBorrower.class);

			loanPhone.setText(userBorrower.getMobile());
			if (!TextUtils.isEmpty(loanPhone.getText().toString())) {
				loanPhone.setSelection(loanPhone.getText().toString().length());
			}
			loanName.setText(userBorrower.getName());
			loanId.setText(userBorrower.getIdcard());
			loanZhiye.setText(userBorrower.getUsertype());
			// An occupation that is not in the job_type4 array gives -1, and the field is cleared
			// so the user has to pick one.
			zhiyePosition = FileUtil.getSpinnerPosition(zhiye,
					userBorrower.getUsertype());
			if (zhiyePosition == -1) {
				loanZhiye.setText("");
			}
		}
	}

	/**
	 * Only the ProductNoticeDialog confirm button is wired to this listener; every other control
	 * has its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
		startActivitywithnoBundle(LittleLoanActivity.class);
	}

	/**
	 * Binds every view that later steps write to; it must run before setUpDatas.
	 */
	@Override
	protected void setUpViews() {
		super.setUpViews();
		loanPhone = (EditText) findViewById(R.id.loan_phone);
		loanCode = (EditText) findViewById(R.id.loan_code);
		loanGetMessage = (GetMessageButton) findViewById(R.id.loan_getMessage);
		loanName = (EditText) findViewById(R.id.loan_name);
		loanId = (EditText) findViewById(R.id.loan_id);

		money = (TextView) findViewById(R.id.loan_money);
		loanZhiye = (TextView) findViewById(R.id.loan_zhiye);
		loanUserType = (TextView) findViewById(R.id.loan_userType);
		limitTime = (TextView) findViewById(R.id.loan_limitTime);
		next = (Button) findViewById(R.id.loan_next);

		messageLinear = (LinearLayout) findViewById(R.id.message_linear);
	}

	// 跳转下一步
	private void jumpNextStep(String phoneString, String codeString,
			String nameString, String idString, String moneyString) {

		UserBorrower userBorrower = new UserBorrower();
		userBorrower.setName(nameString);
		userBorrower.setMobile(phoneString);
		userBorrower.setIdcard(idString);
		// Occupation is sent as its index in zhiye, not as its text, so an occupation preset by
		// product id "1" is sent as "2".
		userBorrower.setUsertype("" + zhiyePosition);
		userBorrower.setZhiyePosition("" + zhiyePosition);// 用于标记 在修改信息的时候
															// 职业那一块的界面选中

		LoanForm loanForm = new LoanForm();
		loanForm.setLoanpurpose("" + yongtuPosition);
		loanForm.setLoanamount(moneyString);
		// As with the amount, more than one term option sends the entry at datePosition; otherwise
		// "12" is sent.
		loanForm.setLoanlong(dateData != null && dateData.size() > 1 ? ""
				+ dateData.get(datePosition).getCreditdate() : "12");
		loanForm.setRepaymentmonth(monthMoney);
		loanForm.setRepaymentamount(totalMoney);
		loanForm.setProductId(loanDetail.getRefproductid());

		// Stored in a field so the login reply in handleUiMessage can forward the same Apply.
		apply = new Apply();
		apply.setLoanForm(loanForm);
		apply.setUserBorrower(userBorrower);

		/**
		 * 如果用户没有登录的话，上报用户的年龄和性别统计信息
		 */
		if (TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			// Age and sex come from the ID number and are reported only for users without a token.
			FileUtil.onMobclickAgent(this,
					FileUtil.getAgeByIdCard(idString),
					FileUtil.getSexByIdCard(idString));
		}

		// 如果用户token有值 ，直接进入下一步
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			// With a token there is no login round trip, and the Apply goes straight to the next
			// step.
			Bundle bundle = new Bundle();
			bundle.putSerializable("apply", apply);
			startActivity(LoanStep2Activity.class, bundle);
		} else {
			// 否则获取token
			showLoadingDialog();
			// Sent as request 1; handleUiMessage stores the token and opens LoanStep2Activity when
			// the reply carries one.
			HttpRequestUtils.loadLogin(phoneString, codeString, context,
					mUiHandler, tag, 1);
		}

	}
}
