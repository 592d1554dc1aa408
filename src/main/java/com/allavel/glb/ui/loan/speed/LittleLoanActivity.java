/*
 * Shows a paged list of loan products with three header filters (amount, category, sort) and a
 * title-bar filter popup. setUpDatas requests the filter labels and the first page. Every network
 * reply comes back through handleUiMessage, where msg.arg1 picks the request type: 0 for products,
 * 1 for labels, 4 for the click record sent before leaving. Pages are appended to result, and
 * scrolling to the footer asks for the next one. A filter choice rewrites sortTag and calls
 * refreshData, and an item click records the jump and then routes through jumpDetail to a detail
 * screen.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.FilterMoneyAdapter;
import com.allavel.glb.adapter.LoanAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.FilterLabel;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.LoanFragment;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.FilterMoneyAndLoanWindow;
import com.allavel.glb.widght.FilterPopWindow;
import com.allavel.glb.widght.MyRightTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 闪电贷
 *
 */
public class LittleLoanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener{

    /**
     * Inflated in setUpViews and holds the amount, category and sort buttons; it is only added to
     * the list when no tag_sort extra was passed.
     */
    private LinearLayout headerView;

    /**
     * One popup shared by all three header filters; clickPosition tells onItemClick which label
     * list it is showing.
     */
    private FilterMoneyAndLoanWindow filterMoneyAndLoanWindow;

    /**
     * Last page reply from the server, passed back into every loadSearchProduct call; refreshData
     * sets it to null before starting a new search.
     */
    private ResultList<Product> resultList;

    /**
     * Used as msg.what for a finished request; msg.arg1 then says which request it was.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;  //成功

    public final int MSG_UI_LOAD_FAILE = 2; //失败

    /**
     * Holds headerView, the product rows and the loading footer, so list positions must be offset
     * by the header count.
     */
    private ListView companyLoanListView;

    private MyRightTextView companyMoney, companyMonth;

    private View vDivider;  //分割线

    private LoanAdapter mAdapter;

    /**
     * Page size sent with every product request.
     */
    protected int pageSize = 10;

    /**
     * Rows from all loaded pages in order, and the list handed to mAdapter; refreshData swaps in a
     * new list, which reaches the adapter through notifyDataSetChanged(result) when the next page
     * arrives.
     */
    private List<Product> result = new ArrayList<>();  //分页数据源

    private FilterPopWindow filterPopWindow;   //筛选

    private String fitPeople = "";  //人群筛选

    /**
     * sortTag is the single search key sent with each product request; the sort choices and the
     * amount and category label tags all overwrite it, so only the latest choice applies.
     */
    private String productTypeId = "",sortTag = "mr";

    /**
     * 0 for the amount list, 1 for the category list, 2 for the sort list shown in
     * filterMoneyAndLoanWindow.
     */
    private int clickPosition;  //点击位置

    private FilterMoneyAdapter filterMoneyAdapter;

    /**
     * Amount and category options, split by searchtype in setUpLabels.
     */
    private List<FilterLabel> moneyLabels = new ArrayList<>();

    private List<FilterLabel> loanLabes = new ArrayList<>();

    private TextView tvSort;

    /**
     * Index of the clicked row within result, as text, forwarded as "position" in the detail
     * bundles.
     */
    private String position;  //位置

    /**
     * Rebuilt from four fixed names on each sort click; its indexes match the sortTag mapping in
     * onItemClick.
     */
    private List<FilterLabel> fillterLabes = new ArrayList<>();

    /**
     * Blocks a second scroll-triggered page request while one is in flight; product replies,
     * success or failure, clear it.
     */
    private boolean isLoading = false; //是否正在加载

    /**
     * Set on item click and read when the arg1 4 reply arrives, since navigation waits for that
     * reply.
     */
    private Product selectedProduct;  //点击的数据

    /**
     * Selected index in each filter list, -1 for none, given to the popup adapter so the last
     * choice stays highlighted.
     */
    private int moneyPosition = -1,loanPosition = -1;  //记录点击位置

    private boolean isPrapared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan);
        // Views must be found before setUpDatas and setListenner touch them.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        String title = getIntent().getStringExtra("title");
        String sort =  getIntent().getStringExtra("tag_sort");
        // A missing or empty title falls back to the search heading.
        if(TextUtils.isEmpty(title)){
            mTitle.setText("贷款搜索");
        }else{
            mTitle.setText(title);
        }
        // When a tag_sort extra is given, that key drives the search and the filter header is left
        // out; otherwise the default "mr" key is used with the header shown.
        if(!TextUtils.isEmpty(sort)){
            sortTag = sort;
        }else{
            companyLoanListView.addHeaderView(headerView);
        }
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        companyLoanListView.addFooterView(getFooterView());
        mAdapter = new LoanAdapter(context, result);
        companyLoanListView.setAdapter(mAdapter);
        // The title-bar filter button is hidden here, though its click listener is still wired in
        // setListenner.
        rightButton.setVisibility(View.GONE);
        rightButton.setImageResource(R.drawable.btn_filter_selector);
        filterPopWindow = new FilterPopWindow(context);
        filterMoneyAndLoanWindow = new FilterMoneyAndLoanWindow(context);
        showLoadingDialog();
        // Label request answered with arg1 1; the product request below is answered with arg1 0
        // and starts with resultList still null.
        HttpRequestUtils.loadFilterLabel("","",context,mUiHandler,tag,1);
        HttpRequestUtils.loadSearchProduct(sortTag,resultList,companyLoanListView, pageSize,getFooterView(), context, mUiHandler, tag,0);

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                // arg1 tells which request finished, because every request shares the same handler
                // and msg.what codes.
                switch (msg.arg1){
                    case 0:  //加载搜索产品
                        isLoading = false;
                        hideLoadingDialog();
                        BaseResultList<String,Product> results = (BaseResultList<String,Product>) msg.obj;
                        boolean isSuccess = isSuccessList(results);
                        if(isSuccess) {
                            resultList = results.getResultList();
                            // A page with rows is appended; when the reply says there is no next
                            // page the footer is removed, so scrolling stops loading. For example,
                            // 10 rows with a next page keep the footer so the next scroll can
                            // fetch rows 11 to 20.
                            if (resultList != null && resultList.getRows() !=null && resultList.getRows().size() > 0) {
                                result.addAll(resultList.getRows());
                                mAdapter.notifyDataSetChanged(result);
                                if(resultList != null && !resultList.hasNaxt() && companyLoanListView.getFooterViewsCount() != 0)
                                    companyLoanListView.removeFooterView(getFooterView());
                            } else {
                                // An empty page on an empty list means nothing matched, so the
                                // user is told and the footer dropped; an empty page after earlier
                                // pages only drops the footer.
                                if (result.size() == 0) {
                                    showToastShort("产品为空");
                                    mAdapter.notifyDataSetChanged(result);
                                    companyLoanListView.removeFooterView(getFooterView());
                                } else {
                                    if(companyLoanListView.getFooterViewsCount() != 0)
                                        companyLoanListView.removeFooterView(getFooterView());
                                }
                            }
                        }else{
                            // The server answered but reported failure, so the footer switches to
                            // its error state.
                            showLoadingErrorProgressBar(footerView);
                        }
                        break;

                    case 1:  //加载筛选标签
                        BaseResultListNoPage<HashMap<String,String>,FilterLabel> filterLabels = (BaseResultListNoPage<HashMap<String,String>,FilterLabel>) msg.obj;
                        boolean isSuccess1 = isSuccessListNoPage(filterLabels);
                        // Labels only load when the reply succeeded and carries a list.
                        if(isSuccess1 && filterLabels != null && filterLabels.getResultList() != null)
                                setUpLabels(filterLabels);
                        break;

                    // Reply to the jump record sent on item click; the returned id is stored on
                    // the product before navigating.
                    case 4:  //点击产品后的跳转
                        hideLoadingDialog();
                        BaseResult<HashMap<String,String>> picResult = (BaseResult<HashMap<String,String>>) msg.obj;
                        boolean isSuccess2 = isSuccess(picResult);
                        if(isSuccess2 && picResult != null && picResult.getResult() != null){
                            String id = picResult.getResult().get("id");
                            if(selectedProduct !=null){
                                selectedProduct.setImageclickid(id);
                            }
                            // Jump type "99" opens LittleLoanJumpActivity directly; every other
                            // type is routed by jumpDetail.
                            if ("99".equals(selectedProduct.getJumptype())) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", selectedProduct);
                                startActivity(LittleLoanJumpActivity.class, bundle);
                            }else {
                                jumpDetail(selectedProduct);
                            }
                        }
                        break;
                }
                break;

            // Network failure for any request: with rows already shown the footer returns to
            // load-more so a scroll can retry, with none it is removed.
            case MSG_UI_LOAD_FAILE:
                hideLoadingDialog();
                showToastShort("加载失败");
                if (result.size() != 0)
                    showLoadingMoreProgressBar(footerView);
                else
                    companyLoanListView.removeFooterView(getFooterView());
                // Only product requests (arg1 0) hold the isLoading guard, so only they release
                // it.
                if (msg.arg1 == 0) {
                    isLoading = false;
                }
                break;

        }
    }

    @Override
    protected void setListenner() {
        companyLoanListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging only runs while the footer is still attached, which handleUiMessage
                // removes after the last page.
                if(companyLoanListView.getFooterViewsCount() !=0 && !((TextView) footerView.findViewById(R.id.loading_tips)).getText().equals(R.string.load)) {  //加载失败页可以滑动加载 相当于点击重新加载
                    // Loads the next page when no load is running, the list is idle or flinging,
                    // and the last visible position reaches the last adapter slot. With a header,
                    // 10 rows and the footer the count is 12, so last visible position 11 triggers
                    // it.
                    if ((!isLoading) && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        isLoading = true;
                        showLoadingProgressBar(footerView);  //先显示加载中
                        //加载更多数据
                        HttpRequestUtils.loadSearchProduct(sortTag,resultList, companyLoanListView, pageSize,getFooterView(), context, mUiHandler, tag,0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        /*产品item点击事件*/
        companyLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on the header are ignored; with one header, tap position 1 maps to row 0.
                if (i >= companyLoanListView.getHeaderViewsCount())  //有header
                    if (result != null && (result.size() + companyLoanListView.getHeaderViewsCount()) > i) {  //有底部正在加载部分
                        selectedProduct = (Product) mAdapter.getItem((int) (i - companyLoanListView.getHeaderViewsCount()));
                        position = String.valueOf((int) (i - companyLoanListView.getHeaderViewsCount()));
                        loadStatic(pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title") + "_" + selectedProduct.getName(), i + "",selectedProduct.getId());
                        CreditApplication.getInstance();
                        // Records the search screen as the current module in shared app values
                        // before the jump request.
                        CreditApplication.putValue("module", StatisticsCode.LoanSearch.getNo());
                        showLoadingDialog();
                        // Sends the jump record with arg1 4; the dialog is hidden and navigation
                        // done when handleUiMessage gets the reply.
                        HttpRequestUtils.loadJumpJigou("","1",selectedProduct.getId(),"","", StatisticsCode.LoanSearch.getNo(), context, mUiHandler, tag,4);
                    }
            }
        });

        /*金额点击事件*/
        companyMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.loan_money_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_money_bt.getName());
                // A 50 ms fade from full to 0.2 alpha that is not kept afterwards, giving a brief
                // press flash.
                AlphaAnimation alphaAnimation= new AlphaAnimation(1,0.2F);
                alphaAnimation.setDuration(50);
                alphaAnimation.setFillAfter(false);
                companyMoney.startAnimation(alphaAnimation);
                // Tells onItemClick to read choices from moneyLabels.
                clickPosition = 0;
                companyMoney.setSelected(true);
                companyMonth.setSelected(false);
                // No labels means the label request failed or has not answered yet, so the popup
                // is not opened.
                if (moneyLabels != null && moneyLabels.size() > 0) {
                    filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                    // A new adapter is made each time because the same popup alternates between
                    // lists; the saved index restores the highlight.
                    filterMoneyAdapter = new FilterMoneyAdapter(moneyLabels, context, R.layout.item_filter_money_text);
                    filterMoneyAdapter.setSelectPosition(moneyPosition);
                    filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                    filterMoneyAndLoanWindow.setOnGridViewItemCLick(LittleLoanActivity.this);
                }else{
                    showToastShort("下拉选项加载失败");
                }
            }
        });

        /*贷款分类事件*/
        companyMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.loan_type_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_type_bt.getName());
                // Tells onItemClick to read choices from loanLabes.
                clickPosition = 1;
                AlphaAnimation alphaAnimation= new AlphaAnimation(1,0.2F);
                alphaAnimation.setDuration(50);
                alphaAnimation.setFillAfter(false);
                companyMonth.startAnimation(alphaAnimation);
                companyMoney.setSelected(false);
                companyMonth.setSelected(true);
                if (loanLabes != null && loanLabes.size() > 0) {
                    filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                    filterMoneyAdapter = new FilterMoneyAdapter(loanLabes, context, R.layout.item_filter_money_text);
                    filterMoneyAdapter.setSelectPosition(loanPosition);
                    filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                    filterMoneyAndLoanWindow.setOnGridViewItemCLick(LittleLoanActivity.this);
                }else{
                    showToastShort("下拉选项加载失败");
                }
            }
        });

        /*智能排序点击事件*/
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.loan_fillter_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_bt.getName());
                // Cleared before rebuilding so repeated taps do not stack duplicate options.
                fillterLabes.clear();
                String[] fillterItem = new String[]{"默认排序","成功率最高","贷款利率低","放款速度快"};
                for (String item : fillterItem) {
                    FilterLabel filterLabel = new FilterLabel();
                    filterLabel.setName(item);
                    fillterLabes.add(filterLabel);
                }
                tvSort.setSelected(true);
                clickPosition = 2;
                filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                filterMoneyAdapter = new FilterMoneyAdapter(fillterLabes, context, R.layout.item_filter_money_text);
                filterMoneyAdapter.setSelectPosition(loanPosition);
                filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                filterMoneyAndLoanWindow.setOnGridViewItemCLick(LittleLoanActivity.this);
            }
        });

        /*头部右侧筛选按钮*/
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.loan_fillter_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_bt.getName());
                filterPopWindow.showPopupWindow(rightButton);
            }
        });

        /*筛选下拉popwindow点击事件*/
        filterPopWindow.setOnSelectListenner(new FilterPopWindow.OnSelectListenner() {
            @Override
            public void onSelectPosition(int position) {
                // A sort choice replaces any amount or category tag in sortTag, so the header
                // labels go back to their defaults.
                companyMoney.setText("贷款金额");
                companyMonth.setText("贷款分类");
                // Popup index maps to the sort key: 0 "mr", 1 "cglg", 2 "dklld", 3 "fksdk"; other
                // indexes keep the current key.
                switch (position){
                    case 0: sortTag = "mr";
                        break;
                    case 1: sortTag = "cglg";
                        break;
                    case 2: sortTag = "dklld";
                        break;
                    case 3: sortTag = "fksdk";
                        break;
                }
                loadStatic(ClickBtNameAndvalue.loan_fillter_itemclick_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_itemclick_bt.getName(),position+"","");
                refreshData();
            }
        });
        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to fully opaque when the filter popup closes.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        filterMoneyAndLoanWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the header highlight however the shared popup is closed.
                companyMoney.setSelected(false);
                companyMonth.setSelected(false);
            }
        });
    }

    /*刷新数据*/
    private void refreshData() {
        // Starts a new search for the current sortTag from the first page.
        showLoadingDialog();
        // Drops the paging state and gives the rows a fresh list, so the new search does not
        // append to old results.
        resultList = null;
        result = new ArrayList<>();
        // The footer may have been removed after the last page or an empty result; it is put back
        // so the new search can page again.
        if(companyLoanListView.getFooterViewsCount() == 0) {
            companyLoanListView.addFooterView(getFooterView());
            showLoadingErrorProgressBar(getFooterView());
        }
        HttpRequestUtils.loadSearchProduct(sortTag,resultList,companyLoanListView, pageSize,getFooterView(), context, mUiHandler, tag,0);
    }

    /*将下拉数据添加到集合*/
    private void setUpLabels(BaseResultListNoPage<HashMap<String, String>, FilterLabel> filterLabels) {
        // Labels are appended without clearing; types other than "amount" and "category" are
        // ignored. Labels are requested once, in setUpDatas.
        if(filterLabels != null && filterLabels.getResultList() != null && filterLabels.getResultList().size() > 0){
            List<FilterLabel>  labes = filterLabels.getResultList();
            for(FilterLabel filterLabel : labes){
                if("amount".equals(filterLabel.getSearchtype())){  //金额筛选
                    moneyLabels.add(filterLabel);
                }else if("category".equals(filterLabel.getSearchtype())){
                    loanLabes.add(filterLabel);
                }
            }
        }
    }

    public static LoanFragment newInstance() {
        LoanFragment loan = new LoanFragment();
        return loan;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // The header is inflated without a parent, and the filter buttons are looked up inside it
        // rather than in the activity layout.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hearderview_littleloan, null);
        companyLoanListView = (ListView) findViewById(R.id.company_loan_listView);
        companyMoney = (MyRightTextView) headerView.findViewById(R.id.company_money);
        companyMonth = (MyRightTextView) headerView.findViewById(R.id.company_month);
        vDivider = (View) headerView.findViewById(R.id.v_divider);
        tvSort = (TextView) headerView.findViewById(R.id.tvSort);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {  //筛选弹窗选项点击事件
        companyMoney.setSelected(false);
        companyMonth.setSelected(false);
        tvSort.setSelected(false);
        companyMoney.setText("贷款金额");
        companyMonth.setText("贷款分类");
        tvSort.setText("智能排序");
        if(clickPosition == 0){  //点击金额
            // The bounds check skips indexes past the current list.
            if(moneyLabels.size() > i){
                moneyPosition = i;
                loadStatic(ClickBtNameAndvalue.loan_money_select_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_money_select_bt.getName(),i + "","");
                companyMoney.setText(moneyLabels.get(i).getName());
                if(filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                // The label's own tag becomes the search key, replacing any sort or category
                // choice.
                sortTag = moneyLabels.get(i).getTag();
                companyMonth.setText("贷款分类");
                refreshData();
            }
        }else if(clickPosition == 1){
            if(loanLabes.size() > i){
                loanPosition = i;
                loadStatic(ClickBtNameAndvalue.loan_type_select_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_type_select_bt.getName(),i + "","");
                companyMonth.setText(loanLabes.get(i).getName());
                if(filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                sortTag = loanLabes.get(i).getTag();
                companyMoney.setText("贷款金额");
                refreshData();
            }
        }else if(clickPosition == 2){
            // Same index-to-key mapping as the title-bar popup, and the sort button shows the
            // chosen name.
            if(fillterLabes.size() > i) {
                switch (i) {
                    case 0:
                        sortTag = "mr";
                        break;
                    case 1:
                        sortTag = "cglg";
                        break;
                    case 2:
                        sortTag = "dklld";
                        break;
                    case 3:
                        sortTag = "fksdk";
                        break;
                }
                tvSort.setText(fillterLabes.get(i).getName());
                if (filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                loadStatic(ClickBtNameAndvalue.loan_fillter_itemclick_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_itemclick_bt.getName(), i + "", "");
                refreshData();
            }
        }
    }

    /**
     * 跳详情页 速贷模式
     */
    private void jumpDetail(Product product) {
        // Type "0": jump type "99" opens LittleLoanJumpActivity. With no templet it opens
        // LittleLoanDetailActivity with an empty loan_limit, and with a templet it opens
        // SpeedLoanDetailActivity with loan_limit "12".
        if("0".equals(product.getProducttypeid())){
            if(!"99".equals(product.getJumptype())){
                // No templet for a type "0" product selects the plain detail screen.
                if(product != null && TextUtils.isEmpty(product.getTemplet())) {  //没有模板
                    if(product != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        bundle.putString("loan_money", "");
                        bundle.putString("loan_limit", "");
                        bundle.putString("product_id", "0");
                        bundle.putString("position", position);
                        startActivity(LittleLoanDetailActivity.class, bundle);
                    }else{
                        showToastShort("产品为空");
                    }
                }else{
                    if(product != null) {
                        if ("99".equals(product.getJumptype())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            startActivity(LittleLoanJumpActivity.class,bundle);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            bundle.putString("loan_money", "");
                            bundle.putString("loan_limit", "12");
                            bundle.putString("product_id", "0");
                            bundle.putString("position", position);
                            startActivity(SpeedLoanDetailActivity.class, bundle);
                        }
                    }else{
                        showToastShort("产品为空");
                    }
                }
            }else{
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(LittleLoanJumpActivity.class,bundle);
            }
        }else{
            // Other types with a templet: jump type "99" opens the jump screen, templet "5" opens
            // SpeedLoanDetailActivity, and any other templet goes to the step flow.
            if(product != null && !TextUtils.isEmpty(product.getTemplet())) {
                if(product != null) {
                    if ("99".equals(product.getJumptype())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(LittleLoanJumpActivity.class,bundle);
                    }else {
                        if ("5".equals(product.getTemplet())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            bundle.putString("loan_money", "");
                            bundle.putString("loan_limit", "12");
                            bundle.putString("product_id", "0");
                            bundle.putString("position", position);
                            startActivity(SpeedLoanDetailActivity.class, bundle);
                        }else {
                            // The step flow reads its inputs from shared app values instead of the
                            // bundle, so they are stored before LoanStep1Activity starts with an
                            // empty bundle.
                            CreditApplication.getInstance();
                            CreditApplication.putValue("loan_money", "2");
                            CreditApplication.putValue("loan_limit", "6");
                            CreditApplication.putValue("product_id", "1");
                            CreditApplication.putValue("templet ", product.getTemplet());
                            CreditApplication.putValue("product", product);
                            startActivity(LoanStep1Activity.class, new Bundle());
                        }
                    }
                }else{
                    showToastShort("产品为空");
                }
            }else{
                // Other types without a templet behave like type "0" without one: jump type "99"
                // opens the jump screen, anything else LittleLoanDetailActivity.
                if(product != null) {
                    if ("99".equals(product.getJumptype())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(LittleLoanJumpActivity.class,bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        bundle.putString("loan_money", "");
                        bundle.putString("loan_limit", "");
                        bundle.putString("product_id", "0");
                        bundle.putString("position", position);
                        startActivity(LittleLoanDetailActivity.class, bundle);
                    }
                }else{
                    showToastShort("产品为空");
                }
            }
        }
    }
}
