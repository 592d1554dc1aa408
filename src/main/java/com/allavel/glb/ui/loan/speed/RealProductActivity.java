/*
 * Collects a borrower's phone, SMS code, name, ID-card number, occupation and credit-card choice
 * for a chosen product, checks them on the device, and submits a loan application. Each
 * HttpRequestUtils call passes a number as its last argument, and handleUiMessage switches on
 * msg.arg1 using those same numbers: 0 for the SMS code, 1 for login, 2 for the application, 3 for
 * the personal data and 4 for the voice code. A logged-out user is logged in first, and the
 * login-success branch then posts the Apply object that sendApplyLoan saved in a field. After a
 * successful application, a notice dialog leads through onClick or onJump to the product's company
 * URL, an in-app jump page or LoanStep4Activity. Response codes 0004 and 0005 instead redirect to
 * an institution URL or list other institutions.
 */
package com.allavel.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.allavel.glb.R;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Country;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.LoanStep4Activity;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.BaiduUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.IDCardUtils;
import com.allavel.glb.widght.GetMessageButton;
import com.allavel.glb.widght.GetMessageButton.onCountDownFinishListener;
import com.allavel.glb.widght.LocationfailDialog;
import com.allavel.glb.widght.ProductNoticeDialog;
import com.allavel.glb.widght.RealProductNoticeDialog;
import com.allavel.glb.widght.RealProductNoticeDialog.OnJumpListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealProductActivity extends BaseTitleActivity implements
		OnItemClickListener, OnClickListener, OnJumpListener {

	private EditText loanPhone;
	private EditText loanCode;
	private GetMessageButton loanGetMessage;
	private EditText loanName;
	private EditText idCard;
	private ViewGroup student;
	private ViewGroup work;
	private ViewGroup hasCredit;
	private ViewGroup noCredit;
	private LinearLayout messageLinear;
	private LinearLayout loginLinear;
	private Button loanNext;
	private TextView num2;
	private TextView num3;
	private TextView num4;

	/**
	 * Values of msg.what that handleUiMessage tells apart; only success messages are split further
	 * by arg1.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private Country country;
	private ProductDialogAdapter dialogAdapter;
	/**
	 * Sent as the usertype index: 0 means work, and 1 or 4 means student. It starts at 0 to match
	 * work, which setUpDatas marks as selected.
	 */
	private int useTypePosition = 0;
	/**
	 * Sent as havacreditcard: 1 means has a card and 0 means none. It starts at 1 to match
	 * hasCredit, which setUpDatas marks as selected.
	 */
	private int creditcardPosition = 1;
	/**
	 * Job-type labels from resources; setUpBaseWidght uses them to turn a saved usertype label
	 * into an index.
	 */
	private String[] userType2;

	private Product product;
	private ProductNoticeDialog noticeDialog;
	private RealProductNoticeDialog dialog;
	private LocationfailDialog locationDialog;
	/**
	 * Built by sendApplyLoan and kept here so the login-success branch can submit the same
	 * application afterwards.
	 */
	private Apply apply;
	/**
	 * Application id, filled from an apply response or a 0004 response and passed on to the jump
	 * page.
	 */
	private String id;
	private String moneyString;
	private String limitTime;
	/**
	 * Stays false until the first SMS countdown finishes; after that, every tap on the code button
	 * asks for a voice code instead.
	 */
	private boolean isVoice = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_speed_message);
		// Views must be looked up before setUpDatas uses them. setUpBaseWidght runs last, so
		// cached personal data overwrites the phone filled in from preferences.
		setUpViews();
		setUpDatas();
		setListenner();
		setUpBaseWidght();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Runs for every message, so each request's loading dialog closes whatever the outcome.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS: {
			switch (msg.arg1) {
			case 0://获取短信验证码
				BaseResult<HashMap<String, String>> mapResult = (BaseResult<HashMap<String, String>>) msg.obj;
				// "0000" means the code was sent, and "0001" shows the server's description. For
				// any other code, a hasuncompletloan value other than "0" stops the countdown and
				// warns about an unfinished loan.
				if (mapResult != null && mapResult.getResponseCode() != null
						&& mapResult.getResponseCode().equals("0000")) {
					showToastShort(
							"验证码已经发送到" + loanPhone.getText().toString()
									+ ",请注意查收!");
				} else if (mapResult != null
						&& "0001".equals(mapResult.getResponseCode())) {
					if (mapResult.getResponseDesc() != null) {
						showToastShort(mapResult.getResponseDesc());
					}
				}else {
					if(mapResult != null && mapResult.getResult() != null && mapResult.getResult().containsKey("hasuncompletloan")){
						String hasloan = mapResult.getResult().get("hasuncompletloan");
						if(!"0".equals(hasloan)){
							loanGetMessage.stopCountdown();
							showToastLong("您有未完成的贷款，请完成后再申请");
						}
					}
				}
				break;
			case 1://登录
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess = isSuccess(result);
				if (isSuccess) {
					// On login success the token, mobile and ID number are stored, and the
					// analytics and push services get the phone number as the user's identity.
					if (result.getResult().containsKey("token")) {
						String token = result.getResult().get("token");
						UserInfoPref userInfo = UserInfoPref.getInstance();
						userInfo.putUserToken(token)
								.putMobile(loanPhone.getText().toString())
								.putIdCard(idCard.getText().toString());
						// 友盟的登录标识
						MobclickAgent.onProfileSignIn(loanPhone.getText()
								.toString());
						// 当登录成功后，设置mine界面更新
						CreditApplication.getInstance().putValue(
								"mine_need_update", true);
						Set<String> smAlias = new LinkedHashSet<String>();
						smAlias.add(loanPhone.getText().toString());
						smAlias.add(token);
						JPushInterface.setAliasAndTags(getApplicationContext(),
								loanPhone.getText().toString(), null,
								mTagsCallback);
						// A visible SMS row means the user was logged out when pressing next, so
						// login was only the first half of submitting. The saved application now
						// goes out with tag 2.
						if (messageLinear.getVisibility() == View.VISIBLE) {
							showLoadingDialog();
							HttpRequestUtils.loadApply(apply, context,
									mUiHandler, tag, 2);
						}
					}
				}

				break;
			case 2:// 申请贷款
				BaseResultList<HashMap<String, String>, ProductDialogBean> list = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
				isSuccess = isSuccessList(list);
				if (isSuccess) {
					HashMap<String, String> map = list.getResult();

					// The returned id is kept for the jump, and tag 3 then fetches the borrower
					// profile so it can be cached.
					if (map != null && map.containsKey("id")) {
						id = map.get("id");
					}
					HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 3);
					dialog = new RealProductNoticeDialog(context);
					dialog.show();
					// Shows the product name in orange inside the notice.
					dialog.setNotiText(Html.fromHtml("<font color='#fc974a'>"
							+ product.getName() + "</font>"));
					// The dialog can't be dismissed with back; its confirm button reaches onClick
					// with dialog_confirm, and its jump action reaches onJump.
					dialog.setCancelable(false);
					dialog.setOnClick(this);
					dialog.setOnJump(this);
				} else {
					// 0004 carries an institution URL to open; 0005 offers other institutions, but
					// only when the result list has rows.
					if (list != null && list.getResponseCode() != null
							&& list.getResponseCode().equals("0004")) {
						jumToJigouUrl(list);
					} else if (list != null && list.getResponseCode() != null
							&& list.getResponseCode().equals("0005")) {
						if (list.getResultList() != null
								&& list.getResultList().getRows() != null) {
							popJigouListSugguest(list);
						}
					}
				}
				break;
			case 3:
				BaseResult<UserBorrower> resultss = (BaseResult<UserBorrower>) msg.obj;
				isSuccess = isSuccess(resultss);

				if (isSuccess) {
					if (resultss.getResult() != null) {
						UserBorrower borrower = resultss.getResult();
						if (borrower != null) {
							// Cached as JSON; setUpBaseWidght reads it back to prefill the form
							// the next time this screen opens.
							UserInfoPref.getInstance().putPersonMessage(
									GsonUtils.getInstance().getGson()
											.toJson(borrower));
						}
					}
				}
				break;
			case 4://获取语音验证码
				BaseResult<HashMap<String, String>> mapResults = (BaseResult<HashMap<String, String>>) msg.obj;
				isSuccess = isSuccess(mapResults);
				
				if (isSuccess) {
					showToastShort("系统将拨打您的电话,播报语音验证码");
				}
				break;
			default:
				break;
			}

			break;

		}
		case MSG_UI_LOAD_FAILE:
			// Any failed request stops the code-button countdown before the toast appears.
			loanGetMessage.stopCountdown();
			showToastShort("加载失败");
			break;
		default:
			break;
		}

	}

	protected void setUpDatas() {
		mTitle.setText("完善信息");
		// Default selections, matching the starting values of useTypePosition (0) and
		// creditcardPosition (1).
		work.setSelected(true);
		hasCredit.setSelected(true);
		userType2 = getResources().getStringArray(R.array.job_type3);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Extras from the caller: the product, the loan amount and the loan term, all later
			// copied into the LoanForm.
			product = bundle.getParcelable("product");
			moneyString = bundle.getString("loan_money");
			limitTime = bundle.getString("loan_limit");
		}
		// With a stored token, the SMS and login rows are hidden, the phone is locked to the saved
		// mobile, and the remaining sections are numbered 1 to 3. Without one, they are numbered 2
		// to 4, after the login section.
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			messageLinear.setVisibility(View.GONE);
			loanPhone.setText(UserInfoPref.getInstance().getMobile());
			loanPhone.setEnabled(false);
			loginLinear.setVisibility(View.GONE);
			num2.setText("1");
			num3.setText("2");
			num4.setText("3");
		} else {
			loanPhone.requestFocus();
			loanName.clearFocus();
			loginLinear.setVisibility(View.VISIBLE);
			num2.setText("2");
			num3.setText("3");
			num4.setText("4");
		}
		// Location is requested again when nothing is cached or the cached result has no city.
		if(CreditApplication.getInstance().containsKey("BAI_DU_LOCATION")){
			BDLocation location=(BDLocation) CreditApplication.getInstance().getValue("BAI_DU_LOCATION");
			if(null==location ||TextUtils.isEmpty(location.getCity())){//定位失败，请求重新定位
				new BaiduUtil(mUiHandler).init();
			}
		}else{
			new BaiduUtil(mUiHandler).init();
		}
	}

	protected void setListenner() {
		loanNext.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Accepts only CJK ideographs in the range U+4E00 to U+9FA5 and dots. Because of ^
				// and $, find() succeeds only when the whole name is built from them: "张三" passes,
				// "Zhang" fails.
				Pattern pa = Pattern.compile("^[\u4e00-\u9fa5.]*$");
				String phoneString = loanPhone.getText().toString().trim();
				String codeString = loanCode.getText().toString().trim();
				String nameString = loanName.getText().toString().trim();
				String idString = idCard.getText().toString().trim();
				Matcher mName = pa.matcher(nameString);

				// Checks run in order, and the first failure shows a toast and stops. Phone checks
				// apply only while the login row is shown, and the code check only while the SMS
				// row is shown. For example, a logged-in user with an empty code field goes
				// straight on to the name checks.
				if (loginLinear.getVisibility() == View.VISIBLE
						&& TextUtils.isEmpty(phoneString)) {
					showToastShort("电话不能为空");
					return;
				} else if (loginLinear.getVisibility() == View.VISIBLE
						&& phoneString.length() != 11) {
					showToastShort("电话号码应为11位");
					return;
				} else if (messageLinear.getVisibility() == View.VISIBLE
						&& TextUtils.isEmpty(codeString)) {
					showToastShort("验证码不能为空");
					return;
				} else if (TextUtils.isEmpty(nameString)) {
					showToastShort("姓名不能为空");
					return;
				} else if (nameString.length() < 2) {
					showToastShort("姓名长度不能小于2");
					return;
				} else if (!mName.find()) {
					showToastShort("请输入正确的中文姓名");
					return;
				} else if (TextUtils.isEmpty(idString)) {
					showToastShort("身份证不能为空");
					return;
				} else if (idString.length()!=18) {
					showToastShort("身份证长度为18");
					return;
				} else if (!IDCardUtils.isIDCard(idString)){
					showToastShort("身份证无效,不是合法的身份证号码");
					return;
				}

				// Records the button click for statistics, labelled with the page title when
				// pageUrl is present.
				loadStatic(
						ClickBtNameAndvalue.fillmessage_apply_bt.getCode(),
						pageUrl == null ? "" : pageUrl.get("title") + "_"
								+ ClickBtNameAndvalue.fillmessage_apply_bt
										.getName());

				sendApplyLoan(phoneString, codeString, nameString, idString);

			}
		});

		loanGetMessage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String phoneString = loanPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					showToastShort("手机号不能为空");
					return;
				} else if (phoneString.length() != 11) {
					showToastShort("手机号应为11位");
					return;
				}
				
				// Until the first countdown ends, taps request an SMS code (type "3", with the
				// product id or "" when there is no product) under tag 0. After that they request
				// a voice code under tag 4.
				if(!isVoice){
					loanGetMessage.startCountdown();
					loadStatic(
							ClickBtNameAndvalue.fillmessage_message_bt.getCode(),
							pageUrl == null ? "" : pageUrl.get("title") + "_"
									+ ClickBtNameAndvalue.fillmessage_message_bt
											.getName());
					HttpRequestUtils.loadGetMessage(phoneString, "3",
							product == null ? "" : product.getId(), context,
							mUiHandler, tag, 0);
				}else{
					showLoadingDialog();
					loanGetMessage.startCountdown();
					HttpRequestUtils.loadVoiceSend(phoneString, "1",context, mUiHandler,
							tag, 4);
				}
				

			}
		});
		student.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Student maps to 1 when the app-wide "student" flag is true, and to 4 when it is
				// false or missing.
				if(CreditApplication.getInstance().containsKey("student")){
					if((Boolean) CreditApplication.getInstance().getValue("student")){
						useTypePosition = 1;
					}else{
						useTypePosition = 4;
					}
				}else{
					useTypePosition = 4;
				}
				selectView(true, student);
				selectView(false, work);
			
			}
		});

		work.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectView(false, student);
				selectView(true, work);
				useTypePosition = 0;
			}
		});

		hasCredit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectView(true, hasCredit);
				selectView(false, noCredit);
				creditcardPosition = 1;
			}
		});

		noCredit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectView(false, hasCredit);
				selectView(true, noCredit);
				creditcardPosition = 0;
			}
		});
		
		// Once a countdown finishes, the button switches to voice mode for the rest of this
		// activity's life.
		loanGetMessage.setOnCountDownFinishListener(new onCountDownFinishListener() {
			
			@Override
			public void onCountFinish() {
				isVoice=true;
				loanGetMessage.setText("语音验证码");
			}
		});

	}

	/**
	 * 改变viewGroup的选择状态
	 * 
	 * @param select
	 * @param group
	 */
	private void selectView(boolean select, ViewGroup group) {
		// Marks the group and its direct children only, so each child's selected-state drawables
		// change along with the group.
		int childCount = 0;
		group.setSelected(select);
		childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++) {
			group.getChildAt(i).setSelected(select);
		}
	}

	private void setUpBaseWidght() {
		// Prefills the form from the borrower JSON cached after an earlier application; nothing
		// happens when no JSON is cached.
		String data = UserInfoPref.getInstance().getPersonMessage();

		if (!TextUtils.isEmpty(data)) {
			UserBorrower userBorrower = GsonUtils.getInstance().getGson()
					.fromJson(data, UserBorrower.class);
			loanPhone.setText(userBorrower.getMobile());
			loanPhone.setSelection(loanPhone.getText().toString().length());

			idCard.setText(userBorrower.getIdcard());
			loanName.setText(userBorrower.getName());
			loanName.setSelection(loanName.getText().toString().length());

			// The saved label is mapped to its index in userType2. Indexes -1, 1, 2 and 3 fall
			// back to work (0). Otherwise the label "上班族" also means work, and any other non-null
			// label means student (4). For example, index 2 gives 0, while index 5 with a
			// different label gives 4.
			useTypePosition = FileUtil.getSpinnerPosition(userType2,
					userBorrower.getUsertype());
			if (useTypePosition == -1 || useTypePosition == 1
					|| useTypePosition == 2 || useTypePosition == 3) {
				selectView(true, work);
				useTypePosition = 0;
			} else if (userBorrower.getUsertype() != null
					&& userBorrower.getUsertype().trim().equals("上班族")) {
				selectView(true, work);
				selectView(false, student);
				useTypePosition = 0;
			} else if (userBorrower.getUsertype() != null) {
				selectView(false, work);
				selectView(true, student);
				useTypePosition = 4;
			}
		}

	}

	protected void setUpViews() {
		super.setUpViews();

		loanPhone = (EditText) findViewById(R.id.loan_phone);
		loanCode = (EditText) findViewById(R.id.loan_code);
		loanGetMessage = (GetMessageButton) findViewById(R.id.loan_getMessage);
		loanName = (EditText) findViewById(R.id.loan_name);
		student = (ViewGroup) findViewById(R.id.loan_student);
		work = (ViewGroup) findViewById(R.id.loan_work);
		messageLinear = (LinearLayout) findViewById(R.id.message_linear);
		loanNext = (Button) findViewById(R.id.loan_next);
		loginLinear = (LinearLayout) findViewById(R.id.loan_loginLinear);
		num2 = (TextView) findViewById(R.id.loan_num2);
		num3 = (TextView) findViewById(R.id.loan_num3);
		hasCredit = (ViewGroup) findViewById(R.id.loan_hasCredit);
		noCredit = (ViewGroup) findViewById(R.id.loan_noCredit);
		num4 = (TextView) findViewById(R.id.loan_num4);

		idCard = (EditText) findViewById(R.id.loan_id);

		// Runs after every view lookup, since it resizes four of them.
		setUpLoanButtonWidthAndHeight();
	}

	/**
	 * Empty; item clicks on the institution grid are handled by the listener set in
	 * popJigouListSugguest.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		// From the location-failure dialog: opens system settings with request code 2, which
		// onActivityResult answers by starting location again.
		case R.id.dialog_confirm_btn:
			if (locationDialog != null) {
				locationDialog.dismiss();
			}
			try {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(intent, 2);

			} catch (Exception e) {
				e.printStackTrace();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(intent, 2);
			}
			break;
		// Confirm on the application notice; it routes the same way as onJump.
		case R.id.dialog_confirm:

			if (dialog != null) {
				dialog.dismiss();
			}

			dialog.stopTimer();
			// With a company value, androidtarget "1" opens it as a URI in another app and leaves
			// this screen open; any other value opens LittleLoanJumpActivity with the product and
			// id, then finishes. Without a company, product_id is set to "0" and LoanStep4Activity
			// opens.
			if (!TextUtils.isEmpty(product.getCompany())) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				bundle.putString("id", id);
				if ("1".equals(product.getAndroidtarget())) {
					Uri uri = Uri.parse(product.getCompany());

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} else {
					startActivity(LittleLoanJumpActivity.class, bundle);
					context.finish();
				}

			} else {
				CreditApplication.getInstance().putValue(
						"product_id", "0");
				startActivitywithnoBundle(LoanStep4Activity.class);
				context.finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The jump action from the application notice; it routes exactly as the dialog_confirm case of
	 * onClick.
	 */
	public void onJump() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (!TextUtils.isEmpty(product.getCompany())) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("product", product);
			bundle.putString("id", id);
			if ("1".equals(product.getAndroidtarget())) {
				Uri uri = Uri.parse(product.getCompany());

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				startActivity(LittleLoanJumpActivity.class, bundle);
				context.finish();
			}

		} else {
			CreditApplication.getInstance().putValue(
					"product_id", "0");
			startActivitywithnoBundle(LoanStep4Activity.class);
			context.finish();
		}

	}

	/**
	 * 设置身份和信用卡选项的宽高
	 */
	private void setUpLoanButtonWidthAndHeight() {
		// Each option is half of the screen width minus 90dp, with a 240:84 width-to-height ratio.
		// For example, a 1080 px screen at density 3 gives (1080 - 270) / 2 = 405 px wide and 405
		// * 84 / 240 = 141 px high after integer division.
		int[] dispaly = AppUtil.getScreenSize(context);
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) student
				.getLayoutParams();
		params.width = (dispaly[0] - DpPxConvertUtil.dip2px(context, 90)) / 2;
		params.height = params.width * 84 / 240;
		student.setLayoutParams(params);

		params = (android.widget.LinearLayout.LayoutParams) work
				.getLayoutParams();
		params.width = (dispaly[0] - DpPxConvertUtil.dip2px(context, 90)) / 2;
		params.height = params.width * 84 / 240;
		work.setLayoutParams(params);

		params = (android.widget.LinearLayout.LayoutParams) hasCredit
				.getLayoutParams();
		params.width = (dispaly[0] - DpPxConvertUtil.dip2px(context, 90)) / 2;
		params.height = params.width * 84 / 240;
		hasCredit.setLayoutParams(params);

		params = (android.widget.LinearLayout.LayoutParams) noCredit
				.getLayoutParams();
		params.width = (dispaly[0] - DpPxConvertUtil.dip2px(context, 90)) / 2;
		params.height = params.width * 84 / 240;
		noCredit.setLayoutParams(params);
	}

	/**
	 * Handles response 0004. It acts only when a non-null url is present, which becomes the
	 * product's company. Unlike onJump, it finishes this screen on both the external and the
	 * in-app branch.
	 */
	private void jumToJigouUrl(
			BaseResultList<HashMap<String, String>, ProductDialogBean> list) {
		HashMap<String, String> map = list.getResult();

		if (map != null && map.containsKey("url") && map.get("url") != null) {
			Bundle bundle = new Bundle();
			product.setCompany(map.get("url"));

			bundle.putParcelable("product", product);
			if (map != null && map.containsKey("id")) {
				bundle.putString("id", map.get("id"));
				id = map.get("id");
			}
			if ("1".equals(product.getAndroidtarget())) {
				Uri uri = Uri.parse(product.getCompany());

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				startActivity(LittleLoanJumpActivity.class, bundle);
			}

			context.finish();
		}
	}

	private void popJigouListSugguest(
			BaseResultList<HashMap<String, String>, ProductDialogBean> list) {

		// The dialog is created once and reused. Its confirm button opens LittleLoanActivity
		// without finishing this screen, and the server's "explain" text fills the notice when
		// present.
		List<ProductDialogBean> bean = list.getResultList().getRows();
		if (noticeDialog == null) {
			noticeDialog = new ProductNoticeDialog(context);
		}
		noticeDialog.show();
		noticeDialog.setConfirmClick(new OnClickListener() {

			public void onClick(View v) {
				startActivitywithnoBundle(LittleLoanActivity.class);
			}
		});
		HashMap<String, String> map = list.getResult();
		if (map != null && map.containsKey("explain")) {
			String explain = map.get("explain");
			noticeDialog.setNoticeText(explain);
		}

		dialogAdapter = new ProductDialogAdapter(bean, context,
				R.layout.item_product_dialog);
		noticeDialog.setGridViewAdapter(dialogAdapter);
		noticeDialog.setGridViewOnItemClick(new OnItemClickListener() {

			// The chosen institution's name, company, id, phone and tips overwrite the current
			// product, which is passed to the jump page without an application id.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (noticeDialog != null) {
					noticeDialog.dismiss();
				}
				ProductDialogBean bean = (ProductDialogBean) dialogAdapter
						.getItem(position);
				product.setName(bean.getName());
				product.setCompany(bean.getCompany());
				product.setId(bean.getId());
				product.setPhone(bean.getPhone());
				product.setTips(bean.getTips());

				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				startActivity(LittleLoanJumpActivity.class, bundle);
				context.finish();
			}
		});
	}

	/**
	 * 发送申请贷款请求
	 * 
	 * @param phoneString
	 * @param codeString
	 * @param nameString
	 * @param idString
	 */
	private void sendApplyLoan(String phoneString, String codeString,
			String nameString, String idString) {

		// Occupation and credit-card choice are sent as index strings, such as "0" or "4" and "1"
		// or "0".
		UserBorrower userBorrower = new UserBorrower();
		userBorrower.setName(nameString);
		userBorrower.setMobile(phoneString);
		userBorrower.setUsertype(useTypePosition + "");
		userBorrower.setHavacreditcard(creditcardPosition + "");
		userBorrower.setIdcard(idString);

		LoanForm loanForm = new LoanForm();
		loanForm.setLoanamount(moneyString);
		loanForm.setLoanlong(limitTime);
		// The product type id is always "0". The module comes from the app-wide store, or is ""
		// when that key is missing.
		loanForm.setProducttypeId("0");
		loanForm.setProductId(product.getId());
		// 读取模块标识
		String module = "";
		if (CreditApplication.getInstance().containsKey(
				"module")) {
			module = (String) CreditApplication.getInstance().getValue(
					"module");
		}
		loanForm.setModule(module);
		apply = new Apply();
		apply.setLoanForm(loanForm);
		apply.setUserBorrower(userBorrower);
		// messageLinear显示的话，需要先登录再申请
		if (messageLinear.getVisibility() == View.VISIBLE) {
			showLoadingDialog();
			HttpRequestUtils.loadLogin(phoneString, codeString, context,
					mUiHandler, tag, 1);
		} else {
			showLoadingDialog();
			HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the return from system settings, opened by the location dialog's
		// confirm button.
		if(requestCode == 2){
			
		   new BaiduUtil().init();
		
		}
	}
	


}
