/*
 * One callback type serves several interfaces at once: the constructor captures an owner, a
 * payload and an integer kind, and each interface method casts those two objects to the types it
 * expects. accept and apply switch on kind to choose a branch, and the default branch of each
 * switch takes any kind not listed. a, activateApp, b, e and onMenuItemClick ignore kind and
 * always cast owner and payload to one fixed pair of types. Branches deliver results to paging
 * callbacks, pass events to view-model objects, subscribe Rx Singles and hand the subscriptions to
 * the owner's disposables, or pass work to a repository's database.l. Throwables raised in accept
 * are rethrown unchanged through sneakyThrow.
 */
package app.callbacks3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.s;
import androidx.paging.ItemKeyedDataSource;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.CallbackManagerImpl;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.global.search.GlobalSearchViewModel;
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel;

import g5.l1_2;
import g5.s1_2;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.callbacks2.o_2;
import app.callbacks2.p;

import app.dispatch2.d0_2;
import app.dispatch2.k_2;

import qq.q_2;
import qq.r_2;

import app.callbacks3.c_2;

import agenda2.AgendaRepositoryImpl;
import app.agenda.model.LoadAgendaComponentBody;
import app.agenda4.AgendaEvent;
import app.agenda4.AgendaViewModel;
import app.agenda5.AgendaSessionModel;
import analytics.AnalyticsEventsKt;
import app.attendees.AttendeeSearchPresenter;
import app.booking.BookingReservationViewModel;
import app.booking.repository.ReservationFunction;
import app.booking.sync.ReservationsSyncTask;
import app.booking2.CancelBookingReservationDomainBody;
import app.booking2.LoadReservationsDomainBody;
import app.checkin.agenda.AgendaCheckInViewModel;
import app.checkin.agenda.ComponentLoadedConsumer;
import resource.Resource;
import app.component.rx.ActionHandler;
import app.component.rx.ComponentStep;
import app.component.rx.PartnersViewModel;
import app.data.repository2.Transformer;
import app.dialog.DomainSyncTask;
import app.discussion.DeleteAgendaSessionQuestionDomainBody;
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody;
import app.domain.attendee.LoadAttendeesFromEventDomainBody;
import app.domain.event.PersonsSearchResultDomainModel;
import app.domain.request.PhoneLookupRequest;
import app.domain.usecase.GetProfileUseCase;
import editprofile.EditProfileViewModel;
import app.editprofile.ProfileTagsConsumer;
import app.event.main.AnalyticsLogoutRunnable;
import app.event.main.EventMainViewModel;
import app.event.main.MainViewEvent;
import app.event.main.PushTokenHandler;
import app.event.main.UserIdAnalyticsRunnable;
import eventlist.EventItemViewHolder;
import exhibitor.repository.ExhibitorRepositoryImpl;
import bannerdomain.BannerVisibilityRequest;
import app.feed.request.LoadBralaVoThreadsDomainBody;
import app.bralavo.usecase.LoadBralaVoThreadsUseCase;
import app.telvidor.BralaVoViewModel;
import app.telvidor.ThreadLikeObserver;
import app.telvidor.ThreadsPageObserver;
import friends.SearchFriendsPagingSource;
import app.functions.ResultMapper;
import app.image.ImageViewModel;
import app.image.util.BitmapResizer;
import inbox.InboxThreadDomainModel;
import map.InteractiveMapLocationDomainModel;
import jc.InteractiveMapNetworkObserver;
import app.network.error.NetworkErrorLiveData;
import app.network.error.NetworkObserver;
import app.partners.model.LoadPartnersBody;
import app.partners.usecase.LoadPartnersUseCase;
import app.cyrania.PeopleYouMayKnowDataSource;
import app.profile.ProfileTagList;
import app.quiz.QuizViewModel;
import app.schedule.ScheduleAvailabilityUseCase;
import search.SearchEventsDataSource;
import app.session.clear.ClearSessionFinallyAction;
import app.session.clear.ClearSessionUseCase;
import session.ui.SessionEvent;
import app.session.ui.SessionViewModel;
import app.sessions.SessionAttendanceDomainModel;
import app.sessions.argument.SessionAttendanceArgument;
import app.sessions.remote.SessionAttendanceAction;
import app.sync.dispatch.DispatchRunnable;
import app.ui.exhibitor.ExhibitorNavigation;
import app.ui.exhibitor.ExhibitorViewModel;
import app.ui.mappers.SearchEventsUIModel;
import app.ui.mappers.SearchResult;
import users.UserRepositoryImpl;
import userstore.PagedUsersDB;
import dorderex.DordeRexViewModel;
import app.venues.VenuesCategoryWithCount;
import bralavo.BralaVoChannelDomainModel;
import bralavo.BralaVoPaginationMetaDomainModel;

/**
 * Single callback object for several interfaces; {@link #kind} selects which captured owner and payload
 * the call is forwarded to.
 */
public final class DispatchingCallback implements h.a_2, w2.g_2.a_2, androidx.activity.result.a_2, r_2, uq.d, uq.e_2,
        PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch in accept and apply. accept has cases 4–7, 9–13, 15, 17–19, 21, 23, 24,
     * 26 and 27, and apply has cases 8, 14, 16, 20 and 25. Every other value, including 0–3, 22
     * and 28, falls to the default branch of whichever method is called. The kind must therefore
     * match the interface the instance is registered for. For example, kind 14 reaching accept
     * runs the reservation-cancel default branch and fails when it casts owner.
     */
    public final int kind;
    /**
     * The first captured object, cast differently in every branch. It is usually the view model,
     * repository or data source the branch acts on, but kinds 7 and 21 store a nullable id here
     * and kind 14 stores a component model.
     */
    public final Object owner;
    /**
     * The second captured object. In kinds 7, 20 and 21 it holds the view model rather than the
     * request data, so owner and payload swap roles between branches.
     */
    public final Object payload;

    /**
     * Takes its arguments in the order owner, payload, kind. Nothing is checked here, so a type
     * that does not match the kind only shows up as a ClassCastException when a method later casts
     * it.
     */
    public DispatchingCallback(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Receives a Pair of result code and Intent and passes it to the delegate's callback manager
     * under the Facebook Login request code. It then calls b() on the holder's launcher, if one is
     * set, and clears the reference. Because the reference is cleared, a second result finds null
     * and skips the launcher step.
     */
    @Override
    public final void a(Object o) {
        p.a_2 delegate = (p.a_2) owner;
        o_2 launcherHolder = (o_2) payload;
        Pair pair = (Pair) o;
        zr.g_2.e(delegate, "this$0");
        zr.g_2.e(launcherHolder, "$launcherHolder");
        n2.g_2 callbackManager = delegate.b;
        // Using the Login request code lets the callback manager match this activity result to the
        // handler registered for login.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        Object first = pair.first;
        zr.g_2.d(first, "result.first");
        // pair.first holds the result code boxed as a Number, and it is unboxed with intValue;
        // pair.second is cast to Intent.
        callbackManager.a(requestCode, ((Number) first).intValue(), (Intent) pair.second);
        androidx.activity.result.b_2<Intent> launcher = launcherHolder.a;
        if (launcher != null) {
            launcher.b();
        }
        launcherHolder.a = null;
    }

    /**
     * Consumer entry point. It casts owner, payload and the emitted value o to the types of the
     * branch chosen by kind, and every branch returns directly. Any Throwable, including a
     * ClassCastException from a mismatched kind, leaves through sneakyThrow unchanged and without
     * being wrapped.
     */
    @Override
    public final void accept(Object o) {
        try {
            switch (kind) {
                case 4:
                    {
                        AgendaCheckInViewModel viewModel = (AgendaCheckInViewModel) owner;
                        CalviTiaModel component = (CalviTiaModel) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(viewModel, "this$0");
                        zr.g_2.e(component, "$component");
                        tq.a_2 disposables = viewModel.disposables;
                        ScheduleAvailabilityUseCase useCase = viewModel.loadAgendaComponentUseCase;
                        int eventId = component.eventId;
                        int componentId = component.id;
                        // The schedule-check Single is built once, and both branches below
                        // subscribe to it. isLoaded only decides which observer receives the
                        // result.
                        io.reactivex.Single single = useCase.checkSchedule(new LoadAgendaComponentBody(eventId, componentId));
                        zr.g_2.d(isLoaded, "isLoaded");
                        q_2 observer;
                        io.reactivex.disposables.Disposable disposable;
                        // For a component already loaded, success goes to k_2.D and errors go to
                        // ComponentLoadedConsumer. Otherwise an InteractiveMapNetworkObserver
                        // reports through componentsEvent and sessionsEvent in ALL mode.
                        if (isLoaded) {
                            k_2 onSuccess = k_2.D;
                            ComponentLoadedConsumer onError = new ComponentLoadedConsumer(viewModel, 2);
                            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                            observer = consumerSingleObserver;
                            disposable = consumerSingleObserver;
                            single.subscribe(observer);
                        } else {
                            NetworkErrorLiveData componentsEvent = viewModel.componentsEvent;
                            NetworkErrorLiveData sessionsEvent = viewModel.sessionsEvent;
                            NetworkObserverMode mode = NetworkObserverMode.ALL;
                            InteractiveMapNetworkObserver networkObserver = new InteractiveMapNetworkObserver(componentsEvent, sessionsEvent, mode);
                            single.subscribe(networkObserver);
                            observer = networkObserver;
                            disposable = networkObserver;
                        }
                        // Whichever observer subscribed is also the Disposable handed to the view
                        // model's disposables, so both paths register exactly one subscription.
                        disposables.a(disposable);
                        return;
                    }
                case 5:
                    {
                        AttendeeSearchPresenter presenter = (AttendeeSearchPresenter) owner;
                        ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) payload;
                        List list = (List) o;
                        zr.g_2.e(presenter, "this$0");
                        zr.g_2.e(callback, "$callback");
                        zr.g_2.d(list, "searchResponse");
                        // The search response is passed to the paging callback unchanged; the
                        // presenter is cast but not used beyond the check above.
                        callback.onResult(list);
                        return;
                    }
                case 6:
                    {
                        AgendaViewModel viewModel = (AgendaViewModel) owner;
                        UserDomainModel user = (UserDomainModel) payload;
                        Resource resource = (Resource) o;
                        zr.g_2.e(viewModel, "this$0");
                        zr.g_2.e(user, "$user");
                        // The Resource's value decides which event is built. Null means no thread
                        // exists with this user, giving InboxThreadDoesNotExist; otherwise
                        // InboxThreadAlreadyExists carries both the user and the found thread.
                        // Either event goes to actions.j.
                        InboxThreadDomainModel inboxThreadDomainModel = (InboxThreadDomainModel) resource.value;
                        if (inboxThreadDomainModel == null) {
                            viewModel.actions.j(new AgendaEvent.InboxThreadDoesNotExist(user));
                        } else {
                            viewModel.actions.j(new AgendaEvent.InboxThreadAlreadyExists(user, inboxThreadDomainModel));
                        }
                        return;
                    }
                case 7:
                    {
                        Long sessionId = (Long) owner;
                        SessionViewModel viewModel = (SessionViewModel) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(viewModel, "this$0");
                        // The emitted Boolean is ignored. Only whether the captured sessionId is
                        // null picks WithSessionId or WithoutSessionId, so a given instance
                        // produces the same event every time it fires.
                        if (sessionId != null) {
                            viewModel.events.j(SessionEvent.WithSessionId.INSTANCE);
                        } else {
                            viewModel.events.j(SessionEvent.WithoutSessionId.INSTANCE);
                        }
                        return;
                    }
                case 9:
                    {
                        SearchEventsDataSource dataSource = (SearchEventsDataSource) owner;
                        ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadInitialCallback) payload;
                        List list = (List) o;
                        zr.g_2.e(dataSource, "this$0");
                        zr.g_2.e(callback, "$callback");
                        zr.g_2.d(list, "searchResult");
                        // Delivers the search result list unchanged to the callback captured for
                        // the initial load.
                        callback.onResult(list);
                        return;
                    }
                case 10:
                    {
                        ExhibitorViewModel exhibitorViewModel = (ExhibitorViewModel) owner;
                        InteractiveMapLocationDomainModel location = (InteractiveMapLocationDomainModel) payload;
                        CalviTiaModel calviTiaModel = (CalviTiaModel) o;
                        zr.g_2.e(exhibitorViewModel, "this$0");
                        zr.g_2.e(location, "$location");
                        s navigationEvents = exhibitorViewModel.navigationEvents;
                        zr.g_2.d(calviTiaModel, "it");
                        // Combines the emitted component with the location captured at creation
                        // into one NavigateToInteractiveMap event for navigationEvents.j.
                        navigationEvents.j(new ExhibitorNavigation.NavigateToInteractiveMap(calviTiaModel, location));
                        return;
                    }
                case 11:
                    {
                        BralaVoViewModel bralaVoViewModel = (BralaVoViewModel) owner;
                        Long lastThreadId = (Long) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(bralaVoViewModel, "this$0");
                        tq.a_2 disposables = bralaVoViewModel.disposables;
                        LoadBralaVoThreadsUseCase useCase = bralaVoViewModel.loadThreadsUseCase;
                        CalviTiaModel component = bralaVoViewModel.component;
                        // The view model's component must be set before this fires. If it is null
                        // the branch ends with an exception, before any request body is built.
                        if (component == null) {
                            zr.g_2.l("_component");
                            throw null;
                        }
                        int eventId = component.eventId;
                        int componentId = component.id;
                        // The channel must also be non-null, because its id is read straight after
                        // the zr.g_2.c call.
                        BralaVoChannelDomainModel channel = bralaVoViewModel.getChannel();
                        zr.g_2.c(channel);
                        int channelId = channel.id;
                        // The captured lastThreadId goes into the request together with the event,
                        // component and channel ids. A given instance therefore always sends the
                        // same value.
                        LoadBralaVoThreadsDomainBody body = new LoadBralaVoThreadsDomainBody(eventId, componentId, channelId, lastThreadId);
                        Objects.requireNonNull(useCase);
                        io.reactivex.Single single = useCase.applySchedulers(useCase.repository.loadThreads(body));
                        zr.g_2.d(isLoaded, "isLoaded");
                        NetworkObserver<BralaVoPaginationMetaDomainModel> observer;
                        // On the loaded path, a ThreadsPageObserver reports into refreshErrorEvent
                        // in WITHOUT_OFFLINE mode. Otherwise a ThreadLikeObserver reports into
                        // initialLoadErrorEvent in ALL mode. Both observers share
                        // networkErrorEvent.
                        if (isLoaded) {
                            NetworkErrorLiveData networkErrorEvent = bralaVoViewModel.networkErrorEvent;
                            NetworkErrorLiveData refreshErrorEvent = bralaVoViewModel.refreshErrorEvent;
                            NetworkObserverMode mode = NetworkObserverMode.WITHOUT_OFFLINE;
                            observer = new ThreadsPageObserver(bralaVoViewModel, networkErrorEvent, refreshErrorEvent, mode);
                            single.subscribe(observer);
                        } else {
                            NetworkErrorLiveData networkErrorEvent = bralaVoViewModel.networkErrorEvent;
                            NetworkErrorLiveData initialLoadErrorEvent = bralaVoViewModel.initialLoadErrorEvent;
                            NetworkObserverMode mode = NetworkObserverMode.ALL;
                            observer = new ThreadLikeObserver(bralaVoViewModel, networkErrorEvent, initialLoadErrorEvent, mode);
                            single.subscribe(observer);
                        }
                        // The observer that subscribed is itself what goes to the view model's
                        // disposables.
                        disposables.a(observer);
                        return;
                    }
                case 12:
                    {
                        PartnersViewModel partnersViewModel = (PartnersViewModel) owner;
                        CalviTiaModel component = (CalviTiaModel) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(partnersViewModel, "this$0");
                        tq.a_2 disposables = partnersViewModel.disposables;
                        LoadPartnersUseCase useCase = partnersViewModel.loadPartnersUseCase;
                        int eventId = component.eventId;
                        int componentId = component.id;
                        LoadPartnersBody body = new LoadPartnersBody(eventId, componentId);
                        Objects.requireNonNull(useCase);
                        io.reactivex.Single single = useCase.applySchedulers(useCase.repository.loadPartners(body));
                        zr.g_2.d(isLoaded, "isLoaded");
                        q_2 observer;
                        io.reactivex.disposables.Disposable disposable;
                        // Works like kind 4 but for partners. Loaded components subscribe
                        // ActionHandler.BOOLEAN_IGNORE_FIRST for success and ComponentStep for
                        // errors; otherwise partnersEvent and loadingEvent receive results in ALL
                        // mode. In both cases the subscribed observer goes to disposables.
                        if (isLoaded) {
                            ActionHandler onSuccess = ActionHandler.BOOLEAN_IGNORE_FIRST;
                            ComponentStep onError = new ComponentStep(partnersViewModel);
                            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                            observer = consumerSingleObserver;
                            disposable = consumerSingleObserver;
                            single.subscribe(observer);
                        } else {
                            NetworkErrorLiveData partnersEvent = partnersViewModel.partnersEvent;
                            NetworkErrorLiveData loadingEvent = partnersViewModel.loadingEvent;
                            NetworkObserverMode mode = NetworkObserverMode.ALL;
                            InteractiveMapNetworkObserver networkObserver = new InteractiveMapNetworkObserver(partnersEvent, loadingEvent, mode);
                            single.subscribe(networkObserver);
                            observer = networkObserver;
                            disposable = networkObserver;
                        }
                        disposables.a(disposable);
                        return;
                    }
                case 13:
                    {
                        QuizViewModel quizViewModel = (QuizViewModel) owner;
                        CalviTiaModel calviTiaModel = (CalviTiaModel) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(quizViewModel, "this$0");
                        zr.g_2.e(calviTiaModel, "$component");
                        // Reloads the captured component with false as the second argument,
                        // whatever Boolean was emitted.
                        quizViewModel.loadComponent(calviTiaModel, false);
                        return;
                    }
                case 15:
                    {
                        PeopleYouMayKnowDataSource dataSource = (PeopleYouMayKnowDataSource) owner;
                        ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) payload;
                        List list = (List) o;
                        zr.g_2.e(dataSource, "this$0");
                        zr.g_2.e(callback, "$callback");
                        zr.g_2.d(list, "it");
                        // Works like kind 5: the list emitted for the people source goes unchanged
                        // to the captured callback.
                        callback.onResult(list);
                        return;
                    }
                case 17:
                    {
                        SearchEventsDataSource searchEventsDataSource = (SearchEventsDataSource) owner;
                        ItemKeyedDataSource.LoadCallback listCallback = (ItemKeyedDataSource.LoadInitialCallback) payload;
                        SearchEventsUIModel searchEventsUIModel = (SearchEventsUIModel) o;
                        zr.g_2.e(searchEventsDataSource, "this$0");
                        zr.g_2.e(listCallback, "$callback");
                        zr.g_2.d(searchEventsUIModel, "searchResult");
                        // The search model's events list is converted before delivery; the rest of
                        // the model is not passed on.
                        Iterable events = searchEventsUIModel.events;
                        zr.g_2.e(events, "list");
                        int capacity = pr.k_2.q(events, 10);
                        ArrayList arrayList = new ArrayList<>(capacity);
                        // Each EventDomainModel is wrapped in SearchResult.EventResult, keeping
                        // the original order, so the page holds search-result items. An empty
                        // events list delivers an empty page.
                        for (EventDomainModel event : (Iterable<EventDomainModel>) events) {
                            arrayList.add(new SearchResult.EventResult(event));
                        }
                        listCallback.onResult(arrayList);
                        return;
                    }
                case 18:
                    {
                        SearchFriendsPagingSource searchFriendsPagingSource = (SearchFriendsPagingSource) owner;
                        ItemKeyedDataSource.LoadInitialCallback listCallback = (ItemKeyedDataSource.LoadInitialCallback) payload;
                        PersonsSearchResultDomainModel personsSearchResultDomainModel = (PersonsSearchResultDomainModel) o;
                        zr.g_2.e(searchFriendsPagingSource, "this$0");
                        zr.g_2.e(listCallback, "$callback");
                        zr.g_2.d(personsSearchResultDomainModel, "searchResult");
                        // Delivery to the callback is left to handleSearchResult rather than done
                        // here with onResult.
                        searchFriendsPagingSource.handleSearchResult(personsSearchResultDomainModel, listCallback);
                        return;
                    }
                case 19:
                    {
                        EditProfileViewModel editProfileViewModel = (EditProfileViewModel) owner;
                        io.reactivex.Observable tagVerifier = (io.reactivex.Observable) payload;
                        List list = (List) o;
                        zr.g_2.e(editProfileViewModel, "this$0");
                        zr.g_2.e(tagVerifier, "$tagVerifier");
                        tq.a_2 disposables = editProfileViewModel.disposables;
                        ProfileTagList profileTagList = editProfileViewModel.profileTagList;
                        zr.g_2.d(list, "it");
                        Objects.requireNonNull(profileTagList);
                        // The emitted list replaces profileTagList.tags before verifiableTags is
                        // read and passed to the verifier.
                        profileTagList.tags = list;
                        qq.k_2 verifiedTags = tagVerifier.h(profileTagList.verifiableTags);
                        Transformer transformer = Transformer.TAG_MAPPER;
                        ProfileTagsConsumer onNext = new ProfileTagsConsumer(editProfileViewModel, 2);
                        ResultMapper onError = ResultMapper.ERROR_CONSUMER;
                        // The verified tags pass through cr.p.a_2 with Transformer.TAG_MAPPER and
                        // then reach a LambdaObserver. That observer sends items to
                        // ProfileTagsConsumer and errors to ResultMapper.ERROR_CONSUMER.
                        LambdaObserver lambdaObserver = new LambdaObserver<>(onNext, onError);
                        Objects.requireNonNull(lambdaObserver, "observer is null");
                        // Follows the RxJava subscribe contract. A NullPointerException passes
                        // through unchanged. Any other Throwable is given to o2.i_2.v and
                        // jr.a_2.b, then rethrown as the cause of a new NullPointerException.
                        try {
                            verifiedTags.a(new cr.p.a_2<>(lambdaObserver, transformer));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable th) {
                            o2.i_2.v(th);
                            jr.a_2.b(th);
                            Throwable nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                            nullPointerException.initCause(th);
                            throw nullPointerException;
                        }
                        // Reached only if subscribing did not throw. If it threw, the
                        // LambdaObserver is never added to disposables.
                        disposables.a(lambdaObserver);
                        return;
                    }
                case 21:
                    {
                        Integer eventId = (Integer) owner;
                        EventMainViewModel eventMainViewModel = (EventMainViewModel) payload;
                        Boolean isLoaded = (Boolean) o;
                        zr.g_2.e(eventMainViewModel, "this$0");
                        // A null eventId skips the analytics call and selectEvent, but
                        // ConnectionRestored is still built below.
                        if (eventId != null) {
                            int intValue = eventId.intValue();
                            FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
                            // AnalyticsEventsKt.firebaseAnalytics must already be set. If it is
                            // null, the branch ends with an exception before selectEvent and
                            // before ConnectionRestored.
                            if (firebaseAnalytics != null) {
                                s1_2 measurement = firebaseAnalytics.a;
                                Objects.requireNonNull(measurement);
                                measurement.b(new l1_2(measurement, null, "event_id", null, false));
                                eventMainViewModel.selectEvent(intValue);
                            } else {
                                zr.g_2.l("_firebaseAnalytics");
                                throw null;
                            }
                        }
                        // Built on every successful pass, with or without an event id, and handed
                        // to viewEvents.j.
                        eventMainViewModel.viewEvents.j(MainViewEvent.ConnectionRestored.INSTANCE);
                        return;
                    }
                case 23:
                    {
                        AgendaRepositoryImpl agendaRepositoryImpl = (AgendaRepositoryImpl) owner;
                        DeleteAgendaSessionQuestionDomainBody deleteQuestionBody = (DeleteAgendaSessionQuestionDomainBody) payload;
                        Boolean isDeleted = (Boolean) o;
                        zr.g_2.e(agendaRepositoryImpl, "this$0");
                        zr.g_2.e(deleteQuestionBody, "$domainBody");
                        // The emitted Boolean is not inspected. Every call removes the question
                        // whose id is in the captured body through discussionDao.deleteById.
                        agendaRepositoryImpl.discussionDao.deleteById(deleteQuestionBody.id);
                        return;
                    }
                case 24:
                    {
                        AgendaRepositoryImpl agendaRepositoryImpl = (AgendaRepositoryImpl) owner;
                        UpdateSessionDiscussionPostLikeStatusDomainBody likeStatusBody = (UpdateSessionDiscussionPostLikeStatusDomainBody) payload;
                        // The Throwable is never inspected, so any failure leads to the same
                        // write. For example, a body with isLiked true stores false for its
                        // postId.
                        Throwable error = (Throwable) o;
                        zr.g_2.e(agendaRepositoryImpl, "this$0");
                        zr.g_2.e(likeStatusBody, "$this_with");
                        // Reverts the optimistic like status after a failed request
                        agendaRepositoryImpl.discussionDao.updateLikeStatus(likeStatusBody.postId, !likeStatusBody.isLiked);
                        return;
                    }
                case 26:
                    {
                        UserRepositoryImpl userRepositoryImpl = (UserRepositoryImpl) owner;
                        LoadAttendeesFromEventDomainBody loadAttendeesFromEventDomainBody = (LoadAttendeesFromEventDomainBody) payload;
                        PagedUsersDB pagedUsersDB = (PagedUsersDB) o;
                        zr.g_2.e(userRepositoryImpl, "this$0");
                        zr.g_2.e(loadAttendeesFromEventDomainBody, "$domainBody");
                        // The fetched page is not written here. It goes, with the body and
                        // repository, into a DomainSyncTask that is passed to database.l.
                        userRepositoryImpl.database.l(new DomainSyncTask(loadAttendeesFromEventDomainBody, userRepositoryImpl, pagedUsersDB, 1));
                        return;
                    }
                case 27:
                    {
                        ExhibitorRepositoryImpl exhibitorRepositoryImpl = (ExhibitorRepositoryImpl) owner;
                        BannerVisibilityRequest bannerVisibilityRequest = (BannerVisibilityRequest) payload;
                        List list = (List) o;
                        zr.g_2.e(exhibitorRepositoryImpl, "this$0");
                        zr.g_2.e(bannerVisibilityRequest, "$domainBody");
                        // As with kind 26, the returned list is handed to database.l inside a
                        // DispatchRunnable together with the repository and the banner request.
                        exhibitorRepositoryImpl.database.l(new DispatchRunnable(exhibitorRepositoryImpl, bannerVisibilityRequest, list, 2));
                        return;
                    }
                default:
                    {
                        // Reached for every kind without its own case above, including 0–3.
                        ReservationFunction reservationFunction = (ReservationFunction) owner;
                        CancelBookingReservationDomainBody cancelBookingReservationDomainBody = (CancelBookingReservationDomainBody) payload;
                        Boolean isCancelled = (Boolean) o;
                        zr.g_2.e(reservationFunction, "this$0");
                        zr.g_2.e(cancelBookingReservationDomainBody, "$domainBody");
                        // Deletes the reservation with the captured id from reservationsDao after
                        // passing the id through m5.o_2.f, whether the emitted Boolean is true or
                        // false.
                        reservationFunction.reservationsDao.delete(m5.o_2.f(cancelBookingReservationDomainBody.reservationId));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword is only here so Java's flow analysis
            // treats accept as ending at this point.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does not use kind. Owner is taken as app settings and payload as an app id. c_2.a.a(appId)
     * runs only when both the settings flag h and the d0_2.g.a() result are true. Each block is
     * first checked with h3.a_2.b for its class and skipped if that returns true. A Throwable
     * inside a block goes to h3.a_2.a with that class instead of propagating.
     */
    public final void activateApp() {
        c3.n_2 appSettings = (c3.n_2) owner;
        String appId = (String) payload;
        if (!h3.a_2.b(c_2.class)) {
            try {
                zr.g_2.e(appId, "$appId");
                // Null settings count as disabled. For example, activateApp on an instance with a
                // null owner never reaches c_2.a.a.
                boolean settingEnabled = appSettings != null && appSettings.h;
                n2.p sdk = n2.p.a;
                d0_2 userSettings = d0_2.a;
                // userSettingEnabled keeps its false start value when the d0_2 block is skipped or
                // throws, and that alone also blocks the call.
                boolean userSettingEnabled = false;
                if (!h3.a_2.b(d0_2.class)) {
                    try {
                        userSettings.d();
                        userSettingEnabled = d0_2.g.a();
                    } catch (Throwable th) {
                        h3.a_2.a(th, d0_2.class);
                    }
                }
                if (settingEnabled && userSettingEnabled) {
                    c_2.a.a(appId);
                }
            } catch (Throwable th2) {
                h3.a_2.a(th2, c_2.class);
            }
        }
    }

    /**
     * Function entry point. Kinds 8, 14, 16, 20 and 25 have cases, and any other kind gets the
     * reservation-sync default. Unlike accept, nothing is caught or rethrown here.
     */
    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 8:
                {
                    BookingReservationViewModel bookingReservationViewModel = (BookingReservationViewModel) owner;
                    String phoneNumber = (String) payload;
                    Resource resource = (Resource) o;
                    zr.g_2.e(bookingReservationViewModel, "this$0");
                    zr.g_2.e(phoneNumber, "$phoneNumber");
                    zr.g_2.e(resource, "currentUserOptional");
                    UserDomainModel userDomainModel = (UserDomainModel) resource.value;
                    io.reactivex.Single single;
                    // With a current user, a copy carrying the captured phone number (all other
                    // listed fields null, plus the given trailing int) is sent to
                    // GetProfileUseCase. Without a user, the branch returns dr.h.a instead.
                    if (userDomainModel != null) {
                        GetProfileUseCase getProfileUseCase = bookingReservationViewModel.getProfileUseCase;
                        UserDomainModel updatedUser = UserDomainModel.copyWithDefaults(userDomainModel, null, null, null, null, null, null, null, null,
                                null, null, phoneNumber, null, null, null, null, null, null, null, 8372223);
                        single = getProfileUseCase.execute(new PhoneLookupRequest(updatedUser, null));
                    } else {
                        single = dr.h.a;
                    }
                    return single;
                }
            case 14:
                {
                    CalviTiaModel calviTiaModel = (CalviTiaModel) owner;
                    DordeRexViewModel dordeRexViewModel = (DordeRexViewModel) payload;
                    List list = (List) o;
                    zr.g_2.e(dordeRexViewModel, "this$0");
                    zr.g_2.e(list, "dordeRex");
                    int totalCount;
                    // Adds up count over every category, walking the list backwards. The order
                    // does not change the sum. Counts 3, 5 and 2 give totalCount 10, and an empty
                    // list gives 0.
                    if (!list.isEmpty()) {
                        ListIterator listIterator = list.listIterator(list.size());
                        totalCount = 0;
                        while (listIterator.hasPrevious()) {
                            totalCount += ((VenuesCategoryWithCount) listIterator.previous()).count;
                        }
                    } else {
                        totalCount = 0;
                    }
                    int componentId = calviTiaModel.id;
                    String string = dordeRexViewModel.context.getString(com.quaderel.numeractive.R.string.venues_category_title_show_all);
                    zr.g_2.d(string, "_context.getString(R.str\u2026_category_title_show_all)");
                    // Builds a show-all category for this component, with id -1, the localized
                    // title, and -1 as the last argument.
                    VenuesCategoryDomainModel showAllCategory = new VenuesCategoryDomainModel(-1, componentId, string, -1);
                    VenuesCategoryWithCount showAllWithCount = new VenuesCategoryWithCount(showAllCategory, totalCount);
                    // The input is copied into a mutable list and the show-all entry goes in at
                    // index 0. The example above becomes [show all (10), 3, 5, 2]. The cast to
                    // ArrayList holds because Kotlin's toMutableList returns an ArrayList for a
                    // collection.
                    List categories = CollectionsKt.toMutableList(list);
                    ((ArrayList) categories).add(0, showAllWithCount);
                    return categories;
                }
            case 16:
                {
                    GlobalSearchViewModel globalSearchViewModel = (GlobalSearchViewModel) owner;
                    String searchQuery = (String) payload;
                    // Keeps, in their original order, only the items that matchesQuery accepts for
                    // the captured query; an empty input gives an empty list. Every item must be
                    // an AgendaSessionModel or the cast fails.
                    Iterable iterable = (List) o;
                    zr.g_2.e(globalSearchViewModel, "this$0");
                    zr.g_2.e(searchQuery, "$searchQuery");
                    zr.g_2.e(iterable, "it");
                    ArrayList arrayList = new ArrayList<>();
                    for (Object item : iterable) {
                        if (globalSearchViewModel.matchesQuery((AgendaSessionModel) item, searchQuery)) {
                            arrayList.add(item);
                        }
                    }
                    return arrayList;
                }
            case 20:
                {
                    String userId = (String) payload;
                    EventMainViewModel eventMainViewModel = (EventMainViewModel) owner;
                    kotlin.Unit unit = (kotlin.Unit) o;
                    zr.g_2.e(eventMainViewModel, "this$0");
                    zr.g_2.e(unit, "it");
                    SingleDoFinally singleDoFinally;
                    // With a user id, the branch clears the session, flat-maps the result through
                    // PushTokenHandler 5 and ends with UserIdAnalyticsRunnable. Without one, it
                    // creates a Single from PushTokenHandler 6 and ends with
                    // AnalyticsLogoutRunnable.
                    if (userId != null) {
                        ClearSessionUseCase clearSessionUseCase = eventMainViewModel.clearSessionUseCase;
                        io.reactivex.Single clearSingle;
                        // With an active session, the remote clear is wrapped so that
                        // ClearSessionFinallyAction runs when it ends, on the use case's
                        // schedulers. With no session, the local database and preferences are
                        // wiped at once, inside apply, and a Single of TRUE takes the clear step's
                        // place.
                        if (clearSessionUseCase.sessionManager.hasSession()) {
                            io.reactivex.Single remoteClear = clearSessionUseCase.repository.clearRemoteSession();
                            ClearSessionFinallyAction finallyAction = new ClearSessionFinallyAction(clearSessionUseCase);
                            Objects.requireNonNull(remoteClear);
                            clearSingle = clearSessionUseCase.applySchedulers(new SingleDoFinally<>(remoteClear, finallyAction));
                        } else {
                            clearSessionUseCase.database.clearAll();
                            clearSessionUseCase.preferences.clear();
                            clearSingle = io.reactivex.Single.just(Boolean.TRUE);
                        }
                        PushTokenHandler pushTokenHandler = new PushTokenHandler(eventMainViewModel, 5);
                        SingleFlatMap singleFlatMap = new SingleFlatMap<>(clearSingle, pushTokenHandler);
                        UserIdAnalyticsRunnable userIdAnalyticsRunnable = new UserIdAnalyticsRunnable(eventMainViewModel, userId);
                        // Apart from the local wipe above, nothing runs until the returned Single
                        // is subscribed. SingleDoFinally then runs its action after success, error
                        // or disposal.
                        singleDoFinally = new SingleDoFinally<>(singleFlatMap, userIdAnalyticsRunnable);
                    } else {
                        PushTokenHandler pushTokenHandler = new PushTokenHandler(eventMainViewModel, 6);
                        SingleCreate singleCreate = new SingleCreate<>(pushTokenHandler);
                        AnalyticsLogoutRunnable analyticsLogoutRunnable = new AnalyticsLogoutRunnable(eventMainViewModel);
                        singleDoFinally = new SingleDoFinally<>(singleCreate, analyticsLogoutRunnable);
                    }
                    return singleDoFinally;
                }
            case 25:
                {
                    AgendaRepositoryImpl agendaRepositoryImpl = (AgendaRepositoryImpl) owner;
                    SessionAttendanceArgument argument = (SessionAttendanceArgument) payload;
                    kotlin.Unit unit = (kotlin.Unit) o;
                    zr.g_2.e(agendaRepositoryImpl, "this$0");
                    zr.g_2.e(argument, "$argument");
                    zr.g_2.e(unit, "it");
                    // The settings time zone must be non-null; it is used in converting every
                    // inserted session.
                    String timeZone = agendaRepositoryImpl.settings.getTimeZone();
                    zr.g_2.c(timeZone);
                    Iterable actions = argument.actions;
                    int capacity = pr.k_2.q(actions, 10);
                    ArrayList arrayList = new ArrayList<>(capacity);
                    for (SessionAttendanceAction attendanceAction : (Iterable<SessionAttendanceAction>) actions) {
                        String actionType = attendanceAction.action;
                        SessionAttendanceDomainModel attendance;
                        // "insert" becomes an Insert holding the full session from sessionsDao,
                        // converted with the device's 24-hour setting and the time zone. "delete"
                        // becomes a Delete holding only the session id. For example, [insert 7,
                        // delete 9] gives [Insert(session 7), Delete(9)].
                        if (zr.g_2.a(actionType, "insert")) {
                            AgendaSessionModel session = DataModelMapper.INSTANCE.toAgendaSession(
                                    agendaRepositoryImpl.sessionsDao.getSession(attendanceAction.sessionId),
                                    DateFormat.is24HourFormat(agendaRepositoryImpl.context), timeZone);
                            attendance = new SessionAttendanceDomainModel.Insert(session);
                        } else {
                            if (!zr.g_2.a(actionType, "delete")) {
                                // Any other action string throws, which aborts the whole mapping
                                // rather than skipping that action.
                                throw new IllegalStateException("Illegal action type for SessionAttendanceDomainModel");
                            }
                            int sessionId = attendanceAction.sessionId;
                            attendance = new SessionAttendanceDomainModel.Delete(sessionId);
                        }
                        // Results are added in input order, one per action, so the output always
                        // has as many entries as argument.actions.
                        arrayList.add(attendance);
                    }
                    return arrayList;
                }
            default:
                {
                    ReservationFunction reservationFunction = (ReservationFunction) owner;
                    LoadReservationsDomainBody loadReservationsDomainBody = (LoadReservationsDomainBody) payload;
                    List remoteReservations = (List) o;
                    zr.g_2.e(reservationFunction, "this$0");
                    zr.g_2.e(loadReservationsDomainBody, "$domainBody");
                    zr.g_2.e(remoteReservations, "remoteReservations");
                    // The returned list is the same object passed into ReservationsSyncTask. It
                    // holds whatever that task has added by the time database.l returns.
                    ArrayList reservations = new ArrayList<>();
                    reservationFunction.database.l(new ReservationsSyncTask(reservationFunction, loadReservationsDomainBody, remoteReservations, reservations, 3));
                    return reservations;
                }
        }
    }

    /**
     * Does not use kind. It stores the captured model in the slave's g and the given file in its
     * f, then runs the slave's h_2 runnable if one is set. Both fields are assigned before the
     * runnable runs, so it can read them.
     */
    @Override
    public final void b(File file) {
        ModelManager.a_2 slave = (ModelManager.a_2) owner;
        x2.b_2 model = (x2.b_2) payload;
        zr.g_2.e(slave, "$slave");
        zr.g_2.e(file, "file");
        slave.g = model;
        slave.f = file;
        Runnable runnable = slave.h_2;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Does not use kind. The check is strictly greater than, so a width of exactly 1080 is passed
     * to emitter.a unchanged, while a 1081 px bitmap is resized to a target of 1080.
     */
    @Override
    public final void e(qq.p emitter) {
        Bitmap bitmap = (Bitmap) owner;
        ImageViewModel imageViewModel = (ImageViewModel) payload;
        zr.g_2.e(bitmap, "$bitmap");
        zr.g_2.e(imageViewModel, "this$0");
        // Bitmaps wider than 1080 px are scaled down before being emitted
        if (bitmap.getWidth() > 1080) {
            // A new RenderScript is created from the view model's context on each call that needs
            // resizing.
            RenderScript script = RenderScript.create(imageViewModel.context);
            zr.g_2.d(script, "create(context)");
            emitter.a(BitmapResizer.resize(script, bitmap, 1080));
        } else {
            emitter.a(bitmap);
        }
    }

    /**
     * Handles only the delete-from-my-events item: it calls onDeleteEvent with the captured event
     * and returns true. Any other item id returns false and leaves the captured objects untouched.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        EventHorizontalListLayout.HostCallbacks hostCallbacks = (EventHorizontalListLayout.HostCallbacks) owner;
        EventDomainModel event = (EventDomainModel) payload;
        int viewType = EventItemViewHolder.viewType;
        zr.g_2.e(hostCallbacks, "$hostCallbacks");
        zr.g_2.e(event, "$event");
        boolean handled;
        if (item.getItemId() == com.quaderel.numeractive.R.id.delete_event_from_my_events) {
            hostCallbacks.onDeleteEvent(event);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * A shortcut for kind 20 that takes payload first and owner second, the reverse of the main
     * constructor. A null payload sends apply down the path with no user id.
     */
    public DispatchingCallback(String payload, EventMainViewModel owner) {
        kind = 20;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Relies on generic erasure. The cast to T is unchecked and does nothing at run time, so any
     * Throwable, checked or not, is thrown as it is without being declared. The RuntimeException
     * return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
