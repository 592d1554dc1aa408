package com.allavel.glb.ui.loan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.widght.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A keyword search lists the matching products and opens one. */
public class SearchProductActivityTest extends AppTest {

    @Test
    public void keywordFindsProductAndOpensIt() {
        FakeConstant.serviceConfig = new ServiceConfig();
        SearchProductActivity a = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        FlowLayout hot = a.findViewById(R.id.hot_search);
        waitFor(() -> hot.getChildCount() == 4 && shows(hot, "信用速贷"));
        ListView list = a.findViewById(R.id.search_listview);
        EditText edit = a.findViewById(R.id.product_search_edit);
        edit.setText("速贷");
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getCount());
        assertEquals("信用速贷", ((Product) list.getItemAtPosition(0)).getName());
        edit.setText("信用");
        list.performItemClick(null, 0, 0); // before the new answer: the shown row opens nothing
        assertNull(shadowOf(a).peekNextStartedActivity());
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        LittleLoanDetailActivity d = next(a, LittleLoanDetailActivity.class);
        waitFor(() -> shows(d.getWindow().getDecorView(), "1000-8000元"));
    }
}
