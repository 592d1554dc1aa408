package com.allavel.glb.ui.loan.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.Product;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.utils.GsonUtils;
import com.allavel.glb.widght.PhoneNoticeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** A big loan applied for in four steps, from the product's detail page. */
public class LoanStepTest extends AppTest {

    static final String PHONE = "13800138000";

    /** Chooses an option of the picker opened by the view id. */
    static void pick(Activity a, int id, int position) {
        a.findViewById(id).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, position, position);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static <T extends Activity> T after(Activity a, int button, Class<T> cls) {
        a.findViewById(button).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, cls);
    }

    static void submit(Activity a, String refusal) {
        a.findViewById(R.id.loan_next).performClick();
        assertEquals(refusal, toast());
    }

    static void picks(Activity a, int... ids) {
        for (int id : ids) pick(a, id, 0);
    }

    /** Step 1 of the product's application, opened with 申请 on its detail page; the amount options have arrived. */
    static LoanStep1Activity step1(String productId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product", GsonUtils.getInstance().getGson().fromJson("{\"id\":\"" + productId + "\"}", Product.class))
                .putExtra("loan_money", "20").putExtra("loan_limit", "12").putExtra("product_id", "1,3");
        LoanStep1Activity s = after(CompanyLoanActivityTest.detail(i), R.id.product_detail_shenqing, LoanStep1Activity.class);
        waitFor(() -> shows(s.getWindow().getDecorView(), "1万"));
        type(s, R.id.loan_phone, PHONE);
        s.findViewById(R.id.loan_getMessage).performClick();
        waitFor(() -> ApiServer.lastCode(PHONE) != null);
        type(s, R.id.loan_code, ApiServer.lastCode(PHONE));
        type(s, R.id.loan_name, "张三");
        type(s, R.id.loan_id, "110101199003071233");
        pick(s, R.id.loan_userType, 0);
        return s;
    }

    /** Steps 1 and 2 (a business owner) done with the amount option at moneyPosition: the next screen. */
    static <T extends Activity> T steps12(String productId, int moneyPosition, Class<T> next) {
        LoanStep1Activity s1 = step1(productId);
        pick(s1, R.id.loan_money, moneyPosition);
        LoanStep2Activity s2 = after(s1, R.id.loan_next, LoanStep2Activity.class);
        pick(s2, R.id.loan_jingyingTime, 0);
        pick(s2, R.id.loan_zhizhaoTime, 0);
        type(s2, R.id.loan_liushuiTime, "500");
        submit(s2, "每月流水不能少于1000");
        type(s2, R.id.loan_liushuiTime, "50000");
        pick(s2, R.id.loan_place, 0);
        pick(s2, R.id.loan_jiola_shebao, 1);
        pick(s2, R.id.loan_jiaolagongjijing, 1);
        s2.findViewById(R.id.loan_workCity).performClick();
        Intent req = shadowOf(s2).getNextStartedActivity();
        CountryChooseActivity c = Robolectric.buildActivity(CountryChooseActivity.class, req).setup().get();
        ((ListView) c.findViewById(R.id.country_list)).performItemClick(null, 0, 0);
        shadowOf(s2).receiveResult(req, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return after(s2, R.id.loan_next, next);
    }

    @Test
    public void fourStepsStoreTheApplication() {
        LoanStep3Activity s3 = steps12("7", 2, LoanStep3Activity.class);
        submit(s3, "信用卡选项不能为空");
        picks(s3, R.id.loan_hasXinyogka, R.id.loan_hasHouse, R.id.loan_hasCar, R.id.loan_maried, R.id.loan_wenhua);
        after(s3, R.id.loan_next, LoanStep4Activity.class);
        assertEquals("申请成功", toast());
        String user = ApiServer.user(PHONE);
        assertTrue(user, user.contains("\"productid\":\"7\"") && user.contains("\"loanamount\":\"5\"")
                && user.contains("\"citycode\":\"北京\""));
        waitFor(() -> UserInfoPref.getInstance().getPersonMessage().contains("张三"));
    }

    @Test
    public void badIdCardIsRefused() {
        LoanStep1Activity s = step1("7");
        type(s, R.id.loan_id, "110101199003071234");
        s.findViewById(R.id.loan_next).performClick();
        assertEquals("身份证无效,不是合法的身份证号码", toast());
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void carLoanAsksForTheCar() {
        CarLoanActivity a = steps12("10", 2, CarLoanActivity.class);
        picks(a, R.id.loan_hasXinyogka, R.id.loan_house_type, R.id.loan_hasLoanRecord, R.id.loan_xingyong);
        pick(a, R.id.loan_car, 1);
        submit(a, "车辆牌照选项不能为空");
        picks(a, R.id.loan_carNo, R.id.loan_carUser, R.id.loan_carTime);
        type(a, R.id.loan_carMoney, "12");
        after(a, R.id.loan_next, LoanStep4Activity.class);
        String user = ApiServer.user(PHONE);
        assertTrue(user, user.contains("\"productid\":\"10\"") && user.contains("\"carvalue\":\"12\""));
    }

    @Test
    public void houseLoanBelowTheProductsAmountSuggestsSmallLoans() {
        HouseLoanActivity a = steps12("9", 0, HouseLoanActivity.class);
        picks(a, R.id.loan_hasXinyogka, R.id.loan_car, R.id.loan_hasLoanRecord, R.id.loan_xingyong);
        pick(a, R.id.loan_house_type, 1);
        submit(a, "房产年龄选项不能为空");
        picks(a, R.id.loan_age, R.id.loan_fangcanzheng, R.id.loan_place);
        type(a, R.id.loan_money, "300");
        a.findViewById(R.id.loan_next).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneNoticeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(LittleLoanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ApiServer.user(PHONE).contains("\"loans\":[]"));
    }

    @Test
    public void policyLoanAsksForTheInsurance() {
        PolicyLoanActivity a = steps12("8", 0, PolicyLoanActivity.class);
        picks(a, R.id.loan_hasXinyogka, R.id.loan_house, R.id.loan_car, R.id.loan_hasLoanRecord, R.id.loan_xingyong);
        pick(a, R.id.loan_buyBaoxian, 1);
        submit(a, "寿险类型选项不能为空");
        pick(a, R.id.loan_shouxian_type, 0);
        type(a, R.id.loan_toubaoTime, "3");
        type(a, R.id.loan_issue, "36");
        type(a, R.id.loan_issue_money, "500");
        after(a, R.id.loan_next, LoanStep4Activity.class);
        String user = ApiServer.user(PHONE);
        assertTrue(user, user.contains("\"productid\":\"8\"") && user.contains("\"monthPay\":\"500\""));
    }
}
