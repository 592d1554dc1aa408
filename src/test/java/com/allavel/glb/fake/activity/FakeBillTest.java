package com.allavel.glb.fake.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.fake.model.Category;
import com.allavel.glb.fake.model.DayFakeBill;
import com.allavel.glb.fake.model.FakeBillModel;
import com.allavel.glb.net.SerCodeAndNo;
import com.allavel.glb.net.auto.CommParams;
import com.allavel.glb.net.auto.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** J45 record an expense, J46 a record's detail, edit and deletion (read back with QueryMonth as the overview asks). */
public class FakeBillTest extends AppTest {

    /** This month's days as the overview's QueryMonth returns them. */
    private static List<DayFakeBill> month() {
        final Object[] out = new Object[1];
        HttpHelper.requestList(CommParams.getInstance().putSerCode(SerCodeAndNo.QueryMonth.getNo())
                        .putDataMsg("exchargeTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).build(),
                Object.class, DayFakeBill.class, new HttpHelper.OnHttpRquestListListener<Object, DayFakeBill>() {
                    public void onSuccess(BaseResultListNoPage<Object, DayFakeBill> result) { out[0] = result.getResultList(); }
                    public void onError() { }
                });
        waitFor(() -> out[0] != null);
        return (List<DayFakeBill>) out[0];
    }

    private static FakeBillEditActivity expense() {
        Category c = new com.google.gson.Gson().fromJson("{\"tag\":\"cy\",\"productName\":\"餐饮\",\"productIcon\":\"\"}", Category.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FakeBillEditActivity.class)
                .putExtra("extra_edit_type", 2).putExtra("extra_category", c);
        FakeBillEditActivity a = Robolectric.buildActivity(FakeBillEditActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.etMoney)).setText("35.5");
        return a;
    }

    private static void pickToday(FakeBillEditActivity a) {
        TextView date = a.findViewById(R.id.tvSelectMonty);
        date.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> date.getText().length() > 0);
    }

    private static void save(FakeBillEditActivity a) {
        a.findViewById(R.id.tvSave).performClick();
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
    }

    @Test
    public void recordAnExpense() {
        login("13812345678");
        FakeBillEditActivity a = expense();
        pickToday(a);
        assertTrue(((TextView) a.findViewById(R.id.tvSelectMonty)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        ((EditText) a.findViewById(R.id.etRemarks)).setText("午饭");
        save(a);

        List<DayFakeBill> days = month();
        assertEquals(1, days.size());
        assertEquals(35.5f, days.get(0).getOutcome(), 0.001);
        FakeBillModel m = days.get(0).getItem_list().get(0);
        assertEquals("餐饮", m.getCategoryName());
        assertEquals("2", m.getType());
        assertEquals("午饭", m.getRemark());
    }

    @Test
    public void recordWithoutDateIsRefused() {
        login("13812345678");
        FakeBillEditActivity a = expense();
        a.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择日期", toast());
        assertFalse(a.isFinishing());
        assertTrue(month().isEmpty());
    }

    private static FakeDetailActivity detail(FakeBillModel m) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FakeDetailActivity.class).putExtra("extra_fakebillmodel", m);
        return Robolectric.buildActivity(FakeDetailActivity.class, i).setup().get();
    }

    @Test
    public void detailEditAndDelete() {
        login("13812345678");
        FakeBillEditActivity a = expense();
        pickToday(a);
        save(a);

        FakeDetailActivity d = detail(month().get(0).getItem_list().get(0));
        assertTrue(shows(d.findViewById(android.R.id.content), "支出"));
        assertTrue(shows(d.findViewById(android.R.id.content), "35.5"));
        assertTrue(shows(d.findViewById(android.R.id.content), "餐饮"));
        d.findViewById(R.id.tvEdit).performClick();
        FakeBillEditActivity e = next(d, FakeBillEditActivity.class);
        assertEquals("支出", ((TextView) e.findViewById(R.id.tvTitle)).getText().toString());
        EditText money = e.findViewById(R.id.etMoney);
        assertEquals("35.5", money.getText().toString());
        money.setText("42");
        save(e);
        assertTrue(d.isFinishing());
        List<DayFakeBill> days = month();
        assertEquals(1, days.get(0).getItem_list().size());
        assertEquals(42f, days.get(0).getOutcome(), 0.001);

        FakeDetailActivity d2 = detail(days.get(0).getItem_list().get(0));
        d2.findViewById(R.id.tvDelete).performClick();
        waitFor(d2::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(month().isEmpty());
    }
}
