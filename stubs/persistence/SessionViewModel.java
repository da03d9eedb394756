// Stands in for androidx.room.RxRoom under the renamed name persistence.SessionViewModel: createSingle
// (see the stand-in androidx.room.RxRoom).
package persistence;

import androidx.room.RxRoom;
import io.reactivex.Single;
import java.util.concurrent.Callable;

public final class SessionViewModel {
    private SessionViewModel() {}

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return RxRoom.createSingle(callable);
    }
}
