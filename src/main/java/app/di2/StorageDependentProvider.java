/*
 * Supplies, by switchId, either the AppPreferences object fetched from its one dependency provider
 * or a new ContextHelper. Only switchId 2 builds a ContextHelper from a Context. Values 0, 1, 3
 * and 4, and any other value such as 7 or -1, return the fetched AppPreferences itself. The module
 * is null-checked and not otherwise used.
 */
package app.di2;

import android.content.Context;

import app.network.ContextHelper;
import app.prefs.AppPreferences;

import app.module.ApplicationModule;

import java.util.Objects;

public final class StorageDependentProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    public final ApplicationModule module;

    /**
     * Must yield a Context when switchId is 2 and an AppPreferences otherwise; on a mismatch the
     * cast in get() throws ClassCastException.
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
                final Context context = (Context) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                // Each call creates a new ContextHelper wrapping the fetched Context.
                return new ContextHelper(context);
            }
            case 3: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 4: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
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

    public StorageDependentProvider(final ApplicationModule module,
            final nr.a_2 dependencyProvider, final int switchId) {
        // Stores references; nothing is fetched until get().
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }
}
