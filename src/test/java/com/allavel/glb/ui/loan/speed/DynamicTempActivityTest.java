package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Product;
import com.allavel.glb.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** A form drawn from the stand-in's template "12" applies. */
public class DynamicTempActivityTest extends AppTest {

    private static final String PHONE = "13500135000";

    private DynamicTempActivity form() {
        login(PHONE);
        CreditApplication.putValue("product", GsonUtils.getInstance().getGson().fromJson(
                "{\"id\":\"4\",\"name\":\"工薪快贷\",\"templetid\":\"12\"}", Product.class));
        CreditApplication.putValue("loan_money", "5000");
        CreditApplication.putValue("loan_limit", "30");
        DynamicTempActivity a = Robolectric.buildActivity(DynamicTempActivity.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.loan_linear);
        waitFor(() -> rows.getChildCount() == 3);
        return a;
    }

    private static void input(LinearLayout rows, int i, String text) {
        ((EditText) rows.getChildAt(i).findViewById(R.id.loan_input)).setText(text);
    }

    @Test
    public void templateFormApplies() {
        DynamicTempActivity a = form();
        LinearLayout rows = a.findViewById(R.id.loan_linear);
        input(rows, 0, PHONE);
        input(rows, 1, RealProductActivityTest.ID);
        rows.getChildAt(2).findViewById(R.id.loan_select).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 1, 1);
        a.findViewById(R.id.loan_next).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String stored = ApiServer.user(PHONE);
        assertTrue(stored, stored.contains("\"productid\":\"4\",\"loanamount\":\"5000\",\"loanlong\":\"30\"") && stored.contains("\"occupation\":\"1\""));
        LittleLoanJumpActivity j = next(a, LittleLoanJumpActivity.class);
        assertEquals("工薪快贷", ((TextView) j.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        form().findViewById(R.id.loan_next).performClick();
        assertEquals("手机号不能为空", toast());
    }
}
