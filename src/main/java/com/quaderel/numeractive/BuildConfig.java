package com.quaderel.numeractive;

/**
 * The build's settings, as the Android build would generate them: whether the log-in screen offers
 * the social sign-ins, and the web viewer's address (this machine, as the backend replacement).
 */
public final class BuildConfig {
    public static final boolean SOCIAL_LOGIN = true;
    public static final String VIEWER_BASE_URL = "http://127.0.0.1:8080/viewer";

    private BuildConfig() {
    }
}
