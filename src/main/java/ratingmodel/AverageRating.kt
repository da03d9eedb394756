package ratingmodel

/** A session's average rating (null before any review) and its number of reviews. */
data class AverageRating(
    val id: Int,
    val rating: Float?,
    val reviewsNumber: Int
)
