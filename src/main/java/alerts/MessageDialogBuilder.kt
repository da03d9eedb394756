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

    override fun show(): AlertDialog {
        setMessage(params.message)
        return super.show()
    }
}
