/*
 * Shows a product's user comments in a paged list with four filter tabs (all, good, middle, bad)
 * and a link to write a new comment. Each request goes through HttpRequestUtils.loadUserPinglun
 * with the current level, the product id and the last page reply, and the answer comes back to
 * handleUiMessage through mUiHandler. Successful pages are appended to result and pushed into the
 * adapter, and the footer view is kept while the reply reports more pages and removed otherwise.
 * Switching tabs or returning from a successful publish starts over through refreshData, and
 * reaching the end of the list calls loadMoreData.
 */
package com.allavel.glb.ui.loan.pinglun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.PinglunAdapter;
import com.allavel.glb.base.BaseListActivity;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户评论
 */
public class PinglunActivity extends BaseListActivity {

    /**
     * Read from the "product" parcelable extra in setUpDatas; its id is sent with every list
     * request and every click statistic.
     */
    private Product product;
    private TextView pinglunAll; // 全部
    private TextView pinglunGood; // 好评
    private TextView pinglunMiddle;// 中评
    private TextView pinglunLow; // 差评
    private TextView product_pingjia; // 产品评价
    /**
     * Last page reply, handed to every loadUserPinglun call and read for hasNaxt when choosing the
     * footer; refreshData sets it back to null before reloading.
     */
    private ResultList<Pinglun> resultList;
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Rows requested per page, passed to every loadUserPinglun call.
     */
    protected int pageSize = 10;
    /**
     * Rows shown so far, accumulated across pages; refreshData replaces it with a new empty list
     * so rows of the old filter are not mixed with the new ones.
     */
    private List<Pinglun> result = new ArrayList<>();
    /**
     * Blocks a second loadMoreData request while one is pending. A success message with arg1 0 or
     * a failure message clears it.
     */
    private boolean isLoading = false;
    /**
     * Filter sent with each request: empty for the all tab, "3" for good, "2" for middle and "1"
     * for bad.
     */
    private String level = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun);
        // setUpViews must run before setUpDatas and setListenner, because both use the views it
        // looks up.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        super.handleUiMessage(msg);
        // Only what 1 with arg1 0 and what 2 are handled; any other message only reaches the base
        // handler and closes the dialog.
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1) {
                    case 0:
                        isLoading = false;
                        showLoadingMoreProgressBar(footerView);
                        // The reply carries a map of counts per level plus the page of rows.
                        BaseResultList<HashMap<String, String>, Pinglun> results = (BaseResultList<HashMap<String, String>, Pinglun>) msg.obj;
                        boolean isSccuess = isSuccessList(results);
                        if (isSccuess) {
                            resultList = results.getResultList();
                            // A non-empty page is appended, e.g. 10 rows already shown plus a new
                            // page of 10 gives 20 in the adapter.
                            if (resultList.getRows() != null
                                    && resultList.getRows().size() > 0) {
                                result.addAll(resultList.getRows());
                                mAdapter.notifyDataSetChanged(result);
                                // The footer is added once (guarded by the count check) while more
                                // pages exist, and removed when the last page arrives.
                                if (resultList == null || resultList.hasNaxt()) {
                                    if (mListView.getFooterViewsCount() == 0) {
                                        mListView.addFooterView(getFooterView());
                                    }
                                } else {
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                }

                                // Tab labels get their counts from the keys all, high, middle and
                                // bad, each on a second line under the tab name, e.g. "好评\n12".
                                HashMap<String, String> map = results.getResult();
                                if (map != null) {
                                    pinglunAll.setText("全部" + "\n" + map.get("all"));
                                    pinglunGood.setText("好评" + "\n" + map.get("high"));
                                    pinglunMiddle.setText("中评" + "\n" + map.get("middle"));
                                    pinglunLow.setText("差评" + "\n" + map.get("bad"));
                                }
                            } else {
                                // An empty page with nothing shown yet clears the adapter and
                                // shows an empty-result toast; an empty page after earlier pages
                                // only drops the footer.
                                if (result.size() == 0) {
                                    mAdapter.notifyDataSetChanged(result);
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                    showToastShort("查询结果为空");
                                } else {
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                        } else {
                            // The server reported failure: the footer switches to its error state
                            // and the rows already shown stay.
                            showLoadingErrorProgressBar(footerView);
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                isLoading = false;
                // On a failed load the footer goes back to its load-more state if rows are already
                // shown, otherwise it is removed; the toast appears in both cases.
                if (msg.arg1 == 0 && result.size() != 0) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    mListView.removeFooterView(getFooterView());
                }
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        super.setUpDatas();
        mTitle.setText("用户评论");
        // The adapter starts with no data; rows arrive through notifyDataSetChanged(result) in
        // handleUiMessage.
        mAdapter = new PinglunAdapter(null, context, R.layout.item_user_pinglun);
        mListView.setAdapter(mAdapter);
        // The all tab starts selected, matching the empty initial level.
        pinglunAll.setSelected(true);
        Intent intent = getIntent();
        product = intent.getExtras().getParcelable("product");
        // First page load; handleUiMessage closes the dialog on any message.
        showLoadingDialog();
        HttpRequestUtils.loadUserPinglun(level, product.getId(), resultList, mListView, pageSize, getFooterView(), context, mUiHandler, tag);
    }

    @Override
    protected void setListenner() {
        pinglunAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so the same filter is not
                // reloaded twice in a row.
                if (!pinglunAll.isSelected()) {
                    pinglunAll.setSelected(true);
                    pinglunGood.setSelected(false);
                    pinglunMiddle.setSelected(false);
                    pinglunLow.setSelected(false);
                    level = "";
                    // Records the click with the button code, a label of page title plus button
                    // name (empty when pageUrl is null) and the product id, then reloads.
                    loadStatic(ClickBtNameAndvalue.pingjia_all_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pingjia_all_bt.getName(), "",product.getId());
                    refreshData();
                }
            }
        });
        // The good, middle and bad handlers follow the all tab's pattern and differ only in level
        // and statistic code.
        pinglunGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pinglunGood.isSelected()) {
                    pinglunAll.setSelected(false);
                    pinglunGood.setSelected(true);
                    pinglunMiddle.setSelected(false);
                    pinglunLow.setSelected(false);
                    level = "3";
                    loadStatic(ClickBtNameAndvalue.pingjia_good_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pingjia_good_bt.getName(), "",product.getId());
                    refreshData();
                }
            }
        });
        pinglunMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pinglunMiddle.isSelected()) {
                    pinglunAll.setSelected(false);
                    pinglunGood.setSelected(false);
                    pinglunMiddle.setSelected(true);
                    pinglunLow.setSelected(false);
                    level = "2";
                    loadStatic(ClickBtNameAndvalue.pingjia_middle_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pingjia_middle_bt.getName(), "",product.getId());
                    refreshData();
                }
            }
        });
        pinglunLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pinglunLow.isSelected()) {
                    pinglunAll.setSelected(false);
                    pinglunGood.setSelected(false);
                    pinglunMiddle.setSelected(false);
                    pinglunLow.setSelected(true);
                    level = "1";
                    loadStatic(ClickBtNameAndvalue.pingjia_low_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.pingjia_low_bt.getName(), "",product.getId());
                    refreshData();
                }
            }
        });
        product_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                // Opens the publish screen with request code 1; onActivityResult reloads when it
                // comes back with RESULT_OK.
                startActivityNeedResult(PublishPinglunActivity.class, bundle,1);
            }

        });
    }

    /**
     * Starts over for the current level: clears the last page reply and the shown rows, then
     * requests again. The adapter keeps the old rows on screen until the reply calls
     * notifyDataSetChanged with the new list.
     */
    private void refreshData(){
        resultList = null;
        result = new ArrayList<>();
        showLoadingDialog();
        HttpRequestUtils.loadUserPinglun(level, product.getId(), resultList, mListView, pageSize, getFooterView(), context, mUiHandler, tag);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        pinglunAll = (TextView) findViewById(R.id.pinglun_all);
        pinglunGood = (TextView) findViewById(R.id.pinglun_good);
        pinglunMiddle = (TextView) findViewById(R.id.pinglun_middle);
        pinglunLow = (TextView) findViewById(R.id.pinglun_low);
        mListView = (ListView) findViewById(R.id.pinglun_list);
        product_pingjia = (TextView) findViewById(R.id.product_pingjia);
        // All four tabs share one LayoutParams taken from the all tab, with width set to a quarter
        // of the first value from AppUtil.getScreenSize, e.g. 1080 gives 270 each.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pinglunAll.getLayoutParams();
        params.width = AppUtil.getScreenSize(context)[0] / 4;
        pinglunAll.setLayoutParams(params);
        pinglunGood.setLayoutParams(params);
        pinglunMiddle.setLayoutParams(params);
        pinglunLow.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the publish screen (request 1) with RESULT_OK reloads, so the new
        // comment shows up.
        if (requestCode == 1 && resultCode == RESULT_OK){
            refreshData();
        }
    }

    @Override
    protected void loadMoreData() {
        super.loadMoreData();
        // When a page is already pending the call is skipped entirely; the footer switches to its
        // progress state only when a request is actually sent.
        if (!isLoading) {
            isLoading = true;
            HttpRequestUtils.loadUserPinglun(level, product.getId(), resultList, mListView, pageSize, getFooterView(), context, mUiHandler, tag);
            showLoadingProgressBar(footerView);
        }
    }
}
