package register

/** The tokens a sign-up answers with: the new account is signed in. */
data class RegisterResultDomainModel(
    val token: String,
    val refreshToken: String,
    val expirationDate: String
)
