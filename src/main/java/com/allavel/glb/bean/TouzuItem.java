/*
 * Serializable holder for one entry of a previous-round result, with id, option, participant
 * count, rate and result flag all kept as strings behind direct getters and setters.
 */
package com.allavel.glb.bean;

import java.io.Serializable;

/**
 * 上期结果
 */
public class TouzuItem implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1263568254045132605L;

    private String id;
    private String activityoption;
    /**
     * Count is stored as text; callers must parse it before arithmetic.
     */
    private String joincount;
    private String rate;//奖池
    private String isresult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityoption() {
        return activityoption;
    }

    public void setActivityoption(String activityoption) {
        this.activityoption = activityoption;
    }

    public String getJoincount() {
        return joincount;
    }

    public void setJoincount(String joincount) {
        this.joincount = joincount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIsresult() {
        return isresult;
    }

    public void setIsresult(String isresult) {
        this.isresult = isresult;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes, so a null shows as 'null'.
        return "TouzuItem{" +
                "id='" + id + '\'' +
                ", activityoption='" + activityoption + '\'' +
                ", joincount='" + joincount + '\'' +
                ", rate='" + rate + '\'' +
                ", isresult='" + isresult + '\'' +
                '}';
    }
}
