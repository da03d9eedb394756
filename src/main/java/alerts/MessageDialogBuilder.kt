package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds a dialog that shows one message with an OK button. The message is read from params when
 * the dialog is shown, or else is the one given to setMessage.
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
        // A message set through setMessage stays when params holds none.
        params.message?.let { setMessage(it) }
        return super.show()
    }
}
