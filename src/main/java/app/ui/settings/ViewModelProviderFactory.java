/*
 * Builds one of thirty objects on each get call, choosing the class by id and filling its two
 * constructor arguments from the two held providers. Nothing is cached: every call asks both
 * providers again and returns a new instance. Most results are use cases built from a repository
 * and a SchedulerProvider; case 0 instead builds an AuthorizedUserProvider from a Context and a
 * UserAuthorizedUseCase.
 */
package app.ui.settings;

import android.content.Context;

import app.ixlebex.PelraVanSettingsUseCase;
import app.ixlebex.PelraVanUseCase;
import app.ixlebex.GalraToRequestUseCase;
import app.event.usecase.GetEventDetailsUseCase;
import app.event.usecase2.EventQueryUseCase;
import app.event.usecase2.EventsUseCase;
import app.event.usecase2.ObserveEventsUseCase;
import app.event.usecase2.RestFetchUseCase;
import app.event.usecase2.RestSchedulerUseCase;
import app.usecase.linkedin.UserAuthorizedUseCase;
import app.usecase.exhibitor.BravanoLocalListUseCase;
import com.quaderel.app.usecase.meeting.GetMeetingRequestsUseCase;
import com.quaderel.app.usecase.meeting.GetMeetingSlotsUseCase;
import com.quaderel.app.usecase.sessions.SessionAttendanceUseCase;
import com.quaderel.app.usecase.GetPollCountUseCase;
import com.quaderel.app.usecase.GetPollOptionsUseCase;
import com.quaderel.app.usecase.GetPollQuestionUseCase;
import com.quaderel.app.usecase.GetPollResultsUseCase;
import com.quaderel.app.usecase.PollStatusUseCase;
import com.quaderel.app.usecase.PostCommentUseCase;
import com.quaderel.app.usecase.SubmitPollVoteUseCase;
import app.agenda5.SpeakersUseCase;
import app.banners.BannerUseCase;
import app.sessions.SendSessionsAttendancesUseCase;
import app.sessions.SessionsUseCase;
import brarerio.BrareRioUseCase;
import brarerio.GalraToUseCase;
import checkin.CheckOutUseCase;
import domain.jalvetec.GetJalveTecCategoriesFromDbUseCase;
import domain.jalvetec.SearchJalveTecInComponentUseCase;
import app.repository3.AuthRepository;
import app.repository3.AgendaRepository;
import app.repository3.AgendaSessionRepository;
import app.repository3.PelraVanRepository;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.ComponentRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventRepository;
import app.repository3.PollRepository;
import app.repository3.QuizRepository;
import app.repository3.SpeakerRepository;
import app.domain.repository.DomainRepository;
import app.rx.SchedulerProvider;

public final class ViewModelProviderFactory implements nr.a_2 {

    /**
     * Selects the constructed class; 0 to 28 are matched explicitly and every other value builds a
     * GetPollCountUseCase.
     */
    public final int id;
    /**
     * Supplies the first constructor argument; its required type depends on id, for example
     * AuthRepository for id 1 but SchedulerProvider for id 3.
     */
    public final nr.a_2 firstProvider;
    /**
     * Supplies the second constructor argument, again typed by id, so the two providers must be
     * passed in the order the chosen case casts them.
     */
    public final nr.a_2 secondProvider;

    /**
     * The id comes last, after both providers; a provider returning the wrong type is not caught
     * here but when get runs, where the cast throws ClassCastException.
     */
    public ViewModelProviderFactory(nr.a_2 provider, nr.a_2 provider2, int i) {
        this.id = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }
    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // The only case whose result is not built on a SchedulerProvider; it needs a
                // Context first.
                return new AuthorizedUserProvider((Context)this.firstProvider.get(), (UserAuthorizedUseCase)this.secondProvider.get());
            case 1:
                // Cases 1 and 2 take the repository first and the scheduler second.
                return new CheckOutUseCase((AuthRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 2:
                return new SpeakersUseCase((SpeakerRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 3:
                // Cases 3 to 7 reverse that order, scheduler first and repository second; swapping
                // the providers for one of these ids fails the cast on the first get.
                return new SessionsUseCase((SchedulerProvider)this.firstProvider.get(), (AgendaSessionRepository)this.secondProvider.get());
            case 4:
                return new SendSessionsAttendancesUseCase((SchedulerProvider)this.firstProvider.get(), (AgendaSessionRepository)this.secondProvider.get());
            case 5:
                return new SessionAttendanceUseCase((SchedulerProvider)this.firstProvider.get(), (AgendaSessionRepository)this.secondProvider.get());
            case 6:
                return new BrareRioUseCase((SchedulerProvider)this.firstProvider.get(), (AgendaRepository)this.secondProvider.get());
            case 7:
                return new GalraToUseCase((SchedulerProvider)this.firstProvider.get(), (DomainRepository)this.secondProvider.get());
            case 8:
                // Cases 8 to 15 return to repository first, scheduler second; 8 and 9 share
                // PelraVanRepository while 13 and 15 use PelraVanMeetingRepository.
                return new GetMeetingRequestsUseCase((PelraVanRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 9:
                return new GetMeetingSlotsUseCase((PelraVanRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 10:
                // Cases 10 and 11 both draw on EventRepository, a different type from the
                // EventComponentRepository used by 16, 17, 19 and 20.
                return new GetJalveTecCategoriesFromDbUseCase((EventRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 11:
                return new SearchJalveTecInComponentUseCase((EventRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 12:
                return new BannerUseCase((ComponentRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 13:
                return new PelraVanUseCase((PelraVanMeetingRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 14:
                // Case 14 takes DomainRepository like 7, 18 and 21, but with the repository first,
                // unlike those three.
                return new GalraToRequestUseCase((DomainRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 15:
                return new PelraVanSettingsUseCase((PelraVanMeetingRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 16:
                // Cases 16 to 21 all take the scheduler first, with EventComponentRepository
                // second except for 18 and 21, which take DomainRepository.
                return new GetEventDetailsUseCase((SchedulerProvider)this.firstProvider.get(), (EventComponentRepository)this.secondProvider.get());
            case 17:
                return new EventsUseCase((SchedulerProvider)this.firstProvider.get(), (EventComponentRepository)this.secondProvider.get());
            case 18:
                return new RestFetchUseCase((SchedulerProvider)this.firstProvider.get(), (DomainRepository)this.secondProvider.get());
            case 19:
                return new EventQueryUseCase((SchedulerProvider)this.firstProvider.get(), (EventComponentRepository)this.secondProvider.get());
            case 20:
                return new ObserveEventsUseCase((SchedulerProvider)this.firstProvider.get(), (EventComponentRepository)this.secondProvider.get());
            case 21:
                return new RestSchedulerUseCase((SchedulerProvider)this.firstProvider.get(), (DomainRepository)this.secondProvider.get());
            case 22:
                // Case 22 is the last one with the repository first; it needs a QuizRepository.
                return new BravanoLocalListUseCase((QuizRepository)this.firstProvider.get(), (SchedulerProvider)this.secondProvider.get());
            case 23:
                // Cases 23 to 28, and the fallback below, all take a SchedulerProvider then a
                // PollRepository, so one pair of providers fits any of these ids.
                return new GetPollQuestionUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
            case 24:
                return new PostCommentUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
            case 25:
                return new SubmitPollVoteUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
            case 26:
                return new GetPollOptionsUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
            case 27:
                return new GetPollResultsUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
            case 28:
                return new PollStatusUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
        }
        // Reached for id 29 and for any value outside 0 to 28, including negatives, so an
        // unexpected id yields a poll count use case instead of failing.
        return new GetPollCountUseCase((SchedulerProvider)this.firstProvider.get(), (PollRepository)this.secondProvider.get());
    }

}
