/*
 * Returns a new object chosen by switchId: 0 gives a DispatcherProvider, 1 gives a
 * CountryCodeProvider, and any other value gives a SideNavigationManager.
 */
package app.di2;

import app.coroutines.DispatcherProvider;
import app.prefs.CountryCodeProvider;

import com.quaderel.app.menu.SideNavigationManager;

import views.ViewExtensionsKt;

import app.module.ApplicationModule;

import java.util.Objects;

public final class ManagerProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    /**
     * Typed as Object because its required class depends on the branch: ApplicationModule for 0
     * and 1, ViewExtensionsKt otherwise. A mismatch throws ClassCastException in get().
     */
    public final Object module;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                Objects.requireNonNull((ApplicationModule) this.module);
                return new DispatcherProvider();
            }
            case 1: {
                Objects.requireNonNull((ApplicationModule) this.module);
                return new CountryCodeProvider();
            }
            default: {
                Objects.requireNonNull((ViewExtensionsKt) this.module);
                return new SideNavigationManager();
            }
        }
    }

    public ManagerProvider(final Object module, final int switchId) {
        this.switchId = switchId;
        this.module = module;
    }
}
