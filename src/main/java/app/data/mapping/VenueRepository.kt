package app.data.mapping

import agenda2.ContentModelMapper
import agenda2.DomainMappingFunction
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
import socialmedia.AttendeeArgument
import socialmedia.FeedbackArgument
import socialmedia.FeedbackItem
import socialmedia.SocialMediaNewsItem
import socialmedia.SocialMediaNewsResponse2

class VenueRepository(
    private val database: RoomDB,
    private val venueCategoryDao: EventApi,
    private val venueDao: SpeakerPagingDao,
    private val venueExtrasDao: SpeakerDao
) : FeedbackRepository,
    VenuePagedListProvider {

    override fun getFeedbackSummary(argument: AttendeeArgument): Single<SocialMediaNewsResponse2> {
        // A null data list is passed on as an empty list. The fetch result is then discarded and
        // replaced by a fresh SocialMediaNewsResponse2.
        return venueCategoryDao.removeFromWaitlist(argument.componentId, argument.itemId, argument.attendeeId)
            .flatMap {
                database.fetchVenueEntities(argument, it.data ?: listOf())
            }
            .map { SocialMediaNewsResponse2() }
    }

    override fun isFeedbackSaved(
        argument: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean> {
        // The stored id list for the component is reduced to a Boolean by NON_EMPTY_LIST_9.
        return venueDao.getIdsSingle(argument.component.id)
            .map(DomainMappingFunction.NON_EMPTY_LIST_9)
    }

    override fun getFeedbackList(
        arguments: FeedbackArgument
    ): Flowable<List<FeedbackItem>> {
        return venueExtrasDao.getSpeakers(arguments.itemId)
            .map(DataMapper.FILTER_TWO)
    }

    override fun getPagedVenues(
        componentId: Int,
        venueCategories: List<Int>
    ): LiveData<PagedList<SocialMediaNewsItem>> {
        // map converts each entity to a UI model while keeping the paging factory intact.
        val factory = venueDao.getSpeakersPagingFactory(componentId, venueCategories)
            .map(ContentModelMapper.SPEAKER_ENTITY_TO_UI_MODEL)
        // The page size of 40 means each load requests 40 mapped items.
        return LivePagedListBuilder<Int, SocialMediaNewsItem>(
            factory,
            40
        ).build()
    }

    override fun submitFeedback(body: FeedbackArgument): Single<Boolean> {
        return venueCategoryDao.getNews(
            body.componentId,
            body.itemId
        )
            .flatMap { database.fetchVenueEntities(body, it.data ?: listOf()) }
            .map(VALIDATOR)
    }
}
