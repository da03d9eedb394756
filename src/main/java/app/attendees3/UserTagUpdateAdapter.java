/*
 * Binds one UserTagDB to the UPDATE statement from b(), used by UserTagDao's update methods.
 * Positions 1 to 5 set the same columns in the same order as the insert adapter, with the same
 * null branches for title and colorHex.
 */
package app.attendees3;

import androidx.room.RoomDatabase;

import i1.a_2;
import o1.e_2;
import userstore.UserTagDB;

public final class UserTagUpdateAdapter extends a_2 {
    @Override
    public final void d(e_2 supportSQLiteStatement, Object userTagDB) {
        UserTagDB entity = (UserTagDB) userTagDB;
        supportSQLiteStatement.g(1, (long) entity.tagId);
        String title = entity.title;
        if (title == null) {
            supportSQLiteStatement.k(2);
        } else {
            supportSQLiteStatement.n(2, title);
        }
        supportSQLiteStatement.g(3, (long) entity.priority);
        supportSQLiteStatement.g(4, (long) entity.eventId);
        String colorHex = entity.colorHex;
        if (colorHex == null) {
            supportSQLiteStatement.k(5);
        } else {
            supportSQLiteStatement.n(5, colorHex);
        }
        // Position 6 fills the WHERE clause with tagId again, so the row is matched by the id it
        // already has and user_tag_id is rewritten to that same value.
        supportSQLiteStatement.g(6, (long) entity.tagId);
    }

    public UserTagUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `user_tags` SET `user_tag_id` = ?,`title` = ?,`priority` = ?,`eventId` = ?,`colorHex` = ? WHERE `user_tag_id` = ?";
    }
}
