package com.allavel.glb.bean;

public class HomeImage {
    private String bak;
    private String id;
    private String imagepath;
    private String productid;
    private String sort;

    public String getBak() {
        return bak;
    }

    public String getId() {
        return id;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getProductid() {
        return productid;
    }

    public String getSort() {
        return sort;
    }
}
