package com.allavel.glb.ui.loan.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Big-loan products by amount and term, then one product's details. */
public class CompanyLoanActivityTest extends AppTest {

    static ProductDetailActivity detail(Intent i) {
        ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        waitFor(() -> ((TextView) d.findViewById(R.id.product_detail_name)).length() > 0);
        return d;
    }

    @Test
    public void defaultAmountAndTermListProductsAndOpenDetail() {
        CompanyLoanActivity a = Robolectric.buildActivity(CompanyLoanActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "大额信用贷"));
        assertTrue(shows(root, "20万") && shows(root, "12个月") && shows(root, "精英贷"));
        // 200000元 x 0.6% x 12 = 14400 interest, (200000 + 14400) / 12 a month
        assertTrue(shows(root, "14400.00元") && shows(root, "17866.67元"));

        ((ListView) a.findViewById(R.id.company_loan_listView)).performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20", i.getStringExtra("loan_money"));
        assertEquals("12", i.getStringExtra("loan_limit"));
        ProductDetailActivity d = detail(i);
        assertEquals("大额信用贷", ((TextView) d.findViewById(R.id.product_detail_name)).getText().toString());
        assertEquals("1.4", ((TextView) d.findViewById(R.id.product_detail_lixi)).getText().toString());
        assertEquals("17866.7", ((TextView) d.findViewById(R.id.product_detail_monthMoney)).getText().toString());
        assertEquals("12", ((TextView) d.findViewById(R.id.product_detail_day)).getText().toString());
        ((EditText) d.findViewById(R.id.product_detail_money)).setText("."); // not yet a number: nothing is recomputed
        ((EditText) d.findViewById(R.id.product_detail_money)).setText("");
        d.findViewById(R.id.product_detail_shenqing).performClick();
        assertEquals("金额不能为空", toast());
    }

    @Test
    public void scrollingAgainWhileAPageLoadsAsksForItOnce() {
        ActivityController<CompanyLoanActivity> c = Robolectric.buildActivity(CompanyLoanActivity.class);
        ReflectionHelpers.setField(c.get(), "pageSize", 1);
        CompanyLoanActivity a = c.setup().get();
        View root = a.getWindow().getDecorView();
        ListView list = a.findViewById(R.id.company_loan_listView);
        waitFor(() -> shows(root, "大额信用贷"));
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> shows(root, "精英贷") && OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getCount()); // the header and the two products: the last page took the footer
    }

    @Test
    public void otherGuaranteeAndTermReloadTheList() {
        CompanyLoanActivity a = Robolectric.buildActivity(CompanyLoanActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "大额信用贷"));
        a.findViewById(R.id.company_chuangye).performClick();
        waitFor(() -> shows(root, "企业经营贷"));
        assertFalse(shows(root, "大额信用贷"));
        a.findViewById(R.id.company_month).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 2, 2);
        waitFor(() -> shows(root, "50400.00元")); // 36个月: 200000元 x 0.7% x 36
        ((ListView) a.findViewById(R.id.company_loan_listView)).performItemClick(null, 1, 1);
        ProductDetailActivity d = detail(shadowOf(a).getNextStartedActivity());
        assertEquals("5.0", ((TextView) d.findViewById(R.id.product_detail_lixi)).getText().toString()); // 20万 x 0.7% x 36 = 5.04万
        assertEquals("36个月", ((TextView) d.findViewById(R.id.product_detail_daikuan_month)).getText().toString());
    }
}
