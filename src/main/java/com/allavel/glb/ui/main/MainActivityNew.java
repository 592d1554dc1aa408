/*
 * Runs the app's main screen: a ViewPager of three fragments driven by three CustomRadioButton
 * tabs, with a full-screen overlay on top. Tab clicks move the pager through setCurrentFragment,
 * and the page change listener calls setSelectedButton, so the highlight follows both taps and
 * swipes. setUpDatas registers with EventBus and binds MessageService, and onDestroy undoes both.
 * Two EventBus String subscribers react to logout and unread-count updates. onKeyDown turns the
 * back key into a press-twice-to-exit gesture.
 */
package com.allavel.glb.ui.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.bean.Product;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.creditcard.CreditCardHomeFragment;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.ui.mine.MineFragment;
import com.allavel.glb.ui.service.MessageService;
import com.allavel.glb.utils.AppUtil;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.CustomRadioButton;
import com.allavel.glb.widght.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("NewApi")
public class MainActivityNew extends FragmentActivity{

	public CustomRadioButton home;
	public CustomRadioButton creditcard;
	public CustomRadioButton mine;
	private RelativeLayout homeView;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private CustomRadioButton mRBAppManager;
	private ViewPager mViewPager;
	private AppCenterViewPagerAdapter mPagerAdapter;
	private ArrayList<Fragment> fragments;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    private long mExitTime;
    
    public static final String MY_ACTION = "com.allavel.glb.message";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		// The order matters: setUpDatas and setListenner use the views that setUpViews looks up.
		setUpViews();
		setUpDatas();
		setListenner();
		setCurrentFragment(0);
	}
	
	protected void setUpViews(){
		home = (CustomRadioButton) findViewById(R.id.rb_home);
		creditcard = (CustomRadioButton) findViewById(R.id.rb_creditcard);
		mine = (CustomRadioButton) findViewById(R.id.rb_pic);
		mViewPager = (ParentViewPager) findViewById(R.id.appcenter_viewpager);
		homeView = (RelativeLayout) findViewById(R.id.home_view);
		image1 = (ImageView) findViewById(R.id.home_image1);
		image2 = (ImageView) findViewById(R.id.home_image2);
		image3 = (ImageView) findViewById(R.id.home_image3);
        image4 = (ImageView) findViewById(R.id.home_image4);
	}
	
	@SuppressLint("NewApi")
	protected void setUpDatas(){
		// This registration must be paired with the unregister in onDestroy so the bus does not
		// keep calling a destroyed activity.
		EventBus.getDefault().register(this);
		home.setSelected(true);
		
        Intent bindIntent = new Intent(this, MessageService.class);
        // BIND_AUTO_CREATE starts MessageService if it is not already running. The binding lasts
        // until unbindService in onDestroy.
        bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
		
		// List order fixes the page indexes that the tab handlers and setSelectedButton rely on: 0
		// home, 1 credit card, 2 mine.
		fragments = new ArrayList<Fragment>();
		fragments.add(MainFragment.newInstance());
		fragments.add(CreditCardHomeFragment.newInstance());
		fragments.add(MineFragment.newInstance());
		
		mViewPager.setOffscreenPageLimit(0);
		mPagerAdapter = new AppCenterViewPagerAdapter(
				getSupportFragmentManager());
		mPagerAdapter.setFragments(fragments);
		mViewPager.setAdapter(mPagerAdapter);
		
		// Sizes image4 to the full width from the first element of AppUtil.getScreenSize, with a
		// 413:716 height ratio. For example, width 1080 gives 1080*413/716 = 622 after integer
		// division.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image4.getLayoutParams();
        int width = AppUtil.getScreenSize(this)[0];
        params.width = width;
        params.height = width*413/716;
        image4.setLayoutParams(params);
	}
	
	@SuppressLint("NewApi")
	protected void setListenner(){
		// Only onPageSelected does anything here. Tab clicks just change the pager page, and the
		// highlighted tab is updated through this callback.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			@Override
			public void onPageSelected(int arg0) {
				setSelectedButton(arg0);
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentFragment(0);
			}
		});
		creditcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentFragment(1);
			}
		});
		mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判断是否登录
				UserInfoPref pref = UserInfoPref.getInstance();
				// The mine page opens only when a user token is stored. Otherwise LoginActivity
				// starts with login_from "3" and the pager stays on its current page.
				if(TextUtils.isEmpty(pref.getUserToken())){
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					Intent intent = new Intent(MainActivityNew.this, LoginActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					setCurrentFragment(2);
				}
			}
		});
		homeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overlay works in two taps. While image4 is gone, a tap swaps images 1–3 for
				// image4 and broadcasts the home_click action. Once image4 is showing, a tap opens
				// the loan detail page instead.
				if(image4.getVisibility() == View.GONE){
	                image1.setVisibility(View.GONE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					image4.setVisibility(View.VISIBLE);
					Intent intent = new Intent();
					// Half the vertical space left around image4, sent under the key loan_limit.
					// For example, screen height 1920 and image4 height 622 give (1920-622)/2 =
					// 649.
					int height = (AppUtil.getScreenSize(MainActivityNew.this)[1] - image4.getLayoutParams().height)/2;
					intent.putExtra("loan_limit", height);
					intent.setAction("com.allavel.glb.home_click");
					sendBroadcast(intent);
				} else {
					// The detail page gets a fixed product: id "65", default money "5000",
					// loan_money "5000", loan_limit "12" and product_id "0".
					Product product = new Product();
					product.setId("65");
					product.setDefaultmoney("5000");
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", product);
					bundle.putString("loan_money", "5000");
					bundle.putString("loan_limit", "12");
					bundle.putString("product_id", "0");
					Intent intent = new Intent(MainActivityNew.this, LittleLoanDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
	}
	
	public void setCurrentFragment(int position) {
		// Scrolls smoothly. The tab highlight changes through onPageSelected, not here.
		mViewPager.setCurrentItem(position, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent intent = new Intent();
        intent.setClass(this, MessageService.class);
        // Releases the binding made in setUpDatas.
        unbindService(mConnection);
		EventBus.getDefault().unregister(this);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press, or any press more than 2000 ms after the last toast, shows the
			// toast and resets the timer. A press within 2000 ms sends the exit broadcast and
			// finishes. For example, presses at 10000 and 11500 exit, while presses at 10000 and
			// 12500 only show the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				Intent intent = new Intent();
				intent.setAction("com.example.scoolmate.exit");
				sendBroadcast(intent);
				finish();
			}
			// Returns true to consume the back key, so the default handling does not finish the
			// activity on the first press.
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	/**
	 * EventBus delivers every posted String to both subscribers here, and each one acts only on
	 * its own value. On "exit" the app returns to the home page and clears the mine badge.
	 */
	@Subscribe  
	public void exitLogin(String exit){
		if ("exit".equals(exit)) {
			setCurrentFragment(0);
			mine.setNeedUpdateCount(0);
		}
		 
	}
	
	@Subscribe  
	public void messageUpdate(String message_update){
		// The mine badge shows the sum of the two unread counts stored in UserInfoPref, for
		// example 3 messages + 2 activity messages = 5.
		if("message_update".equals(message_update)){
			int count = UserInfoPref.getInstance().getMessages();
			int activitycount = UserInfoPref.getInstance().getActivityMessages();
			mine.setNeedUpdateCount(count + activitycount);
		}
	}
	
	private void setSelectedButton(int index) {
		// Highlights one tab. Index 3 also highlights mine, and any other index leaves the tabs
		// unchanged.
		switch (index) {
		case 0:
			home.setSelected(true);
			creditcard.setSelected(false);
			mine.setSelected(false);
			break;
		case 1:
			home.setSelected(false);
			creditcard.setSelected(true);
			mine.setSelected(false);
			break;
		case 2:
			home.setSelected(false);
			creditcard.setSelected(false);
			mine.setSelected(true);
			break;
		case 3:
			home.setSelected(false);
			creditcard.setSelected(false);
			mine.setSelected(true);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This check runs on every resume, so a value set by another screen takes effect here. It
		// only hides the overlay and never shows it again.
		if(!UserInfoPref.getInstance().getYindao())
			homeView.setVisibility(View.GONE);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Only logs the foreground state and does nothing else with it.
		boolean foreground = isAppOnForeground();
		LogUtil.Log.i("MainActivity", ""+foreground);
	}
	
    /**
     * Returns true when a running process named after this package has IMPORTANCE_FOREGROUND. A
     * null process list, or no match, gives false.
     */
    public boolean isAppOnForeground() {  
        ActivityManager activityManager = (ActivityManager) getApplicationContext() 
                .getSystemService(Context.ACTIVITY_SERVICE);  
        String packageName = getApplicationContext().getPackageName();  
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager  
                .getRunningAppProcesses();  
        if (appProcesses == null)  
            return false;  
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
            // The name of the process that this object is associated with.  
            if (appProcess.processName.equals(packageName)  
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
                return true;  
            }  
        }  
        return false;  
    }  
	
    /**
     * Both callbacks are empty, so the binder received from MessageService is never stored or
     * called here.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
      };
}
