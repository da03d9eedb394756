package com.quaderel.app.ui.event.agenda.session.rating

import ratingmodel.AverageRating

/** The session's rating as its screen shows it: the average, or not open before the session starts. */
sealed class SessionRatingUIModel {
    data class Rated(val rating: AverageRating) : SessionRatingUIModel()
    data class Unavailable(val availableFrom: Long) : SessionRatingUIModel()
}
