package com.allavel.glb.bean;

/** 账单机构：已授权的机构带账单id，直接当作 BillListModel.BillBean 打开账单详情 */
public class BillProduct extends BillListModel.BillBean {
    private String authstate;
    private String importable;
    private String pinyin;

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getImportable() {
        return importable;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
