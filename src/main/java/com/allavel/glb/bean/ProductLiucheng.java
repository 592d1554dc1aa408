package com.allavel.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductLiucheng implements Parcelable {
    private String comment;
    private String image;
    private String name;

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        dest.writeString(this.image);
        dest.writeString(this.name);
    }

    protected ProductLiucheng(Parcel in) {
        this.comment = in.readString();
        this.image = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ProductLiucheng> CREATOR = new Creator<ProductLiucheng>() {
        @Override
        public ProductLiucheng createFromParcel(Parcel source) {
            return new ProductLiucheng(source);
        }

        @Override
        public ProductLiucheng[] newArray(int size) {
            return new ProductLiucheng[size];
        }
    };
}
