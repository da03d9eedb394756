/*
 * Loads paged attendee lists from EventApi into local stores and streams the stored lists back as
 * person list items. createMeeting, cancelMeeting and acceptMeeting each fetch one page, write it
 * under an event, component or agenda session key, then map it to PagedUsersDomainModel.
 * getMeetingHistory, getMeetingSlots and getMeetingRequests read those same stores as Flowables.
 * They map each user with the body's event id, optionally filter by tag ids, and convert the
 * result to PersonListItem.
 */
package users

import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody
import app.domain.attendee.ObserveAttendeesFromEventDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import app.attendees3.AttendeeSource
import app.attendees3.UserStore
import app.paging.PagedUsersDomainModel
import app.domain.usecase.PersonListItem
import io.reactivex.Flowable
import io.reactivex.Single
import app.mapper.EventApi
import app.repository3.PelraVanRepository
import app.repository3.EventSettingsRepository
import com.quaderel.data.mapper.DataModelMapper.toPersonListItems
import com.quaderel.data.mapper.DataModelMapper.toUserDomainModelFiltered
import userstore.PagedUsersDB

class UserRepositoryImpl(
    private val database: RoomDB,
    private val eventDataSource: AttendeeSource,
    private val userDataSource: UserStore,
    private val settingsRepository: EventApi,
    private val scheduler: EventSettingsRepository,
) : PelraVanRepository {

    /**
     * Orders tags found in tagIds before all others, because compareValues(false, true) is
     * negative. With tagIds [3], tags [1, 3] sort to [3, 1]; sortedWith is stable, so ties keep
     * their order.
     */
    class TagPriorityComparator(private val tagIds: List<Int>) : Comparator<ProfileTagDomainModel> {
        override fun compare(o1: ProfileTagDomainModel, o2: ProfileTagDomainModel) =
            compareValues(!tagIds.contains(o1.id), !tagIds.contains(o2.id))
    }

    // Keeps users with at least one of the given tags and moves those tags to the front of each user's list.
    fun filterUsersByTags(users: List<UserDomainModel>, tagIds: List<Int>): List<UserDomainModel> =
        users.filter { it.tags?.any { tag -> tagIds.contains(tag.id) } == true }
            .map { it.copy(tags = it.tags?.sortedWith(TagPriorityComparator(tagIds))) }

    override fun createMeeting(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel> {
        // doOnSuccess runs before map, so the page is stored before the caller receives it; an
        // exception thrown while storing turns the Single into an error.
        return settingsRepository.getSpeakerDetails(body)
            .doOnSuccess { page ->
                // The first page replaces the event's stored attendees; a next page adds to them.
                database.runInTransaction {
                    // Grouping the delete with the writes keeps the first-page replacement in one
                    // runInTransaction block rather than three separate writes.
                    if (body.lastAttendeeId == null) eventDataSource.deleteAttendeeSummaries(body.eventId)
                    userDataSource.saveUsersIfMissing(page.users)
                    // page.users go both to userDataSource and to the event's summary list that
                    // getMeetingHistory observes.
                    eventDataSource.cacheAttendeeSummaries(body.eventId, page.users)
                }
            }
            .map { it.toDomainModel() }
    }

    override fun getMeetingRequests(body: ObserveAttendeesFromAgendaSessionDomainBody): Flowable<List<PersonListItem>> {

        // Each emission of the stored list rebuilds the whole mapped and filtered result.
        return eventDataSource.observeAttendees(body.sessionId)
            .map { users -> users.map { it.toUserDomainModelFiltered(body.eventId) } }
            .map { users -> body.userTagIdsToFilter?.let { filterUsersByTags(users, it) } ?: users }
            .map { it.toPersonListItems() }
    }

    override fun cancelMeeting(body: LoadAttendeesFromCalviTiaBody): Single<PagedUsersDomainModel> {
        return settingsRepository.getSpeakerSummary(body)
            .doOnSuccess { page ->
                database.runInTransaction {
                    // This follows the same first-page rule as createMeeting, keyed by
                    // componentId; getMeetingSlots observes this list.
                    if (body.lastAttendeeId == null) eventDataSource.deleteAttendeeItems(body.componentId)
                    userDataSource.saveUsersIfMissing(page.users)
                    eventDataSource.cacheAttendeeItems(body.componentId, page.users)
                }
            }
            .map { it.toDomainModel() }
    }

    override fun acceptMeeting(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel> {
        return settingsRepository.getSpeakerProfile(body)
            .doOnSuccess { page ->
                database.runInTransaction {
                    // This follows the same rule keyed by agendaSessionId; getMeetingRequests
                    // observes this store by its own sessionId.
                    if (body.lastAttendeeId == null) eventDataSource.deleteAttendees(body.agendaSessionId)
                    userDataSource.saveUsersIfMissing(page.users)
                    eventDataSource.cacheAttendees(body.agendaSessionId, page.users)
                }
            }
            .map { it.toDomainModel() }
    }

    override fun getMeetingSlots(body: ObserveAttendeesFromCalviTiaBody): Flowable<List<PersonListItem>> {
        return eventDataSource.observeAttendeeItems(body.componentId)
            .map { users -> users.map { it.toUserDomainModelFiltered(body.eventId) } }
            .map { users -> body.userTagIdsToFilter?.let { filterUsersByTags(users, it) } ?: users }
            .map { it.toPersonListItems() }
    }

    override fun getMeetingHistory(body: ObserveAttendeesFromEventDomainBody): Flowable<List<PersonListItem>> {
        return eventDataSource.observeAttendeeSummaries(body.eventId)
            .map { users -> users.map { it.toUserDomainModelFiltered(body.eventId) } }
            .map { users -> body.userTagIdsToFilter?.let { filterUsersByTags(users, it) } ?: users }
            .map { it.toPersonListItems() }
    }

    // A page of users as the domain shows it.
    private fun PagedUsersDB.toDomainModel() = PagedUsersDomainModel(users.map { it.toUserDomainModelFiltered(null) }, allItems, hasMoreItems)
}
