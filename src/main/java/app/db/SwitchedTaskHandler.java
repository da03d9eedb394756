/*
 * Adapts many unrelated reactive callbacks to one class: each instance captures a target, an
 * argument and a case id, and the interface method that is called casts those two fields and its
 * incoming value to the types that case expects. apply turns an incoming value into a result, such
 * as a list read from SQLite, a filtered attendee list or a follow-up Single. accept consumes a
 * value for side effects: posting view-model events, feeding paging callbacks, writing through
 * DAOs (often inside runInTransaction) or drawing onto a surface. a ignores the case id and always
 * binds an event channel to an emitter. Both switches end in a default branch, so the caller must
 * pair each case id with the method that handles it, or that default branch's casts throw
 * ClassCastException.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import androidx.paging.ItemKeyedDataSource;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.inbox.InboxMessageState;
import com.quaderel.domain.user.UserDomainModel;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.joda.time.DateTime;

import agenda2.AgendaRepositoryImpl;
import agenda2.PelraVanComponentRepository;
import agenda2.DomainUpdateTask;
import app.agenda.model.LoadAgendaComponentBody;
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody;
import app.domain.attendee.ObserveAttendeesFromEventDomainBody;
import attendeedomain.AttendeeArgument;
import attendeesearch.AttendeeSearchPresenter;
import app.database.LocalDataRepository;
import app.telberia.JalveTecCategoriesWithJalveTecDb;
import domain.jalvetec.Argument;
import bannerdomain.BannerVisibilityRequestDomainModel;
import app.syveno.PelraVanEvent;
import app.syveno.PelraVanViewModel;
import app.callbacks.DispatchingCallback;
import channel.EventChannel;
import resource.Resource;
import app.network.error.NetworkObserver;
import app.discussion.LoadSessionDiscussionPostsDomainBody;
import sync.SyncMarker;
import app.domain.event.EventWithComponentsDomainModel;
import app.domain.event.PersonsSearchResultDomainModel;
import app.event.main.EventComponentsMapper;
import app.event.main.EventMainViewModel;
import events.EventPagingSource;
import events.NearbyEventsPagingSource;
import app.comment.sync.CommentUpdateTask;
import app.comment.sync.PartnerRepositoryImpl;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.request.CommentBody;
import app.feed.request.GetBralaVoCommentsDomainBody;
import app.feed.request.UpdateBralaVoThreadLikeStatusDomainBody;
import app.figures.FiguresSurfaceView;
import app.bralavo.ForumDao;
import inbox.InboxArgument;
import inbox.InboxThreadDomainModel;
import app.repository.DefaultPagedRepository;
import jc.ComponentLoadErrorHandler;
import jc.InteractiveMapNetworkObserver;
import jc.InteractiveMapViewModel;
import interactivemapdomain.ComponentKey;
import app.norrovik.NorroVikUpdateUseCase;
import app.joinevent.ui.JoinEventViewModel;
import app.dispatch2.ErrorLogger;
import app.mapper.EventMappingFunctions;
import app.dispatch.PrivaRioRepositoryImpl;
import app.privario.photo.PrivaRioPhotosWithUsersDB;
import app.cache.RoomPagedRepository;
import photosdomain.CommentLikeBody;
import photosdomain.LikeBody;
import photosdomain.ReportBody;
import app.component.OrderTaxiViewModel;
import app.pusher.events.EmitterSubscriber;
import app.ui.quiz.QuizState;
import app.ui.quiz.QuizViewModel;
import app.data.repository2.AppQuizRepository;
import domain.quiz.GetQuizResultDomainBody;
import domain.quiz.QuizBody;
import domain.quiz.QuizQuestionDomainModel;
import search.SearchEventsDataSource;
import app.floorplan.shape.Shape;
import app.socialmedia.PagedSocialMediaNews;
import app.socialmedia.SocialMediaNews;
import app.socialmedia2.SpeakerPagingDao;
import callback.MultiStepCallback;
import app.dialog.AppInitTask;
import app.dialog.DomainSyncTask;
import meeting.data.ThreadRepositoryImpl;
import threaddomain.DomainBodyHolder;
import users.UserRepositoryImpl;
import userdomain.PhoneLookupRequestDomainModel;
import app.update.CursorUtils;
import app.data.mapping.VenueRepository;

// Runs the body of one of several callbacks, chosen by caseId, with the captured target and argument.
public final class SwitchedTaskHandler implements o_2.a_2, uq.d, uq.e_2, qq.j_2 {
    /**
     * Second captured value, cast by each branch to the type that branch needs, for example the
     * r3.i_2 query in case 0 or the phone number string in case 5; it is final, so it never
     * changes after construction.
     */
    public final Object argument;
    /**
     * Selects the branch in apply and accept. apply lists 0, 5, 8, 10, 13, 15 and 16, and accept
     * lists 1 to 4, 6, 7, 9, 12, 14 and 17 to 27. Any other value, such as 11, runs that method's
     * default branch.
     */
    public final int caseId;
    /**
     * First captured value, usually the repository or view model whose fields the branch uses. It
     * is a SurfaceHolder in case 12, a QuizMoveDirection in case 4, the event model in cases 8 and
     * 10, and the request body in cases 15 and 16.
     */
    public final Object target;

    /**
     * Stores the three values without checking them; because the fields are final, one instance
     * runs the same branch with the same captured values on every invocation.
     */
    public SwitchedTaskHandler(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a(qq.i_2 emitter) {
        // These casts do not depend on caseId: target must be an EventChannel and argument the
        // event name, or a ClassCastException is thrown.
        EventChannel channel = (EventChannel) this.target;
        String eventName = (String) this.argument;
        zr.g_2.e(channel, "$channel");
        zr.g_2.e(eventName, "$eventName");
        // Each call registers a new EmitterSubscriber holding this emitter with the channel under
        // eventName, so calling a twice registers two subscribers.
        channel.bind(eventName, new EmitterSubscriber(emitter));
    }

    /**
     * obj is the upstream value and each branch casts it differently, so the case id must match
     * what the upstream emits.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            // Reads the stored events for the query and attaches their metadata; obj must be the
            // SQLiteDatabase both queries run against.
            case 0:
                o_2 store = (o_2) this.target;
                r3.i_2 query = (r3.i_2) this.argument;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Objects.requireNonNull(store);
                // Filled only through the j_2 cursor handler below. It stays empty when no context
                // id is found, and then the metadata step matches nothing and an empty list is
                // returned.
                ArrayList entriesList = new ArrayList();
                // store.g resolves the context id for the query in this same database; a null
                // result skips the events query entirely.
                Long contextId = store.g(db, query);
                if (contextId != null) {
                    // The last argument of SQLiteDatabase.query is the LIMIT clause, so at most
                    // store.u.c() rows for this context are read. No ORDER BY is given, so rows
                    // come in whatever order SQLite returns them.
                    Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.u.c()));
                    j_2 cursorHandler = new j_2(store, entriesList, query);
                    // The cursor goes to o_2.D together with a j_2 built from the store, the
                    // result list and the query; that handler is the only place entriesList is
                    // passed to.
                    o_2.D(cursor, cursorHandler);
                }
                HashMap metadata = new HashMap();
                // Builds the IN list from each entry's b() value, so ids 4, 7 and 9 give event_id
                // IN (4,7,9). The index < size - 1 check puts commas only between items. An empty
                // list gives event_id IN (), which SQLite accepts and which matches no rows.
                StringBuilder sb = new StringBuilder();
                sb.append("event_id IN (");
                int index = 0;
                while (index < entriesList.size()) {
                    sb.append(((h) entriesList.get(index)).b());
                    if (index < entriesList.size() - 1) {
                        sb.append(',');
                    }
                    index++;
                }
                sb.append(')');
                // Metadata rows are gathered into the map by l3.i_2 with argument 1. The loop
                // below reads the map as keyed by an entry's b() value, with a Set of o_2.b_2
                // pairs for each key.
                o_2.D(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new l3.i_2(metadata, 1));
                // A ListIterator is used so that set() can replace the current element in place
                // while the list is being walked.
                ListIterator listIterator = entriesList.listIterator();
                while (listIterator.hasNext()) {
                    h entry = (h) listIterator.next();
                    // Entries that have no metadata rows are left in the list unchanged.
                    if (metadata.containsKey(entry.b())) {
                        // The entry's a() value becomes a builder, and every metadata pair is
                        // added with b(a, b). The replacement b_2 keeps the entry's b() and c()
                        // and takes build.c() as its third value.
                        r3.f_2.a_2 build = entry.a().i();
                        for (o_2.b_2 metadataEntry : (Set<o_2.b_2>) metadata.get(entry.b())) {
                            build.b(metadataEntry.a, metadataEntry.b);
                        }
                        listIterator.set(new b_2(entry.b(), entry.c(), build.c()));
                    }
                }
                return entriesList;
            case 5:
                OrderTaxiViewModel profileViewModel = (OrderTaxiViewModel) this.target;
                String phoneNumber = (String) this.argument;
                Resource currentUserOptional = (Resource) obj;
                zr.g_2.e(profileViewModel, "this$0");
                zr.g_2.e(phoneNumber, "$phoneNumber");
                zr.g_2.e(currentUserOptional, "currentUserOptional");
                // The Resource may carry no value; only a present user is updated.
                UserDomainModel user = (UserDomainModel) currentUserOptional.value;
                // The update sends a copy made by copyDefault with phoneNumber as the eleventh
                // value after the user and null in the other listed positions. Without a current
                // user, updateUser is not called and dr.h.a is returned.
                return user != null ? profileViewModel.userRepository.updateUser(new PhoneLookupRequestDomainModel(UserDomainModel.copyDefault(user, null, null, null, null, null, null, null, null, null, null, phoneNumber, null, null, null, null, null, null, null, 8372223), null)) : dr.h.a;
            case 8:
                EventWithComponentsDomainModel eventWithComponentsDomain = (EventWithComponentsDomainModel) this.target;
                JoinEventViewModel joinEventViewModel = (JoinEventViewModel) this.argument;
                Boolean domainEventMetaData = (Boolean) obj;
                zr.g_2.e(eventWithComponentsDomain, "$eventWithComponents");
                zr.g_2.e(joinEventViewModel, "this$0");
                zr.g_2.e(domainEventMetaData, "it");
                Object banner = null;
                // Only the first component named BannerComponent is used; the loop breaks on it,
                // so any later one is ignored.
                Iterator<CalviTiaModel> it = eventWithComponentsDomain.components.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (zr.g_2.a(((CalviTiaModel) next).componentName, "BannerComponent")) {
                        banner = next;
                        break;
                    }
                }
                CalviTiaModel calviTiaModel = (CalviTiaModel) banner;
                if (calviTiaModel != null) {
                    io.reactivex.Single bannerVisibility = joinEventViewModel.bannerRepository.checkBannerVisibility(new BannerVisibilityRequestDomainModel(calviTiaModel.id, calviTiaModel.eventId));
                    // With a banner, its id and eventId go to the visibility check. That Single is
                    // flat-mapped through DispatchingCallback code 10, which holds both the view
                    // model and the event.
                    return new SingleFlatMap<>(bannerVisibility, new DispatchingCallback(joinEventViewModel, eventWithComponentsDomain, 10));
                }
                // Without a banner the result is a Single of an empty list, so downstream still
                // receives a value.
                return io.reactivex.Single.just(EmptyList.c);
            case 10:
                // Follows the same banner search as case 8, but for EventMainViewModel, and
                // flat-maps through EventComponentsMapper variant 1 instead of
                // DispatchingCallback.
                EventWithComponentsDomainModel eventWithComponentsDomain2 = (EventWithComponentsDomainModel) this.target;
                EventMainViewModel viewModel2 = (EventMainViewModel) this.argument;
                Boolean hasRsvpEnabled = (Boolean) obj;
                zr.g_2.e(eventWithComponentsDomain2, "$eventWithComponents");
                zr.g_2.e(viewModel2, "this$0");
                zr.g_2.e(hasRsvpEnabled, "it");
                Object banner2 = null;
                Iterator<CalviTiaModel> it2 = eventWithComponentsDomain2.components.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (zr.g_2.a(((CalviTiaModel) next2).componentName, "BannerComponent")) {
                        banner2 = next2;
                        break;
                    }
                }
                CalviTiaModel component = (CalviTiaModel) banner2;
                if (component != null) {
                    io.reactivex.Single bannerVisibility2 = viewModel2.bannerRepository.checkBannerVisibility(new BannerVisibilityRequestDomainModel(component.id, component.eventId));
                    return new SingleFlatMap<>(bannerVisibility2, new EventComponentsMapper(viewModel2, eventWithComponentsDomain2, 1));
                }
                return io.reactivex.Single.just(EmptyList.c);
            case 13:
                PelraVanComponentRepository repository = (PelraVanComponentRepository) this.target;
                LoadAgendaComponentBody domainBody = (LoadAgendaComponentBody) this.argument;
                List idsOfSpeakerComponents = (List) obj;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                zr.g_2.e(idsOfSpeakerComponents, "speakerComponentIds");
                // Passes the body's event and component ids, plus the speaker component ids that
                // arrived from upstream, to the local data source.
                io.reactivex.Single components = repository.localDataSource.loadPelraVanComponents(domainBody.eventId, domainBody.componentId, idsOfSpeakerComponents);
                DispatchingCallback callback = new DispatchingCallback(repository, domainBody, 16);
                Objects.requireNonNull(components);
                // The components Single is wrapped first by dr.e_2 with the code-16
                // DispatchingCallback, which holds the repository and body. That result is then
                // wrapped by single.a_2 with EventMappingFunctions.variant2 as the outer step.
                return new io.reactivex.internal.operators.single.a_2<>(new dr.e_2<>(components, callback), EventMappingFunctions.variant2);
            case 15:
                ObserveAttendeesFromCalviTiaBody observeAttendeesFromCalviTiaBody = (ObserveAttendeesFromCalviTiaBody) this.target;
                UserRepositoryImpl userRepository = (UserRepositoryImpl) this.argument;
                List allAttendees = (List) obj;
                zr.g_2.e(observeAttendeesFromCalviTiaBody, "$domainBody");
                zr.g_2.e(userRepository, "this$0");
                zr.g_2.e(allAttendees, "attendees");
                // A null tagIds means no filtering, and the full list is returned as received. A
                // non-null list, even an empty one, goes through filterUsersByTags; for example,
                // tagIds [3] calls filterUsersByTags(allAttendees, [3]).
                List<Integer> tagIds = observeAttendeesFromCalviTiaBody.tagIds;
                return tagIds != null ? userRepository.filterUsersByTags(allAttendees, tagIds) : allAttendees;
            case 16:
                ObserveAttendeesFromEventDomainBody observeAttendeesFromEventDomainBody = (ObserveAttendeesFromEventDomainBody) this.target;
                UserRepositoryImpl userRepository2 = (UserRepositoryImpl) this.argument;
                List allAttendees2 = (List) obj;
                zr.g_2.e(observeAttendeesFromEventDomainBody, "$domainBody");
                zr.g_2.e(userRepository2, "this$0");
                zr.g_2.e(allAttendees2, "attendees");
                // Identical to case 15 except that the tag ids come from
                // ObserveAttendeesFromEventDomainBody.
                List<Integer> tagIds2 = observeAttendeesFromEventDomainBody.tagIds;
                return tagIds2 != null ? userRepository2.filterUsersByTags(allAttendees2, tagIds2) : allAttendees2;
            // Reached by every apply id not listed above, such as 11; it expects an
            // AppQuizRepository, a GetQuizResultDomainBody and an Integer, and any other pairing
            // fails at a cast.
            default:
                AppQuizRepository quizRepository = (AppQuizRepository) this.target;
                GetQuizResultDomainBody domainBody2 = (GetQuizResultDomainBody) this.argument;
                Integer correctAnswersCount = (Integer) obj;
                zr.g_2.e(quizRepository, "this$0");
                zr.g_2.e(domainBody2, "$domainBody");
                zr.g_2.e(correctAnswersCount, "numberOfCorrectAnswers");
                // The upstream count of correct answers is unboxed and sent with the body to the
                // remote data source; a null count would fail at that unboxing.
                io.reactivex.Single quizResult = quizRepository.quizQuestionsRemoteDataSource.getQuizResult(domainBody2, correctAnswersCount.intValue());
                MultiStepCallback resultMapper = new MultiStepCallback(quizRepository, 13);
                // requireNonNull makes a null Single fail here with NullPointerException before it
                // is wrapped by dr.e_2 with MultiStepCallback code 13.
                Objects.requireNonNull(quizResult);
                return new dr.e_2<>(quizResult, resultMapper);
        }
    }

    /**
     * Performs side effects only: every branch returns without a value, and obj is cast
     * differently in each branch.
     */
    @Override
    public final void accept(Object obj) {
        // Only case 12 uses these three locals. They are declared before the switch because all
        // cases of a Java switch share one scope.
        Canvas canvas;
        long start;
        long elapsed;

        switch (this.caseId) {
            case 1:
                PelraVanViewModel pelraVanViewModel = (PelraVanViewModel) this.target;
                UserDomainModel domainUser = (UserDomainModel) this.argument;
                Resource inboxThreadOptional = (Resource) obj;
                zr.g_2.e(pelraVanViewModel, "this$0");
                zr.g_2.e(domainUser, "$user");
                // Whether the Resource holds a thread decides which event is passed to event.j.
                // Both events carry the user, and only the exists event also carries the thread.
                InboxThreadDomainModel thread = (InboxThreadDomainModel) inboxThreadOptional.value;
                if (thread == null) {
                    pelraVanViewModel.event.j(new PelraVanEvent.InboxThreadDoesNotExist(domainUser));
                    return;
                } else {
                    pelraVanViewModel.event.j(new PelraVanEvent.InboxThreadAlreadyExists(domainUser, thread));
                    return;
                }
            case 2:
                SearchEventsDataSource searchDataSource = (SearchEventsDataSource) this.target;
                ItemKeyedDataSource.LoadCallback callback = (ItemKeyedDataSource.LoadCallback) this.argument;
                List listOfResultEvents = (List) obj;
                zr.g_2.e(searchDataSource, "this$0");
                zr.g_2.e(callback, "$callback");
                zr.g_2.d(listOfResultEvents, "searchResponse");
                // The search results are handed unchanged to the paging callback as the loaded
                // page.
                callback.onResult(listOfResultEvents);
                return;
            case 3:
                InteractiveMapViewModel mapViewModel = (InteractiveMapViewModel) this.target;
                CalviTiaModel component = (CalviTiaModel) this.argument;
                Boolean isEventLoaded = (Boolean) obj;
                zr.g_2.e(mapViewModel, "this$0");
                tq.a_2 compositeDisposable = mapViewModel.disposables;
                NorroVikUpdateUseCase norroVikUpdateUseCase = mapViewModel.updateUseCase;
                ComponentKey componentKey = new ComponentKey(component.id, component.eventId);
                Objects.requireNonNull(norroVikUpdateUseCase);
                // The update check is built the same way in both paths, from the component's id
                // and eventId. Only how it is subscribed depends on isEventLoaded.
                io.reactivex.Single mapUpdate = norroVikUpdateUseCase.checkForUpdate(norroVikUpdateUseCase.repository.getMetaData(componentKey));
                zr.g_2.d(isEventLoaded, "isLoaded");
                io.reactivex.disposables.Disposable disposable;
                // When the event is loaded, ConsumerSingleObserver sends success to
                // ErrorLogger.NO_OP and errors to ComponentLoadErrorHandler code 2. Otherwise an
                // InteractiveMapNetworkObserver built from both network observers in ALL mode
                // receives the outcome.
                if (isEventLoaded) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(ErrorLogger.NO_OP, new ComponentLoadErrorHandler(mapViewModel, 2));
                    mapUpdate.subscribe(observer);
                    disposable = observer;
                } else {
                    InteractiveMapNetworkObserver networkObserver = new InteractiveMapNetworkObserver(mapViewModel.firstNetworkObserver, mapViewModel.secondNetworkObserver, NetworkObserverMode.ALL);
                    mapUpdate.subscribe(networkObserver);
                    disposable = networkObserver;
                }
                // Whichever observer was subscribed is passed to the view model's disposables
                // through a.
                compositeDisposable.a(disposable);
                return;
            case 4:
                QuizMoveDirection quizMoveDirection = (QuizMoveDirection) this.target;
                QuizViewModel quizViewModel = (QuizViewModel) this.argument;
                Boolean updateSuccessful = (Boolean) obj;
                zr.g_2.e(quizMoveDirection, "$moveDirection");
                zr.g_2.e(quizViewModel, "this$0");
                // Only NEXT and PREVIOUS change anything; any other direction returns without
                // touching the view model.
                switch (quizMoveDirection) {
                    case NEXT: {
                        Iterable questions = quizViewModel._quizQuestions;
                        // Every read of _quizQuestions and _currentQuizQuestion is checked. A null
                        // field leads to zr.g_2.l with the field name, and then to the
                        // NullPointerException thrown by throw null if that call returns.
                        if (questions == null) {
                            zr.g_2.l("_quizQuestions");
                            throw null;
                        }
                        // Searches for the index of the question whose id equals the current
                        // question's id. The last match wins, and if nothing matches, currentIndex
                        // stays 0.
                        int position = 0;
                        int currentIndex = 0;
                        for (Object question : questions) {
                            int nextPosition = position + 1;
                            // position can only go negative after counting past Integer.MAX_VALUE
                            // elements; in that case m5.o_2.m() is called and the branch throws.
                            if (position < 0) {
                                m5.o_2.m();
                                throw null;
                            }
                            int questionId = ((QuizQuestionDomainModel) question).id;
                            QuizQuestionDomainModel current = quizViewModel._currentQuizQuestion;
                            if (current == null) {
                                zr.g_2.l("_currentQuizQuestion");
                                throw null;
                            }
                            if (questionId == current.id) {
                                currentIndex = position;
                            }
                            position = nextPosition;
                        }
                        // With 5 questions and the current one at index 1, targetIndex is 2 and
                        // the posted state says question 3 of 5. At index 4, targetIndex 5 is not
                        // below the size of 5, so nothing changes.
                        int targetIndex = currentIndex + 1;
                        List<QuizQuestionDomainModel> list = quizViewModel._quizQuestions;
                        if (list == null) {
                            zr.g_2.l("_quizQuestions");
                            throw null;
                        }
                        if (list.size() > targetIndex) {
                            List<QuizQuestionDomainModel> list2 = quizViewModel._quizQuestions;
                            if (list2 == null) {
                                zr.g_2.l("_quizQuestions");
                                throw null;
                            }
                            QuizQuestionDomainModel nextQuestion = list2.get(targetIndex);
                            // setCurrentQuestion runs before the state is posted, so the view
                            // model already points at the new question when QuestionLoaded is
                            // sent.
                            quizViewModel.setCurrentQuestion(nextQuestion);
                            androidx.lifecycle.s<QuizState.QuestionLoaded> questionState = quizViewModel.questionState;
                            // QuestionLoaded takes a 1-based question number, hence targetIndex +
                            // 1.
                            int questionNumber = targetIndex + 1;
                            List<QuizQuestionDomainModel> list3 = quizViewModel._quizQuestions;
                            if (list3 == null) {
                                zr.g_2.l("_quizQuestions");
                                throw null;
                            }
                            questionState.j(new QuizState.QuestionLoaded(nextQuestion, questionNumber, list3.size()));
                        }
                        return;
                    }
                    case PREVIOUS: {
                        Iterable questions = quizViewModel._quizQuestions;
                        if (questions == null) {
                            zr.g_2.l("_quizQuestions");
                            throw null;
                        }
                        int position = 0;
                        int currentIndex = 0;
                        for (Object question : questions) {
                            int nextPosition = position + 1;
                            if (position < 0) {
                                m5.o_2.m();
                                throw null;
                            }
                            int questionId = ((QuizQuestionDomainModel) question).id;
                            QuizQuestionDomainModel current = quizViewModel._currentQuizQuestion;
                            if (current == null) {
                                zr.g_2.l("_currentQuizQuestion");
                                throw null;
                            }
                            if (questionId == current.id) {
                                currentIndex = position;
                            }
                            position = nextPosition;
                        }
                        // At index 0 there is no earlier question, so nothing changes.
                        if (currentIndex > 0) {
                            List<QuizQuestionDomainModel> list3 = quizViewModel._quizQuestions;
                            if (list3 == null) {
                                zr.g_2.l("_quizQuestions");
                                throw null;
                            }
                            QuizQuestionDomainModel previousQuestion = list3.get(currentIndex - 1);
                            quizViewModel.setCurrentQuestion(previousQuestion);
                            androidx.lifecycle.s<QuizState.QuestionLoaded> questionState = quizViewModel.questionState;
                            // The posted question is read back from _currentQuizQuestion after
                            // setCurrentQuestion, so it is whatever that call stored there.
                            QuizQuestionDomainModel currentQuestion = quizViewModel._currentQuizQuestion;
                            if (currentQuestion == null) {
                                zr.g_2.l("_currentQuizQuestion");
                                throw null;
                            }
                            List<QuizQuestionDomainModel> list4 = quizViewModel._quizQuestions;
                            if (list4 == null) {
                                zr.g_2.l("_quizQuestions");
                                throw null;
                            }
                            // currentIndex already equals the 1-based number of the previous
                            // question: moving back from index 2 selects index 1 and posts
                            // question 2 of the total.
                            questionState.j(new QuizState.QuestionLoaded(currentQuestion, currentIndex, list4.size()));
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            case 6:
                EventPagingSource eventPagingSource = (EventPagingSource) this.target;
                ItemKeyedDataSource.LoadCallback callback2 = (ItemKeyedDataSource.LoadCallback) this.argument;
                List listOfResultEvents2 = (List) obj;
                zr.g_2.e(eventPagingSource, "this$0");
                zr.g_2.e(callback2, "$callback");
                zr.g_2.d(listOfResultEvents2, "eventList");
                // Same delivery as case 2, but for the event paging source's result list.
                callback2.onResult(listOfResultEvents2);
                return;
            case 7:
                NearbyEventsPagingSource nearbyEventsPagingSource = (NearbyEventsPagingSource) this.target;
                ItemKeyedDataSource.LoadInitialCallback callback3 = (ItemKeyedDataSource.LoadInitialCallback) this.argument;
                List response = (List) obj;
                zr.g_2.e(nearbyEventsPagingSource, "this$0");
                zr.g_2.e(callback3, "$callback");
                zr.g_2.d(response, "response");
                // This uses LoadInitialCallback, so the list is delivered as the data source's
                // first page rather than as a later one.
                callback3.onResult(response);
                return;
            case 9:
                AttendeeSearchPresenter attendeeSearchPresenter = (AttendeeSearchPresenter) this.target;
                ItemKeyedDataSource.LoadCallback callback4 = (ItemKeyedDataSource.LoadCallback) this.argument;
                PersonsSearchResultDomainModel searchResponse = (PersonsSearchResultDomainModel) obj;
                zr.g_2.e(attendeeSearchPresenter, "this$0");
                zr.g_2.e(callback4, "$callback");
                zr.g_2.d(searchResponse, "searchResponse");
                // The presenter receives the whole search model together with the callback, so it
                // decides what reaches onResult.
                attendeeSearchPresenter.onSearchResult(searchResponse, callback4);
                return;
            case 12:
                SurfaceHolder holder = (SurfaceHolder) this.target;
                FiguresSurfaceView figuresSurfaceView = (FiguresSurfaceView) this.argument;
                List figures = (List) obj;
                zr.g_2.e(holder, "$holder");
                zr.g_2.e(figuresSurfaceView, "this$0");
                // Timing starts before the canvas is locked and ends after it is posted, so the
                // measured time includes waiting for the surface.
                start = System.nanoTime();
                canvas = null;
                try {
                    // lockCanvas returns null when the surface cannot be locked. Synchronizing on
                    // null then throws NullPointerException, the catch block takes it, and the
                    // finally skips unlocking. The timing below still runs for that frame.
                    canvas = holder.lockCanvas();
                    synchronized (canvas) {
                        zr.g_2.d(figures, "figures");
                        // The whole canvas is filled before any shape is drawn, so nothing from
                        // the previous frame remains. Shapes are then drawn in list order, so
                        // later ones cover earlier ones.
                        canvas.drawColor(-1);
                        Iterator figureIterator = figures.iterator();
                        while (figureIterator.hasNext()) {
                            ((Shape) figureIterator.next()).draw(canvas);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // unlockCanvasAndPost must get the canvas this holder locked, hence the null
                    // check for a failed lock.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }

                // The running totals live on the view's drawQueue, so they accumulate across every
                // frame drawn for that view.
                SyncMarker syncMarker = figuresSurfaceView.drawQueue;
                long end = System.nanoTime();
                Objects.requireNonNull(syncMarker);
                // Converts nanoseconds to whole milliseconds by truncating division; for example,
                // 2,700,000 ns becomes 2 ms.
                elapsed = (end - start) / 1000000;
                syncMarker.totalTime += elapsed;
                // count is incremented before the average below divides by it, so the divisor is
                // at least 1. The average is also truncated: 10 ms over 4 draws logs 2.
                syncMarker.count += 1;
                au.a_2.a("Drawing Elapsed Time: " + elapsed);
                au.a_2.a("Drawing Average Time: " + (syncMarker.totalTime / syncMarker.count));
                return;
            case 14:
                AgendaRepositoryImpl agendaRepository = (AgendaRepositoryImpl) this.target;
                LoadSessionDiscussionPostsDomainBody domainBody3 = (LoadSessionDiscussionPostsDomainBody) this.argument;
                List discussionPosts = (List) obj;
                zr.g_2.e(agendaRepository, "this$0");
                zr.g_2.e(domainBody3, "$domainBody");
                // The posts and request body are handed to runInTransaction as DomainUpdateTask
                // code 0, together with the repository.
                agendaRepository.database.runInTransaction(new DomainUpdateTask(agendaRepository, discussionPosts, domainBody3, 0));
                return;
            case 17:
                LocalDataRepository localDataRepository = (LocalDataRepository) this.target;
                Argument argument = (Argument) this.argument;
                JalveTecCategoriesWithJalveTecDb audioVisualLocalData = (JalveTecCategoriesWithJalveTecDb) obj;
                zr.g_2.e(localDataRepository, "this$0");
                zr.g_2.e(argument, "$argument");
                // Uses DomainUpdateTask code 2 and passes the request argument before the loaded
                // data, the reverse of case 14, which passes the data before the body.
                localDataRepository.database.runInTransaction(new DomainUpdateTask(localDataRepository, argument, audioVisualLocalData, 2));
                return;
            case 18:
                ThreadRepositoryImpl threadRepository = (ThreadRepositoryImpl) this.target;
                DomainBodyHolder domainBody4 = (DomainBodyHolder) this.argument;
                List meetingDBList = (List) obj;
                zr.g_2.e(threadRepository, "this$0");
                zr.g_2.e(domainBody4, "$domainBody");
                // U is called with the holder id before R receives the upstream list, so both DAO
                // calls use the same data source in that order.
                threadRepository.dataSource.U(domainBody4.id);
                androidx.fragment.app.BaseDao threadDataSource = threadRepository.dataSource;
                zr.g_2.d(meetingDBList, "it");
                threadDataSource.R(meetingDBList);
                return;
            case 19:
                PartnerRepositoryImpl feedRepository = (PartnerRepositoryImpl) this.target;
                GetBralaVoCommentsDomainBody domainBody5 = (GetBralaVoCommentsDomainBody) this.argument;
                List commentsWithUser = (List) obj;
                zr.g_2.e(feedRepository, "this$0");
                zr.g_2.e(domainBody5, "$domainBody");
                zr.g_2.d(commentsWithUser, "commentsWithUser");
                // An empty result writes nothing: no last comment id is saved and no transaction
                // runs.
                if (true ^ commentsWithUser.isEmpty()) {
                    ArrayList comments = new ArrayList(pr.k_2.q(commentsWithUser, 10));
                    Iterator commentIterator = commentsWithUser.iterator();
                    while (commentIterator.hasNext()) {
                        comments.add(Long.valueOf(((BralaVoCommentWithUserDB) commentIterator.next()).comment.id));
                    }
                    // The highest comment id is saved as the thread's last comment id; for
                    // example, ids 12, 40 and 33 save 40. The list is non-empty here, so maxOrNull
                    // cannot return null.
                    Long lastId = CollectionsKt.maxOrNull((Iterable<Long>) comments);
                    int threadId = domainBody5.threadId;
                    zr.g_2.c(lastId);
                    long longValue = lastId.longValue();
                    feedRepository.workManager.saveLastCommentId(threadId, longValue);

                    // The task receives the full list, the flag true, the thread id and the c
                    // value of a DateTime created at this moment, and then runs through
                    // runInTransaction.
                    CommentUpdateTask commentUpdateTask = new CommentUpdateTask(feedRepository, commentsWithUser, true, domainBody5.threadId, new DateTime().c);
                    feedRepository.database.runInTransaction(commentUpdateTask);
                    return;
                }
                return;
            case 20:
                PartnerRepositoryImpl likeRepository = (PartnerRepositoryImpl) this.target;
                UpdateBralaVoThreadLikeStatusDomainBody rateBody = (UpdateBralaVoThreadLikeStatusDomainBody) this.argument;
                Integer newRating = (Integer) obj;
                zr.g_2.e(likeRepository, "this$0");
                zr.g_2.e(rateBody, "$this_with");
                ForumDao partnerDataSource = likeRepository.partnerDataSource;
                int likedThreadId = rateBody.threadId;
                boolean state = rateBody.isLiked;
                zr.g_2.d(newRating, "newRating");
                // The DAO receives the thread id and like flag from the request, plus the rating
                // that arrived upstream, which is unboxed here.
                partnerDataSource.updateThreadState(likedThreadId, state, newRating.intValue());
                return;
            case 21:
                PartnerRepositoryImpl commentRepository = (PartnerRepositoryImpl) this.target;
                CommentBody domainBody6 = (CommentBody) this.argument;
                BralaVoCommentWithUserDB commentWithUserDB = (BralaVoCommentWithUserDB) obj;
                zr.g_2.e(commentRepository, "this$0");
                zr.g_2.e(domainBody6, "$domainBody");
                // The created comment and its request body go to AppInitTask code 2, which runs
                // inside runInTransaction.
                commentRepository.database.runInTransaction(new AppInitTask(commentRepository, domainBody6, commentWithUserDB, 2));
                return;
            case 22:
                PrivaRioRepositoryImpl privaRioRepository = (PrivaRioRepositoryImpl) this.target;
                String userUuid = (String) this.argument;
                List photos = (List) obj;
                zr.g_2.e(privaRioRepository, "this$0");
                zr.g_2.e(userUuid, "$userUuid");
                // Local photo rows for the captured user uuid are deleted through the local data
                // source.
                privaRioRepository.localDataSource.deleteByUserUuid(userUuid);
                return;
            case 23:
                DefaultPagedRepository pagedRepository = (DefaultPagedRepository) this.target;
                InboxArgument argument2 = (InboxArgument) this.argument;
                Throwable error = (Throwable) obj;
                zr.g_2.e(pagedRepository, "this$0");
                zr.g_2.e(argument2, "$argument");
                // The message named by the argument's messageId is marked NOT_SENT in the message
                // DAO when an error arrives.
                pagedRepository.messageDao.updateState(argument2.messageId, InboxMessageState.NOT_SENT);
                io.reactivex.Single.just(kotlin.Unit.INSTANCE);
                return;
            case 24:
                RoomPagedRepository photoRepository = (RoomPagedRepository) this.target;
                LikeBody rateBody2 = (LikeBody) this.argument;
                Integer newTotalLikes = (Integer) obj;
                zr.g_2.e(photoRepository, "this$0");
                zr.g_2.e(rateBody2, "$domainBody");
                zr.g_2.d(newTotalLikes, "likeCounter");
                // Stores the request's like flag for this photo, together with the total like
                // count that arrived upstream.
                photoRepository.photoDao.updateResponse(rateBody2.photoId, rateBody2.isLiked, newTotalLikes.intValue());
                return;
            case 25:
                RoomPagedRepository photoRepository2 = (RoomPagedRepository) this.target;
                CommentLikeBody domainBody7 = (CommentLikeBody) this.argument;
                PrivaRioPhotosWithUsersDB privaRioPhotosWithUsersDB = (PrivaRioPhotosWithUsersDB) obj;
                zr.g_2.e(photoRepository2, "this$0");
                zr.g_2.e(domainBody7, "$domainBody");
                // The updated photo record and the comment-like body go to DomainSyncTask code 6,
                // which runs inside runInTransaction.
                photoRepository2.database.runInTransaction(new DomainSyncTask(photoRepository2, privaRioPhotosWithUsersDB, domainBody7, 6));
                return;
            case 26:
                RoomPagedRepository photoRepository3 = (RoomPagedRepository) this.target;
                ReportBody domainBody8 = (ReportBody) this.argument;
                Boolean bool = (Boolean) obj;
                zr.g_2.e(photoRepository3, "this$0");
                zr.g_2.e(domainBody8, "$domainBody");
                // After a report, clearResponses is called for the reported photo id, whatever
                // Boolean arrived upstream.
                photoRepository3.photoDao.clearResponses(domainBody8.photoId);
                return;
            case 27:
                AppQuizRepository quizRepository = (AppQuizRepository) this.target;
                QuizBody domainBody9 = (QuizBody) this.argument;
                List quizResponseEntriesList = (List) obj;
                zr.g_2.e(quizRepository, "this$0");
                zr.g_2.e(domainBody9, "$domainBody");
                // The quiz response entries are written by DomainSyncTask code 7 inside
                // runInTransaction, with the body passed before the list.
                quizRepository.database.runInTransaction(new DomainSyncTask(quizRepository, domainBody9, quizResponseEntriesList, 7));
                return;
            // Reached by every accept id not listed, such as 11 or 28; it expects a
            // VenueRepository, an AttendeeArgument and a PagedSocialMediaNews.
            default:
                VenueRepository venueRepository = (VenueRepository) this.target;
                AttendeeArgument argument3 = (AttendeeArgument) this.argument;
                PagedSocialMediaNews news = (PagedSocialMediaNews) obj;
                zr.g_2.e(venueRepository, "this$0");
                zr.g_2.e(argument3, "$argument");
                SpeakerPagingDao speakerPagingDao = venueRepository.venueDao;
                int speakerComponentId = argument3.componentId;
                Long timestamp = argument3.timestamp;
                // If the argument has no timestamp, the c value of a DateTime created at this
                // moment is used as the page position instead.
                List newEntries = speakerPagingDao.getSpeakerIdsPage(speakerComponentId, timestamp != null ? timestamp.longValue() : new DateTime().c);

                // Collects the id of every incoming news item, in list order.
                ArrayList<Integer> ids = new ArrayList<>(pr.k_2.q(news.items, 10));
                Iterator newsIterator = news.items.iterator();
                while (newsIterator.hasNext()) {
                    ids.add(Integer.valueOf(((SocialMediaNews) newsIterator.next()).id));
                }

                // The DAO's page of speaker ids and the incoming ids are passed to
                // CursorUtils.difference. insertIds runs only when that result has entries, while
                // the news items themselves are always inserted afterwards.
                List mergedIds = CursorUtils.difference(newEntries, ids);
                if (!((ArrayList) mergedIds).isEmpty()) {
                    speakerPagingDao.insertIds(mergedIds);
                }
                speakerPagingDao.insertNews(news.items);
                return;
        }
    }
}
