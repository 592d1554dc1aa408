/*
 * Holds one service configuration record as a plain mutable bean: a numeric id, separate iOS and
 * Android host and state strings next to a generic host and state, version, type and channel
 * fields, and two dictionary strings. Each accessor reads or writes its field directly with no
 * checks. The only derived answer, isFake, reads the generic state through getState, so it follows
 * whatever setState last stored.
 */
package com.allavel.glb.bean;

public class ServiceConfig {

	/**
	 * Primitive int, so an unset id reads as 0 rather than null.
	 */
	private int id;

	private String iosHost;

	private String iosState;

	private String androidHost;

	private String androidState;

	private String appversion;

	private String host;

	private String state;

	private String type;

	private String umengchannel;

	private String appType;

	/**
	 * Starts as null; unlike dic1 it has no built-in default.
	 */
	private String dic;
	/**
	 * Default dictionary text, a JSON array of objects that each carry a key and a value string;
	 * the newlines and tabs are part of the string, so consumers should parse it as JSON rather
	 * than compare it literally.
	 */
	private String dic1="[{\n" +
			"\t\"key\": \"hometj\",\n" +
			"\t\"value\": \"推荐贷款\"\n" +
			"}, {\n" +
			"\t\"key\": \"menu01\",\n" +
			"\t\"value\": \"推荐\"\n" +
			"}, {\n" +
			"\t\"key\": \"menu02\",\n" +
			"\t\"value\": \"贷款\"\n" +
			"}, {\n" +
			"\t\"key\": \"menu03\",\n" +
			"\t\"value\": \"一定借到钱\"\n" +
			"}, {\n" +
			"\t\"key\": \"dkje\",\n" +
			"\t\"value\": \"贷款金额\"\n" +
			"}, {\n" +
			"\t\"key\": \"dkfl\",\n" +
			"\t\"value\": \"贷款分类\"\n" +
			"}, {\n" +
			"\t\"key\": \"znpx\",\n" +
			"\t\"value\": \"智能排序\"\n" +
			"}, {\n" +
			"\t\"key\": \"mrpx\",\n" +
			"\t\"value\": \"默认排序\"\n" +
			"}, {\n" +
			"\t\"key\": \"cglzg\",\n" +
			"\t\"value\": \"成功率最高\"\n" +
			"}, {\n" +
			"\t\"key\": \"dklld\",\n" +
			"\t\"value\": \"贷款利率低\"\n" +
			"}, {\n" +
			"\t\"key\": \"fksdk\",\n" +
			"\t\"value\": \"放款速度快\"\n" +
			"}, {\n" +
			"\t\"key\": \"yjkjked\",\n" +
			"\t\"value\": \"预计可借款额度\"\n" +
			"}, {\n" +
			"\t\"key\": \"ljsq\",\n" +
			"\t\"value\": \"立即申请\"\n" +
			"}, {\n" +
			"\t\"key\": \"ljjk\",\n" +
			"\t\"value\": \"立即借款\"\n" +
			"}, {\n" +
			"\t\"key\": \"zkyfzfk\",\n" +
			"\t\"value\": \"最快一分钟放款\"\n" +
			"}, {\n" +
			"\t\"key\": \"jk\",\n" +
			"\t\"value\": \"借款\"\n" +
			"}, {\n" +
			"\t\"key\": \"dkxq\",\n" +
			"\t\"value\": \"贷款详情改\"\n" +
			"}, {\n" +
			"\t\"key\": \"xyd\",\n" +
			"\t\"value\": \"行用贷改\"\n" +
			"}, {\n" +
			"\t\"key\": \"cgtgl\",\n" +
			"\t\"value\": \"超高通过率改\"\n" +
			"}]";

	public String getDic1() {
		return dic1;
	}

	public void setDic1(String dic1) {
		this.dic1 = dic1;
	}

	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	/**
	 * True only when state is exactly the string "0"; calling equals on the literal makes a null
	 * state give false instead of throwing, and " 0" or "00" also give false. The iOS and Android
	 * state fields play no part.
	 */
	public boolean isFake(){
		return "0".equals(getState());
	}

	public String getAndroidHost() {
		return androidHost;
	}

	public void setAndroidHost(String androidHost) {
		this.androidHost = androidHost;
	}

	public String getAndroidState() {
		return androidState;
	}

	public void setAndroidState(String androidState) {
		this.androidState = androidState;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIosHost() {
		return iosHost;
	}

	public void setIosHost(String iosHost) {
		this.iosHost = iosHost;
	}

	public String getIosState() {
		return iosState;
	}

	public void setIosState(String iosState) {
		this.iosState = iosState;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUmengchannel() {
		return umengchannel;
	}

	public void setUmengchannel(String umengchannel) {
		this.umengchannel = umengchannel;
	}
}
