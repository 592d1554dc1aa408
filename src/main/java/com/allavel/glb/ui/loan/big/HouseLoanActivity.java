/*
 * Runs a loan application form for property, car, credit-card and credit-history answers, submits
 * it, and acts on the server's reply. onCreate binds the views, loads the option arrays and the
 * Apply passed in the intent, installs listeners, then fills the form from the cached borrower
 * profile. Every selector shares one ChooseDialog, and clickPosition records which field opened
 * it, so onItemClick can store the chosen index and text. Submitting checks the visible fields,
 * copies the chosen indices into the Apply's borrower and posts it with request tag 1.
 * handleUiMessage handles that reply and a profile refresh that uses tag 2.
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

/**
 * 信息填写（房贷）
 */
public class HouseLoanActivity extends BaseTitleActivity implements OnItemClickListener,OnClickListener{
	
	/**
	 * What values mUiHandler receives in msg.what; msg.arg1 then tells the requests apart: 1 is
	 * the apply call and 2 is the profile refresh.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	/**
	 * Selector fields whose text is the chosen option; the submit handler only checks whether this
	 * text is empty.
	 */
	private TextView loanHasXinyogka,loanHouseType,loanAge,loanFangcanzheng,loanPlace,loanCar,loanHasLoanRecord,loanXingyong;
	/**
	 * The four optional property rows (age, value, certificate, place); their visibility follows
	 * the house type and decides which fields are checked and sent.
	 */
	private LinearLayout shangpuLinear1,shangpuLinear2,shangpuLinear3,shangpuLinear4;
	/**
	 * Labels of the first two rows, renamed for residence or shop.
	 */
	private TextView linear1Text,linear2Text;
	private Button loanNext;
	private EditText loanMoney;
	private ChooseDialog chooseDialog;
	private ArrayAdapter adapter;
	/**
	 * Which selector opened the shared dialog, 1 to 8 in the order the listeners are set up;
	 * onItemClick switches on it.
	 */
	private int clickPosition;
	private String[] xinyongka;
	/**
	 * Card number row; it is shown only when the credit-card answer is index 1.
	 */
	private LinearLayout creditLinear;
	private EditText creditNo;
	private String[] house,houseAge,houseZheng,housePlace,car,daikuanRecord,xinyongjilu;
	private PhoneNoticeDialog dialog;
	
	private Apply apply;
	/**
	 * Chosen option index for each selector; -1 means no choice yet. These indices, not the shown
	 * text, are what gets submitted.
	 */
	private int xinyongkaPosition=-1,housePosition=-1,houseAgePosition=-1,houseZhengPosition=-1,housePlacePosition=-1,carPosition=-1,daikuanPosition=-1,xinyongjiluPosition=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound before setUpDatas sets the title, and the option arrays must be
		// loaded before setUpBaseWidght maps the stored answers back to indices.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_loan);
		setUpViews();
		setUpDatas();
		setListenner();
		setUpBaseWidght();
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Runs for every message, closing the loading dialog that sendLoanApplication opened.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			// Reply to loadApply2 in sendLoanApplication.
			case 1:
				@SuppressWarnings("unchecked")
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess = isSuccess(result);
				if(isSuccess){
					showToastShort("申请成功");
					startActivitywithnoBundle(LoanStep4Activity.class);
				}else if("0002".equals(result.getResponseCode())){
					dialog = new PhoneNoticeDialog(context);
					dialog.show();
					dialog.setCancelable(false);
					dialog.setNotiText("您所填写的信息不适合当前产品，建议使用小额贷款");
					dialog.setOnClick(this);
				}else if(result != null && result.getResponseCode() != null && result.getResponseCode().equals("0004")){
					HashMap<String, String> map = result.getResult();
					//刷新个人信息资料
					HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 2);
					if(map != null && map.containsKey("url") && map.get("url") != null) {
						Bundle bundle = new Bundle();
						Product product = new Product();
						product.setCompany(map.get("url"));
						product.setName(map.get("name"));
						bundle.putParcelable("product", product);
						startActivity(LittleLoanJumpActivity.class, bundle);
					}

				}
				break;
			// Profile refresh reply: caches the borrower as JSON in UserInfoPref, the same store
			// setUpBaseWidght reads to prefill the form.
			case 2:
				@SuppressWarnings("unchecked")
				BaseResult<UserBorrower> results = (BaseResult<UserBorrower>) msg.obj;
				boolean success = isSuccess(results);
				if(success && results.getResult() != null) {
					UserBorrower model = results.getResult();
					if(model != null) {
						UserInfoPref.getInstance().putPersonMessage(
								GsonUtils.getInstance().getGson().toJson(model));
					}

					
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
		// onItemClick reads these arrays by the dialog position, so each one must match the array
		// its selector's adapter is built from. The credit-card and loan-record selectors share
		// one array.
		xinyongka=getResources().getStringArray(R.array.base_spinner_boolean);
		houseAge=getResources().getStringArray(R.array.house_age);
		houseZheng=getResources().getStringArray(R.array.house_zheng);
		housePlace=getResources().getStringArray(R.array.house_place);
		car=getResources().getStringArray(R.array.car);
		house=getResources().getStringArray(R.array.house);
		daikuanRecord=getResources().getStringArray(R.array.base_spinner_boolean);
		xinyongjilu=getResources().getStringArray(R.array.xingyong);
		
		// When extras exist, an Apply is required and a missing one throws
		// IllegalArgumentException.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			apply = (Apply) bundle.getSerializable("apply");
			if (apply == null) {
				throw new IllegalArgumentException("apply 不能为空");
			}
		}
		// Title from the global product_id: "0" and "1" each pick a title, any other non-empty
		// value keeps the current title, and an empty or absent value uses the large-loan title.
		if(!TextUtils.isEmpty((String)CreditApplication.getInstance().getValue("product_id"))) {
			switch (((String)CreditApplication.getInstance().getValue("product_id"))) {
			case "0":
				mTitle.setText("极速贷款");
				break;
			case "1":
				mTitle.setText("大额贷款");
				break;
			default:
				break;
			}
		}else {//默认跳转回来标题名
			mTitle.setText("大额贷款");
		}
		
	}
	
	@Override
	protected void setListenner() {
		// Checks run in a fixed order; the first failure shows a toast and nothing is sent.
		loanNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String Xinyogka=loanHasXinyogka.getText().toString().trim();
				String houseType=loanHouseType.getText().toString().trim();
				String age=loanAge.getText().toString().trim();
				String money=loanMoney.getText().toString().trim();
				String fangcan=loanFangcanzheng.getText().toString().trim();
				String place=loanPlace.getText().toString().trim();
				String car=loanCar.getText().toString().trim();
				String loanRecord=loanHasLoanRecord.getText().toString().trim();
				String xingyong=loanXingyong.getText().toString().trim();
				String creditCardNo = creditNo.getText().toString().trim();
				if(TextUtils.isEmpty(Xinyogka)){
					showToastShort("信用卡选项不能为空");
				}else if(creditLinear.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(creditCardNo) && (creditCardNo.length() < 16 || creditCardNo.length() > 20)){
					showToastLong("信用卡号长度应在16-20位之间");
				}else if(TextUtils.isEmpty(houseType)){
					showToastShort("名下房产选项不能为空");
				}else {
					// Row 1 visible (residence or shop): age, value, certificate and place are all
					// required. Row 1 gone but row 2 visible (office or factory): everything
					// except age is required. All rows gone: none of these are checked.
					if (shangpuLinear1.getVisibility() == View.VISIBLE) {
						if(TextUtils.isEmpty(age)){
							showToastShort("房产年龄选项不能为空");
							return;
						}
						if(TextUtils.isEmpty(money)){
							showToastShort("房产估值不能为空");
							return;
						}
						if(TextUtils.isEmpty(fangcan)){
							showToastShort("房产证选项不能为空");
							return;
						}
						if(TextUtils.isEmpty(place)){
							showToastShort("房产位置选项不能为空");
							return;
						}
					}else if (shangpuLinear1.getVisibility() == View.GONE && shangpuLinear2.getVisibility() == View.VISIBLE) {
						if(TextUtils.isEmpty(money)){
							showToastShort("房产估值不能为空");
							return;
						}
						if(TextUtils.isEmpty(fangcan)){
							showToastShort("房产证选项不能为空");
							return;
						}
						if(TextUtils.isEmpty(place)){
							showToastShort("房产位置选项不能为空");
							return;
						}
					}
					// These three selectors are required for every house type.
					if(TextUtils.isEmpty(car)){
						showToastShort("车产选项不能为空");
					}else if(TextUtils.isEmpty(loanRecord)){
						showToastShort("是否有成功贷款记录不能为空");
					}else if(TextUtils.isEmpty(xingyong)){
						showToastShort("信用情况不能为空");
					}else{
						// Reports the click through loadStatic, labelled with the page title and
						// button name, or with an empty label when pageUrl is null.
						loadStatic(ClickBtNameAndvalue.product_house_submit_bt.getCode(), //综合贷款房贷提交申请
								pageUrl == null ? "" : (pageUrl.get("title")+"_"+ClickBtNameAndvalue.product_house_submit_bt.getName()));
						//发送借贷申请
						sendLoanApplication(money, creditCardNo);
					}
				}
			}
		});
		// Each selector listener creates the shared dialog on first use, sets clickPosition, shows
		// the dialog, gives it an adapter over that field's array and sends item clicks to
		// onItemClick.
		loanHasXinyogka.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=1;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,xinyongka);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
				
			}
		});
		loanHouseType.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=2;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,house);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanAge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=3;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,houseAge);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanFangcanzheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=4;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,houseZheng);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanPlace.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=5;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,housePlace);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanCar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=6;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,car);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanHasLoanRecord.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=7;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,daikuanRecord);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
		loanXingyong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				clickPosition=8;
				chooseDialog.show();
				adapter=new ArrayAdapter<String>(context, R.layout.simple_spinner_item,xinyongjilu);
				chooseDialog.setChooseAdapter(adapter);
				chooseDialog.setOnItemClick(HouseLoanActivity.this);
			}
		});
	}
	@Override
	protected void setUpViews() {
		// Super runs first so the base widgets, such as mTitle, are bound.
		super.setUpViews();
		loanHasXinyogka=(TextView) findViewById(R.id.loan_hasXinyogka);
		loanHouseType=(TextView) findViewById(R.id.loan_house_type);
		shangpuLinear1=(LinearLayout) findViewById(R.id.shangpu_linear1);
		linear1Text=(TextView) findViewById(R.id.linear1_text);
		loanAge=(TextView) findViewById(R.id.loan_age);
		shangpuLinear2=(LinearLayout) findViewById(R.id.shangpu_linear2);
		linear2Text=(TextView) findViewById(R.id.linear2_text);
		loanMoney=(EditText) findViewById(R.id.loan_money);
		shangpuLinear3=(LinearLayout) findViewById(R.id.shangpu_linear3);
		loanFangcanzheng=(TextView) findViewById(R.id.loan_fangcanzheng);
		shangpuLinear4=(LinearLayout) findViewById(R.id.shangpu_linear4);
		loanPlace=(TextView) findViewById(R.id.loan_place);
		loanCar=(TextView) findViewById(R.id.loan_car);
		loanHasLoanRecord=(TextView) findViewById(R.id.loan_hasLoanRecord);
		loanXingyong=(TextView) findViewById(R.id.loan_xingyong);
		loanNext=(Button) findViewById(R.id.loan_next);
		creditLinear = (LinearLayout) findViewById(R.id.creditCard_linear);
		creditNo = (EditText) findViewById(R.id.loan_creditCardNo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Closes the dialog, then uses clickPosition to decide which field gets this position.
		chooseDialog.dismiss();
		switch (clickPosition) {
		case 1:
			xinyongkaPosition = position;
			loanHasXinyogka.setText(xinyongka[position]);
			// Index 1 shows the card number row and any other index hides it. A hidden row keeps
			// its typed number but is neither checked nor sent.
			if(position == 1){
				creditLinear.setVisibility(View.VISIBLE);
			}else{
				creditLinear.setVisibility(View.GONE);
			}
			break;
		case 2:
			housePosition = position;
			loanHouseType.setText(house[position]);
			// Layout for each house type index: 1 and 2 show all rows with residence or shop
			// labels, 3 or 4 hide only the age row, and any other index (for example 0) hides all
			// four. setUpBaseWidght applies the same layouts by matching the stored text.
			if (position==1) {
				shangpuLinear1.setVisibility(View.VISIBLE);
				shangpuLinear2.setVisibility(View.VISIBLE);
				shangpuLinear3.setVisibility(View.VISIBLE);
				shangpuLinear4.setVisibility(View.VISIBLE);
				linear1Text.setText("住宅房龄");
				linear2Text.setText("房产估值");
			}else if (position==2) {
				shangpuLinear1.setVisibility(View.VISIBLE);
				shangpuLinear2.setVisibility(View.VISIBLE);
				shangpuLinear3.setVisibility(View.VISIBLE);
				shangpuLinear4.setVisibility(View.VISIBLE);
				linear1Text.setText("商铺房龄");
				linear2Text.setText("商铺估值");
			}else if(position==3||position==4){
				shangpuLinear1.setVisibility(View.GONE);
				shangpuLinear2.setVisibility(View.VISIBLE);
				shangpuLinear3.setVisibility(View.VISIBLE);
				shangpuLinear4.setVisibility(View.VISIBLE);
				linear2Text.setText("房产估值");
			}else{
				shangpuLinear1.setVisibility(View.GONE);
				shangpuLinear2.setVisibility(View.GONE);
				shangpuLinear3.setVisibility(View.GONE);
				shangpuLinear4.setVisibility(View.GONE);
			}
			break;
		case 3:
			houseAgePosition = position;
			loanAge.setText(houseAge[position]);
			break;
		case 4:
			houseZhengPosition =position;
			loanFangcanzheng.setText(houseZheng[position]);
			break;
		case 5:
			housePlacePosition = position;
			loanPlace.setText(housePlace[position]);
			break;
		case 6:
			carPosition = position;
			loanCar.setText(car[position]);
			break;
		case 7:
			daikuanPosition =position;
			loanHasLoanRecord.setText(daikuanRecord[position]);
			break;
		case 8:
			xinyongjiluPosition =position;
			loanXingyong.setText(xinyongjilu[position]);
			break;

		default:
			break;
		}
	}
	
	
	private void setUpBaseWidght(){
		
		// Prefills from the cached profile JSON; an empty cache leaves the form blank and every
		// index at -1.
		String userMessage = UserInfoPref.getInstance().getPersonMessage();
		
		if (!TextUtils.isEmpty(userMessage)) {
			
			UserBorrower userBorrower = GsonUtils.getInstance().getGson().fromJson(userMessage, UserBorrower.class);
			loanHasXinyogka.setText(userBorrower.getHavacreditcard());
			loanHouseType.setText(userBorrower.getHavahouse());
			
			String houseType = userBorrower.getHavahouse();
			
			// Follows onItemClick case 2, but chooses the layout from the stored text rather than
			// an index.
			if(!TextUtils.isEmpty(houseType)){
				
				if (houseType.equals("商品住宅")) {
					shangpuLinear1.setVisibility(View.VISIBLE);
					shangpuLinear2.setVisibility(View.VISIBLE);
					shangpuLinear3.setVisibility(View.VISIBLE);
					shangpuLinear4.setVisibility(View.VISIBLE);
					linear1Text.setText("住宅房龄");
					linear2Text.setText("房产估值");
				}else if (houseType.equals("商铺")) {
					shangpuLinear1.setVisibility(View.VISIBLE);
					shangpuLinear2.setVisibility(View.VISIBLE);
					shangpuLinear3.setVisibility(View.VISIBLE);
					shangpuLinear4.setVisibility(View.VISIBLE);
					linear1Text.setText("商铺房龄");
					linear2Text.setText("商铺估值");
				}else if(houseType.equals("办公楼") ||houseType.equals("厂房")){
					shangpuLinear1.setVisibility(View.GONE);
					shangpuLinear2.setVisibility(View.VISIBLE);
					shangpuLinear3.setVisibility(View.VISIBLE);
					shangpuLinear4.setVisibility(View.VISIBLE);
					linear2Text.setText("房产估值");
				}else{
					shangpuLinear1.setVisibility(View.GONE);
					shangpuLinear2.setVisibility(View.GONE);
					shangpuLinear3.setVisibility(View.GONE);
					shangpuLinear4.setVisibility(View.GONE);
				}
			}
			
			// Turns the stored texts back into indices, so a prefilled form that is submitted
			// without changes still sends indices.
			xinyongkaPosition = FileUtil.getSpinnerPosition(xinyongka,userBorrower.getHavacreditcard());
			// The card row is shown, and the number restored with the cursor at its end, only for
			// index 1; otherwise the row keeps its layout default.
			if(xinyongkaPosition == 1){
				creditLinear.setVisibility(View.VISIBLE);
				creditNo.setText(userBorrower.getCardno());
				creditNo.setSelection(creditNo.getText().toString().length());
			}
			housePosition = FileUtil.getSpinnerPosition(house,userBorrower.getHavahouse());
			houseAgePosition = FileUtil.getSpinnerPosition(houseAge,userBorrower.getHouseage());
			houseZhengPosition = FileUtil.getSpinnerPosition(houseZheng,userBorrower.getHavehouselince());
			housePlacePosition = FileUtil.getSpinnerPosition(housePlace,userBorrower.getHouseaddress());
			carPosition = FileUtil.getSpinnerPosition(car,userBorrower.getHavacar());
			daikuanPosition = FileUtil.getSpinnerPosition(daikuanRecord,userBorrower.getSuccessloan());
			xinyongjiluPosition = FileUtil.getSpinnerPosition(xinyongjilu,userBorrower.getCreditsituation());
			
			// Prefilled texts also satisfy the empty checks in the submit handler.
			loanAge.setText(userBorrower.getHouseage());
			loanMoney.setText(userBorrower.getHousevalue());
			loanFangcanzheng.setText(userBorrower.getHavehouselince());
			loanPlace.setText(userBorrower.getHouseaddress());
			loanCar.setText(userBorrower.getHavacar());
			loanHasLoanRecord.setText(userBorrower.getSuccessloan());
			loanXingyong.setText(userBorrower.getCreditsituation());
			
		}
		
	}

	@Override
	public void onClick(View v) {
		// Button of the "0002" notice: closes it and opens LittleLoanActivity.
		if(dialog != null) dialog.dismiss();
		startActivitywithnoBundle(LittleLoanActivity.class);
	}
	
	/**
	 * 发送借贷申请-房贷
	 * @param money 房产估值
	 */
	private void sendLoanApplication(String money, String creditNo) {
		// Changes the borrower inside apply; each index is sent as a decimal string, for example 2
		// becomes "2".
		UserBorrower ext = apply.getUserBorrower();
		ext.setHavacreditcard("" + xinyongkaPosition);
		ext.setHavahouse("" + housePosition);
		// A field whose row is hidden keeps whatever value the borrower already had; it is not
		// cleared.
		if(shangpuLinear1.getVisibility() == View.VISIBLE)ext.setHouseage("" + houseAgePosition);
		if(shangpuLinear2.getVisibility() == View.VISIBLE)ext.setHousevalue(money);
		if(shangpuLinear3.getVisibility() == View.VISIBLE)ext.setHavehouselince("" + houseZhengPosition);
		if(shangpuLinear4.getVisibility() == View.VISIBLE)ext.setHouseaddress("" + housePlacePosition);
		ext.setHavacar("" + carPosition);
		ext.setSuccessloan("" + daikuanPosition);
		ext.setCreditsituation("" + xinyongjiluPosition);
		if(creditLinear.getVisibility() == View.VISIBLE)ext.setCardno(creditNo);
		apply.setUserBorrower(ext);
		//分发标记
		String module = "";
		if(CreditApplication.getInstance().containsKey("module")){
			module = (String) CreditApplication.getInstance().getValue("module");
		}
		if(apply.getLoanForm()!=null){
			apply.getLoanForm().setModule(module);
		}
		//提交借贷申请
		showLoadingDialog();
		// Tag 1 sends the reply to case 1 in handleUiMessage, which also closes the loading
		// dialog.
		HttpRequestUtils.loadApply2(apply, context, mUiHandler, tag, 1);
	}

}
