package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The loan list, filtered by an amount label, opens a product. */
public class LittleLoanActivityTest extends AppTest {

    static List<String> names(ListView list) {
        List<String> n = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            n.add(((Product) list.getItemAtPosition(i)).getName());
        return n;
    }

    @Test
    public void amountLabelFiltersListAndOpensProduct() {
        FakeConstant.serviceConfig = new ServiceConfig();
        LittleLoanActivity a = Robolectric.buildActivity(LittleLoanActivity.class).setup().get();
        ListView list = a.findViewById(R.id.company_loan_listView);
        waitFor(() -> names(list).size() == 10);
        waitFor(() -> {
            a.findViewById(R.id.company_money).performClick();
            return shadowOf(a.getApplication()).getLatestPopupWindow() != null;
        });
        GridView grid = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_grid);
        grid.performItemClick(null, 1, 1);
        waitFor(() -> names(list).size() == 5);
        assertEquals("2000-1万元", ((TextView) a.findViewById(R.id.company_money)).getText().toString());
        assertEquals(List.of("闪电借", "星月贷", "速易花", "工薪快贷", "信用速贷"), names(list));

        list.performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        LittleLoanDetailActivity d = next(a, LittleLoanDetailActivity.class);
        waitFor(() -> shows(d.getWindow().getDecorView(), "星月贷"));
    }

    @Test
    public void withASortTagThereIsNoHeaderAndTheFooterOpensNothing() {
        FakeConstant.serviceConfig = new ServiceConfig();
        LittleLoanActivity a = Robolectric.buildActivity(LittleLoanActivity.class, new Intent().putExtra("tag_sort", "cglg")).setup().get();
        ListView list = a.findViewById(R.id.company_loan_listView);
        waitFor(() -> names(list).size() == 10);
        list.performItemClick(null, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
