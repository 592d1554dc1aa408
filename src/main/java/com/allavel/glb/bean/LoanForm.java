package com.allavel.glb.bean;

import java.io.Serializable;

public class LoanForm implements Serializable {
    private String loanamount;
    private String loanlong;
    private String loanpurpose;
    private String module;
    private String productId;
    private String producttypeId;
    private String repaymentamount;
    private String repaymentmonth;

    public void setLoanamount(String loanamount) {
        this.loanamount = loanamount;
    }

    public void setLoanlong(String loanlong) {
        this.loanlong = loanlong;
    }

    public void setLoanpurpose(String loanpurpose) {
        this.loanpurpose = loanpurpose;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProducttypeId(String producttypeId) {
        this.producttypeId = producttypeId;
    }

    public void setRepaymentamount(String repaymentamount) {
        this.repaymentamount = repaymentamount;
    }

    public void setRepaymentmonth(String repaymentmonth) {
        this.repaymentmonth = repaymentmonth;
    }
}
