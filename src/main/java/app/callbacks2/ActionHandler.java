/*
 * Routes callbacks from RxJava pipelines, paging sources and repositories through one class. The
 * constructor captures an owner object, an extra argument and a caseId. The interface methods
 * later cast these to the types that each branch expects. accept consumes a value for a side
 * effect, such as handing a list to a paging callback, starting a load or queueing a database
 * task. apply turns its input into a new result, often a Single. A caseId paired with the wrong
 * owner, argument or input type fails only when the callback fires, as a ClassCastException.
 */
package app.callbacks2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PagedList;

import app.dialog.w_2;

import agenda.AgendaFunctions;
import agenda2.AgendaRepositoryImpl;
import agendamodel.SessionRatingDomainBody;
import app.session.data.AgendaSource;
import api.EventDaysApi;
import attendeesearch.AttendeeSearchPresenter;
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import app.pelravan.PelraVanUiState;
import bmusecases.GetSemiMeetingSuggestionUseCase;
import app.ixlebex.LoadPelraVanMeetingsUseCase;
import pelravan.PelraVanMeetingsViewModel;
import common.OptionalValue;
import consumers.ResultConsumer;
import app.dashboard.DashboardState;
import app.dashboard.DashboardViewModel;
import dateformat.EventDatesKt;
import eventdays.EventDaysRepository;
import eventdays.EventDaysResponseMapper;
import meeting.data.MeetingRepositoryImpl;
import eventdb.DayDB;
import eventdb.DbComponent;
import eventdb.DbEventTimes;
import eventdb.DbEventWithComponents;
import eventinsert.EventWithComponentsSaver;
import app.event.list.PaginatedEventList;
import app.event.main.EventMainViewModel;
import app.event.main.MainViewEvent;
import app.domain.event.EventIdDomainBody;
import app.domain.event.EventWithComponentsDomainModel;
import app.domain.event.InsertEventWithComponentsDomainBody;
import app.domain.event.LoadEventDomainBody;
import eventmodel.SearchResultDomainModel;
import events.EventPagingSource;
import events.NearbyEventsPagingSource;
import events.NearbyEventsPagingSourceFactory;
import timepicker.GetResourcesFromEventUseCase;
import timepicker.TimeSelectionListener;
import eventusecases.InsertEventWithComponentsUseCase;
import app.event.usecase2.RestSyncUseCase;
import app.comment.sync.CommentUpdateTask;
import app.comment.sync.DomainActionCallable;
import app.comment.sync.PartnerRepositoryImpl;
import app.comment.sync.ThreadsSyncTask;
import app.feed.request.LoadBralaVoCommentsDomainBody;
import app.feed.request.LoadBralaVoThreadsDomainBody;
import feedwallbody.RemoveEventContentDomainBody;
import app.feed.entity.BralaVoInsertModelWithMeta;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import functions.ResultMapper;
import liveevents.LiveEvent;
import reminderbody.SetReminderDomainBody;
import reminderfunctions.ReminderFunctions;
import reminderusecase.SetReminderUseCase;
import scheduleupdate.ScheduleUpdate;
import session.ui.SessionViewModel;
import sessiondb.SessionWithFullData;
import sessionmodel.EventDateDomainModel;
import sessionmodel.SessionDomainModel;
import app.speakers2.LoadSpeakersDomainBody;
import app.event.speakers.NetworkObserverViewModel;
import app.event.speakers.SpeakerBannerHandler;
import app.event.speakers.SpeakersViewModel;
import app.speakers.GetSpeakersUseCase;
import app.dialog.DomainSyncTask;
import app.unavailability.UnavailabilityViewModel;
import unavailabilitymodel.DayWithUnavailability;
import userbody.LoadUsersDomainBody;
import userstore.PagedUsersDB;
import userpagebody.LoadUserPageDomainBody;
import userpagedb.UserPageDB;
import app.user.UserRepository;
import users.UserRepositoryImpl;
import usersync.UsersInsertTask;
import venuebody.LoadLocationsDomainBody;
import venueconsumers.VenueConsumers;
import venuerepository.LocationsRepository;
import dorderex.DordeRexViewModel;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.numeractive.R;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import qq.r_2;

/**
 * Shared callback implementation; caseId selects the behaviour, owner and argument hold the captured values.
 */
public final class ActionHandler implements w_2.a_2, x3.a_2.a_3, w3.o_2.a_2, g8.a_2.a_3, o3.g_2, uq.e_2, uq.d, r_2 {

    /**
     * Only accept and apply branch on this value, and each sends unlisted values to its own
     * default branch; b, d, e and c ignore it and always cast owner and argument to fixed types.
     */
    public final int caseId;
    /**
     * Usually the object the callback acts on, but in case 25 it holds the LoadEventDomainBody
     * while argument holds the repository.
     */
    public final Object owner;
    public final Object argument;

    /**
     * Parameters come in the order owner, argument, caseId, which differs from the field order.
     * Nothing is validated here, so a mismatched combination only surfaces when a callback method
     * runs.
     */
    public ActionHandler(Object owner, Object argument, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Each branch reads owner, argument and t as the types its caseId needs and checks the
     * captured values with Kotlin Intrinsics, which throw on null. It then performs one side
     * effect and returns. Any caseId without its own case here, including the ones apply uses,
     * lands in the default branch.
     */
    @Override
    public final void accept(Object t) {
        switch (caseId) {
            case 6: {
                AttendeeSearchPresenter presenter = (AttendeeSearchPresenter) owner;
                // The cast requires a LoadInitialCallback even though the variable is typed as the
                // wider LoadCallback, so this branch can only complete an initial load.
                ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadInitialCallback) argument;
                List searchResult = (List) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(searchResult, "searchResult");
                // The search result list is handed to the paging callback unchanged as the page
                // contents.
                callback.onResult(searchResult);
                return;
            }
            case 11: {
                SpeakersViewModel presenter = (SpeakersViewModel) owner;
                CalviTiaModel component = (CalviTiaModel) argument;
                Boolean isLoaded = (Boolean) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");

                tq.a_2 disposables = presenter.disposables;
                GetSpeakersUseCase useCase = presenter.loadSpeakersUseCase;

                int eventId = component.eventId;
                int id = component.id;

                // The speaker request is built from the component's event id and component id
                // before the branch, so both paths subscribe to the same Single.
                LoadSpeakersDomainBody body = new LoadSpeakersDomainBody(eventId, id);
                Objects.requireNonNull(useCase);
                // Objects.requireNonNull throws a NullPointerException if the use case field is
                // unset, before its repository is read.
                io.reactivex.Single request = useCase.applySchedulers(useCase.repository.loadSpeakers(body));
                Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                qq.q_2 observer;
                io.reactivex.disposables.Disposable disposable;
                // When content is already loaded, the request runs through a
                // ConsumerSingleObserver. It sends success to ResultMapper.IGNORE and errors to
                // SpeakerBannerHandler instead of the loading and error streams used by the else
                // branch.
                if (isLoaded) {
                    ResultMapper ignoreResult = ResultMapper.IGNORE;
                    SpeakerBannerHandler bannerHandler = new SpeakerBannerHandler(presenter);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(ignoreResult, bannerHandler);
                    observer = consumerObserver;
                    disposable = consumerObserver;
                    request.subscribe(observer);
                } else {
                    // With nothing loaded yet, a NetworkObserverViewModel in ALL mode reports
                    // through the presenter's loadingEvents and errorEvents.
                    LiveEvent loadingEvents = presenter.loadingEvents;
                    LiveEvent errorEvents = presenter.errorEvents;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    NetworkObserverViewModel networkObserver = new NetworkObserverViewModel(loadingEvents, errorEvents, mode);
                    request.subscribe(networkObserver);
                    observer = networkObserver;
                    disposable = networkObserver;
                }
                // Both branches hand their subscriber to presenter.disposables, which is why
                // disposable is assigned on each path.
                disposables.a(disposable);
                return;
            }
            case 12: {
                DordeRexViewModel presenter = (DordeRexViewModel) owner;
                CalviTiaModel component = (CalviTiaModel) argument;
                Boolean isLoaded = (Boolean) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(component, "$component");

                tq.a_2 disposables = presenter.disposables;
                LocationsRepository repository = presenter.locationsRepository;
                int eventId = component.eventId;
                int id = component.id;
                // Unlike case 11, the locations Single is subscribed without an applySchedulers
                // call, so any threading comes from the repository itself.
                io.reactivex.Single request = repository.loadLocations(new LoadLocationsDomainBody(eventId, id));
                Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                qq.q_2 observer;
                io.reactivex.disposables.Disposable disposable;
                // Same split as case 11. An already loaded component sends success to
                // VenueConsumers.IGNORE and errors to a ResultConsumer; otherwise the network
                // observer reports progress and failures.
                if (isLoaded) {
                    VenueConsumers ignoreResult = VenueConsumers.IGNORE;
                    ResultConsumer resultConsumer = new ResultConsumer(presenter, 25);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(ignoreResult, resultConsumer);
                    observer = consumerObserver;
                    disposable = consumerObserver;
                    request.subscribe(observer);
                } else {
                    LiveEvent loadingEvents = presenter.loadingEvents;
                    LiveEvent errorEvents = presenter.errorEvents;
                    NetworkObserverMode mode = NetworkObserverMode.ALL;
                    NetworkObserverViewModel networkObserver = new NetworkObserverViewModel(loadingEvents, errorEvents, mode);
                    request.subscribe(networkObserver);
                    observer = networkObserver;
                    disposable = networkObserver;
                }
                disposables.a(disposable);
                return;
            }
            case 13: {
                DashboardViewModel presenter = (DashboardViewModel) owner;
                Context context = (Context) argument;
                Location location = (Location) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");

                // Coordinates are stored in the pairs as (longitude, latitude). A fix at latitude
                // 52.5 and longitude 13.4 becomes Pair(13.4, 52.5).
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                // The section title is resolved from resources when the location arrives, so it
                // follows the context's current configuration.
                String eventTitle = context.getString(R.string.dashboard_events_near_you_text);
                Intrinsics.checkNotNullExpressionValue(eventTitle, "context.getString(R.stri\u2026ard_events_near_you_text)");

                RestSyncUseCase targetDataSource = presenter.nearbyEventsUseCase;
                Double longitudeValue = longitude;
                Double latitudeValue = latitude;
                Pair location1 = new Pair<>(longitudeValue, latitudeValue);

                EmptyList emptyList = EmptyList.INSTANCE;
                tq.a_2 disposables = presenter.disposables;
                // The paging factory receives the nearby-events use case, the location pair, an
                // empty list and the presenter's disposables.
                NearbyEventsPagingSourceFactory eventPagedList = new NearbyEventsPagingSourceFactory(targetDataSource, location1, emptyList, disposables);
                PagedList.Config config = presenter.pagedListConfig;

                Executor threadPool = l.a_2.w;
                // The paging config must be set on the presenter before a location arrives;
                // otherwise this throws IllegalArgumentException and no state is posted.
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                // The same executor fills both executor positions, and the LiveData is read from
                // the b field of the built object.
                LiveData data = new g1.h(threadPool, eventPagedList, config, threadPool).b;

                Intrinsics.checkNotNullExpressionValue(data, "LivePagedListBuilder<Int\u2026_pagedListConfig).build()");

                longitudeValue = longitude;
                latitudeValue = latitude;
                // A second, equal Pair is built for the list model, so the factory and
                // PaginatedEventList hold separate but identical coordinates.
                Pair location2 = new Pair<>(longitudeValue, latitudeValue);

                PaginatedEventList events = new PaginatedEventList(data, eventTitle, null, location2, 4);
                // The finished list is wrapped in an EventsNearYouLoaded state and handed to
                // viewState.
                presenter.viewState.j(new DashboardState.EventsNearYouLoaded(events));
                return;
            }
            case 14: {
                EventPagingSource presenter = (EventPagingSource) owner;
                // Like case 6, the cast demands a LoadInitialCallback, so this branch only
                // completes an initial event page.
                ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadInitialCallback) argument;
                List eventList = (List) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(eventList, "eventList");

                callback.onResult(eventList);
                return;
            }
            case 15: {
                NearbyEventsPagingSource presenter = (NearbyEventsPagingSource) owner;
                // This branch accepts any LoadCallback, so it can finish a load of any kind, since
                // LoadInitialCallback extends LoadCallback.
                ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) argument;
                List response = (List) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(response, "response");

                callback.onResult(response);
                return;
            }
            case 18: {
                AttendeeSearchPresenter presenter = (AttendeeSearchPresenter) owner;
                ItemKeyedDataSource.LoadInitialCallback callback = (ItemKeyedDataSource.LoadInitialCallback) argument;
                SearchResultDomainModel searchResult = (SearchResultDomainModel) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullExpressionValue(searchResult, "searchResult");

                // Rather than calling the callback directly as case 6 does, this branch passes the
                // whole SearchResultDomainModel and the callback to the presenter, which completes
                // it.
                presenter.handleSearchResult(searchResult, callback);
                return;
            }
            case 19: {
                EventMainViewModel presenter = (EventMainViewModel) owner;
                Integer eventId = (Integer) argument;
                Boolean isConnected = (Boolean) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The event is reloaded before ConnectionRestored is posted, and the emitted
                // flag's value does not change either step.
                presenter.loadEvent(eventId);
                presenter.mainUIModels.j(MainViewEvent.ConnectionRestored.INSTANCE);
                return;
            }
            case 20: {
                AgendaRepositoryImpl agendaRepository = (AgendaRepositoryImpl) owner;
                SessionRatingDomainBody ratingBody = (SessionRatingDomainBody) argument;
                Integer newRating = (Integer) t;

                Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
                Intrinsics.checkNotNullParameter(ratingBody, "$this_with");

                // The update combines the session id and like flag from the captured body with the
                // new rating from the stream. The Intrinsics check rejects a null rating before
                // the data source sees it.
                AgendaSource dataSource = agendaRepository.dataSource;
                int sessionId = ratingBody.sessionId;
                boolean isLiked = ratingBody.isLiked;
                Intrinsics.checkNotNullExpressionValue(newRating, "newRating");

                dataSource.updateRating(sessionId, isLiked, newRating);
                return;
            }
            case 22: {
                UserRepositoryImpl repository = (UserRepositoryImpl) owner;
                LoadUsersDomainBody domainBody = (LoadUsersDomainBody) argument;
                PagedUsersDB pagedUsers = (PagedUsersDB) t;

                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");

                // The sync time is read from the scheduler when the page arrives, not when it was
                // requested. It goes into the UsersInsertTask along with the body, repository and
                // users, and the task is handed to repository.database.
                String syncDateTime = repository.scheduler.getSyncDateTime();
                repository.database.l(new UsersInsertTask(domainBody, repository,
                        pagedUsers, syncDateTime));
                return;
            }
            case 23: {
                UserRepository repository = (UserRepository) owner;
                LoadUserPageDomainBody domainBody = (LoadUserPageDomainBody) argument;
                UserPageDB pagedUsers = (UserPageDB) t;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");

                // DomainSyncTask is also used by case 25, with the argument 3 and a different
                // argument order.
                repository.database.l(new DomainSyncTask(domainBody, repository, pagedUsers, 2));
                return;
            }
            case 24: {
                MeetingRepositoryImpl repository = (MeetingRepositoryImpl) owner;
                EventIdDomainBody domainBody = (EventIdDomainBody) argument;
                List days = (List) t;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // Stored day ids are read before anything is written, so the comparison below sees
                // the state from before this update.
                List<Integer> profileTagIds = repository.profileTagDataSource.getDayIds(domainBody.eventId);
                Intrinsics.checkNotNullExpressionValue(days, "eventDays");
                int capacity = pr.k_2.q(days, 10);
                ArrayList daysId = new ArrayList<>(capacity);

                Iterator iterator = days.iterator();
                while (iterator.hasNext()) {
                    // Only each DayDB id is kept for the comparison; the full days list is still
                    // used for the insert.
                    daysId.add(Integer.valueOf(((DayDB) iterator.next()).id));
                }

                // stored day ids that are no longer part of the event
                List newProfileTagIds = z6.d.p(profileTagIds, daysId);
                // The cast assumes p returns an ArrayList. An empty result skips the delete call
                // entirely.
                if (!((ArrayList) newProfileTagIds).isEmpty()) {
                    repository.profileTagDataSource.deleteDays(newProfileTagIds);
                }

                // Insertion runs after any deletes and always uses the full incoming list,
                // including days that were already stored.
                repository.profileTagDataSource.insertDays(days);
                return;
            }
            case 25: {
                // Here the roles are swapped: owner is the domain body and argument is the
                // repository.
                LoadEventDomainBody domainBody = (LoadEventDomainBody) owner;
                MeetingRepositoryImpl repository = (MeetingRepositoryImpl) argument;
                DbEventWithComponents dbEvent = (DbEventWithComponents) t;

                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullParameter(repository, "this$0");

                // This callback does nothing when insertToDatabase is false; only then is the
                // loaded event left unwritten.
                if (domainBody.insertToDatabase) {
                    DbEventTimes event = dbEvent.event;
                    List<DbComponent> components = dbEvent.components;
                    // Argument order differs from case 23: the repository comes first, then event
                    // and components, then 3.
                    repository.database.l(new DomainSyncTask(repository, event, components, 3));
                }
                return;
            }
            case 27: {
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) owner;
                LoadBralaVoThreadsDomainBody domainBody = (LoadBralaVoThreadsDomainBody) argument;
                BralaVoInsertModelWithMeta insertModel = (BralaVoInsertModelWithMeta) t;

                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");

                List<BralaVoThreadWithUserAndCommentDB> threads = insertModel.threads;
                int componentId = domainBody.componentId;
                Long lastTimestamp = domainBody.lastTimestamp;
                // When the body has no lastTimestamp, a freshly created DateTime supplies the
                // value through its c field.
                long timestamp = lastTimestamp != null ? lastTimestamp.longValue() : (new DateTime()).c;

                // The threads task is queued even when the thread list is empty, unlike the
                // comment path in case 28.
                repository.database.l(new ThreadsSyncTask(threads, repository, false, componentId, timestamp));
                return;
            }
            case 28: {
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) owner;
                LoadBralaVoCommentsDomainBody domainBody = (LoadBralaVoCommentsDomainBody) argument;
                List commentsWithUser = (List) t;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullExpressionValue(commentsWithUser, "commentsWithUser");
                // An empty comment page writes nothing. Otherwise the timestamp follows the same
                // fallback as case 27, and the task is keyed by thread id instead of component id.
                if (!commentsWithUser.isEmpty()) {
                    int threadId = domainBody.threadId;
                    Long lastTimestamp = domainBody.lastTimestamp;
                    long timestamp = lastTimestamp != null ? lastTimestamp.longValue() : (new DateTime()).c;
                    repository.database.l(new CommentUpdateTask(repository, commentsWithUser, false, threadId, timestamp));
                }
                return;
            }
            default: {
                // Every caseId without its own case lands here, so this branch expects a
                // PartnerRepositoryImpl and a RemoveEventContentDomainBody. The emitted flag only
                // triggers removal of all content for the body's event id.
                PartnerRepositoryImpl partnerRepository = (PartnerRepositoryImpl) owner;
                RemoveEventContentDomainBody removeContentBody = (RemoveEventContentDomainBody) argument;
                Boolean isReady = (Boolean) t;

                Intrinsics.checkNotNullParameter(partnerRepository, "this$0");
                Intrinsics.checkNotNullParameter(removeContentBody, "$this_with");

                partnerRepository.partnerDataSource.removeAllContentFromEvent(removeContentBody.eventId);
                return;
            }
        }
    }

    /**
     * Each branch maps the input t to a return value, often a Single. Any caseId not listed here,
     * including the ones accept uses, falls to the default event-days branch.
     */
    @Override
    public final Object apply(Object t) {
        switch (caseId) {
            case 2: {
                w3.o_2 repository = (w3.o_2) owner;
                r3.i_2 eventQuery = (r3.i_2) argument;
                SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) t;

                o3.b_2 protobufEncoding = w3.o_2.v;
                // The context id is looked up first; when none exists the result is FALSE and no
                // events query runs.
                Long contextId = repository.g(sqLiteDatabase, eventQuery);
                // Otherwise a LIMIT 1 query looks for any events row with that context id. The
                // cursor and n2.k_2.x are handed to D, and its result is cast to Boolean.
                return contextId == null ? Boolean.FALSE
                        : (Boolean) w3.o_2.D(repository.f()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        n2.k_2.x);
            }
            case 5: {
                LoadRemainingEventComponentsWorker landed = (LoadRemainingEventComponentsWorker) owner;
                EventIdDomainBody eventIdBody = (EventIdDomainBody) argument;
                kotlin.Unit it = (kotlin.Unit) t;

                Intrinsics.checkNotNullParameter(landed, "this$0");
                Intrinsics.checkNotNullParameter(eventIdBody, "$eventIdDomainBody");
                Intrinsics.checkNotNullParameter(it, "it");

                // The Unit input carries no data and only triggers this step; the resources
                // request is built from the captured event id body.
                GetResourcesFromEventUseCase getResourcesFromEventUseCase = landed.getResourcesFromEventUseCase;
                Objects.requireNonNull(getResourcesFromEventUseCase);
                io.reactivex.Single elementsFromEvent = getResourcesFromEventUseCase.repository.loadEventResources(eventIdBody);
                TimeSelectionListener mapper = new TimeSelectionListener(getResourcesFromEventUseCase, 0);
                Objects.requireNonNull(elementsFromEvent);

                // The resources Single is flat-mapped with a TimeSelectionListener over the same
                // use case, and schedulers are applied to the combined chain rather than the inner
                // request.
                return getResourcesFromEventUseCase.applySchedulers(new SingleFlatMap<>(elementsFromEvent, mapper));
            }
            case 7: {
                SessionViewModel presenter = (SessionViewModel) owner;
                Long lastTime = (Long) argument;
                OptionalValue optionalEvent = (OptionalValue) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(optionalEvent, "optionalEvent");

                SetReminderUseCase useCase = presenter.setReminderForAgendaSessionUseCase;
                Object eventValue = optionalEvent.value;
                // The current event must be present, and so must the presenter's session value
                // below; checkNotNull throws a NullPointerException otherwise, before any reminder
                // work is built.
                Intrinsics.checkNotNull(eventValue);

                EventDomainModel event = (EventDomainModel) eventValue;
                Object sessionValue = presenter.session
                        .d();
                Intrinsics.checkNotNull(sessionValue);
                SessionDomainModel session = (SessionDomainModel) sessionValue;
                // The body combines event, session and the captured lastTime. It is wrapped in a
                // DomainActionCallable with the use case and 2, mapped with
                // ReminderFunctions.TO_RESULT, then given the use case's schedulers.
                SetReminderDomainBody body = new SetReminderDomainBody(event, session, lastTime);
                Objects.requireNonNull(useCase);

                DomainActionCallable action = new DomainActionCallable(body, useCase, 2);
                dr.f_2 completable = new dr.f_2<>(action);
                ReminderFunctions toResult = ReminderFunctions.TO_RESULT;
                return useCase.applySchedulers(new io.reactivex.internal.operators.single.a_2<>(completable, toResult));
            }
            case 9: {
                PelraVanMeetingsViewModel presenter = (PelraVanMeetingsViewModel) owner;
                CalviTiaModel component = (CalviTiaModel) argument;
                Boolean isReady = (Boolean) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(isReady, "it");

                LoadPelraVanMeetingsUseCase requestUseCase = presenter.loadMeetingsUseCase;
                int eventId = component.eventId;
                int id = component.id;
                // The meeting type comes from the component's PelraVan info and not from the
                // input, which is only null-checked.
                PelraVanUiState type = ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType();

                return requestUseCase.execute(new LoadPelraVanMeetingsBody(eventId, id, type));
            }
            case 10: {
                PelraVanSemiMeetingViewModel presenter = (PelraVanSemiMeetingViewModel) owner;
                String toUserId = (String) argument;
                OptionalValue currentEvent = (OptionalValue) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(toUserId, "$toUserId");
                Intrinsics.checkNotNullParameter(currentEvent, "currentEvent");

                GetSemiMeetingSuggestionUseCase useCase = presenter.getSemiMeetingSuggestionUseCase;
                CalviTiaModel component = presenter.component;
                // Reading component before it is assigned throws
                // UninitializedPropertyAccessException naming _component. The throw null after it
                // is never reached, because that call always throws.
                if (component == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_component");
                    throw null;
                }

                int eventId = component.eventId;
                int id = component.id;
                Object eventValue = currentEvent.value;
                Intrinsics.checkNotNull(eventValue);
                EventDomainModel event = (EventDomainModel) eventValue;
                // The suggestion body carries the event id, component id, captured target user and
                // current event. The current event must be present or checkNotNull throws.
                GetPelraVanMeetingSemiRideSuggestionBody body = new GetPelraVanMeetingSemiRideSuggestionBody(eventId, id, toUserId, event);

                Objects.requireNonNull(useCase);
                return useCase.applySchedulers(useCase.repository.getSemiRideSuggestion(body));
            }
            case 16: {
                EventWithComponentsSaver presenter = (EventWithComponentsSaver) owner;
                EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) argument;
                Boolean isReady = (Boolean) t;

                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponents, "$eventWithComponents");
                Intrinsics.checkNotNullParameter(isReady, "it");

                InsertEventWithComponentsUseCase useCase = presenter.insertEventUseCase;

                EventDomainModel event = eventWithComponents.event;
                List<CalviTiaModel> components = eventWithComponents.components;

                // The captured event and its components are repackaged into an insert body; the
                // ready flag is only null-checked.
                return useCase.insert(new InsertEventWithComponentsDomainBody(event, components));
            }
            case 17: {
                SearchViewModel presenter = (SearchViewModel) owner;
                String searchQuery = (String) argument;
                Iterable events = (List) t;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(searchQuery, "$searchQuery");
                Intrinsics.checkNotNullParameter(events, "it");

                // Keeps input order and returns a new list, so an empty input gives an empty list.
                // Title and query are both lowercased with the default locale and passed to G0
                // with false. For the query "Expo" and the title "Tech EXPO Day", the call sees
                // "expo" and "tech expo day".
                ArrayList filtered = new ArrayList<>();
                for (Object element : events) {
                    String title = ((EventDomainModel) element).title.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toLowerCase()");
                    String query = searchQuery.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(query, "this as java.lang.String).toLowerCase()");
                    if (kotlin.text.b_2.G0(title, query, false)) {
                        filtered.add(element);
                    }
                }
                return filtered;
            }
            case 21: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) owner;
                Iterable removedSessionIds = (List) argument;
                Iterable mySchedule = (List) t;

                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(removedSessionIds, "$removedMyScheduleSessionIds");
                Intrinsics.checkNotNullParameter(mySchedule, "myScheduleSessions");

                // The current user id must be non-null or checkNotNull throws, and it is passed to
                // every session mapping.
                String time = repository.syncScheduler.getCurrentUserId();
                Intrinsics.checkNotNull(time);

                ArrayList updateList = new ArrayList<>();
                int sessionCount = pr.k_2.q(mySchedule, 10);
                ArrayList addedUpdates = new ArrayList<>(sessionCount);
                for (SessionWithFullData session : (Iterable<SessionWithFullData>) mySchedule) {
                    SessionDomainModel sessionDomainModel = DataModelMapper.INSTANCE
                            .toSessionDomainModel(session, DateFormat.is24HourFormat(repository.context), time);
                    addedUpdates.add(new ScheduleUpdate.Added(sessionDomainModel));
                }
                // Added updates always come before Removed ones. For two schedule sessions and
                // removed ids [7], the result is [Added, Added, Removed(7)].
                updateList.addAll(addedUpdates);

                int removedCount = pr.k_2.q(removedSessionIds, 10);
                ArrayList removedUpdates = new ArrayList<>(removedCount);
                // Ids arrive as Numbers and are narrowed with intValue.
                for (Number removedSessionId : (Iterable<Number>) removedSessionIds) {
                    int sessionId = removedSessionId.intValue();
                    removedUpdates.add(new ScheduleUpdate.Removed(sessionId));
                }
                updateList.addAll(removedUpdates);
                return updateList;
            }
            default: {
                EventDaysRepository repository = (EventDaysRepository) owner;
                EventIdDomainBody eventIdBody = (EventIdDomainBody) argument;
                List eventDays = (List) t;

                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(eventIdBody, "$domainBody");
                Intrinsics.checkNotNullParameter(eventDays, "eventDays");

                EventDaysApi api = repository.api;

                // The session fetch needs the current user id; a null id stops here with a
                // NullPointerException from checkNotNull.
                String contextId = repository.userStore.getCurrentUserId();
                Intrinsics.checkNotNull(contextId);

                io.reactivex.Single profileTags = api.fetchSessions(eventIdBody, eventDays, contextId);
                EventDaysResponseMapper mapper = new EventDaysResponseMapper(repository, eventIdBody, eventDays);

                Objects.requireNonNull(profileTags);

                // The fetched Single is mapped through EventDaysResponseMapper with the
                // repository, body and days, then wrapped with AgendaFunctions.EVENT_DAYS_RESULT.
                dr.e_2 profileTagObs = new dr.e_2<>(profileTags, mapper);
                AgendaFunctions toResult = AgendaFunctions.EVENT_DAYS_RESULT;

                return new io.reactivex.internal.operators.single.a_2<>(profileTagObs, toResult);
            }
        }
    }

    /**
     * Ignores caseId. owner and argument must both be g8.a_2.a_3, and both receive the same
     * strategy, owner first.
     */
    @Override
    public final void b(g8.b_2 strategy) {
        g8.a_2.a_3 primary = (g8.a_2.a_3) owner;
        g8.a_2.a_3 listener = (g8.a_2.a_3) argument;
        int defaultValue = j7.r_2.c;

        primary.b(strategy);
        listener.b(strategy);
    }

    /**
     * Ignores caseId, and exactly one of two calls is made. A non-null exception goes to c on the
     * captured v5.h; otherwise the captured loc goes to d.
     */
    @Override
    public final void d(Exception task) {
        v5.h tcs = (v5.h) owner;
        o7.q_2 loc = (o7.q_2) argument;

        r7.a_2 instance = u7.a_2.b;
        if (task != null) {
            tcs.c(task);
        } else {
            tcs.d(loc);
        }
    }

    /**
     * Ignores caseId and expects argument to be the list of DayWithUnavailability. It may first
     * choose a selected date, then emits the matching day.
     */
    @Override
    public final void e(qq.p emitter) {
        UnavailabilityViewModel presenter = (UnavailabilityViewModel) owner;
        List daysWithUnavailability = (List) argument;
        Intrinsics.checkNotNullParameter(presenter, "this$0");

        // A date is chosen only when none is selected yet and days exist. In that case
        // findCurrentEventDate picks one from the days' dates, the current user id and false, and
        // the result is stored via m.
        if (presenter.selectedEventDate.d() == null) {
            Intrinsics.checkNotNullExpressionValue(daysWithUnavailability, "daysWithUnavailability");
            if (!daysWithUnavailability.isEmpty()) {
                String format = presenter.userStore.getCurrentUserId();
                Intrinsics.checkNotNull(format);
                s<EventDateDomainModel> eventDateToUpdate = presenter.selectedEventDate;
                EventDatesKt mapper = EventDatesKt.INSTANCE;
                // Collects each entry's day in list order; the user id read above must be
                // non-null.
                ArrayList eventDates = new ArrayList<>(pr.k_2.q(daysWithUnavailability, 10));
                Iterator dayIterator = daysWithUnavailability.iterator();
                while (dayIterator.hasNext()) {
                    eventDates.add(((DayWithUnavailability) dayIterator.next()).day);
                }
                eventDateToUpdate.m(EventDatesKt.findCurrentEventDate(eventDates, format, false));
            }
        }
        Intrinsics.checkNotNullExpressionValue(daysWithUnavailability, "daysWithUnavailability");
        Iterator iterator = daysWithUnavailability.iterator();
        Object match;
        int dayId;
        Object selectedDate;
        // emit the day matching the currently selected event date
        do {
            // Reaching the end without a match leaves match null, so checkNotNull below throws
            // instead of emitting. An empty list ends the same way. For days with ids 3, 5 and 8
            // and a selected id of 5, the second entry is emitted.
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            dayId = ((DayWithUnavailability) match).day.id;
            selectedDate = presenter.selectedEventDate.d();
            // The selected date is re-read on each pass and must be non-null.
            Intrinsics.checkNotNull(selectedDate);
        } while (dayId != ((EventDateDomainModel) selectedDate).id);
        Intrinsics.checkNotNull(match);
        emitter.a(match);
    }

    /**
     * Ignores caseId like b, d and e. owner must be a v3.f_2 and argument an r3.i_2.
     */
    @Override
    public final Object c() {
        v3.f_2 uploader = (v3.f_2) owner;
        r3.i_2 query = (r3.i_2) argument;

        return uploader.c.E(query);
    }
}
