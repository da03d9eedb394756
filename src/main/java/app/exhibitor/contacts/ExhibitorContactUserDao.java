/*
 * Stores and reads exhibitor contact users in the `exhibitor_contact_users` table. The constructor
 * builds two statement adapters: an insert-or-ignore and an update-or-abort keyed by the row id.
 * Both bind the same 27-column layout, with tags stored as JSON text and the picture attachment
 * flattened into eight `attachment_` columns. The write methods wrap their adapter or SQL call in
 * a database transaction. setUuids deletes rows by id, loadUser maps one row back into an entity
 * through a Single, and toUuids looks up contact user ids for a list of exhibitor ids on the
 * calling thread.
 */
package app.exhibitor.contacts;

import android.database.Cursor;
import android.support.v4.media.BindingHelpers;
import android.support.v4.media.QueryHelpers;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;

import app.cache.ext.CommentFormatters;
import app.exhibitor.db.ExhibitorContactUserDB;
import app.storage2.AttachmentDB;
import app.storage3.Converters;
import app.update.CursorUtils;
import dbutil.DbQueries;
import utils.DeepLinkHandler;
import persistence.BoundQuery;
import persistence.EntityAdapter;
import persistence.SessionViewModel;
import io.reactivex.Single;
import sqlite.CompiledStatement;
import userstore.UserTagDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the UuidListOps operations with SQL against `exhibitor_contact_users`. Each write
 * opens its own transaction on the shared database, so a failure part-way through a call rolls
 * back everything that call wrote.
 */
public final class ExhibitorContactUserDao extends UuidListOps {

    /**
     * Shared by every method for transactions, statement compilation and queries; the two adapters
     * below are built on the same instance.
     */
    public final RoomDatabase database;
    /**
     * Uses INSERT OR IGNORE, so in SQLite an entity whose key collides with an existing row is
     * skipped rather than overwriting it; use updateAdapter to change existing rows.
     */
    public final EntityAdapter insertAdapter;
    /**
     * Uses UPDATE OR ABORT, so a constraint violation aborts the statement, and the exception then
     * leaves the surrounding transaction unmarked as successful.
     */
    public final EntityAdapter updateAdapter;
    /**
     * Turns the tag list into the JSON text of the `tags` column on write and back on read; both
     * adapters and loadUser use this one instance.
     */
    public final Converters converters = new Converters();

    public ExhibitorContactUserDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityAdapter(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes used in bind: 1 is the id, 18 the flag,
                // 19 the tags JSON and 20 to 27 the attachment.
                return "INSERT OR IGNORE INTO `exhibitor_contact_users` (`exhibitor_contact_user_id`,`exhibitorId`,`firstName`,`lastName`,`company`,`position`,`biography`,`phone`,`email`,`country`,`whatIOffer`,`whatINeed`,`facebookProfile`,`twitterProfile`,`linkedInProfile`,`youtubeProfile`,`instagramProfile`,`showContactDetails`,`tags`,`attachment_id`,`attachment_fileUrl`,`attachment_thumbnail200Url`,`attachment_thumbnail750Url`,`attachment_contentType`,`attachment_height`,`attachment_width`,`attachment_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(CompiledStatement statement, Object obj) {
                // Every nullable string is bound as SQL NULL when absent, so the column keeps NULL
                // rather than an empty string and reads back as null.
                ExhibitorContactUserDB entity = (ExhibitorContactUserDB) obj;
                String str = entity.id;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, entity.exhibitorId);
                String str2 = entity.firstName;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = entity.lastName;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = entity.company;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                String str5 = entity.position;
                if (str5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str5);
                }
                String str6 = entity.biography;
                if (str6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str6);
                }
                String str7 = entity.phone;
                if (str7 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str7);
                }
                String str8 = entity.email;
                if (str8 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str8);
                }
                String str9 = entity.country;
                if (str9 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str9);
                }
                String str10 = entity.whatIOffer;
                if (str10 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str10);
                }
                String str11 = entity.whatINeed;
                if (str11 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str11);
                }
                String str12 = entity.facebookProfile;
                if (str12 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str12);
                }
                String str13 = entity.twitterProfile;
                if (str13 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str13);
                }
                String str14 = entity.linkedInProfile;
                if (str14 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str14);
                }
                String str15 = entity.youtubeProfile;
                if (str15 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str15);
                }
                String str16 = entity.instagramProfile;
                if (str16 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, str16);
                }
                // Stored as an integer, 1 for true and 0 for false; loadUser treats any non-zero
                // value as true.
                statement.bindLong(18, entity.showContactDetails ? 1L : 0L);
                // Bound with bindString and no null branch, so the converter's output is written
                // as-is into `tags`.
                statement.bindString(19, ExhibitorContactUserDao.this.converters.userTagListToJson(entity.tags));
                AttachmentDB attachmentDB = entity.pictureAttachment;
                // A present attachment always writes a non-null `attachment_id`, which is enough
                // for loadUser's any-column-non-null check to rebuild it on read.
                if (attachmentDB != null) {
                    statement.bindLong(20, attachmentDB.attachmentId);
                    String str17 = attachmentDB.fileUrl;
                    if (str17 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, str17);
                    }
                    String str18 = attachmentDB.thumbnail200Url;
                    if (str18 == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, str18);
                    }
                    String str19 = attachmentDB.thumbnail750Url;
                    if (str19 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, str19);
                    }
                    String str20 = attachmentDB.contentType;
                    if (str20 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, str20);
                    }
                    statement.bindLong(25, attachmentDB.height);
                    statement.bindLong(26, attachmentDB.width);
                    statement.bindDouble(27, attachmentDB.size);
                } else {
                    // With no attachment all eight columns 20 to 27 become NULL, four per helper
                    // call; loadUser then finds every attachment column null and leaves
                    // pictureAttachment null, so absence round-trips.
                    BindingHelpers.bindNulls(statement, 20, 21, 22, 23);
                    BindingHelpers.bindNulls(statement, 24, 25, 26, 27);
                }
            }
        };
        new AtomicBoolean(false);
        updateAdapter = new EntityAdapter(database) {
            @Override
            public String createQuery() {
                // Matches the row by the entity's own id in the WHERE clause and also writes that
                // same id into the SET list, so the key value itself stays unchanged.
                return "UPDATE OR ABORT `exhibitor_contact_users` SET `exhibitor_contact_user_id` = ?,`exhibitorId` = ?,`firstName` = ?,`lastName` = ?,`company` = ?,`position` = ?,`biography` = ?,`phone` = ?,`email` = ?,`country` = ?,`whatIOffer` = ?,`whatINeed` = ?,`facebookProfile` = ?,`twitterProfile` = ?,`linkedInProfile` = ?,`youtubeProfile` = ?,`instagramProfile` = ?,`showContactDetails` = ?,`tags` = ?,`attachment_id` = ?,`attachment_fileUrl` = ?,`attachment_thumbnail200Url` = ?,`attachment_thumbnail750Url` = ?,`attachment_contentType` = ?,`attachment_height` = ?,`attachment_width` = ?,`attachment_size` = ? WHERE `exhibitor_contact_user_id` = ?";
            }

            @Override
            public final void bind(CompiledStatement statement, Object obj) {
                // Indexes 1 to 27 repeat the insert adapter's binding exactly; only index 28, for
                // the WHERE clause, is extra.
                ExhibitorContactUserDB entity = (ExhibitorContactUserDB) obj;
                String str = entity.id;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, entity.exhibitorId);
                String str2 = entity.firstName;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = entity.lastName;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = entity.company;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                String str5 = entity.position;
                if (str5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str5);
                }
                String str6 = entity.biography;
                if (str6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str6);
                }
                String str7 = entity.phone;
                if (str7 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str7);
                }
                String str8 = entity.email;
                if (str8 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str8);
                }
                String str9 = entity.country;
                if (str9 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str9);
                }
                String str10 = entity.whatIOffer;
                if (str10 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str10);
                }
                String str11 = entity.whatINeed;
                if (str11 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str11);
                }
                String str12 = entity.facebookProfile;
                if (str12 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str12);
                }
                String str13 = entity.twitterProfile;
                if (str13 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str13);
                }
                String str14 = entity.linkedInProfile;
                if (str14 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str14);
                }
                String str15 = entity.youtubeProfile;
                if (str15 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str15);
                }
                String str16 = entity.instagramProfile;
                if (str16 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, str16);
                }
                statement.bindLong(18, entity.showContactDetails ? 1L : 0L);
                statement.bindString(19, ExhibitorContactUserDao.this.converters.userTagListToJson(entity.tags));
                AttachmentDB attachmentDB = entity.pictureAttachment;
                if (attachmentDB != null) {
                    statement.bindLong(20, attachmentDB.attachmentId);
                    String str17 = attachmentDB.fileUrl;
                    if (str17 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, str17);
                    }
                    String str18 = attachmentDB.thumbnail200Url;
                    if (str18 == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, str18);
                    }
                    String str19 = attachmentDB.thumbnail750Url;
                    if (str19 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, str19);
                    }
                    String str20 = attachmentDB.contentType;
                    if (str20 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, str20);
                    }
                    statement.bindLong(25, attachmentDB.height);
                    statement.bindLong(26, attachmentDB.width);
                    statement.bindDouble(27, attachmentDB.size);
                } else {
                    BindingHelpers.bindNulls(statement, 20, 21, 22, 23);
                    BindingHelpers.bindNulls(statement, 24, 25, 26, 27);
                }
                // Binds the id a second time for the WHERE placeholder; with a null id the clause
                // `= NULL` matches no row and the update changes nothing.
                String str21 = entity.id;
                if (str21 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, str21);
                }
            }
        };
    }

    /**
     * Inserts one entity inside its own transaction. The row id is captured inside the try block
     * and returned only after endTransaction has committed.
     */
    @Override
    public final long insertAndReturnId(Object entity) {
        long rowId;
        ExhibitorContactUserDB user = (ExhibitorContactUserDB) entity;
        // Rejects the call when the current thread is suspending a transaction, before a new one
        // is opened on it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            rowId = insertAdapter.insertAndReturnId(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Inserts the whole list in one transaction, so an exception on any element rolls back the
     * elements already inserted in this call.
     */
    @Override
    public final List<Long> insertAndReturnIds(List<? extends ExhibitorContactUserDB> entities) {
        List<Long> ids;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            ids = insertAdapter.insertAndReturnIds(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    /**
     * Updates one entity by its id in a transaction; a missing row is not an error, the statement
     * just touches nothing.
     */
    @Override
    public final void update(Object entity) {
        ExhibitorContactUserDB user = (ExhibitorContactUserDB) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            updateAdapter.handle(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs all updates in one transaction, so an aborting constraint on any element undoes the
     * earlier updates of the same list.
     */
    @Override
    public final void updateAll(List<? extends ExhibitorContactUserDB> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            updateAdapter.handleAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs super.saveAll inside one transaction. Writes it makes through this database commit
     * together, or roll back together if it throws.
     */
    @Override
    public final void saveAll(List<? extends ExhibitorContactUserDB> list) {
        // Unlike the other writers, this method does not call assertNotSuspendingTransaction
        // before beginning.
        this.database.beginTransaction();
        try {
            super.saveAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void setUuids(List<String> uuids) {
        // Despite its name, this method deletes the rows whose ids appear in uuids; it writes no
        // ids.
        StringBuilder sb = QueryHelpers.newQueryBuilder(this.database, "DELETE FROM exhibitor_contact_users WHERE exhibitor_contact_user_id IN (");
        String sql = BindingHelpers.appendPlaceholders(uuids, sb, ")");
        // The statement is compiled before the transaction starts; only its execution below runs
        // inside the transaction.
        CompiledStatement compileStatement = CompiledStatement.of(this.database.compileStatement(sql));
        // Binds one value per list element, in list order and starting at index 1, so the
        // placeholder count in sql must equal uuids.size(). For example ["a", null] binds 1 to "a"
        // and 2 to NULL.
        int i = 1;
        for (String str : uuids) {
            // A null element binds NULL, and in SQL `id IN (NULL)` is never true, so null entries
            // delete nothing.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Fails with EmptyResultSetException when no row matches the uuid.
    @Override
    public final Single<ExhibitorContactUserDB> loadUser(String uuid) {
        // A single placeholder: a null uuid binds NULL, which `= ?` never matches, so the Single
        // then fails with the empty-result exception.
        final BoundQuery statement = BoundQuery.acquire("SELECT * FROM exhibitor_contact_users WHERE exhibitor_contact_user_id = ?", 1);
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // The query and row mapping run inside this Callable, not in loadUser itself; the bound
        // statement is captured and shared by call and finalize.
        return SessionViewModel.createSingle(new Callable() {
            @Override
            public final Object call() {
                ExhibitorContactUserDB result;
                // Goes through DbQueries.query with the same database field the write methods use,
                // passing false for its third argument.
                Cursor query = DbQueries.query(ExhibitorContactUserDao.this.database, statement, false);
                try {
                    // Each index is looked up by column name, so the mapping does not depend on
                    // the column order that SELECT * returns.
                    int columnIndexOrThrow = CursorUtils.columnIndexOrThrow(query, "exhibitor_contact_user_id");
                    int columnIndexOrThrow2 = CursorUtils.columnIndexOrThrow(query, "exhibitorId");
                    int columnIndexOrThrow3 = CursorUtils.columnIndexOrThrow(query, "firstName");
                    int columnIndexOrThrow4 = CursorUtils.columnIndexOrThrow(query, "lastName");
                    int columnIndexOrThrow5 = CursorUtils.columnIndexOrThrow(query, "company");
                    int columnIndexOrThrow6 = CursorUtils.columnIndexOrThrow(query, "position");
                    int columnIndexOrThrow7 = CursorUtils.columnIndexOrThrow(query, "biography");
                    int columnIndexOrThrow8 = CursorUtils.columnIndexOrThrow(query, "phone");
                    int columnIndexOrThrow9 = CursorUtils.columnIndexOrThrow(query, "email");
                    int columnIndexOrThrow10 = CursorUtils.columnIndexOrThrow(query, "country");
                    int columnIndexOrThrow11 = CursorUtils.columnIndexOrThrow(query, "whatIOffer");
                    int columnIndexOrThrow12 = CursorUtils.columnIndexOrThrow(query, "whatINeed");
                    int columnIndexOrThrow13 = CursorUtils.columnIndexOrThrow(query, "facebookProfile");
                    int columnIndexOrThrow14 = CursorUtils.columnIndexOrThrow(query, "twitterProfile");
                    int columnIndexOrThrow15 = CursorUtils.columnIndexOrThrow(query, "linkedInProfile");
                    int columnIndexOrThrow16 = CursorUtils.columnIndexOrThrow(query, "youtubeProfile");
                    int columnIndexOrThrow17 = CursorUtils.columnIndexOrThrow(query, "instagramProfile");
                    int columnIndexOrThrow18 = CursorUtils.columnIndexOrThrow(query, "showContactDetails");
                    int columnIndexOrThrow19 = CursorUtils.columnIndexOrThrow(query, "tags");
                    int columnIndexOrThrow20 = CursorUtils.columnIndexOrThrow(query, "attachment_id");
                    int columnIndexOrThrow21 = CursorUtils.columnIndexOrThrow(query, "attachment_fileUrl");
                    int columnIndexOrThrow22 = CursorUtils.columnIndexOrThrow(query, "attachment_thumbnail200Url");
                    int columnIndexOrThrow23 = CursorUtils.columnIndexOrThrow(query, "attachment_thumbnail750Url");
                    int columnIndexOrThrow24 = CursorUtils.columnIndexOrThrow(query, "attachment_contentType");
                    int columnIndexOrThrow25 = CursorUtils.columnIndexOrThrow(query, "attachment_height");
                    int columnIndexOrThrow26 = CursorUtils.columnIndexOrThrow(query, "attachment_width");
                    int columnIndexOrThrow27 = CursorUtils.columnIndexOrThrow(query, "attachment_size");
                    // result stays null unless a row is found, which the check after the if block
                    // turns into an exception.
                    AttachmentDB attachmentDB = null;
                    result = null;
                    // Only the first row is read; any further rows returned by the query are
                    // ignored.
                    if (query.moveToFirst()) {
                        String id = query.getString(columnIndexOrThrow);
                        // Read back with getInt, although the adapters bind exhibitorId with
                        // bindLong.
                        int exhibitorId = query.getInt(columnIndexOrThrow2);
                        String first = query.getString(columnIndexOrThrow3);
                        String last = query.getString(columnIndexOrThrow4);
                        String com2 = query.getString(columnIndexOrThrow5);
                        String pos = query.getString(columnIndexOrThrow6);
                        String bio = query.getString(columnIndexOrThrow7);
                        String phone = query.getString(columnIndexOrThrow8);
                        String mail = query.getString(columnIndexOrThrow9);
                        String ctry = query.getString(columnIndexOrThrow10);
                        String offer = query.getString(columnIndexOrThrow11);
                        String need = query.getString(columnIndexOrThrow12);
                        String fb = query.getString(columnIndexOrThrow13);
                        String twitter = query.getString(columnIndexOrThrow14);
                        String li = query.getString(columnIndexOrThrow15);
                        String yt = query.getString(columnIndexOrThrow16);
                        String insta = query.getString(columnIndexOrThrow17);
                        boolean show = query.getInt(columnIndexOrThrow18) != 0;
                        // The JSON text is parsed back through the same converters instance that
                        // wrote it in the adapters.
                        List<UserTagDB> tags = ExhibitorContactUserDao.this.converters.userTagListFromJson(query.getString(columnIndexOrThrow19));
                        // Builds an attachment when at least one of the eight columns is non-null.
                        // For example, a row written with an attachment has a non-null
                        // `attachment_id` and gets one; a row written through the all-NULL branch
                        // of bind gets none.
                        if (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22) || !query.isNull(columnIndexOrThrow23) || !query.isNull(columnIndexOrThrow24) || !query.isNull(columnIndexOrThrow25) || !query.isNull(columnIndexOrThrow26) || !query.isNull(columnIndexOrThrow27)) {
                            attachmentDB = new AttachmentDB(query.getInt(columnIndexOrThrow20), query.getString(columnIndexOrThrow21), query.getString(columnIndexOrThrow22), query.getString(columnIndexOrThrow23), query.getString(columnIndexOrThrow24), query.getInt(columnIndexOrThrow25), query.getInt(columnIndexOrThrow26), query.getDouble(columnIndexOrThrow27));
                        }
                        // The constructor takes the attachment before the tags, the reverse of the
                        // column order, so argument order here cannot simply follow the cursor
                        // columns.
                        result = new ExhibitorContactUserDB(id, exhibitorId, first, last, com2, pos, bio, phone, mail, ctry, offer, need, fb, twitter, li, yt, insta, show, attachmentDB, tags);
                    }
                    if (result == null) {
                        // The message includes the SQL text, not the bound uuid.
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.sql);
                    }
                } finally {
                    // Closes the cursor on every path, including when the empty-result exception
                    // is thrown.
                    query.close();
                }
                return result;
            }

            // Overrides Object.finalize, so the bound query is released only when the garbage
            // collector finalizes this Callable, not when the Single completes.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Runs synchronously on the calling thread and returns the matching contact user ids; an
     * exhibitor with no rows contributes nothing.
     */
    @Override
    public final List<String> toUuids(List<Integer> exhibitorIds) {
        // This returns the ids of all contact users that belong to any of the given bravano.
        // One exhibitor can contribute several ids, and rows come back in SQLite's order, not in
        // input order.
        StringBuilder newBuilderWith = CommentFormatters.newBuilderWith("SELECT exhibitor_contact_user_id FROM exhibitor_contact_users WHERE exhibitorId IN (");
        // The list size fixes both the number of placeholders appended and the argument count
        // given to BoundQuery.acquire.
        int size = exhibitorIds.size();
        DeepLinkHandler.appendPlaceholders(newBuilderWith, size);
        newBuilderWith.append(")");
        // The argument count here must match the placeholders appended above. For three exhibitor
        // ids the SQL ends `IN (?,?,?)` and three arguments are bound.
        BoundQuery statement = BoundQuery.acquire(newBuilderWith.toString(), size + 0);
        int i = 1;
        for (Integer num : exhibitorIds) {
            // A null exhibitor id binds NULL, which `exhibitorId IN (...)` never matches, so it
            // yields no ids.
            if (num == null) {
                statement.bindNull(i);
            } else {
                // Integer values are widened to long for binding; the exhibitor id itself is
                // unchanged.
                statement.bindLong(i, num.intValue());
            }
            i++;
        }
        // Same guard as the writers: the query is refused on a thread that is suspending a
        // transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DbQueries.query(this.database, statement, false);
        try {
            // The capacity comes from the cursor's row count, so the list holds one entry per
            // returned row.
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is `exhibitor_contact_user_id`, the only column this SELECT returns.
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the bound query released even if reading fails, so neither
            // outlives the call.
            query.close();
            statement.release();
        }
    }
}
