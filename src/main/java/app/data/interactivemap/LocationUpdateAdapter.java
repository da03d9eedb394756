/*
 * Supplies the UPDATE OR ABORT statement for one interactive_map_locations row matched by id, and
 * passes a location into it; InteractiveMapLocationDao sends rows here from delete and deleteAll.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import i1.a_2;
import interactivemap.InteractiveMapLocationDb;
import o1.e_2;

public final class LocationUpdateAdapter extends a_2 {
    public LocationUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `interactive_map_locations` SET `interactive_map_location_id` = ?,`interactiveMapId` = ?,`name` = ? WHERE `interactive_map_location_id` = ?";
    }

    /**
     * locationId fills both index 1 and the WHERE key at index 4, so the row keeps its id. With OR
     * ABORT, a constraint failure aborts the statement and undoes its changes.
     */
    @Override
    public final void d(e_2 sqlStatement, Object obj) {
        InteractiveMapLocationDb interactiveMapLocationDb = (InteractiveMapLocationDb) obj;
        sqlStatement.g(1, interactiveMapLocationDb.locationId);
        sqlStatement.g(2, interactiveMapLocationDb.interactiveMapId);
        String str = interactiveMapLocationDb.name;
        if (str == null) {
            sqlStatement.k(3);
        } else {
            sqlStatement.n(3, str);
        }
        sqlStatement.g(4, interactiveMapLocationDb.locationId);
    }
}
