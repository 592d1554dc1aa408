package com.allavel.glb.utils;

/**
 * 统计模块编号，随跳转、申请和点击统计一起发给服务器（编号即常量名）
 */
public enum StatisticsCode {
    // 首页
    Home, HomeLab, HotLoan, Gongnue, BigGift, LoanSuggust, jisuxingyongdai, Zhengxin,
    GongxinCaculate, HouseCaculate, HowMany,
    // 贷款
    LoanSearch, QulilkLoan, HotQuilkLoan, CreditCardLoan, StudentLoan, LoanPingtai, CarLoan,
    YiDingJieDaoQian, Browse,
    // 信用卡
    CreditCardSugguest, BankList, Wanggou, Sangwu, CreditNew, GaoEquxian;

    public String getNo() {
        return name();
    }
}
