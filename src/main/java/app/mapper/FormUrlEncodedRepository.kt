package app.mapper

import events.ResultMapper
import qq.o_2
import app.usecase.linkedin.GetLinkedInAccessTokenDomainBody
import app.domain.repository.StringQueryUseCase
import auth.LinkedInAuthApi

class FormUrlEncodedRepository(val client: LinkedInAuthApi) : StringQueryUseCase {

    override fun fetchStringValue(body: GetLinkedInAccessTokenDomainBody): o_2<String> {
        // The content type is a fixed literal; only body.authorizationToken reaches the client
        // call from the body.
        return io.reactivex.internal.operators.single.a_2(client.getLinkedInAccessToken(body.authorizationToken, "application/x-www-form-urlencoded"), ResultMapper.LINKEDIN_TOKEN_MAPPER)
    }
}
