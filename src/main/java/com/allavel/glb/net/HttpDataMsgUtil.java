package com.allavel.glb.net;

import com.allavel.glb.bean.Apply;
import com.allavel.glb.bean.FilterBean;
import com.allavel.glb.bean.HandBill;
import com.allavel.glb.bean.UserBehavior;
import com.allavel.glb.bean.UserBorrower;
import com.allavel.glb.pref.UserInfoPref;
import com.allavel.glb.utils.GsonUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：dataMsg 为 JSON 对象，键名即参数名，值为 null 的键不发送
 */
public class HttpDataMsgUtil {

	public static HashMap<String, String> getBasicRequestData(String serCode, String dataMsg, String pageSize, String pageNumber) {
		HashMap<String, String> map = new HashMap<String, String>();
		String token = UserInfoPref.getInstance().getUserToken();
		map.put("serCode", serCode);
		map.put("token", token == null ? "" : token);
		map.put("userDevice", "android");
		put(map, "dataMsg", dataMsg);
		put(map, "pageSize", pageSize);
		put(map, "pageNumber", pageNumber);
		return map;
	}

	public static HashMap<String, String> getBasicUserBehaviorRequestData(String serCode, String dataMsg) {
		return getBasicRequestData(serCode, dataMsg, null, null);
	}

	private static void put(HashMap<String, String> map, String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	private static String json(String... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			if (keyValues[i + 1] != null) {
				o.addProperty(keyValues[i], keyValues[i + 1]);
			}
		}
		return o.toString();
	}

	public static String getLoginDataMasg(String userNameString, String passWordString) {
		return json("userNameString", userNameString, "passWordString", passWordString);
	}

	public static String getPhoneMassageDataMasg(String phone, String types, String productid) {
		return json("phone", phone, "types", types, "productid", productid);
	}

	public static String getReadDataMasg(String id) {
		return json("id", id);
	}

	public static String getHomePicClickDataMasg(String titlecode) {
		return json("titlecode", titlecode);
	}

	public static String getHomePicTimeDataMasg(String statytime, String types, String title, String id, String page, String module) {
		return json("statytime", statytime, "types", types, "title", title, "id", id, "page", page, "module", module);
	}

	public static String getLoanDetailDataMasg(String id) {
		return json("id", id);
	}

	public static String getLoanChuiDataMasg(String id) {
		return json("id", id);
	}

	public static String getLoanMoneyDataMasg(String producttype) {
		return json("producttype", producttype);
	}

	public static String getHomeDataDataMasg(String home, String loanamount) {
		return json("home", home, "loanamount", loanamount);
	}

	public static String getJumpCreditCardDataMsg(String cardid, String module) {
		return json("cardid", cardid, "module", module);
	}

	public static String getJumpCreditCardTimeDataMsg(String cardid, String statytime, String page) {
		return json("cardid", cardid, "statytime", statytime, "page", page);
	}

	public static String getSearchProductDetailDataMasg(String id, String money, String creditdate) {
		return json("id", id, "money", money, "creditdate", creditdate);
	}

	public static String getCreditCardDataMsg(String category) {
		return json("category", category);
	}

	public static String getFeedbackDataMsg(String mSuggest) {
		return json("mSuggest", mSuggest);
	}

	public static String getUserExitDataMsg(String productid, String userquesion, String remark, String id) {
		return json("productid", productid, "userquesion", userquesion, "remark", remark, "id", id);
	}

	public static String getHomePicDataMasg(String home) {
		return json("home", home);
	}

	public static String getRegisterDataMasg(String mobile, String password, String code) {
		return json("mobile", mobile, "password", password, "code", code);
	}

	public static String getPassLoginDataMasg(String mobile, String password) {
		return json("mobile", mobile, "password", password);
	}

	public static String getForgetDataMasg(String password) {
		return json("password", password);
	}

	public static String getShareDataMsg(String types, String shareaddress, String activitycode) {
		return json("types", types, "shareaddress", shareaddress, "activitycode", activitycode);
	}

	public static String getSmileZanMsg(String smiledaycode) {
		return json("smiledaycode", smiledaycode);
	}

	public static String getReadZanMsg(String smiledaycode) {
		return json("smiledaycode", smiledaycode);
	}

	public static String getCommentMsg(String id) {
		return json("id", id);
	}

	public static String getCommentMsg(String smiledaycode, String comment) {
		return json("smiledaycode", smiledaycode, "comment", comment);
	}

	public static String getReadCommentMsg(String smiledaycode, String comment) {
		return json("smiledaycode", smiledaycode, "comment", comment);
	}

	public static String getSmileDataMsg(String date) {
		return json("date", date);
	}

	public static String getTouzuMsg(String activityid, String selectid, String joingold) {
		return json("activityid", activityid, "selectid", selectid, "joingold", joingold);
	}

	public static String getGuessDetailMsg(String activityid) {
		return json("activityid", activityid);
	}

	public static String getRepayShowDataMsg(String productid, String loanformcode) {
		return json("productid", productid, "loanformcode", loanformcode);
	}

	public static String getRepaySetDataMsg(String loanformcode, String loanid, String loanamount, String loanlong, String repaymenttype, String monthlyrepayamount, String monthlyrepayday, String isprompt, String promptday) {
		return json("loanformcode", loanformcode, "loanid", loanid, "loanamount", loanamount, "loanlong", loanlong, "repaymenttype", repaymenttype, "monthlyrepayamount", monthlyrepayamount, "monthlyrepayday", monthlyrepayday, "isprompt", isprompt, "promptday", promptday);
	}

	public static String getZhengxinDataMsg(String json) {
		return json("json", json);
	}

	public static String getZhimaDataMsg(String certNo, String name) {
		return json("certNo", certNo, "name", name);
	}

	public static String getZhimaIfSouquanDataMsg(String certNo, String name) {
		return json("certNo", certNo, "name", name);
	}

	public static String getZhimaSearchDataMsg(String openId, String extParams) {
		return json("openId", openId, "extParams", extParams);
	}

	public static String getDynanicModleDataMsg(String templetid) {
		return json("templetid", templetid);
	}

	public static String getLoanFeedBackDataMsg(String productid, String loanformcode, String state) {
		return json("productid", productid, "loanformcode", loanformcode, "state", state);
	}

	public static String getHomeDynanicDataMsg() {
		return json();
	}

	public static String getSearchProductDataMasg2(String producttypeid, String category, String fitpeople, String money, String creditdate) {
		return json("producttypeid", producttypeid, "category", category, "fitpeople", fitpeople, "money", money, "creditdate", creditdate);
	}

	public static String getSearchProductDataMasg(String producttypeid, String category, String fitpeople, String money, String creditdate, String sorttype) {
		return json("producttypeid", producttypeid, "category", category, "fitpeople", fitpeople, "money", money, "creditdate", creditdate, "sorttype", sorttype);
	}

	public static String getMessagelDataMasg(String flag, String msgtype) {
		return json("flag", flag, "msgtype", msgtype);
	}

	public static String getLoanListDataMasg(String type) {
		return json("type", type);
	}

	public static String getBillListMsg(String mobile) {
		return json("mobile", mobile);
	}

	public static String getBillLoginDataMsg(String orgid, String username, String password) {
		return json("orgid", orgid, "username", username, "password", password);
	}

	public static String getBillDetailMsg(String bId) {
		return json("bId", bId);
	}

	public static String getBillRepayMsg(String orgid) {
		return json("orgid", orgid);
	}

	public static String getPublishPinglunMsg(String score, String tag, String content, String productid, String mobile) {
		return json("score", score, "tag", tag, "content", content, "productid", productid, "mobile", mobile);
	}

	public static String getUserPinglunMsg(String level, String productid) {
		return json("level", level, "productid", productid);
	}

	public static String getPushDataMsg(String syspromptinfoid, String reamrk, String detail, String url) {
		return json("syspromptinfoid", syspromptinfoid, "reamrk", reamrk, "detail", detail, "url", url);
	}

	public static String getVoiceSendMsg(String mobile, String types) {
		return json("mobile", mobile, "types", types);
	}

	public static String getLabelDataMsg(String tags, String keys) {
		return json("tags", tags, "keys", keys);
	}

	public static String getSearchProductDataMsg(String tagsss) {
		return json("tagsss", tagsss);
	}

	public static String getMohuSearchProductDataMsg(String name) {
		return json("name", name);
	}

	public static String getBillRemindDataMsg(String billid, String isOn) {
		return json("billid", billid, "isOn", isOn);
	}

	public static String getBillHistoryDataMsg(String orgid) {
		return json("orgid", orgid);
	}

	public static String getBillStatusDataMsg(String optype, String billid, String orgid) {
		return json("optype", optype, "billid", billid, "orgid", orgid);
	}

	public static String getStaticsDataMsg(String module) {
		return json("module", module);
	}

	public static String getUserMessageModifyDataMasg(UserBorrower userBorrower) {
		return GsonUtils.getInstance().getGson().toJson(userBorrower);
	}

	public static String getApplyDataMasg(Apply apply) {
		return GsonUtils.getInstance().getGson().toJson(apply);
	}

	public static String getApplyDataMasg2(Map<String, String> map) {
		return GsonUtils.getInstance().getGson().toJson(map);
	}

	public static String getFilterProductDataMsg(FilterBean bean) {
		return GsonUtils.getInstance().getGson().toJson(bean);
	}

	public static String getUserBehaviorDataMsg(UserBehavior userBehavior) {
		return GsonUtils.getInstance().getGson().toJson(userBehavior);
	}

	public static String getHandBillDataMsg(HandBill handBill) {
		return GsonUtils.getInstance().getGson().toJson(handBill);
	}
}
