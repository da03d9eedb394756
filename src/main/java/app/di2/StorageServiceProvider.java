/*
 * Supplies, by switchId, an object from its single dependency provider. It returns the
 * AppPreferences itself for 0, 2 and 3 and the CountryCodeProvider itself for 1. For any other
 * value it builds a new LoadComponentsScheduler from a Context. Only the default branch creates an
 * object; the others return what the provider gives.
 */
package app.di2;

import android.content.Context;

import app.prefs.AppPreferences;
import app.prefs.CountryCodeProvider;
import app.reminders.LoadComponentsScheduler;

import app.module.ApplicationModule;

import java.util.Objects;

public final class StorageServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    public final ApplicationModule module;

    /**
     * Expected type varies with switchId: AppPreferences for 0, 2 and 3, CountryCodeProvider for
     * 1, and Context for all other values.
     */
    public final nr.a_2 dependencyProvider;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                final ApplicationModule module = this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 1: {
                final ApplicationModule module = this.module;
                final CountryCodeProvider countryCodeProvider =
                        (CountryCodeProvider) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                // The label given here is commonDataManager, not the local variable's name.
                zr.g_2.e(countryCodeProvider, "commonDataManager");
                return countryCodeProvider;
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
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            // Reached for 4 and above and for negative values such as -1.
            default: {
                final ApplicationModule module = this.module;
                final Context context = (Context) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                // A new scheduler is created on every call.
                return new LoadComponentsScheduler(context);
            }
        }
    }

    public StorageServiceProvider(final ApplicationModule module, final nr.a_2 dependencyProvider,
            final int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }
}
