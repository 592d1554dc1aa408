/*
 * Shows one loan product's detail screen. It sends numbered server requests through
 * HttpRequestUtils and handles each reply in handleUiMessage, which uses msg.arg1 to tell them
 * apart: 0 loads the detail, 1 runs the search that comes before applying, 2 applies, 3 sends an
 * SMS code and 4 logs in. The detail reply fills the widgets in setUpWidght, and setMoney then
 * clamps the amount and computes interest from the selected InterestList. The apply button leads
 * to a template screen, to a screen for users who are not logged in, or through requests 1 and 2
 * to a lender page or a lender chooser. The listeners, the chooser and the dialogs all share
 * product, interestList, limiteTime and the min/max bounds.
 */
package com.allavel.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allavel.glb.R;
import com.allavel.glb.adapter.IntestListAdapter;
import com.allavel.glb.adapter.PinglunAdapter;
import com.allavel.glb.adapter.ProductDialogAdapter;
import com.allavel.glb.adapter.ProductLiuchengAdapter;
import com.allavel.glb.base.BaseStaticActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.ProductLiucheng;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.pinglun.PinglunActivity;
import com.allavel.glb.ui.loan.pinglun.PublishPinglunActivity;
import com.allavel.glb.utils.AnimationUtils;
import com.allavel.glb.utils.BaiduUtil;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.utils.StatisticsUnits;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.HorizontalListView;
import com.allavel.glb.widght.LoginDialog;
import com.allavel.glb.widght.MyLeftTextView;
import com.allavel.glb.widght.ProductDetailDialog;
import com.allavel.glb.widght.ProductNoticeDialog;
import com.allavel.glb.widght.ResizeLayout;
import com.allavel.glb.widght.ResizeLayout.OnResizeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LittleLoanDetailActivity extends BaseStaticActivity implements OnItemClickListener, OnClickListener {
	
	/**
	 * Value of msg.what for a reply that parsed; msg.arg1 then names which request it answers.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private Product product;
	private EditText productDetailMoney;
	private TextView productDetailFanwei;
	private TextView productDetailQixianfanwei;
	private TextView productDetailTiaojian;
	private TextView productDetailCailiao;
	private TextView productDetailLixi;
	private TextView productDetailMonth;
	private TextView productMonth;
	private TextView productIntroduce;
	private TextView productDetailDetail;
	private ImageView productDetailImage;
	private TextView productDetailName;
	private TextView productDetailPeopleNum;
	private TextView productDetailPayType;
	private MyLeftTextView productDetailShenqing;
	private TextView productDetailDaikuanMonth;
	private TextView productDetailMonthMoney;
	private TextView littleMoney;
	private ResizeLayout linear;
	/**
	 * Lower bound for the amount field, taken from the product's credit minimum in setUpWidght; it
	 * stays 0 until the detail has loaded.
	 */
	private int minMoney;
	private int maxMoney;
	private IntestListAdapter mAdapter;
	private ArrayList<InterestList> proList;
	/**
	 * Term options shown in the chooser, built by FileUtil from proList and the product; null
	 * until the detail loads, which is why the chooser click reports a failure.
	 */
	private ArrayList<InterestList> proListData;
	/**
	 * Term and rate that setMoney and the apply flow read; setUpWidght creates it and a chooser
	 * pick replaces it.
	 */
	private InterestList interestList;
	private ChooseDialog chooseDialog;
	/**
	 * Loan term as a string, from the extras or a chooser pick; where it is empty, the product's
	 * default term is used instead.
	 */
	private String limiteTime;
	private ImageView back;
	private ImageView detailNotice;
	private String money;
	private String productId;
	/**
	 * Position passed on from the extras to the click statistics for the apply button.
	 */
	private String position;
	private RelativeLayout relativeLayout;
	private ImageView image1,image2,image3,image4,image5;
	private HorizontalListView horizontalListView;
	private ProductLiuchengAdapter liuchengAdapter;
	private ProductDetailDialog productDetailDialog;
	private LinearLayout pinglunLear;
	private MyLeftTextView pinglun;
	private LoginDialog loginDialog;
	private PinglunAdapter pinglunAdapter;
	private TextView detailLixi;
	private TextView rate,yuehuankuan;
	private ProductNoticeDialog noticeDialog;
	private ProductDialogAdapter dialogAdapter;
	private LinearLayout animLinear1,animLinear2,animLinear3;
	private ListView mListView;
	private TextView morePinglun;
	private TextView tvTopTitleDetail;
	/**
	 * Read from the extras; when it is non-empty, leaving this screen first opens
	 * LittleLoanActivity.
	 */
	private String htmlJump;
	/**
	 * Copied from the incoming product and written back onto product before product is handed to
	 * the next screen.
	 */
	private String imageClickId;
	
	
	/**
	 * Keeps the resize listener from recalculating before setUpWidght has first filled the amount;
	 * setUpWidght clears it at its end.
	 */
	private boolean isFirstIn = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_detail);
		
		// Order matters: setUpDatas uses the list view, header and footer that setUpViews creates,
		// and the listeners expect those widgets to exist.
		setUpViews();
		setUpDatas();
		setListenner();
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		// Every reply, success or failure, hides the loading dialog that was shown before its
		// request.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
			
		case MSG_UI_LOAD_SUCCESS:
			// arg1 is the tag passed as the last argument of the HttpRequestUtils call that made
			// this request.
			switch (msg.arg1) {
			case 0:
				@SuppressWarnings("unchecked")
				BaseResultList<Product, Pinglun> results = (BaseResultList<Product, Pinglun>)msg.obj;
				boolean isSuccess = isSuccessList(results);
				if(isSuccess){
					product = results.getResult();
					
					setUpWidght(product);
					CreditApplication.getInstance();
					// When the shared "dynamic" config turns comments off, the footer is removed
					// and break leaves the inner switch, so the comment list is never filled.
					if(CreditApplication.containsKey("dynamic")){
						Dynamic dynamic = (Dynamic)CreditApplication.getValue("dynamic");
						if(!dynamic.isShowcomment()){
							mListView.removeFooterView(morePinglun);
							break;
						}
					}
					
					// A null list or empty rows leave the adapter as it is and change the footer
					// to say there are no comments.
					if(results.getResultList() != null){
						List<Pinglun> list = results.getResultList().getRows();
						if(list != null && list.size() >0){
							pinglunAdapter.notifyDataSetChanged(list);
						}else{
							morePinglun.setText("暂无评论");
						}
					}else{
						morePinglun.setText("暂无评论");
					}
					
				}
				break;

			case 1:
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>)msg.obj;
				boolean isSuccuss = isSuccess(result);
				// Only a successful search goes on to applyOrder, which sends request 2.
				if(isSuccuss){
					HashMap<String, String> result1 = result.getResult();
					applyOrder();
				}
				break;
				
			case 2:
				BaseResultList<HashMap<String, String>, ProductDialogBean> list = 
				(BaseResultList<HashMap<String,String>, ProductDialogBean>)msg.obj;
				boolean isSuccess1 = isSuccessList(list);
				// A success goes straight to jumpToJigouLiulanqi. Code "0004" brings a url
				// instead, and code "0005" brings a list of lenders to choose from.
				if(isSuccess1){
					jumpToJigouLiulanqi(list);
				}else{
					if(list != null && list.getResponseCode() != null && list.getResponseCode().equals("0004")){
						HashMap<String, String> map = list.getResult();
						if(map != null && map.containsKey("url") && map.get("url") != null){
							Bundle bundle = new Bundle();
							
							if(!TextUtils.isEmpty(imageClickId)){
								product.setImageclickid(imageClickId);
							}
							// The url from the reply overwrites the product's company field, which
							// the browser branch then opens as a Uri.
							product.setCompany(map.get("url"));
							if(map != null && map.containsKey("id")){
								bundle.putString("id", map.get("id"));
							}
							bundle.putParcelable("product", product);
							// Same choice as in jumpToJigouLiulanqi: androidtarget "1" opens the
							// url in an external ACTION_VIEW activity, and any other value opens
							// LittleLoanJumpActivity.
							if("1".equals(product.getAndroidtarget())){
								Uri uri = Uri.parse(product.getCompany());
								Intent intent = new Intent(Intent.ACTION_VIEW,uri);
								// startActivity throws when no installed app handles the Uri; the
								// exception is printed and the user stays on this screen.
								try {
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}else{
								
								startActivity(LittleLoanJumpActivity.class, bundle);
							}
							
						}
						
					}else if(list != null && list.getResponseCode() != null && list.getResponseCode().equals("0005")){
						if(list.getResultList() != null && list.getResultList().getRows() != null){
							popJigouListDialog(list);
						}
						
					}
				}
				break;
				
			case 3:
				BaseResult<HashMap<String, String>> result3 = (BaseResult<HashMap<String, String>>)msg.obj;
				boolean isSuccuss3 = isSuccess(result3);
				if(isSuccuss3){
					// The toast repeats the phone number that is still typed in the login dialog.
					showToastShort("验证码已经发送到"+loginDialog.getLoginNameString().toString()+",请注意查收!");
				}
				break;
				
			case 4:
				BaseResult<HashMap<String, String>> result6 = (BaseResult<HashMap<String, String>>)msg.obj;
				boolean isSuccuss6 = isSuccess(result6);
				if(isSuccuss6){
					// Login flow: dismiss the dialog, then only when the reply has a token
					// register the phone number with analytics and push, store the token and
					// mobile in UserInfoPref, and open the publish-comment screen.
					showToastShort("登录成功");
					if(loginDialog != null){
						loginDialog.dismiss();
					}
					
					if(result6.getResult() != null){
						if(result6.getResult().containsKey("token")){
							String token = null;
							if(result6.getResult().containsKey("token")){
								token = result6.getResult().get("token");
							}
							// The dialog is dismissed but still referenced, so its phone field is
							// still read for the profile, the push alias and the stored mobile.
							MobclickAgent.onProfileSignIn(loginDialog.getLoginNameString().toString());
							JPushInterface.setAliasAndTags(getApplicationContext(), loginDialog.getLoginNameString().toString(), null, mTagsCallback);
							UserInfoPref.getInstance().putUserToken(token).putMobile(loginDialog.getLoginNameString().toString());
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", product);
							startActivity(PublishPinglunActivity.class, bundle);
							
						}
					}
				}
				break;

			default:
				break;
			}
			break;
		}
	}

	@Override
	protected void setUpDatas() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			if(bundle.getSerializable("tag_loan") != null){
				LoanList loanList = (LoanList)bundle.getSerializable("tag_loan");
				productDetailShenqing.setVisibility(View.GONE);
				pinglunAdapter = new PinglunAdapter(null,context,R.layout.item_user_pinglun);
				mListView.setAdapter(pinglunAdapter);
				
				showLoadingDialog();
				// When the list item has no amount or term, the call falls back to the money and
				// limiteTime fields, which this path has not set.
				HttpRequestUtils.loadProductDetail(loanList.getId(), (
						TextUtils.isEmpty(loanList.getLoanamount())?money:loanList.getLoanamount()), 
						(TextUtils.isEmpty(loanList.getLoanlong())?limiteTime:loanList.getLoanlong()), context, mUiHandler, tag,0);
				return;
			} 
			
			product = (Product)bundle.getParcelable("product");
			money = bundle.getString("loan_money");
			limiteTime = bundle.getString("loan_limit");
			productId = bundle.getString("product_id");
			position = bundle.getString("position");
			if(product != null){
				imageClickId = product.getImageclickid();
			}
			// The key is looked up exactly as written, trailing space included.
			htmlJump = bundle.getString("templet ");
			
			MobclickAgent.onEvent(context, "product_click", product.getName());
			
		}
		// The service config flag hides the apply button even after a normal product load.
		if(FakeConstant.serviceConfig.isFake()){
			productDetailShenqing.setVisibility(View.GONE);
		}
		tvTopTitleDetail.setText(FakeConstant.textHasMap.get("dkxq"));
		
		productDetailMoney.setText(money);
		productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
		// Rate type "2" counts the term in days. For example, a limit of "14" shows "14天", a 7-40
		// day range and a daily-rate label. Every other value uses months.
		if(product !=null && product.getRatetype() != null && "2".equals(product.getRatetype())){
			productDetailDaikuanMonth.setText(limiteTime + "天");
			productDetailQixianfanwei.setText("7-40天");
			rate.setText("日利率");
		}else{
			productDetailDaikuanMonth.setText(limiteTime + "个月");
			productDetailQixianfanwei.setText("3个月-5年");
			rate.setText("月利率");
		}
		
		showLoadingDialog();
		// The request prefers the product's default amount and default term and uses the extras
		// values only when those are empty.
		HttpRequestUtils.loadProductDetail(product.getId(), (TextUtils.isEmpty(product.getDefaultmoney())?money:product.getDefaultmoney()), 
				(TextUtils.isEmpty(product.getDefalutcreditdate())?limiteTime:product.getDefalutcreditdate()), context, mUiHandler, tag,0);
		pinglunAdapter = new PinglunAdapter(null,context,R.layout.item_user_pinglun);
		mListView.setAdapter(pinglunAdapter);
		CreditApplication.getInstance();
		// Without a "dynamic" entry the comment section keeps its layout visibility; with one, it
		// follows isShowcomment.
		if(CreditApplication.containsKey("dynamic")){
			Dynamic dynamic = (Dynamic)CreditApplication.getValue("dynamic");
			pinglunLear.setVisibility(dynamic.isShowcomment()?View.VISIBLE:View.GONE);
		}
			
		
	}

	@Override
	protected void setListenner() {
		productDetailShenqing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Without a loaded product nothing happens except a failure toast.
					if(product == null){
						showToastShort("加载失败");
					}else{
						StatisticsUnits.statistics(product.getId(),position);
						// Templet "5" needs a selected interestList. It puts the amount, term, id,
						// options, templet and product into CreditApplication's shared values and
						// passes the displayed interest and rate in the bundle.
						if("5".equals(product.getTemplet())){
							if(interestList == null){
								showToastShort("加载失败");
								return;
							}
							
							loadStatic(ClickBtNameAndvalue.loan_apply_bt.getCode(),
									(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loan_apply_bt.getName()));
							CreditApplication.getInstance();
							CreditApplication.putValue("loan_money", productDetailMoney.getText().toString());
							CreditApplication.putValue("loan_limit", interestList.getCreditdate());
							CreditApplication.putValue("product_id", productId);
							CreditApplication.putValue("interestList", proList);
							CreditApplication.putValue("templet ", product.getTemplet());
							CreditApplication.putValue("product", product);
							Bundle bundle = new Bundle();
							bundle.putString("total_interest", productDetailLixi.getText().toString());
							bundle.putString("loan_month_money", productDetailMonthMoney.getText().toString());
							bundle.putParcelable("interest", interestList);
							startActivity(TemplateFiveActivity.class,bundle);
						}else{
							//直接统计
							loadStatic(ClickBtNameAndvalue.loan_apply_bt.getCode(),
									(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loan_apply_bt.getName()),
									"",
									product.getId());
							
							UserInfoPref  pref=UserInfoPref.getInstance();
							// Without a token the product, the typed amount and the term go to
							// RealProductActivity. With a token, request 1 is sent, and its
							// success in handleUiMessage leads to applyOrder.
							if(TextUtils.isEmpty(pref.getUserToken())){
								Bundle bundle = new Bundle();
								
								if(!TextUtils.isEmpty(imageClickId)){
									product.setImageclickid(imageClickId);
								}
								bundle.putParcelable("product", product);
								bundle.putString("loan_money", productDetailMoney.getText().toString());
								// The term falls back to the product default when no term was
								// passed in or chosen.
								bundle.putString("loan_limit", TextUtils.isEmpty(limiteTime)?product.getDefalutcreditdate():limiteTime);
								startActivity(RealProductActivity.class, bundle);
							}else{
								showLoadingDialog();
								HttpRequestUtils.loadSearchProduct(context, mUiHandler, tag,1);
								
							}
						}
					}
			}
		});
		
		linear.setOnResizeListener(new OnResizeListener() {
			
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				// Acts only when the height grows or stays the same. After the first load, a typed
				// amount is clamped and recalculated, and an empty field is reset to minMoney.
				if(h >= oldh){
					if(!isFirstIn){
						String moneyString = productDetailMoney.getText().toString().trim();
						if(!TextUtils.isEmpty(moneyString)){
							// parseInt throws on text that is not a whole number or lies outside
							// the int range.
							int moneyDouble = Integer.parseInt(moneyString);
							setMoney(moneyDouble);
							AnimationUtils.startProductAnim(animLinear1);
							AnimationUtils.startProductAnim(animLinear2);
							AnimationUtils.startProductAnim(animLinear3);
						}else{
							productDetailMoney.setText(""+minMoney);
							productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
						}
					}
				}
				
			}
		});
		
		productDetailDaikuanMonth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is created once and reused, but it gets a fresh adapter over
				// proListData on each open; more than five options cap its height.
				if(chooseDialog == null){
					chooseDialog = new ChooseDialog(context);
					
				}
				if(proListData == null){
					showToastShort("下拉框选项加载失败");
				}else{
					chooseDialog.show();
					mAdapter = new IntestListAdapter(proListData, context, R.layout.simple_spinner_item);
					chooseDialog.setChooseAdapter(mAdapter);
					chooseDialog.setOnItemClick(LittleLoanDetailActivity.this);
					if(proListData.size() > 5){
						chooseDialog.setMaxHeight();
					}
				}
			}
		});
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaving while htmlJump is set reopens the LittleLoanActivity list before this
				// screen finishes.
				if(!TextUtils.isEmpty(htmlJump)){
					startActivitywithnoBundle(LittleLoanActivity.class);
					context.finish();
				}else{
					context.finish();
				}
				
			}
		});
		
		relativeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first tap on the overlay swaps images 1-3 for images 4 and 5. Once image4 is
				// visible, later taps do nothing.
				if(image4.getVisibility() == View.GONE){
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					image4.setVisibility(View.VISIBLE);
					image5.setVisibility(View.VISIBLE);
				}
			}
		});
		
		image5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping image5 hides the overlay and finishes the screen as well.
				relativeLayout.setVisibility(View.GONE);
				context.finish();
				
			}
		});
		
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only process steps with non-empty comment text open the dialog, which shares its
				// instance with the notice button.
				final ProductLiucheng liucheng = (ProductLiucheng)liuchengAdapter.getItem(position);
				if(liucheng != null && !TextUtils.isEmpty(liucheng.getComment())){
					if(productDetailDialog == null){
						productDetailDialog = new ProductDetailDialog(context);
					}
					productDetailDialog.show();
					productDetailDialog.setTitleTextString(liucheng.getName());
					productDetailDialog.setTextString(liucheng.getComment());
				}
			}
		});
		
		//弹出注意事项
		detailNotice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is reused with a fixed title and a fixed notice text.
				if(productDetailDialog == null){
					productDetailDialog = new ProductDetailDialog(context);
				}
				loadStatic(ClickBtNameAndvalue.loan_notice_bt.getCode(), (pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loan_notice_bt.getName()));
				productDetailDialog.show();
				productDetailDialog.setTitleTextString("提示");
				productDetailDialog.setTextString("以上计算仅供参考，最终费用由个人信用等级评估决定");
			}
		});
		
		//评论
		pinglun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Without a stored token this activity becomes the login dialog's click listener,
				// and onClick below handles the login and get-code buttons.
				if(TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())){
					//弹出登录对话框
					if(loginDialog == null){
						loginDialog = new LoginDialog(context);
					}
					
					loginDialog.show();
					loginDialog.setLoginCLickListenner(LittleLoanDetailActivity.this);
					loginDialog.setLoginGetMessageClick(LittleLoanDetailActivity.this);
				}else{
					loadStatic(ClickBtNameAndvalue.loan_appraise_bt.getCode(), 
							(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loan_appraise_bt.getName()),
							"",
							product.getId());
					
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					startActivity(PublishPinglunActivity.class, bundle);
				}
				
			}
		});
		
		//更多评论
		morePinglun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the full comment list for the current product; product must already be
				// loaded because its id is read here.
				loadStatic(ClickBtNameAndvalue.loandetail_more_bt.getCode(), 
						(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loandetail_more_bt.getName()),
						"",
						product.getId());
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				startActivity(PinglunActivity.class, bundle);
			}
		});
	}

	@Override
	protected void setUpViews() {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header is inflated without a parent and added to the list, so most detail widgets
		// are looked up in the header rather than in the activity layout.
		ScrollView headerView = (ScrollView)inflater.inflate(R.layout.headerview_product_detail, null);
		// The footer is a TextView inflated from the spinner item layout and is reused as the
		// "more comments" link.
		morePinglun = (TextView)inflater.inflate(R.layout.simple_spinner_item, null);
		mListView = (ListView)findViewById(R.id.product_listview);
		
		productDetailMonth = (TextView)headerView.findViewById(R.id.product_monthMoney);
		productDetailLixi = (TextView)headerView.findViewById(R.id.product_detail_lixi);
		tvTopTitleDetail = (TextView) headerView.findViewById(R.id.tvTopTitleDetail);
		detailLixi = (TextView)headerView.findViewById(R.id.detail_lixi);
		littleMoney = (TextView)headerView.findViewById(R.id.little_detail_money);
		
		productDetailMonthMoney = (TextView)headerView.findViewById(R.id.product_detail_monthMoney);
		productDetailImage = (ImageView)headerView.findViewById(R.id.product_detail_image);
		productDetailName = (TextView)headerView.findViewById(R.id.product_detail_name);
		productDetailPeopleNum = (TextView)headerView.findViewById(R.id.product_detail_peopleNum);
		productDetailPayType = (TextView)headerView.findViewById(R.id.product_detail_payType);
		productDetailFanwei = (TextView)headerView.findViewById(R.id.product_detail_fanwei);
		productDetailQixianfanwei = (TextView)headerView.findViewById(R.id.product_detail_qixianfanwei);
		productDetailMoney = (EditText)headerView.findViewById(R.id.product_detail_money);
		productDetailDaikuanMonth = (TextView)headerView.findViewById(R.id.product_detail_daikuan_month);
		productDetailTiaojian = (TextView)headerView.findViewById(R.id.product_detail_tiaojian);
		productDetailCailiao = (TextView)headerView.findViewById(R.id.product_detail_cailiao);
		productDetailDetail = (TextView)headerView.findViewById(R.id.product_detail_detail);
		
		productMonth = (TextView)headerView.findViewById(R.id.product_detail_month2);
		yuehuankuan = (TextView) headerView.findViewById(R.id.product_yuehuankuan);
		// The apply and comment buttons, the resize layout and the overlay images live in the
		// activity layout, not in the header.
		productDetailShenqing = (MyLeftTextView)findViewById(R.id.product_detail_shenqing);
		pinglun = (MyLeftTextView)findViewById(R.id.product_pingjia);
		linear = (ResizeLayout)findViewById(R.id.little_detail_linear);
		rate = (TextView)headerView.findViewById(R.id.speed_rate);
		tvTopTitleDetail = (TextView)headerView.findViewById(R.id.tvTopTitleDetail);
		back = (ImageView)headerView.findViewById(R.id.product_detail_back);
		detailNotice = (ImageView)headerView.findViewById(R.id.product_notice);
		relativeLayout = (RelativeLayout)findViewById(R.id.linear_ralative);
		horizontalListView = (HorizontalListView)headerView.findViewById(R.id.horizontalListView);
		productIntroduce = (TextView)headerView.findViewById(R.id.product_introduce);
		animLinear1 = (LinearLayout)headerView.findViewById(R.id.anim_linear1);
		animLinear2 = (LinearLayout)headerView.findViewById(R.id.anim_linear2);
		animLinear3 = (LinearLayout)headerView.findViewById(R.id.anim_linear3);
		pinglunLear = (LinearLayout)headerView.findViewById(R.id.pinglunlinear);
		
		image1 = (ImageView)findViewById(R.id.image1);
		image2 = (ImageView)findViewById(R.id.image2);
		image3 = (ImageView)findViewById(R.id.image3);
		image4 = (ImageView)findViewById(R.id.image4);
		image5 = (ImageView)findViewById(R.id.image5);
		
		morePinglun.setText("更多评价");
		morePinglun.setTextColor(getResources().getColor(R.color.login_bg_up));
		// Header and footer are added here, before setUpDatas sets the list adapter.
		mListView.addHeaderView(headerView);
		mListView.addFooterView(morePinglun);
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		chooseDialog.dismiss();
		if(product != null && product.getRatetype() != null && "2".equals(product.getRatetype())){
			productDetailDaikuanMonth.setText(proList.get(position).getCreditdate() + "天");
		}else{
			productDetailDaikuanMonth.setText(proList.get(position).getCreditdate() + "个月");
		}
		
		interestList = proList.get(position);
		limiteTime = interestList.getCreditdate();
		
		String moneyString = productDetailMoney.getText().toString();
		if(!TextUtils.isEmpty(moneyString)){
			double totalintest = 0.0;
			// Interest type "1" uses FileUtil.totalInterest and any other type uses monthInterest,
			// both given amount, term and rate.
			if("1".equals(interestList.getType())){
				totalintest = FileUtil.totalInterest(Double.parseDouble(moneyString), 
						Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}else{
				totalintest = FileUtil.monthInterest(Double.parseDouble(moneyString), 
						Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}
			
			// Target "1" shows yuan and any other target shows 万. "%.1f" rounds to one decimal, so
			// 1234.56 is shown as "1234.6".
			if(product != null && product.getTarget() != null && "1".equals(product.getTarget())){
				productDetailLixi.setText(String.format("%.1f", totalintest)+"元");
				productDetailMonth.setText(String.format("%.1f", 
						FileUtil.monthMoney(Double.parseDouble(moneyString), totalintest, Integer.parseInt(interestList.getCreditdate())))+"元");
			}else{
				productDetailLixi.setText(String.format("%.1f", totalintest)+"万");
				productDetailMonth.setText(String.format("%.1f", 
						FileUtil.monthMoney(Double.parseDouble(moneyString), totalintest, Integer.parseInt(interestList.getCreditdate())))+"万");
			}
			
			productDetailMonthMoney.setText(""+interestList.getMonthinterest());
			AnimationUtils.startProductAnim(animLinear1);
			AnimationUtils.startProductAnim(animLinear2);
			AnimationUtils.startProductAnim(animLinear3);
		}
		
	}
	
	private void setUpWidght(Product product){
		// Does nothing for a null product. It sets labels, units and bounds, builds the term
		// options and the initial interestList, clamps the amount through setMoney, and only then
		// clears isFirstIn and fills the process-step list.
		if(product != null){
			
			productDetailShenqing.setText(product.getButtonname());
			productDetailName.setText(product.getName());
			GlideImageUtil.loadImageFromIntenetCircle(context, product.getImagepath(), productDetailImage);
			productDetailPeopleNum.setText(product.getJoincount()+"人");
			
			// The amount range uses 万 only for target "2", while the unit labels below use 元 only
			// for target "1".
			if(product.getTarget() != null && "2".equals(product.getTarget())){
				productDetailFanwei.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"万");
			}else{
				productDetailFanwei.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"元");
			}
			
			if(product.getRatetype() != null && "2".equals(product.getRatetype())){
				productDetailDaikuanMonth.setText(product.getDefalutcreditdate() + "天");
				rate.setText("日利率");
				yuehuankuan.setText("日还款");
			}else{
				productDetailDaikuanMonth.setText(product.getDefalutcreditdate() + "个月");
				rate.setText("月利率");
				yuehuankuan.setText("月还款");
			}
			
			if(product != null && product.getTarget() != null && "1".equals(product.getTarget())){
				detailLixi.setText("元");
				littleMoney.setText("元");
			}else{
				detailLixi.setText("万");
				littleMoney.setText("万");
			}
			// The amount passed in the extras takes priority over the product's default amount.
			productDetailMoney.setText(TextUtils.isEmpty(money)?product.getDefaultmoney():money);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
			LogUtil.Log.i(tag, productDetailMoney.getText().toString());
			minMoney = product.getCreditminamount();
			maxMoney = product.getCreditmaxamount();
			proList = product.getInterest();
			productDetailQixianfanwei.setText(FileUtil.getInterestFanwei(proList,product));
			
			proListData = FileUtil.getInterestList(proList,product);
			productDetailDetail.setText(product.getRemark());
			productDetailTiaojian.setText(product.getApplycondition());
			productDetailCailiao.setText(product.getApplyexplain());
			// Total interest arrives as a plain number and is shown divided by 10000, so "12345"
			// shows as "1.2".
			productDetailLixi.setText(String.format("%.1f", Double.parseDouble(product.getTotalinterest())/10000d));
			productDetailMonthMoney.setText(product.getMonthmoney());
			productDetailPayType.setText(product.getRatearea());
			limiteTime = TextUtils.isEmpty(limiteTime)?product.getDefalutcreditdate():limiteTime;
			interestList = new InterestList();
			interestList.setCreditdate(TextUtils.isEmpty(limiteTime)?product.getDefalutcreditdate():limiteTime);
			interestList.setType(product.getInteresttype());
			// The product's own rate string wins. Otherwise the first interest option supplies
			// both the rate and the term label, and with no options the rate keeps the
			// InterestList default.
			if(!TextUtils.isEmpty(product.getMonthinterest())){
				interestList.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
			}else{
				if(proList != null && proList.size() > 0){
					interestList.setMonthinterest(proList.get(0).getMonthinterest());
					
					if(product.getRatetype() != null && "2".equals(product.getRatetype())){
						productDetailDaikuanMonth.setText(proList.get(0).getCreditdate() + "天");
					}else{
						productDetailDaikuanMonth.setText(proList.get(0).getCreditdate()+"个月");
					}
				}
			}
			
			productDetailMonthMoney.setText(""+interestList.getMonthinterest());
			
			// Requires the amount text to be a whole number; setMoney then clamps it to the bounds
			// just set.
			setMoney(Integer.parseInt(productDetailMoney.getText().toString()));
			isFirstIn = false;
			
			liuchengAdapter = new ProductLiuchengAdapter(product.getProcess(), context, R.layout.item_product_detail, this,product);
			horizontalListView.setAdapter(liuchengAdapter);
		}
	}
	
	//将金额限制在最小与最大额度之间，并重新计算利息与月还款
	private void setMoney(int moneyDouble){
		// For example, with bounds 1000-50000 an input of 500 becomes "1000" with the cursor at
		// the end. The interest below is computed from the field text, so it always uses the
		// clamped value.
		if(moneyDouble < minMoney){
			productDetailMoney.setText(""+minMoney);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
		}else if(moneyDouble > maxMoney){
			productDetailMoney.setText(""+maxMoney);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
		}
		LogUtil.Log.i(tag, "新的："+productDetailMoney.getText().toString());
		// Without a selected interestList only the clamping happens.
		if(interestList != null){
			double totalintest = 0.0;
			if("1".equals(interestList.getType())){
				totalintest = FileUtil.totalInterest(Double.parseDouble(productDetailMoney.getText().toString()), 
						Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}else{
				totalintest = FileUtil.monthInterest(Double.parseDouble(productDetailMoney.getText().toString()), 
						Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}
			
			if(product != null && product.getTarget() != null && "1".equals(product.getTarget())){
				productDetailLixi.setText(String.format("%.1f", totalintest)+"元");
				productDetailMonth.setText(String.format("%.1f", 
						FileUtil.monthMoney(Double.parseDouble(productDetailMoney.getText().toString()), 
								totalintest, Integer.parseInt(interestList.getCreditdate())))+"元");
			}else{
				productDetailLixi.setText(String.format("%.1f", totalintest)+"万");
				productDetailMonth.setText(String.format("%.1f", 
						FileUtil.monthMoney(Double.parseDouble(productDetailMoney.getText().toString()), 
								totalintest, Integer.parseInt(interestList.getCreditdate())))+"万");
			}
			
			productDetailMonthMoney.setText(""+interestList.getMonthinterest());
			
		}
	}
	
	private void jumpToJigouLiulanqi(BaseResultList<HashMap<String, String>, ProductDialogBean> list){
		// Passes product, with imageClickId restored, plus an optional "id" from the reply.
		// androidtarget "1" opens product's company field as a url in an external viewer, and
		// anything else opens LittleLoanJumpActivity.
		Bundle bundle = new Bundle();
		
		if(!TextUtils.isEmpty(imageClickId)){
			product.setImageclickid(imageClickId);
		}
		bundle.putParcelable("product", product);
		HashMap<String, String> map = list.getResult();
		if(map != null && map.containsKey("id")){
			bundle.putString("id", map.get("id"));
		}
		
		if("1".equals(product.getAndroidtarget())){
			Uri uri = Uri.parse(product.getCompany());
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}else{
			startActivity(LittleLoanJumpActivity.class,bundle);
		}
	}
	
	private void applyOrder(){
		// Builds the apply request: the mobile comes from UserInfoPref, the amount from the field
		// text, the term from limiteTime or the product default, and the product type is fixed to
		// "0".
		UserBorrower userBorrower = new UserBorrower();
		userBorrower.setMobile(UserInfoPref.getInstance().getMobile());
		
		LoanForm loanForm = new LoanForm();
		loanForm.setLoanamount(productDetailMoney.getText().toString());
		loanForm.setLoanlong(TextUtils.isEmpty(limiteTime)?product.getDefalutcreditdate():limiteTime);
		loanForm.setProducttypeId("0");
		loanForm.setProductId(product.getId());
		String module = "";
		CreditApplication.getInstance();
		// The module comes from CreditApplication's shared values and stays "" when no "module"
		// entry exists.
		if(CreditApplication.containsKey("module")){
			CreditApplication.getInstance();
			module = (String)CreditApplication.getValue("module");
		}
		loanForm.setModule(module);
		
		Apply apply = new Apply();
		apply.setLoanForm(loanForm);
		apply.setUserBorrower(userBorrower);
		
		// Sent with tag 2, so the reply is handled in handleUiMessage's case 2.
		HttpRequestUtils.loadApply(apply, context, mUiHandler, tag,2);
	}
	
	private void popJigouListDialog(BaseResultList<HashMap<String, String>, ProductDialogBean> list){
		// Shows the lenders from the reply's rows in a grid, with the reply's "explain" text when
		// present; the dialog's confirm button reports to this activity's onClick.
		List<ProductDialogBean> bean = list.getResultList().getRows();
		try {
			if(noticeDialog == null){
				noticeDialog = new ProductNoticeDialog(context);
			}
			noticeDialog.show();
			noticeDialog.setConfirmClick(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = list.getResult();
		if(map != null && map.containsKey("explain")){
			String explain = map.get("explain");
			noticeDialog.setNoticeText(explain);
		}
		dialogAdapter = new ProductDialogAdapter(bean, context, R.layout.item_product_dialog);
		noticeDialog.setGridViewAdapter(dialogAdapter);
		noticeDialog.setGridViewOnItemClick(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(noticeDialog != null){
					noticeDialog.dismiss();
				}
				// The chosen lender's name, company, id, tips and phone overwrite the current
				// product before it is handed on, and this screen then finishes.
				ProductDialogBean bean = (ProductDialogBean)dialogAdapter.getItem(position);
				product.setName(bean.getName());
				product.setCompany(bean.getCompany());
				product.setId(bean.getId());
				product.setTips(bean.getTips());
				product.setPhone(bean.getPhone());
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				startActivity(LittleLoanJumpActivity.class, bundle);
				context.finish();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Receives clicks from the login dialog and from the lender dialog's confirm button, told
		// apart by view id.
		switch (v.getId()) {
		case R.id.login:   //登录
			String userNameString = loginDialog.getLoginNameString().toString();
			String passWordString = loginDialog.getLoginPassString().toString();
			// Checks run in order (phone not empty, phone 11 characters, code not empty, code 4
			// characters), and only the first failure is shown. A valid pair sends login request
			// 4.
			if(TextUtils.isEmpty(userNameString)){
				showToastShort("手机号不能为空");
			}else if(userNameString.length() != 11){
				showToastShort("手机号应为11位");
			}else if(TextUtils.isEmpty(passWordString)){
				showToastShort("验证码不能为空");
			}else if(passWordString.length() != 4){
				showToastShort("短信验证码为4位");
			}else{
				showLoadingDialog();
				loadStatic(ClickBtNameAndvalue.loandetail_login_bt.getCode(), 
						(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loandetail_login_bt.getName()),
						"",
						product.getId());
				HttpRequestUtils.loadLogin(userNameString, passWordString, context, mUiHandler, tag,4);
				
			}
			
			break;
			
		case R.id.login_getMessage: //获取短信验证码
			String phoneString = loginDialog.getLoginNameString().toString().trim();
			if(TextUtils.isEmpty(phoneString)){
				showToastShort("手机号不能为空");
			}else if(phoneString.length() != 11){
				showToastShort("手机号应为11位");
			}else{
				loadStatic(ClickBtNameAndvalue.loandetail_get_message_bt.getCode(), 
						(pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loandetail_get_message_bt.getName()),
						"",
						product.getId());
				// The countdown starts before the request, and two statistics events are logged.
				// Request 3 asks for an SMS code with type "3".
				loginDialog.getLoginGetMessage().startCountdown();
				loadStatic(ClickBtNameAndvalue.get_message_bt.getCode(), (pageUrl == null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.get_message_bt.getName()));
				HttpRequestUtils.loadGetMessage(phoneString, "3", "", context, mUiHandler, tag, 3);
				
			}
			
			break;
			
		case R.id.product_all:  //查看所有
			startActivitywithnoBundle(LittleLoanActivity.class);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, htmlJump decides whether the product list opens before
		// this screen finishes.
		if(!TextUtils.isEmpty(htmlJump)){
			startActivitywithnoBundle(LittleLoanActivity.class);
			context.finish();
		}else{
			context.finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 2 starts a new BaiduUtil init; all other results go only to the
		// superclass.
		if(requestCode == 2){
			new BaiduUtil().init();
		}
	}
	
}
