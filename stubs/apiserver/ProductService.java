// Stand-in API server (see ApiServer): loan products (seed "products") and their filter labels.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apiserver.ApiServer.*;

final class ProductService {
    static void register() {
        api("10120", ProductService::searchLabel);
        api("10121", ProductService::searchProductNew);
        api("10122", ProductService::searchMohu);
        api("10005", ProductService::searchProductDetail);
    }

    /** SearchLabel {tags, keys}: FilterLabel rows (of searchtype tags when set); keys "true" -> result {value: "w1|w2…"}. */
    static Object searchLabel(Req q) {
        String tags = q.s("tags");
        List<JsonObject> rows = filter(State.seed("labels"), l -> tags.isEmpty() || tags.equals(str(l, "searchtype")));
        List<String> words = new ArrayList<>();
        for (JsonElement e : State.seed.getAsJsonArray("hotwords")) words.add(e.getAsString());
        return noPage("true".equals(q.s("keys")) ? map("value", String.join("|", words)) : null, rows);
    }

    /**
     * SearchProductNew {tagsss}: "mr" seed order, "cglg" by pass rate (server key "pass") high first, "dklld" by rate
     * low first, "fksdk" by payout hours ("hours") low first; an amount label (its min/max in 元) -> products whose
     * range overlaps; any other tag -> products listing it in "tags". Paged.
     */
    static Object searchProductNew(Req q) {
        String t = q.s("tagsss");
        List<JsonObject> ps = State.seed("products");
        JsonObject amount = null;
        for (JsonObject l : State.seed("labels")) if (t.equals(str(l, "tag")) && l.has("min")) amount = l;
        if (t.equals("cglg")) ps.sort(Comparator.comparingDouble(p -> -dbl(p, "pass")));
        else if (t.equals("dklld")) ps.sort(Comparator.comparingDouble(p -> dbl(p, "rate")));
        else if (t.equals("fksdk")) ps.sort(Comparator.comparingDouble(p -> dbl(p, "hours")));
        else if (amount != null) {
            double min = dbl(amount, "min"), max = amount.has("max") ? dbl(amount, "max") : Double.MAX_VALUE;
            ps = filter(ps, p -> {
                double unit = "2".equals(str(p, "target")) ? 10000 : 1;
                return dbl(p, "creditmaxamount") * unit > min && dbl(p, "creditminamount") * unit < max;
            });
        } else if (!t.equals("mr") && !t.isEmpty()) ps = filter(ps, p -> has(p, "tags", t));
        return list(q, null, ps);
    }

    /** SearchMohu {name}: products whose name contains name, at most pageSize. */
    static Object searchMohu(Req q) {
        String n = q.s("name");
        List<JsonObject> ps = filter(State.seed("products"), p -> str(p, "name").contains(n));
        return list(q, null, ps.subList(0, Math.min(ps.size(), q.num("pageSize", ps.size()))));
    }

    /**
     * SearchProductDetail {id, money, creditdate}: the product (id may also be one of the users' loan ids -> its
     * product) priced for money (in its unit: 万 when target "2") over creditdate; resultList = its comments
     * (State.pingluns).
     */
    static Object searchProductDetail(Req q) {
        JsonObject p = State.product(q.s("id"));
        for (State.User u : State.users.values())
            for (JsonObject l : u.loans) if (p == null && q.s("id").equals(str(l, "id"))) p = State.product(str(l, "productid"));
        if (p == null) return fail("0001", "产品不存在");
        double money = parse(q.s("money"), dbl(p, "defaultmoney")) * unit(p);
        return list(q, priced(p, money, q.s("creditdate")), State.pingluns.getOrDefault(str(p, "id"), new ArrayList<>()));
    }

    /** 1 for a product in 元 (target "1"), 10000 for one in 万. */
    static double unit(JsonObject p) { return "2".equals(str(p, "target")) ? 10000 : 1; }

    /**
     * A copy of the product for money (元) over term: its interest row of term (else of its default term) goes
     * first; creditdate = that row's term; totalinterest (元) at the row's rate% (type "1" equal instalments, else
     * rate x term, as the app's calculator); monthmoney = (money + totalinterest) / term.
     */
    static JsonObject priced(JsonObject product, double money, String term) {
        JsonObject p = product.deepCopy();
        JsonArray rows = p.getAsJsonArray("interest"), sorted = new JsonArray();
        JsonObject row = row(rows, term);
        if (row == null) row = row(rows, str(p, "defalutcreditdate"));
        String t = row == null ? str(p, "defalutcreditdate") : str(row, "creditdate");
        double r = (row == null ? dbl(p, "rate") : dbl(row, "monthinterest")) / 100;
        String type = row == null ? str(p, "interesttype") : str(row, "type");
        if (row != null) {
            rows.remove(row);
            sorted.add(row);
        }
        sorted.addAll(rows);
        p.add("interest", sorted);
        int n = Math.max(1, (int) parse(t, 1));
        double pow = Math.pow(1 + r, n), total = "1".equals(type) && r > 0 ? money * r * pow / (pow - 1) * n - money : money * r * n;
        p.addProperty("creditdate", t);
        p.addProperty("totalinterest", String.format("%.2f", total));
        p.addProperty("monthmoney", String.format("%.2f", (money + total) / n));
        return p;
    }

    private static JsonObject row(JsonArray rows, String term) {
        for (JsonElement e : rows) if (term.equals(str(e.getAsJsonObject(), "creditdate"))) return e.getAsJsonObject();
        return null;
    }

    private static double parse(String s, double def) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }
}
