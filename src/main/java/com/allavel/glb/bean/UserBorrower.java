/*
 * Serializable record of one borrower's profile: identity and login data, income and employment,
 * social insurance, credit history, commercial insurance, house and car details, audit status,
 * schooling and a sign-in tally. Every field but signtime is a String, even amounts, ages and
 * yes/no answers, so callers parse or compare text themselves. Accessors are direct pass-throughs
 * with no validation or trimming, and toString writes out every field in declaration order. Field
 * comments that limit a value to creation describe a convention for callers; nothing in this class
 * enforces them.
 */
package com.allavel.glb.bean;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so every String field starts null and signtime
 * starts at 0 until a setter runs.
 */
public class UserBorrower implements Serializable {

	/**
	 * Held exactly as given; no length or character rules are applied here.
	 */
	private String		name;
	//头像地址
	private String		imagepath;
	//手机号码
	private String		mobile;
	//身份证号码 假如用作修改,判重不传该参数,但是只能在新建的时候使用,不能在修改的时候使用
	private String		idcard;
	//注册城市代码
	private String		citycode;
	//婚姻状况 ID 假如用作修改,判重不传该参数,但是只能在新建的时候使用,不能在修改的时候使用
	private String		ismarry;
	//用户类型 ID  假如用作修改,判重不传该参数,但是只能在新建的时候使用,不能在修改的时候使用
	private String		usertype;
	//学历ID 假如用作修改,判重不传该参数,但是只能在新建的时候使用,不能在修改的时候使用
	private String		education;
	//密码,假如用作修改,判重不传该参数,但是只能在新建的时候使用,不能在修改的时候使用
	private String		password;
	//收入模式
	private String		incomepatton;
	//收入金额
	private String		income;
	//公司性质
	private String		companytype;
	//目前公司地址
	private String		currentlong;
	//有无住房公积金
	private String		havareserfund;
	//有无五险一金
	private String		havaresersecur;
	//公司营业时间
	private String		businesslong;
	//营业执照年限
	private String		licenselong;
	//入职时间
	private String		enterjour;
	//公司注册地址
	private String		registaddress;
	//征信信用卡
	private String		havacreditcard;
	//成功借款次数
	private String		successloan;
	//信用状况
	private String		creditsituation;
	//有无其它商业保险
	private String		havacommercialinsurance;
	//寿险类型
	private String		lifeinsurancetype;
	//寿险交法
	private String		paymentmethod;
	//商业寿险避期
	private String		commercialinsurancelong;
	//有无产权证
	private String		isself;
	/**
	 * Follows isself and has no comment of its own; the two are separate values, and setting
	 * either leaves the other unchanged.
	 */
	private String		havahouse;
	//房子房龄
	private String		houseage;
	//房子房价
	private String		housevalue;
	//房本年限
	private String		havehouselince;
	//房屋地址
	private String		houseaddress;
	//车行驶证
	private String		havacar;
	//车辆使用性质
	private String		vehicleaddress;
	//车估
	private String		carvalue;
	//车 贷款年限
	private String		caruse;
	//车龄
	private String		carage;
	//创建时间
	private String		createtime;
	//更新时间
	private String		modifytime;
	//状态
	private String		state;
	//审核不通过原因
	private String		audit;
	//备注
	private String		remark;
	/** 从业状态 ID */
	private String		zhiyePosition;
	/** 保险年限 */
	private String		insuranceYear;
	/** 月缴金额 */
	private String		monthPay;
	/** 是否有未结清贷款  */
	private String      hasuncompletloan;
	//身份证号码
	private String		cardno;
	/**
	 * Free text rather than a date type, so its format is whatever the caller supplies; nothing
	 * here parses or orders it.
	 */
	private String		admissiontime;//入学时间
	private String		school;//学校、院校地点

	/**
	 * A string, not a boolean, so any value sent is stored and checks on it must compare text.
	 */
	private String		issign;
	/** 金币 */
	private String	gold;
	/** 登录数 */
	private int	signtime;


	public String getAdmissiontime() {
		return admissiontime;
	}

	public void setAdmissiontime(String admissiontime) {
		this.admissiontime = admissiontime;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	/**
	 * Reads cardno only; idcard is a distinct field with its own accessors, so a value set through
	 * one pair is not visible through the other.
	 */
	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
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

	public String getMobile() {
		return mobile;
	}

	/**
	 * No format check; any string, including null or empty, is kept.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdcard() {
		return idcard;
	}

	/**
	 * Accepts any value, also on an existing record; the creation-only rule in the field comment
	 * is left to callers.
	 */
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	/**
	 * Holds an ID as text, not a label; the meaning of each ID is not defined in this class.
	 */
	public String getIsmarry() {
		return ismarry;
	}

	public void setIsmarry(String ismarry) {
		this.ismarry = ismarry;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	/**
	 * Returns the stored string exactly as set; no hashing or masking happens in this class.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIncomepatton() {
		return incomepatton;
	}

	public void setIncomepatton(String incomepatton) {
		this.incomepatton = incomepatton;
	}

	/**
	 * Amount comes back as text; an empty or non-numeric value passes through unchanged, so parse
	 * before arithmetic.
	 */
	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getCompanytype() {
		return companytype;
	}

	public void setCompanytype(String companytype) {
		this.companytype = companytype;
	}

	public String getCurrentlong() {
		return currentlong;
	}

	public void setCurrentlong(String currentlong) {
		this.currentlong = currentlong;
	}

	/**
	 * Yes/no answers such as this one are strings, so a check must compare text and handle null
	 * itself.
	 */
	public String getHavareserfund() {
		return havareserfund;
	}

	public void setHavareserfund(String havareserfund) {
		this.havareserfund = havareserfund;
	}

	public String getHavaresersecur() {
		return havaresersecur;
	}

	public void setHavaresersecur(String havaresersecur) {
		this.havaresersecur = havaresersecur;
	}

	public String getBusinesslong() {
		return businesslong;
	}

	public void setBusinesslong(String businesslong) {
		this.businesslong = businesslong;
	}

	public String getLicenselong() {
		return licenselong;
	}

	public void setLicenselong(String licenselong) {
		this.licenselong = licenselong;
	}

	public String getEnterjour() {
		return enterjour;
	}

	public void setEnterjour(String enterjour) {
		this.enterjour = enterjour;
	}

	public String getRegistaddress() {
		return registaddress;
	}

	public void setRegistaddress(String registaddress) {
		this.registaddress = registaddress;
	}

	public String getHavacreditcard() {
		return havacreditcard;
	}

	public void setHavacreditcard(String havacreditcard) {
		this.havacreditcard = havacreditcard;
	}

	public String getSuccessloan() {
		return successloan;
	}

	public void setSuccessloan(String successloan) {
		this.successloan = successloan;
	}

	public String getCreditsituation() {
		return creditsituation;
	}

	public void setCreditsituation(String creditsituation) {
		this.creditsituation = creditsituation;
	}

	public String getHavacommercialinsurance() {
		return havacommercialinsurance;
	}

	public void setHavacommercialinsurance(String havacommercialinsurance) {
		this.havacommercialinsurance = havacommercialinsurance;
	}

	public String getLifeinsurancetype() {
		return lifeinsurancetype;
	}

	public void setLifeinsurancetype(String lifeinsurancetype) {
		this.lifeinsurancetype = lifeinsurancetype;
	}

	public String getPaymentmethod() {
		return paymentmethod;
	}

	public void setPaymentmethod(String paymentmethod) {
		this.paymentmethod = paymentmethod;
	}

	public String getCommercialinsurancelong() {
		return commercialinsurancelong;
	}

	public void setCommercialinsurancelong(String commercialinsurancelong) {
		this.commercialinsurancelong = commercialinsurancelong;
	}

	public String getIsself() {
		return isself;
	}

	public void setIsself(String isself) {
		this.isself = isself;
	}

	public String getHavahouse() {
		return havahouse;
	}

	public void setHavahouse(String havahouse) {
		this.havahouse = havahouse;
	}

	public String getHouseage() {
		return houseage;
	}

	public void setHouseage(String houseage) {
		this.houseage = houseage;
	}

	public String getHousevalue() {
		return housevalue;
	}

	public void setHousevalue(String housevalue) {
		this.housevalue = housevalue;
	}

	public String getHavehouselince() {
		return havehouselince;
	}

	public void setHavehouselince(String havehouselince) {
		this.havehouselince = havehouselince;
	}

	public String getHouseaddress() {
		return houseaddress;
	}

	public void setHouseaddress(String houseaddress) {
		this.houseaddress = houseaddress;
	}

	public String getHavacar() {
		return havacar;
	}

	public void setHavacar(String havacar) {
		this.havacar = havacar;
	}

	public String getVehicleaddress() {
		return vehicleaddress;
	}

	public void setVehicleaddress(String vehicleaddress) {
		this.vehicleaddress = vehicleaddress;
	}

	public String getCarvalue() {
		return carvalue;
	}

	public void setCarvalue(String carvalue) {
		this.carvalue = carvalue;
	}

	public String getCaruse() {
		return caruse;
	}

	public void setCaruse(String caruse) {
		this.caruse = caruse;
	}

	public String getCarage() {
		return carage;
	}

	public void setCarage(String carage) {
		this.carage = carage;
	}

	/**
	 * Both timestamps are plain strings; setting one does not touch the other, and neither is
	 * filled in automatically.
	 */
	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	/**
	 * Status as raw text; this class gives no meaning to any particular value.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Reason text is stored apart from state, so it stays set after state changes unless a caller
	 * clears it.
	 */
	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Text flag; null means never set, which differs from a negative answer unless callers treat
	 * it the same.
	 */
	public String getHasuncompletloan() {
		return hasuncompletloan;
	}

	public void setHasuncompletloan(String hasuncompletloan) {
		this.hasuncompletloan = hasuncompletloan;
	}

	/**
	 * Years and monthly amount are separate strings; nothing here links or cross-checks them.
	 */
	public String getInsuranceYear() {
		return insuranceYear;
	}

	public void setInsuranceYear(String insuranceYear) {
		this.insuranceYear = insuranceYear;
	}

	public String getMonthPay() {
		return monthPay;
	}

	public void setMonthPay(String monthPay) {
		this.monthPay = monthPay;
	}

	/**
	 * Mixed-case name unlike most fields here; getter and setter follow it, so bean mappers keyed
	 * on property names must use zhiyePosition.
	 */
	public String getZhiyePosition() {
		return zhiyePosition;
	}

	public void setZhiyePosition(String zhiyePosition) {
		this.zhiyePosition = zhiyePosition;
	}

	public String getIssign() {
		return issign;
	}

	public void setIssign(String issign) {
		this.issign = issign;
	}

	/**
	 * Balance is text, so changing it means parsing, updating and setting the new string back.
	 */
	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	/**
	 * Primitive int, so a record never set returns 0 rather than null, and it is the only field
	 * toString prints without quotes.
	 */
	public int getSigntime() {
		return signtime;
	}

	/**
	 * Stores any int, negatives included; there is no increment helper, so callers read, add and
	 * set.
	 */
	public void setSigntime(int signtime) {
		this.signtime = signtime;
	}

	/**
	 * Builds one line with each field as name='value', a null showing as 'null' inside the quotes;
	 * password, idcard, mobile and cardno appear in full like every other field.
	 */
	@Override
	public String toString() {
		// Example: a freshly built object prints name='null' first and ends with signtime=0}.
		return "UserBorrower{" +
				"name='" + name + '\'' +
				", imagepath='" + imagepath + '\'' +
				", mobile='" + mobile + '\'' +
				", idcard='" + idcard + '\'' +
				", citycode='" + citycode + '\'' +
				", ismarry='" + ismarry + '\'' +
				", usertype='" + usertype + '\'' +
				", education='" + education + '\'' +
				", password='" + password + '\'' +
				", incomepatton='" + incomepatton + '\'' +
				", income='" + income + '\'' +
				", companytype='" + companytype + '\'' +
				", currentlong='" + currentlong + '\'' +
				", havareserfund='" + havareserfund + '\'' +
				", havaresersecur='" + havaresersecur + '\'' +
				", businesslong='" + businesslong + '\'' +
				", licenselong='" + licenselong + '\'' +
				", enterjour='" + enterjour + '\'' +
				", registaddress='" + registaddress + '\'' +
				", havacreditcard='" + havacreditcard + '\'' +
				", successloan='" + successloan + '\'' +
				", creditsituation='" + creditsituation + '\'' +
				", havacommercialinsurance='" + havacommercialinsurance + '\'' +
				", lifeinsurancetype='" + lifeinsurancetype + '\'' +
				", paymentmethod='" + paymentmethod + '\'' +
				", commercialinsurancelong='" + commercialinsurancelong + '\'' +
				", isself='" + isself + '\'' +
				", havahouse='" + havahouse + '\'' +
				", houseage='" + houseage + '\'' +
				", housevalue='" + housevalue + '\'' +
				", havehouselince='" + havehouselince + '\'' +
				", houseaddress='" + houseaddress + '\'' +
				", havacar='" + havacar + '\'' +
				", vehicleaddress='" + vehicleaddress + '\'' +
				", carvalue='" + carvalue + '\'' +
				", caruse='" + caruse + '\'' +
				", carage='" + carage + '\'' +
				", createtime='" + createtime + '\'' +
				", modifytime='" + modifytime + '\'' +
				", state='" + state + '\'' +
				", audit='" + audit + '\'' +
				", remark='" + remark + '\'' +
				", zhiyePosition='" + zhiyePosition + '\'' +
				", insuranceYear='" + insuranceYear + '\'' +
				", monthPay='" + monthPay + '\'' +
				", hasuncompletloan='" + hasuncompletloan + '\'' +
				", cardno='" + cardno + '\'' +
				", admissiontime='" + admissiontime + '\'' +
				", school='" + school + '\'' +
				", issign='" + issign + '\'' +
				", gold='" + gold + '\'' +
				", signtime=" + signtime +
				'}';
	}
}
