/*
 * Routes many unrelated callbacks through one class. Each instance pairs a target object with an
 * integer kind, and the callback method that gets invoked switches on that kind to cast the target
 * and argument to the expected types and act on them. accept covers error handlers and result
 * consumers that push values or events into view models. apply covers mapping steps that turn an
 * incoming value into a list or a new reactive stream. d covers three refresh-style triggers on
 * fragments, and a(Bundle) ignores kind entirely. Instances share no state; everything they change
 * lives in their targets.
 */
package app.db;

import android.app.Activity;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.privario.details.PhotoViewModel;
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment;
import com.quaderel.app.ui.global.notifications.NotificationsFragment;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.notifications.NotificationDomainModel;
import com.quaderel.domain.quiz.model.QuizResultDomainModel;

import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import analytics.AnalyticsEventsKt;
import app.attendees2.AttendeesViewModel;
import app.galritec.JalveTecViewModel;
import app.booking.BookingReservationViewModel;
import app.booking.nav.BookingViewModel;
import app.pelravan.PelraVanDayWithSessionsDomainModel;
import app.pelravan.person.ChoosePersonEvent;
import app.pelravan.person.ChoosePersonViewModel;
import app.callback2.UserTicketsViewModel;
import app.component.ComponentQuery;
import app.dashboard.DashboardViewModel;
import dateformat.EventDates;
import app.domain.event.EventWithComponentsDomainModel;
import app.error.handler.NotificationsViewEvent;
import app.error.handler.NotificationsViewModel;
import app.exhibitor.ExhibitorDomainModel;
import app.bravano.BravanoViewModel;
import app.functions.UserInboxViewModel;
import app.norrovik.NorroVikDeleteUseCase;
import jc.ComponentLoadErrorHandler;
import jc.InteractiveMapViewModel;
import app.list.ListEvent;
import app.list.ListViewModel;
import app.network.error.NetworkErrorLiveData;
import app.notifications.PagedNotificationsDomainModel;
import app.paging.PagedUsersDomainModel;
import app.photo.PhotoState;
import app.provider.ResourcesEvent;
import app.provider.ResourcesViewModel;
import app.quiz.QuizViewEvent;
import app.quiz.QuizViewModel;
import resource.Resource;
import app.rx.RxConverters;
import app.rx.SharedLambdas;
import app.schedule2.PelraVanMeetingViewModel;
import app.schedule2.SessionComparator;
import app.ui.exhibitor.ExhibitorViewModel;
import booking.BookingDayWithReservationsDomainModel;
import calendar.CalendarItem;
import friends3.FriendsState;
import friends3.FriendsViewModel;
import search.SearchEventsDataSource;

import g5.s1_2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.db.o_2;

/**
 * One instance can be passed wherever any of these callback types is expected, but the caller must
 * invoke the method that matches the kind it was built with. A kind that a method does not list
 * falls into that method's default branch and casts the target to an unrelated type, throwing
 * ClassCastException.
 */
public final class MultiCallback implements o_2.c_2, m7.a_2, uq.d, n.a_2, uq.e_2, SwipeRefreshLayout.h, l5.a_2.a_3 {
    /**
     * Selects the branch in accept, apply and d, and is not range-checked. Values a method does
     * not list, such as 0, 1 or 19 in all three, reach that method's default branch.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on; its runtime type must match the kind, because every branch
     * casts it without checking.
     */
    public final Object target;

    /**
     * Consumes one emitted value. Depending on kind, obj is a Throwable for the error branches or
     * a list, model or Boolean for the others, and each branch returns right after acting.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 2:
                AgendaSessionModel agendaSessionModel = (AgendaSessionModel) this.target;
                Boolean leftResult = (Boolean) obj;
                zr.g_2.e(agendaSessionModel, "$session");
                int componentId = agendaSessionModel.componentId;
                int sessionId = agendaSessionModel.id;
                // Both ids come from the session and go under fixed keys, so the
                // leave_agenda_session event records which component and session were left.
                Bundle bundle = new Bundle();
                bundle.putInt("component_id", componentId);
                bundle.putInt("agenda_session_id", sessionId);
                FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                // If the global analytics instance was never set, zr.g_2.l is called with its name
                // and throw null then raises a NullPointerException, so nothing is logged.
                if (firebaseAnalytics == null) {
                    zr.g_2.l("_firebaseAnalytics");
                    throw null;
                }
                s1_2 analytics = firebaseAnalytics.a;
                android.support.v4.media.a_2.q(analytics, analytics, null, "leave_agenda_session", bundle, false);
                return;
            case 3:
                AttendeesViewModel attendeesViewModel = (AttendeesViewModel) this.target;
                Throwable attendeesError = (Throwable) obj;
                zr.g_2.e(attendeesViewModel, "this$0");
                // The view model's error state is posted before the throwable is forwarded to
                // responseEvents.
                attendeesViewModel.postErrorState();
                NetworkErrorLiveData networkErrorLiveData = attendeesViewModel.responseEvents;
                zr.g_2.d(attendeesError, "throwable");
                networkErrorLiveData.postError(attendeesError, NetworkObserverMode.ALL);
                return;
            case 4:
                JalveTecViewModel jalveTecViewModel = (JalveTecViewModel) this.target;
                List jalveTec = (List) obj;
                zr.g_2.e(jalveTecViewModel, "this$0");
                // The received list goes straight to jalveTecState through j, without filtering.
                jalveTecViewModel.jalveTecState.j(jalveTec);
                return;
            case 9:
                ChoosePersonViewModel choosePersonViewModel = (ChoosePersonViewModel) this.target;
                Throwable choosePersonError = (Throwable) obj;
                zr.g_2.e(choosePersonViewModel, "this$0");
                // RefreshFailed goes to events first, and only then does the throwable reach
                // loadingState.
                choosePersonViewModel.events.j(ChoosePersonEvent.RefreshFailed.INSTANCE);
                NetworkErrorLiveData choosePersonLoadingState = choosePersonViewModel.loadingState;
                zr.g_2.d(choosePersonError, "throwable");
                choosePersonLoadingState.postError(choosePersonError, NetworkObserverMode.ALL);
                return;
            case 10:
                SearchEventsDataSource searchEventsDataSource = (SearchEventsDataSource) this.target;
                Throwable searchError = (Throwable) obj;
                zr.g_2.e(searchEventsDataSource, "this$0");
                kotlin.jvm.functions.Function1 onErrorCallback = searchEventsDataSource.onErrorCallback;
                zr.g_2.d(searchError, "throwable");
                // Nothing is decided here; the data source's own onErrorCallback determines what
                // happens with the throwable.
                onErrorCallback.invoke(searchError);
                return;
            case 11:
                BravanoViewModel bravanoViewModel = (BravanoViewModel) this.target;
                Throwable bravanoError = (Throwable) obj;
                zr.g_2.e(bravanoViewModel, "this$0");
                NetworkErrorLiveData bravanoLoadingState = bravanoViewModel.loadingState;
                zr.g_2.d(bravanoError, "throwable");
                // Bravano use WITHOUT_OFFLINE while attendees and choose-person use ALL, so
                // keep each mode with its own case when moving code.
                bravanoLoadingState.postError(bravanoError, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 12:
                ExhibitorViewModel exhibitorViewModel = (ExhibitorViewModel) this.target;
                ExhibitorDomainModel exhibitor = (ExhibitorDomainModel) obj;
                zr.g_2.e(exhibitorViewModel, "this$0");
                // The emitted exhibitor is handed to exhibitorState as received.
                exhibitorViewModel.exhibitorState.j(exhibitor);
                return;
            case 13:
                UserInboxViewModel userInboxViewModel = (UserInboxViewModel) this.target;
                Throwable inboxError = (Throwable) obj;
                zr.g_2.e(userInboxViewModel, "this$0");
                NetworkErrorLiveData inboxLoadingEvents = userInboxViewModel.loadingEvents;
                zr.g_2.d(inboxError, "it");
                // Uses the static postAllErrors helper rather than postError with an explicit
                // mode.
                NetworkErrorLiveData.postAllErrors(inboxLoadingEvents, inboxError);
                return;
            case 15:
                PhotoViewModel photoViewModel = (PhotoViewModel) this.target;
                Boolean photoResult = (Boolean) obj;
                zr.g_2.e(photoViewModel, "this$0");
                // Loading is set on fragmentState whatever the Boolean value is.
                photoViewModel.fragmentState.j(PhotoState.Loading.INSTANCE);
                return;
            case 16:
                QuizViewModel quizViewModel = (QuizViewModel) this.target;
                QuizResultDomainModel quizResult = (QuizResultDomainModel) obj;
                zr.g_2.e(quizViewModel, "this$0");
                androidx.lifecycle.s quizEvents = quizViewModel.events;
                zr.g_2.d(quizResult, "quizResult");
                // Wraps the submitted result in QuizSubmitSuccess so observers of events receive
                // it as a single event object.
                quizEvents.j(new QuizViewEvent.QuizSubmitSuccess(quizResult));
                return;
            case 18:
                ResourcesViewModel resourcesViewModel = (ResourcesViewModel) this.target;
                Throwable resourcesError = (Throwable) obj;
                zr.g_2.e(resourcesViewModel, "this$0");
                // Failure is set on componentState before the throwable is posted with
                // WITHOUT_OFFLINE mode.
                resourcesViewModel.componentState.j(ResourcesEvent.Failure.INSTANCE);
                NetworkErrorLiveData componentDetailsEvent = resourcesViewModel.componentDetailsEvent;
                zr.g_2.d(resourcesError, "throwable");
                componentDetailsEvent.postError(resourcesError, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 20:
                UserTicketsViewModel userTicketsViewModel = (UserTicketsViewModel) this.target;
                Throwable ticketsError = (Throwable) obj;
                zr.g_2.e(userTicketsViewModel, "this$0");
                NetworkErrorLiveData refreshTrigger = userTicketsViewModel.refreshTrigger;
                zr.g_2.d(ticketsError, "throwable");
                // Ticket errors use WITHOUT_OFFLINE, like the bravano and resources branches.
                refreshTrigger.postError(ticketsError, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 21:
                ListViewModel listViewModel = (ListViewModel) this.target;
                List items = (List) obj;
                zr.g_2.e(listViewModel, "this$0");
                // items is replaced before Updated is emitted, so the list is already current when
                // the event goes out.
                listViewModel.items = items;
                listViewModel.events.j(ListEvent.Updated.INSTANCE);
                return;
            case 22:
                Activity linkedInActivity = (LinkedInActivity) this.target;
                Throwable linkedInError = (Throwable) obj;
                int defaultState = LinkedInActivity.DEFAULT_STATE;
                zr.g_2.e(linkedInActivity, "this$0");
                // Any error here closes the activity; the throwable itself is not inspected.
                linkedInActivity.finish();
                return;
            case 23:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                EventWithComponentsDomainModel event = (EventWithComponentsDomainModel) obj;
                zr.g_2.e(dashboardViewModel, "this$0");
                // The event is forwarded only while storageRepository reports a logged-in user;
                // otherwise it is dropped and currentEvent keeps its previous value.
                if (dashboardViewModel.storageRepository.isLoggedIn()) {
                    dashboardViewModel.currentEvent.j(event);
                    return;
                }
                return;
            case 25:
                FriendsViewModel friendsViewModel = (FriendsViewModel) this.target;
                Throwable friendsError = (Throwable) obj;
                zr.g_2.e(friendsViewModel, "this$0");
                // Refreshing is set on refreshState before the throwable is posted to onlineSource
                // with ALL mode.
                friendsViewModel.refreshState.j(FriendsState.Refreshing.INSTANCE);
                NetworkErrorLiveData onlineSource = friendsViewModel.onlineSource;
                zr.g_2.d(friendsError, "throwable");
                onlineSource.postError(friendsError, NetworkObserverMode.ALL);
                return;
            case 26:
                app.friends2.FriendsViewModel pagedFriendsViewModel = (app.friends2.FriendsViewModel) this.target;
                PagedUsersDomainModel pagedUsers = (PagedUsersDomainModel) obj;
                zr.g_2.e(pagedFriendsViewModel, "this$0");
                zr.g_2.d(pagedUsers, "it");
                // The page is passed unchanged to postRefreshSuccess.
                pagedFriendsViewModel.postRefreshSuccess(pagedUsers);
                return;
            default:
                // Reached by any kind not listed above; it expects a NotificationsViewModel target
                // and a PagedNotificationsDomainModel value.
                NotificationsViewModel notificationsViewModel = (NotificationsViewModel) this.target;
                PagedNotificationsDomainModel page = (PagedNotificationsDomainModel) obj;
                zr.g_2.e(notificationsViewModel, "this$0");
                androidx.lifecycle.s viewEvents = notificationsViewModel.viewEvents;
                // The event reports whether the list is exhausted and the id of the page's last
                // notification. For example, hasMoreItems false with a last id of 42 gives
                // MoreNotificationsLoaded(true, 42).
                boolean noMoreItems = !page.hasMoreItems;
                // lastOrNull yields null for an empty page, so the id argument becomes null
                // instead of an exception being thrown.
                NotificationDomainModel notificationDomainModel = CollectionsKt.lastOrNull(page.notifications);
                viewEvents.j(new NotificationsViewEvent.MoreNotificationsLoaded(noMoreItems, notificationDomainModel != null ? Long.valueOf(notificationDomainModel.id) : null));
                return;
        }
    }

    /**
     * Maps one input value to a result for a reactive chain. Depending on kind, the result is a
     * plain list or a new stream to subscribe to.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 5:
                BookingViewModel bookingViewModel = (BookingViewModel) this.target;
                Resource resource = (Resource) obj;
                zr.g_2.e(bookingViewModel, "this$0");
                // Reads the booking days already loaded instead of the incoming resource; if none
                // are loaded yet, the result is an empty list.
                Iterable bookingDays = (List) bookingViewModel.componentInfoLiveData.d();
                List reservations;
                if (bookingDays != null) {
                    Object matchingDay = null;
                    for (Object candidate : bookingDays) {
                        BookingDayWithReservationsDomainModel bookingDay = (BookingDayWithReservationsDomainModel) candidate;
                        // The selected day is reread on each iteration, and when it is null no day
                        // matches. For example, booking days with ids 3, 5 and 7 and a selected id
                        // of 5 return day 5's reservations, while a selected id of 9 falls through
                        // to the empty list.
                        EventDay selectedDay = (EventDay) bookingViewModel.getReservationsResult().value;
                        if (selectedDay != null && bookingDay.day.id == selectedDay.id) {
                            matchingDay = candidate;
                            break;
                        }
                    }
                    BookingDayWithReservationsDomainModel foundDay = (BookingDayWithReservationsDomainModel) matchingDay;
                    if (foundDay != null) {
                        reservations = foundDay.reservations;
                        if (reservations != null) {
                            return reservations;
                        }
                    }
                }
                // Covers three cases: no loaded days, no day matching the selection, or a matching
                // day whose reservations are null.
                reservations = EmptyList.INSTANCE;
                return reservations;
            case 6:
                BookingReservationViewModel bookingReservationViewModel = (BookingReservationViewModel) this.target;
                CalviTiaModel reservationComponent = (CalviTiaModel) obj;
                zr.g_2.e(bookingReservationViewModel, "this$0");
                // The incoming component is not used; the result is a Flowable of the current
                // user.
                return RxConverters.asFlowable(bookingReservationViewModel.currentUserUseCase.execute());
            case 7:
                PelraVanMeetingViewModel pelraVanMeetingViewModel = (PelraVanMeetingViewModel) this.target;
                Iterable daysWithSessions = (List) obj;
                zr.g_2.e(pelraVanMeetingViewModel, "this$0");
                zr.g_2.d(daysWithSessions, "daysWithSessions");
                // Takes each entry's day, keeps the days available in the stored time zone, sorts
                // them with SessionComparator, sets an initial selection if needed, then builds
                // calendar items.
                ArrayList days = new ArrayList<>(pr.k_2.q(daysWithSessions, 10));
                for (PelraVanDayWithSessionsDomainModel dayWithSessions : (Iterable<PelraVanDayWithSessionsDomainModel>) daysWithSessions) {
                    days.add(dayWithSessions.day);
                }
                ArrayList availableDays = new ArrayList<>();
                for (Object candidateDay : days) {
                    EventDay eventDay = (EventDay) candidateDay;
                    EventDates eventDates = EventDates.INSTANCE;
                    String timeZone = pelraVanMeetingViewModel.storageRepository.getTimeZone();
                    zr.g_2.c(timeZone);
                    if (EventDates.isDayAvailable(eventDay, timeZone, false)) {
                        availableDays.add(candidateDay);
                    }
                }
                List sortedDays = CollectionsKt.sortedWith(availableDays, new SessionComparator<>());
                // A selection is made only when none exists and at least one day is available. A
                // day already chosen is kept across updates, and an empty list leaves selectedDay
                // null.
                if (pelraVanMeetingViewModel.selectedDay.d() == null && !sortedDays.isEmpty()) {
                    androidx.lifecycle.s<EventDay> selectedDayState = pelraVanMeetingViewModel.selectedDay;
                    EventDates initialDayDates = EventDates.INSTANCE;
                    String selectionTimeZone = pelraVanMeetingViewModel.storageRepository.getTimeZone();
                    zr.g_2.c(selectionTimeZone);
                    // This runs before the items are built, so the loop below compares against the
                    // new selection and marks that day.
                    selectedDayState.m(EventDates.findInitialDay(sortedDays, selectionTimeZone, false));
                }
                ArrayList calendarItems = new ArrayList<>(pr.k_2.q(sortedDays, 10));
                for (EventDay day : (List<EventDay>) sortedDays) {
                    EventDay currentDay = pelraVanMeetingViewModel.selectedDay.d();
                    // A day becomes SelectedDay when zr.g_2.a returns true for its date and the
                    // selected day's date, and RegularDay otherwise; with no selection, the
                    // compared date is null.
                    calendarItems.add(zr.g_2.a(day.date, currentDay != null ? currentDay.date : null) ? new CalendarItem.SelectedDay(day) : new CalendarItem.RegularDay(day));
                }
                return calendarItems;
            case 8:
                PelraVanSemiMeetingViewModel pelraVanSemiMeetingViewModel = (PelraVanSemiMeetingViewModel) this.target;
                Boolean trigger = (Boolean) obj;
                zr.g_2.e(pelraVanSemiMeetingViewModel, "this$0");
                zr.g_2.e(trigger, "it");
                // The Boolean only triggers the switch; the result is whatever
                // currentEventUseCase.execute() returns.
                return pelraVanSemiMeetingViewModel.currentEventUseCase.execute();
            case 14:
                InteractiveMapViewModel interactiveMapViewModel = (InteractiveMapViewModel) this.target;
                CalviTiaModel mapComponent = (CalviTiaModel) obj;
                zr.g_2.e(interactiveMapViewModel, "this$0");
                // Each new component emission starts a fresh map query built from that component's
                // id.
                int mapComponentId = mapComponent.id;
                NorroVikDeleteUseCase norroVikUseCase = interactiveMapViewModel.observeNorroVikUseCase;
                ComponentQuery componentQuery = new ComponentQuery(mapComponentId);
                Objects.requireNonNull(norroVikUseCase);
                io.reactivex.Observable maps = norroVikUseCase.execute(norroVikUseCase.norroVikRepository.query(componentQuery));
                ComponentLoadErrorHandler componentLoadErrorHandler = new ComponentLoadErrorHandler(interactiveMapViewModel, 1);
                // The map stream and a ComponentLoadErrorHandler for this view model go into
                // cr.e_2, and that result goes into cr.b_2 with DISTINCT_KEY and a supplier from
                // Functions.a().
                cr.e_2 handledMaps = new cr.e_2<>(maps, componentLoadErrorHandler);
                SharedLambdas keySelector = SharedLambdas.DISTINCT_KEY;
                Callable collectionSupplier = Functions.a();
                // requireNonNull throws a NullPointerException with this message if the supplier
                // is null.
                Objects.requireNonNull(collectionSupplier, "collectionSupplier is null");
                // BackpressureStrategy.LATEST keeps only the newest item when the subscriber falls
                // behind, dropping older unconsumed ones.
                return RxConverters.toFlowable(new cr.b_2<>(handledMaps, keySelector, collectionSupplier), BackpressureStrategy.LATEST);
            default:
                // Any kind not listed in apply lands here, with obj treated as the search query
                // string.
                return SearchViewModel.searchWithPagination((SearchViewModel) this.target, (String) obj);
        }
    }

    /**
     * Takes no argument; each branch asks its fragment's view model to reload.
     */
    @Override
    public final void d() {
        switch (this.kind) {
            case 17:
                UncompletedQuizFragment quizFragment = (UncompletedQuizFragment) this.target;
                int zeroValue = UncompletedQuizFragment.ZERO_VALUE;
                zr.g_2.e(quizFragment, "this$0");
                // Reloads quizzes for the component id held in the fragment's arguments, passing
                // true.
                quizFragment.getQuizViewModel().loadComponentQuizzes(quizFragment.getQuizArgs().componentId, true);
                return;
            case 24:
                InvitationsFragment invitationsFragment = (InvitationsFragment) this.target;
                int zero = InvitationsFragment.ZERO;
                zr.g_2.e(invitationsFragment, "this$0");
                // Refreshes invitations on the fragment's view model, passing true.
                invitationsFragment.getInvitationsViewModel().refresh(true);
                return;
            // Default for d expects a NotificationsFragment target and asks its view model to
            // update notifications.
            default:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                int defaultIndex = NotificationsFragment.DEFAULT_INDEX;
                zr.g_2.e(notificationsFragment, "this$0");
                notificationsFragment.getNotificationsViewModel().updateNotifications();
                return;
        }
    }

    /**
     * Takes the target first and the kind second; both fields are final, so the pairing holds for
     * the life of the instance.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind: whatever kind it was built with, the target is cast to k7.a_2 and the bundle
     * handed to its a field's a method, so only instances built around a k7.a_2 may be used here.
     */
    @Override
    public final void a(Bundle bundle) {
        ((k7.a_2) this.target).a.a(bundle);
    }
}
