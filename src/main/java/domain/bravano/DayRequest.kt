package domain.bravano

/**
 * The item that QuizRepository.getQuiz loads by its id; the implementation also hands the request
 * to its mapper.
 */
data class DayRequest(
    val id: Int
)
