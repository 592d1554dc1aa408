package com.allavel.glb.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.bmoney.BmoneyFragment;
import com.allavel.glb.ui.loan.LoanFragment;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.ui.mine.MineFragment;
import com.allavel.glb.ui.service.MessageService;
import com.allavel.glb.widght.CustomRadioButton;
import com.allavel.glb.widght.ParentViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 贷款首页：推荐(0)、贷款(1)、一定借到钱(2)、我的(3)四个标签，标签文字来自服务器配置
 */
public class MainActivity extends BaseActivity {

	private ViewPager mViewPager;
	private CustomRadioButton[] tabs;
	public CustomRadioButton mine;
	private long mExitTime;

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setUpViews();
		setUpDatas();
		setListenner();
		setCurrentFragment(0);
	}

	@Override
	protected void setUpViews() {
		mViewPager = (ParentViewPager) findViewById(R.id.appcenter_viewpager);
		mine = (CustomRadioButton) findViewById(R.id.rb_pic);
		tabs = new CustomRadioButton[]{(CustomRadioButton) findViewById(R.id.rb_home),
				(CustomRadioButton) findViewById(R.id.rb_loan), (CustomRadioButton) findViewById(R.id.rb_bmoney), mine};
	}

	@Override
	protected void setUpDatas() {
		tabs[0].setText(FakeConstant.textHasMap.get("menu01"));
		tabs[1].setText(FakeConstant.textHasMap.get("menu02"));
		tabs[2].setText(FakeConstant.textHasMap.get("menu03"));
		EventBus.getDefault().register(this);
		bindService(new Intent(this, MessageService.class), mConnection, Context.BIND_AUTO_CREATE);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(MainFragment.newInstance());
		fragments.add(LoanFragment.newInstance());
		fragments.add(BmoneyFragment.newInstance());
		fragments.add(MineFragment.newInstance());
		mViewPager.setOffscreenPageLimit(fragments.size() - 1);
		AppCenterViewPagerAdapter adapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
		adapter.setFragments(fragments);
		mViewPager.setAdapter(adapter);
	}

	@Override
	protected void setListenner() {
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabs.length; i++) {
					tabs[i].setSelected(i == position);
				}
			}
		});
		for (int i = 0; i < 3; i++) {
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentFragment(index);
				}
			});
		}
		mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 未登录先去登录
				if (TextUtils.isEmpty(UserInfoPref.getInstance().getUserToken())) {
					Bundle bundle = new Bundle();
					bundle.putString("login_from", "3");
					startActivity(LoginActivity.class, bundle);
				} else {
					setCurrentFragment(3);
				}
			}
		});
	}

	public void setCurrentFragment(int index) {
		mViewPager.setCurrentItem(index, false);
		tabs[index].setSelected(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mConnection);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				sendBroadcast(new Intent(EXIT_ACTION));
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 退出登录：回到首页并清除角标 */
	@Subscribe
	public void exitLogin(String action) {
		if ("exit".equals(action)) {
			setCurrentFragment(0);
			mine.setNeedUpdateCount(0);
		}
	}

	/** 我的贷款为空时点“去申请”：切到贷款标签 */
	@Subscribe
	public void goMainLoan(String action) {
		if ("go_main_loan".equals(action)) {
			setCurrentFragment(1);
		}
	}

	@Subscribe
	public void messageUpdate(String action) {
		if ("message_update".equals(action)) {
			UserInfoPref pref = UserInfoPref.getInstance();
			mine.setNeedUpdateCount(pref.getMessages() + pref.getActivityMessages());
		}
	}
}
