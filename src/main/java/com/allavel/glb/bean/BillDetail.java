package com.allavel.glb.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {
    private BillBean bill;
    private String billamount;
    private List<BilldetailBean> billdetail;
    private List<BilllistBean> billlist;
    private String currentamount;
    private String orgid;
    private String payedamount;
    private String unpayamount;

    public BillBean getBill() {
        return bill;
    }

    public String getBillamount() {
        return billamount;
    }

    public List<BilldetailBean> getBilldetail() {
        return billdetail;
    }

    public List<BilllistBean> getBilllist() {
        return billlist;
    }

    public String getCurrentamount() {
        return currentamount;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getPayedamount() {
        return payedamount;
    }

    public String getUnpayamount() {
        return unpayamount;
    }

    public static class BillBean implements Serializable {
        private String loanmoney;
        private String billname;
        private String loantime;
        private String billtype;
        private String repaymentmonthday;
        private String repaymentmoney;
        private String payamount;
        private String allnum;
        private String num;
        private String repaymentday;

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getBillname() {
            return billname;
        }

        public String getLoantime() {
            return loantime;
        }

        public String getBilltype() {
            return billtype;
        }

        public String getRepaymentmonthday() {
            return repaymentmonthday;
        }

        public String getRepaymentmoney() {
            return repaymentmoney;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getAllnum() {
            return allnum;
        }

        public String getNum() {
            return num;
        }

        public String getRepaymentday() {
            return repaymentday;
        }
    }

    public static class BilllistBean implements Serializable {
        private String num;
        private String allnum;
        private String loanmoney;
        private String state;
        private String repaymentday;

        public String getNum() {
            return num;
        }

        public String getAllnum() {
            return allnum;
        }

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getState() {
            return state;
        }

        public String getRepaymentday() {
            return repaymentday;
        }
    }

    public static class BilldetailBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
