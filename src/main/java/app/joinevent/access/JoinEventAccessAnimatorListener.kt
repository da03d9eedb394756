/*
 * Clears the access code popup's input whenever an attached animator reports its end, which a
 * cancel also triggers.
 */
package app.joinevent.access

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup

class JoinEventAccessAnimatorListener(
    private val screen: AccessCodePopup
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        screen.clearInput()
    }
}
