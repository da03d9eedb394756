/*
 * Fetches a LinkedIn access token by passing the body's authorizationToken and a form-urlencoded
 * content type to LinkedInAuthApi, and emits only the accessToken of the reply.
 */
package app.mapper

import io.reactivex.Single
import app.usecase.linkedin.GetLinkedInAccessTokenDomainBody
import app.domain.repository.StringQueryUseCase
import auth.LinkedInAuthApi

class FormUrlEncodedRepository(val client: LinkedInAuthApi) : StringQueryUseCase {

    override fun fetchStringValue(body: GetLinkedInAccessTokenDomainBody): Single<String> {
        return client.getLinkedInAccessToken(body.authorizationToken, "application/x-www-form-urlencoded").map { it.accessToken }
    }
}
