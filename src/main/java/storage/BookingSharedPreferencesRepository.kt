package storage

/** Whether the booking onboarding was shown for an event. */
interface BookingSharedPreferencesRepository {

    fun setBookingOnboardingShown(eventId: Int): Boolean

    fun isBookingOnboardingShown(eventId: Int): Boolean
}
