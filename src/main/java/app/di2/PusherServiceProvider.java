/*
 * Supplies, by switchId, either the AppPreferences object from its single dependency provider or a
 * new PusherChannelManager. Cases 0, 1 and 2 and every value other than 3 return the fetched
 * AppPreferences itself, unchanged. Only switchId 3 casts the dependency to lo.a_2 and wraps it.
 */
package app.di2;

import app.prefs.AppPreferences;
import app.pusher.events.PusherChannelManager;

import java.util.Objects;

import app.module.ApplicationModule;

public final class PusherServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    public final ApplicationModule module;

    /**
     * Must yield an AppPreferences unless switchId is 3, when it must yield an lo.a_2; otherwise
     * the cast in get() throws ClassCastException.
     */
    public final nr.a_2 dependencyProvider;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                // The provider is called before this check, so it runs even when the module is
                // null.
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 1: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 2: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 3: {
                final ApplicationModule module = this.module;
                final lo.a_2 pusher = (lo.a_2) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(pusher, "pusher");
                // A new PusherChannelManager is built on each call, around the fetched object.
                return new PusherChannelManager(pusher);
            }
            default: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
        }
    }

    public PusherServiceProvider(final ApplicationModule module,
            final nr.a_2 dependencyProvider, final int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }
}
