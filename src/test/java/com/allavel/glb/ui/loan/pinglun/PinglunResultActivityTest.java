package com.allavel.glb.ui.loan.pinglun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Pinglun;
import com.allavel.glb.bean.Product;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The result screen shows the comment it is given. */
public class PinglunResultActivityTest extends AppTest {

    @Test
    public void resultShowsGivenComment() {
        Pinglun g = new Pinglun();
        g.setScore(2);
        g.setTag("利息高,审核慢,");
        Intent i = PinglunActivityTest.intent(PinglunResultActivity.class, "1").putExtra("pinglun", g);
        PinglunResultActivity r = Robolectric.buildActivity(PinglunResultActivity.class, i).setup().get();
        ViewGroup root = r.findViewById(android.R.id.content);
        assertTrue(shows(root, "您选择的评价:中评"));
        assertTrue(shows(root, "利息高") && shows(root, "审核慢"));
        ViewGroup stars = r.findViewById(R.id.start_view);
        assertEquals(5, stars.getChildCount());
        assertTrue(stars.getChildAt(1).isSelected() && !stars.getChildAt(2).isSelected());

        r.findViewById(R.id.product_pingjia).performClick();
        Intent all = shadowOf(r).getNextStartedActivity();
        assertEquals(PinglunActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.<Product>getParcelableExtra("product").getId());
    }
}
