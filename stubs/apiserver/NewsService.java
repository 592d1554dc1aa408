// Stand-in API server (see ApiServer): the user's messages (News, seeded per user from seed "news").
package apiserver;

import com.google.gson.JsonObject;

import static apiserver.ApiServer.*;

final class NewsService {
    static void register() {
        api("10012", NewsService::unreadCount);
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
}
