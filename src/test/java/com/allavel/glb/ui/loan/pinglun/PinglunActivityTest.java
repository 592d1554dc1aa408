package com.allavel.glb.ui.loan.pinglun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Read a product's comments, publish one. */
public class PinglunActivityTest extends AppTest {

    /** The intent the detail page builds: a Parcelable "product". */
    static Intent intent(Class<?> cls, String id) {
        Product p = new Product();
        p.setId(id);
        p.setName("闪电借");
        return new Intent().setClassName("com.allavel.glb", cls.getName()).putExtra("product", p);
    }

    private static PinglunActivity open(String id) {
        PinglunActivity a = Robolectric.buildActivity(PinglunActivity.class, intent(PinglunActivity.class, id)).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.pinglun_all)).getText().toString().contains("\n"));
        return a;
    }

    private static String tab(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        ListView l = a.findViewById(R.id.pinglun_list);
        return l.getCount() - l.getFooterViewsCount();
    }

    @Test
    public void countsAndListByLevel() {
        PinglunActivity a = open("1");
        assertEquals("全部\n4", tab(a, R.id.pinglun_all));
        assertEquals("好评\n2", tab(a, R.id.pinglun_good));
        assertEquals("中评\n1", tab(a, R.id.pinglun_middle));
        assertEquals("差评\n1", tab(a, R.id.pinglun_low));
        assertEquals(4, rows(a));
        assertTrue(shows(a.findViewById(R.id.pinglun_list), "139****1111"));

        a.findViewById(R.id.pinglun_low).performClick();
        waitFor(() -> rows(a) == 1);
        assertTrue(shows(a.findViewById(R.id.pinglun_list), "等了三天没消息"));
        assertFalse(shows(a.findViewById(R.id.pinglun_list), "半小时就到账了"));
    }

    private PublishPinglunActivity publishFrom(PinglunActivity a) {
        a.findViewById(R.id.product_pingjia).performClick();
        return next(a, PublishPinglunActivity.class);
    }

    @Test
    public void loggedInUserPublishesAndListShowsIt() {
        login("13812345678");
        PinglunActivity a = open("2");
        PublishPinglunActivity p = publishFrom(a);
        ((ViewGroup) p.findViewById(R.id.start_view)).getChildAt(2).performClick();
        p.findViewById(R.id.suggest_tv3).performClick();
        ((EditText) p.findViewById(R.id.suggestion)).setText("到账快，客服好");
        p.findViewById(R.id.send).performClick();
        waitFor(p::isFinishing);
        assertEquals("评论成功", toast());

        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> tab(a, R.id.pinglun_all).equals("全部\n2"));
        assertEquals("中评\n1", tab(a, R.id.pinglun_middle));
        assertTrue(shows(a.findViewById(R.id.pinglun_list), "到账快，客服好"));
        assertTrue(shows(a.findViewById(R.id.pinglun_list), "138****5678"));
    }

    @Test
    public void commentWithoutTagIsRefused() {
        login("13812345678");
        PublishPinglunActivity p = publishFrom(open("2"));
        ((EditText) p.findViewById(R.id.suggestion)).setText("没选标签");
        p.findViewById(R.id.send).performClick();
        assertEquals("请选择一个标签", toast());
        assertFalse(p.isFinishing());
    }
}
