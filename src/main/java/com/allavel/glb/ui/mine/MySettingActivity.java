/*
 * Shows the settings screen: a list of function entries plus a logout button in a list footer. A
 * tap on an entry opens another screen, shows a dialog, launches an external intent or starts a
 * server-side data clear. onCreate builds the views, then the data, then the listeners, because
 * the click listener reads the item array by position. The clear request reports back through
 * handleUiMessage, and the dialog buttons report back through this activity's onClick. Logout and
 * a successful clear both wipe stored user info and restart at a main screen.
 */
package com.allavel.glb.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.adapter.SettingAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.MyFunctionItem;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.activity.FakeMainActivity;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.main.MainActivity;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.widght.HotPhoneDialog;
import com.allavel.glb.widght.HotPhoneDialogSetting;
import com.allavel.glb.widght.TeamWorkDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MySettingActivity extends BaseTitleActivity implements View.OnClickListener {
	
	private HotPhoneDialogSetting dialog;
	private HotPhoneDialog clearDialog;
	private LinearLayout footerview;
	private ListView listView;
	private Button exit;// 退出按钮
	/**
	 * Entries shown by the list, indexed by the same position that the item click listener
	 * receives; built once in setUpDatas.
	 */
	private MyFunctionItem[] items;
	private TeamWorkDialog notice;
	private SettingAdapter mAdapter;
	
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	
	private static int DEFAULT_SELECTED_INDEX = -1;
	/**
	 * Index tapped in the single-choice dialog; reset to -1 on every showSingleChoiceItems call,
	 * so confirming without a tap passes nothing on.
	 */
	private int selectedItemIndex = DEFAULT_SELECTED_INDEX;
	
	/**
	 * Labels for the environment picker; the chosen index, 0 to 3, is what selectEnvConfig stores
	 * and later passes back as the checked item.
	 */
	private String[] Envs = new String[]{"SS_stg1--PAF_stg1","SS_stg2--PAF_stg1","SS_stg3--PAF_stg1","SS_prd--PAF_prd"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// Views must exist before setUpDatas and setListenner, which dereference listView,
		// footerview and exit.
		setUpViews();
		setUpDatas();
		setListenner();
	}
	
	
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// Case 0 matches the 0 that the clear-data dialog passes as the last argument of
			// loadClearData, so this branch handles the clear result.
			switch (msg.arg1) {
			case 0:
				BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
				hideLoadingDialog();
				boolean isSuucess = isSuccess(result);
				// On a failed result only the loading dialog is hidden here; stored user info
				// stays in place.
				if (isSuucess) {
					showToastShort("清除成功");
					UserInfoPref.getInstance().clearUserInfo();
					// The target is FakeMainActivity when FakeConstant.serviceConfig is null or
					// reports isFake, otherwise MainActivity; logout makes the same choice.
					startActivitywithnoBundle(FakeConstant.serviceConfig == null || FakeConstant.serviceConfig.isFake() ? FakeMainActivity.class : MainActivity.class);
					// The "exit" event reaches EventBus subscribers before this screen finishes.
					EventBus.getDefault().post("exit");
					context.finish();
				}
				break;

			default:
				break;
			}
			break;
		case MSG_UI_LOAD_FAILE:
			hideLoadingDialog();
			showToastShort("加载失败");
			break;

		}
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("设置");
		CreditApplication.getInstance();
		items =  getFunctionItems2();
		// The footer holding the exit button is added before setAdapter, which ListView on older
		// Android versions requires.
		listView.addFooterView(footerview);
		mAdapter =new SettingAdapter(context, items);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void setListenner() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The first chain handles the special tags or opens the item's class, and the
				// second chain below only records analytics for tags that went through the generic
				// branch. For example, a tap on position 0 ("about") falls to the title branch,
				// starts AboutUsActivity and then logs about_us_bt.
				MyFunctionItem item = items[position];
				if ("pingjia".equals(item.getTag())) {
					// The analytics label is the page title joined to the button name with "_", or
					// empty when pageUrl is null; every tag uses the same pattern.
					loadStatic(ClickBtNameAndvalue.give_a_praise_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.give_a_praise_bt.getName());
					try 
					{
						Uri uri = Uri.parse("market://details?id="+getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						// Starting a market URI throws when no app handles it, so the failure
						// becomes a toast instead of a crash.
						showToastShort("请先安装个应用市场");
					}
				} else if ("phone".equals(item.getTag()))
				{
					loadStatic(ClickBtNameAndvalue.service_mobile_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.service_mobile_bt.getName());
					// Dialogs are created on the first tap and reused afterwards; setOnClick
					// routes their buttons to this activity's onClick.
					if (dialog == null) 
					{
						dialog = new HotPhoneDialogSetting(context);
					}
					dialog.show();
					dialog.setOnClick(MySettingActivity.this);
				} else if ("hezuo".equals(item.getTag())) 
				{
					loadStatic(ClickBtNameAndvalue.cooperation_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.cooperation_bt.getName());
					if (notice == null) 
					{
						notice = new TeamWorkDialog(context); 
					}
					notice.show();
					notice.setOnClick(MySettingActivity.this);
				}else if ("clear".equals(item.getTag())) {
					loadStatic(ClickBtNameAndvalue.clear_data_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.clear_data_btn.getName());
					if (clearDialog == null) 
					{
						clearDialog = new HotPhoneDialog(context);
					}
					clearDialog.show();
					// Text and listener are set again on every tap because the same dialog
					// instance is reused.
					clearDialog.setConfirmString("确定");
					clearDialog.setTextString("花了么会删除此账号的所有数据,删除的内容包括所有申请记录,个人资料,账号,账单等");
					clearDialog.setOnClick(new View.OnClickListener()  {
						
						@Override
						public void onClick(View v) {
							if (clearDialog!=null) {
								clearDialog.dismiss();
							}
							// The loading dialog stays up until handleUiMessage hides it when the
							// response arrives.
							showLoadingDialog();
							HttpRequestUtils.loadClearData(context, mUiHandler, tag, 0);
						}
					});
				} else if (items[position].getTitle()!=null) 
				{
					// Only items that carry a class open a screen; a null class opens nothing.
					if (item.getCla() != null
							&& !item.getCla().getName().equals("Object"))
					startActivitywithnoBundle(item.getCla());
				}
				if ("about".equals(item.getTag())) 
				{
					loadStatic(ClickBtNameAndvalue.about_us_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.about_us_bt.getName());
				} else if ("suggest".equals(item.getTag())) {
					loadStatic(ClickBtNameAndvalue.advice_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.advice_bt.getName());
				}else if ("share".equals(item.getTag())) 
				{
					loadStatic(ClickBtNameAndvalue.share_friend_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.share_friend_bt.getName());
				}
			}
			
		});
		// Logout ends the analytics profile session, clears stored user info and restarts at the
		// main screen, with no server call.
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onProfileSignOff(); //清除登陆状态
				loadStatic(ClickBtNameAndvalue.login_out_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.login_out_bt.getName());
				UserInfoPref.getInstance().clearUserInfo();
				startActivitywithnoBundle(FakeConstant.serviceConfig == null || FakeConstant.serviceConfig.isFake() ? FakeMainActivity.class : MainActivity.class);
				context.finish();
				EventBus.getDefault().post("exit");
			}
		});
	}

	private MyFunctionItem[] getFunctionItems() {
		return new MyFunctionItem[] {
				new MyFunctionItem("关于我们", -1,
						AboutUsActivity.class,"about"),
				new MyFunctionItem("意见反馈", -1,
						SuggestionActivity.class,"suggest"),
				new MyFunctionItem("客服热线", -1, null,"phone"),
				new MyFunctionItem("商务合作", -1, null,"hezuo"),
			    new MyFunctionItem("给个好评吧", -1, null,"pingjia"),
				new MyFunctionItem("分享给好友", -1,
						ShareActivity.class,"share") };
	}
	
	/**
	 * The list used by setUpDatas; its order fixes list positions, with the clear entry at
	 * position 1.
	 */
	private MyFunctionItem[] getFunctionItems2() {
		return new MyFunctionItem[] {
				new MyFunctionItem("关于我们", -1,
						AboutUsActivity.class,"about"),
				new MyFunctionItem("清除所有数据", -1,
						null,"clear"),
				new MyFunctionItem("意见反馈", -1,
						SuggestionActivity.class,"suggest"),
				new MyFunctionItem("客服热线", -1, null,"phone"),
				new MyFunctionItem("商务合作", -1, null,"hezuo"),
			    new MyFunctionItem("给个好评吧", -1, null,"pingjia"),
				new MyFunctionItem("分享给好友", -1,
						ShareActivity.class,"share") };
	}

	
	private MyFunctionItem[] getFunctionItems3() {
		return new MyFunctionItem[] {
				new MyFunctionItem("关于我们", -1,
						AboutUsActivity.class,"about"),
				new MyFunctionItem("意见反馈", -1,
						SuggestionActivity.class,"suggest"),
				new MyFunctionItem("商务合作", -1, null,"hezuo"),
			    new MyFunctionItem("给个好评吧", -1, null,"pingjia"),
				new MyFunctionItem("分享给好友", -1,
						ShareActivity.class,"share") };
	}
	

	@Override
	public void onClick(View v) {
		// Both dialogs send their button clicks here, so their button ids must stay distinct
		// between the two dialog layouts; an unmatched id is ignored.
		switch (v.getId()) {
		// 商务合作dialog
		case R.id.dialog_confirm:
			if (notice != null) 
			{
				notice.dismiss();
			}
			break;
		// dialog客服热线
		case R.id.dialog_confirm_btn:
			if (dialog != null) 
			{
				dialog.dismiss();
			}
			// ACTION_DIAL only fills in the dialer and places no call, so no call permission is
			// needed.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void setUpViews() 
	{
		super.setUpViews();
		listView = (ListView) findViewById(R.id.mine_list);
		// Inflated with a null parent because it is attached later as a list footer; exit is
		// looked up inside it, not in the activity layout.
		footerview = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.footerview_setting, null);
		exit = (Button) footerview.findViewById(R.id.exit);
	}
	/**
	 * 显示单项选择框
	 * 
	 * @param title
	 *            标题
	 * @param items
	 *            显示的条目内容
	 * @param checkedItem
	 *            默认选中的条目
	 * @param listener
	 *            条目被选中监听器
	 */
	public void showSingleChoiceItems(String title, CharSequence[] items,
			int checkedItem,
			final Dialog.OnClickListener listener) {
		// Reset first so that a choice from an earlier dialog cannot leak into this one. With
		// checkedItem 2 preselected and confirm pressed straight away, the index stays -1 and the
		// listener is not called.
		selectedItemIndex = DEFAULT_SELECTED_INDEX;
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setPositiveButton("确定",
						new Dialog.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (selectedItemIndex != DEFAULT_SELECTED_INDEX
										&& listener != null) {
									listener.onClick(dialog,
											selectedItemIndex);
								}
							}
						})
				.setSingleChoiceItems(items, checkedItem,
						new Dialog.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								selectedItemIndex = which;
							}
						}).setNegativeButton("取消", null).create();
		dialog.show();

	}
	private void selectEnvConfig() {
		showSingleChoiceItems("亲，请选择环境配置", Envs, UserInfoPref.getInstance().getKaipule(),
				new Dialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index forwarded by the confirm button, so it indexes Envs
						// directly.
						UserInfoPref.getInstance().putKaipule(which);
						String choiceItem = Envs[which].toString();
						Toast.makeText(context, "设置环境"+choiceItem,
	        					   Toast.LENGTH_LONG).show();
					}
				});
	}
}
