package com.allavel.glb.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.pref.UserInfoPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.MineService;

/** J03 log out / clear data, J37 feedback, J38 share, J39 about: from the settings screen. */
public class MySettingActivityTest extends MineAppTest {

    private MySettingActivity open() {
        return Robolectric.buildActivity(MySettingActivity.class).setup().get();
    }

    private static void assertStartedMain(Activity a) {
        assertEquals("com.allavel.glb.ui.main.MainActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsUserAndReturnsToMain() {
        MySettingActivity a = open();
        a.findViewById(R.id.exit).performClick();
        assertStartedMain(a);
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearDataDeletesTheUserOnTheServer() {
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        waitFor(() -> "清除成功".equals(toast()));
        assertFalse(MineService.hasUser(PHONE));
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
        assertStartedMain(a);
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
        FakeConstant.serviceConfig = new ServiceConfig();
        MySettingActivity a = open();
        clickRow((ListView) a.findViewById(R.id.mine_list), 0);
        AboutUsActivity about = next(a, AboutUsActivity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "v1.2.1"));
        assertTrue(shows(about.getWindow().getDecorView(), "花了么"));
    }
}
