package restdata

import com.quaderel.data.rest.model.inbox.CreateInboxThreadBody
import inbox.InboxMessageDetail
import inbox.InboxThread
import inboxdb.InboxMessagesInsertModel
import resource.Resource
import app.data.notifications.NotificationDB
import app.friends.FriendInvitationsInsertModel
import app.friends4.GetPaginatedUsersDomainBody
import app.friends4.UpdateMyFriendsDomainBody
import com.quaderel.data.rest.model.notification.PatchNotificationsIsReadRequestBody
import userstore.PagedUsersDB
import userstore.UserDB
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.admin.body.CheckInUserRequestBody
import com.quaderel.data.rest.model.admin.body.CheckInUserTicketRequestBody
import com.quaderel.data.rest.model.admin.body.CheckOutUserRequestBody
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import userstore.UserWithUserDetailsDB
import agenda.SessionResponse
import app.database.reservation.UserTicketReservationsDB
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import app.agenda.rating.SendBrareRioDomainBody
import app.agenda5.EventDay
import app.booking2.BookingDomainBody
import app.checkin2.CheckInUsersPageRequest
import app.components.ComponentNames
import app.domain.attendee.SearchAttendeesDomainBody
import app.domain.attendee.SearchComponentAttendeesDomainBody
import app.domain.event.DeleteEventsDomainBody
import app.domain.event.EventIdDomainBody
import app.domain.event.EventListDomainModel
import app.domain.event.EventSearchDomainModel
import app.domain.event.GetEventsByLocationDomainBody
import app.domain.event.PersonsSearchResultDomainModel
import app.domain.event.SearchForEventsDomainBody
import app.domain.event.ValidateAccessCodeDomainBody
import app.domain.repository.DomainRepository
import app.friends4.SearchFriendsDomainBody
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.PelraVanTimeSlotDomainModel
import app.pelravan.entity.PelraVanMeetingSessionDB
import app.pelravan.entity.PelraVanMeetingsWithUsersDB
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.DeletePelraVanMeetingBody
import app.pelravan.model.GetPelraVanFreeRideSuggestionsBody
import app.pelravan.model.LoadPelraVanMeetingSessionsBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.model.RejectPelraVanMeetingBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import app.storage2.TagDB
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody
import app.profile.ProfileTagWithEventDomainModel
import app.qrcode.QrCode
import app.request.ComponentRouteRequest
import attachment.AttachmentId
import app.mapper.EventApi
import auth.MeetingApi
import booking.BookingFilterDomainModel
import booking.BookingPlaceDomainModel
import booking.BookingSlotDomainModel
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingsRequestBody
import com.quaderel.data.rest.model.agenda.rating.BrareRioRequestBody
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
import com.quaderel.data.rest.model.auth.AdditionalParams
import com.quaderel.data.rest.model.auth.LoginResponse
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.event.LeaveEventsRequestBody
import com.quaderel.data.rest.model.attendees.AttendEventsRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanAcceptMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanCreateMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse
import com.quaderel.data.rest.model.pelravan.PelraVanRescheduleMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse
import com.quaderel.data.rest.model.taxi.TaxiOrderRequestBody
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.component.model.ComponentIconDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel
import component.GetComponentsDomainBody
import entity.ComponentIcon
import eventdb.DayDB
import eventdb.DbComponent
import eventdb.DbEventTimes
import component.SaveComponentDomainBody
import dateformat.parseMillis
import io.reactivex.Single
import java.lang.reflect.Proxy
import login2.LoginDomainModel
import login2.LoginWithEmailDomainBody
import login2.LoginWithFacebookDomainBody
import login2.LoginWithLinkedInDomainBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import qrcode.GetResultByIdDomainBody
import register.RegisterResultDomainModel
import registration.ResendEmailConfirmationDomainBody
import remindpassword2.RemindPasswordDomainBody
import signup.SignUpRequest
import taxi.GeoPoint
import taxi.GetTaxiBookingDomainBody
import taxi.GetTaxiDestinationsDomainBody
import taxiorder.TaxiOrder
import taxirequest.TaxiOrdersRequest
import treasurehunt.GetLeaderBoardDomainBody
import treasurehunt.GetTreasureDomainBody
import treasurehunt.GetTreasuresDomainBody
import agenda.DiscussionPostWithUser
import app.agenda.rating.LoadMyBrareRioDomainBody
import app.db.BrareRioResponseDB
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.exhibitor.db.BravanoDBInsertModel
import app.loadresources.LoadResourcesDomainBody
import app.mapper.ResponseMappingFunction
import app.mapper.RestResponseMapper
import app.mapper.RestResponseMapper2
import app.telberia.JalveTecCategoriesWithJalveTecDB
import app.venues.cache.DordeRexWithVenuesDB
import banner.BannerDB
import bannerdomain.BannerVisibilityRequest
import com.quaderel.data.rest.model.event.LeaveEventResponse
import domain.bravano.LoadBravanoDomainBody
import domain.jalvetec.Argument
import interactivemap.InteractiveMapDBModelsPackage
import mapdomain.ComponentKey
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB
import resources.ResourceCategoriesWithResourcesDB
import userstore.UserTagDB
import usertags.LoadUserTagsDomainBody
import xn.VenueAvailabilityDomainBody
import app.booking2.CancelBookingReservationDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.privario.photo.PrivaRioPhotoWithUserDB
import app.privario.photo.PrivaRioPhotosWithUsersDB
import bookingdb.BookingReservation
import com.quaderel.data.rest.model.booking.CreateBookingReservationRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityListRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityRequestBody
import dateformat.DateFormatter
import km.CommentLikeBody
import km.LikeBody
import km.ReportBody
import km.SessionNotificationBody
import km.SessionRatingBody
import threaddomain.DomainBodyHolder
import unavailability.model.Unavailability
import app.mapper.ResponseMapper
import app.socialmedia.SocialMediaChannelDB
import quizdb.QuizWithQuestionsDB
import quizdb.QuizResponseDB
import quizdb.QuizResultDB
import domain.quiz.SubmitQuizDomainBody
import com.quaderel.data.rest.model.quiz.QuizResponseRequestBody
import com.quaderel.data.rest.model.quiz.SubmitQuizRequestBody
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody
import app.database.reservation.AgendaSessionTicketWithReservationDB
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import com.quaderel.data.rest.model.agenda.SendDiscussionQuestionBody
import app.feed.entity.BralaVoChannelDB
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadWithUserAndCommentDB
import app.feed.entity.BralaVoInsertModelWithMeta
import app.mapper.BralaVoCommentsMapper
import app.mapper.BralaVoThreadsMapper

/**
 * The app's requests to the REST backend: each call of DomainRepository sends its MeetingApi
 * request and maps the response to the domain models the use cases work with.
 */
class RestDataRepository(private val api: MeetingApi) : DomainRepository, EventApi by eventApiNotBuilt {

    override fun getUploadProgress(body: LoginWithEmailDomainBody): Single<LoginDomainModel> =
        api.signIn(body.email, body.password, body.gdprAccepted).map { it.toLogin() }

    override fun loadResult(body: LoginWithFacebookDomainBody): Single<LoginDomainModel> =
        api.signInWithFacebook(body.facebookAccessToken, body.gdprAccepted).map { it.toLogin() }

    override fun getUploadResult(body: LoginWithLinkedInDomainBody): Single<LoginDomainModel> =
        api.signInWithLinkedIn(body.linkedInAccessToken, body.gdprAccepted).map { it.toLogin() }

    override fun getPollStatus(body: SignUpRequest): Single<RegisterResultDomainModel> =
        api.signUp(
            RegisterRequestBody(body.firstName, body.email, body.password, body.lastName, body.eventId?.let { AdditionalParams(it) })
        ).map { RegisterResultDomainModel(it.token, it.refreshToken, it.expirationDate) }

    override fun isSubmitted(body: ResendEmailConfirmationDomainBody): Single<Boolean> =
        api.resendEmailConfirmation(body).map { true }

    override fun markRead(body: RemindPasswordDomainBody): Single<Boolean> =
        api.generateNewPassword(body.email).map { it.success }

    /** The current password, the new one and its repetition. */
    override fun registerUser(email: String, password: String, name: String): Single<Boolean> =
        api.changePassword(email, password, name).map { it.success }

    /** Signs out: the backend drops the session's tokens. */
    override fun hasSession(): Single<Boolean> = api.signOut().map { it.success }

    /** Deletes the account of the current user. */
    override fun isAvailable(): Single<Boolean> = api.deleteUser().map { it.success }

    override fun getCategories(): Single<List<EventListDomainModel>> =
        api.getInit().map { groups -> groups.map { EventListDomainModel(it.name, it.id, it.events.mapEvents()) } }

    override fun getEvents(body: GetEventsByLocationDomainBody): Single<List<EventDomainModel>> =
        api.getEvents(body.longitude, body.latitude, body.lastEventId).map { it.events.mapEvents() }

    /** The events of one type (first), after the event id second when a next page is asked for. */
    override fun getEventList(first: Int, second: Int?): Single<List<EventDomainModel>> =
        api.getEventsByType(first, second).map { it.events.mapEvents() }

    override fun getEvent2(eventId: Int): Single<EventDomainModel> = api.getEvent(eventId).map { RestModelMapper.mapEventDomain(it) }

    override fun getSessionDetail(body: SearchForEventsDomainBody): Single<EventSearchDomainModel> =
        api.searchEventsByText(body.text, body.typeId).map { EventSearchDomainModel(it.events.mapEvents()) }

    /** Joining: asks the event's organisers to let the user in. */
    override fun saveEvent(body: EventIdDomainBody): Single<Boolean> = api.requestJoinToEvent(body.eventId).map { true }

    override fun updateStatus(body: ValidateAccessCodeDomainBody): Single<Boolean> =
        api.checkAccessCode(body.eventId, body.accessCode).map { true }

    /** Joins the events (events/join); yields the ids of those that could not be joined. */
    override fun getEventsByIds(ids: List<Int>): Single<DeleteEventsDomainBody> =
        api.joinEvents(AttendEventsRequestBody(ids)).mapWith(RestResponseMapper2(16))

    /** The profile tags of each event, with their event. */
    override fun getEventSchedules(events: List<EventDomainModel>): Single<List<ProfileTagWithEventDomainModel>> =
        Single.concat(events.map { event ->
            api.getEventTagUsers(event.id).map { tags -> tags.map { ProfileTagWithEventDomainModel(mapProfileTag(it), event) } }
        }).toList().map { it.flatten() }

    // The event store's requests (members of EventApi): the responses as the rows Room keeps.

    /** The signed-in user's events (my_events). */
    override fun getAllEvents(): Single<List<DbEventTimes>> = api.getMyEvents().map { events -> events.map { RestModelMapper.mapEventSummary(it) } }

    /** The signed-in user (current_user), as the user store keeps it. */
    override fun getContactList(): Single<UserWithUserDetailsDB> = api.getCurrentUser().map { RestModelMapper.mapUser(it) }

    // The admin check-in's requests (members of EventApi): a page of the users of an event or a
    // session, and checking one in or out of it by the uuid and hash of his user link, or by a
    // ticket reservation; each user as the check-in list keeps him.

    override fun getTicketBooking(body: app.checkin2.LoadCheckInUsersBody): Single<checkin.PagedCheckInUsersDB> =
        when (val source = body.source) {
            is CheckInUserSourceDomainModel.Event -> api.getEventAdminUsers(source.eventId, body.limit, body.lastUserId)
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.getAgendaSessionAdminUsers(source.eventId, source.componentId, source.agendaSessionId, body.limit, body.lastUserId)
        }.map { RestModelMapper.mapAttendeesPage(it) }

    override fun getTicketDetails(body: app.checkin2.CheckInUserSource.UserUuid): Single<checkin.CheckInUserDB> =
        when (val source = body.source) {
            is CheckInUserSourceDomainModel.Event -> api.checkInUser(source.eventId, body.userUUID, CheckInUserRequestBody(body.userHash))
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkInAgendaSessionUser(source.eventId, source.agendaSessionId, body.userUUID, CheckInUserRequestBody(body.userHash))
        }.map { RestModelMapper.mapAttendee(it) }

    override fun getTicketDetailsById(body: app.checkin2.CheckOutUserBody): Single<checkin.CheckInUserDB> =
        when (val source = body.source) {
            is CheckInUserSourceDomainModel.Event -> api.checkOutUser(source.eventId, body.userUUID, CheckOutUserRequestBody(body.userHash))
            is CheckInUserSourceDomainModel.AgendaSession ->
                api.checkOutAgendaSessionUser(source.eventId, source.agendaSessionId, body.userUUID, CheckOutUserRequestBody(body.userHash))
        }.map { RestModelMapper.mapAttendee(it) }

    override fun getTicketDetailsByType(body: app.checkin2.CheckInUserSource.TicketReservation): Single<checkin.CheckInUserDB> {
        val ticket = CheckInUserTicketRequestBody(body.ticketReservationUuid)
        return when (val source = body.source) {
            is CheckInUserSourceDomainModel.Event -> api.checkInReservation(source.eventId, body.ticketReservationId, ticket)
            is CheckInUserSourceDomainModel.AgendaSession -> api.checkInAgendaSession(source.eventId, body.ticketReservationId, ticket)
        }.map { RestModelMapper.mapAttendee(it) }
    }

    /** My profile as the profile editor saves it (PUT current_user), as the user store keeps it. */
    override fun lookupUserByPhone(body: tn.PhoneLookupRequest): Single<UserWithUserDetailsDB> = with(body.user) {
        api.updateCurrentUser(
            com.quaderel.data.rest.model.user.UpdateUserBody(
                firstName, lastName, position, company, country, biography, phone, whatIOffer, whatINeed, facebookProfile,
                twitterProfile, linkedInProfile, youtubeProfile, instagramProfile, showContactDetails ?: true, picture?.id,
                body.tagIds ?: tags.orEmpty().map { it.id }
            )
        ).map { RestModelMapper.mapUser(it) }
    }

    /** Another user by identity token (user/{token}), with whether they are my friend. */
    override fun getContact(name: String): Single<userstore.FullUserWithIsFriendDB> =
        api.getUserByIdentityToken(name).map { userstore.FullUserWithIsFriendDB(RestModelMapper.mapUser(it), it.isFriend) }

    override fun getEvent(eventId: Int): Single<DbEventTimes> = api.getEvent(eventId).map { RestModelMapper.mapEventSummary(it) }

    /** The event's components that the app shows. */
    override fun getSessionsByEvent(eventId: Int): Single<List<DbComponent>> =
        api.getEventComponents(eventId).map { components ->
            components.filter { it.componentName in ComponentNames.names }.map {
                DbComponent(it.id, it.eventId, it.label, it.componentName, it.order, it.isDefault, it.isVisibleInApp, it.uuid,
                    ComponentIcon(it.icon.uuid, it.icon.url ?: ""), it.additionalInfo)
            }
        }

    /** The event's days. */
    override fun getEventsByFilter(body: EventIdDomainBody): Single<List<DayDB>> =
        api.getEventDays(body.eventId).map { days -> days.map { with(RestModelMapper) { it.mapAgendaDay(body.eventId) } } }

    /** An agenda component's sessions; the speakers of the given speaker components keep their ids. */
    override fun getAttendancesForSessions(eventId: Int, componentId: Int, ids: List<Int>): Single<SessionResponse> =
        api.getAgendaSessions(eventId, componentId).map { RestModelMapper.mapAgendaSessions(it, ids) }

    /** The sessions the signed-in user attends at the event. */
    override fun getAttendancesByIds(eventId: Int, ids: List<Int>): Single<SessionResponse> =
        api.getMyAgendaSessions(eventId).map { RestModelMapper.mapAgendaSessions(it, ids) }

    /** Sends joins and leaves of sessions; the sessions they changed come back. */
    override fun updateAttendances(eventId: Int, data: AttendancesResponse, ids: List<Int>): Single<SessionResponse> =
        api.postAgendaSessionAttendances(eventId, data).map { RestModelMapper.mapAgendaSessions(it, ids) }

    /** A speaker component's speakers, with their details. */
    override fun getChats(eventId: Int, componentId: Int): Single<List<SpeakerWithSpeakerDetailsEntity>> =
        api.getSpeakers(eventId, componentId).map { speakers -> speakers.map { RestModelMapper.mapSpeaker(it) } }

    /** One speaker of a speaker component, with its details. */
    override fun getChatById(eventId: Int, componentId: Int, name: String): Single<SpeakerWithSpeakerDetailsEntity> =
        api.getSpeaker(eventId, componentId, name.toInt()).map { RestModelMapper.mapSpeaker(it) }

    override fun getComponents(body: GetComponentsDomainBody): Single<List<CalviTiaModel>> =
        api.getEventComponents(body.eventId).map { components ->
            components.filter { it.componentName in ComponentNames.names }.map {
                CalviTiaModel(it.id, it.eventId, it.label, it.componentName, it.order, it.isDefault, it.isVisibleInApp, it.uuid,
                    ComponentIconDomainModel(it.icon.uuid, it.icon.url ?: ""), it.additionalInfo)
            }
        }

    override fun getCommonComponents(eventId: Int, userUuid: String): Single<List<CalviTiaModel>> =
        api.getUsersSimilarComponents(eventId, userUuid).map { components ->
            components.map {
                CalviTiaModel(it.id, it.eventId, it.label, it.componentName, it.order, it.isDefault, it.isVisibleInApp, it.uuid,
                    ComponentIconDomainModel(it.icon.uuid, it.icon.url ?: ""), it.additionalInfo)
            }
        }

    /** Whether the component is still one of its event's on the backend. */
    override fun saveComponent(body: SaveComponentDomainBody): Single<Boolean> =
        api.getEventComponents(body.component.eventId).map { list -> list.any { it.id == body.component.id } }

    override fun isValidCode(code: String): Single<Boolean> = api.addFirebaseToken(code).map { it.success }

    override fun searchUsers(limit: Int, searchQuery: String): Single<List<UserDomainModel>> =
        api.searchFriends(searchQuery, limit, null).map { page -> page.users.map { mapUser(it) } }

    override fun loadQuestion(body: SearchFriendsDomainBody): Single<PersonsSearchResultDomainModel> =
        api.searchFriends(body.searchQuery, body.limit, body.maxId).map { it.toPersons() }

    override fun joinVideoCallWithUser(body: com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody): Single<Boolean> =
        api.notifyJoinedVideo(body.userKey).map { it.isSuccessful }

    override fun getPeopleYouMayKnow(limit: Int, lastId: String?): Single<List<UserDomainModel>> =
        api.getYouMayKnowUsers(limit, lastId).map { page -> page.users.map { mapUser(it) } }

    /** Attendees of the event, or of one of its sessions. */
    override fun loadSession(body: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel> =
        when (val sessionId = body.sessionId) {
            null -> api.searchEventUsers(body.eventId, body.searchQuery, body.limit, body.maxId)
            else -> api.searchAgendaSessionAttendance(body.eventId, sessionId, body.searchQuery, body.limit, body.maxId)
        }.map { it.toPersons() }

    /** The event's (or session's) admins, for the check-in screens. */
    override fun loadUserProfile(body: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel> =
        when (val sessionId = body.sessionId) {
            null -> api.searchEventAdminUsers(body.eventId, body.searchQuery, body.limit ?: PAGE_SIZE, body.maxId)
            else -> api.searchAgendaSessionAdminUsers(body.eventId, 0, sessionId, body.searchQuery, body.limit ?: PAGE_SIZE, body.maxId)
        }.map { it.toPersons() }

    /** Users with access to a component; the current user is left out. */
    override fun loadSettings(body: SearchComponentAttendeesDomainBody): Single<PersonsSearchResultDomainModel> =
        api.searchUsersWithAccess(body.eventId, body.componentId, body.searchQuery, body.limit, body.maxId).map { page ->
            PersonsSearchResultDomainModel(page.users.filter { it.id != body.currentUserUuid }.map { mapUser(it) })
        }

    /** Check-in: the event's attendees matching the search, a page at a time. */
    override fun getUsersForGroup(body: CheckInUsersPageRequest): Single<List<UserDomainModel>> =
        api.searchEventAdminUsers(body.id, body.searchQuery, body.limit, body.cursor).map { page ->
            page.users.lastOrNull()?.let { body.cursor = it.id }
            page.users.map { mapUser(it) }
        }

    override fun uploadAttachment(bytes: ByteArray): Single<AttachmentDomainModel> =
        api.uploadAttachment(
            MultipartBody.Part.createFormData("file", "image.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        ).map { mapAttachment(it)!! }

    override fun removeAttachment(body: AttachmentId): Single<Boolean> = api.deleteAttachment(body.attachmentId).map { it.success }

    override fun sendMessage(body: SendBrareRioDomainBody): Single<Boolean> =
        api.rateAgendaSession(
            body.eventId, body.agendaComponentId, body.sessionId,
            AgendaSessionRatingsRequestBody(body.responses.map { BrareRioRequestBody(it.questionId, it.answerIds, it.openQuestionResponse) })
        ).map { true }

    override fun getFeedItems(body: BookingDomainBody): Single<List<BookingSlotDomainModel>> =
        api.getBookingSlots(body.eventId, body.componentId).map { slots ->
            slots.map { slot ->
                BookingSlotDomainModel(
                    slot.bookingSessionId,
                    EventDay(slot.day.id, slot.day.onlyDate),
                    slot.timeStart,
                    slot.timeEnd,
                    BookingPlaceDomainModel(slot.place.room.id, slot.place.name, slot.place.room.name),
                    slot.filters.map { BookingFilterDomainModel(it.id, it.name) }
                )
            }
        }

    override fun getFavorites(body: GetPelraVanFreeRideSuggestionsBody): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        api.getPelraVanFreePlaces(body.eventId, body.componentId, body.toUserId, body.startTime, body.endTime).map { it.toDays() }

    override fun getRecentFavorites(body: GetPelraVanMeetingSemiRideSuggestionBody): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        api.getSuggestedMeetingAvailability(body.eventId, body.componentId, body.toUserId).map { it.toDays() }

    override fun getTaxiDestinations(body: GetTaxiDestinationsDomainBody): Single<List<TaxiDestinationDomainModel>> =
        api.getTaxiDestinations(body.eventId, body.componentId).map { list -> list.map { mapDestination(it) } }

    override fun getTaxiBookings(body: TaxiOrdersRequest): Single<List<TaxiOrder>> =
        api.getUserTaxiOrders(body.eventId, body.componentId).map { list -> list.map { mapTaxiOrder(it) } }

    override fun getTaxiStatus(body: ComponentRouteRequest): Single<TaxiOrder> =
        api.orderTaxi(body.eventId, body.componentId, TaxiOrderRequestBody(body.startPointAddress, body.destinationId))
            .map { mapTaxiOrder(it) }

    /** Cancels the order; yields it as it is now. */
    override fun getTaxiBooking(body: GetTaxiBookingDomainBody): Single<TaxiOrder> =
        api.cancelTaxiOrder(body.eventId, body.componentId, body.orderId).map { mapTaxiOrder(it) }

    /** The street address at a point, from the geocoding service (empty when it knows none). */
    override fun fetchTaxiCode(point: GeoPoint): Single<String> =
        api.geocodeLatLng("${point.latitude},${point.longitude}", GEOCODING_KEY)
            .map { it.results.firstOrNull()?.formattedAddress ?: "" }

    override fun getResultById(body: GetResultByIdDomainBody): Single<QrCode> =
        api.scanQrCode(body.eventId, body.componentId, body.qrCodeUuid).map { QrCode(it.text, it.deepLink, it.id) }

    override fun getTreasures(body: GetTreasuresDomainBody): Single<List<TreasureHuntTreasureDomainModel>> =
        api.getMyTreasureHuntPoints(body.eventId, body.componentId).map { list -> list.map { mapTreasure(it) } }

    override fun getTreasure(body: GetTreasureDomainBody): Single<TreasureHuntTreasureDomainModel> =
        api.claimTreasureHuntTreasure(body.eventId, body.qrUuid).map { mapTreasure(it) }

    /**
     * Highest points first, ties by who got there first; tied users share a rating and the next
     * rating skips their places (50, 50, 40 give 1, 1, 3).
     */
    override fun getLeaderBoard(body: GetLeaderBoardDomainBody): Single<List<TreasureHuntLeaderBoardEntryDomainModel>> =
        api.getTreasureHuntLeaderboard(body.eventId, body.componentId).map { rows ->
            val sorted = rows.sortedWith(compareBy({ -it.points }, { it.lastResponseDate.parseMillis() }))
            sorted.map { row ->
                val rating = 1 + sorted.count { it.points > row.points }
                TreasureHuntLeaderBoardEntryDomainModel(mapUser(row.user), row.points, rating)
            }
        }

    // EventApi: the data of an event's components as the rows Room keeps, each response mapped by
    // the app.mapper function that builds those rows.

    /** The component's banners. */
    override fun getBravano(body: BannerVisibilityRequest): Single<List<BannerDB>> =
        api.getBanners(body.eventId, body.componentId).mapWith(ResponseMappingFunction(12))

    /** The current user's tickets: to events and to agenda sessions. */
    override fun getSettings(): Single<UserTicketReservationsDB> = api.getCurrentUserTickets().mapWith(ResponseMappingFunction(13))

    /** The audio-visuals component's categories and items. */
    override fun getVenue(body: Argument): Single<JalveTecCategoriesWithJalveTecDB> =
        api.getJalveTecCategories(body.eventId, body.componentId).mapWith(RestResponseMapper2(11))

    /** The exhibitors of a component, with their contact persons and attachments. */
    override fun getMediaItem(body: LoadBravanoDomainBody): Single<BravanoDBInsertModel> =
        api.getBravano(body.eventId, body.bravanoComponentId).mapWith(RestResponseMapper2(17))

    /** The partners component's categories, partners and contact persons. */
    override fun getChatRoom(eventId: Int, componentId: Int): Single<PartnersCategoriesWithPartnersAndContactPersonsDB> =
        api.getPartnerCategories(eventId, componentId).mapWith(RestResponseMapper2(18))

    /** The venues component's categories and venues. */
    override fun getLocation(body: VenueAvailabilityDomainBody): Single<DordeRexWithVenuesDB> =
        api.getVenues(body.eventId, body.componentId).mapWith(RestResponseMapper(11))

    /** The web resources component's categories and resources. */
    override fun getSurvey(body: LoadResourcesDomainBody): Single<ResourceCategoriesWithResourcesDB> =
        api.getWwwResources(body.eventId, body.resourcesComponentId).mapWith(RestResponseMapper(13))

    /** The interactive maps of a component, with their locations, shapes and exhibitors. */
    override fun getPoll(body: ComponentKey): Single<InteractiveMapDBModelsPackage> =
        api.getNorroVik(body.eventId, body.componentId).mapWith(RestResponseMapper(16))

    /** The profile tags that the event's users carry. */
    override fun getSurveys(body: LoadUserTagsDomainBody): Single<List<UserTagDB>> =
        api.getEventTagUsers(body.eventId).mapWith(RestResponseMapper(5))

    /** The current user's answers to a session's rating questions. */
    override fun getDocuments(body: LoadMyBrareRioDomainBody): Single<List<BrareRioResponseDB>> =
        api.getMyAgendaSessionRatings(body.eventId, body.componentId, body.agendaSessionId).mapWith(RestResponseMapper(9))

    /** A session's average rating and number of reviews. */
    override fun getAttendanceStatus(eventId: Int, componentId: Int, sessionId: Int): Single<agenda.SessionRating> =
        api.getBrareRio(eventId, componentId, sessionId).map { agenda.SessionRating(sessionId, it.rating.rating, it.rating.reviews) }

    /** A session's discussion questions with their authors. */
    override fun getParticipants(eventId: Int, componentId: Int, sessionId: Int): Single<List<DiscussionPostWithUser>> =
        api.getSessionDiscussionQuestions(eventId, componentId, sessionId).mapWith(RestResponseMapper(4))

    /** The signed-in user with their details. */
    /** The notifications newer than timestamp (limit of them when given). */
    /** Leaves the events; yields what the backend answers for each. */
    override fun getLeftEvents(ids: List<Int>): Single<List<LeaveEventResponse>> = api.leaveEvents(LeaveEventsRequestBody(ids))

    /** A page of the event's attendees. */
    override fun getSpeakerDetails(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDB> =
        api.getEventUsers(body.eventId, body.limit, body.lastAttendeeId).mapWith(RestResponseMapper(7))

    /** A page of the users with access to a component. */
    override fun getSpeakerSummary(body: LoadAttendeesFromCalviTiaBody): Single<PagedUsersDB> =
        api.getUsersWithAccess(body.eventId, body.componentId, body.limit, body.lastAttendeeId).mapWith(RestResponseMapper(7))

    /** A page of a session's attendees. */
    override fun getSpeakerProfile(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDB> =
        api.getAgendaSessionAttendees(body.eventId, body.agendaSessionId, body.limit, body.lastAttendeeId).mapWith(RestResponseMapper(7))

    // The friends, invitations and notifications (members of EventApi): the responses as the rows Room keeps.

    /** My friends changed since the body's time. */
    override fun getSpeaker(body: UpdateMyFriendsDomainBody): Single<PagedUsersDB> =
        api.getFriendsUpdates(body.lastUpdateTimestamp).map { RestModelMapper.mapUsersPage(it) }

    /** A page of my friends. */
    override fun getSpeakerById(body: GetPaginatedUsersDomainBody): Single<PagedUsersDB> =
        api.getFriends(body.limit, body.lastFriendId).map { RestModelMapper.mapUsersPage(it) }

    /** The pending friend invitations, sent and received. */
    override fun getCurrentUser(): Single<FriendInvitationsInsertModel> =
        api.getPendingFriendInvitations().map { RestModelMapper.mapPendingInvitations(it) }

    /** Invites the user; the pending invitations after it. */
    override fun getProfileByToken(name: String): Single<FriendInvitationsInsertModel> =
        api.sendFriendInvitation(name).map { RestModelMapper.mapPendingInvitations(it) }

    /** Accepts the user's invitation; the pending invitations after it. */
    override fun getUserByName(name: String): Single<FriendInvitationsInsertModel> =
        api.acceptFriendRequest(name).map { RestModelMapper.mapPendingInvitations(it) }

    /** Declines the invitation between the user and me; the pending invitations after it. */
    override fun getProfileByName(name: String): Single<FriendInvitationsInsertModel> =
        api.declineFriendRequest(name).map { RestModelMapper.mapPendingInvitations(it) }

    /** Removes the user from my friends; my friends after it. */
    override fun getPersons(name: String): Single<List<UserDB>> =
        api.removeFriend(name).map { friends -> friends.map { RestModelMapper.mapUserSummary(it) } }

    /** A page of my notifications older than the timestamp ([id] is the page size). */
    override fun getCategories(id: Int?, timestamp: Long?): Single<List<NotificationDB>> =
        api.getNotifications(id ?: PAGE_SIZE, timestamp).map { page -> page.notifications.map { RestModelMapper.mapNotification(it) } }

    /** Marks the notifications read. */
    override fun isAllAvailable(ids: List<Int>): Single<Boolean> =
        api.markNotificationsAsRead(PatchNotificationsIsReadRequestBody(ids)).map { it.isSuccess }

    /** Deletes the notification. */
    override fun isAttending(eventId: Int): Single<Boolean> = api.deleteNotification(eventId).map { it.isSuccess }

    // EventApi: bookings, unavailabilities, the photo booth and social media channels.

    /** The current user's booking orders in the component. */
    override fun getTickets(body: BookingDomainBody): Single<List<BookingReservation>> =
        api.getMyBookingOrders(body.eventId, body.componentId).map { orders -> orders.map { RestModelMapper.mapBookingReservation(it) } }

    /** Books the room of a booking slot for the given time. */
    override fun getTicket(body: CreateBookingReservationDomainBody): Single<BookingReservation> =
        api.createBookingOrder(
            body.eventId, body.componentId, body.bookingSessionId,
            CreateBookingReservationRequestBody(body.bookingDayId, body.timeStart, body.timeEnd, body.bookingRoomId, body.bookingFilterId)
        ).map { RestModelMapper.mapBookingReservation(it) }

    /** Cancels a booking order. */
    override fun isTicketAvailable(body: CancelBookingReservationDomainBody): Single<Boolean> =
        api.cancelBookingOrder(body.eventId, body.componentId, body.bookingSessionId, body.bookingReservationId).map { true }

    /** The current user's unavailabilities in the event, on its days, in the event's time zone. */
    override fun getEventsForUser(body: EventIdDomainBody, timestamp: List<DayDB>, name: String): Single<List<Unavailability>> =
        api.getMyUnavailabilities(body.eventId).map { RestModelMapper.mapUnavailabilities(it, timestamp, name) }

    /** Replaces the current user's unavailabilities in the event; yields them as stored. */
    override fun createReservation(reservationBody: DomainBodyHolder, event: List<DayDB>, currentUser: String): Single<List<Unavailability>> =
        api.getUserUnavailabilities(
            reservationBody.id,
            UnavailabilityListRequestBody(reservationBody.unavailability.map {
                UnavailabilityRequestBody(DateFormatter.format(it.timeStart), DateFormatter.format(it.timeEnd))
            })
        ).map { RestModelMapper.mapUnavailabilities(it, event, currentUser) }

    /** The photo booth's photos, newest first, with the users who posted them. */
    override fun getAnswer(body: CommentLikeBody): Single<PrivaRioPhotosWithUsersDB> =
        api.getPrivaRio(body.eventId, body.componentId).map { photos ->
            PrivaRioPhotosWithUsersDB(
                photos.map { RestModelMapper.mapPrivaRio(it, body.componentId) },
                photos.map { RestModelMapper.mapUserSummary(it.user) }
            )
        }

    /** Likes or unlikes a photo; yields its likes count. */
    override fun getEventCount(body: LikeBody): Single<Int> =
        (if (body.isLiked) api.likePrivaRioPhoto(body.eventId, body.componentId, body.photoId)
        else api.unlikePrivaRioPhoto(body.eventId, body.componentId, body.photoId)).map { it.likesCount }

    /** Reports a photo. */
    override fun isEventFull(body: ReportBody): Single<Boolean> =
        api.reportPrivaRioPhoto(body.eventId, body.componentId, body.photoId).map { true }

    /** Posts the uploaded attachment as a photo; yields it with its poster. */
    override fun getQuestion(body: SessionRatingBody): Single<PrivaRioPhotoWithUserDB> =
        api.uploadPrivaRioPhoto(body.eventId, body.componentId, body.attachmentId).map {
            PrivaRioPhotoWithUserDB(RestModelMapper.mapPrivaRio(it, body.componentId), RestModelMapper.mapUserSummary(it.user))
        }

    /** Deletes a photo. */
    override fun hasAccess(body: SessionNotificationBody): Single<Boolean> =
        api.deletePrivaRioPhoto(body.eventId, body.componentId, body.photoId).map { true }

    /** The social media channels of a news component. */
    override fun getNews(eventId: Int, componentId: Int): Single<List<SocialMediaChannelDB>> =
        api.getSocialMediaChannels(eventId, componentId).mapWith(ResponseMapper(16))

    /** A page of a news component's posts, older than [id] (a time in millis) when it is given. */
    override fun removeFromWaitlist(eventId: Int, componentId: Int, id: Long?) =
        api.getSocialMediaPosts(eventId, componentId, 20, id)

    /** The quizzes and surveys of a component, with their questions and answers. */
    override fun getQuizzes(eventId: Int, componentId: Int): Single<List<QuizWithQuestionsDB>> =
        api.getSurveyQuizzes(eventId, componentId).mapWith(ResponseMapper(18))

    /** Sends the user's answers to a quiz; the result counts the right ones of [letterIndex] right answers. */
    override fun getDetailsFiltered(
        eventId: Int, componentId: Int, quizId: Int, answers: List<QuizResponseDB>, letterIndex: Int, isRanked: Boolean
    ): Single<QuizResultDB> =
        api.submitSurveyQuizResponses(eventId, componentId, quizId,
            SubmitQuizRequestBody(answers.map { QuizResponseRequestBody(it.quizAnswerId, it.quizQuestionId, it.text) }))
            .map { RestModelMapper.mapQuizResult(it, letterIndex, isRanked) }

    /** The result of a quiz the user has answered, out of [rating] right answers. */
    override fun getFeedback(body: SubmitQuizDomainBody, rating: Int): Single<QuizResultDB> =
        api.getSurveyQuizResponses(body.eventId, body.componentId, body.quizId)
            .map { RestModelMapper.mapQuizResult(it, rating, body.visibleResult) }

    /** Buys a session ticket; yields the ticket with its reservation. */
    override fun getEventBadge(body: BuyAgendaSessionTicketDomainBody): Single<AgendaSessionTicketWithReservationDB> =
        api.buyAgendaSessionTicket(body.eventId, body.componentId, body.sessionId, body.ticketId).map {
            AgendaSessionTicketWithReservationDB(
                RestModelMapper.mapAgendaSessionTicket(it.agendaSessionTicket), RestModelMapper.mapAgendaSessionTicketReservation(it)
            )
        }

    /** Returns a session ticket. */
    override fun isRegistered(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean> =
        api.returnTicket(body.eventId, body.componentId, body.sessionId, body.ticketId).map { true }

    /** Asks a question in a session's discussion, under the user's name or anonymously. */
    /** Likes (state) or unlikes a session's discussion question; yields its likes after. */
    override fun setFavorite(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Boolean): Single<Int> =
        (if (state) api.likeSessionDiscussionPost(eventId, componentId, sessionId, id)
        else api.unlikeSessionDiscussionPost(eventId, componentId, sessionId, id)).map { it.likes }

    override fun getParticipant(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        searchQuery: String,
        anonymous: Boolean
    ): Single<DiscussionPostWithUser> =
        api.postSessionDiscussionQuestion(eventId, componentId, sessionId, SendDiscussionQuestionBody(searchQuery, anonymous))
            .map { RestModelMapper.mapSessionDiscussionPost(it) }

    /** Deletes the user's question from a session's discussion. */
    override fun isSubscribed(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean> =
        api.deleteSessionDiscussionQuestion(body.eventId, body.agendaComponentId, body.agendaSessionId, body.agendaSessionQuestionId)
            .map { true }

    // EventApi: the feed wall (channels, threads and comments).

    /** The feed wall's channels. */
    override fun getAgendaItems(eventId: Int, componentId: Int): Single<List<BralaVoChannelDB>> =
        api.getBralaVoChannels(eventId, componentId).map { channels -> channels.map { BralaVoChannelDB(it.id, it.name, it.isDefault, componentId) } }

    /** Posts a thread in the channel (sessionId), with its text (name) and image id (state) if any. */
    override fun getSchedule(eventId: Int, componentId: Int, sessionId: Int, name: String, state: Int?): Single<BralaVoThreadWithUserAndCommentDB> =
        api.createBralaVoThread(eventId, componentId, sessionId, state, name).map { RestModelMapper.mapBralaVoThread(it, sessionId) }

    /** Edits a thread (sessionId) of the channel (day): its text (name) and image id (state). */
    override fun getSchedule(eventId: Int, componentId: Int, day: Int, sessionId: Int, name: String, state: Int?): Single<BralaVoThreadWithUserAndCommentDB> =
        api.updateBralaVoThread(eventId, componentId, day, sessionId, state, name).map { RestModelMapper.mapBralaVoThread(it, day) }

    /** One thread (sessionId) of the channel (day). */
    override fun getSessionsByDay(eventId: Int, componentId: Int, day: Int, sessionId: Int): Single<BralaVoThreadWithUserAndCommentDB> =
        api.getBralaVoThread(eventId, componentId, day, sessionId).map { RestModelMapper.mapBralaVoThread(it, day) }

    /** Comments on a thread (id) of the channel (sessionId). */
    override fun getSessionSeat(eventId: Int, componentId: Int, sessionId: Int, id: Int, name: String): Single<BralaVoCommentWithUserDB> =
        api.postBralaVoThreadComment(eventId, componentId, sessionId, id, name).map { RestModelMapper.mapBralaVoComment(it, id) }

    /** Edits a comment (id) on a thread (day) of the channel (sessionId): its text (state). */
    override fun getSessionSeats(eventId: Int, componentId: Int, sessionId: Int, day: Int, id: Int, state: String): Single<BralaVoCommentWithUserDB> =
        api.updateBralaVoComment(eventId, componentId, sessionId, day, id, state).map { RestModelMapper.mapBralaVoComment(it, day) }

    /** A page of the channel's (sessionId) threads created before the timestamp (id), newest first. */
    override fun deleteBooking(eventId: Int, componentId: Int, sessionId: Int, id: Long?): Single<BralaVoInsertModelWithMeta> =
        api.getBralaVoThreads(eventId, componentId, sessionId, id, FEED_PAGE_SIZE).mapWith(BralaVoThreadsMapper(sessionId, 0))

    /** The channel's (sessionId) threads changed since the timestamp (id). */
    override fun setAgendaSessionState(eventId: Int, componentId: Int, sessionId: Int, id: Long?): Single<BralaVoInsertModelWithMeta> =
        api.getBralaVoThreadUpdates(eventId, componentId, sessionId, id, FEED_PAGE_SIZE).mapWith(BralaVoThreadsMapper(sessionId, 0))

    /** Likes (state) or unlikes a thread (id) of the channel (sessionId); yields its likes after. */
    override fun updateAttendance(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Boolean): Single<Int> =
        (if (state) api.likeBralaVoThread(eventId, componentId, sessionId, id)
        else api.unlikeBralaVoThread(eventId, componentId, sessionId, id)).map { it.likesCount }

    /** Deletes a thread (id) of the channel (sessionId). */
    override fun isSessionBooked(eventId: Int, componentId: Int, sessionId: Int, id: Int): Single<Boolean> =
        api.deleteBralaVoPost(eventId, componentId, sessionId, id).map { it.isSuccess }

    /** A page of a thread's (rating) comments created before the timestamp (ratingId). */
    override fun updateRating(eventId: Int, componentId: Int, sessionId: Int, rating: Int, ratingId: Long?): Single<List<BralaVoCommentWithUserDB>> =
        api.getBralaVoThreadComments(eventId, componentId, sessionId, rating, ratingId, FEED_PAGE_SIZE).mapWith(BralaVoCommentsMapper(rating, 0))

    /** A thread's (id) comments changed since the timestamp (state). */
    override fun updateAgendaItem(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Long?): Single<List<BralaVoCommentWithUserDB>> =
        api.getBralaVoThreadCommentUpdates(eventId, componentId, sessionId, id, state, FEED_PAGE_SIZE).mapWith(BralaVoCommentsMapper(id, 0))

    /** Deletes a comment (state) on a thread (day) of the channel (sessionId). */
    override fun isSlotFree(eventId: Int, componentId: Int, sessionId: Int, day: Int, state: Int): Single<Boolean> =
        api.deleteBralaVoComment(eventId, componentId, sessionId, day, state).map { it.isSuccess }

    /** My meeting invitations, received and sent, in the component. */
    override fun getInvoiceById(body: LoadPelraVanMeetingsBody): Single<PelraVanMeetingsWithUsersDB> =
        api.getPelraVanInvitations(body.eventId, body.componentId)
            .map { RestModelMapper.mapPelraVanMeetings(it.ingoing + it.outgoing, body.pelraVanType) }

    /** The component's meeting sessions: the times and places meetings can be held in. */
    override fun getMeetingSessions(body: LoadPelraVanMeetingSessionsBody): Single<List<PelraVanMeetingSessionDB>> =
        api.getPelraVanMeetings(body.eventId, body.componentId).map { sessions ->
            sessions.map {
                PelraVanMeetingSessionDB(
                    it.id, it.componentId, it.timeStart.parseMillis(), it.timeEnd.parseMillis(), it.timePeriod.toLong(), it.title, it.order,
                    it.places.map { place -> TagDB(place.id, place.value, 0, place.hex) },
                    DayDB(it.sessionDay.id, body.eventId, it.sessionDay.date)
                )
            }
        }

    /** Deletes my meeting invitation. */
    override fun isPaid(body: DeletePelraVanMeetingBody): Single<Boolean> =
        api.deletePelraVanMeeting(body.eventId, body.componentId, body.meetingId).map { it.isSuccessful }

    override fun getInvoice(body: AcceptPelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB> =
        api.acceptPelraVanMeeting(
            body.eventId, body.componentId, body.meetingId,
            PelraVanAcceptMeetingRequestBody(body.timeStart, body.timeEnd, body.placeId, body.sessionId, body.customPlaceName)
        ).map { RestModelMapper.mapPelraVanMeetings(listOf(it), body.type) }

    override fun getOrderItem(body: CreatePelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB> =
        api.createPelraVanMeeting(
            body.eventId, body.componentId,
            PelraVanCreateMeetingRequestBody(body.timeStart, body.timeEnd, body.toUserId, body.message, body.placeId, body.sessionId, body.customPlaceName)
        ).map { RestModelMapper.mapPelraVanMeetings(listOf(it), body.type) }

    /** Declines the meeting invitation. */
    override fun getPayment(body: RejectPelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB> =
        api.declinePelraVanMeeting(body.eventId, body.componentId, body.meetingId)
            .map { RestModelMapper.mapPelraVanMeetings(listOf(it), body.type) }

    override fun getPaymentById(body: ReschedulePelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB> =
        api.reschedulePelraVanMeeting(
            body.eventId, body.componentId, body.meetingId,
            PelraVanRescheduleMeetingRequestBody(body.timeStart, body.timeEnd, body.message, body.placeId, body.sessionId, body.customPlaceName)
        ).map { RestModelMapper.mapPelraVanMeetings(listOf(it), body.type) }

    // The inbox (members of EventApi).

    /** A page of my threads, after the thread with the given id. */
    override fun deleteNote(id: Int?): Single<*> = api.getMyInboxThreads(PAGE_SIZE, id).map { RestModelMapper.mapInboxThreads(it, false) }

    /** A page of my archived threads. */
    override fun deleteItem(id: Int?): Single<*> = api.getArchivedInboxThreads(PAGE_SIZE, id).map { RestModelMapper.mapInboxThreads(it, true) }

    override fun getGroup(id: Int): Single<InboxThread> = api.getInboxThread(id).map { RestModelMapper.mapInboxThread(it) }

    /** The thread of exactly these users, if there is one (none: the backend answers not found). */
    override fun getGroupsByIds(ids: List<String>): Single<Resource<InboxThread>> = Single.fromCallable {
        Resource.success(api.getInboxThreadsByUsers(ids).execute().body()?.let { RestModelMapper.mapInboxThread(it) })
    }.onErrorReturn { if (it is RestApiException.NotFoundException) Resource.success(null) else throw it }

    /** Starts a thread with the users, with its first message. */
    override fun getGroupsByTags(category: String, query: List<String>): Single<InboxThread> =
        api.createInboxThread(CreateInboxThreadBody(category, query)).map { RestModelMapper.mapInboxThread(it) }

    /** A page of the thread's messages older than the timestamp. */
    override fun getNotes(sessionId: Int, id: Int?, timestamp: Long?): Single<InboxMessagesInsertModel> =
        api.getInboxThreadMessages(sessionId, id, timestamp).map { page ->
            InboxMessagesInsertModel(page.messages.map { RestModelMapper.mapInboxMessageWithUser(it, sessionId) }, page.meta.isMore)
        }

    /** Sends the message (eventId) under its temporary id (componentId) to the thread. */
    override fun getGroupDetails(eventId: String, componentId: String, sessionId: Int): Single<InboxMessageDetail> =
        api.replyToInboxThread(sessionId, eventId, componentId).map { RestModelMapper.mapInboxMessageWithUser(it, sessionId) }

    /** Marks the thread read; its id. */
    override fun getCount(id: Int): Single<Int> = api.markInboxThreadAsRead(id).map { id }

    /** Archives the thread. */
    override fun isLiked(id: Int): Single<Boolean> = api.archiveInboxThread(id).map { it.isSuccessful }

    /** Takes the thread out of the archive. */
    override fun isAvailable(id: Int): Single<Boolean> = api.unarchiveInboxThread(id).map { it.isSuccessful }

    private fun LoginResponse.toLogin() = LoginDomainModel(token, refreshToken, expirationDate)

    private fun PaginatedUsersResponse.toPersons() = PersonsSearchResultDomainModel(users.map { mapUser(it) })

    private fun List<EventResponse>.mapEvents() = map { RestModelMapper.mapEventDomain(it) }

    private fun mapAttachment(attachment: AttachmentResponse?) = attachment?.let {
        AttachmentDomainModel(
            it.id, it.fileUrl, it.fileName ?: "", it.thumbnail200Url ?: it.fileUrl, it.thumbnail750Url ?: it.fileUrl,
            it.meta.contentType, it.meta.height, it.meta.width, it.meta.size
        )
    }

    private fun mapUser(user: UserSummaryResponse) = UserDomainModel(
        id = user.id,
        firstName = user.firstName,
        lastName = user.lastName,
        qrCode = user.qrCode,
        position = user.position,
        company = user.company,
        tags = user.tags.map { mapProfileTag(it) },
        picture = mapAttachment(user.picture),
        isCheckedIn = user.checkedIn ?: false
    )

    private fun mapProfileTag(tag: ProfileTagResponse) = ProfileTagDomainModel(tag.id, tag.value, 0, tag.hex, tag.eventId)

    private fun mapDestination(destination: TaxiDestinationResponse) =
        TaxiDestinationDomainModel(destination.id, destination.name, destination.address, destination.lat, destination.lon)

    private fun mapTaxiOrder(order: TaxiOrderResponse) =
        TaxiOrder(order.id, order.createdAt, order.startPointAddress, mapDestination(order.endPointAddress), order.canceled)

    private fun mapTreasure(treasure: TreasureHuntTreasureResponse) = TreasureHuntTreasureDomainModel(
        treasure.id, treasure.name, treasure.scannedByMe, treasure.points, treasure.scanLimit, treasure.scansLeft,
        treasure.availableStartDate?.parseMillis(), treasure.availableEndDate?.parseMillis()
    )

    /** The suggested slots by day, in the order the days first come; each day holds the common and the other slots. */
    private fun PelraVanMeetingSuggestionsResponse.toDays(): List<PelraVanDayWithTimeslotsDomainModel> {
        val days = (commonPart + mismatchedList).map { EventDay(it.day.id, it.day.date) }.distinct()
        return days.map { day ->
            PelraVanDayWithTimeslotsDomainModel(
                day,
                commonPart.filter { it.day.id == day.id }.map { it.toSlot() },
                mismatchedList.filter { it.day.id == day.id }.map { it.toSlot() }
            )
        }
    }

    private fun PelraVanMeetingSuggestionResponse.toSlot() = PelraVanTimeSlotDomainModel(
        sessionId, timeStart.parseMillis(), timeEnd.parseMillis(),
        places.map { PelraVanPlaceTagDomainModel(it.id, it.hex, it.value, 0) }
    )

    companion object {
        private const val PAGE_SIZE = 40

        /** The geocoding service's key: none is set, so the service answers with no address. */
        private const val GEOCODING_KEY = ""
    }
}

/** The feed wall's threads and comments come in pages of this many. */
const val FEED_PAGE_SIZE = 20

/** Answers the EventApi members that nothing calls: a call of one fails, naming it. */
private val eventApiNotBuilt = Proxy.newProxyInstance(EventApi::class.java.classLoader, arrayOf(EventApi::class.java)) { _, method, _ ->
    throw IllegalStateException("EventApi.${method.name} is not built yet")
} as EventApi

/** The response as the rows or models that one of app.mapper's mapping functions builds from it. */
@Suppress("UNCHECKED_CAST")
private fun <T> Single<*>.mapWith(mapper: io.reactivex.functions.Function<Any, Any>): Single<T> =
    (this as Single<Any>).map(mapper) as Single<T>
