/*
 * Opens the Room database on a Robolectric application before each test and closes it after. It
 * then checks two round trips: an event stored with its agenda component and read back together,
 * and booking reservations read back through two queries.
 */
package com.quaderel.data.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.storage2.AttachmentDB
import bookingdb.BookingDayDB
import bookingdb.BookingFilterDB
import bookingdb.BookingPlaceDB
import bookingdb.BookingReservation
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel
import entity.ComponentIcon
import eventdb.DbComponent
import eventdb.DbEventTimes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The database the app opens, with its given schema, and its DAOs reading back what they write. */
@RunWith(RobolectricTestRunner::class)
class RoomDBTest {
    private lateinit var db: RoomDB

    private val event = DbEventTimes(
        7, "Expo", "Three days", "Hall 1", "public", false, 1_700_000_000_000, 1_700_200_000_000, "2023-11-14", "14-16 Nov",
        false, true, AttachmentDB(1, "logo.png", "logo200.png", "logo750.png", "image/png", 20, 40, 1.5), null, 52.2, 21.0,
        "QR7", "Europe/Warsaw", "https://expo.example.org", null, null, null, null, null, "#112233", "#ffffff", "#000000", "#ffffff", "#445566"
    )
    /**
     * Its second argument, 7, matches the event's id, which is what lets observeItems(7) and
     * observeAttendees(7) find it.
     */
    private val agenda = DbComponent(70, 7, "Agenda", "AgendaComponent", 1, true, true, "u-70", ComponentIcon(3, "agenda.png"), "{}")

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAO calls and the blockingGet and blockingFirst reads
        // run directly on the test thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java, "database.db")
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun anEventWithItsComponentsIsStoredAndReadBack() {
        db.getContactDataSource().Q(event)
        db.getExhibitorDataSource().R(listOf(agenda))
        // Saving again updates the stored rows in place.
        db.getContactDataSource().Q(event.copy(title = "Expo 2023"))

        // single() fails on zero or several rows, so the second save of id 7 must leave exactly
        // one event, carrying the new title.
        val stored = db.getContactDataSource().observeItems(7).blockingGet().single()
        assertEquals(event.copy(title = "Expo 2023"), stored.event)
        assertEquals(listOf(agenda), stored.components)
        assertEquals(listOf(agenda), db.getExhibitorDataSource().observeAttendees(7).blockingFirst())
    }

    @Test
    fun reservationsAreStoredWithTheirStatusAndFilteredByIt() {
        db.getContactDataSource().Q(event)
        db.getExhibitorDataSource().Q(agenda)
        val accepted = BookingReservation(1, 70, 5, BookingReservationStatusDomainModel.Accepted, 2_000, 3_000,
            BookingDayDB(9, "2023-11-14"), BookingFilterDB(4, "Rooms"), BookingPlaceDB(2, "A", "101"))
        // Same component 70 and booking details as accepted; only the id, the status and an
        // earlier start differ.
        val canceled = accepted.copy(id = 2, status = BookingReservationStatusDomainModel.Canceled, startTimestamp = 1_000)
        db.getPelraVanDao().R(listOf(canceled, accepted))

        // The component query must return only the accepted reservation, and the status query only
        // the canceled one.
        assertEquals(listOf(accepted), db.getPelraVanDao().getMeetingsByComponent(70))
        assertEquals(listOf(canceled), db.getPelraVanDao().observeMeetingsByStatus(70).blockingFirst())
    }
}
