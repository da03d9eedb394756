/*
 * Maps UserDB and UserDetailsDB objects to rows of `users` and `user_details` through Room
 * adapters, and reads them back joined. The three adapters are built once in the constructor and
 * bind through bindUser and bindText, so the column order in USER_COLUMNS and DETAILS_COLUMNS and
 * the bind indexes must stay in step. Every write runs in its own transaction, which commits only
 * after setTransactionSuccessful, so an exception rolls it back. All reads go through
 * usersWithDetails, which runs one LEFT JOIN query and builds each row with readUser and
 * readDetails.
 */
package app.attendees3;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.storage2.AttachmentDB;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import userstore.UserDB;
import userstore.UserDetailsDB;
import userstore.UserTagDB;
import userstore.UserWithUserDetailsDB;

/**
 * The users DAO on the `users` and `user_details` tables. getUserId and getUserIds insert a user
 * unless its id is there (-1 when it is), insertUser and insertUsers then rewrite the stored row by
 * its id; a user's tags are kept as JSON.
 */
public final class UserStoreImpl extends UserStore {
    /**
     * Fifteen columns, in the order bindUser binds indexes 1 to 15; the eight attachment_ columns
     * hold the flattened avatar. The update adapter splits this string on commas, so no column
     * name may contain one.
     */
    private static final String USER_COLUMNS = "`id`,`firstName`,`lastName`,`qrCode`,`position`,`company`,`tags`,"
            + "`attachment_id`,`attachment_fileUrl`,`attachment_thumbnail200Url`,`attachment_thumbnail750Url`,"
            + "`attachment_contentType`,`attachment_height`,`attachment_width`,`attachment_size`";
    /**
     * Fourteen columns, matching bind indexes 1 to 14 of the details adapter.
     */
    private static final String DETAILS_COLUMNS = "`userId`,`email`,`country`,`biography`,`phoneNumber`,`whatIOffer`,"
            + "`whatINeed`,`facebookUrl`,`twitterUrl`,`linkedInUrl`,`youtubeProfile`,`instagramProfile`,"
            + "`showContactDetails`,`externalUuid`";

    private final RoomDatabase database;
    /**
     * Shared by bindUser and readUser, so tags are written and parsed with the same Gson settings.
     */
    private final Gson gson = new Gson();
    /**
     * INSERT OR IGNORE skips a row that clashes with a stored one instead of failing; getUserId
     * and getUserIds use it.
     */
    private final EntityInsertionAdapter<UserDB> insertIgnoreAdapter;
    /**
     * Used by insertUser and insertUsers; it changes only a row whose id is already stored and
     * adds nothing otherwise.
     */
    private final EntityDeletionOrUpdateAdapter<UserDB> updateAdapter;
    private final EntityInsertionAdapter<UserDetailsDB> detailsInsertIgnoreAdapter;

    public UserStoreImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<UserDB>(database) {
            @Override
            public String createQuery() {
                // Fifteen placeholders, one per USER_COLUMNS entry.
                return "INSERT OR IGNORE INTO `users` (" + USER_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDB user) {
                bindUser(statement, user);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserDB>(database) {
            @Override
            public String createQuery() {
                StringBuilder sql = new StringBuilder("UPDATE OR ABORT `users` SET ");
                // Builds "`col` = ?" for each of the 15 columns, e.g. "`id` = ?,`firstName` =
                // ?,...", so placeholders 1 to 15 take the new values and the WHERE `id` gets
                // placeholder 16.
                String[] columns = USER_COLUMNS.split(",");
                for (int i = 0; i < columns.length; i++) {
                    sql.append(i == 0 ? "" : ",").append(columns[i]).append(" = ?");
                }
                return sql.append(" WHERE `id` = ?").toString();
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDB user) {
                bindUser(statement, user);
                // Index 16 is the WHERE `id`; index 1 rewrites the id with the same value, so the
                // row keeps its key.
                statement.bindString(16, user.getId());
            }
        };
        this.detailsInsertIgnoreAdapter = new EntityInsertionAdapter<UserDetailsDB>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_details` (" + DETAILS_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDetailsDB details) {
                // userId and email go through bindString, so they must be non-null because the
                // framework rejects a null there; bindText turns null into SQL NULL instead.
                statement.bindString(1, details.getUserId());
                statement.bindString(2, details.getEmail());
                bindText(statement, 3, details.getCountry());
                bindText(statement, 4, details.getBiography());
                bindText(statement, 5, details.getPhoneNumber());
                bindText(statement, 6, details.getWhatIOffer());
                bindText(statement, 7, details.getWhatINeed());
                bindText(statement, 8, details.getFacebookUrl());
                bindText(statement, 9, details.getTwitterUrl());
                bindText(statement, 10, details.getLinkedInUrl());
                bindText(statement, 11, details.getYoutubeProfile());
                bindText(statement, 12, details.getInstagramProfile());
                // Stored as 1 or 0; readDetails reads any non-zero value back as true.
                statement.bindLong(13, details.getShowContactDetails() ? 1 : 0);
                bindText(statement, 14, details.getExternalUuid());
            }
        };
    }

    /**
     * Fills indexes 1 to 15 in USER_COLUMNS order for both the insert and the update adapter. id,
     * firstName, lastName and qrCode go through bindString and must be non-null; position and
     * company may be null.
     */
    private void bindUser(SupportSQLiteStatement statement, UserDB user) {
        statement.bindString(1, user.getId());
        statement.bindString(2, user.getFirstName());
        statement.bindString(3, user.getLastName());
        statement.bindString(4, user.getQrCode());
        bindText(statement, 5, user.getPosition());
        bindText(statement, 6, user.getCompany());
        // Tags are stored as one JSON text column; readUser parses it back with a TypeToken for
        // List<UserTagDB>.
        statement.bindString(7, gson.toJson(user.getTags()));
        AttachmentDB attachment = user.getAvatarAttachment();
        // Without an avatar, all eight attachment columns become NULL, which readUser detects from
        // attachment_id alone.
        if (attachment == null) {
            for (int index = 8; index <= 15; index++) {
                statement.bindNull(index);
            }
            return;
        }
        statement.bindLong(8, attachment.getId());
        statement.bindString(9, attachment.getFileUrl());
        statement.bindString(10, attachment.getThumbnail200Url());
        statement.bindString(11, attachment.getThumbnail750Url());
        statement.bindString(12, attachment.getContentType());
        statement.bindLong(13, attachment.getHeight());
        statement.bindLong(14, attachment.getWidth());
        // Size goes into a REAL value; height and width are bound as integers.
        statement.bindDouble(15, attachment.getSize());
    }

    /**
     * Binds SQL NULL for null and text otherwise.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertUser(UserDB user) {
        // Room throws here when called from inside a suspending transaction; each method that
        // touches the database starts with this check.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE for this user's id; a user with no stored row is not written.
            updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertUsers(List<UserDB> users) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All users are updated in one transaction, so an exception on any of them also undoes
            // the ones before it.
            updateAdapter.handleMultiple(users);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertUserDetails(UserDetailsDB userDetails) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The user's old details are deleted inside the same transaction as the insert. The
            // insert then writes the new row, and if anything fails in between, endTransaction
            // rolls back and leaves the old row in place.
            SupportSQLiteStatement delete = database.compileStatement("DELETE FROM user_details WHERE userId = ?");
            try {
                delete.bindString(1, userDetails.getUserId());
                delete.executeUpdateDelete();
            } finally {
                // Closed in its own finally, so the statement is released even if the delete
                // throws.
                closeStatement(delete);
            }
            detailsInsertIgnoreAdapter.insert(userDetails);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteUserById(String userId) {
        database.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction starts, and is closed in the
        // finally block only after endTransaction.
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM users WHERE id = ?");
        statement.bindString(1, userId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            closeStatement(statement);
        }
    }

    /**
     * SupportSQLiteStatement is Closeable, so close declares IOException; it is caught and dropped
     * here so that finally blocks can call this without handling it.
     */
    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public long getUserId(UserDB user) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns SQLite's row id of the new row, which is not the user's String id.
            long id = insertIgnoreAdapter.insertAndReturnId(user);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> getUserIds(List<UserDB> users) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One id per user, in list order, with -1 for each user skipped because of a clash.
            List<Long> ids = insertIgnoreAdapter.insertAndReturnIdsList(users);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long getUserDetailsId(UserDetailsDB userDetails) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Uses INSERT OR IGNORE without deleting first, unlike insertUserDetails, so details
            // already stored are kept and -1 comes back.
            long id = detailsInsertIgnoreAdapter.insertAndReturnId(userDetails);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<UserWithUserDetailsDB>> observeUsers(String userId) {
        // The callable runs again whenever Room reports a change to either table, so the stream
        // emits a fresh list after writes through this class's methods. The false means the query
        // does not run inside a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"users", "user_details"},
                new Callable<List<UserWithUserDetailsDB>>() {
                    @Override
                    public List<UserWithUserDetailsDB> call() {
                        return usersWithDetails(userId);
                    }
                });
    }

    @Override
    public Maybe<UserWithUserDetailsDB> observeUserWithDetails(String userId) {
        // Runs the query once per subscription. When no user has this id the callable returns
        // null, and the Maybe completes without a value.
        return Maybe.fromCallable(new Callable<UserWithUserDetailsDB>() {
            @Override
            public UserWithUserDetailsDB call() {
                List<UserWithUserDetailsDB> users = usersWithDetails(userId);
                return users.isEmpty() ? null : users.get(0);
            }
        });
    }

    @Override
    public Single<List<UserWithUserDetailsDB>> observeUsersWithDetails(String userId) {
        // A one-shot read; the list is never null, so an unknown id gives an empty list rather
        // than an error.
        return RxRoom.createSingle(new Callable<List<UserWithUserDetailsDB>>() {
            @Override
            public List<UserWithUserDetailsDB> call() {
                return usersWithDetails(userId);
            }
        });
    }

    private List<UserWithUserDetailsDB> usersWithDetails(String userId) {
        // The LEFT JOIN keeps a user that has no details row: that user still comes back once,
        // with every details column NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM users LEFT JOIN user_details ON users.id = user_details.userId WHERE users.id = ?", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // The cursor's row count sizes the list up front.
            List<UserWithUserDetailsDB> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                users.add(new UserWithUserDetailsDB(readUser(cursor), readDetails(cursor)));
            }
            return users;
        } finally {
            cursor.close();
            // Returns the query object to Room's shared pool; it must not be used after this.
            query.release();
        }
    }

    private UserDB readUser(Cursor cursor) {
        // A NULL tags column makes Gson return null, which the UserDB below replaces with an empty
        // list.
        List<UserTagDB> tags = gson.fromJson(getString(cursor, "tags"), new com.google.gson.reflect.TypeToken<List<UserTagDB>>() {
        }.getType());
        AttachmentDB attachment = null;
        int attachmentId = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_id");
        // The attachment counts as present only when attachment_id is non-NULL; the other seven
        // columns are then read as they are.
        if (!cursor.isNull(attachmentId)) {
            attachment = new AttachmentDB(cursor.getInt(attachmentId),
                    getString(cursor, "attachment_fileUrl"),
                    getString(cursor, "attachment_thumbnail200Url"),
                    getString(cursor, "attachment_thumbnail750Url"),
                    getString(cursor, "attachment_contentType"),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "attachment_height")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "attachment_width")),
                    cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "attachment_size")));
        }
        return new UserDB(getString(cursor, "id"), getString(cursor, "firstName"), getString(cursor, "lastName"),
                getString(cursor, "qrCode"), getString(cursor, "position"), getString(cursor, "company"),
                tags == null ? new ArrayList<UserTagDB>() : tags, attachment);
    }

    private static UserDetailsDB readDetails(Cursor cursor) {
        // Under the LEFT JOIN, a user without details has NULL in userId, so returning null here
        // means the user has no details.
        if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "userId"))) {
            return null;
        }
        return new UserDetailsDB(getString(cursor, "userId"), getString(cursor, "email"),
                getString(cursor, "country"), getString(cursor, "biography"), getString(cursor, "phoneNumber"),
                getString(cursor, "whatIOffer"), getString(cursor, "whatINeed"), getString(cursor, "facebookUrl"),
                getString(cursor, "twitterUrl"), getString(cursor, "linkedInUrl"), getString(cursor, "youtubeProfile"),
                getString(cursor, "instagramProfile"),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showContactDetails")) != 0,
                getString(cursor, "externalUuid"));
    }

    /**
     * Finds the column by name, so its position in SELECT * does not matter. Throws if the column
     * is missing, and gives null for SQL NULL.
     */
    private static String getString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
