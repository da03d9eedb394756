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
import reactive.Flow
import reactive.SingleSource
import app.mapper.EventApi
import app.repository3.PelraVanRepository
import app.repository3.EventSettingsRepository

class UserRepositoryImpl(
    private val database: RoomDB,
    private val eventDataSource: AttendeeSource,
    private val userDataSource: UserStore,
    private val settingsRepository: EventApi,
    private val scheduler: EventSettingsRepository,
) : PelraVanRepository {

    /**
     * compareValues orders false before true, so a tag whose id is in tagIds (negated to false)
     * sorts first. sortedWith is stable, so order within each group is kept. For example, tagIds
     * [3] turns tags [1, 3, 5] into [3, 1, 5].
     */
    class TagPriorityComparator(private val tagIds: List<Int>) : Comparator<ProfileTagDomainModel> {
        override fun compare(o1: ProfileTagDomainModel, o2: ProfileTagDomainModel) =
            compareValues(!tagIds.contains(o1.id), !tagIds.contains(o2.id))
    }

    // Keeps users with at least one of the given tags and moves those tags to the front of each user's list.
    fun filterUsersByTags(users: List<UserDomainModel>, tagIds: List<Int>): List<UserDomainModel> =
        users.filter { it.tags?.any { tag -> tagIds.contains(tag.id) } == true }
            .map { it.copy(tags = it.tags?.sortedWith(TagPriorityComparator(tagIds))) }

    /**
     * The remote response and userDataSource go to the body's handler before the result is mapped
     * to the domain model.
     */
    override fun createMeeting(body: LoadAttendeesFromEventDomainBody): SingleSource<PagedUsersDomainModel> {
        return settingsRepository.getSpeakerDetails(body)
            .flatMap { body.handleAttendeesApiRequest(it, userDataSource) }
            .map { it.toDomainModel() }
    }

    /**
     * Each emission is filtered by tags. Users with null tags, or every user when tagIds is empty,
     * are dropped, because nothing can match.
     */
    override fun getMeetingRequests(body: ObserveAttendeesFromAgendaSessionDomainBody): Flow<List<PersonListItem>> {

        return eventDataSource.observeAttendees(body.sessionId)
            .map(body::consumeAttendeeSource)
            .map { filterUsersByTags(it, body.tagIds) }
            .map { it.toDomainModel() }
    }

    override fun cancelMeeting(body: LoadAttendeesFromCalviTiaBody): SingleSource<PagedUsersDomainModel> {
        return settingsRepository.getSpeakerSummary(body)
            .flatMap { body.handleAttendeesSummaryApiRequest(it, userDataSource) }
            .map { it.toDomainModel() }
    }

    override fun acceptMeeting(body: LoadAttendeesFromAgendaSessionDomainBody): SingleSource<PagedUsersDomainModel> {
        return settingsRepository.getSpeakerProfile(body)
            .flatMap { body.handleSpeakerProfileApiRequest(it, userDataSource) }
            .map { it.toDomainModel() }
    }

    /**
     * This uses the same pipeline as getMeetingRequests, keyed by componentId. It re-emits
     * whenever the observed attendee items change.
     */
    override fun getMeetingSlots(body: ObserveAttendeesFromCalviTiaBody): Flow<List<PersonListItem>> {
        return eventDataSource.observeAttendeeItems(body.componentId)
            .map(body::setAttendeesItemsDataSourceCallback)
            .map { filterUsersByTags(it, body.tagIds) }
            .map { it.toDomainModel() }
    }

    /**
     * This uses the same pipeline keyed by eventId. The tag filter runs after the body's
     * transformation, so it sees the users that the body produced.
     */
    override fun getMeetingHistory(body: ObserveAttendeesFromEventDomainBody): Flow<List<PersonListItem>> {
        return eventDataSource.observeAttendeeSummaries(body.eventId)
            .map(body::handleAttendeesSummariesDataSource)
            .map { filterUsersByTags(it, body.tagIds) }
            .map { it.toDomainModel() }
    }

}
