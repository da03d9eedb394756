/*
 * Carries an agenda session id together with its closed-question rating configuration.
 */
package app.agenda.rating

import rating.ClosedQuestionRatingData

data class GetBrareRioDomainBody(
    val agendaSessionId: Int,
    val ratingConfiguration: List<ClosedQuestionRatingData>
)
