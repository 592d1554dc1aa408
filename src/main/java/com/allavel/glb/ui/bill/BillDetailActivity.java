/*
 * Shows the detail screen for one bill that the starting Intent passes under "bill". It requests
 * the bill's detail and its help link, then fills the amount labels, the history list and the
 * key-value service rows as replies arrive on the UI handler. Each request carries a number from 0
 * to 4, which handleUiMessage matches against msg.arg1 to tell the replies apart. When the bill's
 * ishander value is "1", the change button offers status options and the title bar gets an edit
 * button; otherwise the button asks the server to refresh. EventBus links this screen to others: a
 * refresh posts "bill_update_manager", and a posted "bill_update" reloads the detail, between
 * registration in setListenner and unregistration in onDestroy.
 */
package com.allavel.glb.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.bean.Option;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.MineBillDetailAdapter;
import com.allavel.glb.ui.creditcard.CreditGuideActivity;
import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.MathUtils;
import com.allavel.glb.widght.ChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：账单详情
 */

public class BillDetailActivity extends BaseTitleActivity {
    private LinearLayout llJqhk;//借钱还款

    private ImageView ivBillArrow;
    private ImageView ivServiceArrow;

    private LinearLayout llBillArrow;
    private ListView lvHistory;
    private LinearLayout llHistory;//历史账单
    private LinearLayout llBillRemind;//账单提醒

    private TextView tvChangeBill;//修改账单
    /**
     * Bill read from the Intent extras. It stays null when the extras lack "bill", and then no
     * request is sent and most click handlers do nothing.
     */
    private BillListModel.BillBean billBean;
    private MineBillDetailAdapter adapter;
    /**
     * Set only by a successful detail reply (arg1 0), so it is null until then; the edit button
     * and the borrow-to-repay handler check it before use.
     */
    private BillDetail billDetail;
    private ImageView ivIcon;
    private TextView tvCurrentAmount;//本期还款金额
    private TextView tvUnpayAmount;//未还款金额
    private TextView tvPayedAmount;//已还款金额
    private TextView tvBillAmount;//账单总额
    private LinearLayout llHelpCenter;
    /**
     * Help page address cached from reply 2 or 3; while it is empty, a help-center click fetches
     * it first instead of opening the page.
     */
    private String helpurl;
    private LinearLayout llService;
    private LinearLayout llServiceContent;

    /**
     * Outer message codes checked by handleUiMessage; within a success message, arg1 names the
     * request that produced it.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // arg1 is the number passed to the HttpRequestUtils call: 0 detail, 1 status change, 2
            // background help lookup, 3 clicked help lookup, 4 refresh request.
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    // Detail reply, from setUpDatas or update(); a failed result only hides the
                    // dialog and leaves the labels unchanged.
                    case 0:
                        hideLoadingDialog();
                        BaseResult<BillDetail> billDetailBaseResult = (BaseResult<BillDetail>) msg.obj;
                        if (billDetailBaseResult != null && isSuccess(billDetailBaseResult)) {
                            billDetail = billDetailBaseResult.getResult();
                            // Only the current amount goes through MathUtils.parseMoney; the other
                            // three amounts are shown as the server sent them.
                            tvCurrentAmount.setText(""+MathUtils.parseMoney(billDetail.getCurrentamount()));
                            tvUnpayAmount.setText(billDetail.getUnpayamount());
                            tvPayedAmount.setText(billDetail.getPayedamount());
                            tvBillAmount.setText(billDetail.getBillamount());
                            // add appends to the adapter's rows, so update() clears the adapter
                            // before reloading to keep each history row from appearing twice.
                            adapter.add(billDetail.getBilllist());
                            adapter.notifyDataSetChanged();
                            initDetail(billDetail);
                            // The edit icon appears only for bills whose ishander is "1"; this
                            // runs on every successful load, and setting the same image again is
                            // harmless.
                            if ("1".equals(billBean.getIshander())){//可修改
                                showRightButton();
                            }
                        }
                        break;
                    // Reply to a status change made in changeType. The server's description is
                    // shown whatever the outcome, and only a success reloads the detail so the new
                    // status shows.
                    case 1:
                        hideLoadingDialog();
                        BaseResult baseResult1 = (BaseResult) msg.obj;
                        if (null != baseResult1) {
                            showToastShort(baseResult1.getResponseDesc());
                            if (isSuccess(baseResult1)) {
                                update();
                            }
                        } else {
                            showToastShort("加载失败");
                        }
                        break;
                    // Background help lookup sent from setUpDatas; it shows no dialog and so hides
                    // none, and a failed or empty reply leaves helpurl empty without telling the
                    // user.
                    case 2:
                        BaseResult<HashMap<String, String>> baseResult2 = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (null != baseResult2 && isSuccess(baseResult2)) {
                            if (baseResult2.getResult() != null && !TextUtils.isEmpty(baseResult2.getResult().get("helpurl"))) {
                                helpurl = baseResult2.getResult().get("helpurl");
                            }
                        }
                        break;
                    // Help lookup started by a help-center click while helpurl was empty; a usable
                    // address is cached and opened at once, otherwise a toast is shown.
                    case 3:
                        hideLoadingDialog();
                        BaseResult<HashMap<String, String>> baseResult3 = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (null != baseResult3 && isSuccess(baseResult3)) {
                            if (baseResult3.getResult() != null && !TextUtils.isEmpty(baseResult3.getResult().get("helpurl"))) {
                                helpurl = baseResult3.getResult().get("helpurl");
                                openHelper();
                            } else {
                                showToastShort("抱歉，查询到帮助信息");
                            }
                        } else {
                            showToastShort("抱歉，查询到帮助信息");
                        }
                        break;

                    // Reply to the refresh request from tvChangeBill. The toast appears for any
                    // non-null reply, but only a success relabels the button and removes its
                    // listener, so no second refresh can be sent from this screen.
                    case 4:
                        hideLoadingDialog();
                        BaseResult baseResult4 = (BaseResult) msg.obj;
                        if (null != baseResult4) {
                            showToastShort("数据更新中");
                            if (isSuccess(baseResult4)) {
                                tvChangeBill.setText("更新中");
                                tvChangeBill.setOnClickListener(null);
                                // Other subscribers receive this string; this class itself reacts
                                // only to "bill_update" in eventUpdate.
                                EventBus.getDefault().post("bill_update_manager");
                            }
                        }
                        break;
                }
                break;
            // General failure: it hides whichever dialog a request showed and leaves the fields as
            // they were.
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;

        }
    }

    /**
     * Order matters: setUpDatas uses views bound in setUpViews, and setListenner comes last,
     * adding click handlers and the EventBus registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    /**
     * Opens the help page with the cached helpurl, the fixed category "帮助中心" and this screen's tag
     * as "type"; callers make sure helpurl is non-empty first.
     */
    private void openHelper() {
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", helpurl);
        bundle2.putString("category", "帮助中心");
        bundle2.putString("type", tag);
        startActivity(CreditGuideActivity.class, bundle2);
    }

    /**
     * The EventBus registration here must stay matched by the unregister in onDestroy; calling
     * this method twice would register twice.
     */
    @Override
    protected void setListenner() {
        EventBus.getDefault().register(this);
        llBillArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden, so the toggle follows what the
                // user sees rather than only the list's own visibility.
                if (lvHistory.isShown()) {
                    ivBillArrow.setImageResource(R.drawable.icon_downarrow_gray);
                    lvHistory.setVisibility(View.GONE);
                } else {
                    ivBillArrow.setImageResource(R.drawable.icon_uparrow_gray);
                    lvHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llServiceContent.isShown()) {
                    ivServiceArrow.setImageResource(R.drawable.icon_downarrow_gray);
                    llServiceContent.setVisibility(View.GONE);
                } else {
                    ivServiceArrow.setImageResource(R.drawable.icon_uparrow_gray);
                    llServiceContent.setVisibility(View.VISIBLE);
                }
            }
        });

        tvChangeBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set in setUpDatas matches this branch: "修改状态" opens the status
                // options, and "更新账单" sends a refresh request.
                if (null != billBean) {
                    if ("1".equals(billBean.getIshander())) {
                        changeType();
                    } else {
                        //更新账单
                        showLoadingDialog();
                        // Status "1" with reply code 4, so handleUiMessage treats the answer as a
                        // refresh and not as a status change (code 1).
                        HttpRequestUtils.loadSettingBillStatus("1",
                                billBean.getBillid(),
                                billBean.getOrgid(),
                                context,
                                mUiHandler,
                                tag,
                                4);
                    }
                }
            }
        });

        // Each statistics label is the page title, "_" and the button name, so title T and name N
        // give "T_N"; the label is empty when pageUrl is null.
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != billBean) {
                    loadStatic(ClickBtNameAndvalue.bill_history_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_history_bt.getName(),
                            "", billBean.getOrgid());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", billBean);
                    startActivity(HistoryBillActivity.class, bundle);

                }
            }
        });

        llBillRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != billBean) {
                    loadStatic(ClickBtNameAndvalue.bill_remind_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_remind_bt.getName(),
                            "", billBean.getOrgid());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", billBean);
                    startActivity(BillRemindActivity.class, bundle);
                }
            }
        });

        // billDetail is set only by a detail reply, which requires billBean, so the billBean
        // access here cannot hit null; a bill whose ishander is not "1" ignores the tap.
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != billDetail && "1".equals(billBean.getIshander())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", billBean);
                    bundle.putSerializable("bill_detail", billDetail);
                    startActivity(BillChangeActivity.class, bundle);
                }
            }
        });

        llHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != billBean) {
                    loadStatic(ClickBtNameAndvalue.bill_help_center_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_help_center_bt.getName(),
                            "", billBean.getOrgid());
                    // With no cached address, the lookup is sent with code 3, whose reply opens
                    // the page on success; otherwise the page opens at once.
                    if (TextUtils.isEmpty(helpurl)) {
                        HttpRequestUtils.loadBillQuestion(billBean.getOrgid(),
                                context,
                                mUiHandler,
                                tag,
                                3
                        );
                    } else {
                        openHelper();
                    }
                }
            }
        });

        llJqhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged only after the detail has loaded, using the detail's orgid,
                // but the loan suggestion screen opens in every case with product_id "1".
                if (null!=billDetail){
                    loadStatic(ClickBtNameAndvalue.bill_loan_money_to_repay.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_loan_money_to_repay.getName(),
                            "", billDetail.getOrgid());
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_id", "1");
                startActivity(LoanSuggestNewActivity.class, bundle);
            }
        });
    }

    /**
     * Shows two options whose list positions map to the cases below. Both send a status request
     * with reply code 1 and differ only in the status string. The generic bill_modify_state click
     * is logged before the event for the chosen option.
     */
    private void changeType() {
        ArrayList<Option> options = new ArrayList<>();
        options.add(new Option("设为已还",""));
        options.add(new Option("设为逾期",""));

        ChooseDialog.showOptionDialog(this, options, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadStatic(ClickBtNameAndvalue.bill_modify_state.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_modify_state.getName(),
                        "", billBean.getOrgid());

                switch (position){
                    case 0:
                        //设为已还
                        showLoadingDialog();
                        loadStatic(ClickBtNameAndvalue.bill_returned_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_returned_bt.getName(),
                                "", billBean.getOrgid());
                        HttpRequestUtils.loadSettingBillStatus("0",
                                billBean.getBillid(),
                                billBean.getOrgid(),
                                context,
                                mUiHandler,
                                tag,
                                1);
                        break;
                    case 1:
                        //设为逾期
                        showLoadingDialog();
                        loadStatic(ClickBtNameAndvalue.bill_overdue_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_overdue_bt.getName(),
                                "", billBean.getOrgid());
                        HttpRequestUtils.loadSettingBillStatus("01",
                                billBean.getBillid(),
                                billBean.getOrgid(),
                                context,
                                mUiHandler,
                                tag,
                                1);
                        break;
                }
            }
        });
    }

    /**
     * Each id looked up here must exist in activity_bill_detail; the title-bar views used
     * elsewhere (mTitle, rlRight, rightButton) come from the superclass.
     */
    @Override
    protected void setUpViews() {
        super.setUpViews();
        lvHistory = (ListView) findViewById(R.id.lv_history);
        llJqhk = (LinearLayout) findViewById(R.id.ll_jqhk);
        ivBillArrow = (ImageView) findViewById(R.id.iv_bill_arrow);
        ivServiceArrow = (ImageView) findViewById(R.id.iv_service_arrow);
        llBillArrow = (LinearLayout) findViewById(R.id.ll_bill_arrow);
        llService = (LinearLayout) findViewById(R.id.ll_service);
        llServiceContent = (LinearLayout) findViewById(R.id.ll_service_content);
        tvChangeBill = (TextView) findViewById(R.id.tv_change_bill);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        llBillRemind = (LinearLayout) findViewById(R.id.ll_bill_remind);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvCurrentAmount = (TextView) findViewById(R.id.tv_current_amount);
        tvUnpayAmount = (TextView) findViewById(R.id.tv_unpay_amount);
        tvPayedAmount = (TextView) findViewById(R.id.tv_payed_amount);
        tvBillAmount = (TextView) findViewById(R.id.tv_bill_amount);
        llHelpCenter = (LinearLayout) findViewById(R.id.ll_help_center);
    }

    /**
     * Everything after the title depends on a "bill" extra. Without one, the adapter is never
     * created and billBean stays null, which the click handlers check.
     */
    @Override
    protected void setUpDatas() {
        mTitle.setText("账单详情");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey("bill")) {
            billBean = (BillListModel.BillBean) bundle.getSerializable("bill");
            GlideImageUtil.loadRoundImageFromIntenet(context,billBean.getImagepath(),ivIcon);
            showLoadingDialog();
            setDialogCannotCansel(false);
            // Reply code 0 routes this answer to the detail case, the same path update() uses
            // later.
            HttpRequestUtils.loadBillDetailData(billBean.getBillid(), context, mUiHandler, tag, 0);
            adapter = new MineBillDetailAdapter(new ArrayList<>(), this);
            lvHistory.setAdapter(adapter);
            // Code 2 fetches the help address in the background so a later help click can open it
            // without waiting.
            HttpRequestUtils.loadBillQuestion(billBean.getOrgid(), context, mUiHandler, tag, 2);
            if ("1".equals(billBean.getIshander())) {
                tvChangeBill.setText("修改状态");
            } else {
                tvChangeBill.setText("更新账单");
            }
        }
    }

    /**
     * Called after a successful status change and on a "bill_update" event. Clearing first matters
     * because the detail reply appends the history rows instead of replacing them.
     */
    private void update() {
        showLoadingDialog();
        adapter.clear();
        HttpRequestUtils.loadBillDetailData(billBean.getBillid(), context, mUiHandler, tag, 0);
    }

    private void showRightButton() {
        rightButton.setImageResource(R.drawable.zdxq_icon_edit);
        rightButton.setPadding(0, 5, 0, 0);
    }

    /**
     * Rebuilds the service rows from the detail's key-value list, one inflated layout_key_value
     * per entry. A null or empty list leaves the rows from the previous load in place.
     */
    private void initDetail(BillDetail billDetail) {
        if (null != billDetail && null != billDetail.getBilldetail() && billDetail.getBilldetail().size() > 0) {
            // Needed because reloads call this again; without it, each reload would add a second
            // copy of every row.
            llServiceContent.removeAllViews();
            for (BillDetail.BilldetailBean bean : billDetail.getBilldetail()) {
                // Inflated with attachToRoot false so the row gets the container's layout params
                // but is added only by the explicit addView below.
                View view = getLayoutInflater().inflate(R.layout.layout_key_value, llServiceContent, false);
                TextView tvKey = (TextView) view.findViewById(R.id.tv_key);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                tvKey.setText(billDetail.getBillamount());
                tvKey.setText(bean.getKey());
                tvValue.setText(bean.getValue());
                llServiceContent.addView(view);
            }
        }
    }

    /**
     * EventBus passes every posted String to this subscriber; only "bill_update" reloads, and only
     * when a bill was loaded.
     */
    @Subscribe
    public void eventUpdate(String code) {
        if ("bill_update".equals(code) && null != billBean) {
            update();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void jumpToMessageFillIn(){

    }

    /**
     * Only a RESULT_OK answer to request code 20 is examined, and an empty "result" extra shows a
     * toast that nothing was imported; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 20:
                        String result = intent.getExtras().getString("result");
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(context, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                        }
                }
        }
    }
}
