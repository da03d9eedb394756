/*
 * Turns the rows of a news-and-channel join into SocialMediaNewsWithTitle pairs for a paged Room
 * query. The constructor hands the database, query and table names to the base class, and k
 * receives a cursor over the result rows. k resolves every column index by name once, then walks
 * the cursor and builds a news object with an optional embedded image and a channel object from
 * each row, pairing the two.
 */
package app.socialmedia2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.socialmedia.SocialMediaChannel;
import app.socialmedia.SocialMediaNews;
import app.socialmedia.SocialMediaNewsWithTitle;
import app.storage2.AttachmentDB;

import app.update.CursorUtils;

import i1.f_2;

import java.util.ArrayList;
import java.util.List;

import k1.a_2;

public final class NewsWithChannelCursorMapper
  extends a_2<SocialMediaNewsWithTitle>
{
  /**
   * tables names the tables the query reads, and the query is stored by the base class for later
   * runs.
   */
  public NewsWithChannelCursorMapper(RoomDatabase database, f_2 query, String... tables)
  {
    super(database, query, false, tables);
  }
  
  @Override
  public final List<SocialMediaNewsWithTitle> k(Cursor cursor)
  {
    // Indexes are resolved once per call, not per row; the names must match the columns of the
    // SELECT * join, where the attachment fields carry the image_ prefix.
    int newsIdIndex = CursorUtils.getColumnIndex(cursor, "social_media_news_id");
    int titleIndex = CursorUtils.getColumnIndex(cursor, "title");
    int messageIndex = CursorUtils.getColumnIndex(cursor, "message");
    int uuidIndex = CursorUtils.getColumnIndex(cursor, "uuid");
    int typeIndex = CursorUtils.getColumnIndex(cursor, "type");
    int createdAtIndex = CursorUtils.getColumnIndex(cursor, "createdAt");
    int remoteUrlIndex = CursorUtils.getColumnIndex(cursor, "remoteUrl");
    int channelIdIndex = CursorUtils.getColumnIndex(cursor, "channelId");
    int imageIdIndex = CursorUtils.getColumnIndex(cursor, "image_id");
    int imageFileUrlIndex = CursorUtils.getColumnIndex(cursor, "image_fileUrl");
    int imageThumbnail200UrlIndex = CursorUtils.getColumnIndex(cursor, "image_thumbnail200Url");
    int imageThumbnail750UrlIndex = CursorUtils.getColumnIndex(cursor, "image_thumbnail750Url");
    int imageContentTypeIndex = CursorUtils.getColumnIndex(cursor, "image_contentType");
    int imageHeightIndex = CursorUtils.getColumnIndex(cursor, "image_height");
    int imageWidthIndex = CursorUtils.getColumnIndex(cursor, "image_width");
    int imageSizeIndex = CursorUtils.getColumnIndex(cursor, "image_size");
    int channelTableIdIndex = CursorUtils.getColumnIndex(cursor, "social_media_channel_id");
    int componentIdIndex = CursorUtils.getColumnIndex(cursor, "componentId");
    int channelTypeIndex = CursorUtils.getColumnIndex(cursor, "channelType");
    int nameIndex = CursorUtils.getColumnIndex(cursor, "name");
    // Sized to the row count up front; an empty cursor yields an empty list.
    ArrayList<SocialMediaNewsWithTitle> list = new ArrayList<>(cursor.getCount());
    while (cursor.moveToNext())
    {
      // A joined row may lack the news part or the channel part; those become null
      SocialMediaNews news;
      // The news part counts as absent only when all sixteen of its columns, image columns
      // included, are null; a single non-null column is enough to build a news object from
      // whatever the other columns hold.
      if (cursor.isNull(newsIdIndex) && cursor.isNull(titleIndex) && cursor.isNull(messageIndex) && cursor.isNull(uuidIndex)
          && cursor.isNull(typeIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(remoteUrlIndex)
          && cursor.isNull(channelIdIndex) && cursor.isNull(imageIdIndex) && cursor.isNull(imageFileUrlIndex)
          && cursor.isNull(imageThumbnail200UrlIndex) && cursor.isNull(imageThumbnail750UrlIndex)
          && cursor.isNull(imageContentTypeIndex) && cursor.isNull(imageHeightIndex)
          && cursor.isNull(imageWidthIndex) && cursor.isNull(imageSizeIndex))
      {
        news = null;
      }
      else
      {
        int id = cursor.getInt(newsIdIndex);
        String title = cursor.getString(titleIndex);
        String message = cursor.getString(messageIndex);
        String uuid = cursor.getString(uuidIndex);
        String type = cursor.getString(typeIndex);
        long createdAt = cursor.getLong(createdAtIndex);
        String remoteUrl = cursor.getString(remoteUrlIndex);
        int channelId = cursor.getInt(channelIdIndex);
        AttachmentDB image;
        // The image is null only if all eight image_ columns are null, so a news row without an
        // attachment keeps image as null instead of an AttachmentDB built from null columns.
        if (cursor.isNull(imageIdIndex) && cursor.isNull(imageFileUrlIndex) && cursor.isNull(imageThumbnail200UrlIndex)
            && cursor.isNull(imageThumbnail750UrlIndex) && cursor.isNull(imageContentTypeIndex)
            && cursor.isNull(imageHeightIndex) && cursor.isNull(imageWidthIndex) && cursor.isNull(imageSizeIndex))
        {
          image = null;
        }
        else
        {
          int attachmentId = cursor.getInt(imageIdIndex);
          String fileUrl = cursor.getString(imageFileUrlIndex);
          String thumbnail200Url = cursor.getString(imageThumbnail200UrlIndex);
          String thumbnail750Url = cursor.getString(imageThumbnail750UrlIndex);
          String contentType = cursor.getString(imageContentTypeIndex);
          int height = cursor.getInt(imageHeightIndex);
          int width = cursor.getInt(imageWidthIndex);
          double size = cursor.getDouble(imageSizeIndex);
          image = new AttachmentDB(attachmentId, fileUrl, thumbnail200Url, thumbnail750Url, contentType, height, width, size);
        }
        news = new SocialMediaNews(id, title, message, uuid, type, createdAt, remoteUrl, channelId, image);
      }
      SocialMediaChannel channel;
      // All four channel columns are null when the LEFT JOIN finds no channel for the news row's
      // channelId, and that case yields a null channel.
      if (cursor.isNull(channelTableIdIndex) && cursor.isNull(componentIdIndex) && cursor.isNull(channelTypeIndex)
          && cursor.isNull(nameIndex))
      {
        channel = null;
      }
      else
      {
        // The channel's own id comes from social_media_channel_id, separate from the news id read
        // under social_media_news_id above.
        int id = cursor.getInt(channelTableIdIndex);
        int componentId = cursor.getInt(componentIdIndex);
        String channelType = cursor.getString(channelTypeIndex);
        String name = cursor.getString(nameIndex);
        channel = new SocialMediaChannel(id, componentId, channelType, name);
      }
      // Each row adds exactly one pair, even when both sides are null, so the list length equals
      // the number of rows read.
      list.add(new SocialMediaNewsWithTitle(channel, news));
    }
    return list;
  }
}
