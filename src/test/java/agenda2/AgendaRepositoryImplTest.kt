/*
 * Builds both agenda repositories over one StoreRig's Room database, REST client and preferences,
 * so what one stores the other reads back. Each test first has event 1's component 101 stored
 * through the schedule repository. The first test then reads that agenda back as days. The second
 * changes my schedule while signed out and sends the waiting attendance after signing in.
 */
package agenda2

import app.agenda.model.LoadAgendaComponentBody
import app.agenda.model.ObserveAgendaSessionsBody
import app.data.schedule.ChangeMyScheduleDomainBody
import app.prefs.AppPreferences
import app.schedule.ScheduleUpdate
import app.sessions.SessionAttendanceDomainModel
import app.domain.event.LoadEventDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StoreRig

/**
 * The agenda stores on the backend replacement: an agenda's sessions land in Room by day, and my
 * schedule keeps a change made while signed out until it is sent once a user signs in.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaRepositoryImplTest {

    /**
     * A new rig for each test instance, closed again in tearDown; db and rest below are this
     * rig's.
     */
    private val rig = StoreRig()
    private val db = rig.db
    private val rest = rig.rest
    private lateinit var agenda: AgendaRepositoryImpl
    private lateinit var schedule: PelraVanComponentRepository

    @Before
    fun setUp() {
        val app = rig.app
        val settings = AppPreferences(app, db)
        // Built over the same db and the same settings instance as schedule below, so each test
        // reads through one repository what the other wrote.
        agenda = AgendaRepositoryImpl(app, db.getExhibitorDataSource(), settings, db.getSessionsSource(), db.getAgendaDataSource(),
            db.getSessionIdsSource(), db.getNewsRepository(), db.getSessionIdSource(), db.getPlaceListFragment(),
            db.getSessionPageSource(), db.getAgendaSource(), db.getAttendanceListBase(), db.getAbstractSpeakerFragment(),
            db.getUserStore(), rest, db)
        schedule = PelraVanComponentRepository(app, db, settings, rest, db.getExhibitorDataSource(), db.getSessionsSource(),
            db.getAgendaDataSource(), db.getSessionIdSource(), db.getSessionPageSource(), db.getAbstractSpeakerFragment(),
            db.getSessionIdsSource())
        // The event's components, as opening the event stores them.
        rig.events.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun anAgendasSessionsLandInTheDatabaseByDay() {
        // Event 1's component 101 is known from setUp's event load; the call is expected to answer
        // true, and the days read below come from what Room then holds.
        assertTrue(schedule.isComponentListSaved(LoadAgendaComponentBody(1, 101)).blockingGet())

        // blockingFirst takes only the first emission of the observed days, which are expected in
        // date order.
        val days = schedule.getComponentItems(ObserveAgendaSessionsBody(101)).blockingFirst()
        assertEquals(listOf("2027-03-10", "2027-03-12"), days.map { it.day.date })
        assertEquals(listOf("Opening keynote", "Kotlin workshop"), days[0].agendaSessions.map { it.name })
        assertEquals(listOf("Maria Lind"), days[0].agendaSessions[0].speakers.map { "${it.firstName} ${it.lastName}" })
    }

    @Test
    fun aSessionAddedWhileSignedOutIsSentOnceSignedIn() {
        schedule.isComponentListSaved(LoadAgendaComponentBody(1, 101)).blockingGet()
        // An "insert" of session 602 with its time stamp; the same object is expected back, by
        // equality, from the waiting list below.
        val join = SessionAttendanceDomainModel("insert", 602, "2027-03-01T10:00:00.000Z")

        // Signed out: my schedule changes at once and the attendance waits.
        assertEquals(emptyList<ScheduleUpdate>(), agenda.getSessionsByFilter(ChangeMyScheduleDomainBody(null, 1, listOf(join))).blockingGet())
        // The schedule already holds 602 though nothing was sent, so the change shows locally
        // first.
        assertEquals(listOf(602), agenda.observeAgendaSessions(1).blockingFirst().map { it.id })
        assertEquals(listOf(join), agenda.getSessionSpeakers(1).blockingGet())

        // Signed in: the waiting attendance is sent, and the backend now counts the user in.
        rig.signIn("dan@example.org", "dan12345")
        // The waiting list is read and handed straight back in; the cast below throws if any
        // returned update is not a SessionAdded.
        val sent = agenda.sendAttendances(1, agenda.getSessionSpeakers(1).blockingGet()).blockingGet()
        assertEquals(listOf(602), sent.map { (it as ScheduleUpdate.SessionAdded).session.id })
        // After sending, nothing waits and getSessionRooms reports no further updates, while 602
        // stays in the schedule.
        assertEquals(emptyList<SessionAttendanceDomainModel>(), agenda.getSessionSpeakers(1).blockingGet())
        assertEquals(emptyList<ScheduleUpdate>(), agenda.getSessionRooms(1).blockingGet())
        assertEquals(listOf(602), agenda.observeAgendaSessions(1).blockingFirst().map { it.id })
    }
}
