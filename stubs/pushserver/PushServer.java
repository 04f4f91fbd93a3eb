// Stand-in for the push ("edith") server that BatmanPushManager talks to: a small HTTP server on
// 127.0.0.1 only that keeps device registrations, revocations, click/arrival feedback and queued
// screen notices in memory, and answers each call with the {success, code, msg, data} envelope
// computed from what it received. Point the "edith" base URL at baseUrl() in runs and tests.
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushServer {
    /** One call as received: method, path and its form or query fields. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> fields;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> fields, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.fields = fields;
            this.headers = headers;
        }
    }

    private final HttpServer server;
    /** device id -> its last registration's fields. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Deque<JSONObject> notices = new ArrayDeque<>();

    public PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Serves on the port given as the one argument until the process ends (the start command uses it). */
    public static void main(String[] args) throws IOException {
        new PushServer(Integer.parseInt(args[0])).start();
    }

    public PushServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Queues a notice for the next screen-status call (title, message, extras as the app reads them). */
    public synchronized void queueNotice(JSONObject notice) {
        notices.add(notice);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> fields = parse(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        calls.add(new Call(method, path, fields, headers));
        JSONObject reply;
        int status = 200;
        try {
            reply = route(method, path, fields);
            if (reply == null) {
                status = 404;
                reply = envelope(false, 404, "no such endpoint: " + method + " " + path, null);
            }
        } catch (JSONException e) {
            reply = envelope(false, 400, "bad field: " + e.getMessage(), null);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject route(String method, String path, Map<String, String> f) throws JSONException {
        if ("POST".equals(method) && "/api/sns/v2/device/register".equals(path)) {
            String missing = missing(f, "project_id", "device_id", "device_type", "tokens", "timestamp");
            if (missing != null) return envelope(false, 400, "missing " + missing, null);
            JSONArray tokens = new JSONArray(f.get("tokens"));
            if (tokens.length() == 0) return envelope(false, 400, "no tokens", null);
            devices.put(f.get("device_id"), new LinkedHashMap<>(f));
            JSONObject data = new JSONObject().put("id", f.get("project_id") + ":" + f.get("device_id"))
                    .put("token_count", tokens.length()).put("user_id", f.getOrDefault("user_id", ""));
            return envelope(true, 0, "", data);
        }
        if ("DELETE".equals(method) && "/api/sns/v1/device/revoke".equals(path)) {
            String missing = missing(f, "project_id", "device_id");
            if (missing != null) return envelope(false, 400, "missing " + missing, null);
            boolean known = devices.remove(f.get("device_id")) != null;
            return envelope(true, 0, "", new JSONObject().put("id", f.get("device_id")).put("revoked", known));
        }
        if ("POST".equals(method) && "/api/sns/v1/feedback/client".equals(path)) {
            String missing = missing(f, "event_id", "device_id", "call_back_type");
            if (missing != null) return envelope(false, 400, "missing " + missing, null);
            return envelope(true, 0, "", new JSONObject().put("id", f.get("event_id"))
                    .put("call_back_type", Integer.parseInt(f.get("call_back_type"))));
        }
        if ("POST".equals(method) && "/api/push/badge/clear".equals(path)) {
            return envelope(true, 0, "", new JSONObject().put("id", "badge").put("badge", 0));
        }
        if ("POST".equals(method) && "/api/sns/v1/notice/screen".equals(path)) {
            JSONObject notice;
            synchronized (this) {
                notice = notices.poll();
            }
            return envelope(true, 0, "", notice == null ? new JSONObject() : notice);
        }
        return null;
    }

    private static String missing(Map<String, String> f, String... names) {
        for (String n : names) {
            String v = f.get(n);
            if (v == null || v.isEmpty()) return n;
        }
        return null;
    }

    private static JSONObject envelope(boolean success, int code, String msg, JSONObject data) {
        try {
            JSONObject o = new JSONObject().put("success", success).put("code", code).put("msg", msg);
            return o.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
