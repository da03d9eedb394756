package com.quaderel.app.ui.event.gamification

/** What the gamification screen shows; it has no state of its own yet beyond idle. */
sealed class GamificationUIModel {
    object Idle : GamificationUIModel()
}
