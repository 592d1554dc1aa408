package com.allavel.glb.ui.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The credit-card zone, one category of it. */
public class CreditCardHomeActivityTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void zoneShowsBanksCardsAndTiles() {
        CreditCardHomeActivity a = Robolectric.buildActivity(CreditCardHomeActivity.class).setup().get();
        View root = a.findViewById(R.id.home_creditcrard);
        waitFor(() -> shows(root, "金桥银行") && shows(root, "瑞丰青春卡") && "高额取现".equals(text(root, R.id.credit_item_name4)));
        assertTrue(shows(root, "远航银行"));
        assertTrue(shows(root, "32万人已申请"));
        assertEquals("网购剁手党", text(root, R.id.credit_item_name)); // the tile of the category it opens
        assertEquals("2款精选卡片", text(root, R.id.credit_item_detail4));
    }

    @Test
    public void categoryListsItsCards() {
        CreditCardHomeActivity home = Robolectric.buildActivity(CreditCardHomeActivity.class).setup().get();
        home.findViewById(R.id.creditcard_online).performClick();
        CreditCardListActivity a = next(home, CreditCardListActivity.class);
        View root = a.findViewById(R.id.home_creditcrard);
        waitFor(() -> shows(root, "金桥购物卡") && shows(root, "瑞丰女神卡"));
        assertEquals("网购剁手党", text(a.getWindow().getDecorView(), R.id.title_text));
        assertFalse(shows(root, "金桥白金卡"));
    }
}
