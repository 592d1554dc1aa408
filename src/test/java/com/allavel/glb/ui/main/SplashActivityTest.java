package com.allavel.glb.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;
import com.allavel.glb.fake.FakeConstant;
import com.allavel.glb.fake.activity.FakeMainActivity;

import org.junit.Test;

/** The launcher opens the mode IsOnLine answers. */
public class SplashActivityTest extends AppTest {

    @Test
    public void onlineOpensLoanTabsNamedByServer() {
        MainActivity a = launch(MainActivity.class);
        assertFalse(FakeConstant.serviceConfig.isFake());
        assertTrue(CreditApplication.containsKey("dynamic"));
        assertEquals("推荐", ((TextView) a.findViewById(R.id.rb_home)).getText().toString());
        assertEquals("贷款", ((TextView) a.findViewById(R.id.rb_loan)).getText().toString());
        assertEquals("一定借到钱", ((TextView) a.findViewById(R.id.rb_bmoney)).getText().toString());
    }

    @Test
    public void offlineOpensBookkeeping() {
        System.setProperty("glb.mode", "fake");
        try {
            launch(FakeMainActivity.class);
            assertTrue(FakeConstant.serviceConfig.isFake());
        } finally {
            System.clearProperty("glb.mode");
        }
    }
}
