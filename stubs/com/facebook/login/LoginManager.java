package com.facebook.login;

import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's LoginManager (sign-in service: the served one opens Facebook's
 * login through Custom Tabs, whose library isn't served, and Facebook can't be reached). logIn
 * hands the registered callback the access token that the setting {@code facebook.access_token}
 * names, as Facebook would after the user signs in there; with no setting, the user cancelled.
 */
public class LoginManager {
    public static final String TOKEN_PROPERTY = "facebook.access_token";
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        if (callback == null) return;
        String token = System.getProperty(TOKEN_PROPERTY);
        if (token == null) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token, "stand-in", "stand-in", permissions, null, null,
                AccessTokenSource.NONE, null, null, null);
        callback.onSuccess(new LoginResult(accessToken,
                permissions == null ? Collections.<String>emptySet() : new HashSet<>(permissions), Collections.<String>emptySet()));
    }
}
