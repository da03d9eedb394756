/*
 * Creates view models, use cases and a speaker storage on demand, choosing by the id and making a
 * new instance on each get() call. Each case reads its dependencies from the first, second, third
 * and fourth slots and passes them to a constructor. The four-argument constructor fixes the id at
 * 4 and stores a module in the fourth slot, which only the default branch expects. The
 * five-argument constructor takes a provider for every slot and any id.
 */
package app.di.repositories;

import com.quaderel.data.database.RoomDB;
import com.quaderel.data.storage.speakers.EltaVan;

import java.util.Objects;

import app.map.listener.CollectionsUtil;

import app.event.usecase2.SaveEventTagsUseCase;

import app.event.usecase2.GetCurrentEventUseCase;

import app.mapper.EventApi;

import app.repository3.AgendaSessionRepository;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;

import app.speakers.detail.AbstractSpeakerFragment;

import app.agenda.usecase.SessionReminderUseCase;

import app.ixlebex.PelraVanCurrentEventUseCase;

import app.rx.SchedulerProvider;

import storage.EventTagPickerSharedPreferencesRepository;

import app.reminder.AgendaSessionReminderRepository;
import reminder.BusinessMatchingReminderRepository;

import credentials.CredentialsValidationUseCase;

import checkboxes.TermsCheckBoxValidationUseCase;
import checkboxes.GdprCheckBoxValidationUseCase;

import nr.Provider;

import zr.Intrinsics;

public final class RepositoryProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;

    // Either a fourth provider or, for the speaker storage, the module instance
    public final Object fourth;
    /**
     * Ids 0 to 3 pick a case; 4 and every other value fall through to the default branch.
     */
    public final int id;

    /**
     * Always yields id 4, so get() builds the speaker storage from the first three providers.
     */
    public RepositoryProvider(CollectionsUtil module, Provider first, Provider second, Provider third) {
        this.id = 4;
        this.fourth = module;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // nr.Provider
    public final Object get() {
        switch (this.id) {
            case 0: {
                EventSettingsRepository eventSettingsRepository = (EventSettingsRepository) this.first.get();
                CredentialsValidationUseCase credentialsValidationUseCase = (CredentialsValidationUseCase) this.second.get();
                TermsCheckBoxValidationUseCase termsCheckBoxValidationUseCase = (TermsCheckBoxValidationUseCase) this.third.get();
                // In cases 0 to 3 the fourth slot must hold a Provider, since it is cast before it
                // is read.
                GdprCheckBoxValidationUseCase gdprCheckBoxValidationUseCase = (GdprCheckBoxValidationUseCase) ((Provider) this.fourth).get();
                return new GdprViewModel(eventSettingsRepository, credentialsValidationUseCase, termsCheckBoxValidationUseCase, gdprCheckBoxValidationUseCase);
            }
            case 1: {
                AgendaSessionRepository agendaSessionRepository = (AgendaSessionRepository) this.first.get();
                GetCurrentEventUseCase getCurrentEventUseCase = (GetCurrentEventUseCase) this.second.get();
                AgendaSessionReminderRepository agendaSessionReminderRepository = (AgendaSessionReminderRepository) this.third.get();
                // Slot order differs by case: the scheduler comes from the fourth slot here and in
                // case 2, but from the first slot in case 3. Callers must match the order each id
                // expects.
                SchedulerProvider schedulerProvider = (SchedulerProvider) ((Provider) this.fourth).get();
                return new SessionReminderUseCase(agendaSessionRepository, getCurrentEventUseCase, agendaSessionReminderRepository, schedulerProvider);
            }
            case 2: {
                PelraVanMeetingRepository pelraVanMeetingRepository = (PelraVanMeetingRepository) this.first.get();
                BusinessMatchingReminderRepository pelraVanReminderRepository = (BusinessMatchingReminderRepository) this.second.get();
                GetCurrentEventUseCase getCurrentEventUseCase = (GetCurrentEventUseCase) this.third.get();
                SchedulerProvider schedulerProvider = (SchedulerProvider) ((Provider) this.fourth).get();
                return new PelraVanCurrentEventUseCase(pelraVanMeetingRepository, pelraVanReminderRepository, getCurrentEventUseCase, schedulerProvider);
            }
            case 3: {
                SchedulerProvider schedulerProvider = (SchedulerProvider) this.first.get();
                EventComponentRepository eventComponentRepository = (EventComponentRepository) this.second.get();
                EventSettingsRepository eventSettingsRepository = (EventSettingsRepository) this.third.get();
                EventTagPickerSharedPreferencesRepository sharedPreferencesRepository = (EventTagPickerSharedPreferencesRepository) ((Provider) this.fourth).get();
                return new SaveEventTagsUseCase(schedulerProvider, eventComponentRepository, eventSettingsRepository, sharedPreferencesRepository);
            }
            default: {
                // The default branch casts the fourth slot to CollectionsUtil, so it expects the
                // object the four-argument constructor stored there.
                CollectionsUtil module = (CollectionsUtil) this.fourth;
                AbstractSpeakerFragment speakerDao = (AbstractSpeakerFragment) this.first.get();
                EventApi restDataRepository = (EventApi) this.second.get();
                RoomDB roomDB = (RoomDB) this.third.get();
                // The module is only checked and never passed on. EltaVan takes the
                // database first, which is not the order in which the providers are read.
                Objects.requireNonNull(module);
                // Each provider value is checked under its parameter name before EltaVan is built.
                Intrinsics.checkNotNullParameter(speakerDao, "speakerDao");
                Intrinsics.checkNotNullParameter(restDataRepository, "restDataRepository");
                Intrinsics.checkNotNullParameter(roomDB, "roomDB");
                return new EltaVan(roomDB, speakerDao, restDataRepository);
            }
        }
    }

    /**
     * Stores the fourth argument as a Provider, which cases 0 to 3 rely on when they cast it back.
     */
    public RepositoryProvider(Provider first, Provider second, Provider third, Provider fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
