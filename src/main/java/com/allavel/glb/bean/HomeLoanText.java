package com.allavel.glb.bean;

public class HomeLoanText {
    private String name;

    public String getName() {
        return name;
    }
}
