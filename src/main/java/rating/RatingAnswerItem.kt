package rating

/** An answer of a closed rating question as its list shows it: chosen or not. */
sealed class RatingAnswerItem(val answer: RatingAnswer) {
    class SelectedRatingAnswer(answer: RatingAnswer) : RatingAnswerItem(answer)
    class UnselectedRatingAnswer(answer: RatingAnswer) : RatingAnswerItem(answer)
}
