package dialog

import android.view.MotionEvent
import android.view.View

/**
 * Hands the touches on an animated dialog's view to the dialog (a touch outside its content
 * closes it).
 */
class DialogTouchListener(
    private val fragment: AnimatedDialogFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = fragment.handleTouch(event)
}
