package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend: the HTTP server behind api/BuyerApi.java, run on this machine.
 *
 * It binds 127.0.0.1 on the given port (0 picks a free one) and keeps its state in memory, seeded
 * from stubs/backend/seed.json. The app runs in the same JVM under Robolectric (tests call
 * start(0) and point the base-URL setting at baseUrl()), or alone from build/backend.sh.
 *
 * Every answer is HTTP 200 with the body's status saying what happened (200, 400 + message,
 * 401 for an unknown token, 409 where the app expects it), as the app's handlers read it.
 * Bodies are written through the app's own model classes: the reply is built as JSON, read into
 * the response type that BuyerApi declares for the path and written out again, so only fields
 * the app maps go over the wire and a name that drifts shows up as a missing field. Request
 * bodies are read through the request model the same way.
 */
public final class BackendServer {

    private static final Gson WIRE = new Gson();

    /** How a route treats the Authorization header. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    /** One endpoint: builds the reply for a call, or throws Failure. */
    interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final String path;
        final Class<?> replyModel;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Class<?> replyModel, Auth auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.replyModel = replyModel;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An application-level refusal: sent as HTTP 200 with this status and message. */
    static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Model classes named by the routes that are not in the build (yet): replies go out as built. */
    static final java.util.Set<String> MISSING_MODELS = new java.util.TreeSet<>();
    private static final java.util.Set<String> REPORTED = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final List<Route> PREFIX_ROUTES = new ArrayList<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static int boundPort = -1;
    static BackendStore store;

    private BackendServer() {
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = any free port), seeded afresh from the data file,
     * and returns the bound port. Starting again while running returns the running port.
     */
    public static synchronized int start(int port) {
        if (server != null) {
            return boundPort;
        }
        HttpServer s = null;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            boundPort = s.getAddress().getPort();
            store = BackendStore.load(baseUrl());
            registerRoutes();
            BuyerRoutes.seed();
            if (!MISSING_MODELS.isEmpty()) {
                log("models not in the build, replies sent as built: " + MISSING_MODELS);
            }
            s.createContext("/", BackendServer::serve);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
            log("listening on " + baseUrl());
            return boundPort;
        } catch (IOException | RuntimeException e) {
            if (s != null) {
                s.stop(0);
            }
            boundPort = -1;
            store = null;
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    /** Stops the server and drops its state; the next start() seeds again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
            boundPort = -1;
            store = null;
        }
    }

    /** The running server's base URL, with the trailing slash Retrofit needs. */
    public static synchronized String baseUrl() {
        return boundPort < 0 ? null : "http://127.0.0.1:" + boundPort + "/";
    }

    /** The last OTP sent to a mobile number or e-mail (what the SMS would carry), or null. */
    public static String lastOtp(String mobileOrEmail) {
        BackendStore s = store;
        return s == null ? null : s.lastOtp(mobileOrEmail);
    }

    /** Runs the server alone: {@code build/backend.sh [port]} (default 8089, the app's default base URL). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend stand-in at " + baseUrl() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- routing ---------------------------------------------------------------------------

    /**
     * The app's model class of that name, or null while it is not in the build. Looked up by
     * name so the stand-in compiles with whatever part of the app compiles, and takes each model
     * up as soon as it joins the build.
     */
    static Class<?> model(String name) {
        try {
            return Class.forName(name, false, BackendServer.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            MISSING_MODELS.add(name);
            return null;
        }
    }

    static void route(String method, String path, Class<?> replyModel, Auth auth, Handler handler) {
        Route r = new Route(method, path, replyModel, auth, handler);
        if (path.endsWith("/")) {
            PREFIX_ROUTES.add(r);
        } else {
            ROUTES.put(method + " " + path, r);
        }
    }

    static void get(String path, Class<?> replyModel, Auth auth, Handler handler) {
        route("GET", path, replyModel, auth, handler);
    }

    static void post(String path, Class<?> replyModel, Auth auth, Handler handler) {
        route("POST", path, replyModel, auth, handler);
    }

    private static synchronized void registerRoutes() {
        if (!ROUTES.isEmpty()) {
            return;
        }
        AuthRoutes.register();
        CatalogRoutes.register();
        BuyerRoutes.register();
        ActivityRoutes.register();
    }

    private static Route find(String method, String path) {
        Route r = ROUTES.get(method + " " + path);
        if (r != null) {
            return r;
        }
        for (Route p : PREFIX_ROUTES) {
            if (p.method.equals(method) && path.startsWith(p.path) && path.length() > p.path.length()) {
                return p;
            }
        }
        return null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("GET") && (path.startsWith("media/") || path.startsWith("uploads/"))) {
                serveFile(ex, path);
                return;
            }
            Route route = find(method, path);
            if (route == null) {
                log(method + " /" + path + " -> 404 (not served)");
                send(ex, 404, "application/json", ("{\"status\":404,\"message\":\"Not found: /" + path + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(ex, route, path, body);
            JsonObject reply;
            String json;
            // One request at a time: the store is plain JSON objects, read and changed in place.
            synchronized (BackendServer.class) {
                try {
                    call.authenticate();
                    reply = route.handler.handle(call);
                } catch (Failure f) {
                    reply = new JsonObject();
                    reply.addProperty("status", f.status);
                    reply.addProperty("message", f.getMessage());
                    // The few models that name the message field response_message read it there.
                    reply.addProperty("response_message", f.getMessage());
                }
                json = toWire(path, call.replyAs != null ? call.replyAs : new Class<?>[]{route.replyModel}, reply);
            }
            log(method + " /" + path + " -> " + reply.get("status"));
            send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"status\":500,\"message\":\"" + String.valueOf(e).replace('"', '\'') + "\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Writes the reply through the response model that BuyerApi declares for the path, so what
     * goes out is what the app's class reads back. Where BuyerApi reads one path into several
     * models (category-group-based-select), the reply is the union of what each of them maps.
     * Routes whose model is not in the build yet (null) send the JSON as built, with the same
     * field names.
     */
    static String toWire(String label, Class<?>[] models, JsonObject reply) {
        JsonElement out = null;
        for (Class<?> model : models) {
            JsonElement one;
            try {
                one = model == null ? reply : WIRE.toJsonTree(WIRE.fromJson(reply, model));
            } catch (RuntimeException | LinkageError e) {
                // A model whose own field types are not all in the build can't be used yet.
                report(label + ": cannot use " + model.getName() + " (" + e + "); sent as built");
                one = reply;
            }
            out = out == null ? one : merge(out, one);
        }
        dropped(label + " ", reply, out);
        return WIRE.toJson(out);
    }

    /** Logs (once each) fields the reply had that the model dropped: names that don't match. */
    private static void dropped(String at, JsonElement sent, JsonElement kept) {
        if (sent == null || kept == null || !sent.isJsonObject() || !kept.isJsonObject()) {
            if (sent != null && kept != null && sent.isJsonArray() && kept.isJsonArray()
                    && sent.getAsJsonArray().size() > 0 && kept.getAsJsonArray().size() > 0) {
                dropped(at + "[]", sent.getAsJsonArray().get(0), kept.getAsJsonArray().get(0));
            }
            return;
        }
        for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
            JsonElement k = kept.getAsJsonObject().get(e.getKey());
            if (k == null && !e.getValue().isJsonNull() && !e.getKey().equals("response_message") && !e.getKey().equals("message")) {
                report("field not in the model: " + at + "." + e.getKey());
            } else if (k != null) {
                dropped(at + "." + e.getKey(), e.getValue(), k);
            }
        }
    }

    private static void report(String line) {
        if (REPORTED.add(line)) {
            log(line);
        }
    }

    private static JsonElement merge(JsonElement a, JsonElement b) {
        if (a.isJsonObject() && b.isJsonObject()) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                JsonElement mine = o.get(e.getKey());
                o.add(e.getKey(), mine == null || mine.isJsonNull() ? e.getValue() : merge(mine, e.getValue()));
            }
            return o;
        }
        if (a.isJsonArray() && b.isJsonArray() && a.getAsJsonArray().size() == b.getAsJsonArray().size()) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (int i = 0; i < a.getAsJsonArray().size(); i++) {
                out.add(merge(a.getAsJsonArray().get(i), b.getAsJsonArray().get(i)));
            }
            return out;
        }
        return a;
    }

    /** Reads a request body through the app's request model: only the fields it declares remain. */
    static JsonObject through(Class<?> requestModel, JsonObject body) {
        if (requestModel == null) {
            return body;
        }
        JsonElement tree;
        try {
            tree = WIRE.toJsonTree(WIRE.fromJson(body, requestModel));
        } catch (RuntimeException | LinkageError e) {
            report("cannot read through " + requestModel.getName() + " (" + e + ")");
            return body;
        }
        return tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
    }

    private static final byte[] PLACEHOLDER_LOTTIE =
            "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":120,\"h\":120,\"layers\":[]}".getBytes(StandardCharsets.UTF_8);

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        if (path.startsWith("uploads/")) {
            BackendStore.Upload up = store.upload(path.substring("uploads/".length()));
            if (up == null) {
                send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                return;
            }
            data = up.data;
            type = up.contentType;
        } else if (path.endsWith(".json")) {
            // Seed animations (played with Lottie) are placeholders too: a composition with no layers.
            data = PLACEHOLDER_LOTTIE;
            type = "application/json";
        } else {
            // Seed pictures are placeholders: every other media/ path is a small grey PNG.
            data = BackendStore.PLACEHOLDER_PNG;
            type = "image/png";
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- one request -------------------------------------------------------------------------

    /** One request as a handler sees it: body, query, multipart parts and the signed-in user. */
    static final class Call {
        final HttpExchange exchange;
        final Route route;
        final String path;
        final byte[] raw;
        JsonObject user;
        String token;
        /** Response models to write this reply through, where the route's own one doesn't apply. */
        Class<?>[] replyAs;
        private JsonObject json;
        private Map<String, List<Part>> parts;

        Call(HttpExchange exchange, Route route, String path, byte[] raw) {
            this.exchange = exchange;
            this.route = route;
            this.path = path;
            this.raw = raw;
        }

        void authenticate() throws Failure {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header != null && header.startsWith("Bearer ")) {
                token = header.substring("Bearer ".length()).trim();
                user = store.userForToken(token);
            }
            if (route.auth == Auth.REQUIRED && user == null) {
                throw new Failure(401, "Unauthenticated. Please sign in again.");
            }
        }

        /** The signed-in user's id (only on REQUIRED routes or after a null check). */
        String userId() {
            return user == null ? "" : BackendStore.str(user, "pk_mobile_user_id");
        }

        /** The body as JSON (an empty object when there is none or it is multipart). */
        JsonObject json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                json = new JsonObject();
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
                if (text.startsWith("{")) {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    for (String pair : text.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            json.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                        }
                    }
                } else if (isMultipart()) {
                    for (Map.Entry<String, List<Part>> e : multipart().entrySet()) {
                        Part p = e.getValue().get(0);
                        if (p.filename == null) {
                            json.addProperty(e.getKey(), p.text());
                        }
                    }
                }
            }
            return json;
        }

        /** The body read through the app's request model. */
        JsonObject body(Class<?> requestModel) {
            return through(requestModel, json());
        }

        String field(String name) {
            JsonObject j = json();
            return BackendStore.str(j, name);
        }

        String query(String name) {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) {
                return "";
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                if (URLDecoder.decode(k, StandardCharsets.UTF_8).equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return "";
        }

        /** The part of the path after a prefix route (e.g. the slug of get-blog-details/). */
        String tail() {
            return path.substring(route.path.length());
        }

        boolean isMultipart() {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            return type != null && type.toLowerCase().startsWith("multipart/");
        }

        Map<String, List<Part>> multipart() {
            if (parts == null) {
                parts = new LinkedHashMap<>();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    for (Part p : Part.parse(raw, type)) {
                        parts.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p);
                    }
                }
            }
            return parts;
        }

        /** The uploaded files among the parts, in order. */
        List<Part> files() {
            List<Part> out = new ArrayList<>();
            for (List<Part> ps : multipart().values()) {
                for (Part p : ps) {
                    if (p.filename != null) {
                        out.add(p);
                    }
                }
            }
            return out;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String contentType = "application/octet-stream";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> out = new ArrayList<>();
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return out;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                Part p = new Part();
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        p.name = param(h, "name");
                        p.filename = param(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = h.substring(h.indexOf(':') + 1).trim();
                    }
                }
                int dataEnd = next - 2; // CRLF before the next delimiter
                int dataStart = headerEnd + 4;
                p.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (p.name != null) {
                    out.add(p);
                }
                pos = next;
            }
            return out;
        }

        private static String param(String header, String key) {
            for (String piece : header.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---- reply helpers -----------------------------------------------------------------------

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.addProperty("response_message", message);
        return o;
    }

    static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = ok(message);
        o.add(key, value);
        return o;
    }

    static Failure bad(String message) {
        return new Failure(400, message);
    }

    static Map<String, String> headers(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> out.put(k, v.get(0)));
        return out;
    }
}
