/*
 * Hosts two tabs in a ViewPager: page 0 is MineLoanBigFragment and page 1 is
 * MineCreditCardFragment. Two header TextViews act as the tab buttons. Both header taps and swipes
 * go through setSelectText, which keeps the highlighted header matching the current page. An
 * optional int "category" extra picks the page shown at start.
 */
package com.allavel.glb.ui.mine.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.base.BaseTitleActivity;

import java.util.ArrayList;

/**
 * "My applications" screen with two tabs, the loan list and the card list, both pages of the
 * ViewPager.
 */
public class MineLoanActivity extends BaseTitleActivity {

	private TextView mineBig, mineCard;
	private FrameLayout flContainer;
	private ViewPager personViewpager;
	private AppCenterViewPagerAdapter mPagerAdapter;
	private MineLoanBigFragment mineLoanBigFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_loan2);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("我的申请");
		mineBig.setSelected(true);
		mineLoanBigFragment = new MineLoanBigFragment();
		// ViewPager raises any limit below 1 to 1, so the neighbouring page is still created ahead
		// of time.
		personViewpager.setOffscreenPageLimit(0);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(mineLoanBigFragment);
		fragments.add(new MineCreditCardFragment());
		mPagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
		mPagerAdapter.setFragments(fragments);
		personViewpager.setAdapter(mPagerAdapter);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without the extra, the first tab stays selected as set above. The value is used directly
		// as the page index, so only 0 and 1 change the highlight.
		if (bundle != null&&bundle.containsKey("category")) {
			int categary = bundle.getInt("category");
			setSelectText(categary);
			personViewpager.setCurrentItem(categary);
		}

	}
	
	@Override
	protected void setListenner() {
		mineBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setSelectText(0);
				personViewpager.setCurrentItem(0);
				// Each tap on a header also calls loadStatic with that tab's page code and label.
				loadStatic("my_apply_page",
						"贷款页面");
			}
		});
		mineCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setSelectText(1);
				personViewpager.setCurrentItem(1);
				loadStatic("creditcard_page",
						"信用卡页面");
			}
		});

		// Swipes do not go through the header click handlers, so this callback alone keeps the
		// highlight in step with swiping.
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
		mineBig = (TextView) findViewById(R.id.mine_big);
		mineCard = (TextView) findViewById(R.id.mine_card);
		flContainer = (FrameLayout) findViewById(R.id.flContainer);
		personViewpager = (ViewPager) findViewById(R.id.person_viewpager);
	}

	/**
	 * Selects the header for the given position and clears the other. Any position other than 0 or
	 * 1 leaves both headers as they were.
	 */
	private void setSelectText(int position) {
		switch (position) {
		case 0:
			mineBig.setSelected(true);
			mineCard.setSelected(false);
			break;
		case 1:
			mineBig.setSelected(false);
			mineCard.setSelected(true);
			break;
		default:
			break;
		}
	}
}
