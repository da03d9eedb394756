package app.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.FacebookException

/**
 * The fragment that waits for a LoginDialogFragment's sign-in and hands its outcome back to the
 * activity that asked for it, under request code RC_ID.
 */
class LoginFragment : Fragment() {

    companion object {
        const val RC_ID = 64206
    }

    /** A result bundle without an exception ends the activity with RESULT_OK and the bundle. */
    fun onFacebookResult(bundle: Bundle?, exception: FacebookException?) {
        val activity = activity ?: return
        if (exception == null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle ?: Bundle()))
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
