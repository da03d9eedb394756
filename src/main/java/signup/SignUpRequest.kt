package signup

/** A sign-up: the new account's names, e-mail and password, and the event it joins (null: none). */
data class SignUpRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val eventId: Int?
)
