// Stands in for androidx.room.RxRoom under its obfuscated name i1.j_2: b = createSingle,
// a = createObservable (see the stand-in androidx.room.RxRoom).
package i1;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.concurrent.Callable;

public final class j_2 {
    private j_2() {}

    public static <T> Single<T> b(Callable<T> callable) {
        return RxRoom.createSingle(callable);
    }

    public static <T> Observable<T> a(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        return RxRoom.createObservable(database, inTransaction, tableNames, callable);
    }
}
