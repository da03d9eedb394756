/*
 * Turns values Room cannot store directly into column values and back. Tag lists become Gson JSON
 * text, and several sealed or enum states become fixed string or integer codes kept in the
 * companion object. Room picks each @TypeConverter method by its parameter and return types. Where
 * both directions exist, the two methods must stay exact inverses. Every reading method built on
 * when or find calls error() on unmatched input, so a stored value missing from these branches
 * throws IllegalStateException while a row is loaded.
 */
package app.storage3

import androidx.room.TypeConverter
import app.pelravan.PelraVanUiState
import bannerdomain.BannerPlacement
import app.friends3.InvitationResult
import app.storage2.TagDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import com.quaderel.domain.resources.ResourceType
import map.MapSelection
import userstore.UserTagDB

class Converters {

    /**
     * Subclassing TypeToken records List<TagDB> at runtime, so Gson builds TagDB elements and not
     * generic maps.
     */
    class TagListTypeToken : TypeToken<List<TagDB>>()
    class UserTagListTypeToken : TypeToken<List<UserTagDB>>()

    /* InboxMessageState */

    @TypeConverter fun inboxMessageStateToCode(state: InboxMessageState) = state.code

    /* TagDB and UserTagDB */

    @TypeConverter fun tagListToJson(list: List<TagDB>): String = Gson().toJson(list)
    /**
     * Creates a new Gson and a new token on each call. The text must be a JSON array like the one
     * tagListToJson writes.
     */
    @TypeConverter fun tagListFromJson(value: String): List<TagDB> =
        Gson().fromJson(value, TagListTypeToken().type)

    @TypeConverter fun userTagListToJson(list: List<UserTagDB>): String = Gson().toJson(list)
    /**
     * Reads back the JSON that userTagListToJson writes, using the UserTagDB token.
     */
    @TypeConverter fun userTagListFromJson(value: String): List<UserTagDB> =
        Gson().fromJson(value, UserTagListTypeToken().type)

    /* InvitationResult */

    @TypeConverter fun invitationTypeToString(invitationType: InvitationResult): String =
        when (invitationType) {
            is InvitationResult.Accepted -> TYPE_INVITATION_ACCEPTED
            is InvitationResult.Rejected -> TYPE_INVITATION_REJECTED
        }

    /* ResourceType */

    @TypeConverter fun resourceTypeFromString(string: String): ResourceType =
        ResourceType.fromString(string)

    /* Business Matching */

    @TypeConverter
    fun quizQuestionModeToCode(questionMode: QuizQuestionModeDomainModel) = questionMode.code

    /**
     * Scans all constants for a matching code. For example, a stored code that matches no constant
     * throws instead of giving null.
     */
    @TypeConverter
    fun quizQuestionModeFromCode(code: Int) =
        QuizQuestionModeDomainModel.values().find { it.code == code } ?: error("Unknown quizQuestion question mode")


    /**
     * Reading is left to RestModelMapper, so it must accept the four strings that
     * pelraVanMeetingStatusToString writes.
     */
    @TypeConverter
    fun pelraVanMeetingStatusFromString(status: String) =
        RestModelMapper.mapPelraVanMeetingStatus(status)

    /**
     * This when has no else, so adding a new status constant stops compilation until it gets a
     * string here.
     */
    @TypeConverter
    fun pelraVanMeetingStatusToString(
        domainModel: PelraVanMeetingStatusDomainModel
    ) =
        when (domainModel) {
            PelraVanMeetingStatusDomainModel.Pending -> BM_MEETING_STATUS_PENDING
            PelraVanMeetingStatusDomainModel.Accepted -> BM_MEETING_STATUS_ACCEPTED
            PelraVanMeetingStatusDomainModel.Declined -> BM_MEETING_STATUS_DECLINED
            PelraVanMeetingStatusDomainModel.Rescheduled -> BM_MEETING_STATUS_RESCHEDULED
        }

    /**
     * Must stay the inverse of pelraVanComponentTypeToString: free to Loading, semi to
     * Empty, strict to Error. Any other string throws IllegalStateException.
     */
    @TypeConverter
    fun pelraVanComponentTypeFromString(status: String) =
        when (status) {
            BM_COMPONENT_TYPE_FREE -> PelraVanUiState.Loading
            BM_COMPONENT_TYPE_SEMI -> PelraVanUiState.Empty
            BM_COMPONENT_TYPE_STRICT -> PelraVanUiState.Error
            else -> error("Unknown business matching component type.")
        }

    @TypeConverter
    fun pelraVanComponentTypeToString(domainModel: PelraVanUiState) =
        when (domainModel) {
            PelraVanUiState.Loading -> BM_COMPONENT_TYPE_FREE
            PelraVanUiState.Empty -> BM_COMPONENT_TYPE_SEMI
            PelraVanUiState.Error -> BM_COMPONENT_TYPE_STRICT
        }

/* BookingReservationStatusDomainModel */

    @TypeConverter
    fun bookingReservationStatusFromString(status: String) =
        RestModelMapper.mapBookingReservationStatus(status)

    /**
     * Writes four lowercase strings, which bookingReservationStatusFromString must read back
     * through RestModelMapper.
     */
    @TypeConverter
    fun bookingReservationStatusToString(domainModel: BookingReservationStatusDomainModel) =
        when (domainModel) {
            BookingReservationStatusDomainModel.Pending -> BOOKING_RESERVATION_STATUS_PENDING
            BookingReservationStatusDomainModel.Accepted -> BOOKING_RESERVATION_STATUS_ACCEPTED
            BookingReservationStatusDomainModel.Declined -> BOOKING_RESERVATION_STATUS_DECLINED
            BookingReservationStatusDomainModel.Canceled -> BOOKING_RESERVATION_STATUS_CANCELED
        }

    /**
     * The same text can appear for more than one type. For example, pending is used for
     * invitations, meetings and bookings. Each column is decoded only by its own converter, so
     * these overlaps never meet.
     */
    companion object {
        private const val TYPE_INVITATION_ACCEPTED = "pending"
        private const val TYPE_INVITATION_REJECTED = "requested"
        private const val BM_MEETING_STATUS_PENDING = "pending"
        private const val BM_MEETING_STATUS_ACCEPTED = "accepted"
        private const val BM_MEETING_STATUS_DECLINED = "declined"
        private const val BM_MEETING_STATUS_RESCHEDULED = "rescheduled"
        private const val BM_COMPONENT_TYPE_FREE = "free"
        private const val BM_COMPONENT_TYPE_SEMI = "semi"
        private const val BM_COMPONENT_TYPE_STRICT = "strict"
        private const val BOOKING_RESERVATION_STATUS_PENDING = "pending"
        private const val BOOKING_RESERVATION_STATUS_ACCEPTED = "accepted"
        private const val BOOKING_RESERVATION_STATUS_DECLINED = "declined"
        private const val BOOKING_RESERVATION_STATUS_CANCELED = "canceled"
        private const val BANNER_PLACEMENT_BOTTOM    = "bottom"
        private const val BANNER_PLACEMENT_TOP       = "top"
        private const val BANNER_PLACEMENT_POPUP     = "popup"
        private const val INTERACTIVE_MAP_SHAPE_RECTANGLE = "rectangle"
        private const val INTERACTIVE_MAP_SHAPE_POLYGON = "polygon"
        private const val INTERACTIVE_MAP_SHAPE_ELLIPSE = "ellipse"
    }

    /**
     * NoneSelection is stored as rectangle, MultiSelection as polygon and SingleSelection as
     * ellipse. interactiveMapShapeFromString reverses this mapping.
     */
    @TypeConverter
    fun interactiveMapShapeTypeToString(
        interactiveMapShapeTypeDomainModel: MapSelection
    ) =
        when (interactiveMapShapeTypeDomainModel) {
            is MapSelection.NoneSelection -> INTERACTIVE_MAP_SHAPE_RECTANGLE
            is MapSelection.MultiSelection -> INTERACTIVE_MAP_SHAPE_POLYGON
            is MapSelection.SingleSelection -> INTERACTIVE_MAP_SHAPE_ELLIPSE
        }

    /**
     * Renaming one of these constants would make rows already stored with the old text fail in
     * bannerPlacementFromString.
     */
    @TypeConverter
    fun bannerPlacementToString(bannerPlacement: BannerPlacement) =
        when (bannerPlacement) {
            is BannerPlacement.Bottom -> BANNER_PLACEMENT_BOTTOM
            is BannerPlacement.Top -> BANNER_PLACEMENT_TOP
            is BannerPlacement.Popup -> BANNER_PLACEMENT_POPUP
        }

    /**
     * Matching is exact and case-sensitive. For example, Polygon with a capital P throws.
     */
    @TypeConverter
    fun interactiveMapShapeFromString(type: String) =
        when (type) {
            INTERACTIVE_MAP_SHAPE_RECTANGLE -> MapSelection.NoneSelection
            INTERACTIVE_MAP_SHAPE_POLYGON -> MapSelection.MultiSelection
            INTERACTIVE_MAP_SHAPE_ELLIPSE -> MapSelection.SingleSelection
            else -> error("Unknown InteractiveMapShape type.")
        }

    /**
     * Any text other than bottom, top or popup throws IllegalStateException.
     */
    @TypeConverter
    fun bannerPlacementFromString(type: String) =
        when (type) {
            BANNER_PLACEMENT_BOTTOM -> BannerPlacement.Bottom
            BANNER_PLACEMENT_TOP -> BannerPlacement.Top
            BANNER_PLACEMENT_POPUP -> BannerPlacement.Popup
            else -> error("Unknown InteractiveMapShape type.")
        }

}
