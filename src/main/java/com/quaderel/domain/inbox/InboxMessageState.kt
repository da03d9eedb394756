package com.quaderel.domain.inbox

/**
 * Where a message the user wrote stands: being sent, sent, or failed to send. code is what the
 * database stores.
 */
enum class InboxMessageState(val code: Int) {
    PENDING(0),
    SENT(1),
    NOT_SENT(2)
}
