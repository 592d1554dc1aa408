// Stand-in API server (see ApiServer): loan products (seed "products") and their filter labels.
package apiserver;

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
}
