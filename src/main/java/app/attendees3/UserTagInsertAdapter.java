/*
 * Binds one UserTagDB to the insert statement that b() returns, for use by UserTagDao's insert
 * methods. Positions 1 to 5 in d follow the column order in that SQL, and a null title or colorHex
 * takes its own branch instead of passing a null string.
 */
package app.attendees3;

import androidx.room.RoomDatabase;

import i1.a_2;
import o1.e_2;
import userstore.UserTagDB;

public final class UserTagInsertAdapter extends a_2 {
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
    }

    public UserTagInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // INSERT OR IGNORE makes SQLite skip a row that breaks a uniqueness or other constraint
        // instead of failing the statement.
        return "INSERT OR IGNORE INTO `user_tags` (`user_tag_id`,`title`,`priority`,`eventId`,`colorHex`) VALUES (?,?,?,?,?)";
    }
}
