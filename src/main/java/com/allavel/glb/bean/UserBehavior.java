package com.allavel.glb.bean;

public class UserBehavior {
    private String etype;
    private String gyro;
    private String networktype;
    private String position;
    private String producttag;
    private String referrer;
    private String title;
    private String url;

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setGyro(String gyro) {
        this.gyro = gyro;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProducttag(String producttag) {
        this.producttag = producttag;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
