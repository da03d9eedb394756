/*
 * Immutable pair of Pusher connection states describing one transition, from previousState to
 * currentState. The constructor refuses a pair where both states are the same and throws
 * IllegalArgumentException with that state in the message.
 */
package app.pusher.connection;

import com.pusher.client.connection.ConnectionState;

public final class ConnectionStateUpdate {
    public final ConnectionState currentState;
    public final ConnectionState previousState;

    public ConnectionStateUpdate(ConnectionState previousState, ConnectionState currentState) {
        if (previousState != currentState) {
            this.previousState = previousState;
            this.currentState = currentState;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Attempted to create an connection state update where both previous and current state are: ");
        sb.append(currentState);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ConnectionStateUpdate)) {
            return false;
        }
        ConnectionStateUpdate connectionStateUpdate = (ConnectionStateUpdate) obj;
        // Both states must match by identity, so a change from A to B differs from B to A, even
        // though hashCode, a plain sum, gives both the same value.
        if (this.currentState != connectionStateUpdate.currentState || this.previousState != connectionStateUpdate.previousState) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.currentState.hashCode() + this.previousState.hashCode();
    }
}
