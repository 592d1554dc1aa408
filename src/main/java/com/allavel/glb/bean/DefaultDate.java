package com.allavel.glb.bean;

public class DefaultDate {
    private String creditdate;

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }
}
