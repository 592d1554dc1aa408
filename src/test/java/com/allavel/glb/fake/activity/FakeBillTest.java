package com.allavel.glb.fake.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.fake.model.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Record an expense, a record's detail, edit and deletion, each seen in the month overview. */
public class FakeBillTest extends AppTest {

    @Before
    public void fakeMode() {
        System.setProperty("glb.mode", "fake");
    }

    @After
    public void realMode() {
        System.clearProperty("glb.mode");
    }

    private static String text(FakeMainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root holding exactly text, or null. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** From the overview: "开始记账", the expense tab, the category, then the amount. */
    private static FakeBillEditActivity startExpense(FakeMainActivity m, String category, String amount) {
        m.findViewById(R.id.tvStartBookKeeping).performClick();
        m.findViewById(R.id.rb_creditcard).performClick();
        GridView grid = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (f.getView() != null && find(f.getView(), "花了记一笔") != null) grid = f.getView().findViewById(R.id.gridview);
        GridView g = grid;
        waitFor(() -> g.getCount() > 0);
        for (int i = 0; i < g.getCount(); i++)
            if (category.equals(((Category) g.getItemAtPosition(i)).getProductName())) g.performItemClick(null, i, i);
        FakeBillEditActivity e = next(m, FakeBillEditActivity.class);
        ((EditText) e.findViewById(R.id.etMoney)).setText(amount);
        return e;
    }

    private static void pickToday(FakeBillEditActivity e) {
        TextView date = e.findViewById(R.id.tvSelectMonty);
        date.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> date.getText().length() > 0);
    }

    private static void save(FakeBillEditActivity e) {
        e.findViewById(R.id.tvSave).performClick();
        waitFor(e::isFinishing);
        assertEquals("添加成功", toast());
    }

    private static FakeMainActivity expenseRecorded() {
        login("13812345678");
        FakeMainActivity m = launch(FakeMainActivity.class);
        FakeBillEditActivity e = startExpense(m, "餐饮", "35.5");
        pickToday(e);
        save(e);
        // the overview stays a page of the pager while 支出 shows: its new day row is laid out
        waitFor(() -> find(m.findViewById(R.id.listView), "-35.5") != null);
        m.findViewById(R.id.rb_home).performClick();
        waitFor(() -> text(m, R.id.tvOutCome).equals("35.5"));
        return m;
    }

    @Test
    public void recordAnExpense() {
        FakeMainActivity m = expenseRecorded();
        assertEquals("-35.5", text(m, R.id.tvBalance));
        assertTrue(find(m.findViewById(R.id.listView), "-35.5").getHeight() > 0);
    }

    @Test
    public void recordWithoutDateIsRefused() {
        login("13812345678");
        FakeBillEditActivity e = startExpense(launch(FakeMainActivity.class), "餐饮", "35.5");
        e.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择日期", toast());
        assertFalse(e.isFinishing());
    }

    private static FakeDetailActivity open(FakeMainActivity m, String amount) {
        ((View) find(m.findViewById(R.id.listView), amount).getParent()).performClick();
        return next(m, FakeDetailActivity.class);
    }

    @Test
    public void detailEditAndDelete() {
        FakeMainActivity m = expenseRecorded();
        FakeDetailActivity d = open(m, "-35.5");
        View shown = d.findViewById(android.R.id.content);
        assertTrue(shows(shown, "支出") && shows(shown, "35.5") && shows(shown, "餐饮"));

        d.findViewById(R.id.tvEdit).performClick();
        FakeBillEditActivity e = next(d, FakeBillEditActivity.class);
        EditText money = e.findViewById(R.id.etMoney);
        assertEquals("35.5", money.getText().toString());
        money.setText("42");
        save(e);
        assertTrue(d.isFinishing());
        waitFor(() -> text(m, R.id.tvOutCome).equals("42.0"));

        FakeDetailActivity d2 = open(m, "-42");
        d2.findViewById(R.id.tvDelete).performClick();
        waitFor(d2::isFinishing);
        assertEquals("删除成功", toast());
        waitFor(() -> text(m, R.id.tvOutCome).equals("0.0"));
        assertFalse(shows(m.findViewById(R.id.listView), "-42"));
    }
}
