/*
 * Lists the service operations as constants, each holding a display label, a numeric string and a
 * code string, all set by the constructor. The static getName(String) maps a code string back to
 * its label by scanning values() in declaration order. The getters expose each field. The setters
 * write to the shared constant instance, so a change made through them is seen by every user of
 * that constant for the rest of the process.
 */
package com.allavel.glb.net;

public enum SerCodeAndNo {

    /**
     * The three arguments are label, numeric string and code, in that order; neither the numeric
     * strings nor the codes are unique across constants, as entries further down show.
     */
    ValidateCode("获取短信验证码", "10001", "validateCode"),
    VerifyMessage("验证短信验证码", "10002", "verifyMessage"),
    SearchUserMessage("查询用户信息", "10008", "searchUserMessage"),
    ModifyUserMessage("修改用户信息", "10009", "ModifyUserMessage"),
    Apply("提交贷款申请", "10003", "Apply"),
    SearchProduct("查询产品列表", "10004", "SearchProduct"),
    SearchProductDetail("查询产品列表详情", "10005", "SearchProductDetail"),
    QueryUnReadCount("查询未读消息数量", "10012", "QueryUnReadCount"),
    UpdatePromptToRead("更新所有未读信息为已读", "10011", "UpdatePromptToRead"),
    QueryUnReadMessage("查询消息列表", "10010", "QueryMessage"),
    SearchLoanList("查询借款信息列表", "10006", "SearchLoanList"),
    SearchLoanDetail("查询借款信息详情", "10007", "SearchLoanDetail"),
    SearchHomePic("查询首页图片", "10016", "SearchHomePic"),
    SearchOrder("查询订单数", "10017", "SearchOrder"),
    FeedBack("意见反馈", "10018", "FeedBack"),
    DeleteOrder("删除订单", "10019", "DeleteOrder"),
    ClickPic("点击产品", "10020", "ClickPic"),
    ProductTime("统计产品点击时间", "10032", "ProductTime"),
    SearchMoneyAndTime("查询时间和日期基础数据", "10022", "SearchMoneyAndTime"),
    ChuiOrder("催单", "10023", "ChuiOrder"),
    HomeUpdate("首页翻转", "10025", "HomeUpdate"),
    SearchHomeCredit("首页信用卡", "10026", "SearchHomeCredit"),
    JumpCreditCard("跳转信用卡", "10027", "JumpCreditCard"),
    SearchCreditCardOrder("查询信用卡订单", "10028", "SearchCreditCardOrder"),
    ExitCreditCard("退出信用卡申请页面", "10029", "ExitCreditCard"),
    ExitUser("退出贷款", "10033", "ExitUser"),
    Register("注册", "10034", "Register"),
    PassLogin("密码登录", "10035", "PassLogin"),
    ForgetPass("忘记密码", "10036", "ForgetPass"),
    Sign("签到", "10037", "Sign"),
    Smile("每日一笑", "10038", "Smile"),
    SmileComment("评论", "10039", "SmileComment"),
    Dianzan("点赞", "10041", "Dianzan"),
    Comment("评论", "10042", "Comment"),
    Read("每日一读", "10043", "Read"),
    ReadDetail("每日一读详情", "10044", "ReadDetail"),
    Share("分享", "10045", "Share"),
    ReadTongji("一读浏览记录", "10047", "ReadTongji"),
    ReadDianzan("点赞", "10048", "ReadDianzan"),
    ReadComment("每日一读评论", "10049", "ReadComment"),
    GuessList("竞猜列表", "10052", "GuessList"),
    Xiazhu("下注", "10053", "Xiazhu"),
    MyGuess("我的竞猜", "10054", "MyGuess"),
    GuessDetail("竞猜详情", "10055", "GuessDetail"),
    RepayShow("还款返显", "10056", "RepayShow"),
    RepaySet("还款设置", "10057", "RepaySet"),
    SugguesProduct("竞猜详情", "10058", "SugguesProduct"),
    Zhengxin("征信", "10067", "Zhengxin"),
    SearchZhima("查询芝麻", "10062", "SearchZhima"),
    ZhimaNum("芝麻分数", "10063", "ZhimaNum"),
    ZhimaParam("芝麻参数", "10064", "ZhimaParam"),
    HomeLianjie("首页链接", "10066", "HomeLianjie"),
    JobList("任务列表", "10068", "JobList"),
    DymandModle("动态模板", "10071", "DymandModle"),
    Statics("统计", "10072", "Statics"),
    ShowFilter("返显筛选", "10073", "ShowFilter"),
    loanfilter("贷款筛选", "10074", "loanfilter"),
    GiftBag("大礼包", "10075", "GiftBag"),
    HomeProduct("首页明星产品", "10077", "HomeProdict"),
    LoanFeedBack("用户反馈贷款结果", "10079", "LoanFeedBack"),
    Browse("首页明星产品", "10080", "Browse"),
    /**
     * The comparison in getName is case-sensitive, so this code and the lowercase loanfilter code
     * above each resolve to their own entry.
     */
    LoanFilter("产品过滤", "10081", "LoanFilter"),
    HomeDymand("首页动态", "10086", "HomeDymand"),
    Dynamic("动态布局", "10090", "Dynamic"),
    BillLogin("账单机构抓取", "10093", "BillLogin"),
    /**
     * Shares its numeric string with ModifyUserMessage, just as BillRemind and BillHistory below
     * share theirs with QueryUnReadCount and UpdatePromptToRead; anything keyed on getNo() cannot
     * tell these pairs apart.
     */
    BillDetail("账单详情", "10009", "BillDetail"),
    BillRepay("账单还款记录", "10096", "BillRepay"),
    /**
     * BillRemind and BillHistory carry the same code, so getName resolves that code to
     * BillRemind's label, the earlier declaration.
     */
    BillRemind("账单通知提醒", "10012", "Static"),
    BillHistory("账单历史", "10011", "Static"),
    BILLQuestion("问题中心", "10013", "BILLQuestion"),
    UserBehavior("用户行为", "10115", "UserBehavior"),
    PublishPinglun("发表评论", "10113", "PublishPinglun"),
    SearchPinglun("查询评论", "10114", "SearchPinglun"),
    ClearData("清除数据", "10116", "ClearData"),
    PUSHCLICK("推送点击统计", "10117", "PushClick"),
    VoiceSend("语音验证码", "10118", "VoiceSend"),
    SearchLabel("搜索标签", "10120", "SearchLabel"),
    /**
     * Its code equals SearchProduct's, so getName for that code returns SearchProduct's label,
     * because SearchProduct is declared first.
     */
    SearchProductNew("搜索产品", "10121", "SearchProduct"),
    SearchMohu("模糊搜索", "10122", "SearchMohu"),
    FollowWechat("关注公众号", "10123", "FollowWechat"),
    BillManager("账单管理", "80001", "BillManager"),
    SetBillStatus("设置订单状态", "80005", "SetBillStatus"),
    BillList("账单机构列表", "80002", "BillList"),
    BillAuthorization("授权", "80003", "BillAuthorization"),
    HandSignBill("手动记账", "80004", "HandSignBill"),
    MustBeMoney("首页一定借到钱", "10140", "MustBeMoney"),
    SaveTally("保存记账", "10145", "SaveTally"),
    Category("类别", "10141", "Category"),
    QueryMonth("月份查询", "10143", "QueryMonth"),
    DeleteFake("删除", "10146", "DeleteFake"),
    IsOnLine("App上线与否", "10147", "IsOnLine"),
    ShengQingTongJI("立即申请统计", "10149", "ShengQingTongJI"),
    ;

    private SerCodeAndNo(String name, String no, String code) {
        this.name = name;
        this.no = no;
        this.code = code;
    }

    /**
     * Returns the label of the first constant whose code equals the argument. It returns null when
     * none matches, including for a null argument, since equals then returns false. A constant
     * whose code was set to null through setCode makes the scan throw NullPointerException when it
     * is reached.
     */
    public static String getName(String code) {
        for (SerCodeAndNo c : SerCodeAndNo.values()) {
            if (c.getCode().equals(code)) {
                return c.name;
            }
        }
        return null;
    }

    // 成员变量
    private String name;
    /**
     * The numeric string; getName never consults it, only the code.
     */
    private String no;
    private String code;

    public String getName() {
        return name;
    }

    /**
     * Replaces the label on the shared constant, which also changes what getName returns for that
     * constant's code.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * A new code changes which argument getName matches for this constant from then on.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

}
