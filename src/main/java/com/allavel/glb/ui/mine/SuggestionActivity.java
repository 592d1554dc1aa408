/*
 * Collects user feedback: the user may toggle any of six preset topic labels and type free text,
 * and tapping send posts the selected labels followed by the text through HttpRequestUtils. The
 * reply comes back as a Message on the UI handler. handleUiMessage closes the loading dialog and,
 * on a successful result, clears the input and finishes the activity. onCreate must run setUpViews
 * before setListenner, because the listeners are attached to the views it looks up.
 */
package com.allavel.glb.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.ClickBtNameAndvalue;

import java.util.HashMap;

/**
 * 功  能：反馈意见
 */
public class SuggestionActivity extends BaseTitleActivity{
	private EditText suggestions;
	private Button send;

	/**
	 * Compared against msg.what in handleUiMessage to tell a delivered reply from a failed
	 * request.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// Only arg1 1 is handled, the same value loadSuggest is given in setListenner.
			switch (msg.arg1) {
			case 1:
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuucess = isSuccess(result);
				if (isSuucess) {
					showToastShort("反馈成功");
					suggestions.setText("");
					context.finish();
				}
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	protected void setListenner() {
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mSuggest = suggestions.getText().toString().trim();
				// The text is trimmed first, so whitespace-only feedback is also rejected and no
				// request is sent.
				if(TextUtils.isEmpty(mSuggest)){
					showToastShort("反馈内容为空");
				}else{
					showLoadingDialog();
					loadStatic(ClickBtNameAndvalue.advice_submit_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.advice_submit_bt.getName());
					HttpRequestUtils.loadSuggest(getSelectTtitle() + mSuggest, context, mUiHandler, tag, 1);
				}
			}
		});
		for(int i = 0;i<ids.length;i++){
			TextView tv = (TextView) findViewById(ids[i]);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Selection state is the only record of which topic labels are chosen;
					// getSelectTtitle reads it back when send is tapped.
					tv.setSelected(!tv.isSelected());  
				}
			});
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		suggestions = (EditText) findViewById(R.id.suggestion);
		send = (Button) findViewById(R.id.send);
	}

	private int[] ids = {R.id.suggest_tv1,R.id.suggest_tv2,R.id.suggest_tv3,
			R.id.suggest_tv4,R.id.suggest_tv5,R.id.suggest_tv6};
	
	@Override
	protected void setUpDatas() {
		mTitle.setText("意见反馈");
	}
	/**
	 * Joins the text of every selected label, each followed by six dashes. With labels A and C
	 * selected it returns "A------C------"; with none selected it returns an empty string, so the
	 * feedback text is sent alone.
	 */
	private String getSelectTtitle(){
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i<ids.length;i++){
			TextView tv = (TextView) findViewById(ids[i]);
			if(tv.isSelected()){
				sb.append(tv.getText().toString());
				sb.append("------");
			}
			
		}
		return sb.toString();
	}
}
