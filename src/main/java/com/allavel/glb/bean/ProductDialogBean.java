package com.allavel.glb.bean;

public class ProductDialogBean {
    private String company;
    private String id;
    private String imagepath;
    private String name;
    private String phone;
    private String tips;

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTips() {
        return tips;
    }
}
