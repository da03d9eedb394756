package login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.quaderel.app.ui.global.authorize.login.LoginFragment
import com.quaderel.numeractive.R
import j6.b_2
import app.callbacks2.q_2

public class FacebookLoginCallback constructor(
    private val fragment: LoginFragment,
) : FacebookCallback<q_2> {

    /**
     * Forwards the access token to login, with null as the second argument.
     */
    override fun onSuccess(result: q_2) {
        fragment.loginViewModel.login(result.accessToken.token, null)
    }

    override fun onCancel() {
        // Nothing to do when the login is cancelled
    }

    /**
     * Every error shows the same server-unavailable message. The exception itself is never read.
     */
    override fun onError(error: FacebookException?) {
        val s = fragment.getString(R.string.error_server_unavailable)
        val builder = b_2(fragment.requireContext())
        builder.a.f = s
        builder.k { }
        builder.i()
    }
}
