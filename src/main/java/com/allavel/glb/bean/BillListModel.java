package com.allavel.glb.bean;

import java.io.Serializable;
import java.util.List;

public class BillListModel {
    private List<BillBean> list;
    private List<BillBean> listExample;
    private String totalAmount;
    private String monthAmount;
    private String orgsum;
    private String accumulativeTotal;
    private long showtime;

    public List<BillBean> getList() {
        return list;
    }

    public List<BillBean> getListExample() {
        return listExample;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public String getOrgsum() {
        return orgsum;
    }

    public String getAccumulativeTotal() {
        return accumulativeTotal;
    }

    public long getShowtime() {
        return showtime;
    }

    public static class BillBean implements Serializable {
        private String amount;
        private String billid;
        private String date;
        private String imagepath;
        private String ishander;
        private String orgid;
        private String orgname;
        private String singleamount;
        private String state;
        private long updatetime;
        private String username;

        public String getAmount() {
            return amount;
        }

        public String getBillid() {
            return billid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImagepath() {
            return imagepath;
        }

        public String getIshander() {
            return ishander;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getSingleamount() {
            return singleamount;
        }

        public String getState() {
            return state;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public String getUsername() {
            return username;
        }
    }
}
