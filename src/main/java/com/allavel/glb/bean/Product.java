/*
 * Carries one product's details as an Android Parcelable: mostly string fields, three int fields,
 * and two lists of nested Parcelable items. writeToParcel flattens the fields into a Parcel in one
 * fixed order. The protected Parcel constructor reads them back in exactly that order, and Android
 * reaches it through the static CREATOR when rebuilding instances. The stream holds only
 * positions, not names, so any field you add, remove or reorder must change identically in both
 * methods. Getters and setters expose the fields directly, with no validation or copying.
 */
package com.allavel.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Does not implement Serializable, so putting a Product into a Bundle or Intent goes through the
 * Parcelable methods below.
 */
public class Product implements Parcelable {
    private String fitpeople;
    private String templet;
    private String id;
    private String name;
    private String creditdate;
    private String monthinterest;
    private String imagepath;
    private String interesttype;
    private String money;
    private String company;
    private String monthmoney;
    private String totalinterest;
    /**
     * Stored as int, so an unset bound is 0 rather than null, and the pair travels with writeInt
     * and readInt instead of as strings. Nothing here checks that the minimum does not exceed the
     * maximum.
     */
    private int creditminamount;
    private int creditmaxamount;
    private String rate;
    private String apply;
    private String proof;
    private String remark;
    private String joincount;
    private String producttype;
    private String category;
    private String ratetype;
    private String comment;
    private String target;
    /**
     * The field and its accessors all use the spelling defalutcreditdate, so callers must match it
     * exactly.
     */
    private String defalutcreditdate;
    private String defaultmoney;
    private String imageclickid;
    private String defaulttarget;
    private String phone;
    private String jumptype;
    private String repaymenttype;
    private String tips;
    private String producttypeid;
    private String weixindetail;
    private String grouptype;
    private String androidtarget;
    private String templetid;
    private String weixinno;
    /**
     * The element type ProductLiucheng must be Parcelable with a CREATOR, because writeTypedList
     * and createTypedArrayList depend on it. A null list survives a parcel round trip as null.
     */
    private ArrayList<ProductLiucheng> process;//申请流程
    private String applyexplain;//申请要求
    private String ratearea;//费率范围
    private String createdate;//申请日期
    private String applyimagepath;//申请图片
    private String applycondition;
    /**
     * Because this is an int, it is 0 when never set and is carried with writeInt and readInt.
     */
    private int usetime;//使用时间期限
    private String buttonname;
    private String recommendDesc;//推荐描述
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFitpeople() {
        return fitpeople;
    }

    public String getApplyimagepath() {
        return applyimagepath;
    }

    public void setApplyimagepath(String applyimagepath) {
        this.applyimagepath = applyimagepath;
    }

    public void setFitpeople(String fitpeople) {
        this.fitpeople = fitpeople;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonthmoney() {
        return monthmoney;
    }

    public void setMonthmoney(String monthmoney) {
        this.monthmoney = monthmoney;
    }

    public String getTotalinterest() {
        return totalinterest;
    }

    public void setTotalinterest(String totalinterest) {
        this.totalinterest = totalinterest;
    }

    public int getCreditminamount() {
        return creditminamount;
    }

    public void setCreditminamount(int creditminamount) {
        this.creditminamount = creditminamount;
    }

    public int getCreditmaxamount() {
        return creditmaxamount;
    }

    public void setCreditmaxamount(int creditmaxamount) {
        this.creditmaxamount = creditmaxamount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getJoincount() {
        return joincount;
    }

    public void setJoincount(String joincount) {
        this.joincount = joincount;
    }

    /**
     * Returns the list held in the interest field, which is declared further down the class. The
     * same list object is handed out, so changes the caller makes to it are seen by this Product
     * and by any later writeToParcel.
     */
    public ArrayList<InterestList> getInterest() {
        return interest;
    }

    /**
     * Stores the caller's list reference directly, without copying, so later edits to that list
     * show up here.
     */
    public void setInterest(ArrayList<InterestList> interest) {
        this.interest = interest;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Although it is declared after several methods, it is still part of the parcel: it is the
     * last value written and the last value read, after recommendDesc.
     */
    private ArrayList<InterestList> interest;

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    public String getMonthinterest() {
        return monthinterest;
    }

    public void setMonthinterest(String monthinterest) {
        this.monthinterest = monthinterest;
    }

    public String getTemplet() {
        return templet;
    }

    public void setTemplet(String templet) {
        this.templet = templet;
    }

    public String getInteresttype() {
        return interesttype;
    }

    public void setInteresttype(String interesttype) {
        this.interesttype = interesttype;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRatetype() {
        return ratetype;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public String getDefalutcreditdate() {
        return defalutcreditdate;
    }

    public void setDefalutcreditdate(String defalutcreditdate) {
        this.defalutcreditdate = defalutcreditdate;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDefaultmoney() {
        return defaultmoney;
    }

    public void setDefaultmoney(String defaultmoney) {
        this.defaultmoney = defaultmoney;
    }

    public String getImageclickid() {
        return imageclickid;
    }

    public void setImageclickid(String imageclickid) {
        this.imageclickid = imageclickid;
    }

    public String getDefaulttarget() {
        return defaulttarget;
    }

    public void setDefaulttarget(String defaulttarget) {
        this.defaulttarget = defaulttarget;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getRepaymenttype() {
        return repaymenttype;
    }

    public void setRepaymenttype(String repaymenttype) {
        this.repaymenttype = repaymenttype;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getProducttypeid() {
        return producttypeid;
    }

    public void setProducttypeid(String producttypeid) {
        this.producttypeid = producttypeid;
    }

    public String getWeixindetail() {
        return weixindetail;
    }

    public void setWeixindetail(String weixindetail) {
        this.weixindetail = weixindetail;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public String getAndroidtarget() {
        return androidtarget;
    }

    public void setAndroidtarget(String androidtarget) {
        this.androidtarget = androidtarget;
    }

    public String getTempletid() {
        return templetid;
    }

    public void setTempletid(String templetid) {
        this.templetid = templetid;
    }

    public String getWeixinno() {
        return weixinno;
    }

    public void setWeixinno(String weixinno) {
        this.weixinno = weixinno;
    }

    public String getApplyexplain() {
        return applyexplain;
    }

    public void setApplyexplain(String applyexplain) {
        this.applyexplain = applyexplain;
    }

    /**
     * Returns the field itself rather than a copy, just as getInterest does.
     */
    public ArrayList<ProductLiucheng> getProcess() {
        return process;
    }

    public void setProcess(ArrayList<ProductLiucheng> process) {
        this.process = process;
    }

    public String getRatearea() {
        return ratearea;
    }

    public void setRatearea(String ratearea) {
        this.ratearea = ratearea;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getApplycondition() {
        return applycondition;
    }

    public void setApplycondition(String applycondition) {
        this.applycondition = applycondition;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public String getButtonname() {
        return buttonname;
    }

    public void setButtonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    @Override
    public String toString() {
        // Lists the scalar fields in declaration order, then interest. Both lists print through
        // ArrayList.toString, which calls each element's toString; a null list prints as null.
        return "Product{" +
                "fitpeople='" + fitpeople + '\'' +
                ", templet='" + templet + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", creditdate='" + creditdate + '\'' +
                ", monthinterest='" + monthinterest + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", interesttype='" + interesttype + '\'' +
                ", money='" + money + '\'' +
                ", company='" + company + '\'' +
                ", monthmoney='" + monthmoney + '\'' +
                ", totalinterest='" + totalinterest + '\'' +
                ", creditminamount=" + creditminamount +
                ", creditmaxamount=" + creditmaxamount +
                ", rate='" + rate + '\'' +
                ", apply='" + apply + '\'' +
                ", proof='" + proof + '\'' +
                ", remark='" + remark + '\'' +
                ", joincount='" + joincount + '\'' +
                ", producttype='" + producttype + '\'' +
                ", category='" + category + '\'' +
                ", ratetype='" + ratetype + '\'' +
                ", comment='" + comment + '\'' +
                ", target='" + target + '\'' +
                ", defalutcreditdate='" + defalutcreditdate + '\'' +
                ", defaultmoney='" + defaultmoney + '\'' +
                ", imageclickid='" + imageclickid + '\'' +
                ", defaulttarget='" + defaulttarget + '\'' +
                ", phone='" + phone + '\'' +
                ", jumptype='" + jumptype + '\'' +
                ", repaymenttype='" + repaymenttype + '\'' +
                ", tips='" + tips + '\'' +
                ", producttypeid='" + producttypeid + '\'' +
                ", weixindetail='" + weixindetail + '\'' +
                ", grouptype='" + grouptype + '\'' +
                ", androidtarget='" + androidtarget + '\'' +
                ", templetid='" + templetid + '\'' +
                ", weixinno='" + weixinno + '\'' +
                ", process=" + process +
                ", applyexplain='" + applyexplain + '\'' +
                ", ratearea='" + ratearea + '\'' +
                ", createdate='" + createdate + '\'' +
                ", applyimagepath='" + applyimagepath + '\'' +
                ", applycondition='" + applycondition + '\'' +
                ", usetime=" + usetime +
                ", buttonname='" + buttonname + '\'' +
                ", recommendDesc='" + recommendDesc + '\'' +
                ", interest=" + interest +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor. Android uses this bitmask only to
        // flag CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fitpeople);
        dest.writeString(this.templet);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.creditdate);
        dest.writeString(this.monthinterest);
        dest.writeString(this.imagepath);
        dest.writeString(this.interesttype);
        dest.writeString(this.money);
        dest.writeString(this.company);
        dest.writeString(this.monthmoney);
        dest.writeString(this.totalinterest);
        // The two credit bounds go out as ints, matching the readInt calls at the same positions
        // on the read side.
        dest.writeInt(this.creditminamount);
        dest.writeInt(this.creditmaxamount);
        dest.writeString(this.rate);
        dest.writeString(this.apply);
        dest.writeString(this.proof);
        dest.writeString(this.remark);
        dest.writeString(this.joincount);
        dest.writeString(this.producttype);
        dest.writeString(this.category);
        dest.writeString(this.ratetype);
        dest.writeString(this.comment);
        dest.writeString(this.target);
        dest.writeString(this.defalutcreditdate);
        dest.writeString(this.defaultmoney);
        dest.writeString(this.imageclickid);
        dest.writeString(this.defaulttarget);
        dest.writeString(this.phone);
        dest.writeString(this.jumptype);
        dest.writeString(this.repaymenttype);
        dest.writeString(this.tips);
        dest.writeString(this.producttypeid);
        dest.writeString(this.weixindetail);
        dest.writeString(this.grouptype);
        dest.writeString(this.androidtarget);
        dest.writeString(this.templetid);
        dest.writeString(this.weixinno);
        // writeTypedList writes the element count, or -1 for a null list, and then each element's
        // own writeToParcel output. On the read side, createTypedArrayList turns -1 back into
        // null.
        dest.writeTypedList(process);
        dest.writeString(this.applyexplain);
        dest.writeString(this.ratearea);
        dest.writeString(this.createdate);
        dest.writeString(this.applyimagepath);
        dest.writeString(this.applycondition);
        // In both methods, usetime sits between applycondition and buttonname as an int.
        dest.writeInt(this.usetime);
        dest.writeString(this.buttonname);
        dest.writeString(this.recommendDesc);
        // Written last. A field appended after it must be written here after this call and read in
        // the constructor after the InterestList read.
        dest.writeTypedList(interest);
    }

    /**
     * Empty constructor for building a Product field by field: every string and list starts null
     * and every int starts at 0.
     */
    public Product() {
    }

    /**
     * Rebuilds a Product by reading values in the same order writeToParcel wrote them. It is
     * protected so that outside code goes through CREATOR. Parcel data not written by
     * writeToParcel gives mismatched fields.
     */
    protected Product(Parcel in) {
        this.fitpeople = in.readString();
        this.templet = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.creditdate = in.readString();
        this.monthinterest = in.readString();
        this.imagepath = in.readString();
        this.interesttype = in.readString();
        this.money = in.readString();
        this.company = in.readString();
        this.monthmoney = in.readString();
        this.totalinterest = in.readString();
        this.creditminamount = in.readInt();
        this.creditmaxamount = in.readInt();
        this.rate = in.readString();
        this.apply = in.readString();
        this.proof = in.readString();
        this.remark = in.readString();
        this.joincount = in.readString();
        this.producttype = in.readString();
        this.category = in.readString();
        this.ratetype = in.readString();
        this.comment = in.readString();
        this.target = in.readString();
        this.defalutcreditdate = in.readString();
        this.defaultmoney = in.readString();
        this.imageclickid = in.readString();
        this.defaulttarget = in.readString();
        this.phone = in.readString();
        this.jumptype = in.readString();
        this.repaymenttype = in.readString();
        this.tips = in.readString();
        this.producttypeid = in.readString();
        this.weixindetail = in.readString();
        this.grouptype = in.readString();
        this.androidtarget = in.readString();
        this.templetid = in.readString();
        this.weixinno = in.readString();
        // Reads the count that writeTypedList wrote and calls ProductLiucheng.CREATOR once per
        // element. It returns a new ArrayList, or null when -1 was written.
        this.process = in.createTypedArrayList(ProductLiucheng.CREATOR);
        this.applyexplain = in.readString();
        this.ratearea = in.readString();
        this.createdate = in.readString();
        this.applyimagepath = in.readString();
        this.applycondition = in.readString();
        this.usetime = in.readInt();
        this.buttonname = in.readString();
        this.recommendDesc = in.readString();
        // Last read, matching the last write; each element is rebuilt through
        // InterestList.CREATOR.
        this.interest = in.createTypedArrayList(InterestList.CREATOR);
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads from the parcel's current position
            // onward.
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array of nulls of the requested length; Android uses it when reading a
            // typed array of Product.
            return new Product[size];
        }
    };
}
