/*
 * Collects a borrower's answers on credit cards, commercial insurance, house, car, past loans and
 * credit record, checks them, writes them into the Apply object passed in the intent extras, and
 * submits it. onCreate must run setUpViews, then setUpDatas, then setListenner, then
 * setUpBaseWidght, because prefilling needs both the views and the option arrays. Every choice
 * field opens one shared ChooseDialog. clickPosition records which field opened it, so onItemClick
 * can store the chosen index and text and show or hide the credit card and insurance sections.
 * Server replies come back through handleUiMessage, which branches on msg.arg1 to handle either
 * the submit result or the reloaded personal data.
 */
package com.allavel.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.PhoneNoticeDialog;

import java.util.HashMap;

public class PolicyLoanActivity extends BaseTitleActivity implements
		OnItemClickListener, OnClickListener {
	private TextView loanHasXinyogka;// 是否有信用卡
	private LinearLayout creditLinear;//信用卡选项
	private EditText creditNo;//信用卡号
	private TextView loanBuyBaoxian;// 商业险
	private LinearLayout souxianLinear1;//寿险类型
	private TextView loanShouxianType;// 寿险类型
	private LinearLayout souxianLinear2;//投保年限和缴费
	private EditText loanTime;// 投保年限
	private LinearLayout caixianLinear1;//财产险
	private EditText loanIssue, loanMoney;// 期数,缴纳保费金额
	private LinearLayout caixianLinear2;//期数和金额
	private TextView loanHouse, loanCar;// 拥有的房产,车产
	private TextView loanHasLoanRecord;// 是否有成功贷款记录
	private TextView loanXingyong;// 信用记录
	private Button loanNext;// 下一步
	
	private ChooseDialog chooseDialog;//选择条目
	/**
	 * Set by each choice field's listener before the dialog is shown: 1 card, 2 commercial
	 * insurance, 3 life insurance type, 6 house, 7 car, 8 loan record, 9 credit record.
	 * onItemClick switches on it, so a new field needs both a listener value and a matching case.
	 */
	private int clickPosition;//当前点击的选项

	private String[] xinyongka;// 是否有信用卡
	private String[] shangyexian;// 商业险
	private String[] souxianleiixng;// 寿险类型
	private String[] car, house;// 拥有的车产和房产
	private String[] daikuanRecord;// 是否有成功贷款记录
	private String[] xinyongjilu;// 信用记录
	private ArrayAdapter adapter;
	/**
	 * Must arrive in the extras under "apply", because sendApplyLoan reads its UserBorrower
	 * without checking for null.
	 */
	private Apply apply;//借款接口用到的bean

	/**
	 * These values are used as msg.what. The last int given to the HttpRequestUtils calls (1 for
	 * the apply, 2 for personal data) comes back as msg.arg1 and selects the inner case.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;				//加载成功
	public final int MSG_UI_LOAD_FAILE = 2;				//加载失败
	
	private PhoneNoticeDialog dialog;
	
	
	/**
	 * Each index stays -1 until the user picks an option or setUpBaseWidght recovers it from
	 * stored data. sendApplyLoan sends the index as text, so the second option becomes "1".
	 */
	private int xinyongkaPosition  =-1;//是否有信用卡的位置
	private int shangyePosition  =-1;//是否有商业险的位置
	private int souxianPosition  =-1;//寿险类型的位置
	private int carPosition  =-1;//拥有的车产的位置
	private int housePosition =-1;//拥有的房产的位置
	private int daikuanPosition  =-1;//是否有成功贷款记录的位置
	private int xinyongjiluPosition  =-1;//信用记录的位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_loan);
		setUpViews();
		setUpDatas();
		setListenner();
		setUpBaseWidght();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The loading dialog is hidden for every message, including the personal-data reply that
		// follows a "0004" result.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 1: {// 提交下一步
				@SuppressWarnings("unchecked")
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess = isSuccess(result);
				if (isSuccess) {
					
					showToastShort("申请成功");
					startActivitywithnoBundle(LoanStep4Activity.class);
					
				} else {
					// 跳转的时候，再去存储个人信息
					if ("0002".equals(result.getResponseCode())) {// 建议使用小额贷款
						dialog=new PhoneNoticeDialog(context);
						dialog.show();
						dialog.setCancelable(false);
						dialog.setNotiText("您所填写的信息不适合当前产品，建议使用小额贷款");
						dialog.setOnClick(this);
						
					} 
					else if (result != null
							&& result.getResponseCode() != null
							&& result.getResponseCode().equals("0004")) {
						HashMap<String, String> map = result.getResult();
						// Reloads personal info with arg1 2, so case 2 below saves the fresh copy
						// before the user moves on.
						HttpRequestUtils.loadPersonData(context, mUiHandler,
								tag, 2);
						// Jumps only when the result map has a non-null "url". The url goes into
						// the Product company field and "name" into its name, handed over as the
						// "product" parcelable.
						if (map != null && map.containsKey("url")) {
							if (map.get("url") != null) {
								Bundle bundle = new Bundle();
								Product product = new Product();
								product.setCompany(map.get("url"));
								product.setName(map.get("name"));
								bundle.putParcelable("product", product);
								startActivity(LittleLoanJumpActivity.class,
										bundle);
							}
						}
					}

				}

				break;
			}
			case 2: {// 个人信息
				BaseResult<UserBorrower> results = (BaseResult<UserBorrower>) msg.obj;
				boolean isSuccess = isSuccess(results);
				if (isSuccess) {
					if (results.getResult() != null) {
						UserBorrower borrower = results.getResult(); // 个人信息对象
						if (borrower != null) {
							// Stored as JSON so that setUpBaseWidght can prefill this form the
							// next time it opens.
							UserInfoPref.getInstance().putPersonMessage(
									GsonUtils.getInstance().getGson()
											.toJson(borrower));
						}
					}

				}

				break;
			}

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
		xinyongka = getResources().getStringArray(
				R.array.base_spinner_boolean);
		shangyexian = getResources()
				.getStringArray(R.array.shangye_baoxian);
		souxianleiixng = getResources().getStringArray(
				R.array.shouxian_type);
		car = getResources().getStringArray(R.array.car);
		house = getResources().getStringArray(R.array.house);
		daikuanRecord = getResources().getStringArray(
				R.array.base_spinner_boolean);
		xinyongjilu = getResources().getStringArray(R.array.xingyong);

		// Without an extras bundle, apply stays null. With a bundle that lacks "apply", the screen
		// fails right away with an exception.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			apply = (Apply) bundle.getSerializable("apply");
			if (apply == null)
				throw new IllegalArgumentException("apply 不能为空");
		}
		
		// The title comes from product_id: "0" gives 极速贷款, while "1" or an empty value gives 企业贷款.
		// Any other value leaves the title unchanged.
		String productID = (String) CreditApplication.getInstance().getValue("product_id");
		if(!TextUtils.isEmpty(productID)){
			switch(productID){
			case "0":
				mTitle.setText("极速贷款");
				break;
			case "1":
				mTitle.setText("企业贷款");
				break;
			}
		}else{
			mTitle.setText("企业贷款");
		}
		

	}

	@Override
	protected void setListenner() {
		loanNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// jiaolafangshi holds the insurance term from loanTime, issue holds the periods
				// and myself holds the premium amount. Only these three and the card number are
				// passed to sendApplyLoan; the choice fields are sent as stored indexes.
				String Xinyogka = loanHasXinyogka.getText().toString().trim();// 是否有信用卡
				String buybaoxian = loanBuyBaoxian.getText().toString().trim();// 商业险
				String souxianType = loanShouxianType.getText().toString()
						.trim();// 寿险类型
				String jiaolafangshi = loanTime.getText().toString().trim();// 投保年限
				String issue = loanIssue.getText().toString().trim();// 期数
				String myself = loanMoney.getText().toString().trim();// 缴纳保费金额
				String house = loanHouse.getText().toString().trim();// 拥有的房产
				String car = loanCar.getText().toString().trim();// 拥有的车产
				String loanRecord = loanHasLoanRecord.getText().toString().trim();// 是否有成功贷款记录
				String xingyong = loanXingyong.getText().toString().trim();// 信用记录
				String creditCardNo=creditNo.getText().toString().trim();//信用卡号
				// Checks run in order, and the first failure shows a toast and stops the submit.
				// The card number is checked only when its section is visible and it is not empty,
				// so 15 digits is rejected while an empty number passes.
				if (TextUtils.isEmpty(Xinyogka)) {
					showToastShort("信用卡选项不能为空");
				} else if ((creditLinear.getVisibility()==View.VISIBLE)&&(!TextUtils.isEmpty(creditCardNo))&&(creditCardNo.length()<16||creditCardNo.length()>20)) {
					showToastLong("信用卡号长度应在16-20位之间");
				} else if (TextUtils.isEmpty(buybaoxian)) {
					showToastShort("商业险选项不能为空");
				} else {
					// These branches follow the visibility set by onItemClick. Both rows visible
					// means life insurance (index 1), which also needs the type. The first row
					// gone and the second visible means property insurance (index 2), which needs
					// the term, periods and amount. With both hidden, nothing here is checked.
					if (souxianLinear1.getVisibility() == View.VISIBLE
							&& souxianLinear2.getVisibility() == View.VISIBLE) {
						if (TextUtils.isEmpty(souxianType)) {
							showToastShort("寿险类型选项不能为空");
							return;
						}
						if (TextUtils.isEmpty(jiaolafangshi)) {
							showToastShort("投保年限选项不能为空");
							return;
						}
						if (TextUtils.isEmpty(issue)) {
							showToastShort("期数不能为空");
							return;
						}
						if (TextUtils.isEmpty(myself)) {
							showToastShort("缴纳保费金额选项不能为空");
							return;
						}
					}else if((souxianLinear1.getVisibility()==View.GONE)&&(souxianLinear2.getVisibility()==View.VISIBLE)){
						if (TextUtils.isEmpty(jiaolafangshi)) {
							showToastShort("投保年限选项不能为空");
							return;
						}
						if (TextUtils.isEmpty(issue)) {
							showToastShort("期数不能为空");
							return;
						}
						if (TextUtils.isEmpty(myself)) {
							showToastShort("缴纳保费金额选项不能为空");
							return;
						}
					}
					if (TextUtils.isEmpty(house)) {
						showToastShort("房产选项不能为空");
					} else if (TextUtils.isEmpty(car)) {
						showToastShort("车产选项不能为空");
					} else if (TextUtils.isEmpty(loanRecord)) {
						showToastShort("是否有成功贷款记录不能为空");
					} else if (TextUtils.isEmpty(xingyong)) {
						showToastShort("信用情况不能为空");
					} else {
						
						// Because + binds tighter than ?:, the label is empty when pageUrl is null
						// and otherwise becomes the page title, "_" and the button name.
						loadStatic(ClickBtNameAndvalue.product_policy_submit_bt
								.getCode(), pageUrl==null?"":(String) pageUrl
								.get("title")
								+ "_" + ClickBtNameAndvalue.product_policy_submit_bt
										.getName());
						
						
						
						sendApplyLoan(jiaolafangshi, issue, myself,creditCardNo);
					}
				}
			}
		});

		// 选择是否有信用卡
		loanHasXinyogka.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The dialog is created once and reused. Each click sets clickPosition and
				// installs a new adapter over this field's array, so onItemClick indexes the same
				// array the user saw.
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 1;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, xinyongka);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		// 选择是否买商业险
		loanBuyBaoxian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 2;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, shangyexian);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		// 选择寿险类型
		loanShouxianType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 3;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, souxianleiixng);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		//选择房产
		loanHouse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 6;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, house);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		//选择车产
		loanCar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 7;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, car);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		//选择是否有成功贷款记录
		loanHasLoanRecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 8;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, daikuanRecord);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		//选择信用记录
		loanXingyong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 9;
				chooseDialog.show();
				adapter = new ArrayAdapter(context,
						R.layout.simple_spinner_item, xinyongjilu);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(PolicyLoanActivity.this);
			}
		});
		

	}

	/**
	 * 申请产品借款
	 * */
	private void sendApplyLoan(String jiaolafangshi, String issue,
			String myself,String creditCardNo) {
		//处理bean
		UserBorrower ext=apply.getUserBorrower();
		// Choice answers are sent as their indexes in the option arrays, not as the displayed
		// text.
		ext.setHavacreditcard(xinyongkaPosition+"");
		ext.setHavacommercialinsurance(shangyePosition+"");
		// Insurance details are copied only for the visible sections. Fields left out keep
		// whatever the UserBorrower held before.
		if (souxianLinear1.getVisibility() == View.VISIBLE
				&& souxianLinear2.getVisibility() == View.VISIBLE) {
			ext.setLifeinsurancetype(souxianPosition+"");
			ext.setInsuranceYear(jiaolafangshi);
			ext.setCommercialinsurancelong(issue);
			ext.setMonthPay(myself);
		}
		if ((souxianLinear1.getVisibility() == View.GONE)&&(souxianLinear2.getVisibility()==View.VISIBLE)) {
			ext.setInsuranceYear(jiaolafangshi);
			ext.setCommercialinsurancelong(issue);
			ext.setMonthPay(myself);
		}
		
		ext.setHavahouse(housePosition+"");
		ext.setHavacar(carPosition+"");
		ext.setSuccessloan(daikuanPosition+"");
		ext.setCreditsituation(xinyongjiluPosition+"");
		
		// A number typed and then hidden by choosing "no card" stays in the EditText but is not
		// sent.
		if(creditLinear.getVisibility()==View.VISIBLE){//如果有信用卡
			ext.setCardno(creditCardNo);
		}
		
		apply.setUserBorrower(ext);
		
		// The module defaults to an empty string when CreditApplication has no "module" entry. It
		// is set only when the Apply carries a loan form.
		String module="";
		if(CreditApplication.getInstance().containsKey("module")){
			module=(String) CreditApplication.getInstance().getValue("module");
		}
		if(apply.getLoanForm()!=null){
			apply.getLoanForm().setModule(module);
		}
		showLoadingDialog();
		// The reply returns to handleUiMessage with arg1 1, which hides this loading dialog.
		HttpRequestUtils.loadApply2(apply, context, mUiHandler, tag,
				MSG_UI_LOAD_SUCCESS);
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		loanHasXinyogka = (TextView) findViewById(R.id.loan_hasXinyogka);

		loanBuyBaoxian = (TextView) findViewById(R.id.loan_buyBaoxian);
		
		souxianLinear1=(LinearLayout) findViewById(R.id.souxian_linear1);
		loanShouxianType = (TextView) findViewById(R.id.loan_shouxian_type);

		souxianLinear2=(LinearLayout) findViewById(R.id.souxian_linear2);
		loanTime = (EditText) findViewById(R.id.loan_toubaoTime);
		
		caixianLinear1=(LinearLayout) findViewById(R.id.caixian_linear1);
		loanIssue = (EditText) findViewById(R.id.loan_issue);
		
		caixianLinear2=(LinearLayout) findViewById(R.id.caixian_linear2);
		loanMoney = (EditText) findViewById(R.id.loan_issue_money);

		loanHouse = (TextView) findViewById(R.id.loan_house);
		loanCar = (TextView) findViewById(R.id.loan_car);
		loanHasLoanRecord = (TextView) findViewById(R.id.loan_hasLoanRecord);
		loanXingyong = (TextView) findViewById(R.id.loan_xingyong);

		loanNext = (Button) findViewById(R.id.loan_next);
		
		creditLinear=(LinearLayout) findViewById(R.id.creditCard_linear);
		creditNo=(EditText) findViewById(R.id.loan_creditCardNo);

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// position indexes the array that the last field listener gave the adapter, which is why
		// clickPosition must match that field.
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 1://是否有信用卡
			xinyongkaPosition=position;
			loanHasXinyogka.setText(xinyongka[position]);
			// Index 1 of the yes/no array shows the card number row, and any other index hides it.
			if(position==1){
				creditLinear.setVisibility(View.VISIBLE);
			}else{
				creditLinear.setVisibility(View.GONE);
			}
			break;
		case 2://商业险
			shangyePosition=position;
			loanBuyBaoxian.setText(shangyexian[position]);
			// Index 1 shows all four insurance rows, index 2 hides only the life insurance type
			// row, and any other index hides all of them. The submit checks depend on exactly this
			// pattern.
			if (position == 1) {
				souxianLinear1.setVisibility(View.VISIBLE);
				souxianLinear2.setVisibility(View.VISIBLE);
				caixianLinear1.setVisibility(View.VISIBLE);
				caixianLinear2.setVisibility(View.VISIBLE);
			} else if (position == 2) {
				souxianLinear1.setVisibility(View.GONE);
				souxianLinear2.setVisibility(View.VISIBLE);
				caixianLinear1.setVisibility(View.VISIBLE);
				caixianLinear2.setVisibility(View.VISIBLE);
			} else {
				souxianLinear1.setVisibility(View.GONE);
				souxianLinear2.setVisibility(View.GONE);
				caixianLinear1.setVisibility(View.GONE);
				caixianLinear2.setVisibility(View.GONE);
				
			}
			break;
		case 3://寿险类型
			souxianPosition=position;
			loanShouxianType.setText(souxianleiixng[position]);
			break;
		case 6://房产
			housePosition=position;
			loanHouse.setText(house[position]);
			break;
		case 7://车产
			carPosition=position;
			loanCar.setText(car[position]);
			break;
		case 8://是否有成功贷款记录
			daikuanPosition=position;
			loanHasLoanRecord.setText(daikuanRecord[position]);
			break;
		case 9://信用记录
			xinyongjiluPosition=position;
			loanXingyong.setText(xinyongjilu[position]);
			break;
		}
	}

	/**
	 * 给基础控件设值
	 * */
	private void setUpBaseWidght() {
		// The stored text is put straight into the fields. Visibility is decided by comparing the
		// insurance text with two literal strings, while each index is recovered by
		// FileUtil.getSpinnerPosition against the same arrays that onItemClick uses, so submitting
		// without re-choosing still sends indexes.
		String userMessage = UserInfoPref.getInstance().getPersonMessage();// 获取个人信息
		if (!TextUtils.isEmpty(userMessage)) {
			UserBorrower userBorrower = GsonUtils.getInstance().getGson()
					.fromJson(userMessage, UserBorrower.class);
			loanHasXinyogka.setText(userBorrower.getHavacreditcard());
			loanBuyBaoxian.setText(userBorrower.getHavacommercialinsurance());
			if(!TextUtils.isEmpty(userBorrower.getHavacommercialinsurance())){
				if (userBorrower.getHavacommercialinsurance().equals("买了寿险")) {
					souxianLinear1.setVisibility(View.VISIBLE);
					souxianLinear2.setVisibility(View.VISIBLE);
					caixianLinear1.setVisibility(View.VISIBLE);
					caixianLinear2.setVisibility(View.VISIBLE);
				} else if (userBorrower.getHavacommercialinsurance().equals(
						"买了财险")) {
					souxianLinear1.setVisibility(View.GONE);
					souxianLinear2.setVisibility(View.VISIBLE);
					caixianLinear1.setVisibility(View.VISIBLE);
					caixianLinear2.setVisibility(View.VISIBLE);
				} else {
					souxianLinear1.setVisibility(View.GONE);
					souxianLinear2.setVisibility(View.GONE);
					caixianLinear1.setVisibility(View.GONE);
					caixianLinear2.setVisibility(View.GONE);
					
				}
			}
			
			//是否有信用卡
			xinyongkaPosition=FileUtil.getSpinnerPosition(xinyongka, userBorrower.getHavacreditcard());
			//选择有信用卡
			if(xinyongkaPosition==1){
				creditLinear.setVisibility(View.VISIBLE);
				creditNo.setText(userBorrower.getCardno());
				creditNo.setSelection(creditNo.getText().toString().length());
			}
			
			//房产
			housePosition=FileUtil.getSpinnerPosition(house, userBorrower.getHavahouse());
			//商业
			shangyePosition=FileUtil.getSpinnerPosition(shangyexian, userBorrower.getHavacommercialinsurance());
			//寿险类型
			souxianPosition=FileUtil.getSpinnerPosition(souxianleiixng, userBorrower.getLifeinsurancetype());
			//拥有的车产
			carPosition=FileUtil.getSpinnerPosition(car, userBorrower.getHavacar());
			//是否有成功贷款记录
			daikuanPosition=FileUtil.getSpinnerPosition(daikuanRecord, userBorrower.getSuccessloan());
			//信用记录
			xinyongjiluPosition=FileUtil.getSpinnerPosition(xinyongjilu, userBorrower.getCreditsituation());
			
			loanShouxianType.setText(userBorrower.getLifeinsurancetype());
			loanTime.setText(userBorrower.getInsuranceYear());
			loanIssue.setText(userBorrower.getCommercialinsurancelong());
			loanMoney.setText(userBorrower.getMonthPay());

			loanHouse.setText(userBorrower.getHavahouse());
			loanCar.setText(userBorrower.getHavacar());
			loanHasLoanRecord.setText(userBorrower.getSuccessloan());
			loanXingyong.setText(userBorrower.getCreditsituation());

		}
	}

	@Override
	public void onClick(View view) {
		// Handles the button of the notice dialog registered for response code "0002". The field
		// listeners are separate anonymous classes, so only that dialog reaches this method, which
		// closes it and opens LittleLoanActivity.
		if(dialog!=null){
			dialog.dismiss();
		}
		startActivitywithnoBundle(LittleLoanActivity.class);
	}
}
