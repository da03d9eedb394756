package dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The back key closes an animated dialog through its exit animation instead of at once.
 */
class DialogKeyListener(
    private val fragment: AnimatedDialogFragment
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) fragment.startExitAnimation()
        return true
    }
}
