/*
 * Base fragment that runs a fixed setup order: onCreate caches the host activity, onCreateView
 * takes its view from setUpView, and onActivityCreated calls setUpData and then setListenner. A
 * handler forwards posted messages to handleUiMessage until onDestroy drops pending messages and
 * nulls the handler. The isSuccess variants check server result wrappers and send an expired
 * session to the login screen. Each activity launch first records this page's tracking url, found
 * by getPageUrl from the subclass's simple name, as the application's referrer.
 */
package com.allavel.glb.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allavel.glb.R;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.BaseResultList;
import com.allavel.glb.bean.BaseResultListNoPage;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.ui.login.LoginActivity;
import com.allavel.glb.widght.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned from getActivity() in onCreate, so the toast, dialog and launch helpers have no
     * context before then.
     */
    protected Activity context;
    protected LoadingDialog dialog;
    /**
     * Simple name of the concrete subclass, used as the key for getPageUrl; a subclass named
     * MainFragment yields "MainFragment".
     */
    protected String tag = getClass().getSimpleName();

    public View view;

    /**
     * On each message the fragment is looked up through the handler's weak reference, and the
     * message is skipped once that reference is cleared.
     */
    protected Handler mUiHandler = new UiHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeakReference<BaseFragment> reference = getFragmentReference();
            if (reference != null && getFragmentReference().get() != null) {
                // An IllegalStateException from handleUiMessage is swallowed, so a message that
                // arrives after the fragment has detached is dropped instead of crashing.
                try{
                    getFragmentReference().get().handleUiMessage(msg);
                }catch (IllegalStateException e){
                    // 界面已脱离时忽略
                }
            }
        }
    };


    /**
     * 处理UI消息
     *
     * @param msg
     */
    protected void handleUiMessage(Message msg) {}

    /**
     * 发送UI消息
     * @param msg
     */
    protected void sendUiMessage(Message msg) {
        // This and the three senders below may only be called before onDestroy, which sets
        // mUiHandler to null.
        mUiHandler.sendMessage(msg);
    }

    /**
     * 发送延时UI消息
     * @param msg
     * @param delayMillis
     */
    protected void sendUiMessageDelayed(Message msg, long delayMillis) {
        mUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 发送空UI消息
     * @param what
     */
    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    /**
     * 发送延时空UI消息
     * @param what
     * @param delayMillis
     */
    protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
        mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * 设置监听
     */
    protected abstract void setListenner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * 设置View
     *
     * @param inflater
     */
    protected abstract View setUpView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the public view field so subclasses can look up child views after creation.
        view = setUpView(inflater);
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpData runs before setListenner, so listeners are attached only after data setup, and
        // both run after the view exists.
        setUpData(savedInstanceState);
        setListenner();
    }

    /**
     * 设置数据
     */
    protected abstract void setUpData(Bundle savedInstanceState);


    /**
     * 设置加载框不可取消
     */
    protected void setDialogCannotCansel(boolean bool) {
        // Does nothing until showLoadingDialog has created the dialog. The argument goes straight
        // to setCancelable, so passing true makes the dialog cancelable.
        if (dialog != null) {
            dialog.setCancelable(bool);
        }
    }


    /**
     * 启动 Activity
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        if (context != null && cls != null) {
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Stores this page's tracking url as the referrer before launching. A non-empty tag
            // missing from getPageUrl's table gives "", and an empty tag gives a null map, which
            // also becomes "".
            CreditApplication.getInstance().setReferrer(getPageUrl(tag)==null?"":getPageUrl(tag).get("url"));
            startActivity(intent);
        }
    }


    /**
     * Unlike the overloads, this one does not check context or cls for null before building the
     * Intent.
     */
    protected void startActivitywithnoBundle(Class<? extends Activity> cls) {
        CreditApplication.getInstance().setReferrer(getPageUrl(tag)==null?"":getPageUrl(tag).get("url"));
        startActivity(new Intent(context, cls));
    }

    protected void startActivity(Class<? extends Activity> cls, Serializable serValue) {
        if (context != null && cls != null) {
            CreditApplication.getInstance().setReferrer(getPageUrl(tag)==null?"":getPageUrl(tag).get("url"));
            Intent intent = new Intent(context, cls);
            // The extra is keyed by the target class's simple name, so the receiving activity
            // reads it under its own simple name.
            intent.putExtra(cls.getSimpleName(), serValue);
            startActivity(intent);
        }
    }

    protected void showToastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    protected void showToastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is created once and reused, and it is shown only while the host activity is not
     * finishing. Any exception from building or showing it is printed and ignored.
     */
    protected void showLoadingDialog() {
        try{
            if (dialog == null) {
                dialog = new LoadingDialog(context);
            }
            if (context != null && !context.isFinishing()) {
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void hideLoadingDialog() {
        // cancel keeps the instance for the next show; only onStop discards it.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed and released on stop, so the next showLoadingDialog builds a new dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Returns true only for code "0000". Code "0003" opens LoginActivity with login_from "3",
     * clears stored user info, shows a toast and posts "exit" on EventBus. Any other code shows
     * responseDesc as a long toast, or a generic failure toast when there is no description or no
     * result. For example, code "0001" with desc "x" shows "x" and returns false.
     */
    protected boolean isSuccess(BaseResult<? extends Object> result) {
        boolean flag = false;
        if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0000")) {
            flag = true;
        } else if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0003")) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            // The launch also records the referrer, and it happens before the user info is
            // cleared.
            startActivity(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && result.getResponseDesc() != null) {
            showToastLong(result.getResponseDesc());
        } else {
            showToastShort("请求失败，原因未知");
        }

        return flag;
    }

    /**
     * Follows the same rules as isSuccess, except that the server description is shown as a short
     * toast.
     */
    protected boolean isSuccessList(BaseResultList<? extends Object, ? extends Object> result) {
        boolean flag = false;
        if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0000")) {
            flag = true;
        } else if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0003")) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            startActivity( LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && result.getResponseDesc() != null) {
            showToastShort(result.getResponseDesc());
        } else {
            showToastShort("请求失败，原因未知");
        }
        return flag;
    }

    /**
     * "0000" and "0003" are handled as in isSuccess. Codes "0004" and "0005" return false with no
     * toast, and a null result also returns false without any toast.
     */
    protected boolean isSuccessListNoPage(BaseResultListNoPage<? extends Object, ? extends Object> result) {
        boolean flag = false;
        if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0000")) {
            flag = true;
        } else if (result != null && result.getResponseCode() != null
                && result.getResponseCode().equals("0003")) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "3");
            startActivity( LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearUserInfo();
            showToastShort("请重新登录");
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())) {
            // 0004、0005 不提示
            if (result.getResponseDesc() != null) {
                showToastShort(result.getResponseDesc());
            } else {
                showToastShort("请求失败，原因未知");
            }
        }

        return flag;
    }

    protected void showLoadingProgressBar(View footerView) {
        // Expects footerView to contain R.id.loading_tips. The load text set here is the marker
        // the list scroll handlers check to skip loadMoreData while a load is under way.
        TextView text = footerView.findViewById(R.id.loading_tips);
        text.setText(this.getResources().getString(R.string.load));
    }

    protected void showLoadingMoreProgressBar(View footerView){
        TextView text = footerView.findViewById(R.id.loading_tips);
        text.setText(this.getResources().getString(R.string.load_more));
    }

    protected void showLoadingErrorProgressBar(View footerView){
        TextView text = footerView.findViewById(R.id.loading_tips);
        // Clearing the text lets a later scroll to the end trigger loadMoreData again.
        text.setText("");
    }

    /**
     * A static nested class holds no implicit reference to the fragment, so it reaches the
     * fragment only through mFragmentReference.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseFragment> mFragmentReference;

        public UiHandler(BaseFragment activity) {
            mFragmentReference = new WeakReference<BaseFragment>(activity);
        }

        public WeakReference<BaseFragment> getFragmentReference() {
            return mFragmentReference;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both pending and delayed messages so none are delivered after destroy.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        mUiHandler = null;
    }

    /**
     * 根据当前类name封装url和title
     * @param tag 当前类name
     * @return 埋点url和title，tag为空时返回null
     */
    protected Map<String, String> getPageUrl(String tag) {
        // Returns null only for an empty tag. Any other name gets a map with "url" and "title",
        // both "" for names not listed. For example, "LoanFragment" gives url "loan_page".
        Map<String, String> map = null;

        if (TextUtils.isEmpty(tag)){

        }else {
            map = new HashMap<String, String>();
            String url = "";
            String title = "";
            switch (tag){
                case "MainFragment":
                    url = "home_page";
                    title ="首页";
                    break;
                case "LoanFragment":
                    url = "loan_page";
                    title ="贷款页面";
                    break;
                case "CreditCardHomeFragment":
                    url = "creditcard_page";
                    title ="信用卡页面";
                    break;
                case "MineFragment":
                    url = "personcenter_page";
                    title ="个人中心";
                    break;
                case "MineLoanBigFragment":
                    url = "my_apply_page";
                    title ="我的申请贷款信息";
                    break;
                case "MineCreditCardFragment":
                    url = "my_apply_credit_page";
                    title ="我的申请信用卡信息";
                    break;
                case "MyActivityFragment":
                    url = "news_bt";
                    title ="我的消息页面";
                    break;
                case "MyNewsFragment":
                    url = "activity_bt";
                    title ="活动";
                    break;
            }
            map.put("url",url);
            map.put("title", title);
        }
        return map;
    }
}
