/*
 * Builds the account screen: a ListView whose header shows the signed-in user's name and phone,
 * followed by menu entries that open activities, the help page or a WeChat follow dialog.
 * setUpView creates the views. setUpData then registers with EventBus, attaches the header, picks
 * a menu, sets the unread badge and starts the profile request, whose replies come back through
 * mUiHandler to handleUiMessage. The fetched UserBorrower is kept in a field and as JSON in
 * UserInfoPref, which the header click reads back. The badge is recomputed from stored counts on
 * resume and on bus events.
 */
package com.allavel.glb.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.MineAdapter;
import com.allavel.glb.base.BaseStaticFragment;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.HomeLianjie;
import com.allavel.glb.bean.MyFunctionItem;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.bill.BillManageActivity;
import com.allavel.glb.ui.bill.BillProductListNewActivity;
import com.allavel.glb.ui.main.HomeJumpActivity;
import com.allavel.glb.ui.mine.loan.MineLoanActivity;
import com.allavel.glb.ui.mine.personmessage.MineMessageActivity;
import com.allavel.glb.ui.mine.xiaoxi.MyNoticeActivityNew;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.widght.ImageTextDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the click listener for the follow dialog's right button, handled in onClick.
 */
public class MineFragment extends BaseStaticFragment implements View.OnClickListener{
	private ListView listView;
	private MineAdapter mAdapter;
	/**
	 * Menu entries in list order; index i is shown at list position i+1 because the header takes
	 * position 0.
	 */
	private MyFunctionItem[] items;
	/**
	 * Compared with msg.what in handleUiMessage: 1 leads to the per-request branches, 2 to the
	 * failure toast.
	 */
	public final int MSG_UI_LOAD_SUCCESS = 1;
	public final int MSG_UI_LOAD_FAILE = 2;
	private ImageView headImg;
	private TextView name,phone;
	private Button loginBtn;
	private LinearLayout headerView;
	private LinearLayout mineShouchang;
	private LinearLayout youhui;
	private UserBorrower borrower;
	private View title_barview;
	private ImageTextDialog dialog;
	/**
	 * WeChat id from the follow reply, copied to the clipboard by the dialog's right button; it
	 * keeps the last value received.
	 */
	private String wechatText;
	/**
	 * Set to true by every MSG_UI_LOAD_SUCCESS message.
	 */
	private boolean mHasLoadedOnce;
	private boolean isPrapared = false;
	public static MineFragment newInstance() {
		MineFragment f = new MineFragment();		
		return f;
	}
	@Override
	protected void setUpData(Bundle savedInstanceState) {
		super.setUpData(savedInstanceState);
		// Paired with the unregister in onDestroy; both String subscribers below receive every
		// String posted on the default bus and filter by value.
		EventBus.getDefault().register(this);
		// The header becomes list position 0, which is why item clicks use position-1.
		listView.addHeaderView(headerView);
		// Without the dynamic key no adapter is set and no profile request starts, so mAdapter
		// stays null; onResume and the bus handlers check for that.
		if(CreditApplication.getInstance().containsKey("dynamic")){
			// A missing service config or state "0" gives the shortest list. Any other state gives
			// the full list (applications, browsing, messages, bills, follow, help, settings).
			if(FakeConstant.serviceConfig==null||"0".equals(FakeConstant.serviceConfig.getState())){
				items = getFunctionItems4();
			}else{
				items = getFunctionItems();
			}			
			mAdapter = new MineAdapter(context, items);
			listView.setAdapter(mAdapter);
			int count = UserInfoPref.getInstance().getMessages();
			int activityCount = UserInfoPref.getInstance().getActivityMessages();
			// The badge is on when the two stored counts sum to nonzero; for example 0 messages
			// and 2 activity messages sum to 2, so it shows.
			if(count+activityCount!=0){
				mAdapter.setHasMessage(true);
				mAdapter.notifyDataSetChanged();
			}
			loadUsrInfo();
		}
		
	}
	private void loadUsrInfo() {
		// Only a logged-in user triggers the request; its last argument 0 matches the arg1 branch
		// that reads a UserBorrower result.
		if(CreditApplication.isLoginNoJump(getActivity(),"3")){
			showLoadingDialog();
			HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 0); 
		}
	}
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The loading dialog is hidden for every reply, including the onResume reload that never
		// showed it.
		hideLoadingDialog();
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			mHasLoadedOnce = true;
			switch (msg.arg1) {
			case 0:
				BaseResult<UserBorrower> result = (BaseResult<UserBorrower>) msg.obj;
				boolean isSuccess = isSuccess(result);
				if(isSuccess){
					if(result.getResult()!=null){
						if(result.getResult()!=null){
							// A successful result refreshes the header and stores the user as
							// JSON, which the header click later reads.
							borrower = result.getResult();
						}
						if(borrower!=null){
							setUpWidghts();
							UserInfoPref.getInstance().putPersonMessage(GsonUtils.getInstance().getGson().toJson(borrower));
						}
						
					}
				}
				break;
			// Reply to the follow request sent with code 1: wechaturl opens an image dialog whose
			// right button calls onClick, and wechatno is kept for copying.
			case 1:
				BaseResult<HashMap<String, String>>  mapResult = (BaseResult<HashMap<String, String>>) msg.obj;
				boolean isSuccess1 = isSuccess(mapResult);
				if(isSuccess1){
					HashMap<String, String> map = mapResult.getResult();
					if(map!=null){
						if(map.containsKey("wechaturl")){
							String wechaturl = map.get("wechaturl");

							dialog = new ImageTextDialog(getActivity());
							dialog.show();
							dialog.loadUrl(wechaturl);
							dialog.setRightBtnClickListener(this);
						}
						if(map.containsKey("wechatno")){
							wechatText = map.get("wechatno");
						}
					}
				}
				break;

			
			}
			break;

		case MSG_UI_LOAD_FAILE:
			showToastShort("加载失败");
			break;
			
		}
	}
	public MineFragment() {
		super();
	}
	@Override
	public void onResume() {
		super.onResume();
		int count = UserInfoPref.getInstance().getMessages();
		int activityCount = UserInfoPref.getInstance().getActivityMessages();
		if(count+activityCount!=0){
			if(mAdapter!=null){
				mAdapter.setHasMessage(true);
				mAdapter.notifyDataSetChanged();
			}
			
		}else{
			if(mAdapter!=null){
				mAdapter.setHasMessage(false);
				mAdapter.notifyDataSetChanged();
			}
			
		}
		
		// One-shot flag in CreditApplication: when true the profile is reloaded and the flag reset
		// to false so later resumes skip it; the stored value must be a Boolean for the cast.
		if(CreditApplication.getInstance().containsKey("mine_need_update")){
			boolean isUpdate = (boolean) CreditApplication.getInstance().getValue("mine_need_update");
			if(isUpdate){
				HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 0); 
				CreditApplication.getInstance().putValue("mine_need_update", false);
			}
		}
	}
	@Override
	protected void setListenner() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the header and is ignored; entries act only when
				// isLogin(getActivity(), "3") returns true.
				if(CreditApplication.isLogin(getActivity(),"3")&&position>0){//登入
					MyFunctionItem item = items[position-1];
						// The help entry opens HomeJumpActivity with a HomeLianjie carrying the
						// help URL and category "3" instead of launching its class bare.
						if(item.getTag()!=null&&item.getTag().equals("help")){
							HomeLianjie lianjie = new HomeLianjie();
							lianjie.setTitle("帮助中心");
							lianjie.setUrl(HttpUrl.HELP	);
							Bundle bundle = new Bundle();
							bundle.putSerializable("home_lianjie", lianjie);
							bundle.putString("category", "3");
							startActivity(HomeJumpActivity.class, bundle);
						}else if("follow".equals(item.getTag())){
							showLoadingDialog();
							HttpRequestUtils.loadFollowWechat(context, mUiHandler, tag, 1); 
					
						}else if(item.getCla() != null && !"divider".equals(item.getTag())){
							startActivitywithnoBundle(item.getCla());
						}
						// Statistics use fixed positions 1 to 7; the label is the page title, "_"
						// and the button name, or empty when pageUrl is null. For example position
						// 4 records repay_setting_bt.
						if(position==1){
							loadStatic(ClickBtNameAndvalue.my_order_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.my_order_bt.getName());
	      	              }else if(position==2){
	      	            	loadStatic(ClickBtNameAndvalue.my_brow_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.my_brow_bt.getName());
	      	              }else if(position==3){
	      	            	loadStatic(ClickBtNameAndvalue.my_news_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.my_news_bt.getName());
	      	              }else if(position==4){
	      	            	loadStatic(ClickBtNameAndvalue.repay_setting_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.repay_setting_bt.getName());
	      	              }else if(position==5){
	      	            	loadStatic(ClickBtNameAndvalue.weinchat_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.weinchat_bt.getName());
	      	              }else if(position==6){
	      	            	  loadStatic(ClickBtNameAndvalue.help_center_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.help_center_bt.getName());
	      	              }else if(position==7){
	      	            	  loadStatic(ClickBtNameAndvalue.set_up_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.set_up_bt.getName());
	      	              }
				}

			}
		});
		headerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The statistic is sent before the login check, so taps while logged out are
				// counted too.
				loadStatic(ClickBtNameAndvalue.person_message_bt.getCode(), pageUrl==null?"":pageUrl.get("title")+"_"+ClickBtNameAndvalue.person_message_bt.getName());
				if(CreditApplication.isLogin(getActivity())){
					Bundle bundle = new Bundle();
					String message = UserInfoPref.getInstance().getPersonMessage();
					// Reads the cached JSON rather than the field, so the profile screen gets what
					// the last successful load stored; a null result adds no usermessage extra.
					borrower = GsonUtils.getInstance().getGson().fromJson(message, UserBorrower.class);
					if(borrower!=null){
						bundle.putSerializable("usermessage", borrower);
					}
					startActivity(MineMessageActivity.class, bundle);
				}
			}
		});

	}
	
	/**
	 * Order here matches the statistics positions 1 to 7; the follow entry is recognised by its
	 * tag, not its class.
	 */
	private MyFunctionItem[] getFunctionItems(){
		
		return new MyFunctionItem[]{
				new MyFunctionItem("我的申请", R.drawable.my_icon_application, MineLoanActivity.class,"apply"),
				new MyFunctionItem("我的浏览", R.drawable.my_icon_jilv, BrowseActivity.class,"brows"),
				new MyFunctionItem("我的消息", R.drawable.my_icon_notice, MyNoticeActivityNew.class,"message"),
				new MyFunctionItem("我的账单", R.drawable.my_icon_remind, BillManageActivity.class,"repay"),
				new MyFunctionItem("关注公众号", R.drawable.my_icon_wechat,Object.class,"follow"),
				new MyFunctionItem("帮助中心", R.drawable.my_icon_help, HomeJumpActivity.class,"help"),
				new MyFunctionItem("设置", R.drawable.my_icon_set, MySettingActivity.class,"setting")
		};
	}
	/**
	 * Six-entry variant without the follow entry, whose bill entry opens
	 * BillProductListNewActivity.
	 */
	private MyFunctionItem[] getFunctionItems2(){
		
		return new MyFunctionItem[]{
				new MyFunctionItem("我的申请", R.drawable.my_icon_application, MineLoanActivity.class,"apply"),
				new MyFunctionItem("我的浏览", R.drawable.my_icon_jilv, BrowseActivity.class,"brows"),
				new MyFunctionItem("我的消息", R.drawable.my_icon_notice, MyNoticeActivityNew.class,"message"),
				new MyFunctionItem("我的账单", R.drawable.my_icon_remind, BillProductListNewActivity.class,"repay"),
				new MyFunctionItem("帮助中心", R.drawable.my_icon_help, HomeJumpActivity.class,"help"),
				new MyFunctionItem("设置", R.drawable.my_icon_set, MySettingActivity.class,"setting")
		};
	}
	/**
	 * Four named entries interleaved with MyFunctionItem(-3) items, seven slots in total.
	 */
	private MyFunctionItem[] getFunctionItems3(){
		
		return new MyFunctionItem[]{
				new MyFunctionItem("我的申请", R.drawable.my_icon_application, MineLoanActivity.class,"apply"),new MyFunctionItem(-3),
				new MyFunctionItem("我的浏览", R.drawable.my_icon_jilv, BrowseActivity.class,"brows"),new MyFunctionItem(-3),
				new MyFunctionItem("消息中心", R.drawable.my_icon_notice, MyNoticeActivityNew.class,"message"),new MyFunctionItem(-3),
				new MyFunctionItem("设置", R.drawable.my_icon_set, MySettingActivity.class,"setting")
		};
	}
	/**
	 * Three slots: the message centre, a MyFunctionItem(-3) and settings, at list positions 1 to
	 * 3.
	 */
	private MyFunctionItem[] getFunctionItems4(){
		
		return new MyFunctionItem[]{
				new MyFunctionItem("消息中心", R.drawable.my_icon_notice, MyNoticeActivityNew.class,"message"),new MyFunctionItem(-3),
				new MyFunctionItem("设置", R.drawable.my_icon_set, MySettingActivity.class,"setting")
		};
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public View setUpView(LayoutInflater inflater) {
		// The header is inflated separately because it is added to the list rather than the
		// fragment layout; setUpData relies on listView and headerView found here.
		view = inflater.inflate(R.layout.fragment_mine, null);
		title_barview = (View)view.findViewById(R.id.title_barview);
		headerView = (LinearLayout) inflater.inflate(R.layout.header_mine, null);
		listView = (ListView)view.findViewById(R.id.mine_list);
		headImg = (ImageView)headerView.findViewById(R.id.mine_info_head_img);
		name = (TextView)headerView.findViewById(R.id.mine_info_name);
		phone = (TextView) headerView.findViewById(R.id.mine_info_phone);
		return view;
	}
	private void setUpWidghts(){
		// A null or empty name hides the name view; the phone is written either way.
		if(TextUtils.isEmpty(borrower.getName())){
			name.setVisibility(View.GONE);
		}else{
			name.setVisibility(View.VISIBLE);
			name.setText(borrower.getName());
		}
		phone.setText(borrower.getMobile());
		
	}
	@Override
	public void onClick(View v) {
		// Only the follow dialog's right button is handled here.
		if(v.getId()==R.id.btn_right){
			ClipboardManager manager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			if (!TextUtils.isEmpty(wechatText)) {
				manager.setText(wechatText);
				// Copies first, then closes the dialog and tries to open WeChat.
				if (dialog.isShowing()) dialog.dismiss();
				showToastLong("复制成功,进入微信粘贴即可!");
				openWechat();
			}else{
				showToastShort("加载失败");
			}
		}
		
	}
	private void openWechat() {

		try {
			Intent intent=new Intent(); 
			// Explicit component for WeChat's launcher screen; NEW_TASK starts it in its own task.
			ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI"); 
			intent.setAction(Intent.ACTION_MAIN); 
			intent.addCategory(Intent.CATEGORY_LAUNCHER); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			intent.setComponent(cmp); 
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
			showToastShort("请先安装微信客户端");
		}
	}
	@Subscribe
	public void messageUpdate(String action){
		// Recomputes the badge on a message_update post; ignored until the adapter exists.
		if("message_update".equals(action)&&mAdapter!=null){
			int count = UserInfoPref.getInstance().getMessages();
			int activityCount = UserInfoPref.getInstance().getActivityMessages();
			if(count+activityCount==0){
				mAdapter.setHasMessage(false);
				mAdapter.notifyDataSetChanged();
				
			}else{
				mAdapter.setHasMessage(true);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	@Subscribe
	public void exitLogin(String action){
		// Logout resets the header to the login prompt and zeroes both stored counts so later
		// badge checks stay off; user_login reloads the profile.
		if("exit".equals(action)){
			name.setText("");
			phone.setText("请点击登录");
			if(mAdapter!=null){
				mAdapter.setHasMessage(false);
				mAdapter.notifyDataSetChanged();
			}
			UserInfoPref.getInstance().putMessage(0);
			UserInfoPref.getInstance().putActivityMessage(0);
		}else if("user_login".equals(action)){
			loadUsrInfo();
		}
	}

}
