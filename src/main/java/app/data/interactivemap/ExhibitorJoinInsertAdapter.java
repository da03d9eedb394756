/*
 * Supplies the insert SQL for the location–exhibitor join table and passes a LocationExhibitor's
 * two ids in that statement's column order; LocationExhibitorDao uses it for insert and insertAll.
 */
package app.data.interactivemap;

import androidx.room.RoomDatabase;

import i1.a_2;
import interactivemap.LocationExhibitor;
import o1.e_2;

public final class ExhibitorJoinInsertAdapter extends a_2 {
    public ExhibitorJoinInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `interactive_map_location_exhibitor_join` (`interactiveMapLocationId`,`exhibitorId`) VALUES (?,?)";
    }

    /**
     * Index 1 goes with locationId and index 2 with exhibitorId, following the column list in b().
     * With INSERT OR IGNORE, a pair that breaks a table constraint is skipped rather than raising
     * an error.
     */
    @Override
    public final void d(e_2 sqlStatement, Object obj) {
        LocationExhibitor locationExhibitor = (LocationExhibitor) obj;
        sqlStatement.g(1, locationExhibitor.locationId);
        sqlStatement.g(2, locationExhibitor.exhibitorId);
    }
}
