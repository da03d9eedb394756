/*
 * Loads event 1 while ben is signed in, then drives PelraVanRepository through component 109. The
 * saved check turns from false to true once the component's data is loaded. The load then reports
 * its two meetings as added only the first time. Accepting one returns it accepted with a place,
 * and both meetings are filed under their day.
 */
package app.pelravan.data

import app.domain.event.LoadEventDomainBody
import app.pelravan.PelraVanMeetingChange
import app.pelravan.PelraVanUiState
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.LoadPelraVanMeetingSessionsBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.prefs.AppPreferences
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.mapper.DataModelMapper.toCalviTiaModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StoreRig

/**
 * The meeting store on the backend replacement: loading the meetings component stores its sessions
 * and my invitations, reports the meetings added and gone for the reminders, and an accepted
 * invitation is stored as accepted, on the day it takes place.
 */
@RunWith(RobolectricTestRunner::class)
class PelraVanRepositoryTest {

    private val rig = StoreRig()
    private val db = rig.db
    private val rest = rig.rest
    private lateinit var meetings: PelraVanRepository

    @Before
    fun setUp() {
        // Built over the rig's single database and REST client, with preferences that read the
        // same db.
        meetings = PelraVanRepository(db, db.getUserStore(), db.getAttendeeListFragment(), db.getUserListFragment(),
            db.getContactDataSource(), db.getAgendaDataSource(), rest, AppPreferences(rig.app, db))
        rig.signIn("ben@example.org", "ben12345")
        rig.events.getEventDetails(LoadEventDomainBody(1, true)).blockingGet()
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun myInvitationsLandInTheDatabaseAndAnAcceptedOneStaysOnItsDay() {
        val component = db.getUserListFragment().observeSummary(1).blockingGet().toCalviTiaModel()
        // False before anything of the component is loaded, and true after the call below.
        assertFalse(meetings.isMeetingSaved(CheckIfComponentDataIsLoadedDomainBody(component)).blockingGet())
        // This call loads component 109's data for event 1, so the saved check after it must
        // answer true.
        assertTrue(meetings.isMeetingDeclined(LoadPelraVanMeetingSessionsBody(1, 109)).blockingGet())
        assertTrue(meetings.isMeetingSaved(CheckIfComponentDataIsLoadedDomainBody(component)).blockingGet())

        val load = LoadPelraVanMeetingsBody(1, 109, PelraVanUiState.Loading)
        val added = meetings.getMeetingSlots(load).blockingGet()
        // Each change must be an Added, or the cast throws; meetings 1951 and 1952 are the ones
        // reported as new.
        assertEquals(listOf(1951, 1952), added.map { (it as PelraVanMeetingChange.Added).meeting.id })
        // first throws if meeting 1951 is missing from the observed, not-yet-accepted list.
        val pending = meetings.getMeetingList(ObservePelraVanMeetingsBody(1, 109, false)).blockingFirst().first { it.id == 1951 }
        assertEquals("Coffee and a chat?", pending.message)
        assertEquals("user-carla", pending.fromUser.id)
        // Loading again changes nothing: no reminder is scheduled twice.
        assertEquals(emptyList<PelraVanMeetingChange>(), meetings.getMeetingSlots(load).blockingGet())

        // Accepts meeting 1951 for the half hour from 10:00 to 10:30 at +01:00 on 2027-03-11,
        // passing the other ids as they stand.
        val accepted = meetings.getMeeting(AcceptPelraVanMeetingBody(1, 109, 1901, 1951, 1912,
            "2027-03-11T10:00:00.000+01:00", "2027-03-11T10:30:00.000+01:00", null, PelraVanUiState.Loading)).blockingGet()
        assertEquals(PelraVanMeetingStatusDomainModel.Accepted, accepted.status)
        assertEquals("Table 2", accepted.place?.name)
        val days = meetings.getMeetingParticipants(ObservePelraVanMeetingsBody(1, 109, true)).blockingFirst()
        // Days span 10 to 12 March with the empty ones included, and both meetings sit on the
        // 11th.
        assertEquals(listOf("2027-03-10", "2027-03-11", "2027-03-12"), days.map { it.day.date })
        assertEquals(listOf(emptyList(), listOf(1951, 1952), emptyList()), days.map { day -> day.meetings.map { it.id } })
    }
}
