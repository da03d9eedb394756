// Stands in for the app's REST backend (auth/MeetingApi.kt, auth/TokenRefreshApi.kt): a small
// in-memory HTTP server on 127.0.0.1, loaded at start from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.ClosedSelectorException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The server: routing, request parsing, errors in the app's error shape, and the state shared by
 * the route groups (AccountRoutes, EventRoutes, FeatureRoutes). Every entity is kept as a JSON
 * object in its response shape; keys starting with "_" are the server's own and never sent.
 * Paths are served under /api/v1/; the access token comes in the "Token" header.
 */
public final class MeetingBackend {

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final String PREFIX = "/api/v1/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** An error answered as {"status": .., "errors": [{"code": .., "message": ..}]}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Path seedPath;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** The live channels: the app's Pusher client connects here (port 0 when started on a free port, else 6001). */
    private PusherService pusher;
    /** The whole state: the seed file's collections, changed in place by the routes. */
    JsonObject db;
    private int nextId;
    /** access token -> [user id, expiry epoch seconds]; refresh token -> user id. */
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private long tokenLifetimeSeconds = 3600;
    /** The uploaded files, by the path under files/ where they are served. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Requests for files/ left unanswered while held (null: answered at once). */
    private List<HttpExchange> heldFiles;
    /** While set, every request under /api/v1/ is answered 503, as from a server down for a moment. */
    private boolean down;

    public MeetingBackend() {
        this(Paths.get(DEFAULT_SEED));
    }

    public MeetingBackend(Path seedPath) {
        this.seedPath = seedPath;
        AccountRoutes.register(this);
        EventRoutes.register(this);
        FeatureRoutes.register(this);
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 picks a free port); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String seed = new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed.replace("{base}", "http://127.0.0.1:" + server.getAddress().getPort() + "/")).getAsJsonObject();
        nextId = 10000;
        tokens.clear();
        refreshTokens.clear();
        files.clear();
        server.createContext("/", this::serve);
        server.start();
        pusher = new PusherService(port == 0 ? 0 : 6001);
        try {
            pusher.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return baseUrl();
    }

    /** How long new access tokens last: an hour unless set (tests of the refresh set a few seconds). */
    public synchronized MeetingBackend tokenLifetime(long seconds) {
        tokenLifetimeSeconds = seconds;
        return this;
    }

    /**
     * From now on, requests for files/ wait unanswered until releaseFiles, as from a slow image host
     * (tests of images that come late); the other paths answer as before.
     */
    public synchronized void holdFiles() {
        heldFiles = new ArrayList<>();
    }

    /** Answers the requests for files/ held since holdFiles, and those that come after at once. */
    public void releaseFiles() throws IOException {
        List<HttpExchange> held;
        synchronized (this) {
            held = heldFiles;
            heldFiles = null;
        }
        for (HttpExchange ex : held) serve(ex);
    }

    /**
     * From down(true) to down(false) every request under /api/v1/ is answered 503 server_unavailable
     * (tests of what the app keeps to send again); files/ and the live channels answer as before.
     */
    public synchronized void down(boolean down) {
        this.down = down;
    }

    /** The port of the live channels' service. */
    public int pusherPort() {
        return pusher.getPort();
    }

    /** Sends a live event on the user's channel (user-<id>), as the Pusher service does. */
    void live(String userId, String event) {
        live(userId, event, new JsonObject());
    }

    /** Sends a live event with its data on the user's channel. */
    void live(String userId, String event, JsonObject data) {
        if (pusher != null) pusher.trigger("user-" + userId, event, data.toString());
    }

    /** Sends a live event with its data on the event's channel (event-<id>), to everyone in the event. */
    void eventLive(int eventId, String event, JsonObject data) {
        if (pusher != null) pusher.trigger("event-" + eventId, event, data.toString());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** Stops both servers; without holding this backend's lock, which a request still being answered may wait for. */
    public void stop() {
        HttpServer stopped;
        PusherService live;
        synchronized (this) {
            stopped = server;
            live = pusher;
            server = null;
            pusher = null;
        }
        if (stopped != null) stopped.stop(0);
        try {
            if (live != null) live.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ClosedSelectorException e) {
            // The live service's selector thread, once it sees the service closing, may shut its selector while
            // stop() still closes the connections: the service is down either way.
        }
    }

    /** Usage: MeetingBackend [port] [seed.json]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MeetingBackend backend = new MeetingBackend(Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("Backend listening at " + backend.start(port));
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Matcher file = Pattern.compile("^(?:" + PREFIX + "|/)files/(.+)$").matcher(ex.getRequestURI().getPath());
        if (file.matches()) {
            synchronized (this) {
                if (heldFiles != null) {
                    heldFiles.add(ex);
                    return;
                }
            }
            file(ex, file.group(1));
            return;
        }
        int status = 200;
        JsonElement out;
        try {
            String raw = ex.getRequestURI().getPath();
            if (!raw.startsWith(PREFIX)) throw new ApiError(404, "not_found", "Unknown path");
            synchronized (this) {
                if (down) throw new ApiError(503, "server_unavailable", "The server is down for a moment");
            }
            String path = raw.substring(PREFIX.length()).trim();
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            out = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                Req r = new Req(this, ex);
                for (int i = 0; i < route.names.size(); i++) {
                    r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                synchronized (this) {
                    out = route.handler.handle(r);
                }
                if (out == null) out = new JsonObject();
                break;
            }
            if (out == null) throw pathKnown
                    ? new ApiError(405, "method_not_allowed", "Method not allowed")
                    : new ApiError(404, "not_found", "Unknown path " + path);
        } catch (ApiError e) {
            status = e.status;
            out = error(e.status, e.code, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            status = 400;
            out = error(400, "bad_request", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = error(500, "server_error", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * GET files/<name>: an uploaded file as it was sent; any other name (the seed's images) is a
     * placeholder image, a square of one colour that the name picks.
     */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        ex.getResponseHeaders().set("Content-Type", bytes != null ? "application/octet-stream" : "image/png");
        if (bytes == null) bytes = placeholder(name);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 64x64 PNG of one colour, drawn from the name's hash. */
    static byte[] placeholder(String name) {
        int size = 64;
        int rgb = 0x303030 + (name.hashCode() & 0xBFBFBF);
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] packed = new byte[rows.length + 64];
        int packedLength = deflater.deflate(packed);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(packed, packedLength));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] data) {
        java.nio.ByteBuffer chunk = java.nio.ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        png.write(chunk.array(), 0, chunk.capacity());
    }

    private static JsonObject error(int status, String code, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("errors", errors);
        return o;
    }

    // ---- state helpers -------------------------------------------------------------------------

    int newId() {
        return ++nextId;
    }

    JsonArray all(String collection) {
        if (!db.has(collection)) db.add(collection, new JsonArray());
        return db.getAsJsonArray(collection);
    }

    List<JsonObject> list(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : all(collection)) {
            if (filter.test(e.getAsJsonObject())) result.add(e.getAsJsonObject());
        }
        return result;
    }

    JsonObject find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = list(collection, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject byId(String collection, Object id) {
        return find(collection, o -> o.has("id") && o.get("id").getAsString().equals(String.valueOf(id)));
    }

    JsonObject need(String collection, Object id) {
        JsonObject o = byId(collection, id);
        if (o == null) throw new ApiError(404, "not_found", collection + " " + id + " not found");
        return o;
    }

    JsonObject add(String collection, JsonObject o) {
        all(collection).add(o);
        return o;
    }

    boolean remove(String collection, Predicate<JsonObject> filter) {
        JsonArray array = all(collection);
        boolean removed = false;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (filter.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    /** A deep copy without the server's own "_" keys. */
    static JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (!entry.getKey().startsWith("_")) o.add(entry.getKey(), out(entry.getValue()));
        }
        return o;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        List<String> result = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) result.add(e.getAsString());
        return result;
    }

    /** Adds value to the string/number list under key unless present; true when it was added. */
    static boolean addTo(JsonObject o, String key, Object value) {
        if (strings(o, key).contains(String.valueOf(value))) return false;
        o.getAsJsonArray(key).add(json(value));
        return true;
    }

    static boolean removeFrom(JsonObject o, String key, Object value) {
        JsonArray a = o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(String.valueOf(value))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The form of every time the backend writes: three fraction digits, so that times sort as text (UTC as Z). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSXXX");

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    static long millis(String isoDate) {
        return OffsetDateTime.parse(isoDate).toInstant().toEpochMilli();
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * One page of items after the one whose idKey equals maxId (from the start when null), as
     * {listKey: [...], "meta": {"all_items": n, "is_more": b}}.
     */
    static JsonObject page(String listKey, List<JsonObject> items, String idKey, String maxId, Integer limit) {
        int from = 0;
        if (maxId != null) {
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(items.get(i).get(idKey).getAsString()).equals(maxId)) from = i + 1;
            }
        }
        int to = limit == null ? items.size() : Math.min(items.size(), from + limit);
        JsonObject o = new JsonObject();
        o.add(listKey, arr(items.subList(Math.min(from, to), to)));
        o.add("meta", obj("all_items", items.size(), "is_more", to < items.size()));
        return o;
    }

    // ---- accounts and tokens -------------------------------------------------------------------

    /** Issues a new access and refresh token for the user: {token, refresh_token, expiration_date}. */
    JsonObject issueTokens(String userId) {
        String token = uuid();
        String refresh = uuid();
        long expiry = Instant.now().getEpochSecond() + tokenLifetimeSeconds;
        tokens.put(token, new Object[]{userId, expiry});
        refreshTokens.put(refresh, userId);
        String expiration = OffsetDateTime.ofInstant(Instant.ofEpochSecond(expiry), ZoneOffset.UTC).format(TIME);
        return obj("token", token, "refresh_token", refresh, "expiration_date", expiration);
    }

    /** Trades a refresh token (used once) for new tokens. */
    JsonObject refresh(String refreshToken) {
        String userId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (userId == null || byId("users", userId) == null) {
            throw new ApiError(400, "invalid_refresh_token", "The refresh token is not valid");
        }
        return issueTokens(userId);
    }

    /** The user that the "Token" header names, or null when it names none or has expired. */
    JsonObject userForToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || (long) t[1] <= Instant.now().getEpochSecond()) return null;
        return byId("users", t[0]);
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(t -> t[0].equals(userId));
        refreshTokens.values().removeIf(userId::equals);
    }

    void revokeToken(String token) {
        tokens.remove(token);
    }

    // ---- shared renderers ----------------------------------------------------------------------

    /** A user as UserSummaryResponse; checked_in is the check-in state at the given event, if any. */
    JsonObject summary(JsonObject user, JsonObject event) {
        JsonObject o = obj("id", str(user, "id"), "first_name", str(user, "first_name"), "last_name", str(user, "last_name"),
                "qr_code", str(user, "qr_code"), "position", str(user, "position"), "company", str(user, "company"),
                "picture", user.get("picture"), "tags", user.has("tags") ? user.get("tags") : new JsonArray());
        o.add("checked_in", event == null ? JsonNull.INSTANCE : json(strings(event, "_checked_in").contains(str(user, "id"))));
        return o;
    }

    JsonObject summary(String userId) {
        JsonObject user = byId("users", userId);
        return user == null ? obj("id", userId, "first_name", "", "last_name", "", "qr_code", "", "tags", new JsonArray()) : summary(user, null);
    }

    List<JsonObject> summaries(List<JsonObject> users, JsonObject event) {
        return users.stream().map(u -> summary(u, event)).collect(Collectors.toList());
    }

    /** Users whose names, e-mail, company or position hold the phrase (any case). */
    static List<JsonObject> search(List<JsonObject> users, String phrase) {
        String p = phrase == null ? "" : phrase.toLowerCase();
        return users.stream().filter(u -> (str(u, "first_name") + " " + str(u, "last_name") + " " + str(u, "email") + " "
                + str(u, "company") + " " + str(u, "position")).toLowerCase().contains(p)).collect(Collectors.toList());
    }

    /** Adds a notification for a user, as the app lists them under GET notifications. */
    void notify(String userId, String type, String subtype, String targetType, Integer targetId, String title, String message, Integer eventId) {
        notify(userId, type, subtype, targetType, targetId, title, message, eventId, "");
    }

    /** The same, with the link that the notification's details open (dl). */
    void notify(String userId, String type, String subtype, String targetType, Integer targetId, String title, String message, Integer eventId, String link) {
        JsonObject event = eventId == null ? null : byId("events", eventId);
        add("notifications", obj("id", newId(), "_user", userId, "read_at", null, "notify_type", type, "notify_subtype", subtype,
                "target_type", targetType, "target_id", targetId, "dl", link, "title", title, "message", message,
                "created_at", now(), "event", event == null ? null : EventRoutes.displayData(event)));
        live(userId, "notifications-updated");
        if (type.equals("inbox")) live(userId, "inbox-updated");
        if (subtype.equals("friends_new_invitation")) live(userId, "invitations-updated");
        else if (type.equals("friends")) live(userId, "friends-updated");
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }
}
