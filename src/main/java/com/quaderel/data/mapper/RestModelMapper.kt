/*
 * Converts REST response models into the database entities and domain models the app stores and
 * shows. One stateless object holds every mapper, and the larger mappers reuse the smaller ones:
 * user summaries, attachments and tags are mapped once and shared by the inbox, meeting, speaker,
 * feed and friend mappers. Timestamps become epoch milliseconds through parseMillis or Joda's
 * DateTime constructor. Missing text or flags often get a default such as an empty string, false
 * or 0. Unknown status strings throw, and a few mappers index into or force-unwrap their input, so
 * callers must meet those preconditions; mapEvents is the only mapper that catches an error and
 * drops the failing item.
 */
package com.quaderel.data.mapper

import android.util.Log
import agenda.AgendaSessionDisplayDataDb
import agenda.AgendaTagDb
import agenda.DiscussionPost
import agenda.DiscussionPostWithUser
import agenda.SessionAttachment
import agenda.SessionDb
import agenda.SessionResponse
import agenda.TicketDb
import app.pelravan.PelraVanTimeSlotDomainModel
import app.pelravan.PelraVanUiState
import app.pelravan.entity.PelraVanMeetingDB
import app.pelravan.entity.PelraVanMeetingsWithUsersDB
import checkin.CheckInUserDB as CheckInUser
import checkin.PagedCheckInUsersDB as PagedCheckInUsers
import color.ColorUtils
import app.data.notifications.NotificationDB
import app.database.reservation.AgendaSessionTicketReservationDB as AgendaSessionTicketReservation
import app.domain.event.PersonsSearchResultDomainModel
import app.exhibitor.db.ExhibitorDB
import app.feed.entity.BralaVoCommentDB
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadDB
import app.feed.entity.BralaVoThreadWithUserAndCommentDB
import app.friends.FriendInvitationDB as FriendInvitationDb
import app.friends.FriendInvitationsInsertModel
import app.friends3.InvitationResult
import inbox.InboxFolder
import inbox.InboxFolderItem
import inbox.InboxMessageDetail
import inbox.InboxThread
import inbox.InboxThreadDb
import inbox.InboxThreadsPage
import app.privario.photo.PrivaRioPhotoDB
import quizdb.QuizResultDB
import app.eltavan.AgendaSessionLinkEntity as SessionSpeakerJoinEntity
import app.eltavan.SpeakerDetailsEntity
import app.eltavan.SpeakerEntity
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import app.storage2.AttachmentDB
import app.storage2.TagDB
import taxiorder.TaxiOrder
import eventdb.DayDB
import eventdb.DbEventTimes
import app.database.event.EventDisplayData
import unavailability.model.Unavailability
import bookingdb.BookingDayDB as BookingDay
import bookingdb.BookingFilterDB as BookingFilter
import bookingdb.BookingPlaceDB as BookingPlace
import bookingdb.BookingReservation
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse
import com.quaderel.data.rest.model.agenda.AgendaTagResponse
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostResponse
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
import com.quaderel.data.rest.model.booking.BookingReservationResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse
import com.quaderel.data.rest.model.event.EventDisplayDataResponse
import com.quaderel.data.rest.model.event.EventListResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.bravano.ExhibitorResponse
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse
import com.quaderel.data.rest.model.inbox.InboxMessageResponse
import com.quaderel.data.rest.model.inbox.InboxThreadResponse
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse
import com.quaderel.data.rest.model.notification.NotificationResponse
import com.quaderel.data.rest.model.privario.PrivaRioResponse
import com.quaderel.data.rest.model.quiz.QuizResultResponse
import com.quaderel.data.rest.model.speakers.SpeakerResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.data.rest.model.tag.TagResponse
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntUserWithPointsResponse
import com.quaderel.data.rest.model.unavailability.UnavailabilityResponse
import com.quaderel.data.rest.model.user.UserResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel
import dateformat.DateFormatter.formatDateRange
import dateformat.DateFormatter.parseDateTime
import dateformat.parseMillis
import org.joda.time.DateTime
import org.joda.time.Days
import userstore.UserDB
import userstore.UserTagDB
import userstore.UserWithUserDetailsDB
import userstore.UserDetailsDB
import userstore.PagedUsersDB

/**
 * Has no fields, so each function's result depends only on its arguments and on the other mappers
 * it calls.
 */
object RestModelMapper {

    /**
     * Builds the full record for one thread: its header row, its single latest message, the
     * participant users and one folder link per participant. The header is always mapped with
     * isFetchedFirstTime false, so isArchived comes out false on this path.
     */
    fun mapInboxThread(response: InboxThreadResponse): InboxThread {
        val threadInfo = mapInboxThreadInfo(response, isFetchedFirstTime = false)
        val message = mapInboxMessage(response.message, response.id)
        val users = response.users.map { mapUserSummary(it) }
        // Each participant yields one InboxFolder pairing the thread id with that user's id, so a
        // thread with three users produces three rows.
        val friends = response.users.map { InboxFolder(threadId = response.id, userId = it.id) }

        return InboxThread(
            thread = threadInfo,
            users = users,
            folders = friends,
            item = message
        )
    }

    /**
     * readAt is parsed once and written to both readAt and localReadAt, so a freshly mapped thread
     * starts with its local read time equal to the server's; a null readAt leaves both null.
     * isArchived takes the value of isFetchedFirstTime unchanged.
     */
    fun mapInboxThreadInfo(response: InboxThreadResponse, isFetchedFirstTime: Boolean): InboxThreadDb {
        val readAt = response.readAt?.parseMillis()
        return InboxThreadDb(
            id = response.id,
            name = response.name,
            createdAt = response.createdAt.parseMillis(),
            updatedAt = response.updatedAt.parseMillis(),
            readAt = readAt,
            localReadAt = readAt,
            isArchived = isFetchedFirstTime,
        )
    }

    /**
     * Flattens a list of meetings into meeting rows plus the user rows of both parties. Every
     * meeting is tagged with the given pelraVanType. An unknown status string throws from
     * mapPelraVanMeetingStatus and fails the whole call.
     */
    fun mapPelraVanMeetings(
        meetings: List<PelraVanMeetingResponse>,
        pelraVanType: PelraVanUiState
    ): PelraVanMeetingsWithUsersDB {
        val meetingsList = mutableListOf<PelraVanMeetingDB>()
        val contactsList = mutableListOf<UserDB>()

        // With an empty input the loop is skipped and both lists come back empty; both return
        // statements build the same result.
        if (meetings.isNotEmpty()) {
            // Walks a reversed view of the list, so rows are added in the opposite order to the
            // response: for meetings [A, B, C] the meetings list becomes [C, B, A].
            meetings.asReversed()
                .forEach { meetingResponse: PelraVanMeetingResponse ->

                    val meetingItem = PelraVanMeetingDB(
                        id = meetingResponse.id,
                        componentId = meetingResponse.componentId,
                        meetingSessionId = meetingResponse.pelraVanMeetingSessionId,
                        fromUserId = meetingResponse.fromUser.id,
                        toUserId = meetingResponse.toUser.id,
                        status = mapPelraVanMeetingStatus(meetingResponse.status),
                        startTimestamp = meetingResponse.timeStart?.parseMillis(),
                        endTimestamp = meetingResponse.timeEnd?.parseMillis(),
                        message = meetingResponse.message?.trim(),
                        place = meetingResponse.place?.let {
                            // The place tag has no priority in the response, so it is stored with
                            // priority 0.
                            TagDB(id = it.id, title = it.value, priority = 0, colorHex = it.hex)
                        },
                        customPlaceName = meetingResponse.customPlaceName,
                        pelraVanType = pelraVanType
                    )

                    meetingsList.add(meetingItem)

                    // Both parties of every meeting are added with no de-duplication, so a user
                    // who takes part in three meetings appears three times in users.
                    contactsList.add(
                        mapUserSummary(meetingResponse.fromUser)
                    )

                    contactsList.add(
                        mapUserSummary(meetingResponse.toUser)
                    )
                }

            return PelraVanMeetingsWithUsersDB(meetings = meetingsList, users = contactsList)
        }

        return PelraVanMeetingsWithUsersDB(meetings = meetingsList, users = contactsList)
    }

    /**
     * Optional parts are mapped only when present: readAt is parsed only if non-null, and
     * eventDisplayData goes through mapEventDisplayData only if the response carries it. The dl
     * field becomes deepLink, and notifyType and notifySubtype become type and subtype.
     */
    fun mapNotification(response: NotificationResponse): NotificationDB {
        return NotificationDB(
            id = response.id,
            targetId = response.targetId,
            createdAtTimestamp = response.createdAt.parseMillis(),
            message = response.message,
            title = response.title,
            deepLink = response.dl,
            iconUrl = "",
            type = response.notifyType,
            subtype = response.notifySubtype,
            targetType = response.targetType,
            readAt = response.readAt?.parseMillis(),
            eventDisplayData = response.eventDisplayData?.let { mapEventDisplayData(it) }
        )
    }

    /**
     * Maps a user page into check-in rows through mapAttendee and carries the total count and the
     * more-pages flag from meta unchanged. mapUsersPage takes the same response type but produces
     * plain user rows instead.
     */
    fun mapAttendeesPage(response: PaginatedUsersResponse): PagedCheckInUsers {
        return PagedCheckInUsers(
            users = response.users.map { mapAttendee(it) },
            allItems = response.meta.allItems,
            hasMoreItems = response.meta.isMore
        )
    }

    /**
     * Builds four lists from the same threads. threads and messages line up one to one by
     * position, while users and folder links are flattened across all threads, so a user who is in
     * two threads appears twice in users.
     */
    fun mapInboxThreads(response: InboxThreadsResponse, isFetchedFirstTime: Boolean): InboxThreadsPage {
        return InboxThreadsPage(
            threads = response.threads.map { mapInboxThreadInfo(it, isFetchedFirstTime) },
            messages = response.threads.map { mapInboxMessage(it.message, it.id) },
            users = response.threads.flatMap { it.users.map { user -> mapUserSummary(user) } },
            friends = response.threads.flatMap { thread ->
                thread.users.map {
                    InboxFolder(threadId = thread.id, userId = it.id)
                }
            },
            isMore = response.meta.isMore
        )
    }

    /**
     * Same paging fields as mapAttendeesPage, but each user becomes a UserDB through
     * mapUserSummary.
     */
    fun mapUsersPage(response: PaginatedUsersResponse): PagedUsersDB {
        return PagedUsersDB(
            users = response.users.map { mapUserSummary(it) },
            allItems = response.meta.allItems,
            hasMoreItems = response.meta.isMore
        )
    }

    /**
     * Only the users are converted; the response's paging metadata is not carried into the result.
     */
    fun mapPersonSearch(personSearchResponse: PaginatedUsersResponse): PersonsSearchResultDomainModel {
        return PersonsSearchResultDomainModel(
            persons = personSearchResponse.users.map { mapUserDomain(it) }
        )
    }

    /**
     * Joins a country code and a number, adding a leading plus. For example, ("48", "123456")
     * gives "+48123456", (null, "123456") gives "123456", and ("48", null) gives null.
     */
    fun buildPhoneNumber(phoneCountryCode: String?, phone: String?): String? =
        when {
            // isNullOrBlank also catches empty and whitespace-only strings, so a phone of "  "
            // yields null whatever the country code is.
            phone.isNullOrBlank() -> null
            // A blank country code leaves the number as given, with no plus added.
            phoneCountryCode.isNullOrBlank() -> phone
            else -> "+$phoneCountryCode$phone"
        }

    /**
     * The image must be present: mapAttachment returns null for a null image, and the force-unwrap
     * then throws NullPointerException. eventId comes from the caller, not from the response.
     */
    fun mapPrivaRio(privaRioResponse: PrivaRioResponse, eventId: Int): PrivaRioPhotoDB {
        return PrivaRioPhotoDB(
            id = privaRioResponse.id,
            userId = privaRioResponse.user.id,
            eventId = eventId,
            postedAtMillis = privaRioResponse.createdAt.parseMillis(),
            likesCount = privaRioResponse.likesCounter,
            attachment = mapAttachment(privaRioResponse.image)!!,
            isLikedByMe = privaRioResponse.likedByMe,
            isReportedByMe = privaRioResponse.reportedByMe
        )
    }

    /**
     * Takes the quiz id from the first result, so the list must not be empty; an empty list throws
     * IndexOutOfBoundsException. score and correctAnswers both hold the number of results flagged
     * isCorrect. With three results of which two are correct, both are 2, while
     * totalCorrectAnswers is whatever the caller passes.
     */
    fun mapQuizResult(
        quizResults: List<QuizResultResponse>,
        totalCorrectAnswers: Int,
        visibleResults: Boolean
    ): QuizResultDB {
        return QuizResultDB(
            quizId = quizResults[0].quizId,
            score = quizResults.count { it.isCorrect },
            totalCorrectAnswers = totalCorrectAnswers,
            correctAnswers = quizResults.count { it.isCorrect },
            visibleResults = visibleResults
        )
    }

    /**
     * Every message mapped here gets state SENT. createdAt and updatedAt are copied as given
     * rather than parsed to millis, unlike the thread timestamps in mapInboxThreadInfo.
     */
    fun mapInboxMessage(message: InboxMessageResponse, threadId: Int) = InboxFolderItem(
        id = message.id,
        message = message.message,
        tempId = message.tempId,
        createdAt = message.createdAt,
        updatedAt = message.updatedAt,
        threadId = threadId,
        userId = message.user.id,
        state = InboxMessageState.SENT
    )

    /**
     * Pairs the message row with its sender's user row, both built from the same response.
     */
    fun mapInboxMessageWithUser(response: InboxMessageResponse, threadId: Int) = InboxMessageDetail(
        message = mapInboxMessage(response, threadId),
        user = mapUserSummary(response.user)
    )

    /**
     * The author is optional: when user is null, both userId and the user row are null and the
     * post is still mapped.
     */
    fun mapSessionDiscussionPost(sessionDiscussionPost: SessionDiscussionPostResponse): DiscussionPostWithUser =
        DiscussionPostWithUser(
            post = DiscussionPost(
                id = sessionDiscussionPost.id,
                agendaSessionId = sessionDiscussionPost.agendaSessionId,
                userId = sessionDiscussionPost.user?.id,
                question = sessionDiscussionPost.question,
                createdAt = sessionDiscussionPost.createdAt.parseMillis(),
                likesCounter = sessionDiscussionPost.likes,
                likedByMe = sessionDiscussionPost.likedByMe
            ),
            user = sessionDiscussionPost.user?.let { mapUserSummary(it) }
        )

    /**
     * Splits one response into a speaker row and a details row linked by the id as a string. A
     * null first name becomes a single space. phone fills both phoneNumber and phone, and
     * description fills both description and biography. Tags go through mapTags, so each has
     * priority 0.
     */
    fun mapSpeaker(speakerResponse: SpeakerResponse): SpeakerWithSpeakerDetailsEntity =
        SpeakerWithSpeakerDetailsEntity(
            speaker = SpeakerEntity(
                id = speakerResponse.id.toString(),
                speakerComponentId = speakerResponse.speakerComponentId,
                order = speakerResponse.order,
                uuid = speakerResponse.uuid,
                firstName = speakerResponse.firstName ?: " ",
                lastName = speakerResponse.lastName,
                vip = speakerResponse.vip,
                position = speakerResponse.position,
                company = speakerResponse.company,
                avatarAttachment = mapAttachment(speakerResponse.picture)
            ),
            speakerDetails = SpeakerDetailsEntity(
                speakerId = speakerResponse.id.toString(),
                description = speakerResponse.description,
                country = speakerResponse.country,
                email = speakerResponse.email,
                phoneNumber = speakerResponse.phone,
                showPublicData = speakerResponse.showPublicData,
                phone = speakerResponse.phone,
                linkedInProfile = speakerResponse.linkedInUrl,
                facebookProfile = speakerResponse.facebookUrl,
                twitterProfile = speakerResponse.twitterUrl,
                youtubeProfile = speakerResponse.youtubeUrl,
                instagramProfile = speakerResponse.instagramUrl,
                biography = speakerResponse.description,
                tags = mapTags(speakerResponse.tagsSpeaker)
            )
        )

    /**
     * Every tag gets priority 0; title comes from value and colorHex from hex. An empty input
     * gives an empty list.
     */
    fun mapTags(tagsResponse: List<TagResponse>): List<TagDB> {
        return tagsResponse.map {
            TagDB(
                id = it.id,
                title = it.value,
                priority = 0,
                colorHex = it.hex
            )
        }
    }

    /**
     * The shared user mapper used by the inbox, meeting, discussion, feed and friend mappers. The
     * avatar may be null when the response has no picture, and tags go through mapEventTags.
     */
    fun mapUserSummary(userSummary: UserSummaryResponse) = UserDB(
        id = userSummary.id,
        firstName = userSummary.firstName,
        lastName = userSummary.lastName,
        qrCode = userSummary.qrCode,
        position = userSummary.position,
        company = userSummary.company,
        avatarAttachment = mapAttachment(userSummary.picture),
        tags = mapEventTags(userSummary.tags)
    )

    /**
     * Domain counterpart of mapUserSummary: the picture goes through mapAttachmentDomain, the tags
     * through mapProfileTags, and a missing checkedIn flag becomes false.
     */
    fun mapUserDomain(userSummary: UserSummaryResponse): UserDomainModel = UserDomainModel(
        id = userSummary.id,
        firstName = userSummary.firstName,
        lastName = userSummary.lastName,
        qrCode = userSummary.qrCode,
        picture = userSummary.picture.mapAttachmentDomain(),
        position = userSummary.position,
        company = userSummary.company,
        tags = mapProfileTags(userSummary.tags),
        isCheckedIn = userSummary.checkedIn ?: false,
    )

    /**
     * Each tag keeps its eventId and is given priority 0.
     */
    fun mapEventTags(tagResponse: List<ProfileTagResponse>) = tagResponse.map { profileTagResponse ->
        UserTagDB(
            id = profileTagResponse.id,
            priority = 0,
            title = profileTagResponse.value,
            eventId = profileTagResponse.eventId,
            colorHex = profileTagResponse.hex
        )
    }

    /**
     * Builds the same UserDB fields as mapUserSummary, plus a details row keyed by the same user
     * id. A blank externalUuid is stored as null, so an empty or whitespace value never reaches
     * the database.
     */
    fun mapUser(userResponse: UserResponse): UserWithUserDetailsDB = UserWithUserDetailsDB(
        user = UserDB(
            id = userResponse.id,
            firstName = userResponse.firstName,
            lastName = userResponse.lastName,
            qrCode = userResponse.qrCode,
            position = userResponse.position,
            company = userResponse.company,
            avatarAttachment = mapAttachment(userResponse.picture),
            tags = mapEventTags(userResponse.tags)
        ),
        userDetails = UserDetailsDB(
            userId = userResponse.id,
            email = userResponse.email,
            country = userResponse.country,
            biography = userResponse.biography,
            phoneNumber = userResponse.phoneNumber,
            whatIOffer = userResponse.whatIOffer,
            whatINeed = userResponse.whatINeed,
            facebookUrl = userResponse.facebookUrl,
            twitterUrl = userResponse.twitterUrl,
            linkedInUrl = userResponse.linkedInUrl,
            youtubeProfile = userResponse.youtubeUrl,
            instagramProfile = userResponse.instagramUrl,
            showContactDetails = userResponse.showContactDetails,
            externalUuid = userResponse.externalUuid?.takeIf { it.isNotBlank() }
        )
    )

    /**
     * Missing name and description become empty strings, and a missing ticketsLeft becomes -1;
     * price, quantity and currency are copied as given.
     */
    fun mapAgendaSessionTicket(ticketResponse: AgendaSessionTicketResponse): TicketDb {
        return TicketDb(
            id = ticketResponse.id,
            agendaSessionId = ticketResponse.agendaSessionId,
            name = ticketResponse.name ?: "",
            description = ticketResponse.description ?: "",
            price = ticketResponse.price,
            quantity = ticketResponse.quantity,
            ticketsLeft = ticketResponse.ticketsLeft ?: -1,
            currency = ticketResponse.currency
        )
    }

    /**
     * The session's start and end go through Joda's DateTime constructor rather than parseMillis,
     * and the place tag is mapped only when present. A null session name or ticket name becomes an
     * empty string.
     */
    fun mapAgendaSessionTicketReservation(response: AgendaSessionTicketReservationResponse): AgendaSessionTicketReservation {
        return AgendaSessionTicketReservation(
            id = response.reservationId,
            eventDisplayData = mapEventDisplayData(response.eventDisplayData),
            agendaSessionDisplayData = AgendaSessionDisplayDataDb(
                id = response.agendaSessionDisplayData.id,
                agendaComponentId = response.agendaSessionDisplayData.agendaComponentId,
                eventId = response.agendaSessionDisplayData.eventId,
                name = response.agendaSessionDisplayData.name ?: "",
                startTimestamp = DateTime(response.agendaSessionDisplayData.timeStart).millis,
                endTimestamp = DateTime(response.agendaSessionDisplayData.timeEnd).millis,
                placeTag = response.agendaSessionDisplayData.placeTag?.mapAgendaTag()
            ),
            ticketName = response.agendaSessionTicket.name ?: "",
            reservationToken = response.reservationToken
        )
    }

    /**
     * Maps a batch of sessions into separate lists of sessions, days, speakers, session-speaker
     * links, attachments and tickets, all ready to be stored in one go. sessionSpeakerIds lists
     * the speaker component ids that the app already knows about.
     */
    fun mapAgendaSessions(
        agendaSessionsResponse: List<AgendaSessionResponse>,
        sessionSpeakerIds: List<Int>
    ): SessionResponse {
        // Builds each speaker row together with its link row in one pass, so that both use the
        // same, possibly shifted, id.
        val pairs = agendaSessionsResponse.flatMap { session ->
            session.speakers.map { speaker ->
                // speakers outside the known speaker components get shifted ids and the session's component
                val speakerComponentId = sessionSpeakerIds.find { it == speaker.speakerComponentId }
                // Worked case: a speaker with id 42 and component 7, with sessionSpeakerIds [3,
                // 5], gets id 10042. If its component were 3, it would keep id 42.
                val id = if (speakerComponentId != null) speaker.id else speaker.id + 10_000
                // An unknown component falls back to the session's agendaComponentId, so such a
                // speaker is filed under the agenda that lists it.
                val componentId = speakerComponentId ?: session.agendaComponentId
                // The copy carries the new id and component, so the entity fields below read from
                // the adjusted values.
                val speakerResponse =
                    speaker.copy(id = id, speakerComponentId = componentId)
                // Same speaker fields as in mapSpeaker, including the single-space default for a
                // missing first name. A speaker who appears in two sessions yields two identical
                // rows here; nothing in this function removes duplicates.
                SpeakerEntity(
                    id = speakerResponse.id.toString(),
                    speakerComponentId = speakerResponse.speakerComponentId,
                    order = speakerResponse.order,
                    uuid = speakerResponse.uuid,
                    firstName = speakerResponse.firstName ?: " ",
                    lastName = speakerResponse.lastName,
                    vip = speakerResponse.vip,
                    position = speakerResponse.position,
                    company = speakerResponse.company,
                    avatarAttachment = mapAttachment(speakerResponse.picture)
                ) to SessionSpeakerJoinEntity(
                    speakerId = id.toString(),
                    sessionId = session.id,
                    componentId = session.agendaComponentId
                )
            }
        }

        // Per-session lists: dayEntities holds one day per session, so sessions that share a day
        // repeat it. Each session's external links come before its file attachments, and links
        // have a null contentType and size. Tickets go through mapAgendaSessionTicket. pathTag
        // must be present, while placeTag and a non-blank videoCallUrl are optional.
        return SessionResponse(
            sessionEntities = agendaSessionsResponse.map {
                SessionDb(
                    id = it.id,
                    componentId = it.agendaComponentId,
                    eventId = it.eventId,
                    name = it.name ?: "",
                    description = it.description ?: "",
                    startTimestamp = it.timeStart.parseMillis(),
                    endTimestamp = it.timeEnd.parseMillis(),
                    order = it.order,
                    registration = it.registration,
                    registrationLimit = it.registrationLimit,
                    sessionDiscussionEnabled = it.agendaDiscussionOn,
                    qrCode = it.qrCode,
                    nfc = it.nfc,
                    agendaRatingOn = it.agendaRatingOn,
                    pathTag = it.pathTag.mapAgendaTag(),
                    placeTag = it.placeTag?.mapAgendaTag(),
                    eventDayId = it.day.id,
                    videoCallUrl = it.videoCallUrl?.takeIf { url -> url.isNotBlank() }
                )
            },
            dayEntities = agendaSessionsResponse.map { it.day.mapAgendaDay(it.eventId) },
            speakerEntities = pairs.map { it.first },
            sessionSpeakerEntities = pairs.map { it.second },
            sessionAttachments = agendaSessionsResponse.flatMap { session ->
                emptyList<SessionAttachment>() +
                        session.sessionExternalLinks.map { externalLink ->
                            SessionAttachment(
                                id = externalLink.id,
                                agendaSessionId = session.id,
                                name = externalLink.title,
                                fileUrl = externalLink.url,
                                contentType = null,
                                size = null
                            )
                        } +
                        session.sessionAttachments.map { attachment ->
                            SessionAttachment(
                                id = attachment.id,
                                agendaSessionId = session.id,
                                name = attachment.fileName ?: "",
                                fileUrl = attachment.fileUrl,
                                contentType = attachment.meta.contentType,
                                size = attachment.meta.size
                            )
                        }
            },
            sessionTickets = agendaSessionsResponse.flatMap { session ->
                emptyList<TicketDb>() +
                        session.sessionTickets.map { ticket ->
                            mapAgendaSessionTicket(ticket)
                        }
            }
        )
    }

    /**
     * Copies the four tag fields one to one; used for both path and place tags.
     */
    fun AgendaTagResponse.mapAgendaTag() = AgendaTagDb(
        id = id,
        value = value,
        hex = hex,
        eventId = eventId
    )

    /**
     * A missing thumbnail URL falls back to the full file URL. For example, with no 200 px
     * thumbnail, thumbnail200Url equals fileUrl. A null input returns null.
     */
    fun mapAttachment(attachment: AttachmentResponse?): AttachmentDB? =
        if (attachment == null) null
        else AttachmentDB(
            id = attachment.id,
            fileUrl = attachment.fileUrl,
            thumbnail200Url = attachment.thumbnail200Url ?: attachment.fileUrl,
            thumbnail750Url = attachment.thumbnail750Url ?: attachment.fileUrl,
            size = attachment.meta.size,
            height = attachment.meta.height,
            width = attachment.meta.width,
            contentType = attachment.meta.contentType
        )

    /**
     * Times are converted with Joda's DateTime constructor. The place row's id is the room's id,
     * with the place name as the building name and the room name as the room.
     */
    fun mapBookingReservation(response: BookingReservationResponse): BookingReservation =
        BookingReservation(
            id = response.id,
            componentId = response.componentId,
            bookingSessionId = response.bookingSessionId,
            status = mapBookingReservationStatus(response.status),
            startTimestamp = DateTime(response.timeStart).millis,
            endTimestamp = DateTime(response.timeEnd).millis,
            day = BookingDay(
                id = response.day.id,
                date = response.day.onlyDate
            ),
            filter = BookingFilter(
                id = response.filter.id,
                name = response.filter.name
            ),
            place = BookingPlace(
                id = response.place.room.id,
                buildingName = response.place.name,
                roomName = response.place.room.name
            )
        )

    /**
     * Matches exact lowercase strings only, so "Accepted" would not match. Any other value throws
     * IllegalStateException with the status in the message.
     */
    fun mapBookingReservationStatus(status: String): BookingReservationStatusDomainModel = when (status) {
        "accepted" -> BookingReservationStatusDomainModel.Accepted
        "canceled" -> BookingReservationStatusDomainModel.Canceled
        "declined" -> BookingReservationStatusDomainModel.Declined
        "pending" -> BookingReservationStatusDomainModel.Pending
        else -> error("Unknown booking reservation status: $status")
    }

    /**
     * An unknown meeting status throws IllegalStateException. Inside mapPelraVanMeetings,
     * that fails the whole batch, not just one meeting.
     */
    fun mapPelraVanMeetingStatus(status: String): PelraVanMeetingStatusDomainModel =
        when (status) {
            "accepted" -> PelraVanMeetingStatusDomainModel.Accepted
            "rescheduled" -> PelraVanMeetingStatusDomainModel.Rescheduled
            "pending" -> PelraVanMeetingStatusDomainModel.Pending
            "declined" -> PelraVanMeetingStatusDomainModel.Declined
            else -> error("Unknown business matching invitation status.")
        }

    /**
     * Check-in row built from a user summary; a missing checkedIn flag counts as false.
     */
    fun mapAttendee(userSummary: UserSummaryResponse) = CheckInUser(
        id = userSummary.id,
        firstName = userSummary.firstName,
        lastName = userSummary.lastName,
        qrCode = userSummary.qrCode,
        avatarAttachment = mapAttachment(userSummary.picture),
        position = userSummary.position,
        company = userSummary.company,
        checkedIn = userSummary.checkedIn ?: false
    )

    /**
     * The event's start and end are parsed to millis for storage, and the raw strings plus the
     * timezone also produce the pre-formatted date range. A missing description becomes an empty
     * string, missing ticket-entry and user-tag flags become false, and logo and banner stay null
     * when absent.
     */
    fun mapEventSummary(eventResponse: EventResponse) = DbEventTimes(
        id = eventResponse.id,
        title = eventResponse.title,
        description = eventResponse.description ?: "",
        placeAddress = eventResponse.placeAddress,
        accessModeType = eventResponse.accessModeType,
        accessCodeRequired = eventResponse.accessCodeOn,
        startDate = eventResponse.startDate.parseMillis(),
        endDate = eventResponse.endDate.parseMillis(),
        updatedAt = eventResponse.updatedAt,
        formattedDate = formatDateRange(
            eventResponse.startDate,
            eventResponse.endDate,
            eventResponse.timezone
        ),
        entranceWithTicket = eventResponse.entranceWithTicket ?: false,
        hasUserTags = eventResponse.hasUserTags ?: false,
        logo = mapAttachment(eventResponse.logoAttachment),
        banner = mapAttachment(eventResponse.bannerAttachment),
        latitude = eventResponse.latitude,
        longitude = eventResponse.longitude,
        qrCode = eventResponse.qrCode,
        timezone = eventResponse.timezone,
        website = eventResponse.websiteUrl,
        facebookProfile = eventResponse.facebookProfile,
        twitterProfile = eventResponse.twitterProfile,
        linkedInProfile = eventResponse.linkedInProfile,
        instagramProfile = eventResponse.instagramProfile,
        youtubeProfile = eventResponse.youtubeProfile,
        mainColor = eventResponse.mainColor,
        mainTextColor = eventResponse.mainTextColor,
        menuItemTextColor = eventResponse.menuItemTextColor,
        selectedMenuItemTextColor = eventResponse.selectedMenuItemTextColor,
        selectedMenuItemBackgroundColor = eventResponse.selectedMenuItemBackgroundColor
    )

    /**
     * Attaches each unavailability to the event day it starts on and returns only those that both
     * find a day and have a start strictly before their end.
     */
    fun mapUnavailabilities(
        response: List<UnavailabilityResponse>,
        eventDays: List<DayDB>,
        timezone: String?
    ): List<Unavailability> {
        // from is parsed twice: once in the event timezone to find the day, and once through
        // parseMillis for the stored start time.
        val dayUnavailabilities = response.map { unavailability ->
            val dateFrom = parseDateTime(unavailability.from, timezone)
            // The first matching day wins. An unavailability with no matching day maps to null and
            // is dropped later, not reported.
            val day = eventDays.firstOrNull {
                // daysBetween counts whole days, so 0 means the start lies less than one full day
                // from that day's date in either direction.
                Days.daysBetween(DateTime(it.date), dateFrom).days == 0
            } ?: return@map null

            return@map Unavailability(
                id = unavailability.id,
                dayId = day.id,
                timeStart = unavailability.from.parseMillis(),
                timeEnd = unavailability.to.parseMillis()
            )
        }

        // Also drops zero-length and inverted ranges. A start of 10:00 with an end of 10:00 is
        // removed.
        return dayUnavailabilities.filterNotNull().filter { it.timeStart < it.timeEnd }
    }

    /**
     * An extension on a nullable receiver, so it can be called directly on an optional attachment;
     * it applies the same thumbnail fallback as mapAttachment.
     */
    fun AttachmentResponse?.mapAttachmentDomain(): AttachmentDomainModel? = when (this) {
        null -> null
        else -> AttachmentDomainModel(
            id = this.id,
            fileUrl = this.fileUrl,
            thumbnail200Url = this.thumbnail200Url ?: this.fileUrl,
            thumbnail750Url = this.thumbnail750Url ?: this.fileUrl,
            height = this.meta.height,
            width = this.meta.width,
            size = this.meta.size,
            contentType = this.meta.contentType
        )
    }

    /**
     * Converts a suggested time slot with its parsed start and end and every offered place.
     */
    fun mapPelraVanSuggestion(response: PelraVanMeetingSuggestionResponse) =
        PelraVanTimeSlotDomainModel(
            sessionId = response.sessionId,
            startTimestamp = response.timeStart.parseMillis(),
            endTimestamp = response.timeEnd.parseMillis(),
            places = response.places.map {
                // Suggested places carry no priority, so each is given 0.
                PelraVanPlaceTagDomainModel(
                    id = it.id,
                    hexColor = it.hex,
                    name = it.value,
                    priority = 0
                )
            }
        )

    /**
     * Domain counterpart of mapEventSummary with the same defaults. The light and dark main
     * colours are derived from mainColor through ColorUtils, and the other colours are grouped
     * into one colours object.
     */
    fun mapEventDomain(eventResponse: EventResponse) = EventDomainModel(
        id = eventResponse.id,
        title = eventResponse.title,
        description = eventResponse.description ?: "",
        startDateTimestamp = eventResponse.startDate.parseMillis(),
        endDateTimestamp = eventResponse.endDate.parseMillis(),
        formattedDate = formatDateRange(
            eventResponse.startDate,
            eventResponse.endDate,
            eventResponse.timezone
        ),
        updatedAt = eventResponse.updatedAt,
        placeAddress = eventResponse.placeAddress,
        entranceWithTicket = eventResponse.entranceWithTicket ?: false,
        hasUserTags = eventResponse.hasUserTags ?: false,
        logo = eventResponse.logoAttachment.mapAttachmentDomain(),
        banner = eventResponse.bannerAttachment.mapAttachmentDomain(),
        latitude = eventResponse.latitude,
        longitude = eventResponse.longitude,
        accessModeType = eventResponse.accessModeType,
        accessCodeRequired = eventResponse.accessCodeOn,
        qrCode = eventResponse.qrCode,
        timezone = eventResponse.timezone,
        website = eventResponse.websiteUrl,
        facebookProfile = eventResponse.facebookProfile,
        twitterProfile = eventResponse.twitterProfile,
        linkedInProfile = eventResponse.linkedInProfile,
        instagramProfile = eventResponse.instagramProfile,
        youtubeProfile = eventResponse.youtubeProfile,
        uiColors = EventColorsDomainModel(
            mainColor = eventResponse.mainColor,
            mainLightColor = ColorUtils.lightColor(eventResponse.mainColor),
            mainDarkColor = ColorUtils.darkColor(eventResponse.mainColor),
            mainTextColor = eventResponse.mainTextColor,
            menuItemTextColor = eventResponse.menuItemTextColor,
            selectedMenuItemTextColor = eventResponse.selectedMenuItemTextColor,
            selectedMenuItemBackgroundColor = eventResponse.selectedMenuItemBackgroundColor
        )
    )

    /**
     * Copies a taxi destination field by field.
     */
    fun mapTaxiDestination(response: TaxiDestinationResponse) = TaxiDestinationDomainModel(
        id = response.id,
        name = response.name,
        address = response.address,
        lat = response.lat,
        lon = response.lon
    )

    /**
     * createdAt becomes bookedAt, and the end address goes through mapTaxiDestination.
     */
    fun mapTaxiOrder(response: TaxiOrderResponse) = TaxiOrder(
        id = response.id,
        bookedAt = response.createdAt,
        startPoint = response.startPointAddress,
        destination = mapTaxiDestination(response.endPointAddress),
        isCancelled = response.canceled
    )

    /**
     * Ranks players with shared places for ties: the list is sorted and each row gets a rating
     * that only advances when the points change.
     */
    fun toDomainTreasureHuntLeaderBoardRow(responses: List<TreasureHuntUserWithPointsResponse>):
            List<TreasureHuntLeaderBoardEntryDomainModel> {

        // Highest points first; on equal points, the earlier last response comes first, so it
        // decides the order within a tie but not the shared rating.
        val sortedResponse = responses.sortedWith(
            compareBy({ -it.points }, { DateTime(it.lastResponseDate).millis })
        )

        // -1 marks that no row has been seen yet. Worked case: points 50, 40, 40, 30 give ratings
        // 1, 2, 2, 4.
        var previousPoints = -1
        var rating = 1
        // Counts how many rows share the current rating, so that the next lower score moves down
        // by that many places.
        var metRewardedPeers = 1
        return sortedResponse.map {
            if (previousPoints != -1) {
                // equal points share a rating; the next lower score skips the tied places
                if (previousPoints == it.points) {
                    metRewardedPeers++
                } else {
                    rating += metRewardedPeers
                    metRewardedPeers = 1
                }
            }
            // Remembered after the rating is decided, so the next row compares against this row's
            // points.
            previousPoints = it.points

            TreasureHuntLeaderBoardEntryDomainModel(
                user = mapUserDomain(it.user),
                points = it.points,
                rating = rating
            )
        }
    }

    /**
     * The availability window is optional at both ends; each bound is converted with Joda's
     * DateTime constructor only when present.
     */
    fun mapTreasureHuntTreasure(response: TreasureHuntTreasureResponse) =
        TreasureHuntTreasureDomainModel(
            id = response.id,
            title = response.name,
            scannedByMe = response.scannedByMe,
            points = response.points,
            maxScansLimit = response.scanLimit,
            scansLeft = response.scansLeft,
            availabilityStartTimestamp = response.availableStartDate?.let {
                DateTime(it).millis
            },
            availabilityEndTimestamp = response.availableEndDate?.let {
                DateTime(it).millis
            }
        )

    /**
     * Domain counterpart of mapEventTags; every tag gets priority 0.
     */
    fun mapProfileTags(tagResponse: List<ProfileTagResponse>) = tagResponse.map { profileTagResponse ->
        ProfileTagDomainModel(
            id = profileTagResponse.id,
            priority = 0,
            title = profileTagResponse.value,
            eventId = profileTagResponse.eventId,
            colorHex = profileTagResponse.hex
        )
    }

    /**
     * The event id comes from the caller, since mapAgendaSessions passes the owning session's
     * eventId.
     */
    fun AgendaSessionDayResponse.mapAgendaDay(eventId: Int) = DayDB(
        id = id,
        eventId = eventId,
        date = date
    )

    /**
     * Copies the event summary, keeps the dates as given, maps the logo only if present, and
     * treats a missing ticket-entry flag as false.
     */
    fun mapEventDisplayData(response: EventDisplayDataResponse) = EventDisplayData(
        id = response.id,
        appId = response.appId,
        placeAddress = response.placeAddress,
        title = response.title,
        startDate = response.startDate,
        endDate = response.endDate,
        logoAttachment = mapAttachment(response.logoAttachment),
        timezone = response.timezone,
        entranceWithTicket = response.entranceWithTicket ?: false
    )

    /**
     * Maps every event but skips any whose mapping throws IllegalArgumentException, so one bad
     * event does not drop the whole list. Any other exception still propagates.
     */
    fun mapEvents(eventsResponse: EventListResponse) = eventsResponse.events.mapNotNull {
        try {
            mapEventDomain(it)
        } catch (e: IllegalArgumentException) {
            // Logs the exception together with the raw response, so the dropped event can be found
            // in the log.
            Log.e("EVENTS MAPPER", "$e $it")
            null
        }
    }

    /**
     * Missing name, subname, description, email and www become empty strings. The phone is built
     * with buildPhoneNumber and becomes an empty string when there is no number. A blank
     * videoCallUrl is stored as null, and tags get priority 0 through mapTags.
     */
    fun mapExhibitor(exhibitorResponse: ExhibitorResponse): ExhibitorDB {
        return ExhibitorDB(
            id = exhibitorResponse.id,
            uuid = exhibitorResponse.uuid,
            eventComponentId = exhibitorResponse.eventComponentId,
            vip = exhibitorResponse.vip,
            order = exhibitorResponse.order,
            name = exhibitorResponse.name ?: "",
            subname = exhibitorResponse.subname ?: "",
            description = exhibitorResponse.description ?: "",
            forLoggedSocialMedia = exhibitorResponse.forLoggedSocialMedia,
            forLoggedContact = exhibitorResponse.forLoggedContact,
            phone = buildPhoneNumber(
                phoneCountryCode = exhibitorResponse.phoneCountryCode,
                phone = exhibitorResponse.phone
            ) ?: "",
            email = exhibitorResponse.email ?: "",
            www = exhibitorResponse.www ?: "",
            facebookProfile = exhibitorResponse.facebookProfile,
            linkedProfile = exhibitorResponse.linkedProfile,
            googleProfile = exhibitorResponse.googleProfile,
            twitterProfile = exhibitorResponse.twitterProfile,
            instagramProfile = exhibitorResponse.instagramUrl,
            youtubeProfile = exhibitorResponse.youtubeUrl,
            pictureAttachment = mapAttachment(exhibitorResponse.picture),
            vipPictureAttachment = mapAttachment(exhibitorResponse.vipPicture),
            tags = mapTags(exhibitorResponse.tags),
            videoCallUrl = exhibitorResponse.videoCallUrl?.takeIf { url -> url.isNotBlank() },
            promotionVideoUrl = exhibitorResponse.promotionVideoUrl
        )
    }

    /**
     * The thread id comes from the caller. Each comment mapped here is flagged as fetched from
     * remote, and its author is mapped alongside it.
     */
    fun mapBralaVoComment(
        commentResponse: BralaVoCommentResponse,
        threadId: Int
    ): BralaVoCommentWithUserDB {
        return BralaVoCommentWithUserDB(
            comment = BralaVoCommentDB(
                id = commentResponse.id,
                message = commentResponse.message,
                uuid = commentResponse.uuid,
                threadId = threadId,
                userId = commentResponse.user.id,
                createdAtTimeStamp = commentResponse.createdAt.parseMillis(),
                updatedAtTimestamp = commentResponse.updatedAt.parseMillis(),
                isFetchedFromRemote = true
            ),
            user = mapUserSummary(commentResponse.user)
        )
    }

    /**
     * Keeps only the first of lastComments: its id becomes lastCommentId, and it is mapped with
     * this thread's id. With an empty list, both lastCommentId and comment are null. Missing like
     * and comment counters become 0, and the componentId argument is stored as the channel id.
     */
    fun mapBralaVoThread(
        threadResponse: BralaVoThreadResponse,
        componentId: Int
    ): BralaVoThreadWithUserAndCommentDB {
        return BralaVoThreadWithUserAndCommentDB(
            thread = BralaVoThreadDB(
                id = threadResponse.id,
                channelId = componentId,
                userId = threadResponse.userSummary.id,
                lastCommentId = threadResponse.lastComments.getOrNull(0)?.id,
                message = threadResponse.message,
                isHighlighted = threadResponse.isHighlighted,
                isSticky = threadResponse.isSticky,
                likesCounter = threadResponse.likesCounter ?: 0,
                isLiked = threadResponse.isLikedByMe,
                commentsCounter = threadResponse.commentsCounter ?: 0,
                createdAt = threadResponse.createdAt.parseMillis(),
                updatedAt = threadResponse.updatedAt.parseMillis(),
                uuid = threadResponse.uuid,
                imageAttachment = mapAttachment(threadResponse.image)
            ),
            threadUser = mapUserSummary(threadResponse.userSummary),
            comment = when {
                // Checking isNotEmpty first makes the index below safe from an out-of-range error.
                threadResponse.lastComments.isNotEmpty() -> mapBralaVoComment(
                    threadResponse.lastComments[0],
                    threadResponse.id
                )
                else -> null
            }
        )
    }

    /**
     * Produces one invitation row and one user row for each entry in both lists, in order: pending
     * entries first, then requested ones. A user who appears in both lists gets two user rows and
     * two invitation rows.
     */
    fun mapPendingInvitations(respones: PendingInvitationsResponse): FriendInvitationsInsertModel {
        val invitations: MutableList<FriendInvitationDb> = mutableListOf()
        val users = mutableListOf<UserDB>()

        // Each entry in pendingFriends is recorded with type Accepted.
        respones.pendingFriends.forEach {
            val user = mapUserSummary(it)
            users.add(user)
            invitations.add(
                FriendInvitationDb(
                    userId = it.id,
                    type = InvitationResult.Accepted
                )
            )
        }

        // Each entry in requestedFriends is recorded with type Rejected.
        respones.requestedFriends.forEach {
            val user = mapUserSummary(it)
            users.add(user)
            invitations.add(
                FriendInvitationDb(
                    userId = it.id,
                    type = InvitationResult.Rejected
                )
            )
        }

        return FriendInvitationsInsertModel(
            friendInvitations = invitations,
            users = users
        )
    }
}
