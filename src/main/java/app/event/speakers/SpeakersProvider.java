/*
 * Builds a view model on each get() call, chosen by classId. A value of 0 yields a
 * SpeakersViewModel, and any other value yields an AttendeeProfileViewModel. Each is built from
 * five held objects whose get() results are cast to the chosen constructor's parameter types in
 * slot order.
 */
package app.event.speakers;

import android.content.Context;

import app.attendees.AttendeeProfileViewModel;

import app.banners.ObserveBannersUseCase;

import app.event.usecase2.GetCurrentEventUseCase;

import app.event.usecase.ComponentVisibilityUseCase;
import app.event.usecase.GetEventsUseCase;
import app.event.usecase.StoredEventsUseCase;

import app.repository3.EventSettingsRepository;

import app.speakers.GetSpeakersUseCase;
import app.speakers.SpeakersSearchUseCase;

import app.domain.usecase.GetUsersUseCase;

public final class SpeakersProvider implements nr.a_2 {
    // Selects which view model get() builds
    public final int classId;
    public final nr.a_2 firstProvider;
    public final nr.a_2 secondProvider;
    public final nr.a_2 thirdProvider;
    public final nr.a_2 fourthProvider;
    public final nr.a_2 fifthProvider;

    @Override
    public final Object get() {
        switch (classId) {
            case 0:
                // Here firstProvider must yield a Context and fourthProvider an
                // ObserveBannersUseCase. A slot holding another type fails the cast when get()
                // runs.
                return new SpeakersViewModel((Context) this.firstProvider.get(), (GetSpeakersUseCase) this.secondProvider.get(), (SpeakersSearchUseCase) this.thirdProvider.get(), (ObserveBannersUseCase) this.fourthProvider.get(), (ComponentVisibilityUseCase) this.fifthProvider.get());
            default:
                // Used for every classId except 0. The same five slots must now yield the current
                // event, users, settings, stored events and events dependencies, in this order.
                return new AttendeeProfileViewModel((GetCurrentEventUseCase) this.firstProvider.get(), (GetUsersUseCase) this.secondProvider.get(), (EventSettingsRepository) this.thirdProvider.get(), (StoredEventsUseCase) this.fourthProvider.get(), (GetEventsUseCase) this.fifthProvider.get());
        }
    }

    /**
     * classId comes last, and the five objects must be passed in the slot order that get() reads.
     */
    public SpeakersProvider(nr.a_2 provider, nr.a_2 provider2, nr.a_2 provider3, nr.a_2 provider4, nr.a_2 provider5, int classId) {
        this.classId = classId;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }
}
