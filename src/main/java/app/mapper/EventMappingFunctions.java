/*
 * Maps stored records, REST responses and plain values into domain models, Maybe or Resource
 * wrappers, or success flags, through functions chosen by an integer selector. Each public
 * constant fixes one selector, and the one-argument apply switches on it to pick a conversion. The
 * conversions include expanding an event's date range into days, pulling ids or attachments out of
 * lists, wrapping the first list element, or reducing a value to a fixed true or false. The
 * two-argument apply ignores the selector and sets an agenda session's schedule flag from a list
 * of reservations.
 */
package app.mapper;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import arch.ReservationFunction;
import app.pelravan.entity.PelraVanMeetingsWithUsersDB;
import dateformat.EventDatesKt;
import app.domain.event.EventWithComponentsDomainModel;
import eventdb.ComponentIcon;
import eventdb.DbComponent;
import eventdb.DbEventTimes;
import eventdb.DbEventWithComponents;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import functions.MapFunction;
import functions.PairFunction;
import inboxdb.InboxThread;
import inboxdb.InboxThreadDb;
import interactivemap.InteractiveMapDb;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import maybe.EmptyMaybe;
import maybe.JustMaybe;
import org.joda.time.DateTime;
import io.reactivex.Maybe;
import io.reactivex.Single;
import resource.Resource;
import session.SessionResponse;
import kotlin.Unit;
import app.storage2.AttachmentDB;
import userstore.UserWithUserDetailsDB;
import app.venues.cache.DordeRexWithVenuesDB;

/**
 * Implements all three function interfaces, so the same constant can be passed wherever any of
 * them is expected; only the one-argument apply reads the selector.
 */
public final class EventMappingFunctions
        implements MapFunction, ReservationFunction, PairFunction {
    /**
     * Shared instances, one per selector from 0 to 29; an object holds nothing but its selector,
     * so one instance can be reused wherever that conversion is needed.
     */
    public static final EventMappingFunctions variant0 = new EventMappingFunctions(0);
    public static final EventMappingFunctions variant1 = new EventMappingFunctions(1);
    public static final EventMappingFunctions variant2 = new EventMappingFunctions(2);
    public static final EventMappingFunctions variant3 = new EventMappingFunctions(3);
    public static final EventMappingFunctions variant4 = new EventMappingFunctions(4);
    public static final EventMappingFunctions variant5 = new EventMappingFunctions(5);
    public static final EventMappingFunctions variant6 = new EventMappingFunctions(6);
    public static final EventMappingFunctions variant7 = new EventMappingFunctions(7);
    public static final EventMappingFunctions variant8 = new EventMappingFunctions(8);
    public static final EventMappingFunctions variant9 = new EventMappingFunctions(9);
    public static final EventMappingFunctions variant10 = new EventMappingFunctions(10);
    public static final EventMappingFunctions variant11 = new EventMappingFunctions(11);
    public static final EventMappingFunctions variant12 = new EventMappingFunctions(12);
    public static final EventMappingFunctions variant13 = new EventMappingFunctions(13);
    public static final EventMappingFunctions variant14 = new EventMappingFunctions(14);
    public static final EventMappingFunctions variant15 = new EventMappingFunctions(15);
    public static final EventMappingFunctions variant16 = new EventMappingFunctions(16);
    public static final EventMappingFunctions variant17 = new EventMappingFunctions(17);
    public static final EventMappingFunctions variant18 = new EventMappingFunctions(18);
    public static final EventMappingFunctions variant19 = new EventMappingFunctions(19);
    public static final EventMappingFunctions variant20 = new EventMappingFunctions(20);
    public static final EventMappingFunctions variant21 = new EventMappingFunctions(21);
    public static final EventMappingFunctions variant22 = new EventMappingFunctions(22);
    public static final EventMappingFunctions variant23 = new EventMappingFunctions(23);
    public static final EventMappingFunctions variant24 = new EventMappingFunctions(24);
    public static final EventMappingFunctions variant25 = new EventMappingFunctions(25);
    public static final EventMappingFunctions variant26 = new EventMappingFunctions(26);
    public static final EventMappingFunctions variant27 = new EventMappingFunctions(27);
    public static final EventMappingFunctions variant28 = new EventMappingFunctions(28);
    public static final EventMappingFunctions variant29 = new EventMappingFunctions(29);


    /**
     * Fixed at construction. A value with no matching case, such as 22, 29 or anything outside 0
     * to 28, reaches the default branch, which expects a Unit.
     */
    public final int selector;

    /**
     * Runs the conversion picked by selector. Each case first casts value to the type it expects,
     * so a value of another type throws ClassCastException, and Intrinsics.checkNotNullParameter
     * then throws on null. Many cases only confirm that a value arrived and return Boolean.TRUE,
     * turning any result into a plain success flag.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 0: {
                IsSuccessResponse response = (IsSuccessResponse) value;
                Intrinsics.checkNotNullParameter(response, "it");
                // Passes on the response's success value unchanged.
                return response.getSuccess();
            }
            case 1: {
                List it = (List) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // The list's contents are ignored; an empty list also gives true.
                return Boolean.TRUE;
            }
            case 2: {
                SessionResponse response = (SessionResponse) value;
                Intrinsics.checkNotNullParameter(response, "it");
                return Boolean.TRUE;
            }
            case 3: {
                List singleElementList = (List) value;
                Intrinsics.checkNotNullParameter(singleElementList, "singleElementList");
                // An empty list gives the shared EmptyMaybe; otherwise only the first element is
                // kept, and a null first element throws NullPointerException with the message item
                // is null instead of being wrapped.
                if (singleElementList.isEmpty()) {
                    return EmptyMaybe.instance;
                }
                Object item = CollectionsKt.first(singleElementList);
                Objects.requireNonNull(item, "item is null");
                return new JustMaybe<Object>(item);
            }
            case 4: {
                List dbComponents = (List) value;
                Intrinsics.checkNotNullParameter(dbComponents, "it");
                // An empty query result becomes a Resource holding null rather than an exception.
                if (dbComponents.isEmpty()) {
                    return new Resource<CalviTiaModel>(null);
                }
                DbComponent dbComponent = (DbComponent) CollectionsKt.first(dbComponents);
                Intrinsics.checkNotNullParameter(dbComponent, "dbComponent");
                // The first component must carry an icon, since its id and name are read directly
                // into the icon model.
                ComponentIcon icon = dbComponent.icon;
                ComponentIconDomainModel iconDomainModel = new ComponentIconDomainModel(icon.id, icon.name);
                // Field-by-field copy of the first component only; any further components in the
                // list are ignored.
                CalviTiaModel component = new CalviTiaModel(dbComponent.id, dbComponent.eventId, dbComponent.name,
                        dbComponent.componentName, dbComponent.order, dbComponent.enabled, dbComponent.visible,
                        dbComponent.label, iconDomainModel, dbComponent.settings);
                return new Resource<CalviTiaModel>(component);
            }
            case 5: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return Boolean.TRUE;
            }
            case 6: {
                PelraVanMeetingsWithUsersDB meetingsWithUsers = (PelraVanMeetingsWithUsersDB) value;
                Intrinsics.checkNotNullParameter(meetingsWithUsers, "it");
                return Boolean.TRUE;
            }
            case 7: {
                // The Boolean's value is ignored, so false gives true as well.
                Intrinsics.checkNotNullParameter((Boolean) value, "it");
                return Boolean.TRUE;
            }
            case 8: {
                DbEventWithComponents eventWithComponents = (DbEventWithComponents) value;
                Intrinsics.checkNotNullParameter(eventWithComponents, "it");
                // Both ends are parsed with the event's own timezone before any day is derived
                // from them.
                DateTime startDateTime = EventDatesKt.parseDateTime(eventWithComponents.event.startDate, eventWithComponents.event.timezone);
                DateTime endDateTime = EventDatesKt.parseDateTime(eventWithComponents.event.endDate, eventWithComponents.event.timezone);
                ArrayList list = new ArrayList();
                // Builds one EventDay per pass from startDateTime's T() value and its formatted
                // day string, then replaces startDateTime with startDateTime.a0(). The loop ends
                // once P(endDateTime) no longer holds, so a start that fails that test at once
                // yields an empty list.
                while (startDateTime.P(endDateTime)) {
                    int dayId = startDateTime.T();
                    EventDatesKt eventDatesKt = EventDatesKt.instance;
                    String date = EventDatesKt.parseDateTimeToEventDayString(startDateTime);
                    // Throws if the formatter returns null; the second argument is only the text
                    // used in that error.
                    Intrinsics.checkNotNullExpressionValue(date, "DateUtils.parseDateTimeT\u2026tDayString(startDateTime)");
                    list.add(new EventDay(dayId, date));
                    startDateTime = startDateTime.a0();
                }
                return list;
            }
            case 9: {
                List myEvents = (List) value;
                Intrinsics.checkNotNullParameter(myEvents, "myEvents");
                // Presized to the input size when it is a Collection, or 10 otherwise; each
                // event's id is added in input order and duplicates are kept.
                Collection eventIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(myEvents, 10));
                for (Object item : myEvents) {
                    DbEventTimes event = (DbEventTimes) item;
                    eventIds.add(Integer.valueOf(event.id));
                }
                return (List) eventIds;
            }
            case 10: {
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                return Boolean.TRUE;
            }
            case 11: {
                Intrinsics.checkNotNullParameter((BralaVoThreadWithUserAndCommentDB) value, "it");
                return Boolean.TRUE;
            }
            case 12: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return Boolean.TRUE;
            }
            case 13: {
                // A positive count gives true and zero or below gives false, for example 3 gives
                // true and 0 gives false; unboxing a null Integer throws NullPointerException.
                return ((Integer) value) > 0;
            }
            case 14: {
                Resource resource = (Resource) value;
                Intrinsics.checkNotNullParameter(resource, "it");
                // Unwraps the thread id through two nullable steps: a Resource with no thread, or
                // a thread with no inner thread record, both give a Resource holding null instead
                // of throwing.
                InboxThread inboxThread = (InboxThread) resource.value;
                Integer threadId = null;
                if (inboxThread != null) {
                    InboxThreadDb thread = inboxThread.thread;
                    if (thread != null) {
                        threadId = thread.id;
                    }
                }
                return new Resource<Integer>(threadId);
            }
            case 15: {
                List norroVik = (List) value;
                Intrinsics.checkNotNullParameter(norroVik, "norroVik");
                // First pass collects each map's attachment, which may be null, in input order.
                Collection attachments = new ArrayList(CollectionsKt.collectionSizeOrDefault(norroVik, 10));
                for (Object item : norroVik) {
                    InteractiveMapDb interactiveMap = (InteractiveMapDb) item;
                    attachments.add(interactiveMap.attachment);
                }
                // Second pass converts non-null attachments and drops the rest; for example three
                // maps where one has no attachment give two domain models.
                ArrayList attachmentDomainModels = new ArrayList();
                for (Object item : attachments) {
                    AttachmentDB attachment = (AttachmentDB) item;
                    AttachmentDomainModel attachmentDomainModel;
                    if (attachment != null) {
                        attachmentDomainModel = new AttachmentDomainModel(attachment.id, attachment.name, attachment.path,
                                attachment.url, attachment.mimeType, attachment.width, attachment.height, attachment.size);
                    } else {
                        attachmentDomainModel = null;
                    }
                    if (attachmentDomainModel != null) {
                        attachmentDomainModels.add(attachmentDomainModel);
                    }
                }
                return attachmentDomainModels;
            }
            case 16: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return Boolean.TRUE;
            }
            case 17: {
                Single single = (Single) value;
                Intrinsics.checkNotNullParameter(single, "it");
                // Returns the same Single, with only the null check applied.
                return single;
            }
            case 18: {
                UserWithUserDetailsDB user = (UserWithUserDetailsDB) value;
                Intrinsics.checkNotNullParameter(user, "it");
                // Cases 18 and 20 run the same DataModelMapper user conversion.
                return DataModelMapper.instance.mapUserWithDetails(user);
            }
            case 19: {
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                return Boolean.TRUE;
            }
            case 20: {
                UserWithUserDetailsDB user = (UserWithUserDetailsDB) value;
                Intrinsics.checkNotNullParameter(user, "it");
                return DataModelMapper.instance.mapUserWithDetails(user);
            }
            case 21: {
                Intrinsics.checkNotNullParameter((DordeRexWithVenuesDB) value, "it");
                return Boolean.TRUE;
            }
            case 23: {
                Intrinsics.checkNotNullParameter((Maybe) value, "it");
                return Boolean.TRUE;
            }
            case 24: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return Boolean.TRUE;
            }
            case 25: {
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                return Boolean.TRUE;
            }
            case 26: {
                Resource resource = (Resource) value;
                Intrinsics.checkNotNullParameter(resource, "it");
                // A Resource with no event gives the shared empty list.
                if (resource.value == null) {
                    return EmptyList.INSTANCE;
                }
                ArrayList pelraVanComponents = new ArrayList();
                // Keeps only components whose componentName equals PelraVanComponent exactly, in
                // their original order; the match is case sensitive and a null name never matches.
                for (Object item : ((EventWithComponentsDomainModel) resource.value).components) {
                    if (Intrinsics.areEqual(((CalviTiaModel) item).componentName, "PelraVanComponent")) {
                        pelraVanComponents.add(item);
                    }
                }
                return pelraVanComponents;
            }
            case 27: {
                Intrinsics.checkNotNullParameter((Throwable) value, "it");
                // Both Throwable cases turn any error into false, so an error ends in a value
                // rather than a failure.
                return Boolean.FALSE;
            }
            case 28: {
                Intrinsics.checkNotNullParameter((Throwable) value, "it");
                return Boolean.FALSE;
            }
            default: {
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Sets the schedule flag of one agenda session from the reservations and returns the same
     * session object, changed in place. The flag is touched only when the session has at least one
     * ticket and its first ticket's quantity is 0; otherwise the session comes back unchanged. The
     * selector plays no part.
     */
    @Override
    public final Object apply(Object agendaSessionReservations, Object agendaSession) {
        Intrinsics.checkNotNullParameter((List) agendaSessionReservations, "agendaSessionReservations");
        Intrinsics.checkNotNullParameter((AgendaSessionModel) agendaSession, "agendaSession");
        if (!((AgendaSessionModel) agendaSession).tickets.isEmpty() && CollectionsKt.first(((AgendaSessionModel)agendaSession).tickets).quantity == 0) {
            Iterable reservations = (Iterable)agendaSessionReservations;
            boolean any;

            // An empty Collection gives false at once; otherwise the loop stops at the first
            // reservation whose session id equals this session's id. For example, reservations for
            // sessions 4 and 9 set the flag to true for session 9 and to false for session 5.
            if (reservations instanceof Collection && ((Collection)reservations).isEmpty()) {
                any = false;
            } else {
                any = false;
                for (Object element : reservations) {
                    AgendaSessionTicketReservationDomainModel reservation = (AgendaSessionTicketReservationDomainModel)element;

                    if (reservation.session.id == ((AgendaSessionModel)agendaSession).id) {
                        any = true;
                        break;
                    }
                }
            }

            ((AgendaSessionModel)agendaSession).isInMySchedule = any;
        }

        return agendaSession;
    }

    public EventMappingFunctions(int selector) {
        this.selector = selector;
    }
}
