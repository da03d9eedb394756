/*
 * Loads a component's stored venues, derives one category filter per distinct venue category, and
 * publishes the venue list together with whether any filter is unchecked. loadVenues must finish
 * before applyFilters is called, because applyFilters reads the lateinit _allVenues and
 * _filterItems. If the load fails, the error is only printed, and those fields stay unset.
 */
package com.quaderel.app.ui.event.venues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel
import app.ui.events.SingleEventLiveData
import app.prefs.AppPreferences
import dorderex.FilterItemComparator
import dorderex.VenueComparator
import dorderex.FiltersPopupState as VenuesMapState
import venues.GetVenuesFromDBUseCase
import venues.LoadVenuesUseCase
import xn.VenuesDomainBody

class VenuesMapViewModel(
    private val _storageManager: AppPreferences,
    private val _getVenuesFromDBUseCase: GetVenuesFromDBUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase
) : ViewModel() {

    private val disposables = tq.a_2()

    /**
     * Each item's id is its category id as a string, and applyFilters matches venues by the same
     * string.
     */
    lateinit var _filterItems: MutableList<FilterItem>
    lateinit var _allVenues: List<VenueDomainModel>
    /**
     * Written only by applyFilters.
     */
    lateinit var _filteredVenues: List<VenueDomainModel>
    var categories: List<VenuesCategoryDomainModel>? = null
    val filteredVenuesData = SingleEventLiveData<List<VenueDomainModel>>()
    val venuesState = MutableLiveData<VenuesMapState.ShowFilterPopup>()
    val filterState = MutableLiveData<VenuesMapState.FiltersStateUpdate>()

    /**
     * The component's stored venues, sorted by name, with one checked filter a category; a
     * category id other than -1 leaves only that category's filter checked.
     */
    fun loadVenues(eventId: Int, componentId: Int, categoryId: Int) {
        disposables.a(_getVenuesFromDBUseCase.execute(VenuesDomainBody(eventId, componentId)).subscribe({ venues ->
            _allVenues = venues.sortedWith(VenueComparator())
            // Duplicates are removed using the category model's equality.
            val dordeRex = venues.map { it.venueCategory }.distinct()
            categories = dordeRex
            // Every filter starts checked.
            _filterItems = dordeRex.map { FilterItem(it.id.toString(), it.name, "#E00000", true) }
                .sortedWith(FilterItemComparator()).toMutableList()
            // With -1 the full list is posted in VenueComparator order, and the filter reports
            // inactive because every item is checked.
            if (categoryId == -1) {
                filteredVenuesData.postValue(_allVenues)
                filterState.postValue(VenuesMapState.FiltersStateUpdate(isFilterActive()))
            } else {
                // With categories 3, 5 and 8 and categoryId 5, only "5" stays checked. An id that
                // matches no category unchecks all of them, so an empty list is posted.
                _filterItems.forEach { if (it.id != categoryId.toString()) it.checked = false }
                applyFilters()
            }
        }, { it.printStackTrace() }))
    }

    fun isFilterActive(): Boolean {
        // False before the first load completes, then true as soon as any item is unchecked.
        return ::_filterItems.isInitialized && _filterItems.any { !it.checked } == true
    }

    fun applyFilters() {
        // A venue is kept only if its category's item is checked. The result is ordered by
        // category order and then by name, not by VenueComparator.
        _filteredVenues = _allVenues.filter { venue ->
            _filterItems.any {
                it.id == venue.venueCategory.id.toString() && it.checked == true
            }
        }.sortedWith(compareBy({ it.venueCategory.order }, { it.name }))

        filteredVenuesData.postValue(_filteredVenues)
        filterState.postValue(VenuesMapState.FiltersStateUpdate(isFilterActive()))
    }

    override fun onCleared() {
        disposables.d()
    }
}
