/*
 * Shows a credit card home screen: a list of recommended cards under a header that holds a bank
 * grid, a banner, four category tiles and four text-and-image slots. onCreate finds the views,
 * sets up the adapters and listeners, then sends three requests. Replies come back through
 * handleUiMessage and are told apart by msg.arg1, whose values match the last argument of each
 * request: 0 for the header grid and banner links, 1 for the recommended list, 3 for the slot
 * contents. Tapping a card in the grid or list, once a user token exists, stores it in the
 * creditCard field and requests its jump data. That reply (arg1 2) reads the same field to open
 * CreditCardJumpActivity.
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

import com.allavel.glb.R;
import com.allavel.glb.adapter.CreditCardHeaderAdapter;
import com.allavel.glb.adapter.HomeCreditCardAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.ui.mine.loan.MineLoanActivity;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.widght.LocationfailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreditCardHomeActivity extends BaseTitleActivity implements
		View.OnClickListener {

	/**
	 * Compared with msg.what in handleUiMessage; for a success, arg1 then picks which request
	 * answered.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	private ListView homeCreditcrard;
	private LinearLayout creditcardOnline;
	private LinearLayout creditcardTravel;
	private LinearLayout creditcardNew;
	private LinearLayout creditcardQuxian;
	private HomeCreditCardAdapter creditCardAdapter;
	private ImageView banner;
	private TextView creditItemName;
	private TextView creditItemDetail;
	private ImageView creditItemImage;
	private LinearLayout hearderView;
	private GridView gridView;
	private CreditCardHeaderAdapter headerAdapter;
	private LocationfailDialog locationDialog;
	private String gongnueUrl;
	private String cardUrl;
	private String bannerUrl;
	private CreditCard creditCard;

	/**
	 * Ids of the four header slots, indexed in step with details and images; setDynamicPicAndText
	 * fills slot i from row i, so each array must hold exactly four ids.
	 */
	private int[] titles = new int[] { R.id.credit_item_name,
			R.id.credit_item_name2, R.id.credit_item_name3,
			R.id.credit_item_name4 };
	private int[] details = new int[] { R.id.credit_item_detail,
			R.id.credit_item_detail2, R.id.credit_item_detail3,
			R.id.credit_item_detail4 };
	private int[] images = new int[] { R.id.credit_item_image,
			R.id.credit_item_image2, R.id.credit_item_image3,
			R.id.credit_item_image4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditcard_home);
		// Order matters: setUpViews inflates the header and finds every view that setUpDatas and
		// setListenner then use, so running them first would dereference null fields.
		setUpViews();
		setUpDatas();
		setListenner();
		// One loading dialog covers all three requests below, and handleUiMessage hides it on the
		// first reply of any kind.
		showLoadingDialog();
		// 信用头部数据
		HttpRequestUtils.loadCreditCardData("0", context,
				mUiHandler, tag, 0);
		// 信用推荐列表数据
		HttpRequestUtils.loadCreditCardData("6", context,
				mUiHandler, tag, 1);
		// 动态图片和文字数据
		HttpRequestUtils.loadHomeCreditCardData("2", context, mUiHandler, tag,
				3);

	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("信用卡办理");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("查询");
		// The header is added before setAdapter; on older Android versions adding a header after
		// the adapter is set throws. The header also shifts every list position by one, which the
		// item click listener corrects for.
		homeCreditcrard.addHeaderView(hearderView);
		// Both adapters start with null data and receive rows later through
		// notifyDataSetChanged(list) from handleUiMessage.
		creditCardAdapter = new HomeCreditCardAdapter(null, context,
				R.layout.item_home_creditcard);
		homeCreditcrard.setAdapter(creditCardAdapter);

		headerAdapter = new CreditCardHeaderAdapter(null, context,
				R.layout.item_creditcard_header_item);
		gridView.setAdapter(headerAdapter);
		setUpWidth();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Runs before the switch, so a failure or any single reply closes the dialog even while
		// other requests are still pending.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			switch (msg.arg1) {
			case 1:
				BaseResultList<HashMap<String, String>, CreditCard> result = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
				boolean isSuccess = isSuccessList(result);
				if (isSuccess) {
					if (result != null
							&& result.getResultList().getRows() != null
							&& result.getResultList().getRows().size() > 0) {
						// The rows are cast to ArrayList, so the parsed row list must be one; an
						// empty or missing row list leaves the adapter unchanged.
						ArrayList<CreditCard> creditCards = (ArrayList<CreditCard>) result
								.getResultList().getRows();
						creditCardAdapter.notifyDataSetChanged(creditCards);
					}
				}
				break;

			case 0:
				BaseResultList<HashMap<String, String>, CreditCard> result1 = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
				boolean isSuccess1 = isSuccessList(result1);
				if (isSuccess1) {
					if (result1 != null
							&& result1.getResultList().getRows() != null
							&& result1.getResultList().getRows().size() > 0) {
						ArrayList<CreditCard> creditCards = (ArrayList<CreditCard>) result1
								.getResultList().getRows();
						headerAdapter.notifyDataSetChanged(creditCards);
					}
					// Runs for any successful header reply, even one with no rows, so the banner
					// image and links can arrive without grid entries.
					setUrls(result1);
				}
				break;

			case 2:
				BaseResult<HashMap<String, String>> picResult = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess2 = isSuccess(picResult);
				if (isSuccess2) {
					Bundle bundle = new Bundle();
					HashMap<String, String> map = picResult.getResult();
					// The returned id is stored as the remark of the card last tapped, because
					// creditCard is the field the click listeners set before sending this request;
					// without an id the card is passed on unchanged.
					if (map != null && map.containsKey("id")) {
						creditCard.setRemark(map.get("id"));
					}
					bundle.putSerializable("creditcard", creditCard);
					startActivity(CreditCardJumpActivity.class, bundle);
				}
				break;
			case 3:
				// Here the result type parameter is String rather than a map, and only the row
				// list is read.
				BaseResultList<String, CreditCard> creditCards = (BaseResultList<String, CreditCard>) msg.obj;
				boolean isSuccess3 = isSuccessList(creditCards);
				if (isSuccess3) {
					ResultList<CreditCard> cardResultList = creditCards
							.getResultList();
					if (cardResultList != null
							&& cardResultList.getRows() != null
							&& cardResultList.getRows().size() > 0) {

						List<CreditCard> credit = cardResultList.getRows();
						setDynamicPicAndText(credit);
					}
				}
				break;
			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void setListenner() {
		banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// bannerUrl is set only by setUrls from the header reply, so taps before that
				// reply, or after one without jumpurl, do nothing.
				if (!TextUtils.isEmpty(bannerUrl)) {
					// The statistics label is the page title, an underscore and the button name;
					// with no pageUrl an empty label is sent.
					loadStatic(ClickBtNameAndvalue.credit_lab_bt.getCode(),
							pageUrl == null ? ""
									: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.credit_lab_bt
											.getName()));
					Bundle bundle = new Bundle();
					bundle.putString("url", bannerUrl);
					bundle.putString("category", "3");
					startActivity(CreditGuideActivity.class, bundle);
				}
			}
		});
		creditcardOnline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loadStatic(ClickBtNameAndvalue.online_shopping_bt.getCode(),
						pageUrl == null ? ""
								: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.online_shopping_bt
										.getName()));
				Bundle bundle = new Bundle();
				// The category string tells CreditCardListActivity which list to show; the four
				// tiles send 2, 3, 4 and 5.
				bundle.putString("category", "2");
				startActivity(CreditCardListActivity.class, bundle);

			}
		});
		creditcardTravel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loadStatic(
						ClickBtNameAndvalue.travel_bt.getCode(),
						pageUrl == null ? ""
								: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.travel_bt
										.getName()));
				Bundle bundle = new Bundle();
				bundle.putString("category", "3");
				startActivity(CreditCardListActivity.class, bundle);
			}
		});
		creditcardNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadStatic(ClickBtNameAndvalue.fresh_hand_bt.getCode(),
						pageUrl == null ? ""
								: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.fresh_hand_bt
										.getName()));
				Bundle bundle = new Bundle();
				bundle.putString("category", "4");
				startActivity(CreditCardListActivity.class, bundle);
			}
		});
		creditcardQuxian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadStatic(ClickBtNameAndvalue.high_cash_bt.getCode(),
						pageUrl == null ? ""
								: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.high_cash_bt
										.getName()));
				Bundle bundle = new Bundle();
				bundle.putString("category", "5");
				startActivity(CreditCardListActivity.class, bundle);
			}
		});
		homeCreditcrard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserInfoPref pref = UserInfoPref.getInstance();
				// Without a stored user token the tap opens login, tagged with login_from 3, and
				// no card is chosen.
				if (TextUtils.isEmpty(pref.getUserToken())) {
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					startActivity(LoginActivity.class, bundle);
					return;
				}

				// position 0 is the header view
				if (position < 1 || creditCardAdapter.getCount() == 0) {
					return;
				}
				// Positions are offset by the header: tapping the third card row gives position 3,
				// so adapter item 2 is fetched and "2" is logged as its index.
				creditCard = (CreditCard) creditCardAdapter
						.getItem(position - 1);
				if (creditCard != null) {
					showLoadingDialog();
					loadStatic(
							pageUrl == null ? "" : pageUrl.get("url"),
							pageUrl == null ? "" : (pageUrl.get("title") + "_" + creditCard
									.getName()), "" + (position - 1), creditCard.getId());
					// This list sends StatisticsCode.CreditCardSugguest while the grid sends
					// BankList; either reply comes back with arg1 2 and is handled using the
					// creditCard field set just above.
					HttpRequestUtils.loadJumpCreditCarddData(
							creditCard.getId(), StatisticsCode.CreditCardSugguest.getNo(),
							context, mUiHandler, tag, 2);
				}

			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserInfoPref pref = UserInfoPref.getInstance();
				if (TextUtils.isEmpty(pref.getUserToken())) {
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					startActivity(LoginActivity.class, bundle);
					return;
				}
				// The grid has no header, so position indexes the adapter directly and is logged
				// as is.
				creditCard = (CreditCard) headerAdapter.getItem(position);
				if (creditCard != null) {
					showLoadingDialog();
					loadStatic(
							pageUrl == null ? "" : pageUrl.get("url"),
							pageUrl == null ? "" : (pageUrl.get("title") + "_" + creditCard
									.getName()), "" + position, creditCard.getId());
					HttpRequestUtils.loadJumpCreditCarddData(
							creditCard.getId(), StatisticsCode.BankList.getNo(),
							context, mUiHandler, tag, 2);
					
				}
			}

		});
		rightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UserInfoPref pref = UserInfoPref.getInstance();
				if (TextUtils.isEmpty(pref.getUserToken())) {
					Intent intent = new Intent(context, LoginActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					intent.putExtras(bundle);
					// Unlike the other login redirects, this one is started for a result with
					// request code 1.
					startActivityForResult(intent, 1);
					return;
				}
				loadStatic(ClickBtNameAndvalue.search_bt.getCode(),
						pageUrl == null ? ""
								: (pageUrl.get("title") + "_" + ClickBtNameAndvalue.search_bt
										.getName()));
				Bundle bundle = new Bundle();
				// Category is an int here, whereas the category tiles pass strings.
				bundle.putInt("category", 1);
				startActivity(MineLoanActivity.class, bundle);
			}
		});
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		homeCreditcrard = (ListView) findViewById(R.id.home_creditcrard);
		// Inflated with no parent, so the header is a standalone view that setUpDatas adds to the
		// list; every header widget is looked up inside it rather than in the activity layout.
		hearderView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.headerview_creditcard, null);
		gridView = (GridView) hearderView.findViewById(R.id.creditcard_grid);
		creditcardOnline = (LinearLayout) hearderView
				.findViewById(R.id.creditcard_online);
		banner = (ImageView) hearderView.findViewById(R.id.creditcard_banner);
		creditItemName = (TextView) hearderView
				.findViewById(R.id.credit_item_name);
		creditItemDetail = (TextView) hearderView
				.findViewById(R.id.credit_item_detail);
		creditItemImage = (ImageView) hearderView
				.findViewById(R.id.credit_item_image);

		creditcardTravel = (LinearLayout) hearderView
				.findViewById(R.id.creditcard_travel);
		creditcardNew = (LinearLayout) hearderView
				.findViewById(R.id.creditcard_new);
		creditcardQuxian = (LinearLayout) hearderView
				.findViewById(R.id.creditcard_quxian);

	}

	/*** 设置大小 **/
	private void setUpWidth() {
		// One params object is shared by all four tiles, so they all get the same width: half of
		// the screen width minus one, using integer division. A 1080-pixel screen gives (1080 - 1)
		// / 2 = 539.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) creditcardOnline
				.getLayoutParams();
		params.width = (AppUtil.getScreenSize(context)[0] - 1) / 2;
		creditcardOnline.setLayoutParams(params);
		creditcardTravel.setLayoutParams(params);
		creditcardNew.setLayoutParams(params);
		creditcardQuxian.setLayoutParams(params);

		// banner keeps a 640x160 aspect ratio at full screen width
		LinearLayout.LayoutParams imageLayout = (LinearLayout.LayoutParams) banner
				.getLayoutParams();
		imageLayout.width = AppUtil.getScreenSize(context)[0];
		// A 1080-pixel width gives a height of 1080 * 160 / 640 = 270.
		imageLayout.height = imageLayout.width * 160 / 640;
		banner.setLayoutParams(imageLayout);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 动态设置图片和文字
	 */
	private void setDynamicPicAndText(List<CreditCard> credit) {
		// Only a reply of exactly four rows is applied, matching the four id arrays, and any other
		// count leaves every slot as it was. Within a row, an empty name, apply text or image path
		// keeps that part of the slot's current content.
		if (credit != null && credit.size() == 4) {
			for (int i = 0; i < credit.size(); i++) {
				CreditCard creditCard = credit.get(i);
				if (!TextUtils.isEmpty(creditCard.getName())) {
					((TextView) hearderView.findViewById(titles[i]))
							.setText(creditCard.getName());
				}
				if (!TextUtils.isEmpty(creditCard.getApply())) {
					((TextView) hearderView.findViewById(details[i]))
							.setText(creditCard.getApply());
				}
				if (!TextUtils.isEmpty(creditCard.getImagepath())) {
					GlideImageUtil.loadImageFromIntenet(context,
							creditCard.getImagepath(), (ImageView) hearderView
									.findViewById(images[i]));
				}
			}
		}

	}

	/**
	 * 获取URLS
	 */
	private void setUrls(BaseResultList<HashMap<String, String>, CreditCard> result) {
		// Each key is applied only if present, so a reply missing one keeps the earlier value; the
		// banner image loads only for a non-empty imageurl.
		if (result.getResult() != null) {
			HashMap<String, String> map = result.getResult();
			if (map.containsKey("glurl")) {
				gongnueUrl = map.get("glurl");
			}
			if (map.containsKey("bkurl")) {
				cardUrl = map.get("bkurl");
			}
			if (map.containsKey("imageurl")) {
				String imageUrl = map.get("imageurl");
				if (!TextUtils.isEmpty(imageUrl)) {
					GlideImageUtil.loadImageFromIntenetBig(context, imageUrl,
							banner);
				}
			}
			if (map.containsKey("jumpurl")) {
				// Setting bannerUrl is what lets the banner click listener open
				// CreditGuideActivity.
				bannerUrl = map.get("jumpurl");
			}
		}

	}
}
