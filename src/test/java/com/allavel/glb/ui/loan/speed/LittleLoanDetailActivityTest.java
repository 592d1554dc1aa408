package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Interest by term, logged-in apply (and the 0004 / 0005 answers) on the product detail page. */
public class LittleLoanDetailActivityTest extends AppTest {

    static final String HOST = System.getProperty("glb.api", "http://localhost:8089");
    private static final String PHONE = "13800138000";

    /** The product as a list row carries it. */
    static Product product(String id, String name) {
        return GsonUtils.getInstance().getGson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name
                + "\",\"company\":\"" + HOST + "/h5/p" + id + ".html\"}", Product.class);
    }

    /** The detail page as the list opens it, once the product has loaded. */
    static LittleLoanDetailActivity detail(String id, String name) {
        Intent i = new Intent().putExtra("product", product(id, name)).putExtra("loan_money", "")
                .putExtra("loan_limit", "").putExtra("product_id", "0").putExtra("position", "0");
        LittleLoanDetailActivity d = Robolectric.buildActivity(LittleLoanDetailActivity.class, i).setup().get();
        waitFor(() -> ((TextView) d.findViewById(R.id.product_detail_fanwei)).length() > 0);
        return d;
    }

    @Before
    public void realMode() {
        FakeConstant.serviceConfig = new ServiceConfig();
    }

    @Test
    public void termChangeRecomputesInterest() {
        LittleLoanDetailActivity d = detail("1", "闪电借");
        assertEquals("半小时就到账了", ((Pinglun) ((ListView) d.findViewById(R.id.product_listview)).getItemAtPosition(1)).getContent());
        TextView lixi = d.findViewById(R.id.product_detail_lixi), term = d.findViewById(R.id.product_detail_daikuan_month);
        // default 2000元 over 14 days at r = 0.05%, equal instalments: 2000 x r x 1.0005^14 / (1.0005^14 - 1) x 14 - 2000 = 7.51
        assertEquals("14天", term.getText().toString());
        assertEquals("7.5元", lixi.getText().toString());
        term.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 2, 2);
        assertEquals("30天", term.getText().toString());
        // 30 days at r = 0.04%: 2000 x r x 1.0004^30 / (1.0004^30 - 1) x 30 - 2000 = 12.42
        assertEquals("12.4元", lixi.getText().toString());
    }

    private LittleLoanJumpActivity apply(LittleLoanDetailActivity d) {
        d.findViewById(R.id.product_detail_shenqing).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        return next(d, LittleLoanJumpActivity.class);
    }

    static String url(LittleLoanJumpActivity j) {
        return shadowOf((WebView) j.findViewById(R.id.little_loan_jump)).getLastLoadedUrl();
    }

    @Test
    public void loggedInApplyOpensLenderPage() {
        login(PHONE);
        LittleLoanJumpActivity j = apply(detail("1", "闪电借"));
        assertEquals(HOST + "/h5/p1.html", url(j));
        String stored = ApiServer.user(PHONE);
        assertTrue(stored, stored.contains("\"id\":\"" + j.getIntent().getStringExtra("id") + "\",\"productid\":\"1\",\"loanamount\":\"2000\""));
    }

    @Test
    public void redirectAnswerOpensItsUrl() {
        login(PHONE);
        assertEquals(HOST + "/h5/p6-apply.html", url(apply(detail("6", "信用速贷"))));
    }

    @Test
    public void refusalOffersAlternatives() {
        login(PHONE);
        LittleLoanDetailActivity d = detail("12", "精英贷");
        d.findViewById(R.id.product_detail_shenqing).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "车主贷"));
        // no monthly income known, 精英贷 asks for 8000: the products lending its 10万 instead, by pass rate (大额信用贷, 车主贷, ...)
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.product_gridview)).performItemClick(null, 1, 1);
        assertEquals(HOST + "/h5/p10.html", url(next(d, LittleLoanJumpActivity.class)));
        assertFalse(ApiServer.user(PHONE).contains("\"productid\":\"12\""));
    }
}
