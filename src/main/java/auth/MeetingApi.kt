/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method describes one request:
 * its verb and relative path come from the annotation, and its arguments are bound into path
 * segments, query parameters, form fields, a converter-serialized body, a multipart part or a
 * header. Retrofit generates the implementation at runtime and resolves relative paths against its
 * configured base URL; geocodeLatLng names an absolute URL and bypasses that base. Every method
 * except getInboxThreadsByUsers returns an RxJava Single, which sends the request when subscribed
 * and yields one decoded reply or an error. Most event features are addressed by an event id plus
 * a component id. List calls take a limit and a max_id or timestamp cursor, and each of these is
 * left out of the URL when null.
 */
package auth

import com.quaderel.data.rest.model.admin.body.CheckInUserRequestBody
import com.quaderel.data.rest.model.admin.body.CheckInUserTicketRequestBody
import com.quaderel.data.rest.model.admin.body.CheckOutUserRequestBody
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.data.rest.model.agenda.SendDiscussionQuestionBody
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostRatingResponse
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostResponse
import com.quaderel.data.rest.model.agenda.SessionRatingResponse
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionMyRatingResponse
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionRatingsRequestBody
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.attendees.AttendEventResponse
import com.quaderel.data.rest.model.attendees.AttendEventsRequestBody
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse
import com.quaderel.data.rest.model.jalvetec.JalveTecCategoryResponse
import com.quaderel.data.rest.model.auth.IsSuccessResponse
import com.quaderel.data.rest.model.auth.LoginResponse
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.data.rest.model.auth.RegisterResponse
import com.quaderel.data.rest.model.banner.BannerResponse
import com.quaderel.data.rest.model.booking.BookingReservationResponse
import com.quaderel.data.rest.model.booking.BookingSlotResponse
import com.quaderel.data.rest.model.booking.CreateBookingReservationRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanAcceptMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanCreateMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.PelraVanInvitationsResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse
import com.quaderel.data.rest.model.pelravan.PelraVanRescheduleMeetingRequestBody
import com.quaderel.data.rest.model.pelravan.MeetingSessionResponse
import com.quaderel.data.rest.model.component.RestComponent
import com.quaderel.data.rest.model.event.EventListResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.event.InitResponse
import com.quaderel.data.rest.model.event.LeaveEventResponse
import com.quaderel.data.rest.model.event.LeaveEventsRequestBody
import com.quaderel.data.rest.model.event.SearchEventsResponse
import com.quaderel.data.rest.model.bravano.ExhibitorResponse
import com.quaderel.data.rest.model.bralavo.BralaVoChannelResponse
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse
import com.quaderel.data.rest.model.bralavo.BralaVoCommentsWithMetaResponse
import com.quaderel.data.rest.model.bralavo.BralaVoDeleteCommentResponse
import com.quaderel.data.rest.model.bralavo.BralaVoDeletePostResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse
import com.quaderel.data.rest.model.bralavo.BralaVoThreadsWithMetaResponse
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse
import com.quaderel.data.rest.model.inbox.CreateInboxThreadBody
import com.quaderel.data.rest.model.inbox.InboxMessageResponse
import com.quaderel.data.rest.model.inbox.InboxMessagesResponse
import com.quaderel.data.rest.model.inbox.InboxThreadResponse
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse
import com.quaderel.data.rest.model.norrovik.InteractiveMapResponse
import com.quaderel.data.rest.model.notification.DeleteNotificationResponse
import com.quaderel.data.rest.model.notification.NotificationsResponse
import com.quaderel.data.rest.model.notification.PatchNotificationsIsReadRequestBody
import com.quaderel.data.rest.model.notification.PatchNotificationsResponse
import com.quaderel.data.rest.model.partners.PartnersCategoryResponse
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse
import com.quaderel.data.rest.model.privario.PrivaRioResponse
import com.quaderel.data.rest.model.qrcode.QrCodeResponse
import com.quaderel.data.rest.model.quiz.QuizResponse
import com.quaderel.data.rest.model.quiz.QuizResultResponse
import com.quaderel.data.rest.model.quiz.SubmitQuizRequestBody
import com.quaderel.data.rest.model.resources.ResourcesCategoryResponse
import com.quaderel.data.rest.model.socialmedia.SocialMediaChannelResponse
import com.quaderel.data.rest.model.socialmedia.SocialMediaResponse
import com.quaderel.data.rest.model.speakers.SpeakerResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.data.rest.model.taxi.GeocodingResponse
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse
import com.quaderel.data.rest.model.taxi.TaxiOrderRequestBody
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse
import com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntUserWithPointsResponse
import com.quaderel.data.rest.model.unavailability.UnavailabilityListRequestBody
import com.quaderel.data.rest.model.unavailability.UnavailabilityResponse
import com.quaderel.data.rest.model.user.DeleteUserResponse
import com.quaderel.data.rest.model.user.UpdateUserBody
import com.quaderel.data.rest.model.user.UserResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import com.quaderel.data.rest.model.venues.VenuesCategoryResponse

import registration.ResendEmailConfirmationDomainBody

import okhttp3.MultipartBody

import or.d

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import wt.b_2
import wt.x

interface MeetingApi {

    /**
     * The whole RegisterRequestBody is serialized by the converter registered on the Retrofit
     * instance and sent as the request body. Unlike sign_in below, no form encoding is involved.
     */
    @POST("sign_up")
    fun signUp(@Body requestBody: RegisterRequestBody): Single<RegisterResponse>

    /**
     * The three fields go as an application/x-www-form-urlencoded body, so email and password
     * never appear in the URL. A null gdprAccepted drops the gdpr field entirely, while true or
     * false is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("sign_in")
    fun signIn(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * The body type comes from the registration package and is serialized by the converter, not
     * form-encoded like the neighbouring auth calls.
     */
    @POST("user/resend_confirm")
    fun resendEmailConfirmation(@Body resendEmailConfirmationDomainBody: ResendEmailConfirmationDomainBody): Single<x<d>>

    /**
     * Uses the same form layout as signIn, with the provider token in place of email and password.
     * A null gdprAccepted is omitted in the same way.
     */
    @FormUrlEncoded
    @POST("sign_in_facebook")
    fun signInWithFacebook(
        @Field("token") facebookToken: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * Matches signInWithFacebook field for field; only the path differs, and both decode into the
     * same LoginResponse.
     */
    @FormUrlEncoded
    @POST("sign_in_linked_in")
    fun signInWithLinkedIn(
        @Field("token") linkedInToken: String,
        @Field("gdpr") gdprAccepted: Boolean?
    ): Single<LoginResponse>

    /**
     * Declares no parameter or header, so nothing in this method names the session being ended.
     */
    @DELETE("sign_out")
    fun signOut(): Single<IsSuccessResponse>

    /**
     * The e-mail travels in the query string of a POST, as ?email=..., rather than in a body.
     * Retrofit still attaches an empty body because POST requires one.
     */
    @POST("user/recovery_account/generate_new_password")
    fun generateNewPassword(@Query("email") email: String): Single<IsSuccessResponse>

    /**
     * All three values go as form fields in one PUT. This method does not compare password with
     * password_confirmation; it sends both as given.
     */
    @FormUrlEncoded
    @PUT("user/change_password")
    fun changePassword(
        @Field("current_password") currentPassword: String,
        @Field("password") newPassword: String,
        @Field("password_confirmation") newPasswordConfirmation: String
    ): Single<IsSuccessResponse>

    /** The new e-mail address of the signed-in user, confirmed by the password. */
    @FormUrlEncoded
    @PUT("user/change_email")
    fun changeEmail(
        @Field("email") email: String,
        @Field("current_password") currentPassword: String
    ): Single<IsSuccessResponse>

    /**
     * Reads the same current_user path that updateCurrentUser writes with PUT, and both decode
     * into UserResponse.
     */
    @GET("current_user")
    fun getCurrentUser(): Single<UserResponse>

    /**
     * The token is percent-encoded as one path segment. A value such as ab/c becomes user/ab%2Fc,
     * so a slash cannot split it into two segments.
     */
    @GET("user/{user_identity_token}")
    fun getUserByIdentityToken(@Path("user_identity_token") userId: String): Single<UserResponse>

    /**
     * Registers the push token as a single form field. Calling this again with the same token
     * sends an identical request, because nothing here skips repeats.
     */
    @FormUrlEncoded
    @POST("user/add_firebase_token")
    fun addFirebaseToken(@Field("firebase_token") registrationToken: String): Single<IsSuccessResponse>

    //region event
    @GET("events")
    fun getEvents(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Query("max_id") nextPageEventId: Int?
    ): Single<EventListResponse>

    /**
     * Takes no paging arguments and returns a plain list, unlike getEvents, which pages with
     * max_id.
     */
    @GET("my_events")
    fun getMyEvents(): Single<List<EventResponse>>

    /**
     * eventId is written with Int.toString, so 42 gives events/42.
     */
    @GET("events/{event_id}")
    fun getEvent(@Path("event_id") eventId: Int): Single<EventResponse>

    /**
     * Has no event scope; getEventTagUsers returns the same ProfileTagResponse type scoped to one
     * event.
     */
    @GET("current_user/available_tags")
    fun getAvailableTags(): Single<List<ProfileTagResponse>>

    /**
     * The converter serializes UpdateUserBody, so whether null properties are written out depends
     * on that converter's settings, not on this method.
     */
    @PUT("current_user")
    fun updateCurrentUser(@Body user: UpdateUserBody): Single<UserResponse>

    /**
     * Query order follows parameter order. searchEventsByText("jazz", null) yields
     * events/text?text=jazz, and with typeId 3 it yields events/text?text=jazz&type_id=3.
     */
    @GET("events/text")
    fun searchEventsByText(
        @Query("text") phrase: String,
        @Query("type_id") typeId: Int?
    ): Single<SearchEventsResponse>

    /**
     * Shares the events path with getEvents but sends type_id instead of coordinates. For example,
     * getEvents(21.0, 52.2, null) asks for events?lon=21.0&lat=52.2, while getEventsByType(3, 17)
     * asks for events?type_id=3&max_id=17.
     */
    @GET("events")
    fun getEventsByType(
        @Query("type_id") typeId: Int,
        @Query("max_id") nextPageEventId: Int?
    ): Single<EventListResponse>

    /**
     * The cursor here is a String, unlike the Int max_id of the event lists. A null lastAttendeeId
     * leaves max_id out, and limit is always sent.
     */
    @GET("events/{event_id}/users")
    fun getEventUsers(
        @Path("event_id") eventId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Uses the same limit and max_id query shape as getEventUsers, on the admin sub-path.
     */
    @GET("events/{event_id}/users/admin")
    fun getEventAdminUsers(
        @Path("event_id") eventId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Adds a required search term to getEventAdminUsers. An empty string is still sent as search=
     * because only null values are omitted.
     */
    @GET("events/{event_id}/users/admin/search")
    fun searchEventAdminUsers(
        @Path("event_id") eventId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The only per-event tag route, under tags/tag_users.
     */
    @GET("events/{event_id}/tags/tag_users")
    fun getEventTagUsers(@Path("event_id") eventId: Int): Single<List<ProfileTagResponse>>

    /**
     * Event ids travel in a serialized body rather than in the path, so several events can be
     * named in one POST, and the reply is a list.
     */
    @POST("events/join")
    fun joinEvents(@Body eventIds: AttendEventsRequestBody): Single<List<AttendEventResponse>>

    @HTTP(method = "DELETE", path = "events/leave", hasBody = true)
    fun leaveEvents(@Body leaveEventsRequestBody: LeaveEventsRequestBody): Single<List<LeaveEventResponse>>

    /**
     * The event is named only in the path. No body is declared, so Retrofit sends an empty one
     * with this POST.
     */
    @POST("events/{event_id}/user/request_join_to_event")
    fun requestJoinToEvent(@Path("event_id") eventId: Int): Single<x<d>>

    /**
     * Takes no arguments and decodes a list of InitResponse.
     */
    @GET("init")
    fun getInit(): Single<List<InitResponse>>

    /**
     * Days are fetched per event only. The sessions in getAgendaSessions also need the agenda
     * component id.
     */
    @GET("events/{event_id}/days")
    fun getEventDays(@Path("event_id") eventId: Int): Single<List<AgendaSessionDayResponse>>

    /**
     * Both ids are path segments, giving for example events/4/components/9/agenda_sessions. This
     * plural agenda_sessions differs from the singular agenda_session used by getAgendaSession.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions")
    fun getAgendaSessions(@Path("event_id") eventId: Int, @Path("agenda_component_id") agendaComponentId: Int): Single<List<AgendaSessionResponse>>

    /**
     * Uses the singular agenda_session segment, shared with the discussion routes below. The
     * rating and ticket routes use the plural instead.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_session/{agenda_session_id}")
    fun getAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") sessionId: Int
    ): Single<AgendaSessionResponse>

    /**
     * Returns the list for one component of one event as ExhibitorResponse entries.
     */
    @GET("events/{event_id}/components/{component_id}/bravano")
    fun getBravano(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<ExhibitorResponse>>

    /**
     * limit is required, and a null lastFriendId omits max_id from the query.
     */
    @GET("friends")
    fun getFriends(
        @Query("limit") limit: Int,
        @Query("max_id") lastFriendId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Same limit and max_id shape as getFriends, on the you_may_know sub-path.
     */
    @GET("friends/you_may_know")
    fun getYouMayKnowUsers(
        @Query("limit") limit: Int,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * A null timestamp omits the parameter; otherwise the Long is written in decimal, so 12345
     * gives friends/update?timestamp=12345.
     */
    @GET("friends/update")
    fun getFriendsUpdates(@Query("timestamp") lastUpdateTimestamp: Long?): Single<PaginatedUsersResponse>

    /**
     * limit is nullable here too, so searchFriends("an", null, null) sends only
     * friends/search?search=an.
     */
    @GET("friends/search")
    fun searchFriends(
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastFriendId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Takes no arguments and decodes one PendingInvitationsResponse rather than a list.
     */
    @GET("friends/pending")
    fun getPendingFriendInvitations(): Single<PendingInvitationsResponse>

    /**
     * A form-encoded POST to the bare friends path that carries the target user's token as
     * user_identity_token.
     */
    @FormUrlEncoded
    @POST("friends")
    fun sendFriendInvitation(@Field("user_identity_token") userUUID: String): Single<PendingInvitationsResponse>

    /**
     * A PATCH with only a path parameter, so Retrofit attaches an empty body. Accept, decline and
     * remove differ in the verb segment of the path.
     */
    @PATCH("friends/accept/{user_identity_token}")
    fun acceptFriendRequest(@Path("user_identity_token") userUUID: String): Single<PendingInvitationsResponse>

    /**
     * Same shape and reply type as acceptFriendRequest; only the decline segment differs.
     */
    @PATCH("friends/decline/{user_identity_token}")
    fun declineFriendRequest(@Path("user_identity_token") userUUID: String): Single<PendingInvitationsResponse>

    /**
     * Unlike accept and decline, the reply is decoded as a list of UserSummaryResponse.
     */
    @PATCH("friends/remove/{user_identity_token}")
    fun removeFriend(@Path("user_identity_token") userUUID: String): Single<List<UserSummaryResponse>>

    /**
     * Lists the components of one event. Most routes below are nested under
     * events/{event_id}/components/{component_id}.
     */
    @GET("events/{event_id}/components")
    fun getEventComponents(@Path("event_id") eventId: Int): Single<List<RestComponent>>

    /**
     * Like searchFriends, both limit and lastId may be null and are then left out of the query.
     */
    @GET("events/{event_id}/components/{component_id}/users_with_access/search")
    fun searchUsersWithAccess(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Non-search variant: limit is required here, while the cursor may still be null.
     */
    @GET("events/{event_id}/components/{component_id}/users_with_access")
    fun getUsersWithAccess(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Takes three path ids in order event, component, agenda session, giving for example
     * events/1/components/2/agenda_sessions/3/users/admin.
     */
    @GET("events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin")
    fun getAgendaSessionAdminUsers(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Search variant of getAgendaSessionAdminUsers. In the generated query, search comes before
     * limit and max_id because parameters keep declaration order.
     */
    @GET("events/{event_id}/components/{component_id}/agenda_sessions/{agenda_session_id}/users/admin/search")
    fun searchAgendaSessionAdminUsers(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int,
        @Query("max_id") maxId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * Returns categories for one component as VenuesCategoryResponse entries.
     */
    @GET("events/{event_id}/components/{component_id}/venues")
    fun getVenues(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<VenuesCategoryResponse>>

    /**
     * Same two-id path shape as getVenues, ending in banners.
     */
    @GET("events/{event_id}/components/{component_id}/banners")
    fun getBanners(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<BannerResponse>>

    /**
     * The Kotlin name partnersComponentId is bound to the component_id placeholder. The annotation
     * value, not the parameter name, decides the URL.
     */
    @GET("events/{event_id}/components/{component_id}/partner/categories")
    fun getPartnerCategories(
        @Path("event_id") eventId: Int,
        @Path("component_id") partnersComponentId: Int
    ): Single<List<PartnersCategoryResponse>>

    /**
     * The scanned UUID is percent-encoded into the path. This is a GET, so no body is sent.
     */
    @GET("events/{event_id}/components/{component_id}/qr_code/scan/{qr_code_uuid}")
    fun scanQrCode(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("qr_code_uuid") qrCodeUuid: String
    ): Single<QrCodeResponse>

    /**
     * The placeholder is bralavo_component_id while the path segment is feed_wall. The annotation
     * binds them, so renaming the placeholder on only one side would fail when Retrofit parses the
     * method.
     */
    @GET("events/{event_id}/components/{bralavo_component_id}/feed_wall")
    fun getBralaVoChannels(
        @Path("event_id") eventId: Int,
        @Path("bralavo_component_id") bralaVoComponentId: Int
    ): Single<List<BralaVoChannelResponse>>

    /**
     * Like and unlike are separate POSTs with no declared body and the same reply type, so
     * toggling means choosing the route. This route uses the singular thread segment.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}/like")
    fun likeBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadLikeResponse>

    /**
     * Takes the same four ids as likeBralaVoThread; only the final segment differs.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}/unlike")
    fun unlikeBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadLikeResponse>

    /**
     * The message rides in the query string, percent-encoded. With no image, message "hi there"
     * gives .../thread?message=hi%20there. A non-null imageId adds image=<id> before it, since
     * parameters keep declaration order.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread")
    fun createBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("image") imageId: Int?,
        @Query("message") message: String
    ): Single<BralaVoThreadResponse>

    /**
     * Pages by a Long timestamp cursor plus a required pageSize, which is sent as limit. A null
     * cursor omits timestamp, while limit is always present.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads")
    fun getBralaVoThreads(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("timestamp") createdAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoThreadsWithMetaResponse>

    /**
     * Same parameters as getBralaVoThreads under the /update suffix; the cursor is still sent
     * under the key timestamp.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/update")
    fun getBralaVoThreadUpdates(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Query("timestamp") updatedAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoThreadsWithMetaResponse>

    /**
     * Reads one thread through the singular thread segment, the same path that updateBralaVoThread
     * patches.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun getBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoThreadResponse>

    /**
     * The new comment text is a query parameter on a PATCH, so Retrofit attaches an empty body.
     * Both the plural threads and the singular comment segments appear here.
     */
    @PATCH("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment/{comment_id}")
    fun updateBralaVoComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Path("comment_id") commentId: Int,
        @Query("message") message: String
    ): Single<BralaVoCommentResponse>

    /**
     * Same query-string rule as createBralaVoThread: a null imageId drops image, and the message
     * is percent-encoded into the URL.
     */
    @PATCH("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun updateBralaVoThread(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("image") imageId: Int?,
        @Query("message") message: String
    ): Single<BralaVoThreadResponse>

    /**
     * Deletes through the singular thread path that getBralaVoThread reads. The reply type is
     * specific to post deletion.
     */
    @DELETE("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/thread/{thread_id}")
    fun deleteBralaVoPost(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int
    ): Single<BralaVoDeletePostResponse>

    /**
     * Uses the plural "threads" segment, like the other comment routes, unlike deleteBralaVoPost
     * above.
     */
    @DELETE("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment/{comment_id}")
    fun deleteBralaVoComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path(
            "channel_id"
        ) channelId: Int,
        @Path("thread_id") threadId: Int,
        @Path("comment_id") commentId: Int
    ): Single<BralaVoDeleteCommentResponse>

    /**
     * Comments page with the same timestamp and limit pair as threads, under the thread's comments
     * segment.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comments")
    fun getBralaVoThreadComments(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("timestamp") createdAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoCommentsWithMetaResponse>

    /**
     * Adds the /update suffix to getBralaVoThreadComments and keeps the same query keys.
     */
    @GET("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comments/update")
    fun getBralaVoThreadCommentUpdates(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("timestamp") updatedAtTimestamp: Long?,
        @Query("limit") pageSize: Int
    ): Single<BralaVoCommentsWithMetaResponse>

    /**
     * Creating a comment posts to the singular comment segment, which updateBralaVoComment extends
     * with a comment id. The text goes in the query string, not a body.
     */
    @POST("events/{event_id}/components/{component_id}/feed_wall/channels/{channel_id}/threads/{thread_id}/comment")
    fun postBralaVoThreadComment(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("channel_id") channelId: Int,
        @Path("thread_id") threadId: Int,
        @Query("message") message: String
    ): Single<BralaVoCommentResponse>
    //endregion

    //region notification
    @GET("notifications")
    fun getNotifications(
        @Query("limit") limit: Int,
        @Query("timestamp") lastNotificationTimestamp: Long?
    ): Single<NotificationsResponse>

    /**
     * Unlike getNotifications, limit is nullable here and is omitted when null.
     */
    @GET("notifications/update")
    fun getNotificationUpdates(
        @Query("limit") limit: Int?,
        @Query("timestamp") firstNotificationTimestamp: Long?
    ): Single<NotificationsResponse>

    /**
     * A PATCH whose serialized body lists the notifications to change, with a reply type separate
     * from the request type.
     */
    @PATCH("notifications")
    fun markNotificationsAsRead(
        @Body
        notificationIds: PatchNotificationsIsReadRequestBody
    ): Single<PatchNotificationsResponse>

    /**
     * Deletes a single notification by id in the path.
     */
    @DELETE("notifications/{notification_id}")
    fun deleteNotification(@Path("notification_id") notificationId: Int): Single<DeleteNotificationResponse>
    //endregion

    //region agenda
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/questions")
    fun getSessionDiscussionQuestions(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int
    ): Single<List<SessionDiscussionPostResponse>>

    /**
     * The question text goes in a converter-serialized body, unlike feed comments, which carry
     * their text in the query string.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/question")
    fun postSessionDiscussionQuestion(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Body body: SendDiscussionQuestionBody
    ): Single<SessionDiscussionPostResponse>

    /**
     * The path ends with an explicit delete segment on top of the DELETE verb. The question id
     * binds to session_discussion_post_id, the same placeholder the rating routes use.
     */
    @DELETE("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/question/{session_discussion_post_id}/delete")
    fun deleteSessionDiscussionQuestion(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") agendaSessionId: Int,
        @Path("session_discussion_post_id") agendaSessionQuestionId: Int
    ): Single<x<d>>

    /**
     * A POST with no body that sits under discussion/{id}/rating, not under question/.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/{session_discussion_post_id}/rating/like")
    fun likeSessionDiscussionPost(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("session_discussion_post_id") sessionDiscussionPostId: Int
    ): Single<SessionDiscussionPostRatingResponse>

    /**
     * Identical to likeSessionDiscussionPost apart from the final unlike segment.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_session/{session_id}/discussion/{session_discussion_post_id}/rating/unlike")
    fun unlikeSessionDiscussionPost(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("session_discussion_post_id") sessionDiscussionPostId: Int
    ): Single<SessionDiscussionPostRatingResponse>

    /**
     * Reads from the plural agenda_sessions rating path that rateAgendaSession posts to.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/rating")
    fun getBrareRio(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agenda_session_id: Int
    ): Single<SessionRatingResponse>

    /**
     * A POST to the same path as the GET above, carrying the answers as a serialized body. The
     * reply is typed only as x<Any>.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/rating")
    fun rateAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Body responses: AgendaSessionRatingsRequestBody
    ): Single<x<Any>>

    /**
     * Adds a my suffix under the session route and returns a list rather than a single response.
     */
    @GET("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{agenda_session_id}/my")
    fun getMyAgendaSessionRatings(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("agenda_session_id") agendaSessionId: Int
    ): Single<List<AgendaSessionMyRatingResponse>>
    //endregion

    //region speakers
    @GET("events/{event_id}/components/{speakers_component_id}/speakers")
    fun getSpeakers(
        @Path("event_id") eventId: Int,
        @Path("speakers_component_id") speakersComponentId: Int
    ): Single<List<SpeakerResponse>>

    /**
     * Uses the singular speaker segment with an id, unlike the plural list route of getSpeakers.
     */
    @GET("events/{event_id}/components/{speakers_component_id}/speaker/{speaker_id}")
    fun getSpeaker(
        @Path("event_id") eventId: Int,
        @Path("speakers_component_id") speakersComponentId: Int,
        @Path("speaker_id") speakerId: Int
    ): Single<SpeakerResponse>
    //endregion

    //region inbox
    @GET("inbox/my_threads")
    fun getMyInboxThreads(
        @Query("limit") limit: Int,
        @Query("max_id") lastThreadId: Int?
    ): Single<InboxThreadsResponse>

    /**
     * Same Int max_id paging as getMyInboxThreads, on the archived-threads path.
     */
    @GET("inbox/my_archived_threads")
    fun getArchivedInboxThreads(
        @Query("limit") limit: Int,
        @Query("max_id") lastThreadId: Int?
    ): Single<InboxThreadsResponse>

    /**
     * Retrofit repeats a List query once per element, so ["u1","u2"] gives
     * inbox/check_threads?users[]=u1&users[]=u2. encoded = true leaves the brackets and the ids
     * unescaped, so ids must already be URL-safe. Unlike every other method, the return type is
     * not Single.
     */
    @GET("inbox/check_threads")
    fun getInboxThreadsByUsers(@Query(encoded = true, value = "users[]") usersIds: List<String>): b_2<InboxThreadResponse>

    /**
     * Fetches one thread by its integer id.
     */
    @GET("inbox/threads/{thread_id}")
    fun getInboxThread(@Path("thread_id") threadId: Int): Single<InboxThreadResponse>

    /**
     * Creates a thread from a serialized body and decodes the same InboxThreadResponse as
     * getInboxThread.
     */
    @POST("inbox/create")
    fun createInboxThread(@Body createInboxThreadBody: CreateInboxThreadBody): Single<InboxThreadResponse>

    /**
     * Both paging values may be null; with neither set, the request is just
     * inbox/threads/{id}/messages.
     */
    @GET("inbox/threads/{thread_id}/messages")
    fun getInboxThreadMessages(
        @Path("thread_id") threadId: Int,
        @Query("limit") limit: Int?,
        @Query("timestamp") timestamp: Long?,
    ): Single<InboxMessagesResponse>

    /**
     * The reply text and temp_id both go, percent-encoded, in the query string of a POST that
     * declares no body.
     */
    @POST("inbox/threads/{thread_id}/response")
    fun replyToInboxThread(
        @Path("thread_id") threadId: Int,
        @Query("message") message: String,
        @Query("temp_id") tempId: String
    ): Single<InboxMessageResponse>

    /**
     * A POST with only the thread id in the path, so the body is empty.
     */
    @POST("inbox/threads/{thread_id}/mark_as_read")
    fun markInboxThreadAsRead(@Path("thread_id") threadId: Int): Single<x<d>>

    /**
     * Archive and unarchive are PATCHes that differ only in the last segment and send no declared
     * body.
     */
    @PATCH("inbox/threads/{thread_id}/archive")
    fun archiveInboxThread(@Path("thread_id") threadId: Int): Single<x<d>>

    /**
     * The counterpart of archiveInboxThread, with the same reply type.
     */
    @PATCH("inbox/threads/{thread_id}/unarchive")
    fun unarchiveInboxThread(@Path("thread_id") threadId: Int): Single<x<d>>
    //endregion

    //region component
    @GET("events/{event_id}/components/{component_id}/interactive_maps")
    fun getNorroVik(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<InteractiveMapResponse>>

    /**
     * Attendance sits under events/{event_id}/attendance with no component id, and it pages by a
     * String max_id.
     */
    @GET("events/{event_id}/attendance/agenda_sessions/{agenda_session_id}")
    fun getAgendaSessionAttendees(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("limit") limit: Int,
        @Query("max_id") lastAttendeeId: String?
    ): Single<PaginatedUsersResponse>
    //endregion

    //region photo booth
    @GET("events/{event_id}/components/{component_id}/photo_booth")
    fun getPrivaRio(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<PrivaRioResponse>>

    /**
     * Sends only an integer, as the image query parameter. No file bytes travel with this call, so
     * the image must already exist on the server.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth")
    fun uploadPrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("image") attachmentId: Int
    ): Single<PrivaRioResponse>

    /**
     * Deletes one photo, identified by three path ids.
     */
    @DELETE("events/{event_id}/components/{component_id}/photo_booth/{photo_id}")
    fun deletePrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<x<d>>

    /**
     * Like and unlike are separate POSTs with no body that share PrivaRioLikeResponse.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/like")
    fun likePrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<PrivaRioLikeResponse>

    /**
     * Mirrors likePrivaRioPhoto with an unlike segment.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/unlike")
    fun unlikePrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<PrivaRioLikeResponse>

    /**
     * The report is a bare POST with the photo named only in the path.
     */
    @POST("events/{event_id}/components/{component_id}/photo_booth/{photo_id}/report_photo")
    fun reportPrivaRioPhoto(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("photo_id") photoId: Int
    ): Single<x<d>>
    //endregion

    //region attachments
    @Multipart
    @POST("attachments")
    fun uploadAttachment(
        @Part filePart: MultipartBody.Part
    ): Single<AttachmentResponse>

    /**
     * Removes an attachment by its integer id in the path and decodes IsSuccessResponse.
     */
    @DELETE("attachments/{attachment_id}")
    fun deleteAttachment(
        @Path("attachment_id") attachmentId: Int
    ): Single<IsSuccessResponse>
    //endregion

    //region socialmedia
    @GET("events/{event_id}/components/{component_id}/news_social_media")
    fun getSocialMediaChannels(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<SocialMediaChannelResponse>>

    /**
     * Pages posts by a required limit and a nullable timestamp.
     */
    @GET("events/{event_id}/components/{component_id}/news_social_media/get_list")
    fun getSocialMediaPosts(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("limit") limit: Int,
        @Query("timestamp") timestamp: Long?
    ): Single<SocialMediaResponse>
    //endregion

    //region taxi
    @GET("events/{event_id}/components/{component_id}/taxis/destinations")
    fun getTaxiDestinations(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TaxiDestinationResponse>>

    /**
     * Order details travel in a serialized body, while event and component come from the path.
     */
    @POST("events/{event_id}/components/{component_id}/taxis/order")
    fun orderTaxi(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Body taxiOrderRequestBody: TaxiOrderRequestBody
    ): Single<TaxiOrderResponse>

    /**
     * Lists the current user's orders for the component; no user id is passed.
     */
    @GET("events/{event_id}/components/{component_id}/taxis/user")
    fun getUserTaxiOrders(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TaxiOrderResponse>>

    /**
     * Cancelling is a PATCH to a cancel sub-path with no body, and it returns the order as a
     * TaxiOrderResponse.
     */
    @PATCH("events/{event_id}/components/{component_id}/taxis/order/{order_id}/cancel")
    fun cancelTaxiOrder(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("order_id") orderId: Int
    ): Single<TaxiOrderResponse>

    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes to the public Google
     * Geocoding API. latLng is a single string such as "52.23,21.01", and the key is sent in the
     * query string.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    fun geocodeLatLng(
        @Query("latlng") latLng: String,
        @Query("key") key: String
    ): Single<GeocodingResponse>
    //endregion

    //region quiz
    @GET("events/{event_id}/components/{component_id}/survey_quizzes")
    fun getSurveyQuizzes(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<QuizResponse>>

    /**
     * Reads the responses path, which submitSurveyQuizResponses also posts to.
     */
    @GET("events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses")
    fun getSurveyQuizResponses(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("survey_quiz_id") quizId: Int
    ): Single<List<QuizResultResponse>>

    /**
     * Submitting posts a serialized body and decodes the same result list that
     * getSurveyQuizResponses returns.
     */
    @POST("events/{event_id}/components/{component_id}/survey_quiz/{survey_quiz_id}/responses")
    fun submitSurveyQuizResponses(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("survey_quiz_id") quizId: Int,
        @Body submitQuizRequestBody: SubmitQuizRequestBody
    ): Single<List<QuizResultResponse>>

    /**
     * The user is named by uuid in the path, and a CheckOutUserRequestBody is sent as well; both
     * are required.
     */
    @POST("events/{event_id}/checkout/user/{user_uuid}")
    fun checkOutUser(
        @Path("event_id") eventId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckOutUserRequestBody
    ): Single<UserSummaryResponse>

    /**
     * After agenda_session, the path carries the session id and then the user uuid as two trailing
     * segments.
     */
    @POST("events/{event_id}/checkout/agenda_session/{agenda_session_id}/{user_uuid}")
    fun checkOutAgendaSessionUser(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckOutUserRequestBody
    ): Single<UserSummaryResponse>
    //endregion

    //region check-in

    @POST("events/{event_id}/checkin/user/{user_uuid}")
    fun checkInUser(
        @Path("event_id") eventId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckInUserRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Posts attendance data for an event as one body; the reply is decoded as a list of sessions.
     */
    @POST("events/{event_id}/attendance/agenda_sessions")
    fun postAgendaSessionAttendances(
        @Path("event_id") eventId: Int,
        @Body attendances: AttendancesResponse
    ): Single<List<AgendaSessionResponse>>

    /**
     * Same shape as checkOutAgendaSessionUser, with checkin in place of checkout and a check-in
     * body type.
     */
    @POST("events/{event_id}/checkin/agenda_session/{agenda_session_id}/{user_uuid}")
    fun checkInAgendaSessionUser(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Path("user_uuid") userUuid: String,
        @Body userHash: CheckInUserRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Searches within one session's attendance; limit and lastId may be null and are then omitted.
     */
    @GET("events/{event_id}/attendance/agenda_sessions/{agenda_session_id}/search")
    fun searchAgendaSessionAttendance(
        @Path("event_id") eventId: Int,
        @Path("agenda_session_id") agendaSessionId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The route is scoped by event only and returns a list.
     */
    @GET("events/{event_id}/attendance/my_sessions")
    fun getMyAgendaSessions(@Path("event_id") eventId: Int): Single<List<AgendaSessionResponse>>

    /**
     * The code is sent as an AccessCode request header, not in the URL or a body.
     */
    @POST("events/{event_id}/check_access_code")
    fun checkAccessCode(
        @Path("event_id") eventId: Int,
        @Header("AccessCode") accessCode: String
    ): Single<x<d>>
    //endregion

    //region conference
    @GET("events/{event_id}/users/search")
    fun searchEventUsers(
        @Path("event_id") eventId: Int,
        @Query("search") searchQuery: String,
        @Query("limit") limit: Int?,
        @Query("max_id") lastId: String?
    ): Single<PaginatedUsersResponse>

    /**
     * The target user goes in the query as user_identity_token, on a POST with no declared body.
     */
    @POST("joined_video")
    fun notifyJoinedVideo(@Query("user_identity_token") toUserUuid: String): Single<x<d>>
    //endregion

    //region business matching
    @GET("events/{event_id}/components/{component_id}/business_matching")
    fun getPelraVanMeetings(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<MeetingSessionResponse>>

    /**
     * Decodes one PelraVanInvitationsResponse, not a list.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching/invitations")
    fun getPelraVanInvitations(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<PelraVanInvitationsResponse>

    /**
     * Accepting sends a body, while declinePelraVanMeeting below sends none.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/accept")
    fun acceptPelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int,
        @Body acceptMeetingRequestBody: PelraVanAcceptMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    /**
     * The new proposal travels in PelraVanRescheduleMeetingRequestBody. Every meeting action here
     * returns PelraVanMeetingResponse.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/reschedule")
    fun reschedulePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int,
        @Body rescheduleMeetingRequestBody: PelraVanRescheduleMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    /**
     * Only path ids are sent; Retrofit attaches an empty body to this POST.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}/decline")
    fun declinePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int
    ): Single<PelraVanMeetingResponse>

    /**
     * Creation posts to the bare meeting path with no meeting id.
     */
    @POST("events/{event_id}/components/{component_id}/business_matching/meeting")
    fun createPelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Body createMeetingRequestBody: PelraVanCreateMeetingRequestBody
    ): Single<PelraVanMeetingResponse>

    /**
     * A DELETE on the meeting path that accept, reschedule and decline extend.
     */
    @DELETE("events/{event_id}/components/{component_id}/business_matching/meeting/{meeting_id}")
    fun deletePelraVanMeeting(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("meeting_id") meetingId: Int
    ): Single<x<d>>

    /**
     * The other user is passed as the to_user query value.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching/suggested_availability")
    fun getSuggestedMeetingAvailability(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("to_user") toUserId: String
    ): Single<PelraVanMeetingSuggestionsResponse>

    /**
     * The time bounds are plain strings passed through as query values and are only
     * percent-encoded, so their format is whatever the caller builds.
     */
    @GET("events/{event_id}/components/{component_id}/business_matching/free_places")
    fun getPelraVanFreePlaces(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Query("to_user") toUserId: String,
        @Query("time_start") timeStart: String,
        @Query("time_end") timeEnd: String
    ): Single<PelraVanMeetingSuggestionsResponse>
    //endregion

    //region users unavailability
    @GET("events/{event_id}/users/unavailability ")
    fun getMyUnavailabilities(@Path("event_id") eventId: Int): Single<List<UnavailabilityResponse>>

    /**
     * Sends a serialized list request body with POST and decodes a list of UnavailabilityResponse.
     */
    @POST("events/{event_id}/users/unavailability ")
    fun getUserUnavailabilities(
        @Path("event_id") eventId: Int,
        @Body unavailability: UnavailabilityListRequestBody
    ): Single<List<UnavailabilityResponse>>

    //endregion

    //region resources
    @GET("events/{event_id}/components/{component_id}/www_resources")
    fun getWwwResources(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<ResourcesCategoryResponse>>
    //endregion

    //region audio visuals
    @GET("events/{event_id}/components/{component_id}/audio_visuals")
    fun getJalveTecCategories(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<JalveTecCategoryResponse>>
    //endregion

    //region booking
    @GET("events/{event_id}/components/{component_id}/booking/slots")
    fun getBookingSlots(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<BookingSlotResponse>>

    /**
     * Returns the current user's orders for one booking component.
     */
    @GET("events/{event_id}/components/{component_id}/booking/my_orders")
    fun getMyBookingOrders(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<BookingReservationResponse>>

    /**
     * Creates an order under a booking session id, with the details in a serialized body.
     */
    @POST("events/{event_id}/components/{component_id}/booking/sessions/{booking_session_id}/orders")
    fun createBookingOrder(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("booking_session_id") bookingSessionId: Int,
        @Body requestBody: CreateBookingReservationRequestBody
    ): Single<BookingReservationResponse>

    /**
     * Cancelling is a POST to a cancel sub-path with four path ids and no body.
     */
    @POST("events/{event_id}/components/{component_id}/booking/sessions/{booking_session_id}/orders/{booking_order_id}/cancel")
    fun cancelBookingOrder(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int,
        @Path("booking_session_id") bookingSessionId: Int,
        @Path("booking_order_id") bookingOrderId: Int
    ): Single<x<d>>
    //endregion

    //region ticket
    @GET("current_user/tickets")
    fun getCurrentUserTickets(): Single<UserTicketReservationsResponse>

    /**
     * Buying is a POST with all four ids in the path and no body, and it uses the plural
     * agenda_sessions segment.
     */
    @POST("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}/buy_ticket/{ticket_id}")
    fun buyAgendaSessionTicket(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("ticket_id") ticketId: Int
    ): Single<AgendaSessionTicketReservationResponse>

    /**
     * Returning is a DELETE on the return_ticket sub-path with the same four ids as
     * buyAgendaSessionTicket.
     */
    @DELETE("events/{event_id}/components/{agenda_component_id}/agenda_sessions/{session_id}/return_ticket/{ticket_id}")
    fun returnTicket(
        @Path("event_id") eventId: Int,
        @Path("agenda_component_id") agendaComponentId: Int,
        @Path("session_id") sessionId: Int,
        @Path("ticket_id") ticketId: Int
    ): Single<x<d>>

    /**
     * Names the reservation in the path and also sends a CheckInUserTicketRequestBody.
     */
    @POST("events/{event_id}/checkin/reservation/{reservation_id}")
    fun checkInReservation(
        @Path("event_id") eventId: Int,
        @Path("reservation_id") reservationId: Int,
        @Body ticketReservationUuid: CheckInUserTicketRequestBody
    ): Single<UserSummaryResponse>

    /**
     * Takes the same body as checkInReservation but under checkin/agenda_session with a single
     * trailing id. checkInAgendaSessionUser uses two trailing segments, so the two reach different
     * routes.
     */
    @POST("events/{event_id}/checkin/agenda_session/{reservation_id}")
    fun checkInAgendaSession(
        @Path("event_id") eventId: Int,
        @Path("reservation_id") reservationId: Int,
        @Body ticketReservationUuid: CheckInUserTicketRequestBody
    ): Single<UserSummaryResponse>
    //endregion

    //region components
    @GET("events/{event_id}/components/users_similar_components")
    fun getUsersSimilarComponents(
        @Path("event_id") eventId: Int,
        @Query("user_identity_token") userUuid: String
    ): Single<List<RestComponent>>
    //endregion

    //region treasure hunt
    @GET("events/{event_id}/components/{component_id}/treasure_hunt/leaderboard")
    fun getTreasureHuntLeaderboard(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TreasureHuntUserWithPointsResponse>>

    /**
     * Same two-id path as the leaderboard, ending in my_points and returning treasures.
     */
    @GET("events/{event_id}/components/{component_id}/treasure_hunt/my_points")
    fun getMyTreasureHuntPoints(
        @Path("event_id") eventId: Int,
        @Path("component_id") componentId: Int
    ): Single<List<TreasureHuntTreasureResponse>>

    /**
     * The claim route sits directly under the event, without a component id, and names the QR uuid
     * in the path.
     */
    @POST("events/{event_id}/treasure_hunt/{qr_uuid}")
    fun claimTreasureHuntTreasure(
        @Path("event_id") eventId: Int,
        @Path("qr_uuid") qrUuid: String
    ): Single<TreasureHuntTreasureResponse>
    //endregion

    //region user
    @DELETE("user")
    fun deleteUser(): Single<DeleteUserResponse>
    //endregion

}
