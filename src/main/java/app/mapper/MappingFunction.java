/*
 * Turns REST responses and database rows into domain models, choosing the conversion by the
 * integer `kind` given to the constructor. The shared static instances fix those kinds, and
 * `apply` switches on the stored kind to cast its single argument and convert it. Several kinds
 * ignore their input and only return `Boolean.TRUE`, while kind 7 reports a patch response's
 * success flag. The two-argument `c` method pairs an event's times with its component list into a
 * `DbEventWithComponents`, which kind 13 then expands into a list of days. List-reading kinds 15
 * and 27 return a `Resource` that is empty for an empty list and otherwise converts only the first
 * row.
 */
package app.mapper;

import app.agenda5.EventDay;
import app.pelravan.PelraVanDayWithTimeslotsDomainModel;
import app.pelravan.PelraVanTimeSlotDomainModel;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse;
import com.quaderel.data.rest.model.notification.PatchNotificationsResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import date.DateUtils;
import entity.ComponentIcon;
import eventdb.DbComponent;
import eventdb.DbEventTimes;
import eventdb.DbEventWithComponents;
import inbox.InboxThreadDomainModel;
import inboxdb.InboxThreadDb;
import inboxdb.InboxThreadWithUsersAndLastMessage;
import app.data.notifications.NotificationDB;
import org.joda.time.DateTime;
import resource.Resource;
import userstore.UserDB;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * One class implements three function interfaces so the same constant can be passed wherever any
 * of them is expected; `apply` and `c` serve them all.
 */
public final class MappingFunction implements uq.e_2, uq.b_2, n.a_2 {

    /**
     * Selects the branch of `apply`; it is fixed at construction, so each instance always performs
     * the same conversion.
     */
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The constant names do not always match the branch they reach, so read the number and find
     * the `case` in `apply` for that value rather than trusting the name.
     */
    public final static MappingFunction BUSINESS_MATCHING_DAYS = new MappingFunction(0);
    public final static MappingFunction USERS_PAGE = new MappingFunction(1);
    public final static MappingFunction VALIDATE_RESULT = new MappingFunction(2);
    public final static MappingFunction VALIDATE_RESULT_2 = new MappingFunction(3);
    public final static MappingFunction USERS_PAGE_COPY = new MappingFunction(4);
    public final static MappingFunction VALIDATE_RESULT_3 = new MappingFunction(5);
    public final static MappingFunction VALIDATE_RESULT_4 = new MappingFunction(6);
    public final static MappingFunction PATCH_NOTIFICATIONS_SUCCESS = new MappingFunction(7);
    public final static MappingFunction VALIDATE_RESULT_5 = new MappingFunction(8);
    public final static MappingFunction VALIDATE_RESULT_6 = new MappingFunction(9);
    public final static MappingFunction VALIDATE_LIST = new MappingFunction(10);
    public final static MappingFunction VALIDATE_SESSION = new MappingFunction(11);
    public final static MappingFunction VALIDATE_AUDIO_VISUALS = new MappingFunction(12);
    public final static MappingFunction EVENT_DAY_RANGES = new MappingFunction(13);
    public final static MappingFunction EVENT_WITH_COMPONENTS = new MappingFunction(14);
    public final static MappingFunction COMPONENT_LIST = new MappingFunction(15);
    public final static MappingFunction VALIDATE_LIST_2 = new MappingFunction(16);
    public final static MappingFunction VALIDATE_FEED_THREAD = new MappingFunction(17);
    public final static MappingFunction VALIDATE_FEED_THREAD_2 = new MappingFunction(18);
    public final static MappingFunction VALIDATE_FEED_COMMENT = new MappingFunction(19);
    public final static MappingFunction VALIDATE_UNIT = new MappingFunction(20);
    public final static MappingFunction VALIDATE_LIST_3 = new MappingFunction(21);
    public final static MappingFunction VALIDATE_INTEGER = new MappingFunction(22);
    public final static MappingFunction VALIDATE_FEED_COMMENT_2 = new MappingFunction(23);
    public final static MappingFunction VALIDATE_LIST_4 = new MappingFunction(24);
    public final static MappingFunction VALIDATE_INVITATIONS = new MappingFunction(25);
    public final static MappingFunction VALIDATE_INVITATIONS_2 = new MappingFunction(26);
    public final static MappingFunction THREAD_WITH_USERS = new MappingFunction(27);
    public final static MappingFunction VALIDATE_UNIT_2 = new MappingFunction(28);
    public final static MappingFunction NOTIFICATION_MAPPING = new MappingFunction(29);


    /**
     * Casts `t` to the type that the current kind expects, so an input of another type fails with
     * `ClassCastException`.
     */
    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            // Builds one entry per distinct day that appears in either suggestion list, with that
            // day's common and mismatched time slots kept apart.
            case 0: {
                PelraVanMeetingSuggestionsResponse response = (PelraVanMeetingSuggestionsResponse) t;
                // Collect the days of all suggestions, keep each day once, then group the suggestions per day.
                ArrayList<EventDay> days = new ArrayList<>();
                Iterable<PelraVanMeetingSuggestionResponse> commonPart = response.getCommonPart();
                ArrayList<EventDay> commonDays = new ArrayList<>(pr.k_2.q(commonPart, 10));
                for (PelraVanMeetingSuggestionResponse suggestion : commonPart) {
                    AgendaSessionDayResponse day = suggestion.getDay();
                    commonDays.add(new EventDay(day.getId(), day.getDate()));
                }
                days.addAll(commonDays);
                Iterable<PelraVanMeetingSuggestionResponse> mismatchedList = response.getMismatchedList();
                ArrayList<EventDay> mismatchedDays = new ArrayList<>(pr.k_2.q(mismatchedList, 10));
                for (PelraVanMeetingSuggestionResponse suggestion : mismatchedList) {
                    AgendaSessionDayResponse day = suggestion.getDay();
                    mismatchedDays.add(new EventDay(day.getId(), day.getDate()));
                }
                days.addAll(mismatchedDays);
                // `HashSet.add` returns false for an id already seen, so only the first `EventDay`
                // with a given id is kept, in first-seen order: common days before mismatched
                // days.
                HashSet<Integer> seenIds = new HashSet<>();
                ArrayList<EventDay> distinctDays = new ArrayList<>();
                for (EventDay day : days) {
                    // Example: common suggestions on days 3, 3 and 5 and mismatched ones on days 5
                    // and 7 give the collected ids [3, 3, 5, 5, 7], which reduce to the distinct
                    // days [3, 5, 7].
                    if (seenIds.add(day.id)) {
                        distinctDays.add(day);
                    }
                }
                ArrayList<PelraVanDayWithTimeslotsDomainModel> result = new ArrayList<>(pr.k_2.q(distinctDays, 10));
                // Both full lists are scanned again for every distinct day, so the cost grows with
                // days times suggestions. In the example above, day 3 gets two common slots and no
                // mismatched slots, and day 7 gets no common slots and one mismatched slot.
                for (EventDay day : distinctDays) {
                    ArrayList<PelraVanMeetingSuggestionResponse> commonForDay = new ArrayList<>();
                    Iterable<PelraVanMeetingSuggestionResponse> allCommon = response.getCommonPart();
                    for (PelraVanMeetingSuggestionResponse suggestion : allCommon) {
                        if (suggestion.getDay().getId() == day.id) {
                            commonForDay.add(suggestion);
                        }
                    }
                    ArrayList<PelraVanTimeSlotDomainModel> commonSlots = new ArrayList<>(pr.k_2.q(commonForDay, 10));
                    for (PelraVanMeetingSuggestionResponse suggestion : commonForDay) {
                        commonSlots.add(RestModelMapper.INSTANCE.mapMeetingSuggestion(suggestion));
                    }
                    ArrayList<PelraVanMeetingSuggestionResponse> mismatchedForDay = new ArrayList<>();
                    Iterable<PelraVanMeetingSuggestionResponse> allMismatched = response.getMismatchedList();
                    for (PelraVanMeetingSuggestionResponse suggestion : allMismatched) {
                        if (suggestion.getDay().getId() == day.id) {
                            mismatchedForDay.add(suggestion);
                        }
                    }
                    ArrayList<PelraVanTimeSlotDomainModel> mismatchedSlots = new ArrayList<>(pr.k_2.q(mismatchedForDay, 10));
                    for (PelraVanMeetingSuggestionResponse suggestion : mismatchedForDay) {
                        mismatchedSlots.add(RestModelMapper.INSTANCE.mapMeetingSuggestion(suggestion));
                    }
                    // Either slot list may be empty, because a day can appear in only one of the
                    // two response lists.
                    result.add(new PelraVanDayWithTimeslotsDomainModel(day, commonSlots, mismatchedSlots));
                }
                return result;
            }
            // Kinds 1 and 4 share one branch, so `USERS_PAGE` and `USERS_PAGE_COPY` give the same
            // list of mapped user summaries in the response's order.
            case 1:
            case 4: {
                PaginatedUsersResponse response = (PaginatedUsersResponse) t;
                Iterable<UserSummaryResponse> users = response.getUsers();
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                ArrayList<Object> mapped = new ArrayList<>(pr.k_2.q(users, 10));
                for (UserSummaryResponse user : users) {
                    mapped.add(mapper.mapUserSummary(user));
                }
                return mapped;
            }
            // These branches ignore `t` completely, so the result is `TRUE` whatever the input.
            case 2:
                return Boolean.TRUE;
            case 3:
                return Boolean.TRUE;
            case 5:
                return Boolean.TRUE;
            case 6:
                return Boolean.TRUE;
            case 7:
                // Unlike the constant `TRUE` branches, this one passes on the response's own
                // success value.
                return ((PatchNotificationsResponse) t).isSuccess();
            case 8:
                return Boolean.TRUE;
            case 9:
                return Boolean.TRUE;
            case 10:
                return Boolean.TRUE;
            case 11:
                return Boolean.TRUE;
            case 12:
                return Boolean.TRUE;
            case 13: {
                // Expects the pair built by `c`, so the event times and the component list travel
                // together to this point.
                DbEventWithComponents eventWithComponents = (DbEventWithComponents) t;
                DbEventTimes event = eventWithComponents.event;
                // Start and end are each parsed with the event's own time zone field before the
                // loop compares them.
                DateTime current = DateUtils.parseDateTime(event.startDate, event.timeZone);
                DbEventTimes sameEvent = eventWithComponents.event;
                DateTime end = DateUtils.parseDateTime(sameEvent.endDate, sameEvent.timeZone);
                // One entry per day of the event.
                ArrayList<EventDay> days = new ArrayList<>();
                // The loop starts at the parsed start and keeps adding entries while the condition
                // on `current` and `end` holds. Each entry pairs the integer from `current.T()`
                // with its day string from `DateUtils`.
                for (; current.P(end); current = current.a0()) {
                    int dayId = current.T();
                    String dayString = DateUtils.parseDateTimeToDayString(current);
                    days.add(new EventDay(dayId, dayString));
                }
                return days;
            }
            case 15: {
                // An empty list gives a `Resource` holding null. Otherwise only the first
                // component is converted and any later rows are ignored.
                List list = (List) t;
                Resource resource;
                if (list.isEmpty()) {
                    resource = new Resource<>(null);
                } else {
                    DbComponent dbComponent = (DbComponent) CollectionsKt.first(list);
                    ComponentIcon icon = dbComponent.icon;
                    // The stored icon is rebuilt as a domain icon from its id and name, so the
                    // component model carries no database icon type.
                    ComponentIconDomainModel iconModel = new ComponentIconDomainModel(icon.id, icon.name);
                    CalviTiaModel component = new CalviTiaModel(dbComponent.id, dbComponent.eventId,
                            dbComponent.name, dbComponent.componentName, dbComponent.order, dbComponent.enabled,
                            dbComponent.hidden, dbComponent.description, iconModel, dbComponent.url);
                    resource = new Resource<>(component);
                }
                return resource;
            }
            case 16:
                return Boolean.TRUE;
            case 17:
                return Boolean.TRUE;
            case 18:
                return Boolean.TRUE;
            case 19:
                return Boolean.TRUE;
            case 20:
                return Boolean.TRUE;
            case 21:
                return Boolean.TRUE;
            case 22:
                return Boolean.TRUE;
            case 23:
                return Boolean.TRUE;
            case 24:
                return Boolean.TRUE;
            case 25:
                return Boolean.TRUE;
            case 26:
                return Boolean.TRUE;
            case 27: {
                List list = (List) t;
                Resource resource;
                // Same empty-or-first rule as kind 15: no rows gives a `Resource` of null, and
                // only the first thread row is converted.
                if (list.isEmpty()) {
                    resource = new Resource<>(null);
                } else {
                    InboxThreadWithUsersAndLastMessage threadWithUsersAndLastMessage =
                            (InboxThreadWithUsersAndLastMessage) CollectionsKt.first(list);
                    InboxThreadDb thread = threadWithUsersAndLastMessage.thread;
                    UserDB userDb = threadWithUsersAndLastMessage.user;
                    // The user is optional: a null `UserDB` leaves the thread model's user null
                    // instead of calling the mapper.
                    UserDomainModel user = userDb != null ? DataModelMapper.INSTANCE.mapUser(userDb, null) : null;
                    // This reads the same `thread` field as before. Id and name come from the
                    // first read, and the timestamps come from this one.
                    InboxThreadDb sameThread = threadWithUsersAndLastMessage.thread;
                    InboxThreadDomainModel threadModel = new InboxThreadDomainModel(thread.id, thread.name, user,
                            threadWithUsersAndLastMessage.lastMessage, threadWithUsersAndLastMessage.lastMessageSender,
                            sameThread.createdAt, sameThread.lastMessageAt, sameThread.lastReadAt);
                    resource = new Resource<>(threadModel);
                }
                return resource;
            }
            case 28:
                return Boolean.TRUE;
            // Every kind not listed above, including 29 and any other value, is treated as a
            // notification row and mapped by `DataModelMapper`.
            default:
                return DataModelMapper.INSTANCE.mapNotification((NotificationDB) t);
        }
    }

    /**
     * Combines an event's times with its components, with no change to either, into the pair that
     * kind 13 of `apply` expands into days.
     */
    @Override
    public Object c(Object event, Object components) {
        return new DbEventWithComponents((DbEventTimes) event, (List) components);
    }
}
