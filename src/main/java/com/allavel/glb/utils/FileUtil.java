package com.allavel.glb.utils;

import android.content.Context;
import android.icu.text.Transliterator;
import android.text.TextUtils;

import com.allavel.glb.bean.BillProduct;
import com.allavel.glb.bean.DefaultDate;
import com.allavel.glb.bean.InterestList;
import com.allavel.glb.bean.Money;
import com.allavel.glb.bean.Product;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 贷款利息计算、下拉选项数据、身份证年龄性别等公共方法
 */
public class FileUtil {

    /**
     * 总息公式（利息类型 "1"，等额本息）：按期利率 rate%、期数 term 计算还款总利息。
     * 结果与金额同单位。
     */
    public static double totalInterest(double money, int term, double rate) {
        double r = rate / 100;
        if (r == 0 || term <= 0) {
            return 0;
        }
        double pow = Math.pow(1 + r, term);
        return money * r * pow / (pow - 1) * term - money;
    }

    /** 按期计息（其他利息类型）：金额 × 期利率 rate% × 期数 */
    public static double monthInterest(double money, int term, double rate) {
        return money * rate / 100 * term;
    }

    /** 每期还款 = (本金 + 总利息) / 期数 */
    public static double monthMoney(double money, double interest, int term) {
        return term <= 0 ? money + interest : (money + interest) / term;
    }

    /** 期限范围，如 "3-12个月"、"7-30天"（利率类型 "2" 按天） */
    public static String getInterestFanwei(List<InterestList> list, Product product) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (InterestList item : list) {
            int term = Integer.parseInt(item.getCreditdate());
            min = Math.min(min, term);
            max = Math.max(max, term);
        }
        return (min == max ? "" + min : min + "-" + max) + getUnit(product);
    }

    /** 期限下拉框显示用的副本，期限带单位，顺序与原列表一致 */
    public static ArrayList<InterestList> getInterestList(List<InterestList> list, Product product) {
        return copyWithUnit(list, getUnit(product));
    }

    /** 同上，期限按月 */
    public static ArrayList<InterestList> getInterestList2(List<InterestList> list) {
        return copyWithUnit(list, "个月");
    }

    private static String getUnit(Product product) {
        return product != null && "2".equals(product.getRatetype()) ? "天" : "个月";
    }

    private static ArrayList<InterestList> copyWithUnit(List<InterestList> list, String unit) {
        ArrayList<InterestList> result = new ArrayList<InterestList>();
        if (list != null) {
            for (InterestList item : list) {
                InterestList show = new InterestList();
                show.setCreditdate(item.getCreditdate() + unit);
                show.setMonthinterest(item.getMonthinterest());
                show.setType(item.getType());
                result.add(show);
            }
        }
        return result;
    }

    /** 金额下拉框显示用的副本，type 1 以万为单位，其他以元为单位 */
    public static ArrayList<Money> getMoneyList(List<Money> list, int type) {
        ArrayList<Money> result = new ArrayList<Money>();
        if (list != null) {
            for (Money item : list) {
                Money show = new Money();
                show.setMoney(item.getMoney() + (type == 1 ? "万" : "元"));
                result.add(show);
            }
        }
        return result;
    }

    /** 期限下拉框显示用的副本，期限按月 */
    public static ArrayList<DefaultDate> getDateList(List<DefaultDate> list) {
        ArrayList<DefaultDate> result = new ArrayList<DefaultDate>();
        if (list != null) {
            for (DefaultDate item : list) {
                DefaultDate show = new DefaultDate();
                show.setCreditdate(item.getCreditdate() + "个月");
                result.add(show);
            }
        }
        return result;
    }

    /** 下拉选项中与 value 相同的位置，没有为 -1 */
    public static int getSpinnerPosition(String[] items, String value) {
        if (items != null && value != null) {
            for (int i = 0; i < items.length; i++) {
                if (value.equals(items[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 贷款推荐勾选项转为产品搜索的 category：前三项是适用人群（单独以 fitpeople 发送），
     * 其余勾选的位置按升序以逗号连接，如 "3,5"
     */
    public static String getSlectedCategory(List<Integer> selected) {
        List<Integer> sorted = new ArrayList<Integer>(selected);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (Integer position : sorted) {
            if (position >= 3) {
                sb.append(sb.length() == 0 ? "" : ",").append(position);
            }
        }
        return sb.toString();
    }

    /** 按身份证出生日期计算周岁 */
    public static int getAgeByIdCard(String idCard) {
        int year = Integer.parseInt(idCard.substring(6, 10));
        int monthDay = Integer.parseInt(idCard.substring(10, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age;
    }

    /** 年龄是否在 18-65 岁之间 */
    public static boolean adustByIdCard(String idCard) {
        int age = getAgeByIdCard(idCard);
        return age >= 18 && age <= 65;
    }

    /** 第17位奇数为男(1)，偶数为女(0) */
    public static int getSexByIdCard(String idCard) {
        return (idCard.charAt(16) - '0') % 2;
    }

    /** 友盟统计申请人的年龄和性别 */
    public static void onMobclickAgent(Context context, int age, int sex) {
        MobclickAgent.onEvent(context, "apply_user", age + "岁_" + (sex == 1 ? "男" : "女"));
    }

    /** 机构名转成大写拼音（无声调、无空格）存入 pinyin，供排序和首字母分组 */
    public static List<BillProduct> getBillPinyin(List<BillProduct> list) {
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        for (BillProduct product : list) {
            String name = product.getOrgname() == null ? "" : product.getOrgname();
            product.setPinyin(transliterator.transliterate(name).replace(" ", "").toUpperCase(Locale.US));
        }
        return list;
    }

    /** 机构名或拼音包含关键字（不分大小写）的机构，关键字为空时返回全部 */
    public static List<BillProduct> filterBillList(List<BillProduct> list, String key) {
        if (TextUtils.isEmpty(key)) {
            return list;
        }
        String upper = key.toUpperCase(Locale.US);
        List<BillProduct> result = new ArrayList<BillProduct>();
        for (BillProduct product : list) {
            if ((product.getOrgname() != null && product.getOrgname().contains(key))
                    || (product.getPinyin() != null && product.getPinyin().contains(upper))) {
                result.add(product);
            }
        }
        return result;
    }
}
