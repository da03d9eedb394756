package app.domain.repository

import app.usecase.linkedin.GetLinkedInAccessTokenDomainBody
import qq.o_2

interface StringQueryUseCase {

    /**
     * Takes a LinkedIn access-token request body and yields a single String result.
     */
    fun fetchStringValue(body: GetLinkedInAccessTokenDomainBody): o_2<String>

}
