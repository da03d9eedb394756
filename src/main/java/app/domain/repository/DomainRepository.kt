/*
 * Gathers the domain layer's data requests behind one interface: logins, events and their lists,
 * attendee and friend searches, taxi orders and destinations, treasure-hunt data, attachments,
 * bookings and ride suggestions. It keeps no state and imposes no order of calls. Several methods
 * share a result type, so a caller picks a request by its parameter type rather than by what it
 * gets back. For example, four methods yield PersonsSearchResultDomainModel and three yield
 * LoginDomainModel.
 */
package app.domain.repository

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
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.model.GetPelraVanFreeRideSuggestionsBody
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody
import app.agenda.rating.SendBrareRioDomainBody
import app.booking2.BookingDomainBody
import app.checkin2.CheckInUsersPageRequest
import app.friends4.SearchFriendsDomainBody
import app.profile.ProfileTagWithEventDomainModel as ProfileTagWithEvent
import booking.BookingSlotDomainModel
import attachment.AttachmentId
import remindpassword2.RemindPasswordDomainBody
import login2.LoginDomainModel
import login2.LoginWithEmailDomainBody
import login2.LoginWithFacebookDomainBody
import login2.LoginWithLinkedInDomainBody
import component.GetComponentsDomainBody
import component.SaveComponentDomainBody
import taxi.GeoPoint
import taxi.GetTaxiBookingDomainBody
import taxi.GetTaxiDestinationsDomainBody
import taxirequest.TaxiOrdersRequest
import app.request.ComponentRouteRequest
import taxiorder.TaxiOrder
import signup.SignUpRequest as GetPollStatusDomainBody
import register.RegisterResultDomainModel
import registration.ResendEmailConfirmationDomainBody
import qrcode.GetResultByIdDomainBody
import app.qrcode.QrCode
import treasurehunt.GetLeaderBoardDomainBody
import treasurehunt.GetTreasureDomainBody
import treasurehunt.GetTreasuresDomainBody
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single

/**
 * Each call returns its result wrapped in Single. Go by the parameter and result types rather than
 * the method names to find which request is sent.
 */
interface DomainRepository {

    /**
     * Takes the Facebook login body. getUploadResult and getUploadProgress take the LinkedIn and
     * email login bodies and yield the same LoginDomainModel.
     */
    fun loadResult(body: LoginWithFacebookDomainBody): Single<LoginDomainModel>

    fun getEvents(body: GetEventsByLocationDomainBody): Single<List<EventDomainModel>>

    /**
     * Takes only a GeoPoint and yields a bare String; the signature puts no bound on its format.
     */
    fun fetchTaxiCode(point: GeoPoint): Single<String>

    fun getLeaderBoard(body: GetLeaderBoardDomainBody): Single<List<TreasureHuntLeaderBoardEntryDomainModel>>

    /**
     * Takes a raw String. updateStatus takes a ValidateAccessCodeDomainBody instead; both yield
     * only a Boolean.
     */
    fun isValidCode(code: String): Single<Boolean>

    fun getComponents(body: GetComponentsDomainBody): Single<List<CalviTiaModel>>

    fun getTaxiDestinations(body: GetTaxiDestinationsDomainBody): Single<List<TaxiDestinationDomainModel>>

    fun isSubmitted(body: ResendEmailConfirmationDomainBody): Single<Boolean>

    fun getTreasure(body: GetTreasureDomainBody): Single<TreasureHuntTreasureDomainModel>

    /**
     * Takes no arguments. isAvailable has the same shape, so the two are told apart only by name.
     */
    fun hasSession(): Single<Boolean>

    fun searchUsers(limit: Int, searchQuery: String): Single<List<UserDomainModel>>

    fun updateStatus(body: ValidateAccessCodeDomainBody): Single<Boolean>

    /**
     * Credentials pass as three plain Strings rather than a body. The result is a Boolean alone,
     * with no user model to read back.
     */
    fun registerUser(email: String, password: String, name: String): Single<Boolean>

    /**
     * loadUserProfile has exactly this signature, parameter and result types alike, so types alone
     * cannot tell the two apart.
     */
    fun loadSession(body: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel>

    fun loadSettings(body: SearchComponentAttendeesDomainBody): Single<PersonsSearchResultDomainModel>

    /**
     * second is nullable, so callers may pass null for it, while first must always be given.
     */
    fun getEventList(first: Int, second: Int?): Single<List<EventDomainModel>>

    fun removeAttachment(body: AttachmentId): Single<Boolean>

    fun saveEvent(body: EventIdDomainBody): Single<Boolean>

    fun sendMessage(body: SendBrareRioDomainBody): Single<Boolean>

    fun getTaxiBookings(body: TaxiOrdersRequest): Single<List<TaxiOrder>>

    fun getUsersForGroup(body: CheckInUsersPageRequest): Single<List<UserDomainModel>>

    fun getTreasures(body: GetTreasuresDomainBody): Single<List<TreasureHuntTreasureDomainModel>>

    fun saveComponent(body: SaveComponentDomainBody): Single<Boolean>

    fun getTaxiBooking(body: GetTaxiBookingDomainBody): Single<TaxiOrder>

    fun getCategories(): Single<List<EventListDomainModel>>

    fun loadQuestion(body: SearchFriendsDomainBody): Single<PersonsSearchResultDomainModel>

    /**
     * Takes a list of Int ids and yields a DeleteEventsDomainBody, not a list of EventDomainModel.
     */
    fun getEventsByIds(ids: List<Int>): Single<DeleteEventsDomainBody>

    fun getResultById(body: GetResultByIdDomainBody): Single<QrCode>

    fun getUploadResult(body: LoginWithLinkedInDomainBody): Single<LoginDomainModel>

    fun getUploadProgress(body: LoginWithEmailDomainBody): Single<LoginDomainModel>

    fun getFeedItems(body: BookingDomainBody): Single<List<BookingSlotDomainModel>>

    fun getSessionDetail(body: SearchForEventsDomainBody): Single<EventSearchDomainModel>

    /**
     * getRecentFavorites yields the same list type but takes the meeting semi-ride body instead of
     * this free-ride body.
     */
    fun getFavorites(body: GetPelraVanFreeRideSuggestionsBody): Single<List<PelraVanDayWithTimeslotsDomainModel>>

    /**
     * Takes a ComponentRouteRequest and yields a single TaxiOrder, as getTaxiBooking does from its
     * own body.
     */
    fun getTaxiStatus(body: ComponentRouteRequest): Single<TaxiOrder>

    /**
     * GetPollStatusDomainBody is an import alias for signup.SignUpRequest, so this call takes that
     * request and yields a RegisterResultDomainModel.
     */
    fun getPollStatus(body: GetPollStatusDomainBody): Single<RegisterResultDomainModel>

    fun getEvent2(eventId: Int): Single<EventDomainModel>

    fun isAvailable(): Single<Boolean>

    fun loadUserProfile(body: SearchAttendeesDomainBody): Single<PersonsSearchResultDomainModel>

    /**
     * The whole attachment passes as one in-memory ByteArray; the result is the
     * AttachmentDomainModel for it.
     */
    fun uploadAttachment(bytes: ByteArray): Single<AttachmentDomainModel>

    /**
     * Takes events the caller already holds. ProfileTagWithEvent is an import alias for
     * ProfileTagWithEventDomainModel.
     */
    fun getEventSchedules(events: List<EventDomainModel>): Single<List<ProfileTagWithEvent>>

    fun markRead(body: RemindPasswordDomainBody): Single<Boolean>

    fun getRecentFavorites(body: GetPelraVanMeetingSemiRideSuggestionBody): Single<List<PelraVanDayWithTimeslotsDomainModel>>

    /** People the signed-in user may know, a page after the user with the given id. */
    fun getPeopleYouMayKnow(limit: Int, lastId: String?): Single<List<UserDomainModel>>

    /** Tells the other user that I joined our video call. */
    fun joinVideoCallWithUser(body: com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody): Single<Boolean>

    /** The event's components that the user with this identity token and I both have. */
    fun getCommonComponents(eventId: Int, userUuid: String): Single<List<CalviTiaModel>>
}
