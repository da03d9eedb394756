/*
 * When an animation starts, puts the reminder popup's activity window into fullscreen;
 * ReminderExitFullscreenListener clears the same flag at the end of the exit animation.
 */
package ui.reminder.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup

class ReminderFullscreenListener(private val reminderDialog: SessionReminderOptionsPopup) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Using FLAG_FULLSCREEN as both value and mask sets that one bit and leaves every other
        // window flag unchanged.
        reminderDialog.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
