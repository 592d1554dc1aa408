package com.allavel.glb.ui.mine.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.ui.main.MainActivity;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.mine.MineAppTest;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.MineService;

/** My applications (list, swipe delete, 去申请 when empty), my card applications: MineLoanActivity's two tabs. */
public class MineLoanActivityTest extends MineAppTest {

    @Test
    public void listsApplicationsAndSwipeDeletesOne() {
        String first = apply("1", "张三");
        apply("2", "张三");
        MineLoanActivity a = Robolectric.buildActivity(MineLoanActivity.class).setup().get();
        SwipeMenuListView list = page(a, MineLoanBigFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> shows(list, "星月贷") && shows(list, "闪电借"));
        list.smoothOpenMenu(1);
        ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_confrim_delete).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(MineService.loan(PHONE, first));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void emptyListGoApplyOpensTheLoanTab() {
        MainActivity main = launch(MainActivity.class);
        MineLoanActivity a = Robolectric.buildActivity(MineLoanActivity.class).setup().get();
        waitFor(() -> page(a, MineLoanBigFragment.class).getView().findViewById(R.id.go_apply).isShown());
        page(a, MineLoanBigFragment.class).getView().findViewById(R.id.go_apply).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.appcenter_viewpager)).getCurrentItem());
    }

    @Test
    public void cardTabListsCardApplications() {
        request(h -> HttpRequestUtils.loadJumpCreditCarddData("1", "creditcard", app(), h, "test", 0));
        MineLoanActivity a = Robolectric.buildActivity(MineLoanActivity.class).setup().get();
        a.findViewById(R.id.mine_card).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.person_viewpager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.mine_card).isSelected());
        ListView cards = page(a, MineCreditCardFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> shows(cards, "金桥白金卡"));
        clickRow(cards, 0);
        CreditCardSearchJumpActivity web = next(a, CreditCardSearchJumpActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.little_loan_jump)).getLastLoadedUrl().endsWith("/h5/cardprogress.html"));
    }
}
