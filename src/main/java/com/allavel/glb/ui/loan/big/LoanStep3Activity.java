/*
 * Collects the third page of a big-loan application: five choice fields (credit card, house, car,
 * past successful loan, credit standing) and an optional card number. It then submits the Apply
 * object passed in from the previous step. Every choice field opens one shared ChooseDialog with
 * its own string array, and clickPosition records which field opened it, so onItemClick writes the
 * chosen text and index back to that field. The indices, not the displayed text, are what
 * sendApplyLoan puts on the borrower. Server replies come back through handleUiMessage, where
 * success leads to LoanStep4Activity and codes "0002" and "0004" lead toward small-loan screens.
 */
package com.allavel.glb.ui.loan.big;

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

/**
 * 大额贷款第三页信息
 */
public class LoanStep3Activity extends BaseTitleActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener
{

	/** 下一步 */
	private Button loanNext;
	/** 是否有信用卡、房产、车产、成功贷款记录、信用情况选择器 */
	private TextView loanHasXinyogka,loanHasHouse,loanHasCar,loanMaried,loanWenhua;

	/** 选择框 */
	private ChooseDialog chooseDialog;

	/** 是否有信用卡 */
	private String[] xinyongka;
	/** 房子 */
	private String[] hasHouse;
	/** 车子 */
	private String[] hasCar;
	/** 是否有成功贷款记录 */
	private String[] married;
	/** 信誉 */
	private String[] wenhuaStatus;

	/** 各选项选中的位置，-1 为未选 */
	private int xinyongPosition = -1,hasHousePosition = -1,hasCarPosition = -1,marriedPosition = -1,wenhuaPosition = -1;

	/** 适配 */
	private ArrayAdapter adapter;
	/** 点击条目哪一个 */
	private int clickPosition;
	/** 信用卡的信息 */
	private LinearLayout creditLinear;
	/** 信用卡号 */
	private EditText creditNo;
	/** 对象 */
	private Apply apply;

	/**
	 * handleUiMessage treats what 0x001 as a response and 0x002 as a failure; arg1 1 is the same
	 * number passed as the last argument of loadApply2.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 0x001;
	public final int MSG_UI_LOAD_FAILE = 0x002;

	/**
	 * Shown for response code "0002". This activity is its click listener, so onClick at the
	 * bottom dismisses it and opens LittleLoanActivity.
	 */
	private PhoneNoticeDialog dialog;

	/**
	 * Views are found first because every later step touches them. setUpBaseWidght runs after
	 * setUpDatas because it needs the option arrays to turn saved text back into indices.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_step3);
		setUpViews();
		setUpDatas();
		setListenner();
		setUpBaseWidght();
	}

	@Override
	protected void handleUiMessage(Message msg)
	{
		super.handleUiMessage(msg);
		// Every reply closes the loading dialog that sendApplyLoan opened, whether it succeeded or
		// not.
		hideLoadingDialog();
		switch (msg.what)
		{

			case MSG_UI_LOAD_SUCCESS:
				switch (msg.arg1)
				{
					case 1:
						BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
						boolean isSuccess = isSuccess(result);
						if (isSuccess)
						{
							showToastShort("申请成功");
							startActivitywithnoBundle(LoanStep4Activity.class);

						}
						else
						{
							// On any failure code other than "0002" or "0004", this method takes
							// no further action and the user stays on the page.
							if (result != null && "0002".equals(result.getResponseCode()))
							{
								dialog = new PhoneNoticeDialog(context);
								dialog.show();
								dialog.setCancelable(false);
								dialog.setNotiText("您所填写的信息不适合" + "当前产品，建议使用小额贷款");
								dialog.setOnClick(this);
							}
							else if (result != null
									&& result.getResponseCode() != null
									&& result.getResponseCode().equals("0004"))
							{
								// Navigation happens only when the result map holds a non-null
								// "url". The url is stored in Product's company field and the name
								// in its name field, then sent under "product".
								HashMap<String, String> map = result.getResult();
								if (map != null && map.containsKey("url") && map.get("url") != null)
								{

									Bundle bundle = new Bundle();
									Product product = new Product();
									product.setCompany(map.get("url"));
									product.setName(map.get("name"));
									bundle.putParcelable("product", product);
									startActivity(LittleLoanJumpActivity.class, bundle);

								}

							}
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
	protected void setUpViews()
	{
		super.setUpViews();
		// spiner
		loanHasXinyogka = (TextView) findViewById(R.id.loan_hasXinyogka);
		loanHasHouse = (TextView) findViewById(R.id.loan_hasHouse);
		loanHasCar = (TextView) findViewById(R.id.loan_hasCar);
		loanMaried = (TextView) findViewById(R.id.loan_maried);
		loanWenhua = (TextView) findViewById(R.id.loan_wenhua);
		loanNext = (Button) findViewById(R.id.loan_next);
		creditLinear = (LinearLayout) findViewById(R.id.creditCard_linear);
		creditNo = (EditText) findViewById(R.id.loan_creditCardNo);
	}

	@Override
	protected void setUpDatas()
	{
		// married reuses the same yes/no array as xinyongka, so index 1 means the same answer in
		// both fields.
		xinyongka = getResources().getStringArray(R.array.base_spinner_boolean);
		hasCar = getResources().getStringArray(R.array.car);
		hasHouse = getResources().getStringArray(R.array.house);
		married = getResources().getStringArray(R.array.base_spinner_boolean);
		wenhuaStatus = getResources().getStringArray(R.array.xingyong);
		// The previous step must supply an Apply under "apply"; without it the activity throws
		// instead of showing a form that could not be submitted.
		apply = (Apply) getIntent().getExtras().getSerializable("apply");
		if (apply == null)
			throw new IllegalArgumentException("apply 不能为空");

		CreditApplication.getInstance();
		// "0" gives 极速贷款 and "1" or a missing id gives 大额贷款. Any other non-empty id leaves the
		// title unchanged here.
		String productID = (String) CreditApplication.getValue("product_id");
		if (!TextUtils.isEmpty(productID))
		{

				switch (productID)
				{
					case "0":
						mTitle.setText("极速贷款");
						break;
					case "1":
						mTitle.setText("大额贷款");
						break;
				}

		}
		else
		{
			mTitle.setText("大额贷款");
		}
	}

	@Override
	protected void setListenner()
	{
		loanNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Only the first failing check shows a toast. The card number is checked only when
				// its section is visible and something was typed, so an empty number passes; 15
				// characters are rejected, while 16 to 20 are accepted.
				String xinyongkaString = loanHasXinyogka.getText().toString().trim(), hasHouseString = loanHasHouse.getText()
						.toString().trim(), hasCarString = loanHasCar.getText().toString().trim(), marriedString = loanMaried.getText()
						.toString().trim(), wenhuaString = loanWenhua.getText().toString().trim();
				String creditCardNo = creditNo.getText().toString().trim();
				if (TextUtils.isEmpty(xinyongkaString))
				{
					showToastShort("信用卡选项不能为空");
				}
				else if (creditLinear.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(creditCardNo) && (creditCardNo.length() < 16 || creditCardNo.length() > 20))
				{
					showToastLong("信用卡号长度应在16-20位之间");
				}
				else if (TextUtils.isEmpty(hasHouseString))
				{
					showToastShort("房产选项不能为空");
				}
				else if (TextUtils.isEmpty(hasCarString))
				{
					showToastShort("车产选项不能为空");
				}
				else if (TextUtils.isEmpty(marriedString))
				{
					showToastShort("是否有成功贷款记录选项不能为空");
				}
				else if (TextUtils.isEmpty(wenhuaString))
				{
					showToastShort("信用情况选项为空");
				}
				else
				{
					// The click is logged before the request. Its label is the page title plus the
					// button name, or an empty string when pageUrl is null.
					loadStatic(ClickBtNameAndvalue.product_submit_bt.getCode(), pageUrl == null ? ""
							: (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_submit_bt.getName());
					sendApplyLoan(creditCardNo);
				}

			}
		});


		/**
		 * 是否有信用卡
		 */
		loanHasXinyogka.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// One dialog is created lazily and reused by all five fields. The adapter is
				// rebuilt on each click so the list matches the tapped field, and clickPosition 1
				// routes the selection to the card case in onItemClick.
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				clickPosition = 1;
				chooseDialog.show();
				adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, xinyongka);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep3Activity.this);
			}
		});
		/** 房产 */
		loanHasHouse.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				// The same pattern as the card field, with code 2 so the choice lands on the house
				// field.
				clickPosition = 2;
				chooseDialog.show();
				adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, hasHouse);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep3Activity.this);
			}
		});
		/** 车产 */
		loanHasCar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				// Code 3 routes the choice to the car field.
				clickPosition = 3;
				chooseDialog.show();
				adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, hasCar);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep3Activity.this);
			}
		});
		/** 是否有成功贷款记录 */
		loanMaried.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				// Code 4 routes the choice to the past-loan field.
				clickPosition = 4;
				chooseDialog.show();
				adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, married);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep3Activity.this);
			}
		});
		/** 信用情况 */
		loanWenhua.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (chooseDialog == null)
					chooseDialog = new ChooseDialog(context);
				// Code 5 routes the choice to the credit-standing field.
				clickPosition = 5;
				chooseDialog.show();
				adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, wenhuaStatus);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(LoanStep3Activity.this);
			}
		});

	}

	/**
	 * 申请贷款
	 */
	private void sendApplyLoan(String creditCardNo)
	{

		// Each value is the chosen index as a string, so picking the second entry sends "1". A
		// field that was never resolved to an index would send "-1".
		UserBorrower borrower = apply.getUserBorrower();
		borrower.setHavacreditcard(xinyongPosition + "");
		borrower.setHavahouse(hasHousePosition + "");
		borrower.setHavacar(hasCarPosition + "");
		borrower.setSuccessloan(marriedPosition + "");
		borrower.setCreditsituation(wenhuaPosition + "");
		// The card number is attached only while its section is shown. Otherwise the borrower
		// keeps whatever cardno it already had.
		if (creditLinear.getVisibility() == View.VISIBLE)
		{
			borrower.setCardno(creditCardNo);
		}
		apply.setUserBorrower(borrower);
		// The module defaults to "" when CreditApplication has no "module" key, and it is applied
		// only when the Apply has a loan form.
		String module ="";
		CreditApplication.getInstance();
		if(CreditApplication.containsKey("module")){
			CreditApplication.getInstance();
			  module =  (String) CreditApplication.getValue("module");
		}

		if(apply.getLoanForm()!=null){
			apply.getLoanForm().setModule(module);
		}
		// Shown here and hidden in handleUiMessage when the reply arrives.
		showLoadingDialog();
		HttpRequestUtils.loadApply2(apply, context, mUiHandler, tag, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		// i indexes the array that the tapped field loaded into the adapter; clickPosition picks
		// which field and position variable receive it.
		chooseDialog.dismiss();
		switch (clickPosition)
		{
			case 1:
				loanHasXinyogka.setText(xinyongka[i]);
				xinyongPosition = i;
				// Only index 1 of the card array reveals the card-number section. Hiding it keeps
				// any typed number, but sendApplyLoan ignores it while it is hidden.
				if (i == 1){
					creditLinear.setVisibility(View.VISIBLE);

				}
				else
					creditLinear.setVisibility(View.GONE);
				break;
			case 2:
				loanHasHouse.setText(hasHouse[i]);
				hasHousePosition = i;
				break;
			case 3:
				loanHasCar.setText(hasCar[i]);
				hasCarPosition = i;

				break;
			case 4:
				loanMaried.setText(married[i]);
				marriedPosition = i;

				break;
			case 5:
				loanWenhua.setText(wenhuaStatus[i]);
				wenhuaPosition = i;
				break;
		}
	}

	/**
	 * 用已保存的个人信息回填各选项
	 */
	private void setUpBaseWidght()
	{
		// Prefills from the JSON that LoanStep4Activity saves after a successful load. The stored
		// text is shown as is, and its index is looked up in the matching array.
		String userMessage = UserInfoPref.getInstance().getPersonMessage();
		if (!TextUtils.isEmpty(userMessage))
		{
			UserBorrower user = GsonUtils.getInstance().getGson().fromJson(userMessage, UserBorrower.class);
			loanHasXinyogka.setText(user.getHavacreditcard());
			xinyongPosition = FileUtil.getSpinnerPosition(xinyongka, user.getHavacreditcard());
			// Uses the same index-1 rule as onItemClick, so a saved card answer reopens the
			// section together with the saved number.
			if (xinyongPosition == 1){
				creditLinear.setVisibility(View.VISIBLE);
				creditNo.setText(user.getCardno());
				creditNo.setSelection(creditNo.getText().toString().length());//将光标移至文字末尾
			}

			loanHasHouse.setText(user.getHavahouse());
			hasHousePosition = FileUtil.getSpinnerPosition(hasHouse, user.getHavahouse());

			loanHasCar.setText(user.getHavacar());
			hasCarPosition = FileUtil.getSpinnerPosition(hasCar, user.getHavacar());

			loanMaried.setText(user.getSuccessloan());
			marriedPosition = FileUtil.getSpinnerPosition(married, user.getSuccessloan());

			loanWenhua.setText(user.getCreditsituation());
			wenhuaPosition = FileUtil.getSpinnerPosition(wenhuaStatus, user.getCreditsituation());
		}
	}

	@Override
	public void onClick(View view)
	{
		// Reached only from the "0002" notice dialog, which is the only place this activity
		// registers itself as a click listener.
		if(dialog != null)
		{
			dialog.dismiss();
		}
		startActivitywithnoBundle(LittleLoanActivity.class);
	}
}
