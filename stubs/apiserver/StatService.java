// Stand-in API server (see ApiServer): click records and statistics.
package apiserver;

import com.google.gson.JsonObject;

import static apiserver.ApiServer.*;

final class StatService {
    static void register() {
        api("10115", StatService::userBehavior);
        api("10072", StatService::statics);
        api("10032", StatService::productTime);
    }

    /** UserBehavior {url, networktype, referrer, gyro, title, etype, position, producttag}: appended to the log. */
    static Object userBehavior(Req q) {
        JsonObject e = q.data.deepCopy();
        e.addProperty("token", q.token);
        e.addProperty("time", State.now());
        State.behaviors.add(e);
        return ok(null);
    }

    /** Statics {module}: counts a click on module. */
    static Object statics(Req q) {
        State.statics.merge(q.s("module"), 1, Integer::sum);
        return ok(null);
    }

    /**
     * ProductTime {statytime, types, title, id, page, module}: id of a click record -> its statytime/page are
     * overwritten; else a new record (types "1" product / "2" banner, object id in title). -> {id}.
     */
    static Object productTime(Req q) {
        JsonObject c = null;
        for (JsonObject r : State.clicks) if (r.get("id").getAsString().equals(q.s("id"))) c = r;
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", State.id());
            for (String k : new String[]{"types", "title", "module"}) c.addProperty(k, q.s(k));
            c.addProperty("mobile", q.user == null ? "" : q.user.mobile);
            c.addProperty("time", State.now());
            State.clicks.add(c);
        }
        c.addProperty("statytime", q.s("statytime"));
        c.addProperty("page", q.s("page"));
        return ok(map("id", c.get("id").getAsString()));
    }
}
