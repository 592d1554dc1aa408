/*
 * Hosts the two message lists in a ViewPager behind two tab buttons: page 0 is MyActivityFragment
 * and page 1 is MyNewsFragment, and each tab carries a badge count. onCreate sets up the views,
 * then the data, then the listeners, and setUpDatas also registers with EventBus until onDestroy
 * unregisters. Tab clicks, swipes and an optional "category" extra all go through setSelectText,
 * which keeps the buttons and their underline views in step. When a fragment posts
 * "message_update" after a read, messageUpdate reloads both counts from UserInfoPref into the
 * badges.
 */
package com.allavel.glb.ui.mine.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.ClickBtNameAndvalue;
import com.allavel.glb.widght.CustomRadioButtonNew;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyNoticeActivityNew extends BaseTitleActivity {
	private CustomRadioButtonNew mineBig;// 活动消息标签
	private CustomRadioButtonNew mineCard;// 普通消息标签
	private ViewPager personViewpager;
	private AppCenterViewPagerAdapter mPagerAdapter;
	private View rectangle1;
	private View rectangle2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_notice_new);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("我的消息");
		EventBus.getDefault().register(this);
		mineBig.setSelected(true);
		rectangle1.setSelected(true);
		// ViewPager raises limits below 1 to 1, so the neighbouring page is still built.
		personViewpager.setOffscreenPageLimit(0);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new MyActivityFragment());
		fragmentList.add(new MyNewsFragment());
		mPagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
		mPagerAdapter.setFragments(fragmentList);
		personViewpager.setAdapter(mPagerAdapter);
		
		Intent extraIntent = getIntent();
		Bundle extraBundle = extraIntent.getExtras();
		// Category is used as a page index, 0 or 1. Any other value leaves the highlight set above
		// unchanged.
		if (extraBundle != null && extraBundle.containsKey("category")) {
			int category = extraBundle.getInt("category");
			setSelectText(category);
			personViewpager.setCurrentItem(category);
		}
		int mine = UserInfoPref.getInstance().getMessages();
		int activitymine = UserInfoPref.getInstance().getActivityMessages();
		// The activity tab shows the activity-message count and the general tab shows the general
		// count. These are the same counters the two fragments lower after a read.
		mineBig.setNeedUpdateCount(activitymine);
		mineCard.setNeedUpdateCount(mine);
	}
	

	@Override
	protected void setListenner() {
		mineBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sets the highlight directly. The page change that follows also calls
				// onPageSelected, which gives the same state.
				setSelectText(0);
				personViewpager.setCurrentItem(0);
				loadStatic(ClickBtNameAndvalue.activity_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title")+"_"+ ClickBtNameAndvalue.activity_bt.getName());
			}
		});
		mineCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setSelectText(1);
				personViewpager.setCurrentItem(1);
				loadStatic(ClickBtNameAndvalue.news_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title")+"_"+ ClickBtNameAndvalue.news_bt.getName());
			}
		});
		
		personViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Keeps the tab highlight in step when the user swipes between pages.
				setSelectText(arg0);				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		mineBig = (CustomRadioButtonNew) findViewById(R.id.mine_activity);
		mineCard = (CustomRadioButtonNew) findViewById(R.id.mine_message);
		personViewpager = (ViewPager) findViewById(R.id.person_viewpager);
		rectangle1 = findViewById(R.id.rectangle1);
		rectangle2 = findViewById(R.id.rectangle2);
	}

	/**
	 * Selects exactly one button and its underline view. Indices other than 0 and 1 change
	 * nothing.
	 */
	private void setSelectText(int index){
		switch (index) {
		case 0:
			mineBig.setSelected(true);
			rectangle1.setSelected(true);
			mineCard.setSelected(false);
			rectangle2.setSelected(false);
			break;
		case 1:
			mineBig.setSelected(false);
			rectangle1.setSelected(false);
			mineCard.setSelected(true);
			rectangle2.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in setUpDatas, so the activity receives events for its
		// whole lifetime.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void messageUpdate(String msg) {
		if ("message_update".equals(msg)) {
			int mine = UserInfoPref.getInstance().getMessages();
			int activitymine = UserInfoPref.getInstance().getActivityMessages();
			mineBig.setNeedUpdateCount(activitymine);
			mineCard.setNeedUpdateCount(mine);
		}
	}

}
