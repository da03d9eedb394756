/*
 * Provider that builds one of thirty objects on each get call, with the index fixed at
 * construction deciding which. Each branch calls get on both stored providers and casts the
 * results to that constructor's parameter types, so the pair passed in must supply those types in
 * that branch's order; a wrong pair fails with ClassCastException only when get is called. Index 0
 * builds an EmailConfirmationViewModel, indexes 1 to 28 each build a different use case, and any
 * other index falls to the default.
 */
package app.emailconfirmation;

import app.ixlebex.PelraVanCheckUseCase;
import app.ixlebex.PelraVanStatusUseCase;

import app.event.usecase2.RestSyncUseCase;
import app.event.usecase2.SaveCurrentEventInfoUseCase;

import app.repository3.AgendaSessionRepository;
import app.repository3.AuthRepository;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.ComponentListRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.QuizRepository;

import polls.EditCommentUseCase;
import polls.PollCommentsUseCase;

public final class ServiceFactory implements nr.a_2 {
    public final int index;
    /**
     * The scheduler's position differs by branch: arg1 supplies it for indexes 3, 4, 5, 17 to 21
     * and 23 to 28.
     */
    public final nr.a_2 arg1;
    /**
     * arg2 supplies the scheduler for indexes 1, 2, 6 to 16, 22 and the default; in index 0 it
     * supplies an EmailConfirmationUseCase instead.
     */
    public final nr.a_2 arg2;

    public ServiceFactory(nr.a_2 arg1, nr.a_2 arg2, int index) {
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // Every branch constructs a new instance, so nothing is shared between two get calls on
        // the same factory.
        switch (this.index) {
            case 0:
                // This is the only branch whose second argument is a type this factory itself
                // builds: the EmailConfirmationUseCase from index 10, so a factory with index 10
                // fits as arg2 here.
                return new EmailConfirmationViewModel((EventSettingsRepository) this.arg1.get(), (account.EmailConfirmationUseCase) this.arg2.get());
            case 1:
                return new checkin.CheckInUseCase((AuthRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 2:
                return new checkin.RestCheckInUseCase((app.domain.repository.DomainRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 3:
                return new agendasessions.AgendaSessionsUseCase((app.rx.SchedulerProvider) this.arg1.get(), (AgendaSessionRepository) this.arg2.get());
            case 4:
                return new app.schedule.GeneralScheduleUseCase((app.rx.SchedulerProvider) this.arg1.get(), (ComponentListRepository) this.arg2.get());
            case 5:
                return new brarerio.BrareRioOrderUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.AgendaRepository) this.arg2.get());
            case 6:
                return new attachment.AttachmentCreateUseCase((app.domain.repository.DomainRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 7:
                return new matching.PelraVanUseCase((app.repository3.PelraVanRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 8:
                return new matching.PelraVanDataUseCase((app.domain.repository.DomainRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 9:
                return new domain.jalvetec.SearchJalveTecInCategoryUseCase((app.repository3.EventRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 10:
                return new account.EmailConfirmationUseCase((app.domain.repository.DomainRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 11:
                return new app.banners.ObserveBannersUseCase((app.repository3.ComponentRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 12:
                return new bravano.BravanoUseCase((app.repository3.ExhibitorRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            // Indexes 13 to 16 all take a PelraVanMeetingRepository then a scheduler, so the same
            // two providers can back all four.
            case 13:
                return new app.ixlebex.PelraVanDetailsUseCase((PelraVanMeetingRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 14:
                return new app.ixlebex.LoadPelraVanMeetingSessionsUseCase((PelraVanMeetingRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 15:
                return new PelraVanStatusUseCase((PelraVanMeetingRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 16:
                return new PelraVanCheckUseCase((PelraVanMeetingRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            // Indexes 17 and 18 take the same scheduler and EventComponentRepository pair, as do
            // 19 and 20 with DomainRepository.
            case 17:
                return new app.event.usecase.GetEventUseCase((app.rx.SchedulerProvider) this.arg1.get(), (EventComponentRepository) this.arg2.get());
            case 18:
                return new app.event.usecase2.CreateEventUseCase((app.rx.SchedulerProvider) this.arg1.get(), (EventComponentRepository) this.arg2.get());
            case 19:
                return new RestSyncUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.domain.repository.DomainRepository) this.arg2.get());
            case 20:
                return new app.event.usecase2.RestDataUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.domain.repository.DomainRepository) this.arg2.get());
            case 21:
                return new SaveCurrentEventInfoUseCase((app.rx.SchedulerProvider) this.arg1.get(), (EventSettingsRepository) this.arg2.get());
            case 22:
                return new app.usecase.exhibitor.BravanoFavouritesUseCase((QuizRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
            case 23:
                return new polls.PollListUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            case 24:
                return new polls.PollDetailsUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            case 25:
                return new polls.PollAnswerUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            // Indexes 23 to 28 all take a scheduler then a PollRepository, in that order.
            case 26:
                return new PollCommentsUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            case 27:
                return new EditCommentUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            case 28:
                return new polls.PollResultsUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.PollRepository) this.arg2.get());
            // Any index not matched above, including negative ones, ends here, so an out-of-range
            // index yields an AcceptInvitationUseCase rather than an error.
            default:
                return new app.friends3.AcceptInvitationUseCase((app.repository3.UserProfileRepository) this.arg1.get(), (app.rx.SchedulerProvider) this.arg2.get());
        }
    }
}
