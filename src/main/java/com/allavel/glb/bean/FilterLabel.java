package com.allavel.glb.bean;

public class FilterLabel {
    private String name;
    private String searchtype;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchtype() {
        return searchtype;
    }

    public String getTag() {
        return tag;
    }
}
