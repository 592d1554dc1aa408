/*
 * Shows a paged, filterable list of loan products and sends a tapped product to one of several
 * detail screens. setUpView inflates the layout and a list header holding three filter tabs.
 * setUpData then attaches the header, footer and adapter and calls lazyLoad, which requests the
 * filter labels and the first product page. The replies to requests given mUiHandler are handled
 * in handleUiMessage, and arg1 picks the kind of reply. Scrolling to the footer fetches the next
 * page, and any filter choice rewrites the shared sortTag and restarts paging through refreshData.
 * A product tap first records the click with the server, and only that reply opens a detail screen
 * through jumpDetail.
 */
package com.allavel.glb.ui.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.FilterMoneyAdapter;
import com.allavel.glb.adapter.LoanAdapter;
import com.allavel.glb.base.BaseTitleFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.bean.FilterLabel;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.FilterMoneyAndLoanWindow;
import com.allavel.glb.widght.FilterPopWindow;
import com.allavel.glb.widght.MyRightTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener so the fragment itself can be given to filterMoneyAndLoanWindow
 * as the row handler for all three dropdowns; clickPosition tells onItemClick which dropdown the
 * tapped row belongs to.
 */
public class LoanFragment extends BaseTitleFragment implements AdapterView.OnItemClickListener {

    private View title_barview;

    private View vDivider;

    private LinearLayout headerView;

    private ListView companyLoanListView;

    private MyRightTextView companyMoney;
    private MyRightTextView companyMonth;
    private MyRightTextView tvSort;

    /**
     * Values for msg.what in handleUiMessage; msg.arg1 then says which request the message
     * answers.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Rows per page, passed to every loadSearchProduct call.
     */
    protected int pageSize = 10;
    private LoanAdapter mAdapter;
    /**
     * Last page object received. It is null before the first reply and again after refreshData,
     * and it is passed back to loadSearchProduct when scrolling asks for the next page.
     */
    private ResultList<Product> resultList;
    /**
     * Every product received so far, in arrival order. ListView positions are one higher than
     * indexes here because the header occupies row 0.
     */
    private List<Product> result = new ArrayList<Product>();
    /**
     * 下拉选择框
     */
    private FilterMoneyAndLoanWindow filterMoneyAndLoanWindow;
    private FilterMoneyAdapter filterMoneyAdapter;
    private FilterPopWindow filterPopWindow;
    private String fitPeople = "";
    private String productTypeId = "";

    private List<FilterLabel> moneyLabels = new ArrayList<>();
    private List<FilterLabel> loanLabes = new ArrayList<>();
    private List<FilterLabel> fillterLabes = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * -1 means no row is marked in the amount or category dropdown; each is set when an option in
     * that dropdown is chosen and is handed to the adapter the next time that dropdown opens.
     */
    private int moneyPosition = -1;
    private int loanPosition = -1;

    /**
     * Which dropdown is open: 0 amount, 1 category, 2 sort. onItemClick reads it to know which
     * label list the tapped row indexes.
     */
    private int clickPosition;

    /**
     * The single search key sent with every product request. Sort options, amount labels and
     * category labels all overwrite it, so choosing one drops the previous choice.
     */
    private String sortTag = "mr";// 默认tag 按顺序排列

    /**
     * Set only at the end of setUpData, so lazyLoad cannot send requests before the list, adapter
     * and pop-up windows exist.
     */
    private boolean isPrapared = false;

    /**
     * Index into result of the tapped product, forwarded to the detail screens as the "position"
     * extra.
     */
    private int position;

    /**
     * Product whose tap is waiting for the jump reply handled in case 4 of handleUiMessage.
     */
    private Product selectedProduct;

    /**
     * 惰性加载--标志位
     */
    private boolean mHasLoadedOnce;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        super.setUpData(savedInstanceState);
        mTitle.setText(FakeConstant.textHasMap.get("menu02"));
        // The header and footer are added before setAdapter; older ListView releases refuse
        // addHeaderView after an adapter is set.
        companyLoanListView.addHeaderView(headerView);
        companyLoanListView.addFooterView(getFooterView());
        mAdapter = new LoanAdapter(context, result);
        companyLoanListView.setAdapter(mAdapter);
        back.setVisibility(View.GONE);
        filterPopWindow = new FilterPopWindow(context);
        filterMoneyAndLoanWindow = new FilterMoneyAndLoanWindow(context);
        isPrapared = true;
        lazyLoad();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        // isLoading is cleared first so scrolling can request again.
                        // mHasLoadedOnce is set even when the body reports failure, so lazyLoad
                        // never repeats the initial requests once any page reply has arrived.
                        isLoading = false;
						mHasLoadedOnce = true;
						hideLoadingDialog();
                        BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg.obj;
                        boolean isSuccess = isSuccessList(results);
                        if (isSuccess) {
                            // 更新数据
                            resultList = results.getResultList();
							// Non-empty rows are appended to the accumulated list. The list is
							// passed to the adapter each time because refreshData swaps result for
							// a new list.
							if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
								result.addAll(resultList.getRows());
								mAdapter.notifyDataSetChanged(result);
								// When the server says no further page exists, the footer is
								// removed, and the scroll listener then stops fetching because it
								// requires a footer. For example, a final page of 4 rows is
								// appended and the footer disappears.
								if (resultList != null && !resultList.hasNaxt()
										&& companyLoanListView.getFooterViewsCount() != 0)
									companyLoanListView.removeFooterView(getFooterView());
							} else {
								// An empty page with nothing loaded yet means the current filter
								// matched no products. The user is told, the adapter is refreshed
								// with the empty list and the footer is dropped.
								if (result.size() == 0) {
									showToastShort("产品为空");
									mAdapter.notifyDataSetChanged(result);
									companyLoanListView.removeFooterView(getFooterView());
								} else {
									// 当前list没有数据时
									if (companyLoanListView.getFooterViewsCount() != 0)
										companyLoanListView.removeFooterView(getFooterView());
								}

							}
						}else{
                            // The reply arrived but isSuccessList rejected it, so the footer shows
                            // its error state instead of new rows.
                            showLoadingErrorProgressBar(footerView);
                        }
                        break;
                    case 1:
                        BaseResultListNoPage<HashMap<String, String>, FilterLabel> filterLabels =
                                (BaseResultListNoPage<HashMap<String, String>, FilterLabel>) msg.obj;
                        // Labels are applied only on a successful, non-null reply; otherwise
                        // moneyLabels and loanLabes keep their old contents, and the tabs show a
                        // toast while those lists are empty.
                        boolean isSuccess1 = isSuccessListNoPage(filterLabels);
                        if (isSuccess1 && filterLabels != null && filterLabels.getResultList() != null) {
                            // 设置搜索条件
                            setUpLabels(filterLabels);
                        }
                        break;
                    case 4:
                        // This hides the loading dialog that the item click shows before calling
                        // loadJumpJigou.
                        hideLoadingDialog();
                        BaseResult<HashMap<String, String>> picResult =(BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuccess2 = isSuccess(picResult);
                        if (isSuccess2 && picResult != null && picResult.getResult() != null) {
                            // The server's click id is stored on the product before it is
                            // parcelled, so the next screen receives it with the product.
                            String id = picResult.getResult().get("id");
                            if (selectedProduct != null)
                                selectedProduct.setImageclickid(id);
                            // A jump type of "99" opens the jump screen directly, and every other
                            // product goes through the routing in jumpDetail.
                            if ("99".equals(selectedProduct.getJumptype())) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", selectedProduct);
                                startActivity(LittleLoanJumpActivity.class, bundle);
                            } else {
                                jumpDetail(selectedProduct);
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
                // With products already shown, the footer returns to its load-more state so that
                // scrolling can retry. With none, it is removed.
                if (result.size() != 0) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    companyLoanListView.removeFooterView(getFooterView());
                }
                // Only product-page requests (arg1 0) set isLoading, so only their failures
                // release it.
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
                // Paging needs a footer row. The footer is removed once the last page, an empty
                // result or a failed first load arrives.
                if (companyLoanListView.getFooterViewsCount() != 0
                        && !((TextView)footerView.findViewById(R.id.loading_tips)).getText().equals(R.string.load)) {
                    // isLoading blocks a second page request while one is in flight, whether
                    // scrolling stopped or was a fling.
                    if (!isLoading
                            && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)) {
                        // getCount includes the header and footer, so this fires once the footer
                        // is on screen. For example, with 10 products the count is 12 and index 11
                        // must be visible.
                        if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                            isLoading = true;
                            showLoadingProgressBar(footerView);
                            HttpRequestUtils.loadSearchProduct(sortTag, resultList, companyLoanListView, pageSize,
                                    getFooterView(), context, mUiHandler, tag, 0);
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        companyLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, and positions past result.size() are the footer. With
                // 10 products, position 1 maps to result[0] and the footer at 11 fails 11 > 11, so
                // it is ignored.
                if (position > 0 && result != null && result.size() + 1 > position) {
                    LoanFragment.this.position = position - 1;
                    selectedProduct = (Product) mAdapter.getItem(position - 1);
                    // This records the tap for statistics, using the page URL, the page title
                    // joined with the product name, the list position and the product id, with
                    // empty strings when pageUrl is null.
                    loadStatic(pageUrl == null ? "" : (String) pageUrl.get("url"),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + selectedProduct.getName(),
                            position + "", selectedProduct.getId());
                    CreditApplication.getInstance();
                    // The module code is stored for the whole application before the jump request,
                    // so later screens opened from this tap can read it.
                    CreditApplication.putValue("module", StatisticsCode.LoanSearch.getNo());
                    showLoadingDialog();
                    // The detail screen opens only when the case 4 reply comes back, not here.
                    HttpRequestUtils.loadJumpJigou("", "1", selectedProduct.getId(), "", "",
                            StatisticsCode.LoanSearch.getNo(), context, mUiHandler, tag, 4);

                }
            }
        });


        companyMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.loan_money_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_money_bt.getName());
                // clickPosition is set before the window opens so onItemClick reads the amount
                // labels. The previously chosen row (moneyPosition) is marked in the new adapter.
                clickPosition = 0;
                companyMoney.setSelected(true);
                if (moneyLabels != null && moneyLabels.size() > 0) {
                    filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                    filterMoneyAdapter = new FilterMoneyAdapter(moneyLabels, context, R.layout.item_filter_money_text);
                    filterMoneyAdapter.setSelectPosition(moneyPosition);
                    filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                    filterMoneyAndLoanWindow.setOnGridViewItemCLick(LoanFragment.this);
                } else {
                    showToastShort("下拉选项加载失败");
                }
            }
        });

        companyMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.loan_type_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_type_bt.getName());
                clickPosition = 1;
                // Unlike the amount tab, the selected state is set only when category labels
                // exist.
                if (loanLabes != null && loanLabes.size() > 0) {
                    companyMonth.setSelected(true);
                    filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                    filterMoneyAdapter = new FilterMoneyAdapter(loanLabes, context, R.layout.item_filter_money_text);
                    filterMoneyAdapter.setSelectPosition(loanPosition);
                    filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                    filterMoneyAndLoanWindow.setOnGridViewItemCLick(LoanFragment.this);
                } else {
                    showToastShort("下拉选项加载失败");
                }
            }
        });


        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.loan_fillter_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_bt.getName());
                // The four sort labels are rebuilt on each open. Their order must match the tag
                // switch in onItemClick and the tag list passed to indexOf below.
                fillterLabes.clear();
                String[] mLoanFillters = {FakeConstant.textHasMap.get("mrpx"),FakeConstant.textHasMap.get("cglzg"),FakeConstant.textHasMap.get("dklld"),FakeConstant.textHasMap.get("fksdk")};
                for (String item :
                        mLoanFillters) {
                    FilterLabel filterLabel = new FilterLabel();
                    filterLabel.setName(item);
                    fillterLabes.add(filterLabel);
                }
                tvSort.setSelected(true);
                clickPosition = 2;
                filterMoneyAndLoanWindow.showPopupWindow(vDivider);
                filterMoneyAdapter = new FilterMoneyAdapter(fillterLabes, context, R.layout.item_filter_money_text);
                // indexOf returns -1 when sortTag currently holds an amount or category tag, so no
                // sort row is marked.
                filterMoneyAdapter.setSelectPosition(Arrays.asList("mr", "cglg", "dklld", "fksdk").indexOf(sortTag));
                filterMoneyAndLoanWindow.setAdapter(filterMoneyAdapter);
                filterMoneyAndLoanWindow.setOnGridViewItemCLick(LoanFragment.this);

            }
        });

        // Position 0 to 3 maps to the same four sort tags as onItemClick, and the amount and
        // category tab texts return to their default captions before the list reloads.
        filterPopWindow.setOnSelectListenner(new FilterPopWindow.OnSelectListenner() {
            @Override
            public void onSelectPosition(int position) {
                companyMoney.setText("贷款金额");
                companyMonth.setText("贷款分类");
                switch (position) {
                    case 0:
                        sortTag = "mr";
                        break;
                    case 1:
                        sortTag = "cglg";// 成功率高
                        break;
                    case 2:
                        sortTag = "dklld";// 贷款利率低
                        break;
                    case 3:
                        sortTag = "fksdk";//放款时间短
                        break;
                }
                loadStatic(ClickBtNameAndvalue.loan_fillter_itemclick_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_itemclick_bt.getName(),
                        position + "", "");
                refreshData();
            }

        });

        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 改变背景
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // The activity window's alpha is set back to fully opaque when this pop-up closes.
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        filterMoneyAndLoanWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the dropdown closes, all three tabs lose their selected state.
                companyMoney.setSelected(false);
                companyMonth.setSelected(false);
                tvSort.setSelected(false);
            }
        });
    }

    private void refreshData() {
        // Paging restarts from scratch. resultList is nulled so that the request is made with no
        // previous page, and result becomes a new empty list that the next page reply fills.
        showLoadingDialog();
        resultList = null;
        result = new ArrayList<>();
        // A footer removed by an earlier last or empty page is added back so that scrolling can
        // page again under the new filter.
        if (companyLoanListView.getFooterViewsCount() == 0) {
            companyLoanListView.addFooterView(getFooterView());
            showLoadingErrorProgressBar(getFooterView());
        }
        HttpRequestUtils.loadSearchProduct(sortTag, resultList, companyLoanListView, pageSize,
                getFooterView(), context, mUiHandler, tag, 0);
    }

    /**
     * 设置选项
     *
     * @param filterLabels
     */
    private void setUpLabels(BaseResultListNoPage<HashMap<String, String>, FilterLabel> filterLabels) {
        // Both lists are cleared and refilled, so each successful label response replaces the
        // previous labels. Search types other than "amount" and "category" are ignored.
        if (filterLabels != null && filterLabels.getResultList() != null && filterLabels.getResultList().size() > 0) {
            List<FilterLabel> labes = filterLabels.getResultList();
            moneyLabels.clear();
            loanLabes.clear();
            for (FilterLabel filterLabel : labes) {
                // Labels keep their server order within each list, and this is the order that
                // dropdown rows, moneyPosition and loanPosition index.
                if ("amount".equals(filterLabel.getSearchtype())) {
                    moneyLabels.add(filterLabel);
                } else if ("category".equals(filterLabel.getSearchtype())) {
                    loanLabes.add(filterLabel);
                }
            }
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // All three conditions must hold. isVisible is checked alongside isPrapared, which
        // setUpData sets, and mHasLoadedOnce, which the first page reply sets, so repeated
        // visibility changes do not refetch.
        if (isVisible && isPrapared && !mHasLoadedOnce) {
            showLoadingDialog();
            // The label request (arg1 1) and the first page request (arg1 0) are sent together, so
            // their replies can arrive in either order.
            HttpRequestUtils.loadFilterLabel("", "", context, mUiHandler, tag, 1);
            HttpRequestUtils.loadSearchProduct(sortTag, resultList, companyLoanListView, pageSize,
                    getFooterView(), context, mUiHandler, tag, 0);
        }
    }

    /**
     * 创建LoanFragment
     *
     * @return
     */
    public static LoanFragment newInstance() {
        LoanFragment fragment = new LoanFragment();
        return fragment;
    }


    @Override
    public View setUpView(LayoutInflater inflater) {
        // The layout is assigned to this.view before super.setUpView runs, so anything in the base
        // class that reads this.view sees the inflated layout.
        this.view = inflater.inflate(R.layout.activity_little_loan, null);
        title_barview = this.view.findViewById(R.id.title_barview);
        super.setUpView(inflater);
        // The filter tabs and vDivider are in the header layout, not the main layout, which is why
        // they are looked up on headerView. The dropdown is anchored to vDivider.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hearderview_littleloan, null);
        companyLoanListView = (ListView) this.view.findViewById(R.id.company_loan_listView);
        companyMoney = (MyRightTextView) headerView.findViewById(R.id.company_money);
        companyMonth = (MyRightTextView) headerView.findViewById(R.id.company_month);
        tvSort = (MyRightTextView) headerView.findViewById(R.id.tvSort);
        vDivider = (View) headerView.findViewById(R.id.v_divider);
        return this.view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All tabs are unselected and reset to their default captions first. Only one filter can
        // be active because they share sortTag, so only the chosen tab shows a value.
        companyMoney.setSelected(false);
        companyMonth.setSelected(false);
        tvSort.setSelected(false);

        companyMoney.setText(FakeConstant.textHasMap.get("dkje"));
        companyMonth.setText(FakeConstant.textHasMap.get("dkfl"));
        tvSort.setText(FakeConstant.textHasMap.get("znpx"));

        if (clickPosition == 0) {
            // A position beyond the list is ignored without closing the window.
            if (moneyLabels.size() > position) {
                loadStatic(ClickBtNameAndvalue.loan_money_select_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_money_select_bt.getName(),
                        position + "", "");
                moneyPosition = position;
                String name = moneyLabels.get(position).getName();
                // Long amount labels are shrunk to fit. A label of 11 characters is shown at size
                // 12, and one of 10 characters at size 14.
                if (name.length() > 10) {
                    companyMoney.setTextSize(12);
                } else {
                    companyMoney.setTextSize(14);
                }
                companyMoney.setText(moneyLabels.get(position).getName());
                if (filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                // The amount label's own tag becomes the search key, replacing any sort or
                // category choice.
                sortTag = moneyLabels.get(position).getTag();
                refreshData();
            }
        } else if (clickPosition == 1) {
            if (loanLabes.size() > position) {
                loanPosition = position;
                loadStatic(ClickBtNameAndvalue.loan_type_select_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_type_select_bt.getName(),
                        position + "", "");
                companyMonth.setText(loanLabes.get(position).getName());
                if (filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                // The category label's tag likewise replaces whatever search key was active.
                sortTag = loanLabes.get(position).getTag();
                refreshData();
            }
        } else if (clickPosition == 2) {
            if (fillterLabes.size() > position) {
                // The cases follow the order of the labels built in the sort tab's click handler:
                // default, success rate, interest rate and payout time.
                switch (position)
                {
                    case 0:
                        sortTag = "mr";
                        break;

                    case 1:
                        sortTag = "cglg";// 成功率高
                        break;

                    case 2:
                        sortTag = "dklld";// 贷款利率低
                        break;

                    case 3:
                        sortTag = "fksdk";//放款时间短
                        break;
                }
                tvSort.setText(fillterLabes.get(position).getName());
                if (filterMoneyAndLoanWindow != null)
                    filterMoneyAndLoanWindow.dismiss();
                loadStatic(ClickBtNameAndvalue.loan_fillter_itemclick_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillter_itemclick_bt.getName(),
                        position + "", "");
                refreshData();
            }
        }
    }


    private void jumpDetail(Product product) {
        // Type "0" products go to the small-loan screens. The choice is by jump type first, then
        // by whether a templet is set.
        if("0".equals(product.getProducttypeid())){ // 普通小额贷
            if ("99".equals(product.getJumptype())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(LittleLoanJumpActivity.class, bundle);
            } else if (product != null && TextUtils.isEmpty(product.getTemplet())) {
                if(product != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product",product);
                    bundle.putString("loan_money","");
                    bundle.putString("loan_limit","");
                    bundle.putString("product_id","0");
                    bundle.putString("position", String.valueOf(position));
                    startActivity(LittleLoanDetailActivity.class, bundle);
                }else{
                    showToastShort("产品为空");
                }
            } else {
                if(product != null){
                    // With a templet, the speed-loan detail screen opens with a loan limit of
                    // "12".
                    if ("99".equals(product.getJumptype())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product",product);
                        bundle.putString("loan_money","");
                        bundle.putString("loan_limit","12");
                        bundle.putString("product_id","0");
                        bundle.putString("position", String.valueOf(position));
                        startActivity(SpeedLoanDetailActivity.class, bundle);
                    }
                } else {
                    showToastShort("产品为空");
                }
            }

        }else{ // 大额贷
            // For every other product type, a templet selects the templet-based flows, and no
            // templet falls back to the little-loan detail screen.
            if (product != null && !TextUtils.isEmpty(product.getTemplet())) {
                if (product != null) {
                    if ("99".equals(product.getJumptype())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    } else {
                        // Templet "5" uses the speed-loan detail screen like the small-loan case.
                        // Any other templet starts the multi-step application.
                        if ("5".equals(product.getTemplet())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product",product);
                            bundle.putString("loan_money","");
                            bundle.putString("loan_limit","12");
                            bundle.putString("product_id","0");
                            bundle.putString("position", String.valueOf(position));
                            startActivity(SpeedLoanDetailActivity.class, bundle);
                        } else {
                            CreditApplication.getInstance();
                            // These values go into the application-wide store instead of the
                            // bundle. LoanStep1Activity receives an empty bundle, so the product
                            // reaches it only this way.
                            CreditApplication.putValue("loan_money", "2");
                            CreditApplication.putValue("loan_limit", "6");
                            CreditApplication.putValue("product_id", "1");
                            CreditApplication.putValue("templet ", product.getTemplet());
                            CreditApplication.putValue("product", product);
                            Bundle bundle = new Bundle();
                            startActivity(LoanStep1Activity.class, bundle);
                        }
                    }
                } else {
                    showToastShort("产品为空");
                }
            } else {
                if(product != null){
                    // With no templet, jump type "99" still opens the jump screen, and anything
                    // else opens the little-loan detail screen with an empty limit.
                    if ("99".equals(product.getJumptype())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product",product);
                        bundle.putString("loan_money","");
                        bundle.putString("loan_limit","");
                        bundle.putString("product_id","0");
                        bundle.putString("position", String.valueOf(position));
                        startActivity(LittleLoanDetailActivity.class, bundle);
                    }
                }else{
                    showToastShort("产品为空");
                }
            }
        }

    }
}
