package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.pref.UserInfoPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Logged out, the detail page's 申请 opens the identity form, which logs a new user in and applies. */
public class RealProductActivityTest extends AppTest {

    private static final String PHONE = "13900139000";
    static final String ID = "110105199003071239";

    @Before
    public void realMode() {
        FakeConstant.serviceConfig = new ServiceConfig();
    }

    private RealProductActivity form(String id) {
        LittleLoanDetailActivity d = LittleLoanDetailActivityTest.detail("2", "星月贷");
        d.findViewById(R.id.product_detail_daikuan_month).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 1, 1); // 14天 (the default 30天 comes first)
        d.findViewById(R.id.product_detail_shenqing).performClick();
        RealProductActivity a = next(d, RealProductActivity.class);
        ((EditText) a.findViewById(R.id.loan_phone)).setText(PHONE);
        a.findViewById(R.id.loan_getMessage).performClick();
        waitFor(() -> ApiServer.lastCode(PHONE) != null);
        ((EditText) a.findViewById(R.id.loan_code)).setText(ApiServer.lastCode(PHONE));
        ((EditText) a.findViewById(R.id.loan_name)).setText("张三");
        ((EditText) a.findViewById(R.id.loan_id)).setText(id);
        a.findViewById(R.id.loan_next).performClick();
        return a;
    }

    @Test
    public void logsInAppliesAndOpensLender() {
        RealProductActivity a = form(ID);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "星月贷"));
        assertEquals(PHONE, UserInfoPref.getInstance().getMobile());
        String stored = ApiServer.user(PHONE);
        assertTrue(stored, stored.contains("\"productid\":\"2\",\"loanamount\":\"3000\",\"loanlong\":\"14\"") && stored.contains("\"idcard\":\"" + ID));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(LittleLoanDetailActivityTest.HOST + "/h5/p2.html", LittleLoanDetailActivityTest.url(next(a, LittleLoanJumpActivity.class)));
    }

    @Test
    public void badIdCardIsRefused() {
        form("110105199003071230");
        assertEquals("身份证无效,不是合法的身份证号码", toast());
        assertEquals("null", ApiServer.user(PHONE));
    }
}
