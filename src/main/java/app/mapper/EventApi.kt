/*
 * Declares one interface of asynchronous calls, with no implementation in this file;
 * AgendaTicketRepository holds an EventApi and calls getSettings. Parameters come in two shapes: a
 * single domain body object, or plain eventId, componentId and sessionId ints, often followed by
 * an id, day, name or state. Many result types are shared by groups of methods, so the result type
 * alone does not tell calls apart. Several parameter and result types are import aliases, so the
 * simple name in a signature can differ from the class it refers to. Nullable ids and timestamps
 * mark where callers may pass null; what null selects is left to the implementation.
 */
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
import io.reactivex.Single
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
 * Every method returns a Single. Read each method by its parameter and result types rather than its
 * name.
 */
interface EventApi {

    /**
     * BrareRioResponseDb is the import alias of app.db.BrareRioResponseDB.
     */
    fun getDocuments(body: LoadMyBrareRioDomainBody): Single<List<BrareRioResponseDb>>

    fun getSessionsByEvent(eventId: Int): Single<List<DbComponent>>

    /**
     * This method and getOrderItem, getPayment, getInvoiceById and getPaymentById each take a
     * different business-matching body and all yield PelraVanMeetingsWithUsersDB.
     */
    fun getInvoice(body: AcceptPelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB>

    /**
     * Takes no argument; getProfileByToken, getUserByName and getProfileByName yield the same
     * FriendInvitationsInsertModel type from a name string.
     */
    fun getCurrentUser(): Single<FriendInvitationsInsertModel>

    /**
     * One of four calls that yield SessionResponse from a list of int ids: this one narrows by
     * eventId and componentId, getAttendancesByGroup adds groupId, getAttendancesByIds uses
     * eventId only, and updateAttendances also takes an AttendancesResponse.
     */
    fun getAttendancesForSessions(eventId: Int, componentId: Int, ids: List<Int>): Single<SessionResponse>

    /**
     * BannerDb is the import alias of banner.BannerDB.
     */
    fun getBravano(body: BannerVisibilityRequest): Single<List<BannerDb>>

    /**
     * Takes the same eventId and componentId pair as getNews, getAgendaItems, getChats and
     * getQuizzes, each with a different result type.
     */
    fun getChatRoom(eventId: Int, componentId: Int): Single<PartnersCategoriesWithPartnersAndContactPersonsDB>

    /**
     * BookingTicketBody is the import alias of app.booking2.BookingDomainBody; getTicket yields a
     * single BookingReservation from a CreateBookingReservationDomainBody.
     */
    fun getTickets(body: BookingTicketBody): Single<List<BookingReservation>>

    /**
     * The id is a nullable Long and the result is Single<*>, so callers get no typed value back.
     */
    fun deleteBooking(eventId: Int, componentId: Int, sessionId: Int, id: Long?): Single<BralaVoInsertModelWithMeta>

    /**
     * Yields an Int from a LikeBody; getCount yields an Int from a plain id.
     */
    fun getEventCount(body: LikeBody): Single<Int>

    /**
     * First of five calls that each take a different body and yield PagedUsersDB: this one,
     * getSpeakerSummary, getSpeakerById, getSpeakerProfile and getSpeaker.
     */
    fun getSpeakerDetails(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDB>

    fun getAttendancesByGroup(eventId: Int, componentId: Int, groupId: Int, ids: List<Int>): Single<SessionResponse>

    /**
     * updateAgendaItem has the same shape, four ints followed by a nullable Long, and the same
     * result type, so arguments meant for one also compile against the other.
     */
    fun updateRating(eventId: Int, componentId: Int, sessionId: Int, rating: Int, ratingId: Long?): Single<List<BralaVoCommentWithUserDB>>

    /**
     * One of six Boolean checks that each take a different body type: this one, isRegistered,
     * isEventFull, isPaid, isSubscribed and hasAccess.
     */
    fun isTicketAvailable(body: CancelBookingReservationDomainBody): Single<Boolean>

    fun getContactList(): Single<UserWithUserDetailsDB>

    fun isRegistered(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean>

    fun isEventFull(body: ReportBody): Single<Boolean>

    fun getAllEvents(): Single<List<DbEventTimes>>

    /**
     * AgendaSessionTicketWithReservation is the import alias of
     * app.database.reservation.AgendaSessionTicketWithReservationDB.
     */
    fun getEventBadge(body: BuyAgendaSessionTicketDomainBody): Single<AgendaSessionTicketWithReservation>

    fun getMediaItem(body: LoadBravanoDomainBody): Single<BravanoDBInsertModel>

    /**
     * Like deleteItem and deleteNote, the star-projected Single gives callers no typed value, only
     * success or error; here the id is a nullable Long, in those two a nullable Int.
     */
    fun deleteFavorite(id: Long?): Single<*>

    fun getSpeakerSummary(body: LoadAttendeesFromCalviTiaBody): Single<PagedUsersDB>

    /**
     * getParticipant takes the same three ints plus searchQuery and anonymous, and yields a single
     * DiscussionPostWithUser instead of a list.
     */
    fun getParticipants(eventId: Int, componentId: Int, sessionId: Int): Single<List<DiscussionPostWithUser>>

    /**
     * Boolean keyed by eventId alone; isLiked and isAvailable take a plain id instead.
     */
    fun isAttending(eventId: Int): Single<Boolean>

    fun isPaid(body: DeletePelraVanMeetingBody): Single<Boolean>

    /**
     * CheckInUser is the import alias of checkin.CheckInUserDB; getTicketDetailsByType and
     * getTicketDetails yield it from CheckInUserSource.TicketReservation and
     * CheckInUserSource.UserUuid.
     */
    fun getTicketDetailsById(body: CheckOutUserBody): Single<CheckInUser>

    fun getAttendanceStatus(eventId: Int, componentId: Int, sessionId: Int): Single<SessionRating>

    /**
     * Unlike getSessionSeats, this takes no day or state; both yield BralaVoCommentWithUserDB.
     */
    fun getSessionSeat(eventId: Int, componentId: Int, sessionId: Int, id: Int, name: String): Single<BralaVoCommentWithUserDB>

    /**
     * Yields the same BralaVoThreadWithUserAndCommentDB as both getSchedule overloads, but takes
     * no name or state.
     */
    fun getSessionsByDay(eventId: Int, componentId: Int, day: Int, sessionId: Int): Single<BralaVoThreadWithUserAndCommentDB>

    /**
     * Same parameters and result type as deleteBooking, so a call made to the wrong one of the two
     * still compiles.
     */
    fun setAgendaSessionState(eventId: Int, componentId: Int, sessionId: Int, id: Long?): Single<BralaVoInsertModelWithMeta>

    fun updateAttendances(eventId: Int, data: AttendancesResponse, ids: List<Int>): Single<SessionResponse>

    /**
     * PagedCheckInUsers is the import alias of checkin.PagedCheckInUsersDB.
     */
    fun getTicketBooking(body: LoadCheckInUsersBody): Single<PagedCheckInUsers>

    fun getProfileByToken(name: String): Single<FriendInvitationsInsertModel>

    /**
     * Same parameter list and Int result as setFavorite; only the method name tells the two apart.
     */
    fun updateAttendance(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Boolean): Single<Int>

    fun getSurvey(body: LoadResourcesDomainBody): Single<ResourceCategoriesWithResourcesDB>

    fun getUserByName(name: String): Single<FriendInvitationsInsertModel>

    /**
     * VenueLocationBody is the import alias of xn.VenueAvailabilityDomainBody.
     */
    fun getLocation(body: VenueLocationBody): Single<DordeRexWithVenuesDB>

    fun getOrderItem(body: CreatePelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB>

    /**
     * InboxMessagesPage is the import alias of inboxdb.InboxMessagesInsertModel; id and timestamp
     * are nullable, as in getCategories.
     */
    fun getNotes(sessionId: Int, id: Int?, timestamp: Long?): Single<InboxMessagesPage>

    fun getContact(name: String): Single<FullUserWithIsFriendDB>

    /**
     * SocialMediaChannel is the import alias of app.socialmedia.SocialMediaChannelDB.
     */
    fun getNews(eventId: Int, componentId: Int): Single<List<SocialMediaChannel>>

    fun getCategories(id: Int?, timestamp: Long?): Single<List<NotificationDB>>

    /**
     * This getSchedule overload puts day between componentId and sessionId, and the later overload
     * has no day; Kotlin picks between them by argument count, and positional Int arguments are
     * not checked against their meaning.
     */
    fun getSchedule(eventId: Int, componentId: Int, day: Int, sessionId: Int, name: String, state: Int?): Single<BralaVoThreadWithUserAndCommentDB>

    fun getEvent(eventId: Int): Single<DbEventTimes>

    fun deleteItem(id: Int?): Single<*>

    fun getChatById(eventId: Int, componentId: Int, name: String): Single<SpeakerWithSpeakerDetailsEntity>

    fun removeFromWaitlist(eventId: Int, componentId: Int, id: Long?): Single<com.quaderel.data.rest.model.socialmedia.SocialMediaResponse>

    fun getAgendaItems(eventId: Int, componentId: Int): Single<List<BralaVoChannelDB>>

    fun getSurveys(body: LoadUserTagsDomainBody): Single<List<UserTagDB>>

    /**
     * PrivaRioQuestionBody is the import alias of km.SessionRatingBody; getAnswer yields the
     * plural PrivaRioPhotosWithUsersDB from a CommentLikeBody.
     */
    fun getQuestion(body: PrivaRioQuestionBody): Single<PrivaRioPhotoWithUserDB>

    fun getPayment(body: RejectPelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB>

    /**
     * The List<DayDB> result has the type that getEventsForUser takes as its second argument,
     * alongside the same EventIdDomainBody.
     */
    fun getEventsByFilter(body: EventIdDomainBody): Single<List<DayDB>>

    fun isSubscribed(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean>

    fun getAttendancesByIds(eventId: Int, ids: List<Int>): Single<SessionResponse>

    /**
     * InteractiveMapDbPackage is the import alias of interactivemap.InteractiveMapDBModelsPackage;
     * the key comes as a ComponentKey rather than as separate ints.
     */
    fun getPoll(body: ComponentKey): Single<InteractiveMapDbPackage>

    fun isAllAvailable(ids: List<Int>): Single<Boolean>

    /**
     * Ids are strings here, and the InboxThread comes wrapped in Resource, unlike getGroup and
     * getGroupsByTags, which yield InboxThread directly.
     */
    fun getGroupsByIds(ids: List<String>): Single<Resource<InboxThread>>

    fun deleteNote(id: Int?): Single<*>

    fun getGroupsByTags(category: String, query: List<String>): Single<InboxThread>

    fun getChats(eventId: Int, componentId: Int): Single<List<SpeakerWithSpeakerDetailsEntity>>

    /**
     * Yields the same QuizResultDB as getDetailsFiltered, here from a SubmitQuizDomainBody plus a
     * separate rating Int.
     */
    fun getFeedback(body: SubmitQuizDomainBody, rating: Int): Single<QuizResultDB>

    fun getInvoiceById(body: LoadPelraVanMeetingsBody): Single<PelraVanMeetingsWithUsersDB>

    fun updateAgendaItem(eventId: Int, componentId: Int, sessionId: Int, id: Int, state: Long?): Single<List<BralaVoCommentWithUserDB>>

    fun getQuizzes(eventId: Int, componentId: Int): Single<List<QuizWithQuestionsDB>>

    fun getGroup(id: Int): Single<InboxThread>

    fun getPaymentById(body: ReschedulePelraVanMeetingBody): Single<PelraVanMeetingsWithUsersDB>

    fun getProfileByName(name: String): Single<FriendInvitationsInsertModel>

    /**
     * AgendaTicketRepository.isReservationOpen reads eventTicketReservations and
     * agendaSessionTicketReservations from this result and writes both into its local sources.
     * UserTicketReservations is the import alias of
     * app.database.reservation.UserTicketReservationsDB.
     */
    fun getSettings(): Single<UserTicketReservations>

    fun isSessionBooked(eventId: Int, componentId: Int, sessionId: Int, id: Int): Single<Boolean>

    fun getSpeakerById(body: GetPaginatedUsersDomainBody): Single<PagedUsersDB>

    fun isLiked(id: Int): Single<Boolean>

    fun isAvailable(id: Int): Single<Boolean>

    fun getCount(id: Int): Single<Int>

    fun isSlotFree(eventId: Int, componentId: Int, sessionId: Int, day: Int, state: Int): Single<Boolean>

    /**
     * JalveTecCategoriesWithJalveTecDb is the import alias of
     * app.telberia.JalveTecCategoriesWithJalveTecDB.
     */
    fun getVenue(body: Argument): Single<JalveTecCategoriesWithJalveTecDb>

    /**
     * AgendaDayDB is the import alias of unavailability.model.Unavailability; createReservation
     * yields the same list type from a DomainBodyHolder, a DayDB list and a string.
     */
    fun getEventsForUser(body: EventIdDomainBody, timestamp: List<DayDB>, name: String): Single<List<AgendaDayDB>>

    /**
     * eventId and componentId are Strings here, not the Ints every other call uses, so Int ids
     * must be converted before the call.
     */
    fun getGroupDetails(eventId: String, componentId: String, sessionId: Int): Single<InboxMessageDetail>

    fun getPersons(name: String): Single<List<UserDB>>

    fun getLeftEvents(ids: List<Int>): Single<List<LeaveEventResponse>>

    fun getAnswer(body: CommentLikeBody): Single<PrivaRioPhotosWithUsersDB>

    fun getTicket(body: CreateBookingReservationDomainBody): Single<BookingReservation>

    fun getSessionSeats(eventId: Int, componentId: Int, sessionId: Int, day: Int, id: Int, state: String): Single<BralaVoCommentWithUserDB>

    fun getDetailsFiltered(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        answers: List<QuizResponseDB>,
        letterIndex: Int,
        isRanked: Boolean
    ): Single<QuizResultDB>

    fun getParticipant(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        searchQuery: String,
        anonymous: Boolean
    ): Single<DiscussionPostWithUser>

    fun getSchedule(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        name: String,
        state: Int?
    ): Single<BralaVoThreadWithUserAndCommentDB>

    fun getSpeakerProfile(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDB>

    fun getSpeaker(body: UpdateMyFriendsDomainBody): Single<PagedUsersDB>

    fun setFavorite(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        id: Int,
        state: Boolean
    ): Single<Int>

    fun createReservation(reservationBody: DomainBodyHolder, event: List<DayDB>, currentUser: String): Single<List<AgendaDayDB>>

    /**
     * HasAccessBody is the import alias of km.SessionNotificationBody.
     */
    fun hasAccess(body: HasAccessBody): Single<Boolean>

    fun getTicketDetailsByType(body: CheckInUserSource.TicketReservation): Single<CheckInUser>

    fun getTicketDetails(body: CheckInUserSource.UserUuid): Single<CheckInUser>

    fun lookupUserByPhone(body: PhoneLookupRequest): Single<UserWithUserDetailsDB>

    /**
     * Yields PelraVanMeetingSessionDB entries, not the PelraVanMeetingsWithUsersDB that the five
     * other meeting bodies yield.
     */
    fun getMeetingSessions(body: LoadPelraVanMeetingSessionsBody): Single<List<PelraVanMeetingSessionDB>>
}
