/*
 * Shows a loan's repayment details and lets the user set a monthly repayment day and a reminder
 * day, and switch the reminder on or off. setUpDatas reads the loan from the intent extras and
 * sends a load request. handleUiMessage receives the reply and fills the form through
 * setUpBaseWidght. The confirm button and the reminder toggle call sendSetRepay, and its reply
 * updates isNoticed. Both day fields share one wheel dialog, and clickPositin records which field
 * opened it so that onConfirmClick writes to the right one.
 */
package com.allavel.glb.ui.mine.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.allavel.glb.R;
import com.allavel.glb.adapter.DayWheelAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.widght.ChooseDayWheelDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Registers itself as the wheel dialog's confirm listener; the AdapterView item callback has an
 * empty body.
 */
public class SetRepaymentActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, ChooseDayWheelDialog.ConfirmClickListener{
	private EditText payMoney;
	private EditText payMonth;
	private EditText payMonthMoney;
	private TextView payDay;
	private TextView payNoticeDay;
	private TextView payJigou;
	private TextView payNotice;
	private Button payConfirm;
	
	private ChooseDayWheelDialog dayWheelDialog;
	
	private LoanList loanList;
	
	/**
	 * Values of msg.what that handleUiMessage switches on: 1 leads to a second switch on arg1, and
	 * 2 shows a load-failure toast.
	 */
	public final int MSG_UI_LOAD_SUCCESS =1;
	public final int MSG_UI_LOAD_FAILE =2;
	
	/**
	 * Records which day field opened the shared wheel dialog: 0 for the repayment day, 1 for the
	 * reminder day, -1 before either is tapped. onConfirmClick treats every value other than 0 as
	 * the reminder field.
	 */
	private int clickPositin = -1;
	/**
	 * Zero-based day-of-month picks, -1 when unset; they are shown and sent as position+1, so 0
	 * means the 1st.
	 */
	private int dayPosition = -1;
	private int noticePosition= -1;
	private String loanId = null;
	/**
	 * Reminder state last confirmed by a save reply or loaded from isprompt; it is compared with
	 * payNotice's selection to decide whether a toggle needs a request.
	 */
	private boolean isNoticed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_repayment);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Hidden for every message, success or failure, because both requests show the dialog
		// before sending.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		boolean isSccuess = false;
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// The arg1 cases 0 and 1 are the same values as the last arguments given to
			// loadRepayShowData and loadRepaySetData.
			switch (msg.arg1) {
			case 0:
				BaseResult<HashMap<String,String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				isSccuess = isSuccess(result);
				if(isSccuess){
					HashMap<String, String> map = result.getResult();
					setUpBaseWidght(map);
				}
				break;
			case 1:
				BaseResult<HashMap<String,String>> resultSet = (BaseResult<HashMap<String, String>>) msg.obj;
				isSccuess = isSuccess(resultSet);
				if(isSccuess){
					// Reads the toggle as it is when the reply arrives, not as it was when the
					// request was sent.
					if(payNotice.isSelected()){
						showToastShort("设置提醒成功,每月会定时提醒");
						isNoticed = true;
					}else{
						isNoticed = false;
						showToastShort("取消提醒成功");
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
		mTitle.setText("设置还款提醒");
		// Reminders start selected; setUpBaseWidght turns this off only when isprompt is "0".
		payNotice.setSelected(true);
		Bundle bundle = getIntent().getExtras();
		// Without the loan_list extra no load request is made and loanList stays null.
		if(bundle!=null&&bundle.containsKey("loan_list")){
			loanList = (LoanList) bundle.getSerializable("loan_list");
			showLoadingDialog();
			HttpRequestUtils.loadRepayShowData(loanList.getProductid(), loanList.getId(), context, mUiHandler, tag, 0);
			payJigou.setText(loanList.getLoanpurpose());
		}

	}

	@Override
	protected void setListenner() {
		payDay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// One dialog is created lazily and shared by both day fields; a new adapter and
				// the listener are set on it each time it is shown.
				if(dayWheelDialog==null){
					dayWheelDialog = new ChooseDayWheelDialog(context);
				}
				clickPositin = 0;
				dayWheelDialog.show();
				DayWheelAdapter proAdapter = new DayWheelAdapter(context,R.layout.wheel_flow_item);
				dayWheelDialog.setWheelYearAdapter(proAdapter);
				dayWheelDialog.setOnConfirmClickListener(SetRepaymentActivity.this);
				
			}
		});
		payNotice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toggle flips first and is then compared with isNoticed, so a request goes
				// out only when the new state differs from the confirmed one. Switching on also
				// waits until a reminder day exists. isNoticed changes only in a success reply, so
				// a failed request leaves the two out of step.
				payNotice.setSelected(!payNotice.isSelected());
				if(payNotice.isSelected()){
					if(!isNoticed){
						if(noticePosition!=-1){
							sendSetRepay();
						}
					}
				}else{
					if(isNoticed){
						sendSetRepay();
					}
				}
			}
		});
		payNoticeDay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dayWheelDialog==null){
					dayWheelDialog = new ChooseDayWheelDialog(context);
				}
				clickPositin = 1;
				dayWheelDialog.show();
				DayWheelAdapter proAdapter = new DayWheelAdapter(context,R.layout.wheel_flow_item);
				dayWheelDialog.setWheelYearAdapter(proAdapter);
				dayWheelDialog.setOnConfirmClickListener(SetRepaymentActivity.this);

			}
		});
		
		payConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With the reminder on and no reminder day picked, saving is blocked; with the
				// reminder off, the day may stay blank.
				if(noticePosition==-1&&payNotice.isSelected()){
					showToastShort("请设置提醒时间");
				}else{
					// The click-stat label is empty when pageUrl is null; otherwise it is the page
					// title, an underscore and the button name.
					loadStatic(ClickBtNameAndvalue.setting_repay_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
							+ ClickBtNameAndvalue.setting_repay_confirm_bt.getName());
					sendSetRepay();
				}
			}
		});



	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		payMoney = (EditText) findViewById(R.id.pay_money);
		payMonth = (EditText) findViewById(R.id.pay_month);
		payMonthMoney = (EditText) findViewById(R.id.pay_monthMoney);
		payDay = (TextView) findViewById(R.id.pay_day);
		payNoticeDay = (TextView) findViewById(R.id.pay_noticeday);
		
		payJigou = (TextView) findViewById(R.id.pay_jigou);
		
		payNotice = (TextView) findViewById(R.id.pay_notice);
		payConfirm = (Button) findViewById(R.id.pay_confirm);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onConfirmClick(AbstractWheel year) {
		// For example, the first wheel item gives position 0, which is shown as the 1st.
		int position = dayWheelDialog.getCurrentYearItem();
		if(clickPositin==0){
			dayPosition = position;
			payDay.setText("每月"+(dayPosition+1)+"日");
		}else{
			noticePosition = position;
			payNoticeDay.setText("每月"+(noticePosition+1)+"日");
		}
		
	}

	@Override
	public void onCancleClick() {
	}
	
	private void sendSetRepay(){
		// Text fields are sent exactly as typed, possibly empty. Unset days become empty strings,
		// and set days go back to 1-based numbers, so position 4 is sent as "5".
		String payMoneyString = payMoney.getText().toString();
		String payMonthString = payMonth.getText().toString();
		String payMonthMoneyString = payMonthMoney.getText().toString();
		 
		String payNoticeString;
		if(payNotice.isSelected()){
			payNoticeString = "1";
		}else{
			payNoticeString = "0";
		}
		showLoadingDialog();
		HttpRequestUtils.loadRepaySetData(loanList.getId(), loanId, payMoneyString, payMonthString, "", payMonthMoneyString,
				dayPosition==-1?"":(""+(dayPosition+1)), payNoticeString, noticePosition==-1?"":""+(noticePosition+1), context, mUiHandler, tag, 1);
	}
	
	/**
	 * Copies the loaded details into the form; a missing or empty value leaves that widget's
	 * current text alone.
	 */
	private void setUpBaseWidght(HashMap<String, String> map){
		if(map!=null){
			if(map.containsKey("loanamount")){
				String loanMoney = map.get("loanamount");
				if(!TextUtils.isEmpty(loanMoney)){
					payMoney.setText(loanMoney);
				}
			}
			if(map.containsKey("loanlong")){
				String loanTime = map.get("loanlong");
				if(!TextUtils.isEmpty(loanTime)){
					payMonth.setText(loanTime);
				}
			}
			if(map.containsKey("monthlyrepayamount")){
				String loanMonth = map.get("monthlyrepayamount");
				if(!TextUtils.isEmpty(loanMonth)){
					payMonthMoney.setText(loanMonth);
				}
			}
			// This block must run before promptday, because the default reminder below needs
			// dayPosition. A non-numeric value makes Integer.parseInt throw NumberFormatException.
			if(map.containsKey("monthlyrepayday")){
				String loanDay = map.get("monthlyrepayday");
				if(!TextUtils.isEmpty(loanDay)){
					dayPosition = Integer.parseInt(loanDay)-1;
					payDay.setText("每月"+loanDay+"日");
				}
			}
			if(map.containsKey("promptday")){
				String loanDay = map.get("promptday");
				if(!TextUtils.isEmpty(loanDay)){
					noticePosition = Integer.parseInt(loanDay)-1;
					payNoticeDay.setText("每月"+loanDay+"日");
				}else{
					if(dayPosition!=-1){
						// default reminder: five days before the repayment day, capped at the 28th
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(new Date());
						// Calendar is lenient by default, so a date below 1 rolls into the
						// previous month. Repayment day 3 after a 31-day month gives day -2, which
						// is the 29th, and the cap turns it into 28. Repayment day 20 simply gives
						// the 15th.
						calendar.set(Calendar.DATE, dayPosition+1);
						calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-5);
						int position = calendar.get(Calendar.DATE);
						if(position>=29){
							position = 28;
						}
						noticePosition = position-1;
						payNoticeDay.setText("每月"+(position)+"日");
					}
				}
			}
			// Passed as the second id to loadRepaySetData; stays null if the reply has no loanid.
			if(map.containsKey("loanid")){
				loanId = map.get("loanid");
			}
			// Any value other than "0", including null, turns the reminder on and marks it as
			// confirmed. If the key is absent, the selection made in setUpDatas stays on while
			// isNoticed stays false.
			if(map.containsKey("isprompt")){
				String isprompt = map.get("isprompt");
				if("0".equals(isprompt)){
					payNotice.setSelected(false);
				}else{
					isNoticed = true;
					payNotice.setSelected(true);
				}
			}
			
		}
	}
	
}
