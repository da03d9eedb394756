package eventrepository

import androidx.room.Room
import app.domain.event.EventIdDomainBody
import app.domain.event.LoadEventDomainBody
import backend.MeetingBackend
import com.quaderel.data.database.RoomDB
import login2.LoginWithEmailDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import restdata.RestDataRepository
import start.StartApp

/**
 * The event store: signed in on the backend replacement, the user's events and an event's
 * components go through RestDataRepository into the Room database and are read back from it.
 */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryImplTest {

    private val backend = MeetingBackend()
    private var token: String? = null
    private lateinit var db: RoomDB
    private lateinit var rest: RestDataRepository
    private lateinit var repository: EventRepositoryImpl

    @Before
    fun setUp() {
        rest = StartApp.rest(backend.start(0)) { token }
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java, "database.db")
            .allowMainThreadQueries().build()
        repository = EventRepositoryImpl(db, db.getContactDataSource(), db.getExhibitorDataSource(), db.getAgendaDataSource(), rest)
        token = rest.getUploadProgress(LoginWithEmailDomainBody("anna@example.org", "anna1234")).blockingGet().token
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun myEventsAndAnEventsComponentsLandInTheDatabase() {
        assertEquals(listOf(1, 2, 5), repository.getEvents().blockingGet().map { it.id }.sorted())
        val stored = repository.observeEvents().blockingFirst()
        assertEquals(listOf(1, 2, 5), stored.map { it.id }.sorted())
        assertEquals("Open Tech Conference", stored.first { it.id == 1 }.title)

        val details = repository.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
        assertTrue(details.components.isNotEmpty())
        val storedDetails = repository.getEventSettings(EventIdDomainBody(1)).blockingGet().data!!
        assertEquals(details.components.map { it.id }.sorted(), storedDetails.components.map { it.id }.sorted())
        assertEquals(1, repository.getEvent(EventIdDomainBody(1)).blockingGet().data!!.id)
    }

    @Test
    fun leavingAnEventDropsItFromTheStore() {
        repository.getEvents().blockingGet()
        repository.getEventDetails(LoadEventDomainBody(2, true)).blockingGet()

        assertTrue(repository.isEventHidden(EventIdDomainBody(2)).blockingGet())
        assertNull(repository.getEvent(EventIdDomainBody(2)).blockingGet().data)
        assertEquals(emptyList<Any>(), repository.getComponentsByEvent(EventIdDomainBody(2)).blockingGet())
        assertEquals(listOf(1, 5), repository.observeEvents().blockingFirst().map { it.id }.sorted())
    }
}
