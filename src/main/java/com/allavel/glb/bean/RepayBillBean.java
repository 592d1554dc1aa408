/*
 * Holds one repayment bill entry as three strings: a date, a paid sum and a state. Values are
 * stored exactly as given, with no parsing or checking, and toString quotes each one for logging.
 */
package com.allavel.glb.bean;

public class RepayBillBean {

    private String actuallydate;
    private String payedsum;
    private String state;

    public String getActuallydate() {
        return actuallydate;
    }

    public void setActuallydate(String actuallydate) {
        this.actuallydate = actuallydate;
    }

    public String getPayedsum() {
        return payedsum;
    }

    public void setPayedsum(String payedsum) {
        this.payedsum = payedsum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "RepayBillBean{" +
                "actuallydate='" + actuallydate + '\'' +
                ", payedsum='" + payedsum + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
