/*
 * Lists the states the QR-reader screen goes through: the treasure lookup outcomes, Idle, and the
 * check-in and check-out start markers and results. States that carry a payload are data classes,
 * so two states with equal payloads compare equal.
 */
package app.qrreader

import com.quaderel.domain.user.UserDomainModel

sealed class TreasureHuntState {
    object Found : TreasureHuntState()
    object NotFound : TreasureHuntState()
    data class TreasureHuntQrCodeError(val message: String?) : TreasureHuntState()
    object Idle : TreasureHuntState()
    data class CheckInUserSuccess(val user: UserDomainModel) : TreasureHuntState()
    data class CheckOutUserSuccess(val user: UserDomainModel) : TreasureHuntState()
    object CheckInStarted : TreasureHuntState()
    object CheckOutStarted : TreasureHuntState()
}
