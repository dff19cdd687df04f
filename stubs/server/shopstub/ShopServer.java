/*
 * Stand-in for the shop's backend (the user, goods, theme, exhibition, order, cart, payment,
 * logistics and message services), which are not here. One small HTTP server on 127.0.0.1 that
 * routes by path (repeated slashes collapsed), keeps its data in memory and reads its catalogue
 * from seed.json beside this file. Each reply is computed from the store and the request, in the
 * form the app's callbacks read (see utils/http). What only a person or another system does
 * (reading the SMS code sent to a phone, shipping, answering a refund) is a Java method here.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One request as the handlers see it: method, path, query and form parameters, JSON body, headers. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final String loginCode;

        Req(String method, String path, String query, String body, String contentType, String loginCode) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.loginCode = loginCode;
            parseForm(query);
            if (contentType == null || contentType.contains("x-www-form-urlencoded")) parseForm(body);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i <= 0) continue;
                params.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The JSON body, or an empty object when there is none. */
        public JsonElement json() {
            if (body == null || body.trim().isEmpty()) return new JsonObject();
            return JsonParser.parseString(body);
        }

        /** The last path segment after the route's prefix, e.g. the id of /deleteGoods/{id}. */
        public String tail(String prefix) {
            return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        }
    }

    /** A route: computes the reply object (serialised as JSON) for one request. */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    /** The areas of the backend; each registers its paths, these offer a Java API too. */
    public final Account account;
    public final Goods goods;
    public final Addresses addresses;
    public final Orders orders;
    public final OrderFollowUp orderFollowUp;
    public final Refunds refunds;
    public final Messages messages;
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private HttpServer server;

    public ShopServer() {
        store = new Store(Seed.load());
        account = new Account(this);
        new Themes(this);
        goods = new Goods(this);
        addresses = new Addresses(this);
        orders = new Orders(this);
        orderFollowUp = new OrderFollowUp(this);
        refunds = new Refunds(this);
        new Halls(this);
        messages = new Messages(this);
    }

    public Store store() {
        return store;
    }

    void route(String path, Route r) {
        if (path.endsWith("/")) prefixes.put(path, r);
        else exact.put(path, r);
    }

    /** Starts on 127.0.0.1 at the port given (0 for a free one) and returns the port. */
    public int start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) {
        String reply;
        int status = 200;
        try {
            // "//theme/x" would parse as an authority: take the raw text up to the query instead
            String raw = ex.getRequestURI().getScheme() == null
                    ? ex.getRequestURI().getRawSchemeSpecificPart() : ex.getRequestURI().getRawPath();
            if (raw.indexOf('?') >= 0) raw = raw.substring(0, raw.indexOf('?'));
            String path = raw.replaceAll("/{2,}", "/");
            path = URLDecoder.decode(path, "UTF-8");
            String body = read(ex.getRequestBody());
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body,
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("loginCode"));
            Route route = exact.get(path);
            if (route == null) {
                String best = null;
                for (String p : prefixes.keySet())
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                if (best != null) route = prefixes.get(best);
            }
            if (route == null) {
                status = 404;
                reply = GSON.toJson(Replies.fail("404", "no such path: " + path));
            } else {
                Object out;
                synchronized (store) {
                    out = route.handle(r);
                }
                reply = out instanceof String ? (String) out : GSON.toJson(out == null ? JsonNull.INSTANCE : out);
            }
            System.out.println("[shop] " + ex.getRequestMethod() + " " + path + " " + r.params + " " + abbreviate(body) + " -> " + abbreviate(reply));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = GSON.toJson(Replies.fail("500", String.valueOf(e)));
        }
        try {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    private static String abbreviate(String s) {
        return s == null ? "" : s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** Runs the stand-in on its own: java shopstub.ShopServer [port] (default 18080). */
    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("shop stand-in on http://127.0.0.1:" + port);
    }
}
