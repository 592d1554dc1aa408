package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.ui.loan.big.LoanStep2Activity;
import com.allavel.glb.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Re-applying for a big loan through template 6, up to the start of step 2. */
public class TemplateSixActivityTest extends AppTest {

    private TemplateSixActivity form(boolean purpose) {
        login("13600136000");
        LoanDetail detail = GsonUtils.getInstance().getGson().fromJson("{\"refproductid\":\"11\",\"largeloan\":\"1\"}", LoanDetail.class);
        TemplateSixActivity t = Robolectric.buildActivity(TemplateSixActivity.class, new Intent().putExtra("detail", detail)).setup().get();
        waitFor(() -> ((TextView) t.findViewById(R.id.loan_money)).length() > 0);
        ((EditText) t.findViewById(R.id.loan_name)).setText("王五");
        ((EditText) t.findViewById(R.id.loan_id)).setText(RealProductActivityTest.ID);
        t.findViewById(R.id.loan_zhiye).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 2, 2);
        if (purpose) {
            t.findViewById(R.id.loan_userType).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 5, 5);
        }
        t.findViewById(R.id.loan_next).performClick();
        return t;
    }

    @Test
    public void nextStartsStepTwoWithTheForm() {
        Intent i = shadowOf(form(true)).getNextStartedActivity();
        assertEquals(LoanStep2Activity.class.getName(), i.getComponent().getClassName());
        Apply apply = (Apply) i.getSerializableExtra("apply");
        assertEquals("{\"loanForm\":{\"loanamount\":\"1\",\"loanlong\":\"3\",\"loanpurpose\":\"5\",\"productId\":\"11\"},"
                + "\"userBorrower\":{\"name\":\"王五\",\"mobile\":\"13600136000\",\"idcard\":\"" + RealProductActivityTest.ID
                + "\",\"usertype\":\"2\",\"zhiyePosition\":\"2\",\"signtime\":0}}", GsonUtils.getInstance().getGson().toJson(apply));
    }

    @Test
    public void missingPurposeIsRefused() {
        TemplateSixActivity t = form(false);
        assertEquals("贷款用途不能为空", toast());
        assertEquals(null, shadowOf(t).getNextStartedActivity());
    }
}
