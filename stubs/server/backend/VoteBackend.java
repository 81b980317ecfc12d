// Stand-in for the vote backend, which can't be reached here: api.vote.example's wap.php and
// www.vote.example's open statistics. It runs on the JDK's com.sun.net.httpserver on 127.0.0.1 and
// a free port, and start() points the JVM's HTTP proxy (http.proxyHost, http.proxyPort) at it, so
// the app's own URLs reach it unchanged. See README.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VoteBackend {
    private final HttpServer server;
    /** the categories of each app, by app_id */
    private final JSONObject categories;
    /** opens counted by _app */
    private final Map<String, Integer> opens = new HashMap<>();
    /** the users it knows, by device id: each is known from its first request on */
    private final Map<String, Map<String, Object>> users = new HashMap<>();

    private VoteBackend() throws IOException {
        categories = JSON.parseObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend/categories.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wap.php", this::handle);
        server.start();
    }

    /** Starts the stand-in and points the JVM's HTTP proxy at it. */
    public static VoteBackend start() throws IOException {
        VoteBackend backend = new VoteBackend();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
        return backend;
    }

    /** Stops answering; the proxy setting stays, so requests are refused. */
    public void stop() {
        server.stop(0);
    }

    public synchronized int opens(String app) {
        return opens.getOrDefault(app, 0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String did = params.containsKey("did") ? params.get("did") : params.get("_did");
        if (did != null && !users.containsKey(did)) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("did", did);
            user.put("nickname", "用户" + (users.size() + 1));
            users.put(did, user);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", 0);
        reply.put("msg", "");
        String action = String.valueOf(params.get("a"));
        if (action.equals("app_index") && categories.containsKey(params.get("app_id"))) {
            reply.put("data", categories.get(params.get("app_id")));
        } else if (action.equals("order_list") && did != null) {
            // the app places no orders, so every device holds an empty list
            reply.put("data", new ArrayList<>());
        } else if (action.equals("user_info") && did != null) {
            reply.put("data", users.get(did));
        } else if (action.equals("common/open_statistics.html") && params.containsKey("_app")
                && did != null && params.containsKey("_token")) {
            opens.merge(params.get("_app"), 1, Integer::sum);
            reply.put("data", opens.get(params.get("_app")));
        } else {
            reply.put("ret", 1);
            reply.put("msg", "参数错误: " + action);
        }
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
