package com.allavel.glb.bean;

public class SelectGroup {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
