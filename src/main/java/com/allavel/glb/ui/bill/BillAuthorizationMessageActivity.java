/*
 * Lets the user authorize a bill institution with an account and an SMS verification code.
 * setUpDatas reads the BillProduct from the BILLPRODUCT extra. The login click sends the account
 * and code through the same HttpRequestUtils.loadBillLoginData call used for password login, with
 * the code in the password slot. The reply comes back to handleUiMessage, which only shows toasts
 * and leaves the screen open.
 */
package com.allavel.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.widght.GetMessageButton;

import java.util.HashMap;

public class BillAuthorizationMessageActivity extends BaseTitleActivity {

    public final int MSG_UI_LOAD_SUCCESS = 1;//请求成功
    public final int MSG_UI_LOAD_FAILE = 2;//请求失败

    // content view
    private LinearLayout parentLayout;
    private LinearLayout loginLoginlayout;
    private EditText loginName;
    private TextView realnameName;
    private EditText messageCode;
    private Button login;
    private LinearLayout identifyLinear;
    private EditText imageInput;
    private ImageView imageCode;
    private GetMessageButton loginGetMessage;


    /**
     * Read in setUpDatas; it is null when the BILLPRODUCT extra is absent, and the login click
     * then reports that with a toast instead of sending a request.
     */
    private BillProduct billProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_souquan_message);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every message dismisses the loading dialog that the login click showed before sending
        // the request.
        hideLoadingDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
                        // Only a result that isSuccess accepts produces a toast. Other results
                        // show nothing here, and the activity is neither finished nor given a
                        // result code.
                        boolean isSuccuss = isSuccess(result);
                        if (isSuccuss) {
                            showToastShort("授权成功");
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
                String userNameString = loginName.getText().toString();
                // The SMS code is sent as the password argument. Checks run account, code, then
                // institution, and the request goes out only when all three pass; the trailing 0
                // matches the arg1 case handled in handleUiMessage.
                String passWordString = messageCode.getText().toString();
                if (TextUtils.isEmpty(userNameString)) {
                    showToastShort("账号不能为空");
                } else if (TextUtils.isEmpty(passWordString)) {
                    showToastShort("短信验证码不能为空");
                } else if (billProduct == null) {
                    showToastShort("账单机构不能为空");
                } else {
                    showLoadingDialog();
                    HttpRequestUtils.loadBillLoginData(billProduct.getOrgid(), userNameString, passWordString, context, mUiHandler, tag, 0);
                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        parentLayout = findViewById(R.id.parent_layout);
        loginLoginlayout = findViewById(R.id.login_loginlayout);
        loginName = findViewById(R.id.login_name);
        realnameName = findViewById(R.id.realname_name);
        messageCode = findViewById(R.id.message_code);
        loginGetMessage = findViewById(R.id.login_getMessage);
        identifyLinear = findViewById(R.id.identify_linear);
        imageInput = findViewById(R.id.image_input);
        imageCode = findViewById(R.id.image_code);
        login = findViewById(R.id.login);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("授权");
        Bundle bundle = getIntent().getExtras();
        // Unlike an absent key, which leaves billProduct null, a key present with a null value
        // throws at start.
        if (bundle != null && bundle.containsKey("BILLPRODUCT")) {
            billProduct = (BillProduct) bundle.getSerializable("BILLPRODUCT");
            if (billProduct == null)
                throw new IllegalArgumentException("账单机构不能为空");
        }
    }
}
