/*
 * Shows the details and status of one loan application and turns that status into a set of action
 * buttons. onCreate binds the views, reads the LoanList passed under "loan_list", and asks
 * HttpRequestUtils for the loan detail. Replies come back through handleUiMessage, keyed by
 * msg.arg1, and setUpWidght paints the labels from the returned LoanDetail. The main action
 * buttons decide what to do by reading their own current label, so the texts set in setUpWidght
 * and handleUiMessage must match the strings compared in setListenner. The dialogs are built on
 * first use and reused, and the contact and feedback dialogs send their confirm taps back to this
 * activity's onClick.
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
 *
 */
public class MineLoanDetailActivityApp extends BaseTitleActivity implements View.OnClickListener{
   
		/**
		 * Loan passed in by the caller. Its id, product id, jump settings and contact fields feed
		 * the requests and navigation here, and it stays null when the intent has no "loan_list"
		 * extra.
		 */
		private LoanList loanList;

	    private TextView creditJiaji;
	    private TextView creditJingdu;
	    private TextView creditPhone;
	    private TextView creditQingsu;
	    private TextView creditTime;
	    private TextView creditName;
	    private TextView creditTitle1;
	    private TextView creditIntroduce1;
	    private TextView creditShenqin;
	    private TextView creditNotice2;
	    private TextView creditHuankuan2;
	    private TextView help;
	    private TextView weitongguo;
	    private TextView yitongguo;
	    /**
	     * Server-side detail, assigned only by a successful case 0 reply. The repay, feedback and
	     * failure-state code reads it on the assumption that this reply has already arrived.
	     */
	    private LoanDetail loanDetail;
	    private ImageView creditloanImage;
	    /**
	     * Countdown that setUpWidght starts while the urge button is inside its 24-hour wait. It
	     * is cancelled in onDestroy and when the loan is reported as received.
	     */
	    private MyCountDownTimer timer;
	    private LinearLayout qingsuLinear;
	    private LinearLayout jiajiLinear;
	    private LinearLayout huankuannoticeLinear;
	    private LinearLayout huankuanupLinear;
	    private LinearLayout bottomLinear;
	    private LinearLayout jingduLinear;
	    private LinearLayout phoneLinear;
	    private LinearLayout shenqinLinear;
	    /**
	     * The four dialogs below are created lazily and then reused, so their texts and confirm
	     * tags are set again every time one is shown.
	     */
	    private ReceivedLoanDialog receivedLoanDialog;
	    private HotPhoneDialog dialog;
	    private WeixinDialog weixinDialog;
	    private MineApplyProductDialog productDialog;
	    private EditText creditQingsutext;
	    /**
	     * Values of msg.what that handleUiMessage switches on; the kind of request travels
	     * separately in msg.arg1.
	     */
	    public final int MSG_UI_LOAD_SUCCESS = 1;
	    public final int MSG_UI_LOAD_FAILE = 2;
		 
		/**
		 * Starting both info strings at "" means a tap on the pass/fail buttons before the detail
		 * loads splits an empty string. That split yields one element, so the dialog falls back to
		 * its default texts.
		 */
		public MineLoanDetailActivityApp() {
			failInfo = "";
		 	successinfo = "";
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_creditloan_detail_app);

	     
	        // Order matters here: setUpDatas and setListenner dereference the views that
	        // setUpViews looks up, so running them first would hit null fields.
	        setUpViews();
	        setUpDatas();
	        setListenner();

		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Stops the countdown started in setUpWidght so it does not keep running after the
			// activity ends.
			if (timer != null) {
				timer.cancel();
			}
		}

		@Override
		protected void handleUiMessage(Message msg) {
	        // The loading dialog is hidden for every reply, success or failure, before any branch
	        // runs.
	        hideLoadingDialog();
	        super.handleUiMessage(msg);
			
	        switch (msg.what) {
			case MSG_UI_LOAD_SUCCESS://加载成功
				// arg1 names the request. The trailing numbers that this class passes to
				// HttpRequestUtils match these cases: 1 for the urge, 2 for the message, and 3 and
				// 4 for the feedback.
				switch (msg.arg1) {
					case 0://贷款详情
					{
						BaseResult<LoanDetail> result=(BaseResult<LoanDetail>) msg.obj;
						boolean isSccess=isSuccess(result);
						// Only a successful reply that has a body replaces loanDetail; otherwise
						// the previous value, possibly null, is kept.
						if(isSccess&&result.getResult()!=null){
							loanDetail=result.getResult();
							setUpWidght(loanDetail);
							GlideImageUtil.loadImageFromIntenet(context,result.getResult().getImagepath(),creditloanImage);
						}
					}	
					break;
					case 1://催审之后接口
					{
						BaseResultList<HashMap<String,String>, Product> result2=(BaseResultList<HashMap<String, String>, Product>) msg.obj;
						boolean isSccess=isSuccessList(result2);
						// On success the urge button is locked in the same way setUpWidght locks
						// it when userpress is not "0".
						if(isSccess){
							showToastShort("催审成功");
							creditJiaji.setSelected(true);
							creditJiaji.setEnabled(false);
							creditJiaji.setText("已催审");
						ResultList<Product>resultList=	result2.getResultList();
						// Recommended products are optional: the dialog appears only when the
						// reply carries at least one row.
						if(resultList!=null){
							List<Product>products=resultList.getRows();
							if(products!=null&&products.size()>0){
								if(productDialog==null){
									productDialog=new MineApplyProductDialog(context);
								}
								if(productDialog!=null){
									productDialog.show();
									productDialog.setImage(R.drawable.apply_bg_urgent);//加急背景
									// The server can override the notice through the "loanUrgent"
									// key of the result map; an empty or missing value falls back
									// to the built-in text.
									String notice=result2.getResult().get("loanUrgent");
									productDialog.setNoticeText(TextUtils.isEmpty(notice)?"已将您的加急催审需求发送给审核机构，据说以下机构当天可放款哦~":notice);
									MineProductDialogAdapter mAdapter=new MineProductDialogAdapter(products, context, R.layout.item_mine_product_dialog);
									productDialog.setGridViewAdapter(mAdapter);
									// Must follow setGridViewAdapter with the same adapter,
									// because the click listener looks products up by position in
									// that adapter.
									setDialogGridClick(mAdapter);
								}
							
							}
						} }
					}
					break;
					case 2://倾诉接口
					{
						BaseResultList<HashMap<String,String>, ProductDialogBean> resultss=(BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
						boolean isSuucess=isSuccessList(resultss);
						if(isSuucess){
							showToastShort("倾诉成功");
							// Clearing the box also means a second tap is caught by the empty-text
							// check instead of sending the same message again.
							creditQingsutext.setText("");
						}
					}
					break;
					case 3://审核失败反馈接口
					{
						BaseResultList<HashMap<String,String>, Product> productList=(BaseResultList<HashMap<String, String>, Product>) msg.obj;
						boolean isSuucess=isSuccessList(productList);
						if(isSuucess){
							if(receivedLoanDialog!=null){
								receivedLoanDialog.dismiss();
							}
							// Repaints the screen as the userbstate "4" branch of setUpWidght
							// does, and also hides bottomLinear, so the failure shows without
							// reloading the detail.
							bottomLinear.setVisibility(View.GONE);
	                        jiajiLinear.setVisibility(View.GONE);
	                        creditPhone.setText("请申请其他极速贷款产品");
	                        creditShenqin.setText("客服咨询热线");
	                        // The part before the first "-" becomes the link label. For a
	                        // loanpurpose of "A-B" the text is "快速进入A"; a value with no "-" is
	                        // used whole.
	                        String[] ss = loanDetail.getLoanpurpose().split("-");
	                        if(ss != null && ss.length >= 1){
	                            creditJingdu.setText("快速进入"+ss[0]);
	                        }
	                        
	                        creditTitle1.setText("审核\n失败");
	                        creditIntroduce1.setText("本次申请审核失败，请换个产品申请");
							ResultList<Product>resultList=	productList.getResultList();
							if(resultList!=null){
								List<Product>products=resultList.getRows();
								if(products!=null&&products.size()>0){
									if(productDialog==null){
										productDialog=new MineApplyProductDialog(context);
									}
									if(productDialog!=null){
										productDialog.show();
										productDialog.setImage(R.drawable.apply_bg_not_passed);//审核失败背景
										// Same override rule as the urge case, here under the
										// "loanFail" key.
										String notice=productList.getResult().get("loanFail");
										productDialog.setNoticeText(TextUtils.isEmpty(notice)?"别气馁，已为您匹配4家贷款机构，高通过率，赶紧去申请吧~":notice);
										MineProductDialogAdapter mAdapter=new MineProductDialogAdapter(products, context, R.layout.item_mine_product_dialog);
										productDialog.setGridViewAdapter(mAdapter);
										setDialogGridClick(mAdapter);
									}
								
								}
							} 
						}
					}
					break;
					case 4://放款成功反馈接口
					{
						BaseResultList<HashMap<String,String>, Product> productList=(BaseResultList<HashMap<String, String>, Product>) msg.obj;
						boolean isSuuccess=isSuccessList(productList);
						if(isSuuccess){
							if(receivedLoanDialog!=null){
								receivedLoanDialog.dismiss();
							}
							// Repaints as the userbstate "6" branch of setUpWidght does. It also
							// turns creditJiaji, which may still be disabled, back into an
							// enabled, unselected hotline button.
							bottomLinear.setVisibility(View.GONE);
	                        jiajiLinear.setVisibility(View.VISIBLE);
	                        qingsuLinear.setVisibility(View.GONE);
	                        creditPhone.setText("设置还款提醒");
	                        creditJiaji.setText("客服咨询热线");
	                        creditJiaji.setEnabled(true);
	                        creditJiaji.setSelected(false);
	                        // The countdown was given creditJiaji, which from here on serves as
	                        // the hotline button, so it is stopped.
	                        if (timer!=null){
	                            timer.cancel(); 
	                        }
	                        String[] ss = loanDetail.getLoanpurpose().split("-");
	                        if(ss != null && ss.length >= 1){
	                            creditShenqin.setText("快速进入"+ss[0]);
	                        }
	                        
	                        creditJingdu.setText("申请其他产品,获取更高额度");
	                        // Unlike setUpWidght, this path also writes the "(未设置)" variant when
	                        // isprompt is not "1".
	                        if ("1".equals(loanDetail.getIsprompt())){
	                            creditPhone.setText("设置还款提醒(已设置)");
	                        }else {
	                            creditPhone.setText("设置还款提醒(未设置)");
	                        }
	                        creditTitle1.setText("放款\n成功");
	                        creditIntroduce1.setText("恭喜您贷款成功，要记得按时还款哦");
							
							ResultList<Product>resultList=	productList.getResultList();
							if(resultList!=null){
								List<Product>products=resultList.getRows();
								if(products!=null&&products.size()>0){
									if(productDialog==null){
										productDialog=new MineApplyProductDialog(context);
									}
									if(productDialog!=null){
										productDialog.show();
										productDialog.setImage(R.drawable.apply_bg_received);//成功收到背景
										// Same override rule, under the "loanSuccess" key.
										String notice=productList.getResult().get("loanSuccess");
										productDialog.setNoticeText(TextUtils.isEmpty(notice)?"恭喜您贷款成功！推荐申请以下产品，尊享更高额度特权":notice);
										MineProductDialogAdapter mAdapter=new MineProductDialogAdapter(products, context, R.layout.item_mine_product_dialog);
										productDialog.setGridViewAdapter(mAdapter);
										setDialogGridClick(mAdapter);
									}
								
								}
							}  
						}
				 }
					break;
	
				default:
					break;
				}
			break;
			// A MSG_UI_LOAD_FAILE reply gets one generic toast, whatever the request type was.
			case MSG_UI_LOAD_FAILE://加载失败
			{
				showToastShort("加载失败");
			}
			break;
			default:
			break;
			}
	
	        
		 
		}

		@Override
		protected void setUpDatas() {
		     mTitle.setText("贷款详情");
	        Bundle bundle = getIntent().getExtras();
	        // Without a "loan_list" extra, no request is made and the screen keeps its layout
	        // defaults. If the key is present but holds null, the activity throws.
	        if(bundle != null && bundle.containsKey("loan_list")) {

	            loanList = (LoanList) getIntent().getExtras().getSerializable("loan_list");
	            if(loanList == null) {
	                throw new IllegalArgumentException("贷款list不能为空");
	            }else {
	                showLoadingDialog();
	                // The reply comes back through mUiHandler to handleUiMessage, where case 0
	                // stores it and calls setUpWidght.
	                HttpRequestUtils.loadLoanDetailData(loanList.getId(),context,mUiHandler,tag);

	            }
	        }
	        jiajiLinear.setSelected(false);
			
		}

		@Override
		protected void setListenner() {
			    // The listeners for creditJingdu, creditPhone, creditShenqin and creditJiaji
			    // choose their action from the button's current text. A change to any of those
			    // strings must therefore be made both here and where the label is set.
			    creditJingdu.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                 // This label is set only in the loan-received state; in that state the
		                 // button offers other products instead of this loan's own page.
		                 if ("申请其他产品,获取更高额度".equals(creditJingdu.getText().toString())) {
		                    creditShenqing();
		                } else {
		                    // The analytics label is "<page title>_<button name>", or "" when
		                    // pageUrl is null.
		                    loadStatic(ClickBtNameAndvalue.apply_result_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                    		ClickBtNameAndvalue.apply_result_bt.getName());
		                    // jumptype "3" opens ScheduleActivity with the whole loan. Otherwise,
		                    // if a jump URL exists, ScheduleJumpActivity receives a Product whose
		                    // company field holds the URL and whose name holds loanpurpose. With
		                    // neither, the tap only records the event.
		                    if (loanList!=null&&"3".equals(loanList.getJumptype())) {
		                            Bundle bundle = new Bundle();
		                            bundle.putSerializable("loan_list",loanList);
		                            startActivity(ScheduleActivity.class,bundle);
		                    }else if (loanList!=null&&loanList.getJumpurl()!=null){
		                        Bundle bundle = new Bundle();
		                        Product product = new Product();
		                        product.setName(loanList.getLoanpurpose());
		                        product.setCompany(loanList.getJumpurl());
		                        bundle.putParcelable("product",product);
		                        startActivity(ScheduleJumpActivity.class, bundle);
		                    }
		                }
		                // Dropping focus from the message box restores its hint through the focus
		                // listener further down.
		                creditQingsutext.clearFocus();

		            }
		        });
		        creditPhone.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                creditQingsutext.clearFocus();
		                if ("请申请其他极速贷款产品".equals(creditPhone.getText().toString())) {
		                    creditShenqing();
		                } else if (creditPhone.getText().toString().startsWith("设置还款提醒")) {
		                    loadStatic(ClickBtNameAndvalue.repay_notice_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.repay_notice_bt.getName());
		                    if (loanList!=null){
		                        Bundle bundle = new Bundle();
		                        bundle.putSerializable("loan_list",loanList);
		                        startActivity(SetRepaymentActivity.class, bundle);
		                    }else{
		                        showToastShort("加载失败");
		                    } 
		                } else {
		                    // Any other label opens the contact dialog.
		                    callPhone();
		                }
		            }
		        });
		        
		        creditShenqin.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                creditQingsutext.clearFocus();
		                // Uses the same jump rules as creditJingdu; the "快速进入" label moves to this
		                // button in the loan-received state.
		                if (creditShenqin.getText().toString().startsWith("快速进入")) {
		                    loadStatic(ClickBtNameAndvalue.quilk_jump_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                    		ClickBtNameAndvalue.quilk_jump_bt.getName());
		                    if (loanList!=null&&"3".equals(loanList.getJumptype())) {
		                        Bundle bundle = new Bundle();
		                        bundle.putSerializable("loan_list",loanList);
		                        startActivity(ScheduleActivity.class, bundle);
		                    }else if (loanList!=null&&loanList.getJumpurl()!=null){
		                        Bundle bundle = new Bundle();
		                        Product product = new Product();
		                        product.setName(loanList.getLoanpurpose());
		                        product.setCompany(loanList.getJumpurl());
		                        bundle.putParcelable("product",product);
		                        startActivity(ScheduleJumpActivity.class, bundle);
		                    }
		                } else if ("客服咨询热线".equals(creditShenqin.getText().toString())){
		                    callPhone();
		                } else {
		                    // Covers the othercomment text that setUpWidght puts on this button
		                    // before any state branch replaces it.
		                    creditShenqing();
		                }
		            }
		        });
		        creditJiaji.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                // In the loan-received state this button carries the hotline label.
		                // Otherwise a tap sends the urge request, whose reply arrives as arg1 1;
		                // while the button is disabled it receives no taps.
		                if("客服咨询热线".equals(creditJiaji.getText().toString())) {
		                        callPhone();
		                }else {
		                    loadStatic(ClickBtNameAndvalue.cuishen_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                    		ClickBtNameAndvalue.cuishen_bt.getName());
		                    if (loanList!=null) {
		                        showLoadingDialog();
		                        HttpRequestUtils.loadLoanChuiData(loanList.getId(),
		                                context, mUiHandler, tag,1);
		                    }
		                }
		                creditQingsutext.clearFocus();
		            }
		        });
		        creditQingsu.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                loadStatic(ClickBtNameAndvalue.say_something_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.say_something_bt.getName());
		                String suggestTest = creditQingsutext.getText().toString();
		                // Empty text is rejected locally, without a request.
		                if(TextUtils.isEmpty(suggestTest)) {
		                    showToastShort("请输入倾诉内容");
		                }else {
		                    // The message is sent against the loan's product id with reply code 2.
		                    HttpRequestUtils.loadUserExit(loanList.getProductid(),suggestTest,"1","",
		                            context,mUiHandler, tag, 2);
		                }
		                creditQingsutext.clearFocus();
		            }
		        });

		        creditNotice2.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                loadStatic(ClickBtNameAndvalue.repay_notice_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.repay_notice_bt.getName());
		                if (loanList!=null) {
		                    Bundle bundle = new Bundle();
		                    bundle.putSerializable("loan_list", loanList);
		                    startActivity(SetRepaymentActivity.class, bundle);
		                }else{
		                    showToastShort("加载失败");
		                }
		                creditQingsutext.clearFocus();
		            }
		        });
		        creditHuankuan2.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                loadStatic(ClickBtNameAndvalue.go_to_repay_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.go_to_repay_bt.getName());
		                creditQingsutext.clearFocus();
		                // Only a non-empty Android payment URL opens the repay page, and the URL
		                // is again carried in Product.company.
		                if (!TextUtils.isEmpty(loanDetail.getAndroidpaymenturl())) {
		                    Product product = new Product();
		                    product.setName("去还款");
		                    product.setCompany(loanDetail.getAndroidpaymenturl());
		                    Bundle bundle = new Bundle();
		                    bundle.putParcelable("product", product);
		                    startActivity(ScheduleJumpActivity.class, bundle);
		                }
		            }
		        });
		        creditQingsutext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		            @Override
		            public void onFocusChange(View v, boolean hasFocus) {
		                // The hint is hidden while typing and restored when focus leaves, which is
		                // why the other listeners call clearFocus.
		                if (hasFocus) {
		                    creditQingsutext.setHint("");
		                } else {
		                    creditQingsutext.setHint("我要留言,我要倾诉");
		                }
		            }
		        });
		        weitongguo.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                loadStatic(ClickBtNameAndvalue.weitongguo_shenhe_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.weitongguo_shenhe_bt.getName());
		                if (receivedLoanDialog==null){
		                    receivedLoanDialog = new ReceivedLoanDialog(context);
		                }
		                receivedLoanDialog.show();
		                // failInfo has the form "title|notice": "A|B" shows title A and notice B.
		                // Any other piece count, such as an empty string or "A|B|C", falls back to
		                // the default texts.
		                String info = failInfo;
		                String[] ss = info.split("\\|");
		                if (ss.length==2) {
		                    receivedLoanDialog.setTitleText(ss[0]);
		                    receivedLoanDialog.setNoticeText(ss[1]);
		                }else {
		                    receivedLoanDialog.setTitleText("请确认您的贷款是否未通过审核");
		                    receivedLoanDialog.setNoticeText("根据您的选择改变当前申请状态且无法再次更改");
		                }
		                // onClick reads the confirm tag back: "0" sends the failure feedback with
		                // reply code 3. Because the dialog is shared, only the last tag set
		                // counts.
		                receivedLoanDialog.setOnConfirmClick(MineLoanDetailActivityApp.this);
		                receivedLoanDialog.setConfirmTag("0");
		            }
		        });
		        yitongguo.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                loadStatic(ClickBtNameAndvalue.tongguo_shenhe_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.tongguo_shenhe_bt.getName());
		                if (receivedLoanDialog==null){
		                    receivedLoanDialog = new ReceivedLoanDialog(context);
		                }
		                receivedLoanDialog.show();
		                String info = successinfo;
		                String[] ss = info.split("\\|");
		                if (ss.length==2) {
		                    receivedLoanDialog.setTitleText(ss[0]);
		                    receivedLoanDialog.setNoticeText(ss[1]);
		                }else {
		                    receivedLoanDialog.setTitleText("请确认您是否成功收到贷款");
		                    receivedLoanDialog.setNoticeText("根据您的选择改变当前申请状态且无法再次更改");
		                }
		                receivedLoanDialog.setOnConfirmClick(MineLoanDetailActivityApp.this);
		                // Tag "1" selects the loan-received feedback, which comes back as arg1 4.
		                receivedLoanDialog.setConfirmTag("1");
		            }
		        });
	 	 	
		    help.setOnClickListener(new View.OnClickListener() {
		             @Override
		             public void onClick(View v) {
		                creditQingsutext.clearFocus();
		                loadStatic(ClickBtNameAndvalue.help_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
		                		ClickBtNameAndvalue.help_bt.getName());
		                // Opens the guide only when the detail has loaded and has a strategy URL,
		                // passing category "4".
		                if (loanDetail != null){
		                    if (!TextUtils.isEmpty(loanDetail.getStrategyurl())){
		                        Bundle bundle = new Bundle();
		                        bundle.putString("category","4");
		                        bundle.putString("url",loanDetail.getStrategyurl());
		                        startActivity(CreditGuideActivity.class, bundle);
		                    }
		                }
		            }
		        });
		}
	

	/**
	 * Pass/fail dialog texts in "title|notice" form. They are never null: the constructor sets
	 * them to "", and setUpWidght maps a null server value to "".
	 */
	private  String failInfo;
	private  String successinfo;
	/**
	 * Paints the header and the state-dependent buttons from the detail, then configures the urge
	 * button. Only product types "1" and "2" get state handling, and only userbstate "2", "4" and
	 * "6" change labels; any other case keeps the layout texts plus the othercomment label on
	 * creditShenqin.
	 */
	private void setUpWidght(LoanDetail loanDetail) {
		 failInfo = loanDetail.getFailinfo() == null ? "" : loanDetail.getFailinfo();
		 successinfo = loanDetail.getSuccessinfo() == null ? "" : loanDetail.getSuccessinfo();
        GlideImageUtil.loadImageFromIntenet(context,loanDetail.getImagepath(),creditloanImage);
        creditTime.setText(loanDetail.getCreatetime());
        creditName.setText(loanDetail.getLoanpurpose());
        creditShenqin.setText(loanDetail.getOthercomment());

        String type = loanDetail.getProducttype();
        if ("1".equals(type) || "2".equals(type)) {
              creditIntroduce1.setText(loanDetail.getInstruction());
              if (loanDetail.getUserbstate() != null){
                  // State "2", under review: the urge button starts disabled and selected. The
                  // block after the state branches may then lock it, re-enable it or start the
                  // countdown.
                  if ("2".equals(loanDetail.getUserbstate())){
                      creditTitle1.setText("审核中");
                      bottomLinear.setVisibility(View.VISIBLE);
                      creditJingdu.setText("快速进入"+loanDetail.getLoanpurpose());
                      creditJiaji.setEnabled(false);
                      creditJiaji.setSelected(true);
                  }else if ("4".equals(loanDetail.getUserbstate())){
                      creditTitle1.setText("审核\n失败");
                      jiajiLinear.setVisibility(View.GONE);
                      creditPhone.setText("请申请其他极速贷款产品");
                      creditShenqin.setText("客服咨询热线");
                      String[] ss = loanDetail.getLoanpurpose().split("-");
                      if(ss != null && ss.length >= 1){
                          creditJingdu.setText("快速进入"+ss[0]);
                      }
                  }else if ("6".equals(loanDetail.getUserbstate())){
                      creditTitle1.setText("放款\n成功");
                      bottomLinear.setVisibility(View.GONE);
                      jiajiLinear.setVisibility(View.VISIBLE);
                      qingsuLinear.setVisibility(View.GONE);
                      creditPhone.setText("设置还款提醒");
                      creditJiaji.setText("客服咨询热线");
                      String[] ss = loanDetail.getLoanpurpose().split("-");
                      if(ss != null && ss.length >= 1){
                          creditShenqin.setText("快速进入"+ss[0]);
                      }
                      
                      creditJingdu.setText("申请其他产品,获取更高额度");
                      if ("1".equals(loanDetail.getIsprompt())){
                          creditPhone.setText("设置还款提醒(已设置)");
                      }
                  }
              }
          }

          // Runs only while the urge row is visible and the button still offers urging, so the
          // failure and received states skip it.
          if (jiajiLinear.getVisibility() != View.GONE){
              if (!"客服咨询热线".equals(creditJiaji.getText().toString())) {
                  // A userpress value other than "0" means an urge was already sent, so the button
                  // is locked with the "已催审" label.
                  if (!"0".equals(loanDetail.getUserpress())) {
                      creditJiaji.setSelected(true);
                      creditJiaji.setEnabled(false);
                      creditJiaji.setText("已催审");
                  }
                  if ("0".equals(loanDetail.getUserpress())) {
                      long l = TimeUtils.getDistanceTimeHH(loanDetail.getCreatetime());
                          // The getDistanceTimeHH result is compared with 24, matching the 24-hour
                          // window used for the countdown. Past that point the button is enabled
                          // at once.
                          if (l>24){
                              creditJiaji.setSelected(false);
                              creditJiaji.setEnabled(true);
                          }else {
                              // 从创建时间起 24 小时内倒计时
                              try {
                                  long date = TimeUtils.paserStringToDate(loanDetail.getCreatetime()).getTime();
                                  long date2 = System.currentTimeMillis();
                                  // Remaining wait in milliseconds. For a loan created 10 hours
                                  // ago, elapsed time is 36,000,000 ms and time is 86,400,000 −
                                  // 36,000,000 = 50,400,000 ms, counted down in steps of 1,000 ms.
                                  long time = 24*60*60*1000 - (date2 - date);
                                  timer = new MyCountDownTimer(time,1000, creditJiaji, tag, false);
                                  timer.start();
                              } catch (ParseException e) {
                                  e.printStackTrace();
                              }
                          }
                      }
                  }
          }
	  

	}

	@Override
	protected void setUpViews() {
		// Binds every field that setUpDatas, setListenner and setUpWidght dereference; an id
		// missing from activity_creditloan_detail_app would leave that field null.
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
        huankuannoticeLinear = (LinearLayout) findViewById(R.id.huankuannotice_linear);
        creditNotice2 = (TextView) findViewById(R.id.credit_notice2);
        huankuanupLinear = (LinearLayout) findViewById(R.id.huankuanup_linear);
        creditHuankuan2 = (TextView) findViewById(R.id.credit_huankuan2);
        help = (TextView) findViewById(R.id.credit_help);
        bottomLinear = (LinearLayout) findViewById(R.id.bottom_linear);
        weitongguo = (TextView) findViewById(R.id.wei_tongguo);
        yitongguo = (TextView) findViewById(R.id.yi_tongguo);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.dialog_confirm_weixin:
            if (weixinDialog!=null){
                weixinDialog.dismiss();
            }
            // The tag is the LoanList that callPhone stored; its weixinno is copied to the
            // clipboard.
            LoanList loanList1 = (LoanList) v.getTag();
            if (loanList1!=null){
                String phone = loanList1.getWeixinno();
                if (TextUtils.isEmpty(phone)) {
                    showToastShort("公众号为空");
                } else {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    myClipboard.setText(phone);
                    showToastShort("复制到剪切板成功");
                }
            }
            break;
        case R.id.dialog_confirm_btn:
            if (dialog!=null){
                dialog.dismiss();
            }
            LoanList loanList2 = (LoanList) v.getTag();
            if (loanList2!=null){
                String phone = loanList2.getCreditorphone();
                if (!TextUtils.isEmpty(phone)){
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + phone));
                    startActivity(intent);
                }
            }
            break;
        case R.id.dialog_loan_confirm:
            String state = (String) v.getTag();
            // Tag "1", set by yitongguo, reports the loan as received and comes back as arg1 4.
            // Any other tag reports a failed review and comes back as arg1 3.
            if ("1".equals(state)){
                showLoadingDialog();
                HttpRequestUtils.loadLoanFeedBackParamsData(loanList.getProductid(),loanList.getId(),state,context,mUiHandler,tag,4);
            }else{
                showLoadingDialog();
                HttpRequestUtils.loadLoanFeedBackParamsData(loanList.getProductid(),loanList.getId(),state,context,mUiHandler,tag,3);
            }


            break;
        }
	}
	
/**
 * Chooses where "apply for another product" leads, based on loanDetail.largeloan. "1" opens
 * TemplateSixActivity with the whole detail. "2" opens LittleLoanDetailActivity for refproductid
 * with fixed values of 5000 and 12. "3" opens LittleLoanJumpActivity with otherurl in the company
 * field. Anything else, including a detail that has not loaded yet, opens LoanSuggestNewActivity.
 */
private void creditShenqing(){
        loadStatic(ClickBtNameAndvalue.apply_other_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
        		ClickBtNameAndvalue.apply_other_bt.getName());
        creditQingsutext.clearFocus();
        if (loanDetail!=null&&"1".equals(loanDetail.getLargeloan())){
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", loanDetail);
            startActivity(TemplateSixActivity.class,bundle);
        }else if (loanDetail!=null&&"2".equals(loanDetail.getLargeloan())){
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setId(loanDetail.getRefproductid());
            product.setDefaultmoney("5000");
            bundle.putParcelable("product",product);
            bundle.putString("loan_money","5000");
            bundle.putString("loan_limit", "12");
            bundle.putString("product_id","0");
            bundle.putString("templet ", "1");
            startActivity(LittleLoanDetailActivity.class, bundle);
        }else if (loanDetail!=null&&"3".equals(loanDetail.getLargeloan())){
            Product product = new Product();
            product.setId(loanDetail.getRefproductid());
            product.setCompany(loanDetail.getOtherurl());
            Bundle bundle = new Bundle();
            bundle.putParcelable("product",product);
            startActivity(LittleLoanJumpActivity.class,bundle);
        }else {
            startActivitywithnoBundle(LoanSuggestNewActivity.class);
        }
    }
    
    /**
     * Offers a way to reach the lender. A non-empty weixinno takes priority and shows the
     * WeixinDialog; otherwise a non-empty creditorphone shows the HotPhoneDialog; with neither,
     * only the analytics event is recorded. Both dialogs take loanList as their confirm tag, so
     * onClick can read the account or the number.
     */
    private void callPhone(){
        loadStatic(ClickBtNameAndvalue.call_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+
        		ClickBtNameAndvalue.call_bt.getName());
        if (!TextUtils.isEmpty(loanList.getWeixinno())) {
            if (weixinDialog == null) {
                weixinDialog = new WeixinDialog(context);
            }
            weixinDialog.show();
            weixinDialog.setOnClick(MineLoanDetailActivityApp.this);
            weixinDialog.setConfirmTag(loanList);
            weixinDialog.setTextString("方法1:打开" + loanList.getLoanpurpose() + "APP直接查询");
            weixinDialog.setText2String("方法2:复制" + loanList.getLoanpurpose() + "微信公众号,关注后向客服咨询");
        } else {
            if (!TextUtils.isEmpty(loanList.getCreditorphone())){
                if (dialog==null){
                    dialog = new HotPhoneDialog(context);
                }
                dialog.show();
                dialog.setTextString("咨询热线:" + loanList.getCreditorphone());
                dialog.setOnClick(MineLoanDetailActivityApp.this);
                dialog.setConfirmTag(loanList);
                creditQingsutext.clearFocus();

            }
        }
    }
    
    

    /**
     * Routes a recommended product to a detail screen by producttypeid and templet. For type "0",
     * an empty templet goes to LittleLoanDetailActivity and any other templet to
     * SpeedLoanDetailActivity. For other types, templet "5" goes to SpeedLoanDetailActivity, any
     * other non-empty templet to LoanStep1Activity, and an empty one to LittleLoanDetailActivity;
     * for example, type "2" with templet "3" reaches LoanStep1Activity.
     */
    private void jumpToDetail(Product product) {
        if ("0".equals(product.getProducttypeid())) {
            if (product != null && TextUtils.isEmpty(product.getTemplet())){
                if (product!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("loan_money", "");
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", "0");
                    startActivity(LittleLoanDetailActivity.class, bundle);
                }else{
                    showToastShort("产品为空");
                }
            }else{
                if (product!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("loan_money", "");
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", "0");
                    startActivity(SpeedLoanDetailActivity.class, bundle);
                }else {
                    showToastShort("产品为空");
                }
            }
        } else {
            if (product != null && !TextUtils.isEmpty(product.getTemplet())){
                if ("5".equals(product.getTemplet())){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product",product);
                    bundle.putString("loan_money","");
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", "0");
                    startActivity(SpeedLoanDetailActivity.class, bundle);
                }else {
                    if (product!=null) {
                    	// This path hands its values over through CreditApplication.putValue
                    	// rather than through the bundle, which is sent empty.
                    	CreditApplication.getInstance().putValue("loan_money", "");
                        CreditApplication.getInstance().putValue("loan_limit", "");
                        CreditApplication.getInstance().putValue("product_id", "1");
                        CreditApplication.getInstance().putValue("templet ", product.getTemplet());
                        CreditApplication.getInstance().putValue("product", product);
						startActivity(LoanStep1Activity.class,new Bundle());
                    }else{
                        showToastShort("产品为空");
                    }
                }
            }else{
                if (product!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("loan_money", "");
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", "0");
                    startActivity(LittleLoanDetailActivity.class, bundle);
                }else{
                    showToastShort("产品为空");
                }
            }
        }
    }

    /**
     * Call this only after productDialog exists. The listener keeps the adapter it was given, so a
     * tap at position n opens that adapter's nth product.
     */
    private void setDialogGridClick(final MineProductDialogAdapter mAdapter){
    	productDialog.setGridViewOnItemClick(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Product product = (Product) mAdapter.getItem(position);
					jumpToDetail(product);
				}
			});
    }

}
