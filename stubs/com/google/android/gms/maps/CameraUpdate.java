// Stands in for Google Maps' CameraUpdate (see GoogleMap): where a camera move goes, a target with
// or without a zoom, or bounds to fit (its centre).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    CameraPosition applyTo(CameraPosition position) {
        LatLng newTarget = bounds != null ? bounds.getCenter() : target != null ? target : position.target;
        return new CameraPosition(newTarget, zoom != null ? zoom : position.zoom, position.tilt, position.bearing);
    }
}
