/*
 * Runs inserts and keyed updates for location–exhibitor join rows inside Room transactions.
 * ExhibitorJoinInsertAdapter serves insert and insertAll, and ExhibitorJoinUpdateAdapter serves
 * delete and deleteAll. Each method begins a transaction and marks it successful only after the
 * adapter call returns. It ends the transaction in finally, so a throw rolls it back. upsertAll
 * hands the list to the superclass inside the same pattern.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import interactivemap.LocationExhibitor;

public final class LocationExhibitorDao extends PersonViewModel {
    public final RoomDatabase database;
    public final ExhibitorJoinInsertAdapter insertAdapter;
    public final ExhibitorJoinUpdateAdapter updateAdapter;

    public LocationExhibitorDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new ExhibitorJoinInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateAdapter = new ExhibitorJoinUpdateAdapter(roomDatabase);
    }

    /**
     * Returns whatever insertAdapter.i reports. Under INSERT OR IGNORE, a pair that breaks a table
     * constraint is skipped rather than thrown.
     */
    @Override
    public final long insert(Object obj) {
        LocationExhibitor locationExhibitor = (LocationExhibitor) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertAdapter.i(locationExhibitor);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAll(List<? extends LocationExhibitor> list) {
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
     * The row is matched on both exhibitorId and location id by the UPDATE in
     * ExhibitorJoinUpdateAdapter.
     */
    @Override
    public final void delete(Object obj) {
        LocationExhibitor locationExhibitor = (LocationExhibitor) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(locationExhibitor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll(List<? extends LocationExhibitor> list) {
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
     * Has no assertNotSuspendingTransaction call, unlike the other methods. All of the
     * superclass's work for the list commits as one transaction.
     */
    @Override
    public final void upsertAll(List<? extends LocationExhibitor> list) {
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
