/*
 * Presents a form for manually recording a loan bill and submits it to the server. onCreate binds
 * the views, reads the intent extras (a BillProduct, or a flag for a user-typed lender), then
 * wires the listeners. The picker dialogs write into their text fields, and choosing the repayment
 * type sets repayPosition and shows either the monthly or the daily section. commit gathers the
 * text, runs verification, builds a HandBill and sends it with HttpRequestUtils.loadHandBill. The
 * reply arrives in handleUiMessage, which on success returns RESULT_OK, finishes the screen and
 * posts a "bill_update" event.
 */
package com.allavel.glb.ui.bill;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.bigkoo.pickerview.TimePickerView;
import com.allavel.glb.R;
import com.allavel.glb.adapter.DayWheelAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.bean.HandBill;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.KeyboardUtil;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.widght.ChooseDayWheelDialog;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.MyTimesPickerView;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BillHandAccountActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, ChooseDayWheelDialog.ConfirmClickListener{

    /**
     * Message codes read by handleUiMessage: what 1 carries a reply in obj, and what 2 reports a
     * failed load.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Compared with repayPosition in verification. The values match the chooser positions handled
     * in onItemClick, where position 0 is monthly and position 1 is daily.
     */
    public final String TYPE_MONTH = "0";
    public final String TYPE_DAY = "1";
    /**
     * Set only when the extras contain BILLPRODUCT. commit uses it for the organisation name and
     * id when isOther is false.
     */
    private BillProduct billProduct;
    private LinearLayout llCommomOrgn;

    private TextView name;
    private EditText loanName;
    private EditText billName;
    private EditText loanMoney;
    private TextView loanApplytime;
    private TextView loanRepayType;
    private TextView loanRepayTime;
    private EditText loanRepaymoney;
    private TextView loanRepayDay;
    private EditText loanCompanyName;
    private EditText loanTotalIssue;
    private EditText loanCurrentIssue;
    private LinearLayout llDay;
    private LinearLayout llMonth;
    private Button btnCommit;
    private ImageView image;

    private ChooseDialog chooseDialog;
    /**
     * One picker serves both date fields. Each click stores the target TextView as the picker's
     * tag, and onTimeSelect later reads that tag.
     */
    private MyTimesPickerView timePickerView;
    private ChooseDayWheelDialog dayWheelDialog;
    private String[] repayType;
    private boolean isOther = false;
    private EditText etLoanName;
    private LinearLayout llOtherOrgn;
    /**
     * Zero-based index from the day wheel. commit sends dayPosition+1, so index 14 becomes "15".
     * If no day is ever picked, the value 0 is sent as "1".
     */
    private int dayPosition;
    /**
     * Starts as "0", which equals TYPE_MONTH, so verification asks for the monthly fields until
     * the user picks the daily type.
     */
    private String repayPosition = "0";//还贷方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_account);

        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case MSG_UI_LOAD_SUCCESS:
                // arg1 identifies the request. 0 is the tag that commit passes to loadHandBill, so
                // only that reply is handled here.
                switch (msg.arg1) {
                    case 0: {
                        hideLoadingDialog();
                        // Unchecked cast. This relies on the hand-bill request putting a
                        // BaseResult of a string map into obj. A null result only hides the
                        // loading dialog.
                        BaseResult<HashMap<String, String>> rJson = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (rJson != null) {
                            boolean isSuccess = isSuccess(rJson);
                            if (isSuccess) {
                                showToastShort("手动记账成功");

                                //给账单列表页添加后的刷新
                                setResult(Activity.RESULT_OK);
                                context.finish();
                                // Subscribers that listen for the "bill_update" string are
                                // notified of the new bill as well.
                                EventBus.getDefault().post("bill_update");
                            } else {
                                // A reply that isSuccess rejects shows the server's description,
                                // and the form stays open for correction.
                                showToastShort(rJson.getResponseDesc());
                            }
                        }
                        break;

                    }
                }
                break;
            case MSG_UI_LOAD_FAILE:
                // Hides the loading dialog that commit opened, so the user can try again.
                hideLoadingDialog();
                Toast.makeText(context,"加载失败",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("手动记账");

        timePickerView = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // These entries fill the repayment type chooser. Their positions become repayPosition in
        // onItemClick.
        repayType = getResources().getStringArray(R.array.repay_type);

        //数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither organisation section has its visibility changed, so the layout
        // defaults apply.
        if(bundle!=null){
            if(bundle.containsKey("BILLPRODUCT")){
                billProduct = (BillProduct)bundle.getSerializable("BILLPRODUCT");

                // A BILLPRODUCT key that is present but holds null throws, which stops the screen
                // from opening.
                if(billProduct==null){
                    throw new IllegalArgumentException("账单机构不能为空");
                }else {
                    name.setText(billProduct.getOrgname());
                    GlideImageUtil.loadRoundImageFromIntenet(context,billProduct.getImagepath(),image);
                }
            }

            // The key is read exactly as spelled. The default of false shows the
            // known-organisation header and hides the typed-name field.
            isOther = bundle.getBoolean("biii_other_orgn", false);
            if(isOther){
                llCommomOrgn.setVisibility(View.GONE);
                llOtherOrgn.setVisibility(View.VISIBLE);
            }else {
                llCommomOrgn.setVisibility(View.VISIBLE);
                llOtherOrgn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListenner() {

        //弹出还贷方式选择器
        loanRepayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created once and reused. The adapter and item listener are set
                // again on every show.
                if(chooseDialog == null){
                    chooseDialog = new ChooseDialog(context);
                }
                chooseDialog.show();
                ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, repayType);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(BillHandAccountActivity.this);
            }
        });

        loanApplytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(timePickerView!=null) {
                    // Only the apply-time field closes the soft keyboard before the picker opens.
                    KeyboardUtil.closeImm(BillHandAccountActivity.this);
                    timePickerView.show();
                    // The tag decides which field receives the chosen date, so the field clicked
                    // most recently is the one filled.
                    timePickerView.setTag(loanApplytime);
                }
            }
        });

        loanRepayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(timePickerView!=null) {
                    timePickerView.show();
                    timePickerView.setTag(loanRepayTime);
                }
            }
        });

        //选择时间监听
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                TextView tv = (TextView) timePickerView.getTag();
                // The date is stored as display text in the format from
                // TimeUtils.paserDateToString3. commit sends that text unchanged.
                tv.setText(TimeUtils.paserDateToString3(date));
            }
        });

        //选择还贷日期
        loanRepayDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dayWheelDialog == null){
                    dayWheelDialog = new ChooseDayWheelDialog(context);
                }
                dayWheelDialog.show();
                DayWheelAdapter proAdapter = new DayWheelAdapter(context, R.layout.wheel_flow_item);
                dayWheelDialog.setWheelYearAdapter(proAdapter);
                // A confirm in the wheel dialog calls back into onConfirmClick on this activity.
                dayWheelDialog.setOnConfirmClickListener(BillHandAccountActivity.this);
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    /*
    提交
     */
    private void commit(){
        String nameString = loanName.getText().toString();
        String otherName = etLoanName.getText().toString();
        String billNameString = billName.getText().toString();
        String loanMoneyString = loanMoney.getText().toString();
        String applyTimeString = loanApplytime.getText().toString();
        String repayTypeString = loanRepayType.getText().toString();
        String repayTimeString = loanRepayTime.getText().toString();
        String repayMoneyString = loanRepaymoney.getText().toString();
        String repayDayString = loanRepayDay.getText().toString();
        // The value in loanCompanyName is treated as the monthly repayment amount. It is validated
        // as such and sent through setRepaymentmoney.
        String monthMOneyString = loanCompanyName.getText().toString();
        String totalIssueString = loanTotalIssue.getText().toString();
        String currentString = loanCurrentIssue.getText().toString();

        //验证
        boolean isParamOk = verification(nameString,billNameString,loanMoneyString,applyTimeString,repayTypeString,repayTimeString,repayMoneyString,repayDayString
                ,monthMOneyString,totalIssueString,currentString,otherName);

        // When verification fails, it has already shown the toast for the first missing field, so
        // nothing more happens here.
        if(isParamOk){
            HandBill handBill = new HandBill();
            //设置

            if(isOther) {
                handBill.setOrgid("other");
                handBill.setOrgname(otherName);

                // Records a click statistic. The label is the page title plus "_" plus the button
                // name, or empty when pageUrl is null. The known-organisation branch also passes
                // the organisation id.
                loadStatic(ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getName());
            }else if(billProduct!=null){
                handBill.setOrgname(billProduct.getOrgname());
                handBill.setOrgid(billProduct.getOrgid());

                loadStatic(ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_manual_import_submit_bt.getName(),"",billProduct.getOrgid());
            }
            handBill.setUsername(nameString);
            handBill.setBillname(billNameString);
            handBill.setLoanmoney(loanMoneyString);
            handBill.setLoantime(applyTimeString);
            handBill.setPaytime(repayTimeString);
            // billtype is the chooser position as a string: "0" for monthly, "1" for daily.
            handBill.setBilltype(repayPosition);
            handBill.setPayamount(repayMoneyString);
            handBill.setRepaymentmoney(monthMOneyString);
            // Fields from both the monthly and the daily section are sent, whichever section is
            // visible.
            handBill.setRepaymentmonthday(""+(this.dayPosition+1));
            handBill.setAllnum(totalIssueString);
            handBill.setNum(currentString);

            showLoadingDialog();
            setDialogCannotCansel(false);
            // Tag 0 is what handleUiMessage matches in arg1 to recognise this reply.
            HttpRequestUtils.loadHandBill(handBill,context,mUiHandler,tag,0);
        }
    }

    /**
     * 验证
     */
    private boolean verification(String nameString, String billNameString, String loanMoneyString, String applyTimeString, String repayTypeString, String repayTimeString, String repayMoneyString, String repayDayString, String monthMOneyString, String totalIssueString, String currentString,String otherName) {
        // Checks run in a fixed order, and only the first failure shows a toast. The common fields
        // come first, then the fields for the chosen type. Daily needs repayment time and amount;
        // monthly needs repayment day, monthly amount and total periods. The current period is
        // never checked. Any other repayPosition falls through to false with no toast.
        if(TextUtils.isEmpty(nameString)){
            showToastShort("用户名不能为空");
        }else if(TextUtils.isEmpty(billNameString)){
            showToastShort("账单名不能为空");
        }else if(TextUtils.isEmpty(loanMoneyString)){
            showToastShort("申请金额不能为空");
        }else if(TextUtils.isEmpty(applyTimeString)){
            showToastShort("借款时间不能为空");
        }else if(TextUtils.isEmpty(repayTypeString)){
            showToastShort("还款类型不能为空");
        }else if(isOther && TextUtils.isEmpty(otherName)){
            showToastShort("贷款机构不能为空");
        }else if(TYPE_DAY.equals(repayPosition)){
            if (TextUtils.isEmpty(repayTimeString)) {
                showToastShort("还款时间不能为空");
            }else if (TextUtils.isEmpty(repayMoneyString)) {
                showToastShort("还款金额不能为空");
            }else {
                return true;
            }
        }else if (TYPE_MONTH.equals(repayPosition)) {
            if (TextUtils.isEmpty(repayDayString)) {
                showToastShort("还款日不能为空");
            }else if(TextUtils.isEmpty(monthMOneyString)){
                showToastShort("月还款额不能为空");
            }else if(TextUtils.isEmpty(totalIssueString)){
                showToastShort("总期数不能为空");
            }else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setUpViews() {
        // super runs first so the base title views, including mTitle used in setUpDatas, are
        // bound.
        super.setUpViews();

        image = (ImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        loanName = (EditText) findViewById(R.id.loan_name);
        billName = (EditText) findViewById(R.id.bill_name);
        loanMoney = (EditText) findViewById(R.id.loan_money);
        loanApplytime = (TextView) findViewById(R.id.loan_applytime);
        loanRepayType = (TextView) findViewById(R.id.loan_repayType);
        loanRepayTime = (TextView) findViewById(R.id.loan_repayTime);
        loanRepaymoney = (EditText) findViewById(R.id.loan_repaymoney);
        loanRepayDay = (TextView) findViewById(R.id.loan_repayDay);
        loanCompanyName = (EditText) findViewById(R.id.loan_companyName);
        loanTotalIssue = (EditText) findViewById(R.id.loan_totalIssue);
        loanCurrentIssue = (EditText) findViewById(R.id.loan_currentIssue);
        llDay = (LinearLayout) findViewById(R.id.ll_day);
        llMonth = (LinearLayout) findViewById(R.id.ll_month);
        // The submit button is bound to R.id.search.
        btnCommit = (Button) findViewById(R.id.search);
        llCommomOrgn = (LinearLayout) findViewById(R.id.ll_commom_orgn);
        llOtherOrgn = (LinearLayout) findViewById(R.id.ll_other_orgn);
        etLoanName = (EditText) findViewById(R.id.et_loan_name);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(chooseDialog!=null){
            chooseDialog.dismiss();
        }
        repayPosition = position+"";
        switch (position){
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
        // The selected index is read through getCurrentYearItem. Index 4 shows the fifth of each
        // month and is later sent as "5".
        int position = dayWheelDialog.getCurrentYearItem();
        this.dayPosition = position;
        loanRepayDay.setText("每月"+(position+1)+"日");
    }

    @Override
    public void onCancleClick() {

    }

}
