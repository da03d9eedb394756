/*
 * Reads and writes the notifications table for the notification screens: paged lists newest first,
 * unread counts and ids, and marking as read or deleting by id. A notification counts as unread
 * while readAt is null, and updatePartnerIds fills readAt in.
 */
package app.notification.data

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import app.data.notifications.NotificationDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.longs
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Flowable
import io.reactivex.Single

/** The notifications DAO on `notifications`: the user's notifications, newest first, and which are read. */
class PartnerDaoImpl(private val db: RoomDatabase) : PartnerDao() {
    private val table = Table(db, "notifications", NotificationDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * where goes between the table and the ordering, so "" pages all notifications.
     */
    private fun page(where: String, vararg args: Any?): DataSource.Factory<Int, NotificationDB> =
        db.pages(arrayOf("notifications"), "SELECT * FROM notifications $where ORDER BY createdAtTimestamp DESC", *args) { com.quaderel.data.database.Rows.read(it, NotificationDB::class.java) }

    /**
     * Returns only notifications strictly newer than updateTime, newest first.
     */
    override fun getPartnersByTime(updateTime: Long): List<*> =
        db.rows(NotificationDB::class.java, "SELECT * FROM notifications WHERE createdAtTimestamp > ? ORDER BY createdAtTimestamp DESC", updateTime)

    override fun getPartnersPageByNames(names: List<String>) = page("WHERE type IN (?)", names)

    /**
     * Each listed notification gets lastUpdateTime as its read time, which lowers the unread
     * count.
     */
    override fun updatePartnerIds(categoryIds: List<Int>, lastUpdateTime: Long) {
        db.exec("UPDATE notifications SET readAt = ? WHERE notification_id IN (?)", lastUpdateTime, categoryIds)
    }

    override fun setCategoryIds(ids: List<Int>) {
        db.exec("DELETE FROM notifications WHERE notification_id IN (?)", ids)
    }

    /**
     * Each access builds a new stream of the unread count.
     */
    override val partnerPhotoIdsFlow: Flowable<Int>
        get() = db.flowable(arrayOf("notifications")) { db.ints("SELECT COUNT(*) FROM notifications WHERE readAt IS NULL").first() }

    /**
     * updateTime is bound to notification_id: it is the id of the one notification deleted.
     */
    override fun setCategoryId(updateTime: Int) {
        db.exec("DELETE FROM notifications WHERE notification_id = ?", updateTime)
    }

    /**
     * Each access builds a new Single that reads all notification ids.
     */
    override val categoryIdsFlow: Single<List<Int>>
        get() = single { db.ints("SELECT notification_id FROM notifications") }

    override val partnersPage: DataSource.Factory<Int, NotificationDB>
        get() = page("")

    /**
     * Returns the newest creation time, or 0 when the table is empty.
     */
    override val lastUpdateTime: Long
        get() = db.longs("SELECT COALESCE(MAX(createdAtTimestamp), 0) FROM notifications").first()

    /**
     * Returns the unread notification ids, read as Long.
     */
    override val contactIdsFlow: Single<List<Long>>
        get() = single { db.longs("SELECT notification_id FROM notifications WHERE readAt IS NULL") }
}
