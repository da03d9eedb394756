package response

import rating.ClosedQuestionResponse

/**
 * Implemented by types that expose one closed-question response.
 */
interface HasResponse {
    val response: ClosedQuestionResponse
}
