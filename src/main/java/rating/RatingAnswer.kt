package rating

import java.io.Serializable

/** One answer to choose from in a closed rating question ([brareRioId] is the question's id). */
data class RatingAnswer(
    val id: Int,
    val brareRioId: Int,
    val text: String,
    val order: Int
) : Serializable
