/*
 * Carries the code that LinkedInUseCase passes to fetchStringValue for a token string.
 */
package app.usecase.linkedin

data class GetLinkedInAccessTokenDomainBody(
    val authorizationToken: String
)
