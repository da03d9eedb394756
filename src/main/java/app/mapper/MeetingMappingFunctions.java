/*
 * Converts stored records, REST responses and plain values into domain models or success flags,
 * with an integer selector choosing the conversion for the one-argument apply. Each public
 * constant fixes one selector. Cases range from reshaping meetings, events, profile tags, inbox
 * threads, notifications and quiz results into domain models, to collapsing a list of leave
 * responses into one outcome, to returning Boolean.TRUE once a value has arrived. The two-argument
 * apply ignores the selector and groups meeting sessions under the event days they fall on,
 * matching by day date.
 */
package app.mapper;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.rest.model.event.LeaveEventResponse;
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.quiz.model.QuizResultDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.agenda5.EventDay;
import api.ApiResult;
import arch.ReservationFunction;
import app.pelravan.PelraVanDayWithSessionsDomainModel;
import app.pelravan.PelraVanSessionDomainModel;
import app.pelravan.entity.PelraVanMeetingDB;
import app.pelravan.entity.PelraVanMeetingWithUsersDB;
import app.pelravan.entity.PelraVanMeetingsWithUsersDB;
import dateformat.EventDatesKt;
import app.domain.event.EventWithComponentsDomainModel;
import eventdb.DbEventWithComponents;
import app.exhibitor.db.BravanoDBInsertModel;
import functions.MapFunction;
import functions.PairFunction;
import inbox.InboxThreadDomainModel;
import inboxdb.InboxMessage;
import inboxdb.InboxThread;
import inboxdb.InboxThreadDb;
import interactivemap.InteractiveMapDbPackage;
import listutil.ListHelper;
import app.data.notifications.NotificationDB;
import app.privario.photo.PrivaRioPhotoWithUserDB;
import quizdb.QuizResultDB;
import app.database.reservation.AgendaSessionTicketWithReservation;
import resource.Resource;
import session.DiscussionPostWithUser;
import session.SessionRating;
import kotlin.Unit;
import userstore.UserDB;
import userstore.UserTagDB;

/**
 * Implements all three function interfaces, so the same constants can serve as one-argument or
 * two-argument functions.
 */
public final class MeetingMappingFunctions
        implements MapFunction, PairFunction, ReservationFunction {
    /**
     * Shared instances for selectors 0 to 29; an object holds nothing but its selector, so one
     * instance can be reused wherever that conversion is needed.
     */
    public static final MeetingMappingFunctions variant0 = new MeetingMappingFunctions(0);
    public static final MeetingMappingFunctions variant1 = new MeetingMappingFunctions(1);
    public static final MeetingMappingFunctions variant2 = new MeetingMappingFunctions(2);
    public static final MeetingMappingFunctions variant3 = new MeetingMappingFunctions(3);
    public static final MeetingMappingFunctions variant4 = new MeetingMappingFunctions(4);
    public static final MeetingMappingFunctions variant5 = new MeetingMappingFunctions(5);
    public static final MeetingMappingFunctions variant6 = new MeetingMappingFunctions(6);
    public static final MeetingMappingFunctions variant7 = new MeetingMappingFunctions(7);
    public static final MeetingMappingFunctions variant8 = new MeetingMappingFunctions(8);
    public static final MeetingMappingFunctions variant9 = new MeetingMappingFunctions(9);
    public static final MeetingMappingFunctions variant10 = new MeetingMappingFunctions(10);
    public static final MeetingMappingFunctions variant11 = new MeetingMappingFunctions(11);
    public static final MeetingMappingFunctions variant12 = new MeetingMappingFunctions(12);
    public static final MeetingMappingFunctions variant13 = new MeetingMappingFunctions(13);
    public static final MeetingMappingFunctions variant14 = new MeetingMappingFunctions(14);
    public static final MeetingMappingFunctions variant15 = new MeetingMappingFunctions(15);
    public static final MeetingMappingFunctions variant16 = new MeetingMappingFunctions(16);
    public static final MeetingMappingFunctions variant17 = new MeetingMappingFunctions(17);
    public static final MeetingMappingFunctions variant18 = new MeetingMappingFunctions(18);
    public static final MeetingMappingFunctions variant19 = new MeetingMappingFunctions(19);
    public static final MeetingMappingFunctions variant20 = new MeetingMappingFunctions(20);
    public static final MeetingMappingFunctions variant21 = new MeetingMappingFunctions(21);
    public static final MeetingMappingFunctions variant22 = new MeetingMappingFunctions(22);
    public static final MeetingMappingFunctions variant23 = new MeetingMappingFunctions(23);
    public static final MeetingMappingFunctions variant24 = new MeetingMappingFunctions(24);
    public static final MeetingMappingFunctions variant25 = new MeetingMappingFunctions(25);
    public static final MeetingMappingFunctions variant26 = new MeetingMappingFunctions(26);
    public static final MeetingMappingFunctions variant27 = new MeetingMappingFunctions(27);
    public static final MeetingMappingFunctions variant28 = new MeetingMappingFunctions(28);
    public static final MeetingMappingFunctions variant29 = new MeetingMappingFunctions(29);

    /**
     * Fixed at construction and read only by the one-argument apply; any value without its own
     * case, including 11, 29 and anything outside 0 to 28, reaches the default QuizResultDB
     * conversion.
     */
    public final int selector;

    /**
     * Each case casts value to the type it expects, so a mismatched type throws
     * ClassCastException, then rejects null through Intrinsics. Cases ending in Boolean.TRUE only
     * turn a completed result into a success flag; the rest build domain models through
     * DataModelMapper or direct field copies.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 0: {
                PrivaRioLikeResponse response = (PrivaRioLikeResponse) value;
                Intrinsics.checkNotNullParameter(response, "it");
                // Returns the likes count from the response as it is.
                return response.getLikesCount();
            }
            case 1: {
                ApiResult it = (ApiResult) value;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.TRUE;
            }
            case 2: {
                ApiResult result = (ApiResult) value;
                Intrinsics.checkNotNullParameter(result, "it");
                return Boolean.TRUE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((SessionRating) value, "it");
                return Boolean.TRUE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((Boolean) value, "it");
                // The flag's value is ignored, so false also gives true.
                return Boolean.TRUE;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((DiscussionPostWithUser) value, "it");
                return Boolean.TRUE;
            }
            case 6: {
                AgendaSessionTicketWithReservation ticketWithReservation = (AgendaSessionTicketWithReservation) value;
                Intrinsics.checkNotNullParameter(ticketWithReservation, "it");
                return Boolean.TRUE;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((Integer) value, "it");
                return Boolean.TRUE;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((List) value, "it");
                return Boolean.TRUE;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((Boolean) value, "it");
                return Boolean.TRUE;
            }
            case 10: {
                PelraVanMeetingsWithUsersDB meetingsWithUsers = (PelraVanMeetingsWithUsersDB) value;
                Intrinsics.checkNotNullParameter(meetingsWithUsers, "it");
                return Boolean.TRUE;
            }
            case 12: {
                PelraVanMeetingsWithUsersDB meetingsWithUsers = (PelraVanMeetingsWithUsersDB) value;
                Intrinsics.checkNotNullParameter(meetingsWithUsers, "it");
                return Boolean.TRUE;
            }
            case 13: {
                DbEventWithComponents eventWithComponents = (DbEventWithComponents) value;
                Intrinsics.checkNotNullParameter(eventWithComponents, "it");
                DateTime startDateTime = EventDatesKt.parseDateTime(eventWithComponents.event.startDate, eventWithComponents.event.timezone);
                DateTime endDateTime = EventDatesKt.parseDateTime(eventWithComponents.event.endDate, eventWithComponents.event.timezone);
                ArrayList list = new ArrayList();
                // One EventDay per pass from startDateTime's T() value and formatted day string,
                // after both ends were parsed with the event's timezone; startDateTime is then
                // replaced by a0(), and the loop stops once P(endDateTime) fails, which gives an
                // empty list when it fails at the start.
                while (startDateTime.P(endDateTime)) {
                    int dayId = startDateTime.T();
                    EventDatesKt eventDatesKt = EventDatesKt.instance;
                    String date = EventDatesKt.parseDateTimeToEventDayString(startDateTime);
                    Intrinsics.checkNotNullExpressionValue(date, "DateUtils.parseDateTimeT\u2026tDayString(startDateTime)");
                    list.add(new EventDay(dayId, date));
                    startDateTime = startDateTime.a0();
                }
                return list;
            }
            case 14: {
                PelraVanMeetingsWithUsersDB meetingsWithUsers = (PelraVanMeetingsWithUsersDB) value;
                Intrinsics.checkNotNullParameter(meetingsWithUsers, "meetingsWithUsers");
                // Only the first meeting is used; an empty meetings list makes CollectionsKt.first
                // throw NoSuchElementException.
                PelraVanMeetingDB meetingDb = CollectionsKt.first(meetingsWithUsers.meetings);
                UserDB toUserDB = null;
                // First search finds the user whose id equals the meeting's fromUserId; toUserDB
                // holds that sender only until it is moved to fromUserDB below, and stays null
                // when no user matches.
                Iterator<UserDB> iterator = meetingsWithUsers.users.iterator();
                while (iterator.hasNext()) {
                    UserDB user;
                    if (!Intrinsics.areEqual((user = iterator.next()).id, meetingDb.fromUserId)) continue;
                    toUserDB = user;
                    break;
                }
                UserDB fromUserDB = toUserDB;
                // Reset before the second search so that a missing toUserId match leaves null
                // rather than the sender.
                toUserDB = null;
                iterator = meetingsWithUsers.users.iterator();
                while (iterator.hasNext()) {
                    UserDB user;
                    // Second search takes the first user whose id equals toUserId;
                    // Intrinsics.areEqual counts two null ids as equal.
                    if (!Intrinsics.areEqual((user = iterator.next()).id, meetingDb.toUserId)) continue;
                    toUserDB = user;
                    break;
                }
                UserDB toUserDB2 = toUserDB;
                // The recipient goes in the first user list and the sender in the second, each as
                // a one-element list; for example a meeting from user 7 to user 12 gives lists
                // [12] and [7].
                return DataModelMapper.instance.mapMeetingWithUsers(new PelraVanMeetingWithUsersDB(meetingDb, ListHelper.listOf(toUserDB2), ListHelper.listOf(fromUserDB)));
            }
            case 15: {
                List eventWithComponentsDbList = (List) value;
                Intrinsics.checkNotNullParameter(eventWithComponentsDbList, "singleEventList");
                // An empty query result gives a Resource holding null; otherwise only the first
                // event is mapped, together with its components, and any others are ignored.
                if (eventWithComponentsDbList.isEmpty()) {
                    return new Resource<EventWithComponentsDomainModel>(null);
                }
                DbEventWithComponents eventWithComponents = (DbEventWithComponents) CollectionsKt.first(eventWithComponentsDbList);
                Intrinsics.checkNotNullParameter(eventWithComponents, "eventWithComponents");
                DataModelMapper dataModelMapper = DataModelMapper.instance;
                EventDomainModel event = dataModelMapper.mapEvent(eventWithComponents.event);
                List<CalviTiaModel> components = dataModelMapper.mapComponents(eventWithComponents.components);
                EventWithComponentsDomainModel eventWithComponentsModel = new EventWithComponentsDomainModel(event, components);
                return new Resource<EventWithComponentsDomainModel>(eventWithComponentsModel);
            }
            case 16: {
                List profiles = (List) value;
                Intrinsics.checkNotNullParameter(profiles, "it");
                // Copies each tag's id, name, group id, group name and order into a profile tag
                // model in input order; case 17 repeats this conversion exactly.
                Collection profileTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(profiles, 10));
                for (Object item : profiles) {
                    UserTagDB tag = (UserTagDB) item;
                    ProfileTagDomainModel profileTagDomainModel = new ProfileTagDomainModel(tag.id, tag.name, tag.groupId, tag.groupName, tag.order);
                    profileTags.add(profileTagDomainModel);
                }
                return (List) profileTags;
            }
            case 17: {
                List profiles = (List) value;
                Intrinsics.checkNotNullParameter(profiles, "it");
                Collection profileTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(profiles, 10));
                for (Object item : profiles) {
                    UserTagDB tag = (UserTagDB) item;
                    ProfileTagDomainModel profileTagDomainModel = new ProfileTagDomainModel(tag.id, tag.name, tag.groupId, tag.groupName, tag.order);
                    profileTags.add(profileTagDomainModel);
                }
                return (List) profileTags;
            }
            case 18: {
                List responses = (List) value;
                Intrinsics.checkNotNullParameter(responses, "it");
                // No responses at all counts as success.
                if (responses.isEmpty()) return true;

                boolean any;
                // Success means no response has status error: the scan stops at the first match
                // and the result is negated. For example statuses ok, error, ok give false, while
                // ok, ok give true; the comparison is exact and case sensitive.
                if (responses instanceof Collection && ((Collection)responses).isEmpty()) {
                    any = false;
                } else {
                    any = false;
                    for (Object element : responses) {
                        LeaveEventResponse response = (LeaveEventResponse)element;

                        if (Intrinsics.areEqual(response.getStatus(), "error")) {
                            any = true;
                            break;
                        }
                    }
                }

                return !any;
            }
            case 19: {
                BravanoDBInsertModel insertModel = (BravanoDBInsertModel)value;
                Intrinsics.checkNotNullParameter(insertModel, "it");
                return Boolean.TRUE;
            }
            case 20: {
                Unit done = (Unit) value;
                Intrinsics.checkNotNullParameter(done, "it");
                return Boolean.TRUE;
            }
            case 21: {
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                return Boolean.TRUE;
            }
            case 22: {
                // The flag's value is ignored, so false also gives true.
                Intrinsics.checkNotNullParameter((Boolean) value, "it");
                return Boolean.TRUE;
            }
            case 23: {
                InboxThread inboxThread = (InboxThread) value;
                Intrinsics.checkNotNullParameter(inboxThread, "it");
                // The inner thread must be present, since its id is read directly.
                return inboxThread.thread.id;
            }
            case 24: {
                List singleInboxThread = (List) value;
                Intrinsics.checkNotNullParameter(singleInboxThread, "singleInboxThread");
                // Only the first row is used; an empty list makes CollectionsKt.first throw
                // NoSuchElementException.
                InboxMessage threadWithUsersAndLastMessage = (InboxMessage) CollectionsKt.first(singleInboxThread);
                Intrinsics.checkNotNullParameter(threadWithUsersAndLastMessage, "threadWithUsersAndLastMessage");
                InboxThreadDb thread = threadWithUsersAndLastMessage.thread;
                int id = thread.id;
                String name = thread.name;
                UserDB inboxUser = threadWithUsersAndLastMessage.user;
                UserDomainModel userDomainModel = null;
                // A row with no user yields a domain model with a null user instead of failing;
                // mapUser is called with null as its second argument.
                if (inboxUser != null) {
                    userDomainModel = DataModelMapper.instance.mapUser(inboxUser, null);
                }
                String message = threadWithUsersAndLastMessage.message;
                String lastMessageTimestamp = threadWithUsersAndLastMessage.lastMessageTimestamp;
                // Timestamps come from the same thread record as id and name; updatedAt is a plain
                // long, while readAt and localReadAt may be null.
                InboxThreadDb thread2 = threadWithUsersAndLastMessage.thread;
                long updatedAt = thread2.updatedAt;
                Long readAt = thread2.readAt;
                Long localReadAt = thread2.localReadAt;
                return new InboxThreadDomainModel(id, name, userDomainModel, message, lastMessageTimestamp, updatedAt, readAt, localReadAt);
            }
            case 25: {
                Intrinsics.checkNotNullParameter((InteractiveMapDbPackage) value, "it");
                return Boolean.TRUE;
            }
            case 26: {
                NotificationDB notification = (NotificationDB) value;
                DataModelMapper dataModelMapper = DataModelMapper.instance;
                // Here the null check comes after the cast and uses the expression form, but a
                // null notification still throws before any mapping.
                Intrinsics.checkNotNullExpressionValue(notification, "it");
                return dataModelMapper.mapNotification(notification);
            }
            case 27: {
                Collection collection = (List) value;
                Intrinsics.checkNotNullParameter(collection, "it");
                // True when the list holds at least one element, false when it is empty.
                return !collection.isEmpty();
            }
            case 28: {
                List singleElementList = (List) value;
                Intrinsics.checkNotNullParameter(singleElementList, "singleElementList");
                // Returns the first row itself without mapping; an empty list throws
                // NoSuchElementException, and a first element of another type throws
                // ClassCastException.
                return (PrivaRioPhotoWithUserDB) CollectionsKt.first(singleElementList);
            }

            default: {
                // Copies id, quiz id, score, max score and passed straight into the quiz result
                // domain model.
                QuizResultDB quizResultDB = (QuizResultDB) value;
                Intrinsics.checkNotNullParameter(quizResultDB, "quizResultDB");
                return new QuizResultDomainModel(quizResultDB.id, quizResultDB.quizId, quizResultDB.score, quizResultDB.maxScore, quizResultDB.passed);
            }
        }
    }

    /**
     * Pairs every event day with the meeting sessions held on it. Sessions are matched on the date
     * of their day, not on any id, and keep their input order; a day with no sessions gets an
     * empty list, and a session whose date matches no day is left out. Each day scans the whole
     * session list, so the work grows with days times sessions. For example days D1 and D2 with
     * sessions s1 on D1, s2 on D2 and s3 on D1 give D1 with s1 and s3, then D2 with s2.
     */
    @Override
    public final Object apply(Object eventDays, Object meetingSessions) {
        Intrinsics.checkNotNullParameter(eventDays, "eventDays");
        Intrinsics.checkNotNullParameter(meetingSessions, "meetingSessions");
        List days = (List) eventDays;
        // The result keeps the order of eventDays and is presized to its length.
        Collection daysWithSessions = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));

        for (Object dayItem : days) {
            EventDay day = (EventDay)dayItem;
            Collection sessions = (List) meetingSessions;
            Collection daySessions = new ArrayList();

            for (Object sessionItem : sessions) {
                PelraVanSessionDomainModel session = (PelraVanSessionDomainModel) sessionItem;

                // Intrinsics.areEqual treats two null dates as equal, so such a session joins a
                // day whose date is also null.
                if (Intrinsics.areEqual(session.day.date, day.date)) {
                    daySessions.add(sessionItem);
                }
            }
            PelraVanDayWithSessionsDomainModel pelraVanDayWithSessionsDomainModel = new PelraVanDayWithSessionsDomainModel(day, (List)daySessions);
            daysWithSessions.add(pelraVanDayWithSessionsDomainModel);
        }
        return (List) daysWithSessions;
    }

    public MeetingMappingFunctions(int selector) {
        this.selector = selector;
    }
}
