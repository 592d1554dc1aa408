package com.allavel.glb.ui.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.allavel.glb.AppTest;
import com.allavel.glb.R;
import com.allavel.glb.bean.CreditCard;
import com.allavel.glb.bean.Product;
import com.allavel.glb.net.HttpUrl;
import com.allavel.glb.ui.loan.speed.LittleLoanActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.allavel.glb.ui.loan.speed.LittleLoanJumpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import apiserver.CardService;

/** A guide page loads its url and each bridge it calls opens the screen it names. */
public class CreditGuideActivityTest extends AppTest {

    private CreditGuideActivity a;
    private ShadowWebView web;

    @Before
    public void open() {
        String token = login("13800138000");
        Bundle b = new Bundle();
        b.putString("category", "1");
        a = Robolectric.buildActivity(CreditGuideActivity.class, new Intent().putExtras(b)).setup().get();
        web = shadowOf((WebView) a.findViewById(R.id.little_loan_jump));
        String url = web.getLastLoadedUrl();
        assertTrue(url.startsWith(HttpUrl.GLURL + "?appname=") && url.endsWith("&token=" + token));
    }

    private Intent started(Class<? extends Activity> cls) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void onlyLinksOnTheGuidesOwnSiteStayInTheView() {
        WebView view = a.findViewById(R.id.little_loan_jump);
        web.getWebViewClient().shouldOverrideUrlLoading(view, HttpUrl.BASE + "/web/gift.html");
        assertEquals(HttpUrl.BASE + "/web/gift.html", web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
        assertEquals(HttpUrl.BASE + "/web/gift.html", web.getLastLoadedUrl());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://other.example/page", i.getDataString());
    }

    @Test
    public void organizationOpensLoanDetail() {
        ((JSGoOrganization) web.getJavascriptInterface("organization")).goOrganizationOnAndroid("2");
        assertEquals("2", ((Product) started(LittleLoanDetailActivity.class).getParcelableExtra("product")).getId());
    }

    @Test
    public void creditcardOpensBankPage() {
        ((JSGoCreditCard) web.getJavascriptInterface("creditcard")).goCreditCardOnAndroid("http://bank/x", "某卡", "3");
        CreditCard card = (CreditCard) started(CreditCardJumpActivity.class).getSerializableExtra("creditcard");
        assertEquals("http://bank/x", card.getUrl());
        assertEquals("3", CardService.cardClick(card.getRemark()).get("cardid").getAsString());
    }

    @Test
    public void gohtmlAppliesAndOpensLenderPage() {
        ((JSGoHtml) web.getJavascriptInterface("gohtml")).goHtmlOnAndroid("1", "http://lender/1", "7", "m1", "闪电借", "30");
        assertEquals("1", ((Product) started(LittleLoanJumpActivity.class).getParcelableExtra("product")).getId());
    }

    @Test
    public void speedOpensSpeedList() {
        ((JSGoSpeedList) web.getJavascriptInterface("speed")).goSpeedListOnAndroid();
        started(LittleLoanActivity.class);
    }
}
