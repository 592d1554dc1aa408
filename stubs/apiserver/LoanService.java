// Stand-in API server (see ApiServer): big-loan search, amount/term options and recommended products.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static apiserver.ApiServer.*;

final class LoanService {
    static void register() {
        api("10004", LoanService::searchProduct);
        api("10022", LoanService::moneyAndTime);
        api("10058", LoanService::suggestProduct);
    }

    /**
     * SearchProduct {producttypeid (comma list), category (comma list), fitpeople, money (元), creditdate}: products
     * matching every non-empty field. category / fitpeople values stand for seed "searchtags" tags (a product matches
     * a value when it carries one of its tags; any value of the list will do); money lies in the credit range (万 when
     * target "2"); creditdate is one of its interest terms. Paged; each row priced for money over creditdate as
     * SearchProductDetail does (its defaults where they are empty).
     */
    static Object searchProduct(Req q) {
        List<String> types = Arrays.asList(q.s("producttypeid").split(","));
        String money = q.s("money"), term = q.s("creditdate");
        List<JsonObject> ps = filter(State.seed("products"), p -> q.s("producttypeid").isEmpty()
                || types.contains(str(p, "producttypeid")));
        ps = filter(ps, p -> tagged(p, "category", q.s("category")) && tagged(p, "fitpeople", q.s("fitpeople")));
        if (!money.isEmpty()) ps = filter(ps, p -> {
            double m = Double.parseDouble(money) / ProductService.unit(p);
            return m >= dbl(p, "creditminamount") && m <= dbl(p, "creditmaxamount");
        });
        if (!term.isEmpty()) ps = filter(ps, p -> {
            for (JsonElement e : p.getAsJsonArray("interest")) if (term.equals(str(e.getAsJsonObject(), "creditdate"))) return true;
            return false;
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : ps)
            rows.add(ProductService.priced(p, money.isEmpty() ? dbl(p, "defaultmoney") * ProductService.unit(p) : Double.parseDouble(money), term));
        return list(q, null, rows);
    }

    private static boolean tagged(JsonObject p, String field, String values) {
        if (values.isEmpty()) return true;
        JsonObject tags = State.seed.getAsJsonObject("searchtags").getAsJsonObject(field);
        for (String v : values.split(","))
            if (tags.has(v)) for (JsonElement t : tags.getAsJsonArray(v)) if (has(p, "tags", t.getAsString())) return true;
        return false;
    }

    /** SearchMoneyAndTime {producttype}: MoneyResult from seed "moneyoptions"[producttype]; unknown type -> 0001. */
    static Object moneyAndTime(Req q) {
        JsonElement m = State.seed.getAsJsonObject("moneyoptions").get(q.s("producttype"));
        return m == null ? fail("0001", "没有该类产品的金额和期限") : ok(m);
    }

    /** SugguesProduct {category}: the products seed "suggest"[category] names (a category, hot tag or group), whole list. */
    static Object suggestProduct(Req q) {
        List<JsonObject> ps = new ArrayList<>();
        JsonObject groups = State.seed.getAsJsonObject("suggest");
        if (groups.has(q.s("category")))
            for (JsonElement id : groups.getAsJsonArray(q.s("category"))) ps.add(State.product(id.getAsString()));
        return list(q, null, ps);
    }
}
