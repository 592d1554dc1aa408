/*
 * Edits an existing bill: the form is filled from bill objects passed in the intent extras,
 * changed through a shared date picker, a repayment-type list dialog and a day-of-month wheel,
 * then validated and sent on commit. The repayment type is kept as the string repayPosition ("0"
 * monthly, "1" daily), and it decides both which layout section is visible and which fields are
 * required. The wheel's zero-based index is kept in dayPosition and sent as a day of the month.
 * The server reply returns as a handler message; on success the screen closes and a "bill_update"
 * event is posted on the default EventBus.
 */
package com.allavel.glb.ui.bill;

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
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.bigkoo.pickerview.TimePickerView;
import com.allavel.glb.R;
import com.allavel.glb.adapter.DayWheelAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.bean.HandBill;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.KeyboardUtil;
import com.allavel.glb.utils.StringUtil;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.widght.ChooseDayWheelDialog;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.MyTimesPickerView;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改账单
 */
public class BillChangeActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener,ChooseDayWheelDialog.ConfirmClickListener {
    /**
     * Compared with msg.what in handleUiMessage; for the success code, arg1 identifies the
     * request, and requestChangeBill passes 0.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    private TextView loanRepayType;//还款方式
    private TextView loanRepayDay;//还款日
    private EditText loanCompanyName;//月还款额
    private EditText loanTotalIssue;//总期数
    private EditText loanCurrentIssue;//当前期数
    private TextView loanRepayTime;//还款时间
    private EditText loanRepaymoney;//约定还款额
    private Button btnCommit;
    private MyTimesPickerView timePickerView;//选择时间控件
    private ChooseDialog chooseDialog;//还款方式
    private String[] repayType;
    private BillDetail billDetail;
    private BillListModel.BillBean billBean;
    private TextView tvLoanMoney;//借款金额
    private TextView tvLoanName;//借款用途
    private TextView tvLoanApplytime;//借款时间
    private LinearLayout llDay;
    private LinearLayout llMonth;
    private ChooseDayWheelDialog dayWheelDialog;
    /**
     * TYPE_MONTH and TYPE_DAY are the values repayPosition takes; they equal list positions
     * because onItemClick stores the clicked position as a string.
     */
    public final String TYPE_MONTH = "0";//月还
    public final String TYPE_DAY = "1";//日还
    /**
     * Zero-based wheel index: a repayment day of 15 is held as 14 and sent back as "15".
     */
    private int dayPosition;
    /**
     * Starts as "0", so a screen opened without bill extras behaves as monthly repayment.
     */
    private String repayPosition = "0";//还款方式 0月1日

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        // Only the success flag and the response description of the result are
                        // used here.
                        BaseResult<HashMap<String, String>> baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            boolean isSuccess = isSuccess(baseResult);
                            if (isSuccess) {
                                showToastShort("修改账单成功");
                                // Listeners for the "bill_update" string event are notified once
                                // the edit has succeeded, after this screen has been asked to
                                // finish.
                                context.finish();
                                EventBus.getDefault().post("bill_update");
                            } else {
                                showToastShort(baseResult.getResponseDesc());
                            }
                        }
                        break;
                }
                break;
            // Any failure message hides the loading dialog and shows a generic toast, whatever
            // request produced it.
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setUpDatas fills views that setUpViews binds, and setListenner
        // registers on timePickerView, which only exists once setUpDatas has created it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_change);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        loanRepayType = (TextView) findViewById(R.id.loan_repayType);
        llDay = (LinearLayout) findViewById(R.id.ll_day);
        llMonth = (LinearLayout) findViewById(R.id.ll_month);
        tvLoanName = (TextView) findViewById(R.id.tv_loan_name);
        tvLoanMoney = (TextView) findViewById(R.id.tv_loan_money);
        tvLoanApplytime = (TextView) findViewById(R.id.tv_loan_applytime);
        loanRepayDay = (TextView) findViewById(R.id.loan_repayDay);
        loanCompanyName = (EditText) findViewById(R.id.loan_companyName);
        loanTotalIssue = (EditText) findViewById(R.id.loan_totalIssue);
        loanCurrentIssue = (EditText) findViewById(R.id.loan_currentIssue);
        loanRepayTime = (TextView) findViewById(R.id.loan_repayTime);
        loanRepaymoney = (EditText) findViewById(R.id.loan_repaymoney);
        btnCommit = (Button) findViewById(R.id.search);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("修改账单");
        timePickerView = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        repayType = getResources().getStringArray(R.array.repay_type);
        Bundle extras = getIntent().getExtras();
        // Only the "bill" key is checked, but "bill_detail" is read too, and billDetail is used
        // straight away to fill the form.
        if (extras != null && extras.containsKey("bill")) {
            billDetail = (BillDetail) extras.getSerializable("bill_detail");
            billBean = (BillListModel.BillBean) extras.getSerializable("bill");
            tvLoanMoney.setText(billDetail.getBill().getLoanmoney());
            tvLoanName.setText(billDetail.getBill().getBillname());
            tvLoanApplytime.setText(billDetail.getBill().getLoantime());
            // The stored bill type both seeds repayPosition and picks the visible section; a value
            // that does not parse as an integer is caught, leaving the layout as inflated.
            repayPosition = billDetail.getBill().getBilltype();
            try {
                changeBillType(Integer.parseInt(repayPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A stored day such as "15" is shown as 每月15日 and, on the next lines, becomes
            // dayPosition 14 so the wheel result and the stored value share one scale.
            loanRepayDay.setText(StringUtil.isEmpty(billDetail.getBill().getRepaymentmonthday()) ? "" : "每月" + billDetail.getBill().getRepaymentmonthday() + "日");
            if (!StringUtil.isEmpty(billDetail.getBill().getRepaymentmonthday())) {
                dayPosition = Integer.parseInt(billDetail.getBill().getRepaymentmonthday()) - 1;
            }
            loanCompanyName.setText(StringUtil.parseEmpty(billDetail.getBill().getRepaymentmoney()));
            loanTotalIssue.setText(StringUtil.parseEmpty(billDetail.getBill().getAllnum()));
            loanCurrentIssue.setText(StringUtil.parseEmpty(billDetail.getBill().getNum()));
            loanRepayTime.setText(StringUtil.parseEmpty(billDetail.getBill().getRepaymentday()));
            loanRepaymoney.setText(StringUtil.parseEmpty(billDetail.getBill().getPayamount()));
        }
    }

    @Override
    protected void setListenner() {
        // One date picker serves two text views; the view that opened it is stored as its tag so
        // the single select listener writes the date into that view.
        tvLoanApplytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerView != null) {
                    KeyboardUtil.closeImm(BillChangeActivity.this);
                    timePickerView.show();
                    timePickerView.setTag(tvLoanApplytime);
                }
            }
        });
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Reads whichever view last opened the picker, tvLoanApplytime or loanRepayTime.
                TextView tag = (TextView) timePickerView.getTag();
                tag.setText(TimeUtils.paserDateToString3(date));
            }
        });
        loanRepayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused; its adapter and item listener are set
                // again on every open.
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                chooseDialog.show();
                // Items come from R.array.repay_type; the clicked index becomes repayPosition and
                // the visible section in onItemClick.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, repayType);
                chooseDialog.setChooseAdapter(arrayAdapter);
                chooseDialog.setOnItemClick(BillChangeActivity.this);
            }
        });
        loanRepayDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily like chooseDialog; the chosen index comes back through
                // onConfirmClick.
                if (dayWheelDialog == null) {
                    dayWheelDialog = new ChooseDayWheelDialog(context);
                }
                dayWheelDialog.show();
                DayWheelAdapter proAdapter = new DayWheelAdapter(context, R.layout.wheel_flow_item);
                dayWheelDialog.setWheelYearAdapter(proAdapter);
                dayWheelDialog.setOnConfirmClickListener(BillChangeActivity.this);
            }
        });
        loanRepayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerView != null) {
                    timePickerView.show();
                    timePickerView.setTag(loanRepayTime);
                }
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early only when both bill objects are missing.
                if (billBean == null && billDetail == null) {
                    return;
                }
                // All values are read as displayed text, so the date fields carry the picker's
                // formatted string.
                String loanNameString = tvLoanName.getText().toString();//贷款用途
                String loanMoney = tvLoanMoney.getText().toString();//贷款金额
                String loanApplayTime = tvLoanApplytime.getText().toString();//贷款时间
                String repayTimeString = loanRepayTime.getText().toString();//最后还款时间
                String repayMoneyString = loanRepaymoney.getText().toString();//约定还款额
                String repayDayString = loanRepayDay.getText().toString();//每月还款日
                String monthMOneyString = loanCompanyName.getText().toString();//月还款额
                String totalIssueString = loanTotalIssue.getText().toString();//总期数
                String currentString = loanCurrentIssue.getText().toString();//当前期数
                HandBill handBill = new HandBill();
                handBill.setBillname(loanNameString);
                handBill.setLoanmoney(loanMoney);
                handBill.setLoantime(loanApplayTime);
                // The organisation and bill ids come from the list bean, not from the detail
                // object.
                handBill.setOrgid(billBean.getOrgid());
                handBill.setId(billBean.getBillid());
                handBill.setId(billBean.getBillid());
                handBill.setBilltype(repayPosition);
                handBill.setPaytime(repayTimeString);
                handBill.setPayamount(repayMoneyString);
                // Converts back to a day of the month, e.g. index 14 gives "15"; with no day
                // chosen dayPosition is 0, so "1" is sent.
                handBill.setRepaymentmonthday(dayPosition + 1 + "");
                handBill.setRepaymentmoney(monthMOneyString);
                // Total and current period counts are attached only for monthly bills; for daily
                // bills they stay unset on the HandBill.
                if (TYPE_MONTH.equals(repayPosition)) {//月还
                    handBill.setAllnum(totalIssueString);
                    handBill.setNum(currentString);
                }
                // The HandBill is built before validation; the shared fields are checked first,
                // then the type-specific ones, and only the first empty field is reported, with
                // nothing sent.
                if (isCommonEmpty(loanNameString, loanMoney, loanApplayTime)) {
                    return;
                }
                // When repayPosition is neither "0" nor "1", neither branch runs and no request is
                // made.
                if (TYPE_DAY.equals(repayPosition)) {//日还
                    if (TextUtils.isEmpty(repayTimeString)) {
                        showToastShort("还款时间不能为空");
                    } else if (TextUtils.isEmpty(repayMoneyString)) {
                        showToastShort("还款金额不能为空");
                    } else {
                        requestChangeBill(handBill);
                    }
                } else if (TYPE_MONTH.equals(repayPosition)) {//月还
                    // repayDayString is the display text 每月N日, so it is empty only when no day was
                    // loaded or picked.
                    if (TextUtils.isEmpty(repayDayString)) {
                        showToastShort("还款日不能为空");
                    } else if (TextUtils.isEmpty(monthMOneyString)) {
                        showToastShort("月还款额不能为空");
                    } else if (TextUtils.isEmpty(totalIssueString)) {
                        showToastShort("总期数不能为空");
                    } else {
                        requestChangeBill(handBill);
                    }
                }


            }
        });
    }

    /**
     * 检测日月还款共同的必填项，有空项时提示并返回true
     */
    private boolean isCommonEmpty(String loanNameString, String loanMoney, String loanApplayTime) {
        // Returns false only when all three values are non-empty; otherwise one toast names the
        // first empty field and true is returned.
        if (TextUtils.isEmpty(loanNameString)) {
            showToastShort("贷款用途不能为空");
        } else if (TextUtils.isEmpty(loanMoney)) {
            showToastShort("贷款金额不能为空");
        } else if (TextUtils.isEmpty(loanApplayTime)) {
            showToastShort("贷款时间不能为空");
        } else {
            return false;
        }
        return true;
    }

    /**
     * 修改账单
     */
    private void requestChangeBill(HandBill handBill) {
        // The loading dialog is hidden again in handleUiMessage when either the success or the
        // failure message arrives.
        showLoadingDialog();
        // Records the submit click: the button code, a label built from the page title and button
        // name (empty when pageUrl is null), and the detail's organisation id.
        loadStatic(ClickBtNameAndvalue.billl_modify_submit_bt.getCode(), pageUrl == null ? "" : (pageUrl.get("title") + "_" + ClickBtNameAndvalue.billl_modify_submit_bt.getName()), "", billDetail.getOrgid());
        // The final 0 comes back as msg.arg1 and matches case 0 in handleUiMessage.
        HttpRequestUtils.loadHandBill(handBill, context, mUiHandler, tag,0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooseDialog != null) {
            chooseDialog.dismiss();
        }
        //0为月，1为日
        repayPosition = position + "";
        changeBillType(position);

    }

    /**
     * Position 0 shows the monthly section and 1 the daily one; any other value leaves the label
     * and visibility unchanged.
     */
    private void changeBillType(int position) {
        switch (position) {
            case 0:
                loanRepayType.setText("按月");
                llMonth.setVisibility(View.VISIBLE);
                llDay.setVisibility(View.GONE);
                break;
            case 1:
                loanRepayType.setText("按日");
                llMonth.setVisibility(View.GONE);
                llDay.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onConfirmClick(AbstractWheel wheel) {
        int currentYearItem = dayWheelDialog.getCurrentYearItem();
        dayPosition = currentYearItem;
        loanRepayDay.setText("每月" + (dayPosition + 1) + "日");
    }

    @Override
    public void onCancleClick() {

    }
}
