/*
 * Declares, without bodies, partner store operations on top of BaseDao: lookups by update time and
 * by names, paging factories of NotificationDB rows, writes of category ids and an update time,
 * and one-shot or streaming id sources. getPartnersByTime returns an untyped list, so callers must
 * cast its elements.
 */
package app.notification.data

import androidx.fragment.app.BaseDao
import app.data.notifications.NotificationDB
import androidx.paging.DataSource as PagingSource
import io.reactivex.Flowable
import io.reactivex.Single

abstract class PartnerDao : BaseDao() {
    abstract fun getPartnersByTime(updateTime: Long): List<*>

    abstract fun getPartnersPageByNames(names: List<String>): PagingSource.Factory<Int, NotificationDB>

    abstract fun updatePartnerIds(
        categoryIds: List<Int>,
        lastUpdateTime: Long
    )

    abstract fun setCategoryIds(ids: List<Int>)

    abstract val partnerPhotoIdsFlow: Flowable<Int>

    abstract fun setCategoryId(updateTime: Int)

    abstract val categoryIdsFlow: Single<List<Int>>

    abstract val partnersPage: PagingSource.Factory<Int, NotificationDB>

    abstract val lastUpdateTime: Long

    abstract val contactIdsFlow: Single<List<Long>>
}
