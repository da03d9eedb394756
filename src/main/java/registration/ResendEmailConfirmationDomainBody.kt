package registration

/**
 * Asks for the e-mail that confirms an account to be sent again, to this address.
 */
data class ResendEmailConfirmationDomainBody(
    val email: String
)
