/*
 * Forwards an activity result from the callback manager to LoginHost.handleActivityResult with a
 * null callback, passing the request code and intent as received.
 */
package app.callbacks2;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResultListener implements CallbackManagerImpl.a_2 {

    public final LoginHost host;
    public LoginResultListener(LoginHost host) {
        this.host = host;
    }

    @Override
    public final void a(int requestCode, Intent data) {
        LoginHost host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.handleActivityResult(requestCode, data, null);
    }
}
