package com.allavel.glb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.ui.creditcard.CreditCardHomeActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.allavel.glb.ui.service.MessageService;
import com.allavel.glb.widght.AutoScrollViewPager;
import com.allavel.glb.widght.GiftBagDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import apiserver.ApiServer;

/** Home tab, open a product from it, shortcut, 一定借到钱 tab, unread badge: the real-mode main screen as the launcher opens it. */
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest extends AppTest {

    @Test
    public void homeTabShowsServerProductsBannersAndTexts() {
        MainActivity a = launch(MainActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "闪电借"));
        assertTrue(shows(root, "星月贷") && shows(root, "速易花"));
        // shortcut names from the server's dynamic menus, heading from its texts
        assertTrue(shows(root, "极速贷款") && shows(root, "最快1分钟放款") && shows(root, "贷款攻略") && shows(root, "推荐贷款"));
        assertEquals(3 + 2, ((AutoScrollViewPager) a.findViewById(R.id.home_auto_viewpager)).getAdapter().getCount());
        String marquee = ((TextView) a.findViewById(R.id.home_text_switch)).getText().toString();
        assertTrue(marquee, Arrays.asList("尾号3821 成功借款3000元", "尾号0457 成功申请信用卡", "尾号7712 借款2万元已到账").contains(marquee));
    }

    @Test
    public void homeProductOpensItsDetailWithTheClickRecord() {
        MainActivity a = launch(MainActivity.class);
        waitFor(() -> shows(a.getWindow().getDecorView(), "闪电借"));
        ListView list = a.findViewById(R.id.home_listView);
        list.performItemClick(null, 1, 1); // row 0 is the header
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(LittleLoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        Product p = detail.getParcelableExtra("product");
        assertEquals("1", p.getId());
        assertTrue(p.getImageclickid() != null && !p.getImageclickid().isEmpty());
    }

    @Test
    public void shortcutOpensItsList() {
        MainActivity a = launch(MainActivity.class);
        View slot = a.findViewById(R.id.home_head_big);
        waitFor(() -> shows(slot, "信用卡申请")); // the server's second menu
        slot.performClick();
        CreditCardHomeActivity cards = next(a, CreditCardHomeActivity.class);
        waitFor(() -> shows(cards.getWindow().getDecorView(), "金桥白金卡"));
    }

    @Test
    public void oneTapLoanTabShowsServerFiguresAndApplies() {
        login("13800138019");
        MainActivity a = launch(MainActivity.class);
        // the home gift dialog's close and 领取 read before the server's images arrive (none arrive here)
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftBagDialog);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(shows(gift.getWindow().getDecorView(), "关闭") && shows(gift.getWindow().getDecorView(), "领取"));
        assertNull(((ImageView) gift.findViewById(R.id.gift_image2)).getDrawable());
        a.findViewById(R.id.rb_bmoney).performClick();
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "12846"));
        assertTrue(shows(root, "300000") && shows(root, "尾号6621 刚刚借到5万元"));
        a.findViewById(R.id.btnRequest).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent jump = shadowOf(a).getNextStartedActivity();
        assertEquals(LittleLoanJumpActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("11", ((Product) jump.getParcelableExtra("product")).getId());
        assertTrue(ApiServer.user("13800138019").contains("\"productid\":\"11\",\"loanamount\":\"5\"")); // its default amount
    }

    @Test
    public void unreadMessagesRaiseTheMineBadge() {
        login("13800138047");
        MainActivity a = launch(MainActivity.class);
        // the system creates the service the screen binds
        Robolectric.buildService(MessageService.class).create();
        waitFor(() -> a.mine.getNeedUpdateCount() == 5);
    }
}
