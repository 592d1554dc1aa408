package com.allavel.glb.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.activity.FakeMainActivity;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.MineService;

/** Log out / clear data, feedback, share, about: from the settings screen. */
public class MySettingActivityTest extends MineAppTest {

    /** The settings screen in real mode. */
    private MySettingActivity open() {
        ServiceConfig config = new ServiceConfig();
        config.setState("1");
        FakeConstant.serviceConfig = config;
        return Robolectric.buildActivity(MySettingActivity.class).setup().get();
    }

    /** The screen started is the main screen of the mode, brought back (singleTask) rather than a second one stacked. */
    private static void assertStartedMain(Activity a, Class<?> home) throws Exception {
        ComponentName started = shadowOf(a).getNextStartedActivity().getComponent();
        assertEquals(home.getName(), started.getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(started, 0).launchMode);
    }

    @Test
    public void logoutClearsUserAndReturnsToMain() throws Exception {
        MySettingActivity a = open();
        a.findViewById(R.id.exit).performClick();
        assertStartedMain(a, MainActivity.class);
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearDataDeletesTheUserOnTheServer() throws Exception {
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        waitFor(() -> "清除成功".equals(toast()));
        assertFalse(MineService.hasUser(PHONE));
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
        assertStartedMain(a, MainActivity.class);
    }

    @Test
    public void logoutInBookkeepingModeStaysInIt() throws Exception {
        System.setProperty("glb.mode", "fake");
        try {
            FakeMainActivity m = launch(FakeMainActivity.class);
            m.findViewById(R.id.rb_pic).performClick();
            clickRow((ListView) m.findViewById(R.id.mine_list), 3); // 设置
            MySettingActivity a = next(m, MySettingActivity.class);
            a.findViewById(R.id.exit).performClick();
            assertStartedMain(a, FakeMainActivity.class);
            assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
            // back on the overview, then 我的 again: the tab pages stay alive, none registers on EventBus twice
            waitFor(() -> m.findViewById(R.id.rb_home).isSelected() && m.findViewById(R.id.tvSelectTime).getWidth() > 0);
            m.findViewById(R.id.rb_pic).performClick();
            waitFor(() -> shows(m.findViewById(R.id.mine_list), "设置"));
        } finally {
            System.clearProperty("glb.mode");
        }
    }

    @Test
    public void feedbackIsSentAndEmptyOneRefused() {
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 2);
        SuggestionActivity s = next(a, SuggestionActivity.class);
        s.findViewById(R.id.send).performClick();
        assertEquals("反馈内容为空", toast());
        s.findViewById(R.id.suggest_tv2).performClick();
        ((EditText) s.findViewById(R.id.suggestion)).setText("希望额度更高");
        s.findViewById(R.id.send).performClick();
        waitFor(() -> "反馈成功".equals(toast()));
        assertEquals("[功能------希望额度更高]", MineService.feedbacks().toString());
        assertTrue(s.isFinishing());
    }

    @Test
    public void shareBoardOffersFourPlatforms() {
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 6);
        ShareActivity s = next(a, ShareActivity.class);
        GridView grid = s.findViewById(R.id.activity_share_gridview);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        waitFor(() -> " 分享失败".equals(toast()));
    }

    @Test
    public void aboutShowsVersionAndName() {
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 0);
        AboutUsActivity about = next(a, AboutUsActivity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "v1.2.1"));
        assertTrue(shows(about.getWindow().getDecorView(), "花了么"));
    }
}
