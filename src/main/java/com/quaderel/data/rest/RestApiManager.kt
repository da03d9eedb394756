/*
 * Translates domain-level repository calls into REST requests and turns the replies back into
 * domain models. Each override unpacks its argument object or plain parameters into the positional
 * parameters of one call on the injected api. Where needed it first builds a request body, then
 * chains the returned Single through a mapper object or a converter constant. The class keeps no
 * mutable state of its own beyond api, and no method depends on another having been called first.
 * A few methods choose between two endpoints from a boolean flag or a sealed source type, and the
 * paging methods pass fixed page sizes alongside a nullable page number or timestamp.
 */
package com.quaderel.data.rest

import account.DeleteAccountArguments
import account.GetComponentsArguments
import account.UpdateUserArguments
import adapters.ListArgumentFunctions
import agenda.AgendaDayDomainModel
import agenda.AgendaDomainModel
import agenda.AgendaSessionItemDomainModel
import com.quaderel.domain.agenda.AgendaTagDomainModel
import auth.RegisterArguments
import auth.RegisterResultDomainModel
import auth.ResetPasswordArguments
import banners.GetBannerArguments
import bannerdomain.BannerDomainModel
import booking.CancelReservationArguments
import booking.CreateReservationArguments
import booking.GetBookingSlotsArguments
import booking.GetReservationsArguments
import booking.BookingReservationDomainModel
import booking.BookingSlotDomainModel
import pelravan.AcceptMeetingArguments
import pelravan.CancelMeetingArguments
import pelravan.CreateMeetingArguments
import pelravan.DeclineMeetingArguments
import pelravan.DeleteMeetingArguments
import pelravan.GetFreeSlotsArguments
import pelravan.GetMeetingsArguments
import pelravan.GetRescheduleSlotsArguments
import pelravan.RescheduleMeetingArguments
import checkin.CheckInArguments
import checkin.CheckInAttendeesArguments
import checkin.CheckOutArguments
import checkin.GetCheckInStatusArguments
import checkinmodel.CheckInResultDomainModel
import checkinmodel.CheckInStatusDomainModel
import com.quaderel.data.rest.model.admin.body.CheckInUserRequestBody
import com.quaderel.data.rest.model.admin.body.CheckInUserTicketRequestBody
import com.quaderel.data.rest.model.admin.body.CheckOutUserRequestBody
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.agenda.SendDiscussionQuestionBody
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostRatingResponse
import com.quaderel.data.rest.model.agenda.rating.BrareRioRequestBody
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingsRequestBody
import com.quaderel.data.rest.model.attendees.AttendEventsRequestBody
import com.quaderel.data.rest.model.auth.AdditionalParams
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.data.rest.model.booking.CreateBookingReservationRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanAcceptMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanCreateMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanRescheduleMeetingRequestBody
import com.quaderel.data.rest.model.event.LeaveEventResponse
import com.quaderel.data.rest.model.event.LeaveEventsRequestBody
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse
import com.quaderel.data.rest.model.inbox.CreateInboxThreadBody
import com.quaderel.data.rest.model.notification.PatchNotificationsIsReadRequestBody
import com.quaderel.data.rest.model.quiz.QuizResponseRequestBody
import com.quaderel.data.rest.model.quiz.SubmitQuizRequestBody
import com.quaderel.data.rest.model.taxi.TaxiOrderRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityListRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityRequestBody
import com.quaderel.data.rest.model.user.UpdateUserBody
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.domain.user.UserDomainModel
import common.OptionalResult
import consents.AcceptConsentArguments
import contacts.AcceptContactRequestArguments
import contacts.CancelInvitationArguments
import contacts.ContactRequestArguments
import contacts.DeclineInvitationArguments
import contacts.InviteUserArguments
import dateformat.DateFormatter
import documents.DocumentDomainModel
import events.AttendEventsResultDomainModel
import events.ConnectionDomainModel
import events.EventArguments
import events.EventCategoryDomainModel
import events.EventDetailsDomainModel
import events.GetEventDetailsArguments
import events.GetEventsArguments
import events.HideEventArguments
import eventsync.EventSyncDomainModel
import extensions.ListArgumentMappers
import factories.ArgumentFunctions
import feedback.SendFeedbackArguments
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import functional.ResponseFunctions
import gallery.GalleryDomainModel
import gallery.GetGalleryArguments
import groups.GroupDomainModel
import handlers.CompletionFunctions
import handlers.SuccessFunctions
import helpers.ArgumentMappers
import inbox.InboxMessageDomainModel
import inbox.InboxThreadDomainModel
import inbox.InboxThreadsDomainModel
import io.reactivex.Single
import meetingmapping.MeetingMappers
import meetings.MeetingDomainModel
import meetings.MeetingListItemDomainModel
import meetingslots.TimeSlotDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pages.GetPageArguments
import pagesmodel.PageDomainModel
import partners.GetPartnerArguments
import app.partners.PartnerDomainModel
import profile.ProfileDomainModel
import domain.quiz.QuizDomainModel
import domain.quiz.QuizResponseDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import app.mapper.QuizResultMapper
import quizusecase.GetQuizResultArguments
import rating.GetSessionRatingsArguments
import rating.SendSessionRatingsArguments
import ratingmodel.SessionRatingDomainModel
import remote.RemoteRepository
import reports.SendReportArguments
import restapi.RestApi
import restmapping.CommentMappers
import restmapping.ConsentFunctions
import restmapping.DataMappers
import restmapping.EntityMappers
import restmapping.MessageMappers
import restmapping.ModelMappers
import restmapping.OwnerIdMappers
import restmapping.ParentIdMappers
import restmapping.QuizResultMappers
import restmapping.ResponseConverters
import restmapping.ResponseMappers
import restmapping.RestApiCallables
import restmapping.RestApiDataSource
import restmapping.ResultFunctions
import restmapping.ScheduleMappers
import sessionnotes.CreateSessionNoteArguments
import sessionnotes.DeleteSessionNoteArguments
import sessionnotes.GetSessionNotesArguments
import sessionnotes.SessionAttendanceArguments
import sessionnotes.UpdateSessionNoteArguments
import sessionnotesmodel.SessionNoteDomainModel
import sessionnotesmodel.SessionNotesDomainModel
import sessions.DiscussionDomainModel
import sessions.DiscussionQuestionDomainModel
import sessions.SessionsDomainModel
import settings.SettingUpdateDomainModel
import settings.SettingsDomainModel
import settingsusecase.ToggleSettingArguments
import settingsusecase.UpdateSettingArguments
import social.GetConnectionArguments
import social.GetConnectionRequestArguments
import social.GetUserConnectionArguments
import com.quaderel.domain.speakers.SpeakerDomainModel
import sponsors.GetSponsorsArguments
import sponsorsmodel.SponsorDomainModel
import taxi.GeocodeArguments
import taxi.GetTaxiDestinationsArguments
import taxi.GetTaxiOrderArguments
import taxi.GetTaxiOrdersArguments
import taxi.OrderTaxiArguments
import taximodel.TaxiOrderDomainModel
import ticket.AssignTicketArguments
import ticket.GetTicketArguments
import ticket.GetTicketByCodeArguments
import ticket.TicketDomainModel
import treasurehuntusecase.GetLeaderBoardArguments
import treasurehuntusecase.GetTreasureArguments
import treasurehuntusecase.GetTreasuresArguments
import unavailability.UpdateUnavailabilityArguments
import userevents.GetUserEventsArguments
import usermodel.CurrentUserDomainModel
import usermodel.UserConnectionDomainModel
import usermodel.UserDetailsDomainModel
import usermodel.UserEventDomainModel
import usermodel.UserSearchResultDomainModel
import venue.GetVenueArguments
import com.quaderel.domain.venues.model.VenueDomainModel
import wallet.GetWalletArguments
import walletmodel.WalletDomainModel

/**
 * One set of overrides serves both RemoteRepository and RestApiDataSource, so callers of either
 * interface reach the same api instance through the same code paths. Errors emitted by an api
 * Single skip every map step below and reach the subscriber unchanged. If a mapper throws, RxJava
 * turns that exception into an error of the returned Single.
 */
class RestApiManager(
    @JvmField val api: RestApi
) : RemoteRepository, RestApiDataSource {

    /**
     * eventId and ticketId go to the api positionally, so their order must follow the api
     * declaration. Nothing else from the arguments object is sent.
     */
    override fun getTicket(arguments: GetTicketArguments): Single<TicketDomainModel> {
        return api.getTicket(
            arguments.eventId,
            arguments.ticketId
        ).map(ResponseMappers(10))
    }

    /**
     * Exactly one request is made per call. The Int result comes from SESSION_ATTENDED or
     * SESSION_LEFT, and these two live in different converter holders.
     */
    override fun updateSessionAttendance(
        arguments: SessionAttendanceArguments
    ): Single<Int> {
        // isAttending picks the endpoint: true calls attendSession and false calls leaveSession.
        // Both receive the same three ids in the same order.
        return if (arguments.isAttending) {
            api.attendSession(
                arguments.eventId,
                arguments.componentId,
                arguments.sessionId
            ).map(ResponseFunctions.SESSION_ATTENDED)
        } else {
            api.leaveSession(
                arguments.eventId,
                arguments.componentId,
                arguments.sessionId
            ).map(ResultFunctions.SESSION_LEFT)
        }
    }

    /**
     * The result is typed Single<*>, so callers get whatever ParentIdMappers produces with no
     * compile-time type and must cast it themselves.
     */
    override fun getAllBralaVoThreads(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        timestamp: Long?
    ): Single<*> {
        // This fetch asks for up to 1000 threads per request, while getBralaVoThreads asks for
        // 100. A null timestamp is passed through unchanged. channelId goes to the mapper, not
        // just to the request.
        return api.getAllBralaVoThreads(
            eventId,
            componentId,
            channelId,
            timestamp,
            1000
        ).map(
            ParentIdMappers(
                channelId,
                1
            )
        )
    }

    /**
     * The Boolean comes only from RESERVATION_CANCELLED applied to a successful response. A failed
     * request arrives as an error, not as false.
     */
    override fun cancelBookingReservation(arguments: CancelReservationArguments): Single<Boolean> {
        return api.cancelBookingReservation(
            arguments.eventId,
            arguments.componentId,
            arguments.bookingId,
            arguments.reservationId
        ).map(SuccessFunctions.RESERVATION_CANCELLED)
    }

    /**
     * userUUID is forwarded as given, with no format check here. Four profile methods in this
     * class (user, friend, public and own profile) call different endpoints, and each passes its
     * reply through its own mapper.
     */
    override fun getUserProfile(userUUID: String): Single<ProfileDomainModel> {
        return api.getUserProfile(userUUID).map(ModelMappers(15))
    }

    /**
     * Only eventId and componentId are sent. The list of reservations is produced by the mapper
     * from the response.
     */
    override fun getBookingReservations(
        arguments: GetReservationsArguments
    ): Single<List<BookingReservationDomainModel>> {
        return api.getBookingReservations(
            arguments.eventId,
            arguments.componentId
        ).map(DataMappers(9))
    }

    /**
     * userId and componentTypeId are sent together with eventId. Any filtering by user or
     * component type happens on the server side of this call.
     */
    override fun getEvents(arguments: GetEventsArguments): Single<List<EventDomainModel>> {
        return api.getEvents(
            arguments.eventId,
            arguments.userId,
            arguments.componentTypeId
        ).map(DataMappers(2))
    }

    /**
     * The three ids identify one session. The mapper turns the response into a list of ratings.
     */
    override fun getSessionRatings(arguments: GetSessionRatingsArguments): Single<List<SessionRatingDomainModel>> {
        return api.getSessionRatings(
            arguments.eventId,
            arguments.componentId,
            arguments.sessionId
        ).map(ModelMappers(9))
    }

    /**
     * The paged getBralaVoComments maps through CommentMappers, but this full fetch goes through
     * OwnerIdMappers, so the two produce their results from different mapper classes.
     */
    override fun getAllBralaVoComments(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        timestamp: Long?
    ): Single<*> {
        // Up to 1000 comments are requested in one call, compared with 20 in getBralaVoComments.
        // threadId is handed to the mapper along with the response.
        return api.getAllBralaVoComments(
            eventId,
            componentId,
            channelId,
            threadId,
            timestamp,
            1000
        ).map(
            OwnerIdMappers(
                threadId,
                1
            )
        )
    }

    /**
     * Builds the location argument from the coordinates and returns the address string that
     * ADDRESS extracts from the geocoding reply.
     */
    override fun getAddress(
        arguments: GeocodeArguments
    ): Single<String> {
        // Latitude comes first, then a comma with no space, then longitude, each rendered by its
        // toString. For example, latitude 52.52 and longitude 13.405 are sent as "52.52,13.405".
        // The second argument is a fixed literal that is the same on every call.
        return api.geocode(
            "${arguments.latitude},${arguments.longitude}",
            "YOUR_GOOGLE_MAPS_API_KEY"
        ).map(ResponseFunctions.ADDRESS)
    }

    /**
     * The reschedule body takes startDate, endDate, message, location, participantId and tableId
     * in that order. The create and accept bodies use different orders, so each constructor's own
     * parameter list has to be followed. MeetingMappers receives the arguments object as well as
     * the response.
     */
    override fun rescheduleMeeting(arguments: RescheduleMeetingArguments): Single<MeetingDomainModel> {
        return api.rescheduleMeeting(
            arguments.eventId,
            arguments.componentId,
            arguments.meetingId,
            PelraVanRescheduleMeetingRequestBody(
                arguments.startDate,
                arguments.endDate,
                arguments.message,
                arguments.location,
                arguments.participantId,
                arguments.tableId
            )
        ).map(MeetingMappers(arguments, 15))
    }

    /**
     * Only userId is sent; no event scope is passed for this query.
     */
    override fun getUserEvents(arguments: GetUserEventsArguments): Single<List<UserEventDomainModel>> {
        return api.getUserEvents(
            arguments.userId
        ).map(ModelMappers(5))
    }

    /**
     * Mirrors updateSessionDiscussionPostIsLikedStatus: a flag chooses between two endpoints that
     * share one response type.
     */
    override fun updateBralaVoThreadIsLikedStatus(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        isLiked: Boolean
    ): Single<Int> {
        // true calls likeBralaVoThread and false calls unlikeBralaVoThread. Both map through the
        // likesCount property reference, so the Int is the count the server reports after the
        // change, not a locally adjusted value.
        return if (isLiked) {
            api.likeBralaVoThread(
                eventId,
                componentId,
                channelId,
                threadId
            ).map(BralaVoThreadLikeResponse::likesCount)
        } else {
            api.unlikeBralaVoThread(
                eventId,
                componentId,
                channelId,
                threadId
            ).map(BralaVoThreadLikeResponse::likesCount)
        }
    }

    /**
     * No arguments are sent from here, so no event or component scope accompanies the request.
     */
    override fun getSettings(): Single<SettingsDomainModel> {
        return api.getSettings().map(ResponseMappers(13))
    }

    /**
     * days and listType are never sent. They only reach ScheduleMappers together with the
     * response, the same mapper class that getMySchedule uses.
     */
    override fun updateUnavailability(
        arguments: UpdateUnavailabilityArguments,
        days: List<AgendaDayDomainModel>,
        listType: String?
    ): Single<List<AgendaSessionItemDomainModel>> {
        // The wrapper holds one entry per unavailability item in the same order. An empty input
        // list sends an empty list inside UnavailabilityListRequestBody.
        return api.updateUnavailability(
            arguments.eventId,
            UnavailabilityListRequestBody(
                arguments.unavailability.map {
                    // Each range's from and to are turned into strings by DateFormatter.format
                    // before sending, so the wire format is whatever that formatter emits.
                    UnavailabilityRequestBody(
                        DateFormatter.format(it.from),
                        DateFormatter.format(it.to)
                    )
                }
            )
        ).map(ScheduleMappers(days, listType, 0))
    }

    /**
     * Unlike sendComponentContactRequest, this variant sends no componentId, so a null componentId
     * in the arguments does no harm here.
     */
    override fun sendContactRequest(arguments: ContactRequestArguments): Single<ConnectionDomainModel> {
        return api.sendContactRequest(
            arguments.eventId,
            arguments.userId,
            arguments.message,
            arguments.source
        ).map(DataMappers(6))
    }

    /**
     * Two map steps run in order: AGENDA_TAGS first pulls the tags out of the reply, then
     * DataMappers converts them. If the first step throws, the second never runs and the Single
     * errors.
     */
    override fun getAgendaTags(eventId: Int): Single<List<AgendaTagDomainModel>> {
        return api.getAgendaTags(eventId).map(ResponseFunctions.AGENDA_TAGS).map(DataMappers(13))
    }

    /**
     * position is not sent to the server. Only QuizResultMapper uses it, along with the arguments
     * object.
     */
    override fun getQuizResult(arguments: GetQuizResultArguments, position: Int): Single<QuizResultDomainModel> {
        return api.getQuizResult(
            arguments.eventId,
            arguments.componentId,
            arguments.quizId
        ).map(QuizResultMapper(position, arguments))
    }

    /**
     * The friend profile uses its own endpoint and ResponseMappers, not the mapper used by
     * getUserProfile.
     */
    override fun getFriendProfile(userUUID: String): Single<ProfileDomainModel> {
        return api.getFriendProfile(userUUID).map(ResponseMappers(11))
    }

    /**
     * Only the event and component ids are sent. The leaderboard entries are built by the mapper.
     */
    override fun getTreasureHuntLeaderBoard(
        arguments: GetLeaderBoardArguments
    ): Single<List<TreasureHuntLeaderBoardEntryDomainModel>> {
        return api.getTreasureHuntLeaderBoard(
            arguments.eventId,
            arguments.componentId,
        ).map(ModelMappers(0))
    }

    /**
     * MessageMappers gets channelId along with the response, as in getBralaVoThread, so the mapped
     * thread can be tied to its channel.
     */
    override fun updateBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        message: String,
        attachmentId: Int?
    ): Single<BralaVoThreadDomainModel> {
        // The api call takes attachmentId before message, the reverse of this method's parameters.
        // A null attachmentId is forwarded as null.
        return api.updateBralaVoThread(
            eventId,
            componentId,
            channelId,
            threadId,
            attachmentId,
            message
        ).map(MessageMappers(channelId, 2))
    }

    /**
     * Both ids go straight through, and the group model is built by DataMappers.
     */
    override fun getGroup(eventId: Int, groupId: Int): Single<GroupDomainModel> {
        return api.getGroup(eventId, groupId).map(DataMappers(18))
    }

    /**
     * A flag chooses between two endpoints that share one response type.
     */
    override fun updateSessionDiscussionPostIsLikedStatus(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        postId: Int,
        isLiked: Boolean
    ): Single<Int> {
        // true calls likeSessionDiscussionPost and false calls unlikeSessionDiscussionPost. Either
        // way the result is the rating field of the reply, the value the server holds after the
        // change.
        return if (isLiked) {
            api.likeSessionDiscussionPost(
                eventId,
                componentId,
                sessionId,
                postId
            ).map(SessionDiscussionPostRatingResponse::rating)
        } else {
            api.unlikeSessionDiscussionPost(
                eventId,
                componentId,
                sessionId,
                postId
            ).map(SessionDiscussionPostRatingResponse::rating)
        }
    }

    /**
     * The accept body orders its fields as startDate, endDate, tableId, participantId, message.
     * ArgumentMappers receives the original arguments together with the response.
     */
    override fun acceptMeeting(arguments: AcceptMeetingArguments): Single<MeetingDomainModel> {
        return api.acceptMeeting(
            arguments.eventId,
            arguments.componentId,
            arguments.meetingId,
            PelraVanAcceptMeetingRequestBody(
                arguments.startDate,
                arguments.endDate,
                arguments.tableId,
                arguments.participantId,
                arguments.message
            )
        ).map(
            ArgumentMappers(
                arguments, 11
            )
        )
    }

    /**
     * parentId is forwarded as given, so which components are returned depends on it together with
     * eventId.
     */
    override fun getComponents(arguments: GetComponentsArguments): Single<List<CalviTiaModel>> {
        return api.getComponents(
            arguments.eventId,
            arguments.parentId
        ).map(EntityMappers(4))
    }

    /**
     * Check-in by user id, with the endpoint chosen by where the check-in happens.
     */
    override fun checkInUser(argument: CheckInArguments.ByUser): Single<CheckInResultDomainModel> {
        // The when is used as an expression and has no else branch, so it compiles only while
        // these two branches cover every source type. Adding another source type forces a new
        // branch here.
        return when (val source = argument.source) {
            is CheckInUserSourceDomainModel.Event -> {
                // For an event only the event id from the source is used. The check-in date
                // travels in the request body.
                api.checkInUserToEvent(
                    source.eventId,
                    argument.userId,
                    CheckInUserRequestBody(argument.checkInDate)
                ).map(DataMappers(4))
            }
            is CheckInUserSourceDomainModel.AgendaSession -> {
                // For an agenda session both eventId and sessionId come from the source. The body
                // is the same as for an event, but the reply goes through a different mapper.
                api.checkInUserToSession(
                    source.eventId,
                    source.sessionId,
                    argument.userId,
                    CheckInUserRequestBody(argument.checkInDate)
                ).map(ModelMappers(1))
            }
        }
    }

    /**
     * The list of destinations is built by EntityMappers from the reply.
     */
    override fun getTaxiDestinations(arguments: GetTaxiDestinationsArguments): Single<List<TaxiDestinationDomainModel>> {
        return api.getTaxiDestinations(
            arguments.eventId,
            arguments.componentId
        ).map(EntityMappers(2))
    }

    /**
     * Unlike most methods here, the whole argument object is handed to the api instead of being
     * unpacked field by field.
     */
    override fun resetPassword(argument: ResetPasswordArguments): Single<Boolean> {
        return api.resetPassword(argument)
            .map(ResponseConverters.PASSWORD_RESET)
    }

    /**
     * A page is addressed only by eventId and componentId.
     */
    override fun getPage(
        arguments: GetPageArguments
    ): Single<PageDomainModel> {
        return api.getPage(
            arguments.eventId,
            arguments.componentId
        ).map(ModelMappers(16))
    }

    /**
     * content is sent as given. ArgumentFunctions receives the arguments object alongside the
     * response to build the note model.
     */
    override fun createSessionNote(arguments: CreateSessionNoteArguments): Single<SessionNoteDomainModel> {
        return api.createSessionNote(
            arguments.eventId,
            arguments.sessionId,
            arguments.content
        ).map(ArgumentFunctions(arguments, 5))
    }

    /**
     * speakerComponentIds is not sent. Only ListArgumentMappers uses it, together with the
     * response.
     */
    override fun getSessions(
        eventId: Int,
        componentId: Int,
        speakerComponentIds: List<Int>
    ): Single<SessionsDomainModel> {
        return api.getSessions(eventId, componentId).map(ListArgumentMappers(speakerComponentIds, 3))
    }

    /**
     * The Boolean comes from SESSION_NOTE_UPDATED. The note is addressed by eventId and noteId
     * without a session id.
     */
    override fun updateSessionNote(arguments: UpdateSessionNoteArguments): Single<Boolean> {
        return api.updateSessionNote(
            arguments.eventId,
            arguments.noteId,
            arguments.content
        ).map(ResponseConverters.SESSION_NOTE_UPDATED)
    }

    /**
     * A treasure is fetched by eventId and treasureId.
     */
    override fun getTreasure(arguments: GetTreasureArguments): Single<TreasureHuntTreasureDomainModel> {
        return api.getTreasure(
            arguments.eventId,
            arguments.treasureId
        ).map(ResponseMappers(9))
    }

    /**
     * All three ids are forwarded in order to fetch the question list.
     */
    override fun getDiscussionQuestions(
        eventId: Int,
        componentId: Int,
        sessionId: Int
    ): Single<List<DiscussionQuestionDomainModel>> {
        return api.getDiscussionQuestions(
            eventId,
            componentId,
            sessionId
        ).map(
            ModelMappers(
                4
            )
        )
    }

    /**
     * isEnabled is sent as given rather than flipped here, so the caller decides the target state.
     */
    override fun toggleSetting(argument: ToggleSettingArguments): Single<Boolean> {
        return api.toggleSetting(
            argument.eventId,
            argument.componentId,
            argument.settingId,
            argument.isEnabled
        ).map(ResponseConverters.SETTING_TOGGLED)
    }

    /**
     * The edited comment is mapped by MessageMappers keyed on threadId, while createBralaVoComment
     * maps through CommentMappers.
     */
    override fun updateBralaVoComment(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        commentId: Int,
        message: String
    ): Single<BralaVoCommentDomainModel> {
        return api.updateBralaVoComment(
            eventId,
            componentId,
            channelId,
            threadId,
            commentId,
            message
        ).map(MessageMappers(threadId, 0))
    }

    /**
     * ParentIdMappers is also used by getAllBralaVoThreads, createBralaVoThread and getDiscussion,
     * each time with a different integer argument.
     */
    override fun getBralaVoThreads(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        latestTimestamp: Long?
    ):
            Single<*> {
        // The page size is 100 threads, smaller than the 1000 used by getAllBralaVoThreads.
        // latestTimestamp may be null and is forwarded as is.
        return api.getBralaVoThreads(
            eventId,
            componentId,
            channelId,
            latestTimestamp,
            100
        ).map(ParentIdMappers(channelId, 0))
    }

    /**
     * The quiz list is produced by EntityMappers.
     */
    override fun getQuizzes(eventId: Int, componentId: Int): Single<List<QuizDomainModel>> {
        return api.getQuizzes(
            eventId,
            componentId
        ).map(EntityMappers(18))
    }

    /**
     * The page size is fixed at 40. A null page is forwarded unchanged, and the result is an
     * untyped Single<*> from INBOX_THREADS_PAGE.
     */
    override fun getInboxThreadsPage(page: Int?): Single<*> {
        return api.getInboxThreadsPage(40, page).map(SuccessFunctions.INBOX_THREADS_PAGE)
    }

    /**
     * Pages hold 40 attendees and are addressed by a timestamp cursor.
     */
    override fun getAttendeesPage(
        eventId: Int,
        componentId: Int,
        timestamp: Long?
    ): Single<*> {
        // Here the page size comes before the timestamp. The BralaVo fetches put the timestamp
        // before the size, so the two orders must not be mixed up.
        return api.getAttendeesPage(
            eventId,
            componentId,
            40,
            timestamp
        ).map(DataMappers(14))
    }

    /**
     * A null query is forwarded unchanged. The user list comes from ATTENDEES.
     */
    override fun searchAttendees(eventId: Int, query: String?): Single<List<UserDomainModel>> {
        return api.searchAttendees(eventId, query)
            .map(ResponseConverters.ATTENDEES)
    }

    /**
     * Both eventId and userId are sent, and EVENT_HIDDEN turns the reply into the Boolean.
     */
    override fun hideEvent(arguments: HideEventArguments): Single<Boolean> {
        return api.hideEvent(
            arguments.eventId,
            arguments.userId
        ).map(ResultFunctions.EVENT_HIDDEN)
    }

    /**
     * The connection is looked up by userUuid alone, without an event.
     */
    override fun getConnection(argument: GetConnectionArguments): Single<UserConnectionDomainModel> {
        return api.getConnection(
            argument.userUuid
        ).map(EntityMappers(17))
    }

    /**
     * Like getSessions, speakerComponentIds is used only when mapping, but through
     * ListArgumentFunctions instead of ListArgumentMappers.
     */
    override fun getSession(
        eventId: Int,
        componentTypeId: Int,
        sessionId: Int,
        speakerComponentIds: List<Int>
    ):
            Single<SessionsDomainModel> {
        return api.getSession(
            eventId,
            componentTypeId,
            sessionId
        ).map(ListArgumentFunctions(speakerComponentIds, 1))
    }

    /**
     * componentTypeId and updateTimestamp may be null and are forwarded as is. eventId is sent and
     * also given to OwnerIdMappers.
     */
    override fun getInboxThreads(
        eventId: Int,
        componentTypeId: Int?,
        updateTimestamp: Long?
    ): Single<InboxThreadsDomainModel> {
        return api.getInboxThreads(eventId, componentTypeId, updateTimestamp)
            .map(OwnerIdMappers(eventId, 0))
    }

    /**
     * The own profile is fetched with no identifier and mapped by EntityMappers.
     */
    override fun getMyProfile(): Single<ProfileDomainModel> {
        return api.getMyProfile().map(EntityMappers(10))
    }

    /**
     * newPassword is not compared with newPasswordConfirmation here; all three strings are
     * forwarded as given.
     */
    override fun changePassword(
        currentPassword: String, newPassword: String, newPasswordConfirmation: String
    ): Single<Boolean> {
        return api.changePassword(
            currentPassword,
            newPassword,
            newPasswordConfirmation
        ).map(CompletionFunctions.PASSWORD_CHANGED)
    }

    /**
     * The new thread is mapped through ParentIdMappers, while updateBralaVoThread and
     * getBralaVoThread use MessageMappers.
     */
    override fun createBralaVoThread(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        message: String,
        attachmentId: Int?
    ): Single<BralaVoThreadDomainModel> {
        // As in updateBralaVoThread, attachmentId goes before message in the api call, though
        // this method declares message first.
        return api.createBralaVoThread(
            eventId,
            componentId,
            channelId,
            attachmentId,
            message
        ).map(ParentIdMappers(channelId, 3))
    }

    /**
     * A partner is fetched by eventId and partnerId.
     */
    override fun getPartner(
        argument: GetPartnerArguments
    ): Single<PartnerDomainModel> {
        return api.getPartner(
            argument.eventId,
            argument.partnerId,
        ).map(DataMappers(11))
    }

    /**
     * sessionId is sent directly after eventId, with no component id.
     */
    override fun getSpeakers(eventId: Int, sessionId: Int): Single<List<SpeakerDomainModel>> {
        return api.getSpeakers(
            eventId,
            sessionId,
        ).map(EntityMappers(16))
    }

    /**
     * The message and recipient ids go into one body. An empty recipient list is sent as an empty
     * list.
     */
    override fun createInboxThread(message: String, recipientsIds: List<String>): Single<InboxThreadDomainModel> {
        return api.createInboxThread(
            CreateInboxThreadBody(
                message,
                recipientsIds
            )
        ).map(
            DataMappers(
                15
            )
        )
    }

    /**
     * Both parameters are nullable and are forwarded as null when absent.
     */
    override fun getNotifications(eventId: Int?, timestamp: Long?): Single<List<NotificationDomainModel>> {
        return api.getNotifications(
            eventId,
            timestamp
        ).map(ModelMappers(14))
    }

    /**
     * userId comes before eventId in this call, the reverse of most requests here, which lead with
     * eventId.
     */
    override fun getUserConnection(argument: GetUserConnectionArguments): Single<UserConnectionDomainModel> {
        return api.getUserConnection(
            argument.userId,
            argument.eventId
        ).map(DataMappers(1))
    }

    /**
     * A thread is fetched by its id alone.
     */
    override fun getInboxThread(threadId: Int): Single<InboxThreadDomainModel> {
        return api.getInboxThread(threadId).map(
            EntityMappers(14)
        )
    }

    /**
     * componentId is sent and also passed to OwnerIdMappers with the reply.
     */
    override fun getBralaVoChannels(eventId: Int, componentId: Int): Single<List<BralaVoChannelDomainModel>> {
        return api.getBralaVoChannels(eventId, componentId).map(OwnerIdMappers(componentId, 2))
    }

    /**
     * All five values are forwarded in order, and the connection is built by ModelMappers.
     */
    override fun acceptContactRequest(
        argument: AcceptContactRequestArguments
    ): Single<ConnectionDomainModel> {
        return api.acceptContactRequest(
            argument.eventId,
            argument.componentId,
            argument.requestId,
            argument.userId,
            argument.message
        ).map(ModelMappers(8))
    }

    /**
     * Agendas are fetched with no arguments.
     */
    override fun getAgendas(): Single<List<AgendaDomainModel>> {
        return api.getAgendas().map(EntityMappers(13))
    }

    /**
     * Sends the full profile in one body, not only the changed fields, so every field of user is
     * written from the values the caller holds.
     */
    override fun updateUser(
        argument: UpdateUserArguments
    ): Single<CurrentUserDomainModel> {
        // user is read once and its fields fill UpdateUserBody in the constructor's parameter
        // order.
        val user = argument.user
        // The interest ids are sent in the same body as the profile fields.
        val interests = argument.interestIds
        return api.updateUser(
            UpdateUserBody(
                user.birthday,
                user.email,
                user.lastName,
                user.firstName,
                user.passportNumber,
                user.passportIssuingAuthority,
                user.passportValidFrom,
                user.passportValidUntil,
                user.patronymicName,
                user.phoneNumber,
                user.address,
                user.identificationNumber,
                user.passportValidFor,
                user.shortBio,
                user.sex,
                user.isVisible,
                user.avatar?.id,
                interests
            )
        ).map(EntityMappers(12))
    }

    /**
     * value is forwarded as given, and SETTING_UPDATED produces the update model.
     */
    override fun updateSetting(argument: UpdateSettingArguments): Single<SettingUpdateDomainModel> {
        return api.updateSetting(
            argument.eventId,
            argument.componentId,
            argument.settingId,
            argument.value
        ).map(ResponseFunctions.SETTING_UPDATED)
    }

    /**
     * userId is a String here, while several other calls take numeric user ids.
     */
    override fun getUserDetails(userId: String): Single<UserDetailsDomainModel> {
        return api.getUserDetails(userId).map(EntityMappers(6))
    }

    /**
     * A null page is forwarded unchanged.
     */
    override fun getChildEvents(eventId: Int, page: Int?): Single<List<EventDomainModel>> {
        return api.getChildEvents(eventId, page).map(EntityMappers(0))
    }

    /**
     * Only eventId and meetingId are sent, while accept, cancel and delete also pass componentId.
     * ArgumentMappers keeps the arguments alongside the reply.
     */
    override fun declineMeeting(argument: DeclineMeetingArguments): Single<MeetingDomainModel> {
        return api.declineMeeting(
            argument.eventId,
            argument.meetingId
        ).map(ArgumentMappers(argument, 12))
    }

    /**
     * UNREAD_COUNT extracts the Int from the reply.
     */
    override fun getUnreadNotificationsCount(eventId: Int): Single<Int> {
        return api.getUnreadNotificationsCount(eventId).map(ResponseFunctions.UNREAD_COUNT)
    }

    /**
     * The thread is mapped by MessageMappers with channelId.
     */
    override fun getBralaVoThread(eventId: Int, componentId: Int, channelId: Int, threadId: Int): Single<BralaVoThreadDomainModel> {
        return api.getBralaVoThread(eventId, componentId, channelId, threadId).map(MessageMappers(channelId, 1))
    }

    /**
     * The arguments object is given to ArgumentMappers along with the response.
     */
    override fun getSessionNotes(
        argument: GetSessionNotesArguments
    ): Single<SessionNotesDomainModel> {
        return api.getSessionNotes(
            argument.eventId,
            argument.sessionId
        ).map(ArgumentMappers(argument, 10))
    }

    /**
     * joinEvent, confirmEventAttendance, registerForEvent and cancelEventRegistration each hit
     * their own endpoint and map through their own converter.
     */
    override fun joinEvent(eventId: Int): Single<Boolean> {
        return api.joinEvent(eventId).map(ResponseConverters.EVENT_JOINED)
    }

    /**
     * Only eventId is taken from the arguments.
     */
    override fun confirmEventAttendance(argument: EventArguments): Single<Boolean> {
        return api.confirmEventAttendance(argument.eventId).map(
            SuccessFunctions.EVENT_ATTENDANCE_CONFIRMED
        )
    }

    /**
     * Each answer becomes a BrareRioRequestBody of questionId, rating and comment, in the list's
     * order. An empty answer list sends an empty body list.
     */
    override fun sendSessionRatings(argument: SendSessionRatingsArguments): Single<Boolean> {
        return api.sendSessionRatings(
            argument.eventId,
            argument.componentId,
            argument.sessionId,
            AgendaSessionRatingsRequestBody(
                argument.answers
                    .map { BrareRioRequestBody(it.questionId, it.rating, it.comment) })
        ).map(ResponseConverters.RATINGS_SENT)
    }

    /**
     * The public profile uses its own endpoint and EntityMappers.
     */
    override fun getPublicProfile(userUUID: String): Single<ProfileDomainModel> {
        return api.getPublicProfile(userUUID).map(EntityMappers(8))
    }

    /**
     * The ids are wrapped in one body, so all of them are marked in a single request.
     */
    override fun markNotificationsAsRead(notificationIds: List<Int>): Single<Boolean> {
        return api.markNotificationsAsRead(
            PatchNotificationsIsReadRequestBody(
                notificationIds
            )
        ).map(ResponseConverters.NOTIFICATIONS_READ)
    }

    /**
     * The arguments object also goes to ArgumentMappers with the reply.
     */
    override fun getAgendaDays(argument: EventArguments): Single<List<AgendaDayDomainModel>> {
        return api.getAgendaDays(argument.eventId).map(ArgumentMappers(argument, 7))
    }

    /**
     * Only eventId is sent, and EVENT_REGISTERED gives the Boolean.
     */
    override fun registerForEvent(eventId: Int): Single<Boolean> {
        return api.registerForEvent(eventId).map(CompletionFunctions.EVENT_REGISTERED)
    }

    /**
     * CommentMappers receives threadId with the reply, and the timestamp may be null.
     */
    override fun getBralaVoComments(
        eventId: Int,
        componentId: Int,
        channelId: Int,
        threadId: Int,
        timestamp: Long?
    ): Single<*> {
        return api.getBralaVoComments(
            eventId,
            componentId,
            channelId,
            threadId,
            timestamp,
            20
        ).map(CommentMappers(threadId, 0))
    }

    /**
     * The api takes eventId, message, threadId, a different order from this method's parameters. A
     * null threadId is forwarded as null.
     */
    override fun sendInboxMessage(
        message: String,
        threadId: String?,
        eventId: Int
    ): Single<InboxMessageDomainModel> {
        return api.sendInboxMessage(
            eventId,
            message,
            threadId
        ).map(OwnerIdMappers(eventId, 3))
    }

    /**
     * A null query is forwarded unchanged.
     */
    override fun searchUsers(
        query: String?
    ): Single<List<UserSearchResultDomainModel>> {
        return api.searchUsers(
            query
        ).map(ResponseFunctions.USER_SEARCH_RESULTS)
    }

    /**
     * Orders are listed per event and component.
     */
    override fun getTaxiOrders(
        argument: GetTaxiOrdersArguments
    ): Single<List<TaxiOrderDomainModel>> {
        return api.getTaxiOrders(
            argument.eventId,
            argument.componentId
        ).map(ResponseMappers(0))
    }

    /**
     * Lists attendees for a check-in screen, either for an event or for one session.
     */
    override fun getCheckInAttendees(argument: CheckInAttendeesArguments): Single<List<UserDomainModel>> {
        // The branches are chosen by the argument's own type. query, page and perPage are
        // forwarded in both, and the session branch also sends componentId and sessionId.
        return when (argument) {
            is CheckInAttendeesArguments.ForEvent -> {
                api.getEventCheckInAttendees(
                    argument.eventId,
                    argument.query,
                    argument.page,
                    argument.perPage
                )
                    .map(ResponseConverters.EVENT_ATTENDEES)
            }
            is CheckInAttendeesArguments.ForSession -> {
                api.getSessionCheckInAttendees(
                    argument.eventId,
                    argument.componentId,
                    argument.sessionId,
                    argument.query,
                    argument.page,
                    argument.perPage
                )
                    .map(CompletionFunctions.SESSION_ATTENDEES)
            }
        }
    }

    /**
     * Treasures are listed per event and component.
     */
    override fun getTreasures(
        argument: GetTreasuresArguments
    ): Single<List<TreasureHuntTreasureDomainModel>> {

        return api.getTreasures(argument.eventId, argument.componentId).map(EntityMappers(3))
    }

    /**
     * Only the password is sent. ACCOUNT_DELETED yields the Boolean.
     */
    override fun deleteAccount(argument: DeleteAccountArguments): Single<Boolean> {
        return api.deleteAccount(argument.password).map(CompletionFunctions.ACCOUNT_DELETED)
    }

    /**
     * Unlike the other methods, this body makes no api call of its own.
     */
    override fun getInboxThreadWithUsers(userIds: List<String>?): Single<OptionalResult<InboxThreadDomainModel>> {
        // The manager itself and userIds, which may be null, go into a RestApiCallables instance.
        // The Single produced from it is returned unchanged, with no map step.
        return dr.f_2(
            RestApiCallables(
                this,
                userIds, 0
            )
        )
    }

    /**
     * An order is fetched by eventId, componentId and orderId.
     */
    override fun getTaxiOrder(
        argument: GetTaxiOrderArguments
    ): Single<TaxiOrderDomainModel> {
        return api.getTaxiOrder(
            argument.eventId,
            argument.componentId,
            argument.orderId
        ).map(ResponseMappers(1))
    }

    /**
     * ArgumentFunctions receives the arguments object with the reply.
     */
    override fun getMeetings(argument: GetMeetingsArguments): Single<List<MeetingListItemDomainModel>> {
        return api.getMeetings(
            argument.eventId,
            argument.componentId,
        ).map(ArgumentFunctions(argument, 4))
    }

    /**
     * Categories are fetched with no arguments.
     */
    override fun getEventCategories(): Single<List<EventCategoryDomainModel>> {
        return api.getEventCategories().map(ModelMappers(10))
    }

    /**
     * The body takes startDate, title, description, endDate, participantsCount in that order.
     * roomId travels as a separate call argument.
     */
    override fun createReservation(argument: CreateReservationArguments): Single<BookingReservationDomainModel> {
        return api.createReservation(
            argument.eventId,
            argument.componentId,
            argument.roomId,
            CreateBookingReservationRequestBody(
                argument.startDate,
                argument.title,
                argument.description,
                argument.endDate,
                argument.participantsCount
            )
        ).map(DataMappers(8))
    }

    /**
     * Mirrors checkInUser with the same exhaustive when over the source type, but carries a
     * check-out date body.
     */
    override fun checkOutUser(argument: CheckOutArguments): Single<CheckInResultDomainModel> {
        return when (val source = argument.source) {
            is CheckInUserSourceDomainModel.Event -> {
                // For an event only the event id from the source is sent.
                api.checkOutUserFromEvent(
                    source.eventId,
                    argument.userId,
                    CheckOutUserRequestBody(argument.checkOutDate)
                ).map(EntityMappers(5))
            }
            is CheckInUserSourceDomainModel.AgendaSession -> {
                // For a session both eventId and sessionId come from the source.
                api.checkOutUserFromSession(
                    source.eventId,
                    source.sessionId,
                    argument.userId,
                    CheckOutUserRequestBody(argument.checkOutDate)
                ).map(ResponseMappers(5))
            }
        }
    }

    /**
     * groupId is passed in the second position of the call. The question text and the anonymity
     * flag travel in the body.
     */
    override fun sendDiscussionQuestion(
        eventId: Int,
        groupId: Int,
        sessionId: Int,
        question: String,
        isAnonymous: Boolean
    ): Single<DiscussionQuestionDomainModel> {
        return api.sendDiscussionQuestion(
            eventId,
            groupId,
            sessionId,
            SendDiscussionQuestionBody(question, isAnonymous)
        ).map(ResponseMappers(6))
    }

    /**
     * A request is fetched by eventId, componentId and requestId.
     */
    override fun getConnectionRequest(argument: GetConnectionRequestArguments): Single<ConnectionDomainModel> {
        return api.getConnectionRequest(argument.eventId, argument.componentId, argument.requestId).map(EntityMappers(7))
    }

    /**
     * The note is addressed by eventId, sessionId and noteId.
     */
    override fun deleteSessionNote(argument: DeleteSessionNoteArguments): Single<Boolean> {
        return api.deleteSessionNote(
            argument.eventId,
            argument.sessionId,
            argument.noteId
        ).map(ResponseConverters.SESSION_NOTE_DELETED)
    }

    /**
     * All event ids go in one body. The result model is built by DataMappers.
     */
    override fun attendEvents(
        eventIds: List<Int>
    ): Single<AttendEventsResultDomainModel> {
        return api.attendEvents(AttendEventsRequestBody(eventIds))
            .map(DataMappers(16))
    }

    /**
     * Only eventId is sent. days and listType reach ScheduleMappers only, as in
     * updateUnavailability.
     */
    override fun getMySchedule(
        argument: EventArguments,
        days: List<AgendaDayDomainModel>,
        listType: String?
    ): Single<List<AgendaSessionItemDomainModel>> {
        return api.getMySchedule(
            argument.eventId
        ).map(ScheduleMappers(days, listType, 1))
    }

    /**
     * rating and message are forwarded as given.
     */
    override fun sendFeedback(argument: SendFeedbackArguments): Single<Boolean> {
        return api.sendFeedback(
            argument.eventId,
            argument.componentId,
            argument.rating,
            argument.message
        ).map(SuccessFunctions.FEEDBACK_SENT)
    }

    /**
     * albumId picks the album within the component.
     */
    override fun getGallery(
        argument: GetGalleryArguments
    ): Single<GalleryDomainModel> {
        return api.getGallery(
            argument.eventId,
            argument.componentId,
            argument.albumId
        ).map(DataMappers(0))
    }

    /**
     * The wallet is fetched per event and component.
     */
    override fun getWallet(argument: GetWalletArguments): Single<WalletDomainModel> {
        return api.getWallet(
            argument.eventId,
            argument.componentId
        ).map(ModelMappers(11))
    }

    /**
     * The document list is built by ResponseMappers.
     */
    override fun getDocuments(eventId: Int, componentId: Int): Single<List<DocumentDomainModel>> {
        return api.getDocuments(
            eventId,
            componentId
        ).map(
            ResponseMappers(
                14
            )
        )
    }

    /**
     * userId and message are forwarded with the event and component ids.
     */
    override fun inviteUser(argument: InviteUserArguments): Single<UserConnectionDomainModel> {
        return api.inviteUser(
            argument.eventId,
            argument.componentId,
            argument.userId,
            argument.message
        ).map(DataMappers(7))
    }

    /**
     * The invitation is cancelled by its id.
     */
    override fun cancelInvitation(argument: CancelInvitationArguments): Single<UserConnectionDomainModel> {
        return api.cancelInvitation(
            argument.eventId,
            argument.componentId,
            argument.invitationId
        )
            .map(ModelMappers(7))
    }

    /**
     * Unlike createBralaVoThread, no attachment id is sent with a comment.
     */
    override fun createBralaVoComment(
        eventId: Int, componentId: Int, channelId: Int, threadId: Int,
        message: String
    ): Single<BralaVoCommentDomainModel> {
        return api.createBralaVoComment(eventId, componentId, channelId, threadId, message).map(CommentMappers(threadId, 1))
    }

    /**
     * The AttendancesResponse object is passed into the api call as input. speakerComponentIds is
     * used only by the mapper.
     */
    override fun getAttendedSessions(
        eventId: Int,
        response: AttendancesResponse,
        speakerComponentIds: List<Int>
    ): Single<SessionsDomainModel> {
        return api.getAttendedSessions(eventId, response).map(ListArgumentMappers(speakerComponentIds, 4))
    }

    /**
     * Only consentId is sent.
     */
    override fun acceptConsent(argument: AcceptConsentArguments): Single<Boolean> {
        return api.acceptConsent(argument.consentId).map(ConsentFunctions.CONSENT_ACCEPTED)
    }

    /**
     * Sponsors are listed per event and component.
     */
    override fun getSponsors(argument: GetSponsorsArguments): Single<List<SponsorDomainModel>> {
        return api.getSponsors(argument.eventId, argument.componentId).map(
            ResponseMappers(
                12
            )
        )
    }

    /**
     * position and isFinished are not sent; only QuizResultMappers uses them.
     */
    override fun submitQuiz(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        quizResponses: List<QuizResponseDomainModel>,
        position: Int,
        isFinished: Boolean
    ): Single<QuizResultDomainModel> {
        // Each response becomes a QuizResponseRequestBody of answerId, questionId and text, in the
        // list's order.
        return api.submitQuiz(
            eventId,
            componentId,
            quizId,
            SubmitQuizRequestBody(
                quizResponses.map { QuizResponseRequestBody(it.answerId, it.questionId, it.text) }
            )
        ).map(QuizResultMappers(position, isFinished))
    }

    /**
     * code is forwarded as given to look up the ticket.
     */
    override fun getTicketByCode(
        argument: GetTicketByCodeArguments
    ): Single<TicketDomainModel> {
        return api.getTicketByCode(
            argument.eventId,
            argument.code
        ).map(EntityMappers(19))
    }

    /**
     * sessionId is sent and also given to ParentIdMappers.
     */
    override fun getDiscussion(eventId: Int, componentId: Int, sessionId: Int): Single<DiscussionDomainModel> {
        return api.getDiscussion(eventId, componentId, sessionId).map(ParentIdMappers(sessionId, 2))
    }

    /**
     * The message is sent with the decline.
     */
    override fun declineInvitation(argument: DeclineInvitationArguments): Single<UserConnectionDomainModel> {
        return api.declineInvitation(
            argument.eventId,
            argument.componentId,
            argument.invitationId,
            argument.message
        )
            .map(DataMappers(12))
    }

    /**
     * userId names the user the ticket is assigned to.
     */
    override fun assignTicket(
        argument: AssignTicketArguments
    ): Single<TicketDomainModel> {
        return api.assignTicket(
            argument.eventId,
            argument.ticketId,
            argument.userId
        ).map(ResponseMappers(8))
    }

    /**
     * The current user is fetched with no arguments.
     */
    override fun getCurrentUser(): Single<CurrentUserDomainModel> {
        return api.getCurrentUser().map(
            ModelMappers(
                6
            )
        )
    }

    /**
     * Slots are listed per event and component.
     */
    override fun getBookingSlots(
        argument: GetBookingSlotsArguments
    ): Single<List<BookingSlotDomainModel>> {
        return api.getBookingSlots(
            argument.eventId,
            argument.componentId
        ).map(
            DataMappers(
                3
            )
        )
    }

    /**
     * languageCode is sent along with eventId.
     */
    override fun getEventDetails(argument: GetEventDetailsArguments): Single<EventDetailsDomainModel> {
        return api.getEventDetails(argument.eventId, argument.languageCode).map(DataMappers(10))
    }

    /**
     * The endpoint is chosen by the source type, and userId and ticketCode are sent in both
     * branches.
     */
    override fun getCheckInStatus(
        argument: GetCheckInStatusArguments
    ): Single<CheckInStatusDomainModel> {
        // The when is exhaustive over the source type, as in checkInUser.
        return when (val source = argument.source) {
            is CheckInUserSourceDomainModel.Event -> {
                // For an event only the event id from the source is used.
                api.getEventCheckInStatus(
                    source.eventId,
                    argument.userId,
                    argument.ticketCode
                ).map(DataMappers(5))
            }
            is CheckInUserSourceDomainModel.AgendaSession -> {
                // For a session, eventId, componentId and sessionId all come from the source.
                api.getSessionCheckInStatus(
                    source.eventId,
                    source.componentId,
                    source.sessionId,
                    argument.userId,
                    argument.ticketCode
                ).map(ModelMappers(2))
            }
        }
    }

    /**
     * The banner is fetched per event and component.
     */
    override fun getBanner(argument: GetBannerArguments): Single<BannerDomainModel> {
        return api.getBanner(argument.eventId, argument.componentId)
            .map(
                DataMappers(
                    17
                )
            )
    }

    /**
     * tableId, date and partnerId narrow the slot query. FREE_SLOTS builds the list.
     */
    override fun getFreeSlots(argument: GetFreeSlotsArguments): Single<List<TimeSlotDomainModel>> {
        return api.getFreeSlots(
            argument.eventId,
            argument.componentId,
            argument.tableId,
            argument.date,
            argument.partnerId
        ).map(ResponseConverters.FREE_SLOTS)
    }

    /**
     * The create body orders startDate, endDate, participantId, message, location, recipientId,
     * tableId, unlike the accept and reschedule bodies.
     */
    override fun createMeeting(argument: CreateMeetingArguments): Single<MeetingDomainModel> {
        return api.createMeeting(
            argument.eventId,
            argument.componentId,
            PelraVanCreateMeetingRequestBody(
                argument.startDate,
                argument.endDate,
                argument.participantId,
                argument.message,
                argument.location,
                argument.recipientId,
                argument.tableId
            )
        ).map(ArgumentMappers(argument, 6))
    }

    /**
     * destination() is called before pickup(), since Kotlin evaluates constructor arguments left
     * to right. The body holds their results in that order.
     */
    override fun orderTaxi(
        argument: OrderTaxiArguments
    ): Single<TaxiOrderDomainModel> {
        return api.orderTaxi(
            argument.eventId,
            argument.componentId,
            TaxiOrderRequestBody(argument.destination(), argument.pickup())
        ).map(
            ResponseMappers(
                4
            )
        )
    }

    /**
     * Builds the registration body, sending the event only when one is given.
     */
    override fun register(argument: RegisterArguments): Single<RegisterResultDomainModel> {
        // The fields go in the constructor's order of firstName, email, password, lastName.
        val registerParameters = RegisterRequestBody(
            argument.firstName,
            argument.email,
            argument.password,
            argument.lastName,
            argument.eventId?.let { AdditionalParams(it) }
        )
        // For example, eventId 7 sends AdditionalParams(7), while a null eventId leaves that body
        // field null.
        return api.register(registerParameters)
            .map(EntityMappers(15))
    }

    /**
     * status is sent as a raw Int, and speakerComponentId fills the component position.
     */
    override fun updateAttendeeStatus(
        eventId: Int, speakerComponentId: Int, sessionId: Int, attendeeId: Int,
        status: Int
    ): Single<Boolean> {

        // ATTENDEE_STATUS_UPDATED turns the reply into the Boolean.
        return api.updateAttendeeStatus(
            eventId,
            speakerComponentId,
            sessionId,
            attendeeId,
            status
        ).map(CompletionFunctions.ATTENDEE_STATUS_UPDATED)
    }

    /**
     * The page size is fixed at 40, and a null page is forwarded.
     */
    override fun getFriendsPage(page: Int?): Single<*> {
        return api.getFriendsPage(
            40, page
        ).map(ResponseFunctions.FRIENDS_PAGE)
    }

    /**
     * Pages hold 40 notifications and use a nullable timestamp cursor.
     */
    override fun getNotificationsPage(timestamp: Long?): Single<*> {
        return api.getNotificationsPage(40, timestamp).map(ModelMappers(3))
    }

    /**
     * ArgumentMappers keeps the arguments alongside the reply.
     */
    override fun cancelMeeting(argument: CancelMeetingArguments): Single<MeetingDomainModel> {
        return api.cancelMeeting(
            argument.eventId,
            argument.componentId,
            argument.meetingId
        ).map(
            ArgumentMappers(argument, 8)
        )
    }

    /**
     * The venue is fetched per event and component.
     */
    override fun getVenue(
        argument: GetVenueArguments
    ): Single<VenueDomainModel> {
        return api.getVenue(
            argument.eventId,
            argument.componentId
        ).map(
            ModelMappers(
                13
            )
        )
    }

    /**
     * getEventAgenda calls the same api.getEvent endpoint, and the two methods differ only in
     * their mapper.
     */
    override fun getEvent(eventId: Int): Single<EventDomainModel> {
        return api.getEvent(eventId).map(ResponseMappers(3))
    }

    /**
     * MEETING_DELETED gives the Boolean.
     */
    override fun deleteMeeting(argument: DeleteMeetingArguments): Single<Boolean> {
        return api.deleteMeeting(
            argument.eventId,
            argument.componentId,
            argument.meetingId
        )
            .map(ResultFunctions.MEETING_DELETED)
    }

    /**
     * documentId is parsed before any request is built. For example, "42" sends 42, while null or
     * "abc" makes Integer.parseInt throw NumberFormatException directly from this method rather
     * than as an error of the Single.
     */
    override fun getDocument(eventId: Int, componentId: Int, documentId: String?): Single<DocumentDomainModel> {
        return api.getDocument(
            eventId,
            componentId,
            Integer.parseInt(documentId)
        ).map(
            ResponseMappers(
                15
            )
        )
    }

    /**
     * The !! on componentId throws NullPointerException directly from this method when it is null,
     * before any request is made. sendContactRequest sends no componentId.
     */
    override fun sendComponentContactRequest(argument: ContactRequestArguments): Single<ConnectionDomainModel> {
        return api.sendComponentContactRequest(
            argument.eventId,
            argument.componentId!!,
            argument.userId,
            argument.message,
            argument.source
        ).map(EntityMappers(9))
    }

    /**
     * Reuses the getEvent endpoint but maps the reply into an agenda model instead of an event.
     */
    override fun getEventAgenda(eventId: Int): Single<AgendaDomainModel> {
        return api.getEvent(eventId).map(
            ResponseMappers(
                7
            )
        )
    }

    /**
     * The bytes become one multipart form part.
     */
    override fun uploadAttachment(byteArray: ByteArray): Single<AttachmentDomainModel> {
        // The part is always named "file" with filename "file.jpg", whatever the bytes hold.
        // toRequestBody without arguments sets no media type.
        val part = MultipartBody.Part.createFormData(
            "file",
            "file.jpg",
            byteArray.toRequestBody()
        )
        return api.uploadAttachment(part).map(EntityMappers(11))
    }

    /**
     * localEvents is not sent. The reply first goes through ModelMappers, then ListArgumentMappers
     * compares or combines it with localEvents.
     */
    override fun getEventUpdates(localEvents: List<EventDomainModel>): Single<List<EventSyncDomainModel>> {
        return api.getEventUpdates().map(ModelMappers(12)).map(ListArgumentMappers(localEvents, 2))
    }

    /**
     * The ticket code travels in the body, and the endpoint is picked by source type.
     */
    override fun checkInUserTicket(argument: CheckInArguments.ByTicket): Single<CheckInResultDomainModel> {
        return when (val source = argument.source) {
            is CheckInUserSourceDomainModel.Event -> {
                // For an event, eventId and userId are sent along with the ticket body.
                api.checkInTicketToEvent(
                    source.eventId,
                    argument.userId,
                    CheckInUserTicketRequestBody(argument.ticketCode)
                ).map(EntityMappers(1))
            }
            is CheckInUserSourceDomainModel.AgendaSession -> {
                // Both branches build the same CheckInUserTicketRequestBody. The reply goes
                // through ResponseMappers.
                api.checkInTicketToSession(
                    source.eventId,
                    argument.userId,
                    CheckInUserTicketRequestBody(argument.ticketCode)
                ).map(ResponseMappers(2))
            }
        }
    }

    /**
     * Only the message is sent.
     */
    override fun sendReport(argument: SendReportArguments): Single<Boolean> {
        return api.sendReport(
            argument.message
        ).map(ResponseFunctions.REPORT_SENT)
    }

    /**
     * ArgumentFunctions receives the arguments with the reply.
     */
    override fun getRescheduleSlots(argument: GetRescheduleSlotsArguments): Single<List<TimeSlotDomainModel>> {
        return api.getRescheduleSlots(
            argument.eventId,
            argument.componentId,
            argument.meetingId
        ).map(ArgumentFunctions(argument, 3))
    }

    /**
     * logout sends nothing, and LOGGED_OUT gives the Boolean.
     */
    override fun logout(): Single<Boolean> {
        return api.logout().map(CompletionFunctions.LOGGED_OUT)
    }

    /**
     * ArgumentMappers receives the speaker id list, not an arguments object, and only eventId is
     * sent.
     */
    override fun getEventSessions(eventId: Int, speakerComponentIds: List<Int>): Single<SessionsDomainModel> {
        return api.getEventSessions(eventId).map(ArgumentMappers(speakerComponentIds, 13))
    }

    /**
     * The token string is forwarded as given.
     */
    override fun registerPushToken(registrationToken: String): Single<Boolean> {
        return api.registerPushToken(registrationToken).map(SuccessFunctions.PUSH_TOKEN_REGISTERED)
    }

    /**
     * No token is passed when unregistering.
     */
    override fun unregisterPushToken(): Single<Boolean> {
        return api.unregisterPushToken().map(SuccessFunctions.PUSH_TOKEN_UNREGISTERED)
    }

    /**
     * vote is sent as a raw Int.
     */
    override fun voteDiscussionQuestion(eventId: Int, sessionId: Int, questionId: Int, vote: Int): Single<Boolean> {
        return api.voteDiscussionQuestion(eventId, sessionId, questionId, vote).map(SuccessFunctions.QUESTION_VOTED)
    }

    /**
     * Only eventId is sent.
     */
    override fun cancelEventRegistration(eventId: Int): Single<Boolean> {
        return api.cancelEventRegistration(eventId).map(ResponseFunctions.REGISTRATION_CANCELLED)
    }

    /**
     * The only method here that returns the api Single directly with no map step. A null eventIds
     * list is placed in the body as null.
     */
    override fun leaveEvents(eventIds: List<Int>?): Single<List<LeaveEventResponse>> {
        return api.leaveEvents(LeaveEventsRequestBody(eventIds))
    }
}
