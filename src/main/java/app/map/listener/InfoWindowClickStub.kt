/*
 * Handles incoming transactions on the IOnInfoWindowClickListener binder interface. For code 1 it
 * reads the marker from the data parcel, takes the venue id from the marker's tag, and has the map
 * fragment, reached through the listener, show the matching venue. Any other code returns false
 * and writes nothing to the reply.
 */
package app.map.listener

import android.os.Parcel
import android.os.RemoteException
import app.map.VenuesMapListener
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.quaderel.app.ui.event.venues.map.VenuesMapFragment
import f5.b_2
import java.util.Objects
import app.map.listener.f_2

abstract class InfoWindowClickStub : b_2, f_2 {

    constructor() : super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener")

    final override fun l(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val markerDelegate = f5.h.p(data.readStrongBinder())
            val listener = (this as l5.h).a
            Objects.requireNonNull(markerDelegate, "null reference")
            val fragment = (listener as VenuesMapListener).fragment as VenuesMapFragment
            // The marker's tag holds the id of the venue it shows
            val tag = try {
                s4.d.I0(markerDelegate.d())
            } catch (e: RemoteException) {
                // A RemoteException while reading the tag is rethrown unchecked as
                // RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
            // A tag that is not an Int throws ClassCastException. An id with no adapter item shows
            // nothing but still replies normally.
            val venueId = tag as Int
            val venue = fragment._venuesAdapter.items.firstOrNull { it.venue.id == venueId }?.venue
            if (venue != null) {
                fragment.showVenue(venue)
            }
            // Writing no exception and returning true marks code 1 as handled.
            reply.writeNoException()
            return true
        }
        return false
    }
}
