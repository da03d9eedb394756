/*
 * Declares an abstract BaseDao subclass for session data. Implementations load one component,
 * speaker maps and attachments as one-shot Singles, and return a session id list for an id
 * directly, without Rx. A floor's map entries come back as a Flowable instead.
 */
package app.data.interactivemap

import androidx.fragment.app.BaseDao
import eventdb.DbComponent
import interactivemap.InteractiveMapDB as InteractiveMapDb
import interactivemap.InteractiveMapWithLocationsDB as InteractiveMapWithLocationsDb
import io.reactivex.Flowable
import io.reactivex.Single

abstract class SessionViewModel: BaseDao() {
    abstract fun setSelectedIds(list: MutableList<Int>)
    abstract fun loadSession(uuid: Int): Single<DbComponent?>
    abstract fun getSessionIds(id: Int): List<Int>
    abstract fun loadSpeakers(mapId: Int): Single<List<InteractiveMapWithLocationsDb>>
    abstract fun loadAttachments(id: Int): Single<MutableList<InteractiveMapDb>>
    /**
     * Returns a Flowable for a floor, unlike the Single loaders above.
     */
    abstract fun observeSessions(floorId: Int): Flowable<List<InteractiveMapWithLocationsDb>>

}
