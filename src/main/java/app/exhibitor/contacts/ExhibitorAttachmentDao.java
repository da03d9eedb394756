/*
 * Room data access for the exhibitor_attachments table: it reads attachment ids by exhibitor,
 * deletes attachments by id, and inserts or updates rows through the InsertAdapter and
 * UpdateAdapter made in the constructor. Each write method runs its work inside a database
 * transaction that is marked successful only after the work returns, so an exception ends the
 * transaction without that mark and the change is rolled back. The two id methods build their SQL
 * with an IN list sized to the ids given and bind each id by position.
 */
package app.exhibitor.contacts;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.exhibitor.db.ExhibitorAttachmentDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExhibitorAttachmentDao extends BaseExhibitorAttachmentDao {

    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;

    public ExhibitorAttachmentDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateAdapter = new UpdateAdapter(roomDatabase);
    }

    @Override
    public final List<Integer> filterIds(List<Integer> ids) {
        StringBuilder builder = ab.a_2.l("SELECT exhibitor_attachment_id FROM exhibitor_attachments WHERE exhibitorId IN (");
        ArrayList<Integer> exhibitorIds = (ArrayList) ids;
        int size = exhibitorIds.size();
        w2.e_2.i(builder, size);
        // The query is created with as many arguments as ids, matching the placeholders appended
        // for size; an empty list still produces a query.
        i1.f_2 query = i1.f_2.g(builder.append(")").toString(), size + 0);
        // Bind positions count from 1, so for ids [4, null, 9] positions 1 and 3 take k with 4 and
        // 9, and position 2 takes the null branch.
        int i = 1;
        for (Integer num : exhibitorIds) {
            if (num == null) {
                query.n(i);
            } else {
                query.k(i, num.intValue());
            }
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = l1.b_2.b(this.database, query, false);
        ArrayList<Integer> result;
        try {
            // The cursor's row count sizes the list up front; a null column value is kept as a
            // null entry, not skipped.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            // The cursor is closed and F called on the query even when reading a row throws.
            cursor.close();
            query.F();
        }
        return result;
    }

    @Override
    public final void setIds(List<Integer> ids) {
        StringBuilder builder = android.support.v4.media.c_2.g(this.database, "DELETE FROM exhibitor_attachments WHERE exhibitor_attachment_id IN (");
        ArrayList<Integer> idList = (ArrayList) ids;
        String sql = android.support.v4.media.b_2.i(idList, builder, ")");
        o1.e_2 statement = o1.e_2.of(this.database.compileStatement(sql));
        int i = 1;
        for (Integer num : idList) {
            if (num == null) {
                statement.k(i);
            } else {
                statement.g(i, num.intValue());
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.D();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void upsertAttachments(List<? extends ExhibitorAttachmentDB> tables) {
        this.database.beginTransaction();
        try {
            // Whatever the parent class does with the list runs inside this one transaction, so it
            // commits or rolls back as a whole.
            super.upsertAttachments(tables);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateAttachment(Object o) {
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.e(attachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateAttachments(List<? extends ExhibitorAttachmentDB> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.f(attachments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertAttachment(Object o) {
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The returned row id is handed back only after the transaction is marked successful;
            // endTransaction still runs before the method returns.
            long id = this.insertAdapter.i(attachment);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAttachments(List<? extends ExhibitorAttachmentDB> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> ids = this.insertAdapter.j(attachments);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }
}
