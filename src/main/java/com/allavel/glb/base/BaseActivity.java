/*
 * Abstract base for the app's screens that every subclass inherits shared plumbing from: a UI
 * handler held through a weak reference, a receiver that finishes the page on an exit broadcast,
 * navigation helpers, a loading dialog, toasts and checks of server response codes. onCreate must
 * run first, because it sets context, which the navigation, toast and dialog helpers use, and
 * registers the receiver that onDestroy later unregisters before it clears the handler. Each
 * navigation helper first records the current page as the referrer on CreditApplication, using
 * getPageUrl(tag) to turn the runtime class's simple name into a page url. The three isSuccess
 * variants share one rule set: "0000" means success, "0003" sends the user back to login, and any
 * other code shows a toast.
 */
package com.allavel.glb.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.utils.LogUtil;
import com.allavel.glb.widght.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before then; the startActivity variants return early while
     * it is null.
     */
    protected Activity context;
    /**
     * Created lazily by showLoadingDialog and dismissed and nulled in onStop, so a screen that
     * comes back from the background builds a fresh dialog.
     */
    protected LoadingDialog dialog;
    /**
     * Simple name of the runtime subclass, so a subclass named LoginActivity gets "LoginActivity",
     * which getPageUrl maps to its page url; it also serves as the log tag in mTagsCallback.
     */
    protected String tag = this.getClass().getSimpleName();
    /**
     * Forwards each message to the owning activity's handleUiMessage. The handler is bound to the
     * looper of the thread that builds the activity, and onDestroy clears and nulls it, so the
     * send helpers are meant for use while the activity is alive.
     */
    protected Handler mUiHandler = new UiHandler(BaseActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both the reference and its referent are checked; once the activity has been garbage
            // collected, pending messages are dropped silently.
            if (getFragmentReference() != null && getFragmentReference().get() != null) {
                // An IllegalStateException thrown by a subclass's handler is caught and ignored,
                // so it does not escape the handler's dispatch.
                try {
                    ((BaseActivity) getFragmentReference().get()).handleUiMessage(msg);
                } catch (IllegalStateException e) {
                }
            }
        }
    };

    /**
     * Subclass hook for finding and configuring views; this class never calls it, so each subclass
     * decides when it runs.
     */
    protected abstract void setUpViews();

    /**
     * Subclass hook for loading data; like the other two hooks, it is not invoked from this class.
     */
    protected abstract void setUpDatas();

    /**
     * Subclass hook for attaching listeners.
     */
    protected abstract void setListenner();

    /**
     * Only changes a dialog that already exists; called before showLoadingDialog or after onStop
     * has nulled the field, it does nothing, and the new dialog starts with its own default.
     */
    protected void setDialogCannotCansel(boolean b) {
        if (dialog != null)
            dialog.setCancelable(b);
    }

    /**
     * Static, so it holds no hidden reference to the outer activity; the activity is reached only
     * through the weak reference, which lets it be collected while messages are still queued.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseActivity> mFragmentReference;

        public UiHandler(BaseActivity baseFragment) {
            mFragmentReference = new WeakReference<BaseActivity>(baseFragment);
        }

        /**
         * Used by the anonymous subclass in mUiHandler to reach the activity that created it.
         */
        public WeakReference<BaseActivity> getFragmentReference() {
            return mFragmentReference;
        }

    }

    /**
     * Default does nothing; subclasses override it to act on messages sent through the send
     * helpers below.
     */
    protected void handleUiMessage(Message msg) {

    }

    /**
     * Each of these helpers only delegates to mUiHandler and passes on its what code or delay, in
     * milliseconds, unchanged.
     */
    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delay) {
        mUiHandler.sendMessageDelayed(msg, delay);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delay) {
        mUiHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Sets context and registers the exit receiver; subclasses must call super so both happen
     * before they use the helpers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // 注册退出广播
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying EXIT_ACTION reach broadcastReceiver.
        intentFilter.addAction(EXIT_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    // 收到退出广播时结束当前页面
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes this page through context, which equals this once onCreate has run.
            BaseActivity.this.context.finish();
        }
    };
    /**
     * Every BaseActivity that lies between onCreate and onDestroy finishes when a broadcast with
     * this action is sent, which closes all open screens at once.
     */
    public static final String EXIT_ACTION = "com.example.scoolmate.exit";

    /**
     * Unregistering here matches the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除注册
        unregisterReceiver(broadcastReceiver);
        if (mUiHandler != null) {
            // A null token removes every pending message and callback, so nothing reaches
            // handleUiMessage after the activity is destroyed.
            mUiHandler.removeCallbacksAndMessages(null);
        }
        mUiHandler = null;
    }

    /**
     * Returns silently when context or cls is null. Before launching, it stores the current page
     * url as the referrer; from MainActivity the referrer becomes "home_page", and a class with no
     * mapping yields "".
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        if (context == null || cls == null) {
            return;
        }

        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 设置来源
        CreditApplication.getInstance().setReferrer(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("url"));
        startActivity(intent);
    }

    /**
     * 无传参跳转
     *
     */
    protected void startActivitywithnoBundle(Class<? extends Activity> cls) {
        // 设置来源
        CreditApplication.getInstance().setReferrer(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("url"));

        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    /**
     * Same null guard and referrer step as startActivity; the result comes back through
     * onActivityResult with the given requestCode.
     */
    protected void startActivityNeedResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        if (context == null || cls == null) {
            return;
        }

        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // 设置来源
        CreditApplication.getInstance().setReferrer(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("url"));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Puts serValue under the key cls.getSimpleName(), so a target class named DetailActivity
     * reads its extra under "DetailActivity".
     */
    protected void startActivity(Class<? extends Activity> cls, Serializable serValue) {
        if (context == null || cls == null) {
            return;
        }

        // 设置来源
        CreditApplication.getInstance().setReferrer(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("url"));
        Intent intent = new Intent(context, cls);
        intent.putExtra(cls.getSimpleName(), serValue);
        startActivity(intent);
    }

    /**
     * Both toast helpers use context, so they depend on onCreate having run.
     */
    protected void showToastLong(String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    protected void showToastShort(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null for a null intent instead of dereferencing it.
     */
    protected Bundle getIntentBundle(Intent intent) {
        if (intent == null) {
            return null;
        } else {
            return intent.getExtras();
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, so a keyboard that is already showing may be
     * hidden instead.
     */
    protected void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The dialog is built once and reused until onStop clears it; it is shown only while the
     * activity is not finishing, and any exception is printed instead of thrown.
     */
    protected void showLoadingDialog() {
        try {
            if (dialog == null) {
                dialog = new LoadingDialog(context);
            }
            if (context != null && !context.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the dialog only while it is showing, so repeated calls are harmless.
     */
    protected void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * A null result returns false with no toast or navigation. "0000" returns true. "0003" opens
     * LoginActivity with login_from "3", clears stored user info and posts the String "exit" on
     * the default EventBus. A null code falls through to the last branch because
     * "0004".equals(null) is false, so it shows the description or the fallback message. Error
     * descriptions appear as a long toast here but as a short toast in the two list variants.
     */
    protected boolean isSuccess(BaseResult<? extends Object> result) {
        boolean succ = false;
        if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")) {
            succ = true;
        } else if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0003")) {// 登陆失效
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            startActivity(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())) {// "0004"、"0005"都不提示
            // The repeated null check on result always passes here; only the description decides
            // which toast appears.
            if (result != null && result.getResponseDesc() != null) {
                showToastLong(result.getResponseDesc());
            } else {
                showToastShort("请求失败，原因未知");
            }
        }
        return succ;
    }

    /**
     * Same rules as isSuccess for paged list results, except that the server's description appears
     * as a short toast.
     */
    protected boolean isSuccessList(BaseResultList<? extends Object, ? extends Object> result) {
        boolean succ = false;
        if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")) {
            succ = true;
        } else if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0003")) {// 登陆失效
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            startActivity(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())) {// "0004"、"0005"都不提示
            if (result != null && result.getResponseDesc() != null) {
                showToastShort(result.getResponseDesc());
            } else {
                showToastShort("请求失败，原因未知");
            }
        }
        return succ;
    }

    /**
     * Same rules as isSuccessList, applied to list results without paging.
     */
    protected boolean isSuccessListNoPage(BaseResultListNoPage<? extends Object, ? extends Object> result) {
        boolean succ = false;
        if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")) {
            succ = true;
        } else if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0003")) {// 登陆失效
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            startActivity(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())) {// "0004"、"0005"都不提示
            if (result != null && result.getResponseDesc() != null) {
                showToastShort(result.getResponseDesc());
            } else {
                showToastShort("请求失败，原因未知");
            }
        }
        return succ;
    }

    /**
     * The Umeng analytics and JPush resume calls pair with the pause calls in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    /**
     * Dismissing here keeps the dialog from staying attached to a stopped window; nulling the
     * field makes showLoadingDialog build a new one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * JPush callback for tag and alias requests. Code 0 is success, and 6002 logs a timeout with a
     * hint to retry after 60 seconds; any other code is logged with its value.
     */
    protected TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    // The push-tag flag is stored only when the successful call carried at least
                    // one tag; an alias-only success leaves it unchanged.
                    if (tags != null && tags.size() > 0) {
                        // 更新本地状态
                        UserInfoPref.getInstance().putPushTagSuccess(true);
                    }
                    LogUtil.Log.i(tag, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtil.Log.i(tag, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtil.Log.i(tag, logs);
            }
        }
    };

    /**
     * @param tag 页面类名
     * @discription 根据页面获得url和title信息
     */
    protected Map<String, String> getPageUrl(String tag) {
        // An empty tag is the only case that returns null; every other tag gets a map with both
        // keys.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // Unmatched tags and unmatched categories leave url and title as "", so callers get empty
        // strings instead of null.
        Map<String, String> map = new HashMap<String, String>();
        String url = "";
        String title = "";
        switch (tag) {
            case "MainActivity":
                url = "home_page";
                title = "首页";
                break;
            case "LoanSuggestNewActivity":
                url = "fast_loan_page";
                title = "极速贷款";
                break;
            case "CreditGuideActivity":// 信用卡页面的攻略和帮助中心，tag为同一个
                // The tag is shared by two pages, so the intent's "category" extra picks between
                // them: "1" gives strategy_page and "4" gives the help page; any other value
                // leaves both empty.
                String catrgory = getIntent().getExtras().getString("category");
                if ("1".equals(catrgory)) {// 攻略
                    url = "strategy_page";
                    title = "攻略";
                } else if ("4".equals(catrgory)) {// 帮助中心
                    url = "help_page ";
                    title = "帮助中心";
                }
                break;
            case "LoanSearchResultActivity":
                String category = getIntent().getExtras().getString("category");
                // Two steps: the category string becomes an index, then the index picks the page.
                // "6" maps to index 5, so category "6" yields "suggest_for_you_page"; "5" or any
                // unlisted value leaves index at -1 and the url empty.
                int index = -1;
                switch (category) {
                    case "0":// 快速微额贷
                        index = 0;
                        break;
                    case "1":// 热门极速
                        index = 1;
                        break;
                    case "2":// 信用卡贷款
                        index = 2;
                        break;
                    case "3":// 大学生
                        index = 3;
                        break;
                    case "4":// 车贷企业贷
                        index = 4;
                        break;
                    case "6":// 为你推荐
                        index = 5;
                        break;
                    default:
                        break;
                }
                switch (index) {
                    case 0:// 快速微额贷
                        url = "speed_weie_page";
                        title = "快速微额贷";
                        break;
                    case 1:// 热门极速
                        url = "hot_speed_page";
                        title = "热门极速";
                        break;
                    case 2:// 信用卡贷款
                        url = "credit_loan_page";
                        title = "信用卡贷款";
                        break;
                    case 3:// 大学生
                        url = "student_loan_page";
                        title = "大学生贷款";
                        break;
                    case 4:// 车贷企业贷
                        url = "car_house_loan_page";
                        title = "车贷企业贷";
                        break;
                    case 5:// 为你推荐
                        url = "suggest_for_you_page";
                        title = "为您推荐";
                        break;
                    default:
                        break;
                }
                break;
            case "LittleLoanDetailActivity":
                url = "loan_detail_page";
                title = "贷款详情";
                break;
            case "CreditCardHomeActivity":// 信用卡页面
                url = "creditcard_page";
                title = "信用卡页面";
                break;
            case "SpeedLoanDetailActivity":// 贷款详情
                url = "loan_detail_page";
                title = "贷款详情";
                break;
            case "ProductDetailActivity":// 贷款详情
                url = "loan_detail_page";
                title = "贷款详情";
                break;
            case "LittleLoanJumpActivity":
                url = "loan_url_page";
                title = "机构页面";
                break;
            case "RealProductActivity":// 填写资料页面
                url = "fill_message_page";
                title = "完善资料";
                break;
            case "LoanHomeSuggestActivity":// 贷款推荐页面
                url = "loan_suggest_page ";
                title = "贷款推荐";
                break;
            case "CreditCardJumpActivity":
                url = "credit_url_page ";
                title = "信用卡申请页面";
                break;
            case "LoginActivity":
                url = "login_page ";
                title = "登录";
                break;
            case "RegisterActivity":
                url = "register_page ";
                title = "注册";
                break;
            case "ForgetPassActivity":
                url = "forget_pass1_page ";
                title = "忘记密码页面1";
                break;
            case "ForgetPassTwoActivity":
                url = "forget_pass2_page ";
                title = "忘记密码页面2";
                break;
            case "CountryChooseActivity":
                url = "location_page ";
                title = "定位页面";
                break;
            case "MineMessageActivity":
                url = "person_message_page ";
                title = "个人资料";
                break;
            case "MineLoanActivity":
                url = "my_apply_page ";
                title = "我的申请";
                break;
            case "MineLoanDetailActivity":
                url = "my_apply_detail_page ";
                title = "我的申请真产品详情";
                break;
            case "MineLoanDetailActivityApp":
                url = "my_apply_detail_page ";
                title = "我的申请真产品详情";
                break;
            case "MineLoanDetailActivityBig":
                url = "my_apply_big_detail_page ";
                title = "我的申请假产品详情";
                break;
            case "ScheduleActivity":
                url = "quilk_jump_page ";
                title = "快速进入。。。机构";
                break;
            case "CreditCardSearchJumpActivity":
                url = "creditcard_jindu_page ";
                title = "信用卡进度查询页面";
                break;
            case "BrowseActivity":
                url = "my_brow_page ";
                title = "我的浏览页面";
                break;
            case "MyNoticeActivityNew":
                url = "my_news_page ";
                title = "我的消息页面";
                break;
            case "MyNoticeJumpActivity":
                url = "my_news_detail_page ";
                title = "我的消息详情";
                break;
            case "BillProductListNewActivity":
                url = "mybill_page";
                title = "还款提醒";
                break;
            case "BillDetailActivity":
                url = "bill_detail_page";
                title = "账单详情页";
                break;
            case "BillAuthorizationActivity":
                url = "bill_login_page";
                title = "账单授权页面";
                break;
            case "BillRepayActivity":
                url = "bill_repay_record_page";
                title = "账单还款记录页";
                break;
            case "MySettingActivity":
                url = "setup_page";
                title = "设置";
                break;
            case "ShareActivity":
                url = "share_page";
                title = "分享";
                break;
            case "SuggestionActivity":
                url = "advice_page";
                title = "意见反馈页面";
                break;
            case "LoanStep1Activity":
                url = "product_personmessage_page";
                title = "大额贷款个人信息";
                break;
            case "LoanStep2Activity":
                url = "product_shenfen_page";
                title = "大额贷款身份信息";
                break;
            case "LoanStep3Activity":
                url = "product_zichan_page";
                title = "大额贷款资产信息";
                break;
            case "LoanStep4Activity":
                url = "product_success_page";
                title = "大额贷款申请成功";
                break;
            case "CarLoanActivity":
                url = "product_car_page";
                title = "车贷页面";
                break;
            case "HouseLoanActivity":
                url = "product_house_page";
                title = "房贷页面";
                break;
            case "PolicyLoanActivity":
                url = "product_policy_page";
                title = "保单贷页面";
                break;
            case "TemplateFiveActivity":
                url = "product_tempfive_page";
                title = "钱站和读秒申请界面";
                break;
            case "AboutUsActivity":
                url = "about_page";
                title = "关于我们";
                break;
            case "LittleLoanActivity":// 贷款搜索界面
                url = "loan_search_page";
                title = "贷款搜索";
                break;
            case "LoanSuggestXJActivity":
                url = "small_speed_page";
                title = "小额极速贷";
                break;
            case "SetRepaymentActivity":
                url = "setting_repay_page";
                title = "设置还款提醒";
                break;
            case "PinglunActivity":
                url = "user_pingjia_page";
                title = "更多评价";
                break;
            case "PublishPinglunActivity":
                url = "publish_pinglun_page";
                title = "发表评论";
                break;
            case "PinglunResultActivity":
                url = "pinglun_result_page";
                title = "发表评论结果";
                break;
            case "HomeJumpActivity":
                // Categories "0" to "3" pick the loan amount page, the two calculators and the
                // help center; any other value leaves url and title empty.
                String categary = getIntent().getExtras().getString("category");
                if ("0".equals(categary)) {
                    url = "how_many_loan_page";
                    title = "我能贷多少";
                } else if ("1".equals(categary)) {
                    url = "house_caculate_page";
                    title = "房贷计算器";
                } else if ("2".equals(categary)) {
                    url = "sale_caculate_page";
                    title = "工薪计算器";
                } else if ("3".equals(categary)) {
                    url = "mine_help_center";
                    title = "帮助中心";
                }
                break;
            case "CreditCardListActivity":
                // Unlike the other category branches, this one checks that the extras exist and
                // contain "category" before reading them.
                Bundle bundle = getIntent().getExtras();
                int crtCrIndex = -1;
                if (bundle != null && bundle.containsKey("category")) {
                    String creditCategory = bundle.getString("category");
                    // Categories "2" to "5" map to indices 0 to 3; for example, "2" gives index 0
                    // and "online_shopping_page", while "1" keeps -1 and an empty url.
                    switch (creditCategory) {
                        case "2":// 网购剁手党
                            crtCrIndex = 0;
                            break;
                        case "3":// 商务旅游
                            crtCrIndex = 1;
                            break;
                        case "4":// 新手办卡
                            crtCrIndex = 2;
                            break;
                        case "5":// 高额取现
                            crtCrIndex = 3;
                            break;

                        default:
                            break;
                    }
                    switch (crtCrIndex) {
                        case 0:
                            url = "online_shopping_page";
                            title = "网购剁手党";
                            break;
                        case 1:
                            url = "travel_page";
                            title = "商务旅游";
                            break;
                        case 2:
                            url = "fresh_hand_page";
                            title = "新手办卡";
                            break;
                        case 3:
                            url = "high_cash_page";
                            title = "高额取现";
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Both keys are always written, so callers can read "url" and "title" without checking
        // whether they exist.
        map.put("url", url);
        map.put("title", title);
        return map;
    }

}
