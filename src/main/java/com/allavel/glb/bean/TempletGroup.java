package com.allavel.glb.bean;

import java.util.ArrayList;

public class TempletGroup {
    private ArrayList<GroupBean> tgroup;

    public ArrayList<GroupBean> getTgroup() {
        return tgroup;
    }
}
