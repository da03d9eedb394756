package com.quaderel.domain.treasurehunt.model

import com.quaderel.domain.user.UserDomainModel

/** A row of the treasure hunt's leader board: a user, their points and their place (rating). */
data class TreasureHuntLeaderBoardEntryDomainModel(
    val user: UserDomainModel,
    val points: Int,
    val rating: Int
) {
    // The screen's names: the points are the score, the rating is the place.
    val score: Int get() = points
    val place: Int get() = rating
}
