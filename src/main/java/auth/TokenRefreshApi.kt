/*
 * Passes a refresh token, tagged "refresh_token", to the "tokens" path for a TokenResponse.
 */
package auth

import com.quaderel.data.rest.model.auth.TokenResponse
import zt.p
import zt.t_2

interface TokenRefreshApi {

  @p("tokens")
  fun refreshToken(@t_2("refresh_token") token: String): wt.b_2<TokenResponse>
}
