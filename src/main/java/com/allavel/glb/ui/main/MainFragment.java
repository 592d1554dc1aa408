/*
 * Builds the home screen: a list of loan products with a header (banner carousel, three shortcut
 * tiles, a rotating text line, a "change" button) and a footer list of credit cards. setUpView
 * inflates the views, setUpData wires the adapters and starts the network requests, and
 * setListenner attaches click handlers, then lets setUpHomeDynamic relabel and rebind the three
 * tiles. Every request reports back through mUiHandler into handleUiMessage, which routes on
 * msg.arg1 and fills the shared fields (result, texts, drawable, gonglueUrl, loanMoney) that later
 * clicks read. A Timer and a broadcast receiver are started in setUpData and released in
 * onDestroy.
 */
package com.allavel.glb.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.allavel.glb.R;
import com.allavel.glb.adapter.HomeCreditCardAdapter;
import com.allavel.glb.adapter.HomeLittleAdapter;
import com.allavel.glb.base.BaseFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.HomeImage;
import com.allavel.glb.bean.HomeLianjie;
import com.allavel.glb.bean.HomeLoanText;
import com.allavel.glb.bean.Menu;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.creditcard.CreditCardHomeActivity;
import com.allavel.glb.ui.creditcard.CreditCardJumpActivity;
import com.allavel.glb.ui.creditcard.CreditGuideActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.loan.speed.LoanHomeSuggestActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.ui.loan.suggest.LoanSearchResultActivity;
import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivity;
import com.allavel.glb.ui.loan.suggest.LoanSuggestXJActivity;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.BaiduUtil;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.utils.StatisticsUnits;
import com.allavel.glb.widght.AutoScrollViewPager;
import com.allavel.glb.widght.FlowIndicator;
import com.allavel.glb.widght.GiftBagDialog;
import com.allavel.glb.widght.UpMarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:首页
 */
public class MainFragment extends BaseFragment {

	/**
	 * List position of the first product row; position 0 is taken by the header view added in
	 * setUpData.
	 */
	private static final int FIRST_ITEM_INDEX = 1;
	
	/**
	 * Values of msg.what that handleUiMessage routes on; success messages are further split by
	 * msg.arg1.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	public final int MSG_UI_LOAD_TEXT = 3;

	/** 变量 */
	private String position;

	/**
	 * Filled by the arg1 0 response and saved as JSON to UserInfoPref.
	 */
	private UserBorrower borrower;
	/** UI */
	private ListView homeist;
	/**
	 * Header and footer are inflated on their own and attached to homeist in setUpData rather than
	 * living in fragment_main.
	 */
	private LinearLayout homeHeaderView;
	private AutoScrollViewPager homeAutoViewpager;
	private FlowIndicator homeHeadIndicator;
	/**
	 * These three tiles share their ids with linears, so setUpHomeDynamic can replace the
	 * listeners set on them in setListenner.
	 */
	private LinearLayout speedLoan;
	private LinearLayout guideLinear;
	private LinearLayout companyLoan;
	private LinearLayout xinyongcar;
	private UpMarqueeTextView autoTextView;
	private LinearLayout hotLinear;
	private TextView hotText;
	private TextView changeProduct;
	private TextView tvHomeTitle;

	/** 控件 */
	private ListView footerList;
	/**
	 * Holds footerList, the credit-card list shown under the product rows.
	 */
	private LinearLayout footerView;

	/** 数据 */
	private ArrayList<HomeImage> drawable = new ArrayList<HomeImage>();
	/**
	 * Parallel id arrays for the three header tiles: index i of each array belongs to the same
	 * tile, and setUpHomeDynamic fills tile i from menu i.
	 */
	private int[] images2 = { R.id.home_image1, R.id.home_image2, R.id.home_image3 };
	private int[] names = { R.id.home_name1, R.id.home_name2, R.id.home_name3 };
	private int[] details = { R.id.home_detail1, R.id.home_detail2, R.id.home_detail3 };
	private int[] linears = { R.id.home_head_speed, R.id.home_head_big, R.id.home_head_xinyongka };
	/**
	 * The same list instance is handed to homeAdapter, so the arg1 1 branch refills it in place
	 * instead of replacing it.
	 */
	private List<Product> result = new ArrayList<Product>();
	/**
	 * Marquee lines; replaced by the arg1 6 response and read on each MSG_UI_LOAD_TEXT tick.
	 */
	private List<HomeLoanText> texts = new ArrayList<HomeLoanText>();
	/**
	 * Index of the marquee line on screen; wraps to 0 in handleUiMessage and is also sent as a
	 * string with product-click requests.
	 */
	private int count = 0;
	private ImageView mine;
	private ImageView rightButton;
	/**
	 * Guide page URL from the "glurl" key of the arg1 6 response; guide clicks do nothing but the
	 * statistics call until it is set.
	 */
	private String gonglueUrl;
	/**
	 * Banner tapped last; the arg1 3 response reads it to choose where to go.
	 */
	private HomeImage picImage;
	private ImageView redButton;
	private Timer timer;
	/**
	 * Product tapped last in homeist; the arg1 8 response picks its detail screen from it.
	 */
	private Product product;
	private MyClickBroadCastReceiver clickBroadCastReceiver;
	/**
	 * Amount from the "loanamount" key of the product response, passed back when the user asks for
	 * another set of products.
	 */
	private String loanMoney;
	/**
	 * Set to "2" by the "xykdk" tile before its search so the arg1 11 response can forward it.
	 */
	private String category;
	private HomeLittleAdapter homeAdapter;
	/**
	 * Broadcast action that makes the list scroll to the hot section; see
	 * MyClickBroadCastReceiver.
	 */
	public static final String MY_CLICK_ACTION = "com.allavel.glb.home_click";

	private HomeCreditCardAdapter creditCardAdapter;
	/**
	 * Card tapped last in footerList; the arg1 5 response adds the returned id to it before
	 * opening the card screen.
	 */
	private CreditCard creditCard;

	/** 当前显示页面的位置 **** */
	private int mCurrentPagePosition = 1;
	/** 圆点数 **** */
    private int POINT_LENGTH = 0;
     /** 轮播页是否已切换 **** */
	private boolean mIsChanged = false;
	/**
	 * Carousel state: mCurrentPagePosition is a real page (1..POINT_LENGTH) inside the padded
	 * drawable list, POINT_LENGTH is the number of real images, and mIsChanged marks a page change
	 * still waiting to be snapped when scrolling stops.
	 */
	private int mCurrentIndex;

	@Override
	protected View setUpView(LayoutInflater inflater) {
		// Assigns the base-class view field, which is returned as the fragment's content.
		view = inflater.inflate(R.layout.fragment_main, null);
		homeist = (ListView) view.findViewById(R.id.home_listView);
		// Inflated with a null parent so it can be passed to addHeaderView later.
		homeHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_home_list, null);
		homeAutoViewpager = (AutoScrollViewPager) homeHeaderView.findViewById(R.id.home_auto_viewpager);
		homeHeadIndicator = (FlowIndicator) homeHeaderView.findViewById(R.id.home_head_indicator);
		speedLoan = (LinearLayout) homeHeaderView.findViewById(R.id.home_head_speed);
		guideLinear = (LinearLayout) homeHeaderView.findViewById(R.id.home_head_guide);
		companyLoan = (LinearLayout) homeHeaderView.findViewById(R.id.home_head_big);
		xinyongcar = (LinearLayout) homeHeaderView.findViewById(R.id.home_head_xinyongka);
		mine = (ImageView) homeHeaderView.findViewById(R.id.back_button);
		redButton = (ImageView) homeHeaderView.findViewById(R.id.right_red_button);
		rightButton = (ImageView) homeHeaderView.findViewById(R.id.right_button);
		autoTextView = (UpMarqueeTextView) homeHeaderView.findViewById(R.id.home_text_switch);
		hotLinear = (LinearLayout) homeHeaderView.findViewById(R.id.hot_linear);
		hotText = (TextView) homeHeaderView.findViewById(R.id.hot_text);
		changeProduct = (TextView) homeHeaderView.findViewById(R.id.change_product);
		// The title is looked up in the fragment layout, not in the header.
		tvHomeTitle = (TextView) view.findViewById(R.id.tvHomeTitle);

		// 动态内容
		TextView home_name3 = (TextView) homeHeaderView.findViewById(R.id.home_name3);
		// The third tile's label, subtitle and the hot-section caption come from
		// FakeConstant.textHasMap; setUpHomeDynamic may overwrite the tile texts afterwards.
		TextView home_detail3 = (TextView) homeHeaderView.findViewById(R.id.home_detail3);

		home_name3.setText(FakeConstant.textHasMap.get("xyd"));
		home_detail3.setText(FakeConstant.textHasMap.get("cgtgl"));
		hotText.setText(FakeConstant.textHasMap.get("hometj"));
		// The footer is inflated here but only added to the list in setUpData, before the adapter
		// is set.
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_footerview, null);
		footerList = (ListView) footerView.findViewById(R.id.home_footerlistView);

		return view;
	}

	@Override
	protected void setUpData(Bundle savedInstanceState) {
		// The title string depends on the service config flag; the same flag also turns off banner
		// clicks.
		if (FakeConstant.serviceConfig.isFake()) {
			tvHomeTitle.setText(R.string.app_name_fake);
		} else {
			tvHomeTitle.setText(R.string.app_name);
		}
		mine.setBackgroundResource(R.drawable.btn_mine_selector);
		// Both header corner buttons are hidden; their images are still set so showing them later
		// needs only a visibility change.
		rightButton.setVisibility(View.GONE);
		rightButton.setImageResource(R.drawable.btn_message_selector);
		mine.setVisibility(View.GONE);
		// The adapter wraps the result field directly, so later changes to result reach the list
		// through the adapter's notify calls.
		homeAdapter = new HomeLittleAdapter(result, context, R.layout.item_home_little_loan_new);
		// The header and the card footer are added before the adapter is set. Older Android
		// versions throw if a header is added to a ListView that already has an adapter.
		homeist.addHeaderView(homeHeaderView);
		homeist.addFooterView(footerView);
		homeist.setAdapter(homeAdapter);
		
		//信用卡适配器
		creditCardAdapter = new HomeCreditCardAdapter(null, context, R.layout.item_home_creditcard);
		footerList.setAdapter(creditCardAdapter);
		
		// Must run after setUpView, because it reads and resizes the tile views found there.
		setUpLoanButtonWidthAndHeight();
		// 获取百度地址
		if (CreditApplication.getInstance().containsKey("BAI_DU_LOCATION")) {
			// A new BaiduUtil is started only when no location is cached under "BAI_DU_LOCATION"
			// or the cached value is null.
			BDLocation location = (BDLocation) CreditApplication.getInstance().getValue("BAI_DU_LOCATION");
			if (location == null) {
				BaiduUtil baiduUtil = new BaiduUtil();
				baiduUtil.init();
			}
		} else {
			BaiduUtil baiduUtil = new BaiduUtil();
			baiduUtil.init();
		}
		// Requests products, banner images, marquee texts, cards and, if logged in, the gift bag,
		// all answered in handleUiMessage.
		sendRequests();

		clickBroadCastReceiver = new MyClickBroadCastReceiver();
		// Registered on the host activity and unregistered in onDestroy; the two calls must stay
		// paired.
		getActivity().registerReceiver(clickBroadCastReceiver, new IntentFilter(MY_CLICK_ACTION));
	}

	@Override
	protected void setListenner() {
		// These three listeners are replaced by setUpHomeDynamic when the dynamic menu has at
		// least three entries with a known tag.
		speedLoan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "新口子");
				bundle.putString("tag_sort", "newpro");
				startActivity(LittleLoanActivity.class, bundle);

			}
		});
		companyLoan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "芝麻分");
				bundle.putString("tag_sort", "zhima");
				startActivity(LittleLoanActivity.class, bundle);
			}
		});
		xinyongcar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("title", FakeConstant.textHasMap.get("xyd"));
				bundle.putString("tag_sort", "credit");
				startActivity(LittleLoanActivity.class, bundle);
			}
		});

		// Together with the padded drawable list this keeps the carousel looping: landing on a
		// padding page jumps to the matching real page once scrolling stops.
		homeAutoViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pPosition) {
                // Example with 3 images: drawable is [C, A, B, C, A] and POINT_LENGTH is 3;
                // selecting page 4 (the padding A) maps to 1, page 0 (the padding C) maps to 3,
                // pages 1 to 3 map to themselves.
                mIsChanged = true;
                if (pPosition > POINT_LENGTH) {
                	mCurrentPagePosition = 1;
                } else if (pPosition < 1) {
                	mCurrentPagePosition = POINT_LENGTH;
                } else {
                	mCurrentPagePosition = pPosition;
                }

                setCurrentDot(mCurrentPagePosition);
			}

			@Override
			public void onPageScrollStateChanged(int pState) {
                // State 0 is ViewPager's idle state; the jump to the real page is made only then
                // and without animation, so the swap from padding page to real page is not
                // visible.
                if(pState == 0 && mIsChanged) {
                	mIsChanged = false;
                	homeAutoViewpager.setCurrentItem(mCurrentPagePosition, false);
                }
                // State 1 is dragging: the auto-scroll timer stops while the user drags and
                // restarts once idle; the settling state (2) leaves it as is.
                if(pState == 1) {
                	homeAutoViewpager.stopTimer();
                } else if(pState == 0) {
                	homeAutoViewpager.startTimer();
                }
			}

		});

		homeist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header takes position 0, so list position 1 is product 0.
				int pos = position - 1;
				if (position < FIRST_ITEM_INDEX || result == null || result.size() < 1) {
					return;
				}
				product = (Product) homeAdapter.getItem(pos);
				// Stored as a string and sent to the detail screen in the arg1 8 branch.
				MainFragment.this.position = String.valueOf(pos);
				CreditApplication.getInstance().putValue("module", StatisticsCode.HotLoan.getNo());
				showLoadingDialog();
				// The trailing 8 matches the arg1 8 case, which opens the detail screen for
				// product.
				HttpRequestUtils.loadJumpJigou("", "1", product.getId(), "", "" + count, StatisticsCode.HotLoan.getNo(), context,
						mUiHandler, tag, 8);
			}
		});

		footerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserInfoPref user = UserInfoPref.getInstance();
				// Cards can be opened only with a stored user token; without one the user goes to
				// login with login_from "3".
				if (!TextUtils.isEmpty(user.getUserToken())) {
					creditCard = (CreditCard) creditCardAdapter.getItem(position);
					if (creditCard != null) {
						showLoadingDialog();
						// The trailing 5 matches the arg1 5 case, which opens the card screen
						// using the creditCard field set just above.
						HttpRequestUtils.loadJumpCreditCarddData(creditCard.getId(), StatisticsCode.Home.getNo(), context, mUiHandler,
								tag, 5);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					startActivity(LoginActivity.class, bundle);
				}
			}
		});

		homeAutoViewpager.setOnClick(new AutoScrollViewPager.ImageOnCllick() {
			@Override
			public void imageClick(ImageView v, HomeImage bean, int position) {
				// Banner taps are ignored in the fake configuration and when
				// CreditApplication.isLogin reports no login.
				if (FakeConstant.serviceConfig.isFake()) {
					return;
				}
				if (!CreditApplication.isLogin(getActivity())) {
					return;
				}
				StatisticsUnits.statistics(bean.getId(), "hlm_banner", bean.getSort());
				// Kept for the arg1 3 response, which reads its id, bak and productid fields.
				picImage = bean;
				if (bean != null && !TextUtils.isEmpty(bean.getImagepath())) {
					CreditApplication.getInstance().putValue("module", StatisticsCode.HomeLab.getNo());
					showLoadingDialog();
					// The two branches differ only in the id sent: the banner's own id when it has
					// an image path, otherwise "0".
					HttpRequestUtils.loadJumpJigou("", "2", bean.getId(), "", "", StatisticsCode.HomeLab.getNo(), context, mUiHandler, tag, 3);
				} else {
					CreditApplication.getInstance().putValue("module", StatisticsCode.HomeLab.getNo());
					showLoadingDialog();
					HttpRequestUtils.loadJumpJigou("", "2", "0", "", "", StatisticsCode.HomeLab.getNo(), context, mUiHandler, tag, 3);
				}
			}
		});

		guideLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The statistics request is sent on every tap; the guide opens only once
				// gonglueUrl has arrived in the arg1 6 response.
				HttpRequestUtils.loadStaticsParamsData(StatisticsCode.Gongnue.getNo(), context, mUiHandler, tag, 9);
				if (!TextUtils.isEmpty(gonglueUrl)) {
					Bundle bundle = new Bundle();
					bundle.putString("category", "1");
					bundle.putString("url", gonglueUrl);
					startActivity(CreditGuideActivity.class, bundle);
				}
			}
		});

		changeProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				// Sends the amount remembered from the last product response; the response
				// replaces the product list in the arg1 1 branch.
				HttpRequestUtils.loadHomeProductData(loanMoney, context, mUiHandler, tag);
			}
		});
		
		// Must run last, so its tile listeners replace the ones attached above.
		setUpHomeDynamic();
	}

	/**
	 * 设置当前的点
	 */
	private void setCurrentDot(int pCurrentIndex) {
		// Page positions count from 1 because of the leading padding page, while indicator dots
		// count from 0; for pages 1 to 3 with 3 images, dots 0 to 2 are selected.
		final int index = pCurrentIndex - 1;
		if (pCurrentIndex >= 0 && pCurrentIndex <= drawable.size() - 1) {
			homeHeadIndicator.setSeletion(index);
		}
	}

	private void setUpLoanButtonWidthAndHeight() {
		// Splits the screen width into three equal tile widths after removing 2 dp; at a width of
		// 1080 px and a 2 dp value of 6 px each tile is (1080 - 6) / 3 = 358 px, using integer
		// division.
		int[] size = AppUtil.getScreenSize(context);
		int width = size[0];
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) speedLoan.getLayoutParams();
		int ww = DpPxConvertUtil.dip2px(context, 2);
		params.width = (width - ww)/3;
		speedLoan.setLayoutParams(params);
		// The same LayoutParams object is set on all three tiles, so all three get one shared
		// width and height.
		companyLoan.setLayoutParams(params);
		xinyongcar.setLayoutParams(params);
	}

	private void sendRequests() {
		// One loading dialog covers all of these requests; handleUiMessage hides it on the first
		// message that arrives.
		showLoadingDialog();
		HttpRequestUtils.loadHomeProductData("", context, mUiHandler, tag);
		HttpRequestUtils.loadImageData(context, mUiHandler, tag);
		HttpRequestUtils.loadHomeTextData(context, mUiHandler, tag, 6);
		// Trailing codes 6 and 4 come back as msg.arg1 and are handled by the matching cases in
		// handleUiMessage.
		HttpRequestUtils.loadHomeCreditCardData("1", context, mUiHandler, tag, 4);

		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
			// The gift-bag request is sent only for a logged-in user; its response (arg1 10) may
			// show the gift dialog.
			HttpRequestUtils.loadGiftBagParamsData(context, mUiHandler, tag, 10);
		}
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Runs for every message, including each marquee tick, before the base class handles the
		// message.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			 // A failed request with code 11 (the "xykdk" tile search) rebinds the middle tile to
			 // open LoanHomeSuggestActivity instead.
			 if(msg.arg1==11){
				 companyLoan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivitywithnoBundle(LoanHomeSuggestActivity.class);
						}
					});
			 }
			break;
		case MSG_UI_LOAD_TEXT:
			// Moves the marquee to the next line and wraps; with 3 texts the index runs 0, 1, 2,
			// 0.
			count++;
			if (count >= texts.size()) {
				count = 0;
			}
			autoTextView.setText(texts.get(count).getName());
			break;
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
				case 2:
					BaseResultList<String, HomeImage> images = (BaseResultList<String, HomeImage>) msg.obj;
					boolean imagResult = isSuccessList(images);
					if (imagResult) {
						ResultList<HomeImage> imageResultList = images.getResultList();
						if (imageResultList != null && imageResultList.getRows() != null && imageResultList.getRows().size() > 0) {
							// 首页轮播图
							ArrayList<HomeImage> pic = (ArrayList<HomeImage>) imageResultList.getRows();
							// Pads the list for looping: images A, B, C become [C, A, B, C, A],
							// and the pager starts on page 1 (A) with 3 indicator dots.
							drawable.clear();
							drawable.add(pic.get(pic.size() - 1));
							drawable.addAll(pic);
							drawable.add(pic.get(0));
							// 首页轮播图
							POINT_LENGTH = drawable.size() - 2;
							homeAutoViewpager.setImageUrl(drawable, 1);
							homeHeadIndicator.setCount(drawable.size() - 2);
							homeAutoViewpager.setCurrentItem(1, false);
						}
					}
					break;
				case 3:
					BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
					boolean picRuest = isSuccess(picResult);
					// Answer to a banner tap; the returned "id" is passed on as the product's
					// image click id.
					if (picRuest && picResult != null && picResult.getResult() != null) {
						HashMap<String, String> map = picResult.getResult();
						String id = map.get("id");
						// With no tapped banner or no banner id, a fixed Product is built and
						// opened in LittleLoanJumpActivity with category "3".
						if (picImage == null || picImage.getId() == null) {
							Product product = new Product();
							product.setCompany("http://partner.example/express");
							product.setImageclickid(id);
							product.setPhone("400-000-0000");
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", product);
							bundle.putString("category", "3");
							startActivity(LittleLoanJumpActivity.class, bundle);
							return;
						}
						if (id != null) {
							// A banner with a non-empty bak value goes to the jump screen with bak
							// as the company value; otherwise it opens the loan detail screen for
							// its productid with 2000 as amount and 12 as limit.
							if (!TextUtils.isEmpty(picImage.getBak())) {
								Product product = new Product();
								product.setCompany(picImage.getBak());
								product.setImageclickid(id);
								product.setId(picImage.getId());
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", product);
								bundle.putString("category", "3");
								startActivity(LittleLoanJumpActivity.class, bundle);
							} else {
								Product product = new Product();
								Bundle bundle = new Bundle();
								product.setId(picImage.getProductid());
								product.setImageclickid(id);
								product.setDefaultmoney("2000");
								bundle.putParcelable("product", product);
								bundle.putString("loan_money", "2000");
								bundle.putString("loan_limit", "12");
								bundle.putString("product_id", "0");
								startActivity(LittleLoanDetailActivity.class, bundle);
							}
						}
					}
					break;
				case 4:
					BaseResultList<String, CreditCard> creditCards = (BaseResultList<String, CreditCard>) msg.obj;
					boolean cardRequest = isSuccessList(creditCards);
					if (cardRequest) {
						ResultList<CreditCard> cardResultList = creditCards.getResultList();
						if (cardResultList != null && cardResultList.getRows() != null && cardResultList.getRows().size() > 0) {
							// Hands the rows to the adapter's own notifyDataSetChanged overload;
							// an empty or missing row list leaves the old cards showing.
							creditCardAdapter.notifyDataSetChanged(cardResultList.getRows());
						}
					}
					break;
				case 5:
					BaseResult<HashMap<String, String>> cardResult = (BaseResult<HashMap<String, String>>) msg.obj;
					boolean cardRersultRequest = isSuccess(cardResult);
					if (cardRersultRequest) {
						Bundle bundle = new Bundle();
						// Response to a card tap; the returned id is stored in the card's remark
						// before the card is handed on.
						HashMap<String, String> map = cardResult.getResult();
						if (map != null && map.containsKey("id")) {
							creditCard.setRemark(map.get("id"));
						}
						bundle.putSerializable("creditcard", creditCard);
						startActivity(CreditCardJumpActivity.class, bundle);
					}
					break;
				case 6:
					BaseResultList<HashMap<String, String>, HomeLoanText> text = (BaseResultList<HashMap<String, String>, HomeLoanText>) msg.obj;
					boolean textReuslt = isSuccessList(text);
					if (textReuslt) {
						ResultList<HomeLoanText> textResult = text.getResultList();
						if (textResult != null) {
							// Replaces the marquee lines and shows the first; startTimer then
							// ticks every 3 s after a 2 s delay and does nothing if a timer is
							// already running.
							texts = textResult.getRows();
							if (texts != null && texts.size() > 0) {
								autoTextView.setText(texts.get(0).getName());
								startTimer();
							}
						}
						// The same response also carries the guide URL and a "rate" value, which
						// is placed in the CreditApplication store.
						if (text != null && text.getResult() != null) {
							HashMap<String, String> map = text.getResult();
							if (map.containsKey("glurl")) {
								gonglueUrl = map.get("glurl");
							}
							if (map.containsKey("rate")) {
								CreditApplication.getInstance().putValue("rate", map.get("rate"));
							}
						}
					}
				break;
				case 7:
					BaseResultList<HashMap<String, String>, HomeLianjie> lianjie = (BaseResultList<HashMap<String, String>, HomeLianjie>) msg.obj;
					boolean lianjieResult = isSuccessList(lianjie);
					if (lianjieResult) {
						ResultList<HomeLianjie> liajies = lianjie.getResultList();
						if (liajies != null) {
							List<HomeLianjie> list = liajies.getRows();
							if (list != null && list.size() > 0) {
							}
						}
					}
				break;
			case 8:
				BaseResult<HashMap<String, String>> sugguestResult = (BaseResult<HashMap<String, String>>) msg.obj;

				boolean request = isSuccess(sugguestResult);

				if (request) {
					if (sugguestResult != null && sugguestResult.getResult() != null) {
						// Response to a product tap: the returned id is attached to the product
						// saved in the item click listener.
						String id = sugguestResult.getResult().get("id");
						if (product != null) {
							product.setImageclickid(id);
						}
						
						// Products with an empty templet open LittleLoanDetailActivity; all others
						// open SpeedLoanDetailActivity, with the same extras in both cases.
						if (product != null && TextUtils.isEmpty(product.getTemplet())) {
							if (product != null) {
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", product);
								bundle.putString("loan_money", "");
								bundle.putString("loan_limit", "");
								bundle.putString("product_id", "0");
								bundle.putString("position", position);
								startActivity(LittleLoanDetailActivity.class, bundle);
							} else {
								showToastShort("产品为空");
							}
						} else {
							if (product != null) {
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", product);
								bundle.putString("loan_money", "");
								bundle.putString("loan_limit", "");
								bundle.putString("product_id", "0");
								bundle.putString("position", position);
								startActivity(SpeedLoanDetailActivity.class, bundle);
							} else {
								showToastShort("产品为空");
							}

						}
					}
				}
				break;
			case 1:
				BaseResultList<HashMap<String, String>, Product> productResult = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
				boolean quesult = isSuccessList(productResult);
				if (quesult) {
					ResultList<Product> products = productResult.getResultList();
					if (products != null && products.getRows() != null && products.getRows().size() > 0) {
						// Empties and refills the shared result list in place, keeping the
						// instance the adapter was built with; an empty row list leaves the
						// current products shown.
						result.clear();
						homeAdapter.notifyDataSetInvalidated();
						result.addAll(products.getRows());
						homeAdapter.notifyDataSetChanged(result);
					}
					if (productResult.getResult() != null) {
						HashMap<String, String> map = productResult.getResult();
						if (map != null && map.containsKey("loanamount")) {
							// Remembered for the "change product" button, which sends it back with
							// the next product request.
							loanMoney = map.get("loanamount");
						}
						if (map != null && map.containsKey("ischange")) {
						}
					}
				}
				break;
			case 0: {
					// Response carrying the borrower; it is stored in UserInfoPref as JSON via the
					// shared Gson instance.
					BaseResult<UserBorrower> result = (BaseResult<UserBorrower>) msg.obj;
					boolean sucess = isSuccess(result);
					if (sucess) {
						if (result.getResult() != null) {
							if (result.getResult() != null) {
								borrower = result.getResult();
								if (borrower != null) {
									UserInfoPref.getInstance().putPersonMessage(GsonUtils.getInstance().getGson().toJson(borrower));
								}
							}
						}
					}
					break;
				}
			case 11:
				// Response to the "xykdk" tile search: the whole result list goes to
				// LoanSearchResultActivity as JSON along with the category set on the tap.
				BaseResultList<String, Product> suggestResult = (BaseResultList<String, Product>) msg.obj;
				boolean suggest = isSuccessList(suggestResult);
				if (suggest) {
					ResultList<Product> resultList = suggestResult.getResultList();
					if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
						Bundle bundle = new Bundle();
						bundle.putString("product", GsonUtils.getInstance().getGson().toJson(resultList));
						bundle.putString("category", category);
						startActivity(LoanSearchResultActivity.class, bundle);
					} else {
						showToastShort("搜索结果为空");
					}
				}
				break;
			case 10:
				// Gift dialog appears only when the response has a "center" image; the other keys
				// give the button image, the close control, the target page and its category.
				BaseResult<HashMap<String, String>> gift = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean reslt = isSuccess(gift);
				if (reslt) {
					HashMap<String, String> map = gift.getResult();
					if (map != null && map.containsKey("center")) {
						GiftBagDialog giftBagDialog = new GiftBagDialog(context);
						giftBagDialog.show();
						giftBagDialog.loadImage1(map.get("center"));
						giftBagDialog.loadImage2(map.get("submit"));
						giftBagDialog.loadClose(map.get("quit"));
						giftBagDialog.image2OnClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HttpRequestUtils.loadStaticsParamsData(StatisticsCode.BigGift.getNo(), context, mUiHandler, tag,
										9);
								if (giftBagDialog != null) {
									giftBagDialog.dismiss();
								}
								Bundle bundle = new Bundle();
								// The target URL is the "url" value with the user token and the
								// BigGift module code appended as query parameters.
								bundle.putString("url", map.get("url") + "&token=" + UserInfoPref.getInstance().getUserToken() + "&module="
										+ StatisticsCode.BigGift.getNo());
								bundle.putString("category", map.get("remark"));
								startActivity(CreditGuideActivity.class, bundle);
							}
						});
					}
				}
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the marquee timer so it stops posting to mUiHandler, then releases the receiver
		// registered in setUpData.
		stopTimer();
		getActivity().unregisterReceiver(clickBroadCastReceiver);
	}

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	/**
	 * 启动定时器
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			// TimerTask runs on the Timer's own thread, so it only posts MSG_UI_LOAD_TEXT and
			// leaves the view update to handleUiMessage on the handler.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Message.obtain();
					mUiHandler.sendEmptyMessage(MSG_UI_LOAD_TEXT);
				}
			}, 2000, 3000);
		}
	}

	/**
	 * 停止定时器
	 */
	public void stopTimer() {
		if (timer != null) {
			// Cleared after cancel so a later startTimer can create a new timer.
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Scrolls the product list so the hot section ends near a screen y position given in the
	 * "loan_limit" extra (0 if missing).
	 */
	class MyClickBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.Log.i(tag, "屏幕高度：" + AppUtil.getScreenSize(context)[1]);
			LogUtil.Log.i(tag, "view高度：" + hotLinear.getBottom());
			int limit = intent.getIntExtra("loan_limit", 0);
			LogUtil.Log.i(tag, "接受高度：" + limit);
			// Distance is the hot section's bottom minus the received position plus 10 dp, over
			// 1000 ms; with bottom 900, limit 600 and 10 dp as 30 px the list moves 330 px.
			homeist.smoothScrollBy(hotLinear.getBottom() - limit + DpPxConvertUtil.dip2px(context, 10), 1000);
		}
	}
	
	/**
	 * Relabels the three header tiles from the "dynamic" value in the CreditApplication store;
	 * with fewer than three menus nothing changes.
	 */
	private void setUpHomeDynamic() {
		if (CreditApplication.getInstance().containsKey("dynamic")) {
			Dynamic dynamic = (Dynamic)CreditApplication.getInstance().getValue("dynamic");
			if (dynamic != null && dynamic.getMenus() != null) {
				ArrayList<Menu> menus = dynamic.getMenus();
				if (menus.size() >= 3) {
					// Only the first three menus are used; menu i sets the name, subtitle, icon
					// and click action of tile i through the parallel id arrays.
					for (int i = 0; i < 3; i++) {
						Menu m = menus.get(i);
						// Empty names or subtitles keep the texts set in setUpView.
						if (!TextUtils.isEmpty(m.getName())) {
							((TextView)(homeHeaderView.findViewById(names[i]))).setText(m.getName());
						}
						if (!TextUtils.isEmpty(m.getSubname())) {
							((TextView)(homeHeaderView.findViewById(details[i]))).setText(m.getSubname());
						}
						LinearLayout linearLayout = (LinearLayout) homeHeaderView.findViewById(linears[i]);
						// An empty or unknown tag leaves the tile's icon and its listener from
						// setListenner unchanged.
						if (!TextUtils.isEmpty(m.getTag())) {
							String menuTag = m.getTag();
							switch (menuTag) {
							case "jsdk"://极速贷款
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_jsdk);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.LoanSuggust.getNo(), context, mUiHandler, tag, 9);
										Bundle bundle = new Bundle();
										bundle.putString("product_id", "1");
										startActivity(LoanSuggestNewActivity.class, bundle);
									}
								});
							break;
							case "xykdk"://信用卡贷款
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_xykdk);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Sets category before the search so the arg1 11 response
										// can pass it on; the trailing 11 is also the code checked
										// on failure.
										category = "2";
										showLoadingDialog();
										CreditApplication.getInstance().putValue("module", StatisticsCode.CreditCardLoan.getNo());
										HttpRequestUtils.loadSuggestProductData("2", context, mUiHandler, tag, 11);
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.CreditCardLoan.getNo(), context, mUiHandler, tag, 9);
									}
								});
							break;
							case "dkss"://贷款搜索
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_dkss);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.LoanSearch.getNo(), context, mUiHandler, tag, 9);
										startActivitywithnoBundle(LittleLoanActivity.class);
									}
								});
							break;
							case "xyksq"://信用卡申请
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_xyksq);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.CreditCardSugguest.getNo(), context, mUiHandler, tag, 9);
										startActivitywithnoBundle(CreditCardHomeActivity.class);
									}
								});
							break;
							case "cpzs"://产品展示
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_cpzs);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.LoanSearch.getNo(), context, mUiHandler, tag, 9);
										startActivitywithnoBundle(LittleLoanActivity.class);
									}
								});
							break;
							case "dkgl"://贷款攻略
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_dkgl);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.Gongnue.getNo(), context, mUiHandler, tag, 9);
										if (!TextUtils.isEmpty(gonglueUrl)) {
											Bundle bundle = new Bundle();
											bundle.putString("category", "1");
											bundle.putString("url", gonglueUrl);
											startActivity(CreditGuideActivity.class, bundle);
										}
									}
								});
							break;
							case "xejsd"://小额借款
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_xejsd);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.jisuxingyongdai.getNo(), context, mUiHandler, tag, 9);
										startActivitywithnoBundle(LoanSuggestXJActivity.class);
									}
								});
							break;
							case "zxbg"://征信报告
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_zxbg);
								// This tag sets only the icon; its statistics request is sent
								// right away while the header is built, and the tile keeps its
								// listener from setListenner.
								HttpRequestUtils.loadStaticsParamsData(StatisticsCode.Zhengxin.getNo(), context, mUiHandler, tag, 9);
							break;
							case "gzjsq"://工资计算器
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_gzjsq);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.GongxinCaculate.getNo(), context, mUiHandler, tag, 9);
										Bundle bundle = new Bundle();
										HomeLianjie lianjie = new HomeLianjie();
										// Calculator and quiz tiles open HomeJumpActivity with a
										// HomeLianjie carrying a fixed page URL and title.
										lianjie.setUrl("http://app.example:10080/iotglb-openapi/html/cal/CalPersonIncome.html");
										lianjie.setTitle("工薪计算器");
										bundle.putSerializable("home_lianjie", lianjie);
										startActivity(HomeJumpActivity.class, bundle);
									}
								});
							break;
							case "fdjsq"://房贷计算器
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_fdjsq);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.HouseCaculate.getNo(), context, mUiHandler, tag, 9);
										Bundle bundle = new Bundle();
										HomeLianjie lianjie = new HomeLianjie();
										lianjie.setUrl("http://app.example:10080/iotglb-openapi/html/jisuanqi/zuhe.html");
										lianjie.setTitle("房贷计算器");
										bundle.putSerializable("home_lianjie", lianjie);
										startActivity(HomeJumpActivity.class, bundle);
									}
								});
							break;
							case "wndds"://我能贷多少
								((ImageView) homeHeaderView.findViewById(images2[i])).setImageResource(R.drawable.home_icon_class_wndds);
								linearLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										HttpRequestUtils.loadStaticsParamsData(StatisticsCode.HowMany.getNo(), context, mUiHandler, tag, 9);
										Bundle bundle = new Bundle();
										HomeLianjie lianjie = new HomeLianjie();
										lianjie.setUrl("http://app.example:10080/iotglb-openapi/html/wenda/index.html");
										lianjie.setTitle("我能贷多少");
										bundle.putSerializable("home_lianjie", lianjie);
										startActivity(HomeJumpActivity.class, bundle);
									}
								});
							break;
							}
						}
					}														
				}
			}
		}
		
	}
}
