/*
 * Receives a connected notification and each connection state change as a ConnectionStateUpdate.
 */
package app.pusher.connection;

public interface ConnectionListener {
    void onConnected();

    void onStateChanged(ConnectionStateUpdate connectionStateUpdate);
}
