/*
 * Supplies, by switchId, one of four kinds of object from a single dependency provider. Cases 0
 * and 3 return the fetched AppPreferences and case 1 returns the fetched Application. Case 2
 * builds a new lo.a_2 from a Context, and any other value builds a DeviceIdRestModel. The module
 * is cast to ApplicationModule in cases 0 to 3 and to DeviceIdModule in the default branch, then
 * only null-checked.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import app.prefs.AppPreferences;
import app.update.DeviceIdModule;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.data.rest.model.DeviceIdRestModel;
import com.quaderel.numeractive.R;

import app.module.ApplicationModule;

import analytics.AnalyticsEventsKt;

import java.util.Objects;

public final class ServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    public final Object module;

    /**
     * Must provide AppPreferences for 0 and 3, Application for 1, and a Context for 2 and for the
     * default branch.
     */
    public final nr.a_2 dependencyProvider;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            case 1: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final Application application = (Application) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(application, "application");
                return application;
            }
            case 2: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final Context context = (Context) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                // A fresh lo.b_2 and lo.a_2 pair is made on every call. The string handed to
                // lo.a_2 is the PUSHER_KEY resource, read through the given Context.
                final lo.b_2 options = new lo.b_2();
                options.a = "ws-eu.pusher.com";
                options.b = 443;
                return (new lo.a_2(context.getString(R.string.PUSHER_KEY), options));
            }
            case 3: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final AppPreferences storageManager =
                        (AppPreferences) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(storageManager, "storageManager");
                return storageManager;
            }
            default: {
                final DeviceIdModule module = (DeviceIdModule) this.module;
                final Context context = (Context) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                // Read through the Context's content resolver on every get() call; the value is
                // not cached.
                final String deviceId = Settings.Secure.getString(
                        context.getContentResolver(), "android_id");
                zr.g_2.d(deviceId, "deviceId");
                // Passes the device id to Firebase Analytics under "device_id".
                final FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
                // If AnalyticsEventsKt.firebaseAnalytics is null, this field read throws
                // NullPointerException before any model is built.
                final g5.s1_2 analyticsClient = firebaseAnalytics.a;
                analyticsClient.b(
                        new g5.l1_2(analyticsClient, null, "device_id", deviceId, false));
                // Returns a new model wrapping the same id string that was sent to analytics.
                return new DeviceIdRestModel(deviceId);
            }
        }
    }

    public ServiceProvider(final Object module, final nr.a_2 dependencyProvider,
            final int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }
}
