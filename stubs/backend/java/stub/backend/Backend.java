package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the hospital's servers, which can't be had here: a small HTTP server on 127.0.0.1 that keeps its
 * records in memory, seeded from stubs/backend/seed.json, and answers each endpoint that the app's screens call from
 * the request it gets. Endpoints are matched on the end of the request path (the app's several base URLs and
 * absolute URLs all reach this one server through {@link Redirect}); each module's endpoints are in its own class.
 */
public final class Backend {

    /** One endpoint: computes the answer (any object, written as JSON; a String is written as it is). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with an HTTP status other than 200 (the app's token logic reads 606 and 607). */
    public static final class Status {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static Backend instance;

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    /** The records: table name to rows, reloaded from the seed file by {@link #reset()}. */
    public JsonObject db;

    /** Registers the endpoints of every {@link Module} class in this package. */
    private Backend() {
        try {
            for (URL dir : Collections.list(Backend.class.getClassLoader().getResources("stub/backend"))) {
                if (!"file".equals(dir.getProtocol())) continue;
                for (File f : new File(dir.toURI()).listFiles()) {
                    String n = f.getName();
                    if (!n.endsWith(".class") || n.contains("$")) continue;
                    Class<?> c = Class.forName("stub.backend." + n.substring(0, n.length() - 6));
                    if (Module.class.isAssignableFrom(c) && !c.isInterface()) {
                        ((Module) c.getDeclaredConstructor().newInstance()).register(this);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each module of the app gets one class that registers its endpoints. */
    public interface Module {
        void register(Backend backend);
    }

    public void on(String pathEnd, Handler handler) {
        handlers.put(pathEnd.toLowerCase(), handler);
    }

    /** Starts the server once per class loader, on -Dbackend.port (or any free port), with fresh records. */
    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            try {
                int port = Integer.parseInt(System.getProperty("backend.port", "0"));
                instance.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                try { // the port is taken (a second class loader in the same run): any free one
                    instance.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                } catch (IOException e2) {
                    throw new IllegalStateException(e2);
                }
            }
            instance.server.createContext("/", instance::serve);
            instance.server.setExecutor(Executors.newCachedThreadPool());
            instance.server.start();
        }
        instance.reset();
        return instance;
    }

    /** The app's standard answer (HttpResult): Code 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", 0);
        m.put("Message", "");
        m.put("Data", data);
        return m;
    }

    /** The app's standard refusal: a non-zero Code and the message the app shows. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", 1);
        m.put("Message", message);
        m.put("Data", null);
        return m;
    }

    /** The old answer format (@OldResult): HasError, ErrorMessage, Data. */
    public static Map<String, Object> old(Object data, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("HasError", error == null ? 0 : 1);
        m.put("ErrorMessage", error == null ? "" : error);
        m.put("Data", data);
        return m;
    }

    /** The user row whose token the request carries, or null. */
    public JsonObject user(Req req) {
        return req.token == null || req.token.isEmpty() ? null : find("users", "token", req.token);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Reloads the records from the seed file (one section per module, each holding its tables) and forgets the
     * calls seen.
     */
    public synchronized void reset() {
        File seed = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            db = new JsonObject();
            for (Map.Entry<String, JsonElement> section : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                for (Map.Entry<String, JsonElement> table : section.getValue().getAsJsonObject().entrySet()) {
                    db.add(table.getKey(), table.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed " + seed.getAbsolutePath(), e);
        }
        synchronized (calls) {
            calls.clear();
        }
    }

    /** The paths called so far, oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value. */
    public JsonArray filter(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The next free integer for the field of the table's rows. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("token"),
                readAll(ex.getRequestBody()));
        synchronized (calls) {
            calls.add(req.path);
        }
        Handler handler = null;
        int best = -1;
        String path = req.path.toLowerCase();
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            if (path.endsWith(e.getKey()) && e.getKey().length() > best) {
                handler = e.getValue();
                best = e.getKey().length();
            }
        }
        int code = 200;
        Object body;
        if (handler == null) {
            code = 404;
            body = "no stand-in endpoint for " + req.path;
        } else {
            try {
                synchronized (this) {
                    body = handler.handle(req);
                }
            } catch (Exception e) {
                code = 500;
                body = e.toString();
            }
        }
        if (body instanceof Status) {
            code = ((Status) body).code;
            body = ((Status) body).body;
        }
        byte[] out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        boolean page = body instanceof String && ((String) body).startsWith("<!DOCTYPE html");
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A request: its path, token header and parameters from the query, a form, a multipart body or a JSON body. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String token;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Every form/query pair in order (a list field is sent as the same key repeated). */
        private final List<String[]> pairs = new ArrayList<>();
        public final JsonElement json;

        Req(String method, String path, String query, String contentType, String token, byte[] body) {
            this.method = method;
            this.path = decode(path);
            this.token = token;
            parseForm(query);
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement parsed = null;
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(contentType, text);
            } else if (!text.trim().isEmpty()) {
                try {
                    parsed = new JsonParser().parse(text);
                } catch (RuntimeException notJson) {
                    parsed = null;
                }
            }
            json = parsed;
            if (parsed != null && parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                pairs.add(new String[]{decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1))});
            }
        }

        private void parseMultipart(String contentType, String text) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4);
                params.put(key, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** The parameter, or "" when the request has none of that name (names compare without case). */
        public String get(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue() == null ? "" : e.getValue();
                }
            }
            return "";
        }

        /** Every value of a form/query field sent under this name (names compare without case), in order. */
        public List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String[] p : pairs) {
                if (p[0].equalsIgnoreCase(name)) {
                    out.add(p[1]);
                }
            }
            return out;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
