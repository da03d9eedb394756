/*
 * Turns pages of the thread query's rows into InboxMessageDetail objects for the paging library.
 * LimitOffsetDataSource runs the constructor's query with LIMIT and OFFSET, watches the named
 * tables for changes, and passes each page's cursor to convertRows. convertRows looks up every
 * column index by name once, then for each row builds the message, the user and the user's nested
 * attachment, each only when at least one of its columns is non-null. The tags JSON is parsed with
 * the DAO's converter.
 */
package app.inbox.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.storage2.AttachmentDB;
import app.update.CursorUtils;

import inbox.InboxFolderItem;
import inbox.InboxMessageDetail;

import com.quaderel.domain.inbox.InboxMessageState;

import java.util.ArrayList;
import java.util.List;

import userstore.UserDB;
import userstore.UserTagDB;

public final class ThreadMessagesDataSource extends LimitOffsetDataSource<InboxMessageDetail> {
   /**
    * Held only for its converter, which decodes the tags column.
    */
   public final InboxMessageDaoImpl dao;

   @Override
   public List<InboxMessageDetail> convertRows(Cursor cursor) {
      // Every listed name, including the attachment_ ones, must be in the result set, or this
      // throws before any row is read.
      int _cursorIndexOfMessageId = CursorUtils.getColumnIndexOrThrow(cursor, "message_id");
      int _cursorIndexOfMessage = CursorUtils.getColumnIndexOrThrow(cursor, "message");
      int _cursorIndexOfTempId = CursorUtils.getColumnIndexOrThrow(cursor, "tempId");
      int _cursorIndexOfCreatedAt = CursorUtils.getColumnIndexOrThrow(cursor, "createdAt");
      int _cursorIndexOfUpdatedAt = CursorUtils.getColumnIndexOrThrow(cursor, "updatedAt");
      int _cursorIndexOfThreadId = CursorUtils.getColumnIndexOrThrow(cursor, "threadId");
      int _cursorIndexOfUserId0 = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
      int _cursorIndexOfState = CursorUtils.getColumnIndexOrThrow(cursor, "state");
      // The inbox_messages columns bound by the DAO include no id, so "id" here reads the joined
      // users row.
      int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(cursor, "id");
      int _cursorIndexOfFirstName = CursorUtils.getColumnIndexOrThrow(cursor, "firstName");
      int _cursorIndexOfLastName = CursorUtils.getColumnIndexOrThrow(cursor, "lastName");
      int _cursorIndexOfQrCode = CursorUtils.getColumnIndexOrThrow(cursor, "qrCode");
      int _cursorIndexOfPosition = CursorUtils.getColumnIndexOrThrow(cursor, "position");
      int _cursorIndexOfCompany = CursorUtils.getColumnIndexOrThrow(cursor, "company");
      int _cursorIndexOfTags = CursorUtils.getColumnIndexOrThrow(cursor, "tags");
      int _cursorIndexOfId0 = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_id");
      int _cursorIndexOfFileUrl = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_fileUrl");
      int _cursorIndexOfThumbnail200Url = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_thumbnail200Url");
      int _cursorIndexOfThumbnail750Url = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_thumbnail750Url");
      int _cursorIndexOfContentType = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_contentType");
      int _cursorIndexOfHeight = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_height");
      int _cursorIndexOfWidth = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_width");
      int _cursorIndexOfSize = CursorUtils.getColumnIndexOrThrow(cursor, "attachment_size");
      // Capacity is sized to this page's row count.
      ArrayList<InboxMessageDetail> _result = new ArrayList<>(cursor.getCount());

      while(cursor.moveToNext()) {
         InboxFolderItem _tmpMessage;
         // When every message column is NULL, the message part stays null instead of being built.
         if (!cursor.isNull(_cursorIndexOfMessageId) || !cursor.isNull(_cursorIndexOfMessage) || !cursor.isNull(_cursorIndexOfTempId) || !cursor.isNull(_cursorIndexOfCreatedAt) || !cursor.isNull(_cursorIndexOfUpdatedAt) || !cursor.isNull(_cursorIndexOfThreadId) || !cursor.isNull(_cursorIndexOfUserId0) || !cursor.isNull(_cursorIndexOfState)) {
            int _tmpId = cursor.getInt(_cursorIndexOfMessageId);
            String _tmpMessage0 = cursor.getString(_cursorIndexOfMessage);
            String _tmpTempId = cursor.getString(_cursorIndexOfTempId);
            String _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            String _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
            int _tmpThreadId = cursor.getInt(_cursorIndexOfThreadId);
            String _tmpUserId = cursor.getString(_cursorIndexOfUserId0);
            int _tmpCode = cursor.getInt(_cursorIndexOfState);
            // Linear search: the stored code picks the first constant whose getCode() equals it.
            // An unmatched code leaves _tmpMessage null, and the check below throws, failing the
            // whole page load.
            InboxMessageState[] states = InboxMessageState.values();
            _tmpMessage = null;

            // Map the stored state code back to its enum value
            for(int index = 0, length = states.length; index < length; ++index) {
               InboxMessageState it = states[index];
               if (it.getCode() == _tmpCode) {
                  _tmpMessage = new InboxFolderItem(_tmpId, _tmpMessage0, _tmpTempId, _tmpCreatedAt, _tmpUpdatedAt, _tmpThreadId, _tmpUserId, it);
                  break;
               }
            }

            if (_tmpMessage == null) {
               throw new IllegalStateException("Unknown inbox message state");
            }
         } else {
            _tmpMessage = null;
         }

         UserDB _tmpUser;
         AttachmentDB _tmpAttachment;
         // This test also counts the attachment columns, so a row with only attachment data still
         // yields a UserDB whose scalar fields are null. A message with no users row has all of
         // these NULL and gets a null user.
         if (!cursor.isNull(_cursorIndexOfId) || !cursor.isNull(_cursorIndexOfFirstName) || !cursor.isNull(_cursorIndexOfLastName) || !cursor.isNull(_cursorIndexOfQrCode) || !cursor.isNull(_cursorIndexOfPosition) || !cursor.isNull(_cursorIndexOfCompany) || !cursor.isNull(_cursorIndexOfTags) || !cursor.isNull(_cursorIndexOfId0) || !cursor.isNull(_cursorIndexOfFileUrl) || !cursor.isNull(_cursorIndexOfThumbnail200Url) || !cursor.isNull(_cursorIndexOfThumbnail750Url) || !cursor.isNull(_cursorIndexOfContentType) || !cursor.isNull(_cursorIndexOfHeight) || !cursor.isNull(_cursorIndexOfWidth) || !cursor.isNull(_cursorIndexOfSize)) {
            String _tmpId0 = cursor.getString(_cursorIndexOfId);
            String _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
            String _tmpLastName = cursor.getString(_cursorIndexOfLastName);
            String _tmpQrCode = cursor.getString(_cursorIndexOfQrCode);
            String _tmpPosition = cursor.getString(_cursorIndexOfPosition);
            String _tmpCompany = cursor.getString(_cursorIndexOfCompany);
            String json = cursor.getString(_cursorIndexOfTags);
            List<UserTagDB> tags = this.dao.converter.userTagListFromJson(json);
            // The attachment is built only when one of its eight columns is non-null; otherwise
            // the user gets a null attachment.
            if (!cursor.isNull(_cursorIndexOfId0) || !cursor.isNull(_cursorIndexOfFileUrl) || !cursor.isNull(_cursorIndexOfThumbnail200Url) || !cursor.isNull(_cursorIndexOfThumbnail750Url) || !cursor.isNull(_cursorIndexOfContentType) || !cursor.isNull(_cursorIndexOfHeight) || !cursor.isNull(_cursorIndexOfWidth) || !cursor.isNull(_cursorIndexOfSize)) {
               int _tmpId1 = cursor.getInt(_cursorIndexOfId0);
               String _tmpFileUrl = cursor.getString(_cursorIndexOfFileUrl);
               String _tmpThumbnail200Url = cursor.getString(_cursorIndexOfThumbnail200Url);
               String _tmpThumbnail750Url = cursor.getString(_cursorIndexOfThumbnail750Url);
               String _tmpContentType = cursor.getString(_cursorIndexOfContentType);
               int _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
               int _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
               double _tmpSize = cursor.getDouble(_cursorIndexOfSize);
               _tmpAttachment = new AttachmentDB(_tmpId1, _tmpFileUrl, _tmpThumbnail200Url, _tmpThumbnail750Url, _tmpContentType, _tmpHeight, _tmpWidth, _tmpSize);
            } else {
               _tmpAttachment = null;
            }

            _tmpUser = new UserDB(_tmpId0, _tmpFirstName, _tmpLastName, _tmpQrCode, _tmpPosition, _tmpCompany, tags, _tmpAttachment);
         } else {
            _tmpUser = null;
         }

         // Every cursor row yields exactly one detail, even when both parts are null.
         _result.add(new InboxMessageDetail(_tmpMessage, _tmpUser));
      }

      return _result;
   }

   /**
    * true asks the base class to run its count and page loads inside a transaction; tables names
    * the tables whose changes invalidate this source.
    */
   public ThreadMessagesDataSource(InboxMessageDaoImpl dao, RoomDatabase db, RoomSQLiteQuery query, String... tables) {
      super(db, query, true, tables);
      this.dao = dao;
   }
}
