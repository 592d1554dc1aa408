package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.ui.loan.big.LoanStep4Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** A template "5" product's detail page opens the template 5 form, which logs in and applies. */
public class TemplateFiveActivityTest extends AppTest {

    private static final String PHONE = "13700137000";

    @Test
    public void appliesFromSpeedDetail() {
        Intent i = new Intent().putExtra("product", LittleLoanDetailActivityTest.product("11", "大额信用贷"))
                .putExtra("loan_money", "").putExtra("loan_limit", "12").putExtra("product_id", "0");
        SpeedLoanDetailActivity s = Robolectric.buildActivity(SpeedLoanDetailActivity.class, i).setup().get();
        waitFor(() -> ((TextView) s.findViewById(R.id.product_detail_fanwei)).length() > 0);
        s.findViewById(R.id.product_detail_shenqing).performClick();
        TemplateFiveActivity t = next(s, TemplateFiveActivity.class);
        ((EditText) t.findViewById(R.id.loan_phone)).setText(PHONE);
        t.findViewById(R.id.loan_getMessage).performClick();
        waitFor(() -> ApiServer.lastCode(PHONE) != null);
        ((EditText) t.findViewById(R.id.loan_code)).setText(ApiServer.lastCode(PHONE));
        ((EditText) t.findViewById(R.id.loan_name)).setText("李四");
        ((EditText) t.findViewById(R.id.loan_id)).setText(RealProductActivityTest.ID);
        t.findViewById(R.id.loan_userType).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 1, 1);
        t.findViewById(R.id.loan_next).performClick();
        waitFor(() -> "申请成功".equals(toast()));
        assertEquals(LoanStep4Activity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        String stored = ApiServer.user(PHONE);
        // 5万 over 12 months at 0.6% a month: 5 x 0.6% x 12 = 0.36万 interest, (50000 + 3600) / 12 = 4466.7 a month
        assertTrue(stored, stored.contains("\"productid\":\"11\",\"loanamount\":\"5\",\"loanlong\":\"12\",\"repaymentmonth\":\"4466.7\""));
    }

    @Test
    public void emptyPhoneIsRefused() {
        TemplateFiveActivity t = Robolectric.buildActivity(TemplateFiveActivity.class).setup().get();
        t.findViewById(R.id.loan_next).performClick();
        assertEquals("电话不能为空", toast());
    }
}
