package com.allavel.glb.bean;

public class Hot {
    private String button;
    private String name;
    private String tag;

    public String getButton() {
        return button;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
