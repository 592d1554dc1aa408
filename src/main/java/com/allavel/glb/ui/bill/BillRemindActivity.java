/*
 * Shows and changes a bill reminder switch. onCreate binds the views, loads data and attaches the
 * listener in that order, since setUpDatas and setListenner both use the switchButton found in
 * setUpViews. The switch first shows the value stored in UserInfoPref. When a "bill" extra is
 * present, a request goes out, and its reply in handleUiMessage sets the switch from the "isOn"
 * entry and saves it back to UserInfoPref. Toggling the switch records a click event and, when a
 * bill is present, sends the new state through the same request and reply path.
 */
package com.allavel.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.widght.SwitchButton;

import java.util.HashMap;

/**
 * 提醒设置界面
 *
 */
public class BillRemindActivity extends BaseTitleActivity {


    private SwitchButton switchButton;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    private BillListModel.BillBean billBean;
    /**
     * Cleared after the first reply is handled, so the toast with the response description appears
     * only for later replies, such as those that follow a toggle.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_remind);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        // The message object is cast to a result holding a string map; arg1 0 is
                        // the only case handled.
                        BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (result != null) {
                            if (!isFrist){
                                showToastShort(result.getResponseDesc());
                            }
                            isFrist = false;
                            if (isSuccess(result)) {
                                if (result.getResult() != null){
                                    // Only the exact string "true" turns the switch on; a missing
                                    // key, "false" or any other value turns it off. The shown
                                    // state is then saved so the next visit starts from it.
                                    switchButton.setChecked("true".equals(result.getResult().get("isOn")));
                                    UserInfoPref.getInstance().putBillRemind(switchButton.isChecked());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("提醒设置");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bill")) {
            billBean = (BillListModel.BillBean) bundle.getSerializable("bill");

            showLoadingDialog();
            HttpRequestUtils.loadBillRemind("", "",
                    context, mUiHandler, tag, 0);
        }

        // This runs after the request is started but before any reply, so the stored value shows
        // until the reply replaces it.
        switchButton.setChecked(UserInfoPref.getInstance().getBillRemind());
    }

    @Override
    protected void setListenner() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The label joins the page title and the button name with "_", or is empty when
                // pageUrl is null. The checked state is sent as "1" or "0", and the org id is null
                // when there is no bill.
                loadStatic(ClickBtNameAndvalue.billl_remind_swicth.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.billl_remind_swicth.getName(),
                        (isChecked ? 1 : 0) + "", billBean == null ? null : billBean.getOrgid());
                // Without a bill no request is sent, so the new state is neither sent nor saved.
                if (billBean != null) {
                    showLoadingDialog();
                    HttpRequestUtils.loadBillRemind(billBean.getOrgid(),isChecked + "",
                            context, mUiHandler, tag, 0);
                }


            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
    }

}
