package noclick

import android.content.DialogInterface

/**
 * The "no" answer of a confirmation dialog: closes the dialog and changes nothing else.
 */
class NoClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        val noAction = NoClickListener()
    }
}
