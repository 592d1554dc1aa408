/*
 * Shows a fixed set of loan-category banner images plus extra banners built at runtime, and turns
 * a banner tap into a product search whose results open the search-result screen. onCreate binds
 * the views, then sizes the images and applies the cached "dynamic" hot list, then wires the click
 * handlers. That order matters because the sizing and hot-list steps read fields that the view
 * step fills. Each tap stores a category, shows the loading dialog and starts
 * loadSuggestProductData with mUiHandler. The reply comes back through handleUiMessage, which
 * reads the category and clickHot fields the tap left behind and passes them on in a Bundle.
 */
package com.allavel.glb.ui.loan.suggest;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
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
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.StatisticsCode;

import java.util.ArrayList;
import java.util.List;

public class LoanSuggestNewActivity extends BaseTitleActivity {
    private LinearLayout add_linear;
    private ImageView suggestImage1;
    private ImageView suggestImage2;
    private ImageView suggestImage3;
    private ImageView suggestImage4;
    private ImageView suggestImage5;
    private ImageView suggestImage6;
    private ImageView suggestImage7;

    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;

    protected int pageSize = 20;
    private List<Product> result = new ArrayList<Product>();
    private ResultList<Product> resultList;
    /**
     * Set by each tap before its request starts and read only when a reply arrives, so with two
     * requests in flight the Bundle carries the later tap's value.
     */
    private String category;
    /**
     * Last runtime banner tapped; it is never cleared, so it stays set after a later built-in tap.
     */
    private Hot clickHot;
    /**
     * Paired by index with strings in setUpWidght: indexes 0 to 4 hold suggestImage1 to
     * suggestImage5 and index 5 holds suggestImage7, so suggestImage6 keeps its layout visibility
     * whatever the hot list says.
     */
    private ImageView[] imageViews;
    /**
     * Hot-list tags matched against Hot.getTag(); entry i belongs to imageViews[i], so the two
     * arrays must keep the same length and order.
     */
    private String[] strings = new String[]{"kswed", "rmjsd", "xykdk", "dxsdk", "cdcyd","xpzq"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_suggest_new);
        setUpViews();
        // Must follow setUpViews: setUpWidght reads suggestImage1's layout params and the
        // imageViews array, which are still null before that call.
        setUpDatas();
        setListenner();
    }
    @Override
    protected void handleUiMessage(Message msg) {
        // Dismissed before the switch so the dialog closes for every reply, including message
        // codes not handled below.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_LOAD_SUCCESS: {
                // Only arg1 0 is acted on; any other value leaves the screen unchanged apart from
                // the closed dialog.
                switch (msg.arg1) {
                    case 0: {
                        BaseResultList<String, Product> results = (BaseResultList<String, Product>) msg.obj;
                        boolean isSuccess = isSuccessList(results);
                        if (isSuccess) {
                            resultList = results.getResultList();
                            // Opens the result screen only when at least one row came back; a null
                            // list, null rows or zero rows show the empty-result toast instead,
                            // and a failed isSuccessList check ends handling without any toast
                            // here.
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                Bundle bundle = new Bundle();
                                // The whole ResultList, not only its rows, goes across as Gson
                                // JSON under the "product" key.
                                bundle.putString("product", GsonUtils.getInstance().getGson().toJson(resultList));
                                bundle.putString("category", category);
                                // clickHot is set only by the runtime banners, whose category is
                                // empty, so "title" is added only for a runtime banner tap.
                                if (clickHot != null && TextUtils.isEmpty(category)) {
                                    bundle.putString("title", clickHot.getName());
                                }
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
                // The loading dialog was already hidden at the top of the method, so only the
                // toast is needed here.
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setListenner() {
        // Every built-in handler follows one pattern: a 50 ms fade from full to 20% alpha that
        // snaps back because fillAfter is false, then it sets category, shows the dialog and
        // requests products with a last argument of 0. The handlers differ in the category value,
        // the "module" code and the click event they log.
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
                // The getInstance result is discarded; putValue is called statically and stores
                // the module code under "module" in application-wide storage.
                CreditApplication.getInstance();
                CreditApplication.putValue("module", StatisticsCode.QulilkLoan.getNo());
                // The label is the page title from pageUrl, then "_", then the button name, or
                // empty when pageUrl is null; the whole concatenation sits inside the else branch
                // of the ternary.
                loadStatic(ClickBtNameAndvalue.speed_weie_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.speed_weie_bt.getName());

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
                CreditApplication.putValue("module", StatisticsCode.HotQuilkLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.hot_speed_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.hot_speed_bt.getName());
            }
        });
        suggestImage3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                category = "2";
                anim.setFillAfter(false);
                suggestImage3.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module", StatisticsCode.CreditCardLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.credit_loan_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.credit_loan_bt.getName());

            }
        });
        suggestImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                category = "3";
                anim.setFillAfter(false);
                suggestImage4.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module", StatisticsCode.StudentLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.student_loan_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.student_loan_bt.getName());
            }
        });
        suggestImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                category = "4";
                anim.setFillAfter(false);
                suggestImage5.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module", StatisticsCode.LoanPingtai.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
                loadStatic(ClickBtNameAndvalue.car_house_loan_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.car_house_loan_bt.getName());
            }
        });
        // Unlike the other handlers, this one logs no click event.
        suggestImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                category = "5";
                anim.setFillAfter(false);
                suggestImage6.startAnimation(anim);
                showLoadingDialog();
                CreditApplication.getInstance();
                CreditApplication.putValue("module", StatisticsCode.CarLoan.getNo());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
            }
        });

        suggestImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                anim.setDuration(50);
                // Uses the tag string "xpzq" as category rather than a digit, and sets no "module"
                // value.
                category = "xpzq";
                anim.setFillAfter(false);
                suggestImage7.startAnimation(anim);
                showLoadingDialog();
                loadStatic(ClickBtNameAndvalue.new_product_loan_bt.getCode(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.new_product_loan_bt.getName());
                HttpRequestUtils.loadSuggestProductData(category, context, mUiHandler, tag, 0);
            }
        });
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("极速贷款");
        setUpWidght();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        suggestImage1 = (ImageView) findViewById(R.id.suggest_image1);
        suggestImage2 = (ImageView) findViewById(R.id.suggest_image2);
        suggestImage3 = (ImageView) findViewById(R.id.suggest_image3);
        suggestImage4 = (ImageView) findViewById(R.id.suggest_image4);
        suggestImage5 = (ImageView) findViewById(R.id.suggest_image5);
        suggestImage6 = (ImageView) findViewById(R.id.suggest_image6);
        suggestImage7 = (ImageView) findViewById(R.id.suggest_image7);
        add_linear = (LinearLayout) findViewById(R.id.add_linear);
        imageViews = new ImageView[]{
                suggestImage1, suggestImage2, suggestImage3, suggestImage4, suggestImage5,suggestImage7
        };
    }

    /**
     * Sizes all seven built-in images to the screen width minus 20 dp at a 600:180 ratio. When a
     * "dynamic" entry is cached, it shows only the built-in images that its hot list names and
     * appends a tappable banner for each hot whose tag is not built in.
     */
    private void setUpWidght() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) suggestImage1.getLayoutParams();
        params.width = AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 20);
        // Integer math: on a 1080 px wide screen where dip2px(20) gives 60, width = 1080 − 60 =
        // 1020 and height = 1020 × 180 / 600 = 306.
        params.height = params.width * 180 / 600;
        // One LayoutParams instance is shared by all seven images, so changing it later changes
        // every one of them.
        suggestImage1.setLayoutParams(params);
        suggestImage2.setLayoutParams(params);
        suggestImage3.setLayoutParams(params);
        suggestImage4.setLayoutParams(params);
        suggestImage5.setLayoutParams(params);
        suggestImage6.setLayoutParams(params);
        suggestImage7.setLayoutParams(params);
        CreditApplication.getInstance();
        // Without a cached "dynamic" entry, or with a null or empty hot list, every built-in image
        // keeps its layout visibility and no banners are added.
        if(CreditApplication.containsKey("dynamic")){
            Dynamic dynamic = (Dynamic) CreditApplication.getValue("dynamic");
            if(dynamic != null && dynamic.getHots() != null){
                ArrayList<Hot>hots =  dynamic.getHots();
                if(hots == null || hots.size() == 0){
                    return;
                }
                // show only the built-in entries whose tag appears in the hot list
                for (int i = 0 ; i < imageViews.length ; i ++){
                    String name = strings[i];
                    // Hidden first and shown again only on a tag match. On a match, a non-empty
                    // button URL replaces the layout image, and break stops at the first matching
                    // hot.
                    imageViews[i].setVisibility(View.GONE);
                    for (int j = 0 ; j < hots.size() ; j ++){
                        Hot hot = hots.get(j);
                        if(name.equals(hot.getTag())){
                            imageViews[i].setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(hot.getButton())){
                                GlideImageUtil.loadImageFromIntenet(context,hot.getButton(),imageViews[i]);
                            }
                            break;
                        }
                    }
                }
                //本地没有，需要动态加载的布局
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.width = AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 20);
                // Uses params.width, which equals params1.width, so runtime banners get the same
                // 600:180 size as the built-in images, plus a 10 dp top margin.
                params1.height = params.width * 180 / 600;
                params1.setMargins(0, DpPxConvertUtil.dip2px(context, 10),0,0);
                for (int i = 0 ; i < hots.size() ; i ++){
                    final Hot hot = hots.get(i);
                    boolean isContain = false;
                    for (int j = 0 ; j < imageViews.length ; j ++){
                        // A hot whose tag matches any built-in tag is skipped. A null tag never
                        // matches, so that hot becomes a runtime banner, and repeated tags produce
                        // repeated banners.
                        if(strings[j].equals(hot.getTag())){
                            isContain = true;
                            break;
                        }
                    }
                    if(isContain){
                        continue;
                    }
                    ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_add_linear,null);
                    // Banners are appended to add_linear in hot-list order, below whatever it
                    // already holds.
                    add_linear.addView(imageView,params1);
                    GlideImageUtil.loadImageFromIntenet(context,hot.getButton(),imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickHot = hot;
                            final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
                            anim.setDuration(50);
                            anim.setFillAfter(false);
                            v.startAnimation(anim);
                            // The request below sends the hot's own tag while category is cleared,
                            // so the reply handler sees an empty category and adds this hot's name
                            // as "title".
                            category = "";
                            showLoadingDialog();
                            // Logs the hot's tag as the event code and the hot's name in place of
                            // a button name.
                            loadStatic(hot.getTag(), pageUrl == null ? "" : (String) pageUrl.get("title") + "_" + hot.getName());
                            HttpRequestUtils.loadSuggestProductData(hot.getTag(),context,mUiHandler,tag,0);
                        }
                    });
                }
            }
        }
    }
}
