package com.allavel.glb.bean;

public class Menu {
    private String name;
    private String subname;
    private String tag;

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public String getTag() {
        return tag;
    }
}
