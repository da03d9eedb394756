/*
 * Reads and writes the user_tags table through one RoomDatabase that it shares with an insert
 * adapter and an update adapter. Each write opens a transaction on that database, hands the rows
 * to an adapter or builds its own statement, and marks the transaction successful only after that
 * work returns. An exception therefore rolls the work back when endTransaction runs in finally.
 * Reads bind an eventId into a SELECT and turn cursor rows into Integer ids or UserTagDB objects,
 * either directly or through a Callable handed to j_2.a.
 */
package app.attendees3;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import i1.f_2;
import i1.j_2;
import l1.b_2;
import o1.e_2;
import io.reactivex.Flowable;
import userstore.UserTagDB;
import app.update.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserTagDao extends IdStore {
    public final RoomDatabase __db;
    public final UserTagInsertAdapter __insertionAdapterOfUserTagDB;
    public final UserTagUpdateAdapter __updateAdapterOfUserTagDB;

    public UserTagDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserTagDB = new UserTagInsertAdapter(database);
        new AtomicBoolean(false);
        this.__updateAdapterOfUserTagDB = new UserTagUpdateAdapter(database);
    }

    @Override
    public final long insertAndGetId(Object userTag) {
        UserTagDB userTagDB = (UserTagDB) userTag;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfUserTagDB.i(userTagDB);
            // Reached only when the adapter call returned; if it throws, endTransaction runs
            // without this mark and the insert is rolled back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAllAndGetIds(List<? extends UserTagDB> userTagDB) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes through the adapter in one transaction, so a failure that throws
            // leaves none of the list committed.
            List<Long> insertAndReturnIdsList = this.__insertionAdapterOfUserTagDB.j(userTagDB);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void update(Object userTag) {
        UserTagDB userTagDB = (UserTagDB) userTag;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfUserTagDB.e(userTagDB);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateAll(List<? extends UserTagDB> userTagDB) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfUserTagDB.f(userTagDB);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void saveAll(List<? extends UserTagDB> userTag) {
        this.__db.beginTransaction();
        try {
            // Whatever the inherited saveAll does runs inside this one transaction, so its writes
            // commit together or not at all.
            super.saveAll(userTag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertIds(List<Integer> userTagsIds) {
        // Deletes the user_tags rows whose user_tag_id is in the given list: the statement text
        // starts with this DELETE prefix, and b_2.i completes it from idList and the closing
        // parenthesis.
        StringBuilder sb = android.support.v4.media.c_2.g(this.__db, "DELETE FROM user_tags WHERE user_tag_id IN (");
        // Copied into an ArrayList so any List type, including read-only ones, is accepted.
        ArrayList<Integer> idList = new ArrayList<>(userTagsIds);
        String sql = android.support.v4.media.b_2.i(idList, sb, ")");
        e_2 compileStatement = o1.e_2.of(this.__db.compileStatement(sql));
        // Bind positions start at 1 and follow the order of the same idList handed to b_2.i; for
        // ids [3, null, 7], position 1 gets 3, position 2 takes the null branch and position 3
        // gets 7.
        int i = 1;
        for (Integer num : idList) {
            if (num == null) {
                compileStatement.k(i);
            } else {
                compileStatement.g(i, (long) num.intValue());
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.D();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List<Integer> getIds(int eventId) {
        // Parameter 1 is the eventId; user_tag_id values come back in cursor order, and a NULL
        // column is added as a null element.
        f_2 acquire = f_2.g("SELECT user_tag_id FROM user_tags WHERE eventId = ?", 1);
        acquire.k(1, (long) eventId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = b_2.b(this.__db, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.F();
        }
    }

    @Override
    public final Flowable<List<UserTagDB>> observeIdEntries(int eventId) {
        // The query and its bound eventId are created once here and reused by every call of the
        // Callable below, so acquire.F() is called from finalize instead of after each query.
        f_2 acquire = f_2.g("SELECT user_tags.* FROM user_tags WHERE eventId=?", 1);
        acquire.k(1, (long) eventId);
        return j_2.a(this.__db, false, new String[]{"user_tags"}, new Callable<List<UserTagDB>>() {

            @Override
            public List<UserTagDB> call() {
                Cursor query = b_2.b(UserTagDao.this.__db, acquire, false);
                try {
                    // Each column position is obtained from d.n with the column's name before the
                    // loop, and those positions, not fixed numbers, feed the UserTagDB
                    // constructor.
                    int tagIdIndex = d.n(query, "user_tag_id");
                    int titleIndex = d.n(query, "title");
                    int priorityIndex = d.n(query, "priority");
                    int eventIdIndex = d.n(query, "eventId");
                    int colorHexIndex = d.n(query, "colorHex");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new UserTagDB(query.getInt(tagIdIndex), query.getString(titleIndex), query.getInt(priorityIndex), query.getInt(eventIdIndex), query.getString(colorHexIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.F();
            }
        });
    }
}
