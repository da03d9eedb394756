// Stand-in for smart-location's LocationAccuracy (io.nlopez.smartlocation, served by no reachable
// registry): how precise a location request asks to be.
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy { HIGH, MEDIUM, LOW, LOWEST }
