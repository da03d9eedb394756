package storage

/** Whether the photo booth onboarding was shown for an event. */
interface OnboardingPreferencesRepository {

    fun setPrivaRioOnboardingShown(eventId: Int): Boolean

    fun isPrivaRioOnboardingShown(eventId: Int): Boolean
}
