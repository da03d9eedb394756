// Stands in for the app's REST backend: events, their components, joining and access codes,
// attendee lists, attendance, check-in and check-out, served by MeetingBackend on its in-memory state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.MeetingBackend.ApiError;
import static backend.MeetingBackend.addTo;
import static backend.MeetingBackend.arr;
import static backend.MeetingBackend.flag;
import static backend.MeetingBackend.num;
import static backend.MeetingBackend.obj;
import static backend.MeetingBackend.out;
import static backend.MeetingBackend.page;
import static backend.MeetingBackend.removeFrom;
import static backend.MeetingBackend.str;
import static backend.MeetingBackend.strings;

/**
 * Events keep their own state in "_" keys: _attendees, _admins, _access_code (with access_code_on),
 * _white_list (e-mails, for access_mode_type "white_list"), _code_ok (users who gave the code),
 * _join_requests (access_mode_type "request"), _checked_in, _type_id, _hidden, _days.
 */
final class EventRoutes {
    static final int EVENTS_PAGE = 10;

    private EventRoutes() {
    }

    static void register(MeetingBackend b) {
        b.route("GET", "events", r -> {
            Integer typeId = r.qInt("type_id");
            List<JsonObject> events = b.list("events", e -> !flag(e, "_hidden") && (typeId == null || num(e, "_type_id") == typeId));
            String lat = r.q("lat");
            String lon = r.q("lon");
            if (lat != null && lon != null) {
                double la = Double.parseDouble(lat);
                double lo = Double.parseDouble(lon);
                events.sort(Comparator.comparingDouble(e -> Math.hypot(e.get("latitude").getAsDouble() - la, e.get("longitude").getAsDouble() - lo)));
            } else {
                events.sort(Comparator.comparing(e -> str(e, "start_date")));
            }
            return page("events", events.stream().map(e -> out(e).getAsJsonObject()).collect(Collectors.toList()), "id", r.q("max_id"), EVENTS_PAGE);
        });
        b.route("GET", "events/text", r -> {
            String text = r.required("text").toLowerCase();
            Integer typeId = r.qInt("type_id");
            List<JsonObject> found = b.list("events", e -> !flag(e, "_hidden") && (typeId == null || num(e, "_type_id") == typeId)
                    && (str(e, "title") + " " + str(e, "description") + " " + str(e, "place_address")).toLowerCase().contains(text));
            return obj("events", out(arr(found)));
        });
        b.route("GET", "my_events", r -> {
            String me = r.myId();
            return out(arr(b.list("events", e -> strings(e, "_attendees").contains(me))));
        });
        // The event types' lists, each in the order in which "events?type_id=" pages it (my events are "my_events").
        b.route("GET", "init", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement t : b.all("event_types")) {
                int typeId = num(t.getAsJsonObject(), "id");
                List<JsonObject> events = b.list("events", e -> !flag(e, "_hidden") && num(e, "_type_id") == typeId);
                events.sort(Comparator.comparing(e -> str(e, "start_date")));
                groups.add(obj("id", typeId, "name", str(t.getAsJsonObject(), "name"), "events", out(arr(events))));
            }
            return arr(groups);
        });
        b.route("POST", "events/join", r -> {
            JsonObject me = r.me();
            List<JsonObject> results = new ArrayList<>();
            for (String id : strings(r.body(), "event_ids")) {
                JsonObject event = b.byId("events", id);
                // A newcomer to an event by request asks its admins first (request_join_to_event), as for a white list.
                if (event != null && "request".equals(str(event, "access_mode_type")) && !strings(event, "_admins").contains(str(me, "id"))
                        && !strings(event, "_attendees").contains(str(me, "id"))) {
                    throw new ApiError(403, "not_authorized_with_whitelist", str(event, "title") + " admits its guests on request");
                }
                results.add(obj("id", Integer.parseInt(id), "status", event == null ? "error" : join(b, me, event)));
            }
            return arr(results);
        });
        b.route("DELETE", "events/leave", r -> {
            String me = r.myId();
            List<JsonObject> results = new ArrayList<>();
            for (String id : strings(r.body(), "event_ids")) {
                JsonObject event = b.byId("events", id);
                boolean left = event != null && removeFrom(event, "_attendees", me);
                results.add(obj("id", Integer.parseInt(id), "status", left ? "left" : "error"));
            }
            return arr(results);
        });
        b.route("POST", "events/{event_id}/user/request_join_to_event", r -> {
            JsonObject me = r.me();
            JsonObject event = b.need("events", r.pathInt("event_id"));
            if (addTo(event, "_join_requests", str(me, "id"))) {
                for (String admin : strings(event, "_admins")) {
                    b.notify(admin, "event", "event_standard", "event", num(event, "id"), "Request to join",
                            str(me, "first_name") + " " + str(me, "last_name") + " asks to join " + str(event, "title"), num(event, "id"),
                            "https://conference.example/app/event/" + num(event, "id") + "/user/" + str(me, "id"));
                }
            }
            return null;
        });
        b.route("POST", "events/{event_id}/check_access_code", r -> {
            JsonObject event = b.need("events", r.pathInt("event_id"));
            checkCode(event, r);
            return null;
        });
        b.route("GET", "events/{event_id}", r -> out(event(b, r)));
        b.route("GET", "events/{event_id}/days", r -> out(event(b, r).get("_days")));
        b.route("GET", "events/{event_id}/components", r -> {
            JsonObject event = event(b, r);
            // The admin panel is the event's admins' only.
            JsonObject me = r.meOrNull();
            boolean admin = me != null && strings(event, "_admins").contains(str(me, "id"));
            List<JsonObject> list = components(b, event);
            list.removeIf(c -> !admin && "AdminComponent".equals(str(c, "component_name")));
            return out(arr(list));
        });
        b.route("GET", "events/{event_id}/components/users_similar_components", r -> {
            JsonObject event = event(b, r);
            String other = str(b.need("users", r.required("user_identity_token")), "id");
            boolean shared = strings(event, "_attendees").contains(other);
            return out(arr(shared ? components(b, event) : List.of()));
        });
        b.route("GET", "events/{event_id}/tags/tag_users", r -> {
            int eventId = num(event(b, r), "id");
            return out(arr(b.list("profile_tags", t -> num(t, "event_id") == eventId)));
        });

        // ---- people at the event ----
        b.route("GET", "events/{event_id}/users", r -> usersPage(b, r, attendees(b, event(b, r)), false));
        b.route("GET", "events/{event_id}/users/search", r -> usersPage(b, r, attendees(b, event(b, r)), true));
        b.route("GET", "events/{event_id}/users/admin", r -> usersPage(b, r, attendees(b, adminEvent(b, r)), false));
        b.route("GET", "events/{event_id}/users/admin/search", r -> usersPage(b, r, attendees(b, adminEvent(b, r)), true));
        b.route("GET", "events/{event_id}/components/{component_id}/users_with_access", r -> {
            component(b, r, "component_id");
            return usersPage(b, r, attendees(b, event(b, r)), false);
        });
        b.route("GET", "events/{event_id}/components/{component_id}/users_with_access/search", r -> {
            component(b, r, "component_id");
            return usersPage(b, r, attendees(b, event(b, r)), true);
        });
        // A session's list (of a session of the path's agenda) tells who is checked in to the session.
        b.route("GET", "events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin",
                r -> usersPage(b, r, sessionUsers(b, adminEvent(b, r), r), false, FeatureRoutes.session(b, r, "agenda_session_id")));
        b.route("GET", "events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin/search",
                r -> usersPage(b, r, sessionUsers(b, adminEvent(b, r), r), true, FeatureRoutes.session(b, r, "agenda_session_id")));
        b.route("GET", "events/{event_id}/attendance/agenda_sessions/{agenda_session_id}", r -> usersPage(b, r, sessionUsers(b, event(b, r), r), false));
        b.route("GET", "events/{event_id}/attendance/agenda_sessions/{agenda_session_id}/search", r -> usersPage(b, r, sessionUsers(b, event(b, r), r), true));

        // ---- attendance of agenda sessions ----
        b.route("GET", "events/{event_id}/attendance/my_sessions", r -> {
            JsonObject event = event(b, r);
            String me = r.myId();
            return arr(b.list("sessions", s -> num(s, "event_id") == num(event, "id") && strings(s, "_attendees").contains(me))
                    .stream().map(s -> FeatureRoutes.session(b, s, me)).collect(Collectors.toList()));
        });
        b.route("POST", "events/{event_id}/attendance/agenda_sessions", r -> {
            JsonObject event = event(b, r);
            String me = r.myId();
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : r.body().entrySet().iterator().next().getValue().getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String sessionKey = a.keySet().stream().filter(k -> k.contains("session")).findFirst().orElse("id");
                JsonObject session = b.need("sessions", a.get(sessionKey).getAsInt());
                if (num(session, "event_id") != num(event, "id")) throw new ApiError(404, "not_found", "No such session at this event");
                String action = a.keySet().stream().filter(k -> k.contains("type") || k.contains("status")).findFirst().map(k -> str(a, k)).orElse("insert");
                if ("delete".equals(action)) {
                    removeFrom(session, "_attendees", me);
                } else {
                    int limit = num(session, "registration_limit");
                    if (flag(session, "registration") && limit > 0 && strings(session, "_attendees").size() >= limit
                            && !strings(session, "_attendees").contains(me)) {
                        throw new ApiError(422, "agenda_session.registration_limit", "The session is full");
                    }
                    addTo(session, "_attendees", me);
                }
                changed.add(FeatureRoutes.session(b, session, me));
            }
            return arr(changed);
        });

        // ---- check-in and check-out (event admins) ----
        b.route("POST", "events/{event_id}/checkin/user/{user_uuid}", r -> checkIn(b, r, adminEvent(b, r), true));
        b.route("POST", "events/{event_id}/checkout/user/{user_uuid}", r -> checkIn(b, r, adminEvent(b, r), false));
        b.route("POST", "events/{event_id}/checkin/agenda_session/{agenda_session_id}/{user_uuid}",
                r -> checkIn(b, r, b.need("sessions", r.pathInt("agenda_session_id")), true));
        b.route("POST", "events/{event_id}/checkout/agenda_session/{agenda_session_id}/{user_uuid}",
                r -> checkIn(b, r, b.need("sessions", r.pathInt("agenda_session_id")), false));
        b.route("POST", "events/{event_id}/checkin/reservation/{reservation_id}", r -> {
            JsonObject event = adminEvent(b, r);
            JsonObject reservation = reservation(b, r, "event_ticket_reservations");
            addTo(event, "_checked_in", str(reservation, "_user"));
            return b.summary(b.need("users", str(reservation, "_user")), event);
        });
        b.route("POST", "events/{event_id}/checkin/agenda_session/{reservation_id}", r -> {
            JsonObject event = adminEvent(b, r);
            JsonObject reservation = reservation(b, r, "ticket_reservations");
            JsonObject session = b.need("sessions", num(reservation, "_session"));
            addTo(session, "_checked_in", str(reservation, "_user"));
            return b.summary(b.need("users", str(reservation, "_user")), event);
        });

        // ---- unavailability ----
        b.route("GET", "events/{event_id}/users/unavailability", r -> {
            int eventId = num(event(b, r), "id");
            String me = r.myId();
            return out(arr(b.list("unavailabilities", u -> num(u, "_event") == eventId && me.equals(str(u, "_user")))));
        });
        // POST replaces the caller's own ranges with the body's and answers with them.
        b.route("POST", "events/{event_id}/users/unavailability", r -> {
            int eventId = num(event(b, r), "id");
            String me = r.myId();
            b.remove("unavailabilities", u -> num(u, "_event") == eventId && me.equals(str(u, "_user")));
            for (JsonElement e : r.body().entrySet().iterator().next().getValue().getAsJsonArray()) {
                JsonObject range = e.getAsJsonObject();
                b.add("unavailabilities", obj("id", b.newId(), "_event", eventId, "_user", me, "from", str(range, "from"), "to", str(range, "to")));
            }
            return out(arr(b.list("unavailabilities", u -> num(u, "_event") == eventId && me.equals(str(u, "_user")))));
        });
        b.route("POST", "joined_video", r -> {
            JsonObject me = r.me();
            String other = str(b.need("users", r.required("user_identity_token")), "id");
            b.notify(other, "user", "user_join_video_call", "user", null, "Video call",
                    str(me, "first_name") + " " + str(me, "last_name") + " joined the video call", null);
            return null;
        });
    }

    /** Joins the user to the event and returns the status for AttendEventResponse. */
    static String join(MeetingBackend b, JsonObject user, JsonObject event) {
        String id = str(user, "id");
        if (strings(event, "_attendees").contains(id)) return "joined";
        if ("white_list".equals(str(event, "access_mode_type")) && !onWhiteList(event, user)) return "error";
        if (flag(event, "access_code_on") && !strings(event, "_code_ok").contains(id)) return "error";
        if ("request".equals(str(event, "access_mode_type")) && !strings(event, "_admins").contains(id)) {
            addTo(event, "_join_requests", id);
            return "pending";
        }
        addTo(event, "_attendees", id);
        return "joined";
    }

    static List<String> myEventIds(MeetingBackend b, String userId) {
        return b.list("events", e -> strings(e, "_attendees").contains(userId)).stream().map(e -> str(e, "id")).collect(Collectors.toList());
    }

    /** EventDisplayDataResponse, as notifications and tickets carry it. */
    static JsonObject displayData(JsonObject event) {
        return obj("id", num(event, "id"), "app_id", event.get("app_id"), "place_address", str(event, "place_address"),
                "title", str(event, "title"), "start_date", str(event, "start_date"), "end_date", str(event, "end_date"),
                "logo_attachment", event.get("logo_attachment"), "timezone", str(event, "timezone"),
                "entrance_with_ticket", event.get("entrance_with_ticket"));
    }

    private static boolean onWhiteList(JsonObject event, JsonObject user) {
        return user != null && (strings(event, "_admins").contains(str(user, "id"))
                || strings(event, "_white_list").stream().anyMatch(m -> m.equalsIgnoreCase(str(user, "email"))));
    }

    private static void checkCode(JsonObject event, Req r) {
        String code = r.header("AccessCode");
        JsonObject me = r.meOrNull();
        if (code == null || code.isEmpty()) throw new ApiError(403, "user_access.access_code_missing", "This event needs an access code");
        if (!code.equals(str(event, "_access_code"))) throw new ApiError(403, "user_access.access_code_invalid", "The access code is not valid");
        if (me != null) addTo(event, "_code_ok", str(me, "id"));
    }

    /** The path's event, after its access rules: access code header and white list. */
    static JsonObject event(MeetingBackend b, Req r) {
        JsonObject event = b.need("events", r.pathInt("event_id"));
        JsonObject me = r.meOrNull();
        boolean admin = me != null && strings(event, "_admins").contains(str(me, "id"));
        if (flag(event, "access_code_on") && !admin) checkCode(event, r);
        if ("white_list".equals(str(event, "access_mode_type")) && !onWhiteList(event, me)) {
            throw new ApiError(403, "not_authorized_with_whitelist", "Only invited guests can enter " + str(event, "title"));
        }
        return event;
    }

    /** The path's event when the caller administers it; 403 otherwise. */
    static JsonObject adminEvent(MeetingBackend b, Req r) {
        JsonObject event = event(b, r);
        if (!strings(event, "_admins").contains(r.myId())) throw new ApiError(403, "not_authorized", "Only the event's admins may do this");
        return event;
    }

    /** The component named by the path parameter, of the path's event. */
    static JsonObject component(MeetingBackend b, Req r, String param) {
        JsonObject event = event(b, r);
        JsonObject component = b.need("components", r.pathInt(param));
        if (num(component, "event_id") != num(event, "id")) throw new ApiError(404, "not_found", "No such component at this event");
        if (!flag(component, "is_visible_in_app")) {
            throw new ApiError(403, "user_access.you_dont_have_access_for_component", "This component is not available");
        }
        return component;
    }

    private static List<JsonObject> components(MeetingBackend b, JsonObject event) {
        List<JsonObject> list = b.list("components", c -> num(c, "event_id") == num(event, "id") && flag(c, "is_visible_in_app"));
        list.sort(Comparator.comparingInt(c -> num(c, "order")));
        return list;
    }

    private static List<JsonObject> attendees(MeetingBackend b, JsonObject event) {
        List<JsonObject> users = b.list("users", u -> strings(event, "_attendees").contains(str(u, "id")));
        users.sort(Comparator.comparing(u -> str(u, "last_name") + " " + str(u, "first_name")));
        return users;
    }

    private static List<JsonObject> sessionUsers(MeetingBackend b, JsonObject event, Req r) {
        JsonObject session = b.need("sessions", r.pathInt("agenda_session_id"));
        if (num(session, "event_id") != num(event, "id")) throw new ApiError(404, "not_found", "No such session at this event");
        List<JsonObject> users = b.list("users", u -> strings(session, "_attendees").contains(str(u, "id")));
        users.sort(Comparator.comparing(u -> str(u, "last_name") + " " + str(u, "first_name")));
        return users;
    }

    private static JsonObject usersPage(MeetingBackend b, Req r, List<JsonObject> users, boolean search) {
        return usersPage(b, r, users, search, b.byId("events", r.pathInt("event_id")));
    }

    /** A page of the users; each one's checked_in tells whether he is checked in to [target]. */
    private static JsonObject usersPage(MeetingBackend b, Req r, List<JsonObject> users, boolean search, JsonObject target) {
        List<JsonObject> chosen = search ? MeetingBackend.search(users, r.q("search")) : users;
        return page("users", b.summaries(chosen, target), "id", r.q("max_id"), r.qInt("limit"));
    }

    /** Checks a user in or out of an event or session; the body's user_hash must be the hash of his QR code (his link). */
    private static JsonObject checkIn(MeetingBackend b, Req r, JsonObject target, boolean in) {
        JsonObject event = adminEvent(b, r);
        JsonObject user = b.need("users", r.path("user_uuid"));
        if (!strings(event, "_attendees").contains(str(user, "id"))) throw new ApiError(404, "not_found", "The user doesn't attend this event");
        // The hash is the last part of the user's link, his QR code.
        String qrCode = str(user, "qr_code");
        if (!qrCode.substring(qrCode.lastIndexOf('/') + 1).equals(str(r.body(), "user_hash"))) {
            throw new ApiError(422, "check_in.invalid_user_hash", "The code doesn't match the user");
        }
        if (in) addTo(target, "_checked_in", str(user, "id"));
        else removeFrom(target, "_checked_in", str(user, "id"));
        JsonObject summary = b.summary(user, event);
        summary.addProperty("checked_in", in);
        return summary;
    }

    /** The reservation of the path in [table] (an event's tickets or the sessions' seats), if the body holds its token. */
    private static JsonObject reservation(MeetingBackend b, Req r, String table) {
        JsonObject reservation = b.need(table, r.pathInt("reservation_id"));
        if (!str(reservation, "reservation_token").equals(str(r.body(), "ticket_reservation_uuid"))) {
            throw new ApiError(422, "check_in.invalid_ticket", "The ticket doesn't match the reservation");
        }
        return reservation;
    }
}
