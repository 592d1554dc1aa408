package com.allavel.glb.bean;

import java.io.Serializable;

public class News implements Serializable {
    private String createtime;
    private String detail;
    private String enddate;
    private String id;
    private String isread;
    private String productid;
    private String reamrk;
    private String startdate;
    private String type;
    private String url;

    public String getCreatetime() {
        return createtime;
    }

    public String getDetail() {
        return detail;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getId() {
        return id;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getProductid() {
        return productid;
    }

    public String getReamrk() {
        return reamrk;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
