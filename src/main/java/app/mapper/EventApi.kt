package app.mapper

import app.friends.FriendInvitationsInsertModel
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.DeletePelraVanMeetingBody
import app.pelravan.model.LoadPelraVanMeetingSessionsBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.model.RejectPelraVanMeetingBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import mapdomain.ComponentKey
import inbox.InboxMessageDetail
import inboxdb.InboxMessagesInsertModel as InboxMessagesPage
import inbox.InboxThread
import app.feed.entity.BralaVoChannelDB
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadWithUserAndCommentDB
import app.feed.entity.BralaVoInsertModelWithMeta
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.event.LeaveEventResponse
import interactivemap.InteractiveMapDBModelsPackage as InteractiveMapDbPackage
import app.data.notifications.NotificationDB
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB
import usertags.LoadUserTagsDomainBody
import app.privario.photo.PrivaRioPhotoWithUserDB
import app.privario.photo.PrivaRioPhotosWithUsersDB
import resource.Resource
import quizdb.QuizResponseDB
import quizdb.QuizResultDB
import quizdb.QuizWithQuestionsDB
import app.agenda.rating.LoadMyBrareRioDomainBody
import resources.ResourceCategoriesWithResourcesDB
import agenda.DiscussionPostWithUser
import agenda.SessionRating
import agenda.SessionResponse
import app.socialmedia.SocialMediaChannelDB as SocialMediaChannel
import km.CommentLikeBody
import km.SessionNotificationBody as HasAccessBody
import km.LikeBody
import km.SessionRatingBody as PrivaRioQuestionBody
import km.ReportBody
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import app.agenda.ticket.DeleteAgendaSessionTicketDomainBody
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import app.database.reservation.AgendaSessionTicketWithReservationDB as AgendaSessionTicketWithReservation
import app.database.reservation.UserTicketReservationsDB as UserTicketReservations
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.domain.event.EventIdDomainBody
import userstore.FullUserWithIsFriendDB
import userstore.PagedUsersDB
import userstore.UserDB
import userstore.UserTagDB
import userstore.UserWithUserDetailsDB
import app.venues.cache.DordeRexWithVenuesDB
import domain.jalvetec.Argument
import domain.bravano.LoadBravanoDomainBody
import domain.quiz.SubmitQuizDomainBody
import threaddomain.DomainBodyHolder
import qq.o_2
import app.db.BrareRioResponseDB as BrareRioResponseDb
import app.telberia.JalveTecCategoriesWithJalveTecDB as JalveTecCategoriesWithJalveTecDb
import app.checkin2.CheckInUserSource
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import tn.PhoneLookupRequest
import banner.BannerDB as BannerDb
import bookingdb.BookingReservation
import bannerdomain.BannerVisibilityRequest
import app.pelravan.entity.PelraVanMeetingSessionDB
import app.pelravan.entity.PelraVanMeetingsWithUsersDB
import checkin.CheckInUserDB as CheckInUser
import checkin.PagedCheckInUsersDB as PagedCheckInUsers
import app.loadresources.LoadResourcesDomainBody
import xn.VenueAvailabilityDomainBody as VenueLocationBody
import unavailability.model.Unavailability as AgendaDayDB
import eventdb.DayDB
import eventdb.DbComponent
import eventdb.DbEventTimes
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.booking2.BookingDomainBody as BookingTicketBody
import app.booking2.CancelBookingReservationDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.friends4.GetPaginatedUsersDomainBody
import app.friends4.UpdateMyFriendsDomainBody
import app.exhibitor.db.BravanoDBInsertModel

/**
 * Every method returns an o_2. Read each method by its parameter and result types rather than its
 * name.
 */
interface EventApi {

    fun getDocuments(body: LoadMyBrareRioDomainBody): o_2<List<BrareRioResponseDb>>

    fun getSessionsByEvent(eventId: Int): o_2<List<DbComponent>>

    /**
     * This method and getOrderItem, getPayment, getInvoiceById and getPaymentById each take a
     * different business-matching body and all yield PelraVanMeetingsWithUsersDB.
     */
    fun getInvoice(body: AcceptPelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersDB>

    /**
     * getCurrentUser, getProfileByToken, getUserByName and getProfileByName all yield
     * FriendInvitationsInsertModel. The last three share the exact signature (String), so a
     * swapped call still compiles.
     */
    fun getCurrentUser(): o_2<FriendInvitationsInsertModel>

    /**
     * The attendance variants all yield SessionResponse and take the ids as a List<Int>. Only
     * updateAttendances also carries an AttendancesResponse payload.
     */
    fun getAttendancesForSessions(eventId: Int, componentId: Int, ids: List<Int>): o_2<SessionResponse>

    fun getBravano(body: BannerVisibilityRequest): o_2<List<BannerDb>>

    fun getChatRoom(eventId: Int, componentId: Int): o_2<PartnersCategoriesWithPartnersAndContactPersonsDB>

    fun getTickets(body: BookingTicketBody): o_2<List<BookingReservation>>

    /**
     * The id is a nullable Long and the result is o_2<*>, so callers get no typed value back.
     */
    fun deleteBooking(eventId: Int, componentId: Int, sessionId: Int, id: Long?): o_2<BralaVoInsertModelWithMeta>

    fun getEventCount(body: LikeBody): o_2<Int>

    /**
     * Five methods return PagedUsersDB, each keyed by a different body type. Overload resolution
     * therefore never picks between them.
     */
    fun getSpeakerDetails(body: LoadAttendeesFromEventDomainBody): o_2<PagedUsersDB>

    fun getAttendancesByGroup(eventId: Int, componentId: Int, groupId: Int, ids: List<Int>): o_2<SessionResponse>

    /**
     * rating is Int but ratingId is a nullable Long, so a rating can be sent with no id.
     */
    fun updateRating(eventId: Int, componentId: Int, sessionId: Int, rating: Int, ratingId: Long?): o_2<List<BralaVoCommentWithUserDB>>

    fun isTicketAvailable(body: CancelBookingReservationDomainBody): o_2<Boolean>

    fun getContactList(): o_2<UserWithUserDetailsDB>

    fun isRegistered(body: DeleteAgendaSessionTicketDomainBody): o_2<Boolean>

    fun isEventFull(body: ReportBody): o_2<Boolean>

    fun getAllEvents(): o_2<List<DbEventTimes>>

    fun getEventBadge(body: BuyAgendaSessionTicketDomainBody): o_2<AgendaSessionTicketWithReservation>

    fun getMediaItem(body: LoadBravanoDomainBody): o_2<BravanoDBInsertModel>

    /**
     * Only a nullable id is passed here, with no event or component scope.
     */
    fun deleteFavorite(id: Long?): o_2<*>

    fun getSpeakerSummary(body: LoadAttendeesFromCalviTiaBody): o_2<PagedUsersDB>

    fun getParticipants(eventId: Int, componentId: Int, sessionId: Int): o_2<List<DiscussionPostWithUser>>

    fun isAttending(eventId: Int): o_2<Boolean>

    fun isPaid(body: DeletePelraVanMeetingBody): o_2<Boolean>

    /**
     * Three lookups yield CheckInUser: by CheckOutUserBody, by CheckInUserSource.TicketReservation
     * and by CheckInUserSource.UserUuid.
     */
    fun getTicketDetailsById(body: CheckOutUserBody): o_2<CheckInUser>

    fun getAttendanceStatus(eventId: Int, componentId: Int, sessionId: Int): o_2<SessionRating>

    /**
     * Unlike getSessionSeats, this takes no day or state; both yield BralaVoCommentWithUserDB.
     */
    fun getSessionSeat(eventId: Int, componentId: Int, sessionId: Int, id: Int, name: String): o_2<BralaVoCommentWithUserDB>

    fun getSessionsByDay(eventId: Int, componentId: Int, day: Int, sessionId: Int): o_2<BralaVoThreadWithUserAndCommentDB>

    fun setAgendaSessionState(eventId: Int, componentId: Int, sessionId: Int, id: Long?): o_2<BralaVoInsertModelWithMeta>

    fun updateAttendances(eventId: Int, data: AttendancesResponse, ids: List<Int>): o_2<SessionResponse>

    fun getTicketBooking(body: LoadCheckInUsersBody): o_2<PagedCheckInUsers>

    fun getProfileByToken(name: String): o_2<FriendInvitationsInsertModel>

    /**
     * Same parameter list and result as setFavorite. All leading arguments are Int, so swapping
     * eventId, componentId, sessionId or id still compiles.
     */
    fun updateAttendance(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Boolean): o_2<Int>

    fun getSurvey(body: LoadResourcesDomainBody): o_2<ResourceCategoriesWithResourcesDB>

    fun getUserByName(name: String): o_2<FriendInvitationsInsertModel>

    fun getLocation(body: VenueLocationBody): o_2<DordeRexWithVenuesDB>

    fun getOrderItem(body: CreatePelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersDB>

    /**
     * id and timestamp are both nullable and may be sent as null.
     */
    fun getNotes(sessionId: Int, id: Int?, timestamp: Long?): o_2<InboxMessagesPage>

    fun getContact(name: String): o_2<FullUserWithIsFriendDB>

    fun getNews(eventId: Int, componentId: Int): o_2<List<SocialMediaChannel>>

    fun getCategories(id: Int?, timestamp: Long?): o_2<List<NotificationDB>>

    /**
     * The two getSchedule overloads differ only by the Int day before name. A five-argument call
     * resolves to the overload without day.
     */
    fun getSchedule(eventId: Int, componentId: Int, day: Int, sessionId: Int, name: String, state: Int?): o_2<BralaVoThreadWithUserAndCommentDB>

    fun getEvent(eventId: Int): o_2<DbEventTimes>

    fun deleteItem(id: Int?): o_2<*>

    fun getChatById(eventId: Int, componentId: Int, name: String): o_2<SpeakerWithSpeakerDetailsEntity>

    fun removeFromWaitlist(eventId: Int, componentId: Int, id: Long?): o_2<com.quaderel.data.rest.model.socialmedia.SocialMediaResponse>

    fun getAgendaItems(eventId: Int, componentId: Int): o_2<List<BralaVoChannelDB>>

    fun getSurveys(body: LoadUserTagsDomainBody): o_2<List<UserTagDB>>

    fun getQuestion(body: PrivaRioQuestionBody): o_2<PrivaRioPhotoWithUserDB>

    fun getPayment(body: RejectPelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersDB>

    fun getEventsByFilter(body: EventIdDomainBody): o_2<List<DayDB>>

    fun isSubscribed(body: DeleteAgendaSessionQuestionDomainBody): o_2<Boolean>

    fun getAttendancesByIds(eventId: Int, ids: List<Int>): o_2<SessionResponse>

    fun getPoll(body: ComponentKey): o_2<InteractiveMapDbPackage>

    fun isAllAvailable(ids: List<Int>): o_2<Boolean>

    /**
     * The ids are Strings, and the result is wrapped in Resource, unlike getGroup and
     * getGroupsByTags.
     */
    fun getGroupsByIds(ids: List<String>): o_2<Resource<InboxThread>>

    fun deleteNote(id: Int?): o_2<*>

    fun getGroupsByTags(category: String, query: List<String>): o_2<InboxThread>

    fun getChats(eventId: Int, componentId: Int): o_2<List<SpeakerWithSpeakerDetailsEntity>>

    /**
     * The rating is passed separately from the quiz body.
     */
    fun getFeedback(body: SubmitQuizDomainBody, rating: Int): o_2<QuizResultDB>

    fun getInvoiceById(body: LoadPelraVanMeetingsBody): o_2<PelraVanMeetingsWithUsersDB>

    /**
     * Here state is a nullable Long, whereas updateAttendance and setFavorite take a Boolean
     * state.
     */
    fun updateAgendaItem(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Long?): o_2<List<BralaVoCommentWithUserDB>>

    fun getQuizzes(eventId: Int, componentId: Int): o_2<List<QuizWithQuestionsDB>>

    fun getGroup(id: Int): o_2<InboxThread>

    fun getPaymentById(body: ReschedulePelraVanMeetingBody): o_2<PelraVanMeetingsWithUsersDB>

    fun getProfileByName(name: String): o_2<FriendInvitationsInsertModel>

    fun getSettings(): o_2<UserTicketReservations>

    fun isSessionBooked(eventId: Int, componentId: Int, sessionId: Int, id: Int): o_2<Boolean>

    fun getSpeakerById(body: GetPaginatedUsersDomainBody): o_2<PagedUsersDB>

    fun isLiked(id: Int): o_2<Boolean>

    fun isAvailable(id: Int): o_2<Boolean>

    fun getCount(id: Int): o_2<Int>

    fun isSlotFree(eventId: Int, componentId: Int, sessionId: Int, day: Int, state: Int): o_2<Boolean>

    fun getVenue(body: Argument): o_2<JalveTecCategoriesWithJalveTecDb>

    /**
     * The DayDB list has the type getEventsByFilter returns for the same EventIdDomainBody.
     * createReservation maps a similar triple to List<AgendaDayDB>.
     */
    fun getEventsForUser(body: EventIdDomainBody, timestamp: List<DayDB>, name: String): o_2<List<AgendaDayDB>>

    /**
     * eventId and componentId are Strings here, while every other method takes them as Int.
     */
    fun getGroupDetails(eventId: String, componentId: String, sessionId: Int): o_2<InboxMessageDetail>

    fun getPersons(name: String): o_2<List<UserDB>>

    fun getLeftEvents(ids: List<Int>): o_2<List<LeaveEventResponse>>

    fun getAnswer(body: CommentLikeBody): o_2<PrivaRioPhotosWithUsersDB>

    fun getTicket(body: CreateBookingReservationDomainBody): o_2<BookingReservation>

    fun getSessionSeats(eventId: Int, componentId: Int, sessionId: Int, day: Int, id: Int, state: String): o_2<BralaVoCommentWithUserDB>

    /**
     * answers are QuizResponseDB entries, and letterIndex and isRanked travel alongside them. Both
     * quiz methods yield QuizResultDB.
     */
    fun getDetailsFiltered(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        answers: List<QuizResponseDB>,
        letterIndex: Int,
        isRanked: Boolean
    ): o_2<QuizResultDB>

    /**
     * Returns a single DiscussionPostWithUser, whereas getParticipants with the same ids returns a
     * list.
     */
    fun getParticipant(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        searchQuery: String,
        anonymous: Boolean
    ): o_2<DiscussionPostWithUser>

    fun getSchedule(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        name: String,
        state: Int?
    ): o_2<BralaVoThreadWithUserAndCommentDB>

    fun getSpeakerProfile(body: LoadAttendeesFromAgendaSessionDomainBody): o_2<PagedUsersDB>

    fun getSpeaker(body: UpdateMyFriendsDomainBody): o_2<PagedUsersDB>

    fun setFavorite(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        id: Int,
        state: Boolean
    ): o_2<Int>

    fun createReservation(reservationBody: DomainBodyHolder, event: List<DayDB>, currentUser: String): o_2<List<AgendaDayDB>>

    fun hasAccess(body: HasAccessBody): o_2<Boolean>

    fun getTicketDetailsByType(body: CheckInUserSource.TicketReservation): o_2<CheckInUser>

    fun getTicketDetails(body: CheckInUserSource.UserUuid): o_2<CheckInUser>

    fun lookupUserByPhone(body: PhoneLookupRequest): o_2<UserWithUserDetailsDB>

    fun getMeetingSessions(body: LoadPelraVanMeetingSessionsBody): o_2<List<PelraVanMeetingSessionDB>>
}
