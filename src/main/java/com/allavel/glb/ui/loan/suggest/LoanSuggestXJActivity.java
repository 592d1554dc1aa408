/*
 * Shows three small-loan entry blocks and turns a tap on one into a product search whose results
 * open the search-result screen. onCreate binds the views first, then applies the cached "dynamic"
 * small-loan list, then wires the taps; setUpDatas reads the imageViews array that setUpViews
 * fills, so that order is required. Each tap stores a category, shows the loading dialog and
 * starts loadSuggestProductData with mUiHandler. handleUiMessage then sends the stored category
 * and the JSON-encoded results to LoanSearchResultActivity, or shows a toast when no rows came
 * back or the load failed.
 */
package com.allavel.glb.ui.loan.suggest;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.Hot;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.StatisticsCode;

import java.util.ArrayList;
import java.util.List;

public class LoanSuggestXJActivity extends BaseTitleActivity {
    private LinearLayout suggestImage1;
    private LinearLayout suggestImage2;
    private LinearLayout suggestImage3;

    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    protected int pageSize = 20;
    private List<Product> result = new ArrayList<Product>();
    private ResultList<Product> resultList;
    /**
     * Written by the latest tap and read only when a reply arrives, so overlapping requests all
     * report the last tapped category.
     */
    private String category;
    /**
     * Holds linear1 to linear3 in the same order as strings, so block i is shown or hidden by tag
     * strings[i].
     */
    private LinearLayout[] imageViews;
    private String[] strings = new String[]{"kswed", "rmjsd", "dxsdk"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_suggest_new_xj);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        // Runs before the switch so every reply closes the dialog, whatever its what or arg1.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS: {
                // Only arg1 0 is handled; any other value does nothing beyond closing the dialog.
                switch (msg.arg1) {
                    case 0: {
                        BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg.obj;
                        boolean isSuccess = isSuccessList(results);
                        if (isSuccess) {
                            resultList = results.getResultList();
                            // Needs at least one row; a null list, null rows or zero rows show the
                            // empty-result toast, and no "title" entry is ever added on this
                            // screen.
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                Bundle bundle = new Bundle();
                                // The whole ResultList goes across as Gson JSON under "product",
                                // with the tapped category alongside.
                                bundle.putString("product", GsonUtils.getInstance().getGson().toJson(resultList));
                                bundle.putString("category", category);
                                startActivity(LoanSearchResultActivity.class, bundle);
                            } else {
                                showToastShort("搜索结果为空");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
            break;

            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setListenner() {
        // Each tap fades its block to 20% alpha for 50 ms and back, then sets category, stores a
        // "module" code, requests products with a last argument of 0 and logs a click. The click
        // label is the page title and button name, or empty when pageUrl is null.
        suggestImage1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                anim.setFillAfter(false);
                suggestImage1.startAnimation(anim);
                category = "0";
                showLoadingDialog();
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                CreditApplication.getInstance();
                CreditApplication.putValue("module",StatisticsCode.QulilkLoan.getNo());
                loadStatic(ClickBtNameAndvalue.speed_weie_bt.getCode(),pageUrl == null ? "":(String)pageUrl.get("title") + "_"+ ClickBtNameAndvalue.speed_weie_bt.getName());

            }
        });
        suggestImage2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                category = "1";
                anim.setFillAfter(false);
                suggestImage2.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module",StatisticsCode.HotQuilkLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.hot_speed_bt.getCode(),pageUrl == null ? "":(String)pageUrl.get("title") + "_"+ ClickBtNameAndvalue.hot_speed_bt.getName());
            }
        });
        suggestImage3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                // The third block sends category "3" together with the StudentLoan module code and
                // the student-loan click code.
                category = "3";
                anim.setFillAfter(false);
                suggestImage3.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module",StatisticsCode.StudentLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.student_loan_bt.getCode(),pageUrl == null ? "":(String)pageUrl.get("title") + "_"+ ClickBtNameAndvalue.student_loan_bt.getName());

            }
        });
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("小额极速贷");
        CreditApplication.getInstance();
        // Reads the small-loan list from getSmalls, not the hot list. Without a cached "dynamic"
        // entry, or with a null or empty list, all three blocks keep their layout visibility.
        if(CreditApplication.containsKey("dynamic")){
            Dynamic dynamic = (Dynamic) CreditApplication.getValue("dynamic");
            if(dynamic != null && dynamic.getSmalls() != null){
                ArrayList<Hot>hots =  dynamic.getSmalls();
                if(hots == null || hots.size() == 0){
                    return;
                }
                // show only the entries whose tag appears in the small-loan list
                for (int i = 0 ; i < imageViews.length ; i ++){
                    String name = strings[i];
                    // Hidden first and shown again only if some small-loan entry carries tag
                    // strings[i]; no button image is loaded for these blocks.
                    imageViews[i].setVisibility(View.GONE);
                    for (int j = 0 ; j < hots.size() ; j ++){
                        Hot hot = hots.get(j);
                        if(name.equals(hot.getTag())){
                            imageViews[i].setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        suggestImage1 = (LinearLayout) findViewById(R.id.linear1);
        suggestImage2 = (LinearLayout) findViewById(R.id.linear2);
        suggestImage3 = (LinearLayout) findViewById(R.id.linear3);
        // Order must match strings: linear1 pairs with "kswed", linear2 with "rmjsd" and linear3
        // with "dxsdk".
        imageViews = new LinearLayout[]{
                suggestImage1, suggestImage2, suggestImage3
        };
    }
}
