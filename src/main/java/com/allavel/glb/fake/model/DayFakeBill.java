package com.allavel.glb.fake.model;

import java.util.List;

public class DayFakeBill {
    private String date;
    private float income;
    private float outcome;
    private List<FakeBillModel> item_list;

    public String getDate() {
        return date;
    }

    public float getIncome() {
        return income;
    }

    public float getOutcome() {
        return outcome;
    }

    public List<FakeBillModel> getItem_list() {
        return item_list;
    }
}
