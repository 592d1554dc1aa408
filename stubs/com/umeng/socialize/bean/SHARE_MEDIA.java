// Temporary stand-in for Umeng share's platform enum, only the constants the app uses (replaced by the stubs helper).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ
}
