package com.allavel.glb.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import com.allavel.glb.R;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.ui.main.HomeJumpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Follow the WeChat account / open the help centre: rows of the Mine tab. */
public class MineFragmentTest extends MineAppTest {

    private FragmentActivity host;
    private ListView list;

    @Before
    public void openMineTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = mineTab(host);
    }

    @Test
    public void followCopiesTheAccountAndOpensWechat() {
        clickRow(list, 5);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("glb_service", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void helpOpensTheHelpCentre() {
        clickRow(list, 6);
        HomeJumpActivity help = next(host, HomeJumpActivity.class);
        assertEquals(HttpUrl.HELP, shadowOf((WebView) help.findViewById(R.id.home_jump_webview)).getLastLoadedUrl());
    }
}
