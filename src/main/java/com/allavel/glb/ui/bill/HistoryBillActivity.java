/*
 * Shows the loan history of one institution. setUpViews binds the views, fills the header from the
 * "bill" extra and starts the history request. setUpDatas then makes the list visible and attaches
 * an empty HistoryAdapter, which must exist before a reply is handled. When the reply arrives,
 * handleUiMessage shows the empty view if the total count is zero. Otherwise it shows the content,
 * fills in the account, total amount and count, and passes the returned items to the adapter.
 */
package com.allavel.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillHistory;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.HistoryAdapter;
import com.allavel.glb.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * 历史账单
 */
public class HistoryBillActivity extends BaseTitleActivity {

    private LinearLayout llEmpty;
    private ListView lvHistory;
    private ImageView ivIcon;
    private LinearLayout llContent;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    private BillListModel.BillBean billBean;
    private TextView tvName;
    private TextView tvAccount;
    private TextView tvTotalCount;
    private TextView tvTotalAmount;
    private HistoryAdapter adapter;
    private BillHistory history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_history);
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
                        BaseResult<BillHistory> result = (BaseResult<BillHistory>) msg.obj;
                        if (result != null) {
                            if (isSuccess(result)) {
                                if (result.getResult() != null){
                                    history = result.getResult();
                                    // The total count, not the list length, chooses the view. A
                                    // non-zero count with an empty list shows the content with no
                                    // rows.
                                    if (history.getTotalCount() == 0){
                                        showNoDataView();
                                    }else {
                                        showContentView();
                                        tvAccount.setText(history.getUsername());
                                        tvTotalAmount.setText(history.getTotalAmount() + "");
                                        tvTotalCount.setText(history.getTotalCount() + "");
                                        // Rows go into the adapter created in setUpDatas, and the
                                        // list is then redrawn.
                                        adapter.add(result.getResult().getList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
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
    protected void setUpDatas() {
        // The list is shown and the empty view hidden until a reply with a zero total count
        // switches to the empty view.
        llEmpty.setVisibility(View.GONE);
        lvHistory.setVisibility(View.VISIBLE);

        // The adapter starts with an empty list; rows arrive only through the reply handler.
        adapter = new HistoryAdapter(new ArrayList<BillHistory.ListBean>(),this);
        lvHistory.setAdapter(adapter);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        title.setBackgroundColor(getResources().getColor(R.color.blue_bg));
        mTitle.setText("历史账单");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bill")) {
            billBean = (BillListModel.BillBean) bundle.getSerializable("bill");
            // The bill supplies the icon, name and org id before the request; the reply later adds
            // the account and totals.
            GlideImageUtil.loadRoundImageFromIntenet(context, billBean.getImagepath(), ivIcon);
            tvName.setText(billBean.getOrgname());
            showLoadingDialog();
            HttpRequestUtils.loadBillHistory(billBean.getOrgid(),context,mUiHandler,tag,0);
        }
    }

    /**
     * Swaps the content block for the empty view, and showContentView does the reverse, so after
     * either call only one of the two is visible.
     */
    public void showNoDataView(){
        llEmpty.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    public void showContentView(){
        llEmpty.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }



}
