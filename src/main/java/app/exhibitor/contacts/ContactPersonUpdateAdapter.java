/*
 * Supplies the update SQL for exhibitor_contact_persons and fills its parameters from one
 * ExhibitorContactPersonDB, in the same order and with the same null handling as
 * ContactPersonInsertAdapter. It writes all twenty columns of the row whose id matches, and it
 * writes id itself with the same value. UPDATE OR ABORT makes SQLite stop the statement, undo its
 * changes and raise an error on a constraint conflict. ContactPersonDaoImpl then lets that error
 * propagate and rolls back its transaction.
 */
package app.exhibitor.contacts;

import androidx.room.RoomDatabase;

import app.exhibitor.db.ExhibitorContactPersonDB;
import app.storage2.AttachmentDB;
import i1.a_2;
import o1.e_2;

public final class ContactPersonUpdateAdapter extends a_2 {
    public ContactPersonUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String b() {
        // The SQL has 21 placeholders: 20 for the SET list and a final one for the WHERE clause,
        // so the binder must fill index 21 as well.
        return "UPDATE OR ABORT `exhibitor_contact_persons` SET `id` = ?,`exhibitorId` = ?,`order` = ?,`firstName` = ?,`lastName` = ?,`description` = ?,`phone` = ?,`email` = ?,`facebookProfile` = ?,`twitterProfile` = ?,`googleProfile` = ?,`linkedProfile` = ?,`attachment_id` = ?,`attachment_fileUrl` = ?,`attachment_thumbnail200Url` = ?,`attachment_thumbnail750Url` = ?,`attachment_contentType` = ?,`attachment_height` = ?,`attachment_width` = ?,`attachment_size` = ? WHERE `id` = ?";
    }

    @Override
    public void d(e_2 statement, Object item) {
        // Indexes 1 to 20 are filled exactly as in the insert adapter. A change to the column list
        // has to be made in both SQL strings and both binders, in the same order.
        ExhibitorContactPersonDB entity = (ExhibitorContactPersonDB) item;
        // entity.id fills both the SET id value and the WHERE key, so an update never moves a row
        // to a different id.
        statement.g(1, (long) entity.id);
        statement.g(2, entity.exhibitorId);
        statement.g(3, (long) entity.order);
        if (entity.firstName == null) {
            statement.k(4);
        } else {
            statement.n(4, entity.firstName);
        }
        if (entity.lastName == null) {
            statement.k(5);
        } else {
            statement.n(5, entity.lastName);
        }
        if (entity.description == null) {
            statement.k(6);
        } else {
            statement.n(6, entity.description);
        }
        if (entity.phone == null) {
            statement.k(7);
        } else {
            statement.n(7, entity.phone);
        }
        if (entity.email == null) {
            statement.k(8);
        } else {
            statement.n(8, entity.email);
        }
        if (entity.facebookProfile == null) {
            statement.k(9);
        } else {
            statement.n(9, entity.facebookProfile);
        }
        if (entity.twitterProfile == null) {
            statement.k(10);
        } else {
            statement.n(10, entity.twitterProfile);
        }
        if (entity.googleProfile == null) {
            statement.k(11);
        } else {
            statement.n(11, entity.googleProfile);
        }
        if (entity.linkedProfile == null) {
            statement.k(12);
        } else {
            statement.n(12, entity.linkedProfile);
        }
        AttachmentDB pictureAttachment = entity.pictureAttachment;
        // Unlike the insert binder, neither branch returns early, because index 21 must still be
        // set after the attachment columns.
        if (pictureAttachment != null) {
            statement.g(13, pictureAttachment.attachmentId);
            if (pictureAttachment.fileUrl == null) {
                statement.k(14);
            } else {
                statement.n(14, pictureAttachment.fileUrl);
            }
            if (pictureAttachment.thumbnail200Url == null) {
                statement.k(15);
            } else {
                statement.n(15, pictureAttachment.thumbnail200Url);
            }
            if (pictureAttachment.thumbnail750Url == null) {
                statement.k(16);
            } else {
                statement.n(16, pictureAttachment.thumbnail750Url);
            }
            if (pictureAttachment.contentType == null) {
                statement.k(17);
            } else {
                statement.n(17, pictureAttachment.contentType);
            }
            statement.g(18, pictureAttachment.height);
            statement.g(19, pictureAttachment.width);
            statement.f(20, pictureAttachment.size);
        } else {
            // Without a picture, the eight attachment positions 13 to 20 go to b_2.n in two groups
            // of four before the shared WHERE binding runs.
            android.support.v4.media.b_2.n(statement, 13, 14, 15, 16);
            android.support.v4.media.b_2.n(statement, 17, 18, 19, 20);
        }
        // binds the WHERE `id` = ? parameter
        statement.g(21, (long) entity.id);
    }
}
