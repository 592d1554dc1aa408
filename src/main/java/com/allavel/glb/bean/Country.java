package com.allavel.glb.bean;

import java.io.Serializable;

public class Country implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
