package com.allavel.glb.ui.loan.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.ui.loan.suggest.LoanSearchResultActivity;
import com.allavel.glb.ui.loan.suggest.LoanSuggestNewActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Loan recommendation questionnaire. */
public class LoanHomeSuggestActivityTest extends AppTest {

    @Test
    public void answersFindFittingProducts() {
        LoanHomeSuggestActivity a = Robolectric.buildActivity(LoanHomeSuggestActivity.class).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.loan_suggest_grid)).getChildAt(0)).getChildAt(1);
        for (int p : new int[]{0, 5}) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        a.findViewById(R.id.loan_filter).performClick();

        LoanSearchResultActivity r = LoanSuggestNewActivityTest.results(a);
        assertEquals("1", r.getIntent().getStringExtra("fitpeople"));
        assertEquals("5", r.getIntent().getStringExtra("category"));
        View root = r.getWindow().getDecorView();
        assertTrue(shows(root, "工薪快贷") && shows(root, "大额信用贷"));
    }

    @Test
    public void nothingChosenIsRefused() {
        LoanHomeSuggestActivity a = Robolectric.buildActivity(LoanHomeSuggestActivity.class).setup().get();
        a.findViewById(R.id.loan_filter).performClick();
        assertEquals("请选择一个推荐选项", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
