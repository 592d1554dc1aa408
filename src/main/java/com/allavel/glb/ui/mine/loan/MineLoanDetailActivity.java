/*
 * Shows the detail and status of one loan application and offers the follow-up actions that fit
 * that status. The application arrives as a serialized LoanList under the "loan_list" extra.
 * setUpDatas requests the full LoanDetail through HttpRequestUtils with mUiHandler, and every
 * reply comes back to handleUiMessage, which uses msg.arg1 to tell the requests apart. setUpWidght
 * turns the product type and user state into a status title and button labels. Most click handlers
 * then choose their action by comparing a button's current text, so the label strings set in
 * setWidghtSuccess and setWidghtNoSuccess must match the strings those handlers test.
 */
package com.allavel.glb.ui.mine.loan;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.MineProductDialogAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.ResultList;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.creditcard.CreditGuideActivity;
import com.allavel.glb.ui.loan.big.LoanStep1Activity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.TemplateSixActivity;
import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GlideImageUtil;
import com.allavel.glb.utils.MyCountDownTimer;
import com.allavel.glb.utils.TimeUtils;
import com.allavel.glb.widght.HotPhoneDialog;
import com.allavel.glb.widght.MineApplyProductDialog;
import com.allavel.glb.widght.ReceivedLoanDialog;
import com.allavel.glb.widght.WeixinDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

/**
 * 我的贷款详情
 */
public class MineLoanDetailActivity extends BaseTitleActivity implements View.OnClickListener {
	/**
	 * The application passed in by the caller. It supplies the id, product id, phone, WeChat
	 * account and jump fields that the actions below read, and it is assumed non-null once the
	 * detail request has been sent.
	 */
	private LoanList loanList; //贷款列表

	private ImageView creditloanImage;
	private TextView creditName,creditTime,creditIntroduce1,creditTitle1,
	creditJingdu,creditPhone,creditShenqin,creditJiaji,creditNotice2
	,creditHuankuan2;
	
	private LinearLayout jingduLinear,phoneLinear,shenqinLinear,jiajiLinear,qingsuLinear
	,huankuannoticeLinear,huankuanupLinear;
	
	private TextView creditQingsu;//我要倾诉
	private EditText creditQingsutext;
	/**
	 * Counts down to the moment 24 hours after the loan was created, when the urge button becomes
	 * usable; onDestroy cancels it.
	 */
	private MyCountDownTimer timer;
	
	private TextView help;//贷款小贴士
	
	private LinearLayout bottomLinear;//贷款审核
	private TextView weitongguo,yitongguo;//未通过、已通过
	
	/**
	 * Values of msg.what: success replies are split further by msg.arg1, while a failure only
	 * shows a toast.
	 */
	public  final int MSG_UI_LOAD_SUCCESS = 1;
	public  final int MSG_UI_LOAD_FAILE = 2;
	private HotPhoneDialog dialog; //热线弹窗
	private WeixinDialog weixinDialog; //公众号弹窗

	private ReceivedLoanDialog receivedLoanDialog;//是否放款弹窗

	/**
	 * Holds a "title|notice" pair from the loan detail for the not-passed dialog; the empty
	 * default makes the dialog fall back to its built-in text.
	 */
	private String failInfo = "";
	/**
	 * Same "title|notice" format as failInfo, used by the passed dialog.
	 */
	private String successinfo = "";
	
	private MineApplyProductDialog mineApplyProductDialog;
	
	/**
	 * Set only when the detail request succeeds, so it stays null before that; the repay, help and
	 * apply-other actions read it.
	 */
	private LoanDetail loanDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditloan_detail);
		
		// The order matters: setUpDatas and setListenner both use the view fields that setUpViews
		// looks up.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep updating the urge button after the activity is
		// gone.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is hidden first, so it closes on every reply, success or failure.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		// The arg1 values 1 to 4 match the last number passed to the urge request (1), the message
		// request (2) and the loan feedback request (3 for not passed, 4 for received); the detail
		// request passes none and is handled as 0.
		switch(msg.what){
			case MSG_UI_LOAD_SUCCESS:
				switch(msg.arg1){
				case 0:
					@SuppressWarnings("unchecked")
					BaseResult<LoanDetail> result = (BaseResult<LoanDetail>)msg.obj;
					boolean isSccess = isSuccess(result);		
					// The widgets are filled only when the reply counts as successful and actually
					// carries a detail; otherwise the page keeps its initial labels.
					if(isSccess && result.getResult() != null){	
						loanDetail = result.getResult();				
						setUpWidght(loanDetail);
						GlideImageUtil.loadImageFromIntenet(context, result.getResult().getImagepath(), creditloanImage);
					}
					break;
				case 1:
//					加急贷款审核结果
					@SuppressWarnings("unchecked")
					BaseResultList<HashMap<String, String>, Product> result2 = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
					boolean isSccess2 = isSuccessList(result2);
					if (isSccess2) {
						showToastShort("催审成功");
						// Marks the urge button as used and disables it, so the same request
						// cannot be sent twice from this page.
						creditJiaji.setSelected(true);
						creditJiaji.setEnabled(false);
						creditJiaji.setText("已催审");
						ResultList<Product> resultList = result2.getResultList();
						if (resultList != null) {
							List<Product> products = resultList.getRows();
							// The recommendation dialog appears only when the reply lists at least
							// one product; an empty or missing list just leaves the toast.
							if (products != null && products.size() > 0) {
								// One dialog instance is created on first use and reused for the
								// urge, failed and received replies, each of which sets its own
								// image and notice.
								if (mineApplyProductDialog == null) {
									mineApplyProductDialog = new MineApplyProductDialog(context);
								}
								mineApplyProductDialog.show();
								mineApplyProductDialog.setImage(R.drawable.apply_bg_urgent);
								String detail = result2.getResult().get("loanUrgent");
								// TextUtils.isEmpty treats null and "" alike, so a missing
								// "loanUrgent" entry falls back to the default notice.
								mineApplyProductDialog.setNoticeText(TextUtils.isEmpty(detail) ? "已将您的加急催审需求发送给审核机构，据说以下机构当天可放款哦~" : detail);
								MineProductDialogAdapter mAdapter = new MineProductDialogAdapter(products,context, R.layout.item_mine_product_dialog);
								mineApplyProductDialog.setGridViewAdapter(mAdapter);
								setDialogGridClick(mAdapter);
							}
						}
					}
					break;
				case 2:
					@SuppressWarnings("unchecked")
					BaseResultList<HashMap<String, String>, ProductDialogBean> resultss = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
					boolean isSuucess = isSuccessList(resultss);
					if (isSuucess) {
						showToastShort("倾诉成功");
						// The input is cleared only after the server accepts the message, so a
						// failed send keeps what the user typed.
						creditQingsutext.setText("");
					}
					break;
				case 3:
					@SuppressWarnings("unchecked")
					BaseResultList<HashMap<String, String>, Product> productList = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
					boolean isSuucess3 = isSuccessList(productList);
					if (isSuucess3) {
						if (receivedLoanDialog != null) {
							receivedLoanDialog.dismiss();
						}
						// Hides the passed/not-passed buttons once the outcome is recorded,
						// because the dialog warns that the choice cannot be changed.
						bottomLinear.setVisibility(View.GONE);
						setWidghtNoSuccess();
						creditTitle1.setText("审核\n失败");
						creditIntroduce1.setText("本次申请审核失败，请换个产品申请");
						ResultList<Product> resultList = productList.getResultList();
						if (resultList != null) {
							List<Product> products = resultList.getRows();
							if (products != null && products.size() > 0) {
								if (mineApplyProductDialog == null) {
									mineApplyProductDialog = new MineApplyProductDialog(context);
								}
								mineApplyProductDialog.show();
								mineApplyProductDialog.setImage(R.drawable.apply_bg_not_passed);
								String detail = productList.getResult().get("loanFail");
								mineApplyProductDialog.setNoticeText(TextUtils.isEmpty(detail) ? "别气馁，已为您匹配4家贷款机构，高通过率，赶紧去申请吧~" : detail);
								MineProductDialogAdapter mAdapter = new MineProductDialogAdapter(products,context, R.layout.item_mine_product_dialog);
								mineApplyProductDialog.setGridViewAdapter(mAdapter);
								setDialogGridClick(mAdapter);
							}
						}
					}
					break;
				case 4:
					@SuppressWarnings("unchecked")
					BaseResultList<HashMap<String, String>, Product> productList2 = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
					boolean isSuucess4 = isSuccessList(productList2);
					if (isSuucess4) {
						if (receivedLoanDialog != null) {
							receivedLoanDialog.dismiss();
						}
						bottomLinear.setVisibility(View.GONE);
						// setWidghtSuccess reads loanDetail, so this branch relies on the detail
						// reply having arrived before the user confirmed.
						setWidghtSuccess(loanDetail);
						creditTitle1.setText("放款\n成功");
						creditIntroduce1.setText("恭喜您贷款成功，要记得按时还款哦");
						ResultList<Product> resultList = productList2.getResultList();
						if (resultList != null) {
							List<Product> products = resultList.getRows();
							if (products != null && products.size() > 0) {
								if (mineApplyProductDialog == null) {
									mineApplyProductDialog = new MineApplyProductDialog(context);
								}
								mineApplyProductDialog.show();
								mineApplyProductDialog.setImage(R.drawable.apply_bg_received);
								String detail = productList2.getResult().get("loanSuccess");
								mineApplyProductDialog.setNoticeText(TextUtils.isEmpty(detail) ? "恭喜您贷款成功！推荐申请以下产品，尊享更高额度特权" : detail);
								MineProductDialogAdapter mAdapter = new MineProductDialogAdapter(products,context, R.layout.item_mine_product_dialog);
								mineApplyProductDialog.setGridViewAdapter(mAdapter);
								setDialogGridClick(mAdapter);
							}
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
		}
	}
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("贷款详情");
		// The urge button starts disabled; setUpWidght enables it or starts the countdown once the
		// detail is known.
		creditJiaji.setSelected(true);
		creditJiaji.setEnabled(false);
		Bundle bundle = getIntent().getExtras();
		// Without the extra, no request is sent and the page keeps its initial labels.
		if (bundle != null && bundle.containsKey("loan_list")) {
			loanList = (LoanList) getIntent().getExtras().getSerializable("loan_list");	
			if (loanList == null) {
				// A present but null extra is a caller error and fails fast here rather than later
				// in a click handler.
				throw new IllegalArgumentException("贷款list不能为空");
			}
			showLoadingDialog();
			HttpRequestUtils.loadLoanDetailData(loanList.getId(), context, mUiHandler, tag);
		}
	}
	
	@Override
	protected void setListenner() {
		creditJingdu.setOnClickListener(new View.OnClickListener() {//进度查询
			@Override
			public void onClick(View arg0) {
				// "申请其他极速贷款产品" is set by setWidghtNoSuccess, and the "设置还款提醒" prefix covers both
				// variants set by setWidghtSuccess; any other text means the default
				// progress-query button.
				if ("申请其他极速贷款产品".equals(creditJingdu.getText().toString())) {
					shenqingOther();
				} else if (creditJingdu.getText().toString().startsWith("设置还款提醒")) {
					settingPayment();
				} else {
					jingduSearch();
				}
				// Dropping focus makes the focus listener restore the input hint.
				creditQingsutext.clearFocus();
			}			
		});
		
		creditPhone.setOnClickListener(new View.OnClickListener() {//客服咨询热线
			@Override
			public void onClick(View arg0) {
				callPhone();
				creditQingsutext.clearFocus();
			}			
		});
		
		creditShenqin.setOnClickListener(new View.OnClickListener() {//申请其他贷款
			@Override
			public void onClick(View arg0) {
				// "客服咨询热线" comes from setWidghtNoSuccess and the "快速进入" prefix from
				// setWidghtSuccess; otherwise the text is the server's othercomment, and the
				// button applies for another product.
				if ("客服咨询热线".equals(creditShenqin.getText().toString())) {
					callPhone();
				} else if (creditShenqin.getText().toString().startsWith("快速进入")) {
					jingduSearch();
				} else {
					shenqingOther();
				}
				creditQingsutext.clearFocus();
			}			
		});
		
		creditJiaji.setOnClickListener(new View.OnClickListener() {//加急催审
			@Override
			public void onClick(View arg0) {
				jiaji();
				creditQingsutext.clearFocus();
			}			
		});
		
		creditQingsu.setOnClickListener(new View.OnClickListener() {//我要倾诉
			@Override
			public void onClick(View arg0) {
				// Records the click through loadStatic; the label is the page title joined to the
				// button name with "_", or "" when pageUrl is null.
				loadStatic(ClickBtNameAndvalue.say_something_bt
						.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.say_something_bt.getName());
				String suggestTest = creditQingsutext.getText().toString();
				// Empty input only shows a toast, and no request is sent.
				if (TextUtils.isEmpty(suggestTest)) {
					showToastShort("请输入倾诉内容");
				} else {
					// The trailing 2 routes the reply to case 2 in handleUiMessage.
					HttpRequestUtils.loadUserExit(loanList.getProductid(), suggestTest, "1",
							"", context, mUiHandler, tag, 2);
				}
				creditQingsutext.clearFocus();
			}			
		});
		
		creditNotice2.setOnClickListener(new View.OnClickListener() {//通知and结果查询
			@Override
			public void onClick(View arg0) {
				// The first two texts come from setWidghtNoSuccess and setWidghtSuccess
				// respectively; any other text opens the repayment reminder settings.
				if ("贷款结果查询".equals(creditNotice2.getText().toString())) {
					jingduSearch();	
				} else if ("申请其他产品，获取更高额度".equals(creditNotice2.getText().toString())) {
					shenqingOther();
				} else {
					settingPayment();
				}
				creditQingsutext.clearFocus();
			}			
		});
		
		creditHuankuan2.setOnClickListener(new View.OnClickListener() {//还款
			@Override
			public void onClick(View arg0) {
				loadStatic(ClickBtNameAndvalue.go_to_repay_bt
						.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.go_to_repay_bt.getName());
				creditQingsutext.clearFocus();
				// Nothing happens unless the detail has a non-empty Android payment URL, which
				// travels to ScheduleJumpActivity in the product's company field.
				if(!TextUtils.isEmpty(loanDetail.getAndroidpaymenturl())){
					Product product = new Product();
					product.setName("去还款");
					product.setCompany(loanDetail.getAndroidpaymenturl());
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					startActivity(ScheduleJumpActivity.class,bundle);
				}
			}			
		});
		creditQingsutext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// The hint is cleared while the field has focus and restored when focus is lost.
				if (arg1) {
					creditQingsutext.setHint("");
				} else {
					creditQingsutext.setHint("我要留言,我要倾诉");
				}
			}
		});
		
		weitongguo.setOnClickListener(new View.OnClickListener() {//未通过
			@Override
			public void onClick(View arg0) {
				loadStatic(ClickBtNameAndvalue.weitongguo_shenhe_bt
						.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.weitongguo_shenhe_bt.getName());
				if (receivedLoanDialog == null) {
					receivedLoanDialog = new ReceivedLoanDialog(context);
				}
				receivedLoanDialog.show();
				// split takes a regular expression, so the bar is escaped. For example, "标题|说明"
				// gives two parts that become the title and notice, while "" or text without a bar
				// gives one part and the defaults are used.
				String[] fail = failInfo.split("\\|");
				if (fail.length == 2) {
					receivedLoanDialog.setTitleText(fail[0]);
					receivedLoanDialog.setNoticeText(fail[1]);
				} else {
					receivedLoanDialog.setTitleText("请确认您的贷款是否未通过审核");
					receivedLoanDialog.setNoticeText("根据您的选择改变当前申请状态且无法再次更改");
				}
				receivedLoanDialog.setOnConfirmClick(MineLoanDetailActivity.this);
				// The tag "0" travels to onClick, which sends feedback state "0" with the number
				// 3, so the reply is handled as not passed.
				receivedLoanDialog.setConfirmTag("0");
			}			
		});
		
		yitongguo.setOnClickListener(new View.OnClickListener() {//已通过
			@Override
			public void onClick(View arg0) {
				loadStatic(ClickBtNameAndvalue.tongguo_shenhe_bt
						.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.tongguo_shenhe_bt.getName());
				if (receivedLoanDialog == null) {
					receivedLoanDialog = new ReceivedLoanDialog(context);
				}
				receivedLoanDialog.show();
				String[] success = successinfo.split("\\|");
				if (success.length == 2) {
					receivedLoanDialog.setTitleText(success[0]);
					receivedLoanDialog.setNoticeText(success[1]);
				} else {
					receivedLoanDialog.setTitleText("请确认您是否成功收到贷款");
					receivedLoanDialog.setNoticeText("根据您的选择改变当前申请状态且无法再次更改");
				}
				receivedLoanDialog.setOnConfirmClick(MineLoanDetailActivity.this);
				// The tag "1" makes onClick send feedback state "1" with the number 4, so the
				// reply is handled as received.
				receivedLoanDialog.setConfirmTag("1");
			}			
		});
		
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				creditQingsutext.clearFocus();
				loadStatic(ClickBtNameAndvalue.help_bt
						.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.help_bt.getName());
				// Nothing opens until the detail has loaded and has a non-empty strategy URL.
				if (loanDetail != null && !TextUtils.isEmpty(loanDetail.getStrategyurl())) {
					Bundle bundle = new Bundle();
					bundle.putString("category", "4");
					bundle.putString("url", loanDetail.getStrategyurl());
					startActivity(CreditGuideActivity.class, bundle);
				}
			}			
		});
	}
	
	/**
	 * Copies the detail into the widgets and picks the layout from producttype and userbstate. It
	 * reads the loanDetail field in places, which handleUiMessage has just set to this same
	 * object. For type "2", only states 2 (in review, which shows the outcome buttons), 4 and 6
	 * change the layout. For type "3", states 0 to 9 each get a title; 3, 6, 7 and 8 use the
	 * success layout, and 4, 5 and 9 use the failure layout. Finally it sets up the urge button.
	 */
	private void setUpWidght(LoanDetail list){
		failInfo = list.getFailinfo() == null ? "" : list.getFailinfo();
		successinfo = list.getSuccessinfo() == null ? "" : list.getSuccessinfo();
		GlideImageUtil.loadImageFromIntenet(context, list.getImagepath(), creditloanImage);
		creditTime.setText(list.getCreatetime());
		creditName.setText(list.getLoanpurpose());
		creditShenqin.setText(loanDetail.getOthercomment());
		String productType = list.getProducttype();
		if ("2".equals(productType)) {
			creditIntroduce1.setText(list.getInstruction());
			if (list.getUserbstate() != null) {
				if ("2".equals(list.getUserbstate())) {
					creditTitle1.setText("审核中");
					bottomLinear.setVisibility(View.VISIBLE);
				} else if ("4".equals(list.getUserbstate())) {
					creditTitle1.setText("审核\n失败");
					setWidghtNoSuccess();
				} else if ("6".equals(list.getUserbstate())) {
					creditTitle1.setText("放款\n成功");
					setWidghtSuccess(list);
				}
			}
		} else if ("3".equals(productType)) {
			bottomLinear.setVisibility(View.GONE);
			if (list.getUserbstate() != null) {
				switch (list.getUserbstate()) {
				case "0":
					creditTitle1.setText("已提交");
					creditIntroduce1.setText(list.getInstruction());
					break;
				case "1":
					creditTitle1.setText("申请中");
					creditIntroduce1.setText(list.getInstruction());
					break;
				case "2":
					creditTitle1.setText("审核中");
					creditIntroduce1.setText(list.getInstruction());
					break;
				case "3":
					creditTitle1.setText("审核\n通过");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtSuccess(list);
					break;
				case "4":
					creditTitle1.setText("审核\n失败");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtNoSuccess();
					break;
				case "5":
					creditTitle1.setText("放款\n失败");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtNoSuccess();
					break;
				case "6":
					creditTitle1.setText("放款\n成功");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtSuccess(list);
					break;
				case "7":
					creditTitle1.setText("还款中");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtSuccess(list);
					break;
				case "8":
					creditTitle1.setText("已还清");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtSuccess(list);
					break;
				case "9":
					creditTitle1.setText("放弃\n贷款");
					creditIntroduce1.setText(list.getInstruction());
					setWidghtNoSuccess();
					break;

				default:
					break;
				}
			}
			
		}
		
		// The urge button is handled only while its row is still visible; both result layouts hide
		// it.
		if(jiajiLinear.getVisibility() != View.GONE){//用户是否催审 0:未催审
			// Any value other than "0", null included, counts as already urged.
			if (!"0".equals(list.getUserpress())) {
				creditJiaji.setSelected(true);
				creditJiaji.setEnabled(false);
				creditJiaji.setText("已催审");
			} else if ("0".equals(list.getUserpress())) {
				// Once more than 24 hours have passed since creation, the urge button is enabled
				// straight away.
				if (TimeUtils.getDistanceTimeHH(list.getCreatetime()) > 24) {
					creditJiaji.setSelected(false);
					creditJiaji.setEnabled(true);
				} else {
					// 距创建满24小时前倒计时
					try {
						long createTime = TimeUtils
								.paserStringToDate(list.getCreatetime())
								.getTime();
						// The countdown is 24 hours minus the time already elapsed. For example, a
						// loan created 20 hours ago gives 86,400,000 − 72,000,000 = 14,400,000 ms
						// (4 hours), ticking every 1000 ms on creditJiaji.
						long countDownInterval = 24 * 60 * 60 * 1000
								- (System.currentTimeMillis() - createTime);
						timer = new MyCountDownTimer(countDownInterval, 1000, creditJiaji, tag,false);
						timer.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}	
				}									
			}
		}
		
	}
	
	@Override
	protected void setUpViews() {
		super.setUpViews();
		creditloanImage = (ImageView) findViewById(R.id.creditloan_image);
		creditName = (TextView) findViewById(R.id.credit_name);
		creditTime = (TextView) findViewById(R.id.credit_time);
		creditIntroduce1 = (TextView) findViewById(R.id.credit_introduce1);
		creditTitle1 = (TextView) findViewById(R.id.credit_title1);
		
		jingduLinear = (LinearLayout) findViewById(R.id.jingdu_linear);
		creditJingdu = (TextView) findViewById(R.id.credit_jingdu);
		phoneLinear = (LinearLayout) findViewById(R.id.phone_linear);
		creditPhone = (TextView) findViewById(R.id.credit_phone);
		shenqinLinear = (LinearLayout) findViewById(R.id.shenqin_linear);
		creditShenqin = (TextView) findViewById(R.id.credit_shenqin);
		jiajiLinear = (LinearLayout) findViewById(R.id.jiaji_linear);
		creditJiaji = (TextView) findViewById(R.id.credit_jiaji);
		
		qingsuLinear = (LinearLayout) findViewById(R.id.qingsu_linear);
		creditQingsutext = (EditText) findViewById(R.id.credit_qingsutext);
		creditQingsu = (TextView) findViewById(R.id.credit_qingsu);
		
		help = (TextView) findViewById(R.id.credit_help);
		
		huankuannoticeLinear = (LinearLayout) findViewById(R.id.huankuannotice_linear);
		creditNotice2 = (TextView) findViewById(R.id.credit_notice2);
		huankuanupLinear = (LinearLayout) findViewById(R.id.huankuanup_linear);
		creditHuankuan2 = (TextView) findViewById(R.id.credit_huankuan2);
		
		bottomLinear = (LinearLayout) findViewById(R.id.bottom_linear);
		weitongguo = (TextView) findViewById(R.id.wei_tongguo);
		yitongguo = (TextView) findViewById(R.id.yi_tongguo);
	}

	/**
	 * This activity is the click listener for all three dialogs; each confirm button carries its
	 * data in the view tag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_confirm_btn://热线弹窗点击事件  打开拨号界面
				if (dialog != null) {
					dialog.dismiss();
				}
				// The tag is the LoanList that callPhone attached with setConfirmTag.
				LoanList list = (LoanList) v.getTag();
				if (list != null) {
					String phone2 = list.getCreditorphone();
					if (!TextUtils.isEmpty(phone2)) {
						// ACTION_DIAL opens the dialer with the number filled in; the user still
						// places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + phone2));
						startActivity(intent);
					}
				}
				break;
			case R.id.dialog_confirm_weixin://复制微信公众号
				if (weixinDialog != null) {
					weixinDialog.dismiss();
				}
				LoanList list1 = (LoanList) v.getTag();
				if (list1 != null) {
					String phoneString = list1.getWeixinno();
					if (TextUtils.isEmpty(phoneString)) {
						showToastShort("公众号为空");
					} else {
						ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
						myClipboard.setText(phoneString);
						showToastShort("复制到剪切板成功");
					}
				}
				break;
			case R.id.dialog_loan_confirm:// 是否收到贷款弹窗 确定
				// The tag is "1" from the passed dialog or "0" from the not-passed dialog; both
				// send the same feedback request and differ only in state and reply number.
				String state = (String) v.getTag();
				if ("1".equals(state)) {
					showLoadingDialog();
					HttpRequestUtils.loadLoanFeedBackParamsData(loanList.getProductid(), loanList.getId(), state, context, mUiHandler, tag, 4);
				} else {
					showLoadingDialog();
					HttpRequestUtils.loadLoanFeedBackParamsData(loanList.getProductid(), loanList.getId(), state, context, mUiHandler, tag, 3);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 进度查询
	 */
	private void jingduSearch() {
		loadStatic(ClickBtNameAndvalue.apply_result_bt
				.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
				+ ClickBtNameAndvalue.apply_result_bt.getName());
		// A jump type of "3" opens the in-app schedule with the whole LoanList. Otherwise a
		// non-null jump URL opens ScheduleJumpActivity, with the URL carried in the product's
		// company field. With neither, nothing happens.
		if (loanList != null && "3".equals(loanList.getJumptype())) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("loan_list", loanList);
			startActivity(ScheduleActivity.class, bundle);
		} else if (loanList != null && loanList.getJumpurl() != null) {
			Bundle bundle = new Bundle();
			Product product = new Product();
			product.setName(loanList.getLoanpurpose());
			product.setCompany(loanList.getJumpurl());
			bundle.putParcelable("product", product);
			startActivity(ScheduleJumpActivity.class,bundle);
		}
	}
	
	private void callPhone() {
		loadStatic(ClickBtNameAndvalue.call_bt.getCode(), pageUrl == null ? ""
				: pageUrl.get("title") + "_" + ClickBtNameAndvalue.call_bt.getName());
		// A WeChat account takes priority over the phone hotline; when both are empty, no dialog
		// is shown.
		if (!TextUtils.isEmpty(loanList.getWeixinno())) {
			if (weixinDialog == null) {
				weixinDialog = new WeixinDialog(context);
			}
			weixinDialog.show();
			weixinDialog.setOnClick(this);
			weixinDialog.setConfirmTag(loanList);
			weixinDialog.setTextString("方法1:打开" + loanList.getLoanpurpose() + "APP直接查询");
			weixinDialog.setText2String("方法2:复制" + loanList.getLoanpurpose() + "微信公众号,关注后向客服咨询");
		} else if (!TextUtils.isEmpty(loanList.getCreditorphone())) {
			if (dialog == null) {
				dialog = new HotPhoneDialog(context);
			}
			dialog.show();
			dialog.setTextString("咨询热线:" + loanList.getCreditorphone());
			dialog.setOnClick(this);
			dialog.setConfirmTag(loanList);
			creditQingsutext.clearFocus();
		}
	}

	/**
	 * 审核失败，申请其他产品;贷款成功，申请其他产品
	 */
	private void shenqingOther() {
		loadStatic(ClickBtNameAndvalue.apply_other_bt
				.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
				+ ClickBtNameAndvalue.apply_other_bt.getName());
		// largeloan picks the destination: "1" opens the template page with the detail, "2" opens
		// the small-loan detail with preset values, and "3" opens the jump page with the other
		// URL. A null detail or any other value falls back to the suggestion list.
		if (loanDetail != null && "1".equals(loanDetail.getLargeloan())) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail", loanDetail);
			startActivity(TemplateSixActivity.class,bundle);
		} else if (loanDetail != null && "2".equals(loanDetail.getLargeloan())) {
			Bundle bundle = new Bundle();
			Product p = new Product();
			p.setId(loanDetail.getRefproductid());
			// The small-loan page gets a fixed 5000 amount and a 12 limit rather than values from
			// this loan.
			p.setDefaultmoney("5000");
			bundle.putParcelable("product", p);
			bundle.putString("loan_money", "5000");
			bundle.putString("loan_limit", "12");
			bundle.putString("product_id", "0");
			bundle.putString("templet ", "1");
			startActivity(LittleLoanDetailActivity.class,bundle);
		} else if (loanDetail != null && "3".equals(loanDetail.getLargeloan())) {
			Product product = new Product();
			product.setId(loanDetail.getRefproductid());
			product.setCompany(loanDetail.getOtherurl());
			Bundle bundle = new Bundle();
			bundle.putParcelable("product", product);
			startActivity(LittleLoanJumpActivity.class,bundle);
		} else {
			startActivitywithnoBundle(LoanSuggestNewActivity.class);
		}
	}

	/**
	 * 加急催审
	 */
	private void jiaji() {
		loadStatic(ClickBtNameAndvalue.cuishen_bt
				.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
				+ ClickBtNameAndvalue.cuishen_bt.getName());
		// Without a loan there is nothing to urge, and no request or loading dialog is shown.
		if (loanList != null) {
			showLoadingDialog();
			HttpRequestUtils.loadLoanChuiData(loanList.getId(), context, mUiHandler, tag, 1);
		}
	}

	/**
	 * 设置还款提醒
	 */
	private void settingPayment() {
		loadStatic(ClickBtNameAndvalue.repay_notice_bt
				.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
				+ ClickBtNameAndvalue.repay_notice_bt.getName());
		// SetRepaymentActivity receives the whole LoanList; a null list gives a toast instead.
		if (loanList != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("loan_list", loanList);
			startActivity(SetRepaymentActivity.class,bundle);
		} else {
			showToastShort("加载失败");
		}
	}

	// 未放款成功后详情页显示
	private void setWidghtNoSuccess() {
		jiajiLinear.setVisibility(View.GONE);
		creditJingdu.setText("申请其他极速贷款产品");
		phoneLinear.setVisibility(View.GONE);
		huankuannoticeLinear.setVisibility(View.VISIBLE);
		creditShenqin.setText("客服咨询热线");
		creditNotice2.setText("贷款结果查询");
	}

	// 放款成功后详细页面显示
	private void setWidghtSuccess(LoanDetail list) {
		jiajiLinear.setVisibility(View.GONE);
		qingsuLinear.setVisibility(View.GONE);
		huankuannoticeLinear.setVisibility(View.VISIBLE);
		creditJingdu.setText("设置还款提醒");
		creditPhone.setText("客服咨询热线");
		// The entry label uses the text before the first "-". For example, "ABC-贷款" gives
		// "快速进入ABC". Input of just "-" splits into an empty array, so the length check leaves the
		// label unchanged.
		String[] ss = loanDetail.getLoanpurpose().split("-");
		if (ss != null && ss.length >= 1) {
			creditShenqin.setText("快速进入" + ss[0]);
		}
		creditNotice2.setText("申请其他产品，获取更高额度");
		// Both variants start with "设置还款提醒", so the creditJingdu handler still routes them to
		// settingPayment.
		if ("1".equals(list.getIsprompt())) {
			creditJingdu.setText("设置还款提醒(已设置)");
		} else {
			creditJingdu.setText("设置还款提醒(未设置)");
		}
	}
	
	/**
	 * Opens the page for a recommended product. Products of type "0" go to the small-loan detail
	 * when they have no templet and to the speed-loan detail otherwise. Other products with
	 * templet "5" also go to the speed-loan detail. Products with any other templet go to the
	 * first big-loan step, and products with no templet go to the small-loan detail.
	 */
	private void jumpToDetail(Product p) {
		if ("0".equals(p.getProducttypeid())) {
			if (p != null && TextUtils.isEmpty(p.getTemplet())) {
				if (p != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", p);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(LittleLoanDetailActivity.class, bundle);
				} else {
					showToastShort("产品为空");
				}
			} else {
				if (p != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", p);
					bundle.putString("loan_money", "");
					bundle.putString("loan_limit", "");
					bundle.putString("product_id", "0");
					startActivity(SpeedLoanDetailActivity.class, bundle);
				} else {
					showToastShort("产品为空");
				}
			}
		} else if (p != null && !TextUtils.isEmpty(p.getTemplet())) {
			if ("5".equals(p.getTemplet())) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", p);
				bundle.putString("loan_money", "");
				bundle.putString("loan_limit", "");
				bundle.putString("product_id", "0");
				startActivity(SpeedLoanDetailActivity.class, bundle);
			} else if (p != null) {
				// For the big-loan step, the parameters and product go through
				// CreditApplication.putValue, and the bundle passed along stays empty.
				CreditApplication.getInstance();
				CreditApplication.putValue("loan_money", "");
				CreditApplication.putValue("loan_limit", "");
				CreditApplication.putValue("product_id", "1");// 1： 第三方的
				CreditApplication.putValue("templet ", p.getTemplet());
				CreditApplication.putValue("product", p);
				Class<LoanStep1Activity> c = LoanStep1Activity.class;
				Bundle bundle = new Bundle();
				startActivity(c, bundle);
			} else {
				showToastShort("产品为空");
			}
		} else {
			if (p != null) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("product", p);
				bundle.putString("loan_money", "");
				bundle.putString("loan_limit", "");
				bundle.putString("product_id", "0");
				startActivity(LittleLoanDetailActivity.class, bundle);
			} else {
				showToastShort("产品为空");
			}
		}
	}
	
	/**
	 * Must be called after mineApplyProductDialog exists. It maps the tapped grid position back to
	 * the adapter's Product and opens that product's page.
	 */
	private void setDialogGridClick(final MineProductDialogAdapter mAdapter) {
		mineApplyProductDialog.setGridViewOnItemClick(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Product product = (Product) mAdapter.getItem(arg2);
				jumpToDetail(product);
			}
		});
	}
	
}
