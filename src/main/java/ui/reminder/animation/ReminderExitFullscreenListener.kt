/*
 * When the exit animation ends, takes the reminder popup's activity out of fullscreen and then
 * closes the popup.
 */
package ui.reminder.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup

class ReminderExitFullscreenListener(private val reminderDialog: SessionReminderOptionsPopup) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Clears only the fullscreen bit that ReminderFullscreenListener sets; other window flags
        // are left as they are.
        reminderDialog.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        reminderDialog.closeDialog()
    }
}
