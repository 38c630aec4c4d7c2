// Stands in for the app's REST backend (ApiUrls.API_BASE_URL + /apartsman-service-web/...) and for
// the image storage under ApiUrls.STATIC_BASE_URL. JDK only; listens on loopback; state is kept in
// memory while it runs. This file is the HTTP plumbing: it reads the form field or query parameter
// "info" (the JSON of the call's parameters), checks the token of calls that need a login, and
// answers {"success":..,"error_code":..,"error_msg":..,"result":..}.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Prefix of the app's service paths; a few paths (token refresh, banner detail) have none. */
    static final String PREFIX = "apartsman-service-web/";
    /** Uploaded bytes are stored and served back under this path. */
    static final String STATIC = "/static/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private static final class Route {
        final boolean login;
        final Call.Handler handler;

        Route(boolean login, Call.Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private Market market;

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Accounts(store).register(this);
        market = new Market(store);
        market.register(this);
        new Orders(store).register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Seed: system property backend.seed. */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/server/seed.json");
        BackendServer server = new BackendServer(port, new Store(seed));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes every access token issued so far expired, so the next call needing a login gets 1008. */
    public void expireTokens() {
        synchronized (store) {
            store.expireTokens();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend server on http://127.0.0.1:" + server.port());
    }

    /** Registers a path as the app builds it (with or without the service prefix). */
    void on(String path, boolean login, Call.Handler handler) {
        routes.put(key(path), new Route(login, handler));
    }

    private static String key(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith(PREFIX)) p = p.substring(PREFIX.length());
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(STATIC)) {
                serveStatic(ex, path.substring(STATIC.length()));
                return;
            }
            int solr = path.indexOf("/solr/");
            if (solr > 0) {
                // The search index: <index>/solr/<core>/select, answered in Solr's form.
                Map<String, Object> params = readParams(ex);
                Object found;
                synchronized (store) {
                    found = market.search(path.substring(1, solr), new Call(store, params, null, base(ex)));
                }
                send(ex, 200, "application/json; charset=UTF-8", Json.write(found).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (key(path).equals("wechatshare/home")) {
                send(ex, 200, "text/html; charset=UTF-8",
                        "<html><body><h3>Parts marketplace</h3></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(key(path));
            Map<String, Object> envelope = new LinkedHashMap<>();
            int status = 200;
            if (route == null) {
                status = 404;
                fail(envelope, 404, "no such path: " + path);
            } else {
                Map<String, Object> params = readParams(ex);
                try {
                    Object result;
                    synchronized (store) {
                        Map<String, Object> user = store.userOfToken(Call.str(params.get("token")));
                        if (route.login && user == null) throw new Call.Fail(1008, "token expired");
                        result = route.handler.handle(new Call(store, params, user, base(ex)));
                    }
                    envelope.put("success", true);
                    envelope.put("error_code", 0);
                    envelope.put("error_msg", "");
                    envelope.put("result", result);
                } catch (Call.Fail f) {
                    fail(envelope, f.code, f.getMessage());
                }
            }
            send(ex, status, "application/json; charset=UTF-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            fail(envelope, 500, String.valueOf(e));
            send(ex, 500, "application/json; charset=UTF-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void fail(Map<String, Object> envelope, int code, String msg) {
        envelope.put("success", false);
        envelope.put("error_code", code);
        envelope.put("error_msg", msg);
        envelope.put("result", null);
    }

    /** http://host:port as the client reached us, used for the addresses of stored images. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    /** Query and form fields; the JSON in "info" is merged over them. A JSON body is read as info. */
    private static Map<String, Object> readParams(HttpExchange ex) throws IOException {
        Map<String, Object> params = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.trim().isEmpty()) {
            params.put("info", body);
        } else {
            decodeForm(body, params);
        }
        Object info = params.remove("info");
        if (info != null && !info.toString().trim().isEmpty()) {
            Object parsed = Json.parse(info.toString());
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) params.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return params;
    }

    private static void decodeForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** GET serves stored bytes (an image-style suffix "@!..." is ignored); PUT or POST stores the raw body. */
    private void serveStatic(HttpExchange ex, String rawKey) throws IOException {
        String objectKey = Store.objectKey(URLDecoder.decode(rawKey, StandardCharsets.UTF_8));
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] bytes = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                store.putObject(objectKey, bytes, type);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("success", true);
            envelope.put("error_code", 0);
            envelope.put("error_msg", "");
            envelope.put("result", base(ex) + STATIC + objectKey);
            send(ex, 200, "application/json; charset=UTF-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Store.StoredObject obj;
        synchronized (store) {
            obj = store.getObject(objectKey);
        }
        if (obj == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, obj.type, method.equals("HEAD") ? null : obj.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
