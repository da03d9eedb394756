/*
 * Pairs each notification subtype with its string value; most values begin with a NotificationType
 * value as prefix.
 */
package com.quaderel.domain.notifications

enum class NotificationSubtype(val value: String) {
    EVENT_STANDARD("event_standard"),
    EVENT_NEWS("event_news"),
    EVENT_SURVEY("event_survey"),
    EVENT_SOCIAL_MEDIA("event_social_media"),
    /**
     * Word order in the value differs from the constant name (create_invitation versus
     * INVITATION_CREATED), as in the next two, so lookups must compare value rather than a
     * reshaped name.
     */
    BUSINESS_MATCHING_INVITATION_CREATED("business_matching_create_invitation"),
    BUSINESS_MATCHING_INVITATION_UPDATED("business_matching_update_invitation"),
    BUSINESS_MATCHING_INVITATION_DELETED("business_matching_delete_invitation"),
    BUSINESS_MATCHING_REMINDER("business_matching_reminder"),
    BUSINESS_MATCHING_JOINED_CALL("business_matching_joined_call"),
    FEED_WALL_NEW_COMMENT("feed_wall_new_comment"),
    FEED_WALL_LIKE("feed_wall_like"),
    FRIENDS_NEW_INVITATION("friends_new_invitation"),
    FRIENDS_INVITATION_ACCEPTED("friends_invitation_accepted"),
    /**
     * INBOX carries inbox_new_message, which differs from the plain inbox value of
     * NotificationType.INBOX.
     */
    INBOX("inbox_new_message"),
    AGENDA_REMINDER("agenda_reminder"),
    USER_JOIN_VIDEO_CALL("user_join_video_call"),
    BOOKING_RESERVATION_REMINDER("booking_reservation_reminder"),
    BOOKING_RESERVATION_ACCEPTED("booking_reservation_accepted"),
    BOOKING_RESERVATION_DECLINED("booking_reservation_declined"),
    BOOKING_RESERVATION_NEW("booking_reservation_new"),
    BOOKING_RESERVATION_ADMIN_PENDING("booking_reservation_admin_pending");

    /**
     * The empty companion gives extension functions a receiver on the enum type itself.
     */
    companion object
}
