package listeners

import android.content.DialogInterface

/** Click listeners shared by the message dialogs. */
object DialogListeners {

    /** Closes the dialog. */
    val okListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
