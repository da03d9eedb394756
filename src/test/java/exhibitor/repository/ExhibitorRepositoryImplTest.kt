package exhibitor.repository

import androidx.room.Room
import backend.MeetingBackend
import banner.BannerDB
import bannerdomain.BannerPlacement
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannersRequest
import app.domain.event.LoadEventDomainBody
import com.quaderel.data.database.RoomDB
import eventrepository.EventRepositoryImpl
import login2.LoginWithEmailDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import restdata.RestDataRepository
import start.StartApp

/**
 * The banners' store: the banners that the backend replacement serves for an event land in the
 * Room database through EventApi and replace those stored before.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorRepositoryImplTest {

    private val backend = MeetingBackend()
    private var token: String? = null
    private lateinit var db: RoomDB
    private lateinit var repository: ExhibitorRepositoryImpl
    private lateinit var events: EventRepositoryImpl

    @Before
    fun setUp() {
        val rest = StartApp.rest(backend.start(0)) { token }
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java, "database.db")
            .allowMainThreadQueries().build()
        repository = ExhibitorRepositoryImpl(db, rest, db.getBookingDataSource(), db.getExhibitorDataSource())
        events = EventRepositoryImpl(db, db.getContactDataSource(), db.getExhibitorDataSource(), db.getAgendaDataSource(), rest)
        token = rest.getUploadProgress(LoginWithEmailDomainBody("anna@example.org", "anna1234")).blockingGet().token
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun theServedBannersReplaceTheStoredOnes() {
        // Opening the event stores it with its components, which the banners belong to.
        events.getEvents().blockingGet()
        events.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
        db.getBookingDataSource().insertEntity(BannerDB(9, 114, 1, null, 2, "Gone", BannerPlacement.Top, "", null))

        assertEquals(true, repository.updateComponent(BannerVisibilityRequest(1, 114)).blockingGet())

        val banners = repository.getComponentsByType(BannersRequest(1)).blockingGet()
        assertEquals(listOf(2311), banners.map { it.id })
        assertEquals(101, banners.single().targetComponentId)
    }
}
