package response

import rating.ClosedQuestionResponse

/**
 * Implemented by types that expose one closed-question response; null while nothing is answered.
 */
interface HasResponse {
    val response: ClosedQuestionResponse?
}
