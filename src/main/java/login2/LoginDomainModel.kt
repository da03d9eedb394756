/*
 * Login result: token, refresh token and expiration date, kept as text.
 */
package login2

data class LoginDomainModel (
    val token: String,
    val refreshToken: String,
    val expirationDate: String
)
