/*
 * Data access for the social_media_channel table. Writes go through two nested adapters whose SQL
 * is INSERT OR IGNORE and UPDATE OR ABORT. Each write runs in its own transaction that is marked
 * successful only after the work returns, so a thrown exception rolls it back. Reads filter by
 * componentId and return either a list of ids at once or an Observable of channels built from a
 * Callable. upsertChannels delegates to the superclass inside one transaction so that its steps
 * commit together.
 */
package app.socialmedia2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.socialmedia.SocialMediaChannel;

import app.update.CursorUtils;

import i1.a_2;
import i1.f_2;
import i1.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import o1.e_2;

import io.reactivex.Observable;

public final class SocialMediaChannelDaoImpl
  extends SocialMediaChannelDao
{
  /**
   * Database that every method here queries and opens its transactions on.
   */
  public final RoomDatabase __db;
  public final SocialMediaChannelDaoImpl.ChannelInsertionAdapter __insertionAdapterOfSocialMediaChannel;
  public final SocialMediaChannelDaoImpl.ChannelUpdateAdapter __updateAdapterOfSocialMediaChannel;
  
  public SocialMediaChannelDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfSocialMediaChannel = new SocialMediaChannelDaoImpl.ChannelInsertionAdapter(database);
    new AtomicBoolean(false);
    this.__updateAdapterOfSocialMediaChannel = new SocialMediaChannelDaoImpl.ChannelUpdateAdapter(database);
  }
  
  @Override
  public final long insertAndReturnId(SocialMediaChannel channel)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // Because the SQL is INSERT OR IGNORE, a channel whose social_media_channel_id already
      // exists leaves the stored row as it is instead of failing the transaction.
      long id = this.__insertionAdapterOfSocialMediaChannel.i(channel);
      // Reached only if the insert did not throw; the endTransaction in finally then commits, and
      // on any exception it rolls back instead.
      this.__db.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final List<Long> insertAndReturnIds(List<? extends SocialMediaChannel> channels)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // The whole list is inserted in one transaction, so a throw part way through rolls back
      // every channel in the batch.
      List<Long> ids = this.__insertionAdapterOfSocialMediaChannel.j(channels);
      this.__db.setTransactionSuccessful();
      return ids;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void updateChannel(SocialMediaChannel channel)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // The update matches on the channel's own id in the WHERE clause, so a channel that is not
      // stored yet changes no rows.
      this.__updateAdapterOfSocialMediaChannel.e(channel);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void updateChannels(List<? extends SocialMediaChannel> channels)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // The whole list is updated in one transaction; if an UPDATE OR ABORT conflict throws, the
      // transaction is never marked successful and every item rolls back.
      this.__updateAdapterOfSocialMediaChannel.f(channels);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void upsertChannels(List<? extends SocialMediaChannel> channels)
  {
    this.__db.beginTransaction();
    try
    {
      // The superclass's calls run inside this transaction, so its inserts and updates commit or
      // roll back together.
      super.upsertChannels(channels);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public final void deleteChannelsByIds(List<Integer> ids)
  {
    // The loop below fills positions 1 to n in list order, so the assembled SQL must hold exactly
    // one placeholder per id.
    StringBuilder builder = android.support.v4.media.c_2.g(this.__db,
        "DELETE FROM social_media_channel WHERE social_media_channel_id IN (");
    // The cast requires the caller to pass an ArrayList; any other List implementation throws
    // ClassCastException here.
    ArrayList<Integer> idList = (ArrayList) ids;
    String sql = android.support.v4.media.b_2.i(idList, builder, ")");
    e_2 statement = o1.e_2.of(this.__db.compileStatement(sql));
    int index = 1;
    for (Integer id : idList) {
      // A null id takes this branch; in SQL a NULL inside an IN list never matches a row, so such
      // an entry deletes nothing.
      if (id == null) {
        statement.k(index);
      } else {
        statement.g(index, id.intValue());
      }
      index++;
    }
    // Only the execution runs inside the transaction; building and filling the statement happen
    // before it opens.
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
  public final List<Integer> getChannelIdsByComponentId(int componentId)
  {
    // One placeholder, filled with componentId at position 1.
    f_2 query = f_2.g("SELECT social_media_channel_id FROM social_media_channel WHERE componentId = ?", 1);
    query.k(1, componentId);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = l1.b_2.b(this.__db, query, false);
    ArrayList<Integer> ids;
    try
    {
      ids = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Column 0 is the only selected column; a NULL id is added to the list as null rather than
        // as a number.
        ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
      }
    }
    finally
    {
      // Closing the cursor in finally means it is released even when reading a row throws.
      cursor.close();
      query.F();
    }
    return ids;
  }
  
  @Override
  public final Observable<List<SocialMediaChannel>> observeChannelsByComponentId(int componentId)
  {
    final f_2 query = f_2.g("SELECT * FROM social_media_channel WHERE componentId = ?", 1);
    query.k(1, componentId);
    // The Callable reuses the query bound above each time it runs, so every run filters on the
    // same componentId.
    return j_2.a(this.__db, false, new String[] { "social_media_channel" }, new Callable<List<SocialMediaChannel>>()
    {
      @Override
      public final List<SocialMediaChannel> call()
      {
        Cursor cursor = l1.b_2.b(SocialMediaChannelDaoImpl.this.__db, query, false);
        ArrayList<SocialMediaChannel> channels;
        try
        {
          int idIndex = CursorUtils.getColumnIndex(cursor, "social_media_channel_id");
          int componentIdIndex = CursorUtils.getColumnIndex(cursor, "componentId");
          int channelTypeIndex = CursorUtils.getColumnIndex(cursor, "channelType");
          int nameIndex = CursorUtils.getColumnIndex(cursor, "name");
          // Rows are added in cursor order, and with no ORDER BY in the SQL that order is whatever
          // SQLite returns.
          channels = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            int channelComponentId = cursor.getInt(componentIdIndex);
            String channelType = cursor.getString(channelTypeIndex);
            String name = cursor.getString(nameIndex);
            channels.add(new SocialMediaChannel(id, channelComponentId, channelType, name));
          }
        }
        finally
        {
          cursor.close();
        }
        return channels;
      }
      
      // Releases the query once the callable is collected
      @Override
      public final void finalize()
      {
        query.F();
      }
    });
  }
  
  /**
   * Writes a SocialMediaChannel into the INSERT OR IGNORE statement, with positions 1 to 4
   * following the column order in the SQL that b returns.
   */
  public static final class ChannelInsertionAdapter
    extends a_2
  {
    public ChannelInsertionAdapter(RoomDatabase database)
    {
      super(database);
    }
    
    @Override
    public final void d(e_2 statement, Object object)
    {
      SocialMediaChannel channel = (SocialMediaChannel) object;
      statement.g(1, channel.id);
      statement.g(2, channel.componentId);
      Object value = channel.channelType;
      // channelType and name may be null and each gets its own null branch; id and componentId are
      // ints and always take the same call.
      if (value == null) {
        statement.k(3);
      } else {
        statement.n(3, (String)value);
      }
      value = channel.name;
      if (value == null) {
        statement.k(4);
      } else {
        statement.n(4, (String)value);
      }
    }
    
    @Override
    public final String b()
    {
      return "INSERT OR IGNORE INTO `social_media_channel` (`social_media_channel_id`,`componentId`,`channelType`,`name`) VALUES (?,?,?,?)";
    }
  }
  
  /**
   * Fills positions 1 to 4 the same way as the insertion adapter, then puts the channel id at
   * position 5 for the WHERE clause.
   */
  public static final class ChannelUpdateAdapter
    extends a_2
  {
    public ChannelUpdateAdapter(RoomDatabase database)
    {
      super(database);
    }
    
    @Override
    public final void d(e_2 statement, Object object)
    {
      SocialMediaChannel channel = (SocialMediaChannel) object;
      statement.g(1, channel.id);
      statement.g(2, channel.componentId);
      Object value = channel.channelType;
      if (value == null) {
        statement.k(3);
      } else {
        statement.n(3, (String)value);
      }
      value = channel.name;
      if (value == null) {
        statement.k(4);
      } else {
        statement.n(4, (String)value);
      }
      // Position 5 is the WHERE key; it holds the same id as position 1, so an update never
      // changes a channel's id.
      statement.g(5, channel.id);
    }
    
    @Override
    public final String b()
    {
      return "UPDATE OR ABORT `social_media_channel` SET `social_media_channel_id` = ?,`componentId` = ?,`channelType` = ?,`name` = ? WHERE `social_media_channel_id` = ?";
    }
  }
}
