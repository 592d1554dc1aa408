// Stand-in API server (see ApiServer): my center (my applications, reminders, feedback, history).
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.*;

public final class MineService {
    private static final String[] REPAY_KEYS = {"loanamount", "loanlong", "repaymenttype", "monthlyrepayamount",
            "monthlyrepayday", "isprompt", "promptday"};

    static void register() {
        apiUser("10006", MineService::loanList);
        apiUser("10019", MineService::deleteOrder);
        apiUser("10007", MineService::loanDetail);
        apiUser("10023", MineService::chui);
        apiUser("10079", MineService::loanFeedBack);
        apiUser("10056", MineService::repayShow);
        apiUser("10057", MineService::repaySet);
        apiUser("10080", MineService::browse);
        apiUser("10028", MineService::cardOrders);
        apiUser("10116", MineService::clearData);
        api("10018", MineService::feedBack);
        api("10123", q -> ok(State.seed.get("wechat")));
    }

    /** Tests: a copy of the phone's application with that id (null if none). */
    public static synchronized JsonObject loan(String phone, String id) {
        JsonObject l = find(State.users.get(phone), id);
        return l == null ? null : l.deepCopy();
    }

    /** Tests: sets one field of the phone's application (e.g. its createtime or userbstate). */
    public static synchronized void setLoan(String phone, String id, String key, String value) {
        find(State.users.get(phone), id).addProperty(key, value);
    }

    /** Tests: whether the phone still has a user. */
    public static synchronized boolean hasUser(String phone) { return State.users.containsKey(phone); }

    /** Tests: whether the phone's message (News id) is read. */
    public static synchronized boolean isRead(String phone, String newsId) {
        for (JsonObject n : State.users.get(phone).news) if (newsId.equals(str(n, "id"))) return "1".equals(str(n, "isread"));
        return false;
    }

    /** Tests: the feedback texts received. */
    public static synchronized List<String> feedbacks() {
        List<String> l = new ArrayList<>();
        for (JsonObject f : State.feedbacks) l.add(str(f, "mSuggest"));
        return l;
    }

    private static JsonObject find(State.User u, String id) {
        if (u != null) for (JsonObject l : u.loans) if (id.equals(str(l, "id"))) return l;
        return null;
    }

    /** Recommended products: the seed products other than pid (at most 4). */
    private static List<JsonObject> others(String pid) {
        List<JsonObject> l = filter(State.seed("products"), p -> !pid.equals(str(p, "id")));
        return l.subList(0, Math.min(4, l.size()));
    }

    /** SearchLoanList {type: "0" speed, "1" big, absent = all}: the user's LoanList rows, newest first, paged. */
    static Object loanList(Req q) {
        String type = q.s("type");
        return list(q, null, filter(q.user.loans, l -> type.isEmpty() || type.equals(str(l, "type"))));
    }

    /** DeleteOrder {id}. */
    static Object deleteOrder(Req q) {
        JsonObject l = find(q.user, q.s("id"));
        if (l == null) return fail("0001", "订单不存在");
        q.user.loans.remove(l);
        return ok(null);
    }

    /**
     * SearchLoanDetail {id}: LoanDetail of the loan as its record keeps it (userpress "1" once urged; isprompt "1" once
     * a reminder is on) + recommended products.
     */
    static Object loanDetail(Req q) {
        JsonObject l = find(q.user, q.s("id"));
        if (l == null) return fail("0001", "订单不存在");
        JsonObject p = State.product(str(l, "productid"));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"createtime", "imagepath", "instruction", "loanamount", "loanlong", "loanpurpose",
                "ratetype", "source", "userbstate", "producttype", "othercomment", "failinfo", "successinfo", "largeloan",
                "refproductid", "otherurl", "strategyurl"}) d.put(k, str(l, k));
        d.put("userpress", "1".equals(str(l, "userpress")) ? "1" : "0");
        d.put("isprompt", "1".equals(str(l, "isprompt")) ? "1" : "0");
        d.put("androidpaymenturl", p == null ? "" : str(p, "company"));
        return list(q, d, others(str(l, "productid")));
    }

    /** ChuiOrder {id}: the loan is urged -> {loanUrgent} + recommended products. */
    static Object chui(Req q) {
        JsonObject l = find(q.user, q.s("id"));
        if (l == null) return fail("0001", "订单不存在");
        l.addProperty("userpress", "1");
        return list(q, map("loanUrgent", ""), others(str(l, "productid")));
    }

    /** LoanFeedBack {productid, loanformcode, state}: "1" received -> userbstate "6", else "4" (failed). */
    static Object loanFeedBack(Req q) {
        JsonObject l = find(q.user, q.s("loanformcode"));
        if (l == null) return fail("0001", "订单不存在");
        boolean got = "1".equals(q.s("state"));
        l.addProperty("userbstate", got ? "6" : "4");
        return list(q, map(got ? "loanSuccess" : "loanFail", ""), others(str(l, "productid")));
    }

    /** RepayShow {productid, loanformcode}: the stored reminder of the loan, else its amount and term; + loanid. */
    static Object repayShow(Req q) {
        JsonObject l = find(q.user, q.s("loanformcode"));
        if (l == null) return fail("0001", "订单不存在");
        Map<String, Object> r = map("loanamount", str(l, "loanamount"), "loanlong", str(l, "loanlong"),
                "monthlyrepayamount", str(l, "repaymentamount"), "monthlyrepayday", "", "promptday", "", "isprompt", "0");
        if (l.has("repay")) for (String k : REPAY_KEYS) r.put(k, str(l.getAsJsonObject("repay"), k));
        r.put("loanid", str(l, "id"));
        return ok(r);
    }

    /** RepaySet {loanformcode, loanid, ...REPAY_KEYS}: stored on the loan. */
    static Object repaySet(Req q) {
        JsonObject l = find(q.user, q.s("loanformcode"));
        if (l == null) return fail("0001", "订单不存在");
        JsonObject r = new JsonObject();
        for (String k : REPAY_KEYS) r.addProperty(k, q.s(k));
        l.add("repay", r);
        l.addProperty("isprompt", q.s("isprompt"));
        return ok(null);
    }

    /** The user's records, newest first, the latest one per key value. */
    private static List<JsonObject> latest(List<JsonObject> records, Req q, String key) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject c = records.get(i);
            if (q.user.mobile.equals(str(c, "mobile")) && !seen.contains(str(c, key))) {
                seen.add(str(c, key));
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Browse: the products the user opened (ProductTime records of types "1"), newest first, once each, priced at their
     * default amount and term as SearchProduct rows are (creditdate = that term); createdate = when.
     */
    static Object browse(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : latest(filter(State.clicks, c -> "1".equals(str(c, "types"))), q, "title")) {
            JsonObject p = State.product(str(c, "title"));
            if (p == null) continue;
            JsonObject r = ProductService.priced(p, dbl(p, "defaultmoney") * ProductService.unit(p), "");
            r.addProperty("createdate", str(c, "time"));
            rows.add(r);
        }
        return list(q, null, rows);
    }

    /**
     * SearchCreditCardOrder: the cards the user went to apply for (JumpCreditCard records in State.clicks), newest first, once each,
     * as MineCreditCard {remark: card name, imagepath, jumpurl: the card progress page}.
     */
    static Object cardOrders(Req q) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : latest(filter(State.clicks, r -> r.has("cardid")), q, "cardid"))
            for (JsonObject card : State.seed("cards"))
                if (str(card, "id").equals(str(c, "cardid")))
                    rows.add(map("remark", str(card, "name"), "imagepath", str(card, "imagepath"),
                            "jumpurl", str(State.seed.getAsJsonObject("cardurls"), "bkurl")));
        return list(q, null, rows);
    }

    /** ClearData: the user and all its tokens are gone. */
    static Object clearData(Req q) {
        State.users.remove(q.user.mobile);
        State.tokens.values().removeIf(u -> u == q.user);
        return ok(null);
    }

    /** FeedBack {mSuggest}: stored with the user's mobile; empty text refused. */
    static Object feedBack(Req q) {
        if (q.s("mSuggest").trim().isEmpty()) return fail("0001", "反馈内容为空");
        JsonObject f = q.data.deepCopy();
        f.addProperty("mobile", q.user == null ? "" : q.user.mobile);
        f.addProperty("time", State.now());
        State.feedbacks.add(f);
        return ok(null);
    }
}
