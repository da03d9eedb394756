package interactivemap;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.dashboard.DashboardViewModel;
import app.di2.DashboardFragmentBuilder;
import app.di2.MainActivitySubcomponentBuilder;
import app.di2.ManagerProvider;
import app.di2.OnboardingActivitySubcomponentBuilder;
import app.di2.RoomDatabaseProvider;
import app.di2.ServiceFactory;
import app.map.listener.CollectionsUtil;
import app.module.ApplicationModule;
import app.update.DeviceIdModule;
import app.viewmodel.MapViewModelFactory;
import app.worker.ChildWorkerFactory;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.app.ui.main.MainActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import qrcode.QrCodeWriter;
import za.DiscussionProviderFactory;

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

    public final nr.a_2<Context> contextProvider;
    public final nr.a_2<Object> roomDbProvider;
    public final nr.a_2<Object> appPreferencesProvider;
    public final nr.a_2<Object> schedulerProvider;
    public final nr.a_2<Object> sideNavigationManagerProvider;
    public final nr.a_2<Object> notificationHelperProvider;
    public final nr.a_2<Object> dashboardViewModelProvider;

    public DaggerAppComponent(ApplicationModule applicationModule, CollectionsUtil roomModule,
            DeviceIdModule networkSettingsModule, QrCodeWriter notificationModule, Application application) {
        this.applicationModule = applicationModule;
        this.roomModule = roomModule;
        this.networkSettingsModule = networkSettingsModule;
        this.notificationModule = notificationModule;
        this.application = application;
        this.contextProvider = () -> application;
        this.roomDbProvider = single(new RoomDatabaseProvider(roomModule, contextProvider, 12));
        this.appPreferencesProvider = single(new app.wiring.ProviderFactory(applicationModule, contextProvider, roomDbProvider));
        this.schedulerProvider = single(new ManagerProvider(applicationModule, 0));
        this.sideNavigationManagerProvider = single(new ManagerProvider(applicationModule, 2));
        nr.a_2<Object> notificationManagerProvider =
                () -> application.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationHelperProvider = new ServiceFactory(notificationModule, notificationManagerProvider, 1);
        // Still to wire: InitializationUseCase, the DomainRepository (RestFetchUseCase,
        // RestSyncUseCase), EventComponentRepository (EventDataUseCase, ObserveEventsUseCase) and
        // EventRepository (EventsObserverUseCase) bindings.
        this.dashboardViewModelProvider = null;
    }

    private static nr.a_2<Object> single(Provider<?> provider) {
        Provider<?> once = DoubleCheck.provider(provider);
        return once::get;
    }

    /**
     * The view models that MapViewModelFactory hands out, by class.
     */
    public Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(DashboardViewModel.class, () -> (ViewModel) dashboardViewModelProvider.get());
        return Collections.unmodifiableMap(viewModels);
    }

    public MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModels());
    }

    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    /**
     * Maps each class that injects itself to the provider of its injector builder; activities,
     * fragments and services all resolve from this one map.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        factories.put(OnboardingActivity.class, OnboardingActivityInjectorBuilder::new);
        factories.put(MainActivity.class, MainActivityInjectorBuilder::new);
        factories.put(DashboardFragment.class, DashboardFragmentInjectorBuilder::new);
        return Collections.unmodifiableMap(factories);
    }

    public Provider<ChildWorkerFactory> getSyncWorker() {
        throw new UnsupportedOperationException("LoadRemainingEventComponentsWorker.Factory is not wired yet");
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

    private final class MainActivityInjectorBuilder extends MainActivitySubcomponentBuilder {
        @Override
        public void seedInstance(MainActivity instance) {
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            return instance -> {
                instance.navigationManager = null; // NavigationManager(bottom, side, AppPreferences): ComponentFactory default case
                instance.viewModelFactory = viewModelFactory();
                instance.fragmentDispatchingAndroidInjector = fragmentInjector();
                instance.pushHandler = (app.notification.NotificationHelper) notificationHelperProvider.get();
            };
        }
    }

    private final class DashboardFragmentInjectorBuilder extends DashboardFragmentBuilder {
        @Override
        public void seedInstance(DashboardFragment instance) {
        }

        @Override
        public AndroidInjector<DashboardFragment> build() {
            return instance -> instance.viewModelFactory = viewModelFactory();
        }
    }
}
