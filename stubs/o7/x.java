// Stand-in for Firebase Messaging's topic operation (subscribe to one topic), handed to
// FirebaseMessaging.i.q(...); see com.google.firebase.messaging.FirebaseMessaging.
package o7;

public final class x {
    public final String topic;

    public x(String topic) {
        this.topic = topic;
    }
}
