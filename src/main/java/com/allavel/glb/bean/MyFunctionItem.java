package com.allavel.glb.bean;

public class MyFunctionItem {
    private String title;
    private int icon;
    private Class cla;
    private String tag;

    public MyFunctionItem(String title, int icon, Class cla, String tag) {
        this.title = title;
        this.icon = icon;
        this.cla = cla;
        this.tag = tag;
    }

    public MyFunctionItem(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class getCla() {
        return cla;
    }

    public String getTag() {
        return tag;
    }
}
