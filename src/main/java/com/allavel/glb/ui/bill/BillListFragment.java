/*
 * Shows the user's bill list in a swipe-to-delete list whose header shows either totals or an
 * empty-state prompt, and lets the user refresh, update or delete bills. Each network call through
 * HttpRequestUtils reports back to handleUiMessage via mUiHandler, with msg.arg1 matching the
 * request code this class passes last: 0 for loading the list, 1 and 2 for status updates, and 3
 * for deletes. Successful updates and deletes, plus EventBus string events, lead back to
 * updateBill. setUpView builds the views, setUpData creates the adapter and sends the first load,
 * and setListenner then wires the clicks to that adapter.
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
import com.allavel.glb.base.BasePostDelayFragment;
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

public class BillListFragment extends BasePostDelayFragment {

    private ImageView ivAdd;
    private LinearLayout llEmpty;
    private SwipeMenuListView lvBill;
    private View headView;
    private LinearLayout llHeadContent;
    private TextView tvBillUpdate;
    private TextView tvPayMoney;
    private TextView tvMonthMoney;
    private TextView tvProductCount;
    private TextView tvAllCount;
    /**
     * Last successful list result; onUpdate looks up bills here by position, so it stays null
     * until a code 0 reply succeeds.
     */
    private BillListModel billListModel;
    private BillListAdapter adapter;
    private ImageView tvBack;
    private boolean mHasLoadedOnce;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Row index saved when a delete is sent and read when its code 3 reply arrives; only one
     * pending delete is held, so a second swipe-delete before the first reply overwrites it.
     */
    private int deletePosition;
    public static BillListFragment newInstance() {
        BillListFragment jobSearchListFragment = new BillListFragment();
        return jobSearchListFragment;
    }
    private boolean isPrapared = false;
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1){
                    case 0:
                        hideLoadingDialog();
                        BaseResult<BillListModel> model = (BaseResult<BillListModel>) msg.obj;
                        if (model != null) {
                            if (model.getResult() != null && isSuccess(model)) {
                                // Clearing and switching to the empty header first means a
                                // successful reply with neither a real list nor an example list
                                // leaves an empty list under the empty-state header.
                                adapter.clear();
                                showNoData();
                                billListModel = model.getResult();
                                // A non-empty real list shows the summary header. Otherwise the
                                // example list, if any, is shown with the empty header.
                                if (billListModel.getList() != null && billListModel.getList().size() > 0) {
                                    showData();
                                    // Only the total goes through MathUtils.parseMoney; the other
                                    // three figures are shown as returned.
                                    tvPayMoney.setText(MathUtils.parseMoney(billListModel.getTotalAmount()) + "");
                                    tvMonthMoney.setText(billListModel.getMonthAmount() + "");
                                    tvProductCount.setText(billListModel.getOrgsum() + "");
                                    tvAllCount.setText(billListModel.getAccumulativeTotal() + "");
                                    // The example flag tells the adapter and the click handlers
                                    // whether rows are real bills; real rows also get the reply's
                                    // show time.
                                    adapter.setExample(false);
                                    adapter.setUpdateTime(billListModel.getShowtime());
                                    adapter.add(billListModel.getList());
                                } else if (billListModel.getListExample() != null && billListModel.getListExample().size() > 0) {
                                    showNoData();
                                    adapter.setExample(true);
                                    adapter.add(billListModel.getListExample());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 1:
                    // Codes 1 and 2 are the header update and the per-row update; on success the
                    // whole list is reloaded.
                    case 2:
                        hideLoadingDialog();
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            showToastShort(baseResult.getResponseDesc());
                            if (isSuccess(baseResult)){
                                updateBill();
                            }
                        }
                        break;
                    case 3:
                        hideLoadingDialog();
                        BaseResult baseResult1 = (BaseResult) msg.obj;
                        if (baseResult1 != null) {
                            showToastShort(baseResult1.getResponseDesc());
                            // The row is removed locally right away, while updateBill also reloads
                            // the list; the reload's code 0 reply later replaces the adapter
                            // contents.
                            if (isSuccess(baseResult1)){
                                updateBill();
                                adapter.getData().remove(deletePosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                break;
        }
    }

    @Override
    protected View setUpView(LayoutInflater inflater) {
        // Besides building the views, this marks the fragment prepared so lazyLoad can pass its
        // guard.
        view = inflater.inflate(R.layout.fragment_bill_list, null);
        // The header is a separate layout; the empty-state, totals and update views below are
        // found in it, not in the fragment layout.
        headView=inflater.inflate(R.layout.bill_manager_head,lvBill,false);
        lvBill=(SwipeMenuListView)view.findViewById(R.id.lv_bill);
        tvBack=(ImageView)view.findViewById(R.id.tv_back);
        ivAdd=(ImageView)view.findViewById(R.id.iv_add);
        llEmpty=(LinearLayout)headView.findViewById(R.id.ll_empty);
        llHeadContent=(LinearLayout)headView.findViewById(R.id.ll_head_content);
        tvBillUpdate=(TextView)headView.findViewById(R.id.tv_bill_update);
        llEmpty=(LinearLayout)headView.findViewById(R.id.ll_empty);
        tvPayMoney=(TextView)headView.findViewById(R.id.tv_pay_money);
        tvMonthMoney=(TextView)headView.findViewById(R.id.tv_month_money);
        tvProductCount=(TextView)headView.findViewById(R.id.tv_product_count);
        tvAllCount=(TextView)headView.findViewById(R.id.tv_all_count);
        llHeadContent=(LinearLayout)headView.findViewById(R.id.ll_head_content);
        tvBillUpdate=(TextView)headView.findViewById(R.id.tv_bill_update);
        isPrapared=true;
        // lazyLoad still returns early unless the fragment is visible and not yet marked as
        // loaded.
        lazyLoad();
        return view;
    }

    @Override
    protected void setUpData(Bundle arguments) {
        super.setUpData(arguments);
        // The adapter must exist before setListenner runs, because several listeners there read
        // it.
        adapter=new BillListAdapter(new ArrayList(),getActivity(),R.layout.item_bill_list_new,true);
        showNoData();
        // The header is added before setAdapter, which older ListView versions require.
        lvBill.addHeaderView(headView);
        lvBill.setAdapter(adapter);
        EventBus.getDefault().register(this);
        // Builds the menu that appears when a row is swiped; its single item, at index 0, is the
        // delete action handled in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#18b4ed")));
                // set item width
                deleteItem.setWidth(
                        DpPxConvertUtil.dip2px(context,90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvBill.setMenuCreator(creator);
        // First load with request code 0; the reply fills the header and list in handleUiMessage.
        HttpRequestUtils.loadMineBill(getActivity(),mUiHandler,tag,0);
    }
    @Override
    protected void setListenner() {

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CreditApplication.getInstance().isLogin(getActivity())){
                    // Each click event is logged with a name built from the page title plus the
                    // button name, or with an empty string when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.bill_list_header_add_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ ClickBtNameAndvalue.bill_list_header_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CreditApplication.getInstance().isLogin(getActivity())){
                    loadStatic(ClickBtNameAndvalue.bill_list_middle_add_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ ClickBtNameAndvalue.bill_list_middle_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });
        lvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header, so with one header view a tap on the first bill
                // gives position 1 and realPosition 0; a tap on the header itself gives -1 and is
                // ignored.
                int realPosition = position - lvBill.getHeaderViewsCount();
                if (realPosition>=0&&realPosition<adapter.getData().size()){
                    // Example rows open nothing. A real bill without a bill id shows a toast
                    // instead of opening the detail screen.
                    if (!adapter.isExample()) {
                        BillListModel.BillBean model=adapter.getData().get(realPosition);
                        if (TextUtils.isEmpty(model.getBillid())){
                            showToastShort("该账单无详情信息");
                        }else{
                            loadStatic(ClickBtNameAndvalue.bill_list_product_entrance.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_product_entrance.getName(),"",model.getOrgid());
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("bill",model);
                            startActivity(BillDetailActivity.class,bundle);
                        }
                    }
                }

            }
        });

        tvBillUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                setDialogCannotCansel(false);
                // Header-level update with request code 1; unlike the per-row update, it sends no
                // bill or org id.
                HttpRequestUtils.loadSettingBillStatus("11","","",context,mUiHandler,tag,1);
                loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ ClickBtNameAndvalue.bill_update_bt.getName());
            }
        });

        adapter.setOnUpdateListener(new BillListAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(int position) {
                // Uses the position to index billListModel's real list, not the adapter data, so
                // it only acts when real data is shown and the position fits that list.
                if (!adapter.isExample()&&billListModel!=null&&position<billListModel.getList().size()) {
                    BillListModel.BillBean billBean = billListModel.getList().get(position);
                    showLoadingDialog();
                    HttpRequestUtils.loadSettingBillStatus("1", billBean.getBillid(), billBean.getOrgid(), context, mUiHandler, tag, 2);
                    loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ ClickBtNameAndvalue.bill_update_bt.getName(),position+"",billBean.getOrgid());
                }
            }
        });
        lvBill.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete. The position is saved so the code 3
                // reply can remove the same row.
                if (adapter.getData().size()>0&&position<adapter.getData().size()) {
                    switch (index) {
                        case 0:
                            showLoadingDialog();
                            deletePosition=position;
                            HttpRequestUtils.loadSettingBillStatus("2", adapter.getData().get(position).getBillid(), adapter.getData().get(position).getOrgid(), context, mUiHandler, tag, 3);
                            break;
                    }
                }
            }
        });

        lvBill.setIsCanOpenListener(new SwipeMenuListView.IsCanOpenListener() {
            @Override
            public boolean isCanOpen(int position) {
                // A swipe menu is refused only for rows within the data that have an empty bill
                // id; any other position is allowed to open.
                if (position<adapter.getData().size()&&StringUtil.isEmpty(adapter.getData().get(position).getBillid())){
                    return false;
                }else{
                    return true;
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in setUpData so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * showNoData and showData switch the same three header views to opposite states: the totals
     * block and the update button against the empty-state prompt.
     */
    private void showNoData(){
        llHeadContent.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvBillUpdate.setVisibility(View.GONE);
    }

    private void showData(){
        llHeadContent.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvBillUpdate.setVisibility(View.VISIBLE);
    }
    /**
     * Every reload goes through here with request code 0, so its reply takes the list branch of
     * handleUiMessage.
     */
    private void updateBill(){
        showLoadingDialog();
        HttpRequestUtils.loadMineBill(getActivity(),mUiHandler,tag,0);
    }
    @Subscribe
    public void loginChange (String isSuccess){
       if ("bill_update".equals(isSuccess)||"bill_update_manager".equals(isSuccess)){
            updateBill();
        }else if ("exit".equals(isSuccess)){
            adapter.getData().clear();
            showNoData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is visible, its views are built and mHasLoadedOnce is
        // false; a failed call is caught and printed so it cannot escape this callback.
        if (!isVisible||!isPrapared||mHasLoadedOnce){
            return;
        }
        try {
            updateBill();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
