// Stand-in API server (see ApiServer): product comments, kept in State.pingluns by product id.
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.*;

final class PinglunService {
    static void register() {
        apiUser("10113", PinglunService::publish);
        api("10114", PinglunService::search);
    }

    /** PublishPinglun {score, tag, content, productid, mobile}: adds the comment, newest first. */
    static Object publish(Req q) {
        if (State.product(q.s("productid")) == null) return fail("0008", "产品不存在");
        JsonObject p = new JsonObject();
        p.addProperty("score", (int) dbl(q.data, "score"));
        p.addProperty("tag", q.s("tag"));
        p.addProperty("content", q.s("content"));
        p.addProperty("mobile", q.s("mobile"));
        p.addProperty("createtime", System.currentTimeMillis());
        State.pingluns.computeIfAbsent(q.s("productid"), k -> new ArrayList<>()).add(0, p);
        return ok(null);
    }

    /** SearchPinglun {level: "" all, "3" score>=4, "2" 2-3, "1" <=1, productid}, paged; result = counts {all,high,middle,bad}. */
    static Object search(Req q) {
        List<JsonObject> all = State.pingluns.getOrDefault(q.s("productid"), new ArrayList<>());
        List<JsonObject> high = filter(all, p -> level(p).equals("3")), middle = filter(all, p -> level(p).equals("2")),
                bad = filter(all, p -> level(p).equals("1"));
        String lv = q.s("level");
        List<JsonObject> rows = lv.equals("3") ? high : lv.equals("2") ? middle : lv.equals("1") ? bad : all;
        return list(q, map("all", "" + all.size(), "high", "" + high.size(), "middle", "" + middle.size(), "bad", "" + bad.size()), rows);
    }

    private static String level(JsonObject p) {
        double s = dbl(p, "score");
        return s >= 4 ? "3" : s >= 2 ? "2" : "1";
    }
}
