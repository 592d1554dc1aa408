package com.allavel.glb.bean;

import java.util.List;

public class BillHistory {
    private List<ListBean> list;
    private String totalAmount;
    private int totalCount;
    private String username;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUsername() {
        return username;
    }

    public static class ListBean {
        private String allnum;
        private String loanmoney;
        private String loantime;

        public String getAllnum() {
            return allnum;
        }

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getLoantime() {
            return loantime;
        }
    }
}
