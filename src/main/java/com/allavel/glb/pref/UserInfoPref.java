/*
 * Stores per-user login data, first-run flags, unread counts and loan filter values in one
 * preference file named "user", shared through a single lazily created instance. Each field is a
 * put/get pair over a key from Keys, built on the putString, putBoolean and putInt methods of
 * PreferenceOpenHelper and their matching getters. A getter returns its default when the key was
 * never written. Most setters return this so writes can be chained, and clearUserInfo resets the
 * login-related subset.
 */
package com.allavel.glb.pref;

import android.content.Context;

import com.allavel.glb.base.CreditApplication;

public class UserInfoPref extends PreferenceOpenHelper{


	/**
	 * The string values are the names stored in the preference file; changing one makes data saved
	 * under the old name unreadable through the new key.
	 */
	public static interface Keys {
		String USER_TOKEN = "member_token";
		String MOBILE = "user_name";
		String FITPEOPLE = "fitpeople";
        String PASS_WORD = "pass_word";
	    String MESSAGE = "message_new";
		String PERSON_MESSAGE = "person_message";
		String IS_FIRST = "is_first";//是否是第一次启动了
		String NEW_USER = "NEW_USER";//是否第一次登陆
		String ACTIVITY_MESSAGE = "activity_message";
		String OPEN_INT = "OPEN_INT ";
		String ID_CARD = "id_card";
		String LOAN_BEGIN = "loan_begin";
		String FILTER_LOAN = "filter_loan";
		String USER_MESSAGE = "user_message";
		String KAIPULE = "kai_pu_le";
		String LOAN_MONEY = "loan_money";
		String LOAN_LIMIT = "loan_limit";
		String LOAN_MONEY_BIG = "loan_money_big";
		String LOAN_LIMIT_BIG = "loan_limit_big";
		String YINDAO = "yindao";
		String IFSHOWED = "ifshowed";
		String IF_SHOW_POP = "IF_SHOW_POP";//是否弹出tiaojiepop
		String IS_FIRST_IN = "is_first_in";
		String IS_LOAN = "IS_LOAN";
		String PUSH_SET_TAG = "PUSH_SET_TAG";
		String BILL_REMIND = "bill_remind";//账单提醒
	}
	
	private static UserInfoPref mUserPref;

	private UserInfoPref(Context context, String prefname) {
		super(context, prefname);
	}

	/**
	 * Synchronized so that two threads calling at once cannot each create an instance; the
	 * application context is passed, so the singleton keeps no reference to an Activity.
	 */
	public synchronized static UserInfoPref getInstance() {
		if (mUserPref == null) {
			String name = "user";
			mUserPref = new UserInfoPref(CreditApplication.getInstance().getApplicationContext(), name);
		}
		return mUserPref;
	}






	/**
	 * Writes empty strings for password, token, mobile and person message, and 0 for the message
	 * count; ID_CARD, the loan values, USER_MESSAGE and all boolean flags keep their saved values.
	 */
	public void clearUserInfo() {
		putPassword("");
		putUserToken("");
		putMobile("");
		putPersonMessage("");
		putMessage(0);
	}

	
	public UserInfoPref putMobile(String userName) {
		putString(Keys.MOBILE, userName);
		return this;
	}

	public UserInfoPref putPassword(String psd) {
		putString(Keys.PASS_WORD, psd);
		return this;
	}
	
	public UserInfoPref putUserToken(String token) {
		putString(Keys.USER_TOKEN, token);
		return this;
	}
	

	public UserInfoPref putIsFirstIn(Boolean isFirst) {
		putBoolean(Keys.IS_FIRST_IN, isFirst);
		return this;
	}

	public UserInfoPref putFirstLoan(Boolean isFirst) {
		putBoolean(Keys.LOAN_BEGIN, isFirst);
		return this;
	}

	public UserInfoPref putFirst(Boolean isFirst) {
		putBoolean(Keys.IS_FIRST, isFirst);
		return this;
	}

    /**
     * Defaults to true, so a fresh install reads as a first launch until putFirst(false) is
     * stored; getFirstLoan, getNewUser, getFilterLoan, getYindao, getIsFirstIn and getBillRemind
     * share the same true default.
     */
    public boolean getFirst(){
        return getBoolean(Keys.IS_FIRST,true);
	}

	public boolean getBillRemind(){
		return getBoolean(Keys.BILL_REMIND,true);
	}

	/**
	 * Returns void, unlike most setters here, so it cannot be chained; putOpenInt and putIsLoan
	 * behave the same way.
	 */
	public void putBillRemind(boolean isRemind){
		 putBoolean(Keys.BILL_REMIND,isRemind);
	}

	public UserInfoPref putNewUser(Boolean isFirst) {
		putBoolean(Keys.NEW_USER, isFirst);
		return this;
	}

	public UserInfoPref putIsShow(Boolean isFirst) {
		putBoolean(Keys.IFSHOWED, isFirst);
		return this;
	}

	public UserInfoPref putHashShowPop(Boolean isFirst) {
		putBoolean(Keys.IF_SHOW_POP, isFirst);
		return this;
	}

	
	public UserInfoPref putPersonMessage(String message) {
		putString(Keys.PERSON_MESSAGE, message);
		return this;
	}

	/**
	 * Reads the int count stored under MESSAGE, giving 0 when it was never written or after
	 * clearUserInfo.
	 */
	public int getMessages(){
		return getInt(Keys.MESSAGE,0);
	}

	public int getActivityMessages(){
		return getInt(Keys.ACTIVITY_MESSAGE,0);
	}

	
	public UserInfoPref putMessage(int count) {
		putInt(Keys.MESSAGE, count);
		return this;
	}

	public UserInfoPref putIdCard(String idCard) {
		putString(Keys.ID_CARD, idCard);
		return this;
	}

	public UserInfoPref putActivityMessage(int count) {
		putInt(Keys.ACTIVITY_MESSAGE, count);
		return this;
	}

	public UserInfoPref putFiltetLoan(boolean hasMessage) {
		putBoolean(Keys.FILTER_LOAN, hasMessage);
		return this;
	}

	public UserInfoPref putLoanMoney(String message) {
		putString(Keys.LOAN_MONEY, message);
		return this;
	}

	public UserInfoPref putLoanMoneyBig(String message) {
		putString(Keys.LOAN_MONEY_BIG, message);
		return this;
	}

	public UserInfoPref putLoanTime(String message) {
		putString(Keys.LOAN_LIMIT, message);
		return this;
	}

	public UserInfoPref putLoanTimeBig(String message) {
		putString(Keys.LOAN_LIMIT_BIG, message);
		return this;
	}

	public UserInfoPref putYindao(boolean hasMessage) {
		putBoolean(Keys.YINDAO, hasMessage);
		return this;
	}

	/**
	 * Overloads putMessage(int) but writes a string under USER_MESSAGE, so it leaves unchanged the
	 * MESSAGE count that getMessages reads.
	 */
	public UserInfoPref putMessage(String count) {
		putString(Keys.USER_MESSAGE, count);
		return this;
	}

	public UserInfoPref putKaipule(int position) {
		putInt(Keys.KAIPULE, position);
		return this;
	}

	public int getKaipule() {
		return getInt(Keys.KAIPULE, 0);
	}
	
	public UserInfoPref putFitPeople(String fit) {
		putString(Keys.FITPEOPLE, fit);
		return this;
	}

	/**
	 * The String getters here return "" for a missing key, so callers must test for an empty
	 * string rather than null.
	 */
	public String getFitPeople(){
		return getString(Keys.FITPEOPLE,"");
	}

	public String getLoanMoney(){
		return getString(Keys.LOAN_MONEY,"");
	}

	public String getLoanMoneyBig(){
		return getString(Keys.LOAN_MONEY_BIG,"");
	}

	public String getLoanTime(){
		return getString(Keys.LOAN_LIMIT,"");
	}

	public String getLoanTimeBig(){
		return getString(Keys.LOAN_LIMIT_BIG,"");
	}

	public String getMobile(){
		return getString(Keys.MOBILE,"");
	}

    public String getPassword(){
        return getString(Keys.PASS_WORD,"");
	}
	
	public String getUserToken(){ return getString(Keys.USER_TOKEN,"");}

	public String getPersonMessage() {
		return getString(Keys.PERSON_MESSAGE,"");
	}

	public String getIdCard(){
		return getString(Keys.ID_CARD,"");
	}

	public boolean getFirstLoan(){
		return getBoolean(Keys.LOAN_BEGIN,true);
	}

	public boolean getNewUser() {
		return getBoolean(Keys.NEW_USER,true);
	}

	public int getOpenInt() {
		return getInt(Keys.OPEN_INT, 0);
	}

	public void putOpenInt(int openInt) {
		putInt(Keys.OPEN_INT, openInt);
	}

	public boolean getFilterLoan(){
		return getBoolean(Keys.FILTER_LOAN,true);
	}

	public boolean getYindao(){
		return  getBoolean(Keys.YINDAO,true);
	}

	/**
	 * Unlike the first-run flags, this getter and getHasSHowPop, getIsLoan and
	 * getPushTagSetSuccess default to false until a value is stored.
	 */
	public boolean getShowed(){
		return  getBoolean(Keys.IFSHOWED,false);
	}

	public boolean getHasSHowPop(){
		return  getBoolean(Keys.IF_SHOW_POP,false);
	}

	public boolean getIsLoan(){
		return  getBoolean(Keys.IS_LOAN,false);
	}

	public void putIsLoan(boolean isLoan){
		 putBoolean(Keys.IS_LOAN,isLoan);
	}

	/**
	 * Returns a boxed Boolean built from the primitive that getBoolean supplies; with the true
	 * default it reads true until putIsFirstIn stores a value.
	 */
	public Boolean getIsFirstIn(){
		return getBoolean(Keys.IS_FIRST_IN,true);
	}

	public UserInfoPref putPushTagSuccess(boolean isSuccess){
		putBoolean(Keys.PUSH_SET_TAG,isSuccess);
		return this;
	}

	public boolean getPushTagSetSuccess(){
		return getBoolean(Keys.PUSH_SET_TAG,false);
	}


}
