/*
 * Gives a nullable list of place tags to the fragment's places adapter, then shows or hides the
 * place title and the places list together, depending on whether any tags are present.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FreeMeetingPlacesObserver(
    fragment: PelraVanMeetingFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PelraVanMeetingFragment::class.java,
    "onFreeRidePlacesUpdate",
    "onFreeRidePlacesUpdate(Ljava/util/List;)V",
), Function1<List<PelraVanPlaceTagDomainModel>?, Unit> {
    override fun invoke(p1: List<PelraVanPlaceTagDomainModel>?) {
        val fragment = this.receiver as PelraVanMeetingFragment
        // The list goes to the adapter before the check, so null and empty lists are submitted
        // too.
        fragment.placesAdapter.submitList(p1)
        // Null and empty lists both hide the title and the recycler, and any non-empty list shows
        // both.
        if (p1.isNullOrEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_place_title_text_view).hide()
            fragment.requireView().findViewById<RecyclerView>(R.id.bm_meeting_places_recycler_view).hide()
        } else {
            fragment.requireView().findViewById<TextView>(R.id.bm_meeting_place_title_text_view).show()
            fragment.requireView().findViewById<RecyclerView>(R.id.bm_meeting_places_recycler_view).show()
        }
    }
}
