/*
 * Facebook login request: the access token plus a nullable consent answer.
 */
package login2

data class LoginWithFacebookDomainBody(
    val facebookAccessToken: String,
    val gdprAccepted: Boolean?
)
