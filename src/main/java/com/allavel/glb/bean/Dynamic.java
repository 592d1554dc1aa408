package com.allavel.glb.bean;

import java.util.ArrayList;

public class Dynamic {
    private ArrayList<Menu> menus;
    private ArrayList<Hot> hots;
    private ArrayList<Hot> smalls;
    private boolean showcomment;
    private String description;
    private String showtitle;

    public ArrayList<Menu> getMenus() {
        return menus;
    }

    public ArrayList<Hot> getHots() {
        return hots;
    }

    public ArrayList<Hot> getSmalls() {
        return smalls;
    }

    public boolean isShowcomment() {
        return showcomment;
    }

    public String getDescription() {
        return description;
    }

    public String getShowtitle() {
        return showtitle;
    }
}
