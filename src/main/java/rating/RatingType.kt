package rating

/** How a session's rating question is answered: by choosing answers, in words, or with stars. */
enum class RatingType {
    Closed,
    Open,
    Stars
}
