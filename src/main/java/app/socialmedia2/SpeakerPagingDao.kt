/*
 * Declares paged speaker queries for subclasses. They cover storing ids, a DataSource.Factory
 * limited to a component's given ids, and reading a component's ids as a Single. They also cover
 * reading one page of ids of a given size.
 */
package app.socialmedia2

import androidx.fragment.app.BaseDao
import androidx.paging.DataSource
import app.socialmedia.SocialMediaNewsWithTitleDB as SpeakerPagingDatabaseModel
import io.reactivex.Single

abstract class SpeakerPagingDao : BaseDao() {

    abstract fun insertIds(speakersId: List<Int>)

    abstract fun getSpeakersPlanPagingFactory(componentId: Int, speakersId: List<Int>): DataSource.Factory<Int, SpeakerPagingDatabaseModel>

    abstract fun getIdsSingle(componentId: Int): Single<List<Int>>

    abstract fun getSpeakerIdsPage(componentId: Int, pageSize: Long): List<Int>

}
