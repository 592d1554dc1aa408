package com.allavel.glb.bean;

import java.util.ArrayList;

public class Module {
    private String datatype;
    private String defaultprompt;
    private String errorprompt;
    private String isnull;
    private int maxlength;
    private int minlength;
    private ArrayList<SelectGroup> mv;
    private String name;
    private String type;

    public String getDatatype() {
        return datatype;
    }

    public String getDefaultprompt() {
        return defaultprompt;
    }

    public String getErrorprompt() {
        return errorprompt;
    }

    public String getIsnull() {
        return isnull;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public int getMinlength() {
        return minlength;
    }

    public ArrayList<SelectGroup> getMv() {
        return mv;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
