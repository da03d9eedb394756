package start

import androidx.room.Room
import backend.MeetingBackend
import com.quaderel.data.database.RoomDB
import eventrepository.EventRepositoryImpl
import login2.LoginWithEmailDomainBody
import org.robolectric.RuntimeEnvironment

/** The store tests' set-up: the backend replacement, the app's REST repository over it, a Room database and the event store. */
class StoreRig {
    private val backend = MeetingBackend()
    private var token: String? = null
    val app = RuntimeEnvironment.getApplication()
    val rest = StartApp.rest(backend.start(0)) { token }
    val db: RoomDB = Room.databaseBuilder(app, RoomDB::class.java, "database.db").allowMainThreadQueries().build()
    val events = EventRepositoryImpl(db, db.getContactDataSource(), db.getExhibitorDataSource(), db.getAgendaDataSource(), rest)

    fun signIn(email: String, password: String) {
        token = rest.getUploadProgress(LoginWithEmailDomainBody(email, password)).blockingGet().token
    }

    fun close() {
        db.close()
        backend.stop()
    }
}
