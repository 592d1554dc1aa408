/*
 * Shows a credit card home screen: a ListView of recommended cards whose header holds a grid of
 * featured cards, four category tiles and a guide banner. setUpView inflates and binds the views,
 * then setUpData wires the adapters, marks the fragment prepared and calls lazyLoad. lazyLoad
 * sends three card requests and a location lookup through mUiHandler, and handleUiMessage routes
 * each reply by msg.what and msg.arg1 into the adapters, the header tiles or the banner. A tap on
 * a card stores it in the creditCard field and requests jump data, and the reply to that request
 * opens CreditCardJumpActivity with the stored card.
 */
package com.allavel.glb.ui.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.allavel.glb.R;
import com.allavel.glb.adapter.CreditCardHeaderAdapter;
import com.allavel.glb.adapter.HomeCreditCardAdapter;
import com.allavel.glb.base.BaseTitleFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Country;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.CountryChooseActivity;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.ui.mine.loan.MineLoanActivity;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.BaiduUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.LocationfailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for the credit card tab; it implements View.OnClickListener only so the
 * location-failure dialog can route its confirm button to onClick.
 */
public class CreditCardHomeFragment extends BaseTitleFragment implements View.OnClickListener {


    /**
     * List of recommended cards; position 0 is the header view added in setUpData, so data rows
     * start at position 1.
     */
    private ListView homeCreditcrard;
    private HomeCreditCardAdapter creditCardAdapter;
    private CreditCardHeaderAdapter headerAdapter;
    private LinearLayout hearderView;
    private GridView gridView;//公益卡
    private LinearLayout creditcardOnline;//网络购物
    private TextView creditItemName;
    private TextView creditItemDetail;
    private ImageView creditItemImage;
    private LinearLayout creditcardTravel;//出国旅行
    private LinearLayout creditcardNew;//新人必备
    private LinearLayout creditcardQuxian;//现金取现
    private ImageView banner;//信用卡攻略

    private String cardUrl;
    private String gongnueUrl;

    private String  bannerUrl;

    private LocationfailDialog locationDialog;

    /**
     * msg.what value for a completed request; msg.arg1 then says which request it was (0 featured
     * grid, 1 list, 2 jump data, 3 header tiles).
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    /**
     * msg.what value for a failed request; it clears mHasLoadedOnce so that a later lazyLoad
     * fetches again.
     */
    public final int MSG_UI_LOAD_FAILE = 2;

    /**
     * Set only when the featured-grid reply (arg1 0) arrives; while true, lazyLoad returns without
     * requesting anything.
     */
    private boolean mHasLoadedOnce;

    /**
     * Becomes true at the end of setUpData, after the views and adapters exist, so lazyLoad cannot
     * run against unbound views.
     */
    private boolean isPrapared = false;

    /**
     * The card tapped most recently in the list or the grid; the jump-data reply (arg1 2) reads it
     * to build the bundle for CreditCardJumpActivity.
     */
    private CreditCard creditCard;

    public static CreditCardHomeFragment newInstance(){
        return new CreditCardHomeFragment();
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {
        super.setUpData(savedInstanceState);
        // The title is set to "信用卡专区"; the back button is hidden because this fragment serves as a
        // tab page.
        mTitle.setText("信用卡专区");
        back.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("查询");
        // The header is added before setAdapter, which older Android versions of ListView require.
        homeCreditcrard.addHeaderView(hearderView);
        leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_icon_address,0,0,0);
        leftText.setVisibility(View.VISIBLE);
        // Both adapters start with no data and are filled later through notifyDataSetChanged(list)
        // once the replies arrive.
        creditCardAdapter = new HomeCreditCardAdapter(null, context,R.layout.item_home_creditcard);
        homeCreditcrard.setAdapter(creditCardAdapter);
        headerAdapter = new CreditCardHeaderAdapter(null, context,R.layout.item_creditcard_header_item);
        gridView.setAdapter(headerAdapter);

        setUpWidth();
        // Marking the fragment prepared and then calling lazyLoad starts loading at once if the
        // fragment is already visible; otherwise loading waits for a later lazyLoad call while
        // isVisible is true.
        isPrapared = true;
        lazyLoad();

        // A city saved by CountryChooseActivity in onActivityResult is shown, but only when a
        // location entry already exists.
        if(CreditApplication.getInstance().containsKey("BAI_DU_LOCATION")){
            if(!TextUtils.isEmpty((String) CreditApplication.getInstance().getValue("city"))){
                leftText.setText((String) CreditApplication.getInstance().getValue("city"));
            }

        }

    }


    @Override
    protected void handleUiMessage(Message msg) {
        // The loading dialog is hidden for every message, including the location callback, before
        // the message is dispatched.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what){
            case MSG_UI_LOAD_SUCCESS:
                switch (msg.arg1){
                    case 0://分类
                        // Set before the success check, so even a reply that isSuccessList rejects
                        // stops lazyLoad from repeating the requests; only MSG_UI_LOAD_FAILE
                        // clears the flag.
                        mHasLoadedOnce = true;
                        BaseResultList<HashMap<String, String>, CreditCard> result = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
                        boolean isSuccess = isSuccessList(result);
                        if (isSuccess) {
                            // An empty or missing rows list leaves the grid with its previous data
                            // rather than clearing it.
                            if(result != null && result.getResultList().getRows() != null && result.getResultList().getRows().size() > 0) {
                                ArrayList<CreditCard> creditCards = (ArrayList<CreditCard>) result.getResultList().getRows();
                                headerAdapter.notifyDataSetChanged(creditCards);
                            }
                            // Banner and link URLs come from the result map of the same reply, so
                            // they are read even when rows are empty.
                            setUrls(result);
                        }
                        break;
                    case 1://列表
                        BaseResultList<HashMap<String, String>, CreditCard> result1 = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
                        boolean isSuccess1 = isSuccessList(result1);
                        if (isSuccess1) {
                            // As with the grid, an empty page leaves the list showing its earlier
                            // contents.
                            if(result1 != null && result1.getResultList().getRows() != null && result1.getResultList().getRows().size() > 0) {
                                ArrayList<CreditCard> creditCards = (ArrayList<CreditCard>) result1.getResultList().getRows();
                                creditCardAdapter.notifyDataSetChanged(creditCards);
                            }
                        }
                        break;
                    case 2:
                        BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
                        boolean isSuccess2 = isSuccess(picResult);
                        if (isSuccess2) {
                            Bundle bundle = new Bundle();
                            HashMap<String, String> map = picResult.getResult();
                            // The server's "id" is stored as the card's remark before the card is
                            // passed on; with no "id" the card goes out with its old remark.
                            if (map != null && map.containsKey("id")) {
                                creditCard.setRemark(map.get("id"));
                            }
                            bundle.putSerializable("creditcard", creditCard);
                            startActivity(CreditCardJumpActivity.class, bundle);
                        }
                        break;
                    // Reply to the request marked for the four header tiles, whose names,
                    // descriptions and images come from this list.
                    case 3://动态配图
                        BaseResultList<String,CreditCard> creditCards = (BaseResultList<String,CreditCard>) msg.obj;
                        boolean isSuccess3 = isSuccessList(creditCards);
                        if(isSuccess3){
                            ResultList<CreditCard> cardResultList = creditCards.getResultList();
                            if(cardResultList != null && cardResultList.getRows() != null && cardResultList.getRows().size() > 0){
                                List<CreditCard> credit = cardResultList.getRows();
                                setDynamicPicAndText(credit);
                            }
                        }
                        break;
                }
                break;
            case MSG_UI_LOAD_FAILE:
                showToastShort("加载失败");
                mHasLoadedOnce = false;
                break;
            // This case number is the one the existing comment marks as the location result; the
            // location is read from the application-wide BAI_DU_LOCATION entry rather than from
            // msg.
            case 1114112://定位结果
                if(CreditApplication.getInstance().containsKey("BAI_DU_LOCATION")) {
                    BDLocation location = (BDLocation) CreditApplication.getInstance().getValue("BAI_DU_LOCATION");
                    if (location != null && !TextUtils.isEmpty(location.getCity())) {
                        leftText.setText(location.getCity());
                    } else {

                        // The failure dialog is created once and reused; setOnClick(this) sends
                        // its confirm button to onClick, which opens system settings.
                        if (locationDialog == null) {
                            locationDialog = new LocationfailDialog(context);
                        }
                        locationDialog.show();
                        locationDialog.setOnClick(this);
                    }
                }
                break;
        }
    }


    @Override
    protected void setListenner() {
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner tap does nothing until setUrls has received a non-empty jumpurl.
                if(!TextUtils.isEmpty(bannerUrl)){
                    // Each click analytics label is built as "title_buttonName" from pageUrl. When
                    // pageUrl is null the label is the empty string, because the ternary covers
                    // the whole concatenation.
                    loadStatic(ClickBtNameAndvalue.credit_lab_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.credit_lab_bt.getName());
                    Bundle  bundle = new Bundle();
                    bundle.putString("url",bannerUrl);
                    bundle.putString("category","3");
                    startActivity(CreditGuideActivity.class,bundle);
                }
            }
        });

        //网络购物
        creditcardOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.online_shopping_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.online_shopping_bt.getName());
                Bundle bundle = new Bundle();
                // The four tiles open CreditCardListActivity with categories "2" through "5"; the
                // banner uses category "3" for CreditGuideActivity.
                bundle.putString("category","2");
                startActivity(CreditCardListActivity.class,bundle);
            }
        });

        //出国旅行
        creditcardTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.travel_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.travel_bt.getName());
                Bundle bundle = new Bundle();
                bundle.putString("category","3");
                startActivity(CreditCardListActivity.class,bundle);
            }
        });

        //新人必备
        creditcardNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.fresh_hand_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.fresh_hand_bt.getName());
                Bundle bundle = new Bundle();
                bundle.putString("category","4");
                startActivity(CreditCardListActivity.class,bundle);
            }
        });

        //现金取现
        creditcardQuxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.high_cash_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.high_cash_bt.getName());
                Bundle bundle = new Bundle();
                bundle.putString("category","5");
                startActivity(CreditCardListActivity.class,bundle);
            }
        });

        //列表
        homeCreditcrard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserInfoPref userInfoPref = UserInfoPref.getInstance();
                String weiToken = userInfoPref.getUserToken();
                // With no stored user token the user is sent to login with login_from "3", and the
                // tap is not replayed afterwards.
                if(TextUtils.isEmpty(weiToken)){
                    Bundle bd  = new Bundle();
                    bd.putString("login_from","3");
                    startActivity(LoginActivity.class,bd);
                }else{
                    // Position i counts the header as 0, so card i - 1 is taken from the adapter;
                    // a tap on the header itself (i == 0) is ignored.
                    if(i >= 1 && creditCardAdapter.getCount() != 0){
                        creditCard = (CreditCard) creditCardAdapter.getItem(i - 1);
                        if(creditCard != null){
                            showLoadingDialog();
                            loadStatic(pageUrl == null ? "" : pageUrl.get("url"),pageUrl == null ? "":pageUrl.get("title") + "_" + creditCard.getName(),(i - 1) + "",creditCard.getId());
                            // The final argument 2 matches the arg1 case that opens
                            // CreditCardJumpActivity. The list sends the CreditCardSugguest code
                            // while the grid sends BankList, so the server can tell which the tap
                            // came from.
                            HttpRequestUtils.loadJumpCreditCarddData(creditCard.getId(), StatisticsCode.CreditCardSugguest.getNo(), context, mUiHandler, tag, 2);

                        }
                    }
                }
            }
        });

        //分类,公益卡
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserInfoPref userInfoPref = UserInfoPref.getInstance();
                String weiToken = userInfoPref.getUserToken();
                if(TextUtils.isEmpty(weiToken)){
                    Bundle bd  = new Bundle();
                    bd.putString("login_from","3");
                    startActivity(LoginActivity.class,bd);
                }else{
                    // The grid has no header, so its position is used directly as the adapter
                    // index.
                    creditCard = (CreditCard) headerAdapter.getItem(i);
                    if(creditCard != null){
                        showLoadingDialog();
                        loadStatic(pageUrl == null ? "" : pageUrl.get("url"),pageUrl == null ? "":pageUrl.get("title") + "_" + creditCard.getName(),i+"",creditCard.getId());
                        HttpRequestUtils.loadJumpCreditCarddData(creditCard.getId(), StatisticsCode.BankList.getNo(), context, mUiHandler, tag, 2);
                    }
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoPref pref = UserInfoPref.getInstance();
                String userToken = pref.getUserToken();
                if(TextUtils.isEmpty(userToken)){

                    Intent intent = new Intent(context, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("login_from","3");
                    intent.putExtras(bundle);
                    // Login is started with request code 1, the same code the country picker uses.
                    // onActivityResult therefore tells them apart only by whether a "country"
                    // extra is present.
                    startActivityForResult(intent,1);

                }else{
                    loadStatic(ClickBtNameAndvalue.search_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.search_bt.getName());
                    Bundle  bundle = new Bundle();
                    // Search opens MineLoanActivity with an int category of 1, while the other
                    // screens get their category as a String.
                    bundle.putInt("category",1);
                    startActivity(MineLoanActivity.class,bundle);
                }
            }
        });

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location text acts as a button that opens the country picker; the chosen
                // country comes back through onActivityResult with request code 1.
                loadStatic(ClickBtNameAndvalue.location_bt.getCode(),pageUrl == null ? "":pageUrl.get("title") + "_" + ClickBtNameAndvalue.location_bt.getName());
                Intent intent = new Intent(context,CountryChooseActivity.class);
                startActivityForResult(intent,1);
            }
        });
    }

    /**
     * 调整图片的宽
     */
    private void setUpWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) creditcardOnline.getLayoutParams();
        // Each tile gets half the screen width less one pixel, leaving room for a divider: a 1080
        // px screen gives (1080 - 1) / 2 = 539.
        params.width = (AppUtil.getScreenSize(context)[0] - 1)/2;
        // The same LayoutParams object is given to all four tiles, so they share one width and any
        // later change to it affects all of them.
        creditcardOnline.setLayoutParams(params);
        creditcardTravel.setLayoutParams(params);
        creditcardNew.setLayoutParams(params);
        creditcardQuxian.setLayoutParams(params);

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) banner.getLayoutParams();
        p.width = AppUtil.getScreenSize(context)[0];
        // The banner keeps a 640:160 aspect ratio across the full screen width: 1080 px wide gives
        // 1080 * 160 / 640 = 270 px high.
        p.height = p.width * 160 / 640;

        banner.setLayoutParams(p);

    }
    @Override
    public View setUpView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.activity_creditcard_home, null);
        homeCreditcrard = (ListView) view.findViewById(R.id.home_creditcrard);
        hearderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_creditcard,null);
        gridView = (GridView) hearderView.findViewById(R.id.creditcard_grid);
        creditcardOnline = (LinearLayout) hearderView.findViewById(R.id.creditcard_online);
        creditItemName = (TextView) hearderView.findViewById(R.id.credit_item_name);
        creditItemDetail = (TextView) hearderView.findViewById(R.id.credit_item_detail);
        creditItemImage = (ImageView) hearderView.findViewById(R.id.credit_item_image);
        creditcardTravel = (LinearLayout) hearderView.findViewById(R.id.creditcard_travel);
        creditcardNew = (LinearLayout) hearderView.findViewById(R.id.creditcard_new);
        creditcardQuxian = (LinearLayout) hearderView.findViewById(R.id.creditcard_quxian);
        banner = (ImageView) hearderView.findViewById(R.id.creditcard_banner);
        // The fields are bound and view is assigned before super.setUpView runs, so base-class
        // setup finds the inflated layout already in place.
        super.setUpView(inflater);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading needs three things together: the fragment is visible, setUpData has run, and the
        // grid data has not yet arrived. Any missing condition makes the call a no-op.
        if(!isVisible || !isPrapared || mHasLoadedOnce){
            return;
        }else {
            showLoadingDialog();
            //公益卡
            HttpRequestUtils.loadCreditCardData("0",context,mUiHandler,tag,0);
            //分类列表
            HttpRequestUtils.loadCreditCardData("6",context,mUiHandler,tag,1);
            //动态配图
            HttpRequestUtils.loadHomeCreditCardData("2",context,mUiHandler,tag,3);


            // A cached location with a city is shown at once. When the entry is missing, or has no
            // city, a new BaiduUtil is started with mUiHandler, the handler handleUiMessage
            // serves.
            if(CreditApplication.getInstance().containsKey("BAI_DU_LOCATION")) {
                BDLocation location = (BDLocation) CreditApplication.getInstance().getValue("BAI_DU_LOCATION");
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    leftText.setText(location.getCity());
                }else{
                    BaiduUtil baiduUtil = new BaiduUtil(mUiHandler);
                    baiduUtil.init();
                }
            }else{
                BaiduUtil baiduUtil = new BaiduUtil(mUiHandler);
                baiduUtil.init();
            }


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the location dialog's confirm button is handled; it closes the dialog and opens
            // system settings with request code 2, so returning from settings retries location.
            case R.id.dialog_confirm_btn:
                if (locationDialog != null) {
                    locationDialog.dismiss();

                }
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivityForResult(intent,2);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick, or a login result without a "country" extra,
        // changes nothing.
        if(requestCode==1 && resultCode ==  -1){
            Country country = (Country) data.getSerializableExtra("country");
            if(country != null){
                leftText.setText(country.getName());
                // The chosen name is saved as "city" so setUpData can show it again, and only the
                // featured grid is reloaded, not the list or the header tiles.
                CreditApplication.getInstance().putValue("city",country.getName());
                showLoadingDialog();
                HttpRequestUtils.loadCreditCardData("0",context,mUiHandler,tag,0);
            }

        }else if(requestCode == 2){
            BaiduUtil baiduUtil = new BaiduUtil(mUiHandler);
            baiduUtil.init();
        }

    }


    /**
     * These three arrays are parallel: index i names the title, detail and image views of header
     * tile i, in the order the server returns the tiles.
     */
    private int[] titles = {R.id.credit_item_name, R.id.credit_item_name2, R.id.credit_item_name3, R.id.credit_item_name4};
    private int[] details = {R.id.credit_item_detail,  R.id.credit_item_detail2,  R.id.credit_item_detail3,  R.id.credit_item_detail4};
    private int[] images = {R.id.credit_item_image, R.id.credit_item_image2, R.id.credit_item_image3, R.id.credit_item_image4};

    private void setDynamicPicAndText(List<CreditCard> credit) {
        // Tiles are filled only when exactly four cards arrive, which matches the four-slot id
        // arrays; any other count leaves the header tiles as laid out.
        if(credit != null && credit.size() == 4){
            for(int i = 0; i < credit.size(); i++){
                CreditCard creditCard = credit.get(i);
                // Each empty field is skipped on its own, so that part of the tile keeps its
                // layout default while the other fields still update.
                if(!TextUtils.isEmpty(creditCard.getName())){
                    TextView textView = (TextView) hearderView.findViewById(titles[i]);
                    textView.setText(creditCard.getName());
                }
                if(!TextUtils.isEmpty(creditCard.getApply())){
                    TextView textView = (TextView) hearderView.findViewById(details[i]);
                    textView.setText(creditCard.getApply());
                }
                if(!TextUtils.isEmpty(creditCard.getImagepath())){
                    ImageView imageView = (ImageView) hearderView.findViewById(images[i]);
                    GlideImageUtil.loadImageFromIntenet(context,creditCard.getImagepath(),imageView);
                }
            }
        }

    }

    /**
     * banner图片以及Url地址，公益卡,查询等urL
     * @param result
     */
    private void setUrls(BaseResultList<HashMap<String, String>, CreditCard> result) {
        // Only keys present in the result map overwrite the stored URLs; missing keys keep the
        // values from an earlier reply.
        if(result.getResult() != null) {
            HashMap<String, String> map = result.getResult();
            if (map.containsKey("glurl")) {
                gongnueUrl = map.get("glurl");
            }
            if(map.containsKey("bkurl")){
                cardUrl = map.get("bkurl");
            }
            if (map.containsKey("imageurl")) {
                String imageUrl = map.get("imageurl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    // An empty imageurl leaves the banner image unchanged, while jumpurl below is
                    // stored even when empty, which disables banner taps.
                    GlideImageUtil.loadImageFromIntenetBig(context, imageUrl, banner);
                }
            }

            if (map.containsKey("jumpurl")) {
                bannerUrl = map.get("jumpurl");
            }
        }
    }
}
