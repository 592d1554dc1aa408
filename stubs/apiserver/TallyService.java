// Stand-in API server (see ApiServer): the bookkeeping mode's tallies (FakeBillModel), the logged-in user's, else by token ("" allowed).
package apiserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static apiserver.ApiServer.*;

final class TallyService {
    static void register() {
        api("10141", TallyService::category);
        api("10143", TallyService::queryMonth);
        api("10145", TallyService::saveTally);
        api("10146", TallyService::deleteFake);
    }

    /** Category {type}: tally categories of type "1" income / "2" expense. */
    static Object category(Req q) {
        return noPage(null, filter(State.seed("tallycats"), c -> q.s("type").equals(str(c, "type"))));
    }

    private static List<JsonObject> tallies(Req q) {
        return q.user != null ? q.user.tallies : State.tallies.computeIfAbsent(q.token, t -> new ArrayList<>());
    }

    /** QueryMonth {exchargeTime: yyyy-MM-dd}: one DayFakeBill {date, income, outcome, item_list} per day of that month, newest first. */
    static Object queryMonth(Req q) {
        String month = q.s("exchargeTime");
        if (month.length() < 7) return fail("0007", "日期格式错误");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, List<JsonObject>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject t : tallies(q)) {
            String d = day.format(new Date(t.get("exchargeTime").getAsLong()));
            if (d.startsWith(month.substring(0, 7))) days.computeIfAbsent(d, k -> new ArrayList<>()).add(t);
        }
        List<Object> rows = new ArrayList<>();
        days.forEach((d, items) -> {
            items.sort((a, b) -> Long.compare(b.get("exchargeTime").getAsLong(), a.get("exchargeTime").getAsLong()));
            double in = 0, out = 0;
            for (JsonObject t : items) if ("1".equals(str(t, "type"))) in += dbl(t, "amount"); else out += dbl(t, "amount");
            rows.add(map("date", d, "income", in, "outcome", out, "item_list", items));
        });
        return noPage(null, rows);
    }

    /** SaveTally {type, id ("" = new), categoryTag, categoryName, categoryIcon, productName, amount, exchargeTime (ms), remark}. */
    static Object saveTally(Req q) {
        if (dbl(q.data, "amount") <= 0) return fail("0007", "请输入正确的金额");
        long time;
        try { time = Long.parseLong(q.s("exchargeTime")); } catch (NumberFormatException e) { return fail("0007", "日期格式错误"); }
        JsonObject t = find(q);
        if (t == null && !q.s("id").isEmpty()) return fail("0008", "记录不存在");
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", State.id());
            tallies(q).add(t);
        }
        for (String k : new String[]{"type", "categoryTag", "categoryName", "categoryIcon", "productName", "amount", "remark"})
            t.addProperty(k, q.s(k));
        t.addProperty("exchargeTime", time);
        return ok(null);
    }

    /** DeleteFake {id}. */
    static Object deleteFake(Req q) {
        JsonObject t = find(q);
        if (t == null) return fail("0008", "记录不存在");
        tallies(q).remove(t);
        return ok(null);
    }

    private static JsonObject find(Req q) {
        for (JsonObject t : tallies(q)) if (q.s("id").equals(str(t, "id"))) return t;
        return null;
    }
}
