// Stand-in API server (see ApiServer): in-memory state and the seed data read from stubs/apiserver/seed.json.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class State {
    static JsonObject seed;
    /** users by phone, and every token issued (a user keeps all its tokens until reset). */
    static final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();
    /** SMS codes by phone. */
    static final Map<String, String> codes = new HashMap<>();
    /** click records of ProductTime (10032): id, types, title, page, module, statytime, mobile, time. */
    static final List<JsonObject> clicks = new ArrayList<>();
    /** UserBehavior (10115) events as sent, plus token and time. */
    static final List<JsonObject> behaviors = new ArrayList<>();
    /** FeedBack (10018) texts as sent, plus mobile and time. */
    static final List<JsonObject> feedbacks = new ArrayList<>();
    /** Statics (10072): clicks per module. */
    static final Map<String, Integer> statics = new HashMap<>();
    /** FakeBillModel records of the logged-out by token ("" allowed); a user's are in State.User.tallies. */
    static final Map<String, List<JsonObject>> tallies = new HashMap<>();
    /** ExitUser (10033) feedback as sent, plus mobile and time. */
    static final List<JsonObject> exits = new ArrayList<>();
    /** Pinglun (content, createtime ms, mobile, score, tag) by product id, newest first; seed "pingluns". */
    static final Map<String, List<JsonObject>> pingluns = new HashMap<>();
    private static int seq;

    static final class User {
        final String mobile;
        /** UserBorrower. */
        final JsonObject profile = new JsonObject();
        /** News, copied from seed "news" when the user is created (isread "0"). */
        final List<JsonObject> news = new ArrayList<>();
        /** LoanList records of the user's applications. */
        final List<JsonObject> loans = new ArrayList<>();
        /** FakeBillModel records of the bookkeeping mode. */
        final List<JsonObject> tallies = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
            profile.addProperty("mobile", mobile);
            profile.addProperty("createtime", now());
            for (JsonObject n : seed("news")) {
                JsonObject c = n.deepCopy();
                c.addProperty("isread", "0");
                news.add(c);
            }
        }
    }

    static void reset() {
        users.clear(); tokens.clear(); codes.clear(); clicks.clear(); behaviors.clear(); statics.clear(); tallies.clear(); exits.clear();
        seq = 1000;
        feedbacks.clear();
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/apiserver/seed.json")), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{host}", System.getProperty("glb.api", "http://localhost:8089")))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pingluns.clear();
        for (JsonObject p : seed("pingluns")) pingluns.computeIfAbsent(ApiServer.str(p, "productid"), k -> new ArrayList<>()).add(p.deepCopy());
    }

    /** A fresh token for the phone's user (created when new). */
    static String login(String phone) {
        User u = users.computeIfAbsent(phone, User::new);
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** A new record id (all kinds share one counter, above the seed's ids). */
    static String id() { return String.valueOf(++seq); }

    /** The live objects of a seed array. */
    static List<JsonObject> seed(String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject product(String id) {
        for (JsonObject p : seed("products")) if (id.equals(ApiServer.str(p, "id"))) return p;
        return null;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
