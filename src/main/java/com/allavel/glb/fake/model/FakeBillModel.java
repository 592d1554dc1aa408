package com.allavel.glb.fake.model;

import java.io.Serializable;

public class FakeBillModel implements Serializable {
    private String amount;
    private String categoryIcon;
    private String categoryName;
    private String categoryTag;
    private long exchargeTime;
    private String id;
    private String productName;
    private String remark;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public long getExchargeTime() {
        return exchargeTime;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }
}
