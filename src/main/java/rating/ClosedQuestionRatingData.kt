package rating

import java.io.Serializable

/**
 * One question of an agenda component's rating questionnaire, with the user's earlier [response]
 * to it when there is one.
 */
data class ClosedQuestionRatingData(
    val id: Int,
    val componentId: Int,
    val type: RatingType,
    val order: Int,
    val title: String,
    val answers: List<RatingAnswer>?,
    val response: ClosedQuestionResponse?
) : Serializable
