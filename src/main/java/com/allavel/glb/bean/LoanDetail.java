package com.allavel.glb.bean;

import java.io.Serializable;

public class LoanDetail implements Serializable {
    private String androidpaymenturl;
    private String createtime;
    private String failinfo;
    private String imagepath;
    private String instruction;
    private String isprompt;
    private String largeloan;
    private String loanamount;
    private String loanlong;
    private String loanpurpose;
    private String othercomment;
    private String otherurl;
    private String producttype;
    private String ratetype;
    private String refproductid;
    private String source;
    private String strategyurl;
    private String successinfo;
    private String userbstate;
    private String userpress;

    public String getAndroidpaymenturl() {
        return androidpaymenturl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFailinfo() {
        return failinfo;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getIsprompt() {
        return isprompt;
    }

    public String getLargeloan() {
        return largeloan;
    }

    public String getLoanamount() {
        return loanamount;
    }

    public String getLoanlong() {
        return loanlong;
    }

    public String getLoanpurpose() {
        return loanpurpose;
    }

    public String getOthercomment() {
        return othercomment;
    }

    public String getOtherurl() {
        return otherurl;
    }

    public String getProducttype() {
        return producttype;
    }

    public String getRatetype() {
        return ratetype;
    }

    public String getRefproductid() {
        return refproductid;
    }

    public String getSource() {
        return source;
    }

    public String getStrategyurl() {
        return strategyurl;
    }

    public String getSuccessinfo() {
        return successinfo;
    }

    public String getUserbstate() {
        return userbstate;
    }

    public String getUserpress() {
        return userpress;
    }
}
