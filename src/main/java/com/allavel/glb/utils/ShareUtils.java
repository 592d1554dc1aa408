package com.allavel.glb.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享：把链接、标题和内容分享到选中的平台，结果回调给listener
 */
public class ShareUtils {

    public static void share(Activity activity, SHARE_MEDIA media, String url, String content, String title,
                             UMShareListener listener) {
        new ShareAction(activity).setPlatform(media).withTitle(title).withText(content).withTargetUrl(url)
                .setCallback(listener).share();
    }
}
