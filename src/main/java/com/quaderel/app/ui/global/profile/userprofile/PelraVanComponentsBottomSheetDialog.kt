/*
 * Shows the components given to the constructor as a list in a bottom sheet. Tapping one hands it
 * to onComponentClick and closes the sheet. onCreateView inflates the layout, adds a divider
 * decoration and fills the adapter, and onDestroyView empties viewCache.
 */
package com.quaderel.app.ui.global.profile.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2

import b0.a_2

import userprofile.PelraVanAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R

/**
 * Both parameters have defaults, so the class also has a no-argument constructor. Built that way,
 * the sheet lists nothing and a tap does nothing.
 */
class PelraVanComponentsBottomSheetDialog(
    private val _pelraVanComponents: List<CalviTiaModel> = emptyList(),
    private val onComponentClick: (CalviTiaModel) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var viewCache: MutableMap<Int, View>

    init {
        viewCache = mutableMapOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_business_matching_components, container, false).also {
            // Made again by the system (a turn of the device), the sheet has lost its components and callback: it closes.
            if (savedInstanceState != null) dismiss()
            val recyclerView: RecyclerView = it.findViewById(R.id.bottom_sheet_bm_components_recycler_view)
            val itemDecoration = n_2(recyclerView.context).apply {
                val drawable = a_2.b_2.b(recyclerView.context, R.drawable.item_space_divider_1dp)
                // The !! throws if no drawable comes back for the divider resource.
                a = drawable!!
            }
            recyclerView.addItemDecoration(itemDecoration)
            // The callback runs before dismiss, so the chosen component reaches the caller as the
            // sheet closes.
            val adapterList = PelraVanAdapter {
                onComponentClick(it)
                dismiss()
            }
            adapterList.components = _pelraVanComponents
            recyclerView.adapter = adapterList
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun clearCache() {
        viewCache.clear()
    }
}
