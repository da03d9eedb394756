package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds a dialog that shows one message with an OK button. The message is read from params when
 * the dialog is shown.
 */
class MessageDialogBuilder(context: Context) : AlertDialog.Builder(context) {

    class Params {
        var message: CharSequence? = null
    }

    val params = Params()

    fun setOkListener(listener: DialogInterface.OnClickListener): MessageDialogBuilder {
        setPositiveButton(android.R.string.ok, listener)
        return this
    }

    /** The OK button's listener, under the name the tag picker gives it. */
    fun setOnDismissListener(listener: DialogInterface.OnClickListener) = setOkListener(listener)

    /** The message goes to params, which show() reads. */
    override fun setMessage(message: CharSequence?): MessageDialogBuilder {
        params.message = message
        return this
    }

    override fun show(): AlertDialog {
        super.setMessage(params.message)
        return super.show()
    }
}
