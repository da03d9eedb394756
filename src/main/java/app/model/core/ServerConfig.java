/*
 * Declares no fields, so every instance holds no state, whichever of the two constructors built
 * it.
 */
package app.model.core;

public final class ServerConfig {
    public ServerConfig() {}
    public ServerConfig(
            String ingest_host,
            String config_urls,
            String api_key,
            String allow_body,
            boolean force_reset
    ) {}
}
