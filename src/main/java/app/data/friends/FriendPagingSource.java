/*
 * Turns rows of the users-joined-with-friends query into UserDB objects for paging. The
 * constructor hands the database, the query and the table names to the superclass, and k maps
 * whatever cursor it receives. Tags are parsed with the converters of the owning FriendDaoImpl.
 * The embedded columns with the attachment_ prefix are folded into one optional AttachmentDB.
 */
package app.data.friends;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.storage2.AttachmentDB;

import app.update.CursorUtils;

import i1.f_2;

import java.util.ArrayList;
import java.util.List;

import userstore.UserDB;
import userstore.UserTagDB;

public final class FriendPagingSource extends k1.a_2<UserDB> {

    /**
     * Held only to reach its converters for the tags column.
     */
    public final FriendDaoImpl dao;

    public FriendPagingSource(FriendDaoImpl dao, RoomDatabase roomDatabase, f_2 query, String... tableNames) {
        // The false flag and the table names pass straight to the superclass; from the DAO the
        // names are users and friends.
        super(roomDatabase, query, false, tableNames);
        this.dao = dao;
    }

    @Override
    public List<UserDB> k(Cursor cursor) {
        // Each column position is looked up by name once, before the loop, so the column order of
        // SELECT users.* does not matter.
        int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
        int firstNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "firstName");
        int lastNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "lastName");
        int qrCodeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "qrCode");
        int positionColumn = CursorUtils.getColumnIndexOrThrow(cursor, "position");
        int companyColumn = CursorUtils.getColumnIndexOrThrow(cursor, "company");
        int tagsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "tags");
        int attachmentIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_id");
        int attachmentFileUrlColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_fileUrl");
        int attachmentThumbnail200UrlColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_thumbnail200Url");
        int attachmentThumbnail750UrlColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_thumbnail750Url");
        int attachmentContentTypeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_contentType");
        int attachmentHeightColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_height");
        int attachmentWidthColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_width");
        int attachmentSizeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_size");
        // The list is sized to the cursor's row count. The loop reads from the cursor's current
        // position to its end, so a cursor that has already advanced yields fewer users.
        ArrayList<UserDB> users = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(idColumn);
            String firstName = cursor.getString(firstNameColumn);
            String lastName = cursor.getString(lastNameColumn);
            String qrCode = cursor.getString(qrCodeColumn);
            String position = cursor.getString(positionColumn);
            String company = cursor.getString(companyColumn);
            // The tags column holds JSON text, which is converted to a tag list for each row.
            List<UserTagDB> userTagListFromJson = this.dao.converters.userTagListFromJson(cursor.getString(tagsColumn));
            AttachmentDB attachmentDB = null;
            // The attachment is embedded; it is absent only when all its columns are null
            if (!(cursor.isNull(attachmentIdColumn) && cursor.isNull(attachmentFileUrlColumn) && cursor.isNull(attachmentThumbnail200UrlColumn) && cursor.isNull(attachmentThumbnail750UrlColumn) && cursor.isNull(attachmentContentTypeColumn) && cursor.isNull(attachmentHeightColumn) && cursor.isNull(attachmentWidthColumn) && cursor.isNull(attachmentSizeColumn))) {
                // A single non-null attachment column is enough to build the object. For example,
                // a row with only attachment_id set still yields an AttachmentDB, with the other
                // columns read as they are.
                attachmentDB = new AttachmentDB(cursor.getInt(attachmentIdColumn), cursor.getString(attachmentFileUrlColumn), cursor.getString(attachmentThumbnail200UrlColumn), cursor.getString(attachmentThumbnail750UrlColumn), cursor.getString(attachmentContentTypeColumn), cursor.getInt(attachmentHeightColumn), cursor.getInt(attachmentWidthColumn), cursor.getDouble(attachmentSizeColumn));
            }
            users.add(new UserDB(id, firstName, lastName, qrCode, position, company, userTagListFromJson, attachmentDB));
        }
        return users;
    }
}
