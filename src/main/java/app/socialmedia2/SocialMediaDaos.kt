/*
 * Two Room DAOs built on the shared database helpers: one over social_media_channel, and one over
 * social_media_news joined to its channel. Each writes rows through a Table bound to its table and
 * entity class, and runs plain SQL to read rows and to delete them by id. Reads come back as plain
 * lists, as an Observable tied to the named tables, as a Single, or as a paging DataSource.Factory
 * whose rows pair a channel with one of its news items.
 */
package app.socialmedia2

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import app.socialmedia.SocialMediaChannelDB
import app.socialmedia.SocialMediaNewsDB
import app.socialmedia.SocialMediaNewsWithTitleDB
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single

/** The social media channels DAO on `social_media_channel`, with the queries of SocialMediaChannelDaoImpl (the generated copy, still listed). */
class SpeakerDaoImpl(private val db: RoomDatabase) : SpeakerDao() {
    /**
     * Every insert and update below goes through this Table, bound to social_media_channel and
     * SocialMediaChannelDB.
     */
    private val table = Table(db, "social_media_channel", SocialMediaChannelDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Deletes the channel rows whose social_media_channel_id is in the list, which is bound as the
     * one argument of IN (?).
     */
    override fun insertIds(speakersId: List<Int>) {
        db.exec("DELETE FROM social_media_channel WHERE social_media_channel_id IN (?)", speakersId)
    }

    /**
     * The ids of all channels stored for the component; with no ORDER BY, their order is whatever
     * SQLite returns.
     */
    override fun getIds(componentId: Int): List<Int> =
        db.ints("SELECT social_media_channel_id FROM social_media_channel WHERE componentId = ?", componentId)

    /**
     * The stream is tied to the social_media_channel table name, and the block reads the
     * component's channels afresh each time it runs.
     */
    override fun getSpeakers(componentId: Int): Observable<List<SocialMediaChannelDB>> = db.observable(arrayOf("social_media_channel")) {
        db.rows(SocialMediaChannelDB::class.java, "SELECT * FROM social_media_channel WHERE componentId = ?", componentId)
    }
}

/** The social media news DAO on `social_media_news`, with the queries of SocialMediaNewsDaoImpl (the generated copy, still listed). */
class SpeakerPagingDaoImpl(private val db: RoomDatabase) : SpeakerPagingDao() {
    /**
     * Writes work as in the channel DAO, here on social_media_news with SocialMediaNewsDB.
     */
    private val table = Table(db, "social_media_news", SocialMediaNewsDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Deletes the news rows whose social_media_news_id is in the list.
     */
    override fun insertIds(speakersId: List<Int>) {
        db.exec("DELETE FROM social_media_news WHERE social_media_news_id IN (?)", speakersId)
    }

    /**
     * Only news whose channel is in speakersId comes out, newest createdAt first. The WHERE tests
     * the joined channel id, so a news row with no matching channel is dropped even though the
     * join is LEFT. Both table names are passed so the pages follow changes in either table.
     */
    override fun getSpeakersPlanPagingFactory(componentId: Int, speakersId: List<Int>): DataSource.Factory<Int, SocialMediaNewsWithTitleDB> {
        // The SELECT lists the channel columns before the news columns, so the news entity is read
        // from this offset. With 6 channel columns, for example, the news columns start at cursor
        // index 6.
        val width = Rows.width(SocialMediaChannelDB::class.java)
        return db.pages(arrayOf("social_media_news", "social_media_channel"),
            "SELECT social_media_channel.*, social_media_news.* FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId = ? AND social_media_channel_id IN (?) ORDER BY createdAt DESC", componentId, speakersId) { cursor ->
            SocialMediaNewsWithTitleDB(Rows.read(cursor, SocialMediaChannelDB::class.java), Rows.read(cursor, SocialMediaNewsDB::class.java, width))
        }
    }

    /**
     * LIMIT 2 means at most two ids come back, however many news rows the component holds.
     */
    override fun getIdsSingle(componentId: Int): Single<List<Int>> = single {
        db.ints("SELECT social_media_news_id FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId=? LIMIT 2", componentId)
    }

    override fun getSpeakerIdsPage(componentId: Int, pageSize: Long): List<Int> =
        db.ints("SELECT social_media_news_id FROM social_media_news LEFT JOIN social_media_channel ON social_media_news.channelId = social_media_channel.social_media_channel_id WHERE componentId=? AND createdAt < ? ORDER BY createdAt DESC", componentId, pageSize)
}
