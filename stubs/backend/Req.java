// Stands in for the app's REST backend: one parsed request to the in-memory server (MeetingBackend).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Path parameters, query, form or JSON body, headers, and the caller found from its token. */
final class Req {
    final MeetingBackend b;
    final Map<String, String> params = new HashMap<>();
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    final JsonElement json;
    final byte[] raw;
    final String contentType;
    private final HttpExchange ex;

    Req(MeetingBackend b, HttpExchange ex) throws IOException {
        this.b = b;
        this.ex = ex;
        query = MeetingBackend.parseQuery(ex.getRequestURI().getRawQuery());
        raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        String text = new String(raw, StandardCharsets.UTF_8);
        form = contentType.startsWith("application/x-www-form-urlencoded") ? MeetingBackend.parseQuery(text) : new HashMap<>();
        json = contentType.contains("json") && !text.isBlank() ? JsonParser.parseString(text) : null;
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String path(String name) {
        return params.get(name);
    }

    int pathInt(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new MeetingBackend.ApiError(404, "not_found", name + " is not a number");
        }
    }

    /** A query parameter, or a form field of that name. */
    String q(String name) {
        List<String> v = query.containsKey(name) ? query.get(name) : form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qAll(String name) {
        return query.getOrDefault(name, List.of());
    }

    Integer qInt(String name) {
        String v = q(name);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    Long qLong(String name) {
        String v = q(name);
        return v == null || v.isEmpty() ? null : Long.valueOf(v);
    }

    String required(String name) {
        String v = q(name);
        if (v == null || v.isBlank()) throw new MeetingBackend.ApiError(422, "validation." + name + "_missing", name + " is required");
        return v;
    }

    JsonObject body() {
        if (json == null || !json.isJsonObject()) throw new MeetingBackend.ApiError(422, "validation.body_missing", "A JSON body is required");
        return json.getAsJsonObject();
    }

    /** The caller, or null without a valid token. */
    JsonObject meOrNull() {
        return b.userForToken(header("Token"));
    }

    /** The caller; 401 without a valid token. */
    JsonObject me() {
        JsonObject user = meOrNull();
        if (user == null) throw new MeetingBackend.ApiError(401, "not_authenticated", "A valid token is required");
        return user;
    }

    String myId() {
        return me().get("id").getAsString();
    }
}
