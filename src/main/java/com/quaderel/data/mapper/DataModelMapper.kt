/*
 * Converts database rows for users, speakers, agenda sessions, ticket reservations, exhibitors,
 * map locations, notifications and other records into domain models and screen list items. The
 * mappers are stateless and build on each other: many call the null-preserving attachment mapper
 * and one of the two user-tag mappers, and list variants delegate to the single-row versions in
 * input order. Three list builders (people, quizzes and invitations) decide where section headers
 * go by remembering seen keys in a set that is local to each call, so their output depends on
 * input order. Several conversions throw instead of skipping a row when a stored code is unknown
 * or required joined data is missing.
 */
package com.quaderel.data.mapper

import agenda.AgendaSessionDisplayDataDb
import agenda.AgendaTagDb
import agenda.SessionWithFullData
import agenda.TicketDb
import app.agenda.ticket.AgendaSessionTicketDomainModel
import app.audiovisual.AudioVisualDomainModel
import app.telberia.AudioVisualDB as AudioVisualDb
import bannerdomain.BannerDomainModel
import banner.BannerDB as BannerDb
import booking.BookingFilterDomainModel
import booking.BookingPlaceDomainModel
import booking.BookingReservationDomainModel
import bookingdb.BookingReservation
import app.pelravan.entity.PelraVanMeetingWithUsersDB
import checkin.CheckInUserDB as CheckInUser
import color.ColorUtils
import com.quaderel.domain.agenda.AgendaSessionDisplayDataDomainModel
import com.quaderel.domain.agenda.AgendaTagDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.component.model.ComponentIconDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import com.quaderel.domain.bravano.model.ExhibitorTagDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.domain.notifications.NotificationType
import com.quaderel.domain.quiz.QuizModeDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel
import dateformat.DateFormatter as TimeFormatter
import eventdb.DayDB
import eventdb.DbComponent
import eventdb.DbEventTimes
import app.database.event.EventDisplayData
import app.exhibitor.ExhibitorContactItem
import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.db.ExhibitorContactPersonDB
import app.exhibitor.db.ExhibitorContactUserDB
import app.exhibitor.db.ExhibitorDB
import app.exhibitor.db.ExhibitorWithJoinsDB
import app.friends3.InvitationResult
import app.friends3.InvitationStatus
import app.friends.FriendInvitationWithUserDB as FriendInvitationWithUserDb
import interactivemap.InteractiveMapLocationWithJoinsDB as InteractiveMapLocationWithJoinsDb
import java.util.Locale
import map.InteractiveMapLocationDomainModel
import map.MapSelection
import map.Shape
import app.data.notifications.NotificationDB
import org.joda.time.DateTime
import app.partners.PartnerDomainModel
import partners.db.PartnerDB
import app.domain.usecase.PersonListItem
import domain.quiz.QuizDomainModel
import quizdb.QuizWithCountersDB
import quizlist.SessionItem
import app.database.reservation.AgendaSessionTicketReservationDB as AgendaSessionTicketReservation
import app.database.reservation.EventTicketReservationDB as EventTicketReservation
import resources.ResourceDB
import app.agenda5.AgendaSessionModel
import app.agenda5.EventDay
import app.sorting2.ScheduleOrderComparator
import app.eltavan.SpeakerEntity
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import app.storage2.AttachmentDB
import tickets.EventTicketItem
import userstore.UserDB
import userstore.UserTagDB
import userstore.UserWithUserDetailsDB
import app.venues.cache.VenueWithCategoryDB

/**
 * Maps database entities to domain models and list items.
 */

@Suppress("TooManyFunctions")
object DataModelMapper {

    /**
     * Builds the basic user model with no contact details. It passes null as the event id, so only
     * tags whose own eventId is null are kept. The invitation and meeting mappers use this
     * function, so their users carry only those tags.
     */
    fun toUserDomainModel(user: UserDB): UserDomainModel =
        user.run {
            UserDomainModel(
                id = userId,
                firstName = firstName,
                lastName = lastName,
                qrCode = qrCode,
                position = position,
                company = company,
                tags = this.tags.toProfileTagDomainModels(null),
                picture = this.avatarAttachment.toAttachmentDomainModel(),
            )
        }

    /**
     * Keeps the input order and size. Each row goes through toResourceDomainModel, so this list
     * and the single-row mapper always agree.
     */
    fun List<ResourceDB>.toResourceDomainModels(): List<ResourceDomainModel> {
        return this.map { resourceDb ->
            resourceDb.toResourceDomainModel()
        }
    }

    /**
     * Same fields as toUserDomainModel, but tags are kept only when their eventId equals the given
     * one. For example, tags with event ids 4, null and 9 and eventId 4 keep only the first tag.
     * Passing null keeps only tags that have no event.
     */
    fun UserDB.toUserDomainModelFiltered(
        eventId: Int?
    ): UserDomainModel = this.let{
        UserDomainModel(
            id = userId,
            firstName = firstName,
            lastName = lastName,
            qrCode = qrCode,
            position = position,
            company = company,
            picture = avatarAttachment.toAttachmentDomainModel(),
            tags = this.tags.toProfileTagDomainModels(eventId)
        )
    }

    /**
     * A check-in row carries its own checked-in flag. Fields not named here, such as tags and
     * contact details, take whatever defaults UserDomainModel declares.
     */
    fun CheckInUser.toCheckInUserDomainModel(): UserDomainModel =
        UserDomainModel(
            id = this.id,
            firstName = this.firstName,
            lastName = this.lastName,
            qrCode = this.qrCode,
            company = this.company,
            position = this.position,
            picture = this.avatarAttachment.toAttachmentDomainModel(),
            isCheckedIn = this.checkedIn
        )

    fun List<VenueWithCategoryDB>.toVenueDomainModels(): List<VenueDomainModel> =
        this.map { venueWithCategory ->
            VenueDomainModel(
                id = venueWithCategory.venue.id,
                categoryId = venueWithCategory.venue.venuesCategoryId,
                name = venueWithCategory.venue.name,
                websiteUrl = venueWithCategory.venue.websiteUrl,
                address = venueWithCategory.venue.address,
                headerImage = venueWithCategory.venue.headerImage.toAttachmentDomainModel(),
                description = venueWithCategory.venue.description,
                latitude = venueWithCategory.venue.latitude.toDouble(),
                longitude = venueWithCategory.venue.longitude.toDouble(),
                venueCategory = venueWithCategory.category.run {
                    // The category's componentId is what fills the model's eventComponent field.
                    VenuesCategoryDomainModel(
                        id = this.id,
                        eventComponent = this.componentId,
                        name = this.name,
                        order = this.order
                    )
                },
                pinColor = venueWithCategory.venue.pinHex,
                iconColor = venueWithCategory.venue.iconHex,
                iconImage = venueWithCategory.venue.icon.run {
                    ComponentIconDomainModel(
                        uuid = this.uuid,
                        url = this.url
                    )
                },
                iconBackgroundColor = venueWithCategory.venue.iconBackgroundHex,
                deepLink = venueWithCategory.venue.deepLink
            )
        }

    /**
     * The numeric id becomes a String for the domain model. The row's description fills position,
     * and biography is always null because this row type supplies none.
     */
    internal fun ExhibitorContactPersonDB.toExhibitorContactPersonDomainModel() =
        ExhibitorContactPersonDomainModel(
            id = this.id.toString(),
            firstName = this.firstName,
            lastName = this.lastName,
            position = this.description,
            phoneNumber = this.phone,
            avatarAttachment = this.pictureAttachment.toAttachmentDomainModel(),
            email = this.email,
            biography = null,
            facebookProfile = this.facebookProfile,
            twitterProfile = this.twitterProfile,
            linkedInProfile = this.linkedProfile
        )

    /**
     * Filters by exact eventId equality and keeps the input order. A null list gives an empty
     * list, never null. The no-argument overload below behaves differently: it keeps null as null
     * and does no filtering.
     */
    fun List<UserTagDB>?.toProfileTagDomainModels(eventId: Int?): List<ProfileTagDomainModel> {
        if (this == null) {
            return emptyList()
        }
        // Because the test is equality on a nullable Int, eventId null matches only unscoped tags,
        // never all tags.
        val filteredUserTags = this.filter { it.eventId == eventId }
        return filteredUserTags.map {
            ProfileTagDomainModel(
                id = it.id,
                title = it.title,
                priority = it.priority,
                colorHex = it.colorHex,
                eventId = it.eventId
            )
        }
    }

    /**
     * Produces one flat list with up to two groups. Rows whose type is Rejected become
     * ReceivedInvitation items, headed by a Connected marker. Rows whose type is Accepted become
     * SentInvitation items, headed by a Disconnected marker. Rows of any other type are dropped.
     * Each group is sorted by last name, then first name, then email.
     */
    internal fun List<FriendInvitationWithUserDb>.toInvitationItems():
            List<InvitationStatus> =
        this.let { friendsResponse ->
            buildList {
                //received invitations
                val receivedInvitations = friendsResponse.filter {
                    // Only this type value puts a row into the first group.
                    it.friendInvitation.type == InvitationResult.Rejected
                }
                receivedInvitations.let { users ->
                    if (users.isNotEmpty()) {
                        // The marker is added only when the group has rows, so an empty group
                        // leaves no header behind.
                        add(InvitationStatus.Connected)
                        // first() throws NoSuchElementException when a row's joined user list is
                        // empty. That aborts the whole list, not just the one row.
                        val userModels = users.map {
                            InvitationStatus.ReceivedInvitation(
                                user = toUserDomainModel(it.user.first())
                            )
                        }
                        // compareBy orders null values before non-null ones. A user with no last
                        // name therefore sorts ahead of named users in its group.
                        addAll(
                            userModels.sortedWith(
                                compareBy({ it.user.lastName },
                                    { it.user.firstName },
                                    { it.user.email })
                            )
                        )
                    }
                }

                //sent invitations
                val sentInvitations = friendsResponse.filter {
                    // Only this type value puts a row into the second group, which always follows
                    // the first group.
                    it.friendInvitation.type == InvitationResult.Accepted
                }
                sentInvitations.let { users ->
                    if (users.isNotEmpty()) {
                        // As with the first group, the marker appears only when at least one row
                        // matched.
                        add(InvitationStatus.Disconnected)
                        val userModels = users.map {
                            InvitationStatus.SentInvitation(
                                user = toUserDomainModel(it.user.first())
                            )
                        }
                        // Same three-key sort as the first group, applied only within this group.
                        addAll(
                            userModels.sortedWith(
                                compareBy({ it.user.lastName },
                                    { it.user.firstName },
                                    { it.user.email })
                            )
                        )
                    }
                }

            }
        }

    /**
     * Marks the first person of each section so the list can show a header there. VIP people share
     * the "VIP" section, and everyone else is grouped by the upper-cased first letter of their
     * last name. Example: VIP Ann, Baker, brown, Carter gives flags true, true, false, true,
     * because "brown" also maps to "B". An empty last name on a non-VIP person throws
     * NoSuchElementException.
     */
    internal fun List<IPerson>.toPersonListItems(): List<PersonListItem> {
        // The set is created fresh on each call. The caller must pass people already grouped,
        // because a section that shows up again later in the list gets no second header.
        val createdSections = mutableSetOf<String>()
        return this.map { peopleItem ->
            val section: String = when {
                peopleItem.isVip -> "VIP"
                else -> peopleItem.lastName.first().uppercaseChar().toString()
            }

            // add() on a set would also report whether the key is new. Here contains() decides and
            // add() records the key, so only the first occurrence returns true.
            val hasSection = when {
                !createdSections.contains(section) -> {
                    createdSections.add(section)
                    true
                }
                else -> false
            }

            PersonListItem(peopleItem, hasSection)
        }
    }

    /**
     * Sorts by the raw mode string, then by order. Since "quiz" sorts before "survey", every quiz
     * comes before every survey. The first item of each mode is then flagged to show a section
     * header.
     */
    @Suppress("LongMethod")
    internal fun List<QuizWithCountersDB>.toQuizListItems(): List<SessionItem> {

        // The keys here are the mapped enum values, not the raw strings, and the set lives only
        // for this call.
        val createdSections = mutableSetOf<QuizModeDomainModel>()

        // Sorting has to happen before mapping. Otherwise the first-seen flags would not land on
        // the first visible item of each mode.
        return this
            .sortedWith(
                compareBy(
                    { it.quiz.mode },
                    { it.quiz.order }
                )
            )
            .map { quizWithCounters ->

                val quizMode = when (quizWithCounters.quiz.mode) {
                    "quiz" -> QuizModeDomainModel.QUIZZES
                    "survey" -> QuizModeDomainModel.SURVEYS
                    else -> error("Unknown Quiz mode.")
                }

                // Example: sorted modes quiz, quiz, survey give flags true, false, true.
                val hasSection = when {
                    !createdSections.contains(quizMode) -> {
                        createdSections.add(quizMode)
                        true
                    }
                    else -> false
                }

                // The total question count comes from the quiz row, while the answered count comes
                // from the joined response counter. Any mode other than "quiz" or "survey" has
                // already thrown IllegalStateException through error(), which aborts the whole
                // list.
                SessionItem(
                    quiz = QuizDomainModel(
                        id = quizWithCounters.quiz.id,
                        componentId = quizWithCounters.quiz.componentId,
                        order = quizWithCounters.quiz.order,
                        title = quizWithCounters.quiz.title,
                        mode = quizMode,
                        visibleResults = quizWithCounters.quiz.visibleResults,
                        questionsTotalCount = quizWithCounters.quiz.questionCounter,
                        questionsAnswered = quizWithCounters.responseCounter,
                        isCompleted = quizWithCounters.quiz.isCompleted,
                        isFilled = quizWithCounters.quiz.isFilled,
                        isLoginRequired = quizWithCounters.quiz.isLoginRequired
                    ),
                    hasSectionInfo = hasSection
                )
            }

    }

    /**
     * Maps a speaker without its detail row. All detail fields, including tags, are null, whereas
     * the with-details mapper below gives an empty tag list when details are missing.
     */
    fun SpeakerEntity.toSpeakerDomainModel(): SpeakerDomainModel =
        SpeakerDomainModel(
            id = this.id,
            speakerComponentId = this.speakerComponentId,
            uuid = this.uuid,
            firstName = this.firstName,
            lastName = this.lastName,
            position = this.position,
            company = this.company,
            avatarAttachment = this.avatarAttachment.toAttachmentDomainModel(),
            vip = this.vip,
            description = null,
            country = null,
            showContactDetails = null,
            order = this.order,
            email = null,
            tags = null,
            biography = null,
            phoneNumber = null,
            facebookProfile = null,
            linkedInProfile = null,
            twitterProfile = null,
            youtubeProfile = null,
            instagramProfile = null,
        )

    /**
     * The detail row is optional. When it is null, every detail-backed field is null except tags,
     * which fall back to an empty list. The base speaker fields are always taken from the speaker
     * row.
     */
    fun SpeakerWithSpeakerDetailsEntity.toSpeakerDomainModelWithDetails(): SpeakerDomainModel =
        SpeakerDomainModel(
            id = this.speaker.id,
            speakerComponentId = this.speaker.speakerComponentId,
            uuid = this.speaker.uuid,
            firstName = this.speaker.firstName,
            lastName = this.speaker.lastName,
            position = this.speaker.position,
            company = this.speaker.company,
            avatarAttachment = this.speaker.avatarAttachment.toAttachmentDomainModel(),
            vip = this.speaker.vip,
            order = this.speaker.order,

            description = this.speakerDetails?.description,
            country = this.speakerDetails?.country,
            showContactDetails = this.speakerDetails?.showPublicData,
            tags = this.speakerDetails?.tags?.map {
                // Speaker tags carry no event of their own here, so each one gets eventId 0
                // whatever it came from.
                ProfileTagDomainModel(
                    id = it.id,
                    title = it.title,
                    priority = it.priority,
                    colorHex = it.colorHex,
                    eventId = 0
                )
            } ?: emptyList(),
            phoneNumber = this.speakerDetails?.phoneNumber,
            biography = this.speakerDetails?.biography,
            email = this.speakerDetails?.email,

            facebookProfile = this.speakerDetails?.facebookProfile,
            linkedInProfile = this.speakerDetails?.linkedInProfile,
            twitterProfile = this.speakerDetails?.twitterProfile,
            youtubeProfile = this.speakerDetails?.youtubeProfile,
            instagramProfile = this.speakerDetails?.instagramProfile
        )

    /**
     * Keeps the input order and maps each speaker without details.
     */
    fun List<SpeakerEntity>.toSpeakerDomainModels(): List<SpeakerDomainModel> =
        this.map { it.toSpeakerDomainModel() }

    /**
     * Tags are filtered to the given event through the nullable-eventId overload. qrCode receives
     * the literal text "null" and isCheckedIn is always false. The remaining profile and social
     * fields are copied straight from the row.
     */
    internal fun ExhibitorContactUserDB.toExhibitorUserDomainModel(eventId: Int) =
        UserDomainModel(
            id = this.id,
            firstName = this.firstName,
            lastName = this.lastName,
            qrCode = "null",
            company = this.company,
            position = this.position,
            tags = this.tags.toProfileTagDomainModels(eventId),
            isCheckedIn = false,
            showContactDetails = this.showContactDetails,
            phone = this.phone,
            biography = this.biography,
            email = this.email,
            country = this.country,
            whatIOffer = this.whatIOffer,
            whatINeed = this.whatINeed,
            facebookProfile = this.facebookProfile,
            twitterProfile = this.twitterProfile,
            linkedInProfile = this.linkedInProfile,
            youtubeProfile = this.youtubeProfile,
            instagramProfile = this.instagramProfile,
            picture = this.pictureAttachment.toAttachmentDomainModel()
        )

    /**
     * No event filtering is done here, and a null list stays null instead of becoming empty. The
     * profile-with-details mapper relies on this to pass through tags from every event.
     */
    fun List<UserTagDB>?.toProfileTagDomainModels(): List<ProfileTagDomainModel>? =
        this?.map {
            ProfileTagDomainModel(
                id = it.id,
                title = it.title,
                priority = it.priority,
                colorHex = it.colorHex,
                eventId = it.eventId
            )
        }

    /**
     * The user row is required, but the details row may be null. In that case every field sourced
     * from it, from showContactDetails to externalUuid, is null. Tags are not filtered by event.
     */
    fun UserWithUserDetailsDB.toUserWithDetailsDomainModel(): UserDomainModel =
        UserDomainModel(
            id = this.user.userId,
            firstName = this.user.firstName,
            lastName = this.user.lastName,
            qrCode = this.user.qrCode,
            showContactDetails = this.userDetails?.showContactDetails,
            position = this.user.position,
            company = this.user.company,
            tags = this.user.tags.toProfileTagDomainModels(),
            picture = this.user.avatarAttachment.toAttachmentDomainModel(),
            country = this.userDetails?.country,
            biography = this.userDetails?.biography,
            email = this.userDetails?.email,
            phone = this.userDetails?.phoneNumber,
            whatIOffer = this.userDetails?.whatIOffer,
            whatINeed = this.userDetails?.whatINeed,
            facebookProfile = this.userDetails?.facebookUrl,
            twitterProfile = this.userDetails?.twitterUrl,
            linkedInProfile = this.userDetails?.linkedInUrl,
            youtubeProfile = this.userDetails?.youtubeProfile,
            instagramProfile = this.userDetails?.instagramProfile,
            externalUuid = this.userDetails?.externalUuid,
        )


    /**
     * Builds the agenda session model from a session joined with its tickets, speakers, day and
     * schedule entry. Start and end times are formatted by TimeFormatter with the hour-format flag
     * and the locale. The raw timestamps are kept alongside the formatted times.
     */
    fun SessionWithFullData.toAgendaSessionModel(
        isDateFormattedHour: Boolean,
        locale: String
    ): AgendaSessionModel {

        // Speakers fall back to an empty list when the join is null. The path tag is required and
        // the place tag is optional. isInMySchedule is true exactly when a schedule row was
        // joined.
        return AgendaSessionModel(
            id = this.session.id,
            agendaComponentId = this.session.componentId,
            name = this.session.name,
            description = this.session.description,
            dateStartTimestamp = this.session.startTimestamp,
            dateEndTimestamp = this.session.endTimestamp,
            order = this.session.order,
            formattedStartTime = TimeFormatter.formatTimeOfDay(this.session.startTimestamp, isDateFormattedHour, locale),
            formattedEndTime = TimeFormatter.formatTimeOfDay(this.session.endTimestamp, isDateFormattedHour, locale),
            registration = this.session.registration,
            registrationLimit = this.session.registrationLimit,
            nfc = this.session.nfc,
            sessionDiscussionEnabled = this.session.sessionDiscussionEnabled,
            qrCode = this.session.qrCode,
            tickets = this.tickets.map { agendaSessionTicketDB: TicketDb ->
                AgendaSessionTicketDomainModel(
                    id = agendaSessionTicketDB.id,
                    agendaSessionId = agendaSessionTicketDB.agendaSessionId,
                    name = agendaSessionTicketDB.name,
                    description = agendaSessionTicketDB.description,
                    price = agendaSessionTicketDB.price,
                    quantity = agendaSessionTicketDB.quantity,
                    ticketsLeft = agendaSessionTicketDB.ticketsLeft,
                    currency = agendaSessionTicketDB.currency
                )
            },
            speakers = this.speakers?.map { speakerWithAgendaReferencesEntity ->
                speakerWithAgendaReferencesEntity.toSpeakerDomainModel()
            } ?: listOf(),
            pathTag = this.session.pathTag.toAgendaTagDomainModel(),
            placeTag = this.session.placeTag?.toAgendaTagDomainModel(),
            day = this.day.toEventDay(),
            agendaRatingOn = this.session.agendaRatingOn,
            isInMySchedule = this.mySchedule != null,
            videoCallUrl = this.session.videoCallUrl
        )
    }

    /**
     * The session display data keeps its agenda component and its event apart.
     */
    fun AgendaSessionTicketReservation.toAgendaSessionTicketReservation(): AgendaSessionTicketReservationDomainModel {
        // The session's place tag is optional and uses the shared tag mapper. The event part goes
        // through the same display-data mapper that event ticket reservations use.
        return AgendaSessionTicketReservationDomainModel(
            id = this.id,
            reservationToken = this.reservationToken,
            ticketName = this.ticketName,
            agendaSessionDisplayData = this.agendaSessionDisplayData.let { agendaSessionDisplayDataDb: AgendaSessionDisplayDataDb ->
                AgendaSessionDisplayDataDomainModel(
                    id = agendaSessionDisplayDataDb.id,
                    agendaComponentId = agendaSessionDisplayDataDb.agendaComponentId,
                    eventId = agendaSessionDisplayDataDb.eventId,
                    name = agendaSessionDisplayDataDb.name,
                    startTimestamp = agendaSessionDisplayDataDb.startTimestamp,
                    endTimestamp = agendaSessionDisplayDataDb.endTimestamp,
                    placeTag = agendaSessionDisplayDataDb.placeTag?.toAgendaTagDomainModel()
                )
            },
            eventDisplayData = this.eventDisplayData.toEventDisplayDataDomainModel()
        )
    }

    /**
     * The tag keeps its value and hex.
     */
    fun AgendaTagDb.toAgendaTagDomainModel(): AgendaTagDomainModel =
        AgendaTagDomainModel(
            id = this.id,
            value = this.value,
            hex = this.hex,
            eventId = this.eventId
        )

    /**
     * Returns null for a null row, so optional images pass through unchanged. Callers that need a
     * value either keep the nullable result or force it with !!. fileName is not set here, unlike
     * the exhibitor attachment mapping further down.
     */
    fun AttachmentDB?.toAttachmentDomainModel(): AttachmentDomainModel? =
        if (this != null) {
            AttachmentDomainModel(
                id = this.id,
                fileUrl = this.fileUrl,
                thumbnail200Url = this.thumbnail200Url,
                thumbnail750Url = this.thumbnail750Url,
                contentType = this.contentType,
                height = this.height,
                width = this.width,
                size = this.size,
            )
        } else {
            null
        }

    /**
     * Finds the enum constant whose value equals the stored type code by a linear search. An
     * unknown code throws IllegalArgumentException, and that aborts the whole list, not just the
     * one row.
     */
    fun List<AudioVisualDb>.toAudioVisualDomainModels(): List<AudioVisualDomainModel> =
        this.map { audioVisualDB ->
            val type = AudioVisualType.values().find { it.value == audioVisualDB.type }
                ?: throw IllegalArgumentException("Unknown AudioVisualType value!")

            AudioVisualDomainModel(
                id = audioVisualDB.id,
                title = audioVisualDB.title,
                type = type,
                linkUrl = audioVisualDB.linkUrl,
                attachment = audioVisualDB.attachment.toAttachmentDomainModel()
            )
        }

    /**
     * Every banner must have an image. The !! after the nullable attachment mapper throws
     * NullPointerException for a banner row without one, failing the whole list.
     */
    fun List<BannerDb>.toBannerDomainModels(): List<BannerDomainModel> =
        this.map { bannerEntity ->
            BannerDomainModel(
                id = bannerEntity.id,
                componentId = bannerEntity.componentId,
                eventId = bannerEntity.eventId,
                targetComponentId = bannerEntity.targetComponentId,
                order = bannerEntity.order,
                title = bannerEntity.title,
                placement = bannerEntity.placement,
                image = bannerEntity.image.toAttachmentDomainModel()!!,
                redirectUrl = bannerEntity.redirectUrl
            )
        }

    /**
     * Day, place and filter are built inline from the joined rows, while status comes from the
     * reservation row itself. That is because the outer receiver is in scope again at that point.
     */
    fun BookingReservation.toBookingReservationDomainModel(): BookingReservationDomainModel {
        return BookingReservationDomainModel(
            id = this.id,
            componentId = this.componentId,
            bookingSessionId = this.bookingSessionId,
            startTimestamp = this.startTimestamp,
            endTimestamp = this.endTimestamp,
            day = this.day.run {
                // The inner this is the joined day row, not the reservation, so id and date are
                // the day's own values.
                EventDay(
                    id = this.id,
                    date = this.date
                )
            },
            place = this.place.run {
                // Likewise, the inner this here is the place row.
                BookingPlaceDomainModel(
                    id = this.id,
                    buildingName = this.buildingName,
                    roomName = this.roomName
                )
            },
            filter = this.filter.run {
                // The inner this here is the filter row. Only its id and name are carried over.
                BookingFilterDomainModel(
                    id = this.id,
                    name = this.name
                )
            },
            status = status
        )
    }

    /**
     * Keeps the input order and maps each reservation.
     */
    fun List<BookingReservation>.toBookingReservationDomainModels():
            List<BookingReservationDomainModel> {
        return this.map { bookingReservation -> bookingReservation.toBookingReservationDomainModel() }
    }

    /**
     * Both participants come from the first row of their joined user lists, and an empty list
     * throws NoSuchElementException. Because they go through toUserDomainModel, only tags with a
     * null eventId survive. The meeting place is optional: the tag's title becomes name and its
     * colorHex becomes hexColor.
     */
    fun PelraVanMeetingWithUsersDB.toPelraVanMeetingDomainModel() =
        PelraVanMeetingDomainModel(
            id = this.meeting.id,
            componentId = this.meeting.componentId,
            meetingSessionId = this.meeting.meetingSessionId,
            fromUser = toUserDomainModel(this.fromUser.first()),
            toUser = toUserDomainModel(this.toUser.first()),
            status = this.meeting.status,
            startTime = this.meeting.startTimestamp,
            endTime = this.meeting.endTimestamp,
            message = this.meeting.message,
            place = this.meeting.place?.run {
                PelraVanPlaceTagDomainModel(
                    id = this.id,
                    name = this.title,
                    hexColor = this.colorHex,
                    priority = this.priority
                )
            },
            customPlaceName = this.meeting.customPlaceName,
            pelraVanType = this.meeting.pelraVanType
        )

    /**
     * Keeps the input order and maps each meeting.
     */
    fun List<PelraVanMeetingWithUsersDB>.toPelraVanMeetingDomainModels() =
        this.map { it.toPelraVanMeetingDomainModel() }

    /**
     * A component stored without an icon gets an empty one.
     */
    fun DbComponent.toCalviTiaModel(): CalviTiaModel =
        CalviTiaModel(
            id = this.componentId,
            eventId = this.eventId,
            label = this.label,
            componentName = this.componentName,
            order = this.order,
            isDefault = this.isDefault,
            isVisibleInApp = this.isVisibleInApp,
            uuid = this.uuid,
            icon = this.icon.let {
                // let runs even when the icon is null. The safe calls then pick the fallback of 0
                // for the uuid and an empty url.
                ComponentIconDomainModel(
                    uuid = it?.uuid ?: 0,
                    url = it?.url ?: ""
                )
            },
            additionalInfoJson = this.additionalInfoJson
        )

    /**
     * Keeps the input order and maps each component.
     */
    fun List<DbComponent>.toCalviTiaModels(): List<CalviTiaModel> =
        this.map { it.toCalviTiaModel() }


    /**
     * Only mainColor is stored. The light and dark variants are derived from it through
     * ColorUtils each time this runs.
     */
    fun DbEventTimes.toEventDomainModel(): EventDomainModel =
        EventDomainModel(
            id = this.id,
            title = this.title,
            description = this.description,
            startDateTimestamp = this.startDate,
            endDateTimestamp = this.endDate,
            formattedDate = this.formattedDate,
            updatedAt = this.updatedAt,
            placeAddress = this.placeAddress,
            entranceWithTicket = this.entranceWithTicket,
            hasUserTags = this.hasUserTags,
            logo = this.logo.toAttachmentDomainModel(),
            banner = this.banner.toAttachmentDomainModel(),
            latitude = this.latitude,
            longitude = this.longitude,
            accessModeType = this.accessModeType,
            accessCodeRequired = this.accessCodeRequired,
            qrCode = this.qrCode,
            timezone = this.timezone,
            website = this.website,
            facebookProfile = this.facebookProfile,
            twitterProfile = this.twitterProfile,
            linkedInProfile = this.linkedInProfile,
            instagramProfile = this.instagramProfile,
            youtubeProfile = this.youtubeProfile,
            uiColors = EventColorsDomainModel(
                mainColor = this.mainColor,
                mainLightColor = ColorUtils.lightColor(this.mainColor),
                mainDarkColor = ColorUtils.darkColor(this.mainColor),
                mainTextColor = this.mainTextColor,
                menuItemTextColor = this.menuItemTextColor,
                selectedMenuItemBackgroundColor = this.selectedMenuItemBackgroundColor,
                selectedMenuItemTextColor = this.selectedMenuItemTextColor,
            )
        )

    /**
     * Keeps only the day's id and date, which is the shape the agenda and booking models share.
     */
    fun DayDB.toEventDay() =
        EventDay(
            id = id,
            date = date
        )

    /**
     * The logo may be absent and stays null in that case.
     */
    fun EventDisplayData.toEventDisplayDataDomainModel(): EventDisplayDataDomainModel {
        return EventDisplayDataDomainModel(
            id = this.id,
            appId = this.appId,
            title = this.title,
            placeAddress = this.placeAddress,
            startDate = this.startDate,
            endDate = this.endDate,
            logoAttachment = this.logoAttachment.toAttachmentDomainModel(),
            timezone = this.timezone,
            entranceWithTicket = this.entranceWithTicket
        )
    }

    /**
     * Each event recomputes its light and dark colours, because this delegates to the single-row
     * mapper.
     */
    fun List<DbEventTimes>.toEventDomainModels(): List<EventDomainModel> =
        this.map { it.toEventDomainModel() }


    /**
     * Reuses the display-data mapper, so event tickets and session tickets describe their event
     * the same way.
     */
    fun EventTicketReservation.toEventTicketReservationDomainModel(): EventTicketReservationDomainModel =
        EventTicketReservationDomainModel(
            id = this.id,
            reservationToken = this.reservationToken,
            ticketName = this.ticketName,
            eventDisplayData = this.eventDisplayData.toEventDisplayDataDomainModel()
        )

    /**
     * Produces one item per event found in either list, deduplicated by event id. The first
     * occurrence wins, and event reservations are listed first. Each item pairs the event with its
     * first event reservation, or null when the event was reached only through session tickets. It
     * also holds all of that event's session tickets, ordered by session start.
     */
    fun List<EventTicketReservation>.toDomainEventWithAllTickets(
        agendaSessionTicketList: List<AgendaSessionTicketReservation>,
        scheduleEventId: Int?
    ): List<EventTicketItem> =
        (this.map { it.eventDisplayData } + agendaSessionTicketList.map { it.eventDisplayData })
            .distinctBy { it.id }
            .map { displayData ->
                EventTicketItem(
                    eventDisplayData = displayData.toEventDisplayDataDomainModel(),
                    eventTicketReservation = this.firstOrNull {
                        // Only the first matching event reservation is kept. Further reservations
                        // for the same event are not shown in the item.
                        it.eventDisplayData.id == displayData.id
                    }?.toEventTicketReservationDomainModel(),
                    agendaSessionTicketList = agendaSessionTicketList.filter {
                        // Session tickets are matched to the event by display-data id.
                        it.eventDisplayData.id == displayData.id
                    }.map { agendaSessionTicketReservation ->
                        agendaSessionTicketReservation.toAgendaSessionTicketReservation()
                    }.sortedBy {
                        // Tickets of the same event are ordered by their session's start time,
                        // earliest first.
                        it.agendaSessionDisplayData.startTimestamp
                    }
                )
            }
            // the scheduled event goes first, the rest by start date
            .sortedWith(
                compareBy(
                    { currentItem ->
                        scheduleEventId?.let {
                            // false sorts before true, so only the scheduled event gets false and
                            // moves to the front. Example: with scheduleEventId 7, events 3 and 7
                            // give keys true and false, so event 7 comes first. When
                            // scheduleEventId is null, every key is true and the order falls to
                            // the start date, read through Joda DateTime as epoch millis.
                            currentItem.eventDisplayData.id != scheduleEventId
                        } ?: true
                    },
                    { DateTime(it.eventDisplayData.startDate).millis }
                )
            )

    /**
     * Maps an exhibitor together with its joined contacts, tags, map locations and attachments.
     * Map locations are not given stored geometry. Each gets a RectangleShape built from fixed -1
     * numbers, an empty string and false, plus an empty exhibitor list. Attachments get empty
     * thumbnail urls, width and height of -1, a size converted to Double, and the row's name as
     * fileName.
     */
    fun ExhibitorWithJoinsDB.toExhibitorDomainModel(
        eventId: Int
    ): ExhibitorDomainModel =
        ExhibitorDomainModel(
            id = this.exhibitor.id,
            uuid = this.exhibitor.uuid,
            eventComponentId = this.exhibitor.eventComponentId,
            vip = this.exhibitor.vip,
            order = this.exhibitor.order,
            name = this.exhibitor.name,
            subname = this.exhibitor.subname,
            description = this.exhibitor.description,
            forLoggedContact = this.exhibitor.forLoggedContact,
            phone = this.exhibitor.phone,
            email = this.exhibitor.email,
            www = this.exhibitor.www,
            forLoggedSocialMedia = this.exhibitor.forLoggedSocialMedia,
            facebookProfile = this.exhibitor.facebookProfile,
            twitterProfile = this.exhibitor.twitterProfile,
            googleProfile = this.exhibitor.googleProfile,
            linkedProfile = this.exhibitor.linkedProfile,
            youtubeProfile = this.exhibitor.youtubeProfile,
            instagramProfile = this.exhibitor.instagramProfile,
            pictureAttachment = this.exhibitor.pictureAttachment.toAttachmentDomainModel(),
            vipPictureAttachment = this.exhibitor.vipPictureAttachment.toAttachmentDomainModel(),
            contactListItems = run {
                // The shape of the contact list depends on whether any user accounts are linked to
                // the exhibitor.
                val userContacts = this.contactUsers

                // Without linked users, the contacts are only the contact persons, ordered by
                // ScheduleOrderComparator before mapping.
                if (userContacts.isEmpty()) {
                    this.contactPersons
                        .sortedWith(ScheduleOrderComparator<ExhibitorContactPersonDB>())
                        .map { it.toExhibitorContactPersonDomainModel() }
                        .map { ExhibitorContactItem.PersonItem(it) }
                } else {
                    // With linked users, persons and users are merged and sorted by name.
                    // ScheduleOrderComparator is not used on this path.
                    val contacts: MutableList<ExhibitorContactItem> = mutableListOf()

                    val personContacts = this.contactPersons
                        .map { it.toExhibitorContactPersonDomainModel() }

                    // Persons are added first. Sorting below reorders the list anyway, but items
                    // with equal names keep this order because the sort is stable.
                    contacts.addAll(personContacts.map { ExhibitorContactItem.PersonItem(it) })
                    // Linked users get their tags filtered to the given eventId.
                    contacts.addAll(userContacts.map {
                        ExhibitorContactItem.UserItem(it.toExhibitorUserDomainModel(eventId))
                    })

                    // Names are lower-cased with the device's default locale, so the sort ignores
                    // case. Example: "adams" sorts before "Baker". The order of letters such as
                    // the dotted and dotless i may differ by locale.
                    contacts.sortedWith(compareBy(
                        { it.lastName.lowercase(Locale.getDefault()) },
                        { it.firstName.lowercase(Locale.getDefault()) }
                    ))
                }
            },
            tags = this.exhibitor.tags.map {
                // The tag's title becomes the domain model's name.
                ExhibitorTagDomainModel(
                    id = it.id,
                    colorHex = it.colorHex,
                    name = it.title,
                    priority = it.priority
                )
            },
            interactiveMapLocations = this.interactiveMapLocations.map { location ->
                InteractiveMapLocationDomainModel(
                    id = location.id,
                    interactiveMapId = location.interactiveMapId,
                    name = location.name,
                    shape = Shape.RectangleShape(
                        -1f to -1f, -1f to -1f, -1f, -1, location.interactiveMapId, "", -1, false
                    ),
                    bravano = listOf()
                )
            },
            videoCallUrl = this.exhibitor.videoCallUrl,
            promotionVideoUrl = this.exhibitor.promotionVideoUrl,
            attachments = this.attachments.map { attachment ->
                AttachmentDomainModel(
                    id = attachment.id,
                    fileUrl = attachment.fileUrl,
                    thumbnail200Url = "",
                    thumbnail750Url = "",
                    contentType = attachment.contentType,
                    height = -1,
                    width = -1,
                    size = attachment.size.toDouble(),
                    fileName = attachment.name,
                )
            }
        )

    /**
     * Builds bravano from the bare table rows, so contacts, tags, map locations and attachments
     * are always empty lists here.
     */
    fun List<ExhibitorDB>.toExhibitorDomainModels(): List<ExhibitorDomainModel> =
        this.map { exhibitor ->
            ExhibitorDomainModel(
                id = exhibitor.id,
                uuid = exhibitor.uuid,
                eventComponentId = exhibitor.eventComponentId,
                vip = exhibitor.vip,
                order = exhibitor.order,
                name = exhibitor.name,
                subname = exhibitor.subname,
                description = exhibitor.description,
                forLoggedContact = exhibitor.forLoggedContact,
                phone = exhibitor.phone,
                email = exhibitor.email,
                www = exhibitor.www,
                forLoggedSocialMedia = exhibitor.forLoggedSocialMedia,
                facebookProfile = exhibitor.facebookProfile,
                twitterProfile = exhibitor.twitterProfile,
                googleProfile = exhibitor.googleProfile,
                linkedProfile = exhibitor.linkedProfile,
                youtubeProfile = exhibitor.youtubeProfile,
                instagramProfile = exhibitor.instagramProfile,
                pictureAttachment = exhibitor.pictureAttachment.toAttachmentDomainModel(),
                vipPictureAttachment = exhibitor.vipPictureAttachment.toAttachmentDomainModel(),
                contactListItems = emptyList(),
                tags = emptyList(),
                interactiveMapLocations = emptyList(),
                videoCallUrl = exhibitor.videoCallUrl,
                promotionVideoUrl = exhibitor.promotionVideoUrl,
                attachments = emptyList()
            )
        }

    /**
     * Only the first shape row is used, and an empty shape list throws NoSuchElementException. The
     * shape's selection type chooses a rectangle, a circle or a polygon. The linked exhibitors go
     * through the bare-row mapper, so their contacts, tags, map locations and attachments are
     * empty.
     */
    fun InteractiveMapLocationWithJoinsDb.toInteractiveMapLocationDomainModel(): InteractiveMapLocationDomainModel =
        InteractiveMapLocationDomainModel(
            id = this.location.id,
            interactiveMapId = this.location.interactiveMapId,
            name = this.location.name,
            shape = this.shape.first().run {
                // The when is used as an expression, so it must cover every MapSelection value. A
                // rectangle needs center, size and angle, an ellipse needs center, radius and angle,
                // and a polygon needs points. Any of these being null for its type throws
                // NullPointerException.
                when (this.type) {
                    MapSelection.NoneSelection -> {
                        Shape.RectangleShape(
                            this.center!!.x to this.center!!.y,
                            this.size!!.x to this.size!!.y,
                            this.angle!!,
                            this.interactiveMapLocationId,
                            this.id,
                            this.color,
                            this.thickness,
                            this.isTransparent
                        )
                    }

                    MapSelection.SingleSelection -> {
                        Shape.CircleShape(
                            this.center!!.x to this.center!!.y,
                            this.radius!!.x to this.radius!!.y,
                            this.angle!!,
                            this.interactiveMapLocationId,
                            this.id,
                            this.color,
                            this.thickness,
                            this.isTransparent
                        )
                    }

                    MapSelection.MultiSelection -> {
                        Shape.PolygonShape(
                            this.points!!.map { it.x to it.y },
                            this.interactiveMapLocationId,
                            this.id,
                            this.color,
                            this.thickness,
                            this.isTransparent
                        )
                    }
                }
            },
            bravano = this.bravano.toExhibitorDomainModels(),
        )

    /**
     * Both the type and the subtype codes must match known enum values. Either unknown code throws
     * IllegalArgumentException, so one bad row fails any caller mapping a whole list. The row's
     * message fills description, and the event display data is optional.
     */
    fun NotificationDB.toNotificationDomainModel(): NotificationDomainModel {
        return NotificationDomainModel(
            id = this.id,
            type = NotificationType.values()
                .find { it.value == this.type }
                ?: throw IllegalArgumentException("Unknown NotificationType value!"),
            subtype = NotificationSubtype.values()
                .find { it.value == this.subtype }
                ?: throw IllegalArgumentException("Unknown NotificationSubtype value!"),
            targetType = this.targetType,
            targetId = this.targetId,
            deepLink = this.deepLink,
            iconUrl = this.iconUrl,
            title = this.title,
            description = this.message,
            readAt = this.readAt,
            createdAt = this.createdAtTimestamp,
            eventDisplayData = this.eventDisplayData?.toEventDisplayDataDomainModel()
        )
    }

    /**
     * Copies the partner row field by field. Only the picture goes through a mapper, and it stays
     * null when missing.
     */
    fun PartnerDB.toPartnerDomainModel() =
        PartnerDomainModel(
            id = this.id,
            partnersCategoryId = this.partnersCategoryId,
            order = this.order,
            name = this.name,
            subname = this.subname,
            description = this.description,
            forLoggedContact = this.forLoggedContact,
            phone = this.phone,
            email = this.email,
            www = this.www,
            forLoggedSocialMedia = this.forLoggedSocialMedia,
            facebookProfile = this.facebookProfile,
            twitterProfile = this.twitterProfile,
            googleProfile = this.googleProfile,
            linkedProfile = this.linkedProfile,
            youtubeProfile = this.youtubeProfile,
            instagramProfile = this.instagramProfile,
            pictureAttachment = this.pictureAttachment.toAttachmentDomainModel(),
        )

    /**
     * Keeps the input order and maps each partner.
     */
    fun List<PartnerDB>.toPartnerDomainModels() =
        this.map { it.toPartnerDomainModel() }

    /**
     * The row's resourceType fills type. All other fields are copied by name, and no field is
     * validated.
     */
    fun ResourceDB.toResourceDomainModel(): ResourceDomainModel =
        ResourceDomainModel(
            id = this.id,
            title = this.title,
            resourcesCategoryId = this.resourcesCategoryId,
            order = this.order,
            type = this.resourceType,
            html = this.html,
            css = this.css,
            url = this.url,
            createdAt = this.createdAt,
            updatedAt = this.updatedAt,
        )

}
