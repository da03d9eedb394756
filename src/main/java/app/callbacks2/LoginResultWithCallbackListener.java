/*
 * Forwards an activity result to LoginHost.handleActivityResult together with the n2.h callback
 * captured at construction, where LoginResultListener passes null. The request code and intent
 * pass through unchanged.
 */
package app.callbacks2;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResultWithCallbackListener implements CallbackManagerImpl.a_2 {

    public final LoginHost host;
    public final n2.h callback;
    public LoginResultWithCallbackListener(LoginHost host, n2.h callbackType) {
        this.host = host;
        this.callback = callbackType;
    }

    @Override
    public final void a(int requestCode, Intent data) {
        LoginHost host = this.host;
        n2.h callback = this.callback;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.handleActivityResult(requestCode, data, callback);
    }
}
