package com.allavel.glb.ui.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.BillDetail;
import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.bean.HandBill;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.widght.SwitchButton;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Bill overview, authorising an institution, a hand-entered bill, one bill's detail, edit and repayment records. */
public class BillTest extends AppTest {

    @Before
    public void logIn() {
        login("13900139000");
    }

    /** Sends a request as a screen does and waits for its reply. */
    private static void send(Consumer<Handler> request) {
        AtomicBoolean done = new AtomicBoolean();
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    /** Authorises an institution (its account and password on the stand-in) as BillAuthorizationActivity sends it. */
    private static void authorise(String orgid, String account, String password) {
        send(h -> HttpRequestUtils.loadBillLoginData(orgid, account, password, RuntimeEnvironment.getApplication(), h, "test", 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static BillManageActivity overview() {
        return Robolectric.buildActivity(BillManageActivity.class).setup().get();
    }

    /** Opens the institution list from the overview's "+" and taps the institution orgid. */
    private static Activity pick(BillManageActivity home, String orgid, Class<? extends Activity> next) {
        home.findViewById(R.id.iv_add).performClick();
        BillProductListActivity list = next(home, BillProductListActivity.class);
        ListView lv = list.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter() != null);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof BillProduct && orgid.equals(((BillProduct) o).getOrgid())) lv.performItemClick(null, i, 0);
        }
        return next(list, next);
    }

    @Test
    public void overviewTotalsBillsReloadsOnLoginAndSwipeDeletes() {
        BillManageActivity a = overview();
        SwipeMenuListView lv = a.findViewById(R.id.lv_bill);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertTrue(shows(lv, "示例银行信用卡"));

        authorise("o1", "6222001", "jq2024");
        authorise("o2", "6222002", "rf2024");
        EventBus.getDefault().post("user_login");
        waitFor(() -> text(a, R.id.tv_product_count).equals("2"));
        assertEquals("9300.00", text(a, R.id.tv_pay_money));
        assertEquals("1300.00", text(a, R.id.tv_month_money));
        assertEquals("12000.00", text(a, R.id.tv_all_count));

        ViewGroup row = (ViewGroup) lv.getAdapter().getView(1, null, lv);
        lv.smoothOpenMenu(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> text(a, R.id.tv_product_count).equals("1"));
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void authorisingAnInstitutionAddsItsBill() {
        BillManageActivity home = overview();
        BillAuthorizationActivity auth = (BillAuthorizationActivity) pick(home, "o1", BillAuthorizationActivity.class);
        assertEquals("金桥银行信用卡授权", text(auth, R.id.title_text));
        ((EditText) auth.findViewById(R.id.login_name)).setText("6222001");
        ((EditText) auth.findViewById(R.id.login_pass)).setText("secret");
        auth.findViewById(R.id.login).performClick();
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(auth.isFinishing());
        ((EditText) auth.findViewById(R.id.login_pass)).setText("jq2024");
        auth.findViewById(R.id.login).performClick();
        waitFor(auth::isFinishing);
        assertEquals("授权成功", toast());
        waitFor(() -> shows(home.findViewById(R.id.lv_bill), "6222001"));
        assertTrue(shows(home.findViewById(R.id.lv_bill), "金桥银行信用卡"));
    }

    @Test
    public void handEnteredBillNeedsAmountAndAppearsInOverview() {
        BillManageActivity home = overview();
        BillHandAccountActivity hand = (BillHandAccountActivity) pick(home, "o4", BillHandAccountActivity.class);
        ((EditText) hand.findViewById(R.id.loan_name)).setText("张三");
        ((EditText) hand.findViewById(R.id.bill_name)).setText("装修");
        ((TextView) hand.findViewById(R.id.loan_applytime)).setText("2024-05-01");
        hand.findViewById(R.id.loan_repayType).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, 0, 0);
        hand.findViewById(R.id.loan_repayDay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        ((EditText) hand.findViewById(R.id.loan_companyName)).setText("500");
        ((EditText) hand.findViewById(R.id.loan_totalIssue)).setText("10");

        hand.findViewById(R.id.search).performClick();
        assertEquals("申请金额不能为空", toast());
        assertFalse(hand.isFinishing());

        ((EditText) hand.findViewById(R.id.loan_money)).setText("5000");
        hand.findViewById(R.id.search).performClick();
        waitFor(hand::isFinishing);
        assertEquals("手动记账成功", toast());
        waitFor(() -> text(home, R.id.tv_pay_money).equals("5000.00"));
        assertTrue(shows(home.findViewById(R.id.lv_bill), "闪电借"));
    }

    @Test
    public void billDetailHistoryAndReminder() {
        authorise("o1", "6222001", "jq2024");
        BillManageActivity home = overview();
        ListView lv = home.findViewById(R.id.lv_bill);
        waitFor(() -> text(home, R.id.tv_product_count).equals("1"));
        lv.performItemClick(null, 1, 0);
        BillDetailActivity detail = next(home, BillDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_current_amount).equals("700.00"));
        assertEquals("6300.00", text(detail, R.id.tv_unpay_amount));
        assertEquals("2100.00", text(detail, R.id.tv_payed_amount));
        assertEquals("8400.00", text(detail, R.id.tv_bill_amount));
        assertEquals(12, ((ListView) detail.findViewById(R.id.lv_history)).getAdapter().getCount());

        detail.findViewById(R.id.ll_history).performClick();
        HistoryBillActivity history = next(detail, HistoryBillActivity.class);
        waitFor(() -> text(history, R.id.tv_total_count).equals("1"));
        assertEquals("6222001", text(history, R.id.tv_account));

        detail.findViewById(R.id.ll_bill_remind).performClick();
        BillRemindActivity remind = next(detail, BillRemindActivity.class);
        SwitchButton sw = remind.findViewById(R.id.switch_button);
        waitFor(() -> !sw.isChecked());
        sw.performClick();
        waitFor(() -> "已开启提醒".equals(toast()));
        assertTrue(UserInfoPref.getInstance().getBillRemind());

        UserInfoPref.getInstance().putBillRemind(false);
        detail.findViewById(R.id.ll_bill_remind).performClick();
        SwitchButton again = next(detail, BillRemindActivity.class).findViewById(R.id.switch_button);
        waitFor(again::isChecked);
    }

    /** The first bill's edit screen, from the overview through its detail. */
    private static BillChangeActivity edit() {
        BillManageActivity home = overview();
        waitFor(() -> text(home, R.id.tv_product_count).equals("1"));
        ((ListView) home.findViewById(R.id.lv_bill)).performItemClick(null, 1, 0);
        BillDetailActivity detail = next(home, BillDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_current_amount).equals("500.00"));
        detail.findViewById(R.id.rl_right).performClick();
        return next(detail, BillChangeActivity.class);
    }

    @Test
    public void editingAHandBillKeepsItsRepaymentDay() {
        HandBill b = new HandBill();
        b.setOrgid("o4");
        b.setBillname("装修");
        b.setLoanmoney("5000");
        b.setLoantime("2024-05-01");
        b.setBilltype("0");
        b.setRepaymentmonthday("15");
        b.setRepaymentmoney("500");
        b.setAllnum("10");
        b.setNum("1");
        send(h -> HttpRequestUtils.loadHandBill(b, RuntimeEnvironment.getApplication(), h, "test", 0));
        BillChangeActivity change = edit();
        assertEquals("每月15日", text(change, R.id.loan_repayDay));
        change.findViewById(R.id.search).performClick();
        waitFor(change::isFinishing);
        assertEquals("修改账单成功", toast());
        assertEquals("每月15日", text(edit(), R.id.loan_repayDay));
    }

    @Test
    public void editingADailyBillShowsAndKeepsItsAgreedAmount() {
        HandBill b = new HandBill();
        b.setOrgid("o4");
        b.setBillname("周转");
        b.setLoanmoney("3000");
        b.setLoantime("2024-05-01");
        b.setBilltype("1");
        b.setPaytime("2024-08-01");
        b.setPayamount("500");
        send(h -> HttpRequestUtils.loadHandBill(b, RuntimeEnvironment.getApplication(), h, "test", 0));
        BillChangeActivity change = edit();
        assertEquals("500", text(change, R.id.loan_repaymoney));
        change.findViewById(R.id.search).performClick();
        waitFor(change::isFinishing);
        assertEquals("修改账单成功", toast());
    }

    @Test
    public void myInstitutionsOpenTheAuthorisedOnesBill() {
        authorise("o1", "6222001", "jq2024");
        BillProductListNewActivity a = Robolectric.buildActivity(BillProductListNewActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter() != null);
        lv.performItemClick(null, 0, 0);
        BillDetailActivity detail = next(a, BillDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_current_amount).equals("700.00"));
    }

    @Test
    public void repayRecordsListTheBillsPaidPeriods() {
        authorise("o1", "6222001", "jq2024");
        BillProductListNewActivity a = Robolectric.buildActivity(BillProductListNewActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter() != null);
        lv.performItemClick(null, 0, 0);
        BillDetailActivity detail = next(a, BillDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_current_amount).equals("700.00"));
        BillDetail bill = ReflectionHelpers.getField(detail, "billDetail");
        BillRepayActivity repay = Robolectric.buildActivity(BillRepayActivity.class, new Intent().putExtra("BILLPRODUCT", bill)).setup().get();
        ListView records = repay.findViewById(R.id.bank_list);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(3, records.getAdapter().getCount()); // 2100.00 paid in periods of 700.00
        assertTrue(shows(records, "700.00") && shows(records, "已还款"));
    }
}
