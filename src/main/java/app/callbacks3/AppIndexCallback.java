/*
 * Writes the fixed message "App index sent to FB!" through t_2.e.a under the APP_EVENTS logging
 * behavior when a Graph request finishes, without reading the response.
 */
package app.callbacks3;

import app.dialog.t_2;

import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;

import app.dispatch2.u_2;

import app.callbacks3.g_2;

public final class AppIndexCallback implements GraphRequest.b_2 {
    public static final AppIndexCallback instance = new AppIndexCallback();

    @Override
    public final void a(u_2 response) {
        t_2.e.a(LoggingBehavior.APP_EVENTS, g_2.a(), "App index sent to FB!");
    }
}
