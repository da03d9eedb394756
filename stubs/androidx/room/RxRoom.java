// Stands in for androidx.room.RxRoom of room-rxjava2 (not served here): Rx streams over Room
// queries. createFlowable and createObservable run the query again, on the database's query
// executor, each time the InvalidationTracker reports a change to one of the tables;
// createSingle runs it once.
// Room 2.2's addObserver returns at once while another thread is syncing the tracking triggers, so
// a write could slip in before this stream's tables are tracked and its change be lost: the stream
// waits for the triggers before its first read.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class RxRoom {
    /** Emitted to say that the tables changed; the query results are read through it. */
    public static final Object NOTHING = new Object();

    public static Flowable<Object> createFlowable(RoomDatabase database, String... tableNames) {
        return Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
                awaitTracking(database);
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(NOTHING);
            }
        }, BackpressureStrategy.LATEST);
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(executor(database, inTransaction));
        Maybe<T> maybe = Maybe.fromCallable(callable);
        return createFlowable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    public static Observable<Object> createObservable(RoomDatabase database, String... tableNames) {
        return Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            awaitTracking(database);
            emitter.onNext(NOTHING);
        });
    }

    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
                                                     String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(executor(database, inTransaction));
        Maybe<T> maybe = Maybe.fromCallable(callable);
        return createObservable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Syncs the tracking triggers until no sync is pending, whichever thread had started one (for
     * five seconds at most: a sync that failed leaves Room's tracker pending for good).
     */
    private static void awaitTracking(RoomDatabase database) throws Exception {
        InvalidationTracker tracker = database.getInvalidationTracker();
        Field field = InvalidationTracker.class.getDeclaredField("mObservedTableTracker");
        field.setAccessible(true);
        InvalidationTracker.ObservedTableTracker tables = (InvalidationTracker.ObservedTableTracker) field.get(tracker);
        for (int wait = 0; wait < 5000 && database.isOpen() && !database.inTransaction(); wait++) {
            tracker.syncTriggers();
            synchronized (tables) {
                if (!tables.mNeedsSync && !tables.mPendingSync) {
                    return;
                }
            }
            Thread.sleep(1);
        }
    }

    private static Executor executor(RoomDatabase database, boolean inTransaction) {
        return inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
    }
}
