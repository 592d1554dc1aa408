// Stand-in API server (see ApiServer): app config and the home page.
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.*;

final class HomeService {
    static final int BATCH = 3;

    static void register() {
        api("10147", HomeService::isOnLine);
        api("10090", HomeService::dynamic);
        api("10077", HomeService::homeProduct);
        api("10016", HomeService::homePic);
        api("10025", HomeService::homeText);
        apiUser("10075", HomeService::giftBag);
        api("10140", HomeService::mustBeMoney);
    }

    /** IsOnLine: ServiceConfig; state "0" (bookkeeping mode) when system property glb.mode is "fake", else "1". */
    static Object isOnLine(Req q) {
        JsonObject c = State.seed.getAsJsonObject("serviceconfig").deepCopy();
        String state = "fake".equals(System.getProperty("glb.mode")) ? "0" : "1";
        c.addProperty("state", state);
        c.addProperty("androidState", state);
        c.addProperty("dic", c.get("dic").toString());
        return ok(c);
    }

    static Object dynamic(Req q) { return ok(State.seed.get("dynamic")); }

    /** HomeProduct {home, loanamount}: BATCH home products from index loanamount ("" = 0); result.loanamount = next index. */
    static Object homeProduct(Req q) {
        List<JsonObject> home = filter(State.seed("products"), p -> "1".equals(str(p, "home")));
        int n = home.size(), start;
        try { start = Integer.parseInt(q.s("loanamount")); } catch (NumberFormatException e) { start = 0; }
        if (start < 0 || start >= n) start = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < Math.min(BATCH, n); i++) rows.add(home.get((start + i) % n));
        return list(q, map("loanamount", String.valueOf(n == 0 ? 0 : (start + BATCH) % n)), rows);
    }

    static Object homePic(Req q) { return list(q, null, State.seed("banners")); }

    /** HomeUpdate: HomeLoanText rows (the users' applications, then seed "hometexts"); result {glurl, rate}. */
    static Object homeText(Req q) {
        List<Object> rows = new ArrayList<>();
        for (State.User u : State.users.values())
            for (JsonObject l : u.loans) {
                JsonObject p = State.product(str(l, "productid"));
                rows.add(map("name", "尾号" + u.mobile.substring(u.mobile.length() - 4) + " 刚刚申请了" + (p == null ? "贷款" : str(p, "name"))));
            }
        for (JsonObject t : State.seed("hometexts")) rows.add(t);
        return list(q, State.seed.get("home"), rows);
    }

    static Object giftBag(Req q) { return ok(State.seed.get("giftbag")); }

    /** MustBeMoney: Bmoney {product, success_num, credit_limit, float_window}. */
    static Object mustBeMoney(Req q) {
        JsonObject b = State.seed.getAsJsonObject("bmoney").deepCopy();
        b.add("product", State.product(str(b, "productid")));
        b.remove("productid");
        return ok(b);
    }
}
