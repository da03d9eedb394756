// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is served by
// Google's Maven only). No push server is reached: the token is made on this device and kept until
// deleteToken, and the topics subscribed to are kept in memory. The tasks are the real Play services
// Tasks, already complete.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import o7.x;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The topic subscriptions; q(operation) applies one. */
    public final Topics i = new Topics();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString();
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return i.q(new x(topic));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        i.topics.remove(topic);
        return Tasks.forResult(null);
    }

    public static class Topics {
        public final Set<String> topics = new LinkedHashSet<>();

        public synchronized Task<Void> q(x operation) {
            topics.add(operation.topic);
            return Tasks.forResult(null);
        }
    }
}
