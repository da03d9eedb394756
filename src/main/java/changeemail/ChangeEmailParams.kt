package changeemail

/** The new e-mail address and the password that confirms the change. */
data class ChangeEmailParams(val email: String, val password: String)
