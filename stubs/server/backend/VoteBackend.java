// Stand-in for the vote backend, which can't be reached here: api.vote.example's wap.php and
// www.vote.example's open statistics, both over HTTPS only. It runs on the JDK's
// com.sun.net.httpserver on 127.0.0.1 and a free port, with a certificate for those hosts that
// keytool makes once a run. start() points the JVM's HTTPS proxy (https.proxyHost,
// https.proxyPort) at a tunnel to it and has HTTPS connections trust that certificate, so the app's
// own URLs reach it unchanged. See README.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class VoteBackend {
    private static final char[] PASSWORD = "backend".toCharArray();
    /** the server's key and the client's trust, made once */
    private static SSLContext tls;
    private final HttpsServer server;
    /** where the HTTPS proxy setting points: each CONNECT gets a pipe to server */
    private final ServerSocket tunnel;
    /** the categories of each app, by app_id */
    private final JSONObject categories;
    /** opens counted by _app */
    private final Map<String, Integer> opens = new HashMap<>();
    /** the users it knows, by device id: each is known from its first request on */
    private final Map<String, Map<String, Object>> users = new HashMap<>();

    private VoteBackend() throws Exception {
        categories = JSON.parseObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend/categories.json")), StandardCharsets.UTF_8));
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/wap.php", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept).start();
    }

    /** Starts the stand-in, points the JVM's HTTPS proxy at its tunnel and trusts its certificate. */
    public static VoteBackend start() throws Exception {
        VoteBackend backend = new VoteBackend();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tunnel.getLocalPort()));
        return backend;
    }

    /** Stops answering; the proxy setting stays, so requests are refused. */
    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            File store = File.createTempFile("backend", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", store.getPath(), "-storepass", new String(PASSWORD),
                    "-keyalg", "EC", "-dname", "CN=api.vote.example",
                    "-ext", "SAN=dns:api.vote.example,dns:www.vote.example").redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException(output);
            }
            KeyStore keys = KeyStore.getInstance(store, PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return tls;
    }

    private void accept() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                new Thread(() -> connect(client)).start();
            }
        } catch (IOException closed) {
        }
    }

    /** Reads the CONNECT request up to its blank line, answers 200, then pipes both ways until the server ends. */
    private void connect(Socket client) {
        try (Socket from = client; Socket to = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> {
                try {
                    in.transferTo(to.getOutputStream());
                } catch (IOException ignored) {
                }
            }).start();
            to.getInputStream().transferTo(from.getOutputStream());
        } catch (IOException ignored) {
        }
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
