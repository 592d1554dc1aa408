package com.allavel.glb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.widght.GetMessageButton;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Base of the app's tests: the API server stand-in on loopback, a fresh state per test, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start(ApiServer.port());
    }

    @Before
    public void freshState() {
        ApiServer.reset();
        UserInfoPref.getInstance().clearUserInfo();
    }

    /** Ends what a test leaves running (requests, code countdowns, screens with timers) before the next test starts. */
    @After
    public void finishRequestsAndDropSubscribers() throws Exception {
        waitFor(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) stopCountdowns(root);
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void stopCountdowns(View v) throws InterruptedException {
        if (v instanceof GetMessageButton) {
            ((GetMessageButton) v).stopCountdown();
            ((Thread) ReflectionHelpers.getField(v, "thread")).join();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) stopCountdowns(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Runs the main looper until cond holds: replies come back from OkHttp's threads. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a phone in on the stand-in and stores its token as the app does after a login. */
    public static String login(String phone) {
        String token = ApiServer.login(phone);
        UserInfoPref.getInstance().putUserToken(token).putMobile(phone);
        return token;
    }

    /** The activity that from started last, checked to be cls, built and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Starts the app as the launcher does: the launcher's answer decides which main screen opens, checked to be cls. */
    public static <T extends Activity> T launch(Class<T> cls) {
        Activity splash = Robolectric.buildActivity(com.allavel.glb.ui.main.SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, cls);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a shown TextView under root holds text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
