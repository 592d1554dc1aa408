package com.allavel.glb.bean;

import java.io.Serializable;

public class MineCreditCard implements Serializable {
    private String imagepath;
    private String jumpurl;
    private String remark;

    public String getImagepath() {
        return imagepath;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public String getRemark() {
        return remark;
    }
}
