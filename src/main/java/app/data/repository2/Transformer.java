/*
 * Groups many small stream operators in one class: each shared constant carries a kind code, and
 * the one-argument apply switches on it to return a fixed value, map a list, check a string or
 * build a stream. The two-argument apply never reads kind; it marks agenda sessions in the second
 * list using the reservations in the first. Kind 4 has no case of its own in the one-argument
 * switch, so there it reaches the default branch, as kind 13 does.
 */
package app.data.repository2;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.storage.speakers.SpeakerMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;

import resource.Resource;
import app.agenda.DayWithAgendaSessionsDomainModel;
import app.agenda5.AgendaSessionModel;
import app.cache.ResultMapper;
import app.domain.event.EventWithComponentsDomainModel;
import app.profile.CountrySearchEvent;
import app.profile.CountrySearchState;
import app.search.SearchResultMapper;

import cr.MapFlowable;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;
import io.reactivex.Single;

import uq.Function;
import uq.PairFunction;

import userstore.UserWithUserDetailsDB;

import validation.CredentialsResult;
import app.di.repositories.ValidationResult;

import zr.Intrinsics;

public final class Transformer implements Function, PairFunction {
    public static final Transformer UNIT_TO_TRUE = new Transformer(0);
    public static final Transformer MAP_SPEAKERS = new Transformer(1);
    public static final Transformer USER_TO_IDLE_STATE = new Transformer(2);
    public static final Transformer FIRST_USER = new Transformer(3);
    public static final Transformer MARK_RESERVED_SESSIONS = new Transformer(4);
    public static final Transformer COMPLETION_TO_TRUE = new Transformer(5);
    public static final Transformer RESPONSE_TO_TRUE = new Transformer(6);
    public static final Transformer HAS_BUSINESS_MATCHING = new Transformer(7);
    public static final Transformer TRIM = new Transformer(8);
    public static final Transformer IDENTITY = new Transformer(9);
    public static final Transformer TO_CLEAR_EVENT = new Transformer(10);
    public static final Transformer TO_CREDENTIALS_RESULT = new Transformer(11);
    public static final Transformer QUERY_TO_RESULTS = new Transformer(12);
    public static final Transformer VALIDATE_PHONE = new Transformer(13);
    /**
     * Set once in the constructor and read on every one-argument call.
     */
    public final int kind;

    public Transformer(int i10) {
        this.kind = i10;
    }

    @Override // uq.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 0, 5 and 6 ignore their input and return TRUE; kind 2 returns Idle and kind 10
            // a Single of Clear, whatever they receive.
            case 0:
                return Boolean.TRUE;
            case 1:
                return SpeakerMapper.mapSpeakers((List) obj);
            case 2:
                return CountrySearchState.Idle.INSTANCE;
            case 3: {
                // An empty list gives a Resource with null data; otherwise only the first row is
                // mapped and any further rows are dropped.
                List list = (List) obj;
                return list.isEmpty() ? new Resource<>(null)
                        : new Resource<>(DataModelMapper.INSTANCE.mapUser((UserWithUserDetailsDB) CollectionsKt.first(list)));
            }
            case 5:
                return Boolean.TRUE;
            case 6:
                return Boolean.TRUE;
            case 7: {
                Resource resource = (Resource) obj;
                Object data = resource.data;
                // Null data or an empty component list yields false. The loop returns true at the
                // first component whose type passes the check against "PelraVanComponent".
                if (data != null) {
                    List<CalviTiaModel> components = ((EventWithComponentsDomainModel) data).components;
                    if (!components.isEmpty()) {
                        for (CalviTiaModel component : components) {
                            if (Intrinsics.a(component.type, "PelraVanComponent")) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            case 8:
                return kotlin.text.b_2.e1((String) obj).toString();
            case 9:
                return obj;
            case 10:
                return Single.just(CountrySearchEvent.Clear.INSTANCE);
            case 11:
                // A null Boolean throws on unboxing; true gives Valid and false gives Invalid.
                return ((Boolean) obj).booleanValue() ? CredentialsResult.Valid.INSTANCE : CredentialsResult.Invalid.INSTANCE;
            case 12: {
                String query = (String) obj;
                // The query becomes a one-item Flowable that passes through FROM_QUERY and then
                // TO_RESULTS, so the caller gets a stream rather than a result.
                Flowable flow = Flowable.just(query);
                MapFlowable mapped = new MapFlowable<>(flow, ResultMapper.FROM_QUERY);
                return new MapFlowable<>(mapped, SearchResultMapper.TO_RESULTS);
            }
            default: {
                // Phone number check: must not be empty, must start with '+' and have at least 11 characters
                String trimmed = kotlin.text.b_2.e1((String) obj).toString();
                // Checks run in order and the first failure wins: "+123" has the plus but length 4
                // gives TooShort, "12345678901" gives MissingPlusPrefix despite its length, and
                // "+1234567890" at length 11 is Valid.
                return trimmed.length() == 0 ? ValidationResult.Empty.INSTANCE
                        : !kotlin.text.b_2.X0(trimmed, '+') ? ValidationResult.MissingPlusPrefix.INSTANCE
                        : trimmed.length() < 11 ? ValidationResult.TooShort.INSTANCE : ValidationResult.Valid.INSTANCE;
            }
        }
    }

    @Override // uq.PairFunction
    public final Object apply(Object obj, Object obj2) {
        Object obj3;
        List list = (List) obj;
        List list2 = (List) obj2;
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            Iterator<AgendaSessionModel> it3 = ((DayWithAgendaSessionsDomainModel) it2.next()).agendaSessions.iterator();
            while (it3.hasNext()) {
                AgendaSessionModel agendaSessionModel = (AgendaSessionModel) it3.next();
                // Only sessions whose first ticket has price 0 are touched; a session with no
                // tickets or a nonzero first price keeps its isInMySchedule value.
                if (!agendaSessionModel.tickets.isEmpty() && CollectionsKt.first(agendaSessionModel.tickets).price == 0) {
                    // Linear search for a reservation with the same session id. Example: with
                    // reservations only for session 7, free session 7 becomes true, free session 8
                    // false, and session 9 with a paid first ticket stays as it was.
                    Iterator it4 = list.iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            obj3 = null;
                            break;
                        }
                        obj3 = it4.next();
                        if (((AgendaSessionTicketReservationDomainModel) obj3).agendaSession.id == agendaSessionModel.id) {
                            break;
                        }
                    }
                    agendaSessionModel.isInMySchedule = obj3 != null;
                }
            }
        }
        // The days list is changed in place and returned as is, not copied.
        return list2;
    }
}
