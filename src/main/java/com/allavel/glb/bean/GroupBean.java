package com.allavel.glb.bean;

import java.util.ArrayList;

public class GroupBean {
    private ArrayList<Module> module;

    public ArrayList<Module> getModule() {
        return module;
    }
}
