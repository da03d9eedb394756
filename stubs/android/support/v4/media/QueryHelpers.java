// Stands in for an R8 outline helper under the readable name android.support.v4.media.QueryHelpers
// (not a library class); the same helper as c_2.g.
package android.support.v4.media;

import androidx.room.RoomDatabase;

public final class QueryHelpers {
    private QueryHelpers() {}

    public static StringBuilder newQueryBuilder(RoomDatabase database, String prefix) {
        return c_2.g(database, prefix);
    }
}
