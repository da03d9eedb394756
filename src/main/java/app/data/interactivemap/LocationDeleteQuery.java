/*
 * Holds SQL that deletes every interactive map location whose map, found through the join on
 * interactiveMapId, has the componentId given at index 1; InteractiveMapLocationDao fills that
 * index and runs it.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import i1.l_2;

public final class LocationDeleteQuery extends l_2 {
    public LocationDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM interactive_map_locations WHERE interactive_map_location_id in (SELECT interactive_map_location_id FROM interactive_map_locations JOIN interactive_maps ON interactive_maps.interactive_map_id = interactive_map_locations.interactiveMapId WHERE componentId = ?)";
    }
}
