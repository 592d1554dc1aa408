package com.allavel.glb.bean;

public class HandBill {
    private String allnum;
    private String billname;
    private String billtype;
    private String id;
    private String loanmoney;
    private String loantime;
    private String num;
    private String orgid;
    private String orgname;
    private String payamount;
    private String paytime;
    private String repaymentmoney;
    private String repaymentmonthday;
    private String username;

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoanmoney(String loanmoney) {
        this.loanmoney = loanmoney;
    }

    public void setLoantime(String loantime) {
        this.loantime = loantime;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setRepaymentmoney(String repaymentmoney) {
        this.repaymentmoney = repaymentmoney;
    }

    public void setRepaymentmonthday(String repaymentmonthday) {
        this.repaymentmonthday = repaymentmonthday;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
