package storage

/** Whether the gamification and treasure hunt onboardings were shown for an event. */
interface GamificationPreferencesRepository {

    fun isGamificationOnboardingShown(eventId: Int): Boolean

    fun setTreasureHuntOnboardingShown(eventId: Int): Boolean

    fun isTreasureHuntOnboardingShown(eventId: Int): Boolean
}
