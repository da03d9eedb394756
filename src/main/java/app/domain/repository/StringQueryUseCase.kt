/*
 * Declares one call turning a LinkedIn access-token body into a Single String.
 */
package app.domain.repository

import app.usecase.linkedin.GetLinkedInAccessTokenDomainBody
import io.reactivex.Single

interface StringQueryUseCase {

    fun fetchStringValue(body: GetLinkedInAccessTokenDomainBody): Single<String>

}
