/*
 * LinkedIn login request: the access token plus a nullable consent answer.
 */
package login2

data class LoginWithLinkedInDomainBody(
    val linkedInAccessToken: String,
    val gdprAccepted: Boolean?
)
