/*
 * Exercises the event repository from StoreRig, which also provides the Room database and the REST
 * client, signing in as anna before each test and closing the rig after. The first test fetches
 * anna's events and event 1's details, then reads the same data back through the repository's
 * stored-data calls. The second fetches event 2 with its details, then checks that it is reported
 * hidden, that no stored event or components come back for it, and that only 1 and 5 remain
 * observed.
 */
package eventrepository

import app.domain.event.EventIdDomainBody
import app.domain.event.LoadEventDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StoreRig

/**
 * The event store: signed in on the backend replacement, the user's events and an event's
 * components go through RestDataRepository into the Room database and are read back from it.
 */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryImplTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own rig and
     * database.
     */
    private val rig = StoreRig()
    private val db = rig.db
    private val rest = rig.rest
    private val repository = rig.events

    @Before
    fun setUp() = rig.signIn("anna@example.org", "anna1234")

    @After
    fun tearDown() = rig.close()

    @Test
    fun myEventsAndAnEventsComponentsLandInTheDatabase() {
        // Ids are sorted before comparing, so neither the backend's order nor the store's order
        // matters.
        assertEquals(listOf(1, 2, 5), repository.getEvents().blockingGet().map { it.id }.sorted())
        val stored = repository.observeEvents().blockingFirst()
        assertEquals(listOf(1, 2, 5), stored.map { it.id }.sorted())
        assertEquals("Open Tech Conference", stored.first { it.id == 1 }.title)

        val details = repository.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
        assertTrue(details.components.isNotEmpty())
        val storedDetails = repository.getEventSettings(EventIdDomainBody(1)).blockingGet().data!!
        // Every component id that the details call returned must be read back from the store, and
        // no others.
        assertEquals(details.components.map { it.id }.sorted(), storedDetails.components.map { it.id }.sorted())
        assertEquals(1, repository.getEvent(EventIdDomainBody(1)).blockingGet().data!!.id)
    }

    @Test
    fun leavingAnEventDropsItFromTheStore() {
        // Events and event 2's details are fetched first, so the checks below run on what the
        // store received.
        repository.getEvents().blockingGet()
        repository.getEventDetails(LoadEventDomainBody(2, true)).blockingGet()

        assertTrue(repository.isEventHidden(EventIdDomainBody(2)).blockingGet())
        assertNull(repository.getEvent(EventIdDomainBody(2)).blockingGet().data)
        assertEquals(emptyList<Any>(), repository.getComponentsByEvent(EventIdDomainBody(2)).blockingGet())
        assertEquals(listOf(1, 5), repository.observeEvents().blockingFirst().map { it.id }.sorted())
    }
}
