/*
 * A set of single-argument functions, each instance fixed to one behavior by kind and exposed as a
 * shared constant. Several kinds only pass their argument to g_2.e and then return Boolean.TRUE
 * whatever its contents. Others map user records with DataModelMapper, test whether a list or
 * string is empty, grade a string's length, or wrap a string in a p together with
 * Transformer.mapperThirteen.
 */
package app.data.mapping;

import com.quaderel.data.mapper.DataModelMapper;

import resource.Resource;

import cr.p;

import app.data.repository2.Transformer;
import app.database.reservation.UserTicketReservations;
import app.eltavan.SpeakerWithSpeakerDetailsEntity;
import bralavo.BralaVoPaginationMetaDomainModel;
import io.reactivex.Observable;
import userstore.UserWithUserDetailsDB;
import validation.FieldValidationResult;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import uq.e_2;

import zr.g_2;

public final class ValueFunctions implements e_2 {
    public static final ValueFunctions listValidator = new ValueFunctions(0);
    public static final ValueFunctions listValue = new ValueFunctions(4);
    public static final ValueFunctions longStringPredicate = new ValueFunctions(9);
    public static final ValueFunctions nonEmptyListPredicate = new ValueFunctions(5);
    public static final ValueFunctions resultsValidator = new ValueFunctions(6);
    public static final ValueFunctions shortStringPredicate = new ValueFunctions(8);
    public static final ValueFunctions singleUserMapper = new ValueFunctions(3);
    public static final ValueFunctions speakerDbValidator = new ValueFunctions(2);
    public static final ValueFunctions speakerValidator = new ValueFunctions(1);
    public static final ValueFunctions stringToTagMapper = new ValueFunctions(10);
    public static final ValueFunctions tagValidator = new ValueFunctions(7);
    public final int kind;

    public ValueFunctions(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Each constant above runs the case matching its kind number; for example, listValue runs
        // case 4 and stringToTagMapper the default branch.
        switch (this.kind) {
            case 0:
                g_2.e((List) obj, "it");
                return Boolean.TRUE;
            case 1:
                g_2.e((SpeakerWithSpeakerDetailsEntity) obj, "it");
                return Boolean.TRUE;
            case 2:
                g_2.e((UserTicketReservations) obj, "it");
                return Boolean.TRUE;
            case 3:
                // An empty list gives a Resource holding null rather than an error; otherwise only
                // the first user is mapped and any further elements are ignored.
                List<UserWithUserDetailsDB> list = (List) obj;
                g_2.e(list, "singleElementUserList");
                return list.isEmpty() ? new Resource<>(null) : new Resource<>(DataModelMapper.INSTANCE.toUserDomainModel((UserWithUserDetailsDB) CollectionsKt.first(list)));
            case 4:
                UserWithUserDetailsDB userWithUserDetailsDB = (UserWithUserDetailsDB) obj;
                g_2.e(userWithUserDetailsDB, "it");
                return DataModelMapper.INSTANCE.toUserDomainModel(userWithUserDetailsDB);
            case 5:
                // Gives TRUE for a list with at least one element and FALSE for an empty one.
                g_2.e((List) obj, "it");
                return Boolean.valueOf(!((Collection) obj).isEmpty());
            case 6:
                Object[] results = (Object[]) obj;
                g_2.e(results, "results");
                return Boolean.TRUE;
            case 7:
                g_2.e((BralaVoPaginationMetaDomainModel) obj, "it");
                return Boolean.TRUE;
            case 8:
                boolean isNotEmpty;
                String text = (String) obj;
                g_2.e(text, "it");
                // Only the length is checked, so a string made of spaces still counts as NotEmpty.
                if (text.length() > 0) {
                    isNotEmpty = true;
                } else {
                    isNotEmpty = false;
                }
                return isNotEmpty ? FieldValidationResult.NotEmpty.INSTANCE : FieldValidationResult.Empty.INSTANCE;
            case 9:
                String value = (String) obj;
                g_2.e(value, "it");
                // The threshold is strict: 7 or more characters give LongEnough, so a 6-character
                // string such as "abcdef" is still TooShort.
                return value.length() > 6 ? FieldValidationResult.LongEnough.INSTANCE : FieldValidationResult.TooShort.INSTANCE;
            default:
                // Every kind not matched above, including 10, ends here.
                String string = (String) obj;
                g_2.e(string, "string");
                return new p<>(Observable.o(string), Transformer.mapperThirteen);
        }
    }
}
