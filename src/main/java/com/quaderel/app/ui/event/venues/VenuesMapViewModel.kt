package com.quaderel.app.ui.event.venues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel
import app.ui.events.SingleEventLiveData
import app.prefs.AppPreferences
import venuesui.VenuesMapState
import venuesusecase.GetVenuesFromDBUseCase
import venuesusecase.LoadVenuesUseCase

class VenuesMapViewModel(
    private val _storageManager: AppPreferences,
    private val _getVenuesFromDBUseCase: GetVenuesFromDBUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase
) : ViewModel() {

    private val disposables = tq.a_2()

    lateinit var _filterItems: MutableList<FilterItem>
    lateinit var _allVenues: List<VenueDomainModel>
    lateinit var _filteredVenues: List<VenueDomainModel>
    var categories: List<VenuesCategoryDomainModel>? = null
    val filteredVenuesData = SingleEventLiveData<List<VenueDomainModel>>()
    val venuesState = MutableLiveData<VenuesMapState.ShowFilterPopup>()
    val filterState = MutableLiveData<VenuesMapState.FiltersStateUpdate>()

    fun isFilterActive(): Boolean {
        // The isInitialized check returns false instead of throwing when filters have not been
        // set.
        return ::_filterItems.isInitialized && _filterItems.any { it.checked } == true
    }

    fun applyFilters() {
        // This throws if _allVenues or _filterItems is uninitialized. A venue is kept only if a
        // checked item matches its category's filter id, so nothing is kept when no item is
        // checked.
        _filteredVenues = _allVenues.filter { venue ->
            _filterItems.any {
                it.id == venue.category.getFilterId() && it.checked == true
            }
        }.sortedWith(compareBy({ it.position }, { it.name }))

        filteredVenuesData.j(_filteredVenues)
        filterState.j(VenuesMapState.FiltersStateUpdate(isFilterActive()))
    }

    override fun onCleared() {
        disposables.d()
    }
}
