package com.allavel.glb.ui.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.BaseResult;
import com.allavel.glb.bean.Dynamic;
import com.allavel.glb.bean.LoanForm;
import com.allavel.glb.bean.ServiceConfig;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.net.HttpRequestUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.Consumer;

/** Base of the my-center tests: a logged-in user, applications made through Apply, clicks on list rows. */
public abstract class MineAppTest extends AppTest {

    protected static final String PHONE = "13900139000";

    @Before
    public void logIn() {
        login(PHONE);
    }

    /** Applies for a seed product as the apply forms do (as "name"); returns the application's id. */
    @SuppressWarnings("unchecked")
    protected static String apply(String productId, String name) {
        LoanForm f = new LoanForm();
        f.setProductId(productId);
        f.setProducttypeId("0");
        f.setLoanamount("3000");
        f.setLoanlong("12");
        UserBorrower u = new UserBorrower();
        u.setName(name);
        Apply a = new Apply();
        a.setLoanForm(f);
        a.setUserBorrower(u);
        return ((BaseResult<HashMap<String, String>>) request(h -> HttpRequestUtils.loadApply(a, app(), h, "test", 0)))
                .getResult().get("id");
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends a request through the app's own request method and returns the parsed reply. */
    protected static Object request(Consumer<Handler> send) {
        Message[] reply = new Message[1];
        send.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                reply[0] = Message.obtain(m);
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0].obj;
    }

    /** The fragment of class c that the activity holds. */
    protected static <T extends Fragment> T page(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The Mine tab (MineFragment) in real mode, with the app config loaded: its list. */
    protected static ListView mineTab(FragmentActivity host) {
        ServiceConfig config = new ServiceConfig();
        config.setState("1");
        FakeConstant.serviceConfig = config;
        CreditApplication.putValue("dynamic", new Dynamic());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host.findViewById(R.id.mine_list);
    }

    /** Clicks row position of a list (header rows counted) as the user's tap does. */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
