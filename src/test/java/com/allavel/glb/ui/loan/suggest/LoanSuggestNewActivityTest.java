package com.allavel.glb.ui.loan.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.Product;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Speed-loan categories -> result list -> product. */
public class LoanSuggestNewActivityTest extends AppTest {

    public static LoanSearchResultActivity results(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, LoanSearchResultActivity.class);
    }

    @Test
    public void categoryListsItsProductsAndOpensOne() {
        LoanSuggestNewActivity a = Robolectric.buildActivity(LoanSuggestNewActivity.class).setup().get();
        a.findViewById(R.id.suggest_image1).performClick();
        LoanSearchResultActivity r = results(a);
        View root = r.getWindow().getDecorView();
        assertTrue(shows(root, "快速微额贷"));
        assertTrue(shows(root, "闪电借") && shows(root, "星月贷") && shows(root, "信用速贷"));

        ((ListView) r.findViewById(R.id.my_base_listview)).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals(LittleLoanDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", ((Product) i.getParcelableExtra("product")).getId());
    }

    @Test
    public void hotListHidesEntriesAndAddsBanners() {
        CreditApplication.putValue("dynamic", GsonUtils.getInstance().getGson().fromJson(
                "{\"hots\":[{\"name\":\"快速微额贷\",\"tag\":\"kswed\"},{\"name\":\"月末特惠\",\"tag\":\"ymth\"}]}", Dynamic.class));
        LoanSuggestNewActivity a = Robolectric.buildActivity(LoanSuggestNewActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.suggest_image1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.suggest_image2).getVisibility());
        LinearLayout added = a.findViewById(R.id.add_linear);
        assertEquals(1, added.getChildCount());

        added.getChildAt(0).performClick();
        View root = results(a).getWindow().getDecorView();
        assertTrue(shows(root, "月末特惠") && shows(root, "精英贷"));
    }

    @Test
    public void smallLoanEntriesFollowTheSmallList() {
        CreditApplication.putValue("dynamic", GsonUtils.getInstance().getGson().fromJson(
                "{\"smalls\":[{\"name\":\"大学生贷\",\"tag\":\"dxsdk\"}]}", Dynamic.class));
        LoanSuggestXJActivity a = Robolectric.buildActivity(LoanSuggestXJActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.linear1).getVisibility());
        a.findViewById(R.id.linear3).performClick();
        View root = results(a).getWindow().getDecorView();
        assertTrue(shows(root, "大学生贷款") && shows(root, "学生分期"));
    }
}
