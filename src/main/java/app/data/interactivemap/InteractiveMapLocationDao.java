/*
 * Wraps map-location table operations in Room transactions on one shared database. Inserts go
 * through LocationInsertAdapter, delete and deleteAll through LocationUpdateAdapter, upsertAll
 * through the superclass, and setSelectedDay runs LocationDeleteQuery for a component id. Each
 * method opens a transaction and calls setTransactionSuccessful only after its work returns. It
 * then ends the transaction in finally, so an exception rolls that work back. The adapters and the
 * query are built once in the constructor and reused on every call.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import interactivemap.InteractiveMapLocationDb;
import o1.e_2;

public final class InteractiveMapLocationDao extends DayViewModel {
    public final RoomDatabase database;
    public final LocationInsertAdapter insertAdapter;
    public final LocationUpdateAdapter updateAdapter;
    public final LocationDeleteQuery deleteQuery;

    public InteractiveMapLocationDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LocationInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new LocationUpdateAdapter(database);
        this.deleteQuery = new LocationDeleteQuery(database);
    }

    /**
     * Returns whatever the insert adapter's i gives for the row. The cast throws
     * ClassCastException if obj is not an InteractiveMapLocationDb.
     */
    @Override
    public final long insert(Object obj) {
        InteractiveMapLocationDb interactiveMapLocationDb = (InteractiveMapLocationDb) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertAdapter.i(interactiveMapLocationDb);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAll(List<? extends InteractiveMapLocationDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = this.insertAdapter.j(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Passes the row to updateAdapter, whose statement is the UPDATE keyed on
     * interactive_map_location_id shown in LocationUpdateAdapter.
     */
    @Override
    public final void delete(Object obj) {
        InteractiveMapLocationDb interactiveMapLocationDb = (InteractiveMapLocationDb) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(interactiveMapLocationDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll(List<? extends InteractiveMapLocationDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.f(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Unlike the other methods, this one has no assertNotSuspendingTransaction call. The
     * superclass's upsertAll runs inside the transaction, so its steps commit together or, if it
     * throws, roll back together.
     */
    @Override
    public final void upsertAll(List<? extends InteractiveMapLocationDb> list) {
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The componentId goes with index 1 of LocationDeleteQuery's SQL, which targets every location
     * whose map matches that component. The statement from a() is fetched before the transaction
     * opens. It is handed to c() in finally, after endTransaction, so that hand-back happens even
     * when D() throws.
     */
    @Override
    public final void setSelectedDay(int componentId) {
        this.database.assertNotSuspendingTransaction();
        e_2 statement = this.deleteQuery.a();
        statement.g(1, (long) componentId);
        this.database.beginTransaction();
        try {
            statement.D();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.c(statement);
        }
    }
}
