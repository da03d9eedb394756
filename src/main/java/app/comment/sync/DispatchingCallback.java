/*
 * DispatchingCallback packs many small RxJava callbacks into one class. Each instance holds an
 * owner object, a fixed argument and an integer kind. accept runs side-effect steps as a Consumer,
 * and apply runs transformation steps as a Function. The kind chosen at construction picks the
 * branch and so decides which types owner, argument and the emitted input are cast to; a kind
 * paired with the wrong owner fails with ClassCastException at the first cast. Consumer branches
 * mostly hand the emitted data to the owner's database inside a transaction, while function
 * branches mostly return a new Single from the owner's remote source, repository or DAO.
 */
package app.comment.sync;

import app.agenda.usecase.SyncAttendancesUseCase;
import app.storage2.AttachmentDB;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import app.ixlebex.PelraVanCurrentEventUseCase;
import app.ixlebex.PelraVanEventsUseCase;
import app.cache.RoomPagedRepository;
import app.collection.ListUtils;
import resource.Resource;
import app.component.body.ComponentArgumentDomainBody;
import app.component.impl.ComponentRepositoryImpl;
import app.data.mapping.ValueFunctions;
import app.data.mapping.VenueRepository;
import app.data.notifications.PagedNotificationsDB;
import app.data.repository2.AppQuizRepository;
import app.data.schedule.ChangeMyScheduleDomainBody;
import app.db.EventValidationTask;
import app.db.SwitchedTaskHandler;
import app.dialog.AppInitTask;
import app.dialog.DomainSyncTask;
import app.dispatch.PrivaRioRepositoryImpl;
import app.domain.event.EventIdDomainBody;
import app.event.usecase2.SaveCurrentEventInfoUseCase;
import app.event.usecase2.SaveEventTagsUseCase;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.request.CommentBody;
import app.feed.request.BralaVoChannelsDomainBody;
import app.feed.request.LoadBralaVoThreadsDomainBody;
import app.feed.request.PostBralaVoCommentDomainBody;
import app.loadresources.LoadResourcesDomainBody;
import app.mapper.MappingFunction;
import app.notifications.GetNotificationsDomainBody;
import app.resource.ResourceRepositoryImpl;
import app.rx.SingleCallbackOperator;
import app.schedule.cache.ScheduleCache;
import app.session.SessionDomainBody;
import app.speakers.SpeakersStorageUseCase;
import app.speakers2.LoadSpeakerDomainBody;
import app.storage.StorageRepository;
import app.sync.dispatch.DispatchRunnable;
import userstore.PagedUsersDB;
import app.users.db.ProfileTagDB;
import userstore.UserDB;
import app.users.remote.UserResponse;
import app.users.task.CacheUsersTask;
import app.util.CollectionUtils;
import app.validation.ValidationUseCase;
import app.validation.body.ValidationArgumentDomainBody;
import app.venue.VenueArgumentDomainBody;
import domain.quiz.GetQuizResultDomainBody;
import domain.quiz.SubmitQuizDomainBody;
import bralavo.BralaVoThreadsUseCase;
import bralavo.BralaVoChannelDomainModel;
import notifications.NotificationRepositoryImpl;
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import resources.ResourceCategoriesWithResourcesDB;

import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.exceptions.RestApiException;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Shared consumer and function for several repositories and use cases; {@code kind} selects
 * which callback runs for the given owner and argument.
 */
public final class DispatchingCallback implements Function, Consumer {
    /**
     * Each method has its own set of kinds: accept handles 2 to 7, 9 and 10, and apply handles 0,
     * 1, 8, 11 to 14 and 16 to 18. Every other value falls into that method's default branch, so
     * accept with kind 1 saves event tags and apply with kind 15 runs event validation.
     */
    public final int kind;
    /**
     * The repository or use case whose fields the chosen branch uses; its required type depends on
     * kind.
     */
    public final Object owner;
    /**
     * Request data captured when the callback is built and combined with every emitted input; all
     * three fields are final, so one instance can serve repeated emissions.
     */
    public final Object argument;

    /**
     * Parameters arrive as owner, argument, kind, which is not the order the fields are declared
     * in.
     */
    public DispatchingCallback(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void accept(Object input) {
        switch (this.kind) {
            case 2: {
                PrivaRioRepositoryImpl privaRioRepositoryImpl = (PrivaRioRepositoryImpl) this.owner;
                String query = (String) this.argument;
                PagedUsersDB pagedUsersDB = (PagedUsersDB) input;
                // Writing the fetched user page through runInTransaction keeps the query and the
                // page together in one database transaction.
                privaRioRepositoryImpl.database.runInTransaction(new CacheUsersTask(query, privaRioRepositoryImpl, pagedUsersDB, 4));
                return;
            }
            case 3: {
                PrivaRioRepositoryImpl privaRioRepositoryImpl = (PrivaRioRepositoryImpl) this.owner;
                UserDomainModel user = (UserDomainModel) this.argument;
                UserResponse response = (UserResponse) input;
                // Converts the edited user model into its database row before anything is stored;
                // the server response from input is saved separately afterwards.
                AttachmentDomainModel avatar = user.avatar;
                AttachmentDB avatarDB;
                if (avatar != null) {
                    // The avatar is copied field by field into an AttachmentDB, and a user without
                    // an avatar is stored with a null attachment.
                    avatarDB = new AttachmentDB(avatar.id, avatar.name, avatar.mimeType, avatar.url, avatar.thumbnailUrl, avatar.width, avatar.height, avatar.size);
                } else {
                    avatarDB = null;
                }
                Iterable<ProfileTagDomainModel> tags = user.tags;
                List tagsDB;
                if (tags != null) {
                    ArrayList<ProfileTagDB> mappedTags = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(tags, 10));
                    for (ProfileTagDomainModel tag : tags) {
                        // Each tag keeps its id, name, order and color, while the third
                        // ProfileTagDB argument is always written as 0.
                        mappedTags.add(new ProfileTagDB(tag.id, tag.name, 0, tag.order, tag.color));
                    }
                    tagsDB = mappedTags;
                } else {
                    // A null tag collection is stored as an empty list rather than null.
                    tagsDB = EmptyList.INSTANCE;
                }
                // The local user row is inserted before the server response is saved, so the
                // cached user reflects the edit first.
                privaRioRepositoryImpl.insertUsers(ListUtils.listOf(new UserDB(user.uuid, user.firstName, user.lastName, user.email, user.company, user.position, tagsDB, avatarDB)));
                privaRioRepositoryImpl.saveUserResponse(response);
                return;
            }
            case 4: {
                NotificationRepositoryImpl notificationRepositoryImpl = (NotificationRepositoryImpl) this.owner;
                GetNotificationsDomainBody body = (GetNotificationsDomainBody) this.argument;
                PagedNotificationsDB call = (PagedNotificationsDB) input;
                // The fetched notification page is stored in a transaction along with the request
                // body that produced it.
                notificationRepositoryImpl.database.runInTransaction(new AppInitTask(body, notificationRepositoryImpl, call, 3));
                return;
            }
            case 5: {
                ComponentRepositoryImpl componentRepositoryImpl = (ComponentRepositoryImpl) this.owner;
                ComponentArgumentDomainBody argument = (ComponentArgumentDomainBody) this.argument;
                PartnersCategoriesWithPartnersAndContactPersonsDB partnersCategories = (PartnersCategoriesWithPartnersAndContactPersonsDB) input;
                // Partner categories with their partners and contact people are written in one
                // transaction, using the component argument.
                componentRepositoryImpl.database.runInTransaction(new DispatchRunnable(componentRepositoryImpl, argument, partnersCategories, 6));
                return;
            }
            case 6: {
                RoomPagedRepository roomPagedRepository = (RoomPagedRepository) this.owner;
                SessionDomainBody sessionDomainBody = (SessionDomainBody) this.argument;
                // The emitted value is not used; the session from the captured body is wrapped in
                // a one-element list and refreshed over the network.
                roomPagedRepository.network.refreshSessions(ListUtils.listOf(sessionDomainBody.session));
                return;
            }
            case 7: {
                AppQuizRepository appQuizRepository = (AppQuizRepository) this.owner;
                SubmitQuizDomainBody body2 = (SubmitQuizDomainBody) this.argument;
                // Once the submit call emits, the quiz from the captured body is marked as
                // submitted locally.
                appQuizRepository.agendaDao.markAsSubmitted(body2.quizId);
                return;
            }
            case 9: {
                ResourceRepositoryImpl resourceRepositoryImpl = (ResourceRepositoryImpl) this.owner;
                LoadResourcesDomainBody body3 = (LoadResourcesDomainBody) this.argument;
                ResourceCategoriesWithResourcesDB call3 = (ResourceCategoriesWithResourcesDB) input;
                // This repository starts its transaction through its dispatcher field rather than
                // a database field.
                resourceRepositoryImpl.dispatcher.runInTransaction(new DispatchRunnable(resourceRepositoryImpl, body3, call3, 8));
                return;
            }
            case 10: {
                VenueRepository venueRepository = (VenueRepository) this.owner;
                VenueArgumentDomainBody venueArgumentDomainBody = (VenueArgumentDomainBody) this.argument;
                List list = (List) input;
                // The emitted venue list is stored in a transaction together with the venue
                // argument.
                venueRepository.database.runInTransaction(new DomainSyncTask(venueRepository, venueArgumentDomainBody, list, 8));
                return;
            }
            default: {
                SaveEventTagsUseCase saveEventTagsUseCase = (SaveEventTagsUseCase) this.owner;
                EventIdDomainBody eventIdDomainBody = (EventIdDomainBody) this.argument;
                Boolean result = (Boolean) input;
                // Tags are cleared and the event id is recorded only when the input is true; a
                // false result leaves storage unchanged. Tags are cleared before the new event id
                // is set.
                if (result) {
                    saveEventTagsUseCase.storageRepository.clearTags();
                    saveEventTagsUseCase.tagPickerPreferences.setEventId(eventIdDomainBody.eventId);
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                PartnerRepositoryImpl partnerRepositoryImpl = (PartnerRepositoryImpl) this.owner;
                PostBralaVoCommentDomainBody domainBody = (PostBralaVoCommentDomainBody) this.argument;
                // The comment is posted using ids from the captured body; the emitted input is not
                // used in this branch.
                Single posted = partnerRepositoryImpl.remoteSource.postBralaVoComment(domainBody.eventId, domainBody.componentId, domainBody.channelId, domainBody.threadId);
                RepositoryResultHandler handler = new RepositoryResultHandler(partnerRepositoryImpl, 0);
                SingleCallbackOperator withCallback = new SingleCallbackOperator<>(posted, handler);
                // The result handler is attached to the post call, and its output is then mapped
                // through POST_COMMENT_RESULT.
                return new SingleMap<>(withCallback, MappingFunction.POST_COMMENT_RESULT);
            }
            case 1: {
                PartnerRepositoryImpl partnerRepositoryImpl = (PartnerRepositoryImpl) this.owner;
                CommentBody domainBody = (CommentBody) this.argument;
                BralaVoCommentWithUserDB commentWithUser = (BralaVoCommentWithUserDB) input;
                // The author id comes from the stored comment-with-user that was emitted, while
                // the routing ids come from the captured body.
                Single sent = partnerRepositoryImpl.remoteSource.sendComment(domainBody.eventId, domainBody.componentId, domainBody.channelId, domainBody.threadId, commentWithUser.comment.authorId);
                SwitchedTaskHandler handler = new SwitchedTaskHandler(partnerRepositoryImpl, domainBody, 21);
                SingleCallbackOperator withCallback = new SingleCallbackOperator<>(sent, handler);
                return new SingleMap<>(withCallback, MappingFunction.VALIDATE_LIST_4);
            }
            case 8: {
                AppQuizRepository appQuizRepository = (AppQuizRepository) this.owner;
                GetQuizResultDomainBody domainBody2 = (GetQuizResultDomainBody) this.argument;
                List singleElementQuizResultList = (List) input;
                // An empty cached list counts as a miss: the quiz result is loaded from sessionDao
                // and flat-mapped through a SwitchedTaskHandler. For a list holding one cached
                // result, that result is taken from the list by the collection helper and wrapped
                // in Single.just, with no DAO call.
                return singleElementQuizResultList.isEmpty() ? new SingleFlatMap(appQuizRepository.sessionDao.loadQuizResult(domainBody2.quizId), new SwitchedTaskHandler(appQuizRepository, domainBody2, 28)) : Single.just(CollectionsKt___CollectionsKt.G(singleElementQuizResultList));
            }
            case 11: {
                SyncAttendancesUseCase syncAttendancesUseCase = (SyncAttendancesUseCase) this.owner;
                ChangeMyScheduleDomainBody changeMyScheduleDomainBody = (ChangeMyScheduleDomainBody) this.argument;
                // Here the function acts as an error handler, and the emitted input is the failure
                // itself.
                Throwable error = (Throwable) input;
                // Only a missing connection is handled here; every other error is passed on.
                if (!(error instanceof RestApiException.NoInternetException)) {
                    throw rethrow(error);
                }
                ScheduleCache scheduleCache = syncAttendancesUseCase.scheduleCache;
                // When there is no connection, the schedule change is inserted as a pending row
                // first, and that insert's result is passed to handleOfflineChange, so the edit is
                // queued instead of failing the chain.
                return scheduleCache.handleOfflineChange(scheduleCache.scheduleDao.insertPendingChange(changeMyScheduleDomainBody));
            }
            case 12: {
                PelraVanCurrentEventUseCase pelraVanCurrentEventUseCase = (PelraVanCurrentEventUseCase) this.owner;
                PelraVanMeetingDomainModel meetingDomainModel = (PelraVanMeetingDomainModel) this.argument;
                Resource optionalEvent = (Resource) input;
                // A reminder is scheduled only when the resource carries an event; the branch
                // returns TRUE either way, so a missing event does not fail the chain.
                Object eventDomainModel = optionalEvent.data;
                if (eventDomainModel != null) {
                    pelraVanCurrentEventUseCase.pelraVanReminderRepository.scheduleReminder((EventDomainModel) eventDomainModel, meetingDomainModel);
                }
                return Boolean.TRUE;
            }
            case 13: {
                PelraVanEventsUseCase pelraVanEventsUseCase = (PelraVanEventsUseCase) this.owner;
                CalviTiaModel calviTiaModel = (CalviTiaModel) this.argument;
                // The meeting request combines the component's event id, its own id and the type
                // read from the component info mapper.
                return pelraVanEventsUseCase.pelraVanRepository.loadMeetings(new LoadPelraVanMeetingsBody(calviTiaModel.eventId, calviTiaModel.id,
                        ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(calviTiaModel).getType()));
            }
            case 14: {
                LoadEventComponentsUseCase loadEventComponentsUseCase = (LoadEventComponentsUseCase) this.owner;
                CalviTiaModel calviTiaModel2 = (CalviTiaModel) this.argument;
                // The emitted value is ignored; component items are loaded for the captured
                // component.
                return loadEventComponentsUseCase.loadComponentItems(calviTiaModel2);
            }
            case 16: {
                SaveCurrentEventInfoUseCase saveCurrentEventInfoUseCase = (SaveCurrentEventInfoUseCase) this.owner;
                EventDomainModel event = (EventDomainModel) this.argument;
                // The current event's id, title and color are saved in that order, followed by its
                // image URL.
                saveCurrentEventInfoUseCase.storageRepository.saveCurrentEventId(event.id);
                saveCurrentEventInfoUseCase.storageRepository.saveCurrentEventTitle(event.title);
                saveCurrentEventInfoUseCase.storageRepository.saveCurrentEventColor(event.color);
                StorageRepository storageRepository = saveCurrentEventInfoUseCase.storageRepository;
                AttachmentDomainModel image = event.image;
                // An event without an image stores a null URL.
                storageRepository.saveCurrentEventImageUrl(image != null ? image.url : null);
                return Boolean.TRUE;
            }
            case 17: {
                BralaVoThreadsUseCase bralaVoThreadsUseCase = (BralaVoThreadsUseCase) this.owner;
                BralaVoChannelsDomainBody bralaVoChannelsDomainBody = (BralaVoChannelsDomainBody) this.argument;
                List channels = (List) input;
                // Searches linearly for a channel flagged as default; the break keeps the first
                // match, so with two default channels the earlier one wins.
                Iterator iterator = channels.iterator();
                Object defaultChannel = null;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((BralaVoChannelDomainModel) next).isDefault) {
                        defaultChannel = next;
                        break;
                    }
                }
                BralaVoChannelDomainModel bralaVoChannelDomainModel = (BralaVoChannelDomainModel) defaultChannel;
                // Threads are loaded for the default channel with the last body field set to null
                // and mapped through tagValidator. With no default channel, Single.just(TRUE) lets
                // the chain complete without a load.
                return bralaVoChannelDomainModel != null ? new SingleMap<>(bralaVoThreadsUseCase.bralaVoRepository.loadThreads(new LoadBralaVoThreadsDomainBody(bralaVoChannelsDomainBody.eventId, bralaVoChannelsDomainBody.componentId, bralaVoChannelDomainModel.id, null)), ValueFunctions.tagValidator) : Single.just(Boolean.TRUE);
            }
            case 18: {
                SpeakersStorageUseCase speakersStorageUseCase = (SpeakersStorageUseCase) this.owner;
                LoadSpeakerDomainBody argument3 = (LoadSpeakerDomainBody) this.argument;
                Integer eventId = (Integer) input;
                // The emitted value is the event id, which is paired with the speaker id from the
                // captured body.
                return speakersStorageUseCase.speakersRepository.loadSpeaker(eventId, argument3.speakerId);
            }
            default: {
                ValidationUseCase validationUseCase = (ValidationUseCase) this.owner;
                ValidationArgumentDomainBody validationArgument = (ValidationArgumentDomainBody) this.argument;
                Resource optionalEvent = (Resource) input;
                // The current event is loaded again and mapped through an EventValidationTask that
                // carries the emitted resource, the use case and the validation argument.
                Single currentEvent = validationUseCase.eventRepository.loadCurrentEvent();
                EventValidationTask validationTask = new EventValidationTask(optionalEvent, validationUseCase, validationArgument, 2);
                return new SingleMap<>(currentEvent, validationTask);
            }
        }
    }

    /** Throws the given throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the throwable leaves unchanged, checked or not.
        // The RuntimeException return type lets callers write throw rethrow(e), so the compiler
        // sees that the branch ends there.
        throw (T) thrown;
    }
}
