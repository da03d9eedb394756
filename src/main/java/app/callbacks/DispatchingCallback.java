/*
 * Routes lambda-style callbacks from view models, paging sources and repositories through one
 * class, so one captured owner, one extra value and an int kind stand in for many small closures.
 * accept and apply switch on kind, cast owner, extra and the incoming value to the types that
 * branch expects, then start a load, post a UI event, write to storage or build the next step of
 * an Rx chain. a adjusts window insets for a Fragment and its container view, and c saves quiz
 * responses; neither reads kind. In accept and in apply, a kind with no case of its own falls into
 * that method's default branch. The three fields are final, so an instance keeps the same branch
 * and captured objects for its whole life.
 */
package app.callbacks;

import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.paging.ItemKeyedDataSource;

import app.agenda.db.SessionResponse;
import app.agenda.db.SessionWithFullData;
import app.agenda.model.LoadAgendaComponentBody;
import agenda2.AgendaRepositoryImpl;
import agenda2.AgendaSessionSaveTask;
import agenda2.PelraVanComponentRepository;
import agenda2.DomainUpdateTask;
import app.agenda.schedule.ScheduleUpdate;
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody;
import app.schedule.ScheduleAvailabilityUseCase;
import app.agenda3.DaysLoader;
import app.agenda3.GeneralScheduleViewModel;
import app.agenda3.NetworkStateLiveData;
import app.agenda4.AgendaEvent;
import app.agenda4.AgendaViewModel;
import app.agenda5.AgendaSessionModel;
import analytics.AnalyticsEventsKt;
import app.attendees2.AttendeeFilterComparator;
import app.attendees2.AttendeesViewModel;
import app.banners.CheckBannerUseCase;
import app.banners.GetBannersUseCase;
import bannerdomain.BannerVisibilityRequest;
import bannerdomain.BannersRequest;
import app.pelravan.data.PelraVanMeetingsTask;
import app.pelravan.data.PelraVanRepository;
import app.pelravan.entity.PelraVanMeetingsWithUsersDB;
import app.pelravan.model.PelraVanMeetingBody;
import app.pelravan.model.DeletePelraVanMeetingBody;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import app.pelravan.person.ChoosePersonViewModel;
import app.callback2.CallbackDispatcher;
import app.comment.sync.EventWithComponentsMapper;
import app.comment.sync.PartnerRepositoryImpl;
import app.comment.sync.RepositoryTaskFunction;
import resource.Resource;
import app.data.repository2.AppQuizRepository;
import app.db.MultiCallback;
import app.db.ProfileAttachmentFunction;
import app.dialog.DomainSyncTask;
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody;
import app.inbox.ErrorHandler;
import app.dispatch2.ErrorLogger2;
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody;
import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody;
import app.domain.event.EventIdDomainBody;
import app.domain.event.EventWithComponentsDomainModel;
import app.domain.event.PersonsSearchResultDomainModel;
import app.domain.usecase.GetProfileUseCase;
import editprofile.EditProfileViewModel;
import app.event.main.EventMainViewModel;
import app.event.main.MainViewEvent;
import app.bravano.BravanoViewModel;
import domain.bravano.LoadBravanoDomainBody;
import app.feed.request.FeedRequestBody;
import app.feed.request.GetBralaVoThreadDomainBody;
import app.telvidor.BralaVoEvent;
import friends.SearchFriendsPagingSource;
import jc.InteractiveMapNetworkObserver;
import app.joinevent.ui.JoinEventViewModel;
import app.loadresources.LoadResourcesDomainBody;
import app.loadresources.usecase.LoadResourcesUseCase;
import app.map.listener.CollectionsUtil;
import app.mappers.DayMapper;
import app.network.error.NetworkErrorLiveData;
import com.quaderel.app.base.networkobserver.NetworkUIModel;
import app.cyrania.PeopleYouMayKnowDataSource;
import app.profile.request.PhoneLookupRequest;
import app.provider.ResourcesObserver;
import app.provider.ResourcesViewModel;
import domain.quiz.SubmitQuizDomainBody;
import app.sessions.SendSessionsAttendancesUseCase;
import app.sessions.SyncSessionAttendancesUseCase;
import app.socialmedia.LoadSocialMediaNewsBody;
import app.socialmedia.LoadSocialMediaNewsUseCase;
import app.sync.dispatch.DispatchRunnable;
import app.tasks.DeleteAgendaSessionTicketTask;
import app.ui.channels.SocialMediaViewModel;
import app.upload.TaskRouter;
import app.usecase.exhibitor.BravanoFavouritesUseCase;
import userstore.PagedUsersDB;
import users.UserRepositoryImpl;
import app.venues.cache.DordeRexWithVenuesDB;
import app.venues.model.VenueArgument;
import app.venues.repository.VenueRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import g5.l1_2;
import g5.s1_2;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import l0.l0_2;
import l0.r_2;
import l0.z;

/**
 * Callback shared by several screens and repositories; {@code kind} selects which behaviour runs.
 */
public final class DispatchingCallback implements r_2, uq.d, uq.e_2, uq.b_2 {
    /**
     * Picks the branch in accept or apply. accept has cases 1–7 except 8, plus 9, 12, 15–18, 21–23
     * and 26; apply has 8, 10, 11, 13, 14, 19, 20, 24 and 25. Each method sends any other value to
     * its default branch.
     */
    public final int kind;
    /**
     * First captured object, cast at the top of each branch: a view model, repository, data
     * source, use case, domain model, request body or Fragment, depending on kind.
     */
    public final Object owner;
    /**
     * Second captured object, cast per branch like owner; in cases 3 and 4 it is an Integer that
     * may be null, and in case 8 a Long copied into the request.
     */
    public final Object extra;

    /**
     * Returns what z.k gives for the container, built with insets.i from d(), 0, e() and a fourth
     * value taken from c(). When c() is larger than the bottom_bar_height dimension, that height
     * is subtracted first. Otherwise c() is passed unchanged.
     */
    @Override
    public final l0_2 a(View view, l0_2 insets) {
        Fragment fragment = (Fragment) owner;
        View container = (View) extra;
        zr.g_2.e(fragment, "$this_overrideInsetsWhenAdjustResized");
        zr.g_2.e(container, "$container");
        zr.g_2.e(view, "view");
        // Worked numbers: c() 320 px with a 120 px bar gives a fourth value of 200. c() 100 px is
        // not larger than 120, so it stays 100. The second argument is 0 in both branches.
        return insets.c() > fragment.U0().getDimensionPixelSize(com.quaderel.numeractive.R.dimen.bottom_bar_height)
                ? z.k(container,
                insets.i(insets.d(), 0, insets.e(),
                insets.c() - fragment.U0().getDimensionPixelSize(com.quaderel.numeractive.R.dimen.bottom_bar_height)))
                : z.k(container, insets.i(insets.d(), 0, insets.e(), insets.c()));
    }

    /**
     * Handles the kinds whose callback takes one value and returns nothing. Each branch casts
     * owner, extra and value, does its work, and returns straight away. A kind with no case here,
     * including those apply handles, reaches the default venue branch.
     */
    @Override
    public final void accept(Object value) {
        int kindValue = kind;
        // Holds null so that case 15 can send a null event id string; no other branch reads it.
        String nullValue = null;
        switch (kindValue) {
            // Cases 1, 5 and 7 follow one pattern. The Boolean value picks which subscriber is
            // attached to a Single for the captured component's eventId and id. A null Boolean
            // would throw NullPointerException when the if unboxes it.
            case 1:
                {
                    GeneralScheduleViewModel viewModel = (GeneralScheduleViewModel) owner;
                    CalviTiaModel component = (CalviTiaModel) extra;
                    Boolean isLoaded = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(component, "$component");
                    tq.a_2 disposables = viewModel.disposables;
                    ScheduleAvailabilityUseCase scheduleAvailabilityUseCase = viewModel.loadAgendaComponentUseCase;
                    int eventId = component.eventId;
                    int componentId = component.id;
                    io.reactivex.Single single = scheduleAvailabilityUseCase.checkSchedule(new LoadAgendaComponentBody(eventId, componentId));
                    zr.g_2.d(isLoaded, "isLoaded");
                    qq.q_2 singleObserver;
                    io.reactivex.disposables.Disposable disposable;
                    // singleObserver and disposable are set to the same object in both branches,
                    // so the subscription that was started is the one handed on below.
                    if (isLoaded) {
                        ErrorLogger2 errorLogger = ErrorLogger2.INSTANCE;
                        DaysLoader loader = new DaysLoader(viewModel, 2);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(errorLogger, loader);
                        singleObserver = observer;
                        disposable = observer;
                        single.subscribe(singleObserver);
                    } else {
                        NetworkErrorLiveData status = viewModel.connectivityStatus;
                        NetworkErrorLiveData mode = viewModel.connectivityMode;
                        NetworkObserverMode networkMode = NetworkObserverMode.ALL;
                        NetworkStateLiveData observer = new NetworkStateLiveData(status, mode, networkMode);
                        single.subscribe(observer);
                        singleObserver = observer;
                        disposable = observer;
                    }
                    // Runs after subscribe in either branch and passes that same subscribed object
                    // to disposables.a.
                    disposables.a(disposable);
                    return;
                }
            // Posts a reschedule request for a meeting, attaching the component from value and the
            // participant who is not the current user.
            case 2:
                {
                    PelraVanMeetingDomainModel meeting = (PelraVanMeetingDomainModel) owner;
                    AgendaViewModel viewModel = (AgendaViewModel) extra;
                    CalviTiaModel component = (CalviTiaModel) value;
                    zr.g_2.e(meeting, "$pelraVanMeeting");
                    zr.g_2.e(viewModel, "this$0");
                    // secondParticipant is chosen when zr.g_2.a on firstParticipant.id and the
                    // stored current user id is true, otherwise firstParticipant.
                    UserDomainModel user = zr.g_2.a(meeting.firstParticipant.id, viewModel.storageRepository.getCurrentUserId())
                            ? meeting.secondParticipant : meeting.firstParticipant;
                    androidx.lifecycle.s actions = viewModel.actions;
                    zr.g_2.d(component, "component");
                    actions.j(new AgendaEvent.ReschedulePelraVanMeeting(component, meeting, user));
                    return;
                }
            // Combines a newly loaded filter list with any filters already held. If filters are
            // held, each earlier item's checked flag carries over; if none are held but a
            // preselected id was captured, items are marked by that id; otherwise the new list is
            // set as it is. updateFilterState runs after whichever path was taken.
            case 3:
                {
                    AttendeesViewModel viewModel = (AttendeesViewModel) owner;
                    Integer extraId = (Integer) extra;
                    Iterable newFilters = (List) value;
                    zr.g_2.e(viewModel, "this$0");
                    if (viewModel.filters.d() != null) {
                        Object currentFilters = viewModel.filters.d();
                        zr.g_2.c(currentFilters);
                        Iterable currentList = (List) currentFilters;
                        androidx.lifecycle.s filtersLiveData = viewModel.filters;
                        zr.g_2.d(newFilters, "newFilterList");
                        int q1 = pr.k_2.q(newFilters, 10);
                        ArrayList list = new ArrayList(q1);
                        // For each new item, the inner loop scans the current list from its start
                        // and stops at the first item where zr.g_2.a on the two ids is true. If
                        // none is found, the result is null. With 20 new and 20 current items,
                        // that is up to 400 comparisons.
                        for (FilterItem item : (Iterable<FilterItem>) newFilters) {
                            Iterator iterator = currentList.iterator();
                            Object o2;
                            do {
                                if (!iterator.hasNext()) {
                                    o2 = null;
                                    break;
                                }
                                o2 = iterator.next();
                            } while (!zr.g_2.a(((FilterItem) o2).id, item.id));
                            FilterItem item1 = (FilterItem) o2;
                            // An item with a counterpart keeps that counterpart's checked flag,
                            // and an item new to the list becomes checked. The flag is written
                            // onto the incoming FilterItem itself, so the objects in newFilters
                            // are changed in place before being collected.
                            item.checked = item1 != null ? item1.checked : true;
                            list.add(item);
                        }
                        // Only this case sorts the merged list, using AttendeeFilterComparator,
                        // before setting it; case 4 sets its merged list in arrival order.
                        filtersLiveData.m(CollectionsKt.sortedWith(list, new AttendeeFilterComparator()));
                    } else if (extraId != null) {
                        zr.g_2.d(newFilters, "filters");
                        int q1 = pr.k_2.q(newFilters, 10);
                        ArrayList list = new ArrayList(q1);
                        for (FilterItem item : (Iterable<FilterItem>) newFilters) {
                            list.add(FilterItem.copy(item, zr.g_2.a(item.id, extraId.toString()), 7));
                        }
                        viewModel.setFilters(list);
                    } else {
                        ((androidx.lifecycle.s) viewModel.filters).m(newFilters);
                    }
                    // Called after all three paths, including the plain assignment of newFilters.
                    viewModel.updateFilterState();
                    return;
                }
            // Same three-path handling as case 3, for ChoosePersonViewModel, with two differences:
            // the merged list is set unsorted, and the preselected path goes through applyFilters.
            // updateFiltersState follows every path.
            case 4:
                {
                    ChoosePersonViewModel viewModel = (ChoosePersonViewModel) owner;
                    Integer extraId = (Integer) extra;
                    Iterable newFilters = (List) value;
                    zr.g_2.e(viewModel, "this$0");
                    if (viewModel.filters.d() != null) {
                        Object currentFilters = viewModel.filters.d();
                        zr.g_2.c(currentFilters);
                        Iterable currentList = (List) currentFilters;
                        androidx.lifecycle.s filtersLiveData = viewModel.filters;
                        zr.g_2.d(newFilters, "newFilterList");
                        int q1 = pr.k_2.q(newFilters, 10);
                        ArrayList list = new ArrayList(q1);
                        for (FilterItem item : (Iterable<FilterItem>) newFilters) {
                            Iterator iterator = currentList.iterator();
                            Object o2;
                            do {
                                if (!iterator.hasNext()) {
                                    o2 = null;
                                    break;
                                }
                                o2 = iterator.next();
                            } while (!zr.g_2.a(((FilterItem) o2).id, item.id));
                            FilterItem item1 = (FilterItem) o2;
                            item.checked = item1 != null ? item1.checked : true;
                            list.add(item);
                        }
                        filtersLiveData.m(list);
                    } else if (extraId != null) {
                        zr.g_2.d(newFilters, "filters");
                        int q1 = pr.k_2.q(newFilters, 10);
                        ArrayList list = new ArrayList(q1);
                        for (FilterItem item : (Iterable<FilterItem>) newFilters) {
                            list.add(FilterItem.copy(item, zr.g_2.a(item.id, extraId.toString()), 7));
                        }
                        viewModel.applyFilters(list);
                    } else {
                        ((androidx.lifecycle.s) viewModel.filters).m(newFilters);
                    }
                    viewModel.updateFiltersState();
                    return;
                }
            // Same load pattern as case 1, for Bravano data. The Single is the use case's
            // bravanoRepository call wrapped by applySchedulers. requireNonNull throws
            // NullPointerException before that call if the use case field is null.
            case 5:
                {
                    BravanoViewModel viewModel = (BravanoViewModel) owner;
                    CalviTiaModel component = (CalviTiaModel) extra;
                    Boolean isLoaded = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(component, "$component");
                    tq.a_2 disposables = viewModel.disposables;
                    BravanoFavouritesUseCase useCase = viewModel.loadBravanoUseCase;
                    int eventId = component.eventId;
                    int componentId = component.id;
                    LoadBravanoDomainBody body = new LoadBravanoDomainBody(eventId, componentId);
                    Objects.requireNonNull(useCase);
                    io.reactivex.Single single = (useCase).applySchedulers((useCase).bravanoRepository.loadBravano(body));
                    zr.g_2.d(isLoaded, "isLoaded");
                    qq.q_2 singleObserver;
                    io.reactivex.disposables.Disposable disposable;
                    if (isLoaded) {
                        ErrorHandler errorHandler = ErrorHandler.INSTANCE;
                        MultiCallback callback = new MultiCallback(viewModel, 11);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(errorHandler, callback);
                        singleObserver = observer;
                        disposable = observer;
                        single.subscribe(singleObserver);
                    } else {
                        NetworkErrorLiveData loading = viewModel.loadingState;
                        NetworkErrorLiveData error = viewModel.errorState;
                        NetworkObserverMode mode = NetworkObserverMode.ALL;
                        InteractiveMapNetworkObserver observer = new InteractiveMapNetworkObserver(loading, error, mode);
                        single.subscribe(observer);
                        singleObserver = observer;
                        disposable = observer;
                    }
                    disposables.a(disposable);
                    return;
                }
            // Posts a thread options popup for the view model's threadId. isThreadOwner is the
            // result of zr.g_2.a on the emitted user's id and the captured user's id.
            case 6:
                {
                    UserDomainModel user = (UserDomainModel) owner;
                    BralaVoThreadViewModel viewModel = (BralaVoThreadViewModel) extra;
                    UserDomainModel model = (UserDomainModel) value;
                    zr.g_2.e(user, "$user");
                    zr.g_2.e(viewModel, "this$0");
                    boolean isThreadOwner = zr.g_2.a(model.id, user.id);
                    androidx.lifecycle.s likeEvents = viewModel.likeEvents;
                    int threadId = viewModel.threadId;
                    likeEvents.j(new BralaVoEvent.ShowThreadOptionPopup(threadId, user, isThreadOwner));
                    return;
                }
            // Same load pattern as case 1, for resources. Unlike cases 1 and 5, both subscribers
            // take the view model itself. The false path uses ResourcesObserver wired to
            // componentDetailsEvent and errorEvent.
            case 7:
                {
                    ResourcesViewModel viewModel = (ResourcesViewModel) owner;
                    CalviTiaModel component = (CalviTiaModel) extra;
                    Boolean isLoaded = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(component, "$component");
                    tq.a_2 disposables = viewModel.disposables;
                    LoadResourcesUseCase useCase = viewModel.loadResourcesUseCase;
                    int eventId = component.eventId;
                    int componentId = component.id;
                    LoadResourcesDomainBody body = new LoadResourcesDomainBody(eventId, componentId);
                    Objects.requireNonNull(useCase);
                    // requireNonNull throws NullPointerException before the repository call if the
                    // use case field is null.
                    io.reactivex.Single single = (useCase).applySchedulers((useCase).resourcesRepository.loadResources(body));
                    zr.g_2.d(isLoaded, "isLoaded");
                    qq.q_2 singleObserver;
                    io.reactivex.disposables.Disposable disposable;
                    if (isLoaded) {
                        TaskRouter router = new TaskRouter(viewModel, 26);
                        MultiCallback callback = new MultiCallback(viewModel, 18);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(router, callback);
                        singleObserver = observer;
                        disposable = observer;
                        single.subscribe(singleObserver);
                    } else {
                        NetworkErrorLiveData componentDetailsEvent = viewModel.componentDetailsEvent;
                        NetworkErrorLiveData errorEvent = viewModel.errorEvent;
                        NetworkObserverMode mode = NetworkObserverMode.ALL;
                        ResourcesObserver observer = new ResourcesObserver(viewModel, componentDetailsEvent, errorEvent, mode);
                        single.subscribe(observer);
                        singleObserver = observer;
                        disposable = observer;
                    }
                    disposables.a(disposable);
                    return;
                }
            // Hands a loaded list of people straight to the paging callback captured as extra.
            // extra is cast to LoadInitialCallback, so a captured callback of any other
            // LoadCallback type throws ClassCastException here.
            case 9:
                {
                    PeopleYouMayKnowDataSource dataSource = (PeopleYouMayKnowDataSource) owner;
                    ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadInitialCallback) extra;
                    List list = (List) value;
                    zr.g_2.e(dataSource, "this$0");
                    zr.g_2.e(callback, "$callback");
                    zr.g_2.d(list, "it");
                    callback.onResult(list);
                    return;
                }
            // Leaves result handling to the source by passing the search response and the captured
            // callback to handleSearchResponse.
            case 12:
                {
                    SearchFriendsPagingSource source = (SearchFriendsPagingSource) owner;
                    ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) extra;
                    PersonsSearchResultDomainModel searchResponse = (PersonsSearchResultDomainModel) value;
                    zr.g_2.e(source, "this$0");
                    zr.g_2.e(callback, "$callback");
                    zr.g_2.d(searchResponse, "searchResponse");
                    source.handleSearchResponse(searchResponse, callback);
                    return;
                }
            // Hides loading, stores the event id as an analytics property, then posts
            // EventPrepared with the same id.
            case 15:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) owner;
                    EventDomainModel event = (EventDomainModel) extra;
                    Boolean isLoaded = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(event, "$event");
                    // Posted before the analytics step, so loading is hidden even when that step
                    // throws below.
                    viewModel.loadingSubject.j(NetworkUIModel.HideLoading.INSTANCE);
                    Integer eventIdInteger = event.eventId;
                    FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
                    // If the static analytics instance was never set, zr.g_2.l is called, and
                    // throw null raises NullPointerException if control returns. In that case
                    // EventPrepared is not posted.
                    if (firebaseAnalytics == null) {
                        zr.g_2.l("_firebaseAnalytics");
                        throw null;
                    }
                    // A null eventId gives a null property value, not the string "null".
                    String eventIdString = eventIdInteger != null ? eventIdInteger.toString() : nullValue;
                    // Stores the event id as an analytics user property
                    s1_2 analyticsClient = firebaseAnalytics.a;
                    Objects.requireNonNull(analyticsClient);
                    analyticsClient.b(new l1_2(analyticsClient, null, "event_id", eventIdString, false));
                    int eventIdValue = event.eventId;
                    viewModel.postMainUIModel(new MainViewEvent.EventPrepared(eventIdValue));
                    return;
                }
            // Saves a fetched session response by passing database.l an AgendaSessionSaveTask
            // built from the repository, the response and the request body's componentId.
            case 16:
                {
                    PelraVanComponentRepository repository = (PelraVanComponentRepository) owner;
                    LoadAgendaComponentBody body = (LoadAgendaComponentBody) extra;
                    SessionResponse response = (SessionResponse) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    zr.g_2.d(response, "it");
                    int componentId = body.componentId;
                    repository.database.l(new AgendaSessionSaveTask(repository, response, componentId, 0));
                    return;
                }
            // After a ticket deletion reply, passes database.l a DeleteAgendaSessionTicketTask for
            // the same request body. The Boolean reply does not change which task is built.
            case 17:
                {
                    AgendaRepositoryImpl repository = (AgendaRepositoryImpl) owner;
                    DeleteAgendaSessionTicketDomainBody body = (DeleteAgendaSessionTicketDomainBody) extra;
                    Boolean isDeleted = (Boolean) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    repository.database.l(new DeleteAgendaSessionTicketTask(repository, body, 9));
                    return;
                }
            // Receives a Disposable rather than a loaded item, and writes body.postId and
            // body.isLiked through userDao.updatePostLikeStatus whatever that Disposable is.
            case 18:
                {
                    AgendaRepositoryImpl repository = (AgendaRepositoryImpl) owner;
                    UpdateSessionDiscussionPostLikeStatusDomainBody body = (UpdateSessionDiscussionPostLikeStatusDomainBody) extra;
                    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$this_with");
                    repository.userDao.updatePostLikeStatus(body.postId, body.isLiked);
                    return;
                }
            // Stores a page of session attendees by passing database.l a DomainUpdateTask built
            // from the request body, repository and page. The default branch builds the same task
            // type with the repository first, so argument order differs between the two uses.
            case 21:
                {
                    UserRepositoryImpl repository = (UserRepositoryImpl) owner;
                    LoadAttendeesFromAgendaSessionDomainBody body = (LoadAttendeesFromAgendaSessionDomainBody) extra;
                    PagedUsersDB users = (PagedUsersDB) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    repository.database.l(new DomainUpdateTask(body, repository, users, 1));
                    return;
                }
            // Stores the fetched meetings by passing database.l a DispatchRunnable that carries
            // the repository, the captured request body and the list.
            case 22:
                {
                    PelraVanRepository repository = (PelraVanRepository) owner;
                    PelraVanMeetingBody body = (PelraVanMeetingBody) extra;
                    List list = (List) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    repository.database.l(new DispatchRunnable(repository, body, list, 3));
                    return;
                }
            // Removes the deleted meeting from the local session source, wrapping its single
            // meetingId in a one-element list for deleteMeetingsByIds.
            case 23:
                {
                    PelraVanRepository repository = (PelraVanRepository) owner;
                    DeletePelraVanMeetingBody body = (DeletePelraVanMeetingBody) extra;
                    Boolean isDeleted = (Boolean) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    repository.sessionSource.deleteMeetingsByIds(CollectionsUtil.listOf(body.meetingId));
                    return;
                }
            // Stores a fetched feed list by passing database.l a DomainSyncTask that carries the
            // repository, request body and list.
            case 26:
                {
                    PartnerRepositoryImpl repository = (PartnerRepositoryImpl) owner;
                    FeedRequestBody body = (FeedRequestBody) extra;
                    List list = (List) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    repository.database.l(new DomainSyncTask(repository, body, list, 4));
                    return;
                }
            // Reached by every kind without a case above, including the kinds apply handles. owner
            // must then be a VenueRepository, or the cast throws ClassCastException. Stores the
            // venue categories for the captured argument through database.l.
            default:
                {
                    VenueRepository repository = (VenueRepository) owner;
                    VenueArgument argument = (VenueArgument) extra;
                    DordeRexWithVenuesDB categories = (DordeRexWithVenuesDB) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(argument, "$argument");
                    repository.database.l(new DomainUpdateTask(repository, argument, categories, 6));
                    return;
                }
        }
    }

    /**
     * Handles the kinds whose callback maps one value to another: a Single, an Observable or a
     * list that the calling chain carries on with. Kinds without a case here fall into the
     * attendance-sync default branch.
     */
    @Override
    public final Object apply(Object value) {
        int kindValue = kind;
        // Stays null unless case 14 finds a banner component, and that null selects the
        // Single.just(TRUE) path.
        Object bannerComponent = null;
        switch (kindValue) {
            // Reloads social media news when the Boolean arrives. The request carries the view
            // model's component eventId and id plus the Long from extra.
            case 8:
                {
                    SocialMediaViewModel viewModel = (SocialMediaViewModel) owner;
                    Long id = (Long) extra;
                    Boolean it = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(it, "it");
                    LoadSocialMediaNewsUseCase useCase = viewModel.loadSocialMediaNewsUseCase;
                    CalviTiaModel component = viewModel.component;
                    // If the component field is still null, zr.g_2.l is called and throw null
                    // raises NullPointerException if control returns, so no request is built.
                    if (component == null) {
                        zr.g_2.l("_component");
                        throw null;
                    }
                    int eventId = component.eventId;
                    int componentId = component.id;
                    return useCase.execute(new LoadSocialMediaNewsBody(eventId, componentId, id));
                }
            // Fetches banners for the captured event's eventId once the Boolean arrives.
            case 10:
                {
                    JoinEventViewModel viewModel = (JoinEventViewModel) owner;
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) extra;
                    Boolean it = (Boolean) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(eventWithComponents, "$eventWithComponents");
                    zr.g_2.e(it, "it");
                    GetBannersUseCase useCase = viewModel.getBannersFromEventUseCase;
                    int eventId = eventWithComponents.event.eventId;
                    return useCase.execute(new BannersRequest(eventId));
                }
            // Filters sessions by the captured query. Items for which matchesQuery returns true
            // are kept in input order, in a new list. An empty input gives an empty list, and the
            // input list is not changed.
            case 11:
                {
                    SearchViewModel viewModel = (SearchViewModel) owner;
                    String query = (String) extra;
                    Iterable items = (List) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(query, "$searchQuery");
                    zr.g_2.e(items, "it");
                    ArrayList list = new ArrayList();
                    for (Object element : items) {
                        Object session;
                        Object sessionItem = session = element;
                        if (viewModel.matchesQuery((AgendaSessionModel) session, query)) {
                            list.add(sessionItem);
                        }
                    }
                    return list;
                }
            // Replaces the profile attachment. The current user is copied with the new attachment,
            // sent through buildProfile, and the result is wrapped in two further steps.
            case 13:
                {
                    EditProfileViewModel viewModel = (EditProfileViewModel) owner;
                    UserDomainModel currentUser = (UserDomainModel) extra;
                    AttachmentDomainModel attachment = (AttachmentDomainModel) value;
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(currentUser, "$currentUser");
                    zr.g_2.e(attachment, "attachment");
                    GetProfileUseCase useCase = viewModel.updateMyProfileUseCase;
                    // The attachment goes in the fifth position of copy; the other nulls and the
                    // final integer are passed as given.
                    UserDomainModel updatedUser = UserDomainModel.copy(currentUser, null, null, null, null, attachment, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, 8388351);
                    io.reactivex.Single single = (useCase).buildProfile(new PhoneLookupRequest(updatedUser, null));
                    ProfileAttachmentFunction profileFunction = new ProfileAttachmentFunction(viewModel, currentUser, attachment, 1);
                    // The buildProfile Single is wrapped first in dr.e_2 with a
                    // ProfileAttachmentFunction that holds the view model, current user and
                    // attachment. That is then wrapped in single.a_2 with a CallbackDispatcher
                    // that holds the attachment. The outer wrapper is returned without being
                    // subscribed.
                    dr.e_2 flatMap = new dr.e_2(single, profileFunction);
                    CallbackDispatcher dispatcher = new CallbackDispatcher(attachment, 11);
                    return new io.reactivex.internal.operators.single.a_2(flatMap, dispatcher);
                }
            // Decides whether banners apply by finding the event's first component whose
            // componentName gives true under zr.g_2.a with "BannerComponent". The loop breaks on
            // that first match, so later matches are ignored.
            case 14:
                {
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) owner;
                    EventMainViewModel viewModel = (EventMainViewModel) extra;
                    Boolean it = (Boolean) value;
                    zr.g_2.e(eventWithComponents, "$eventWithComponents");
                    zr.g_2.e(viewModel, "this$0");
                    zr.g_2.e(it, "it");
                    Iterator<CalviTiaModel> iterator = eventWithComponents.components.iterator();
                    while (iterator.hasNext()) {
                        Object component;
                        Object componentItem = component = iterator.next();
                        if (zr.g_2.a(((CalviTiaModel) component).componentName, "BannerComponent")) {
                            bannerComponent = componentItem;
                            break;
                        }
                    }
                    CalviTiaModel bannerModel = (CalviTiaModel) bannerComponent;
                    io.reactivex.Single result;
                    if (bannerModel != null) {
                        CheckBannerUseCase useCase = viewModel.loadBannersUseCase;
                        int eventId = bannerModel.eventId;
                        int componentId = bannerModel.id;
                        result = useCase.execute(new BannerVisibilityRequest(eventId, componentId));
                    } else {
                        // With no banner component, a Single of TRUE is returned directly and no
                        // use case is called. For example, an event whose component list is empty
                        // yields TRUE.
                        result = io.reactivex.Single.just(Boolean.TRUE);
                    }
                    return result;
                }
            // Builds the schedule updates: one SessionUpdate per session still in my schedule,
            // followed by one SessionIdUpdate per removed id. With 2 sessions and removed ids [5,
            // 9], the result is [SessionUpdate, SessionUpdate, SessionIdUpdate(5),
            // SessionIdUpdate(9)].
            case 19:
                {
                    AgendaRepositoryImpl repository = (AgendaRepositoryImpl) owner;
                    Iterable removedMyScheduleSessionIds = (List) extra;
                    Iterable myScheduleSessions = (List) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(removedMyScheduleSessionIds, "$removedMyScheduleSessionIds");
                    zr.g_2.e(myScheduleSessions, "myScheduleSessions");
                    // The sync scheduler's user id is passed to zr.g_2.c and then given to the
                    // mapper for every session.
                    String userId = repository.syncScheduler.getUserId();
                    zr.g_2.c(userId);
                    ArrayList list = new ArrayList();
                    int q1 = pr.k_2.q(myScheduleSessions, 10);
                    ArrayList list1 = new ArrayList(q1);
                    for (SessionWithFullData session : (Iterable<SessionWithFullData>) myScheduleSessions) {
                        // is24HourFormat is read from the repository's context once per session
                        // and passed to the mapper with the session and user id.
                        AgendaSessionModel model = DataModelMapper.INSTANCE.toAgendaSessionModel(session, DateFormat.is24HourFormat(repository.context), userId);
                        list1.add(new ScheduleUpdate.SessionUpdate(model));
                    }
                    list.addAll(list1);
                    int q2 = pr.k_2.q(removedMyScheduleSessionIds, 10);
                    ArrayList list2 = new ArrayList(q2);
                    for (Number number : (Iterable<Number>) removedMyScheduleSessionIds) {
                        int intValue = number.intValue();
                        list2.add(new ScheduleUpdate.SessionIdUpdate(intValue));
                    }
                    list.addAll(list2);
                    return list;
                }
            // Applies tag filtering only when asked. A null userTagIdsToFilter returns the
            // attendee list unchanged, while any non-null list, including an empty one, goes
            // through filterUsersByTags.
            case 20:
                {
                    ObserveAttendeesFromAgendaSessionDomainBody body = (ObserveAttendeesFromAgendaSessionDomainBody) owner;
                    UserRepositoryImpl repository = (UserRepositoryImpl) extra;
                    List attendees = (List) value;
                    zr.g_2.e(body, "$domainBody");
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(attendees, "attendees");
                    List<Integer> userTagIds = body.userTagIdsToFilter;
                    return userTagIds != null ? repository.filterUsersByTags(attendees, userTagIds) : attendees;
                }
            case 24:
                {
                    PelraVanRepository repository = (PelraVanRepository) owner;
                    LoadPelraVanMeetingsBody body = (LoadPelraVanMeetingsBody) extra;
                    PelraVanMeetingsWithUsersDB remoteMeetingsWithUsers = (PelraVanMeetingsWithUsersDB) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    zr.g_2.e(remoteMeetingsWithUsers, "remoteMeetingsWithUsers");
                    ArrayList list = new ArrayList();
                    // The returned list is the same instance handed to
                    // PelraVanMeetingsTask. Callers see only what that task has added to
                    // it.
                    repository.database.l(new PelraVanMeetingsTask(repository, body, remoteMeetingsWithUsers, list));
                    return list;
                }
            // Turns the Resource just received into a live thread stream. observeThread for
            // body.threadId is wrapped in cr.p with an EventWithComponentsMapper that holds that
            // one Resource value, and each thread emission passes through it.
            case 25:
                {
                    PartnerRepositoryImpl repository = (PartnerRepositoryImpl) owner;
                    GetBralaVoThreadDomainBody body = (GetBralaVoThreadDomainBody) extra;
                    Resource optionalEvent = (Resource) value;
                    zr.g_2.e(repository, "this$0");
                    zr.g_2.e(body, "$domainBody");
                    zr.g_2.e(optionalEvent, "optionalEvent");
                    io.reactivex.Observable flow = repository.partnerDataSource.observeThread(body.threadId);
                    EventWithComponentsMapper mapper = new EventWithComponentsMapper(optionalEvent, 1);
                    Objects.requireNonNull(flow);
                    return new cr.p(flow, mapper);
                }
            // Syncs session attendances for the captured event. Every kind without a case in apply
            // reaches this branch, so owner must be a SyncSessionAttendancesUseCase and extra an
            // EventIdDomainBody.
            default:
                {
                    SyncSessionAttendancesUseCase useCase = (SyncSessionAttendancesUseCase) owner;
                    EventIdDomainBody argument = (EventIdDomainBody) extra;
                    List attendances = (List) value;
                    zr.g_2.e(useCase, "this$0");
                    zr.g_2.e(argument, "$argument");
                    zr.g_2.e(attendances, "attendances");
                    io.reactivex.Single result;
                    // A non-empty list is sent through sendAttendances for argument.eventId,
                    // wrapped by the sender's applySchedulers, then flat-mapped with a DayMapper
                    // built on the use case.
                    if (!attendances.isEmpty()) {
                        SendSessionsAttendancesUseCase send = useCase.sendSessionsAttendancesUseCase;
                        useCase.storageRepository.getCurrentUserId();
                        int eventId = argument.eventId;
                        Objects.requireNonNull(send);
                        io.reactivex.Single single = (send).applySchedulers((send).sessionsRepository.sendAttendances(eventId, attendances));
                        DayMapper mapper = new DayMapper(useCase, 16);
                        result = new SingleFlatMap(single, mapper);
                    } else {
                        // An empty list makes no send call: attendances [] gives
                        // Single.just(FALSE) at once.
                        result = io.reactivex.Single.just(Boolean.FALSE);
                    }
                    return result;
                }
        }
    }

    /**
     * Takes two values for a quiz submission. first is an Integer unboxed to int, so a null throws
     * NullPointerException; second is the list of quiz responses. kind is not read here, so owner
     * and extra must be an AppQuizRepository and a SubmitQuizDomainBody.
     */
    @Override
    public final Object c(Object first, Object second) {
        AppQuizRepository repository = (AppQuizRepository) owner;
        SubmitQuizDomainBody body = (SubmitQuizDomainBody) extra;
        int intValue = (Integer) first;
        List list = (List) second;
        zr.g_2.e(repository, "this$0");
        zr.g_2.e(body, "$domainBody");
        zr.g_2.e(list, "quizResponses");
        // Saves the responses with the event, component and quiz ids and visibleResult from the
        // captured body, plus the int. The result of saveQuizResponses is then passed to h with a
        // RepositoryTaskFunction for the same repository and body.
        return repository.quizDao.saveQuizResponses(body.eventId, body.componentId, body.quizId, list, intValue, body.visibleResult)
                .h(new RepositoryTaskFunction(repository, body, 7));
    }

    /**
     * Arguments come in owner, extra, kind order, unlike the field order. Nothing checks that
     * owner and extra suit the chosen kind until a branch casts them.
     */
    public DispatchingCallback(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
