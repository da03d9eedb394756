/*
 * Applies one freshly loaded remote page or list to local storage. caseIndex chooses which
 * repository and payload types the three Object fields are cast to. The cases follow three
 * patterns. Some replace by key: discussion posts for a session, and venues and jalvetec by
 * componentId. Some reset and then insert: attendees and photo users. The rest diff by id: for
 * user tags and speakers, stored ids missing from the response are deleted before the response
 * rows are written. The two constructors take the same values in a different parameter order.
 */
package agenda2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import agendamodel.DiscussionPostWithUser;
import app.update.CursorUtils;
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody;
import domain.jalvetec.Argument;
import app.telberia.JalveTecCategoriesWithJalveTecDb;
import com.quaderel.data.storage.speakers.EltaVan;
import app.discussion.LoadSessionDiscussionPostsDomainBody;
import app.database.LocalDataRepository;
import meeting.data.MeetingRepositoryImpl;
import app.dispatch.PrivaRioRepositoryImpl;
import pr.k_2;
import app.eltavan.SpeakerWithSpeakerDetailsEntity;
import app.speakers2.LoadSpeakersDomainBody;
import userstore.PagedUsersDB;
import userstore.UserDB;
import userstore.UserTagDB;
import users.UserRepositoryImpl;
import usertags.LoadUserTagsDomainBody;
import venuedomain.LoadVenuesArgument;
import venues.VenueRepository;
import app.venues.cache.DordeRexWithVenuesDB;
import zr.Intrinsics;

public final class DomainUpdateTask implements Runnable {
    public final int caseIndex;
    /**
     * What this holds depends on caseIndex. In cases 0, 2, 3 and the default branch it is the
     * repository, in case 5 the speaker storage, in case 1 the domain body, and in case 4 a photo
     * id String.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DomainUpdateTask(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) this.first;
                List<DiscussionPostWithUser> posts = (List<DiscussionPostWithUser>) this.second;
                LoadSessionDiscussionPostsDomainBody domainBody = (LoadSessionDiscussionPostsDomainBody) this.third;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullExpressionValue(posts, "list");
                ArrayList<UserDB> usersFromApi = new ArrayList<>();
                // Posts without a user are skipped, so only users actually attached to posts are
                // stored.
                for (DiscussionPostWithUser post : posts) {
                    UserDB user = post.user;
                    if (user != null) {
                        usersFromApi.add(user);
                    }
                }
                // Users are stored before the posts that refer to them are written.
                repository.userStore.insertUsers(usersFromApi);
                repository.userDao.V(domainBody.sessionId);
                ArrayList postModels = new ArrayList<>(k_2.q(posts, 10));
                for (DiscussionPostWithUser post : posts) {
                    // Every post is kept here, including those whose user was null above.
                    postModels.add(post.post);
                }
                repository.userDao.R(postModels);
                return;
            }
            case 1: {
                LoadAttendeesFromAgendaSessionDomainBody domainBody = (LoadAttendeesFromAgendaSessionDomainBody) this.first;
                UserRepositoryImpl repository = (UserRepositoryImpl) this.second;
                PagedUsersDB pagedUsers = (PagedUsersDB) this.third;
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // Without a last id this is the first page, so the stored attendees are cleared.
                if (domainBody.lastId == null) {
                    repository.eventDataSource.deleteBySessionId(domainBody.agendaSessionId);
                }
                // Users go into the user store first and are then linked to agendaSessionId. When
                // lastId is set, they are added to the attendees already stored.
                repository.userDataSource.insertUsers(pagedUsers.users);
                repository.eventDataSource.insertForSession(domainBody.agendaSessionId, pagedUsers.users);
                return;
            }
            case 2: {
                LocalDataRepository repository = (LocalDataRepository) this.first;
                Argument argument = (Argument) this.second;
                JalveTecCategoriesWithJalveTecDb responseModel = (JalveTecCategoriesWithJalveTecDb) this.third;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$argument");
                // Case 2 replaces rather than diffs: everything for argument.componentId is
                // deleted before categories and jalvetec are inserted.
                repository.apiService.deleteByComponentId(argument.componentId);
                repository.apiService.insert(responseModel.categories);
                repository.cacheService.insert(responseModel.jalveTec);
                return;
            }
            case 3: {
                MeetingRepositoryImpl repository = (MeetingRepositoryImpl) this.first;
                LoadUserTagsDomainBody domainBody = (LoadUserTagsDomainBody) this.third;
                // Case 3 is built with the second constructor, so userTags sits in second and the
                // body in third.
                List userTags = (List) this.second;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                List<Integer> localIds = repository.notificationDataSource.getIds(domainBody.eventId);
                Intrinsics.checkNotNullExpressionValue(userTags, "userTags");
                ArrayList<Integer> remoteIds = new ArrayList<>(k_2.q(userTags, 10));
                Iterator iterator = userTags.iterator();
                while (iterator.hasNext()) {
                    remoteIds.add(Integer.valueOf(((UserTagDB) iterator.next()).id));
                }
                // Example: stored tag ids [1, 2, 5] for eventId and response ids [2, 5] go to
                // subtract, and its leftover ids are deleted. The delete is skipped when nothing
                // is left over.
                List idsToDelete = CursorUtils.subtract(localIds, remoteIds);
                if (!idsToDelete.isEmpty()) {
                    repository.notificationDataSource.deleteByIds(idsToDelete);
                }
                // Every response tag is inserted after the delete, including tags that were
                // already stored.
                repository.notificationDataSource.insert(userTags);
                return;
            }
            case 4: {
                String photoId = (String) this.first;
                PrivaRioRepositoryImpl repository = (PrivaRioRepositoryImpl) this.second;
                PagedUsersDB pagedUsers = (PagedUsersDB) this.third;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // With a null photoId every photoDao row is removed first. With a non-null one,
                // only the users are inserted.
                if (photoId == null) {
                    repository.photoDao.deleteAll();
                }
                repository.insertUsers(pagedUsers.users);
                return;
            }
            case 5: {
                EltaVan storage = (EltaVan) this.first;
                LoadSpeakersDomainBody domainBody = (LoadSpeakersDomainBody) this.third;
                List<SpeakerWithSpeakerDetailsEntity> speakersWithDetails = (List<SpeakerWithSpeakerDetailsEntity>) this.second;
                Intrinsics.checkNotNullParameter(storage, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // The ids here are Strings, so the diff is done inline with equality checks rather
                // than through CursorUtils.subtract.
                List<String> localList = storage.speakerDao.getIds(domainBody.componentId);
                Intrinsics.checkNotNullExpressionValue(speakersWithDetails, "speakersWithDetails");
                ArrayList<String> remoteIds = new ArrayList<>(k_2.q(speakersWithDetails, 10));
                for (SpeakerWithSpeakerDetailsEntity speaker : speakersWithDetails) {
                    remoteIds.add(speaker.speaker.id);
                }
                ArrayList idsToDelete = android.support.v4.media.c_2.h(localList, "localList");
                Iterator<String> iterator = localList.iterator();
                while (iterator.hasNext()) {
                    String localId = iterator.next();
                    // Each local id is scanned against every remote id. Example: local [a, b, c]
                    // and remote [b] put a and c in idsToDelete, and an empty remote list puts
                    // every local id there.
                    boolean found = false;
                    if (!remoteIds.isEmpty()) {
                        for (String remoteId : remoteIds) {
                            if (Intrinsics.areEqual(localId, remoteId)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        idsToDelete.add(localId);
                    }
                }
                if (!idsToDelete.isEmpty()) {
                    storage.speakerDao.deleteByIds(idsToDelete);
                }
                for (SpeakerWithSpeakerDetailsEntity speaker : speakersWithDetails) {
                    // Speakers are upserted one at a time, after the deletes have run.
                    storage.speakerDao.upsert(speaker);
                }
                return;
            }
            default: {
                VenueRepository repository = (VenueRepository) this.first;
                LoadVenuesArgument argument = (LoadVenuesArgument) this.second;
                DordeRexWithVenuesDB responseModel = (DordeRexWithVenuesDB) this.third;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$argument");
                // Follows the same replace-by-component steps as case 2: delete for
                // argument.componentId, then write the categories and then the venues, each into
                // its own store.
                repository.venueStorage.deleteByComponentId(argument.componentId);
                repository.venueStorage.insert(responseModel.categories);
                repository.accessStorage.insert(responseModel.venues);
                return;
            }
        }
    }

    /**
     * Takes third before second, and second is typed List.
     */
    public DomainUpdateTask(Object first, Object third, List second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
