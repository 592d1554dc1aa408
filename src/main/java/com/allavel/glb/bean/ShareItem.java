package com.allavel.glb.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItem {
    private String title;
    private int icon;
    private SHARE_MEDIA platform;

    public ShareItem(String title, int icon, SHARE_MEDIA platform) {
        this.title = title;
        this.icon = icon;
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
