package app.changeemail.response

/** What the backend answers to a change of e-mail. */
sealed class ChangeEmailResponse {
    object Success : ChangeEmailResponse()
}
