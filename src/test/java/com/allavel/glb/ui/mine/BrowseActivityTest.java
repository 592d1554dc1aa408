package com.allavel.glb.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My browsing history: the products the user opened; a row applies for its product and opens the lender. */
public class BrowseActivityTest extends MineAppTest {

    @Test
    public void listsTheProductsTheUserOpened() {
        for (String product : new String[]{"2", "8", "2"})
            request(h -> HttpRequestUtils.loadJumpJigou("0", "1", product, "", "", "home", app(), h, "test", 0));
        BrowseActivity b = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        ListView list = b.findViewById(R.id.my_news_listView);
        waitFor(() -> shows(list, "星月贷"));
        assertTrue(shows(list.getChildAt(0), "星月贷"));
        assertTrue(shows(list.getChildAt(1), "保单贷"));
        assertEquals("30", text(list.getChildAt(0), R.id.item_credit_time));
        assertEquals("12", text(list.getChildAt(1), R.id.item_credit_time));
        TextView rateType = list.getChildAt(0).findViewById(R.id.compay_item_rateType);
        assertEquals("日利率", rateType.getText().toString());
        assertEquals(rateType.getParent(), list.getChildAt(0).findViewById(R.id.compay_item_lilv).getParent());
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals(LittleLoanJumpActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("星月贷", ((Product) i.getParcelableExtra("product")).getName());
        assertTrue(apiserver.ApiServer.user(PHONE).contains("\"productid\":\"2\""));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
