/*
 * Lets the user authorize a bill institution by entering its account and password. onCreate binds
 * the views, reads the BillProduct passed under the BILLPRODUCT extra, then wires the listeners.
 * The login click checks the input and calls HttpRequestUtils.loadBillLoginData with mUiHandler,
 * and the reply is handled in handleUiMessage. A successful reply posts a bill_update event,
 * returns RESULT_OK and finishes the screen. The manual import entry opens BillHandAccountActivity
 * for a result, and onActivityResult passes its RESULT_OK back the same way.
 */
package com.allavel.glb.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.creditcard.CreditGuideActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BillAuthorizationActivity extends BaseTitleActivity {
    public final int MSG_UI_LOAD_SUCCESS = 1;//请求成功
    public final int MSG_UI_LOAD_FAILE = 2;//请求失败
    public static final String EXTRA_TYPE = "extra_type";

    // content view
    private LinearLayout parentLayout;
    private LinearLayout loginLoginlayout;
    private EditText loginName;
    private EditText loginPass;
    private TextView passEye;
    private CheckBox mobileCheck;//同意协议
    private TextView mobileXieyi;//协议
    private TextView hand_bill;//手动导入
    private CheckBox mobileCheck2;//同意协议
    private Button login;
    private ImageView ivHead;


    /**
     * Institution read from the BILLPRODUCT extra in setUpDatas; it stays null when that extra is
     * missing, and then both the login and manual import clicks do nothing.
     */
    private BillProduct billProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_souquan);
        // Views must be bound before setUpDatas, which hides hand_bill and loads the logo into
        // ivHead, and before setListenner attaches click handlers to them.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog shown before the request is dismissed for every message, whether it
        // reports success, failure or anything else.
        hideLoadingDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                // arg1 carries the request code, and 0 is the value passed by the login click to
                // loadBillLoginData.
                switch (msg.arg1) {
                    case 0:
                        BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
                        // A null body ends the message with no toast. On success the bill_update
                        // event is posted for other screens, and RESULT_OK tells the caller that
                        // authorization finished; otherwise the server's description is shown.
                        if (result != null) {
                            boolean isSuccuss = isSuccess(result);
                            if (isSuccuss) {
                                EventBus.getDefault().post("bill_update");
                                showToastShort("授权成功");
                                setResult(RESULT_OK);
                                context.finish();
                            } else {
                                showToastShort(result.getResponseDesc());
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
    protected void setListenner() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billProduct != null) {
                    // The click is logged before any validation, so taps rejected below are still
                    // recorded. The ternary binds last: with pageUrl present and a title of A, the
                    // label is A_ followed by the button name; without pageUrl it is an empty
                    // string.
                    loadStatic(ClickBtNameAndvalue.bill_list_select_submit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                            ClickBtNameAndvalue.bill_list_select_submit_bt.getName(), "", billProduct.getOrgid()
                    );
                    String userNameString = loginName.getText().toString();
                    String passWordString = loginPass.getText().toString();
                    // Checks run in the order agreement, account, password, and only the first
                    // failing one shows a toast; the request is sent only when all of them pass.
                    if (!mobileCheck.isChecked()) {
                        showToastShort("请先同意数据解析协议");
                        return;
                    }
                    if (TextUtils.isEmpty(userNameString)) {
                        showToastShort("账号不能为空");
                    } else if (TextUtils.isEmpty(passWordString)) {
                        showToastShort("密码不能为空");
                    } else {
                        showLoadingDialog();
                        HttpRequestUtils.loadBillLoginData(billProduct.getOrgid(), userNameString, passWordString, context, mUiHandler, tag, 0);
                    }
                }
            }
        });
        passEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the input type resets the cursor, so each branch moves it back to the
                // end of the typed password.
                passEye.setSelected(!passEye.isSelected());
                if (passEye.isSelected()) {
                    loginPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    loginPass.setSelection(loginPass.length());
                } else {
                    loginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginPass.setSelection(loginPass.length());
                }
            }
        });
        mobileXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("category", "花了么数据解析协议");
                bundle.putString("url", "http://api.example/iotglb-openapi/html/xieyi/shouquanxieyi.html");
                startActivity(CreditGuideActivity.class, bundle);
            }
        });
        hand_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billProduct == null) {
                    return;
                }
                loadStatic(ClickBtNameAndvalue.bill_list_manual_import_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                        ClickBtNameAndvalue.bill_list_manual_import_bt.getName(), "", billProduct.getOrgid());
                Bundle bundle = new Bundle();
                // Request code 0 is the value that onActivityResult matches.
                bundle.putSerializable("BILLPRODUCT", billProduct);
                startActivityNeedResult(BillHandAccountActivity.class, bundle, 0);
            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        parentLayout = findViewById(R.id.parent_layout);
        loginLoginlayout = findViewById(R.id.login_loginlayout);
        loginName = findViewById(R.id.login_name);
        loginPass = findViewById(R.id.login_pass);
        passEye = findViewById(R.id.pass_eye);
        mobileCheck = findViewById(R.id.mobile_check);
        mobileXieyi = findViewById(R.id.mobile_xieyi);
        hand_bill = findViewById(R.id.hand_bill);
        mobileCheck2 = findViewById(R.id.mobile_check2);
        login = findViewById(R.id.login);
        ivHead = findViewById(R.id.iv_head);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("授权");
        Bundle bundle = getIntent().getExtras();
        // When the key exists but holds null, the activity fails at start with an exception
        // instead of running without an institution.
        if (bundle != null && bundle.containsKey("BILLPRODUCT")) {
            billProduct = (BillProduct) bundle.getSerializable("BILLPRODUCT");
            if (billProduct == null)
                throw new IllegalArgumentException("账单机构不能为空");
            mTitle.setText(billProduct.getOrgname() + "授权");
            // An importable value of "10" removes the manual import entry; any other value, null
            // included, keeps it.
            if ("10".equals(billProduct.getImportable()))
                hand_bill.setVisibility(View.GONE);
            GlideImageUtil.loadRoundImageFromIntenet(this, billProduct.getImagepath(), ivHead);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A manual import that ended with RESULT_OK also closes this screen with RESULT_OK, so the
        // caller sees the same outcome as a successful login.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            context.finish();
        }
    }
}
