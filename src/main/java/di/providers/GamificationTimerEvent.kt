package di.providers

/** The one-off events of the gamification timer screen (GamificationTimerUIModel there); it sends none yet. */
sealed class GamificationTimerEvent
