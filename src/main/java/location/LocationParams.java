/*
 * Holds accuracy, interval and distance as one mutable value with field-by-field equality, plus a
 * shared default.
 */
package location;

import io.nlopez.smartlocation.location.config.LocationAccuracy;

public final class LocationParams {
    /**
     * MEDIUM accuracy with 2500 for the interval and 150 for the distance.
     */
    public static final LocationParams DEFAULT_PARAMS = new LocationParams(LocationAccuracy.MEDIUM, 2500, 150.0f);
    public LocationAccuracy accuracy;
    public float distanceM;
    public long intervalMs;

    public LocationParams(LocationAccuracy locationAccuracy, long j4, float f) {
        this.accuracy = locationAccuracy;
        this.intervalMs = j4;
        this.distanceM = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationParams)) {
            return false;
        }
        LocationParams locationParams = (LocationParams) obj;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0.
        if (Float.compare(this.distanceM, locationParams.distanceM) != 0 || this.intervalMs != locationParams.intervalMs || this.accuracy != locationParams.accuracy) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j4 = this.intervalMs;
        float f = this.distanceM;
        // Both 0.0 and -0.0 add 0 here; since the fields are mutable, changing one after use as a
        // hash key changes the hash.
        return this.accuracy.hashCode() + ((((((int) (j4 ^ (j4 >>> 32))) * 31) + (f != 0.0f ? Float.floatToIntBits(f) : 0)) * 31));
    }
}
