/*
 * Converts one input into a domain model, with the conversion fixed by an integer chosen when the
 * mapper is built. The input is cast to the type that case expects, so an input of another type
 * fails at runtime. Most cases hand the work to DataModelMapper; the others build their result
 * here from its fields. Cases 1, 7 and 8 do the same paged-user mapping.
 */
package agenda2

import inbox.InboxThreadDomainModel
import inbox.InboxThreadsMetaDomainModel
import xh.CheckInUser
import app.data.notifications.PagedNotificationsDB
import app.domain.event.EventWithComponentsDomainModel
import app.notifications.PagedNotificationsDomainModel
import app.paging.PagedUsersDomainModel
import app.partners.PartnersCategoryDomainModel
import partners.db.PartnersCategoryWithPartnersDB
import booking.BookingDayWithSlotsDomainModel
import booking.BookingSlotDomainModel
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import eventdb.DbEventWithComponents
import inboxdb.InboxMessage
import inboxdb.PagedThreadsDB
import app.auth.keys.b_2
import n.a_2
import quizdb.QuizResultDB
import uq.e_2
import userstore.PagedUsersDB

/**
 * Mapping function whose conversion is selected by [mapperType].
 */
class DomainModelMapper(private val mapperType: Int) : e_2<Any?, Any?>, a_2<Any?, Any?> {
    /**
     * The same apply serves both implemented interfaces, so either kind of caller gets the
     * behaviour picked by mapperType.
     */
    override fun apply(`object`: Any?): Any? {
        return when (mapperType) {
            0 -> {
                // A cast to List<Nothing> only checks that the input is a List; its element types
                // are not checked here.
                DataModelMapper.toCalviTiaModels(`object` as List<Nothing>)
            }
            1 -> {
                val pagedUsers = `object` as PagedUsersDB
                // Each user is mapped on its own with null as the second argument, and the total
                // and has-more flag are copied unchanged into the result.
                val domainModels = pagedUsers.users.map { DataModelMapper.toUserDomainModel(it, null) }
                PagedUsersDomainModel(domainModels, pagedUsers.allItems, pagedUsers.hasMoreItems)
            }
            2 -> {
                val slots = `object` as List<BookingSlotDomainModel>
                val slotDays = slots.map { it.day }

                // each day once, with the slots that belong to it
                val distinctDays = b_2.m(*slotDays.toTypedArray())
                val result = ArrayList<BookingDayWithSlotsDomainModel>()

                // For each distinct day the whole slot list is scanned and slots are matched by
                // day id, not by object equality. For example, 3 days and 40 slots make 120
                // comparisons. The output keeps the order of distinctDays, and inside a day the
                // slots keep their input order.
                for (day in distinctDays) {
                    val filteredSlots = ArrayList<BookingSlotDomainModel>()
                    for (bookingSlot in slots) {
                        if (bookingSlot.day.id == day.id) {
                            filteredSlots.add(bookingSlot)
                        }
                    }
                    result.add(BookingDayWithSlotsDomainModel(day, filteredSlots))
                }
                result
            }
            3 -> {
                DataModelMapper.toPartnerMetadataDomainModels(`object` as List<Nothing>)
            }
            4 -> {
                DataModelMapper.toCheckInUserDomainModel(`object` as CheckInUser)
            }
            5 -> {
                // The event and its components are mapped separately and then joined, using the
                // same component mapping as case 0.
                val eventWithComponents = `object` as DbEventWithComponents
                val event = DataModelMapper.toEventDomainModel(eventWithComponents.event)
                val components = DataModelMapper.toCalviTiaModels(eventWithComponents.components)
                EventWithComponentsDomainModel(event, components)
            }
            6 -> {
                DataModelMapper.toSessionDomainModels(`object` as List<Nothing>)
            }
            7 -> {
                val pagedUsers = `object` as PagedUsersDB
                val domainModels = pagedUsers.users.map { DataModelMapper.toUserDomainModel(it, null) }
                PagedUsersDomainModel(domainModels, pagedUsers.allItems, pagedUsers.hasMoreItems)
            }
            8 -> {
                val pagedUsers = `object` as PagedUsersDB
                val domainModels = pagedUsers.users.map { DataModelMapper.toUserDomainModel(it, null) }
                PagedUsersDomainModel(domainModels, pagedUsers.allItems, pagedUsers.hasMoreItems)
            }
            9 -> {
                val message = `object` as InboxMessage
                val thread = message.thread
                val userDB = message.user
                // A message with no user gives a thread whose user is null instead of failing.
                val userDomainModel = if (userDB != null) DataModelMapper.toUserDomainModel(userDB, null) else null

                // The thread's id, name and time stamps come from the thread; the text and
                // timestamp come from the message.
                InboxThreadDomainModel(
                    thread.id,
                    thread.name,
                    userDomainModel,
                    message.text,
                    message.timestamp,
                    thread.updatedAt,
                    thread.readAt,
                    thread.localReadAt
                )
            }
            10 -> {
                val pagedThreads = `object` as PagedThreadsDB
                // Only the first thread's id is kept, or null when the page is empty; the other
                // threads are dropped.
                val firstThreadId = pagedThreads.threads.firstOrNull()?.id
                val hasMoreItems = pagedThreads.hasMoreItems
                InboxThreadsMetaDomainModel(
                    firstThreadId,
                    hasMoreItems
                )
            }
            11 -> {
                val pagedNotifications = `object` as PagedNotificationsDB
                val domainNotifications =
                    pagedNotifications.notifications.map { DataModelMapper.toNotificationDomainModel(it) }
                // Only the notifications and the has-more flag are carried over; there is no total
                // count here.
                PagedNotificationsDomainModel(domainNotifications, pagedNotifications.hasMoreItems)
            }
            12 -> {
                val partnersCategories = `object` as List<PartnersCategoryWithPartnersDB>
                // Categories keep their input order, and each category's partners are mapped one
                // by one in their stored order.
                partnersCategories.map { partnersCategoryWithPartnersDB ->
                    val categoryDB = partnersCategoryWithPartnersDB.category
                    val id = categoryDB.id
                    val level = categoryDB.level
                    val order = categoryDB.order
                    val name = categoryDB.name
                    val mappedPartners =
                        partnersCategoryWithPartnersDB.partners.map { DataModelMapper.toPartnerDomainModel(it) }
                    PartnersCategoryDomainModel(
                        id,
                        level,
                        order,
                        name,
                        mappedPartners
                    )
                }
            }
            13 -> {
                val quizResultDB = `object` as QuizResultDB
                QuizResultDomainModel(
                    quizResultDB.quizId,
                    quizResultDB.score,
                    quizResultDB.totalCorrectAnswers,
                    quizResultDB.correctAnswers,
                    quizResultDB.visibleResults
                )
            }
            else -> {
                // Any mapperType outside 0 to 13, including negative values, ends up here.
                DataModelMapper.toAgendaSessionDomainModels(`object` as List<Nothing>)
            }
        }
    }
}
