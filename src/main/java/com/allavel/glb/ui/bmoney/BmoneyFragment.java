/*
 * Shows a guaranteed-loan screen. On load it requests the product summary, fills in the success
 * count and credit limit, and fills an auto-scrolling strip with sample messages. Tapping the
 * request button while logged in submits a loan application for the loaded product and logs a jump
 * statistic. Both replies arrive in handleUiMessage, where a successful application opens the
 * lender's page in an external app or in LittleLoanJumpActivity. The bmoney field links the two
 * halves: until lazyLoad succeeds it is null and applying does nothing.
 */
package com.allavel.glb.ui.bmoney;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.Bmoney;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.ProductDialogBean;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.utils.DpPxConvertUtil;
import com.allavel.glb.utils.StatisticsCode;
import com.allavel.glb.utils.StatisticsUnits;
import com.allavel.glb.widght.AutoScrollerLinearLayout;

import java.util.HashMap;

public class BmoneyFragment extends BaseTitleFragment {
	private Button btnRequest;
	private TextView tvCreditLimit, tvBMonneyNum;
	private AutoScrollerLinearLayout llExample;
	/**
	 * Set only by a successful lazyLoad reply; applyOrder and the reply handling read the product
	 * from it.
	 */
	private Bmoney bmoney;
	private String imageClickId;
	/**
	 * These equal the msg.what values in handleUiMessage, which compares against the literals 1
	 * and 2 instead.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	@Override
	protected void setUpData(Bundle savedInstanceState) {
		mTitle.setText("一定借到钱");
		back.setVisibility(View.GONE);
		lazyLoad();
	}

	@Override
	public View setUpView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.activity_b_money, null);

		btnRequest = view.findViewById(R.id.btnRequest);
		tvCreditLimit = view.findViewById(R.id.tvCreditLimit);
		tvBMonneyNum = view.findViewById(R.id.tvBMonneyNum);
		llExample = view.findViewById(R.id.llExample);
		// Child views are bound from the new layout before delegating to the base setup.
		super.setUpView(inflater);
		return view;
	}

	@Override
	protected void setListenner() {
		btnRequest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 如果去借钱
				if (CreditApplication.isLogin(getActivity())){
					applyOrder();
				}
			}
		});

	}

	/**
	 * 申请接口
	 */
	private void applyOrder() {
		// Returns silently if the product has not loaded yet or the user is no longer logged in,
		// because every field below comes from the loaded product.
		if (bmoney == null ||bmoney.getProduct() == null  || !CreditApplication.isLogin(getActivity())){
			return;
		}
		StatisticsUnits.statistics(bmoney.getProduct().getId(),"ydjdq", "");
		UserBorrower userBorrower = new UserBorrower();
		userBorrower.setMobile(UserInfoPref.getInstance().getMobile());// 获取本地用户手机号

		LoanForm loanForm = new LoanForm();
		// The amount is sent empty; the product's default term and default money key stand in for
		// the user's choice.
		loanForm.setLoanamount("");
		loanForm.setLoanlong(bmoney.getProduct().getDefalutcreditdate()); // 申请天数
		loanForm.setProducttypeId(bmoney.getProduct().getDefaultmoney()); // 申请金额对应数组的键值
		loanForm.setProductId(bmoney.getProduct().getId());
		String module = "";
		// The module is taken from the application-wide store when present; otherwise an empty
		// string is sent.
		if (CreditApplication.getInstance().containsKey("module")) {
			module = (String) CreditApplication.getInstance().getValue(
					"module");
		}
		loanForm.setModule(module);


		Apply apply = new Apply();
		apply.setLoanForm(loanForm);
		apply.setUserBorrower(userBorrower);
		// The last argument matches the msg.arg1 case in handleUiMessage: 2 is the application
		// reply that gets handled, and 1 is the jump statistic, whose reply falls to the default
		// case.
		HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);

		// 统计跳转机构
		HttpRequestUtils.loadJumpJigou("", "1", bmoney.getProduct().getId() + "|ydjdq",
				"", "", StatisticsCode.YiDingJieDaoQian.getNo(), context,
				mUiHandler, tag, 1);


	}

	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is hidden for every reply before the base class sees the message.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
			case 1:
				switch (msg.arg1) {
					case 2:
						BaseResultList<HashMap<String, String>, ProductDialogBean> list = (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
						if (list != null && list.getResponseCode() != null
								&& list.getResponseCode().equals("0004")) {
							HashMap<String, String> map = list.getResult();
							// 跳转机构
							if (map != null && map.containsKey("url") && map.get("url") != null) {
								Bundle bundle = new Bundle();
								if (!TextUtils.isEmpty(imageClickId)) {
									bmoney.getProduct().setImageclickid(imageClickId);
								}
								bmoney.getProduct().setCompany(map.get("url"));
								// 保存流水号
								if (map != null
										&& map.containsKey("id")) {
									bundle.putString("id", map.get("id"));
								}
								bundle.putParcelable("product", bmoney.getProduct());
								// 外部浏览器打开
								if ("1".equals(bmoney.getProduct()
										.getAndroidtarget()))
								{
									Uri uri = Uri.parse(bmoney.getProduct()
											.getCompany());
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									try {
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									startActivity(LittleLoanJumpActivity.class, bundle);
								}
							}

						}
						else {
							// Other successful replies jump using the company value the product
							// already had.
							if (isSuccessList(list)) {
                                jumpToJigouLiulanqi(list);
                            }
						}

						break;

					default:
						break;
				}
				break;
			// A msg.what of 2 is the load-failure message.
			case 2:
				showToastShort("加载失败");
				break;
			default:
				break;
		}
	}

	/**
	 * 跳转机构浏览器
	 */
	private void jumpToJigouLiulanqi(
			BaseResultList<HashMap<String, String>, ProductDialogBean> list) {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(imageClickId)) {
			bmoney.getProduct().setImageclickid(imageClickId);
		}
		bundle.putParcelable("product", bmoney.getProduct());
		// 保存流水号
		HashMap<String, String> map = list.getResult();
		if (map!=null && map.containsKey("id")) {
			bundle.putString("id", map.get("id"));
		}
		if ("1".equals(bmoney.getProduct().getAndroidtarget()))
		{
			Uri uri = Uri.parse(bmoney.getProduct().getCompany());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			startActivity(LittleLoanJumpActivity.class, bundle);
		}
	}

	public static BmoneyFragment newInstance() {
		return new BmoneyFragment();
	}


	@Override
	protected void lazyLoad() {
		// Requests the product summary with the MustBeMoney service code. If the request fails
		// nothing is shown, and the button stays inert because bmoney remains null.
		HashMap<String, String> params = CommParams.getInstance()
				.putSerCode(SerCodeAndNo.MustBeMoney.getNo()).build();
		HttpHelper.request(params, Bmoney.class,
				new HttpHelper.OnHttpRquestListener<Bmoney>() {
					@Override
					public void onSuccess(BaseResult<Bmoney> result) {
						if (result.isSuccessful()) {
							// Storing the result here is what lets applyOrder proceed.
							bmoney = result.getResult();
							tvBMonneyNum.setText(result.getResult().getSuccess_num());
							tvCreditLimit.setText(String.valueOf(result.getResult().getCredit_limit()));

                            // The float-window texts are appended three times in a row, so n
                            // messages give 3n lines in the strip before scrolling starts.
                            for (String text : result.getResult().getFloat_window()) {
                                llExample.addView(createTextView(text));
                            }
							for (String text : result.getResult().getFloat_window()) {
								llExample.addView(createTextView(text));
							}
							for (String text : result.getResult().getFloat_window()) {
								llExample.addView(createTextView(text));
							}

							llExample.startScroller();
						}

					}

					@Override
					public void onError() {

					}
				});
	}

	private TextView createTextView(String text) {
		TextView textView = new TextView(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 8 dp top padding spaces the lines apart. The size 11 is in sp, the default unit of
		// setTextSize.
		textView.setPadding(0, DpPxConvertUtil.dip2px(getActivity(), 8), 0, 0);
		textView.setLayoutParams(layoutParams);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.txt_main));
		textView.setTextSize(11);
		return textView;
	}

}
