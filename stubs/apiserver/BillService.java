// Stand-in API server (see ApiServer): the bill host (HttpUrl.HOST_BILL, path /bill; register with ApiServer.bill).
// Per user: authorised institutions, bills (BillListModel.BillBean + HandBill fields), reminders; amounts computed from the bills.
package apiserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static apiserver.ApiServer.*;

final class BillService {
    static void register() {
        bill("80001", BillService::manager);
        bill("80002", BillService::orgs);
        bill("10093", BillService::login);
        bill("80004", BillService::handBill);
        bill("80005", BillService::status);
        bill("10009", BillService::detail);
        bill("10011", BillService::history);
        bill("10012", BillService::remind);
        bill("10013", q -> ok(map("helpurl", str(State.seed, "billhelp") + "?orgid=" + q.s("orgid"))));
        bill("10096", BillService::repay);
    }

    private static final class Data {
        final Set<String> orgs = new HashSet<>();
        final List<JsonObject> bills = new ArrayList<>();
        final Map<String, String> reminds = new HashMap<>();
    }

    /** Users are rebuilt on reset, so their bill data goes with them. */
    private static final Map<State.User, Data> DATA = new WeakHashMap<>();

    private static Data data(Req q) { return DATA.computeIfAbsent(q.user, u -> new Data()); }

    private static JsonObject org(String orgid) {
        for (JsonObject o : State.seed("billorgs")) if (orgid.equals(str(o, "orgid"))) return o;
        return null;
    }

    private static JsonObject find(Req q, String id) {
        for (JsonObject b : data(q).bills) if (id.equals(str(b, "billid"))) return b;
        return null;
    }

    private static String money(double v) { return String.format("%.2f", v); }

    private static boolean monthly(JsonObject b) { return !"1".equals(str(b, "billtype")); }

    /** Current period (1-based). */
    private static int num(JsonObject b) { return Math.max(1, (int) dbl(b, "num")); }

    /** Due date of the current period: the next repayment day of the month, or paytime for a daily bill. */
    private static LocalDate due(JsonObject b) {
        LocalDate today = LocalDate.now();
        if (!monthly(b)) {
            try { return LocalDate.parse(str(b, "paytime")); } catch (RuntimeException e) { return today; }
        }
        LocalDate d = today.withDayOfMonth(Math.min(Math.max(1, (int) dbl(b, "repaymentmonthday")), today.lengthOfMonth()));
        return d.isBefore(today) ? d.plusMonths(1) : d;
    }

    private static double current(JsonObject b) { return dbl(b, monthly(b) ? "repaymentmoney" : "payamount"); }

    private static double total(JsonObject b) { return monthly(b) ? current(b) * dbl(b, "allnum") : current(b); }

    private static double payed(JsonObject b) {
        if ("1".equals(str(b, "state"))) return total(b);
        return monthly(b) ? current(b) * (num(b) - 1) : 0;
    }

    /** BillManager: BillListModel of the user's bills (example rows when none). */
    static Object manager(Req q) {
        List<Object> list = new ArrayList<>();
        Set<String> orgs = new HashSet<>();
        double unpaid = 0, month = 0, loans = 0;
        for (JsonObject b : data(q).bills) {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), due(b));
            String state = str(b, "state");
            if ("0".equals(state) && days < 0) state = "-1";
            if (!"1".equals(state)) month += current(b);
            unpaid += total(b) - payed(b);
            loans += dbl(b, "loanmoney");
            orgs.add(str(b, "orgid"));
            list.add(map("billid", str(b, "billid"), "orgid", str(b, "orgid"), "orgname", str(b, "orgname"),
                    "imagepath", str(b, "imagepath"), "username", str(b, "username"), "ishander", str(b, "ishander"),
                    "amount", str(b, "loanmoney"), "singleamount", money(current(b)), "date", String.valueOf(days),
                    "state", state, "updatetime", b.get("updatetime").getAsLong()));
        }
        return ok(map("list", list, "listExample", list.isEmpty() ? State.seed("billexample") : null,
                "totalAmount", money(unpaid), "monthAmount", money(month), "orgsum", String.valueOf(orgs.size()),
                "accumulativeTotal", money(loans), "showtime", 24 * 60));
    }

    /**
     * BillList {mobile}: every institution (without its account and password) with the user's authstate ("0"
     * authorised) and latest billid, hot ones again in hotorglist.
     */
    static Object orgs(Req q) {
        List<JsonObject> all = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject o : State.seed("billorgs")) {
            JsonObject c = o.deepCopy();
            c.remove("account");
            c.remove("password");
            c.addProperty("authstate", data(q).orgs.contains(str(o, "orgid")) ? "0" : "1");
            for (JsonObject b : data(q).bills) if (str(o, "orgid").equals(str(b, "orgid"))) c.addProperty("billid", str(b, "billid"));
            all.add(c);
            if ("1".equals(str(o, "hot"))) hot.add(c);
        }
        return noPage(map("hotorglist", hot), all);
    }

    /**
     * BillLogin {orgid, username, password}: with the institution's account and password (seed billorgs) authorises it
     * and imports its bills (seed orgbills); else 0007.
     */
    static Object login(Req q) {
        JsonObject org = org(q.s("orgid"));
        if (org == null) return fail("0008", "机构不存在");
        if (!q.s("username").equals(str(org, "account")) || !q.s("password").equals(str(org, "password")))
            return fail("0007", "账号或密码错误");
        Data d = data(q);
        d.orgs.add(q.s("orgid"));
        d.bills.removeIf(b -> q.s("orgid").equals(str(b, "orgid")) && !"1".equals(str(b, "ishander")));
        for (JsonObject t : State.seed("orgbills")) {
            if (!q.s("orgid").equals(str(t, "orgid"))) continue;
            JsonObject b = t.deepCopy();
            b.addProperty("username", q.s("username"));
            b.addProperty("ishander", "0");
            d.bills.add(stamp(b, org));
        }
        return ok(map("orgid", q.s("orgid")));
    }

    private static JsonObject stamp(JsonObject b, JsonObject org) {
        if (!b.has("billid")) b.addProperty("billid", State.id());
        if (!b.has("state")) b.addProperty("state", "0");
        if (org != null && !"other".equals(str(org, "orgid"))) b.addProperty("orgname", str(org, "orgname"));
        if (org != null) b.addProperty("imagepath", str(org, "imagepath"));
        b.addProperty("updatetime", System.currentTimeMillis());
        return b;
    }

    /** HandSignBill (HandBill): a new manual bill, or an edit of bill `id`. */
    static Object handBill(Req q) {
        if (dbl(q.data, "loanmoney") <= 0) return fail("0007", "请输入正确的借款金额");
        if (dbl(q.data, "1".equals(q.s("billtype")) ? "payamount" : "repaymentmoney") <= 0) return fail("0007", "请输入正确的还款金额");
        JsonObject b = q.s("id").isEmpty() ? new JsonObject() : find(q, q.s("id"));
        if (b == null) return fail("0008", "账单不存在");
        for (String k : q.data.keySet()) if (!"id".equals(k)) b.add(k, q.data.get(k));
        if (q.s("id").isEmpty()) {
            b.addProperty("ishander", "1");
            data(q).bills.add(stamp(b, org(q.s("orgid"))));
        } else {
            b.addProperty("updatetime", System.currentTimeMillis());
        }
        return ok(map("billid", str(b, "billid")));
    }

    /** SetBillStatus {optype, billid, orgid}: "11" refresh all, "1" refresh one, "2" delete, "0" repaid, "01" overdue. */
    static Object status(Req q) {
        String op = q.s("optype");
        if ("11".equals(op)) {
            for (JsonObject b : data(q).bills) b.addProperty("updatetime", System.currentTimeMillis());
            return reply("0000", "账单已更新", null);
        }
        JsonObject b = find(q, q.s("billid"));
        if (b == null) return fail("0008", "账单不存在");
        switch (op) {
            case "1": b.addProperty("updatetime", System.currentTimeMillis()); return reply("0000", "账单已更新", null);
            case "2": data(q).bills.remove(b); return reply("0000", "删除成功", null);
            case "0": b.addProperty("state", "1"); return reply("0000", "已设为已还", null);
            case "01": b.addProperty("state", "-1"); return reply("0000", "已设为逾期", null);
            default: return fail("0007", "操作类型错误");
        }
    }

    /** BillDetail {bId}: amounts, one row per period, key/value facts and the editable fields (`bill`). */
    static Object detail(Req q) {
        JsonObject b = find(q, q.s("bId"));
        if (b == null) return fail("0008", "账单不存在");
        int all = monthly(b) ? Math.max(1, (int) dbl(b, "allnum")) : 1, num = monthly(b) ? num(b) : 1;
        String state = str(b, "state");
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= all; i++) {
            String s = "1".equals(state) || i < num ? "1" : i == num && "-1".equals(state) ? "-1" : "0";
            rows.add(map("num", String.valueOf(i), "allnum", String.valueOf(all), "loanmoney", money(current(b)),
                    "state", s, "repaymentday", due(b).plusMonths(i - num).toString()));
        }
        JsonObject edit = b.deepCopy();
        edit.addProperty("repaymentday", str(b, "paytime"));
        List<Object> facts = new ArrayList<>();
        facts.add(map("key", "账单名称", "value", str(b, "billname")));
        facts.add(map("key", "借款金额", "value", str(b, "loanmoney")));
        facts.add(map("key", "借款时间", "value", str(b, "loantime")));
        facts.add(map("key", "还款方式", "value", monthly(b) ? "按月" : "按日"));
        return ok(map("bill", edit, "orgid", str(b, "orgid"), "billamount", money(total(b)),
                "currentamount", money("1".equals(state) ? 0 : current(b)), "payedamount", money(payed(b)),
                "unpayamount", money(total(b) - payed(b)), "billlist", rows, "billdetail", facts));
    }

    /** BillHistory {orgid}: the user's bills of one institution. */
    static Object history(Req q) {
        List<Object> list = new ArrayList<>();
        String user = "";
        double sum = 0;
        for (JsonObject b : data(q).bills) {
            if (!q.s("orgid").equals(str(b, "orgid"))) continue;
            user = str(b, "username");
            sum += dbl(b, "loanmoney");
            list.add(map("allnum", str(b, "allnum"), "loanmoney", str(b, "loanmoney"), "loantime", str(b, "loantime")));
        }
        return ok(map("username", user, "totalAmount", money(sum), "totalCount", list.size(), "list", list));
    }

    /** BillRemind: no dataMsg -> {isOn} (on when any reminder is on); {billid, isOn} -> stores it. */
    static Object remind(Req q) {
        Map<String, String> r = data(q).reminds;
        if (q.s("billid").isEmpty()) return ok(map("isOn", String.valueOf(r.containsValue("true"))));
        r.put(q.s("billid"), q.s("isOn"));
        return reply("0000", "true".equals(q.s("isOn")) ? "已开启提醒" : "已关闭提醒", map("isOn", q.s("isOn")));
    }

    /** BillRepay {orgid}: the paid periods of the institution's bills. */
    static Object repay(Req q) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject b : data(q).bills) {
            if (!q.s("orgid").equals(str(b, "orgid"))) continue;
            for (int i = 1; i <= Math.round(payed(b) / Math.max(current(b), 0.01)); i++)
                rows.add(map("payedsum", money(current(b)), "actuallydate", due(b).plusMonths(i - num(b)).toString(), "state", "已还款"));
        }
        return noPage(null, rows);
    }
}
