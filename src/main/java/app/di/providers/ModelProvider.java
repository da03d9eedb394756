/*
 * Builds a new object on each get() call, chosen by the id fixed at construction. For ids 0 to 2
 * the target is another provider, and its value is passed into a new view model or calculator. Any
 * other id, negative ids included, takes the default branch. That branch treats the target as a
 * module and returns an app-id model built from a fixed string.
 */
package app.di.providers;

import com.quaderel.data.rest.model.AppIdRestModel;

import app.eventinfo.EventInfoViewModel;

import java.util.Objects;

import app.event.usecase2.ObserveEventsUseCase;

import app.map.InteractiveMapBoundsCalculator;

import app.rx.SchedulerProvider;

import app.update.DeviceIdModule;

import nr.Provider;

import preferences.PreferencesRepository;

public final class ModelProvider implements Provider {
    public final Object target;
    public final int id;

    public ModelProvider(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // nr.Provider
    public final Object get() {
        // A target of the wrong type for its id fails with a ClassCastException at the cast.
        switch (this.id) {
            case 0:
                return new PreferencesViewModel((PreferencesRepository) ((Provider) this.target).get());
            case 1:
                ObserveEventsUseCase observeEventsUseCase = (ObserveEventsUseCase) ((Provider) this.target).get();
                return new EventInfoViewModel(observeEventsUseCase);
            case 2:
                SchedulerProvider schedulerProvider = (SchedulerProvider) ((Provider) this.target).get();
                return new InteractiveMapBoundsCalculator(schedulerProvider);
            default:
                // Here the target is the module instance, not a provider
                Objects.requireNonNull((DeviceIdModule) this.target);
                return new AppIdRestModel("YOUR_APP_ID");
        }
    }
}
