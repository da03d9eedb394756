package app.treasurehunt

import com.quaderel.domain.user.UserDomainModel

/**
 * The kinds of row in a treasure hunt list: a place, points, or a user.
 */
sealed class TreasureHuntRow {
    data class Place(val place: Int): TreasureHuntRow()
    data class Points(val points: Int): TreasureHuntRow()
    data class User(val user: UserDomainModel): TreasureHuntRow()
}
