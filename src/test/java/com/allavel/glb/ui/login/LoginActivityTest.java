package com.allavel.glb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.pref.UserInfoPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import apiserver.ApiServer;

/** Phone + SMS code login. */
public class LoginActivityTest extends AppTest {

    private static final String PHONE = "13800138000";

    private LoginActivity askCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_name2)).setText(PHONE);
        a.findViewById(R.id.login_getMessage).performClick();
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已经发送到" + PHONE));
        return a;
    }

    @Test
    public void codeLogsInAndSavesToken() {
        LoginActivity a = askCode();
        ((EditText) a.findViewById(R.id.login_pass2)).setText(ApiServer.lastCode(PHONE));
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        assertFalse(UserInfoPref.getInstance().getUserToken().isEmpty());
        assertEquals(PHONE, UserInfoPref.getInstance().getMobile());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity a = askCode();
        String wrong = "1234".equals(ApiServer.lastCode(PHONE)) ? "4321" : "1234";
        ((EditText) a.findViewById(R.id.login_pass2)).setText(wrong);
        a.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertTrue(UserInfoPref.getInstance().getUserToken().isEmpty());
    }
}
