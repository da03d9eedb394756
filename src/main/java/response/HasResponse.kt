package response

import questions.ClosedQuestionResponse

/**
 * Implemented by types that expose one closed-question response.
 */
interface HasResponse {
    val response: ClosedQuestionResponse
}
