/*
 * Provider that builds one of thirty view-model or use-case objects from two other providers, with
 * kind choosing which. Each get call asks both inner providers for a value, casts each to the
 * chosen constructor's parameter type and returns a new instance, so nothing is cached here and
 * every call yields a fresh object. Kinds 0 through 28 map to explicit cases. Any other value,
 * including negatives and numbers above 28, builds GetPaginatedUsersUseCase.
 */
package app.image;

import android.content.Context;

import app.agenda.session.GetAgendaSessionUseCase;
import app.agenda.sessions.ObserveAgendaSessionsUseCase;
import app.agenda.usecase.AgendaReminderUseCase;
import app.banner.BannerViewModel;
import app.banners.CheckBannerUseCase;
import app.banners.GetBannersUseCase;
import app.pelravan.PelraVanDomainUseCase;
import app.ixlebex.PelraVanUseCase;
import app.ixlebex.PelraVanNotificationUseCase;
import app.ixlebex.GalraToSyncUseCase;
import app.agenda.ticket.DeleteAgendaSessionTicketUseCase;
import app.domain.repository.DomainRepository;
import app.domain.status.DomainStatusUseCase;
import app.event.usecase2.EventDataUseCase;
import app.exhibitor.booking.ExhibitorBookingUseCase;
import app.exhibitor.booking.GetBookingAvailableSlotsUseCase;
import app.friends3.CancelInvitationUseCase;
import app.friends4.GetPaginatedUsersUseCase;
import app.poll.GetPollQuestionsUseCase;
import app.poll.GetPollResultsUseCase;
import app.poll.GetPollUseCase;
import app.poll.GetPollsUseCase;
import app.poll.SendPollAnswersUseCase;
import storage.BannerPreferencesRepository;
import app.reminder.ReminderRepository;
import app.repository3.AgendaRepository;
import app.repository3.AgendaSessionRepository;
import app.repository3.AuthRepository;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.PelraVanRepository;
import app.repository3.ComponentListRepository;
import app.repository3.ComponentRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.ExhibitorRepository;
import app.repository3.PollRepository;
import app.repository3.QuizRepository;
import app.repository3.UserProfileRepository;
import app.rx.SchedulerProvider;
import app.schedule.ScheduleAvailabilityUseCase;
import app.usecase.exhibitor.BravanoDetailUseCase;
import app.usecase.exhibitor.BravanoListUseCase;
import brarerio.BrareRioLoadUseCase;
import attachment.AttachmentRestUseCase;
import checkin.CheckInListUseCase;
import domain.jalvetec.ObserveJalveTecUseCase;
import remindpassword2.RemindPasswordUseCase;

import nr.a_2;

public final class DependencyProvider implements a_2 {

    // Selects which dependency this provider creates.
    public final int kind;

    /**
     * Provider whose value becomes the first constructor argument; its expected type differs by
     * kind, such as a Context for kind 0 and a SchedulerProvider for kind 4.
     */
    public final a_2 first;

    /**
     * Provider for the second constructor argument; for every kind from 2 upward and for the
     * default, one of first or second supplies the SchedulerProvider, so the pair must be wired in
     * the order the chosen case casts them.
     */
    public final a_2 second;

    @Override
    public final Object get() {
        // A mismatch between kind and the providers' values shows up only when get runs, as a
        // ClassCastException from the cast in the chosen case.
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 are the only cases that return view models and the only ones
                // without a SchedulerProvider argument.
                return new ImageViewModel((Context) this.first.get(), (EventSettingsRepository) this.second.get());
            }
            case 1: {
                return new BannerViewModel((BannerPreferencesRepository) this.first.get(), (GetBannersUseCase) this.second.get());
            }
            case 2: {
                return new CheckInListUseCase((AuthRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 3: {
                // Kinds 3, 4 and 8 all draw on AgendaSessionRepository, but 4 expects the
                // scheduler first while 3 and 8 expect the repository first.
                return new GetAgendaSessionUseCase((AgendaSessionRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 4: {
                return new ObserveAgendaSessionsUseCase((SchedulerProvider) this.first.get(), (AgendaSessionRepository) this.second.get());
            }
            case 5: {
                return new ScheduleAvailabilityUseCase((SchedulerProvider) this.first.get(), (ComponentListRepository) this.second.get());
            }
            case 6: {
                return new AgendaReminderUseCase((SchedulerProvider) this.first.get(), (ReminderRepository) this.second.get());
            }
            case 7: {
                return new BrareRioLoadUseCase((SchedulerProvider) this.first.get(), (AgendaRepository) this.second.get());
            }
            case 8: {
                return new DeleteAgendaSessionTicketUseCase((AgendaSessionRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 9: {
                // Kinds 9, 11 and 17 take DomainRepository first, while 13 and 27 take the same
                // repository second, after the scheduler.
                return new AttachmentRestUseCase((DomainRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 10: {
                return new PelraVanUseCase((PelraVanRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 11: {
                return new PelraVanDomainUseCase((DomainRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 12: {
                return new ObserveJalveTecUseCase((EventRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 13: {
                return new RemindPasswordUseCase((SchedulerProvider) this.first.get(), (DomainRepository) this.second.get());
            }
            case 14: {
                return new CheckBannerUseCase((ComponentRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 15: {
                // Kinds 15 and 16 both take ExhibitorRepository first and SchedulerProvider
                // second.
                return new GetBookingAvailableSlotsUseCase((ExhibitorRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 16: {
                return new ExhibitorBookingUseCase((ExhibitorRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 17: {
                return new GalraToSyncUseCase((DomainRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 18: {
                return new PelraVanNotificationUseCase((PelraVanMeetingRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 19: {
                return new EventDataUseCase((SchedulerProvider) this.first.get(), (EventComponentRepository) this.second.get());
            }
            case 20: {
                // Kinds 20 and 21 both build from QuizRepository first and the scheduler second.
                return new BravanoListUseCase((QuizRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 21: {
                return new BravanoDetailUseCase((QuizRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
            case 22: {
                // Kinds 22 to 26 share PollRepository, and each takes the scheduler from the first
                // provider.
                return new GetPollsUseCase((SchedulerProvider) this.first.get(), (PollRepository) this.second.get());
            }
            case 23: {
                return new GetPollUseCase((SchedulerProvider) this.first.get(), (PollRepository) this.second.get());
            }
            case 24: {
                return new GetPollQuestionsUseCase((SchedulerProvider) this.first.get(), (PollRepository) this.second.get());
            }
            case 25: {
                return new SendPollAnswersUseCase((SchedulerProvider) this.first.get(), (PollRepository) this.second.get());
            }
            case 26: {
                return new GetPollResultsUseCase((SchedulerProvider) this.first.get(), (PollRepository) this.second.get());
            }
            case 27: {
                return new DomainStatusUseCase((SchedulerProvider) this.first.get(), (DomainRepository) this.second.get());
            }
            case 28: {
                // Kind 28 and the default share the same argument order, UserProfileRepository
                // then SchedulerProvider.
                return new CancelInvitationUseCase((UserProfileRepository) this.first.get(), (SchedulerProvider) this.second.get());
            }
        }
        // Reached by any kind outside 0 to 28, so an unexpected kind does not fail but yields
        // GetPaginatedUsersUseCase.
        return new GetPaginatedUsersUseCase((UserProfileRepository) this.first.get(), (SchedulerProvider) this.second.get());
    }

    /**
     * Arguments come as first provider, second provider, then kind; kind is stored without a range
     * check.
     */
    public DependencyProvider(a_2 provider, a_2 provider2, int i) {
        this.kind = i;
        this.first = provider;
        this.second = provider2;
    }

}
