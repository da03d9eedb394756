/*
 * Supplies the INSERT OR IGNORE statement for interactive_map_locations and passes a location's
 * id, map id and name into its three placeholders; InteractiveMapLocationDao uses it for insert
 * and insertAll.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import i1.a_2;
import interactivemap.InteractiveMapLocationDb;
import o1.e_2;

public final class LocationInsertAdapter extends a_2 {
    public LocationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `interactive_map_locations` (`interactive_map_location_id`,`interactiveMapId`,`name`) VALUES (?,?,?)";
    }

    /**
     * name may be null. Null takes k(3), and a present name is passed to n at index 3.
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
    }
}
