package com.allavel.glb.ui.mine.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.mine.MineAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import apiserver.MineService;

/** Read my messages and activities. */
public class MyNoticeActivityNewTest extends MineAppTest {

    @Test
    public void readingAnActivityMarksItReadAndLowersTheCount() {
        UserInfoPref.getInstance().putActivityMessage(2);
        MyNoticeActivityNew a = Robolectric.buildActivity(MyNoticeActivityNew.class).setup().get();
        ListView list = page(a, MyActivityFragment.class).getView().findViewById(R.id.my_news_listView);
        waitFor(() -> shows(list, "月末特惠") && shows(list, "办卡送礼"));
        clickRow(list, 0);
        waitFor(() -> UserInfoPref.getInstance().getActivityMessages() == 1);
        assertTrue(MineService.isRead(PHONE, "5"));
        MyNoticeJumpActivity page = next(a, MyNoticeJumpActivity.class);
        assertEquals(HttpUrl.BASE + "/h5/act2.html", shadowOf((WebView) page.findViewById(R.id.little_loan_jump)).getLastLoadedUrl());
    }
}
