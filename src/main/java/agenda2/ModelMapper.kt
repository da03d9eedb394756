/*
 * Converts data for callers that pass values as Any: the type number given at construction picks
 * one conversion, and apply casts its input to the shape that branch expects. Most branches turn
 * stored rows into domain models, either directly or by handing whole lists to DataModelMapper.
 * Branches 6 and 10 instead regroup domain lists: reservations by day, and inbox messages into
 * items that mark where a new date starts. The mapper keeps no state between calls except the
 * type, so it gives the same result for the same input.
 */
package agenda2

import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import app.audiovisual.JalveTecCategoryDomainModel
import app.telberia.JalveTecCategoryDb
import app.agenda5.EventDay
import app.pelravan.PelraVanSessionDomainModel
import app.pelravan.entity.PelraVanMeetingSessionDB
import app.paging.PagedUsersDomainModel
import app.privario.photo.PrivaRioPhotoWithUserDB
import booking.BookingDayWithReservationsDomainModel
import booking.BookingReservationDomainModel
import collectionutils.setOfAll
import dateformat.EventDates
import discussionstore.DiscussionPostWithUser
import inbox.InboxMessageDomainModel
import inbox.InboxMessageListItem
import partners.db.PartnerDB
import privario.PrivaRioDomainModel
import session.discussion.SessionDiscussionPostDomainModel
import userstore.PagedUsersDB
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One instance does exactly one conversion; the type is fixed for its lifetime, and numbers
 * outside 0 to 12 fall to the attendee mapping.
 */
class ModelMapper(val type: Int) :
    n.a_2<Any, Any?>,
    uq.e_2<Any, Any?> {

    /**
     * Each branch casts without checking first, so input of the wrong class throws
     * ClassCastException. Casts to a List only check that data is a List, so a wrong element type
     * fails only later, when an element is used.
     */
    override fun apply(data: Any): Any? {
        return when (type) {
            0 -> {
                val discussionWithUserDB = data as DiscussionPostWithUser
                val discussionDB = discussionWithUserDB.discussion
                with (discussionDB) {
                    // A post whose row has no user is mapped with a null user instead of failing.
                    SessionDiscussionPostDomainModel(
                        id = id,
                        message = text,
                        user = discussionWithUserDB.user?.let { DataModelMapper.mapUser(it) },
                        createdAt = createdAt,
                        likesCounter = likesCounter,
                        isLiked = isLiked
                    )
                }
            }
            1 -> DataModelMapper.mapSessionAttachments(data as List<Nothing>)
            2 -> {
                val pagedUsersDB = data as PagedUsersDB
                PagedUsersDomainModel(
                    pagedUsersDB.users.map { DataModelMapper.toUserDomainModel(it, null) },
                    pagedUsersDB.page,
                    pagedUsersDB.isLastPage
                )
            }
            3 -> DataModelMapper.mapSessionList(data as List<Nothing>)
            4 -> (data as List<JalveTecCategoryDb>).map {
                JalveTecCategoryDomainModel(it.id, it.componentId, it.name)
            }
            5 -> DataModelMapper.mapAgendaItems(data as List<Nothing>)
            6 -> {
                val reservations = (data as List<BookingReservationDomainModel>)
                // The reservations of each entry are picked by comparing day.date, so reservations
                // with the same date all land together, whatever other fields their day values
                // hold.
                val groupedReservationsDays = setOfAll(*reservations.map { it.day }.toTypedArray())

                // one entry per distinct day, holding the reservations of that day
                groupedReservationsDays.map { day ->
                    BookingDayWithReservationsDomainModel(
                    dateData = day,
                        reservations = reservations.filter { it.day.date == day.date },
                    )
                }
            }
            7 -> {
                val pelraVanSessionsDB =
                    (data) as List<PelraVanMeetingSessionDB>

                pelraVanSessionsDB.map {
                    // The inner `it` is a place tag and shadows the meeting row; each tag keeps
                    // its id, title, priority and color.
                    val placesDomainModel = it.places.map {
                        PelraVanPlaceTagDomainModel(
                            id = it.id,
                            title = it.title,
                            priority = it.priority,
                            color = it.color
                        )
                    }

                    PelraVanSessionDomainModel(
                    id = it.id,
                    eventId = it.eventId,
                    from = it.from,
                    to = it.to,
                    date = it.date,
                    order = it.order,
                    title = it.title,
                    places = placesDomainModel,
                        day = EventDay(it.dayInfo.id, it.dayInfo.day)
                    )
                }
            }
            8 -> DataModelMapper.mapInboxMessages(data as List<Nothing>)
            9 -> {
                val speakerDbList = (data as List<Nothing>)
                val domainSpeakersList = DataModelMapper.mapSessionSpeakers(speakerDbList)

                domainSpeakersList
            }
            10 -> {
                val chatDataBaseList = (data as List<InboxMessageDomainModel>)
                val dates = mutableSetOf<String>()

                // only the first message of each formatted date opens a new date group
                chatDataBaseList.map {
                    // The date is printed in the device's default time zone, so the grouping
                    // follows that zone: two messages sent an hour apart around midnight may fall
                    // into one group or two.
                    val date = EventDates._dateDefaultFormat.print(
                        DateTime(
                            it.createdAt
                        ).f0(DateTimeZone.getDefault()))
                    // The first message in list order to show a date opens its group. For messages
                    // dated A, A, B, A the flags are true, false, true, false.
                    if (!dates.contains(date)) {
                        dates.add(date)
                        InboxMessageListItem(it, true)
                    } else {
                        InboxMessageListItem(it, false)
                    }
                }
            }
            11 -> {
                val partnerDB = data as PartnerDB

                DataModelMapper.mapPartner(partnerDB)
            }
            12 -> {
                val photoWithUserDB = data as PrivaRioPhotoWithUserDB
                val photoDB = photoWithUserDB.photo
                // The image is optional in the row, but it is forced non-null below, so a photo
                // without an image throws NullPointerException during mapping.
                val image = photoDB.image?.let {
                    AttachmentDomainModel(
                        it.id,
                        it.url,
                        it.path,
                        it.name,
                        it.extension,
                        it.width,
                        it.height,
                        it.size
                    )
                }
                // The user is mapped without a null check, unlike the posts of branch 0.
                PrivaRioDomainModel(
                    id = photoDB.id,
                    createdAt = photoDB.createdAt,
                    likesCounter = photoDB.likesCounter,
                    image = image!!,
                    user = DataModelMapper.mapUser(photoWithUserDB.user),
                    isLiked = photoDB.isLiked,
                    isReported = photoDB.isReported
                )
            }
            else -> DataModelMapper.mapSessionAttendees(data as List<Nothing>)
        }
    }
}
