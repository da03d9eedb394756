// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (served by Google's Maven
// only). No push server delivers here: whoever has a message (a test, the backend replacement)
// hands it to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
