// Stand-in API server (see ApiServer): credit cards (seed "cards", banks in seed "banks"); card clicks go in
// State.clicks with a "cardid" (ProductTime records carry "types" instead).
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.*;

public final class CardService {
    static void register() {
        api("10026", CardService::homeCredit);
        api("10027", CardService::jump);
        api("10029", CardService::exit);
    }

    /** Tests: a copy of the card click record with that id (null if none). */
    public static JsonObject cardClick(String id) {
        synchronized (ApiServer.class) {
            JsonObject c = find(id);
            return c == null ? null : c.deepCopy();
        }
    }

    private static JsonObject find(String id) {
        for (JsonObject c : State.clicks) if (c.has("cardid") && str(c, "id").equals(id)) return c;
        return null;
    }

    /**
     * SearchHomeCredit: {home} -> "2" the four zone tiles (seed "cardtiles" {name, category} in the screen's order, apply =
     * how many cards the category lists, imagepath = its first card's), else the cards of that home slot ("1" footer),
     * result null; {category} -> "0" the banks, else the cards listing it in "categories"; result {glurl, bkurl,
     * imageurl, jumpurl}.
     */
    static Object homeCredit(Req q) {
        String home = q.s("home"), cat = q.s("category");
        if ("2".equals(home)) {
            List<Object> tiles = new ArrayList<>();
            for (JsonObject t : State.seed("cardtiles")) {
                List<JsonObject> cards = filter(State.seed("cards"), c -> has(c, "categories", str(t, "category")));
                tiles.add(map("name", str(t, "name"), "category", str(t, "category"), "apply", cards.size() + "款精选卡片",
                        "imagepath", cards.isEmpty() ? "" : str(cards.get(0), "imagepath")));
            }
            return list(q, null, tiles);
        }
        if (!home.isEmpty()) return list(q, null, filter(State.seed("cards"), c -> home.equals(str(c, "home"))));
        JsonObject r = State.seed.getAsJsonObject("cardurls").deepCopy();
        r.addProperty("imageurl", str(r, "imageurl") + cat + ".png");
        r.addProperty("jumpurl", str(r, "jumpurl") + cat);
        return list(q, r, "0".equals(cat) ? State.seed("banks") : filter(State.seed("cards"), c -> has(c, "categories", cat)));
    }

    /** JumpCreditCard {cardid, module}: a new click record (of the token's user, if any) -> {id}. */
    static Object jump(Req q) {
        JsonObject c = new JsonObject();
        c.addProperty("id", State.id());
        c.addProperty("cardid", q.s("cardid"));
        c.addProperty("module", q.s("module"));
        c.addProperty("mobile", q.user == null ? "" : q.user.mobile);
        c.addProperty("time", State.now());
        State.clicks.add(c);
        return ok(map("id", str(c, "id")));
    }

    /** ExitCreditCard {cardid: the click id, statytime, page}: overwrites that record's stay. */
    static Object exit(Req q) {
        JsonObject c = find(q.s("cardid"));
        if (c == null) return fail("0009", "记录不存在");
        c.addProperty("statytime", q.s("statytime"));
        c.addProperty("page", q.s("page"));
        return ok(null);
    }
}
