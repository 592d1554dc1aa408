package com.allavel.glb.bean;

import java.io.Serializable;

public class CreditCard implements Serializable {
    private String apply;
    private String id;
    private String imagepath;
    private String joincount;
    private String name;
    private String phone;
    private String remark;
    private String targer;
    private String tips;
    private String url;
    private int usetime;

    public String getApply() {
        return apply;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getJoincount() {
        return joincount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTarger() {
        return targer;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUsetime() {
        return usetime;
    }
}
