/*
 * Shows a bottom sheet that lists the given map locations. Tapping one passes it to the callback
 * and closes the sheet. With the default arguments the list is empty and the callback does
 * nothing.
 */
package com.quaderel.app.ui.event.bravano.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2

import b0.a_2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.app.ui.event.interactivemap.adapter.InteractiveMapLocationRecyclerAdapter
import com.quaderel.numeractive.R

import map.InteractiveMapLocationDomainModel

class ExhibitorLocationsBottomSheetDialog(
    private val _interactiveMapLocations: List<InteractiveMapLocationDomainModel> = emptyList(),
    private val onLocationSelected: (InteractiveMapLocationDomainModel) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Everything is built inside apply, so findViewById searches the freshly inflated layout while
    // getString resolves on the fragment.
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View = inflater.inflate(
        R.layout.bottom_sheet_interactive_map_locations, group, false
    ).apply {
        // Made again by the system (a turn of the device), the sheet has lost its locations and callback: it closes.
        if (bundle != null) dismiss()
        val titleTextView =
            findViewById<TextView>(R.id.bottom_sheet_im_locations_title_text_view)
        titleTextView.text = getString(R.string.bravano_stands_title).format("")

        val recyclerView =
            findViewById<RecyclerView>(R.id.bottom_sheet_im_locations_recycler_view)
        recyclerView.addItemDecoration(
            n_2(recyclerView.context).apply {
                // The !! makes view creation throw if this call returns null.
                a = a_2.b_2.b(recyclerView.context, R.drawable.item_space_divider_1dp)!!
            }
        )
        // The selection callback runs before dismiss(), so the caller gets the location first.
        recyclerView.adapter = InteractiveMapLocationRecyclerAdapter { location ->
            onLocationSelected(location)
            dismiss()
        }.also {
            it.locations = _interactiveMapLocations
        }
    }
}
