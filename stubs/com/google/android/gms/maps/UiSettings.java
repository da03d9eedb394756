// Stands in for Google Maps' UiSettings: the map's gesture and control toggles, which the app sets
// through the settings delegate (c); with no map drawn they change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public final m5.d c = new m5.d();
}
