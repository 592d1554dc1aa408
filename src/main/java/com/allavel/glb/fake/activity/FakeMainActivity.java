/*
 * Hosts the main tabbed screen: a ViewPager with four fragments (home, income list, expense list,
 * mine) kept in sync with four bottom radio buttons. Button clicks move the pager through
 * setCurrentFragment, and page changes, whether from swipes or clicks, update the selected button
 * through setSelectedButton. While alive it binds MessageService and listens on the default
 * EventBus for String events that reset to the first tab on logout or refresh the unread badge on
 * the mine button. Pressing back twice within two seconds broadcasts an exit action and finishes.
 */
package com.allavel.glb.fake.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.adapter.AppCenterViewPagerAdapter;
import com.allavel.glb.base.BaseActivity;
import com.allavel.glb.fake.fargment.FakeHomeFragment;
import com.allavel.glb.fake.fargment.IncomeFragment;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.mine.MineFragment;
import com.allavel.glb.ui.service.MessageService;
import com.allavel.glb.widght.CustomRadioButton;
import com.allavel.glb.widght.ParentViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FakeMainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private AppCenterViewPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Public so other code holding this activity can reach the tab buttons.
     */
    public CustomRadioButton home,loan,creditcard,mine;

    /**
     * Time of the last back press that showed the exit hint; zero until the first press.
     */
    private long mExitTime;

    /**
     * Has no callbacks of its own; the binding made with it is what matters, and it must be the
     * same object passed to unbindService.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {

        }

        public void onServiceDisconnected(ComponentName className) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_main);
        setUpViews();
        setUpDatas();
        setListenner();
        // Called last because the pager needs its adapter from setUpDatas before it can move to a
        // page.
        setCurrentFragment(0);
    }

    @Override
    protected void setUpViews() {
        home = (CustomRadioButton) this.findViewById(R.id.rb_home);
        loan = (CustomRadioButton) this.findViewById(R.id.rb_loan);
        mine = (CustomRadioButton) this.findViewById(R.id.rb_pic);
        mViewPager = (ParentViewPager) this.findViewById(R.id.appcenter_viewpager);
        creditcard= (CustomRadioButton) this.findViewById(R.id.rb_creditcard);
    }

    @Override
    protected void setUpDatas() {
        //默认选中
        home.setSelected(true);

        //注册EventBus，接收退出登录和消息更新事件
        EventBus.getDefault().register(this);


        Intent bindIntent = new Intent(this, MessageService.class);
        // BIND_AUTO_CREATE creates the service if needed and keeps it bound until onDestroy
        // unbinds it.
        bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);

        fragments = new ArrayList<Fragment>();
        fragments.add(new FakeHomeFragment());
        // The same fragment class is shown twice, argument 1 for the income list and 2 for the
        // expense list, matching the type codes used by the bill screens.
        fragments.add(IncomeFragment.getInstance(1));
        fragments.add(IncomeFragment.getInstance(2));
        fragments.add(MineFragment.newInstance());
        // A limit of size minus 1, here 3, keeps all four pages alive so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mPagerAdapter = new AppCenterViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void setListenner() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here as well as button clicks, so this is where the bottom buttons
                // follow the page.
                setSelectedButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFragment(0);
            }
        });
        loan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the loan filter preference is off, the tab icon is replaced by the screen
                // home drawable before switching.
                if (!UserInfoPref.getInstance().getFilterLoan())
                    loan.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_icon_screen_home, 0, 0);
                setCurrentFragment(1);
            }
        });
        creditcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCurrentFragment(2);
            }
        });
        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentFragment(3);
            }
        });
    }

    /**根据ID选中对应Fragment*/
    public void setCurrentFragment(int index) {
        // Animates only to a neighboring page; from 0 to 1 the distance 1 scrolls smoothly, from 0
        // to 3 the distance 3 jumps straight there so intermediate pages do not flash by.
        mViewPager.setCurrentItem(index, Math.abs(mViewPager.getCurrentItem() - index) < 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        intent.setClass(this, MessageService.class);
        // Must pair with the bindService call in setUpDatas, using the same connection object.
        unbindService(mConnection);
        EventBus.getDefault().unregister(this);
    }

    /**连按两次返回键退出程序*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            //判断时间间隔是否大于2s
            if(System.currentTimeMillis()-mExitTime>2000)
            {
                Toast.makeText(FakeMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime=System.currentTimeMillis();
            }
            else
            {
                //2秒内在次按下则退出
                Intent intent =new Intent();
                intent.setAction("com.example.scoolmate.exit");
                // Other screens listening for this action can close themselves before this
                // activity finishes.
                sendBroadcast(intent);
                finish();
            }
            // Consuming the key stops the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // Clears the new user flag, then broadcasts the same exit action as the back key and
        // finishes.
        UserInfoPref.getInstance().putNewUser(false);
        Intent intent = new Intent();
        intent.setAction("com.example.scoolmate.exit");
        sendBroadcast(intent);
        finish();
    }

    /**退出登录接收，退回到FakeMainActivity，不作为退出程序*/
    @Subscribe
    public void exitLogin(String extraValue) {
        // Both String subscribers receive every String event, so each checks for its own value and
        // ignores the rest.
        if ("exit".equals(extraValue)) {
            setCurrentFragment(0);
            // Resets the unread badge on the mine tab after logout.
            mine.setNeedUpdateCount(0);
        }
    }

    @Subscribe
    public void messageUpdate(String extraValue) {
        if ("message_update".equals(extraValue)) {
            // The badge shows the sum of the two stored counts, e.g. 3 messages and 2 activity
            // messages show 5.
            int count = UserInfoPref.getInstance().getMessages();
            int activitycount = UserInfoPref.getInstance().getActivityMessages();
            mine.setNeedUpdateCount(count + activitycount);
        }
    }

    /**定位ViewPageFragment的位置后，选中相对应的底部Button
     * @param page
     */
    private void setSelectedButton(int page) {
        // Keeps exactly one of the four buttons selected for pages 0 to 3; any other page value
        // leaves them unchanged.
        switch (page) {
            case 0:
                home.setSelected(true);
                loan.setSelected(false);
                creditcard.setSelected(false);
                mine.setSelected(false);
                break;

            case 1:
                home.setSelected(false);
                loan.setSelected(true);
                creditcard.setSelected(false);
                mine.setSelected(false);
                break;

            case 2:
                home.setSelected(false);
                loan.setSelected(false);
                creditcard.setSelected(true);
                mine.setSelected(false);
                break;
            case 3:
                home.setSelected(false);
                loan.setSelected(false);
                creditcard.setSelected(false);
                mine.setSelected(true);
                break;
        }
    }

}
