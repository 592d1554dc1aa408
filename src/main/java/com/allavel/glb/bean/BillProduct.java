package com.allavel.glb.bean;

import java.io.Serializable;

public class BillProduct implements Serializable {
    private String authstate;
    private String imagepath;
    private String importable;
    private String orgid;
    private String orgname;
    private String pinyin;

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getImportable() {
        return importable;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
