/*
 * Data access for the social_media_news table, following the same pattern as the channel DAO. Each
 * write runs in its own transaction through nested adapters whose INSERT OR IGNORE and UPDATE OR
 * ABORT SQL covers sixteen columns, including the flattened image_ attachment columns. Reads join
 * news to social_media_channel on channelId and filter by the channel's componentId. They return
 * ids as a Single or a plain list, or a paging factory whose data sources map rows with
 * NewsWithChannelCursorMapper.
 */
package app.socialmedia2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import utils.DeepLinkHandler;

import app.socialmedia.SocialMediaNews;
import app.socialmedia.SocialMediaNewsWithTitle;
import app.storage2.AttachmentDB;

import i1.a_2;
import i1.f_2;
import i1.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import o1.e_2;

import io.reactivex.Single;

public final class SocialMediaNewsDaoImpl
  extends SocialMediaNewsPagingDao
{
  /**
   * Database that every read and write here runs against.
   */
  public final RoomDatabase __db;
  public final SocialMediaNewsDaoImpl.NewsInsertionAdapter __insertionAdapterOfSocialMediaNews;
  public final SocialMediaNewsDaoImpl.NewsUpdateAdapter __updateAdapterOfSocialMediaNews;
  
  public SocialMediaNewsDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfSocialMediaNews = new SocialMediaNewsDaoImpl.NewsInsertionAdapter(database);
    new AtomicBoolean(false);
    this.__updateAdapterOfSocialMediaNews = new SocialMediaNewsDaoImpl.NewsUpdateAdapter(database);
  }
  
  @Override
  public final long insertAndReturnId(SocialMediaNews news)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // With INSERT OR IGNORE, a news row whose id already exists is left as stored rather than
      // overwritten or failing.
      long id = this.__insertionAdapterOfSocialMediaNews.i(news);
      this.__db.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final List<Long> insertAndReturnIds(List<? extends SocialMediaNews> newsList)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // The whole list goes in one transaction, so a throw part way through rolls back every row
      // in the batch.
      List<Long> ids = this.__insertionAdapterOfSocialMediaNews.j(newsList);
      this.__db.setTransactionSuccessful();
      return ids;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void updateNews(SocialMediaNews news)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // The row is located by the news item's current id, so an item not stored yet changes
      // nothing.
      this.__updateAdapterOfSocialMediaNews.e(news);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void updateNewsList(List<? extends SocialMediaNews> newsList)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // One transaction covers the list, so an UPDATE OR ABORT conflict on any item rolls back all
      // of them.
      this.__updateAdapterOfSocialMediaNews.f(newsList);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void upsertNews(List<? extends SocialMediaNews> newsList)
  {
    this.__db.beginTransaction();
    try
    {
      // The superclass's steps run inside this transaction and commit together only if none of
      // them throws.
      super.upsertNews(newsList);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void deleteNewsByIds(List<Integer> ids)
  {
    // The loop below fills positions 1 to n in list order, so the assembled SQL must hold one
    // placeholder per id.
    StringBuilder builder = android.support.v4.media.c_2.g(this.__db,
        "DELETE FROM social_media_news WHERE social_media_news_id IN (");
    // The cast requires an ArrayList; any other List implementation throws ClassCastException
    // here.
    ArrayList<Integer> idList = (ArrayList) ids;
    String sql = android.support.v4.media.b_2.i(idList, builder, ")");
    e_2 statement = o1.e_2.of(this.__db.compileStatement(sql));
    int index = 1;
    for (Integer id : idList) {
      // A NULL inside an SQL IN list never matches a row, so a null id deletes nothing.
      if (id == null) {
        statement.k(index);
      } else {
        statement.g(index, id.intValue());
      }
      index++;
    }
    this.__db.beginTransaction();
    try
    {
      statement.D();
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final Single<List<Integer>> getNewsIdsByComponentId(int componentId)
  {
    // componentId is a channel column, so the filter works only through the LEFT JOIN; news with
    // no matching channel has a NULL componentId and is excluded. LIMIT 2 caps the result at zero,
    // one or two ids.
    final f_2 query = f_2.g("SELECT social_media_news_id FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId=? LIMIT 2",
        1);
    query.k(1, componentId);
    // The database is read inside call, not when this method returns; componentId was fixed when
    // the query was bound above.
    return j_2.b(new Callable<List<Integer>>()
    {
      @Override
      public final List<Integer> call()
      {
        Cursor cursor = l1.b_2.b(SocialMediaNewsDaoImpl.this.__db, query, false);
        ArrayList<Integer> ids;
        try
        {
          ids = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
          }
        }
        finally
        {
          cursor.close();
        }
        return ids;
      }
      
      // Releases the query once the callable is collected
      @Override
      public final void finalize()
      {
        query.F();
      }
    });
  }
  
  @Override
  public final List getNewsIdsBefore(int componentId, long createdBefore)
  {
    // Returns ids of news created strictly before createdBefore, newest first. For example, with
    // createdBefore = 1000 and rows at 1000, 999 and 500, only 999 and 500 come back, in that
    // order.
    f_2 query = f_2.g("SELECT social_media_news_id FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId=? AND createdAt < ? ORDER BY createdAt DESC LIMIT ?",
        3);
    query.k(1, componentId);
    query.k(2, createdBefore);
    // The third placeholder is the LIMIT and gets the constant 40, so one call returns at most 40
    // ids.
    query.k(3, 40);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = l1.b_2.b(this.__db, query, false);
    ArrayList<Integer> ids;
    try
    {
      ids = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
      }
    }
    finally
    {
      cursor.close();
      query.F();
    }
    return ids;
  }
  
  @Override
  public final g1.f_2.a_2<Integer, SocialMediaNewsWithTitle> getNewsDataSourceFactory(int componentId, List<Integer> channelIds)
  {
    // The IN list length depends on channelIds, so the SQL is built per call. componentId takes
    // placeholder 1 and the ids follow from position 2, giving size + 1 arguments; three ids, for
    // example, fill positions 2 to 4, for four arguments in all.
    StringBuilder builder = new StringBuilder();
    builder.append("SELECT ");
    builder.append("*");
    // Filtering on social_media_channel_id IN (...) also drops news without a channel, because the
    // LEFT JOIN leaves that column NULL for them.
    builder.append("  FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId=");
    builder.append("?");
    builder.append(" AND social_media_channel_id IN (");
    // Requires an ArrayList; any other List implementation throws ClassCastException here.
    ArrayList<Integer> idList = (ArrayList) channelIds;
    int size = idList.size();
    DeepLinkHandler.appendPlaceholders(builder, size);
    final f_2 query = f_2.g(builder.append(") ORDER BY createdAt DESC").toString(), size + 1);
    query.k(1, componentId);
    int index = 2;
    for (Integer id : idList) {
      if (id == null) {
        query.n(index);
      } else {
        query.k(index, id.intValue());
      }
      index++;
    }
    // Each call to a builds a fresh cursor-mapping data source, and all of them share the one
    // query bound above; the two table names go to the mapper's base class.
    return new g1.f_2.a_2<Integer, SocialMediaNewsWithTitle>()
    {
      @Override
      public final androidx.paging.DataSource<Integer, SocialMediaNewsWithTitle> a()
      {
        return new NewsWithChannelCursorMapper(SocialMediaNewsDaoImpl.this.__db, query, "social_media_news", "social_media_channel");
      }
    };
  }
  
  /**
   * Fills the sixteen INSERT positions in column order: news fields at 1 to 8, then the flattened
   * image fields at 9 to 16.
   */
  public static final class NewsInsertionAdapter
    extends a_2
  {
    public NewsInsertionAdapter(RoomDatabase database)
    {
      super(database);
    }
    
    @Override
    public final void d(e_2 statement, Object object)
    {
      SocialMediaNews news = (SocialMediaNews) object;
      statement.g(1, news.id);
      Object value = news.title;
      if (value == null) {
        statement.k(2);
      } else {
        statement.n(2, (String)value);
      }
      value = news.message;
      if (value == null) {
        statement.k(3);
      } else {
        statement.n(3, (String)value);
      }
      value = news.uuid;
      if (value == null) {
        statement.k(4);
      } else {
        statement.n(4, (String)value);
      }
      value = news.type;
      if (value == null) {
        statement.k(5);
      } else {
        statement.n(5, (String)value);
      }
      statement.g(6, news.createdAt);
      value = news.remoteUrl;
      if (value == null) {
        statement.k(7);
      } else {
        statement.n(7, (String)value);
      }
      statement.g(8, news.channelId);
      // The attachment is stored in the news row itself, so its eight columns are filled from the
      // image when one is present.
      AttachmentDB image = news.image;
      if (image != null)
      {
        statement.g(9, image.attachmentId);
        value = image.fileUrl;
        if (value == null) {
          statement.k(10);
        } else {
          statement.n(10, (String)value);
        }
        value = image.thumbnail200Url;
        if (value == null) {
          statement.k(11);
        } else {
          statement.n(11, (String)value);
        }
        value = image.thumbnail750Url;
        if (value == null) {
          statement.k(12);
        } else {
          statement.n(12, (String)value);
        }
        value = image.contentType;
        if (value == null) {
          statement.k(13);
        } else {
          statement.n(13, (String)value);
        }
        statement.g(14, image.height);
        statement.g(15, image.width);
        // size is the only double among these values, and the cursor mapper reads image_size back
        // with getDouble.
        statement.f(16, image.size);
      }
      else
      {
        // No image: all image columns are bound as null
        android.support.v4.media.b_2.n(statement, 9, 10, 11, 12);
        // The cursor mapper restores image as null only when every image_ column is null, so all
        // eight positions must end up null for an item without an image to read back the same way.
        android.support.v4.media.b_2.n(statement, 13, 14, 15, 16);
      }
    }
    
    @Override
    public final String b()
    {
      return "INSERT OR IGNORE INTO `social_media_news` (`social_media_news_id`,`title`,`message`,`uuid`,`type`,`createdAt`,`remoteUrl`,`channelId`,`image_id`,`image_fileUrl`,`image_thumbnail200Url`,`image_thumbnail750Url`,`image_contentType`,`image_height`,`image_width`,`image_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }
  
  /**
   * Same sixteen positions as the insertion adapter, plus the news id again at position 17 for the
   * WHERE clause.
   */
  public static final class NewsUpdateAdapter
    extends a_2
  {
    public NewsUpdateAdapter(RoomDatabase database)
    {
      super(database);
    }
    
    @Override
    public final void d(e_2 statement, Object object)
    {
      SocialMediaNews news = (SocialMediaNews) object;
      statement.g(1, news.id);
      Object value = news.title;
      if (value == null) {
        statement.k(2);
      } else {
        statement.n(2, (String)value);
      }
      value = news.message;
      if (value == null) {
        statement.k(3);
      } else {
        statement.n(3, (String)value);
      }
      value = news.uuid;
      if (value == null) {
        statement.k(4);
      } else {
        statement.n(4, (String)value);
      }
      value = news.type;
      if (value == null) {
        statement.k(5);
      } else {
        statement.n(5, (String)value);
      }
      statement.g(6, news.createdAt);
      value = news.remoteUrl;
      if (value == null) {
        statement.k(7);
      } else {
        statement.n(7, (String)value);
      }
      statement.g(8, news.channelId);
      AttachmentDB image = news.image;
      if (image != null)
      {
        statement.g(9, image.attachmentId);
        value = image.fileUrl;
        if (value == null) {
          statement.k(10);
        } else {
          statement.n(10, (String)value);
        }
        value = image.thumbnail200Url;
        if (value == null) {
          statement.k(11);
        } else {
          statement.n(11, (String)value);
        }
        value = image.thumbnail750Url;
        if (value == null) {
          statement.k(12);
        } else {
          statement.n(12, (String)value);
        }
        value = image.contentType;
        if (value == null) {
          statement.k(13);
        } else {
          statement.n(13, (String)value);
        }
        statement.g(14, image.height);
        statement.g(15, image.width);
        statement.f(16, image.size);
      }
      else
      {
        // No image: all image columns are bound as null
        android.support.v4.media.b_2.n(statement, 9, 10, 11, 12);
        android.support.v4.media.b_2.n(statement, 13, 14, 15, 16);
      }
      // Position 17 is the WHERE key; it equals position 1, so an update never renumbers a news
      // row.
      statement.g(17, news.id);
    }
    
    @Override
    public final String b()
    {
      return "UPDATE OR ABORT `social_media_news` SET `social_media_news_id` = ?,`title` = ?,`message` = ?,`uuid` = ?,`type` = ?,`createdAt` = ?,`remoteUrl` = ?,`channelId` = ?,`image_id` = ?,`image_fileUrl` = ?,`image_thumbnail200Url` = ?,`image_thumbnail750Url` = ?,`image_contentType` = ?,`image_height` = ?,`image_width` = ?,`image_size` = ? WHERE `social_media_news_id` = ?";
    }
  }
}
