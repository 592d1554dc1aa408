/*
 * Fragment counterpart of the behavior reporting. setUpData fills UserBehavior with view fields
 * but sends nothing, and loadStatic sends click events. A subclass that overrides setUpData must
 * call super so that userBehavior exists before loadStatic.
 */
package com.allavel.glb.base;

import android.os.Bundle;

import com.allavel.glb.bean.UserBehavior;
import com.allavel.glb.net.HttpRequestUtils;
import com.allavel.glb.utils.AppUtil;

import java.util.Map;

public abstract class BaseStaticFragment extends BaseFragment {

    protected Map<String, String> pageUrl;
    protected UserBehavior userBehavior;

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        pageUrl = getPageUrl(tag);
        userBehavior = CreditApplication.getInstance().getUserBehavior();
        userBehavior.setUrl(pageUrl == null ? "" : pageUrl.get("url"));
        // context is the activity cached in BaseFragment.onCreate.
        userBehavior.setNetworktype(AppUtil.getNetWorkStatus(context));
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        userBehavior.setGyro(CreditApplication.getInstance().getGyro());
        userBehavior.setTitle(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("title"));
        userBehavior.setEtype("view");

        userBehavior.setPosition("");
        userBehavior.setProducttag("");
    }


    /**
     * Overwrites the event fields, blanks position and producttag, and refreshes the referrer
     * before sending.
     */
    protected void loadStatic(String url, String title) {

        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition("");
        userBehavior.setProducttag("");
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }

    /**
     * Same as above, with the caller's position and producttag.
     */
    protected void loadStatic(String url, String title, String position, String producttag) {

        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition(position);
        userBehavior.setProducttag(producttag);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }
}
