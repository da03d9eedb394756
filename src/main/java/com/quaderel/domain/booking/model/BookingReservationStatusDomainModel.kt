/*
 * Lists the fixed states a booking reservation can take: pending, accepted, declined or canceled.
 */
package com.quaderel.domain.booking.model

import java.io.Serializable

/**
 * Each case is a singleton object under a sealed class, so a when over the status can cover every
 * case without an else branch.
 */
sealed class BookingReservationStatusDomainModel : Serializable {

  object Pending : BookingReservationStatusDomainModel()

  object Accepted : BookingReservationStatusDomainModel()

  object Declined : BookingReservationStatusDomainModel()

  object Canceled : BookingReservationStatusDomainModel()
}
