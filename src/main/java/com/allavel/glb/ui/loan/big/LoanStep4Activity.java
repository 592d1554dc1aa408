/*
 * Shows the page after a big-loan application is accepted. On creation it requests the user's
 * personal data, and when the reply carries a borrower, it saves the borrower as JSON in
 * UserInfoPref, which LoanStep3Activity later reads to prefill its fields. The title follows
 * product_id the same way as the previous step, Back returns to MainActivity, and the button logs
 * a click and opens MineLoanActivity.
 */
package com.allavel.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.main.MainActivity;
import com.allavel.glb.ui.mine.loan.MineLoanActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.utils.LogUtil;

public class LoanStep4Activity extends BaseTitleActivity
{

	/**
	 * 下一步
	 */
	private Button loanNext;

	public final int MSG_UI_LOAD_SUCCESS = 0x001;
	public final int MSG_UI_LOAD_FAILE = 0x002;

	private UserBorrower borrower;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_step4);

		setUpViews();
		setUpDatas();
		setListenner();
		// The last argument 0 is the value case 0 in handleUiMessage expects in arg1.
		HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 0);
	}

	@Override
	protected void handleUiMessage(Message msg)
	{
		super.handleUiMessage(msg);
		switch (msg.what)
		{

			case MSG_UI_LOAD_SUCCESS:
				switch (msg.arg1)
				{
					case 0:
						//我的用户信息
						BaseResult<UserBorrower> result = (BaseResult<UserBorrower>) msg.obj;
						boolean isSuccess = isSuccess(result);
						if (isSuccess)
						{
							if (result.getResult() != null)
							{
								borrower = result.getResult();
								if (borrower != null)
								{
									// Saving the borrower here lets the next application start
									// with these answers already filled in.
									UserInfoPref.getInstance().putPersonMessage(GsonUtils.getInstance().getGson().toJson(borrower));
									LogUtil.Log.i(tag,borrower.toString());
								}
							}

						}
						break;
				}
				break;
			// A failed load only shows a toast. The success page stays usable without the saved
			// data.
			case MSG_UI_LOAD_FAILE:
				showToastShort("加载失败");
				break;
		}
	}

	@Override
	protected void setUpViews()
	{
		super.setUpViews();
		loanNext = (Button) findViewById(R.id.loan_next);
	}

	@Override
	protected void setUpDatas()
	{
		// This text remains only when product_id is non-empty and neither "0" nor "1"; every other
		// case replaces it below.
		mTitle.setText("申请成功");
		back.setBackgroundResource(R.drawable.home_button_selector);
		CreditApplication.getInstance();
		String productID = (String) CreditApplication.getValue("product_id");
		if (!TextUtils.isEmpty(productID))
		{
			switch (productID)
			{
				case "0":
					mTitle.setText("极速贷款");
					break;
				case "1":
					mTitle.setText("大额贷款");
					break;
			}
		}
		else
		{
			mTitle.setText("大额贷款");
		}
	}

	@Override
	protected void setListenner()
	{
		// Back is redirected to the main screen, matching the home icon set in setUpDatas, so the
		// user cannot return to the submitted form.
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivitywithnoBundle(MainActivity.class);
			}
		});
		loanNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{


				// The click label is the page title plus the button name, or an empty string when
				// pageUrl is null.
				loadStatic(ClickBtNameAndvalue.see_myloan_bt.getCode(), pageUrl == null ? ""
														: (String) pageUrl.get("title") + "_" + ClickBtNameAndvalue.see_myloan_bt.getName());
				Bundle bundle = new Bundle();
				bundle.putInt("category", 0);
			startActivity(MineLoanActivity.class, bundle);
			}
		});
	}
}
