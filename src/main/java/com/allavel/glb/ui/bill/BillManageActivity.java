/*
 * Shows a bill list under a summary header, with swipe-to-delete rows, per-row and whole-list
 * setting updates, and links to a bill's detail or to adding products. onCreate builds the views,
 * then the data (adapter, header, swipe menu and the first load request), then the listeners. Each
 * HttpRequestUtils call here posts its reply to mUiHandler, where handleUiMessage routes it by
 * arg1. After a successful setting change or delete, and on some EventBus strings, updateBill
 * fetches the whole list again, and the reply rebuilds the adapter from scratch.
 */
package com.allavel.glb.ui.bill;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.allavel.glb.R;
import com.allavel.glb.base.BaseStaticActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BillListModel;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.bill.adapter.BillListAdapter;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.MathUtils;
import com.allavel.glb.utils.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账单管理
 */

public class BillManageActivity extends BaseStaticActivity {

    /**
     * Header row added to lvBill. The summary fields, the update button and the empty prompt are
     * all looked up inside it, not in the activity layout.
     */
    private View headView;
    // 账单列表
    private SwipeMenuListView lvBill;
    // 标题相关
    private ImageView tvBack;
    private ImageView ivAdd;
    private LinearLayout llEmpty;

    // 账单相关信息
    private LinearLayout llHeadContent;
    private TextView tvBillUpdate;
    private TextView tvPayMoney;
    private TextView tvMonthMoney;
    private TextView tvProductCount;
    private TextView tvAllCount;

    // 适配器
    private BillListAdapter adapter;
    /**
     * Last successful list result. onUpdate indexes its getList() rather than the adapter data,
     * and it stays null until the first successful load.
     */
    private BillListModel billListModel;

    // 设置常量
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Row index picked in the swipe menu, kept until the delete reply reaches the handler. Only
     * the latest delete is remembered, so a second swipe before the reply overwrites it.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setListenner attaches a listener to the adapter that setUpDatas creates,
        // and setUpDatas uses lvBill and headView from setUpViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_list);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS: // 加载成功后的操作
                // arg1 matches the last argument of the HttpRequestUtils call that made the
                // request: 0 for the list load, 1 for the whole-list setting, 2 for a single-bill
                // setting and 3 for a delete.
                switch (msg.arg1) {
                    case 0: // 我的账单数据
                        hideLoadingDialog();
                        BaseResult<BillListModel> model = (BaseResult<BillListModel>) msg.obj;
                        if (model != null) {
                            if (model.getResult() != null) {
                                if (isSuccess(model)) {
                                    // The adapter is cleared and the header reset to the empty
                                    // state before deciding what to show. A reply with neither
                                    // real nor example bills therefore leaves an empty list under
                                    // the empty prompt.
                                    adapter.clear();
                                    showNoData();
                                    billListModel = model.getResult();
                                    // Real bills come first: with at least one, the totals panel
                                    // is filled and shown, and the adapter gets the real list
                                    // marked as non-example. Only when the real list is null or
                                    // empty does the example list fill in, while the empty prompt
                                    // stays visible.
                                    if (billListModel.getList() != null && billListModel.getList().size() > 0) {
                                        showData();
                                        tvPayMoney.setText(MathUtils.parseMoney(billListModel.getTotalAmount())+"");
                                        tvMonthMoney.setText(billListModel.getMonthAmount()+"");
                                        tvProductCount.setText(billListModel.getOrgsum()+"");
                                        tvAllCount.setText(billListModel.getAccumulativeTotal()+"");
                                        adapter.setExample(false);
                                        adapter.setUpdateTime(billListModel.getShowtime());
                                        adapter.add(billListModel.getList());
                                    } else
                                    if (billListModel.getListExample() != null && billListModel.getListExample().size()>0){
                                        showNoData();
                                        adapter.setExample(true);
                                        adapter.add(billListModel.getListExample());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    case 1: // 修改账单设置
                        hideLoadingDialog();
                        // Cases 1 and 2 toast the server's message whatever the outcome, and
                        // reload the whole list only on success.
                        BaseResult noUpdateResult = (BaseResult) msg.obj;
                        if (noUpdateResult != null) {
                            showToastShort(noUpdateResult.getResponseDesc());
                            if (isSuccess(noUpdateResult)) {
                                // 成功后更新数据
                                updateBill();
                            }
                        }
                        break;
                    case 2: // 单条账单设置
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (result != null) {
                            showToastShort(result.getResponseDesc());
                            if (isSuccess(result)) {
                                // 成功后更新数据
                                updateBill();
                            }
                        }
                        break;
                    case 3: // 删除账单
                        hideLoadingDialog();
                        BaseResult deleteResult = (BaseResult) msg.obj;
                        if (deleteResult != null) {
                            showToastShort(deleteResult.getResponseDesc());
                            if (isSuccess(deleteResult)) {
                                // 成功后更新数据
                                updateBill();
                                // 成功后删除指定下标
                                adapter.getData().remove(deletePosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            // On failure only the dialog is hidden; the list keeps whatever it showed before.
            case MSG_UI_LOAD_FAILE: // 加载失败后的操作
                hideLoadingDialog();
                break;
        }
    }

    /**
     * Needs the adapter, lvBill and the header views to exist already, since it attaches listeners
     * to all of them.
     */
    @Override
    protected void setListenner() {
        // 点击添加加载账单
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add entry points do nothing unless isLogin returns true. The tracking label
                // is the page title joined to the button name by an underscore, or an empty string
                // when pageUrl is null.
                if (CreditApplication.getInstance().isLogin(context)) {
                    //埋点
                    loadStatic(ClickBtNameAndvalue.bill_list_header_add_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title")+ "_"+ ClickBtNameAndvalue.bill_list_header_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });

        // 没有数据的时候，点击添加
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CreditApplication.getInstance().isLogin(context)) {
                    //埋点
                    loadStatic(ClickBtNameAndvalue.bill_list_middle_add_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title")+ "_"+ ClickBtNameAndvalue.bill_list_middle_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });

        // 点击item 进入详情
        lvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts header views. With the single header added in setUpDatas,
                // tapping the first bill gives position 1 and pos 0.
                int pos = position - lvBill.getHeaderViewsCount();
                if (pos >= 0 && pos < adapter.getData().size()) {
                    // Example rows open nothing, and real rows without a bill id only show a
                    // toast.
                    if (!adapter.isExample()) {
                        BillListModel.BillBean model = adapter.getData().get(pos);
                        if (TextUtils.isEmpty(model.getBillid())) {
                            showToastShort("该账单无详情信息");
                        } else {
                            //埋点
                            loadStatic(ClickBtNameAndvalue.bill_list_product_entrance.getCode(), pageUrl == null ? "" : pageUrl.get("title")+ "_"+ ClickBtNameAndvalue.bill_list_product_entrance.getName(), "", model.getOrgid());
                            // 进入账单详情
                            Bundle bundle = new Bundle();
                            // The whole BillBean goes to the detail screen as a Serializable extra
                            // under the key bill.
                            bundle.putSerializable("bill",model);
                            startActivity(BillDetailActivity.class,bundle);
                        }
                    }
                }
            }
        });

        // 修改账单设置
        tvBillUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载弹窗
                showLoadingDialog();
                // Request for the whole list with empty bill and org ids; its reply comes back
                // with arg1 1 and, on success, triggers a reload.
                setDialogCannotCansel(false);
                // 调用设置账单状态
                HttpRequestUtils.loadSettingBillStatus("11", "", "", context, mUiHandler, tag, 1);
                // 点击建议修改
                loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title")+ "_"+ ClickBtNameAndvalue.bill_update_bt.getName());
            }
        });

        // 建议修改
        adapter.setOnUpdateListener(new BillListAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(int posoption) {
                // posoption indexes billListModel's real list, not the adapter data. The bounds
                // check skips positions past that list, and the example check keeps sample rows
                // from sending requests.
                if (!adapter.isExample() && billListModel != null && posoption < billListModel.getList().size()) {
                    BillListModel.BillBean billBean = billListModel.getList().get(posoption);
                    // 加载弹窗
                    showLoadingDialog();
                    // 调用设置账单状态 指定某一条账单
                    HttpRequestUtils.loadSettingBillStatus("1", billBean.getBillid(), billBean.getOrgid(), context, mUiHandler, tag, 2);
                    // 点击建议修改
                    loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title")+ "_"+ ClickBtNameAndvalue.bill_update_bt.getName(),""+posoption,billBean.getOrgid());
                }
            }
        });

        // 左滑删除
        lvBill.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0 can occur, because the creator in setUpDatas adds a single delete
                // item. The size checks ignore positions beyond the current data.
                if (adapter.getData().size() > 0 && position < adapter.getData().size()) {
                    switch (index) {
                        case 0:
                            // The row's bill id and org id are sent with arg1 3. The index is
                            // saved first because the reply is handled later in handleUiMessage,
                            // which removes that row.
                            showLoadingDialog();
                            // 记录要删除的下标
                            deletePosition = position;
                            // 调用设置账单状态 删除该条账单
                            HttpRequestUtils.loadSettingBillStatus("2", adapter.getData().get(position).getBillid(), adapter.getData().get(position).getOrgid(), context, mUiHandler, tag, 3);
                            break;
                    }
                }
            }
        });

        // 是否可以打开
        lvBill.setIsCanOpenListener(new SwipeMenuListView.IsCanOpenListener() {
            @Override
            public boolean isCanOpen(int position) {
                // A row can be swiped open when its bill id is non-empty, and any position at or
                // beyond the data size also returns true. For example, a row whose bill id is
                // empty returns false, so its delete menu never opens.
                if (position >= adapter.getData().size() || !StringUtil.isEmpty(adapter.getData().get(position).getBillid())) {
                    return true;
                }
                return false;
            }
        });

        // 点击标题，返回上一级
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpDatas; without it EventBus would keep a reference
        // to this activity and deliver events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUpViews() {
        // 账单列表头部
        headView = LayoutInflater.from(context).inflate(R.layout.bill_manager_head, lvBill, false);
        // 账单列表
        lvBill = (SwipeMenuListView) findViewById(R.id.lv_bill);
        // 标题相关
        tvBack = findViewById(R.id.tv_back);
        ivAdd = findViewById(R.id.iv_add);
        tvBack.setVisibility(View.VISIBLE);
        // 无数据
        llEmpty = headView.findViewById(R.id.ll_empty);

        // 账单相关信息
        llHeadContent = (LinearLayout) headView.findViewById(R.id.ll_head_content);
        // Every header view is found through headView, so headView has to be inflated before these
        // lookups run.
        tvBillUpdate = (TextView) headView.findViewById(R.id.tv_bill_update);
        llEmpty = (LinearLayout) headView.findViewById(R.id.ll_empty);
        tvPayMoney = (TextView) headView.findViewById(R.id.tv_pay_money);
        tvMonthMoney = (TextView) headView.findViewById(R.id.tv_month_money);
        tvProductCount = (TextView) headView.findViewById(R.id.tv_product_count);
        tvAllCount = (TextView) headView.findViewById(R.id.tv_all_count);
        llHeadContent = (LinearLayout) headView.findViewById(R.id.ll_head_content);
        tvBillUpdate = (TextView) headView.findViewById(R.id.tv_bill_update);
    }

    /**
     * Creates the empty adapter and adds the header before setAdapter, the order ListView requires
     * for headers on older Android versions. It then registers with EventBus, installs the swipe
     * menu and starts the first list load with arg1 0.
     */
    @Override
    protected void setUpDatas() {
        // 设置适配器
        adapter = new BillListAdapter(new ArrayList<BillListModel.BillBean>(), context, R.layout.item_bill_list_new,true);
        // 设置无数据
        showNoData();

        // 添加头部
        lvBill.addHeaderView(headView);
        // 设置适配器
        lvBill.setAdapter(adapter);
        // Registered after the adapter exists, because loginChange uses it.
        EventBus.getDefault().register(this);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Builds the same single-item menu for every row: a delete icon on a colored
            // background, 90 dp wide converted to pixels. Its index 0 is what onMenuItemClick
            // handles.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#18b4ed")));
                // set item width
                deleteItem.setWidth(DpPxConvertUtil.dip2px(context, 90));
                // set a icon
                deleteItem
                        .setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvBill.setMenuCreator(creator);
        // 加载弹窗
        showLoadingDialog();
        // 请求我的账单数据
        HttpRequestUtils.loadMineBill(context, mUiHandler, tag, 0);
    }

    /**
     * 没有数据的时候
     */
    private void showNoData() {
        // Hides the totals panel and the update button and shows the empty prompt. handleUiMessage
        // calls this first, so each list reply starts from the empty state.
        llHeadContent.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvBillUpdate.setVisibility(View.GONE);
    }

    /**
     * The reverse of showNoData, called only when the reply holds at least one real bill.
     */
    private void showData(){
        llHeadContent.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvBillUpdate.setVisibility(View.VISIBLE);
    }

    /**
     * 更新我的账单
     */
    private void updateBill() {
        // 加载弹窗
        showLoadingDialog();
        // 请求我的账单数据
        HttpRequestUtils.loadMineBill(context, mUiHandler, tag, 0);
    }

    /**
     * Receives plain String events. Three strings trigger a reload; exit first empties the adapter
     * and resets the header, so old bills are not shown while the new request runs. Any other
     * string is ignored.
     */
    @Subscribe
    public void loginChange(String param) {
        if ("user_login".equals(param) || "bill_update".equals(param) || "bill_update_manager".equals(param)) {
            // 更新数据
            updateBill();
        } else if ("exit".equals(param)) {
            adapter.getData().clear();
            showNoData();
            adapter.notifyDataSetChanged();
            // 更新数据
            updateBill();
        }
    }
}
