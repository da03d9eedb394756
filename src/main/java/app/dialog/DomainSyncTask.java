/*
 * Runs one of nine sync jobs chosen by kind, and each job casts the three untyped slots to fixed
 * types. Kind 0 refreshes gatekeepers and then releases anyone waiting on them. The other kinds
 * write a server response into local data sources, mostly by reading local ids, collecting the
 * response ids, deleting the ids CursorUtils.minus returns and inserting the response. Kinds 1 and
 * 2 instead clear local rows when the request has no cursor. Kind 7 also merges quizzes so that a
 * local userFinished flag survives unless the server copy is newer.
 */
package app.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

import eventdb.DbComponent;
import eventdb.DbEventTimes;
import app.cache.RoomPagedRepository;
import app.checkin2.LoadCheckInUsersBody;
import app.comment.sync.PartnerRepositoryImpl;
import app.data.repository2.AppQuizRepository;
import app.domain.attendee.LoadAttendeesFromEventDomainBody;
import app.feed.entity.BralaVoChannelDB;
import app.feed.request.FeedRequestBody;
import app.map.listener.CollectionsUtil;
import app.privario.photo.PrivaRioPhotoDB;
import app.privario.photo.PrivaRioPhotosWithUsersDB;
import app.socialmedia.SocialMediaChannel;
import app.update.CursorUtils;
import app.user.UserRepository;
import users.UserRepositoryImpl;
import xh.PagedCheckInUsers;
import comments.CommentLikeBody;
import components.ComponentKey;
import domain.quiz.QuizBody;
import eventsync.EventSyncRepository;
import interactivemap.InteractiveMapDb;
import interactivemap.InteractiveMapDbPackage;
import meeting.data.MeetingRepositoryImpl;
import quizdb.QuizAnswerDB;
import quizdb.QuizDB;
import quizdb.QuizQuestionDB;
import quizdb.QuizWithQuestionsDB;
import socialmedia.SocialMediaRepositoryImpl;
import userstore.PagedUsersDB;
import venues.VenueCategoryArgument;

public final class DomainSyncTask implements Runnable {
    // Selects which sync branch run() executes
    public final int kind;
    /**
     * Inputs for run(); their types and order depend on kind, and a mismatch fails with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DomainSyncTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Shortcut for kind 0 that stores the context in third and the key in second, which are the
     * slots case 0 reads; passing kind 0 to the general constructor needs the same order (id, key,
     * context).
     */
    public DomainSyncTask(String applicationId, Context context, String gateKeeperKey) {
        this.kind = 0;
        this.first = applicationId;
        this.third = context;
        this.second = gateKeeperKey;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String applicationId = (String) this.first;
                Context context = (Context) this.third;
                String gateKeeperKey = (String) this.second;
                zr.g_2.e(applicationId, "$applicationId");
                zr.g_2.e(context, "$context");
                zr.g_2.e(gateKeeperKey, "$gateKeepersKey");
                GatekeeperManager gateKeeperManager = GatekeeperManager.INSTANCE;
                JSONObject responseGateKeepers = gateKeeperManager.fetchGateKeepers();
                // An empty response leaves the parsed gatekeepers, the stored copy and
                // lastFetchTime unchanged, but callbacks are still notified and isLoading is
                // cleared, so waiters are released either way.
                if (responseGateKeepers.length() != 0) {
                    GatekeeperManager.parseGateKeepers(applicationId, responseGateKeepers);
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(gateKeeperKey, responseGateKeepers.toString()).apply();
                    GatekeeperManager.lastFetchTime = System.currentTimeMillis();
                }
                gateKeeperManager.notifyCallbacks();
                GatekeeperManager.isLoading.set(false);
                return;
            }
            case 1: {
                LoadAttendeesFromEventDomainBody domainBody = (LoadAttendeesFromEventDomainBody) this.first;
                UserRepositoryImpl repository = (UserRepositoryImpl) this.second;
                PagedUsersDB response = (PagedUsersDB) this.third;
                zr.g_2.e(domainBody, "$domainBody");
                zr.g_2.e(repository, "this$0");
                // A null cursor marks the first page: the event's attendees are cleared so the
                // list is rebuilt, while later pages only append. Users are inserted before the
                // attendee rows for the same list.
                if (domainBody.cursor == null) {
                    repository.eventDataSource.clearAttendees(domainBody.eventId);
                }
                repository.userDataSource.insertUsers(response.users);
                repository.eventDataSource.insertAttendees(domainBody.eventId, response.users);
                return;
            }
            case 2: {
                LoadCheckInUsersBody domainBody = (LoadCheckInUsersBody) this.first;
                UserRepository repository = (UserRepository) this.second;
                PagedCheckInUsers response = (PagedCheckInUsers) this.third;
                zr.g_2.e(domainBody, "$domainBody");
                zr.g_2.e(repository, "this$0");
                // On the first page (null cursor), every local row is deleted before inserting;
                // later pages append.
                if (domainBody.cursor == null) {
                    repository.localDataSource.deleteAll();
                }
                repository.localDataSource.insertAll(response.users);
                return;
            }
            case 3: {
                MeetingRepositoryImpl repository = (MeetingRepositoryImpl) this.first;
                DbEventTimes event = (DbEventTimes) this.second;
                List components = (List) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(event, "$event");
                zr.g_2.e(components, "$components");
                // Local component ids are read before anything is written. The event row is
                // inserted first, then the ids from minus are deleted even when that list is
                // empty, then all received components are inserted.
                List<Integer> localIdList = repository.componentDataSource.getComponentIds(event.id);
                ArrayList arrayList2 = new ArrayList<>(pr.k_2.q(components, 10));
                Iterator it2 = components.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Integer.valueOf(((DbComponent) it2.next()).id));
                }
                List idsToRemoveFromLocal2 = CursorUtils.minus(localIdList, arrayList2);
                repository.eventDataSource.insert(event);
                repository.componentDataSource.deleteByIds(idsToRemoveFromLocal2);
                repository.componentDataSource.insertAll(components);
                return;
            }
            case 4: {
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.first;
                FeedRequestBody domainBody = (FeedRequestBody) this.second;
                List components = (List) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                // Channels of domainBody.eventId go through the same reconcile; the cast below
                // requires minus to return an ArrayList, and the delete is skipped when that list
                // is empty.
                List<Integer> localIdList = repository.partnerDataSource.getIds(domainBody.eventId);
                zr.g_2.d(components, "remoteChannels");
                ArrayList arrayList3 = new ArrayList<>(pr.k_2.q(components, 10));
                Iterator it3 = components.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(Integer.valueOf(((BralaVoChannelDB) it3.next()).id));
                }
                List idsToRemoveFromLocal3 = CursorUtils.minus(localIdList, arrayList3);
                List arrayList4 = idsToRemoveFromLocal3;
                if (!((ArrayList) idsToRemoveFromLocal3).isEmpty()) {
                    repository.partnerDataSource.deleteByIds(arrayList4);
                }
                repository.partnerDataSource.insertAll(components);
                return;
            }
            case 5: {
                EventSyncRepository repository = (EventSyncRepository) this.first;
                ComponentKey domainBody = (ComponentKey) this.second;
                InteractiveMapDbPackage componentData = (InteractiveMapDbPackage) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                // Maps are reconciled by id within the component. Elements are instead deleted as
                // a whole for the component id and reinserted, while points, areas and links are
                // inserted with no delete here.
                List<Integer> localIds = repository.mapDataSource.getIds(domainBody.componentId);
                Iterable maps = componentData.maps;
                ArrayList arrayList = new ArrayList<>(pr.k_2.q(maps, 10));
                Iterator it = maps.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((InteractiveMapDb) it.next()).id));
                }
                List idsToRemoveFromLocal = CursorUtils.minus(localIds, arrayList);
                repository.mapDataSource.deleteByIds(idsToRemoveFromLocal);
                repository.mapDataSource.insertAll(componentData.maps);
                repository.elementDataSource.deleteByEventId(domainBody.componentId);
                repository.elementDataSource.insertAll(componentData.elements);
                repository.pointDataSource.insertAll(componentData.points);
                repository.areaDataSource.insertAll(componentData.areas);
                repository.linkDataSource.insertAll(componentData.links);
                return;
            }
            case 6: {
                // Kind 6 takes the repository, then the response, then the request body, unlike
                // kinds 1 and 2, which take the body first.
                RoomPagedRepository repository = (RoomPagedRepository) this.first;
                PrivaRioPhotosWithUsersDB response = (PrivaRioPhotosWithUsersDB) this.second;
                CommentLikeBody domainBody = (CommentLikeBody) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                // Users from the response are stored first; photo ids are then compared only for
                // this event and before the cutoff, which falls back to now when the body has no
                // timestamp.
                repository.preferences.insertUsers(response.users);
                Long l = domainBody.timestamp;
                long otherTimestamp5 = l != null ? l.longValue() : new DateTime().c;
                List localIds = repository.network.getIdsBefore(domainBody.eventId, otherTimestamp5);
                Iterable remoteIds2 = response.photos;
                ArrayList arrayList5 = new ArrayList<>(pr.k_2.q(remoteIds2, 10));
                Iterator it4 = remoteIds2.iterator();
                while (it4.hasNext()) {
                    arrayList5.add(Integer.valueOf(((PrivaRioPhotoDB) it4.next()).id));
                }
                List idsToRemoveFromLocal4 = CursorUtils.minus(localIds, arrayList5);
                List arrayList6 = idsToRemoveFromLocal4;
                if (!((ArrayList) idsToRemoveFromLocal4).isEmpty()) {
                    repository.network.deleteByIds(arrayList6);
                }
                repository.network.insertAll(response.photos);
                return;
            }
            case 7: {
                AppQuizRepository repository = (AppQuizRepository) this.first;
                QuizBody domainBody = (QuizBody) this.second;
                // The received list of quizzes, each with its details.
                Iterable response = (List) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(domainBody, "$domainBody");
                // Ids of the quizzes stored for the event, in the same order as currentQuizzes.
                Iterable currentQuizzes = repository.agendaDao.getQuizzes(domainBody.eventId);
                ArrayList arrayList7 = new ArrayList<>(pr.k_2.q(currentQuizzes, 10));
                for (QuizDB quiz : (Iterable<QuizDB>) currentQuizzes) {
                    arrayList7.add(Integer.valueOf(quiz.id));
                }
                zr.g_2.d(response, "quizzes");
                ArrayList arrayList8 = new ArrayList<>(pr.k_2.q(response, 10));
                for (QuizWithQuestionsDB remoteQuiz : (Iterable<QuizWithQuestionsDB>) response) {
                    arrayList8.add(Integer.valueOf(remoteQuiz.quiz.id));
                }
                // arrayList9 holds the ids to drop, and the cast requires an ArrayList. It is
                // reused below to filter currentQuizzes, which was read before the delete and
                // still contains those rows.
                List idsToRemoveFromLocal5 = CursorUtils.minus(arrayList7, arrayList8);
                ArrayList arrayList9 = (ArrayList) idsToRemoveFromLocal5;
                if (!arrayList9.isEmpty()) {
                    repository.agendaDao.deleteByIds(idsToRemoveFromLocal5);
                }
                // Local quizzes that were not removed above
                ArrayList arrayList10 = new ArrayList<>();
                for (Object element : currentQuizzes) {
                    QuizDB currentQuiz = (QuizDB) element;
                    boolean removed = false;
                    for (Object removedId : arrayList9) {
                        if (((Number) removedId).intValue() == currentQuiz.id) {
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        arrayList10.add(element);
                    }
                }
                ArrayList arrayList11 = new ArrayList<>(pr.k_2.q(response, 10));
                // Each received quiz is matched by id against the kept local quizzes; a quiz with
                // no local match is stored as received.
                for (QuizWithQuestionsDB remoteQuiz : (Iterable<QuizWithQuestionsDB>) response) {
                    QuizDB currentQuiz2 = null;
                    for (Object next : arrayList10) {
                        if (((QuizDB) next).id == remoteQuiz.quiz.id) {
                            currentQuiz2 = (QuizDB) next;
                            break;
                        }
                    }
                    QuizDB quizDBUpdated;
                    if (currentQuiz2 != null) {
                        // Example: a local lastUpdated of 100 and a remote one of 100 keep the
                        // local userFinished with all other remote fields; a remote value of 150
                        // deletes the local row first and stores the remote quiz, including its
                        // userFinished.
                        long localUpdated = currentQuiz2.lastUpdated;
                        QuizDB remote = remoteQuiz.quiz;
                        long j = remote.lastUpdated;
                        // A newer remote quiz replaces the local one; otherwise the local finished flag is kept
                        if (localUpdated < j) {
                            repository.agendaDao.deleteByIds(CollectionsUtil.listOf(currentQuiz2.id));
                            quizDBUpdated = remoteQuiz.quiz;
                        } else {
                            // The copy takes every field from the remote quiz except userFinished,
                            // including the remote lastUpdated j.
                            boolean userFinished = currentQuiz2.userFinished;
                            int i = remote.id;
                            int i2 = remote.eventId;
                            int i3 = remote.componentId;
                            String title = remote.title;
                            String mode = remote.mode;
                            boolean b = remote.published;
                            int i4 = remote.position;
                            boolean showResults = remote.showResults;
                            boolean showAnswers = remote.showAnswers;
                            zr.g_2.e(title, "title");
                            zr.g_2.e(mode, "mode");
                            quizDBUpdated = new QuizDB(i, i2, i3, title, mode, b, i4, showResults, showAnswers, userFinished, j);
                        }
                    } else {
                        quizDBUpdated = remoteQuiz.quiz;
                    }
                    arrayList11.add(quizDBUpdated);
                }
                // All merged quizzes are inserted in one call after the loop.
                repository.agendaDao.insertAll(arrayList11);
                // Questions of all received quizzes are flattened into one list and their ids
                // compared with quizDao's ids for the event; the returned ids are deleted only
                // when the list is non-empty, and every question is inserted.
                List<Integer> answeredIds = repository.quizDao.getIds(domainBody.eventId);
                ArrayList arrayList12 = new ArrayList<>(pr.k_2.q(response, 10));
                for (QuizWithQuestionsDB remoteQuiz : (Iterable<QuizWithQuestionsDB>) response) {
                    arrayList12.add(remoteQuiz.details.questions);
                }
                ArrayList arrayList13 = new ArrayList<>();
                for (List collection : (ArrayList<List>) arrayList12) {
                    arrayList13.addAll(collection);
                }
                ArrayList arrayList14 = new ArrayList<>(pr.k_2.q(arrayList13, 10));
                for (QuizQuestionDB question : (ArrayList<QuizQuestionDB>) arrayList13) {
                    arrayList14.add(Integer.valueOf(question.id));
                }
                List arrayList16 = CursorUtils.minus(answeredIds, arrayList14);
                if (((ArrayList) arrayList16).isEmpty()) {
                    arrayList16 = null;
                }
                if (arrayList16 != null) {
                    repository.quizDao.deleteByIds(arrayList16);
                }
                repository.quizDao.insertAll(arrayList13);
                // Answers follow the same pattern through sessionDao: flatten, compare ids, delete
                // only when non-empty, then insert all.
                ArrayList answerLists = new ArrayList<>(pr.k_2.q(response, 10));
                for (QuizWithQuestionsDB remoteQuiz : (Iterable<QuizWithQuestionsDB>) response) {
                    answerLists.add(remoteQuiz.details.answers);
                }
                ArrayList answers = new ArrayList<>();
                for (List collection : (ArrayList<List>) answerLists) {
                    answers.addAll(collection);
                }
                List<Integer> answerIds = repository.sessionDao.getIds(domainBody.eventId);
                ArrayList arrayList18 = new ArrayList<>(pr.k_2.q(answers, 10));
                for (QuizAnswerDB answer : (ArrayList<QuizAnswerDB>) answers) {
                    arrayList18.add(Integer.valueOf(answer.id));
                }
                List idsToRemoveFromLocal6 = CursorUtils.minus(answerIds, arrayList18);
                List answerIdsToRemove = null;
                if (!((ArrayList) idsToRemoveFromLocal6).isEmpty()) {
                    answerIdsToRemove = idsToRemoveFromLocal6;
                }
                if (answerIdsToRemove != null) {
                    repository.sessionDao.deleteByIds(answerIdsToRemove);
                }
                repository.sessionDao.insertAll(answers);
                return;
            }
            default: {
                SocialMediaRepositoryImpl repository = (SocialMediaRepositoryImpl) this.first;
                VenueCategoryArgument argument = (VenueCategoryArgument) this.second;
                List socialMediaChannels = (List) this.third;
                zr.g_2.e(repository, "this$0");
                zr.g_2.e(argument, "$argument");
                // Social media channels are reconciled for argument.eventId; deleteByIds is called
                // even when minus returns an empty list.
                List<Integer> localIds = repository.channelDataSource.getIds(argument.eventId);
                zr.g_2.d(socialMediaChannels, "socialMediaChannels");
                ArrayList arrayList20 = new ArrayList<>(pr.k_2.q(socialMediaChannels, 10));
                Iterator it18 = socialMediaChannels.iterator();
                while (it18.hasNext()) {
                    arrayList20.add(Integer.valueOf(((SocialMediaChannel) it18.next()).id));
                }
                List idsToRemoveFromLocal7 = CursorUtils.minus(localIds, arrayList20);
                repository.channelDataSource.deleteByIds(idsToRemoveFromLocal7);
                repository.channelDataSource.insertAll(socialMediaChannels);
                return;
            }
        }
    }
}
