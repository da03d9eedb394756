/*
 * One-shot event type; Empty is posted once unavailability has been sent.
 */
package app.unavailability

sealed class UnavailabilityType {
    object Empty : UnavailabilityType()
}
