// Stands in for Google Maps' types under the renamed names in package maps: typealiases of the
// served play-services-maps classes.
package maps

typealias GoogleMapWrapper = com.google.android.gms.maps.GoogleMap
typealias MapReadyCallback = com.google.android.gms.maps.OnMapReadyCallback
