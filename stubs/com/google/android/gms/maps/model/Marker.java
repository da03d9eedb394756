// Stands in for Google Maps' Marker (see GoogleMap): a marker's options, its tag and whether its
// info window shows. Its delegate (a) removes it (j) and hides the info window (i); b shows it.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    public final Delegate a = new Delegate();
    private final GoogleMap map;
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        infoWindowShown = false;
        map.removeMarker(this);
    }

    public void b() {
        showInfoWindow();
    }

    public final class Delegate {
        public void j() {
            remove();
        }

        public void i() {
            hideInfoWindow();
        }
    }
}
