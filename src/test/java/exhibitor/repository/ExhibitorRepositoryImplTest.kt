package exhibitor.repository

import banner.BannerDB
import bannerdomain.BannerPlacement
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannersRequest
import app.domain.event.LoadEventDomainBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StoreRig

/**
 * The banners' store: the banners that the backend replacement serves for an event land in the
 * Room database through EventApi and replace those stored before.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorRepositoryImplTest {

    private val rig = StoreRig()
    private val db = rig.db
    private val repository = ExhibitorRepositoryImpl(db, rig.rest, db.getBookingDataSource(), db.getExhibitorDataSource())
    private val events = rig.events

    @Before
    fun setUp() = rig.signIn("anna@example.org", "anna1234")

    @After
    fun tearDown() = rig.close()

    @Test
    fun theServedBannersReplaceTheStoredOnes() {
        // Opening the event stores it with its components, which the banners belong to.
        events.getEvents().blockingGet()
        events.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
        db.getBookingDataSource().insertEntity(BannerDB(9, 114, 1, null, 2, "Gone", BannerPlacement.Top, "", null))

        assertEquals(true, repository.updateComponent(BannerVisibilityRequest(1, 114)).blockingGet())

        val banners = repository.getComponentsByType(BannersRequest(1)).blockingGet()
        assertEquals(listOf(2311, 2313, 2315, 2317), banners.map { it.id })
        assertEquals(setOf(101), banners.map { it.targetComponentId }.toSet())
    }
}
