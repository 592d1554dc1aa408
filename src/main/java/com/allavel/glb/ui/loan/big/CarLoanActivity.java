/*
 * Collects a borrower's credit card, property, car, loan-record and credit-situation answers, then
 * submits them as part of a loan application. Each choice field opens one shared ChooseDialog
 * filled from a string array, and clickPosition tells onItemClick which field the pick belongs to.
 * Picks store an index and show the option text, and they also show or hide the car rows and the
 * card-number row. On start, setUpBaseWidght prefills the form from person JSON saved in
 * UserInfoPref. The Next button checks the visible fields, and sendLoanApplication writes the
 * indices into the Apply and posts it; replies come back through handleUiMessage.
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
 * 信用卡、房产、车产及信用情况填写页
 */
public class CarLoanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener , View.OnClickListener {
    /**
     * Choice fields are TextViews, not spinners: their text is the chosen option, and the submit
     * check treats empty text as "not answered".
     */
    private TextView loanHasXinyogka;
    private TextView loanHouseType;
    private TextView loanCar;
    private LinearLayout carLinear1;
    private TextView linear1Text;
    private TextView loanCarNo;
    private LinearLayout carLinear2;
    private TextView linear2Text;
    private EditText loanCarMoney;
    private LinearLayout carLinear3;
    private TextView loanCarUser;
    private LinearLayout carLinear4;
    private TextView loanCarTime;
    private TextView loanHasLoanRecord;
    private TextView loanXingyong;
    private Button loanNext;
    private LinearLayout creditLinear;
    private EditText creditNo;

    /**
     * Option lists loaded in setUpDatas; xinyongka and daikuanRecord both come from the same
     * yes/no array.
     */
    private String[] xinyongka;
    private String[] house;
    private String[] carNo;
    private String[] carUser;
    private String[] carTime;
    private String[] car;
    private String[] daikuanRecord;
    private String[] xinyongjilu;

    /**
     * Indices into the arrays above, -1 until a pick or prefill sets them; sendLoanApplication
     * sends them as decimal strings, so index 2 becomes "2".
     */
    private int xinyongkaPosition = -1;
    private int housePosition = -1;
    private int carNoPosition = -1;
    private int carUsePosition = -1;
    private int carTimePosition = -1;
    private int carPosition = -1;
    private int daikuanPosition = -1;
    private int xinyongjiluPosition = -1;

    /**
     * Replaced by a new adapter each time a field opens the dialog.
     */
    private ArrayAdapter adapter;
    /**
     * Created on first use and shared by all eight choice fields.
     */
    private ChooseDialog chooseDialog;
    /**
     * Field selector from 1 to 8, set by each field's listener before the dialog shows and read by
     * onItemClick to route the pick.
     */
    private int clickPosition;
    /**
     * Notice shown when the apply reply code is "0002"; its button calls onClick on this activity.
     */
    private PhoneNoticeDialog dialog;

    /**
     * Used both as message codes and as request codes: 1 tags the apply request, 2 tags the
     * person-data reload.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Application object from the intent; sendLoanApplication fills its borrower and posts it.
     */
    private Apply apply;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_loan);
        // Views must be bound before data setup and prefill; setUpBaseWidght runs last because it
        // needs both the views and the option arrays.
        setUpViews();
        setUpDatas();
        setListenner();
        setUpBaseWidght();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Hides the loading dialog on every message, including the person-data reply, which never
        // showed one.
        hideLoadingDialog();
        switch (msg.what){
            case MSG_UI_LOAD_SUCCESS:
                // arg1 is treated as the request code: case 1 handles the apply reply (sent with
                // 1), case 2 the person-data reload (sent with 2).
                switch (msg.arg1){
                    case MSG_UI_LOAD_SUCCESS:
                        BaseResult<HashMap<String, String>> results = (BaseResult) msg.obj;
                        boolean isSuccess = isSuccess(results);
                        if (isSuccess) {
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);
                        } else if ("0002".equals(results.getResponseCode())) {
                            dialog=new PhoneNoticeDialog(context);
                            dialog.show();
                            dialog.setCancelable(false);
                            dialog.setNotiText("您所填写的信息不适合当前产品，建议使用小额贷款");
                            dialog.setOnClick(this);
                        } else {
                            // Guards the code lookup, since an unsuccessful result may be null or
                            // carry no code.
                            if (results != null && results.getResponseCode() != null) {
                                // Code "0004" first requests fresh person data, whose reply lands
                                // in case 2 below, and then opens the jump page only when the
                                // result map holds a non-null "url".
                                if (results.getResponseCode().equals("0004")) {
                                    //小额贷款跳转
                                    HttpRequestUtils.loadPersonData(context, mUiHandler, tag, MSG_UI_LOAD_FAILE);
                                    HashMap<String, String> map = results.getResult();
                                    if (map!=null&&map.containsKey("url")&&map.get("url")!=null) {
                                        Bundle bundle = new Bundle();
                                        Product product = new Product();
                                        // The Product's company field carries the returned url,
                                        // and its name carries the returned name.
                                        product.setCompany(map.get("url"));
                                        product.setName(map.get("name"));
                                        bundle.putParcelable("product",product);
                                        startActivity(LittleLoanJumpActivity.class,bundle);
                                    }
                                }
                            }
                        }
                        break;
                    case MSG_UI_LOAD_FAILE:
                        // Person-data reply: on success the borrower is stored as JSON, which
                        // setUpBaseWidght reads the next time this screen opens.
                        BaseResult<UserBorrower> results1 = (BaseResult) msg.obj;
                        boolean isSuccess2 = isSuccess(results1);
                        if(isSuccess2){
                            if (results1.getResult() !=null){
                                UserBorrower userBorrower = results1.getResult();
                                if(userBorrower != null){
                                    UserInfoPref.getInstance().putPersonMessage(GsonUtils.getInstance().getGson().toJson(userBorrower));
                                }
                            }
                        }
                        break;
                }

                break;
            // A what of 2 is handled as a failed load with a short toast, whatever arg1 holds.
            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        xinyongka = getResources().getStringArray(R.array.base_spinner_boolean);
        carNo = getResources().getStringArray(R.array.car_no);
        carUser = getResources().getStringArray(R.array.car_use);
        carTime = getResources().getStringArray(R.array.car_time);
        car = getResources().getStringArray(R.array.car);
        house = getResources().getStringArray(R.array.house);
        daikuanRecord = getResources().getStringArray(R.array.base_spinner_boolean);
        xinyongjilu = getResources().getStringArray(R.array.xingyong);
        // The exception fires only when extras exist without "apply"; with no extras at all, apply
        // stays null.
        Bundle extras = getIntent().getExtras();
        if(extras!= null){
            apply = (Apply) extras.getSerializable("apply");
            if(apply == null){
                throw new IllegalArgumentException("apply 不能为空");
            }
        }
        // A product_id of "0" or "1" picks the title, an empty or missing id falls back to the
        // big-loan title, and any other value leaves the title as it is.
        String product_id = (String) CreditApplication.getInstance().getValue("product_id");
        if(!TextUtils.isEmpty(product_id)){
            switch(product_id){
                case "0":
                    mTitle.setText("极速贷款");
                    break;
                case "1":
                    mTitle.setText("大额贷款");
                    break;
            }
        }else {
            mTitle.setText("大额贷款");
        }
    }

    @Override
    protected void setListenner() {
        loanNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All values are trimmed, so a field holding only spaces counts as empty.
                String Xinyogka=loanHasXinyogka.getText().toString().trim();
                String houseType=loanHouseType.getText().toString().trim();
                String car=loanCar.getText().toString().trim();
                String no=loanCarNo.getText().toString().trim();
                String money=loanCarMoney.getText().toString().trim();
                String user=loanCarUser.getText().toString().trim();
                String time=loanCarTime.getText().toString().trim();
                String loanRecord=loanHasLoanRecord.getText().toString().trim();
                String xingyong=loanXingyong.getText().toString().trim();
                String creditCardNo=creditNo.getText().toString().trim();
                if(TextUtils.isEmpty(Xinyogka)){
                    showToastShort("信用卡选项不能为空");
                } else if (creditLinear.getVisibility()==View.VISIBLE&&(!TextUtils.isEmpty(creditCardNo)&&(creditCardNo.length()<16||creditCardNo.length()>20))){
                    showToastLong("信用卡号长度应在16-20位之间");
                }  else if(TextUtils.isEmpty(houseType)){
                    showToastShort("名下房产选项不能为空");
                } else if(TextUtils.isEmpty(car)){
                    showToastShort("车产选项不能为空");
                }else {
                    // Car checks follow what is on screen. If the plate row is visible (all four
                    // rows are shown together), then plate, value, use and age are required. If
                    // only the value row is visible, then only the value is required. If no row is
                    // visible, nothing is checked.
                    if(carLinear1.getVisibility()==View.VISIBLE){
                        if(TextUtils.isEmpty(no)){
                            showToastShort("车辆牌照选项不能为空");
                            // Each return leaves the listener at once, so only the first missing
                            // car field gets a toast.
                            return;
                        }
                        if(TextUtils.isEmpty(money)){
                            showToastShort("车辆估值选项不能为空");
                            return;
                        }
                        if(TextUtils.isEmpty(user)){
                            showToastShort("车辆用途选项不能为空");
                            return;
                        }
                        if(TextUtils.isEmpty(time)){
                            showToastShort("车龄时间选项不能为空");
                            return;
                        }
                    }else if(carLinear1.getVisibility()==View.GONE&&carLinear2.getVisibility()==View.VISIBLE){
                        if(TextUtils.isEmpty(money)){
                            showToastShort("车辆估值选项不能为空");
                            return;
                        }
                    }
                    if(TextUtils.isEmpty(loanRecord)){
                        showToastShort("是否有成功贷款记录不能为空");
                    } else if(TextUtils.isEmpty(xingyong)){
                        showToastShort("信用情况不能为空");
                    } else {
                        // Records the click with the page title and button name joined by "_", or
                        // an empty label when pageUrl is null.
                        loadStatic(ClickBtNameAndvalue.product_car_submit_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_car_submit_bt.getName());
                        sendLoanApplication(money,creditCardNo);
                    }
                }
            }
        });
        // Every choice field follows the same steps: create the shared dialog if needed, set
        // clickPosition, show it, then give it a new adapter over that field's array and this
        // activity as item listener.
        loanHasXinyogka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chooseDialog==null){
                    chooseDialog=new ChooseDialog(context);
                }
                // Code 1 routes the pick to the credit-card field.
                clickPosition=1;
                chooseDialog.show();
                adapter=new ArrayAdapter(context,R.layout.simple_spinner_item,xinyongka);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanHouseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chooseDialog==null){
                    chooseDialog=new ChooseDialog(context);
                }
                // Code 2 routes the pick to the property field.
                clickPosition=2;
                chooseDialog.show();
                adapter=new ArrayAdapter(context,R.layout.simple_spinner_item,house);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanCarNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 3 routes the pick to the plate field.
                clickPosition=3;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, carNo);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanCarUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 4 routes the pick to the car-use field.
                clickPosition=4;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, carUser);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanCarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 5 routes the pick to the car-age field.
                clickPosition=5;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, carTime);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 6 routes the pick to the car field, which also drives the visibility of the
                // car rows.
                clickPosition=6;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, car);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanHasLoanRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 7 routes the pick to the loan-record field.
                clickPosition=7;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, daikuanRecord);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
        loanXingyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                // Code 8 routes the pick to the credit-situation field.
                clickPosition=8;
                chooseDialog.show();
                adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, xinyongjilu);
                chooseDialog.setChooseAdapter(adapter);
                chooseDialog.setOnItemClick(CarLoanActivity.this);
            }
        });
    }

    @Override
    protected void setUpViews() {
        // The base class binds its own views first; setUpDatas later writes to mTitle.
        super.setUpViews();
        loanHasXinyogka=(TextView)findViewById(R.id.loan_hasXinyogka);
        loanHouseType=(TextView)findViewById(R.id.loan_house_type);
        loanCar=(TextView)findViewById(R.id.loan_car);
        carLinear1 =(LinearLayout) findViewById(R.id.car_linear1);
        linear1Text=(TextView)findViewById(R.id.linear1_text);
        loanCarNo =(TextView)findViewById(R.id.loan_carNo);
        carLinear2= (LinearLayout)findViewById(R.id.car_linear2);
        linear2Text=(TextView)findViewById(R.id.linear2_text);
        loanCarMoney= (EditText)findViewById(R.id.loan_carMoney);
        carLinear3=(LinearLayout) findViewById(R.id.car_linear3);
        loanCarUser=(TextView)findViewById(R.id.loan_carUser);
        carLinear4= (LinearLayout)findViewById(R.id.car_linear4);
        loanCarTime=(TextView)findViewById(R.id.loan_carTime);
        loanHasLoanRecord=(TextView)findViewById(R.id.loan_hasLoanRecord);
        loanXingyong=(TextView)findViewById(R.id.loan_xingyong);
        loanNext=(Button)findViewById(R.id.loan_next);
        creditLinear=(LinearLayout)findViewById(R.id.creditCard_linear);
        creditNo=(EditText)findViewById(R.id.loan_creditCardNo);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The dialog is dismissed before the routing, so it closes even when clickPosition matches
        // no case.
        chooseDialog.dismiss();
        switch (clickPosition){
            case 1:
                xinyongkaPosition=i;
                loanHasXinyogka.setText(xinyongka[i]);
                // Only index 1 shows the card-number row; a hidden row keeps its text, but
                // sendLoanApplication sends the number only while the row is visible.
                if(i==1){
                    creditLinear.setVisibility(View.VISIBLE);
                }else{
                    creditLinear.setVisibility(View.GONE);
                }
                break;
                case 2:
                housePosition=i;
                loanHouseType.setText(house[i]);
                break;
            case 3:
                carNoPosition=i;
                loanCarNo.setText(carNo[i]);
                break;
            case 4:
                carUsePosition=i;
                loanCarUser.setText(carUser[i]);
                break;
            case 5:
                carTimePosition=i;
                loanCarTime.setText(carTime[i]);
                break;
            case 6:
                carPosition=i;
                loanCar.setText(car[i]);
                // Index 1 shows all four car rows. Index 2 shows only the value row, for example
                // plate, use and age hidden and value kept. Any other index hides all four.
                if(i==1){
                    carLinear1.setVisibility(View.VISIBLE);
                    carLinear2.setVisibility(View.VISIBLE);
                    carLinear3.setVisibility(View.VISIBLE);
                    carLinear4.setVisibility(View.VISIBLE);
                }else if(i==2){
                    carLinear1.setVisibility(View.GONE);
                    carLinear2.setVisibility(View.VISIBLE);
                    carLinear3.setVisibility(View.GONE);
                    carLinear4.setVisibility(View.GONE);
                }else{
                    carLinear1.setVisibility(View.GONE);
                    carLinear2.setVisibility(View.GONE);
                    carLinear3.setVisibility(View.GONE);
                    carLinear4.setVisibility(View.GONE);
                }
                break;
            case 7:
                daikuanPosition=i;
                loanHasLoanRecord.setText(daikuanRecord[i]);
                break;
            case 8:
                xinyongjiluPosition=i;
                loanXingyong.setText(xinyongjilu[i]);
                break;
        }
    }

    private void setUpBaseWidght() {
        // Prefill runs only when saved person JSON exists; otherwise every field starts empty with
        // its index at -1.
        String personMessage = UserInfoPref.getInstance().getPersonMessage();
        if(!TextUtils.isEmpty(personMessage)){
            UserBorrower userBorrower = GsonUtils.getInstance().getGson().fromJson(personMessage, UserBorrower.class);
            loanHasXinyogka.setText(userBorrower.getHavacreditcard());
            // Fields show the stored text, and each index is recovered by looking that text up in
            // the matching option array.
            xinyongkaPosition=FileUtil.getSpinnerPosition(xinyongka,userBorrower.getHavacreditcard());
            // Mirrors onItemClick: the card-number row and the saved number appear only when the
            // stored answer sits at index 1.
            if(xinyongkaPosition==1){
                creditLinear.setVisibility(View.VISIBLE);
                creditNo.setText(userBorrower.getCardno());
                // Puts the cursor after the prefilled number.
                creditNo.setSelection(creditNo.getText().toString().length());
            }
            loanHouseType.setText(userBorrower.getHavahouse());
            housePosition=FileUtil.getSpinnerPosition(house,userBorrower.getHavahouse());
            loanCarNo.setText(userBorrower.getVehicleaddress());
            carNoPosition=FileUtil.getSpinnerPosition(carNo,userBorrower.getVehicleaddress());
            carUsePosition=FileUtil.getSpinnerPosition(carUser,userBorrower.getCaruse());
            carTimePosition=FileUtil.getSpinnerPosition(carTime,userBorrower.getCarage());
            carPosition=FileUtil.getSpinnerPosition(car,userBorrower.getHavacar());
            daikuanPosition=FileUtil.getSpinnerPosition(daikuanRecord,userBorrower.getSuccessloan());
            xinyongjiluPosition=FileUtil.getSpinnerPosition(xinyongjilu,userBorrower.getCreditsituation());
            loanCarMoney.setText(userBorrower.getCarvalue());
            loanCarUser.setText(userBorrower.getCaruse());
            loanCarTime.setText(userBorrower.getCarage());
            loanCar.setText(userBorrower.getHavacar());
            // Visibility here is picked by comparing the stored text with two literals, which take
            // the place of indices 1 and 2 in onItemClick; text matching neither hides all rows,
            // and empty text leaves the layout's defaults.
            if(!TextUtils.isEmpty(userBorrower.getHavacar())){
                if(userBorrower.getHavacar().trim().equals("名下有车")){
                    carLinear1.setVisibility(View.VISIBLE);
                    carLinear2.setVisibility(View.VISIBLE);
                    carLinear3.setVisibility(View.VISIBLE);
                    carLinear4.setVisibility(View.VISIBLE);
                } else if (userBorrower.getHavacar().trim().equals("有车但车已被抵押")){
                    carLinear1.setVisibility(View.GONE);
                    carLinear2.setVisibility(View.VISIBLE);
                    carLinear3.setVisibility(View.GONE);
                    carLinear4.setVisibility(View.GONE);
                }else {
                    carLinear1.setVisibility(View.GONE);
                    carLinear2.setVisibility(View.GONE);
                    carLinear3.setVisibility(View.GONE);
                    carLinear4.setVisibility(View.GONE);
                }
            }
            loanHasLoanRecord.setText(userBorrower.getSuccessloan());
            loanXingyong.setText(userBorrower.getCreditsituation());
        }
    }

    @Override
    public void onClick(View view) {
        // The only listener passed as this for clicks is the "0002" notice, so this closes it and
        // moves to LittleLoanActivity.
        if(dialog!=null){
            dialog.dismiss();
        }
        startActivitywithnoBundle(LittleLoanActivity.class);
    }

    /**
     * 提交贷款申请
     */
    private void sendLoanApplication(String money,String creditCardNo) {
        // Changes the borrower held inside apply in place; yes/no and choice answers go out as
        // index strings, not as option text.
        UserBorrower userBorrower = apply.getUserBorrower();
        userBorrower.setHavacreditcard(xinyongkaPosition+"");
        userBorrower.setHavahouse(housePosition+"");
        userBorrower.setHavacar(carPosition+"");
        // Car and card fields are written only while their rows are visible, so hidden ones keep
        // whatever values the borrower already had.
        if(carLinear1.getVisibility()==View.VISIBLE){
            userBorrower.setVehicleaddress(carNoPosition+"");
        }
        if(carLinear2.getVisibility()==View.VISIBLE){
            userBorrower.setCarvalue(money);
        }
        if(carLinear3.getVisibility()==View.VISIBLE){
            userBorrower.setCaruse("" + carUsePosition);
        }
        if(carLinear4.getVisibility()==View.VISIBLE){
            userBorrower.setCarage(""+carTimePosition);
        }
        if(creditLinear.getVisibility()==View.VISIBLE){
            userBorrower.setCardno(creditCardNo);
        }
        userBorrower.setSuccessloan(""+daikuanPosition);
        userBorrower.setCreditsituation(""+xinyongjiluPosition);
        apply.setUserBorrower(userBorrower);
        String module = "";
        // The module defaults to an empty string when CreditApplication holds no "module" entry.
        if (CreditApplication.getInstance().containsKey("module")) {
            module = (String)CreditApplication.getInstance().getValue("module");
        }
        // Set only when the application has a loan form.
        if(apply.getLoanForm() !=null){
            apply.getLoanForm().setModule(module);
        }
        // The dialog shown here is hidden in handleUiMessage once the reply arrives.
        showLoadingDialog();
        // The reply is handled with arg1 1, the apply branch of handleUiMessage.
        HttpRequestUtils.loadApply2(apply,context,mUiHandler,tag,MSG_UI_LOAD_SUCCESS);
    }
}
