package validation

/**
 * The result of checking what a user typed into a form. Each form reads its own group of
 * results and treats any other one as a fault.
 */
sealed class CredentialsResult {
    // A plain check passed or failed.
    object Valid : CredentialsResult()
    object Invalid : CredentialsResult()
    object Correct : CredentialsResult()
    object Accepted : CredentialsResult()
    object Confirmed : CredentialsResult()

    // Sign-in form.
    object EmptyEmail : CredentialsResult()
    object InvalidEmail : CredentialsResult()
    object EmptyPassword : CredentialsResult()
    object InvalidPassword : CredentialsResult()

    // One field of the sign-in and sign-up forms.
    object LoginEmptyField : CredentialsResult()
    object LoginInvalidFormat : CredentialsResult()
    object LoginTooShort : CredentialsResult()
    object LoginTooLong : CredentialsResult()
    object LoginNotMatching : CredentialsResult()
    object LoginValid : CredentialsResult()

    // The consent (GDPR) form.
    object GdprIdle : CredentialsResult()
    object GdprLoading : CredentialsResult()
    object GdprEmpty : CredentialsResult()
    object GdprError : CredentialsResult()
    object GdprSuccess : CredentialsResult()

    // Changing the e-mail address or the password.
    object EmailValid : CredentialsResult()
    object EmailInvalid : CredentialsResult()
    object PasswordValid : CredentialsResult()
    object PasswordInvalid : CredentialsResult()

    // Saving the edited profile.
    object Ready : CredentialsResult()
    object Pending : CredentialsResult()
    object Complete : CredentialsResult()
}
