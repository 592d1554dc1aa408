package com.allavel.glb.ui.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.net.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.CardService;

/** A card opens its bank page; the stay there is reported when the user leaves. */
public class CreditCardJumpActivityTest extends AppTest {

    @Test
    public void cardOpensBankPageAndStayIsReported() {
        login("13800138000");
        Bundle b = new Bundle();
        b.putString("category", "2");
        CreditCardListActivity list = Robolectric.buildActivity(CreditCardListActivity.class,
                new Intent().putExtras(b)).setup().get();
        ListView lv = list.findViewById(R.id.home_creditcrard);
        waitFor(() -> lv.getAdapter().getCount() > 1);
        lv.performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent i = shadowOf(list).getNextStartedActivity();
        CreditCard card = (CreditCard) i.getSerializableExtra("creditcard");
        ActivityController<CreditCardJumpActivity> c = Robolectric.buildActivity(CreditCardJumpActivity.class, i).setup();
        WebView web = c.get().findViewById(R.id.little_loan_jump);
        assertEquals(HttpUrl.BASE + "/h5/c5.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("5", CardService.cardClick(card.getRemark()).get("cardid").getAsString());

        c.pause();
        waitFor(() -> CardService.cardClick(card.getRemark()).has("statytime"));
        assertEquals("0", CardService.cardClick(card.getRemark()).get("page").getAsString());
    }

    @Test
    public void leavingAsksHowItWentAndSendsTheComplaint() {
        CreditCard card = new CreditCard();
        card.setId("3");
        card.setUrl("http://bank/x");
        CreditCardJumpActivity a = Robolectric.buildActivity(CreditCardJumpActivity.class,
                new Intent().putExtra("creditcard", card)).setup().get();
        Dialog shown = ShadowDialog.getLatestDialog();
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertSame(shown, ShadowDialog.getLatestDialog()); // only back leaves the page
        a.findViewById(R.id.back_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(shows(d.getWindow().getDecorView(), "您的信用卡申请进行得怎么样了？"));
        ((RadioGroup) d.findViewById(R.id.exit_options)).getChildAt(4).performClick();
        ((EditText) d.findViewById(R.id.exit_suggest)).setText("额度太低");
        d.findViewById(R.id.dialog_loan_confirm_btn).performClick();
        waitFor(() -> "倾诉成功".equals(toast()));
        assertTrue(a.isFinishing());
        assertTrue(ApiServer.exits().contains("\"userquesion\":\"额度太低\",\"remark\":\"2\""));
    }
}
