// Stand-in API server (see ApiServer): credit cards (seed "cards", banks in seed "banks").
package apiserver;

import com.google.gson.JsonObject;

import static apiserver.ApiServer.*;

final class CardService {
    static void register() {
        api("10026", CardService::homeCredit);
    }

    /**
     * SearchHomeCredit: {home} -> the cards of that home slot ("1" footer, "2" the four tiles), result null;
     * {category} -> "0" the banks, else the cards listing it in "categories"; result {glurl, bkurl, imageurl, jumpurl}.
     */
    static Object homeCredit(Req q) {
        String home = q.s("home"), cat = q.s("category");
        if (!home.isEmpty()) return list(q, null, filter(State.seed("cards"), c -> home.equals(str(c, "home"))));
        JsonObject r = State.seed.getAsJsonObject("cardurls").deepCopy();
        r.addProperty("imageurl", str(r, "imageurl") + cat + ".png");
        r.addProperty("jumpurl", str(r, "jumpurl") + cat);
        return list(q, r, "0".equals(cat) ? State.seed("banks") : filter(State.seed("cards"), c -> has(c, "categories", cat)));
    }
}
