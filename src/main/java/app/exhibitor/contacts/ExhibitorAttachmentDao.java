package app.exhibitor.contacts;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.exhibitor.db.ExhibitorAttachmentDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write runs between database.c() and database.h(). m() is reached only when the write
 * returns normally, and h() runs in finally on every path.
 */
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
        i1.f_2 query = i1.f_2.g(builder.append(")").toString(), size + 0);
        // Parameters are 1-based and bound in list order: for ids [3, 9], positions 1 and 2
        // receive 3 and 9.
        int i = 1;
        for (Integer num : exhibitorIds) {
            if (num == null) {
                query.n(i);
            } else {
                query.k(i, num.intValue());
            }
            i++;
        }
        this.database.b();
        Cursor cursor = l1.b_2.b(this.database, query, false);
        ArrayList<Integer> result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
            query.F();
        }
        return result;
    }

    @Override
    public final void setIds(List<Integer> ids) {
        // This removes rows by attachment id, not exhibitor id; the same ArrayList cast applies.
        StringBuilder builder = android.support.v4.media.c_2.g(this.database, "DELETE FROM exhibitor_attachments WHERE exhibitor_attachment_id IN (");
        ArrayList<Integer> idList = (ArrayList) ids;
        String sql = android.support.v4.media.b_2.i(idList, builder, ")");
        o1.e_2 statement = this.database.e(sql);
        int i = 1;
        for (Integer num : idList) {
            if (num == null) {
                statement.k(i);
            } else {
                statement.g(i, num.intValue());
            }
            i++;
        }
        this.database.c();
        try {
            statement.D();
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public final void upsertAttachments(List<? extends ExhibitorAttachmentDB> tables) {
        this.database.c();
        try {
            // The inherited upsert runs inside one bracket, so if it throws, m() is skipped for
            // all of its writes.
            super.upsertAttachments(tables);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public final void updateAttachment(Object o) {
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(attachment);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public final void updateAttachments(List<? extends ExhibitorAttachmentDB> attachments) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.f(attachments);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public final long insertAttachment(Object o) {
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        this.database.b();
        this.database.c();
        try {
            long id = this.insertAdapter.i(attachment);
            this.database.m();
            // The id is captured before m(), and h() still runs before the value reaches the
            // caller.
            return id;
        } finally {
            this.database.h();
        }
    }

    @Override
    public final List<Long> insertAttachments(List<? extends ExhibitorAttachmentDB> attachments) {
        this.database.b();
        this.database.c();
        try {
            List<Long> ids = this.insertAdapter.j(attachments);
            this.database.m();
            return ids;
        } finally {
            this.database.h();
        }
    }
}
