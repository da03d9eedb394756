/*
 * Connects a remote API to local storage for a component's news and channels, and exposes them as
 * Rx streams and a paged LiveData list. The fetch methods download a news page or the channel list
 * and write it through the DAOs, while the list, check and paging methods read from the DAOs.
 * Channel writes run inside one database transaction, and the news response carries a cursor for
 * fetching the next page.
 */
package app.data.mapping

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.mapper.EventApi
import app.repository3.FeedbackRepository
import app.socialmedia2.SpeakerDao
import app.socialmedia2.SpeakerPagingDao
import com.quaderel.data.database.RoomDB
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import app.socialmedia.SocialMediaNewsDB
import com.quaderel.data.mapper.DataModelMapper.toAttachmentDomainModel
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import dateformat.parseMillis
import socialmedia.LoadSocialMediaNewsBody
import socialmedia.SocialMediaChannel
import socialmedia.SocialMediaNewsItem
import socialmedia.SocialMediaNewsResponse2

class VenueRepository(
    private val database: RoomDB,
    private val venueCategoryDao: EventApi,
    private val venueDao: SpeakerPagingDao,
    private val venueExtrasDao: SpeakerDao
) : FeedbackRepository,
    VenuePagedListProvider {

    /**
     * A page of the component's news into the database; the response says whether more pages
     * follow and where the next one starts (the time of this page's last news).
     */
    override fun getFeedbackSummary(argument: LoadSocialMediaNewsBody): Single<SocialMediaNewsResponse2> {
        // Requests the page that starts at the given timestamp; map runs on the thread the Single
        // emits on, so the database insert happens there too.
        return venueCategoryDao.removeFromWaitlist(argument.eventId, argument.componentId, argument.timestamp)
            .map { page ->
                val news = page.news.map {
                    // Null titles and messages become empty strings, and the creation time text is
                    // parsed to millis so it can later serve as the page cursor.
                    SocialMediaNewsDB(it.id, it.title ?: "", it.message ?: "", it.uuid, it.type, it.createdAt.parseMillis(),
                        it.remoteUrl, it.mediumId, RestModelMapper.mapAttachment(it.image))
                }
                venueDao.insertEntities(news)
                // The cursor is the createdAt of the last news in response order, and an empty
                // page gives null; e.g. news at 1000 then 900 yields 900.
                SocialMediaNewsResponse2(page.meta.isMore, news.lastOrNull()?.createdAt)
            }
    }

    override fun isFeedbackSaved(
        argument: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean> {
        // The component counts as loaded when at least one id is stored for it; an empty result
        // maps to false.
        return venueDao.getIdsSingle(argument.component.id)
            .map { it.isNotEmpty() }
    }

    override fun getFeedbackList(
        arguments: LoadSocialMediaNewsBody
    ): Flowable<List<SocialMediaChannel>> {
        // Each stored channel becomes a domain channel; the stream is turned into a Flowable that
        // keeps only the newest list when the consumer falls behind.
        return venueExtrasDao.getSpeakers(arguments.componentId)
            .map { channels -> channels.map { SocialMediaChannel(it.id, it.name, it.channelType) } }
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }

    override fun getPagedVenues(
        componentId: Int,
        venueCategories: List<Int>
    ): LiveData<PagedList<SocialMediaNewsItem>> {
        // Each row from the paging source becomes a news item carrying its channel's name, the
        // type resolved through fromValue and the image mapped to a domain attachment.
        val factory = venueDao.getSpeakersPlanPagingFactory(componentId, venueCategories)
            .map { SocialMediaNewsItem(it.news.id, it.newsChannel.name, it.news.title, it.news.message,
                SocialMediaNewsType.fromValue(it.news.type), it.news.createdAt, it.news.remoteUrl, 0, it.news.image.toAttachmentDomainModel()) }
        // Loads pages of 40 items from the mapped factory; the returned LiveData starts loading
        // once it is observed.
        return LivePagedListBuilder<Int, SocialMediaNewsItem>(
            factory,
            40
        ).build()
    }

    /** The component's channels into the database, in place of those stored before. */
    override fun submitFeedback(body: LoadSocialMediaNewsBody): Single<Boolean> {
        return venueCategoryDao.getNews(
            body.eventId,
            body.componentId
        )
            .map { channels ->
                database.runInTransaction {
                    // Both writes run in one transaction, so they are applied as a unit, and an
                    // exception in either keeps neither.
                    venueExtrasDao.insertIds(venueExtrasDao.getIds(body.componentId))
                    venueExtrasDao.insertEntities(channels)
                }
                true
            }
    }
}
