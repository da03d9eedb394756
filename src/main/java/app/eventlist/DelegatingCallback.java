/*
 * Bundles many unrelated callbacks in one class: each instance holds a target object and an
 * integer kind, and accept and apply switch on kind to pick a branch that casts target (and
 * usually the incoming value) to the types that branch expects. The rating method a and onRefresh
 * ignore kind and always cast target to a SessionRatingFragment or an AddInboxThreadFragment. No
 * check ties kind to target, so the code that builds an instance must pair them; a mismatched pair
 * fails with ClassCastException only when the callback fires. Callbacks that start further work,
 * such as DelegatingRunnable, DelegatingFunction and DelegatingSupplier, are built here with their
 * own kind numbers.
 */
package app.eventlist;

import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.fragment.app.BaseDao;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import agenda2.PelraVanComponentRepository;
import agenda2.PelraVanRepositoryImpl;
import agenda2.SessionStartTimeComparator;
import app.agenda.DayWithAgendaSessionsDomainModel;
import app.agenda.data.SessionRating;
import app.agenda.data.SessionWithFullData;
import app.agenda.db.DayDB;
import app.agenda.rating.GetBrareRioDomainBody;
import app.agenda.ticket.AgendaSessionTicketDomainModel;
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody;
import app.agenda.ticket.BuyAgendaSessionTicketUseCase;
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody;
import app.agenda.ticket.DeleteAgendaSessionTicketUseCase;
import app.agenda.ticket.HandleAgendaSessionSelectionDomainBody;
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;
import app.agenda.usecase.SyncAttendancesUseCase;
import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import app.attendees3.UserStore;
import app.pelravan.model.AcceptPelraVanMeetingBody;
import app.pelravan.model.CreatePelraVanMeetingBody;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import app.pelravan.model.RejectPelraVanMeetingBody;
import app.data.schedule.ChangeMyScheduleDomainBody;
import app.data.schedule.UpdateRemindersForAgendaSessionsDomainBody;
import app.dialog.DelegatingSupplier;
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody;
import app.domain.attendee.ObserveAttendeesFromEventDomainBody;
import app.domain.event.EventIdDomainBody;
import app.domain.event.EventWithComponentsDomainModel;
import app.error.handler.NotificationsViewEvent;
import app.error.handler.NotificationsViewModel;
import app.event.usecase2.LoadCurrentEventUseCase;
import app.friends2.FriendsViewModel;
import app.friends4.GetPaginatedUsersDomainBody;
import app.privario.domain.CommentLikeBody;
import app.privario.photo.PrivaRioPhotoDB;
import app.privario.photo.PrivaRioPhotosWithUsersDB;
import app.ratings.DorvoRioRatingData;
import app.ratings.DorvoRioResponse;
import app.ratings.RatingAnswer;
import app.repository.DefaultPagedRepository;
import app.repository3.SessionStore;
import app.sessions.SessionAttendanceDomainModel;
import app.user.repository.UserRepositoryImpl;
import attendeesearch.AttendeeSearchPresenter;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quaderel.app.ui.global.inbox.add_thread.AddInboxThreadFragment;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanInvitationsResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse;
import com.quaderel.data.rest.model.event.LeaveEventResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse;
import com.quaderel.data.rest.model.privario.PrivaRioResponse;
import com.quaderel.numeractive.R;

import errors.ErrorConsumer;

import functions.DelegatingFunction;

import handlers.ResultConsumer;

import inbox.InboxThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import loading.LoadingTracker;

import login2.LoginDomainModel;
import login2.LoginInteractor;
import login2.SessionInteractor;

import meeting.data.MeetingRepositoryImpl;

import org.joda.time.DateTime;

import pr.k_2;

import reservations.SyncReservationsUseCase;

import sessionrating.RatingAnswerComparator;
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;

import tasks.DelegatingRunnable;

import userstore.UserDB;
import userstore.UserWithUserDetailsDB;

import zr.g_2;

public final class DelegatingCallback
implements uq.d,
SwipeRefreshLayout.OnRefreshListener,
uq.e_2,
SimpleRatingBar.b_2,
n.a_2
{
    /**
     * Selects the branch in accept and apply; any value not listed in a switch falls to its
     * default, so an unknown kind makes accept treat target as a LoadingTracker and apply treat it
     * as a LoadCurrentEventUseCase.
     */
    public final int kind;
    /**
     * Depending on kind this is a view model, repository, use case, request body, list, Integer or
     * function; it is cast without a type check in every branch.
     */
    public final Object target;

    /**
     * Shows the description of the rating answer that matches the chosen star count, or clears the
     * description text when no answer fits.
     */
    public final void a(float rating) {
        SessionRatingFragment this_ = (SessionRatingFragment) this.target;
        Number number = rating;
        // The cast truncates toward zero, so 3.7 gives 3 stars and 0.5 gives 0, which fails the
        // range check below and clears the text.
        int stars = (int) number.floatValue();
        // only ratings from 1 to 5 stars have a matching answer description
        if (!(1 <= stars && stars < 6)) {
            number = null;
        }
        kotlin.Unit unit;
        if (number != null) {
            // Stars 1 to 5 map to indices 0 to 4 in the sorted answers, so 3 stars reads the third
            // answer after sorting with RatingAnswerComparator.
            int answerIndex = (int) number.floatValue() - 1;
            DorvoRioRatingData ratingData = this_.dorvoRio;
            List answers;
            List sortedAnswers;
            RatingAnswer answer;
            String description;
            // Any missing link (no rating data, no answers, fewer answers than the index, a null
            // answer or a null description) leaves unit null, so the text is cleared instead of
            // keeping an older description; the answers are sorted again on every call.
            if (ratingData != null && (answers = ratingData.answers) != null
                    && (sortedAnswers = CollectionsKt.sortedWith(answers, new RatingAnswerComparator<>())) != null
                    && answerIndex < sortedAnswers.size()
                    && (answer = (RatingAnswer) sortedAnswers.get(answerIndex)) != null
                    && (description = answer.description) != null) {
                ((TextView) this_.findCachedViewById(R.id.stars_rating_description_text_view)).setText(description);
                unit = kotlin.Unit.INSTANCE;
            } else {
                unit = null;
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            ((TextView) this_.findCachedViewById(R.id.stars_rating_description_text_view)).setText(null);
        }
    }

    /**
     * Reacts to a pushed value according to kind; the branches for kind 3 and for the default
     * never read object and act only on target.
     */
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                EventListViewModel this_ = (EventListViewModel) this.target;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) object;
                this_.eventList.j(eventWithComponentsDomainModel);
                return;
            }
            case 3: {
                NotificationsViewModel this_ = (NotificationsViewModel) this.target;
                // The pushed value is ignored; an emission alone leads to FiltersCleared being
                // passed to viewEvents.
                this_.viewEvents.j(NotificationsViewEvent.FiltersCleared.INSTANCE);
                return;
            }
            case 4: {
                AttendeeSearchPresenter this_ = (AttendeeSearchPresenter) this.target;
                // The error is passed unchanged to the presenter's onError function; nothing else
                // is done with it here.
                Throwable throwable = (Throwable) object;
                kotlin.jvm.functions.Function1 onError = this_.onError;
                onError.invoke(throwable);
                return;
            }
            case 14: {
                PelraVanRepositoryImpl this_ = (PelraVanRepositoryImpl) this.target;
                SessionRating sessionRating = (SessionRating) object;
                BaseDao sessionDao = this_.sessionDao;
                sessionDao.Q(sessionRating);
                return;
            }
            case 18: {
                MeetingRepositoryImpl this_ = (MeetingRepositoryImpl) this.target;
                // Deletes locally only the events whose response passes the status test; if
                // g_2.a(status, "error") is false for event 4 and true for event 7, only id 4
                // reaches deleteEvents.
                List<LeaveEventResponse> responses = (List) object;
                ArrayList<LeaveEventResponse> leftEvents = new ArrayList<>();
                for (LeaveEventResponse response : responses) {
                    if (!g_2.a(response.getStatus(), "error")) {
                        leftEvents.add(response);
                    }
                }
                // The int passed to the ArrayList constructor is only its initial capacity; the
                // list still grows to hold every id added.
                ArrayList<Integer> eventIds = new ArrayList<>(k_2.q(leftEvents, 10));
                for (LeaveEventResponse response : leftEvents) {
                    eventIds.add(Integer.valueOf(response.getEventId()));
                }
                // Called even when every response was filtered out, in which case an empty id list
                // is passed.
                this_.eventDataSource.deleteEvents(eventIds);
                return;
            }
            case 20: {
                DefaultPagedRepository this_ = (DefaultPagedRepository) this.target;
                InboxThread inboxThread = (InboxThread) object;
                // The thread is not stored in this branch; it goes with the repository into a
                // DelegatingRunnable of kind 11, which is passed to database.l.
                this_.database.l(new DelegatingRunnable(this_, inboxThread, 11));
                return;
            }
            case 21: {
                UserRepositoryImpl this_ = (UserRepositoryImpl) this.target;
                UserWithUserDetailsDB userWithUserDetailsDB = (UserWithUserDetailsDB) object;
                UserStore userStore = this_.localUserSource;
                // The full user record goes to the local store first, then only its userId is kept
                // in storageRepository.
                userStore.saveUserWithDetailsIfMissing(userWithUserDetailsDB);
                this_.storageRepository.saveUserId(userWithUserDetailsDB.user.userId);
                return;
            }
            case 25: {
                LoginInteractor this_ = (LoginInteractor) this.target;
                LoginDomainModel loginDomainModel = (LoginDomainModel) object;
                SessionStore sessionStore = this_.authorizationRepository;
                // Writes refresh token, expiration date and access token from the login result, in
                // that order, to the same store that case 26 uses.
                sessionStore.setRefreshToken(loginDomainModel.refreshToken);
                sessionStore.setExpirationDate(loginDomainModel.expirationDate);
                sessionStore.setToken(loginDomainModel.token);
                return;
            }
            case 26: {
                SessionInteractor this_ = (SessionInteractor) this.target;
                LoginDomainModel loginDomainModel = (LoginDomainModel) object;
                SessionStore sessionStore = this_.authorizationRepository;
                // Same three writes as case 25, reached when the target is a SessionInteractor
                // instead of a LoginInteractor.
                sessionStore.setRefreshToken(loginDomainModel.refreshToken);
                sessionStore.setExpirationDate(loginDomainModel.expirationDate);
                sessionStore.setToken(loginDomainModel.token);
                return;
            }
            default: {
                // Every kind not listed above lands here; the value is ignored and the tracker is
                // only marked as started.
                LoadingTracker this_ = (LoadingTracker) this.target;
                this_.started = true;
                return;
            }
        }
    }

    /**
     * Turns the incoming value into the result for this kind; many branches convert REST or
     * database models through RestModelMapper or DataModelMapper, taking extra input such as an
     * event id or meeting type from target.
     */
    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 2: {
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) this.target;
                // Ignores the incoming value and returns the event held as target in its place.
                return eventWithComponentsDomainModel;
            }
            case 6: {
                CreatePelraVanMeetingBody createPelraVanMeetingBody = (CreatePelraVanMeetingBody) this.target;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) object;
                // The single meeting response is passed through m5.o_2.f and then mapped with the
                // meeting type taken from the create request.
                return RestModelMapper.INSTANCE.mapPelraVanMeetings(m5.o_2.f(pelraVanMeetingResponse), createPelraVanMeetingBody.type);
            }
            case 7: {
                EventIdDomainBody eventIdDomainBody = (EventIdDomainBody) this.target;
                List<AgendaSessionDayResponse> responses = (List) object;
                // Each day response becomes a DayDB stamped with the event id from target, in
                // response order; days 11 and 12 for event 5 give DayDB(11, 5, date) and DayDB(12,
                // 5, date).
                int eventId = eventIdDomainBody.eventId;
                ArrayList<DayDB> days = new ArrayList<>(k_2.q(responses, 10));
                for (AgendaSessionDayResponse agendaSessionDayResponse : responses) {
                    int dayId = agendaSessionDayResponse.getId();
                    String date = agendaSessionDayResponse.getDate();
                    days.add(new DayDB(dayId, eventId, date));
                }
                return days;
            }
            case 8: {
                RejectPelraVanMeetingBody rejectPelraVanMeetingBody = (RejectPelraVanMeetingBody) this.target;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) object;
                // Same mapping as case 6, with the type taken from the reject request.
                return RestModelMapper.INSTANCE.mapPelraVanMeetings(m5.o_2.f(pelraVanMeetingResponse), rejectPelraVanMeetingBody.type);
            }
            case 9: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) this.target;
                BralaVoThreadLikeResponse bralaVoThreadLikeResponse = (BralaVoThreadLikeResponse) object;
                // The function's result is cast to Integer, so it must return an Integer or null.
                return (Integer) function.invoke(bralaVoThreadLikeResponse);
            }
            case 10: {
                CommentLikeBody commentLikeBody = (CommentLikeBody) this.target;
                List<PrivaRioResponse> responses = (List) object;
                int componentId = commentLikeBody.componentId;
                ArrayList<PrivaRioPhotoDB> photos = new ArrayList<>();
                ArrayList<UserDB> users = new ArrayList<>();
                // photos and users stay index-aligned: the n-th photo and the n-th user both come
                // from the n-th response.
                for (PrivaRioResponse privaRioResponse : responses) {
                    RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                    photos.add(restModelMapper.mapPrivaRio(privaRioResponse, componentId));
                    users.add(restModelMapper.mapUserSummary(privaRioResponse.getUser()));
                }
                return new PrivaRioPhotosWithUsersDB(photos, users);
            }
            case 11: {
                AcceptPelraVanMeetingBody acceptPelraVanMeetingBody = (AcceptPelraVanMeetingBody) this.target;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) object;
                // Same mapping as cases 6 and 8, with the type taken from the accept request.
                return RestModelMapper.INSTANCE.mapPelraVanMeetings(m5.o_2.f(pelraVanMeetingResponse), acceptPelraVanMeetingBody.type);
            }
            case 12: {
                LoadPelraVanMeetingsBody loadPelraVanMeetingsBody = (LoadPelraVanMeetingsBody) this.target;
                PelraVanInvitationsResponse pelraVanInvitationsResponse = (PelraVanInvitationsResponse) object;
                ArrayList<PelraVanMeetingResponse> meetings = new ArrayList<>();
                ArrayList<PelraVanMeetingResponse> ingoing = new ArrayList<>();
                // Ingoing invitations for which g_2.a(status, "declined") is true are dropped;
                // outgoing invitations are all kept whatever their status.
                for (PelraVanMeetingResponse pelraVanMeetingResponse : pelraVanInvitationsResponse.getIngoing()) {
                    if (!g_2.a(pelraVanMeetingResponse.getStatus(), "declined")) {
                        ingoing.add(pelraVanMeetingResponse);
                    }
                }
                // Outgoing meetings come first in the mapped list, followed by the remaining
                // ingoing ones, each group in response order.
                meetings.addAll(pelraVanInvitationsResponse.getOutgoing());
                meetings.addAll(ingoing);
                return RestModelMapper.INSTANCE.mapPelraVanMeetings(meetings, loadPelraVanMeetingsBody.pelraVanType);
            }
            case 13: {
                List speakerComponentIds = (List) this.target;
                List list = (List) object;
                // Sessions are mapped together with the list of speaker component ids held as
                // target.
                return RestModelMapper.INSTANCE.mapAgendaSessions(list, speakerComponentIds);
            }
            case 15: {
                PelraVanComponentRepository this_ = (PelraVanComponentRepository) this.target;
                List<SessionWithFullData> sessionsWithFullData = (List) object;
                // Time zone and the 24-hour setting are read once per emission and applied to
                // every session mapped below.
                String timeZone = this_.remoteSource.getTimeZone();
                boolean is24HourFormat = DateFormat.is24HourFormat(this_.context);
                g_2.c(timeZone);
                ArrayList<AgendaSessionModel> sessions = new ArrayList<>(k_2.q(sessionsWithFullData, 10));
                for (SessionWithFullData sessionWithFullData : sessionsWithFullData) {
                    sessions.add(DataModelMapper.INSTANCE.mapAgendaSession(sessionWithFullData, is24HourFormat, timeZone));
                }
                // Holds one day per session, so a day with three sessions appears three times
                // until the distinct pass below.
                ArrayList<DayDB> days = new ArrayList<>(k_2.q(sessionsWithFullData, 10));
                for (SessionWithFullData sessionWithFullData : sessionsWithFullData) {
                    days.add(sessionWithFullData.day);
                }
                // keep each day only once
                HashSet<Integer> dayIds = new HashSet<>();
                // The first DayDB seen for each id is kept; later entries with the same id are
                // skipped even if their date differs.
                ArrayList<DayDB> distinctDays = new ArrayList<>();
                for (DayDB dayDB : days) {
                    if (dayIds.add(dayDB.id)) {
                        distinctDays.add(dayDB);
                    }
                }
                // Sorting happens before grouping, so the comparator's order is the order of the
                // returned days.
                List<DayDB> sortedDays = CollectionsKt.sortedWith(distinctDays, new SessionStartTimeComparator<>());
                ArrayList<DayWithAgendaSessionsDomainModel> daysWithSessions = new ArrayList<>(k_2.q(sortedDays, 10));
                for (DayDB dayDB : sortedDays) {
                    EventDay eventDay = new EventDay(dayDB.id, dayDB.date);
                    ArrayList<AgendaSessionModel> daySessions = new ArrayList<>();
                    // Each day scans the full session list, matching on session.day.id; with 4
                    // days and 50 sessions that is 200 comparisons.
                    for (AgendaSessionModel session : sessions) {
                        if (session.day.id == dayDB.id) {
                            daySessions.add(session);
                        }
                    }
                    daysWithSessions.add(new DayWithAgendaSessionsDomainModel(eventDay, daySessions));
                }
                // Days with no matching session are dropped; three distinct days of which only two
                // received sessions would yield a two-element list.
                ArrayList<DayWithAgendaSessionsDomainModel> nonEmptyDays = new ArrayList<>();
                for (DayWithAgendaSessionsDomainModel dayWithAgendaSessionsDomainModel : daysWithSessions) {
                    if (!dayWithAgendaSessionsDomainModel.agendaSessions.isEmpty()) {
                        nonEmptyDays.add(dayWithAgendaSessionsDomainModel);
                    }
                }
                return nonEmptyDays;
            }
            case 16: {
                // Maps every user, in order, with the event id from the body; case 17 does the
                // same for a different body type.
                ObserveAttendeesFromCalviTiaBody observeAttendeesFromCalviTiaBody = (ObserveAttendeesFromCalviTiaBody) this.target;
                List<UserDB> users = (List) object;
                Integer eventId = observeAttendeesFromCalviTiaBody.eventId;
                ArrayList list = new ArrayList<>(k_2.q(users, 10));
                for (UserDB userDB : users) {
                    list.add(DataModelMapper.INSTANCE.mapUserWithLinkedData(userDB, eventId));
                }
                return list;
            }
            case 17: {
                ObserveAttendeesFromEventDomainBody observeAttendeesFromEventDomainBody = (ObserveAttendeesFromEventDomainBody) this.target;
                List<UserDB> users = (List) object;
                Integer eventId = observeAttendeesFromEventDomainBody.eventId;
                ArrayList list = new ArrayList<>(k_2.q(users, 10));
                for (UserDB userDB : users) {
                    list.add(DataModelMapper.INSTANCE.mapUserWithLinkedData(userDB, eventId));
                }
                return list;
            }
            case 19: {
                Integer eventId = (Integer) this.target;
                UserDB userDB = (UserDB) object;
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                // Maps a single user rather than a list, using the event id held as target.
                return dataModelMapper.mapUserWithLinkedData(userDB, eventId);
            }
            case 22: {
                SyncAttendancesUseCase this_ = (SyncAttendancesUseCase) this.target;
                List list = (List) object;
                // The attendance list is handed to the reminder use case, and whatever that use
                // case returns becomes the mapped value.
                return this_.updateRemindersUseCase.execute(new UpdateRemindersForAgendaSessionsDomainBody(list));
            }
            case 23: {
                GetBrareRioDomainBody getBrareRioDomainBody = (GetBrareRioDomainBody) this.target;
                List<DorvoRioResponse> responses = (List) object;
                // The result follows the rating configuration, not the responses: each configured
                // question is paired with the first response whose questionId equals its id, or
                // with null; questions 1 and 2 with only a response for 2 give (1, null) and (2,
                // that response), and responses for other questions are ignored.
                Iterable<DorvoRioRatingData> ratingConfiguration = getBrareRioDomainBody.ratingConfiguration;
                ArrayList<DorvoRioRatingData> list = new ArrayList<>(k_2.q(ratingConfiguration, 10));
                for (DorvoRioRatingData dorvoRioRatingData : ratingConfiguration) {
                    DorvoRioResponse matchingResponse = null;
                    for (DorvoRioResponse dorvoRioResponse : responses) {
                        if (dorvoRioResponse.questionId == dorvoRioRatingData.id) {
                            matchingResponse = dorvoRioResponse;
                            break;
                        }
                    }
                    list.add(DorvoRioRatingData.withResponse(dorvoRioRatingData, matchingResponse));
                }
                return list;
            }
            case 24: {
                // Picks one of four paths from two facts, whether the session has tickets and
                // whether it is selected: without tickets a schedule attendance is inserted or
                // deleted, with tickets the first free ticket is bought or deleted.
                HandleAgendaSessionSelectionUseCase this_ = (HandleAgendaSessionSelectionUseCase) this.target;
                HandleAgendaSessionSelectionDomainBody domainBody = (HandleAgendaSessionSelectionDomainBody) object;
                io.reactivex.Single result;
                // sessions without tickets are only added to or removed from the personal schedule
                if (domainBody.session.tickets.isEmpty() && domainBody.isSelected) {
                    SyncAttendancesUseCase changeMyScheduleUseCase = this_.changeMyScheduleUseCase;
                    String user = this_.storageRepository.getUserId();
                    int eventId = domainBody.eventId;
                    int sessionId = domainBody.session.id;
                    // The attendance is stamped with the current time as ISO text from Joda's
                    // DateTime.toString.
                    String timestamp = new DateTime().toString();
                    // The action string is "insert" here and "delete" in the unselect branch
                    // below; everything else in the two branches is the same.
                    List attendances = m5.o_2.f(new SessionAttendanceDomainModel("insert", sessionId, timestamp));
                    result = changeMyScheduleUseCase.execute(new ChangeMyScheduleDomainBody(user, eventId, attendances));
                } else if (domainBody.session.tickets.isEmpty() && !domainBody.isSelected) {
                    SyncAttendancesUseCase changeMyScheduleUseCase = this_.changeMyScheduleUseCase;
                    String user = this_.storageRepository.getUserId();
                    int eventId = domainBody.eventId;
                    int sessionId = domainBody.session.id;
                    String timestamp = new DateTime().toString();
                    List attendances = m5.o_2.f(new SessionAttendanceDomainModel("delete", sessionId, timestamp));
                    result = changeMyScheduleUseCase.execute(new ChangeMyScheduleDomainBody(user, eventId, attendances));
                } else {
                    if (!domainBody.session.tickets.isEmpty() && domainBody.isSelected) {
                        // The ticket paths require authorization and throw from apply itself
                        // instead of returning a failed Single.
                        if (!this_.authorizationRepository.isAuthorized()) {
                            throw new IllegalStateException("User is not authorized");
                        }
                        AgendaSessionTicketDomainModel freeTicket = null;
                        // Only the first ticket with price 0 is considered; a session whose
                        // tickets all have a price never leads to a purchase here.
                        for (AgendaSessionTicketDomainModel ticket : domainBody.session.tickets) {
                            if (ticket.price == 0) {
                                freeTicket = ticket;
                                break;
                            }
                        }
                        // A purchase needs a free ticket whose ticketsLeft is not 0; a free ticket
                        // with 0 left, or no free ticket, returns a Single of false without
                        // calling the repository.
                        if (freeTicket != null && freeTicket.ticketsLeft != 0) {
                            BuyAgendaSessionTicketUseCase buyTicketUseCase = this_.buyTicketUseCase;
                            int eventId = domainBody.eventId;
                            int componentId = domainBody.componentId;
                            int sessionId = domainBody.session.id;
                            int ticketId = freeTicket.id;
                            BuyAgendaSessionTicketDomainBody buyBody = new BuyAgendaSessionTicketDomainBody(eventId, componentId, sessionId, ticketId);
                            return buyTicketUseCase.handleResult(buyTicketUseCase.sessionsRepository.buyTicket(buyBody));
                        }
                        return io.reactivex.Single.just(Boolean.FALSE);
                    }
                    if (!domainBody.session.tickets.isEmpty() && !domainBody.isSelected) {
                        if (!this_.authorizationRepository.isAuthorized()) {
                            throw new IllegalStateException("User is not authorized");
                        }
                        AgendaSessionTicketDomainModel freeTicket = null;
                        for (AgendaSessionTicketDomainModel ticket : domainBody.session.tickets) {
                            if (ticket.price == 0) {
                                freeTicket = ticket;
                                break;
                            }
                        }
                        // Unlike the purchase path, deletion only needs a free ticket to exist;
                        // ticketsLeft is not looked at.
                        if (freeTicket != null) {
                            DeleteAgendaSessionTicketUseCase deleteTicketUseCase = this_.deleteTicketUseCase;
                            int eventId = domainBody.eventId;
                            int componentId = domainBody.componentId;
                            int sessionId = domainBody.session.id;
                            int ticketId = freeTicket.id;
                            DeleteAgendaSessionTicketDomainBody deleteBody = new DeleteAgendaSessionTicketDomainBody(eventId, componentId, sessionId, ticketId);
                            return deleteTicketUseCase.handleResult(deleteTicketUseCase.sessionsRepository.deleteTicket(deleteBody));
                        }
                        return io.reactivex.Single.just(Boolean.FALSE);
                    }
                    result = io.reactivex.Single.just(Boolean.FALSE);
                }
                return result;
            }
            case 27: {
                SyncReservationsUseCase this_ = (SyncReservationsUseCase) this.target;
                List list = (List) object;
                // Builds a new single-operator object from reservationsUseCase.execute() and a
                // DelegatingFunction of kind 3 that holds the use case and the incoming list.
                io.reactivex.Single source = this_.reservationsUseCase.execute();
                DelegatingFunction mapper = new DelegatingFunction(this_, list, 3);
                return new io.reactivex.internal.operators.single.a_2<>(source, mapper);
            }
            default: {
                LoadCurrentEventUseCase this_ = (LoadCurrentEventUseCase) this.target;
                Integer currentEventId = (Integer) object;
                // The incoming current event id is captured with the use case in a
                // DelegatingSupplier of kind 3, which is handed to dr.f_2.
                DelegatingSupplier supplier = new DelegatingSupplier(this_, currentEventId, 3);
                return new dr.f_2<>(supplier);
            }
        }
    }

    /**
     * With no next cursor and no load in progress, friends are loaded through loadFriends with
     * that null cursor; in every other case a new GetPaginatedUsersDomainBody(40, null) is sent to
     * getMyFriendsUseCase, with results going to ResultConsumer of kind 26 and errors to
     * ErrorConsumer of kind 2.
     */
    @Override
    public final void onRefresh() {
        AddInboxThreadFragment addInboxThreadFragment = (AddInboxThreadFragment) this.target;
        if (addInboxThreadFragment.nextCursor == null && !addInboxThreadFragment.loading) {
            addInboxThreadFragment.getFriendsViewModel().loadFriends(addInboxThreadFragment.nextCursor, true);
        } else {
            FriendsViewModel friendsViewModel = addInboxThreadFragment.getFriendsViewModel();
            GetPaginatedUsersDomainBody getPaginatedUsersDomainBody = new GetPaginatedUsersDomainBody(40, null);
            friendsViewModel.disposables.a(friendsViewModel.getMyFriendsUseCase.execute(getPaginatedUsersDomainBody)
                    .o(new ResultConsumer(friendsViewModel, 26), new ErrorConsumer(friendsViewModel, 2)));
        }
        // Set after either branch and never reset in this method, so a later refresh takes the
        // else branch until other code clears it.
        addInboxThreadFragment.loading = true;
    }

    /**
     * Takes target first and kind last, the reverse of the field order, matching how
     * DelegatingRunnable, DelegatingFunction and DelegatingSupplier are built above.
     */
    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
