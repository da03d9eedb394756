package com.quaderel.app.ui.event.gamification

import com.quaderel.domain.user.UserDomainModel

/** What the gamification screen shows: the attendee scanned (the timed meeting starts) or my QR code. */
sealed class GamificationUIModel {
    object Idle : GamificationUIModel()
    data class UserScanned(val user: UserDomainModel) : GamificationUIModel()
    data class MyQrCode(val qrCode: String) : GamificationUIModel()
}
