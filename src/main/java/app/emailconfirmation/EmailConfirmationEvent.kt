package app.emailconfirmation

/** What the confirm-your-e-mail screen is told: the mail was sent again, or where to go next. */
sealed class EmailConfirmationEvent {
    object ResendSuccess : EmailConfirmationEvent()
    object ResendError : EmailConfirmationEvent()
    object SignIn : EmailConfirmationEvent()
    object Close : EmailConfirmationEvent()
}
