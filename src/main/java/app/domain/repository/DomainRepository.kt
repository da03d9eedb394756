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
import qq.o_2

/**
 * Each call returns its result wrapped in o_2. Go by the parameter and result types rather than
 * the method names to find which request is sent.
 */
interface DomainRepository {

    /**
     * Facebook login. It yields the same LoginDomainModel as getUploadResult (LinkedIn) and
     * getUploadProgress (email).
     */
    fun loadResult(body: LoginWithFacebookDomainBody): o_2<LoginDomainModel>

    fun getEvents(body: GetEventsByLocationDomainBody): o_2<List<EventDomainModel>>

    fun fetchTaxiCode(point: GeoPoint): o_2<String>

    fun getLeaderBoard(body: GetLeaderBoardDomainBody): o_2<List<TreasureHuntLeaderBoardEntryDomainModel>>

    fun isValidCode(code: String): o_2<Boolean>

    fun getComponents(body: GetComponentsDomainBody): o_2<List<CalviTiaModel>>

    fun getTaxiDestinations(body: GetTaxiDestinationsDomainBody): o_2<List<TaxiDestinationDomainModel>>

    fun isSubmitted(body: ResendEmailConfirmationDomainBody): o_2<Boolean>

    fun getTreasure(body: GetTreasureDomainBody): o_2<TreasureHuntTreasureDomainModel>

    fun hasSession(): o_2<Boolean>

    fun searchUsers(limit: Int, searchQuery: String): o_2<List<UserDomainModel>>

    fun updateStatus(body: ValidateAccessCodeDomainBody): o_2<Boolean>

    fun registerUser(email: String, password: String, name: String): o_2<Boolean>

    /**
     * Has the same body and result types as loadUserProfile, so the compiler cannot catch a call
     * to the wrong one.
     */
    fun loadSession(body: SearchAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>

    fun loadSettings(body: SearchComponentAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>

    /**
     * first is required and second may be null, so callers can leave second out.
     */
    fun getEventList(first: Int, second: Int?): o_2<List<EventDomainModel>>

    fun removeAttachment(body: AttachmentId): o_2<Boolean>

    fun saveEvent(body: EventIdDomainBody): o_2<Boolean>

    fun sendMessage(body: SendBrareRioDomainBody): o_2<Boolean>

    fun getTaxiBookings(body: TaxiOrdersRequest): o_2<List<TaxiOrder>>

    fun getUsersForGroup(body: CheckInUsersPageRequest): o_2<List<UserDomainModel>>

    fun getTreasures(body: GetTreasuresDomainBody): o_2<List<TreasureHuntTreasureDomainModel>>

    fun saveComponent(body: SaveComponentDomainBody): o_2<Boolean>

    fun getTaxiBooking(body: GetTaxiBookingDomainBody): o_2<TaxiOrder>

    fun getCategories(): o_2<List<EventListDomainModel>>

    fun loadQuestion(body: SearchFriendsDomainBody): o_2<PersonsSearchResultDomainModel>

    /**
     * Takes a list of event ids and yields a DeleteEventsDomainBody, not the events themselves.
     */
    fun getEventsByIds(ids: List<Int>): o_2<DeleteEventsDomainBody>

    fun getResultById(body: GetResultByIdDomainBody): o_2<QrCode>

    /**
     * Takes a LinkedIn login body and yields a LoginDomainModel.
     */
    fun getUploadResult(body: LoginWithLinkedInDomainBody): o_2<LoginDomainModel>

    /**
     * Takes an email login body and yields a LoginDomainModel.
     */
    fun getUploadProgress(body: LoginWithEmailDomainBody): o_2<LoginDomainModel>

    fun getFeedItems(body: BookingDomainBody): o_2<List<BookingSlotDomainModel>>

    fun getSessionDetail(body: SearchForEventsDomainBody): o_2<EventSearchDomainModel>

    /**
     * Takes a free-ride suggestions body. It returns the same day-with-timeslots list type as
     * getRecentFavorites.
     */
    fun getFavorites(body: GetPelraVanFreeRideSuggestionsBody): o_2<List<PelraVanDayWithTimeslotsDomainModel>>

    fun getTaxiStatus(body: ComponentRouteRequest): o_2<TaxiOrder>

    fun getPollStatus(body: GetPollStatusDomainBody): o_2<RegisterResultDomainModel>

    fun getEvent2(eventId: Int): o_2<EventDomainModel>

    fun isAvailable(): o_2<Boolean>

    fun loadUserProfile(body: SearchAttendeesDomainBody): o_2<PersonsSearchResultDomainModel>

    /**
     * Takes raw bytes rather than a path or stream, and yields an AttachmentDomainModel.
     */
    fun uploadAttachment(bytes: ByteArray): o_2<AttachmentDomainModel>

    /**
     * Takes already loaded events, not ids, and yields ProfileTagWithEvent entries.
     */
    fun getEventSchedules(events: List<EventDomainModel>): o_2<List<ProfileTagWithEvent>>

    /**
     * Takes a remind-password body and returns only a Boolean flag.
     */
    fun markRead(body: RemindPasswordDomainBody): o_2<Boolean>

    /**
     * Takes a semi-ride suggestion body and returns the same list type as getFavorites.
     */
    fun getRecentFavorites(body: GetPelraVanMeetingSemiRideSuggestionBody): o_2<List<PelraVanDayWithTimeslotsDomainModel>>

    /** People the signed-in user may know, a page after the user with the given id. */
    fun getPeopleYouMayKnow(limit: Int, lastId: String?): o_2<List<UserDomainModel>>

    /** Tells the other user that I joined our video call. */
    fun joinVideoCallWithUser(body: com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody): o_2<Boolean>

    /** The event's components that the user with this identity token and I both have. */
    fun getCommonComponents(eventId: Int, userUuid: String): o_2<List<CalviTiaModel>>
}
