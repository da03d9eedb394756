/*
 * Stores and reads the friends table, which holds only user ids, on a Room database. Writes go
 * through statement helpers built once in the constructor: the insert and update adapters bind a
 * FriendDb's userId, and two shared delete statements are bound and run on each call. Each write
 * method wraps its work in a transaction that is marked successful only when the work returns
 * normally. Reads come either as a LiveData count for one id that reruns when the friends table
 * changes, or as a paging factory that joins friends with users and maps rows through
 * FriendPagingSource, which uses this object's converters.
 */
package app.data.friends;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import i1.f_2;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.friends.FriendDb;

import app.storage3.Converters;

import userstore.UserDB;

public final class FriendDaoImpl extends BaseDao {
    public final RoomDatabase database;
    /**
     * Read by FriendPagingSource to turn the tags column into a tag list.
     */
    public final Converters converters = new Converters();
    public final FriendInsertAdapter insertAdapter;
    public final FriendUpdateAdapter updateAdapter;
    public final FriendDeleteAllStatement deleteAllStatement;
    public final FriendDeleteByIdStatement deleteByIdStatement;

    public final class FriendInsertAdapter extends i1.a_2 {
        public FriendInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of failing
            // the statement.
            return "INSERT OR IGNORE INTO `friends` (`userId`) VALUES (?)";
        }

        @Override
        public void d(o1.e_2 statement, Object o) {
            String userId = ((FriendDb) o).userId;
            if (userId == null) {
                statement.k(1);
            } else {
                statement.n(1, userId);
            }
        }
    }

    public final class FriendDeleteAllStatement extends i1.l_2 {
        public FriendDeleteAllStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "DELETE FROM friends";
        }
    }

    public final class FriendDeleteByIdStatement extends i1.l_2 {
        public FriendDeleteByIdStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "DELETE FROM friends WHERE userId=?";
        }
    }

    public final class FriendUpdateAdapter extends i1.a_2 {
        public FriendUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // OR ABORT makes a constraint violation undo this statement and raise an error.
            return "UPDATE OR ABORT `friends` SET `userId` = ? WHERE `userId` = ?";
        }

        @Override
        public void d(o1.e_2 statement, Object o) {
            FriendDb friendDb = (FriendDb) o;
            String userId = friendDb.userId;
            if (userId == null) {
                statement.k(1);
            } else {
                statement.n(1, userId);
            }
            // Both parameters come from the same field, so the row keeps its key: for userId "42"
            // the statement becomes SET userId = '42' WHERE userId = '42'. A null id binds NULL in
            // the WHERE clause, which matches no row because NULL = NULL is not true in SQL.
            String whereUserId = friendDb.userId;
            if (whereUserId == null) {
                statement.k(2);
            } else {
                statement.n(2, whereUserId);
            }
        }
    }

    public FriendDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new FriendInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateAdapter = new FriendUpdateAdapter(roomDatabase);
        this.deleteAllStatement = new FriendDeleteAllStatement(roomDatabase);
        this.deleteByIdStatement = new FriendDeleteByIdStatement(roomDatabase);
    }

    @Override
    public LiveData<Integer> countFriends(String str) {
        // A null id binds NULL, and userId=NULL matches no row, so the count is 0 rather than an
        // error.
        final f_2 query = f_2.g("SELECT COUNT(1) FROM friends WHERE userId=?", 1);
        if (str == null) {
            query.n(1);
        } else {
            query.u(1, str);
        }
        // Registering the friends table means an insert, update or delete there makes the callable
        // run again and the LiveData get a fresh count.
        androidx.room.InvalidationTracker tracker = this.database.getInvalidationTracker();
        String[] tableNames = {"friends"};
        Callable<Integer> callable = new Callable<Integer>() {
            // Every rerun reuses the same bound query, so query.F() is reached only when the
            // callable itself is finalized.
            public void finalize() {
                query.F();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = l1.b_2.b(FriendDaoImpl.this.database, query, false);
                try {
                    Integer count = null;
                    // COUNT always yields one row, so null comes back only if the cursor has no
                    // first row or the value is NULL.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            count = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
        };
        return tracker.createLiveData(tableNames, false, callable);
    }

    @Override
    public void deleteAll() {
        // Room forbids this blocking call inside a suspending transaction, and this check fails
        // before any statement is touched.
        this.database.assertNotSuspendingTransaction();
        o1.e_2 statement = this.deleteAllStatement.a();
        this.database.beginTransaction();
        try {
            statement.D();
            // Success is marked only after D() returns, so a throwing delete leaves the
            // transaction unmarked and endTransaction rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement taken from a() is passed to c() in finally, after the transaction
            // ends, so it goes back even when execution throws.
            this.deleteAllStatement.c(statement);
        }
    }

    @Override
    public void deleteByUserId(String str) {
        this.database.assertNotSuspendingTransaction();
        o1.e_2 statement = this.deleteByIdStatement.a();
        // Binding happens before the transaction opens, and a null id binds NULL, which deletes
        // nothing.
        if (str == null) {
            statement.k(1);
        } else {
            statement.n(1, str);
        }
        this.database.beginTransaction();
        try {
            statement.D();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.c(statement);
        }
    }

    @Override
    public g1.f_2.a_2<Integer, UserDB> getFriendsPaged() {
        // The join keeps only users who have a friends row. NOCASE folds only ASCII letters, so
        // "adams" and "Adams" sort together.
        final f_2 query = f_2.g("SELECT users.* from users INNER JOIN friends ON users.id=friends.userId ORDER BY lastName COLLATE NOCASE", 0);
        return new g1.f_2.a_2<Integer, UserDB>() {
            @Override
            public androidx.paging.DataSource<Integer, UserDB> a() {
                // Each call makes a fresh paging source over the same query object and passes the
                // names of both joined tables.
                return new FriendPagingSource(FriendDaoImpl.this, FriendDaoImpl.this.database, query, "users", "friends");
            }
        };
    }

    @Override
    public long insertAndReturnId(FriendDb friendDb) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.i(friendDb);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAndReturnIds(List<? extends FriendDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure midway rolls back the rows this
            // call already inserted.
            List<Long> ids = this.insertAdapter.j(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(FriendDb friendDb) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(friendDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends FriendDb> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A constraint error from OR ABORT on any item rolls back the updates made earlier in
            // the list.
            this.updateAdapter.f(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(FriendDb friendDb) {
        // Unlike the other writes, this skips the suspending-transaction check. Whatever
        // super.upsert does is committed only if it returns normally.
        this.database.beginTransaction();
        try {
            super.upsert(friendDb);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<? extends FriendDb> list) {
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
