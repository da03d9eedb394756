package storage

/** Whether the taxi onboarding was shown for an event. */
interface TaxiPreferencesRepository {

    fun isTaxiOnboardingShown(eventId: Int): Boolean

    fun setTaxiOnboardingShown(eventId: Int): Boolean
}
