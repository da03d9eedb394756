/*
 * Binds one ExhibitorAttachmentDB to the seven placeholders of an UPDATE OR ABORT on
 * exhibitor_attachments: six carry the new column values and a seventh selects the row by its id.
 */
package app.exhibitor.contacts;

import androidx.room.RoomDatabase;

import app.exhibitor.db.ExhibitorAttachmentDB;

public final class UpdateAdapter extends i1.a_2 {
    public UpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(o1.e_2 statement, Object o) {
        ExhibitorAttachmentDB attachment = (ExhibitorAttachmentDB) o;
        // Positions 1 to 6 follow the SET list in b; adding a column there means the WHERE id
        // binding must move past it as well.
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
        // id again for the WHERE clause
        statement.g(7, attachment.id);
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, which
        // then reaches the transaction the DAO opened.
        return "UPDATE OR ABORT `exhibitor_attachments` SET `exhibitor_attachment_id` = ?,`exhibitorId` = ?,`name` = ?,`fileUrl` = ?,`contentType` = ?,`size` = ? WHERE `exhibitor_attachment_id` = ?";
    }
}
