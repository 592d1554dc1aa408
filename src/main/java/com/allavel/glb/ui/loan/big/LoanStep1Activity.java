/*
 * First step of a loan application form. onCreate binds the views, prefills them from stored user
 * preferences and shared application values, wires the listeners, then requests the amount and
 * term options (request tag 2). Four picker fields share one ChooseDialog, and clickPosition tells
 * onItemClick which field the chosen row belongs to. Next runs the validation chain and builds an
 * Apply. With a stored token it opens LoanStep2Activity at once; otherwise it logs in (tag 1) and
 * setLoginSuccess opens it. The code button requests an SMS code (tag 0) until its first countdown
 * ends, then voice codes (tag 4). Every reply is routed through handleUiMessage by msg.what and
 * msg.arg1.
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

import cn.jpush.android.api.JPushInterface;

import com.allavel.glb.R;
import com.allavel.glb.adapter.DateAdapter;
import com.allavel.glb.adapter.MoneyAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.DefaultDate;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.Money;
import com.allavel.glb.bean.MoneyResult;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.IDCardUtils;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.GetMessageButton;
import com.allavel.glb.widght.PhoneNoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the single item-click listener for every picker opened in the shared ChooseDialog, so
 * one onItemClick serves all four fields.
 */
public class LoanStep1Activity extends BaseTitleActivity implements AdapterView.OnItemClickListener{

    private EditText loanPhone;
    private EditText loanCode;
    private GetMessageButton loanGetMessage;
    private EditText loanName;
    private EditText loanId;
    private TextView money;
    private TextView loanZhiye;
    private TextView loanUserType;
    private TextView limitTime;
    private Button next;
    private String[] yongtu;
    private String[] zhiye;
    /**
     * Compared against msg.what in handleUiMessage; on this value msg.arg1 carries the request tag
     * passed as the last argument of the HttpRequestUtils call.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Stays -1 until a row is picked in the loan_use dialog; jumpNextStep sends it as a string
     * index, not the row text.
     */
    private int yongtuPosition = -1;
    /**
     * Can be preset from the stored profile in setUpBaseWidght or from the product id in
     * setUpWidght, and is overwritten by any pick; jumpNextStep sends it as both usertype and
     * zhiyePosition.
     */
    private int zhiyePosition = -1;
    private ArrayAdapter adapter;
    private ChooseDialog chooseDialog;
    private int clickPosition = -1;//点击的选择项:1职业 2用途 3期限 4金额
    private String monthMoney;
    private String totalMoney;
    private String totalIntest;
    private Product product;
    private Apply apply;
    private MoneyAdapter moneyAdapter;
    private DateAdapter dateAdapter;
    private ArrayList<Money> moneyData = new ArrayList<>();
    private ArrayList<Money> moneyDataShow = new ArrayList<>();
    private ArrayList<DefaultDate> dateData = new ArrayList<>();
    private ArrayList<DefaultDate> dateDataShow = new ArrayList<>();
    /**
     * Starts at 0 so that, with no pick, jumpNextStep reads the first entry, the same one whose
     * text the amount load writes into the field.
     */
    private int moneyPosition = 0;
    private int datePosition = 0;
    private LinearLayout messageLinear;
    /**
     * Becomes true when the first countdown finishes and is never reset here, so every later tap
     * of the code button takes the voice branch.
     */
    private boolean isVoice = false;
    private PhoneNoticeDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_step1);

        // Views must be bound before setUpDatas writes into them, and listeners are attached last,
        // after the fields hold their prefilled values.
        setUpViews();
        setUpDatas();
        setListenner();

        // The loading dialog opened here is closed at the top of handleUiMessage when the tag 2
        // reply or a failure message arrives.
        showLoadingDialog();
        HttpRequestUtils.loadLoanMoneyAndTimeData("3",context,mUiHandler,tag, 2);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every message, including the SMS code reply, whose request never opened the
        // dialog.
        hideLoadingDialog();
        switch(msg.what){
            case MSG_UI_LOAD_SUCCESS:
                BaseResult<HashMap<String, String>> result;
                switch(msg.arg1){
                    // SMS code reply. On success, a stored mobile that differs from the typed
                    // number opens PhoneNoticeDialog; with no stored mobile, nothing more happens.
                    case 0://验证码
                        result = (BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuccess = isSuccess(result);
                        if(isSuccess){
                            showToastShort("验证码已经发送到"+loanPhone.getText().toString()+",请注意查收!");
                            String mobile = UserInfoPref.getInstance().getMobile();
                            if (!TextUtils.isEmpty(mobile)) {
                                if (!UserInfoPref.getInstance().getMobile().equals(loanPhone.getText().toString())) {
                                    noticeDialog = new PhoneNoticeDialog(context);
                                    noticeDialog.show();
                                }
                            }
                        }else{
                            // On failure the countdown keeps running unless the result map holds
                            // hasuncompletloan. Any value other than the string 0 stops it, and a
                            // null value also stops it, because "0".equals(null) is false.
                            if(result!=null){
                                if(result.getResult() != null && result.getResult().containsKey("hasuncompletloan")){
                                    String hasuncompletloan = result.getResult().get("hasuncompletloan");
                                    if(!"0".equals(hasuncompletloan)){
                                        loanGetMessage.stopCountdown();
                                        showToastLong("您有未完成的贷款，请完成后再申请");
                                    }
                                }
                            }
                        }
                        break;
                    case 1://登录
                        result = (BaseResult<HashMap<String, String>>) msg.obj;
                        // Login reply; the token handling and the move to step 2 happen only
                        // inside setLoginSuccess.
                        boolean loginSuccess = isSuccess(result);
                        if(loginSuccess){
                            setLoginSuccess(result);
                        }
                        break;
                    case 2://获取金额和期限
                        MoneyResult results = (MoneyResult) msg.obj;
                        // Options are applied only when the response code is non-null and equals
                        // the string 0000; any other reply leaves the preset texts and the empty
                        // lists, so the amount and term pickers keep refusing to open.
                        if(results!=null && results.getResponseCode()!=null && results.getResponseCode().equals("0000")){
                            if(results.getResult() != null){
                                /**数据处理*/
                                moneyData = results.getResult().getProductmoney();
                                moneyDataShow = FileUtil.getMoneyList(moneyData, 1);
                                dateData = results.getResult().getProductcreditdate();
                                dateDataShow = FileUtil.getDateList(dateData);
                                if(moneyData!=null && moneyData.size()>0){
                                    // Replaces the loan_money text from setUpWidght with the first
                                    // raw amount plus the 万 suffix.
                                    money.setText(moneyData.get(0).getMoney()+"万");
                                }
                                if(dateData!=null && dateData.size()>0){
                                    // Likewise replaces the loan_limit text with the first raw
                                    // term plus the 个月 suffix.
                                    limitTime.setText(dateData.get(0).getCreditdate()+"个月");
                                }
                            }
                        }
                        break;
                    // Voice code reply (tag 4); its loading dialog was opened in the voice branch
                    // of the code button and is closed above.
                    case 4:
                        BaseResult<HashMap<String, String>> result1 = (BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuccess1 = isSuccess(result1);
                        if(isSuccess1) {
                            showToastShort("系统将拨打您的电话,播报语音验证码");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                // Every failed request lands here, including the amount and term load, and each
                // one stops the code countdown.
                loanGetMessage.stopCountdown();
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        // Both arrays must be loaded before setUpBaseWidght, because it looks the stored type up
        // in zhiye.
        yongtu = getResources().getStringArray(R.array.loan_use);
        zhiye = getResources().getStringArray(R.array.job_type);
        // Order matters: stored profile values are written first, then setUpWidght overwrites the
        // phone, title and zhiye text with product presets and the stored mobile.
        setUpBaseWidght();
        setUpWidght();
        // With a token the code row is hidden. The Next check skips the empty-code test, and
        // jumpNextStep goes straight to step 2 without logging in.
        if(!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())){
            messageLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListenner() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Anchored pattern of CJK ideographs U+4E00 to U+9FA5 plus a dot, so find()
                // succeeds only when the whole name is made of those characters: 张三 passes, while
                // Tom or 张3 fails.
                Pattern p = Pattern.compile("^[\u4e00-\u9fa5.]*$");//汉字

                String phoneString = loanPhone.getText().toString().trim();
                String codeString = loanCode.getText().toString().trim();
                String nameString = loanName.getText().toString().trim();
                String idString = loanId.getText().toString().trim();
                String zhiyeString = loanZhiye.getText().toString().trim();
                String useString = loanUserType.getText().toString().trim();
                String moneyString = money.getText().toString().trim();
                Matcher matcher = p.matcher(nameString);
                // Checks run in this order and the first failure shows one toast and stops. Only
                // when all pass is the form submitted. The under-18 test comes before the general
                // 18 to 65 range test so it can show its own message.
                if(TextUtils.isEmpty(phoneString)){
                    showToastShort("电话不能为空");
                }else if(phoneString.length() != 11){
                    showToastShort("电话号码应为11位");
                } else
                if(messageLinear.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeString)){
                    showToastShort("验证码不能为空");
                }else if(TextUtils.isEmpty(nameString)){
                    showToastShort("姓名不能为空");
                }else if(nameString.length() <2){
                    showToastShort("姓名长度不能小于2");
                }else if(!matcher.find()){
                    showToastShort("请输入正确的中文姓名");
                }else if(TextUtils.isEmpty(idString)){
                    showToastShort("身份证不能为空");
                }else if(idString.length() != 18){
                    showToastShort("身份证长度为18");
                }else if(!IDCardUtils.isIDCard(idString)){
                    showToastShort("身份证无效,不是合法的身份证号码");
                }else if(TextUtils.isEmpty(zhiyeString)){
                    showToastShort("职业不能为空");
                } else if(TextUtils.isEmpty(useString)){
                    showToastShort("贷款用途不能为空");
                }else if(TextUtils.isEmpty(moneyString)){
                    showToastShort("贷款金额不能为空");
                }else if(FileUtil.getAgeByIdCard(idString) < 18){
                    showToastShort("您年龄小于18岁，请移步小额贷款申请");
                }else if(!FileUtil.adustByIdCard(idString)){
                    showToastShort("身份证年龄应在18-65岁之间");
                }else{
                    // Records the click with a label of the page title, an underscore and the
                    // button name, or an empty label when pageUrl is null. jumpNextStep then gets
                    // the amount from moneyData at moneyPosition, or "2" when no amounts were
                    // loaded.
                    loadStatic(ClickBtNameAndvalue.product_next_bt.getCode(),  pageUrl == null? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_next_bt.getName());
                    /**跳转到下一个界面*/
                    jumpNextStep(phoneString,codeString,nameString,idString, moneyData==null || moneyData.size()<1? "2" : ""+moneyData.get(moneyPosition).getMoney());
                }
            }
        });

        //身份证  验证年龄不能在18-65
        loanId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only warns when the ID field loses focus; it never blocks input, and Next
                // repeats the checks.
                if(!hasFocus){
                    //失去焦点的时候，验证年龄
                    String idString = loanId.getText().toString().trim();
                    if(idString.length() != 18){
                        showToastShort("身份证为18位");
                    }else if(!FileUtil.adustByIdCard(idString)){
                        showToastShort("身份证年龄应在18-65岁之间");
                    }
                }
            }
        });
        loanGetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneString = loanPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneString)){
                    showToastShort("手机号不能为空");
                }else if(phoneString.length() != 11){
                    showToastShort("手机号应为11位");
                }else if(!isVoice) {
                    loanGetMessage.startCountdown();
                    loadStatic(ClickBtNameAndvalue.product_get_message_bt.getCode(),  pageUrl == null? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_get_message_bt.getName());
                    // product comes from the shared application value product in setUpWidght and
                    // must be set before this screen is opened.
                    HttpRequestUtils.loadGetMessage(phoneString,"3",product.getId(),context,mUiHandler,tag, 0);
                }else {
                    showLoadingDialog();
                    loanGetMessage.startCountdown();
                    HttpRequestUtils.loadVoiceSend(phoneString,"3",context,mUiHandler,tag, 4);
                }
            }
        });
        loanZhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused by all four pickers. Each opening sets
                // clickPosition and a new adapter, so the current field owns the dialog.
                if(chooseDialog == null){
                    chooseDialog = new ChooseDialog(context);
                }
                clickPosition = 1;
                chooseDialog.show();
                adapter = new ArrayAdapter(context,R.layout.simple_spinner_item, zhiye);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(LoanStep1Activity.this);
                // Lists shorter than 5 entries get wrap height; the other pickers switch to max
                // height only above 5 entries.
                if(zhiye.length < 5){
                    chooseDialog.setWrapHeight();
                }
            }
        });
        loanUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chooseDialog == null){
                    chooseDialog = new ChooseDialog(context);
                }
                clickPosition = 2;
                chooseDialog.show();
                adapter = new ArrayAdapter(context,R.layout.simple_spinner_item, yongtu);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(LoanStep1Activity.this);
                if(yongtu.length > 5){
                    chooseDialog.setMaxHeight();
                }
            }
        });
        limitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term picker opens only after the tag 2 reply has filled dateDataShow; before
                // that, or after a failed load, it just shows the failure toast.
                if(dateDataShow==null || dateDataShow.size()==0) {
                    showToastShort("加载失败");
                    return;
                }
                clickPosition=3;
                if(chooseDialog==null){
                    chooseDialog=new ChooseDialog(context);
                }
                //设置适配器
                chooseDialog.show();
                chooseDialog.show();
                // A fresh DateAdapter is built on each opening over the current display list.
                dateAdapter = new DateAdapter(dateDataShow,context,R.layout.simple_spinner_item);
                if(dateDataShow!=null && dateDataShow.size()>5) {
                    chooseDialog.setMaxHeight();
                }
                chooseDialog.setChooseAdapter(dateAdapter);
                chooseDialog.setOnItemClick(LoanStep1Activity.this);

            }
        });

        //贷款金额
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the term picker: the amount list must have been loaded by the tag
                // 2 request.
                if((moneyDataShow==null || moneyDataShow.size()==0)) {
                    showToastShort("加载失败");
                    return;
                }
                clickPosition=4;
                //设置适配器
                if(chooseDialog==null){
                    chooseDialog=new ChooseDialog(context);
                }
                chooseDialog.show();
                moneyAdapter = new MoneyAdapter(moneyDataShow,context,R.layout.simple_spinner_item);
                if(moneyDataShow!=null && moneyDataShow.size()>5) {
                    chooseDialog.setMaxHeight();
                }
                chooseDialog.setChooseAdapter(moneyAdapter);
                chooseDialog.setOnItemClick(LoanStep1Activity.this);

            }
        });
        loanGetMessage.setOnCountDownFinishListener(new GetMessageButton.onCountDownFinishListener() {
            @Override
            public void onCountFinish() {
                // Permanently switches the code button to voice mode and relabels it.
                isVoice = true;
                loanGetMessage.setText("语音验证码");
            }
        });
    }

    /**跳转到下一个界面  phoneString,codeString,nameString,idString*/
    private void jumpNextStep(String phoneString,String codeString,String nameString,
                              String idString,String moneyString) {
        //创建实体类
        UserBorrower userBorrower = new UserBorrower();
        // Builds the Apply object from the validated text and the stored picker indexes, then
        // either opens step 2 or logs in first. apply is kept in a field so setLoginSuccess can
        // forward it after the login reply.
        userBorrower.setName(nameString);
        userBorrower.setMobile(phoneString);
        userBorrower.setIdcard(idString);
        userBorrower.setUsertype(""+zhiyePosition);//职业类型要用到下标(用途也一样)
        userBorrower.setZhiyePosition(""+zhiyePosition);
        LoanForm loanForm = new LoanForm();
        // Sent as the picked row index of loan_use, not its text.
        loanForm.setLoanpurpose(""+yongtuPosition);
        loanForm.setLoanamount(moneyString);
        loanForm.setLoanlong(dateData==null || dateData.size()<1? "6" : ""+dateData.get(datePosition).getCreditdate());//默认值为6个月
        // Needs the same non-null product as the SMS code request.
        loanForm.setProductId(product.getId());
        apply = new Apply();
        apply.setLoanForm(loanForm);
        apply.setUserBorrower(userBorrower);
        /**友盟事件统计*/
        if(TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())){
            int age = FileUtil.getAgeByIdCard(idString);
            int sex = FileUtil.getSexByIdCard(idString);
            FileUtil.onMobclickAgent(LoanStep1Activity.this,age,sex);
        }
        //是否登录
        if(!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())){
            Bundle bundle = new Bundle();
            bundle.putSerializable("apply",apply);
            startActivity(LoanStep2Activity.class,bundle);
        }else{
            showLoadingDialog();
            //去登录
            HttpRequestUtils.loadLogin(phoneString,codeString,context,mUiHandler,tag, 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The dialog is dismissed first; clickPosition, set when the dialog was opened, picks
        // which field and index receive the chosen row.
        chooseDialog.dismiss();
        switch (clickPosition){
            case 1:
                loanZhiye.setText(zhiye[position]);
                zhiyePosition = position;
                break;
            case 2:
                loanUserType.setText(yongtu[position]);
                yongtuPosition = position;
                break;
            case 3:
                // Text is set only when the position lies within the display list, but the index
                // is stored either way.
                if(dateDataShow!=null && dateDataShow.size()>position) {
                    limitTime.setText(dateDataShow.get(position).getCreditdate());
                }
                datePosition=position;
                break;
            case 4:
                if(moneyDataShow!=null && moneyDataShow.size()>position) {
                    money.setText(moneyDataShow.get(position).getMoney());
                }
                moneyPosition=position;
                break;
        }
    }

    /**设置基本数据*/
    private void setUpWidght() {
        // Initial term text from the shared loan_limit value; it is replaced when the amount and
        // term options arrive.
        limitTime.setText((String) CreditApplication.getInstance().getValue("loan_limit")+"个月");
        product = (Product) CreditApplication.getInstance().getValue("product");
        String productID = (String) CreditApplication.getInstance().getValue("product_id");
        if(TextUtils.isEmpty(productID)){
            if(product != null){
                mTitle.setText(product.getName());
            }
        }else{
            // Product id 0 and 1 preset the title, the zhiye text and its matching index; 3 sets
            // only the title; any other id leaves the title and zhiye untouched.
            switch (productID){
                case "0":
                    mTitle.setText("极速贷款");
                    loanZhiye.setText("上班族");
                    zhiyePosition = 0;
                    break;
                case "1":
                    mTitle.setText("大额贷款");
                    loanZhiye.setText("企业主");
                    zhiyePosition = 2;
                    break;
                case "3":
                    mTitle.setText("车贷房贷");
                    break;
            }
        }
        // Initial amount text from the shared loan_money value; it is replaced by the first loaded
        // amount on a successful tag 2 reply.
        String moneys = (String) CreditApplication.getInstance().getValue("loan_money");
        money.setText(moneys);
        // A stored mobile overrides the profile phone and locks the field, so the SMS code and
        // login always use that number.
        if(!TextUtils.isEmpty(UserInfoPref.getInstance().getMobile())){
            loanPhone.setText(UserInfoPref.getInstance().getMobile());
            loanPhone.setSelection(loanPhone.getText().toString().length());
            loanPhone.requestFocus();
            loanPhone.setEnabled(false);
        }
    }

    /**设置数据*/
    private void setUpBaseWidght() {
        // Restores the last stored profile JSON through Gson. The stored type text is looked up in
        // zhiye, and when it is not found (-1) the text is cleared so the user has to pick again.
        String userMessage = UserInfoPref.getInstance().getPersonMessage();
        if(!TextUtils.isEmpty(userMessage)){
            UserBorrower userBorrower = GsonUtils.getInstance().getGson().fromJson(userMessage, UserBorrower.class);
            loanPhone.setText(userBorrower.getMobile());
            if(!TextUtils.isEmpty(loanPhone.getText().toString())){
                loanPhone.setSelection(loanPhone.getText().toString().length());
            }
            loanName.setText(userBorrower.getName());
            loanId.setText(userBorrower.getIdcard());
            loanZhiye.setText(userBorrower.getUsertype());
            zhiyePosition = FileUtil.getSpinnerPosition(zhiye,userBorrower.getUsertype());
            if(zhiyePosition == -1){
                loanZhiye.setText("");
            }
        }
    }

    @Override
    protected void setUpViews() {
        // Runs the base setup first, which supplies title views such as mTitle used in
        // setUpWidght.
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
    /**保存用户数据*/
    private void setLoginSuccess(BaseResult<HashMap<String, String>> result) {
        // Acts only when the reply map contains a token. It stores the token, mobile and ID, marks
        // mine_need_update in the shared values, signs in the analytics profile and sets the push
        // alias to the phone number. Without a token nothing further happens and the user stays on
        // this screen.
        if(result.getResult().containsKey("token")){
            String token = result.getResult().get("token");
            UserInfoPref.getInstance().putUserToken(token)
                    .putMobile(loanPhone.getText().toString())
                    .putIdCard(loanId.getText().toString());
            MobclickAgent.onProfileSignIn(loanPhone.getText().toString());
            CreditApplication.getInstance().putValue("mine_need_update", true);
            Set<String> tagSet = new LinkedHashSet<>();
            tagSet.add(loanPhone.getText().toString());
            tagSet.add(token);
            JPushInterface.setAliasAndTags(getApplicationContext(), loanPhone.getText().toString(), null, mTagsCallback);
            Bundle bundle = new Bundle();
            bundle.putSerializable("apply",apply);
            // Forwards the Apply built in jumpNextStep before the login request.
            startActivity(LoanStep2Activity.class,bundle);
        }
    }
}
