// Stands in for the app's API server (its own backend, not in this repo): JDK HttpServer on loopback,
// one dispatch table per host (HttpUrl.HOST -> /api, HttpUrl.HOST_BILL -> /bill), keyed by form param serCode.
// Add a service: a method `static Object x(Req q)` in the area's *Service file + one line in its register().
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {

    interface Svc { Object run(Req q); }

    static final Gson GSON = new Gson();
    static final Map<String, Svc> API = new HashMap<>(), BILL = new HashMap<>();
    private static HttpServer server;

    static {
        AccountService.register(); HomeService.register(); ProductService.register(); CardService.register();
        LoanService.register(); NewsService.register(); StatService.register(); TallyService.register(); BillService.register();
        ApplyService.register(); PinglunService.register(); MineService.register();
    }

    /** Service on /api, anonymous (a valid token only attributes the request). */
    static void api(String no, Svc s) { API.put(no, s); }

    /** User-scoped service on /api: unknown or empty token -> 0003. */
    static void apiUser(String no, Svc s) { API.put(no, scoped(s)); }

    /** Service on /bill (all user-scoped). */
    static void bill(String no, Svc s) { BILL.put(no, scoped(s)); }

    private static Svc scoped(Svc s) { return q -> q.user == null ? fail("0003", "登录已失效，请重新登录") : s.run(q); }

    public static void main(String[] args) {
        start(port());
        System.out.println("[apiserver] listening on port " + server.getAddress().getPort());
    }

    /** The port of the system property glb.api (default http://localhost:8089). */
    public static int port() {
        int p = URI.create(System.getProperty("glb.api", "http://localhost:8089")).getPort();
        return p < 0 ? 80 : p;
    }

    public static synchronized HttpServer start(int port) {
        if (server != null) return server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api", ex -> handle(ex, API));
        server.createContext("/bill", ex -> handle(ex, BILL));
        State.reset();
        server.start();
        return server;
    }

    /** Tests: clears all state and reloads the seed. */
    public static synchronized void reset() { State.reset(); }

    /** Tests: the last SMS code issued for a phone (null if none). */
    public static synchronized String lastCode(String phone) { return State.codes.get(phone); }

    /** Tests: the phone's stored applications (LoanList records, newest first) and profile, as JSON ("null" if no user). */
    public static synchronized String user(String phone) {
        State.User u = State.users.get(phone);
        return u == null ? "null" : GSON.toJson(map("loans", u.loans, "profile", u.profile));
    }

    /** Tests: the exit feedback received (ExitUser 10033) as a JSON array. */
    public static synchronized String exits() { return GSON.toJson(State.exits); }

    /** Tests: logs a phone in directly (creating the user) and returns a fresh token. */
    public static synchronized String login(String phone) { return State.login(phone); }

    private static void handle(HttpExchange ex, Map<String, Svc> table) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        String no = form.getOrDefault("serCode", "");
        Object reply;
        synchronized (ApiServer.class) {
            Svc s = table.get(no);
            try {
                reply = s == null ? fail("9998", "未知服务: " + no) : s.run(new Req(form));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("9999", "服务器错误: " + e);
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- replies (api.md §1.4-1.6)

    static Map<String, Object> ok(Object result) { return reply("0000", "成功", result); }

    static Map<String, Object> fail(String code, String desc) { return reply(code, desc, null); }

    static Map<String, Object> reply(String code, String desc, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", code);
        m.put("responseDesc", desc);
        m.put("result", result);
        return m;
    }

    /** BaseResultList: one page of rows (pageSize absent = whole list) as resultList {rows,pageNumber,pageSize,total}. */
    static Map<String, Object> list(Req q, Object result, List<?> all) {
        int total = all.size(), size = q.num("pageSize", total), no = Math.max(1, q.num("pageNumber", 1));
        if (size <= 0) size = total;
        int from = (int) Math.min((long) (no - 1) * size, total);
        Map<String, Object> rl = new LinkedHashMap<>();
        rl.put("rows", new ArrayList<>(all.subList(from, Math.min(from + size, total))));
        rl.put("pageNumber", no);
        rl.put("pageSize", size);
        rl.put("total", total);
        Map<String, Object> m = ok(result);
        m.put("resultList", rl);
        return m;
    }

    /** BaseResultListNoPage: resultList is a plain array. */
    static Map<String, Object> noPage(Object result, List<?> rows) {
        Map<String, Object> m = ok(result);
        m.put("resultList", rows);
        return m;
    }

    // ---- JSON helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) { return dbl(str(o, k)); }

    static double dbl(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    /** Whether the array o[k] holds the string v. */
    static boolean has(JsonObject o, String k, String v) {
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) if (v.equals(e.getAsString())) return true;
        return false;
    }

    static <T> List<T> filter(List<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
