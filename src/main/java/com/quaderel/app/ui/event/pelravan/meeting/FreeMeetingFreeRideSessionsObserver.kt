/*
 * Turns a nullable text value into the extra description under the meeting time, either showing it
 * formatted or hiding and clearing the view.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import android.widget.TextView
import com.quaderel.numeractive.R
import views.hide
import views.show
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeMeetingFreeRideSessionsObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onFreeRideSessionsUpdate",
    "onFreeRideSessionsUpdate(Ljava/lang/String;)V",
), Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        val fragment = this.receiver as PelraVanMeetingFragment
        // showContent runs before the check, so it also runs for null and blank values.
        fragment.showContent()
        // Null, empty and whitespace-only strings all count as absent, so a value of "  " hides
        // the view.
        if (p1.isNullOrBlank()) {
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_time_extra_description_text_view).hide()
            // The text is cleared as well as hidden, so a later show does not bring back old text.
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_time_extra_description_text_view).text =
                ""
        } else {
            // The value is put into the localized template by String.format, which uses the
            // default locale.
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_time_extra_description_text_view).text =
                fragment.getString(
                    R.string.business_matching_free_info,
                ).format(p1)
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_time_extra_description_text_view).show()
        }
    }
}
