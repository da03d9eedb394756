/*
 * Supplies an UPDATE statement for one location–exhibitor join row, matched on both ids, and
 * passes a LocationExhibitor's ids into it; LocationExhibitorDao calls it from delete and
 * deleteAll.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import i1.a_2;
import interactivemap.LocationExhibitor;
import o1.e_2;

public final class ExhibitorJoinUpdateAdapter extends a_2 {
    public ExhibitorJoinUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `interactive_map_location_exhibitor_join` SET `interactiveMapLocationId` = ?,`exhibitorId` = ? WHERE `exhibitorId` = ? AND `interactiveMapLocationId` = ?";
    }

    /**
     * Indexes 3 and 4 follow the WHERE clause, which names exhibitorId before the location id, so
     * they reverse indexes 1 and 2. For location 7 and exhibitor 9 the values run 7, 9, 9, 7.
     */
    @Override
    public final void d(e_2 sqlStatement, Object obj) {
        LocationExhibitor locationExhibitor = (LocationExhibitor) obj;
        sqlStatement.g(1, locationExhibitor.locationId);
        sqlStatement.g(2, locationExhibitor.exhibitorId);
        sqlStatement.g(3, locationExhibitor.exhibitorId);
        sqlStatement.g(4, locationExhibitor.locationId);
    }
}
