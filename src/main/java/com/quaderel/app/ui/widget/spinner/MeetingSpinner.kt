/*
 * Wraps a spinner with a title. populatePlaces puts a placeholder entry at position 0 ahead of the
 * given places, keeps that list in _places and pushes the names to the adapter. setAdapter must
 * run before populatePlaces, since _adapter is lateinit.
 */
package com.quaderel.app.ui.widget.spinner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import kotlinx.android.synthetic.main.layout_meeting_spinner.view.*
import spinner.PlaceSpinnerAdapter
import spinner.SpinnerSelectionListener

class MeetingSpinner : ConstraintLayout {
    internal var eventColors: EventColorsDomainModel? = null
    private lateinit var _adapter: PlaceSpinnerAdapter
    /**
     * Index i here matches spinner position i, so a given place sits one position after its index
     * in the list passed to populatePlaces.
     */
    var _places: ArrayList<PelraVanPlaceTagDomainModel> = ArrayList()

    var onItemSelectedListener: ((PelraVanPlaceTagDomainModel?) -> Unit)? = null

    /**
     * Only an XML-inflation constructor exists, so this view cannot be built in code from a
     * Context alone.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.layout_meeting_spinner, this)
        meeting_spinner.onItemSelectedListener = SpinnerSelectionListener(this)
    }

    fun populatePlaces(places: List<PelraVanPlaceTagDomainModel>) {
        val placeList = ArrayList<PelraVanPlaceTagDomainModel>().apply {
            add(PelraVanPlaceTagDomainModel(0, "", context.getString(R.string.business_matching_place_for_meeting_empty), 0))
            addAll(places)
        }
        this._places = placeList
        // addAll appends to whatever the adapter already holds. The selection is then reset to the
        // placeholder at position 0.
        _adapter.addAll(placeList.map(PelraVanPlaceTagDomainModel::name))
        meeting_spinner.setSelection(0)
    }

    fun setAdapter(adapter: PlaceSpinnerAdapter) {
        _adapter = adapter
        meeting_spinner.adapter = _adapter
    }

    fun setTitle(title: String) {
        meeting_spinner_title_text_view.text = title
    }

    fun setTitle(title: Int) {
        meeting_spinner_title_text_view.setText(title)
    }

    fun setEventColors(eventColors: EventColorsDomainModel) {
        this.eventColors = eventColors
    }
}
