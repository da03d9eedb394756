package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException

/**
 * The dialog that hosts a social sign-in page. Whoever opens it sets callback, which hears once how
 * it ended: with the result bundle, or with an exception (a cancelled sign-in included).
 */
class LoginDialogFragment : DialogFragment() {

    interface Callback {
        fun onComplete(bundle: Bundle?, exception: FacebookException?)
    }

    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply { setOnCancelListener(DialogCancelListener(this@LoginDialogFragment)) }

    /** Ends the sign-in with the given result and closes the dialog. */
    fun complete(bundle: Bundle?, exception: FacebookException?) {
        callback?.onComplete(bundle, exception)
        callback = null
        dismissAllowingStateLoss()
    }

    /** The user closed the dialog: the sign-in ends as cancelled. */
    fun cancel() {
        complete(null, FacebookOperationCanceledException())
    }

    companion object Helper {
        @JvmField
        val Companion: Helper = this
    }
}
