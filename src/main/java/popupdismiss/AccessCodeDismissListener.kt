package popupdismiss

import android.widget.PopupWindow
import com.quaderel.app.ui.global.joinevent.JoinEventActivity

/**
 * Case 1: the join screen's access-code popup has closed, so the screen forgets it and a later
 * join tap that needs the code builds a new one.
 */
class AccessCodeDismissListener(private val activity: JoinEventActivity, private val caseId: Int) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        if (caseId == 1) activity.accessCodePopup = null
    }
}
