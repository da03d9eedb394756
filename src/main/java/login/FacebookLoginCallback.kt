package login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.quaderel.app.ui.global.authorize.login.LoginFragment
import com.quaderel.numeractive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.facebook.login.LoginResult as q_2

internal class FacebookLoginCallback constructor(
    private val fragment: LoginFragment,
) : FacebookCallback<q_2> {

    /**
     * Forwards the access token to login, with null as the second argument.
     */
    override fun onSuccess(result: q_2) {
        fragment.authorizationViewModel.loginWithFacebook(result.accessToken.token, null)
    }

    override fun onCancel() {
        // Nothing to do when the login is cancelled
    }

    /**
     * Every error shows the same server-unavailable message. The exception itself is never read.
     */
    override fun onError(error: FacebookException?) {
        val s = fragment.getString(R.string.error_server_unavailable)
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(s)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }
}
