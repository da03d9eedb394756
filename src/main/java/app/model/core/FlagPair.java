/*
 * Immutable pair of two boolean flags, set once by the constructor and exposed as public final
 * fields.
 */
package app.model.core;

public final class FlagPair {
    public final boolean skip_billing;
    public final boolean google_api_available;

    public FlagPair(boolean skip_billing, boolean google_api_available) {
        this.skip_billing = skip_billing;
        this.google_api_available = google_api_available;
    }
}
