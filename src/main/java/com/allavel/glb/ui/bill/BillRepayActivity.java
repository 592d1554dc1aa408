/*
 * Shows the repayment records of one institution in a list. setUpDatas reads a BillDetail from the
 * "BILLPRODUCT" extra and requests its records by org id. handleUiMessage receives the reply and,
 * on success, builds a BillRepayAdapter over the returned list and sets it on the list view. An
 * empty list shows a toast instead of rows, and a load failure shows a different toast.
 */
package com.allavel.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseListActivity;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.bean.RepayBillBean;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.BillRepayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机构还款详情
 */
public class BillRepayActivity extends BaseListActivity {

    private ResultList<RepayBillBean> resultList;
    private BillRepayAdapter mineBillDetailAdapter;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    protected int pageSize = 10;
    private List<RepayBillBean> result = new ArrayList<>();
    private BillDetail billDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    /**
     * 处理UI线程的消息
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The dialog is hidden before the switch, so it closes for every message, including
        // failures and codes that are not handled.
        hideLoadingDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        BaseResultListNoPage<HashMap<String, String>, RepayBillBean> result
                                = (BaseResultListNoPage<HashMap<String, String>, RepayBillBean>) msg.obj;
                        boolean isSuccess = isSuccessListNoPage(result);
                        if (isSuccess) {
                            List<RepayBillBean> resultList = result.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // A new adapter is built from each non-empty reply and replaces
                                // any earlier one rather than adding to it.
                                mineBillDetailAdapter = new BillRepayAdapter(resultList, context, R.layout.item_bill_repay);
                                mListView.setAdapter(mineBillDetailAdapter);
                            } else if (resultList != null && resultList.size() == 0) {
                                showToastShort("还款记录为空");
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
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // The list is the bank_list view of the shared layout; handleUiMessage later sets its
        // adapter.
        mListView = (ListView) findViewById(R.id.bank_list);
    }

    @Override
    protected void setUpDatas() {
        // The title stays empty unless the extra is present. Without the extra, no dialog is shown
        // and no request is sent.
        mTitle.setText("");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("BILLPRODUCT")) {
            billDetail = (BillDetail) bundle.getSerializable("BILLPRODUCT");
            // If the key is present but holds null, this throws at once, before getOrgid is called
            // on it.
            if (billDetail == null) {
                throw new IllegalArgumentException("账单机构详情不能为空");
            }
            mTitle.setText("还款记录");
            showLoadingDialog();
            HttpRequestUtils.loadBillRepayData(billDetail.getOrgid(), context, mUiHandler, tag, 0);

        }

    }

}
