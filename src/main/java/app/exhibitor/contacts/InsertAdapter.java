/*
 * Binds one ExhibitorAttachmentDB to the six placeholders of an INSERT OR IGNORE into
 * exhibitor_attachments, position by position in the column order of that SQL.
 */
package app.exhibitor.contacts;

import androidx.room.RoomDatabase;

import app.exhibitor.db.ExhibitorAttachmentDB;

public final class InsertAdapter extends i1.a_2 {
    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint instead of
        // failing, so inserting an attachment that clashes with a stored one leaves the stored row
        // as it was.
        return "INSERT OR IGNORE INTO `exhibitor_attachments` (`exhibitor_attachment_id`,`exhibitorId`,`name`,`fileUrl`,`contentType`,`size`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(o1.e_2 statement, Object o) {
        // Positions follow the column list in b: 1 id, 2 exhibitorId, 3 name, 4 fileUrl, 5
        // contentType, 6 size; each of the three string columns takes the k branch when null.
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        statement.g(1, attachment.id);
        statement.g(2, attachment.exhibitorId);
        String name = attachment.name;
        if (name == null) {
            statement.k(3);
        } else {
            statement.n(3, name);
        }
        String fileUrl = attachment.fileUrl;
        if (fileUrl == null) {
            statement.k(4);
        } else {
            statement.n(4, fileUrl);
        }
        String contentType = attachment.contentType;
        if (contentType == null) {
            statement.k(5);
        } else {
            statement.n(5, contentType);
        }
        statement.f(6, attachment.size);
    }
}
