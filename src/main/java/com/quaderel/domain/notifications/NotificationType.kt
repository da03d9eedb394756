/*
 * Names each notification category with its string value; the empty companion lets extensions
 * attach to the type.
 */
package com.quaderel.domain.notifications

enum class NotificationType(val value: String) {
    EVENT("event"),
    BUSINESS_MATCHING("business_matching"),
    FEED_WALL("feed_wall"),
    FRIENDS("friends"),
    INBOX("inbox"),
    USER("user"),
    BOOKING("booking");

    companion object
}
