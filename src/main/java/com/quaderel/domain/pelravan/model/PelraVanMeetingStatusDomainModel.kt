package com.quaderel.domain.pelravan.model

/** Where a meeting invitation stands. */
enum class PelraVanMeetingStatusDomainModel {
    Pending,
    Accepted,
    Declined,
    Rescheduled
}
