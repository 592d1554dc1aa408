/*
 * Shows the user's profile on three ViewPager pages built from the MineMessagePersonFragment,
 * MineMessageWorkFragment and MineMessageZhicanFrament classes. All three receive the same
 * UserBorrower taken from the intent extras. The three tab TextViews and the pager stay in step. A
 * tab click highlights its tab, logs a click stat and switches the page, and a swipe reaches
 * setSelectText through the page change listener. Tab indices 0 to 2 follow the order in which the
 * fragments are added.
 */
package com.allavel.glb.ui.mine.personmessage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.base.BaseTitleActivity;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;

public class MineMessageActivity extends BaseTitleActivity{
	
	private TextView personMessage;
	private TextView workMessage;
	private TextView zicanMessage;
	private ViewPager personViewpager;
	
	private UserBorrower userBorrower;
	private AppCenterViewPagerAdapter mPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_messge);
		setUpViews();
		setUpDatas();
		setListenner();
	}
	@Override
	protected void setUpDatas() {
		mTitle.setText("我的资料");
		// Matches the pager's initial page, index 0.
		personMessage.setSelected(true);
		//获取传递过来的信息
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null&&bundle.containsKey("usermessage")){
			// userBorrower stays null without the extra, and each fragment then receives null.
			userBorrower =(UserBorrower)bundle.getSerializable("usermessage");
		}
		// ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept in
		// memory.
		personViewpager.setOffscreenPageLimit(0);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		
		// This order fixes the indices used by the click handlers and setSelectText: 0 person, 1
		// work, 2 Zhican.
		fragments.add(MineMessagePersonFragment.newInstance(userBorrower));
		fragments.add(MineMessageWorkFragment.newInstance(userBorrower));
		fragments.add(MineMessageZhicanFrament.newInstance(userBorrower));
		
		mPagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
		mPagerAdapter.setFragments(fragments);
		personViewpager.setAdapter(mPagerAdapter);
		
	}
	@Override
	protected void setListenner() {
		
		personMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The highlight is set here before switching; onPageSelected sets the same state
				// again when the page actually changes.
				setSelectText(0);
				loadStatic(ClickBtNameAndvalue.person_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.person_bt.getName());
				personViewpager.setCurrentItem(0);
			}
		});
		
		workMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setSelectText(1);
				loadStatic(ClickBtNameAndvalue.work_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.work_bt.getName());
				personViewpager.setCurrentItem(1);
			}
		});
		
		zicanMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setSelectText(2);
				loadStatic(ClickBtNameAndvalue.zichan_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
						+ ClickBtNameAndvalue.zichan_bt.getName());
				personViewpager.setCurrentItem(2);
			}
		});
		// Keeps the tab highlight in step with swipes, which do not go through the click handlers.
		personViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setSelectText(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
	}
	@Override
	protected void setUpViews() {
		super.setUpViews();
		personMessage = (TextView) findViewById(R.id.person_message);
		workMessage = (TextView) findViewById(R.id.work_message);
		zicanMessage = (TextView) findViewById(R.id.zican_message);
		personViewpager = (ViewPager) findViewById(R.id.person_viewpager);
		
	}
	
	/**
	 * For 0, 1 or 2 exactly one of the three tabs is selected; any other value leaves the
	 * selection unchanged.
	 */
	private void setSelectText(int position){
		switch (position) {
		case 0:
			personMessage.setSelected(true);
			workMessage.setSelected(false);
			zicanMessage.setSelected(false);
			break;
		case 1:
			personMessage.setSelected(false);
			workMessage.setSelected(true);
			zicanMessage.setSelected(false);
			break;
		case 2:
			personMessage.setSelected(false);
			workMessage.setSelected(false);
			zicanMessage.setSelected(true);
			break;

		default:
			break;
		}		
	}
	
	
	
	
}
