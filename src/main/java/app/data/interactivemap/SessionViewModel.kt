package app.data.interactivemap

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import interactivemap.InteractiveMapDB as InteractiveMapDb
import interactivemap.InteractiveMapWithLocationsDB as InteractiveMapWithLocationsDb
import reactive.Flow
import reactive.SingleSource

abstract class SessionViewModel: BaseDao() {
    abstract fun setSelectedIds(list: MutableList<Int>)
    /**
     * The result is nullable, so callers must handle a missing component.
     */
    abstract fun loadSession(uuid: Int): SingleSource<DbComponent?>
    abstract fun getSessionIds(id: Int): List<Int>
    abstract fun loadSpeakers(mapId: Int): SingleSource<List<InteractiveMapWithLocationsDb>>
    abstract fun loadAttachments(id: Int): SingleSource<MutableList<InteractiveMapDb>>
    /**
     * Returns a Flow for a floor, unlike the SingleSource loaders above.
     */
    abstract fun observeSessions(floorId: Int): Flow<List<InteractiveMapWithLocationsDb>>

}
