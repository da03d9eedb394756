/*
 * Serves event, component and profile-tag data to callers of MeetingRepository. It reads local
 * DAOs and the remote source, and trailing lambdas convert entities into domain models. Read
 * methods hand a DAO Single or Observable along with a conversion lambda. Remote methods such as
 * fetchEvent, joinEvent and leaveEvent attach a follow-up task that receives this repository and a
 * numeric case id. updateProfileTags sends its response to SwitchingCallback case 0, which writes
 * it back inside a database transaction. saveEvent flattens a domain event and its components into
 * entities and inserts them together in one transaction.
 */
package meeting.data

import attachments.AttachmentEntity

import callbacks.OwnerCallback

import com.quaderel.data.database.RoomDB
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

import componentparams.ComponentParams

import cr.p

import dr.b_2
import dr.e_2

import entities.ComponentEntity
import entities.ComponentIconEntity
import entities.EventEntity

import event.DeleteEventParams
import event.EventDetails
import event.EventParams
import event.FetchEventParams
import event.SaveEventParams

import fetching.EventFetchTask

import handlers.OwnerTask

import io.reactivex.internal.operators.single.a_2

import local.ComponentDao
import local.EventDao
import local.MeetingSlotDao

import optional.OptionalValue

import profile.ProfileTagsParams
import profile.UpdateProfileTagsBody

import io.reactivex.Observable
import io.reactivex.Single

import remote.RemoteDataSource

import repository.MeetingRepository

import tags.ProfileTagDao

import transactions.InsertTask

/**
 * notificationDataSource is the ProfileTagDao that observeProfileTags reads, and userDataSource is
 * the remote source behind every network call. database is shared with SwitchingCallback and
 * InsertTask so their writes can run inside runInTransaction.
 */
class MeetingRepositoryImpl(
    val database: RoomDB,
    val eventDataSource: EventDao,
    val componentDataSource: ComponentDao,
    val notificationDataSource: ProfileTagDao,
    val profileTagDataSource: MeetingSlotDao,
    val userDataSource: RemoteDataSource
) : MeetingRepository {
    /**
     * Returns the DAO's stored event ids as they are, with no conversion step.
     */
    override fun getEventIds(): Single<List<Int>> =
        eventDataSource.getEventIds()

    override fun observeEvents(): Observable<List<EventDomainModel>> =
        p(eventDataSource.observeEvents()) { it.toEventDomainModelList() }

    /**
     * The lambda turns each component entity list into CalviTiaModel objects. getMenuComponents,
     * getAvailableComponents and getSortedComponents below follow the same shape and differ only
     * in which DAO query supplies the entities for the event id.
     */
    override fun getComponentsByEventId(eventId: Int): Single<List<CalviTiaModel>> =
        a_2(componentDataSource.getComponentsByEventId(eventId)) { it.toCalviTiaModelList() }

    /**
     * The result type wraps the component in OptionalValue, so callers must handle an absent
     * component. The lambda converts a found entity with toCalviTiaModelMultifeed.
     */
    override fun getComponent(model: ComponentParams): Single<OptionalValue<CalviTiaModel>> =
        a_2(componentDataSource.getComponent(model.componentId)) { it.toCalviTiaModelMultifeed() }

    override fun getEvent(model: EventParams): Single<OptionalValue<EventDetails>> =
        a_2(eventDataSource.getEvent(model.eventId)) { it.toEventDomainModel() }

    override fun getMenuComponents(model: EventParams): Single<List<CalviTiaModel>> =
        a_2(componentDataSource.getMenuComponents(model.eventId)) { it.toCalviTiaModelList() }

    override fun getAvailableComponents(model: EventParams): Single<List<CalviTiaModel>> =
        a_2(componentDataSource.getAvailableComponents(model.eventId)) { it.toCalviTiaModelList() }

    override fun getSortedComponents(model: EventParams): Single<List<CalviTiaModel>> =
        a_2(componentDataSource.getSortedComponents(model.eventId)) { it.toCalviTiaModelList() }

    /**
     * Profile tags are looked up by model.id on notificationDataSource (the ProfileTagDao), and
     * the lambda converts each emitted list to domain models.
     */
    override fun observeProfileTags(model: ProfileTagsParams): Observable<List<ProfileTagDomainModel>> =
        p(notificationDataSource.observeProfileTags(model.id)) { it.toProfileTagDomainModelList() }

    /**
     * Requests event details and event components from the remote source for the same event id.
     * The lambda pairs them, with details as first and components as second. EventFetchTask case
     * 25 is attached with this model and repository, and the outer lambda converts the result with
     * toEventDetails.
     */
    override fun fetchEvent(model: FetchEventParams): Single<EventDetails> =
        a_2(
            e_2(
                Single.r(
                    userDataSource.getEventDetails(model.eventId),
                    userDataSource.getEventComponents(model.eventId)
                ) { t1, t2 -> t1 to t2 },
                EventFetchTask(model, this, 25)
            )
        ) { it.toEventDetails() }

    /**
     * Deletes the event only from the local EventDao; no remote call is made here.
     */
    override fun deleteEvent(model: DeleteEventParams) =
        eventDataSource.deleteEvent(model.eventId)

    /**
     * Joins the event remotely, then attaches EventFetchTask case 24 for this repository and
     * model. The lambda maps any response to true, so the Boolean itself carries no failure
     * information.
     */
    override fun joinEvent(model: EventParams): Single<Boolean> =
        a_2(e_2(userDataSource.joinEvent(model), EventFetchTask(this, model, 24))) { true }

    /**
     * leaveEvents takes a list, so the single event id is wrapped in one. OwnerTask case 18
     * follows, and the result is reported as true, as in joinEvent.
     */
    override fun leaveEvent(model: EventParams): Single<Boolean> =
        a_2(e_2(userDataSource.leaveEvents(listOf(model.eventId)), OwnerTask(this, 18))) { true }

    /**
     * The remote response list goes to SwitchingCallback case 0, whose accept runs a ReplaceTask
     * with this body and that list inside a database transaction. The lambda converts the same
     * response into profile-tag domain models for the caller.
     */
    override fun updateProfileTags(model: UpdateProfileTagsBody): Single<List<ProfileTagDomainModel>> =
        a_2(
            b_2(userDataSource.updateProfileTags(model), SwitchingCallback(this, model, 0))
        ) { it.toProfileTagDomainModelList() }

    /**
     * Loads the current user remotely and attaches OwnerCallback case 9 for this repository. It
     * returns the user's events field as the id list, so these ids come from the server, not from
     * getEventIds.
     */
    override fun fetchUserEventIds(): Single<List<Int>> =
        userDataSource.getCurrentUser()
            .i(OwnerCallback(this, 9))
            .m { user -> user.events }

    override fun observeEvent(model: EventParams): Observable<EventDetails> =
        p(eventDataSource.observeEvent(model.eventId)) { it.toEventDomainModel() }

    /**
     * Converts the domain event and its components into Room entities, then writes both through
     * InsertTask case 3 inside database.runInTransaction.
     */
    override fun saveEvent(model: SaveEventParams) {
        val event = model.event
        val logo = event.logo
        // Logo and cover are optional. Each is copied field by field into an AttachmentEntity when
        // present and stored as null otherwise.
        val logoEntity = if (logo != null)
            AttachmentEntity(
                logo.id,
                logo.name,
                logo.url,
                logo.thumbnailUrl,
                logo.mimeType,
                logo.width,
                logo.height,
                logo.size
            )
        else
            null
        val cover = event.cover
        val coverEntity = if (cover != null)
            AttachmentEntity(
                cover.id,
                cover.name,
                cover.url,
                cover.thumbnailUrl,
                cover.mimeType,
                cover.width,
                cover.height,
                cover.size
            )
        else
            null
        // colors is read without a null check, and its five color values become separate
        // EventEntity columns.
        val colors = event.colors
        // Arguments are positional, so their order must match EventEntity's constructor. If two
        // neighbouring fields share a type, such as startDate and endDate, swapping them still
        // compiles.
        val eventEntity = EventEntity(
            event.id,
            event.name,
            event.shortName,
            event.description,
            event.address,
            event.isHighlighted,
            event.startDate,
            event.endDate,
            event.place,
            event.timeZone,
            event.isPrivate,
            event.isArchived,
            logoEntity,
            coverEntity,
            event.latitude,
            event.longitude,
            event.city,
            event.country,
            event.street,
            event.postalCode,
            event.website,
            event.phone,
            event.contactEmail,
            event.ticketsUrl,
            colors.primaryColor,
            colors.secondaryColor,
            colors.accentColor,
            colors.backgroundColor,
            colors.textColor
        )
        // Each component becomes a ComponentEntity with its icon reduced to id and url. icon is
        // dereferenced directly, so every component needs one.
        val componentEntities = model.components.map { component ->
            val icon = component.icon
            ComponentEntity(
                component.id,
                component.eventId,
                component.name,
                component.type,
                component.order,
                component.isVisible,
                component.isEnabled,
                component.description,
                ComponentIconEntity(icon.id, icon.url),
                component.link
            )
        }
        database.runInTransaction(InsertTask(this, eventEntity, componentEntities, 3))
    }
}
