// Stands in for the app's REST backend: accounts, tokens, the current user, friends, notifications
// and the inbox, served by MeetingBackend on its in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static backend.MeetingBackend.ApiError;
import static backend.MeetingBackend.addTo;
import static backend.MeetingBackend.arr;
import static backend.MeetingBackend.millis;
import static backend.MeetingBackend.now;
import static backend.MeetingBackend.num;
import static backend.MeetingBackend.obj;
import static backend.MeetingBackend.out;
import static backend.MeetingBackend.page;
import static backend.MeetingBackend.removeFrom;
import static backend.MeetingBackend.str;
import static backend.MeetingBackend.strings;
import static backend.MeetingBackend.uuid;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(MeetingBackend b) {
        // ---- sign-up, sign-in, tokens ----
        b.route("POST", "sign_up", r -> {
            JsonObject body = r.body();
            String email = str(body, "email");
            String password = str(body, "password");
            if (email == null || !email.contains("@")) throw new ApiError(422, "validation.email_invalid", "The e-mail is not valid");
            if (password == null || password.length() < 6) throw new ApiError(422, "validation.password_too_short", "The password needs 6 characters or more");
            if (userByEmail(b, email) != null) throw new ApiError(422, "validation.email_taken", "An account with this e-mail exists");
            JsonObject user = b.add("users", obj("id", uuid(), "email", email.trim(), "_password", password,
                    "first_name", str(body, "first_name"), "last_name", str(body, "last_name"), "qr_code", uuid(),
                    "position", null, "company", null, "picture", null, "tags", new JsonArray(),
                    "_gdpr_accepted", false, "_email_confirmed", false));
            // His QR code is his user link: the uuid and the hash a check-in sends.
            user.addProperty("qr_code", "https://conference.example/app/event/user/" + str(user, "id") + "/" + uuid());
            user.addProperty("_confirm_code", uuid());
            mail(user, "Confirm your e-mail address: GET user/confirm_email?code=" + str(user, "_confirm_code"));
            JsonElement extra = body.get("additional_params");
            if (extra != null && extra.isJsonObject() && extra.getAsJsonObject().has("event_id")) {
                JsonObject event = b.byId("events", extra.getAsJsonObject().get("event_id").getAsInt());
                if (event != null) EventRoutes.join(b, user, event);
            }
            return b.issueTokens(str(user, "id"));
        });
        b.route("POST", "sign_in", r -> {
            JsonObject user = userByEmail(b, r.required("email"));
            if (user == null || !r.required("password").equals(str(user, "_password"))) {
                throw new ApiError(401, "invalid_credentials", "Wrong e-mail or password");
            }
            if ("true".equals(r.q("gdpr"))) user.addProperty("_gdpr_accepted", true);
            // A new account signs in once its holder has given consent and confirmed the e-mail.
            if (Boolean.FALSE.equals(flag(user, "_gdpr_accepted"))) throw new ApiError(403, "sign_in.no_gdpr", "Accept the terms and the privacy policy first");
            if (Boolean.FALSE.equals(flag(user, "_email_confirmed"))) throw new ApiError(403, "user.email_need_to_be_confirmed", "Confirm your e-mail address first");
            return b.issueTokens(str(user, "id"));
        });
        // The social sign-ins trust the token only when a user was linked to it (the seed's
        // _facebook_token / _linked_in_token): the providers themselves are not reachable.
        for (String provider : new String[]{"facebook", "linked_in"}) {
            b.route("POST", "sign_in_" + provider, r -> {
                String token = r.required("token");
                JsonObject user = b.find("users", u -> token.equals(str(u, "_" + provider + "_token")));
                if (user == null) throw new ApiError(401, "invalid_social_token", "No account is linked to this token");
                return b.issueTokens(str(user, "id"));
            });
        }
        for (String method : new String[]{"POST", "PUT", "PATCH"}) {
            b.route(method, "tokens", r -> {
                String refresh = r.q("refresh_token");
                if (refresh == null && r.json != null && r.json.isJsonObject()) refresh = str(r.json.getAsJsonObject(), "refresh_token");
                return b.refresh(refresh);
            });
        }
        // Stand-in for LinkedIn's OAuth token service (at the setting meetingapp.linkedin.url, by
        // default here under linkedin/): the code of a user's LinkedIn sign-in (_linked_in_code)
        // is traded for the access token that sign_in_linked_in knows.
        b.route("POST", "linkedin/accessToken", r -> {
            // Unlike LinkedIn's real access token endpoint, which also requires the grant type,
            // the redirect URI, the client id and the client secret, and accepts an authorization
            // code only once, this stub reads only the code and will trade the same code for the
            // same token any number of times.
            String code = r.required("code");
            JsonObject user = b.find("users", u -> code.equals(str(u, "_linked_in_code")));
            if (user == null) throw new ApiError(401, "invalid_grant", "Unknown authorization code");
            return obj("access_token", str(user, "_linked_in_token"), "expires_in", 5184000);
        });
        b.route("DELETE", "sign_out", r -> {
            r.me();
            b.revokeToken(r.header("Token"));
            return obj("success", true);
        });
        b.route("POST", "user/resend_confirm", r -> {
            JsonObject user = userByEmail(b, str(r.body(), "email"));
            if (user == null) throw new ApiError(404, "not_found", "No account with this e-mail");
            mail(user, "Confirm your e-mail address: GET user/confirm_email?code=" + str(user, "_confirm_code"));
            return null;
        });
        // The link of the confirmation mail.
        b.route("GET", "user/confirm_email", r -> {
            String code = r.required("code");
            JsonObject user = b.find("users", u -> code.equals(str(u, "_confirm_code")));
            if (user == null) throw new ApiError(404, "not_found", "This confirmation link is not valid");
            user.addProperty("_email_confirmed", true);
            return obj("success", true);
        });
        b.route("POST", "user/recovery_account/generate_new_password", r -> {
            JsonObject user = userByEmail(b, r.required("email"));
            if (user == null) throw new ApiError(404, "not_found", "No account with this e-mail");
            String password = uuid().substring(0, 10);
            user.addProperty("_password", password);
            b.revokeTokens(str(user, "id"));
            mail(user, "Your new password: " + password);
            return obj("success", true);
        });
        b.route("PUT", "user/change_password", r -> {
            JsonObject me = r.me();
            if (!r.required("current_password").equals(str(me, "_password"))) throw new ApiError(422, "invalid_current_password", "The current password is wrong");
            String password = r.required("password");
            if (!password.equals(r.q("password_confirmation"))) throw new ApiError(422, "validation.password_confirmation", "The passwords differ");
            if (password.length() < 6) throw new ApiError(422, "validation.password_too_short", "The password needs 6 characters or more");
            me.addProperty("_password", password);
            return obj("success", true);
        });

        b.route("PUT", "user/change_email", r -> {
            JsonObject me = r.me();
            if (!r.required("current_password").equals(str(me, "_password"))) throw new ApiError(422, "invalid_current_password", "The current password is wrong");
            String email = r.required("email").trim();
            if (!email.contains("@")) throw new ApiError(422, "validation.email_invalid", "The e-mail is not valid");
            JsonObject owner = userByEmail(b, email);
            if (owner != null && owner != me) throw new ApiError(422, "validation.email_taken", "An account with this e-mail exists");
            me.addProperty("email", email);
            return obj("success", true);
        });

        // ---- current user and other users ----
        b.route("GET", "current_user", r -> full(b, r.me(), r.me()));
        b.route("PUT", "current_user", r -> {
            JsonObject me = r.me();
            for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
                String key = e.getKey();
                JsonElement v = e.getValue();
                if (key.startsWith("_") || key.equals("id") || key.equals("qr_code") || v.isJsonNull()) continue;
                if (key.equals("email") && !v.getAsString().equalsIgnoreCase(str(me, "email")) && userByEmail(b, v.getAsString()) != null) {
                    throw new ApiError(422, "validation.email_taken", "An account with this e-mail exists");
                }
                if ((key.contains("avatar") || key.contains("picture")) && v.isJsonPrimitive()) {
                    me.add("picture", out(b.need("attachments", v.getAsInt())));
                } else if (v.isJsonArray() && (key.contains("interest") || key.contains("tag"))) {
                    JsonArray tags = new JsonArray();
                    for (JsonElement id : v.getAsJsonArray()) tags.add(out(b.need("profile_tags", id.getAsInt())));
                    me.add("tags", tags);
                } else {
                    me.add(key, v);
                }
            }
            return full(b, me, me);
        });
        b.route("GET", "user/{user_identity_token}", r -> full(b, b.need("users", r.path("user_identity_token")), r.me()));
        b.route("POST", "user/add_firebase_token", r -> {
            addTo(r.me(), "_firebase_tokens", r.required("firebase_token"));
            return obj("success", true);
        });
        b.route("DELETE", "user", r -> {
            String id = r.myId();
            b.revokeTokens(id);
            b.remove("users", u -> id.equals(str(u, "id")));
            b.remove("friendships", f -> id.equals(str(f, "a")) || id.equals(str(f, "b")));
            b.remove("friend_invitations", f -> id.equals(str(f, "from")) || id.equals(str(f, "to")));
            for (JsonElement e : b.all("events")) removeFrom(e.getAsJsonObject(), "_attendees", id);
            return obj("success", true);
        });
        b.route("GET", "current_user/available_tags", r -> {
            Set<String> mine = new TreeSet<>(EventRoutes.myEventIds(b, r.myId()));
            return out(arr(b.list("profile_tags", t -> mine.contains(str(t, "event_id")))));
        });

        // ---- friends ----
        b.route("GET", "friends", r -> page("users", friendsOf(b, r.myId()), "id", r.q("max_id"), r.qInt("limit")));
        b.route("GET", "friends/search", r -> page("users", MeetingBackend.search(friendsOf(b, r.myId()), r.q("search")), "id", r.q("max_id"), r.qInt("limit")));
        b.route("GET", "friends/update", r -> {
            String me = r.myId();
            Long since = r.qLong("timestamp");
            List<JsonObject> changed = b.list("friendships", f -> (me.equals(str(f, "a")) || me.equals(str(f, "b")))
                    && (since == null || millis(str(f, "since")) > since)).stream()
                    .map(f -> b.byId("users", me.equals(str(f, "a")) ? str(f, "b") : str(f, "a")))
                    .filter(u -> u != null).map(u -> b.summary(u, null)).collect(Collectors.toList());
            return page("users", changed, "id", null, null);
        });
        b.route("GET", "friends/you_may_know", r -> {
            String me = r.myId();
            List<String> friends = friendsOf(b, me).stream().map(u -> str(u, "id")).collect(Collectors.toList());
            Set<String> met = new TreeSet<>();
            for (String eventId : EventRoutes.myEventIds(b, me)) met.addAll(strings(b.byId("events", eventId), "_attendees"));
            List<JsonObject> users = b.list("users", u -> met.contains(str(u, "id")) && !me.equals(str(u, "id")) && !friends.contains(str(u, "id")));
            return page("users", b.summaries(users, null), "id", r.q("max_id"), r.qInt("limit"));
        });
        b.route("GET", "friends/pending", r -> pending(b, r.myId()));
        b.route("POST", "friends", r -> {
            String me = r.myId();
            String other = str(b.need("users", r.required("user_identity_token")), "id");
            if (other.equals(me)) throw new ApiError(422, "friends.self", "You can't invite yourself");
            if (invitation(b, other, me) != null) {
                befriend(b, me, other);
            } else if (invitation(b, me, other) == null && !areFriends(b, me, other)) {
                b.add("friend_invitations", obj("from", me, "to", other, "created_at", now()));
                JsonObject user = r.me();
                b.notify(other, "friends", "friends_new_invitation", "user", null, "Friend invitation", str(user, "first_name") + " " + str(user, "last_name") + " invited you", null);
            }
            return pending(b, me);
        });
        b.route("PATCH", "friends/accept/{user_identity_token}", r -> {
            String me = r.myId();
            String other = r.path("user_identity_token");
            if (invitation(b, other, me) == null) throw new ApiError(404, "not_found", "No invitation from this user");
            befriend(b, me, other);
            b.notify(other, "friends", "friends_invitation_accepted", "user", null, "Invitation accepted", "Your invitation was accepted", null);
            return pending(b, me);
        });
        b.route("PATCH", "friends/decline/{user_identity_token}", r -> {
            String me = r.myId();
            String other = r.path("user_identity_token");
            // The invitation between us, whichever of us sent it (declining mine cancels it).
            if (!b.remove("friend_invitations", f -> (other.equals(str(f, "from")) && me.equals(str(f, "to")))
                    || (me.equals(str(f, "from")) && other.equals(str(f, "to"))))) {
                throw new ApiError(404, "not_found", "No invitation from this user");
            }
            return pending(b, me);
        });
        b.route("PATCH", "friends/remove/{user_identity_token}", r -> {
            String me = r.myId();
            String other = r.path("user_identity_token");
            b.remove("friendships", f -> (me.equals(str(f, "a")) && other.equals(str(f, "b"))) || (other.equals(str(f, "a")) && me.equals(str(f, "b"))));
            return arr(friendsOf(b, me));
        });

        // ---- notifications ----
        b.route("GET", "notifications", r -> {
            Long before = r.qLong("timestamp");
            List<JsonObject> mine = notificationsOf(b, r.myId(), n -> before == null || millis(str(n, "created_at")) < before);
            return page("notifications", mine, "id", null, r.qInt("limit"));
        });
        b.route("GET", "notifications/update", r -> {
            Long after = r.qLong("timestamp");
            List<JsonObject> mine = notificationsOf(b, r.myId(), n -> after == null || millis(str(n, "created_at")) > after);
            return page("notifications", mine, "id", null, r.qInt("limit"));
        });
        b.route("PATCH", "notifications", r -> {
            String me = r.myId();
            List<String> ids = strings(r.body(), "ids");
            boolean read = false;
            for (JsonObject n : b.list("notifications", n -> me.equals(str(n, "_user")) && ids.contains(str(n, "id")))) {
                if (str(n, "read_at") == null) n.addProperty("read_at", now());
                read = true;
            }
            return obj("read", read);
        });
        b.route("DELETE", "notifications/{notification_id}", r -> {
            String me = r.myId();
            String id = r.path("notification_id");
            return obj("status", b.remove("notifications", n -> id.equals(str(n, "id")) && me.equals(str(n, "_user"))));
        });

        // ---- inbox ----
        b.route("GET", "inbox/my_threads", r -> threadsPage(b, r, false));
        b.route("GET", "inbox/my_archived_threads", r -> threadsPage(b, r, true));
        b.route("GET", "inbox/check_threads", r -> {
            String me = r.myId();
            Set<String> members = new TreeSet<>(r.qAll("users[]"));
            members.add(me);
            JsonObject thread = b.find("inbox_threads", t -> new TreeSet<>(strings(t, "_users")).equals(members));
            if (thread == null) throw new ApiError(404, "not_found", "No thread with these users");
            return thread(b, thread, me);
        });
        b.route("GET", "inbox/threads/{thread_id}", r -> thread(b, myThread(b, r), r.myId()));
        b.route("POST", "inbox/create", r -> {
            String me = r.myId();
            JsonObject body = r.body();
            Set<String> members = new TreeSet<>(strings(body, "users"));
            for (String id : members) b.need("users", id);
            members.add(me);
            if (members.size() < 2) throw new ApiError(422, "validation.users_missing", "A thread needs another user");
            JsonObject thread = b.find("inbox_threads", t -> new TreeSet<>(strings(t, "_users")).equals(members));
            if (thread == null) {
                thread = b.add("inbox_threads", obj("id", b.newId(), "name", null, "_users", new ArrayList<>(members),
                        "created_at", now(), "updated_at", now(), "_read", new JsonObject(), "_archived", new JsonArray()));
            }
            postMessage(b, thread, me, str(body, "message"), null);
            return thread(b, thread, me);
        });
        b.route("GET", "inbox/threads/{thread_id}/messages", r -> {
            JsonObject thread = myThread(b, r);
            Long before = r.qLong("timestamp");
            List<JsonObject> messages = b.list("inbox_messages", m -> num(m, "_thread") == num(thread, "id")
                    && (before == null || millis(str(m, "created_at")) < before));
            messages.sort(Comparator.comparing((JsonObject m) -> millis(str(m, "created_at"))).thenComparing(m -> num(m, "id")).reversed());
            List<JsonObject> rendered = messages.stream().map(m -> message(b, m)).collect(Collectors.toList());
            return page("inbox_messages", rendered, "id", null, r.qInt("limit"));
        });
        b.route("POST", "inbox/threads/{thread_id}/response", r -> {
            JsonObject thread = myThread(b, r);
            return message(b, postMessage(b, thread, r.myId(), r.required("message"), r.q("temp_id")));
        });
        b.route("POST", "inbox/threads/{thread_id}/mark_as_read", r -> {
            myThread(b, r).getAsJsonObject("_read").addProperty(r.myId(), now());
            return null;
        });
        b.route("PATCH", "inbox/threads/{thread_id}/archive", r -> {
            addTo(myThread(b, r), "_archived", r.myId());
            return null;
        });
        b.route("PATCH", "inbox/threads/{thread_id}/unarchive", r -> {
            removeFrom(myThread(b, r), "_archived", r.myId());
            return null;
        });
    }

    static JsonObject userByEmail(MeetingBackend b, String email) {
        return email == null ? null : b.find("users", u -> email.trim().equalsIgnoreCase(str(u, "email")));
    }

    private static Boolean flag(JsonObject user, String name) {
        JsonElement e = user.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    /** Mail the server would send; kept on the user so that it can be looked at. */
    private static void mail(JsonObject user, String text) {
        addTo(user, "_mail", now() + " " + text);
    }

    /** A user as UserResponse, seen by viewer. */
    static JsonObject full(MeetingBackend b, JsonObject user, JsonObject viewer) {
        JsonObject o = out(user).getAsJsonObject();
        o.addProperty("is_friend", areFriends(b, str(user, "id"), str(viewer, "id")));
        return o;
    }

    static boolean areFriends(MeetingBackend b, String x, String y) {
        return b.find("friendships", f -> (x.equals(str(f, "a")) && y.equals(str(f, "b"))) || (y.equals(str(f, "a")) && x.equals(str(f, "b")))) != null;
    }

    static List<JsonObject> friendsOf(MeetingBackend b, String me) {
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject f : b.list("friendships", f -> me.equals(str(f, "a")) || me.equals(str(f, "b")))) {
            JsonObject user = b.byId("users", me.equals(str(f, "a")) ? str(f, "b") : str(f, "a"));
            if (user != null) friends.add(b.summary(user, null));
        }
        friends.sort(Comparator.comparing(u -> str(u, "last_name") + " " + str(u, "first_name")));
        return friends;
    }

    private static JsonObject invitation(MeetingBackend b, String from, String to) {
        return b.find("friend_invitations", f -> from.equals(str(f, "from")) && to.equals(str(f, "to")));
    }

    private static void befriend(MeetingBackend b, String x, String y) {
        b.remove("friend_invitations", f -> (x.equals(str(f, "from")) && y.equals(str(f, "to"))) || (y.equals(str(f, "from")) && x.equals(str(f, "to"))));
        if (!areFriends(b, x, y)) b.add("friendships", obj("a", x, "b", y, "since", now()));
    }

    /** requested_friends: the invitations waiting for my answer; pending_friends: those I sent (as the app reads them). */
    private static JsonObject pending(MeetingBackend b, String me) {
        List<JsonObject> sent = b.list("friend_invitations", f -> me.equals(str(f, "from"))).stream()
                .map(f -> b.summary(str(f, "to"))).collect(Collectors.toList());
        List<JsonObject> received = b.list("friend_invitations", f -> me.equals(str(f, "to"))).stream()
                .map(f -> b.summary(str(f, "from"))).collect(Collectors.toList());
        return obj("requested_friends", arr(received), "pending_friends", arr(sent));
    }

    private static List<JsonObject> notificationsOf(MeetingBackend b, String me, java.util.function.Predicate<JsonObject> when) {
        List<JsonObject> mine = b.list("notifications", n -> me.equals(str(n, "_user")) && when.test(n));
        mine.sort(Comparator.comparing((JsonObject n) -> millis(str(n, "created_at"))).thenComparing(n -> num(n, "id")).reversed());
        return mine.stream().map(n -> out(n).getAsJsonObject()).collect(Collectors.toList());
    }

    private static JsonObject myThread(MeetingBackend b, Req r) {
        JsonObject thread = b.need("inbox_threads", r.pathInt("thread_id"));
        if (!strings(thread, "_users").contains(r.myId())) throw new ApiError(403, "not_authorized", "Not your thread");
        return thread;
    }

    private static JsonObject threadsPage(MeetingBackend b, Req r, boolean archived) {
        String me = r.myId();
        List<JsonObject> threads = b.list("inbox_threads", t -> strings(t, "_users").contains(me) && strings(t, "_archived").contains(me) == archived);
        threads.sort(Comparator.comparing((JsonObject t) -> millis(str(t, "updated_at"))).thenComparing(t -> num(t, "id")).reversed());
        List<JsonObject> rendered = threads.stream().map(t -> thread(b, t, me)).collect(Collectors.toList());
        return page("inbox_threads", rendered, "id", r.q("max_id"), r.qInt("limit"));
    }

    /** InboxThreadResponse for one member: the other members, the last message, his read time. */
    private static JsonObject thread(MeetingBackend b, JsonObject thread, String me) {
        List<JsonObject> users = strings(thread, "_users").stream().filter(id -> !id.equals(me)).map(b::summary).collect(Collectors.toList());
        JsonObject last = null;
        for (JsonObject m : b.list("inbox_messages", m -> num(m, "_thread") == num(thread, "id"))) {
            if (last == null || millis(str(m, "created_at")) >= millis(str(last, "created_at"))) last = m;
        }
        JsonElement readAt = thread.getAsJsonObject("_read").get(me);
        return obj("id", num(thread, "id"), "name", thread.get("name"), "users", arr(users), "message", last == null ? null : message(b, last),
                "created_at", str(thread, "created_at"), "updated_at", str(thread, "updated_at"), "read_at", readAt);
    }

    private static JsonObject message(MeetingBackend b, JsonObject m) {
        JsonObject o = out(m).getAsJsonObject();
        o.add("user", b.summary(str(m, "_user")));
        return o;
    }

    private static JsonObject postMessage(MeetingBackend b, JsonObject thread, String me, String text, String tempId) {
        if (text == null || text.isBlank()) throw new ApiError(422, "validation.message_missing", "The message is empty");
        String at = now();
        JsonObject m = b.add("inbox_messages", obj("id", b.newId(), "_thread", num(thread, "id"), "_user", me, "message", text,
                "temp_id", tempId, "created_at", at, "updated_at", at));
        thread.addProperty("updated_at", at);
        thread.getAsJsonObject("_read").addProperty(me, at);
        removeFrom(thread, "_archived", me);
        for (String other : strings(thread, "_users")) {
            if (!other.equals(me)) b.notify(other, "inbox", "inbox_new_message", "inbox_thread", num(thread, "id"), "New message", text, null);
        }
        return m;
    }
}
