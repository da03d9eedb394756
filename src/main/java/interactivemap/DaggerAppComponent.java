package interactivemap;

import android.app.Application;
import android.content.Context;

import app.di2.AuthorizeActivityBuilder;
import app.di2.OnboardingActivitySubcomponentBuilder;
import app.map.listener.CollectionsUtil;
import app.module.ApplicationModule;
import app.update.DeviceIdModule;
import app.worker.ChildWorkerFactory;
import com.quaderel.app.ui.global.authorize.AuthorizeActivity;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import qrcode.QrCodeWriter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application component, written out as Dagger would generate it: the modules and the
 * application it is built from, the providers of the bindings (those of app/di2 among them), and
 * one injector builder for each activity, fragment, dialog and service that injects itself.
 */
public final class DaggerAppComponent {
    public final ApplicationModule applicationModule;
    public final CollectionsUtil roomModule;
    public final DeviceIdModule networkSettingsModule;
    public final QrCodeWriter notificationModule;
    public final Application application;

    public final Provider<Context> contextProvider;

    public DaggerAppComponent(ApplicationModule applicationModule, CollectionsUtil roomModule,
            DeviceIdModule networkSettingsModule, QrCodeWriter notificationModule, Application application) {
        this.applicationModule = applicationModule;
        this.roomModule = roomModule;
        this.networkSettingsModule = networkSettingsModule;
        this.notificationModule = notificationModule;
        this.application = application;
        this.contextProvider = () -> application;
    }

    /**
     * Maps each class that injects itself to the provider of its injector builder; activities,
     * fragments and services all resolve from this one map.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        factories.put(OnboardingActivity.class, OnboardingActivityInjectorBuilder::new);
        factories.put(AuthorizeActivity.class, AuthorizeActivityInjectorBuilder::new);
        return Collections.unmodifiableMap(factories);
    }

    /**
     * The provider of the component loading worker's factory (LoadRemainingEventComponentsWorker),
     * which MainWorkerFactory hands its work to. The worker takes the data layer's repositories and
     * the component loaders over them; until those are bound here the provider fails when used.
     */
    public Provider<ChildWorkerFactory> getSyncWorker() {
        return () -> {
            throw new IllegalStateException("LoadRemainingEventComponentsWorker.Factory: the event repositories are not bound yet");
        };
    }

    private static final class OnboardingActivityInjectorBuilder extends OnboardingActivitySubcomponentBuilder {
        @Override
        public void seedInstance(OnboardingActivity instance) {
        }

        @Override
        public AndroidInjector<OnboardingActivity> build() {
            // The onboarding injects nothing.
            return instance -> { };
        }
    }

    private final class AuthorizeActivityInjectorBuilder extends AuthorizeActivityBuilder {
        @Override
        public void seedInstance(AuthorizeActivity instance) {
        }

        @Override
        public AndroidInjector<AuthorizeActivity> build() {
            // The log-in flow's fragments are injected from the same map.
            return instance -> instance.fragmentDispatchingAndroidInjector =
                    DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }
    }
}
