package com.allavel.glb.fake.model;

import java.io.Serializable;

public class Category implements Serializable {
    private String productIcon;
    private String productName;
    private String tag;

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductName() {
        return productName;
    }

    public String getTag() {
        return tag;
    }
}
