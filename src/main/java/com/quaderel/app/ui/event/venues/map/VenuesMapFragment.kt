/*
 * Shows a component's venues both as Google Map pins and as a list, from VenuesMapViewModel's
 * filtered venues and optionally narrowed to one category. The map and the venue list arrive
 * independently, and both paths end in showMarkers. showMarkers draws only once both are present,
 * so their order does not matter. List items carry a highlight: at load, the venue whose id
 * matches the venueId argument; after a pin tap, that pin's venue.
 */
package com.quaderel.app.ui.event.venues.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.main.MainViewModel
import app.listener.ActionVenuesMapFragmentToVenueDetailsDialogFragment
import app.listener.VenueListAdapter
import app.listener.VenueListItem
import app.listener.VenuesMapFragmentArgs
import app.viewmodel.MapViewModelFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import androidx.navigation.fragment.NavHostFragment
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.ui.event.venues.VenuesMapViewModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import livedata.observe
import util.dpToPx
import javax.inject.Inject

/**
 * The venues of a venue component (all, one category's, or the one a search found) as pins on the
 * map and as a list below it; a tap on a pin selects its venue in the list, a tap on a listed venue
 * opens its details.
 */
class VenuesMapFragment : Fragment(), OnMapReadyCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val navArgs by navArgs<VenuesMapFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the activity; its eventColors must already be set when this view is created, since
     * both uses force it with !!.
     */
    private val _mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * The observer is attached on first access, which is the loadVenues call in onViewCreated,
     * after _venuesAdapter is assigned; onVenuesUpdate depends on that adapter.
     */
    private val _venuesMapViewModel: VenuesMapViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(VenuesMapViewModel::class.java)
            .apply { this@VenuesMapFragment.observe(filteredVenuesData, ::onVenuesUpdate) }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _venuesAdapter: VenueListAdapter
    /**
     * Null until onMapReady; until then showMarkers draws nothing.
     */
    var googleMap: GoogleMap? = null
    var selectedMarker: Marker? = null
    /**
     * The last venue list received, kept so that onMapReady can draw pins for venues that arrived
     * before the map.
     */
    private var venues: List<VenueDomainModel> = emptyList()

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_venues_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbarTitle(navArgs.component.label)
        _venuesAdapter = VenueListAdapter(_mainViewModel.eventColors!!) { showVenue(it) }
        with(view.findViewById<RecyclerView>(R.id.venues_map_recycler_view)) {
            layoutManager = LinearLayoutManager(context)
            adapter = _venuesAdapter
        }
        (childFragmentManager.findFragmentById(R.id.venues_map_fragment) as SupportMapFragment).getMapAsync(this)
        // The result comes back through filteredVenuesData into onVenuesUpdate.
        _venuesMapViewModel.loadVenues(navArgs.component.eventId, navArgs.component.id, navArgs.venuesCategoryId)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Returning false keeps the map's default marker behaviour after the selection: the camera
        // moves to the pin and its info window opens.
        map.setOnMarkerClickListener { marker -> selectVenue(marker); false }
        showMarkers()
    }

    fun onVenuesUpdate(filteredVenues: List<VenueDomainModel>) {
        venues = filteredVenues
        // A venue found by the search is shown alone, highlighted.
        _venuesAdapter.itemList = filteredVenues.map {
            // With venueId 7, the venue with id 7 is highlighted and every other venue is plain; a
            // venueId that matches no venue leaves all items plain.
            if (it.id == navArgs.venueId) VenueListItem.VenueListItemHighlighted(it) else VenueListItem.VenueListItemPlain(it)
        }
        showMarkers()
    }

    /** One pin a venue, in its pin colour, tagged with the venue's id; the camera takes them all in. */
    private fun showMarkers() {
        val map = googleMap ?: return
        // Clearing first makes each update a full redraw, so pins from an earlier list are not
        // left behind or doubled.
        map.clear()
        // LatLngBounds.Builder.build throws IllegalStateException when no point has been included,
        // so an empty list must stop here.
        if (venues.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        venues.forEach { venue ->
            val position = LatLng(venue.latitude, venue.longitude)
            map.addMarker(MarkerOptions().position(position).title(venue.name)
                .icon(BitmapDescriptorFactory.defaultMarker()))?.tag = venue.id
            bounds.include(position)
        }
        // Forty dp of padding keeps edge pins off the map's border; with a single venue, the
        // bounds shrink to one point.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), dpToPx(40)))
    }

    /** The tapped pin's venue is highlighted in the list and scrolled to. */
    private fun selectVenue(marker: Marker) {
        selectedMarker = marker
        // The cast holds because showMarkers tags every pin with the venue's Int id.
        val venueId = marker.tag as Int
        // Every item is rebuilt, so only the tapped venue stays highlighted and any highlight from
        // the search is dropped.
        _venuesAdapter.itemList = _venuesAdapter.itemList.map {
            if (it.venue.id == venueId) VenueListItem.VenueListItemHighlighted(it.venue) else VenueListItem.VenueListItemPlain(it.venue)
        }
        view?.findViewById<RecyclerView>(R.id.venues_map_recycler_view)?.scrollToPosition(_venuesAdapter.indexOfVenue(venueId))
    }

    fun showVenue(venue: VenueDomainModel) {
        // The whole venue is passed to the details dialog, with the colours again forced non-null.
        NavHostFragment.findNavController(this).navigate(ActionVenuesMapFragmentToVenueDetailsDialogFragment(navArgs.component.id, venue, _mainViewModel.eventColors!!))
    }
}
