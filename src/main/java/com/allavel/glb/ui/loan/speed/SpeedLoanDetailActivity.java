/*
 * Shows one loan product's detail page, lets the user pick an amount and a term, shows the
 * resulting interest and repayment, lists comments and leads on to applying. onCreate binds the
 * views first. setUpDatas then fills labels from the intent extras and requests the product
 * detail. The reply arrives in handleUiMessage, which swaps in the server's product, fills the
 * page through setUpWidght and loads the comment rows. Amount edits take effect when the keyboard
 * closes and term picks take effect in onItemClick; both recompute the figures from minMoney,
 * maxMoney and interestList. Commenting needs a stored token, which the login dialog obtains
 * through onClick, and its replies also come back to handleUiMessage.
 */
package com.allavel.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.allavel.glb.R;
import com.allavel.glb.adapter.IntestListAdapter;
import com.allavel.glb.adapter.PinglunAdapter;
import com.allavel.glb.adapter.ProductLiuchengAdapter;
import com.allavel.glb.base.BaseStaticActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductLiucheng;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.pinglun.PinglunActivity;
import com.allavel.glb.ui.loan.pinglun.PublishPinglunActivity;
import com.allavel.glb.utils.AnimationUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.FileUtil;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.ChooseDialog;
import com.allavel.glb.widght.HorizontalListView;
import com.allavel.glb.widght.LoginDialog;
import com.allavel.glb.widght.MyLeftTextView;
import com.allavel.glb.widght.ProductDetailDialog;
import com.allavel.glb.widght.ResizeLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as OnItemClickListener for the term choice dialog and as OnClickListener for the login
 * dialog's two buttons; setListenner registers this instance with both.
 */
public class SpeedLoanDetailActivity extends BaseStaticActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The editable loan amount; setMoney and onItemClick read it back as a double, so its text
     * must parse as a number.
     */
    private EditText productDetailMoney;
    private TextView productDetailPeopleNum;
    private TextView productDetailMonth;
    private TextView productDetailDaikuanMonth;
    private TextView productDetailFanwei;
    private TextView productDetailPayType;
    private TextView productDetailQixianfanwei;
    private TextView productDetailLixi;
    private TextView productDetailMonthMoney;
    private TextView productDetailTiaojian;
    private TextView productDetailCailiao;
    private TextView productDetailDetail;

    /**
     * msg.what values tested in handleUiMessage. On success, arg1 carries the trailing number
     * passed to each HttpRequestUtils call in this class: 0 for detail, 3 for the code request, 4
     * for login.
     */
    public final int MSG_UI_LOAD_SUCCESS = 1;
    public final int MSG_UI_LOAD_FAILE = 2;
    
    /**
     * Starts as the intent's parcel and is replaced by the server copy once the detail request
     * succeeds, so later handlers read the loaded product.
     */
    private Product product;
    private ImageView productDetailImage;
    private ProductDetailDialog productDetailDialog;
    private TextView productDetailName;
    private MyLeftTextView productDetailShenqing;
    private TextView productMonth;
    private TextView detailLixi;
    private ImageView detailNotice;
    private ResizeLayout linear;
    /**
     * proList holds the product's raw interest entries and is what onItemClick indexes by
     * position. proListData is the list built by FileUtil.getInterestList that the choose dialog
     * displays. Both stay null until setUpWidght runs.
     */
    private ArrayList<InterestList> proList;
    private ArrayList<InterestList> proListData;
    private ChooseDialog chooseDialog;
    /**
     * The current term and rate behind every interest calculation. setUpWidght fills it from
     * product defaults and onItemClick from the chosen entry. The apply button stops while it is
     * null.
     */
    private InterestList interestList;
    /**
     * The allowed amount range, taken from the loaded product. Both stay 0.0 until setUpWidght
     * runs, which is why clamping waits for isFirstIn to turn false.
     */
    private double minMoney;
    private double maxMoney;
    private HorizontalListView horizontalListView;
    private ProductLiuchengAdapter liuchengAdapter;
    /**
     * Unit suffix added to the interest and repayment figures: "万" when the product target is "2",
     * otherwise "元".
     */
    private String lixiDanwei;
    /**
     * Keeps the intent product's image click id. The product field is later replaced by the server
     * copy, and the apply handler copies this id back onto that copy when it is non-empty.
     */
    private String imageClickId;
    /**
     * Raw intent extras, which may be null. When they are missing, product defaults are used for
     * the request and the amount field. productId is passed on unchanged to the next step.
     */
    private String money,limiteTime,productId;
    private TextView yuehuankuan;
    private MyLeftTextView pinglun;
    private ListView mListView;
    private PinglunAdapter pinglunAdapter;
    private IntestListAdapter mAdapter;
    /**
     * Footer of the comment list. It reads "更多评价" and opens the full comment page; it becomes a
     * "no comments" label when the reply has no rows.
     */
    private TextView morePinglun;
    private LoginDialog loginDialog;
    private TextView rate;
    /**
     * These three blocks replay AnimationUtils.startProductAnim each time the figures are
     * recomputed after a term pick or a keyboard close.
     */
    private LinearLayout animLinear1;
    private LinearLayout animLinear2;
    private LinearLayout animLinear3;
    private LinearLayout pinglunLear;
    private TextView littleMoney;
    private TextView productIntroduce;
    /**
     * Stays true until setUpWidght finishes, so keyboard-close events that come before the product
     * loads leave the amount alone.
     */
    private boolean isFirstIn=true;
    private ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setUpDatas writes to the views and sets the list adapter, and the
        // listeners use fields that setUpViews assigns.
        setContentView(R.layout.activity_speed_loan_detail);;
        setUpViews();
        setUpDatas();
        setListenner();
    }
    @Override
    protected void handleUiMessage(Message msg) {
        // Any reply hides the loading dialog first, whichever request it answers.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
        case MSG_UI_LOAD_SUCCESS:
            switch (msg.arg1) {
            //加载产品、评论信息
            case 0:
                @SuppressWarnings("unchecked")
                BaseResultList<Product, Pinglun> results = (BaseResultList<Product, Pinglun>) msg.obj;
                boolean isSuccess = isSuccessList(results);
                if (isSuccess) {
                    product = ((BaseResultList<Product, Pinglun>) results).getResult();
                    // Overwrites the labels that setUpDatas filled from the extras with values
                    // from the loaded product.
                    setUpWidght(product);
                    CreditApplication creditApplication=CreditApplication.getInstance();
                    // A "dynamic" entry in the CreditApplication store controls comments. If it is
                    // present with showcomment false, the footer is removed. If it is absent,
                    // comments show as if enabled.
                    if (creditApplication.containsKey("dynamic")) {
                        Object objDynamic=CreditApplication.getValue("dynamic");
                        Dynamic dynamic=(Dynamic) objDynamic;
                        if (dynamic.isShowcomment()==true) {
                            if (results.getResultList() != null) {
                                List<Pinglun> list =  results.getResultList().getRows();
                                // Empty or missing rows turn the footer into a "暂无评论" label and
                                // leave the adapter empty.
                                if (list == null || list.size() <=0) {
                                    morePinglun.setText("暂无评论");
                                }else{
                                    pinglunAdapter.notifyDataSetChanged(list);
                                }
                            }else{
                                morePinglun.setText("暂无评论");
                            }
                        }else{
                            mListView.removeFooterView(morePinglun);
                        }
                    }else{
                        if (results.getResultList() != null) {
                            List<Pinglun> list =  results.getResultList().getRows();
                            if (list == null || list.size() <=0) {
                                morePinglun.setText("暂无评论");
                            }else{
                                pinglunAdapter.notifyDataSetChanged(list);
                            }
                        }else{
                            morePinglun.setText("暂无评论");
                        }
                    }
                }
                break;
            case 3:
                // 获取验证码
                @SuppressWarnings("unchecked")
                BaseResult<HashMap<String, String>> baseResult = (BaseResult<HashMap<String, String>>) msg.obj;
                boolean isSuccuss = isSuccess(baseResult);
                if (isSuccuss) {
                    showToastShort("验证码已经发送到"+loginDialog.getLoginNameString().toString()+",请注意查收!");
                }
                break;
            case 4:
                @SuppressWarnings("unchecked")
                BaseResult<HashMap<String, String>> baseR = (BaseResult<HashMap<String, String>>) msg.obj;
                boolean isSu = isSuccess(baseR);
                if (isSu) {
                    showToastShort("登录成功");
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    // Sign-in goes ahead only when the reply has a token; without one the dialog
                    // still closes but nothing is stored.
                    if (baseR.getResult() != null && baseR.getResult().containsKey("token")) {
                        String token = null;
                        if (baseR.getResult().containsKey("token")) {
                            token = baseR.getResult().get("token");
                        }
                        // Registers the phone number with analytics and as the push alias, saves
                        // the token and number in preferences, then opens the comment page the
                        // user first tapped for.
                        MobclickAgent.onProfileSignIn(loginDialog.getLoginNameString().toString());
                        JPushInterface.setAliasAndTags(getApplicationContext(), loginDialog.getLoginNameString().toString(), null, mTagsCallback);
                        UserInfoPref.getInstance().putUserToken(token).putMobile(loginDialog.getLoginNameString().toString());

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        startActivity(PublishPinglunActivity.class, bundle);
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
    protected void setUpDatas() {
    	// Reads the extras: the parcelable "product" and the strings "loan_money", "loan_limit"
    	// and "product_id".
    	Bundle bundle = getIntent().getExtras();
    	if (bundle != null) {
    	    product = bundle.getParcelable("product");
            money = bundle.getString("loan_money");
            limiteTime = bundle.getString("loan_limit");
            productId = bundle.getString("product_id");
            if (product != null) {
                imageClickId = product.getImageclickid();
            }
        }
    	productDetailMonth.setText(limiteTime);
    	productDetailMoney.setText(money);
    	// Moves the cursor to the end of the prefilled amount.
    	productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
    	// Rate type "2" switches to day-based labels, with a fixed 7-40天 range and 日利率. Any other
    	// value, including null, uses months and 月利率.
    	if (product != null && product.getRatetype() != null && "2".equals(product.getRatetype())) {
    	    productDetailDaikuanMonth.setText(limiteTime+"天");
            productDetailQixianfanwei.setText("7-40天");		
            rate.setText("日利率");
        }else{
            productDetailDaikuanMonth.setText(limiteTime+"个月");
            productDetailQixianfanwei.setText("3个月-5年");		
            rate.setText("月利率");
        }
    	if (product != null && product.getTarget() != null && "2".equals(product.getTarget())) {
    	    lixiDanwei = "万";
    	    littleMoney.setText("万");
        }else{
            lixiDanwei = "元";
            littleMoney.setText("元");
        }

        showLoadingDialog();
        // The reply for tag 0 is handled in handleUiMessage. Each argument falls back from the
        // extra to the product default to an empty string; for example, with no loan_money extra
        // and a default of "5", "5" is sent.
        HttpRequestUtils.loadProductDetail(product == null ? "":product.getId(), TextUtils.isEmpty(money)? (product == null ? "" : product.getDefaultmoney()) : money, TextUtils.isEmpty(limiteTime)? (product == null ? "" : product.getDefalutcreditdate()):limiteTime, context, mUiHandler, tag, 0);

        // The adapter starts empty; its rows arrive with the detail reply.
        pinglunAdapter = new PinglunAdapter(null,context, R.layout.item_user_pinglun);
        mListView.setAdapter(pinglunAdapter);
        CreditApplication creditApplication=CreditApplication.getInstance();
        if (creditApplication.containsKey("dynamic")) {
            Object obj=CreditApplication.getValue("dynamic");
            Dynamic dynamic=(Dynamic) obj;
            // Hides the whole comment block when the dynamic flag turns comments off; without the
            // flag the block keeps its layout visibility.
            pinglunLear.setVisibility(dynamic.isShowcomment()==true?View.VISIBLE:View.GONE);
        }

    }
    @Override
    protected void setListenner() {
    	productDetailShenqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        // A blank amount is rejected. product, interestList and proList must also be
		        // loaded, or "加载失败" is shown.
		        String moneyStrig = productDetailMoney.getText().toString().trim();

		        if (TextUtils.isEmpty(moneyStrig)) {
		            showToastShort("金额不能为空");
		            return ;
		        }
		        if (product == null || interestList == null || proList == null) {
		            showToastShort("加载失败");
                    return ;
		        }
		        loadStatic(ClickBtNameAndvalue.loandetail_login_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loandetail_login_bt.getName(), "", product.getId());
		        CreditApplication creditApplication=CreditApplication.getInstance();
		        if (!TextUtils.isEmpty(imageClickId)) {
		            product.setImageclickid(imageClickId);
		        }
		        // Values go into the app-wide CreditApplication store rather than the bundle, so
		        // later steps read them from there. loan_limit comes from the selected term, not
		        // from the original extra.
		        creditApplication.putValue("loan_money", moneyStrig);
				creditApplication.putValue("loan_limit", interestList.getCreditdate());
				creditApplication.putValue("product_id", productId);
				creditApplication.putValue("interestList", proList);
				creditApplication.putValue("templet ", product.getTemplet());
				creditApplication.putValue("product", product);
				Bundle bundle = new Bundle();
				// The bundle carries the interest and repayment texts exactly as shown, plus the
				// selected InterestList.
				bundle.putString("total_interest", productDetailLixi.getText().toString());
				bundle.putString("loan_month_money", productDetailMonthMoney.getText().toString());
				bundle.putParcelable("interest", interestList);
				// Templet "5" opens TemplateFiveActivity; every other value, including null, goes
				// to LoanStep1Activity.
				if (!"5".equals(product.getTemplet())) {
                    startActivity(LoanStep1Activity.class, bundle);
                }else{
	                startActivity(TemplateFiveActivity.class, bundle);
                }
			}
		});
    	//键盘弹出监听
    	linear.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				
				// A shrinking height is taken as the keyboard showing. A growing or equal height
				// is taken as it closing, which is when the typed amount is checked.
				if (h < oldh) {//弹出
					LogUtil.Log.i(tag, "弹出");
				}else {//关闭
					LogUtil.Log.i(tag, "关闭");
					if (isFirstIn == false) {
						
						// With min 1000 and max 50000, typing 80000 and closing the keyboard shows
						// "50000.0" and recalculates. Text that is not a number resets to minMoney
						// and is then recalculated. Blank text is set to minMoney with no
						// recalculation.
						String moneyString = productDetailMoney.getText().toString().trim();
						if (!TextUtils.isEmpty(moneyString)) {
							double Maxmoney;
							try {
								Maxmoney = Double.parseDouble(moneyString);
							} catch (NumberFormatException e) {
								productDetailMoney.setText(""+minMoney);
								productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
								Maxmoney = minMoney;
							}
							AnimationUtils.startProductAnim(animLinear1);
							AnimationUtils.startProductAnim(animLinear2);
							AnimationUtils.startProductAnim(animLinear3);
							
							setMoney(Maxmoney);
							
						}else {
							productDetailMoney.setText(""+minMoney);
							productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
						}

					}
				}
			}
		});
    	//期限选择框
    	productDetailDaikuanMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The dialog is created once and reused, but a new adapter is attached each time
				// it opens.
				if (chooseDialog == null) {
					chooseDialog = new ChooseDialog(context);
				}
				// proListData stays null until the detail reply is processed, so opening the
				// dialog before that shows an error toast.
				if (proListData == null) {
					showToastShort("下拉框选项加载失败");
					return ;
				}
				chooseDialog.show();
				mAdapter = new IntestListAdapter(proListData, context, R.layout.simple_spinner_item);
				chooseDialog.setChooseAdapter(mAdapter);
				chooseDialog.setOnItemClick(SpeedLoanDetailActivity.this);
				// More than five terms caps the dialog's height.
				if (proListData.size() > 5) {
					chooseDialog.setMaxHeight();
				}
				
			}
		});
    	//产品流程监听
    	horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The local product here is a process step and shadows the field. Steps with no
				// comment text open nothing.
				ProductLiucheng product = (ProductLiucheng) liuchengAdapter.getItem(position);
				if (product == null) {
					return ;
				}
				if (TextUtils.isEmpty(product.getComment())) {
					return ;
				}
				if (productDetailDialog == null) {
					productDetailDialog = new ProductDetailDialog(context);
				}
				productDetailDialog.show();
				productDetailDialog.setTitleTextString(product.getName());
				productDetailDialog.setTextString(product.getComment());
				
			}
		});
    	//温馨提示
    	detailNotice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// productDetailDialog is shared with the process-step handler, and whichever
				// handler runs first creates it.
				if (productDetailDialog == null) {
					productDetailDialog = new ProductDetailDialog(context);
				}
				productDetailDialog.show();
				productDetailDialog.setTitleTextString("提示");
				productDetailDialog.setTextString("以上计算仅供参考，最终费用由个人信用等级评估决定");
			}
		});
    	back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Closes this screen.
			    context.finish();
				
			}
		});
    	pinglun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// With no stored token, shows the login dialog and routes its login and get-code
				// buttons to this activity's onClick. With a token, goes straight to publishing a
				// comment.
				if (TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
				    if (loginDialog == null) {
				        loginDialog = new LoginDialog(context);
                        }
                        loginDialog.show();
				    loginDialog.setLoginCLickListenner(SpeedLoanDetailActivity.this);
				    loginDialog.setLoginGetMessageClick(SpeedLoanDetailActivity.this);
				}else{
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					startActivity(PublishPinglunActivity.class, bundle);
				}
			}
		});
    	morePinglun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Reads product.getId(), so product must be non-null when the footer is tapped.
                loadStatic(ClickBtNameAndvalue.loandetail_more_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.loandetail_more_bt.getName(), "", product.getId());
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", product);
				
				startActivity(PinglunActivity.class, bundle);
			}
		});
    	
    }
    @Override
    protected void setUpViews() {
    	
    	LayoutInflater inflater = LayoutInflater.from(context);
    	// The header comes from a separately inflated layout, so its widgets are found through
    	// view.findViewById. The list, apply button, comment button and resize layout belong to
    	// the activity layout.
    	ScrollView view = (ScrollView) inflater.inflate(R.layout.headerview_product_detail, null);
    	// The footer is a bare TextView inflated from the spinner item layout.
    	morePinglun = (TextView) inflater.inflate(R.layout.simple_spinner_item, null);
    	mListView = (ListView) findViewById(R.id.product_listview);
    	productDetailMonth = (TextView) view.findViewById(R.id.product_monthMoney);
    	productDetailLixi = (TextView) view.findViewById(R.id.product_detail_lixi);
    	detailLixi = (TextView) view.findViewById(R.id.product_lixi);
    	littleMoney = (TextView) view.findViewById(R.id.little_detail_money);
    	productDetailMonthMoney = (TextView) view.findViewById(R.id.product_detail_monthMoney);
        productDetailImage = (ImageView) view.findViewById(R.id.product_detail_image);
        productDetailName = (TextView) view.findViewById(R.id.product_detail_name);
        productDetailPeopleNum = (TextView) view.findViewById(R.id.product_detail_peopleNum);
        productDetailPayType = (TextView) view.findViewById(R.id.product_detail_payType);
        productDetailFanwei = (TextView) view.findViewById(R.id.product_detail_fanwei);
        productDetailQixianfanwei = (TextView) view.findViewById(R.id.product_detail_qixianfanwei);
        productDetailMoney = (EditText) view.findViewById(R.id.product_detail_money);
        productDetailDaikuanMonth = (TextView) view.findViewById(R.id.product_detail_daikuan_month);
        productDetailTiaojian = (TextView) view.findViewById(R.id.product_detail_tiaojian);
        productDetailCailiao = (TextView) view.findViewById(R.id.product_detail_cailiao);
        productDetailDetail = (TextView) view.findViewById(R.id.product_detail_detail);
        productDetailShenqing = (MyLeftTextView) findViewById(R.id.product_detail_shenqing);
        pinglun = (MyLeftTextView) findViewById(R.id.product_pingjia);
        detailNotice = (ImageView) view.findViewById(R.id.product_notice);
        linear = (ResizeLayout) findViewById(R.id.little_detail_linear);
        productMonth = (TextView) view.findViewById(R.id.product_detail_month2);
        back = (ImageView) view.findViewById(R.id.product_detail_back);
        yuehuankuan = (TextView) view.findViewById(R.id.product_yuehuankuan);
        rate = (TextView) view.findViewById(R.id.speed_rate);
        horizontalListView = (HorizontalListView) view.findViewById(R.id.horizontalListView);
        productIntroduce = (TextView) view.findViewById(R.id.product_introduce);
        animLinear1 = (LinearLayout) view.findViewById(R.id.anim_linear1);
        animLinear2 = (LinearLayout) view.findViewById(R.id.anim_linear2);
        animLinear3 = (LinearLayout) view.findViewById(R.id.anim_linear3);
        pinglunLear = (LinearLayout) view.findViewById(R.id.pinglunlinear);
        morePinglun.setText("更多评价");
        morePinglun.setTextColor(getResources().getColor(R.color.login_bg_up));
        
        // Header and footer are attached here, before setUpDatas sets the adapter, as ListView
        // requires on older Android versions.
        mListView.addHeaderView(view);
        mListView.addFooterView(morePinglun);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is looked up in proList, the raw interest list.
		chooseDialog.dismiss();
		if (product != null && product.getRatetype() != null && "2".equals(product.getRatetype())) {
		    productDetailDaikuanMonth.setText(proList.get(position).getCreditdate()+"天");
        }else{
            productDetailDaikuanMonth.setText(proList.get(position).getCreditdate()+"个月");
        }
		interestList = proList.get(position);
		productDetailMonth.setText(""+interestList.getCreditdate());
		String moneyString = productDetailMoney.getText().toString();
		if (!TextUtils.isEmpty(moneyString)) {
			double totalIntest = 0;
			// Interest type "1" uses FileUtil.totalInterest and anything else uses
			// FileUtil.monthInterest. Both take the amount, the term as an integer and the entry's
			// rate, so creditdate must parse as an integer.
			if ("1".equals(interestList.getType())) {
				totalIntest = FileUtil.totalInterest(Double.parseDouble(moneyString), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}else {
				totalIntest = FileUtil.monthInterest(Double.parseDouble(moneyString), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}
			
			productDetailLixi.setText(String.format("%.1f", totalIntest)+lixiDanwei);
			
			// productDetailMonthMoney shows the chosen entry's raw rate. productDetailMonth gets
			// the repayment from FileUtil.monthMoney, with one decimal and the unit.
			productDetailMonthMoney.setText(""+interestList.getMonthinterest());

			productDetailMonth.setText(String.format("%.1f", FileUtil.monthMoney(Double.parseDouble(moneyString),totalIntest,Integer.parseInt(interestList.getCreditdate())))+lixiDanwei);
			
			AnimationUtils.startProductAnim(animLinear1);
			AnimationUtils.startProductAnim(animLinear2);
			AnimationUtils.startProductAnim(animLinear3);
		}
		
	}
    /**
     * Fills the page from the loaded product. It must set minMoney and maxMoney before its closing
     * setMoney call, which clamps against them.
     */
    private void setUpWidght(Product product) {

    	if (product != null) {

    		productDetailShenqing.setText(product.getButtonname());
    		productDetailName.setText(product.getName());
    		GlideImageUtil.loadImageFromIntenet(context, product.getImagepath(), productDetailImage);
    		productDetailPeopleNum.setText(product.getJoincount()+"人");
    		if (product.getTarget() != null && "2".equals(product.getTarget())) {

    			// Shows the amount range with the unit picked by target, for example
    			// "1000-50000元".
    			productDetailFanwei.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"万");
    		}else {
    			productDetailFanwei.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"元");
    		}

    		if (product.getRatetype() != null && "2".equals(product.getRatetype())) {
		    	productDetailDaikuanMonth.setText(product.getDefalutcreditdate()+"天");
			    rate.setText("日利率");
			    yuehuankuan.setText("日还款");
		    }else{
		    	productDetailDaikuanMonth.setText(product.getDefalutcreditdate()+"个月");
                rate.setText("月利率");
                yuehuankuan.setText("月还款");
		    }
    		productDetailMoney.setText(TextUtils.isEmpty(money)? product.getDefaultmoney() : money);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
    		minMoney = product.getCreditminamount();
			maxMoney = product.getCreditmaxamount();

    		proList = product.getInterest();
			productDetailQixianfanwei.setText(FileUtil.getInterestFanwei(proList, product));
			proListData = FileUtil.getInterestList(proList,product);
			productDetailDetail.setText(product.getRemark());
			productDetailTiaojian.setText(product.getApplycondition());
			productDetailCailiao.setText(product.getApplyexplain());
    		// The totalinterest string is divided by 10000 and shown with one decimal; for
    		// example, "125000" shows "12.5".
    		productDetailLixi.setText(String.format("%.1f", Double.parseDouble(product.getTotalinterest())/10000));
    		productDetailPayType.setText(product.getRatearea());

			// Builds a default selection, taking the term from the loan_limit extra or the product
			// default and the type from the product. The rate comes from the product's
			// monthinterest when present; otherwise the first proList entry supplies both rate and
			// term.
			interestList = new InterestList();
			interestList.setCreditdate(TextUtils.isEmpty(limiteTime)? product.getDefalutcreditdate():limiteTime);
    		interestList.setType(product.getInteresttype());
    		if (!TextUtils.isEmpty(product.getMonthinterest())) {
    		    interestList.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
            }else if (proList != null && proList.size()>0){
                interestList.setMonthinterest(proList.get(0).getMonthinterest());
                interestList.setCreditdate(proList.get(0).getCreditdate());
                productDetailMonth.setText(proList.get(0).getCreditdate());
                if (product.getRatetype() != null && "2".equals(product.getRatetype())) {
                    productDetailDaikuanMonth.setText(proList.get(0).getCreditdate()+"天");
                }else{
                    productDetailDaikuanMonth.setText(proList.get(0).getCreditdate()+"个月");
                }
                String moneyString = productDetailMoney.getText().toString();
                if (!TextUtils.isEmpty(moneyString)) {
                    double totalIntest = 0;
                    if ("1".equals(interestList.getType())) {
                        totalIntest = FileUtil.totalInterest(Double.parseDouble(moneyString), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
                    }else {
                        totalIntest = FileUtil.monthInterest(Double.parseDouble(moneyString), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
                    }
                    
                    productDetailLixi.setText(String.format("%.1f", totalIntest));
                    productDetailMonthMoney.setText(String.format("%.1f", FileUtil.monthMoney(Double.parseDouble(moneyString)*10000,totalIntest*10000,Integer.parseInt(interestList.getCreditdate()))));
                }
            }
    		productDetailMonthMoney.setText(""+interestList.getMonthinterest());

    		// Clamping starts from the passed-in amount when there is one, and from the product
    		// default amount otherwise, matching what the field shows.
    		setMoney(Double.parseDouble(TextUtils.isEmpty(money)? product.getDefaultmoney(): money));
    		
    		// From here on, keyboard-close events clamp and recompute the amount.
    		isFirstIn = false;
    		// The process steps fill the horizontal list, whose taps open step details.
    		liuchengAdapter = new ProductLiuchengAdapter(product.getProcess(), context, R.layout.item_product_detail, this, product);
    		horizontalListView.setAdapter(liuchengAdapter);
    	}

    }
    /**
     * Clamps the field to the range minMoney to maxMoney and recomputes from the field text, not
     * from the argument. With min 1000 and max 50000, 500 rewrites the field to "1000.0" and
     * computes for 1000.0. An in-range value leaves the text as typed.
     */
    private void setMoney(double moneyDouble){
    	if (moneyDouble < minMoney) {
			productDetailMoney.setText(""+minMoney);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
		}else if (moneyDouble > maxMoney) {
			productDetailMoney.setText(""+maxMoney);
			productDetailMoney.setSelection(productDetailMoney.getText().toString().length());
		}
	
		// Recalculation is skipped while no term is selected.
		if (interestList != null) {

			double totalIntest = 0;

			if ("1".equals(interestList.getType())) {
				totalIntest = FileUtil.totalInterest(Double.parseDouble(productDetailMoney.getText().toString()), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}else {
				totalIntest = FileUtil.monthInterest(Double.parseDouble(productDetailMoney.getText().toString()), Integer.parseInt(interestList.getCreditdate()), interestList.getMonthinterest());
			}
		
			productDetailLixi.setText(String.format("%.1f", totalIntest)+lixiDanwei);
			productDetailMonth.setText(String.format("%.1f", FileUtil.monthMoney(Double.parseDouble(productDetailMoney.getText().toString()),totalIntest,Integer.parseInt(interestList.getCreditdate())))+lixiDanwei);
		}
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        // Get-code: the phone number must be exactly 11 characters. The countdown starts before
        // the request is sent, and the reply is handled under arg1 3.
        case R.id.login_getMessage:

            String phoneString = loginDialog.getLoginNameString().toString().trim();
            if (TextUtils.isEmpty(phoneString)) {
                showToastShort("手机号不能为空");
                return;
            } else if (phoneString.length() != 11) {
                showToastShort("手机号应为11位");
                return;
            }

            //调用开始倒计时
            loginDialog.getLoginGetMessage().startCountdown();

            loadStatic(ClickBtNameAndvalue.get_message_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.get_message_bt.getName());
            
            HttpRequestUtils.loadGetMessage(phoneString, "3", "", context, mUiHandler, tag, 3);

            break;
        case R.id.login:

            // Login needs an 11-character phone number and a 4-character code. The reply comes
            // back under arg1 4, which stores the token and opens the comment page.
            String userNameString = loginDialog.getLoginNameString().toString();
            String passWordString = loginDialog.getLoginPassString().toString();
            if (TextUtils.isEmpty(userNameString)) {
                showToastShort("手机号不能为空");
                return;
            } else if (userNameString.length() != 11) {
                showToastShort("手机号应为11位");
                return;
            } else if (TextUtils.isEmpty(passWordString)) {
                showToastShort("验证码不能为空");
                return;
            } else if (passWordString.length() != 4) {
                showToastShort("短信验证码为4位");
                return;
            }

            showLoadingDialog();

            HttpRequestUtils.loadLogin(userNameString, passWordString, context, mUiHandler, tag, 4);

            break;

        default:
            break;
        }
    }
}
