package com.allavel.glb.bean;

import java.util.List;

public class Bmoney {
    private Product product;
    private String success_num;
    private String credit_limit;
    private List<String> float_window;

    public Product getProduct() {
        return product;
    }

    public String getSuccess_num() {
        return success_num;
    }

    public String getCredit_limit() {
        return credit_limit;
    }

    public List<String> getFloat_window() {
        return float_window;
    }
}
