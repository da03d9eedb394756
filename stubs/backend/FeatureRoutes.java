// Stands in for the app's REST backend: the event components (agenda, speakers, tickets, ratings,
// questions, feed wall, photo booth, quizzes, taxi, booking, business matching, treasure hunt,
// exhibitors and the content lists) and attachments, served by MeetingBackend on its in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static backend.MeetingBackend.ApiError;
import static backend.MeetingBackend.addTo;
import static backend.MeetingBackend.arr;
import static backend.MeetingBackend.flag;
import static backend.MeetingBackend.millis;
import static backend.MeetingBackend.now;
import static backend.MeetingBackend.num;
import static backend.MeetingBackend.obj;
import static backend.MeetingBackend.out;
import static backend.MeetingBackend.page;
import static backend.MeetingBackend.removeFrom;
import static backend.MeetingBackend.str;
import static backend.MeetingBackend.strings;
import static backend.MeetingBackend.TIME;
import static backend.MeetingBackend.uuid;

final class FeatureRoutes {
    private static final String COMPONENT = "events/{event_id}/components/{component_id}/";
    private static final String AGENDA = "events/{event_id}/components/{agenda_component_id}/";
    private static final String FEED = COMPONENT + "feed_wall/channels/{channel_id}/";

    private FeatureRoutes() {
    }

    static void register(MeetingBackend b) {
        agenda(b);
        tickets(b);
        feedWall(b);
        photoBooth(b);
        quizzes(b);
        taxi(b);
        geocoding(b);
        booking(b);
        meetings(b);
        treasureHunt(b);
        content(b);
        attachments(b);
    }

    // ---- agenda, questions, ratings, speakers ----

    private static void agenda(MeetingBackend b) {
        b.route("GET", AGENDA + "agenda_sessions", r -> {
            JsonObject component = EventRoutes.component(b, r, "agenda_component_id");
            String me = userId(r);
            List<JsonObject> sessions = b.list("sessions", s -> num(s, "agenda_component_id") == num(component, "id"));
            sessions.sort(Comparator.comparing((JsonObject s) -> str(s, "time_start")).thenComparingInt(s -> num(s, "order")));
            return arr(sessions.stream().map(s -> session(b, s, me)).collect(Collectors.toList()));
        });
        b.route("GET", AGENDA + "agenda_session/{agenda_session_id}", r -> session(b, session(b, r, "agenda_session_id"), userId(r)));
        b.route("GET", AGENDA + "agenda_session/{session_id}/discussion/questions", r -> {
            JsonObject session = session(b, r, "session_id");
            String me = r.myId();
            List<JsonObject> posts = b.list("questions", q -> num(q, "agenda_session_id") == num(session, "id"));
            posts.sort(Comparator.comparing((JsonObject q) -> str(q, "created_at")).reversed());
            return arr(posts.stream().map(q -> question(b, q, me)).collect(Collectors.toList()));
        });
        b.route("POST", AGENDA + "agenda_session/{session_id}/discussion/question", r -> {
            JsonObject session = session(b, r, "session_id");
            if (!flag(session, "agenda_discussion_on")) throw new ApiError(422, "agenda_session.discussion_off", "Questions are closed for this session");
            JsonObject body = r.body();
            String text = str(body, "question");
            if (text == null || text.isBlank()) throw new ApiError(422, "validation.question_missing", "The question is empty");
            boolean anonymous = body.keySet().stream().anyMatch(k -> k.contains("anonym") && flag(body, k));
            JsonObject post = b.add("questions", obj("id", b.newId(), "agenda_session_id", num(session, "id"), "_user", r.myId(),
                    "_anonymous", anonymous, "question", text.trim(), "created_at", now(), "_likes", new JsonArray()));
            return question(b, post, r.myId());
        });
        b.route("DELETE", AGENDA + "agenda_session/{session_id}/discussion/question/{session_discussion_post_id}/delete", r -> {
            JsonObject post = post(b, r);
            if (!r.myId().equals(str(post, "_user"))) throw new ApiError(403, "not_authorized", "Only the author may delete a question");
            b.remove("questions", q -> num(q, "id") == num(post, "id"));
            return null;
        });
        for (String action : new String[]{"like", "unlike"}) {
            b.route("POST", AGENDA + "agenda_session/{session_id}/discussion/{session_discussion_post_id}/rating/" + action, r -> {
                JsonObject post = post(b, r);
                if (action.equals("like")) addTo(post, "_likes", r.myId());
                else removeFrom(post, "_likes", r.myId());
                return obj("likes", strings(post, "_likes").size());
            });
        }
        b.route("GET", AGENDA + "agenda_sessions/{agenda_session_id}/rating", r -> {
            JsonObject session = session(b, r, "agenda_session_id");
            List<JsonObject> ratings = b.list("session_ratings", x -> num(x, "agenda_session_id") == num(session, "id"));
            List<String> raters = ratings.stream().map(x -> str(x, "_user")).distinct().collect(Collectors.toList());
            double sum = 0;
            int count = 0;
            for (JsonObject x : ratings) {
                for (JsonElement answerId : x.getAsJsonArray("agenda_session_answer_ids")) {
                    JsonObject answer = ratingAnswer(b, session, answerId.getAsInt());
                    if (answer != null) {
                        sum += num(answer, "order");
                        count++;
                    }
                }
            }
            return obj("rating", obj("rating", count == 0 ? 0.0 : sum / count, "reviews", raters.size()));
        });
        b.route("POST", AGENDA + "agenda_sessions/{agenda_session_id}/rating", r -> {
            JsonObject session = session(b, r, "agenda_session_id");
            if (!flag(session, "agenda_rating_on")) throw new ApiError(422, "agenda_session.rating_off", "This session can't be rated");
            String me = r.myId();
            JsonArray responses = r.body().getAsJsonArray("responses");
            b.remove("session_ratings", x -> num(x, "agenda_session_id") == num(session, "id") && me.equals(str(x, "_user")));
            for (JsonElement e : responses) {
                JsonObject answer = e.getAsJsonObject();
                JsonArray ids = answer.has("agenda_session_answer_ids") && answer.get("agenda_session_answer_ids").isJsonArray()
                        ? answer.getAsJsonArray("agenda_session_answer_ids") : new JsonArray();
                for (JsonElement id : ids) {
                    if (ratingAnswer(b, session, id.getAsInt()) == null) throw new ApiError(422, "validation.rating_answer", "Unknown answer " + id);
                }
                b.add("session_ratings", obj("id", b.newId(), "agenda_session_id", num(session, "id"), "_user", me,
                        "agenda_session_rating_id", num(answer, "agenda_session_rating_id"), "agenda_session_answer_ids", ids,
                        "open_question_response", answer.get("open_question_answer")));
            }
            return null;
        });
        b.route("GET", AGENDA + "agenda_sessions/{agenda_session_id}/my", r -> {
            JsonObject session = session(b, r, "agenda_session_id");
            String me = r.myId();
            return out(arr(b.list("session_ratings", x -> num(x, "agenda_session_id") == num(session, "id") && me.equals(str(x, "_user")))));
        });
        b.route("GET", "events/{event_id}/components/{speakers_component_id}/speakers", r -> {
            JsonObject component = EventRoutes.component(b, r, "speakers_component_id");
            List<JsonObject> speakers = b.list("speakers", s -> num(s, "speaker_component_id") == num(component, "id"));
            speakers.sort(Comparator.comparingInt(s -> num(s, "order")));
            return out(arr(speakers));
        });
        b.route("GET", "events/{event_id}/components/{speakers_component_id}/speaker/{speaker_id}", r -> {
            JsonObject component = EventRoutes.component(b, r, "speakers_component_id");
            JsonObject speaker = b.need("speakers", r.pathInt("speaker_id"));
            if (num(speaker, "speaker_component_id") != num(component, "id")) throw new ApiError(404, "not_found", "No such speaker here");
            return out(speaker);
        });
        b.route("GET", COMPONENT + "bravano", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            List<JsonObject> exhibitors = b.list("exhibitors", x -> num(x, "event_component_id") == num(component, "id"));
            exhibitors.sort(Comparator.comparingInt(x -> num(x, "order")));
            return out(arr(exhibitors));
        });
    }

    /** AgendaSessionResponse: the stored session with its day, speakers and tickets. */
    static JsonObject session(MeetingBackend b, JsonObject s, String me) {
        JsonObject o = out(s).getAsJsonObject();
        JsonObject event = b.byId("events", num(s, "event_id"));
        JsonObject day = null;
        for (JsonElement d : event.getAsJsonArray("_days")) {
            if (num(d.getAsJsonObject(), "id") == num(s, "_day")) day = d.getAsJsonObject();
        }
        o.add("day", day);
        o.add("speakers", out(arr(strings(s, "_speakers").stream().map(id -> b.byId("speakers", id)).filter(x -> x != null).collect(Collectors.toList()))));
        o.add("session_tickets", arr(b.list("session_tickets", t -> num(t, "agenda_session_id") == num(s, "id")).stream()
                .map(t -> ticket(b, t)).collect(Collectors.toList())));
        o.addProperty("attendees_count", strings(s, "_attendees").size());
        o.addProperty("is_attending", me != null && strings(s, "_attendees").contains(me));
        return o;
    }

    static JsonObject session(MeetingBackend b, Req r, String param) {
        JsonObject component = EventRoutes.component(b, r, r.params.containsKey("agenda_component_id") ? "agenda_component_id" : "component_id");
        JsonObject session = b.need("sessions", r.pathInt(param));
        if (num(session, "agenda_component_id") != num(component, "id")) throw new ApiError(404, "not_found", "No such session in this agenda");
        return session;
    }

    private static JsonObject post(MeetingBackend b, Req r) {
        JsonObject session = session(b, r, "session_id");
        JsonObject post = b.need("questions", r.pathInt("session_discussion_post_id"));
        if (num(post, "agenda_session_id") != num(session, "id")) throw new ApiError(404, "not_found", "No such question here");
        return post;
    }

    private static JsonObject question(MeetingBackend b, JsonObject q, String me) {
        JsonObject o = out(q).getAsJsonObject();
        o.add("user", flag(q, "_anonymous") ? null : b.summary(str(q, "_user")));
        o.addProperty("likes", strings(q, "_likes").size());
        o.addProperty("liked_by_me", strings(q, "_likes").contains(me));
        return o;
    }

    private static JsonObject ratingAnswer(MeetingBackend b, JsonObject session, int answerId) {
        JsonObject component = b.byId("components", num(session, "agenda_component_id"));
        for (JsonElement q : component.getAsJsonArray("_ratings")) {
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("agenda_session_rating_answers")) {
                if (num(a.getAsJsonObject(), "id") == answerId) return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static String userId(Req r) {
        JsonObject me = r.meOrNull();
        return me == null ? null : str(me, "id");
    }

    // ---- tickets ----

    private static void tickets(MeetingBackend b) {
        b.route("GET", "current_user/tickets", r -> {
            String me = r.myId();
            List<JsonObject> eventTickets = new ArrayList<>();
            for (JsonObject t : b.list("event_ticket_reservations", t -> me.equals(str(t, "_user")))) {
                eventTickets.add(obj("reservation_id", num(t, "id"), "event_display_data", EventRoutes.displayData(b.need("events", num(t, "_event"))),
                        "event_ticket", t.get("event_ticket"), "reservation_token", str(t, "reservation_token")));
            }
            List<JsonObject> sessionTickets = b.list("ticket_reservations", t -> me.equals(str(t, "_user"))).stream()
                    .map(t -> reservation(b, t)).collect(Collectors.toList());
            return obj("event_ticket_reservations", arr(eventTickets), "agenda_session_tickets", arr(sessionTickets));
        });
        b.route("POST", AGENDA + "agenda_sessions/{session_id}/buy_ticket/{ticket_id}", r -> {
            JsonObject session = session(b, r, "session_id");
            JsonObject ticket = sessionTicket(b, session, r);
            String me = r.myId();
            if (b.find("ticket_reservations", t -> me.equals(str(t, "_user")) && num(t, "_ticket") == num(ticket, "id")) != null) {
                throw new ApiError(422, "buy_ticket.you_have_ticket_for_this_session", "You already hold this ticket");
            }
            if (num(ticket(b, ticket), "tickets_left") == 0) throw new ApiError(422, "buy_ticket.session_limit_places_exceeded", "No tickets left");
            JsonObject reservation = b.add("ticket_reservations", obj("id", b.newId(), "_user", me, "_session", num(session, "id"),
                    "_ticket", num(ticket, "id"), "_event", num(session, "event_id"), "reservation_token", uuid()));
            addTo(session, "_attendees", me);
            return reservation(b, reservation);
        });
        b.route("DELETE", AGENDA + "agenda_sessions/{session_id}/return_ticket/{ticket_id}", r -> {
            JsonObject session = session(b, r, "session_id");
            JsonObject ticket = sessionTicket(b, session, r);
            String me = r.myId();
            if (!b.remove("ticket_reservations", t -> me.equals(str(t, "_user")) && num(t, "_ticket") == num(ticket, "id"))) {
                throw new ApiError(404, "not_found", "You hold no such ticket");
            }
            removeFrom(session, "_attendees", me);
            return null;
        });
    }

    private static JsonObject sessionTicket(MeetingBackend b, JsonObject session, Req r) {
        JsonObject ticket = b.need("session_tickets", r.pathInt("ticket_id"));
        if (num(ticket, "agenda_session_id") != num(session, "id")) throw new ApiError(404, "not_found", "No such ticket for this session");
        return ticket;
    }

    /** AgendaSessionTicketResponse with what is left of its quantity. */
    private static JsonObject ticket(MeetingBackend b, JsonObject t) {
        JsonObject o = out(t).getAsJsonObject();
        int sold = b.list("ticket_reservations", x -> num(x, "_ticket") == num(t, "id")).size();
        o.addProperty("tickets_left", Math.max(0, num(t, "quantity") - sold));
        return o;
    }

    private static JsonObject reservation(MeetingBackend b, JsonObject t) {
        JsonObject session = b.need("sessions", num(t, "_session"));
        JsonObject display = obj("id", num(session, "id"), "agenda_component_id", num(session, "agenda_component_id"),
                "event_id", num(session, "event_id"), "name", str(session, "name"), "time_start", str(session, "time_start"),
                "time_end", str(session, "time_end"), "place_tag", session.get("place_tag"));
        return obj("reservation_id", num(t, "id"), "event_display_data", EventRoutes.displayData(b.need("events", num(t, "_event"))),
                "agenda_session_display_data", display, "agenda_session_ticket", ticket(b, b.need("session_tickets", num(t, "_ticket"))),
                "reservation_token", str(t, "reservation_token"));
    }

    // ---- feed wall ----

    private static void feedWall(MeetingBackend b) {
        b.route("GET", "events/{event_id}/components/{bralavo_component_id}/feed_wall", r -> {
            JsonObject component = EventRoutes.component(b, r, "bralavo_component_id");
            return out(arr(b.list("feed_channels", c -> num(c, "_component") == num(component, "id"))));
        });
        b.route("GET", FEED + "threads", r -> threads(b, r, "created_at", false));
        b.route("GET", FEED + "threads/update", r -> threads(b, r, "updated_at", true));
        b.route("GET", FEED + "thread/{thread_id}", r -> thread(b, feedThread(b, r), r.myId()));
        b.route("POST", FEED + "thread", r -> {
            JsonObject channel = channel(b, r);
            String at = now();
            JsonObject thread = b.add("feed_threads", obj("id", b.newId(), "_channel", num(channel, "id"), "_user", r.myId(),
                    "message", r.required("message"), "is_highlighted", false, "is_sticky", false, "uuid", uuid(),
                    "created_at", at, "updated_at", at, "image", image(b, r), "_likes", new JsonArray()));
            feedLive(b, r, "bralavo_thread.create", thread, null);
            return thread(b, thread, r.myId());
        });
        b.route("PATCH", FEED + "thread/{thread_id}", r -> {
            JsonObject thread = own(feedThread(b, r), r);
            thread.addProperty("message", r.required("message"));
            // The post screen sends no image when editing only the text: the photo stays.
            if (r.qInt("image") != null) thread.add("image", image(b, r));
            thread.addProperty("updated_at", now());
            feedLive(b, r, "bralavo_thread.update", thread, null);
            return thread(b, thread, r.myId());
        });
        b.route("DELETE", FEED + "thread/{thread_id}", r -> {
            JsonObject thread = own(feedThread(b, r), r);
            b.remove("feed_comments", c -> num(c, "_thread") == num(thread, "id"));
            boolean removed = b.remove("feed_threads", t -> num(t, "id") == num(thread, "id"));
            feedLive(b, r, "bralavo_thread.destroy", thread, null);
            return obj("success", removed);
        });
        for (String action : new String[]{"like", "unlike"}) {
            b.route("POST", FEED + "thread/{thread_id}/" + action, r -> {
                JsonObject thread = feedThread(b, r);
                boolean changed = action.equals("like") ? addTo(thread, "_likes", r.myId()) : removeFrom(thread, "_likes", r.myId());
                if (changed) thread.addProperty("updated_at", now());
                if (changed && action.equals("like") && !r.myId().equals(str(thread, "_user"))) {
                    b.notify(str(thread, "_user"), "feed_wall", "feed_wall_like", "feed_wall_thread", num(thread, "id"), "New like", "Someone liked your post", r.pathInt("event_id"));
                }
                return obj("rating", strings(thread, "_likes").size());
            });
        }
        b.route("GET", FEED + "threads/{thread_id}/comments", r -> comments(b, r, "created_at", false));
        b.route("GET", FEED + "threads/{thread_id}/comments/update", r -> comments(b, r, "updated_at", true));
        b.route("POST", FEED + "threads/{thread_id}/comment", r -> {
            JsonObject thread = feedThread(b, r);
            String at = now();
            JsonObject comment = b.add("feed_comments", obj("id", b.newId(), "_thread", num(thread, "id"), "_user", r.myId(),
                    "message", r.required("message"), "uuid", uuid(), "created_at", at, "updated_at", at));
            thread.addProperty("updated_at", at);
            if (!r.myId().equals(str(thread, "_user"))) {
                b.notify(str(thread, "_user"), "feed_wall", "feed_wall_new_comment", "feed_wall_thread", num(thread, "id"), "New comment", str(comment, "message"), r.pathInt("event_id"));
            }
            feedLive(b, r, "bralavo_comment.create", thread, comment);
            return comment(b, comment);
        });
        b.route("PATCH", FEED + "threads/{thread_id}/comment/{comment_id}", r -> {
            JsonObject comment = own(feedComment(b, r), r);
            comment.addProperty("message", r.required("message"));
            comment.addProperty("updated_at", now());
            return comment(b, comment);
        });
        b.route("DELETE", FEED + "threads/{thread_id}/comment/{comment_id}", r -> {
            JsonObject thread = feedThread(b, r), comment = own(feedComment(b, r), r);
            boolean removed = b.remove("feed_comments", c -> num(c, "id") == num(comment, "id"));
            thread.addProperty("updated_at", now());
            feedLive(b, r, "bralavo_comment.destroy", thread, comment);
            return obj("success", removed);
        });
    }

    /** Tells everyone in the event that a thread or comment of the feed wall changed (event-<id>, bralavo-updated). */
    private static void feedLive(MeetingBackend b, Req r, String activity, JsonObject thread, JsonObject comment) {
        b.eventLive(r.pathInt("event_id"), "bralavo-updated", obj("component_id", r.pathInt("component_id"), "activity", activity,
                "channel_id", num(thread, "_channel"), "thread_id", num(thread, "id"), "comment_id", comment == null ? null : num(comment, "id")));
    }

    private static JsonObject channel(MeetingBackend b, Req r) {
        JsonObject component = EventRoutes.component(b, r, "component_id");
        JsonObject channel = b.need("feed_channels", r.pathInt("channel_id"));
        if (num(channel, "_component") != num(component, "id")) throw new ApiError(404, "not_found", "No such channel here");
        return channel;
    }

    private static JsonObject feedThread(MeetingBackend b, Req r) {
        JsonObject channel = channel(b, r);
        JsonObject thread = b.need("feed_threads", r.pathInt("thread_id"));
        if (num(thread, "_channel") != num(channel, "id")) throw new ApiError(404, "not_found", "No such thread here");
        return thread;
    }

    private static JsonObject feedComment(MeetingBackend b, Req r) {
        JsonObject thread = feedThread(b, r);
        JsonObject comment = b.need("feed_comments", r.pathInt("comment_id"));
        if (num(comment, "_thread") != num(thread, "id")) throw new ApiError(404, "not_found", "No such comment here");
        return comment;
    }

    /** The object itself when the caller wrote it or administers the event; 403 otherwise. */
    private static JsonObject own(JsonObject o, Req r) {
        JsonObject event = r.b.byId("events", r.pathInt("event_id"));
        if (!r.myId().equals(str(o, "_user")) && !strings(event, "_admins").contains(r.myId())) {
            throw new ApiError(403, "not_authorized", "Only the author may change this");
        }
        return o;
    }

    private static JsonElement image(MeetingBackend b, Req r) {
        Integer id = r.qInt("image");
        return id == null ? null : out(b.need("attachments", id));
    }

    private static JsonObject threads(MeetingBackend b, Req r, String key, boolean newer) {
        JsonObject channel = channel(b, r);
        String me = r.myId();
        List<JsonObject> threads = b.list("feed_threads", t -> num(t, "_channel") == num(channel, "id") && since(t, key, r.qLong("timestamp"), newer));
        threads.sort(Comparator.comparing((JsonObject t) -> flag(t, "is_sticky")).thenComparing(t -> str(t, key)).reversed());
        return page("feed_wall_threads", threads.stream().map(t -> thread(b, t, me)).collect(Collectors.toList()), "id", null, r.qInt("limit"));
    }

    private static JsonObject comments(MeetingBackend b, Req r, String key, boolean newer) {
        JsonObject thread = feedThread(b, r);
        List<JsonObject> comments = b.list("feed_comments", c -> num(c, "_thread") == num(thread, "id") && since(c, key, r.qLong("timestamp"), newer));
        comments.sort(Comparator.comparing((JsonObject c) -> str(c, key)).reversed());
        return page("feed_wall_comments", comments.stream().map(c -> comment(b, c)).collect(Collectors.toList()), "id", null, r.qInt("limit"));
    }

    /** Paging by time: newer than the timestamp for updates, older for the next page. */
    private static boolean since(JsonObject o, String key, Long timestamp, boolean newer) {
        if (timestamp == null) return true;
        long t = millis(str(o, key));
        return newer ? t > timestamp : t < timestamp;
    }

    private static JsonObject thread(MeetingBackend b, JsonObject t, String me) {
        JsonObject o = out(t).getAsJsonObject();
        List<JsonObject> comments = b.list("feed_comments", c -> num(c, "_thread") == num(t, "id"));
        comments.sort(Comparator.comparing((JsonObject c) -> str(c, "created_at")).reversed());
        o.addProperty("likes_counter", strings(t, "_likes").size());
        o.addProperty("comments_counter", comments.size());
        o.addProperty("liked_by_me", strings(t, "_likes").contains(me));
        o.add("user", b.summary(str(t, "_user")));
        o.add("feed_wall_comment", arr(comments.stream().limit(1).map(c -> comment(b, c)).collect(Collectors.toList())));
        return o;
    }

    private static JsonObject comment(MeetingBackend b, JsonObject c) {
        JsonObject o = out(c).getAsJsonObject();
        o.add("user", b.summary(str(c, "_user")));
        return o;
    }

    // ---- photo booth ----

    private static void photoBooth(MeetingBackend b) {
        b.route("GET", COMPONENT + "photo_booth", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            List<JsonObject> photos = b.list("photos", p -> num(p, "_component") == num(component, "id"));
            photos.sort(Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed());
            return arr(photos.stream().map(p -> photo(b, p, me)).collect(Collectors.toList()));
        });
        b.route("POST", COMPONENT + "photo_booth", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            JsonObject photo = b.add("photos", obj("id", b.newId(), "_component", num(component, "id"), "_user", r.myId(),
                    "created_at", now(), "image", out(b.need("attachments", Integer.parseInt(r.required("image")))),
                    "_likes", new JsonArray(), "_reports", new JsonArray()));
            return photo(b, photo, r.myId());
        });
        b.route("DELETE", COMPONENT + "photo_booth/{photo_id}", r -> {
            JsonObject photo = own(photo(b, r), r);
            b.remove("photos", p -> num(p, "id") == num(photo, "id"));
            return null;
        });
        for (String action : new String[]{"like", "unlike"}) {
            b.route("POST", COMPONENT + "photo_booth/{photo_id}/" + action, r -> {
                JsonObject photo = photo(b, r);
                if (action.equals("like")) addTo(photo, "_likes", r.myId());
                else removeFrom(photo, "_likes", r.myId());
                return obj("likes_count", strings(photo, "_likes").size());
            });
        }
        b.route("POST", COMPONENT + "photo_booth/{photo_id}/report_photo", r -> {
            JsonObject photo = photo(b, r);
            if (addTo(photo, "_reports", r.myId())) {
                JsonObject event = b.byId("events", r.pathInt("event_id"));
                for (String admin : strings(event, "_admins")) {
                    b.notify(admin, "event", "event_standard", "photo", num(photo, "id"), "Photo reported", "A photo was reported", num(event, "id"));
                }
            }
            return null;
        });
    }

    private static JsonObject photo(MeetingBackend b, Req r) {
        JsonObject component = EventRoutes.component(b, r, "component_id");
        JsonObject photo = b.need("photos", r.pathInt("photo_id"));
        if (num(photo, "_component") != num(component, "id")) throw new ApiError(404, "not_found", "No such photo here");
        return photo;
    }

    private static JsonObject photo(MeetingBackend b, JsonObject p, String me) {
        JsonObject o = out(p).getAsJsonObject();
        o.add("user", b.summary(str(p, "_user")));
        o.addProperty("likes_counter", strings(p, "_likes").size());
        o.addProperty("liked_by_me", strings(p, "_likes").contains(me));
        o.addProperty("reported_by_me", strings(p, "_reports").contains(me));
        return o;
    }

    // ---- quizzes ----

    private static void quizzes(MeetingBackend b) {
        b.route("GET", COMPONENT + "survey_quizzes", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = userId(r);
            List<JsonObject> quizzes = b.list("quizzes", q -> num(q, "event_component_id") == num(component, "id"));
            quizzes.sort(Comparator.comparingInt(q -> num(q, "order")));
            return arr(quizzes.stream().map(q -> {
                JsonObject o = out(q).getAsJsonObject();
                o.addProperty("questions_count", q.getAsJsonArray("quiz_questions").size());
                o.addProperty("is_completed_by_me", me != null && !answers(b, q, me).isEmpty());
                return o;
            }).collect(Collectors.toList()));
        });
        b.route("GET", COMPONENT + "survey_quiz/{survey_quiz_id}/responses", r -> out(arr(answers(b, quiz(b, r), r.myId()))));
        b.route("POST", COMPONENT + "survey_quiz/{survey_quiz_id}/responses", r -> {
            JsonObject quiz = quiz(b, r);
            String me = r.myId();
            if (!answers(b, quiz, me).isEmpty()) throw new ApiError(422, "survey_quiz.already_completed", "You have already answered");
            for (JsonElement e : r.body().entrySet().iterator().next().getValue().getAsJsonArray()) {
                JsonObject given = e.getAsJsonObject();
                Integer questionId = firstInt(given, k -> k.contains("question"));
                Integer answerId = firstInt(given, k -> k.contains("answer"));
                JsonObject question = null;
                for (JsonElement q : quiz.getAsJsonArray("quiz_questions")) {
                    if (questionId != null && num(q.getAsJsonObject(), "id") == questionId) question = q.getAsJsonObject();
                }
                if (question == null) throw new ApiError(422, "validation.question", "Unknown question " + questionId);
                JsonObject answer = null;
                for (JsonElement a : question.getAsJsonArray("answers")) {
                    if (answerId != null && num(a.getAsJsonObject(), "id") == answerId) answer = a.getAsJsonObject();
                }
                if (answerId != null && answer == null) throw new ApiError(422, "validation.answer", "Unknown answer " + answerId);
                b.add("quiz_responses", obj("id", b.newId(), "quiz_id", num(quiz, "id"), "_user", me, "question_id", questionId,
                        "answer_id", answerId, "text", given.get("text"), "is_correct", answer != null && flag(answer, "correct")));
            }
            return out(arr(answers(b, quiz, me)));
        });
    }

    private static JsonObject quiz(MeetingBackend b, Req r) {
        JsonObject component = EventRoutes.component(b, r, "component_id");
        JsonObject quiz = b.need("quizzes", r.pathInt("survey_quiz_id"));
        if (num(quiz, "event_component_id") != num(component, "id")) throw new ApiError(404, "not_found", "No such quiz here");
        return quiz;
    }

    private static List<JsonObject> answers(MeetingBackend b, JsonObject quiz, String me) {
        return b.list("quiz_responses", x -> num(x, "quiz_id") == num(quiz, "id") && me.equals(str(x, "_user")));
    }

    private static Integer firstInt(JsonObject o, Predicate<String> key) {
        return o.keySet().stream().filter(key).filter(k -> o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber())
                .findFirst().map(k -> o.get(k).getAsInt()).orElse(null);
    }

    // ---- taxi ----

    private static void taxi(MeetingBackend b) {
        b.route("GET", COMPONENT + "taxis/destinations", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            return out(arr(b.list("taxi_destinations", d -> num(d, "_component") == num(component, "id"))));
        });
        b.route("POST", COMPONENT + "taxis/order", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            JsonObject body = r.body();
            JsonObject destination = b.need("taxi_destinations", num(body, "end_point_address_id"));
            if (num(destination, "_component") != num(component, "id")) throw new ApiError(404, "not_found", "No such destination here");
            String me = r.myId();
            // The component's times are seconds, as the app reads them.
            int blockSeconds = num(component.getAsJsonObject("additional_info"), "block_time");
            for (JsonObject o : b.list("taxi_orders", o -> me.equals(str(o, "_user")) && !flag(o, "canceled"))) {
                if (secondsSince(str(o, "created_at")) < blockSeconds) {
                    throw new ApiError(422, "taxi.order_blocked", "You ordered a taxi less than " + blockSeconds / 60 + " minutes ago");
                }
            }
            String from = str(body, "start_point_address");
            if (from == null || from.isBlank()) throw new ApiError(422, "validation.start_point_address", "The pick-up address is missing");
            JsonObject order = b.add("taxi_orders", obj("id", b.newId(), "_component", num(component, "id"), "_user", me,
                    "created_at", now(), "start_point_address", from, "_destination", num(destination, "id"), "canceled", false));
            return taxiOrder(b, order);
        });
        b.route("GET", COMPONENT + "taxis/user", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            return arr(b.list("taxi_orders", o -> num(o, "_component") == num(component, "id") && me.equals(str(o, "_user")))
                    .stream().map(o -> taxiOrder(b, o)).collect(Collectors.toList()));
        });
        b.route("PATCH", COMPONENT + "taxis/order/{order_id}/cancel", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            JsonObject order = b.need("taxi_orders", r.pathInt("order_id"));
            if (!r.myId().equals(str(order, "_user"))) throw new ApiError(403, "not_authorized", "Not your order");
            int cancelSeconds = num(component.getAsJsonObject("additional_info"), "cancel_time");
            if (cancelSeconds > 0 && secondsSince(str(order, "created_at")) >= cancelSeconds) {
                throw new ApiError(422, "taxi.cancel_too_late", "The order can no longer be cancelled");
            }
            order.addProperty("canceled", true);
            return taxiOrder(b, order);
        });
    }

    /**
     * Google's reverse geocoding, which the app reaches at the setting meetingapp.geocoding.url: the
     * nearest known address ("places", then the taxi destinations) within a kilometre of "latlng".
     */
    private static void geocoding(MeetingBackend b) {
        // Any key parameter is ignored here, whereas Google's geocoding service needs an API key
        // and answers REQUEST_DENIED without a valid one.
        b.route("GET", "maps/api/geocode/json", r -> {
            // A latlng that is not two comma-separated numbers makes this split or parse throw,
            // whereas Google's geocoding service answers such a request with the status
            // INVALID_REQUEST.
            String[] latLng = r.q("latlng").split(",");
            double lat = Double.parseDouble(latLng[0].trim());
            double lon = Double.parseDouble(latLng[1].trim());
            List<JsonObject> known = b.list("places", p -> true);
            known.addAll(b.list("taxi_destinations", d -> true));
            JsonArray results = new JsonArray();
            known.stream().filter(p -> metres(p, lat, lon) < 1000).min(Comparator.comparingDouble(p -> metres(p, lat, lon)))
                    .ifPresent(p -> results.add(obj("formatted_address", str(p, "address"))));
            // This stub gives at most one result, carrying only formatted_address and taken only
            // from stored places within a kilometre; Google's reverse geocoding can list several
            // results, each with fields such as address_components, geometry, place_id and types.
            return obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        });
    }

    private static double metres(JsonObject place, double lat, double lon) {
        double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
        double dLon = Math.toRadians(place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return 6_371_000 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    private static long secondsSince(String iso) {
        return Duration.between(OffsetDateTime.parse(iso), OffsetDateTime.now()).getSeconds();
    }

    private static JsonObject taxiOrder(MeetingBackend b, JsonObject o) {
        JsonObject x = out(o).getAsJsonObject();
        x.add("end_point_address", out(b.byId("taxi_destinations", num(o, "_destination"))));
        return x;
    }

    // ---- booking ----

    private static void booking(MeetingBackend b) {
        // The component's slots whose room is not booked at their time.
        b.route("GET", COMPONENT + "booking/slots", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            return out(arr(b.list("booking_slots", s -> num(s, "_component") == num(component, "id")
                    && !booked(b, num(s.getAsJsonObject("place").getAsJsonObject("room"), "id"), millis(str(s, "time_start")), millis(str(s, "time_end"))))));
        });
        b.route("GET", COMPONENT + "booking/my_orders", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            return out(arr(b.list("booking_orders", o -> num(o, "event_component_id") == num(component, "id") && me.equals(str(o, "_user")))));
        });
        b.route("POST", COMPONENT + "booking/sessions/{booking_session_id}/orders", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            int sessionId = r.pathInt("booking_session_id");
            JsonObject body = r.body();
            long start = millis(str(body, "time_start"));
            long end = millis(str(body, "time_end"));
            // The room's slot of the session and day that holds the time.
            JsonObject slot = b.find("booking_slots", s -> num(s, "_component") == num(component, "id") && num(s, "session_id") == sessionId
                    && num(s.getAsJsonObject("day"), "id") == num(body, "day_id") && num(s.getAsJsonObject("place").getAsJsonObject("room"), "id") == num(body, "room_id")
                    && start < end && start >= millis(str(s, "time_start")) && end <= millis(str(s, "time_end")));
            if (slot == null) throw new ApiError(422, "booking.time_outside_slot", "The time is outside the room's slots");
            JsonObject filter = null;
            for (JsonElement f : slot.getAsJsonArray("filters")) {
                if (num(f.getAsJsonObject(), "id") == num(body, "filter_id")) filter = f.getAsJsonObject();
            }
            if (filter == null) throw new ApiError(422, "validation.filter_id", "Unknown filter");
            if (booked(b, num(body, "room_id"), start, end)) throw new ApiError(422, "booking.orders.slot_already_reserved", "The room is booked at this time");
            return out(b.add("booking_orders", obj("id", b.newId(), "event_component_id", num(component, "id"), "booking_session_id", sessionId,
                    "time_start", str(body, "time_start"), "time_end", str(body, "time_end"), "place", slot.get("place"), "filter", filter,
                    "status", "accepted", "day", slot.get("day"), "_user", r.myId())));
        });
        b.route("POST", COMPONENT + "booking/sessions/{booking_session_id}/orders/{booking_order_id}/cancel", r -> {
            EventRoutes.component(b, r, "component_id");
            JsonObject order = b.need("booking_orders", r.pathInt("booking_order_id"));
            if (!r.myId().equals(str(order, "_user")) || num(order, "booking_session_id") != r.pathInt("booking_session_id")) {
                throw new ApiError(404, "not_found", "No such order of yours");
            }
            order.addProperty("status", "canceled");
            return null;
        });
    }

    /** True when an order that is neither canceled nor declined holds the room in [start, end). */
    private static boolean booked(MeetingBackend b, int roomId, long start, long end) {
        return !b.list("booking_orders", o -> num(o.getAsJsonObject("place").getAsJsonObject("room"), "id") == roomId
                && !"canceled".equals(str(o, "status")) && !"declined".equals(str(o, "status"))
                && millis(str(o, "time_start")) < end && millis(str(o, "time_end")) > start).isEmpty();
    }

    // ---- business matching ----

    private static void meetings(MeetingBackend b) {
        b.route("GET", COMPONENT + "business_matching", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            return out(arr(b.list("bm_sessions", s -> num(s, "component_id") == num(component, "id"))));
        });
        b.route("GET", COMPONENT + "business_matching/invitations", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            List<JsonObject> all = b.list("meetings", m -> num(m, "event_component_id") == num(component, "id"));
            return obj("ingoing", arr(all.stream().filter(m -> me.equals(str(m, "_to"))).map(m -> meeting(b, m)).collect(Collectors.toList())),
                    "outgoing", arr(all.stream().filter(m -> me.equals(str(m, "_from"))).map(m -> meeting(b, m)).collect(Collectors.toList())));
        });
        b.route("POST", COMPONENT + "business_matching/meeting", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            JsonObject body = r.body();
            String me = r.myId();
            String to = str(b.need("users", str(body, "to_user_id")), "id");
            if (to.equals(me)) throw new ApiError(422, "business_matching.self", "You can't meet yourself");
            JsonObject meeting = b.add("meetings", obj("id", b.newId(), "event_component_id", num(component, "id"), "_from", me, "_to", to,
                    "status", "pending", "message", body.get("message")));
            schedule(b, meeting, body);
            b.notify(to, "business_matching", "business_matching_create_invitation", "business_matching_meeting", num(meeting, "id"),
                    "Meeting invitation", "You have a new meeting invitation", r.pathInt("event_id"));
            live(b, to, meeting, "created");
            return meeting(b, meeting);
        });
        b.route("POST", COMPONENT + "business_matching/meeting/{meeting_id}/accept", r -> {
            JsonObject meeting = meeting(b, r, true);
            schedule(b, meeting, r.body());
            return answer(b, r, meeting, "accepted");
        });
        b.route("POST", COMPONENT + "business_matching/meeting/{meeting_id}/reschedule", r -> {
            JsonObject meeting = meeting(b, r, false);
            JsonObject body = r.body();
            if (body.has("message")) meeting.add("message", body.get("message"));
            schedule(b, meeting, body);
            return answer(b, r, meeting, "rescheduled");
        });
        b.route("POST", COMPONENT + "business_matching/meeting/{meeting_id}/decline", r -> answer(b, r, meeting(b, r, false), "declined"));
        b.route("DELETE", COMPONENT + "business_matching/meeting/{meeting_id}", r -> {
            // Either of the two may cancel it (the app's Cancel deletes it for both); the other one is told.
            JsonObject meeting = meeting(b, r, false);
            String other = r.myId().equals(str(meeting, "_from")) ? str(meeting, "_to") : str(meeting, "_from");
            b.remove("meetings", m -> num(m, "id") == num(meeting, "id"));
            b.notify(other, "business_matching", "business_matching_delete_invitation", "business_matching_meeting",
                    num(meeting, "id"), "Meeting cancelled", "A meeting was cancelled", r.pathInt("event_id"));
            live(b, other, meeting, "destroyed");
            return null;
        });
        b.route("GET", COMPONENT + "business_matching/suggested_availability", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            String other = str(b.need("users", r.required("to_user")), "id");
            List<JsonObject> common = new ArrayList<>();
            List<JsonObject> mismatched = new ArrayList<>();
            for (JsonObject s : b.list("bm_sessions", s -> num(s, "component_id") == num(component, "id"))) {
                long step = Math.max(1, num(s, "time_period")) * 60_000L;
                for (long t = millis(str(s, "time_start")); t + step <= millis(str(s, "time_end")); t += step) {
                    boolean meFree = free(b, r, me, t, t + step);
                    boolean otherFree = free(b, r, other, t, t + step);
                    if (meFree || otherFree) (meFree && otherFree ? common : mismatched).add(suggestion(b, r, s, t, t + step));
                }
            }
            return obj("common_part_list", arr(common), "mismatched_list", arr(mismatched));
        });
        b.route("GET", COMPONENT + "business_matching/free_places", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            b.need("users", r.required("to_user"));
            long start = millis(r.required("time_start"));
            long end = millis(r.required("time_end"));
            JsonObject s = b.find("bm_sessions", x -> num(x, "component_id") == num(component, "id")
                    && millis(str(x, "time_start")) <= start && millis(str(x, "time_end")) >= end);
            List<JsonObject> found = s == null ? List.of() : List.of(suggestion(b, r, s, start, end));
            return obj("common_part_list", arr(found), "mismatched_list", new JsonArray());
        });
    }

    private static JsonObject meeting(MeetingBackend b, Req r, boolean invitedOnly) {
        JsonObject component = EventRoutes.component(b, r, "component_id");
        JsonObject meeting = b.need("meetings", r.pathInt("meeting_id"));
        String me = r.myId();
        boolean invited = me.equals(str(meeting, "_to"));
        if (num(meeting, "event_component_id") != num(component, "id") || !(invited || (!invitedOnly && me.equals(str(meeting, "_from"))))) {
            throw new ApiError(404, "not_found", "No such meeting of yours");
        }
        return meeting;
    }

    /** Sets time and place from an accept, reschedule or create body; the place must be free. */
    private static void schedule(MeetingBackend b, JsonObject meeting, JsonObject body) {
        meeting.add("time_start", body.get("time_start"));
        meeting.add("time_end", body.get("time_end"));
        meeting.add("business_matching_meeting_session_id", body.get("bm_session_id"));
        meeting.add("custom_place_name", body.get("custom_place_name"));
        JsonObject place = null;
        if (body.has("tag_agenda_place_id") && !body.get("tag_agenda_place_id").isJsonNull()) {
            JsonObject session = b.need("bm_sessions", num(body, "bm_session_id"));
            for (JsonElement p : session.getAsJsonArray("places")) {
                if (num(p.getAsJsonObject(), "id") == num(body, "tag_agenda_place_id")) place = p.getAsJsonObject();
            }
            if (place == null) throw new ApiError(422, "validation.tag_agenda_place_id", "Unknown place");
            int placeId = num(place, "id");
            String start = str(body, "time_start");
            String end = str(body, "time_end");
            boolean taken = start != null && end != null && !b.list("meetings", m -> num(m, "id") != num(meeting, "id")
                    && "accepted".equals(str(m, "status")) && m.get("tag_agenda_place").isJsonObject() && num(m.getAsJsonObject("tag_agenda_place"), "id") == placeId
                    && str(m, "time_start") != null && millis(str(m, "time_start")) < millis(end) && millis(str(m, "time_end")) > millis(start)).isEmpty();
            if (taken) throw new ApiError(422, "business_matching.place_taken", "The place is taken at this time");
        }
        meeting.add("tag_agenda_place", place);
    }

    private static JsonObject answer(MeetingBackend b, Req r, JsonObject meeting, String status) {
        meeting.addProperty("status", status);
        String me = r.myId();
        String other = me.equals(str(meeting, "_from")) ? str(meeting, "_to") : str(meeting, "_from");
        b.notify(other, "business_matching", "business_matching_update_invitation", "business_matching_meeting", num(meeting, "id"),
                "Meeting " + status, "Your meeting was " + status, r.pathInt("event_id"));
        live(b, other, meeting, status);
        return meeting(b, meeting);
    }

    /** Tells the user's live channel that a meeting of the component changed, as the app maps it (activity, component_id, item_id). */
    private static void live(MeetingBackend b, String userId, JsonObject meeting, String activity) {
        b.live(userId, "business-matching", obj("activity", "business_matching_meeting." + activity,
                "component_id", String.valueOf(num(meeting, "event_component_id")), "item_id", String.valueOf(num(meeting, "id"))));
    }

    private static JsonObject meeting(MeetingBackend b, JsonObject m) {
        JsonObject o = out(m).getAsJsonObject();
        o.add("from_user", b.summary(str(m, "_from")));
        o.add("to_user", b.summary(str(m, "_to")));
        return o;
    }

    /** True when the user has no live meeting and no unavailability in [start, end). */
    private static boolean free(MeetingBackend b, Req r, String user, long start, long end) {
        boolean meeting = !b.list("meetings", m -> (user.equals(str(m, "_from")) || user.equals(str(m, "_to")))
                && !"declined".equals(str(m, "status")) && str(m, "time_start") != null
                && millis(str(m, "time_start")) < end && millis(str(m, "time_end")) > start).isEmpty();
        boolean away = !b.list("unavailabilities", u -> num(u, "_event") == r.pathInt("event_id") && user.equals(str(u, "_user"))
                && millis(str(u, "from")) < end && millis(str(u, "to")) > start).isEmpty();
        return !meeting && !away;
    }

    private static JsonObject suggestion(MeetingBackend b, Req r, JsonObject session, long start, long end) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement p : session.getAsJsonArray("places")) {
            int placeId = num(p.getAsJsonObject(), "id");
            boolean taken = !b.list("meetings", m -> "accepted".equals(str(m, "status")) && m.has("tag_agenda_place") && m.get("tag_agenda_place").isJsonObject()
                    && num(m.getAsJsonObject("tag_agenda_place"), "id") == placeId
                    && millis(str(m, "time_start")) < end && millis(str(m, "time_end")) > start).isEmpty();
            if (!taken) places.add(p.getAsJsonObject());
        }
        String from = OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(start), OffsetDateTime.parse(str(session, "time_start")).getOffset()).format(TIME);
        String to = OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(end), OffsetDateTime.parse(str(session, "time_start")).getOffset()).format(TIME);
        JsonObject day = null;
        for (JsonElement d : b.need("events", r.pathInt("event_id")).getAsJsonArray("_days")) {
            if (from.startsWith(str(d.getAsJsonObject(), "date").substring(0, 10))) day = d.getAsJsonObject();
        }
        return obj("session_id", num(session, "id"), "time_start", from, "time_end", to, "places", arr(places), "agenda_session_day", day);
    }

    // ---- treasure hunt ----

    private static void treasureHunt(MeetingBackend b) {
        b.route("GET", COMPONENT + "treasure_hunt/leaderboard", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            List<JsonObject> treasures = b.list("treasures", t -> num(t, "_component") == num(component, "id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : b.list("users", u -> true)) {
                int points = 0;
                String last = null;
                for (JsonObject t : treasures) {
                    for (JsonElement scan : t.getAsJsonArray("_scans")) {
                        if (str(scan.getAsJsonObject(), "user").equals(str(user, "id"))) {
                            points += num(t, "points");
                            String at = str(scan.getAsJsonObject(), "at");
                            if (last == null || at.compareTo(last) > 0) last = at;
                        }
                    }
                }
                if (points > 0) rows.add(obj("user", b.summary(user, null), "points", points, "last_response_date", last));
            }
            return arr(rows);
        });
        b.route("GET", COMPONENT + "treasure_hunt/my_points", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            String me = r.myId();
            return arr(b.list("treasures", t -> num(t, "_component") == num(component, "id"))
                    .stream().map(t -> treasure(t, me)).collect(Collectors.toList()));
        });
        b.route("POST", "events/{event_id}/treasure_hunt/{qr_uuid}", r -> {
            JsonObject event = EventRoutes.event(b, r);
            String me = r.myId();
            JsonObject t = b.find("treasures", x -> num(x, "_event") == num(event, "id") && r.path("qr_uuid").equals(str(x, "_qr_uuid")));
            if (t == null) throw new ApiError(404, "not_found", "No treasure has this code");
            String now = now();
            if ((str(t, "available_start_date") != null && millis(str(t, "available_start_date")) > millis(now))
                    || (str(t, "available_end_date") != null && millis(str(t, "available_end_date")) < millis(now))) {
                throw new ApiError(422, "treasure_hunt.not_available", "This treasure can't be found now");
            }
            if (scanned(t, me)) throw new ApiError(422, "treasure_hunt.already_scanned", "You have found this treasure");
            if (num(t, "scan_limit") > 0 && t.getAsJsonArray("_scans").size() >= num(t, "scan_limit")) {
                throw new ApiError(422, "treasure_hunt.scan_limit", "This treasure has been found too often");
            }
            t.getAsJsonArray("_scans").add(obj("user", me, "at", now));
            return treasure(t, me);
        });
    }

    private static boolean scanned(JsonObject t, String me) {
        for (JsonElement scan : t.getAsJsonArray("_scans")) {
            if (me.equals(str(scan.getAsJsonObject(), "user"))) return true;
        }
        return false;
    }

    private static JsonObject treasure(JsonObject t, String me) {
        JsonObject o = out(t).getAsJsonObject();
        o.addProperty("scanned_by_me", scanned(t, me));
        int limit = num(t, "scan_limit");
        o.addProperty("scans_left", limit > 0 ? Math.max(0, limit - t.getAsJsonArray("_scans").size()) : -1);
        return o;
    }

    // ---- content lists kept on their component, and QR codes ----

    private static void content(MeetingBackend b) {
        for (String path : new String[]{"venues", "banners", "partner/categories", "www_resources", "audio_visuals", "interactive_maps", "news_social_media"}) {
            b.route("GET", COMPONENT + path, r -> {
                JsonObject component = EventRoutes.component(b, r, "component_id");
                JsonElement content = out(component.has("_content") ? component.get("_content") : new JsonArray());
                if (path.equals("interactive_maps")) standExhibitors(b, component, content);
                return content;
            });
        }
        b.route("GET", COMPONENT + "news_social_media/get_list", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            Long before = r.qLong("timestamp");
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : component.has("_posts") ? component.getAsJsonArray("_posts") : new JsonArray()) {
                if (before == null || millis(str(e.getAsJsonObject(), "created_at")) < before) news.add(e.getAsJsonObject());
            }
            news.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at")).reversed());
            return page("news", news, "id", null, r.qInt("limit"));
        });
        b.route("GET", COMPONENT + "qr_code/scan/{qr_code_uuid}", r -> {
            JsonObject component = EventRoutes.component(b, r, "component_id");
            for (JsonElement e : component.has("_qr_codes") ? component.getAsJsonArray("_qr_codes") : new JsonArray()) {
                JsonObject code = e.getAsJsonObject();
                if (r.path("qr_code_uuid").equals(str(code, "uuid"))) {
                    addTo(code, "_scanned_by", r.myId());
                    return out(code);
                }
            }
            throw new ApiError(404, "not_found", "Unknown QR code");
        });
    }

    /** A map location's exhibitors are the stored ones whose "_stands" name it. */
    private static void standExhibitors(MeetingBackend b, JsonObject component, JsonElement maps) {
        for (JsonElement map : maps.getAsJsonArray()) {
            for (JsonElement e : map.getAsJsonObject().getAsJsonArray("interactive_map_locations")) {
                JsonObject location = e.getAsJsonObject();
                location.add("exhibitors", out(arr(b.list("exhibitors", x -> x.has("_stands")
                        && x.getAsJsonArray("_stands").contains(location.get("id"))))));
            }
        }
    }

    // ---- attachments ----

    private static void attachments(MeetingBackend b) {
        b.route("POST", "attachments", r -> {
            r.me();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
            if (!boundary.find()) throw new ApiError(422, "validation.file_missing", "A multipart file is required");
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int headerStart = body.indexOf("--" + boundary.group(1));
            int headerEnd = body.indexOf("\r\n\r\n", headerStart);
            int end = body.indexOf("\r\n--" + boundary.group(1), headerEnd);
            if (headerStart < 0 || headerEnd < 0 || end < 0) throw new ApiError(422, "validation.file_missing", "A multipart file is required");
            String headers = body.substring(headerStart, headerEnd);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)Content-Type: *([^\r\n]+)").matcher(headers);
            int id = b.newId();
            String fileName = name.find() ? name.group(1) : "file";
            String path = id + "/" + fileName;
            b.files.put(path, java.util.Arrays.copyOfRange(r.raw, headerEnd + 4, end));
            String url = b.baseUrl() + "files/" + path;
            return out(b.add("attachments", obj("id", id, "file_url", url, "file_name", fileName,
                    "file_thumbnail_200_url", url, "file_thumbnail_750_url", url, "_user", r.myId(),
                    "meta", obj("content_type", type.find() ? type.group(1).trim() : "application/octet-stream",
                            "height", 0, "width", 0, "size", (double) (end - headerEnd - 4)))));
        });
        b.route("DELETE", "attachments/{attachment_id}", r -> {
            JsonObject attachment = b.need("attachments", r.pathInt("attachment_id"));
            if (!r.myId().equals(str(attachment, "_user"))) throw new ApiError(403, "not_authorized", "Not your attachment");
            // A user whose picture it was has none any more.
            for (JsonElement u : b.all("users")) {
                JsonElement picture = u.getAsJsonObject().get("picture");
                if (picture != null && picture.isJsonObject() && num(picture.getAsJsonObject(), "id") == num(attachment, "id")) {
                    u.getAsJsonObject().add("picture", JsonNull.INSTANCE);
                }
            }
            return obj("success", b.remove("attachments", a -> num(a, "id") == num(attachment, "id")));
        });
    }
}
