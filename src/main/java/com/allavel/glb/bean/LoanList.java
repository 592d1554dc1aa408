/*
 * Holds one loan record as a flat set of string fields with getters and setters, so every value,
 * including amounts, rates and times, stays as text and any parsing is left to callers. It
 * implements Serializable, so instances can be written with Java object serialization and read
 * back while the class keeps a compatible shape. Nothing here checks or converts values; each
 * setter simply replaces its field, and toString gives a readable dump for logging.
 */
package com.allavel.glb.bean;

import java.io.Serializable;

public class LoanList implements Serializable {
    /**
     * Fixed version stamp for Java serialization: a stream written under one value is rejected
     * with InvalidClassException when read by a class that declares another. Change it only when
     * older serialized instances should stop loading.
     */
    private static final long serialVersionUID = 4648168170535551360L;
    /**
     * Identifier kept as text; this class enforces no format and no uniqueness.
     */
    private String id;
    private String loanpurpose;
    private String imagepath;
    private String createtime;
    /**
     * The amount, rate, duration and repayment fields are all strings, so a value such as a
     * decimal amount keeps whatever formatting its source supplied. Arithmetic needs an explicit
     * parse, which throws NumberFormatException on empty or non-numeric text.
     */
    private String loanamount;
    private String rate;
    private String loanlong;
    private String repaymentmonth;
    private String repaymentamount;
    private String userbstate;
    private String creditorphone;
    private String ratetype;
    private String source;
    private String target;
    private String producttype;
    private String productid;
    private String jumpurl;
    private String jumptype;
    private String instruction;//拒绝原因
    private String weixinno;
    private String recommendDesc;//推荐理由
    private String remark;
    
    /**
     * Leaves every field null. Java deserialization does not run this constructor; it runs the
     * no-argument constructor of the first non-serializable superclass, here Object, and then
     * fills the fields from the stream.
     */
    public LoanList() {
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRatetype() {
        return ratetype;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public String getCreditorphone() {
        return creditorphone;
    }

    public void setCreditorphone(String creditorphone) {
        this.creditorphone = creditorphone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoanpurpose() {
        return loanpurpose;
    }

    public void setLoanpurpose(String loanpurpose) {
        this.loanpurpose = loanpurpose;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLoanamount() {
        return loanamount;
    }

    public void setLoanamount(String loanamount) {
        this.loanamount = loanamount;
    }

    public String getLoanlong() {
        return loanlong;
    }

    public void setLoanlong(String loanlong) {
        this.loanlong = loanlong;
    }

    public String getRepaymentmonth() {
        return repaymentmonth;
    }

    public void setRepaymentmonth(String repaymentmonth) {
        this.repaymentmonth = repaymentmonth;
    }

    public String getRepaymentamount() {
        return repaymentamount;
    }

    public void setRepaymentamount(String repaymentamount) {
        this.repaymentamount = repaymentamount;
    }

    public String getUserbstate() {
        return userbstate;
    }

    public void setUserbstate(String userbstate) {
        this.userbstate = userbstate;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getWeixinno() {
        return weixinno;
    }

    public void setWeixinno(String weixinno) {
        this.weixinno = weixinno;
    }

    @Override
    public String toString() {
        // Joins the fields into one line and wraps each value in single quotes. A null field
        // prints as the word null inside the quotes, so it looks the same as the string "null".
        return "LoanList{" +
                "id='" + id + '\'' +
                ", loanpurpose='" + loanpurpose + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", createtime='" + createtime + '\'' +
                ", loanamount='" + loanamount + '\'' +
                ", rate='" + rate + '\'' +
                ", loanlong='" + loanlong + '\'' +
                ", repaymentmonth='" + repaymentmonth + '\'' +
                ", repaymentamount='" + repaymentamount + '\'' +
                ", userbstate='" + userbstate + '\'' +
                ", creditorphone='" + creditorphone + '\'' +
                ", ratetype='" + ratetype + '\'' +
                ", source='" + source + '\'' +
                ", target='" + target + '\'' +
                ", producttype='" + producttype + '\'' +
                ", productid='" + productid + '\'' +
                ", jumpurl='" + jumpurl + '\'' +
                ", jumptype='" + jumptype + '\'' +
                ", instruction='" + instruction + '\'' +
                ", weixinno='" + weixinno + '\'' +
                '}';
    }
}
