package com.allavel.glb.ui.mine.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavel.glb.R;
import com.allavel.glb.bean.LoanDetail;
import com.allavel.glb.bean.LoanList;
import com.allavel.glb.ui.loan.speed.TemplateSixActivity;
import com.allavel.glb.ui.mine.MineAppTest;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import antistatic.spinnerwheel.AbstractWheel;
import apiserver.MineService;

/** Follow up an application (status, urge, not-passed report, what it offers next), repayment reminder: from "详情" of my applications. */
public class MineLoanDetailActivityTest extends MineAppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsStatusAndUrgeIsRecorded() {
        String id = apply("1", "张三");
        MineService.setLoan(PHONE, id, "createtime", "2024-01-01 10:00:00");
        MineService.setLoan(PHONE, id, "userbstate", "2");
        MineLoanActivity a = Robolectric.buildActivity(MineLoanActivity.class).setup().get();
        SwipeMenuListView list = page(a, MineLoanBigFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> shows(list, "闪电借"));
        ((ViewGroup) list.getChildAt(0)).findViewById(R.id.item_detaillinear).performClick();
        MineLoanDetailActivity d = next(a, MineLoanDetailActivity.class);
        View root = d.getWindow().getDecorView();
        waitFor(() -> shows(root, "审核中"));
        assertTrue(shows(root, "闪电借"));
        d.findViewById(R.id.credit_jiaji).performClick();
        waitFor(() -> "催审成功".equals(toast()));
        assertEquals("已催审", text(d, R.id.credit_jiaji));
        assertEquals("1", MineService.loan(PHONE, id).get("userpress").getAsString());
    }

    private static MineLoanDetailActivity detail(String id) {
        LoanList loan = new Gson().fromJson(MineService.loan(PHONE, id), LoanList.class);
        Intent i = new Intent(app(), MineLoanDetailActivity.class).putExtra("loan_list", loan);
        return Robolectric.buildActivity(MineLoanDetailActivity.class, i).setup().get();
    }

    @Test
    public void notPassedIsReportedThenOtherLoansAndTipsOpen() {
        String id = apply("1", "张三");
        MineService.setLoan(PHONE, id, "userbstate", "2");
        MineLoanDetailActivity d = detail(id);
        waitFor(() -> d.findViewById(R.id.bottom_linear).isShown());
        d.findViewById(R.id.wei_tongguo).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(shows(report.getWindow().getDecorView(), "请确认闪电借是否未通过审核"));
        report.findViewById(R.id.dialog_loan_confirm).performClick();
        waitFor(() -> "审核\n失败".equals(text(d, R.id.credit_title1)));
        assertEquals("4", MineService.loan(PHONE, id).get("userbstate").getAsString());
        d.findViewById(R.id.credit_jingdu).performClick(); // 申请其他极速贷款产品
        Intent other = shadowOf(d).getNextStartedActivity();
        assertEquals(TemplateSixActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("11", ((LoanDetail) other.getSerializableExtra("detail")).getRefproductid());
        d.findViewById(R.id.credit_help).performClick(); // 贷款小贴士
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("url").endsWith("/h5/strategy1.html"));
    }

    private static void pickDay(Activity a, int field, int index) {
        a.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AbstractWheel) dialog.findViewById(R.id.day_wheel)).setCurrentItem(index);
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
    }

    @Test
    public void reminderIsSetAndReadBack() {
        String id = apply("1", "张三");
        MineService.setLoan(PHONE, id, "userbstate", "6");
        MineLoanDetailActivity d = detail(id);
        waitFor(() -> "设置还款提醒(未设置)".equals(text(d, R.id.credit_jingdu)));
        d.findViewById(R.id.credit_jingdu).performClick();
        SetRepaymentActivity s = next(d, SetRepaymentActivity.class);
        waitFor(() -> "3000".equals(text(s, R.id.pay_money)));
        pickDay(s, R.id.pay_day, 14);
        s.findViewById(R.id.pay_notice).performClick();
        pickDay(s, R.id.pay_noticeday, 9);
        s.findViewById(R.id.pay_confirm).performClick();
        waitFor(() -> "设置提醒成功,每月会定时提醒".equals(toast()));
        SetRepaymentActivity again = Robolectric.buildActivity(SetRepaymentActivity.class, s.getIntent()).setup().get();
        waitFor(() -> "每月10日".equals(text(again, R.id.pay_noticeday)));
        assertEquals("每月15日", text(again, R.id.pay_day));
        assertTrue(again.findViewById(R.id.pay_notice).isSelected());
    }
}
