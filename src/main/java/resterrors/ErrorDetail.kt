package resterrors

/**
 * One error of an API error answer: a code such as "invalid_refresh_token", and a message.
 */
data class ErrorDetail(
    val code: String,
    val message: String
)
