// Stands in for kotlin.collections.CollectionsKt (listOf(element)) under the renamed name listutil.ListHelper.
package listutil;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListHelper {
    private ListHelper() {}

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
