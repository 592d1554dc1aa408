/*
 * Shows the user's loan orders as a paged swipe list. setUpData installs the adapter, the loading
 * footer and a swipe delete menu, then requests page 1, and scrolling to the bottom asks for the
 * next page. Server replies come back as UI-handler messages that handleUiMessage applies to the
 * shared result list: case 0 appends a page and case 1 removes the deleted order. Row buttons and
 * dialog buttons all reach onClick by view id, which dials a hotline, sends a delete or opens a
 * progress screen. resultList keeps the last page's paging data, which decides whether loadData
 * sends a request or drops the footer.
 */
package com.allavel.glb.ui.mine.loan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.allavel.glb.R;
import com.allavel.glb.adapter.MyCreditSpeedAdapter;
import com.allavel.glb.base.BaseFragment;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpDataMsgUtil;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.RequestController;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.widght.DeleteOrderDialog;
import com.allavel.glb.widght.HotPhoneDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineLoanSpeedFragment extends BaseFragment implements View.OnClickListener {
    private MyCreditSpeedAdapter mAdapter;
    private SwipeMenuListView swipeListView;
    private View footerView;
    /**
     * The last page received. It is null until the first successful reply, so loadData starts at
     * page 1, and after that its hasNaxt and getPageNumber drive paging.
     */
    private ResultList<LoanList> resultList;
    private LoanList list;
    // The order sent in the last delete request.
    private LoanList deletingList;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    protected int pageSize = 10;// 每页条数
    /**
     * Rows from every page loaded so far. The adapter is built on this list and refreshed with it,
     * and delete replies remove rows from it.
     */
    private List<LoanList> result = new ArrayList<>();
    private HotPhoneDialog dialog;
    private HotPhoneDialog failDialog;
    private DeleteOrderDialog deleteDialog;
    private TextView notice;
    private LinearLayout empty;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        swipeListView.addFooterView(getFooterView());
        // onClick handles loan_phone and loan_search views whose tag is a LoanList, and the
        // adapter gets this fragment as its listener for them.
        mAdapter = new MyCreditSpeedAdapter(result,context,R.layout.item_credit_list_speed,this);
        swipeListView.setAdapter(mAdapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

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
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // set creator
        swipeListView.setMenuCreator(creator);
        // handleUiMessage hides this dialog first for every message, whether it succeeded or
        // failed.
        showLoadingDialog();
        loadData();
    }

    @Override
    protected View setUpView(LayoutInflater inflater) {
        view =  inflater.inflate(R.layout.activity_mine_creditloan, null);
        swipeListView = (SwipeMenuListView) view.findViewById(R.id.listView);
        empty = (LinearLayout) view.findViewById(R.id.news_empty);
        return view;
    }

    public static MineLoanSpeedFragment newInstance() {
        MineLoanSpeedFragment fragment = new MineLoanSpeedFragment();
        return fragment;
    }

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1){
                    case 0:{
                        // Resets the footer to its load-more state so the next scroll to the
                        // bottom can ask for another page.
                        showLoadingMoreProgressBar(footerView);
                        BaseResultList<String,LoanList> results = (BaseResultList<String,LoanList>)msg.obj;
                        boolean isSccuess =  isSuccessList(results);
                        if(isSccuess){
                            resultList  =  results.getResultList();
                            // A non-empty page is appended. If the server reports no next page,
                            // the footer is removed so scrolling stops requesting.
                            if (resultList.getRows()!=null && resultList.getRows().size()>0) {
                                result.addAll(resultList.getRows());
                                mAdapter.notifyDataSetChanged(result);
                                if (resultList!=null&&!resultList.hasNaxt()) {
                                    if (swipeListView.getFooterViewsCount()!=0)
                                        swipeListView.removeFooterView(getFooterView());
                                }
                            }else {
                                // An empty first page hides the list and shows the empty view. An
                                // empty page after earlier rows only removes the footer.
                                if (result.size()==0){
                                    mAdapter.notifyDataSetChanged(result);
                                    swipeListView.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                }else {
                                    if (swipeListView.getFooterViewsCount()!=0)
                                        swipeListView.removeFooterView(getFooterView());
                                }
                            }
                        }else{
                            showLoadingErrorProgressBar(footerView);
                        }
                    }break;
                    case 1:{
                        BaseResult<HashMap<String,String>> results = (BaseResult<HashMap<String,String>>)msg.obj;
                        boolean isSccuess = isSuccess(results);
                        if(isSccuess){
                            showToastShort("删除成功");
                            // Removes the order named in the delete request.
                            result.remove(deletingList);
                            // Deleting the last remaining row switches to the empty view, just as
                            // an empty first page does.
                            if (result.size()==0){
                                swipeListView.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged(result);
                        }
                    }
                    break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                // After a later page fails, the footer returns to load-more so scrolling can
                // retry. A failed first page removes it instead.
                if (msg.arg1==0 && result.size()!=0){
                    showLoadingMoreProgressBar(footerView);
                }else if (msg.arg1==0){
                    swipeListView.removeFooterView(getFooterView());
                }
                // This toast shows for every failure message, whatever its arg1.
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setListenner() {
        swipeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                // Without a footer (all pages loaded, or a failed first page) scrolling never
                // triggers a load. The scroll also does nothing while the footer text equals the
                // R.string.load text.
                if (swipeListView.getFooterViewsCount() != 0) {
                    final TextView tvLoadingTips = (TextView)footerView.findViewById(R.id.loading_tips);
                    if (tvLoadingTips.getText().toString().equals(context.getString(R.string.load))) return;
                    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                        // Feed即将滚动到底部，请求数据
                        if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                            // If no next page exists, loadData only toasts and removes the footer,
                            // and no request is sent.
                            loadData();
                            showLoadingProgressBar(footerView);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // set MenuItemClickListener
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Kept in a field while the delete dialog is shown.
                        list = (LoanList)mAdapter.getItem(position);
                        if (list!=null){
                            if (deleteDialog==null)
                                deleteDialog = new DeleteOrderDialog(context);
                            deleteDialog.show();
                            // The confirm button comes back to onClick as order_confrim_delete,
                            // and getTag there returns the order set below.
                            deleteDialog.setOnClick(MineLoanSpeedFragment.this);
                            deleteDialog.setConfirmTag(list);
                        }
                        break;
                }
            }
        });
        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer's position equals result.size(), so a tap on it fails this check and
                // is ignored.
                if (result != null &&result.size() > i){
                    LoanList loanList = result.get(i);
                    // Only orders with userbstate "0" open the failure dialog. Taps on other rows
                    // do nothing.
                    if (loanList!=null&&"0".equals(loanList.getUserbstate())){
                        if (failDialog==null)
                            failDialog = new HotPhoneDialog(context);
                        failDialog.show();
                        failDialog.setTextString("您的订单申请失败，建议申请其它机构的贷款产品");
                        failDialog.setConfirmString("确定");
                        failDialog.setOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                failDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Opens the hotline dialog with this fragment as its listener and the order as confirm
            // tag, so confirming arrives in the dialog_confirm_btn case.
            case R.id.loan_phone:{
                LoanList list = (LoanList)view.getTag();
                if (list!=null){
                    if (dialog==null){
                        dialog  = new HotPhoneDialog(context);
                    }
                    dialog.show();
                    dialog.setTextString("咨询热线:"+list.getCreditorphone());
                    dialog.setOnClick(this);
                    dialog.setConfirmTag(list);
                }
            }
            break;
            case R.id.dialog_confirm_btn:{
                if (dialog!=null){
                    dialog.dismiss();
                }
                LoanList list = (LoanList)view.getTag();
                if (list!=null){
                    String phone = list.getCreditorphone();
                    if (!TextUtils.isEmpty(phone)){
                        // 跳转页面
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.order_confrim_delete:{
                if (deleteDialog!=null){
                    deleteDialog.dismiss();
                }
               LoanList  listDelete = (LoanList)view.getTag();
                if (listDelete!=null){
                    // Saved before the request is sent, so the case 1 reply knows which row to
                    // remove.
                    deletingList = listDelete;
                    showLoadingDialog();
                    HttpRequestUtils.loadDeleteOrder(listDelete.getId(),context,mUiHandler,tag);
                }
            }
            break;
            case R.id.loan_search:{
                LoanList list = (LoanList)view.getTag();
                // jumptype "3" opens the detail screen with the serialized order. Otherwise a
                // non-null jumpurl opens the web screen, with the Product carrying the title in
                // name and the URL in company.
                if (list!=null&&"3".equals(list.getJumptype())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loan_list",list);
                    startActivity(ScheduleActivity.class,bundle);
                }else if (list!=null&& list.getJumpurl()!=null){
                    Bundle bundle = new Bundle();
                    Product product  = new Product();
                    product.setName(list.getLoanpurpose());
                    product.setCompany(list.getJumpurl());
                    bundle.putParcelable("product",product);
                    startActivity(ScheduleJumpActivity.class,bundle);
                }
            }
            break;
        }
    }

    private void loadData() {
        // Once the last page reports no next page, no request is sent. The user gets a toast and
        // the footer is removed.
        if (resultList!=null&&!resultList.hasNaxt()){
            showToastShort("没有更多数据");
            if (swipeListView.getFooterViewsCount()!=0)
                swipeListView.removeFooterView(getFooterView());
        }else {
            int pageNumber = 1;
            if (resultList!=null){
                // Requests the page after the last one received: after page 2 this asks for page 3
                // with pageSize 10.
                pageNumber = resultList.getPageNumber()+1;
            }
            String dataMsg = HttpDataMsgUtil.getLoanListDataMasg("0");
            HashMap<String,String> params = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchLoanList.getNo(),dataMsg,pageSize+"",pageNumber+"");
            Type type = new TypeToken<BaseResultList<String,LoanList>>(){}.getType();
            // The 0 passed here matches the arg1 case 0 that handleUiMessage treats as a page
            // reply.
            RequestController<BaseResultList<String,LoanList>> request = new RequestController<BaseResultList<String,LoanList>>(context,type,mUiHandler,0);
            request.loadData(params,tag);
        }
    }

    /**
     * The footer is inflated once and then reused, so removeFooterView(getFooterView()) removes
     * the same view that was added.
     */
    public View getFooterView(){
        if (footerView!=null){
            return footerView;
        }
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        footerView = inflate.inflate(R.layout.layout_footer_loading,null);
        TextView view = (TextView) footerView.findViewById(R.id.loading_tips);
        return footerView;
    }
}
