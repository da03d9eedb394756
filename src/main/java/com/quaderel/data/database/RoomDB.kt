/*
 * Declares an abstract RoomDatabase with one no-argument accessor for each listed type and a
 * shared, process-wide reference to a single instance. Callers obtain these objects only through
 * the accessors, which any concrete subclass must implement. The companion's instance must be
 * assigned before it is first read.
 */
package com.quaderel.data.database

import agenda.AgendaFragmentBase
import agenda.AgendaPagerBase
import androidx.room.RoomDatabase
import app.attendees3.AttendeeSource
import app.attendees3.IdStore
import app.attendees3.UserStore
import bookingui.BookingDataSource
import app.booking.data.PelraVanDao
import app.components2.AgendaDataSource
import app.components2.ContactDataSource
import app.components2.ExhibitorDataSource
import app.components2.FavoriteDataSource
import contacts.ContactsDao
import contacts.ContactsEntryDao
import app.exhibitor.contacts.IdListOps
import app.exhibitor.contacts.ItemIdOps
import app.exhibitor.contacts.UuidListOps
import app.bralavo.ForumDao
import friends.FriendDao
import friends.FriendListDao
import app.inbox.db.InboxFoldersCallback
import app.inbox.db.InboxMessagesCallbacks
import app.inbox.db.InboxMessagesFragment
import app.data.interactivemap.DayViewModel
import app.data.interactivemap.PersonViewModel
import app.data.interactivemap.SessionViewModel
import app.data.interactivemap.SpeakerViewModel
import items.ItemDao
import app.notification.data.PartnerDao
import app.pager.ItemPagerController
import app.pager.SearchableItemsPagerAdapter
import selection2.PlaceListFragment
import selection2.TagListFragment
import quiz.QuizBaseFragment
import resources.ResourceLocalDataSource
import resources.ResourceRemoteDataSource
import selection.AnswersFragment
import selection.QuestionsFragment
import selection.ResourcesFragment2
import selection.ScoresFragment
import selection.SelectionFragment
import app.session.data.AgendaSource
import app.session.data.AttendanceListBase
import app.session.data.AttendanceSource
import app.session.data.NewsRepository
import app.session.data.SessionIdSource
import app.session.data.SessionIdsSource
import app.session.data.SessionItemsSource
import app.session.data.SessionPageSource
import app.session.data.SessionsSource
import app.socialmedia2.SpeakerDao
import app.socialmedia2.SpeakerPagingDao
import app.speakers.detail.AbstractSpeakerFragment
import userdata.EventTagCountDao
import userdata.EventTagDao
import userdata.EventTagSearchDao
import dao.AttendeeListFragment
import dao.UserListFragment

/**
 * Being abstract, this class cannot be created directly; only a concrete subclass that implements
 * every accessor below can be.
 */
abstract class RoomDB : RoomDatabase() {

    /**
     * Each getter takes no arguments and returns a non-null type, so an implementation may not
     * return null.
     */
    abstract fun getTagListFragment(): TagListFragment
    abstract fun getIdListOps(): IdListOps
    abstract fun getItemIdOps(): ItemIdOps
    abstract fun getUuidListOps(): UuidListOps
    abstract fun getContactsDao(): ContactsDao
    abstract fun getContactsEntryDao(): ContactsEntryDao
    abstract fun getForumDao(): ForumDao
    abstract fun getFriendDao(): FriendDao
    abstract fun getFriendListDao(): FriendListDao
    abstract fun getInboxMessagesCallbacks(): InboxMessagesCallbacks
    abstract fun getInboxMessagesFragment(): InboxMessagesFragment
    abstract fun getInboxFoldersCallback(): InboxFoldersCallback
    abstract fun getSessionViewModel(): SessionViewModel
    abstract fun getDayViewModel(): DayViewModel
    abstract fun getPersonViewModel(): PersonViewModel
    abstract fun getSpeakerViewModel(): SpeakerViewModel
    abstract fun getAttendanceListBase(): AttendanceListBase
    abstract fun getPartnerDao(): PartnerDao
    abstract fun getEventTagDao(): EventTagDao
    abstract fun getEventTagCountDao(): EventTagCountDao
    abstract fun getEventTagSearchDao(): EventTagSearchDao
    abstract fun getQuizBaseFragment(): QuizBaseFragment
    abstract fun getSelectionFragment(): SelectionFragment
    abstract fun getResourcesFragment2(): ResourcesFragment2
    abstract fun getQuestionsFragment(): QuestionsFragment
    abstract fun getAnswersFragment(): AnswersFragment
    abstract fun getScoresFragment(): ScoresFragment
    abstract fun getResourceLocalDataSource(): ResourceLocalDataSource
    abstract fun getResourceRemoteDataSource(): ResourceRemoteDataSource
    abstract fun getSessionIdsSource(): SessionIdsSource
    abstract fun getNewsRepository(): NewsRepository
    abstract fun getSessionsSource(): SessionsSource
    abstract fun getAgendaSource(): AgendaSource
    abstract fun getSessionItemsSource(): SessionItemsSource
    abstract fun getSessionPageSource(): SessionPageSource
    abstract fun getSessionIdSource(): SessionIdSource
    abstract fun getSpeakerDao(): SpeakerDao
    abstract fun getSpeakerPagingDao(): SpeakerPagingDao
    abstract fun getAbstractSpeakerFragment(): AbstractSpeakerFragment
    abstract fun getFavoriteDataSource(): FavoriteDataSource
    abstract fun getIdStore(): IdStore
    abstract fun getUserStore(): UserStore
    abstract fun getSearchableItemsPagerAdapter(): SearchableItemsPagerAdapter
    abstract fun getItemPagerController(): ItemPagerController
    abstract fun getAgendaPagerBase(): AgendaPagerBase
    abstract fun getAttendeeSource(): AttendeeSource
    abstract fun getPlaceListFragment(): PlaceListFragment
    abstract fun getAttendanceSource(): AttendanceSource
    abstract fun getAgendaFragmentBase(): AgendaFragmentBase
    abstract fun getBookingDataSource(): BookingDataSource
    abstract fun getPelraVanDao(): PelraVanDao
    abstract fun getUserListFragment(): UserListFragment
    abstract fun getAttendeeListFragment(): AttendeeListFragment
    abstract fun getItemDao(): ItemDao
    abstract fun getExhibitorDataSource(): ExhibitorDataSource
    abstract fun getContactDataSource(): ContactDataSource
    abstract fun getAgendaDataSource(): AgendaDataSource

    /**
     * The companion holds state shared by all callers in the process, not by each database object.
     */
    companion object {
        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException.
         * Because it is a var, a later assignment replaces the reference every caller sees.
         */
        lateinit var instance: RoomDB
    }
}
