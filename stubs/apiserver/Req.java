// Stand-in API server (see ApiServer): one parsed request — form params, dataMsg JSON, the token's user.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class Req {
    final Map<String, String> form;
    /** dataMsg as an object; {} when absent or not an object. */
    final JsonObject data;
    final String token;
    /** null when the token is empty or unknown. */
    final State.User user;

    Req(Map<String, String> form) {
        this.form = form;
        JsonObject d = new JsonObject();
        try {
            d = JsonParser.parseString(form.getOrDefault("dataMsg", "{}")).getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        data = d;
        token = form.getOrDefault("token", "");
        user = State.tokens.get(token);
    }

    /** dataMsg value; missing key = "". */
    String s(String key) { return ApiServer.str(data, key); }

    /** Integer form param (pageSize, pageNumber) or def. */
    int num(String key, int def) {
        try { return Integer.parseInt(form.get(key).trim()); } catch (RuntimeException e) { return def; }
    }
}
