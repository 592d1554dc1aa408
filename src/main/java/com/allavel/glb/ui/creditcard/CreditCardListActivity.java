/*
 * Shows a list of credit cards for one category taken from the launching intent, with a banner
 * header above the rows. onCreate builds the views, then setUpDatas sets the titles and statistics
 * module, starts the list request and attaches the header and an empty adapter. Replies reach
 * handleUiMessage, where msg.arg1 picks the branch: 0 fills the adapter and the banner, and 1
 * forwards the card stored by the last row tap to CreditCardJumpActivity. A row tap needs a user
 * token, otherwise it opens login, and a banner tap opens the jump URL in CreditGuideActivity.
 */
package com.allavel.glb.ui.creditcard;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.HomeCreditCardAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.StatisticsCode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 信用卡套卡列表
 */
public class CreditCardListActivity extends BaseTitleActivity {


    private ListView homeCreditcrard;
    private LinearLayout headerView;
    private ImageView homeCreditcrardImage;
    private TextView homeCreditcrardTitle;
    /**
     * Read from the "category" extra; if the extra is absent it stays null, setUpTitle is skipped
     * and null is passed to the list request.
     */
    private String category;//类别
    private HomeCreditCardAdapter creditCardAdapter;
    /**
     * These are the msg.what values handleUiMessage compares; msg.arg1 then separates the list
     * reply (0) from the jump reply (1).
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    /**
     * Holds the row picked in the last item tap, so the arg1 1 reply, which carries only an id,
     * can be attached to it before forwarding.
     */
    private CreditCard creditCard;
    /**
     * Filled from the "jumpurl" key of the list reply; banner taps do nothing while it is empty.
     */
    private String bannerUrl;//广告页
    /**
     * Set only for categories "2" to "5" in setUpTitle; for "1" or anything else it stays null and
     * is sent that way with the jump request.
     */
    private String module;//栏目



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditcard_list);
        // setUpViews must come first, because setUpTitle writes into the inflated header and
        // setUpDatas attaches that header and the adapter to the list view.
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("category")) {
            category = bundle.getString("category");
            setUpTitle(category);
        }
        showLoadingDialog();
        // The trailing 0 matches the arg1 case that handleUiMessage treats as the list reply.
        HttpRequestUtils.loadCreditCardData(category, context, mUiHandler, tag, 0);
        // Adding the header before setAdapter puts it at list position 0, so every card row is
        // shifted by one; this is why the click handler subtracts 1.
        homeCreditcrard.addHeaderView(headerView);
        // The adapter starts without data; rows only appear once the list reply calls
        // notifyDataSetChanged with the cards.
        creditCardAdapter = new HomeCreditCardAdapter(null, context, R.layout.item_home_creditcard);
        homeCreditcrard.setAdapter(creditCardAdapter);

    }

    @Override
    protected void handleUiMessage(Message msg) {
        // The loading dialog is hidden for every message, success or failure, before the dispatch
        // below.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what){
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1){
                    case 0:
                        BaseResultList<HashMap<String, String>, CreditCard> result = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
                        boolean isSuccess = isSuccessList(result);
                        if (isSuccess){
                            // An empty or missing rows list leaves the adapter as it was, but the
                            // banner is still set up from the result map.
                            if (result != null && result.getResultList().getRows() != null && result.getResultList().getRows().size() > 0) {
                                ArrayList<CreditCard> creditCards = (ArrayList<CreditCard>) result.getResultList().getRows();
                                creditCardAdapter.notifyDataSetChanged(creditCards);
                            }
                            setBannerUrlAndPath(result);
                        }
                        break;
                    case 1:
                        BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuccess1 = isSuccess(picResult);
                        if (isSuccess1) {
                            Bundle bundle = new Bundle();
                            HashMap<String, String> map = picResult.getResult();
                            // The returned "id" is stored as the card's remark; without it the
                            // card is forwarded with its current remark.
                            if (map != null && map.containsKey("id")) {
                                creditCard.setRemark(map.get("id"));
                            }
                            bundle.putSerializable("creditcard", creditCard);
                            startActivity(CreditCardJumpActivity.class, bundle);

                        }
                    default:
                }
                break;
            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                break;
            default:
        }
    }

    @Override
    protected void setListenner() {
        homeCreditcrard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //过滤掉最顶部的Banner
                if (position >= 1) {
                    // Without a user token the tap opens LoginActivity with login_from "3" and no
                    // card request is made.
                    UserInfoPref userInfoPref = UserInfoPref.getInstance();
                    if (TextUtils.isEmpty(userInfoPref.getUserToken())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("login_from", "3");
                        startActivity(LoginActivity.class, bundle);
                    } else {
                        //隐藏掉最顶部的Banner
                        creditCard = (CreditCard) creditCardAdapter.getItem(position - 1);
                        if (creditCard != null) {
                            showLoadingDialog();
                            // Logs the click with the page url, a label of page title plus card
                            // name, the zero-based card index and the card id; tapping list
                            // position 3 sends index "2".
                            loadStatic(pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title") + "_" + creditCard.getName(), (position - 1) + "", creditCard.getId());
                            // The trailing 1 routes the reply to the branch that opens
                            // CreditCardJumpActivity.
                            HttpRequestUtils.loadJumpCreditCarddData(creditCard.getId(), module, context, mUiHandler, tag, 1);
                        }
                    }
                }
            }
        });
        //点击Banner
        homeCreditcrardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bannerUrl)) {
                    // Categories "2" to "5" each log their own banner button code; any other
                    // category logs nothing but still navigates.
                    switch (category){
                        case "2":
                            loadStatic(ClickBtNameAndvalue.online_shopping_lab_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.online_shopping_lab_bt.getName());
                            break;
                        case "3":
                            loadStatic(ClickBtNameAndvalue.travel_lab_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.travel_lab_bt.getName());
                            break;
                        case "4":
                            loadStatic(ClickBtNameAndvalue.fresh_hand_lab_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.fresh_hand_lab_bt.getName());
                            break;
                        case "5":
                            loadStatic(ClickBtNameAndvalue.high_cash_lab_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.high_cash_lab_bt.getName());
                            break;
                        default:
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bannerUrl);
                    // Category "3" makes CreditGuideActivity title the page "申请信用卡" and load the
                    // given url.
                    bundle.putString("category", "3");
                    startActivity(CreditGuideActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        homeCreditcrard = (ListView) findViewById(R.id.home_creditcrard);
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_creditlist, null);
        homeCreditcrardImage = (ImageView) headerView.findViewById(R.id.home_creditcrard_image);
        homeCreditcrardTitle = (TextView) headerView.findViewById(R.id.home_creditcrard_title);
        // Must run after the image view is found in the header, since it resizes that view.
        setUpWidth();
    }

    /**
     * 设置标题
     * @param category Tab类别
     */
    private void setUpTitle(String category){
        switch (category) {
            case "1":
                mTitle.setText("学生专属");
                homeCreditcrardTitle.setText("学生专属精选");
                break;
            case "2":
                mTitle.setText("网购剁手党");
                homeCreditcrardTitle.setText("网购剁手党精选");
                // Category "1" only sets the two titles, so module stays null for it.
                module = StatisticsCode.Wanggou.getNo();
                break;
            case "3":
                mTitle.setText("商务旅游");
                homeCreditcrardTitle.setText("商务旅游精选");
                module = StatisticsCode.Sangwu.getNo();
                break;
            case "4":
                mTitle.setText("新手办卡");
                homeCreditcrardTitle.setText("新手办卡精选");
                module = StatisticsCode.CreditNew.getNo();
                break;
            case "5":
                mTitle.setText("高额取现");
                homeCreditcrardTitle.setText("高额取现精选");
                module = StatisticsCode.GaoEquxian.getNo();
                break;
            default:
        }
    }



    /**
     * 设置ImageView的宽高(640 * 240)
     */
    private void setUpWidth() {
        LinearLayout.LayoutParams imageLayout = (LinearLayout.LayoutParams) homeCreditcrardImage.getLayoutParams();
        imageLayout.width = AppUtil.getScreenSize(context)[0];
        // Keeps a 640:240 aspect ratio; a 1080-pixel screen width gives 1080 * 240 / 640 = 405,
        // and integer division drops any fraction.
        imageLayout.height = imageLayout.width * 240 / 640;
        homeCreditcrardImage.setLayoutParams(imageLayout);
    }

    /**
     * 设置BannerUrl和BannerPath
     * @param result  返回列表结果
     */
    private void setBannerUrlAndPath(BaseResultList<HashMap<String, String>, CreditCard> result){
        if (result.getResult() != null){
            HashMap<String, String> map = result.getResult();
            // The image is loaded only for a non-empty "imageurl", while "jumpurl" is copied even
            // when empty, which leaves banner taps inactive.
            if (map.containsKey("imageurl")){
                String imageUrl = map.get("imageurl");
                if (!TextUtils.isEmpty(imageUrl)){
                    GlideImageUtil.loadImageFromIntenet(context, imageUrl, homeCreditcrardImage);
                }
            }
            if (map.containsKey("jumpurl")) {
                bannerUrl = map.get("jumpurl");
            }
        }
    }
}
