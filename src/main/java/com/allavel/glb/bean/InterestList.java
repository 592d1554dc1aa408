package com.allavel.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestList implements Parcelable {
    private String creditdate;
    private double monthinterest;
    private String type;

    public InterestList() {
    }

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    public double getMonthinterest() {
        return monthinterest;
    }

    public void setMonthinterest(double monthinterest) {
        this.monthinterest = monthinterest;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditdate);
        dest.writeDouble(this.monthinterest);
        dest.writeString(this.type);
    }

    protected InterestList(Parcel in) {
        this.creditdate = in.readString();
        this.monthinterest = in.readDouble();
        this.type = in.readString();
    }

    public static final Creator<InterestList> CREATOR = new Creator<InterestList>() {
        @Override
        public InterestList createFromParcel(Parcel source) {
            return new InterestList(source);
        }

        @Override
        public InterestList[] newArray(int size) {
            return new InterestList[size];
        }
    };
}
