/*
 * Sends an authorization code, tagged "code", plus a value tagged "Content-Type", to a fixed
 * accessToken path, yielding a Single LinkedInAccessTokenResponse.
 */
package auth

import com.quaderel.data.rest.model.authorization.LinkedInAccessTokenResponse
import zt.i_2
import zt.o_2
import zt.t_2

interface LinkedInAuthApi {

  @o_2(
    "accessToken?grant_type=authorization_code&client_id=LINKEDIN_CLIENT_ID&redirect_uri=https://auth.example/linkedin_callback&client_secret=LINKEDIN_CLIENT_SECRET"
  )
  fun getLinkedInAccessToken(
    @t_2("code") authorizationToken: String,
    @i_2("Content-Type") content_type: String
  ): io.reactivex.Single<LinkedInAccessTokenResponse>
}
