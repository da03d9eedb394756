// Stands in for Google Maps' BitmapDescriptorFactory under a renamed name: hands on to the served class.
package mapicons

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIcons {
    fun defaultMarker(): BitmapDescriptor = BitmapDescriptorFactory.defaultMarker()
}
