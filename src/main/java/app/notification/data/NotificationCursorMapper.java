/*
 * Pages stored notifications for a Room query, turning each cursor row into a NotificationDB with
 * an optional event and an optional event logo. The constructor hands the database, query and
 * table names to LimitOffsetDataSource. That class runs the query in pages and calls convertRows
 * with each page's cursor. convertRows resolves every column index once, then reads the rows in
 * order and rebuilds the nested event and logo from their prefixed columns.
 */
package app.notification.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.data.notifications.NotificationDB;
import app.event.EventDisplayData;
import app.storage2.AttachmentDB;
import app.update.CursorUtils;
import java.util.ArrayList;
import java.util.List;

public final class NotificationCursorMapper extends LimitOffsetDataSource<NotificationDB> {
    public NotificationCursorMapper(RoomDatabase database, RoomSQLiteQuery query, String... tables) {
        // Passing false tells LimitOffsetDataSource not to wrap its count and load queries in a
        // transaction; the tables are the ones it watches to invalidate the pages.
        super(database, query, false, tables);
    }

    @Override
    public final List<NotificationDB> convertRows(Cursor cursor) {
        EventDisplayData event;
        Long readAt;
        // The indexes are looked up once per page rather than once per row; the names must match
        // the query's column aliases, with event_ and event_logo_ prefixes for the nested objects.
        int idIndex = CursorUtils.getColumnIndex(cursor, "notification_id");
        int readAtIndex = CursorUtils.getColumnIndex(cursor, "readAt");
        int typeIndex = CursorUtils.getColumnIndex(cursor, "type");
        int subtypeIndex = CursorUtils.getColumnIndex(cursor, "subtype");
        int targetTypeIndex = CursorUtils.getColumnIndex(cursor, "targetType");
        int targetIdIndex = CursorUtils.getColumnIndex(cursor, "targetId");
        int deepLinkIndex = CursorUtils.getColumnIndex(cursor, "deepLink");
        int iconUrlIndex = CursorUtils.getColumnIndex(cursor, "iconUrl");
        int titleIndex = CursorUtils.getColumnIndex(cursor, "title");
        int messageIndex = CursorUtils.getColumnIndex(cursor, "message");
        int createdAtIndex = CursorUtils.getColumnIndex(cursor, "createdAtTimestamp");
        int eventIdIndex = CursorUtils.getColumnIndex(cursor, "event_id");
        int eventAppIdIndex = CursorUtils.getColumnIndex(cursor, "event_appId");
        int eventTitleIndex = CursorUtils.getColumnIndex(cursor, "event_title");
        int eventPlaceAddressIndex = CursorUtils.getColumnIndex(cursor, "event_placeAddress");
        int eventStartDateIndex = CursorUtils.getColumnIndex(cursor, "event_startDate");
        int eventEndDateIndex = CursorUtils.getColumnIndex(cursor, "event_endDate");
        int eventTimezoneIndex = CursorUtils.getColumnIndex(cursor, "event_timezone");
        int eventEntranceIndex = CursorUtils.getColumnIndex(cursor, "event_entranceWithTicket");
        int logoIdIndex = CursorUtils.getColumnIndex(cursor, "event_logo_id");
        int logoFileUrlIndex = CursorUtils.getColumnIndex(cursor, "event_logo_fileUrl");
        int logoThumbnail200Index = CursorUtils.getColumnIndex(cursor, "event_logo_thumbnail200Url");
        int logoThumbnail750Index = CursorUtils.getColumnIndex(cursor, "event_logo_thumbnail750Url");
        int logoContentTypeIndex = CursorUtils.getColumnIndex(cursor, "event_logo_contentType");
        int logoHeightIndex = CursorUtils.getColumnIndex(cursor, "event_logo_height");
        int logoWidthIndex = CursorUtils.getColumnIndex(cursor, "event_logo_width");
        int logoSizeIndex = CursorUtils.getColumnIndex(cursor, "event_logo_size");
        // The list is sized to the cursor's row count, so one page fills it without resizing.
        ArrayList<NotificationDB> notifications = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            AttachmentDB logo = null;
            // readAt and targetId keep SQL NULL as a Java null; the other scalar columns are read
            // directly, and on the standard SQLite cursor a NULL integer reads as 0.
            if(cursor.isNull(readAtIndex)) {
                readAt = null;
            }
            else {
                readAt = cursor.getLong(readAtIndex);
            }
            String type = cursor.getString(typeIndex);
            String subtype = cursor.getString(subtypeIndex);
            String targetType = cursor.getString(targetTypeIndex);
            Integer targetId = cursor.isNull(targetIdIndex) ? null : cursor.getInt(targetIdIndex);
            String deepLink = cursor.getString(deepLinkIndex);
            String iconUrl = cursor.getString(iconUrlIndex);
            String title = cursor.getString(titleIndex);
            String message = cursor.getString(messageIndex);
            long createdAt = cursor.getLong(createdAtIndex);
            // The event is null only when all sixteen event and logo columns are NULL; a single
            // non-null column among them is enough to build it.
            if(cursor.isNull(eventIdIndex) && cursor.isNull(eventAppIdIndex) && cursor.isNull(eventTitleIndex) && cursor.isNull(eventPlaceAddressIndex) && cursor.isNull(eventStartDateIndex) && cursor.isNull(eventEndDateIndex) && cursor.isNull(eventTimezoneIndex) && cursor.isNull(eventEntranceIndex) && cursor.isNull(logoIdIndex) && cursor.isNull(logoFileUrlIndex) && cursor.isNull(logoThumbnail200Index) && cursor.isNull(logoThumbnail750Index) && cursor.isNull(logoContentTypeIndex) && cursor.isNull(logoHeightIndex) && cursor.isNull(logoWidthIndex) && cursor.isNull(logoSizeIndex)) {
                event = null;
            }
            else {
                int eventId = cursor.getInt(eventIdIndex);
                int appId = cursor.getInt(eventAppIdIndex);
                String eventTitle = cursor.getString(eventTitleIndex);
                String placeAddress = cursor.getString(eventPlaceAddressIndex);
                String startDate = cursor.getString(eventStartDateIndex);
                String endDate = cursor.getString(eventEndDateIndex);
                String timezone = cursor.getString(eventTimezoneIndex);
                // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
                // gives true.
                boolean entranceWithTicket = cursor.getInt(eventEntranceIndex) != 0;
                // The logo likewise needs only one non-null logo column; any of its columns that
                // are NULL then read as 0 or null in the attachment.
                if(!cursor.isNull(logoIdIndex) || !cursor.isNull(logoFileUrlIndex) || !cursor.isNull(logoThumbnail200Index) || !cursor.isNull(logoThumbnail750Index) || !cursor.isNull(logoContentTypeIndex) || !cursor.isNull(logoHeightIndex) || !cursor.isNull(logoWidthIndex) || !cursor.isNull(logoSizeIndex)) {
                    // The size is read as a double, unlike the integer height and width.
                    AttachmentDB attachment = new AttachmentDB(cursor.getInt(logoIdIndex), cursor.getString(logoFileUrlIndex), cursor.getString(logoThumbnail200Index), cursor.getString(logoThumbnail750Index), cursor.getString(logoContentTypeIndex), cursor.getInt(logoHeightIndex), cursor.getInt(logoWidthIndex), cursor.getDouble(logoSizeIndex));
                    logo = attachment;
                }
                // logo is null here when every logo column was NULL, because it is reset to null
                // at the start of each row.
                EventDisplayData eventDisplayData = new EventDisplayData(eventId, appId, eventTitle, placeAddress, startDate, endDate, logo, timezone, entranceWithTicket);
                event = eventDisplayData;
            }
            notifications.add(new NotificationDB(id, readAt, type, subtype, targetType, targetId, deepLink, iconUrl, title, message, createdAt, event));
        }
        return notifications;
    }
}
