/*
 * Collects the second step of a loan application (income or business details, social security and
 * housing fund choices, and work city), writes them into the Apply received in the intent, and
 * forwards it to the next screen. onCreate binds the views first. setUpDatas then loads the option
 * arrays, prefills the fields from the saved borrower JSON, reads the Apply and shows either the
 * shangban rows or the qiye rows. Each picker sets clickPosition and opens the shared
 * ChooseDialog, whose item clicks arrive in onItemClick, while the work city returns from
 * CountryChooseActivity through onActivityResult. On next, the visible row group decides which
 * fields are checked and saved, and a global templet value picks the destination screen.
 */
package com.allavel.glb.ui.loan.big;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.Country;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.widght.ChooseDialog;

/**
 * 类描述：贷款申请页面第二步
 */
public class LoanStep2Activity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	/**
	 * Two row groups: after setup exactly one of them is visible, and the visibility of
	 * shangbanLinear1 is the test that both the next button and JumpActivityDutoTemplet use to
	 * tell which group is active.
	 */
	private LinearLayout shangbanLinear1, shangbanLinear2, qiyeLinear1, qiyeLinear2, qiyeLinear3, qiyeLinear4, shangbanLinear3,
			shangbanLinear4;
	private TextView loanSouruxingshi, loanWorkTime, loanJiolaShebao, loanJiaolagongjijing, loanJingyingTime, loanZhizhaoTime, loanPlace,
			loanWorkCity, loanCompanyType;
	private EditText loanYuesouru, loanLiushuiTime;

	private Button loanNext;

	/**
	 * Option lists loaded from resources, and the *Position fields are indexes into them; shebao
	 * and gongjijing load the same array.
	 */
	private String[] souru, workTime, shebao, gongjijing, nianxian, zhizaoTime, zuchePlace, companyType;

	private Apply apply;

	private ChooseDialog chooseDialog;

	private ArrayAdapter adapter;

	private String productID;

	/**
	 * Selected indexes, where -1 means nothing chosen; these indexes, not the shown text, are
	 * saved into the borrower, so souruPosition 2 is stored as "2" and an untouched field as "-1".
	 */
	private int souruPosition = -1, workTimePosition = -1, shebaoPosition = -1, gongjijingPosition = -1, nianxianPosition = -1,
			zhizaoTimePosition = -1, zuchePlacePosition = -1, companyTypePosition = -1;

	/**
	 * Records which picker (1 to 8) opened the shared dialog, so onItemClick knows which field the
	 * chosen row belongs to.
	 */
	private int clickPosition = -1;

	private Country country;

	/**
	 * The order matters: setUpViews must bind every view before setUpDatas writes text into them
	 * and before setListenner attaches listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_step2);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("企业贷款");
		// 数据
		souru = getResources().getStringArray(R.array.souru_type);
		workTime = getResources().getStringArray(R.array.work_time);
		shebao = getResources().getStringArray(R.array.base_spinner_boolean);
		gongjijing = getResources().getStringArray(R.array.base_spinner_boolean);
		nianxian = getResources().getStringArray(R.array.yinye_nianxian);
		zhizaoTime = getResources().getStringArray(R.array.yinye_time);
		zuchePlace = getResources().getStringArray(R.array.yinye_place);
		companyType = getResources().getStringArray(R.array.company_type);
		setUpBaseWidght();
		// The Apply is read after the prefill; if extras exist but hold no apply, the screen
		// throws rather than continuing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			apply = (Apply) bundle.getSerializable("apply");
			if (apply == null) {
				throw new IllegalArgumentException("apply 不能为空");
			}
		}
		// Title rule: product_id "0" gives 极速贷款, "1" or an empty value gives 大额贷款, and any other
		// value keeps the 企业贷款 title set above.
		productID = (String) CreditApplication.getInstance().getValue("product_id");
		if (!TextUtils.isEmpty(productID)) {
			switch (productID) {
			case "0":
				mTitle.setText("极速贷款");
				break;
			case "1":
				mTitle.setText("大额贷款");
				break;
			default:
				break;
			}
		} else {
			mTitle.setText("大额贷款");
		}
		// setUpLinear runs last, so the Apply's zhiye position, not the usertype used during the
		// prefill, decides which row group stays visible.
		String zhiyeType = apply.getUserBorrower().getZhiyePosition();
		setUpLinear(zhiyeType);

	}

	@Override
	protected void setListenner() {
		loanNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the income type and the income are trimmed; the other values are checked
				// exactly as displayed.
				String souruType = loanSouruxingshi.getText().toString().trim();
				String souru = loanYuesouru.getText().toString().trim();
				String companyType = loanCompanyType.getText().toString();
				String workTime = loanWorkTime.getText().toString();
				String jingyingTime = loanJingyingTime.getText().toString();
				String zhizaoTime = loanZhizhaoTime.getText().toString();
				String liushui = loanLiushuiTime.getText().toString();
				String zuchePlace = loanPlace.getText().toString();
				String shebao = loanJiolaShebao.getText().toString();
				String gongjijing = loanJiaolagongjijing.getText().toString();
				String workCity = loanWorkCity.getText().toString();
				// Validation stops at the first failing field with a toast: the shangban group
				// checks income type, income, company type and work time, and the qiye group
				// checks business years, license time, monthly turnover and registered place.
				if (shangbanLinear1.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(souruType)) {
						showToastShort("收入形式不能为空");
						return;
					}
					if (TextUtils.isEmpty(souru)) {
						showToastShort("收入不能为空");
						return;
					}
					// Income must parse as a whole number of at least 1000: "999" fails, "1000"
					// passes, and "1,000" or "1000.5" fail because they do not parse.
					if (isBelow1000(souru)) {
						showToastShort("收入不能为少于1000");
						return;
					}
					if (TextUtils.isEmpty(companyType)) {
						showToastShort("公司类型不能为空");
						return;
					}
					if (TextUtils.isEmpty(workTime)) {
						showToastShort("当前公司工作年限不能为空");
						return;
					}
				} else {
					if (TextUtils.isEmpty(jingyingTime)) {
						showToastShort("经营年限不能为空");
						return;
					}
					if (TextUtils.isEmpty(zhizaoTime)) {
						showToastShort("营业执照时间不能为空");
						return;
					}
					if (TextUtils.isEmpty(liushui)) {
						showToastShort("每月流水不能为空");
						return;
					}
					if (isBelow1000(liushui)) {
						showToastShort("每月流水不能少于1000");
						return;
					}
					if (TextUtils.isEmpty(zuchePlace)) {
						showToastShort("注册经营地不能为空");
						return;
					}
				}
				// These three fields are required for both row groups.
				if (TextUtils.isEmpty(shebao)) {
					showToastShort("社保选项不能为空");
					return;
				}
				if (TextUtils.isEmpty(gongjijing)) {
					showToastShort("公积金选项不能为空");
					return;
				}
				if (TextUtils.isEmpty(workCity)) {
					showToastShort("工作城市不能为空");
					return;
				}
				// Records a click statistic whose label is the page title joined to the button
				// name, or an empty label when pageUrl is null.
				loadStatic(ClickBtNameAndvalue.product_two_next_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.product_two_next_bt.getName());
				// Only the typed income, turnover and city text are passed on; the picker fields
				// are saved from their index fields instead.
				JumpActivityDutoTemplet(souru, liushui, workCity);
			}
		});
		loanSouruxingshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One dialog is created lazily and shared by all eight pickers; each click swaps
				// in a new adapter and re-registers this activity, so clickPosition is the only
				// thing telling onItemClick which field to fill.
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 1;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, souru);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanWorkTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 2;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, workTime);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanJiolaShebao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 3;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, shebao);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanJiaolagongjijing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 4;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, gongjijing);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanJingyingTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 5;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, nianxian);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanZhizhaoTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 6;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, zhizaoTime);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanPlace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 7;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, zuchePlace);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanCompanyType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				clickPosition = 8;
				chooseDialog.show();
				adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, companyType);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep2Activity.this);
			}
		});
		loanWorkCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 1 is the value onActivityResult checks for.
				Intent intent = new Intent(context, CountryChooseActivity.class);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * True when the value is not an integer or is below 1000.
	 */
	private static boolean isBelow1000(String value) {
		try {
			// BigInteger avoids overflow on long input, for example "99999999999999999999" is
			// simply not below 1000; an empty or non-numeric string throws and counts as below.
			return new BigInteger(value).compareTo(BigInteger.valueOf(1000)) < 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	private void setUpLinear(String zhiyeType) {
		// "0" or "3" shows the shangban rows, while any other value, including null, shows the
		// qiye rows.
		if ("0".equals(zhiyeType) || "3".equals(zhiyeType)) {
			// 上班族
			shangbanLinear1.setVisibility(View.VISIBLE);
			shangbanLinear2.setVisibility(View.VISIBLE);
			shangbanLinear3.setVisibility(View.VISIBLE);
			shangbanLinear4.setVisibility(View.VISIBLE);
			qiyeLinear1.setVisibility(View.GONE);
			qiyeLinear2.setVisibility(View.GONE);
			qiyeLinear3.setVisibility(View.GONE);
			qiyeLinear4.setVisibility(View.GONE);
		} else {
			// 企业主
			shangbanLinear1.setVisibility(View.GONE);
			shangbanLinear2.setVisibility(View.GONE);
			shangbanLinear3.setVisibility(View.GONE);
			shangbanLinear4.setVisibility(View.GONE);
			qiyeLinear1.setVisibility(View.VISIBLE);
			qiyeLinear2.setVisibility(View.VISIBLE);
			qiyeLinear3.setVisibility(View.VISIBLE);
			qiyeLinear4.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is closed first, then position indexes the array belonging to the picker
		// recorded in clickPosition.
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 1:
			souruPosition = position;
			loanSouruxingshi.setText(souru[position]);
			break;
		case 2:
			workTimePosition = position;
			loanWorkTime.setText(workTime[position]);
			break;
		case 3:
			shebaoPosition = position;
			loanJiolaShebao.setText(gongjijing[position]);
			break;
		case 4:
			gongjijingPosition = position;
			loanJiaolagongjijing.setText(shebao[position]);
			break;
		// Cases 5 to 8 fill the qiye fields and the company type, with the same index-and-text
		// pairing as the cases above.
		case 5:
			loanJingyingTime.setText(nianxian[position]);
			nianxianPosition = position;
			break;
		case 6:
			loanZhizhaoTime.setText(zhizaoTime[position]);
			zhizaoTimePosition = position;
			break;
		case 7:
			loanPlace.setText(zuchePlace[position]);
			zuchePlacePosition = position;
			break;
		case 8:
			loanCompanyType.setText(companyType[position]);
			companyTypePosition = position;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1 is used; a cancelled pick or a missing country leaves
		// the city text unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			country = (Country) data.getSerializableExtra("country");
			if (country != null) {
				loanWorkCity.setText(country.getName());
			}
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		// Binds every field and row used by validation, prefill and saving, so this must complete
		// before any of them runs.
		shangbanLinear1 = (LinearLayout) findViewById(R.id.shangban_linear1);
		loanSouruxingshi = (TextView) findViewById(R.id.loan_souruxingshi);
		shangbanLinear2 = (LinearLayout) findViewById(R.id.shangban_linear2);
		loanYuesouru = (EditText) findViewById(R.id.loan_yuesouru);
		shangbanLinear3 = (LinearLayout) findViewById(R.id.shangban_linear3);
		shangbanLinear4 = (LinearLayout) findViewById(R.id.shangban_linear4);
		loanWorkTime = (TextView) findViewById(R.id.loan_workTime);
		loanCompanyType = (TextView) findViewById(R.id.loan_companyType);
		qiyeLinear1 = (LinearLayout) findViewById(R.id.qiye_linear1);
		loanJingyingTime = (TextView) findViewById(R.id.loan_jingyingTime);
		qiyeLinear2 = (LinearLayout) findViewById(R.id.qiye_linear2);
		loanZhizhaoTime = (TextView) findViewById(R.id.loan_zhizhaoTime);
		qiyeLinear3 = (LinearLayout) findViewById(R.id.qiye_linear3);
		loanLiushuiTime = (EditText) findViewById(R.id.loan_liushuiTime);
		qiyeLinear4 = (LinearLayout) findViewById(R.id.qiye_linear4);
		loanPlace = (TextView) findViewById(R.id.loan_place);
		loanJiolaShebao = (TextView) findViewById(R.id.loan_jiola_shebao);
		loanJiaolagongjijing = (TextView) findViewById(R.id.loan_jiaolagongjijing);
		loanWorkCity = (TextView) findViewById(R.id.loan_workCity);
		loanNext = (Button) findViewById(R.id.loan_next);
	}

	private void setUpBaseWidght() {
		// Prefill runs only when saved borrower JSON exists. Each field shows the saved text, and
		// its position is looked up in the matching option array, so a later save keeps the prior
		// choice without reopening the picker.
		String userMessage = UserInfoPref.getInstance().getPersonMessage();
		if (!TextUtils.isEmpty(userMessage)) {
			UserBorrower userBorrower = GsonUtils.getInstance().getGson().fromJson(userMessage, UserBorrower.class);
			loanSouruxingshi.setText(userBorrower.getIncomepatton());
			souruPosition = FileUtil.getSpinnerPosition(souru, userBorrower.getIncomepatton());
			loanYuesouru.setText(userBorrower.getIncome());
			if (!TextUtils.isEmpty(userBorrower.getIncome())) {
				loanYuesouru.setSelection(loanYuesouru.getText().toString().length());
			}
			// This usertype-based visibility is provisional, since setUpLinear runs afterwards in
			// setUpDatas and sets the groups again.
			if (userBorrower.getUsertype() != null
					&& (userBorrower.getUsertype().trim().equals("上班族") || userBorrower.getUsertype().trim().equals("自由职业"))) {
				shangbanLinear1.setVisibility(View.VISIBLE);
				shangbanLinear2.setVisibility(View.VISIBLE);
				shangbanLinear3.setVisibility(View.VISIBLE);
				shangbanLinear4.setVisibility(View.VISIBLE);
				qiyeLinear1.setVisibility(View.GONE);
				qiyeLinear2.setVisibility(View.GONE);
				qiyeLinear3.setVisibility(View.GONE);
				qiyeLinear4.setVisibility(View.GONE);
			} else {
				shangbanLinear1.setVisibility(View.GONE);
				shangbanLinear2.setVisibility(View.GONE);
				shangbanLinear3.setVisibility(View.GONE);
				shangbanLinear4.setVisibility(View.GONE);
				qiyeLinear1.setVisibility(View.VISIBLE);
				qiyeLinear2.setVisibility(View.VISIBLE);
				qiyeLinear3.setVisibility(View.VISIBLE);
				qiyeLinear4.setVisibility(View.VISIBLE);
			}
			loanWorkTime.setText(userBorrower.getCurrentlong());
			workTimePosition = FileUtil.getSpinnerPosition(workTime, userBorrower.getCurrentlong());
			loanCompanyType.setText(userBorrower.getCompanytype());
			companyTypePosition = FileUtil.getSpinnerPosition(companyType, userBorrower.getCompanytype());
			loanJingyingTime.setText(userBorrower.getBusinesslong());
			nianxianPosition = FileUtil.getSpinnerPosition(nianxian, userBorrower.getBusinesslong());
			loanZhizhaoTime.setText(userBorrower.getLicenselong());
			zhizaoTimePosition = FileUtil.getSpinnerPosition(zhizaoTime, userBorrower.getLicenselong());
			loanLiushuiTime.setText(userBorrower.getEnterjour());
			// Moves the cursor to the end of the prefilled turnover so typing appends.
			loanLiushuiTime.setSelection(loanLiushuiTime.getText().toString().length());
			loanPlace.setText(userBorrower.getRegistaddress());
			zuchePlacePosition = FileUtil.getSpinnerPosition(zuchePlace, userBorrower.getRegistaddress());
			loanJiolaShebao.setText(userBorrower.getHavaresersecur());
			shebaoPosition = FileUtil.getSpinnerPosition(shebao, userBorrower.getHavaresersecur());
			loanJiaolagongjijing.setText(userBorrower.getHavareserfund());
			gongjijingPosition = FileUtil.getSpinnerPosition(gongjijing, userBorrower.getHavareserfund());
			// The saved citycode is shown directly as the city text, and the same text is saved
			// back on next.
			loanWorkCity.setText(userBorrower.getCitycode());
		}
	}

	private void JumpActivityDutoTemplet(String souru, String liushui, String workCity) {
		UserBorrower borrower = apply.getUserBorrower();
		// Only the visible group's fields are overwritten; the hidden group's fields keep whatever
		// values the borrower already had.
		if (shangbanLinear1.getVisibility() == View.VISIBLE) {
			borrower.setIncomepatton(souruPosition + "");
			borrower.setIncome(souru);
			borrower.setCompanytype(companyTypePosition + "");
			borrower.setCurrentlong(workTimePosition + "");
		} else {
			borrower.setBusinesslong(nianxianPosition + "");
			borrower.setLicenselong(zhizaoTimePosition + "");
			borrower.setEnterjour(liushui);
			borrower.setRegistaddress(zuchePlacePosition + "");
		}
		// The two yes/no choices are saved as indexes, while the work city is saved as its
		// displayed text.
		borrower.setHavareserfund(gongjijingPosition + "");
		borrower.setHavaresersecur(shebaoPosition + "");
		borrower.setCitycode(workCity);
		LoanForm loanForm = apply.getLoanForm();
		apply.setUserBorrower(borrower);
		Bundle bundle = new Bundle();
		// The templet value picks the destination: "3" goes to HouseLoanActivity, "4" to
		// CarLoanActivity and "2" to PolicyLoanActivity, each with a matching producttypeId, and
		// anything else goes to LoanStep3Activity.
		String tmplet = (String) CreditApplication.getInstance().getValue("templet ");
		if ("3".equals(tmplet)) {
			loanForm.setProducttypeId("3");
			apply.setLoanForm(loanForm);
			bundle.putSerializable("apply", apply);
			startActivity(HouseLoanActivity.class, bundle);
		} else if ("4".equals(tmplet)) {
			loanForm.setProducttypeId("4");
			apply.setLoanForm(loanForm);
			bundle.putSerializable("apply", apply);
			startActivity(CarLoanActivity.class, bundle);
		} else if ("2".equals(tmplet)) {
			loanForm.setProducttypeId("2");
			apply.setLoanForm(loanForm);
			bundle.putSerializable("apply", apply);
			startActivity(PolicyLoanActivity.class, bundle);
		} else {
			// In the default branch the product type is "0" when the zhiye position is "0" or "3"
			// and "1" otherwise, so a position of "5" gives "1".
			loanForm.setProducttypeId("0".equals(borrower.getZhiyePosition()) || "3".equals(borrower.getZhiyePosition()) ? "0" : "1");
			apply.setLoanForm(loanForm);
			bundle.putSerializable("apply", apply);
			startActivity(LoanStep3Activity.class, bundle);
		}
	}

}
