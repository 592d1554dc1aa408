// Stand-in API server (see ApiServer): the user's messages (News, seeded per user from seed "news").
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.*;

final class NewsService {
    static void register() {
        api("10012", NewsService::unreadCount);
        apiUser("10010", NewsService::queryMessage);
        apiUser("10011", NewsService::readOne);
    }

    /**
     * QueryUnReadCount -> {"message": unread notices (News type "1"), "activity": unread activities (type "2")},
     * counts as decimal text ("0" and "0" without a valid token).
     */
    static Object unreadCount(Req q) {
        int notices = 0, activities = 0;
        if (q.user != null) for (JsonObject n : q.user.news) {
            if (!"0".equals(str(n, "isread"))) continue;
            if ("1".equals(str(n, "type"))) notices++;
            else if ("2".equals(str(n, "type"))) activities++;
        }
        return ok(map("message", String.valueOf(notices), "activity", String.valueOf(activities)));
    }

    /** QueryMessage {flag, msgtype: "1" notices, "2" activities, "" all}: the user's News, newest first, paged. */
    static Object queryMessage(Req q) {
        String t = q.s("msgtype");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : q.user.news) if (t.isEmpty() || t.equals(str(n, "type"))) rows.add(0, n);
        return list(q, null, rows);
    }

    /** UpdatePromptToRead {id}: that News of the user is read. */
    static Object readOne(Req q) {
        for (JsonObject n : q.user.news)
            if (q.s("id").equals(str(n, "id"))) {
                n.addProperty("isread", "1");
                return ok(null);
            }
        return fail("0001", "消息不存在");
    }
}
