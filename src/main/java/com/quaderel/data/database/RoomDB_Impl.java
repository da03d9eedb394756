/*
 * Builds and serves the app's Room database. createOpenHelper hands Room a delegate that does five
 * jobs: it lays out every table, index and search trigger on a new file, drops them on a
 * destructive fallback, and checks each table against an expected description when a file is
 * opened. It also switches on foreign keys at every open and restores the bravano search triggers
 * after a migration. createInvalidationTracker names the tables that observers can follow, and
 * clearAllTables empties all of them in one transaction before checkpointing and vacuuming. Each
 * remaining getter builds its implementation once, passes this database to it and keeps it in a
 * volatile field.
 */
package com.quaderel.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.attendees3.AttendeeSource;
import app.attendees3.AttendeeSourceImpl;
import app.attendees3.IdStoreImpl;
import app.attendees3.IdStore;
import app.attendees3.UserStore;
import app.attendees3.UserStoreImpl;
import app.booking.data.PelraVanDaoImpl;
import app.booking.data.PelraVanDao;
import app.components2.AgendaDataSource;
import app.components2.AgendaDataSourceImpl;
import app.components2.ExhibitorDataSourceImpl;
import app.components2.ContactDataSource;
import app.components2.ContactDataSourceImpl;
import app.components2.ExhibitorDataSource;
import app.components2.FavoriteDataSource;
import app.components2.FavoriteDataSourceImpl;
import app.data.interactivemap.InteractiveMapDao;
import app.data.interactivemap.InteractiveMapLocationDaoImpl;
import app.data.interactivemap.InteractiveMapShapeDaoImpl;
import app.data.interactivemap.LocationExhibitorDaoImpl;
import contacts.ContactsDaoImpl;
import app.pager.ItemPagerController;
import app.pager.ItemPagerControllerImpl;
import app.pager.SearchableItemsPagerAdapter;
import app.pager.SearchableItemsPagerAdapterImpl;
import app.session.data.AttendanceSource;
import app.session.data.AttendanceSourceImpl;
import app.session.data.AgendaSourceImpl;
import app.session.data.SessionIdsSourceImpl;
import app.session.data.AttendanceListBaseImpl;
import app.session.data.SessionIdSource;
import app.session.data.SessionIdSourceImpl;
import app.session.data.SessionItemsSource;
import app.session.data.SessionItemsSourceImpl;
import app.session.data.SessionPageSource;
import app.session.data.SessionPageSourceImpl;
import app.socialmedia2.SpeakerDaoImpl;
import app.socialmedia2.SpeakerPagingDaoImpl;
import app.socialmedia2.SpeakerDao;
import app.socialmedia2.SpeakerPagingDao;
import app.speakers.detail.AbstractSpeakerFragment;
import app.speakers.detail.AbstractSpeakerFragmentImpl;
import selection2.TagListFragmentImpl;
import selection2.PlaceListFragment;
import selection2.PlaceListFragmentImpl;
import agenda.AgendaFragmentBase;
import agenda.AgendaFragmentImpl;
import agenda.AgendaPagerBase;
import agenda.AgendaPagerImpl;
import bookingui.BookingDataSource;
import bookingui.BookingDataSourceImpl;
import dao.AttendeeListFragment;
import dao.AttendeeListFragmentImpl;
import dao.UserListFragment;
import userlists.UserListFragmentImpl;
import items.ItemDao;
import items.ItemDaoImpl;
import app.bralavo.ForumDao;
import app.bralavo.ForumDaoImpl;
import app.data.interactivemap.DayViewModel;
import app.data.interactivemap.PersonViewModel;
import app.data.interactivemap.SessionViewModel;
import app.data.interactivemap.SpeakerViewModel;
import app.exhibitor.contacts.IdListOps;
import app.exhibitor.contacts.IdListOpsImpl;
import app.exhibitor.contacts.ItemIdOps;
import app.exhibitor.contacts.ItemIdOpsImpl;
import app.exhibitor.contacts.UuidListOps;
import app.exhibitor.contacts.UuidListOpsImpl;
import app.inbox.db.InboxFoldersCallback;
import app.inbox.db.InboxFoldersCallbackImpl;
import app.inbox.db.InboxMessageDaoImpl;
import app.inbox.db.InboxMessagesCallbacks;
import app.inbox.db.InboxMessagesFragment;
import app.inbox.db.InboxMessagesFragmentImpl;
import app.notification.data.PartnerDao;
import app.notification.data.PartnerDaoImpl;
import app.session.data.AgendaSource;
import app.session.data.AttendanceListBase;
import app.session.data.NewsRepository;
import app.session.data.NewsRepositoryImpl;
import app.session.data.SessionIdsSource;
import app.session.data.SessionsSource;
import app.session.data.SessionsSourceImpl;
import contacts.ContactsDao;
import contacts.ContactsEntryDao;
import contacts.ContactsEntryDaoImpl;
import friends.FriendDao;
import friends.FriendDaoImpl;
import friends.FriendListDao;
import friends.FriendListDaoImpl;
import quiz.QuizBaseFragment;
import quiz.QuizBaseFragmentImpl;
import resources.ResourceLocalDataSource;
import resources.ResourceLocalDataSourceImpl;
import resources.ResourceRemoteDataSource;
import resources.ResourceRemoteDataSourceImpl;
import selection.AnswersFragment;
import selection.AnswersFragmentImpl;
import selection.QuestionsFragment;
import selection.QuestionsFragmentImpl;
import selection.ResourcesFragment2;
import selection.ResourcesFragment2Impl;
import selection.ScoresFragment;
import selection.ScoresFragmentImpl;
import selection.SelectionFragment;
import selection.SelectionFragmentImpl;
import selection2.TagListFragment;
import userdata.EventTagCountDao;
import userdata.EventTagCountDaoImpl;
import userdata.EventTagDao;
import userdata.EventTagDaoImpl;
import userdata.EventTagSearchDao;
import userdata.EventTagSearchDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database class for RoomDB. createAllTables, dropAllTables, onValidateSchema and
 * validateRemainingTables must all describe the same 63 tables, with the same columns, keys,
 * indices and triggers. If a table is created but not dropped, it survives a destructive fallback
 * with its old layout. If a table's columns differ from the description checked here, validation
 * reports the schema as invalid and the open stops.
 *
 * Hands out one shared implementation per data-access interface, created on first request and
 * bound to this database instance. Every getter follows the same double-checked lazy pattern, so a
 * new accessor should copy it exactly, including declaring its field volatile.
 */
public final class RoomDB_Impl extends RoomDB {
  public volatile ExhibitorDataSourceImpl _componentDao;

  /**
   * Returns a helper for the file that configuration describes. Nothing is read or written here.
   * The RoomOpenHelper built below becomes the SQLite callback, so the delegate's create, upgrade,
   * validation and open steps run later, when a database is first requested from the returned
   * helper.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the configuration, this delegate with version 65, and the two hash
    // strings that follow the anonymous class. The first of those strings is the same literal that
    // createAllTables writes into room_master_table, so a schema edit has to change both places
    // together. On open, Room compares the stored value with these strings and refuses a file that
    // matches neither.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(65) {
      // Lays out the schema on a new file and again after dropAllTables. Every statement carries
      // IF NOT EXISTS, so an object that is already present is skipped rather than rebuilt.
      // Running this over an older copy of a table therefore keeps that table's old columns, and
      // onValidateSchema then reports the difference.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // users is keyed by a TEXT id and has no parent, and its eight attachment_ columns are all
        // nullable, so a user without an attachment stores NULL in each. user_details uses userId
        // as both primary key and foreign key, which allows at most one details row per user and
        // removes it together with the user. components references events, which the next group
        // creates. SQLite accepts a foreign key that names a table not yet created, because it
        // checks the reference when rows are written, not when the table is created.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `qrCode` TEXT NOT NULL, `position` TEXT, `company` TEXT, `tags` TEXT NOT NULL, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_details` (`userId` TEXT NOT NULL, `email` TEXT NOT NULL, `country` TEXT, `biography` TEXT, `phoneNumber` TEXT, `whatIOffer` TEXT, `whatINeed` TEXT, `facebookUrl` TEXT, `twitterUrl` TEXT, `linkedInUrl` TEXT, `youtubeProfile` TEXT, `instagramProfile` TEXT, `showContactDetails` INTEGER NOT NULL, `externalUuid` TEXT, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `components` (`component_id` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `label` TEXT NOT NULL, `componentName` TEXT NOT NULL, `order` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isVisibleInApp` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `additionalInfoJson` TEXT NOT NULL, `icon_uuid` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, PRIMARY KEY(`component_id`), FOREIGN KEY(`eventId`) REFERENCES `events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_components_eventId` ON `components` (`eventId`)");
        // events is the root of most cascades. It has no foreign key, and its logo_ and banner_
        // groups are nullable like the other image groups. event_days rows cascade from their
        // event. Each index created here must also appear, with the same name and column, in the
        // index set that onValidateSchema builds for its table.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_components_component_id` ON `components` (`component_id`)", "CREATE TABLE IF NOT EXISTS `events` (`event_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `placeAddress` TEXT NOT NULL, `accessModeType` TEXT NOT NULL, `accessCodeRequired` INTEGER NOT NULL, `startDateTimestamp` INTEGER NOT NULL, `endDateTimestamp` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `formattedDate` TEXT NOT NULL, `entranceWithTicket` INTEGER NOT NULL, `hasUserTags` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `qrCode` TEXT NOT NULL, `timezone` TEXT NOT NULL, `website` TEXT, `facebookProfile` TEXT, `twitterProfile` TEXT, `linkedInProfile` TEXT, `instagramProfile` TEXT, `youtubeProfile` TEXT, `mainColor` TEXT NOT NULL, `mainTextColor` TEXT NOT NULL, `menuItemTextColor` TEXT NOT NULL, `selectedMenuItemTextColor` TEXT NOT NULL, `selectedMenuItemBackgroundColor` TEXT NOT NULL, `logo_id` INTEGER, `logo_fileUrl` TEXT, `logo_thumbnail200Url` TEXT, `logo_thumbnail750Url` TEXT, `logo_contentType` TEXT, `logo_height` INTEGER, `logo_width` INTEGER, `logo_size` REAL, `banner_id` INTEGER, `banner_fileUrl` TEXT, `banner_thumbnail200Url` TEXT, `banner_thumbnail750Url` TEXT, `banner_contentType` TEXT, `banner_height` INTEGER, `banner_width` INTEGER, `banner_size` REAL, PRIMARY KEY(`event_id`))", "CREATE TABLE IF NOT EXISTS `event_days` (`event_day_id` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`event_day_id`), FOREIGN KEY(`eventId`) REFERENCES `events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_event_days_event_day_id` ON `event_days` (`event_day_id`)");
        // event_ticket_reservations has no foreign key: it copies the event's fields into
        // event_-prefixed columns instead of pointing at events. unavailability hangs off
        // event_days through dayId. Deleting event 5 therefore removes its days and, through
        // dayId, their unavailability rows, while a reservation whose event_id is 5 stays. A
        // reservation can also be stored for an event that has no row at all.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_event_days_eventId` ON `event_days` (`eventId`)", "CREATE TABLE IF NOT EXISTS `event_ticket_reservations` (`event_ticket_reservation_id` INTEGER NOT NULL, `ticketName` TEXT NOT NULL, `reservationToken` TEXT NOT NULL, `event_id` INTEGER NOT NULL, `event_appId` INTEGER NOT NULL, `event_title` TEXT NOT NULL, `event_placeAddress` TEXT NOT NULL, `event_startDate` TEXT NOT NULL, `event_endDate` TEXT NOT NULL, `event_timezone` TEXT NOT NULL, `event_entranceWithTicket` INTEGER NOT NULL, `event_logo_id` INTEGER, `event_logo_fileUrl` TEXT, `event_logo_thumbnail200Url` TEXT, `event_logo_thumbnail750Url` TEXT, `event_logo_contentType` TEXT, `event_logo_height` INTEGER, `event_logo_width` INTEGER, `event_logo_size` REAL, PRIMARY KEY(`event_ticket_reservation_id`))", "CREATE INDEX IF NOT EXISTS `index_event_ticket_reservations_event_ticket_reservation_id` ON `event_ticket_reservations` (`event_ticket_reservation_id`)", "CREATE TABLE IF NOT EXISTS `unavailability` (`unavailability_id` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, `fromTimestamp` INTEGER NOT NULL, `toTimestamp` INTEGER NOT NULL, PRIMARY KEY(`unavailability_id`), FOREIGN KEY(`dayId`) REFERENCES `event_days`(`event_day_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // speakers use a TEXT primary key, and each speaker belongs to one component through
        // speakerComponentId. Deleting that component removes its speakers and, through them,
        // their details and their session links.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_unavailability_unavailability_id` ON `unavailability` (`unavailability_id`)", "CREATE INDEX IF NOT EXISTS `index_unavailability_dayId` ON `unavailability` (`dayId`)", "CREATE TABLE IF NOT EXISTS `speakers` (`speaker_id` TEXT NOT NULL, `speakerComponentId` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `order` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `vip` INTEGER NOT NULL, `position` TEXT, `company` TEXT, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`speaker_id`), FOREIGN KEY(`speakerComponentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_speakers_speaker_id` ON `speakers` (`speaker_id`)");
        // speaker_details, like user_details, is keyed by its parent's id, so it holds one row per
        // speaker. sessions has three cascading parents: its agenda component, its event day and
        // its event. A session disappears when any one of them is deleted, and with it go its
        // my_sessions row, rating responses, attachments, attendance, tickets, rating, speaker
        // links, discussion posts and user links. path_ columns are NOT NULL and place_ columns
        // are nullable, so every session stores a path and may lack a place.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_speakers_speakerComponentId` ON `speakers` (`speakerComponentId`)", "CREATE TABLE IF NOT EXISTS `speaker_details` (`speakerId` TEXT NOT NULL, `description` TEXT, `country` TEXT, `showPublicData` INTEGER NOT NULL, `phone` TEXT, `email` TEXT, `biography` TEXT, `phoneNumber` TEXT, `facebookProfile` TEXT, `linkedInProfile` TEXT, `twitterProfile` TEXT, `youtubeProfile` TEXT, `instagramProfile` TEXT, `tags` TEXT NOT NULL, PRIMARY KEY(`speakerId`), FOREIGN KEY(`speakerId`) REFERENCES `speakers`(`speaker_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `sessions` (`session_id` INTEGER NOT NULL, `agendaComponentId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEnd` INTEGER NOT NULL, `order` INTEGER NOT NULL, `registration` INTEGER, `registrationLimit` INTEGER, `nfc` INTEGER NOT NULL, `sessionDiscussionEnabled` INTEGER NOT NULL, `qrCode` TEXT, `eventDayId` INTEGER NOT NULL, `agendaRatingOn` INTEGER NOT NULL, `videoCallUrl` TEXT, `path_id` INTEGER NOT NULL, `path_value` TEXT NOT NULL, `path_hex` TEXT NOT NULL, `path_eventId` INTEGER NOT NULL, `place_id` INTEGER, `place_value` TEXT, `place_hex` TEXT, `place_eventId` INTEGER, PRIMARY KEY(`session_id`), FOREIGN KEY(`agendaComponentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`eventDayId`) REFERENCES `event_days`(`event_day_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`eventId`) REFERENCES `events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_sessions_session_id` ON `sessions` (`session_id`)");
        // my_sessions holds nothing but a session id as its primary key, so a session appears in
        // it at most once, and inserting the same id twice collides on the key.
        // agenda_session_rating_responses cascades from sessions through agendaSessionId. Its
        // brareRioId is a plain integer with no foreign key, and both response columns are
        // nullable, so a response row may hold either kind of answer or neither.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_sessions_agendaComponentId` ON `sessions` (`agendaComponentId`)", "CREATE TABLE IF NOT EXISTS `my_sessions` (`sessionId` INTEGER NOT NULL, PRIMARY KEY(`sessionId`), FOREIGN KEY(`sessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `agenda_session_rating_responses` (`agenda_session_rating_response_id` INTEGER NOT NULL, `agendaSessionId` INTEGER NOT NULL, `brareRioId` INTEGER NOT NULL, `answerIdsResponse` TEXT, `openQuestionResponse` TEXT, PRIMARY KEY(`agenda_session_rating_response_id`), FOREIGN KEY(`agendaSessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_agenda_session_rating_responses_agenda_session_rating_response_id` ON `agenda_session_rating_responses` (`agenda_session_rating_response_id`)");
        // session_attachments allow a NULL contentType and size, unlike exhibitor_attachments
        // further on. sessions_attendances is keyed by agendaSessionId alone, so it holds at most
        // one attendance row per session, however many users there are. Its userId is a nullable
        // TEXT with no foreign key. session_tickets cascade from their session, and price,
        // quantity and ticketsLeft are INTEGER NOT NULL.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_agenda_session_rating_responses_agendaSessionId` ON `agenda_session_rating_responses` (`agendaSessionId`)", "CREATE TABLE IF NOT EXISTS `session_attachments` (`session_attachment_id` INTEGER NOT NULL, `agendaSessionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `contentType` TEXT, `size` REAL, PRIMARY KEY(`session_attachment_id`), FOREIGN KEY(`agendaSessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `sessions_attendances` (`agendaSessionId` INTEGER NOT NULL, `actionType` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `userId` TEXT, PRIMARY KEY(`agendaSessionId`), FOREIGN KEY(`agendaSessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `session_tickets` (`session_ticket_id` INTEGER NOT NULL, `agendaSessionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `ticketsLeft` INTEGER NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`session_ticket_id`), FOREIGN KEY(`agendaSessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // agenda_session_ticket_reservations, like the event reservations, has no foreign key and
        // copies both event and session fields into prefixed columns, so it outlives the session
        // it names. session_ratings keeps one row per session, with a nullable REAL rating and a
        // NOT NULL review count. session_speaker_join is keyed by the pair (speakerId, sessionId):
        // a speaker can sit on many sessions and a session can have many speakers, but each pair
        // is stored once. Its componentId is a plain column.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `agenda_session_ticket_reservations` (`agenda_session_ticket_reservation_id` INTEGER NOT NULL, `ticketName` TEXT NOT NULL, `reservationToken` TEXT NOT NULL, `event_id` INTEGER NOT NULL, `event_appId` INTEGER NOT NULL, `event_title` TEXT NOT NULL, `event_placeAddress` TEXT NOT NULL, `event_startDate` TEXT NOT NULL, `event_endDate` TEXT NOT NULL, `event_timezone` TEXT NOT NULL, `event_entranceWithTicket` INTEGER NOT NULL, `event_logo_id` INTEGER, `event_logo_fileUrl` TEXT, `event_logo_thumbnail200Url` TEXT, `event_logo_thumbnail750Url` TEXT, `event_logo_contentType` TEXT, `event_logo_height` INTEGER, `event_logo_width` INTEGER, `event_logo_size` REAL, `session_id` INTEGER NOT NULL, `session_agendaComponentId` INTEGER NOT NULL, `session_eventId` INTEGER NOT NULL, `session_name` TEXT NOT NULL, `session_startTimestamp` INTEGER NOT NULL, `session_endTimestamp` INTEGER NOT NULL, `session_place_id` INTEGER, `session_place_value` TEXT, `session_place_hex` TEXT, `session_place_eventId` INTEGER, PRIMARY KEY(`agenda_session_ticket_reservation_id`))", "CREATE INDEX IF NOT EXISTS `index_agenda_session_ticket_reservations_agenda_session_ticket_reservation_id` ON `agenda_session_ticket_reservations` (`agenda_session_ticket_reservation_id`)", "CREATE TABLE IF NOT EXISTS `session_ratings` (`agendaSessionId` INTEGER NOT NULL, `rating` REAL, `reviews` INTEGER NOT NULL, PRIMARY KEY(`agendaSessionId`), FOREIGN KEY(`agendaSessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `session_speaker_join` (`speakerId` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, PRIMARY KEY(`speakerId`, `sessionId`), FOREIGN KEY(`speakerId`) REFERENCES `speakers`(`speaker_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // session_discussion_posts is the only table whose user reference is ON DELETE NO ACTION,
        // and its userId is nullable. While foreign keys are enforced, deleting a user who still
        // has posts fails at the end of that statement, unless the check is deferred or the posts
        // are removed first. A post whose userId is NULL is never checked. Posts still cascade
        // from their session.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_session_speaker_join_speakerId` ON `session_speaker_join` (`speakerId`)", "CREATE INDEX IF NOT EXISTS `index_session_speaker_join_sessionId` ON `session_speaker_join` (`sessionId`)", "CREATE TABLE IF NOT EXISTS `session_discussion_posts` (`postId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `userId` TEXT, `message` TEXT NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`postId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`sessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_session_discussion_posts_postId` ON `session_discussion_posts` (`postId`)");
        // event_user_join is keyed by (userId, eventId) and cascades from both sides, so removing
        // either the user or the event removes the link row and nothing else.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_session_discussion_posts_sessionId` ON `session_discussion_posts` (`sessionId`)", "CREATE INDEX IF NOT EXISTS `index_session_discussion_posts_userId` ON `session_discussion_posts` (`userId`)", "CREATE TABLE IF NOT EXISTS `event_user_join` (`userId` TEXT NOT NULL, `eventId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `eventId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`eventId`) REFERENCES `events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_event_user_join_userId` ON `event_user_join` (`userId`)");
        // component_user_join follows the same two-sided pattern for components: each
        // user-component pair is stored once and disappears with either parent.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_event_user_join_eventId` ON `event_user_join` (`eventId`)", "CREATE TABLE IF NOT EXISTS `component_user_join` (`userId` TEXT NOT NULL, `componentId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `componentId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_component_user_join_userId` ON `component_user_join` (`userId`)", "CREATE INDEX IF NOT EXISTS `index_component_user_join_componentId` ON `component_user_join` (`componentId`)");
        // session_user_join is keyed by (userId, sessionId). bralavo_channels hang off
        // components, and deleting a channel removes its threads and, through them, their
        // comments.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `session_user_join` (`userId` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `sessionId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sessionId`) REFERENCES `sessions`(`session_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_session_user_join_sessionId` ON `session_user_join` (`sessionId`)", "CREATE INDEX IF NOT EXISTS `index_session_user_join_userId` ON `session_user_join` (`userId`)", "CREATE TABLE IF NOT EXISTS `bralavo_channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A bralavo thread has two cascading parents: its channel and its author. Deleting a user
        // removes their threads and, through threadId, every comment under those threads,
        // including comments written by other users. lastCommentId is a plain nullable column with
        // no foreign key.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_bralavo_channels_id` ON `bralavo_channels` (`id`)", "CREATE INDEX IF NOT EXISTS `index_bralavo_channels_componentId` ON `bralavo_channels` (`componentId`)", "CREATE TABLE IF NOT EXISTS `bralavo_threads` (`thread_id` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `thread_user_id` TEXT NOT NULL, `lastCommentId` INTEGER, `thread_message` TEXT NOT NULL, `isHighlighted` INTEGER NOT NULL, `isSticky` INTEGER NOT NULL, `likesCounter` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `commentsCounter` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `thread_uuid` TEXT NOT NULL, `image_id` INTEGER, `image_fileUrl` TEXT, `image_thumbnail200Url` TEXT, `image_thumbnail750Url` TEXT, `image_contentType` TEXT, `image_height` INTEGER, `image_width` INTEGER, `image_size` REAL, PRIMARY KEY(`thread_id`), FOREIGN KEY(`channelId`) REFERENCES `bralavo_channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`thread_user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_bralavo_threads_thread_id` ON `bralavo_threads` (`thread_id`)");
        // bralavo_comments reference both their thread and their author, and each of the two
        // deletions removes them.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_bralavo_threads_channelId` ON `bralavo_threads` (`channelId`)", "CREATE INDEX IF NOT EXISTS `index_bralavo_threads_thread_user_id` ON `bralavo_threads` (`thread_user_id`)", "CREATE TABLE IF NOT EXISTS `bralavo_comments` (`comment_id` INTEGER NOT NULL, `comment_message` TEXT NOT NULL, `comment_uuid` TEXT NOT NULL, `threadId` INTEGER NOT NULL, `comment_user_id` TEXT NOT NULL, `createdAtTimeStamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `isFetchedFromRemote` INTEGER NOT NULL, PRIMARY KEY(`comment_id`), FOREIGN KEY(`comment_user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`threadId`) REFERENCES `bralavo_threads`(`thread_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_bralavo_comments_comment_id` ON `bralavo_comments` (`comment_id`)");
        // notifications has no foreign key. Every event_ column here is nullable, unlike the NOT
        // NULL event_ columns of the reservation tables, so a notification without an event stores
        // NULL throughout that group. friends holds only a userId that is both key and reference,
        // so a user is in the list once or not at all, and leaves it when deleted from users.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_bralavo_comments_threadId` ON `bralavo_comments` (`threadId`)", "CREATE INDEX IF NOT EXISTS `index_bralavo_comments_comment_user_id` ON `bralavo_comments` (`comment_user_id`)", "CREATE TABLE IF NOT EXISTS `notifications` (`notification_id` INTEGER NOT NULL, `readAt` INTEGER, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `targetType` TEXT, `targetId` INTEGER, `deepLink` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `event_id` INTEGER, `event_appId` INTEGER, `event_title` TEXT, `event_placeAddress` TEXT, `event_startDate` TEXT, `event_endDate` TEXT, `event_timezone` TEXT, `event_entranceWithTicket` INTEGER, `event_logo_id` INTEGER, `event_logo_fileUrl` TEXT, `event_logo_thumbnail200Url` TEXT, `event_logo_thumbnail750Url` TEXT, `event_logo_contentType` TEXT, `event_logo_height` INTEGER, `event_logo_width` INTEGER, `event_logo_size` REAL, PRIMARY KEY(`notification_id`))", "CREATE TABLE IF NOT EXISTS `friends` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // friend_invitations is keyed by userId, so each user has at most one invitation row, and
        // a second one for the same user collides on the key. inbox_threads is a root table with
        // no parent. inbox_messages cascade from both their thread and their author, so deleting a
        // user removes every message that user wrote in every thread, while the threads themselves
        // stay.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `friend_invitations` (`userId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `inbox_threads` (`thread_id` INTEGER NOT NULL, `thread_name` TEXT, `thread_created_at` INTEGER NOT NULL, `thread_updated_at` INTEGER NOT NULL, `thread_read_at` INTEGER, `thread_local_read_at` INTEGER, `thread_is_archived` INTEGER NOT NULL, PRIMARY KEY(`thread_id`))", "CREATE TABLE IF NOT EXISTS `inbox_messages` (`message_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `tempId` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `threadId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`threadId`) REFERENCES `inbox_threads`(`thread_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_inbox_messages_message_id` ON `inbox_messages` (`message_id`)");
        // inbox_thread_user_join records thread membership by the pair (thread_id, user_id). Both
        // columns use snake_case, and the validation entries for this table repeat those exact
        // spellings.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_inbox_messages_threadId` ON `inbox_messages` (`threadId`)", "CREATE INDEX IF NOT EXISTS `index_inbox_messages_userId` ON `inbox_messages` (`userId`)", "CREATE TABLE IF NOT EXISTS `inbox_thread_user_join` (`thread_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`thread_id`, `user_id`), FOREIGN KEY(`thread_id`) REFERENCES `inbox_threads`(`thread_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_inbox_thread_user_join_thread_id` ON `inbox_thread_user_join` (`thread_id`)");
        // partners_categories opens a four-level chain of component, category, partner and contact
        // person, in which each level cascades from the one above it.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_inbox_thread_user_join_user_id` ON `inbox_thread_user_join` (`user_id`)", "CREATE TABLE IF NOT EXISTS `partners_categories` (`id` INTEGER NOT NULL, `partnersComponentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`partnersComponentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_partners_categories_id` ON `partners_categories` (`id`)", "CREATE INDEX IF NOT EXISTS `index_partners_categories_partnersComponentId` ON `partners_categories` (`partnersComponentId`)");
        // partners cascade from their category, and partner_contact_persons from their partner.
        // Deleting component 3 therefore removes its partner categories, then every partner in
        // them, then every contact person of those partners, all within one delete. Unlike the
        // exhibitor contact persons further on, a partner contact person may lack lastName,
        // description, phone and email.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `partners` (`id` INTEGER NOT NULL, `partnersCategoryId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `subname` TEXT, `description` TEXT, `forLoggedContact` INTEGER NOT NULL, `phone` TEXT, `email` TEXT, `www` TEXT, `forLoggedSocialMedia` INTEGER NOT NULL, `facebookProfile` TEXT, `twitterProfile` TEXT, `googleProfile` TEXT, `linkedProfile` TEXT, `youtubeProfile` TEXT, `instagramProfile` TEXT, `picture_id` INTEGER, `picture_fileUrl` TEXT, `picture_thumbnail200Url` TEXT, `picture_thumbnail750Url` TEXT, `picture_contentType` TEXT, `picture_height` INTEGER, `picture_width` INTEGER, `picture_size` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`partnersCategoryId`) REFERENCES `partners_categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_partners_id` ON `partners` (`id`)", "CREATE INDEX IF NOT EXISTS `index_partners_partnersCategoryId` ON `partners` (`partnersCategoryId`)", "CREATE TABLE IF NOT EXISTS `partner_contact_persons` (`id` INTEGER NOT NULL, `partnerId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT, `description` TEXT, `phone` TEXT, `email` TEXT, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // quizzes cascade from their component and keep their flags, such as isCompleted,
        // isLoginRequired and isFilled, as INTEGER NOT NULL. updatedAt is an INTEGER here, whereas
        // events, resource_categories, resources, sessions_attendances and inbox_messages store
        // updatedAt as TEXT.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_partner_contact_persons_id` ON `partner_contact_persons` (`id`)", "CREATE INDEX IF NOT EXISTS `index_partner_contact_persons_partnerId` ON `partner_contact_persons` (`partnerId`)", "CREATE TABLE IF NOT EXISTS `quizzes` (`quiz_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `mode` TEXT NOT NULL, `visibleResults` INTEGER NOT NULL, `questionCounter` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isLoginRequired` INTEGER NOT NULL, `isFilled` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`quiz_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_quizzes_quiz_id` ON `quizzes` (`quiz_id`)");
        // quiz_questions cascade from their quiz through quizId and are indexed both on their own
        // id and on quizId.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_quizzes_componentId` ON `quizzes` (`componentId`)", "CREATE TABLE IF NOT EXISTS `quiz_questions` (`quiz_question_id` INTEGER NOT NULL, `quizId` INTEGER NOT NULL, `text` TEXT NOT NULL, `mode` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`quiz_question_id`), FOREIGN KEY(`quizId`) REFERENCES `quizzes`(`quiz_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_quiz_questions_quiz_question_id` ON `quiz_questions` (`quiz_question_id`)", "CREATE INDEX IF NOT EXISTS `index_quiz_questions_quizId` ON `quiz_questions` (`quizId`)");
        // quiz_answers cascade from their question. quiz_responses is keyed by the pair
        // (quizAnswerId, quizQuestionId) and cascades from both, so deleting a question removes
        // its responses twice over: directly, and through the answers it also removes. A
        // response's text is nullable, unlike the texts of answers and questions.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `quiz_answers` (`quiz_answer_id` INTEGER NOT NULL, `quizQuestionId` INTEGER NOT NULL, `text` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`quiz_answer_id`), FOREIGN KEY(`quizQuestionId`) REFERENCES `quiz_questions`(`quiz_question_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_quiz_answers_quiz_answer_id` ON `quiz_answers` (`quiz_answer_id`)", "CREATE INDEX IF NOT EXISTS `index_quiz_answers_quizQuestionId` ON `quiz_answers` (`quizQuestionId`)", "CREATE TABLE IF NOT EXISTS `quiz_responses` (`quizAnswerId` INTEGER NOT NULL, `quizQuestionId` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`quizAnswerId`, `quizQuestionId`), FOREIGN KEY(`quizAnswerId`) REFERENCES `quiz_answers`(`quiz_answer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`quizQuestionId`) REFERENCES `quiz_questions`(`quiz_question_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // quiz_results keeps one row per quiz, keyed by quizId, and the row disappears with its
        // quiz. resource_categories cascade from their component through eventComponentId and
        // store createdAt and updatedAt as TEXT.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_quiz_responses_quizAnswerId` ON `quiz_responses` (`quizAnswerId`)", "CREATE INDEX IF NOT EXISTS `index_quiz_responses_quizQuestionId` ON `quiz_responses` (`quizQuestionId`)", "CREATE TABLE IF NOT EXISTS `quiz_results` (`quizId` INTEGER NOT NULL, `score` INTEGER NOT NULL, `totalCorrectAnswers` INTEGER NOT NULL, `correctAnswers` INTEGER NOT NULL, `visibleResults` INTEGER NOT NULL, PRIMARY KEY(`quizId`), FOREIGN KEY(`quizId`) REFERENCES `quizzes`(`quiz_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `resource_categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventComponentId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventComponentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // resources cascade from their category. html, css and url are all nullable, so a resource
        // row may carry any subset of them next to its NOT NULL resourceType.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_resource_categories_id` ON `resource_categories` (`id`)", "CREATE INDEX IF NOT EXISTS `index_resource_categories_eventComponentId` ON `resource_categories` (`eventComponentId`)", "CREATE TABLE IF NOT EXISTS `resources` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `resourcesCategoryId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `resourceType` TEXT NOT NULL, `html` TEXT, `css` TEXT, `url` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`resourcesCategoryId`) REFERENCES `resource_categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_resources_id` ON `resources` (`id`)");
        // bravano declares `id` as a single INTEGER primary key, which makes it an alias of the
        // rowid. The FTS triggers store NEW.rowid as the docid, so an exhibitor with id 7 is
        // indexed under docid 7, and a search hit's docid joins straight back to bravano.id.
        // That equality breaks if the type of `id` changes away from INTEGER or the key becomes
        // composite. name, subname and tags are NOT NULL here; they are the three columns the
        // triggers copy into the index.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_resources_resourcesCategoryId` ON `resources` (`resourcesCategoryId`)", "CREATE TABLE IF NOT EXISTS `bravano` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `eventComponentId` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `subname` TEXT NOT NULL, `description` TEXT NOT NULL, `forLoggedContact` INTEGER NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `www` TEXT NOT NULL, `forLoggedSocialMedia` INTEGER NOT NULL, `facebookProfile` TEXT, `twitterProfile` TEXT, `googleProfile` TEXT, `linkedProfile` TEXT, `youtubeProfile` TEXT, `instagramProfile` TEXT, `tags` TEXT NOT NULL, `videoCallUrl` TEXT, `promotionVideoUrl` TEXT, `picture_id` INTEGER, `picture_fileUrl` TEXT, `picture_thumbnail200Url` TEXT, `picture_thumbnail750Url` TEXT, `picture_contentType` TEXT, `picture_height` INTEGER, `picture_width` INTEGER, `picture_size` REAL, `vippicture_id` INTEGER, `vippicture_fileUrl` TEXT, `vippicture_thumbnail200Url` TEXT, `vippicture_thumbnail750Url` TEXT, `vippicture_contentType` TEXT, `vippicture_height` INTEGER, `vippicture_width` INTEGER, `vippicture_size` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`eventComponentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_bravano_id` ON `bravano` (`id`)", "CREATE INDEX IF NOT EXISTS `index_bravano_eventComponentId` ON `bravano` (`eventComponentId`)");
        // bravano_fts is an FTS4 table with external content. It holds only the search index
        // and reads name, subname and tags back from `bravano` by rowid. Only these four
        // triggers write to it, so they alone keep the index in step. The deleting triggers run
        // BEFORE the change because FTS4 needs the old row still present in `bravano` to know
        // which terms to take out. The inserting triggers run AFTER, when NEW.rowid and the new
        // values exist. An update is therefore a removal of the old terms followed by an insert of
        // the new ones under the same docid.
        android.support.v4.media.c_2.k(_db, "CREATE VIRTUAL TABLE IF NOT EXISTS `bravano_fts` USING FTS4(`name` TEXT NOT NULL, `subname` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`bravano`)", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_BEFORE_UPDATE BEFORE UPDATE ON `bravano` BEGIN DELETE FROM `bravano_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_BEFORE_DELETE BEFORE DELETE ON `bravano` BEGIN DELETE FROM `bravano_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_AFTER_UPDATE AFTER UPDATE ON `bravano` BEGIN INSERT INTO `bravano_fts`(`docid`, `name`, `subname`, `tags`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`subname`, NEW.`tags`); END");
        // With this AFTER INSERT trigger, all four search triggers on bravano exist.
        // exhibitor_contact_persons cascade from bravano through exhibitorId, so inserting a
        // contact person needs the bravano row first. Unlike partner contact persons, they require
        // lastName, description, phone and email.
        android.support.v4.media.c_2.k(_db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_AFTER_INSERT AFTER INSERT ON `bravano` BEGIN INSERT INTO `bravano_fts`(`docid`, `name`, `subname`, `tags`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`subname`, NEW.`tags`); END", "CREATE TABLE IF NOT EXISTS `exhibitor_contact_persons` (`id` INTEGER NOT NULL, `exhibitorId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `description` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `facebookProfile` TEXT, `twitterProfile` TEXT, `googleProfile` TEXT, `linkedProfile` TEXT, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`exhibitorId`) REFERENCES `bravano`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_exhibitor_contact_persons_id` ON `exhibitor_contact_persons` (`id`)", "CREATE INDEX IF NOT EXISTS `index_exhibitor_contact_persons_exhibitorId` ON `exhibitor_contact_persons` (`exhibitorId`)");
        // exhibitor_attachments make every column NOT NULL, contentType and size included.
        // venues_categories cascade from their component and carry an INTEGER order column next to
        // the name.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `exhibitor_attachments` (`exhibitor_attachment_id` INTEGER NOT NULL, `exhibitorId` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `contentType` TEXT NOT NULL, `size` REAL NOT NULL, PRIMARY KEY(`exhibitor_attachment_id`), FOREIGN KEY(`exhibitorId`) REFERENCES `bravano`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `venues_categories` (`venues_category_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`venues_category_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_venues_categories_venues_category_id` ON `venues_categories` (`venues_category_id`)", "CREATE INDEX IF NOT EXISTS `index_venues_categories_componentId` ON `venues_categories` (`componentId`)");
        // venues cascade from their category. latitude and longitude are TEXT NOT NULL rather than
        // REAL, and the icon_ pair is NOT NULL while the image_ group is nullable.
        // photo_booth_photos cascade from both their user and their component, and every
        // photo_booth_ column is NOT NULL, so each row must carry a complete image description.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `venues` (`venue_id` INTEGER NOT NULL, `venuesCategoryId` INTEGER NOT NULL, `venue_name` TEXT NOT NULL, `websiteUrl` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `description` TEXT NOT NULL, `pinHex` TEXT NOT NULL, `iconHex` TEXT NOT NULL, `iconBackgroundHex` TEXT NOT NULL, `deepLink` TEXT, `image_id` INTEGER, `image_fileUrl` TEXT, `image_thumbnail200Url` TEXT, `image_thumbnail750Url` TEXT, `image_contentType` TEXT, `image_height` INTEGER, `image_width` INTEGER, `image_size` REAL, `icon_uuid` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, PRIMARY KEY(`venue_id`), FOREIGN KEY(`venuesCategoryId`) REFERENCES `venues_categories`(`venues_category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_venues_venue_id` ON `venues` (`venue_id`)", "CREATE INDEX IF NOT EXISTS `index_venues_venuesCategoryId` ON `venues` (`venuesCategoryId`)", "CREATE TABLE IF NOT EXISTS `photo_booth_photos` (`photo_booth_photo_id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `componentId` INTEGER NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `likesCounter` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `isReported` INTEGER NOT NULL, `photo_booth_id` INTEGER NOT NULL, `photo_booth_fileUrl` TEXT NOT NULL, `photo_booth_thumbnail200Url` TEXT NOT NULL, `photo_booth_thumbnail750Url` TEXT NOT NULL, `photo_booth_contentType` TEXT NOT NULL, `photo_booth_height` INTEGER NOT NULL, `photo_booth_width` INTEGER NOT NULL, `photo_booth_size` REAL NOT NULL, PRIMARY KEY(`photo_booth_photo_id`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // audio_visuals_categories cascade from their component and hold only an id and a name
        // besides the reference column.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_photo_booth_photos_photo_booth_photo_id` ON `photo_booth_photos` (`photo_booth_photo_id`)", "CREATE INDEX IF NOT EXISTS `index_photo_booth_photos_componentId` ON `photo_booth_photos` (`componentId`)", "CREATE INDEX IF NOT EXISTS `index_photo_booth_photos_userId` ON `photo_booth_photos` (`userId`)", "CREATE TABLE IF NOT EXISTS `audio_visuals_categories` (`audio_visuals_category_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`audio_visuals_category_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // audio_visuals reference their category through jalveTecCategoryId. linkUrl and the whole
        // audio_visual_attachment_ group are nullable, so an item may have a link, an attachment,
        // both or neither.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_audio_visuals_categories_audio_visuals_category_id` ON `audio_visuals_categories` (`audio_visuals_category_id`)", "CREATE INDEX IF NOT EXISTS `index_audio_visuals_categories_componentId` ON `audio_visuals_categories` (`componentId`)", "CREATE TABLE IF NOT EXISTS `audio_visuals` (`audio_visual_id` INTEGER NOT NULL, `jalveTecCategoryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `linkUrl` TEXT, `audio_visual_attachment_id` INTEGER, `audio_visual_attachment_fileUrl` TEXT, `audio_visual_attachment_thumbnail200Url` TEXT, `audio_visual_attachment_thumbnail750Url` TEXT, `audio_visual_attachment_contentType` TEXT, `audio_visual_attachment_height` INTEGER, `audio_visual_attachment_width` INTEGER, `audio_visual_attachment_size` REAL, PRIMARY KEY(`audio_visual_id`), FOREIGN KEY(`jalveTecCategoryId`) REFERENCES `audio_visuals_categories`(`audio_visuals_category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_audio_visuals_audio_visual_id` ON `audio_visuals` (`audio_visual_id`)");
        // social_media_news references social_media_channel, which the next group creates. As with
        // components and events, SQLite accepts that order because it checks the reference only
        // when news rows are written, and a news row needs its channel row to exist first.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_audio_visuals_jalveTecCategoryId` ON `audio_visuals` (`jalveTecCategoryId`)", "CREATE TABLE IF NOT EXISTS `social_media_news` (`social_media_news_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `remoteUrl` TEXT, `channelId` INTEGER NOT NULL, `image_id` INTEGER, `image_fileUrl` TEXT, `image_thumbnail200Url` TEXT, `image_thumbnail750Url` TEXT, `image_contentType` TEXT, `image_height` INTEGER, `image_width` INTEGER, `image_size` REAL, PRIMARY KEY(`social_media_news_id`), FOREIGN KEY(`channelId`) REFERENCES `social_media_channel`(`social_media_channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_social_media_news_social_media_news_id` ON `social_media_news` (`social_media_news_id`)", "CREATE INDEX IF NOT EXISTS `index_social_media_news_channelId` ON `social_media_news` (`channelId`)");
        // social_media_channel cascades from its component, and each channel takes its news with
        // it. meeting_sessions cascade from their component but keep their day in copied day_
        // columns with no foreign key to event_days, so deleting an event day leaves its meeting
        // sessions in place.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `social_media_channel` (`social_media_channel_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `channelType` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`social_media_channel_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_social_media_channel_social_media_channel_id` ON `social_media_channel` (`social_media_channel_id`)", "CREATE INDEX IF NOT EXISTS `index_social_media_channel_componentId` ON `social_media_channel` (`componentId`)", "CREATE TABLE IF NOT EXISTS `meeting_sessions` (`meeting_session_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `timePeriod` INTEGER NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `places` TEXT NOT NULL, `day_event_day_id` INTEGER NOT NULL, `day_eventId` INTEGER NOT NULL, `day_date` TEXT NOT NULL, PRIMARY KEY(`meeting_session_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // bm_meetings has four cascading foreign keys: its component, its meeting session, and two
        // references to users through fromUserId and toUserId, so deleting either user removes the
        // meeting. meetingSessionId is nullable, and a meeting with NULL there is neither checked
        // against meeting_sessions nor removed with one.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_meeting_sessions_meeting_session_id` ON `meeting_sessions` (`meeting_session_id`)", "CREATE INDEX IF NOT EXISTS `index_meeting_sessions_componentId` ON `meeting_sessions` (`componentId`)", "CREATE TABLE IF NOT EXISTS `bm_meetings` (`meeting_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `meetingSessionId` INTEGER, `fromUserId` TEXT NOT NULL, `toUserId` TEXT NOT NULL, `status` TEXT NOT NULL, `startTimestamp` INTEGER, `endTimestamp` INTEGER, `message` TEXT, `customPlaceName` TEXT, `pelraVanType` TEXT NOT NULL, `place_id` INTEGER, `place_title` TEXT, `place_priority` INTEGER, `place_colorHex` TEXT, PRIMARY KEY(`meeting_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`meetingSessionId`) REFERENCES `meeting_sessions`(`meeting_session_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`toUserId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fromUserId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_bm_meetings_meeting_id` ON `bm_meetings` (`meeting_id`)");
        // interactive_maps cascade from their component and start a chain of map, location and
        // shape, with exhibitor links hanging off the locations.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_bm_meetings_meetingSessionId` ON `bm_meetings` (`meetingSessionId`)", "CREATE TABLE IF NOT EXISTS `interactive_maps` (`interactive_map_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `image_id` INTEGER, `image_fileUrl` TEXT, `image_thumbnail200Url` TEXT, `image_thumbnail750Url` TEXT, `image_contentType` TEXT, `image_height` INTEGER, `image_width` INTEGER, `image_size` REAL, PRIMARY KEY(`interactive_map_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_interactive_maps_interactive_map_id` ON `interactive_maps` (`interactive_map_id`)", "CREATE INDEX IF NOT EXISTS `index_interactive_maps_componentId` ON `interactive_maps` (`componentId`)");
        // interactive_map_locations cascade from their map, and interactive_map_shapes from their
        // location. A shape's geometry columns (angle, points, and the center, size and radius
        // pairs) are all nullable, while type, color, thickness and isTransparent are required.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `interactive_map_locations` (`interactive_map_location_id` INTEGER NOT NULL, `interactiveMapId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`interactive_map_location_id`), FOREIGN KEY(`interactiveMapId`) REFERENCES `interactive_maps`(`interactive_map_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_interactive_map_locations_interactive_map_location_id` ON `interactive_map_locations` (`interactive_map_location_id`)", "CREATE INDEX IF NOT EXISTS `index_interactive_map_locations_interactiveMapId` ON `interactive_map_locations` (`interactiveMapId`)", "CREATE TABLE IF NOT EXISTS `interactive_map_shapes` (`interactive_map_shape_id` INTEGER NOT NULL, `interactiveMapLocationId` INTEGER NOT NULL, `type` TEXT NOT NULL, `color` TEXT NOT NULL, `thickness` INTEGER NOT NULL, `angle` REAL, `isTransparent` INTEGER NOT NULL, `points` TEXT, `center_x` REAL, `center_y` REAL, `size_x` REAL, `size_y` REAL, `radius_x` REAL, `radius_y` REAL, PRIMARY KEY(`interactive_map_shape_id`), FOREIGN KEY(`interactiveMapLocationId`) REFERENCES `interactive_map_locations`(`interactive_map_location_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // interactive_map_location_exhibitor_join declares its key as (exhibitorId,
        // interactiveMapLocationId), the reverse of its column order, and its validation entries
        // number exhibitorId first. A link disappears when either its location or its exhibitor
        // row in bravano is deleted.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_interactive_map_shapes_interactive_map_shape_id` ON `interactive_map_shapes` (`interactive_map_shape_id`)", "CREATE INDEX IF NOT EXISTS `index_interactive_map_shapes_interactiveMapLocationId` ON `interactive_map_shapes` (`interactiveMapLocationId`)", "CREATE TABLE IF NOT EXISTS `interactive_map_location_exhibitor_join` (`interactiveMapLocationId` INTEGER NOT NULL, `exhibitorId` INTEGER NOT NULL, PRIMARY KEY(`exhibitorId`, `interactiveMapLocationId`), FOREIGN KEY(`interactiveMapLocationId`) REFERENCES `interactive_map_locations`(`interactive_map_location_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`exhibitorId`) REFERENCES `bravano`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_interactive_map_location_exhibitor_join_exhibitorId` ON `interactive_map_location_exhibitor_join` (`exhibitorId`)");
        // banners cascade only through componentId. eventId and targetComponentId are plain
        // columns, and targetComponentId is indexed but carries no foreign key, so a banner keeps
        // that value after the component it names is deleted.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_interactive_map_location_exhibitor_join_interactiveMapLocationId` ON `interactive_map_location_exhibitor_join` (`interactiveMapLocationId`)", "CREATE TABLE IF NOT EXISTS `banners` (`banner_id` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `targetComponentId` INTEGER, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `placement` TEXT NOT NULL, `redirectUrl` TEXT NOT NULL, `image_id` INTEGER, `image_fileUrl` TEXT, `image_thumbnail200Url` TEXT, `image_thumbnail750Url` TEXT, `image_contentType` TEXT, `image_height` INTEGER, `image_width` INTEGER, `image_size` REAL, PRIMARY KEY(`banner_id`), FOREIGN KEY(`componentId`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_banners_banner_id` ON `banners` (`banner_id`)", "CREATE INDEX IF NOT EXISTS `index_banners_componentId` ON `banners` (`componentId`)");
        // check_in_users repeats the users columns with checkedIn in place of tags, but it has no
        // foreign key and no link to users, so rows in one table never affect the other. user_tags
        // cascade from their event.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_banners_targetComponentId` ON `banners` (`targetComponentId`)", "CREATE TABLE IF NOT EXISTS `check_in_users` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `qrCode` TEXT NOT NULL, `position` TEXT, `company` TEXT, `checkedIn` INTEGER NOT NULL, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `user_tags` (`user_tag_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `priority` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `colorHex` TEXT NOT NULL, PRIMARY KEY(`user_tag_id`), FOREIGN KEY(`eventId`) REFERENCES `events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_user_tags_eventId` ON `user_tags` (`eventId`)");
        // exhibitor_contact_users uses a TEXT key and hangs off bravano. Deleting an exhibitor
        // removes its contact users, contact persons, attachments and map location links.
        android.support.v4.media.c_2.k(_db, "CREATE INDEX IF NOT EXISTS `index_user_tags_user_tag_id` ON `user_tags` (`user_tag_id`)", "CREATE TABLE IF NOT EXISTS `exhibitor_contact_users` (`exhibitor_contact_user_id` TEXT NOT NULL, `exhibitorId` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `company` TEXT, `position` TEXT, `biography` TEXT, `phone` TEXT, `email` TEXT, `country` TEXT, `whatIOffer` TEXT, `whatINeed` TEXT, `facebookProfile` TEXT, `twitterProfile` TEXT, `linkedInProfile` TEXT, `youtubeProfile` TEXT, `instagramProfile` TEXT, `showContactDetails` INTEGER NOT NULL, `tags` TEXT NOT NULL, `attachment_id` INTEGER, `attachment_fileUrl` TEXT, `attachment_thumbnail200Url` TEXT, `attachment_thumbnail750Url` TEXT, `attachment_contentType` TEXT, `attachment_height` INTEGER, `attachment_width` INTEGER, `attachment_size` REAL, PRIMARY KEY(`exhibitor_contact_user_id`), FOREIGN KEY(`exhibitorId`) REFERENCES `bravano`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_exhibitor_contact_users_exhibitor_contact_user_id` ON `exhibitor_contact_users` (`exhibitor_contact_user_id`)", "CREATE INDEX IF NOT EXISTS `index_exhibitor_contact_users_exhibitorId` ON `exhibitor_contact_users` (`exhibitorId`)");
        // booking_reservations cascade from components through a column with the same name as the
        // parent's key, component_id, and its embedded day_, filter_ and place_ groups are all NOT
        // NULL. room_master_table stands outside the schema's own tables: dropAllTables does not
        // drop it, clearAllTables does not empty it, and the invalidation tracker is not told
        // about it.
        android.support.v4.media.c_2.k(_db, "CREATE TABLE IF NOT EXISTS `booking_reservations` (`booking_reservation_id` INTEGER NOT NULL, `component_id` INTEGER NOT NULL, `booking_session_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `day_id` INTEGER NOT NULL, `day_date` TEXT NOT NULL, `filter_id` INTEGER NOT NULL, `filter_name` TEXT NOT NULL, `place_id` INTEGER NOT NULL, `place_buildingName` TEXT NOT NULL, `place_roomName` TEXT NOT NULL, PRIMARY KEY(`booking_reservation_id`), FOREIGN KEY(`component_id`) REFERENCES `components`(`component_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_booking_reservations_booking_reservation_id` ON `booking_reservations` (`booking_reservation_id`)", "CREATE INDEX IF NOT EXISTS `index_booking_reservations_component_id` ON `booking_reservations` (`component_id`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The key is a fixed value, so INSERT OR REPLACE keeps a single row and replaces its
        // identity_hash on every run. The hash literal must stay equal to the first string passed
        // to RoomOpenHelper together with this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f7e9dab5d2c0ea058b6f657fc91e5fc')");
      }

      // Removes every table of the schema by name, then tells each registered callback about the
      // destructive change. Indices and triggers need no statements of their own, because SQLite
      // drops them together with their table. room_master_table is left in place, because
      // createAllTables overwrites its single row anyway.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // IF EXISTS lets each drop succeed on a file that lacks some of these tables. When foreign
        // keys are enforced, SQLite first empties a table it drops, and that implicit delete fires
        // the ON DELETE actions of its children. Dropping users first therefore cascades into
        // tables that are dropped afterwards anyway.
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `users`", "DROP TABLE IF EXISTS `user_details`", "DROP TABLE IF EXISTS `components`", "DROP TABLE IF EXISTS `events`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `event_days`", "DROP TABLE IF EXISTS `event_ticket_reservations`", "DROP TABLE IF EXISTS `unavailability`", "DROP TABLE IF EXISTS `speakers`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `speaker_details`", "DROP TABLE IF EXISTS `sessions`", "DROP TABLE IF EXISTS `my_sessions`", "DROP TABLE IF EXISTS `agenda_session_rating_responses`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `session_attachments`", "DROP TABLE IF EXISTS `sessions_attendances`", "DROP TABLE IF EXISTS `session_tickets`", "DROP TABLE IF EXISTS `agenda_session_ticket_reservations`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `session_ratings`", "DROP TABLE IF EXISTS `session_speaker_join`", "DROP TABLE IF EXISTS `session_discussion_posts`", "DROP TABLE IF EXISTS `event_user_join`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `component_user_join`", "DROP TABLE IF EXISTS `session_user_join`", "DROP TABLE IF EXISTS `bralavo_channels`", "DROP TABLE IF EXISTS `bralavo_threads`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `bralavo_comments`", "DROP TABLE IF EXISTS `notifications`", "DROP TABLE IF EXISTS `friends`", "DROP TABLE IF EXISTS `friend_invitations`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `inbox_threads`", "DROP TABLE IF EXISTS `inbox_messages`", "DROP TABLE IF EXISTS `inbox_thread_user_join`", "DROP TABLE IF EXISTS `partners_categories`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `partners`", "DROP TABLE IF EXISTS `partner_contact_persons`", "DROP TABLE IF EXISTS `quizzes`", "DROP TABLE IF EXISTS `quiz_questions`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `quiz_answers`", "DROP TABLE IF EXISTS `quiz_responses`", "DROP TABLE IF EXISTS `quiz_results`", "DROP TABLE IF EXISTS `resource_categories`");
        // `bravano` is dropped before bravano_fts. Dropping bravano takes the four sync
        // triggers with it, so nothing writes into the search table between the two drops.
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `resources`", "DROP TABLE IF EXISTS `bravano`", "DROP TABLE IF EXISTS `bravano_fts`", "DROP TABLE IF EXISTS `exhibitor_contact_persons`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `exhibitor_attachments`", "DROP TABLE IF EXISTS `venues_categories`", "DROP TABLE IF EXISTS `venues`", "DROP TABLE IF EXISTS `photo_booth_photos`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `audio_visuals_categories`", "DROP TABLE IF EXISTS `audio_visuals`", "DROP TABLE IF EXISTS `social_media_news`", "DROP TABLE IF EXISTS `social_media_channel`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `meeting_sessions`", "DROP TABLE IF EXISTS `bm_meetings`", "DROP TABLE IF EXISTS `interactive_maps`", "DROP TABLE IF EXISTS `interactive_map_locations`");
        android.support.v4.media.c_2.k(_db, "DROP TABLE IF EXISTS `interactive_map_shapes`", "DROP TABLE IF EXISTS `interactive_map_location_exhibitor_join`", "DROP TABLE IF EXISTS `banners`", "DROP TABLE IF EXISTS `check_in_users`");
        // With these last three statements, every table that createAllTables creates has been
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `user_tags`");
        _db.execSQL("DROP TABLE IF EXISTS `exhibitor_contact_users`");
        _db.execSQL("DROP TABLE IF EXISTS `booking_reservations`");
        // mCallbacks is null when no callbacks were registered, and then the loop is skipped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the list is walked in order from its first
          // callback to its last.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback receives the same database after all drops have finished.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation of a new file to each registered callback in list order. It adds no
      // schema of its own, because the tables exist by the time Room calls it.
      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. It records the database in mDatabase, switches on foreign-key
      // enforcement and prepares the invalidation tracker, and only then hands the database to the
      // callbacks, so a callback already finds cascades in force.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Set before anything else in this method, so the following steps and the callbacks find
        // this database already recorded.
        mDatabase = db;
        final SupportSQLiteDatabase _db = db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is prepared on this same database object before any callback receives it.
        internalInitInvalidationTracker(_db);
        // When no callbacks are registered the list is null, and opening ends here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before the migration steps, with the same database object. The matching
      // onPostMigrate restores the bravano search triggers afterwards.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // The four bravano triggers are named with the room_fts_content_sync_ prefix, which is
        // what this call looks for when it drops synchronisation triggers. A trigger renamed away
        // from that prefix would stay attached during the migration.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs after the migration steps. Its only work here is restoring the triggers that tie
      // bravano_fts to bravano.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
        // These are the same four trigger statements that createAllTables issues, and they must
        // stay word for word identical to them. A migration may rebuild `bravano` by creating a
        // new table and dropping the old one. That also drops every trigger attached to it, and
        // without these statements the search index would silently stop following inserts, updates
        // and deletes. IF NOT EXISTS makes repeating them a no-op after a migration that kept the
        // triggers.
        android.support.v4.media.c_2.k(db, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_BEFORE_UPDATE BEFORE UPDATE ON `bravano` BEGIN DELETE FROM `bravano_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_BEFORE_DELETE BEFORE DELETE ON `bravano` BEGIN DELETE FROM `bravano_fts` WHERE `docid`=OLD.`rowid`; END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_AFTER_UPDATE AFTER UPDATE ON `bravano` BEGIN INSERT INTO `bravano_fts`(`docid`, `name`, `subname`, `tags`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`subname`, NEW.`tags`); END", "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_bravano_fts_AFTER_INSERT AFTER INSERT ON `bravano` BEGIN INSERT INTO `bravano_fts`(`docid`, `name`, `subname`, `tags`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`subname`, NEW.`tags`); END");
      }

      // Checks every table in a fixed order, starting with users. For each table it builds the
      // expected description from a column map, a foreign-key set and an index set, puts the
      // table's name in front, and compares it with equals against l1.d.a for the same name on db.
      // The first mismatch returns a failed result whose message names the table and its entity
      // class and prints both descriptions under Expected and Found. validateRemainingTables runs
      // only when every table here passes.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // users has 15 columns. The true/false in each entry follows NOT NULL in the users CREATE
        // statement: id, firstName, lastName, qrCode and tags are true, and the rest are false.
        // The type strings are the declared types TEXT, INTEGER and REAL.
        final HashMap<String, l1.d.a_2> _columnsUsers = new HashMap<String, l1.d.a_2>(15);
        // id is the only column here with 1 rather than 0, matching PRIMARY KEY(id). Tables with a
        // two-column key give their key columns 1 and 2 in the order of their PRIMARY KEY clause.
        _columnsUsers.put("id", new l1.d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("lastName", new l1.d.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("qrCode", new l1.d.a_2("qrCode", "TEXT", true, 0, null, 1));
        _columnsUsers.put("position", new l1.d.a_2("position", "TEXT", false, 0, null, 1));
        _columnsUsers.put("company", new l1.d.a_2("company", "TEXT", false, 0, null, 1));
        _columnsUsers.put("tags", new l1.d.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsUsers.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsUsers.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsUsers.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsUsers.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        // users declares no foreign keys and is only a parent. Deletes from it cascade into
        // user_details, friends, friend_invitations, the three user join tables, bralavo threads
        // and comments, inbox messages and members, photo booth photos and bm_meetings.
        final HashSet<l1.d.b_2> _foreignKeysUsers = new HashSet<l1.d.b_2>(0);
        // users gets an empty foreign-key set and an empty index set, the second created inline,
        // matching a CREATE statement with neither.
        final l1.d _infoUsers = new l1.d("users", _columnsUsers, _foreignKeysUsers, new HashSet<l1.d.d_2>(0));
        final l1.d _existingUsers = l1.d.a(db, "users");
        // If equals is false, the method returns at once and no later table is looked at.
        if (! _infoUsers.equals(_existingUsers)) {
          // The message names the table, then the entity class in parentheses, then both
          // descriptions. Renaming the class inside this string changes only the message.
          return new RoomOpenHelper.ValidationResult(false, "users(com.quaderel.data.database.model.user.UserDB).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // user_details has 14 columns, one foreign key and no index. Besides userId, only email
        // and showContactDetails are NOT NULL.
        final HashMap<String, l1.d.a_2> _columnsUserDetails = new HashMap<String, l1.d.a_2>(14);
        _columnsUserDetails.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUserDetails.put("email", new l1.d.a_2("email", "TEXT", true, 0, null, 1));
        _columnsUserDetails.put("country", new l1.d.a_2("country", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("biography", new l1.d.a_2("biography", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("phoneNumber", new l1.d.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("whatIOffer", new l1.d.a_2("whatIOffer", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("whatINeed", new l1.d.a_2("whatINeed", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("facebookUrl", new l1.d.a_2("facebookUrl", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("twitterUrl", new l1.d.a_2("twitterUrl", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("linkedInUrl", new l1.d.a_2("linkedInUrl", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("showContactDetails", new l1.d.a_2("showContactDetails", "INTEGER", true, 0, null, 1));
        _columnsUserDetails.put("externalUuid", new l1.d.a_2("externalUuid", "TEXT", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysUserDetails = new HashSet<l1.d.b_2>(1);
        // Each foreign-key entry lists CASCADE before NO ACTION, while the SQL writes ON UPDATE NO
        // ACTION ON DELETE CASCADE, so the CASCADE string lines up with the delete action. The two
        // lists hold the child column, userId, and the parent column, id.
        _foreignKeysUserDetails.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        // Empty, because user_details has no CREATE INDEX.
        final HashSet<l1.d.d_2> _indicesUserDetails = new HashSet<l1.d.d_2>(0);
        final l1.d _infoUserDetails = new l1.d("user_details", _columnsUserDetails, _foreignKeysUserDetails, _indicesUserDetails);
        final l1.d _existingUserDetails = l1.d.a(db, "user_details");
        if (! _infoUserDetails.equals(_existingUserDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "user_details(com.quaderel.data.database.model.user.UserDetailsDB).\n"
                  + " Expected:\n" + _infoUserDetails + "\n"
                  + " Found:\n" + _existingUserDetails);
        }
        // components has 11 columns, all NOT NULL, one reference to events and two indices: one on
        // eventId and one on its key column component_id.
        final HashMap<String, l1.d.a_2> _columnsComponents = new HashMap<String, l1.d.a_2>(11);
        _columnsComponents.put("component_id", new l1.d.a_2("component_id", "INTEGER", true, 1, null, 1));
        _columnsComponents.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsComponents.put("label", new l1.d.a_2("label", "TEXT", true, 0, null, 1));
        _columnsComponents.put("componentName", new l1.d.a_2("componentName", "TEXT", true, 0, null, 1));
        _columnsComponents.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsComponents.put("isDefault", new l1.d.a_2("isDefault", "INTEGER", true, 0, null, 1));
        _columnsComponents.put("isVisibleInApp", new l1.d.a_2("isVisibleInApp", "INTEGER", true, 0, null, 1));
        _columnsComponents.put("uuid", new l1.d.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsComponents.put("additionalInfoJson", new l1.d.a_2("additionalInfoJson", "TEXT", true, 0, null, 1));
        _columnsComponents.put("icon_uuid", new l1.d.a_2("icon_uuid", "INTEGER", true, 0, null, 1));
        _columnsComponents.put("icon_url", new l1.d.a_2("icon_url", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysComponents = new HashSet<l1.d.b_2>(1);
        // Deleting an event removes its components. Through them it also removes speakers,
        // sessions, component_user_join rows, bralavo channels, quizzes, partner and resource
        // categories, bravano, venue and audio-visual categories, photo booth photos, social
        // media channels, meeting sessions, bm_meetings, interactive maps, banners and booking
        // reservations.
        _foreignKeysComponents.add(new l1.d.b_2("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("event_id")));
        final HashSet<l1.d.d_2> _indicesComponents = new HashSet<l1.d.d_2>(2);
        // Index entries carry the exact names used in createAllTables, and every index in this
        // schema is a plain CREATE INDEX with false in its entry.
        _indicesComponents.add(new l1.d.d_2("index_components_eventId", false, Arrays.asList("eventId")));
        _indicesComponents.add(new l1.d.d_2("index_components_component_id", false, Arrays.asList("component_id")));
        final l1.d _infoComponents = new l1.d("components", _columnsComponents, _foreignKeysComponents, _indicesComponents);
        final l1.d _existingComponents = l1.d.a(db, "components");
        if (! _infoComponents.equals(_existingComponents)) {
          return new RoomOpenHelper.ValidationResult(false, "components(com.quaderel.data.database.model.event.ComponentDB).\n"
                  + " Expected:\n" + _infoComponents + "\n"
                  + " Found:\n" + _existingComponents);
        }
        // events has 43 columns, the largest count here. The colour columns are NOT NULL TEXT,
        // while the website and social profile links are nullable.
        final HashMap<String, l1.d.a_2> _columnsEvents = new HashMap<String, l1.d.a_2>(43);
        _columnsEvents.put("event_id", new l1.d.a_2("event_id", "INTEGER", true, 1, null, 1));
        _columnsEvents.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsEvents.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsEvents.put("placeAddress", new l1.d.a_2("placeAddress", "TEXT", true, 0, null, 1));
        _columnsEvents.put("accessModeType", new l1.d.a_2("accessModeType", "TEXT", true, 0, null, 1));
        _columnsEvents.put("accessCodeRequired", new l1.d.a_2("accessCodeRequired", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("startDateTimestamp", new l1.d.a_2("startDateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("endDateTimestamp", new l1.d.a_2("endDateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("updatedAt", new l1.d.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsEvents.put("formattedDate", new l1.d.a_2("formattedDate", "TEXT", true, 0, null, 1));
        _columnsEvents.put("entranceWithTicket", new l1.d.a_2("entranceWithTicket", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("hasUserTags", new l1.d.a_2("hasUserTags", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("lat", new l1.d.a_2("lat", "REAL", true, 0, null, 1));
        _columnsEvents.put("lon", new l1.d.a_2("lon", "REAL", true, 0, null, 1));
        _columnsEvents.put("qrCode", new l1.d.a_2("qrCode", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timezone", new l1.d.a_2("timezone", "TEXT", true, 0, null, 1));
        _columnsEvents.put("website", new l1.d.a_2("website", "TEXT", false, 0, null, 1));
        _columnsEvents.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsEvents.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsEvents.put("linkedInProfile", new l1.d.a_2("linkedInProfile", "TEXT", false, 0, null, 1));
        _columnsEvents.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsEvents.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsEvents.put("mainColor", new l1.d.a_2("mainColor", "TEXT", true, 0, null, 1));
        _columnsEvents.put("mainTextColor", new l1.d.a_2("mainTextColor", "TEXT", true, 0, null, 1));
        _columnsEvents.put("menuItemTextColor", new l1.d.a_2("menuItemTextColor", "TEXT", true, 0, null, 1));
        _columnsEvents.put("selectedMenuItemTextColor", new l1.d.a_2("selectedMenuItemTextColor", "TEXT", true, 0, null, 1));
        _columnsEvents.put("selectedMenuItemBackgroundColor", new l1.d.a_2("selectedMenuItemBackgroundColor", "TEXT", true, 0, null, 1));
        _columnsEvents.put("logo_id", new l1.d.a_2("logo_id", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("logo_fileUrl", new l1.d.a_2("logo_fileUrl", "TEXT", false, 0, null, 1));
        _columnsEvents.put("logo_thumbnail200Url", new l1.d.a_2("logo_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("logo_thumbnail750Url", new l1.d.a_2("logo_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("logo_contentType", new l1.d.a_2("logo_contentType", "TEXT", false, 0, null, 1));
        _columnsEvents.put("logo_height", new l1.d.a_2("logo_height", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("logo_width", new l1.d.a_2("logo_width", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("logo_size", new l1.d.a_2("logo_size", "REAL", false, 0, null, 1));
        _columnsEvents.put("banner_id", new l1.d.a_2("banner_id", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("banner_fileUrl", new l1.d.a_2("banner_fileUrl", "TEXT", false, 0, null, 1));
        _columnsEvents.put("banner_thumbnail200Url", new l1.d.a_2("banner_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("banner_thumbnail750Url", new l1.d.a_2("banner_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsEvents.put("banner_contentType", new l1.d.a_2("banner_contentType", "TEXT", false, 0, null, 1));
        _columnsEvents.put("banner_height", new l1.d.a_2("banner_height", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("banner_width", new l1.d.a_2("banner_width", "INTEGER", false, 0, null, 1));
        _columnsEvents.put("banner_size", new l1.d.a_2("banner_size", "REAL", false, 0, null, 1));
        // No foreign keys, because events is the parent that other tables cascade from.
        final HashSet<l1.d.b_2> _foreignKeysEvents = new HashSet<l1.d.b_2>(0);
        // The index set is created inline and empty, as for users.
        final l1.d _infoEvents = new l1.d("events", _columnsEvents, _foreignKeysEvents, new HashSet<l1.d.d_2>(0));
        final l1.d _existingEvents = l1.d.a(db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.quaderel.data.database.model.event.EventDB).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // event_days has three columns, one cascading reference to events through eventId, and two
        // indices.
        final HashMap<String, l1.d.a_2> _columnsEventDays = new HashMap<String, l1.d.a_2>(3);
        _columnsEventDays.put("event_day_id", new l1.d.a_2("event_day_id", "INTEGER", true, 1, null, 1));
        _columnsEventDays.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsEventDays.put("date", new l1.d.a_2("date", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysEventDays = new HashSet<l1.d.b_2>(1);
        // Deleting event 5 removes every event_days row whose eventId is 5. Each of those rows
        // then takes its unavailability rows and the sessions scheduled on it.
        _foreignKeysEventDays.add(new l1.d.b_2("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("event_id")));
        final HashSet<l1.d.d_2> _indicesEventDays = new HashSet<l1.d.d_2>(2);
        _indicesEventDays.add(new l1.d.d_2("index_event_days_event_day_id", false, Arrays.asList("event_day_id")));
        _indicesEventDays.add(new l1.d.d_2("index_event_days_eventId", false, Arrays.asList("eventId")));
        final l1.d _infoEventDays = new l1.d("event_days", _columnsEventDays, _foreignKeysEventDays, _indicesEventDays);
        final l1.d _existingEventDays = l1.d.a(db, "event_days");
        if (! _infoEventDays.equals(_existingEventDays)) {
          return new RoomOpenHelper.ValidationResult(false, "event_days(com.quaderel.data.database.model.event.EventDayDB).\n"
                  + " Expected:\n" + _infoEventDays + "\n"
                  + " Found:\n" + _existingEventDays);
        }
        // event_ticket_reservations has 19 columns, and the event_logo_ group is its only nullable
        // part.
        final HashMap<String, l1.d.a_2> _columnsEventTicketReservations = new HashMap<String, l1.d.a_2>(19);
        _columnsEventTicketReservations.put("event_ticket_reservation_id", new l1.d.a_2("event_ticket_reservation_id", "INTEGER", true, 1, null, 1));
        _columnsEventTicketReservations.put("ticketName", new l1.d.a_2("ticketName", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("reservationToken", new l1.d.a_2("reservationToken", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_id", new l1.d.a_2("event_id", "INTEGER", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_appId", new l1.d.a_2("event_appId", "INTEGER", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_title", new l1.d.a_2("event_title", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_placeAddress", new l1.d.a_2("event_placeAddress", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_startDate", new l1.d.a_2("event_startDate", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_endDate", new l1.d.a_2("event_endDate", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_timezone", new l1.d.a_2("event_timezone", "TEXT", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_entranceWithTicket", new l1.d.a_2("event_entranceWithTicket", "INTEGER", true, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_id", new l1.d.a_2("event_logo_id", "INTEGER", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_fileUrl", new l1.d.a_2("event_logo_fileUrl", "TEXT", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_thumbnail200Url", new l1.d.a_2("event_logo_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_thumbnail750Url", new l1.d.a_2("event_logo_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_contentType", new l1.d.a_2("event_logo_contentType", "TEXT", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_height", new l1.d.a_2("event_logo_height", "INTEGER", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_width", new l1.d.a_2("event_logo_width", "INTEGER", false, 0, null, 1));
        _columnsEventTicketReservations.put("event_logo_size", new l1.d.a_2("event_logo_size", "REAL", false, 0, null, 1));
        // An empty set, because the CREATE statement copies event data instead of referencing
        // events.
        final HashSet<l1.d.b_2> _foreignKeysEventTicketReservations = new HashSet<l1.d.b_2>(0);
        final HashSet<l1.d.d_2> _indicesEventTicketReservations = new HashSet<l1.d.d_2>(1);
        _indicesEventTicketReservations.add(new l1.d.d_2("index_event_ticket_reservations_event_ticket_reservation_id", false, Arrays.asList("event_ticket_reservation_id")));
        final l1.d _infoEventTicketReservations = new l1.d("event_ticket_reservations", _columnsEventTicketReservations, _foreignKeysEventTicketReservations, _indicesEventTicketReservations);
        final l1.d _existingEventTicketReservations = l1.d.a(db, "event_ticket_reservations");
        if (! _infoEventTicketReservations.equals(_existingEventTicketReservations)) {
          return new RoomOpenHelper.ValidationResult(false, "event_ticket_reservations(com.quaderel.data.database.model.ticket.EventTicketReservationDB).\n"
                  + " Expected:\n" + _infoEventTicketReservations + "\n"
                  + " Found:\n" + _existingEventTicketReservations);
        }
        // unavailability has four NOT NULL columns.
        final HashMap<String, l1.d.a_2> _columnsUnavailability = new HashMap<String, l1.d.a_2>(4);
        _columnsUnavailability.put("unavailability_id", new l1.d.a_2("unavailability_id", "INTEGER", true, 1, null, 1));
        _columnsUnavailability.put("dayId", new l1.d.a_2("dayId", "INTEGER", true, 0, null, 1));
        _columnsUnavailability.put("fromTimestamp", new l1.d.a_2("fromTimestamp", "INTEGER", true, 0, null, 1));
        _columnsUnavailability.put("toTimestamp", new l1.d.a_2("toTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysUnavailability = new HashSet<l1.d.b_2>(1);
        // The child column dayId points at event_days(event_day_id), a parent column with a
        // different name.
        _foreignKeysUnavailability.add(new l1.d.b_2("event_days", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("event_day_id")));
        final HashSet<l1.d.d_2> _indicesUnavailability = new HashSet<l1.d.d_2>(2);
        _indicesUnavailability.add(new l1.d.d_2("index_unavailability_unavailability_id", false, Arrays.asList("unavailability_id")));
        _indicesUnavailability.add(new l1.d.d_2("index_unavailability_dayId", false, Arrays.asList("dayId")));
        final l1.d _infoUnavailability = new l1.d("unavailability", _columnsUnavailability, _foreignKeysUnavailability, _indicesUnavailability);
        final l1.d _existingUnavailability = l1.d.a(db, "unavailability");
        if (! _infoUnavailability.equals(_existingUnavailability)) {
          return new RoomOpenHelper.ValidationResult(false, "unavailability(com.quaderel.data.database.model.event.UnavailabilityDB).\n"
                  + " Expected:\n" + _infoUnavailability + "\n"
                  + " Found:\n" + _existingUnavailability);
        }
        // speakers has 17 columns with a TEXT key, speaker_id.
        final HashMap<String, l1.d.a_2> _columnsSpeakers = new HashMap<String, l1.d.a_2>(17);
        _columnsSpeakers.put("speaker_id", new l1.d.a_2("speaker_id", "TEXT", true, 1, null, 1));
        _columnsSpeakers.put("speakerComponentId", new l1.d.a_2("speakerComponentId", "INTEGER", true, 0, null, 1));
        _columnsSpeakers.put("uuid", new l1.d.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsSpeakers.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsSpeakers.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsSpeakers.put("lastName", new l1.d.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsSpeakers.put("vip", new l1.d.a_2("vip", "INTEGER", true, 0, null, 1));
        _columnsSpeakers.put("position", new l1.d.a_2("position", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("company", new l1.d.a_2("company", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsSpeakers.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsSpeakers.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsSpeakers.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsSpeakers.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSpeakers = new HashSet<l1.d.b_2>(1);
        // Deleting component 9 removes the speakers whose speakerComponentId is 9, and through
        // them their details and session links. The sessions themselves stay unless they also
        // belong to that component.
        _foreignKeysSpeakers.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("speakerComponentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesSpeakers = new HashSet<l1.d.d_2>(2);
        _indicesSpeakers.add(new l1.d.d_2("index_speakers_speaker_id", false, Arrays.asList("speaker_id")));
        _indicesSpeakers.add(new l1.d.d_2("index_speakers_speakerComponentId", false, Arrays.asList("speakerComponentId")));
        final l1.d _infoSpeakers = new l1.d("speakers", _columnsSpeakers, _foreignKeysSpeakers, _indicesSpeakers);
        final l1.d _existingSpeakers = l1.d.a(db, "speakers");
        if (! _infoSpeakers.equals(_existingSpeakers)) {
          return new RoomOpenHelper.ValidationResult(false, "speakers(com.quaderel.data.database.model.speaker.SpeakerDB).\n"
                  + " Expected:\n" + _infoSpeakers + "\n"
                  + " Found:\n" + _existingSpeakers);
        }
        // speaker_details has 14 columns. showPublicData and tags are NOT NULL, and the contact
        // and profile fields are nullable.
        final HashMap<String, l1.d.a_2> _columnsSpeakerDetails = new HashMap<String, l1.d.a_2>(14);
        _columnsSpeakerDetails.put("speakerId", new l1.d.a_2("speakerId", "TEXT", true, 1, null, 1));
        _columnsSpeakerDetails.put("description", new l1.d.a_2("description", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("country", new l1.d.a_2("country", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("showPublicData", new l1.d.a_2("showPublicData", "INTEGER", true, 0, null, 1));
        _columnsSpeakerDetails.put("phone", new l1.d.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("email", new l1.d.a_2("email", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("biography", new l1.d.a_2("biography", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("phoneNumber", new l1.d.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("linkedInProfile", new l1.d.a_2("linkedInProfile", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsSpeakerDetails.put("tags", new l1.d.a_2("tags", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSpeakerDetails = new HashSet<l1.d.b_2>(1);
        // The key speakerId is also the reference to speakers, so a details row cannot exist
        // without its speaker.
        _foreignKeysSpeakerDetails.add(new l1.d.b_2("speakers", "CASCADE", "NO ACTION", Arrays.asList("speakerId"), Arrays.asList("speaker_id")));
        final HashSet<l1.d.d_2> _indicesSpeakerDetails = new HashSet<l1.d.d_2>(0);
        final l1.d _infoSpeakerDetails = new l1.d("speaker_details", _columnsSpeakerDetails, _foreignKeysSpeakerDetails, _indicesSpeakerDetails);
        final l1.d _existingSpeakerDetails = l1.d.a(db, "speaker_details");
        if (! _infoSpeakerDetails.equals(_existingSpeakerDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "speaker_details(com.quaderel.data.database.model.speaker.SpeakerDetailsDB).\n"
                  + " Expected:\n" + _infoSpeakerDetails + "\n"
                  + " Found:\n" + _existingSpeakerDetails);
        }
        // sessions has 24 columns. registration, registrationLimit, qrCode, videoCallUrl and the
        // place_ group are nullable.
        final HashMap<String, l1.d.a_2> _columnsSessions = new HashMap<String, l1.d.a_2>(24);
        _columnsSessions.put("session_id", new l1.d.a_2("session_id", "INTEGER", true, 1, null, 1));
        _columnsSessions.put("agendaComponentId", new l1.d.a_2("agendaComponentId", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSessions.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsSessions.put("timeStart", new l1.d.a_2("timeStart", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("timeEnd", new l1.d.a_2("timeEnd", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("registration", new l1.d.a_2("registration", "INTEGER", false, 0, null, 1));
        _columnsSessions.put("registrationLimit", new l1.d.a_2("registrationLimit", "INTEGER", false, 0, null, 1));
        _columnsSessions.put("nfc", new l1.d.a_2("nfc", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("sessionDiscussionEnabled", new l1.d.a_2("sessionDiscussionEnabled", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("qrCode", new l1.d.a_2("qrCode", "TEXT", false, 0, null, 1));
        _columnsSessions.put("eventDayId", new l1.d.a_2("eventDayId", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("agendaRatingOn", new l1.d.a_2("agendaRatingOn", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("videoCallUrl", new l1.d.a_2("videoCallUrl", "TEXT", false, 0, null, 1));
        _columnsSessions.put("path_id", new l1.d.a_2("path_id", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("path_value", new l1.d.a_2("path_value", "TEXT", true, 0, null, 1));
        _columnsSessions.put("path_hex", new l1.d.a_2("path_hex", "TEXT", true, 0, null, 1));
        _columnsSessions.put("path_eventId", new l1.d.a_2("path_eventId", "INTEGER", true, 0, null, 1));
        _columnsSessions.put("place_id", new l1.d.a_2("place_id", "INTEGER", false, 0, null, 1));
        _columnsSessions.put("place_value", new l1.d.a_2("place_value", "TEXT", false, 0, null, 1));
        _columnsSessions.put("place_hex", new l1.d.a_2("place_hex", "TEXT", false, 0, null, 1));
        _columnsSessions.put("place_eventId", new l1.d.a_2("place_eventId", "INTEGER", false, 0, null, 1));
        // The set is sized for three entries, and all three cascade on delete.
        final HashSet<l1.d.b_2> _foreignKeysSessions = new HashSet<l1.d.b_2>(3);
        _foreignKeysSessions.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("agendaComponentId"), Arrays.asList("component_id")));
        // A session reaches event_days through eventDayId. Because the day itself cascades from
        // its event, deleting an event removes a session both directly and by way of its day.
        _foreignKeysSessions.add(new l1.d.b_2("event_days", "CASCADE", "NO ACTION", Arrays.asList("eventDayId"), Arrays.asList("event_day_id")));
        _foreignKeysSessions.add(new l1.d.b_2("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("event_id")));
        final HashSet<l1.d.d_2> _indicesSessions = new HashSet<l1.d.d_2>(2);
        _indicesSessions.add(new l1.d.d_2("index_sessions_session_id", false, Arrays.asList("session_id")));
        _indicesSessions.add(new l1.d.d_2("index_sessions_agendaComponentId", false, Arrays.asList("agendaComponentId")));
        final l1.d _infoSessions = new l1.d("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final l1.d _existingSessions = l1.d.a(db, "sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "sessions(com.quaderel.data.database.model.session.SessionDB).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        // my_sessions has a single column, which is both the key, with 1, and the reference to
        // sessions.
        final HashMap<String, l1.d.a_2> _columnsMySessions = new HashMap<String, l1.d.a_2>(1);
        _columnsMySessions.put("sessionId", new l1.d.a_2("sessionId", "INTEGER", true, 1, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysMySessions = new HashSet<l1.d.b_2>(1);
        _foreignKeysMySessions.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesMySessions = new HashSet<l1.d.d_2>(0);
        final l1.d _infoMySessions = new l1.d("my_sessions", _columnsMySessions, _foreignKeysMySessions, _indicesMySessions);
        final l1.d _existingMySessions = l1.d.a(db, "my_sessions");
        if (! _infoMySessions.equals(_existingMySessions)) {
          return new RoomOpenHelper.ValidationResult(false, "my_sessions(com.quaderel.data.database.model.session.MySessionDB).\n"
                  + " Expected:\n" + _infoMySessions + "\n"
                  + " Found:\n" + _existingMySessions);
        }
        // agenda_session_rating_responses has five columns, one reference to sessions, and indices
        // on its key and on agendaSessionId.
        final HashMap<String, l1.d.a_2> _columnsBrareRioResponses = new HashMap<String, l1.d.a_2>(5);
        _columnsBrareRioResponses.put("agenda_session_rating_response_id", new l1.d.a_2("agenda_session_rating_response_id", "INTEGER", true, 1, null, 1));
        _columnsBrareRioResponses.put("agendaSessionId", new l1.d.a_2("agendaSessionId", "INTEGER", true, 0, null, 1));
        _columnsBrareRioResponses.put("brareRioId", new l1.d.a_2("brareRioId", "INTEGER", true, 0, null, 1));
        _columnsBrareRioResponses.put("answerIdsResponse", new l1.d.a_2("answerIdsResponse", "TEXT", false, 0, null, 1));
        _columnsBrareRioResponses.put("openQuestionResponse", new l1.d.a_2("openQuestionResponse", "TEXT", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBrareRioResponses = new HashSet<l1.d.b_2>(1);
        _foreignKeysBrareRioResponses.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("agendaSessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesBrareRioResponses = new HashSet<l1.d.d_2>(2);
        _indicesBrareRioResponses.add(new l1.d.d_2("index_agenda_session_rating_responses_agenda_session_rating_response_id", false, Arrays.asList("agenda_session_rating_response_id")));
        _indicesBrareRioResponses.add(new l1.d.d_2("index_agenda_session_rating_responses_agendaSessionId", false, Arrays.asList("agendaSessionId")));
        final l1.d _infoBrareRioResponses = new l1.d("agenda_session_rating_responses", _columnsBrareRioResponses, _foreignKeysBrareRioResponses, _indicesBrareRioResponses);
        final l1.d _existingBrareRioResponses = l1.d.a(db, "agenda_session_rating_responses");
        if (! _infoBrareRioResponses.equals(_existingBrareRioResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "agenda_session_rating_responses(com.quaderel.data.database.model.agenda.rating.BrareRioResponseDB).\n"
                  + " Expected:\n" + _infoBrareRioResponses + "\n"
                  + " Found:\n" + _existingBrareRioResponses);
        }
        // session_attachments has six columns and an empty index set, not even one on
        // agendaSessionId, matching createAllTables.
        final HashMap<String, l1.d.a_2> _columnsSessionAttachments = new HashMap<String, l1.d.a_2>(6);
        _columnsSessionAttachments.put("session_attachment_id", new l1.d.a_2("session_attachment_id", "INTEGER", true, 1, null, 1));
        _columnsSessionAttachments.put("agendaSessionId", new l1.d.a_2("agendaSessionId", "INTEGER", true, 0, null, 1));
        _columnsSessionAttachments.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSessionAttachments.put("fileUrl", new l1.d.a_2("fileUrl", "TEXT", true, 0, null, 1));
        _columnsSessionAttachments.put("contentType", new l1.d.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsSessionAttachments.put("size", new l1.d.a_2("size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionAttachments = new HashSet<l1.d.b_2>(1);
        _foreignKeysSessionAttachments.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("agendaSessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionAttachments = new HashSet<l1.d.d_2>(0);
        final l1.d _infoSessionAttachments = new l1.d("session_attachments", _columnsSessionAttachments, _foreignKeysSessionAttachments, _indicesSessionAttachments);
        final l1.d _existingSessionAttachments = l1.d.a(db, "session_attachments");
        if (! _infoSessionAttachments.equals(_existingSessionAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "session_attachments(com.quaderel.data.database.model.session.SessionAttachmentDB).\n"
                  + " Expected:\n" + _infoSessionAttachments + "\n"
                  + " Found:\n" + _existingSessionAttachments);
        }
        // sessions_attendances has agendaSessionId as both key, with 1, and reference, which
        // limits the table to one row per session.
        final HashMap<String, l1.d.a_2> _columnsSessionsAttendances = new HashMap<String, l1.d.a_2>(5);
        _columnsSessionsAttendances.put("agendaSessionId", new l1.d.a_2("agendaSessionId", "INTEGER", true, 1, null, 1));
        _columnsSessionsAttendances.put("actionType", new l1.d.a_2("actionType", "TEXT", true, 0, null, 1));
        _columnsSessionsAttendances.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsSessionsAttendances.put("updatedAt", new l1.d.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsSessionsAttendances.put("userId", new l1.d.a_2("userId", "TEXT", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionsAttendances = new HashSet<l1.d.b_2>(1);
        _foreignKeysSessionsAttendances.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("agendaSessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionsAttendances = new HashSet<l1.d.d_2>(0);
        final l1.d _infoSessionsAttendances = new l1.d("sessions_attendances", _columnsSessionsAttendances, _foreignKeysSessionsAttendances, _indicesSessionsAttendances);
        final l1.d _existingSessionsAttendances = l1.d.a(db, "sessions_attendances");
        if (! _infoSessionsAttendances.equals(_existingSessionsAttendances)) {
          return new RoomOpenHelper.ValidationResult(false, "sessions_attendances(com.quaderel.data.database.model.attendee.SessionAttendanceDB).\n"
                  + " Expected:\n" + _infoSessionsAttendances + "\n"
                  + " Found:\n" + _existingSessionsAttendances);
        }
        // session_tickets has eight NOT NULL columns and one reference to sessions.
        final HashMap<String, l1.d.a_2> _columnsSessionTickets = new HashMap<String, l1.d.a_2>(8);
        _columnsSessionTickets.put("session_ticket_id", new l1.d.a_2("session_ticket_id", "INTEGER", true, 1, null, 1));
        _columnsSessionTickets.put("agendaSessionId", new l1.d.a_2("agendaSessionId", "INTEGER", true, 0, null, 1));
        _columnsSessionTickets.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSessionTickets.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsSessionTickets.put("price", new l1.d.a_2("price", "INTEGER", true, 0, null, 1));
        _columnsSessionTickets.put("quantity", new l1.d.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsSessionTickets.put("ticketsLeft", new l1.d.a_2("ticketsLeft", "INTEGER", true, 0, null, 1));
        _columnsSessionTickets.put("currency", new l1.d.a_2("currency", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionTickets = new HashSet<l1.d.b_2>(1);
        _foreignKeysSessionTickets.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("agendaSessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionTickets = new HashSet<l1.d.d_2>(0);
        final l1.d _infoSessionTickets = new l1.d("session_tickets", _columnsSessionTickets, _foreignKeysSessionTickets, _indicesSessionTickets);
        final l1.d _existingSessionTickets = l1.d.a(db, "session_tickets");
        if (! _infoSessionTickets.equals(_existingSessionTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "session_tickets(com.quaderel.data.database.model.session.AgendaSessionTicketDB).\n"
                  + " Expected:\n" + _infoSessionTickets + "\n"
                  + " Found:\n" + _existingSessionTickets);
        }
        // agenda_session_ticket_reservations has 29 columns and no foreign key. The session_ group
        // is NOT NULL except session_place_, which is nullable like place_ in sessions.
        final HashMap<String, l1.d.a_2> _columnsAgendaSessionTicketReservations = new HashMap<String, l1.d.a_2>(29);
        _columnsAgendaSessionTicketReservations.put("agenda_session_ticket_reservation_id", new l1.d.a_2("agenda_session_ticket_reservation_id", "INTEGER", true, 1, null, 1));
        _columnsAgendaSessionTicketReservations.put("ticketName", new l1.d.a_2("ticketName", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("reservationToken", new l1.d.a_2("reservationToken", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_id", new l1.d.a_2("event_id", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_appId", new l1.d.a_2("event_appId", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_title", new l1.d.a_2("event_title", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_placeAddress", new l1.d.a_2("event_placeAddress", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_startDate", new l1.d.a_2("event_startDate", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_endDate", new l1.d.a_2("event_endDate", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_timezone", new l1.d.a_2("event_timezone", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_entranceWithTicket", new l1.d.a_2("event_entranceWithTicket", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_id", new l1.d.a_2("event_logo_id", "INTEGER", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_fileUrl", new l1.d.a_2("event_logo_fileUrl", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_thumbnail200Url", new l1.d.a_2("event_logo_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_thumbnail750Url", new l1.d.a_2("event_logo_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_contentType", new l1.d.a_2("event_logo_contentType", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_height", new l1.d.a_2("event_logo_height", "INTEGER", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_width", new l1.d.a_2("event_logo_width", "INTEGER", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("event_logo_size", new l1.d.a_2("event_logo_size", "REAL", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_id", new l1.d.a_2("session_id", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_agendaComponentId", new l1.d.a_2("session_agendaComponentId", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_eventId", new l1.d.a_2("session_eventId", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_name", new l1.d.a_2("session_name", "TEXT", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_startTimestamp", new l1.d.a_2("session_startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_endTimestamp", new l1.d.a_2("session_endTimestamp", "INTEGER", true, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_place_id", new l1.d.a_2("session_place_id", "INTEGER", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_place_value", new l1.d.a_2("session_place_value", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_place_hex", new l1.d.a_2("session_place_hex", "TEXT", false, 0, null, 1));
        _columnsAgendaSessionTicketReservations.put("session_place_eventId", new l1.d.a_2("session_place_eventId", "INTEGER", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysAgendaSessionTicketReservations = new HashSet<l1.d.b_2>(0);
        final HashSet<l1.d.d_2> _indicesAgendaSessionTicketReservations = new HashSet<l1.d.d_2>(1);
        _indicesAgendaSessionTicketReservations.add(new l1.d.d_2("index_agenda_session_ticket_reservations_agenda_session_ticket_reservation_id", false, Arrays.asList("agenda_session_ticket_reservation_id")));
        final l1.d _infoAgendaSessionTicketReservations = new l1.d("agenda_session_ticket_reservations", _columnsAgendaSessionTicketReservations, _foreignKeysAgendaSessionTicketReservations, _indicesAgendaSessionTicketReservations);
        final l1.d _existingAgendaSessionTicketReservations = l1.d.a(db, "agenda_session_ticket_reservations");
        if (! _infoAgendaSessionTicketReservations.equals(_existingAgendaSessionTicketReservations)) {
          return new RoomOpenHelper.ValidationResult(false, "agenda_session_ticket_reservations(com.quaderel.data.database.model.ticket.AgendaSessionTicketReservationDB).\n"
                  + " Expected:\n" + _infoAgendaSessionTicketReservations + "\n"
                  + " Found:\n" + _existingAgendaSessionTicketReservations);
        }
        // In session_ratings, rating is the only nullable column, so a session can have a review
        // count without a rating.
        final HashMap<String, l1.d.a_2> _columnsSessionRatings = new HashMap<String, l1.d.a_2>(3);
        _columnsSessionRatings.put("agendaSessionId", new l1.d.a_2("agendaSessionId", "INTEGER", true, 1, null, 1));
        _columnsSessionRatings.put("rating", new l1.d.a_2("rating", "REAL", false, 0, null, 1));
        _columnsSessionRatings.put("reviews", new l1.d.a_2("reviews", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionRatings = new HashSet<l1.d.b_2>(1);
        _foreignKeysSessionRatings.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("agendaSessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionRatings = new HashSet<l1.d.d_2>(0);
        final l1.d _infoSessionRatings = new l1.d("session_ratings", _columnsSessionRatings, _foreignKeysSessionRatings, _indicesSessionRatings);
        final l1.d _existingSessionRatings = l1.d.a(db, "session_ratings");
        if (! _infoSessionRatings.equals(_existingSessionRatings)) {
          return new RoomOpenHelper.ValidationResult(false, "session_ratings(com.quaderel.data.database.model.session.SessionRatingDB).\n"
                  + " Expected:\n" + _infoSessionRatings + "\n"
                  + " Found:\n" + _existingSessionRatings);
        }
        // In session_speaker_join, speakerId has 1 and sessionId 2, following PRIMARY
        // KEY(speakerId, sessionId). componentId has 0 and is not part of the key.
        final HashMap<String, l1.d.a_2> _columnsSessionSpeakerJoin = new HashMap<String, l1.d.a_2>(3);
        _columnsSessionSpeakerJoin.put("speakerId", new l1.d.a_2("speakerId", "TEXT", true, 1, null, 1));
        _columnsSessionSpeakerJoin.put("sessionId", new l1.d.a_2("sessionId", "INTEGER", true, 2, null, 1));
        _columnsSessionSpeakerJoin.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionSpeakerJoin = new HashSet<l1.d.b_2>(2);
        _foreignKeysSessionSpeakerJoin.add(new l1.d.b_2("speakers", "CASCADE", "NO ACTION", Arrays.asList("speakerId"), Arrays.asList("speaker_id")));
        _foreignKeysSessionSpeakerJoin.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionSpeakerJoin = new HashSet<l1.d.d_2>(2);
        _indicesSessionSpeakerJoin.add(new l1.d.d_2("index_session_speaker_join_speakerId", false, Arrays.asList("speakerId")));
        _indicesSessionSpeakerJoin.add(new l1.d.d_2("index_session_speaker_join_sessionId", false, Arrays.asList("sessionId")));
        final l1.d _infoSessionSpeakerJoin = new l1.d("session_speaker_join", _columnsSessionSpeakerJoin, _foreignKeysSessionSpeakerJoin, _indicesSessionSpeakerJoin);
        final l1.d _existingSessionSpeakerJoin = l1.d.a(db, "session_speaker_join");
        if (! _infoSessionSpeakerJoin.equals(_existingSessionSpeakerJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "session_speaker_join(com.quaderel.data.database.model.speaker.SessionSpeakerJoinDB).\n"
                  + " Expected:\n" + _infoSessionSpeakerJoin + "\n"
                  + " Found:\n" + _existingSessionSpeakerJoin);
        }
        // session_discussion_posts has seven columns, and userId is its only nullable one.
        final HashMap<String, l1.d.a_2> _columnsSessionDiscussionPosts = new HashMap<String, l1.d.a_2>(7);
        _columnsSessionDiscussionPosts.put("postId", new l1.d.a_2("postId", "INTEGER", true, 1, null, 1));
        _columnsSessionDiscussionPosts.put("sessionId", new l1.d.a_2("sessionId", "INTEGER", true, 0, null, 1));
        _columnsSessionDiscussionPosts.put("userId", new l1.d.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsSessionDiscussionPosts.put("message", new l1.d.a_2("message", "TEXT", true, 0, null, 1));
        _columnsSessionDiscussionPosts.put("createdAtTimestamp", new l1.d.a_2("createdAtTimestamp", "INTEGER", true, 0, null, 1));
        _columnsSessionDiscussionPosts.put("likesCount", new l1.d.a_2("likesCount", "INTEGER", true, 0, null, 1));
        _columnsSessionDiscussionPosts.put("isLiked", new l1.d.a_2("isLiked", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionDiscussionPosts = new HashSet<l1.d.b_2>(2);
        // The only entry here with NO ACTION in both places, matching ON DELETE NO ACTION on
        // userId.
        _foreignKeysSessionDiscussionPosts.add(new l1.d.b_2("users", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysSessionDiscussionPosts.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionDiscussionPosts = new HashSet<l1.d.d_2>(3);
        _indicesSessionDiscussionPosts.add(new l1.d.d_2("index_session_discussion_posts_postId", false, Arrays.asList("postId")));
        _indicesSessionDiscussionPosts.add(new l1.d.d_2("index_session_discussion_posts_sessionId", false, Arrays.asList("sessionId")));
        _indicesSessionDiscussionPosts.add(new l1.d.d_2("index_session_discussion_posts_userId", false, Arrays.asList("userId")));
        final l1.d _infoSessionDiscussionPosts = new l1.d("session_discussion_posts", _columnsSessionDiscussionPosts, _foreignKeysSessionDiscussionPosts, _indicesSessionDiscussionPosts);
        final l1.d _existingSessionDiscussionPosts = l1.d.a(db, "session_discussion_posts");
        if (! _infoSessionDiscussionPosts.equals(_existingSessionDiscussionPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "session_discussion_posts(com.quaderel.data.database.model.session.SessionDiscussionPostDB).\n"
                  + " Expected:\n" + _infoSessionDiscussionPosts + "\n"
                  + " Found:\n" + _existingSessionDiscussionPosts);
        }
        // In event_user_join, userId and eventId have key positions 1 and 2, as in the CREATE
        // statement.
        final HashMap<String, l1.d.a_2> _columnsEventUserJoin = new HashMap<String, l1.d.a_2>(2);
        _columnsEventUserJoin.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsEventUserJoin.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 2, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysEventUserJoin = new HashSet<l1.d.b_2>(2);
        _foreignKeysEventUserJoin.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysEventUserJoin.add(new l1.d.b_2("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("event_id")));
        final HashSet<l1.d.d_2> _indicesEventUserJoin = new HashSet<l1.d.d_2>(2);
        _indicesEventUserJoin.add(new l1.d.d_2("index_event_user_join_userId", false, Arrays.asList("userId")));
        _indicesEventUserJoin.add(new l1.d.d_2("index_event_user_join_eventId", false, Arrays.asList("eventId")));
        final l1.d _infoEventUserJoin = new l1.d("event_user_join", _columnsEventUserJoin, _foreignKeysEventUserJoin, _indicesEventUserJoin);
        final l1.d _existingEventUserJoin = l1.d.a(db, "event_user_join");
        if (! _infoEventUserJoin.equals(_existingEventUserJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "event_user_join(com.quaderel.data.database.model.attendee.EventUserJoinDB).\n"
                  + " Expected:\n" + _infoEventUserJoin + "\n"
                  + " Found:\n" + _existingEventUserJoin);
        }
        // component_user_join gives userId 1 and componentId 2, with two cascading entries and an
        // index on each column.
        final HashMap<String, l1.d.a_2> _columnsComponentUserJoin = new HashMap<String, l1.d.a_2>(2);
        _columnsComponentUserJoin.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsComponentUserJoin.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 2, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysComponentUserJoin = new HashSet<l1.d.b_2>(2);
        _foreignKeysComponentUserJoin.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysComponentUserJoin.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesComponentUserJoin = new HashSet<l1.d.d_2>(2);
        _indicesComponentUserJoin.add(new l1.d.d_2("index_component_user_join_userId", false, Arrays.asList("userId")));
        _indicesComponentUserJoin.add(new l1.d.d_2("index_component_user_join_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoComponentUserJoin = new l1.d("component_user_join", _columnsComponentUserJoin, _foreignKeysComponentUserJoin, _indicesComponentUserJoin);
        final l1.d _existingComponentUserJoin = l1.d.a(db, "component_user_join");
        if (! _infoComponentUserJoin.equals(_existingComponentUserJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "component_user_join(com.quaderel.data.database.model.attendee.ComponentUserJoinDB).\n"
                  + " Expected:\n" + _infoComponentUserJoin + "\n"
                  + " Found:\n" + _existingComponentUserJoin);
        }
        // session_user_join repeats the event_user_join pattern, with sessions as the second
        // parent.
        final HashMap<String, l1.d.a_2> _columnsSessionUserJoin = new HashMap<String, l1.d.a_2>(2);
        _columnsSessionUserJoin.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsSessionUserJoin.put("sessionId", new l1.d.a_2("sessionId", "INTEGER", true, 2, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSessionUserJoin = new HashSet<l1.d.b_2>(2);
        _foreignKeysSessionUserJoin.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysSessionUserJoin.add(new l1.d.b_2("sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("session_id")));
        final HashSet<l1.d.d_2> _indicesSessionUserJoin = new HashSet<l1.d.d_2>(2);
        _indicesSessionUserJoin.add(new l1.d.d_2("index_session_user_join_sessionId", false, Arrays.asList("sessionId")));
        _indicesSessionUserJoin.add(new l1.d.d_2("index_session_user_join_userId", false, Arrays.asList("userId")));
        final l1.d _infoSessionUserJoin = new l1.d("session_user_join", _columnsSessionUserJoin, _foreignKeysSessionUserJoin, _indicesSessionUserJoin);
        final l1.d _existingSessionUserJoin = l1.d.a(db, "session_user_join");
        if (! _infoSessionUserJoin.equals(_existingSessionUserJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "session_user_join(com.quaderel.data.database.model.session.SessionUserJoinDB).\n"
                  + " Expected:\n" + _infoSessionUserJoin + "\n"
                  + " Found:\n" + _existingSessionUserJoin);
        }
        // bralavo_channels has four NOT NULL columns keyed by id.
        final HashMap<String, l1.d.a_2> _columnsBralavoChannels = new HashMap<String, l1.d.a_2>(4);
        _columnsBralavoChannels.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBralavoChannels.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBralavoChannels.put("isDefault", new l1.d.a_2("isDefault", "INTEGER", true, 0, null, 1));
        _columnsBralavoChannels.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBralavoChannels = new HashSet<l1.d.b_2>(1);
        // Bralavo channels cascade from their component, and threads and comments follow from
        // there.
        _foreignKeysBralavoChannels.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesBralavoChannels = new HashSet<l1.d.d_2>(2);
        _indicesBralavoChannels.add(new l1.d.d_2("index_bralavo_channels_id", false, Arrays.asList("id")));
        _indicesBralavoChannels.add(new l1.d.d_2("index_bralavo_channels_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoBralavoChannels = new l1.d("bralavo_channels", _columnsBralavoChannels, _foreignKeysBralavoChannels, _indicesBralavoChannels);
        final l1.d _existingBralavoChannels = l1.d.a(db, "bralavo_channels");
        if (! _infoBralavoChannels.equals(_existingBralavoChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "bralavo_channels(com.quaderel.data.database.model.bralavo.BralaVoChannelDB).\n"
                  + " Expected:\n" + _infoBralavoChannels + "\n"
                  + " Found:\n" + _existingBralavoChannels);
        }
        // bralavo_threads has 21 columns, and lastCommentId and the image_ group are its nullable
        // ones.
        final HashMap<String, l1.d.a_2> _columnsBralavoThreads = new HashMap<String, l1.d.a_2>(21);
        _columnsBralavoThreads.put("thread_id", new l1.d.a_2("thread_id", "INTEGER", true, 1, null, 1));
        _columnsBralavoThreads.put("channelId", new l1.d.a_2("channelId", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("thread_user_id", new l1.d.a_2("thread_user_id", "TEXT", true, 0, null, 1));
        _columnsBralavoThreads.put("lastCommentId", new l1.d.a_2("lastCommentId", "INTEGER", false, 0, null, 1));
        _columnsBralavoThreads.put("thread_message", new l1.d.a_2("thread_message", "TEXT", true, 0, null, 1));
        _columnsBralavoThreads.put("isHighlighted", new l1.d.a_2("isHighlighted", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("isSticky", new l1.d.a_2("isSticky", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("likesCounter", new l1.d.a_2("likesCounter", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("isLiked", new l1.d.a_2("isLiked", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("commentsCounter", new l1.d.a_2("commentsCounter", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("createdAt", new l1.d.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("updatedAt", new l1.d.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsBralavoThreads.put("thread_uuid", new l1.d.a_2("thread_uuid", "TEXT", true, 0, null, 1));
        _columnsBralavoThreads.put("image_id", new l1.d.a_2("image_id", "INTEGER", false, 0, null, 1));
        _columnsBralavoThreads.put("image_fileUrl", new l1.d.a_2("image_fileUrl", "TEXT", false, 0, null, 1));
        _columnsBralavoThreads.put("image_thumbnail200Url", new l1.d.a_2("image_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsBralavoThreads.put("image_thumbnail750Url", new l1.d.a_2("image_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsBralavoThreads.put("image_contentType", new l1.d.a_2("image_contentType", "TEXT", false, 0, null, 1));
        _columnsBralavoThreads.put("image_height", new l1.d.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsBralavoThreads.put("image_width", new l1.d.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsBralavoThreads.put("image_size", new l1.d.a_2("image_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBralavoThreads = new HashSet<l1.d.b_2>(2);
        // Two cascading entries, for the channel and the author, so a thread can be removed from
        // either side.
        _foreignKeysBralavoThreads.add(new l1.d.b_2("bralavo_channels", "CASCADE", "NO ACTION", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysBralavoThreads.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("thread_user_id"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesBralavoThreads = new HashSet<l1.d.d_2>(3);
        _indicesBralavoThreads.add(new l1.d.d_2("index_bralavo_threads_thread_id", false, Arrays.asList("thread_id")));
        _indicesBralavoThreads.add(new l1.d.d_2("index_bralavo_threads_channelId", false, Arrays.asList("channelId")));
        _indicesBralavoThreads.add(new l1.d.d_2("index_bralavo_threads_thread_user_id", false, Arrays.asList("thread_user_id")));
        final l1.d _infoBralavoThreads = new l1.d("bralavo_threads", _columnsBralavoThreads, _foreignKeysBralavoThreads, _indicesBralavoThreads);
        final l1.d _existingBralavoThreads = l1.d.a(db, "bralavo_threads");
        if (! _infoBralavoThreads.equals(_existingBralavoThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "bralavo_threads(com.quaderel.data.database.model.bralavo.BralaVoThreadDB).\n"
                  + " Expected:\n" + _infoBralavoThreads + "\n"
                  + " Found:\n" + _existingBralavoThreads);
        }
        // bralavo_comments has eight NOT NULL columns. Its user entry uses comment_user_id and its
        // thread entry uses threadId.
        final HashMap<String, l1.d.a_2> _columnsBralavoComments = new HashMap<String, l1.d.a_2>(8);
        _columnsBralavoComments.put("comment_id", new l1.d.a_2("comment_id", "INTEGER", true, 1, null, 1));
        _columnsBralavoComments.put("comment_message", new l1.d.a_2("comment_message", "TEXT", true, 0, null, 1));
        _columnsBralavoComments.put("comment_uuid", new l1.d.a_2("comment_uuid", "TEXT", true, 0, null, 1));
        _columnsBralavoComments.put("threadId", new l1.d.a_2("threadId", "INTEGER", true, 0, null, 1));
        _columnsBralavoComments.put("comment_user_id", new l1.d.a_2("comment_user_id", "TEXT", true, 0, null, 1));
        _columnsBralavoComments.put("createdAtTimeStamp", new l1.d.a_2("createdAtTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsBralavoComments.put("updatedAtTimestamp", new l1.d.a_2("updatedAtTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBralavoComments.put("isFetchedFromRemote", new l1.d.a_2("isFetchedFromRemote", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBralavoComments = new HashSet<l1.d.b_2>(2);
        _foreignKeysBralavoComments.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("comment_user_id"), Arrays.asList("id")));
        _foreignKeysBralavoComments.add(new l1.d.b_2("bralavo_threads", "CASCADE", "NO ACTION", Arrays.asList("threadId"), Arrays.asList("thread_id")));
        final HashSet<l1.d.d_2> _indicesBralavoComments = new HashSet<l1.d.d_2>(3);
        _indicesBralavoComments.add(new l1.d.d_2("index_bralavo_comments_comment_id", false, Arrays.asList("comment_id")));
        _indicesBralavoComments.add(new l1.d.d_2("index_bralavo_comments_threadId", false, Arrays.asList("threadId")));
        _indicesBralavoComments.add(new l1.d.d_2("index_bralavo_comments_comment_user_id", false, Arrays.asList("comment_user_id")));
        final l1.d _infoBralavoComments = new l1.d("bralavo_comments", _columnsBralavoComments, _foreignKeysBralavoComments, _indicesBralavoComments);
        final l1.d _existingBralavoComments = l1.d.a(db, "bralavo_comments");
        if (! _infoBralavoComments.equals(_existingBralavoComments)) {
          return new RoomOpenHelper.ValidationResult(false, "bralavo_comments(com.quaderel.data.database.model.bralavo.BralaVoCommentDB).\n"
                  + " Expected:\n" + _infoBralavoComments + "\n"
                  + " Found:\n" + _existingBralavoComments);
        }
        // notifications has 27 columns and empty foreign-key and index sets, so only
        // notification_id identifies a row.
        final HashMap<String, l1.d.a_2> _columnsNotifications = new HashMap<String, l1.d.a_2>(27);
        _columnsNotifications.put("notification_id", new l1.d.a_2("notification_id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("readAt", new l1.d.a_2("readAt", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("type", new l1.d.a_2("type", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("subtype", new l1.d.a_2("subtype", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("targetType", new l1.d.a_2("targetType", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("targetId", new l1.d.a_2("targetId", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("deepLink", new l1.d.a_2("deepLink", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("iconUrl", new l1.d.a_2("iconUrl", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("message", new l1.d.a_2("message", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("createdAtTimestamp", new l1.d.a_2("createdAtTimestamp", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("event_id", new l1.d.a_2("event_id", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_appId", new l1.d.a_2("event_appId", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_title", new l1.d.a_2("event_title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_placeAddress", new l1.d.a_2("event_placeAddress", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_startDate", new l1.d.a_2("event_startDate", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_endDate", new l1.d.a_2("event_endDate", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_timezone", new l1.d.a_2("event_timezone", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_entranceWithTicket", new l1.d.a_2("event_entranceWithTicket", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_logo_id", new l1.d.a_2("event_logo_id", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_logo_fileUrl", new l1.d.a_2("event_logo_fileUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_logo_thumbnail200Url", new l1.d.a_2("event_logo_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_logo_thumbnail750Url", new l1.d.a_2("event_logo_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_logo_contentType", new l1.d.a_2("event_logo_contentType", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("event_logo_height", new l1.d.a_2("event_logo_height", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_logo_width", new l1.d.a_2("event_logo_width", "INTEGER", false, 0, null, 1));
        _columnsNotifications.put("event_logo_size", new l1.d.a_2("event_logo_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysNotifications = new HashSet<l1.d.b_2>(0);
        final HashSet<l1.d.d_2> _indicesNotifications = new HashSet<l1.d.d_2>(0);
        final l1.d _infoNotifications = new l1.d("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final l1.d _existingNotifications = l1.d.a(db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.quaderel.data.database.model.notification.NotificationDB).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // friends has one column, which is key and reference together.
        final HashMap<String, l1.d.a_2> _columnsFriends = new HashMap<String, l1.d.a_2>(1);
        _columnsFriends.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysFriends = new HashSet<l1.d.b_2>(1);
        _foreignKeysFriends.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesFriends = new HashSet<l1.d.d_2>(0);
        final l1.d _infoFriends = new l1.d("friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
        final l1.d _existingFriends = l1.d.a(db, "friends");
        if (! _infoFriends.equals(_existingFriends)) {
          return new RoomOpenHelper.ValidationResult(false, "friends(com.quaderel.data.database.model.friend.FriendDB).\n"
                  + " Expected:\n" + _infoFriends + "\n"
                  + " Found:\n" + _existingFriends);
        }
        // friend_invitations has the key userId and a NOT NULL type.
        final HashMap<String, l1.d.a_2> _columnsFriendInvitations = new HashMap<String, l1.d.a_2>(2);
        _columnsFriendInvitations.put("userId", new l1.d.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsFriendInvitations.put("type", new l1.d.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysFriendInvitations = new HashSet<l1.d.b_2>(1);
        _foreignKeysFriendInvitations.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesFriendInvitations = new HashSet<l1.d.d_2>(0);
        final l1.d _infoFriendInvitations = new l1.d("friend_invitations", _columnsFriendInvitations, _foreignKeysFriendInvitations, _indicesFriendInvitations);
        final l1.d _existingFriendInvitations = l1.d.a(db, "friend_invitations");
        if (! _infoFriendInvitations.equals(_existingFriendInvitations)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_invitations(com.quaderel.data.database.model.friend.FriendInvitationDB).\n"
                  + " Expected:\n" + _infoFriendInvitations + "\n"
                  + " Found:\n" + _existingFriendInvitations);
        }
        // inbox_threads has seven columns. thread_read_at and thread_local_read_at are separate
        // nullable INTEGER columns, and thread_is_archived is required.
        final HashMap<String, l1.d.a_2> _columnsInboxThreads = new HashMap<String, l1.d.a_2>(7);
        _columnsInboxThreads.put("thread_id", new l1.d.a_2("thread_id", "INTEGER", true, 1, null, 1));
        _columnsInboxThreads.put("thread_name", new l1.d.a_2("thread_name", "TEXT", false, 0, null, 1));
        _columnsInboxThreads.put("thread_created_at", new l1.d.a_2("thread_created_at", "INTEGER", true, 0, null, 1));
        _columnsInboxThreads.put("thread_updated_at", new l1.d.a_2("thread_updated_at", "INTEGER", true, 0, null, 1));
        _columnsInboxThreads.put("thread_read_at", new l1.d.a_2("thread_read_at", "INTEGER", false, 0, null, 1));
        _columnsInboxThreads.put("thread_local_read_at", new l1.d.a_2("thread_local_read_at", "INTEGER", false, 0, null, 1));
        _columnsInboxThreads.put("thread_is_archived", new l1.d.a_2("thread_is_archived", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInboxThreads = new HashSet<l1.d.b_2>(0);
        final HashSet<l1.d.d_2> _indicesInboxThreads = new HashSet<l1.d.d_2>(0);
        final l1.d _infoInboxThreads = new l1.d("inbox_threads", _columnsInboxThreads, _foreignKeysInboxThreads, _indicesInboxThreads);
        final l1.d _existingInboxThreads = l1.d.a(db, "inbox_threads");
        if (! _infoInboxThreads.equals(_existingInboxThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "inbox_threads(com.quaderel.data.database.model.inbox.InboxThreadDB).\n"
                  + " Expected:\n" + _infoInboxThreads + "\n"
                  + " Found:\n" + _existingInboxThreads);
        }
        // inbox_messages has eight columns, and tempId is the only nullable one. createdAt and
        // updatedAt are TEXT here, while inbox_threads stores its times as INTEGER.
        final HashMap<String, l1.d.a_2> _columnsInboxMessages = new HashMap<String, l1.d.a_2>(8);
        _columnsInboxMessages.put("message_id", new l1.d.a_2("message_id", "INTEGER", true, 1, null, 1));
        _columnsInboxMessages.put("message", new l1.d.a_2("message", "TEXT", true, 0, null, 1));
        _columnsInboxMessages.put("tempId", new l1.d.a_2("tempId", "TEXT", false, 0, null, 1));
        _columnsInboxMessages.put("createdAt", new l1.d.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsInboxMessages.put("updatedAt", new l1.d.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsInboxMessages.put("threadId", new l1.d.a_2("threadId", "INTEGER", true, 0, null, 1));
        _columnsInboxMessages.put("userId", new l1.d.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsInboxMessages.put("state", new l1.d.a_2("state", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInboxMessages = new HashSet<l1.d.b_2>(2);
        // Deleting thread 4 removes every message whose threadId is 4. The user entry below does
        // the same for the author.
        _foreignKeysInboxMessages.add(new l1.d.b_2("inbox_threads", "CASCADE", "NO ACTION", Arrays.asList("threadId"), Arrays.asList("thread_id")));
        _foreignKeysInboxMessages.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesInboxMessages = new HashSet<l1.d.d_2>(3);
        _indicesInboxMessages.add(new l1.d.d_2("index_inbox_messages_message_id", false, Arrays.asList("message_id")));
        _indicesInboxMessages.add(new l1.d.d_2("index_inbox_messages_threadId", false, Arrays.asList("threadId")));
        _indicesInboxMessages.add(new l1.d.d_2("index_inbox_messages_userId", false, Arrays.asList("userId")));
        final l1.d _infoInboxMessages = new l1.d("inbox_messages", _columnsInboxMessages, _foreignKeysInboxMessages, _indicesInboxMessages);
        final l1.d _existingInboxMessages = l1.d.a(db, "inbox_messages");
        if (! _infoInboxMessages.equals(_existingInboxMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "inbox_messages(com.quaderel.data.database.model.inbox.InboxMessageDB).\n"
                  + " Expected:\n" + _infoInboxMessages + "\n"
                  + " Found:\n" + _existingInboxMessages);
        }
        // In inbox_thread_user_join, thread_id has 1 and user_id has 2.
        final HashMap<String, l1.d.a_2> _columnsInboxThreadUserJoin = new HashMap<String, l1.d.a_2>(2);
        _columnsInboxThreadUserJoin.put("thread_id", new l1.d.a_2("thread_id", "INTEGER", true, 1, null, 1));
        _columnsInboxThreadUserJoin.put("user_id", new l1.d.a_2("user_id", "TEXT", true, 2, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInboxThreadUserJoin = new HashSet<l1.d.b_2>(2);
        // The child column has the same name as the parent column in inbox_threads, so both lists
        // of this entry read thread_id.
        _foreignKeysInboxThreadUserJoin.add(new l1.d.b_2("inbox_threads", "CASCADE", "NO ACTION", Arrays.asList("thread_id"), Arrays.asList("thread_id")));
        _foreignKeysInboxThreadUserJoin.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesInboxThreadUserJoin = new HashSet<l1.d.d_2>(2);
        _indicesInboxThreadUserJoin.add(new l1.d.d_2("index_inbox_thread_user_join_thread_id", false, Arrays.asList("thread_id")));
        _indicesInboxThreadUserJoin.add(new l1.d.d_2("index_inbox_thread_user_join_user_id", false, Arrays.asList("user_id")));
        final l1.d _infoInboxThreadUserJoin = new l1.d("inbox_thread_user_join", _columnsInboxThreadUserJoin, _foreignKeysInboxThreadUserJoin, _indicesInboxThreadUserJoin);
        final l1.d _existingInboxThreadUserJoin = l1.d.a(db, "inbox_thread_user_join");
        if (! _infoInboxThreadUserJoin.equals(_existingInboxThreadUserJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "inbox_thread_user_join(com.quaderel.data.database.model.inbox.InboxThreadUserJoinDB).\n"
                  + " Expected:\n" + _infoInboxThreadUserJoin + "\n"
                  + " Found:\n" + _existingInboxThreadUserJoin);
        }
        // partners_categories has five NOT NULL columns, with a level and an order next to the
        // name.
        final HashMap<String, l1.d.a_2> _columnsPartnersCategories = new HashMap<String, l1.d.a_2>(5);
        _columnsPartnersCategories.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPartnersCategories.put("partnersComponentId", new l1.d.a_2("partnersComponentId", "INTEGER", true, 0, null, 1));
        _columnsPartnersCategories.put("level", new l1.d.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsPartnersCategories.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsPartnersCategories.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysPartnersCategories = new HashSet<l1.d.b_2>(1);
        _foreignKeysPartnersCategories.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("partnersComponentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesPartnersCategories = new HashSet<l1.d.d_2>(2);
        _indicesPartnersCategories.add(new l1.d.d_2("index_partners_categories_id", false, Arrays.asList("id")));
        _indicesPartnersCategories.add(new l1.d.d_2("index_partners_categories_partnersComponentId", false, Arrays.asList("partnersComponentId")));
        final l1.d _infoPartnersCategories = new l1.d("partners_categories", _columnsPartnersCategories, _foreignKeysPartnersCategories, _indicesPartnersCategories);
        final l1.d _existingPartnersCategories = l1.d.a(db, "partners_categories");
        if (! _infoPartnersCategories.equals(_existingPartnersCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "partners_categories(com.quaderel.data.database.model.partners.PartnersCategoryDB).\n"
                  + " Expected:\n" + _infoPartnersCategories + "\n"
                  + " Found:\n" + _existingPartnersCategories);
        }
        // partners has 25 columns. name is required, while subname, description, phone, email and
        // www are nullable, unlike the same columns in bravano.
        final HashMap<String, l1.d.a_2> _columnsPartners = new HashMap<String, l1.d.a_2>(25);
        _columnsPartners.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPartners.put("partnersCategoryId", new l1.d.a_2("partnersCategoryId", "INTEGER", true, 0, null, 1));
        _columnsPartners.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsPartners.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPartners.put("subname", new l1.d.a_2("subname", "TEXT", false, 0, null, 1));
        _columnsPartners.put("description", new l1.d.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPartners.put("forLoggedContact", new l1.d.a_2("forLoggedContact", "INTEGER", true, 0, null, 1));
        _columnsPartners.put("phone", new l1.d.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsPartners.put("email", new l1.d.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPartners.put("www", new l1.d.a_2("www", "TEXT", false, 0, null, 1));
        _columnsPartners.put("forLoggedSocialMedia", new l1.d.a_2("forLoggedSocialMedia", "INTEGER", true, 0, null, 1));
        _columnsPartners.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("googleProfile", new l1.d.a_2("googleProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("linkedProfile", new l1.d.a_2("linkedProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsPartners.put("picture_id", new l1.d.a_2("picture_id", "INTEGER", false, 0, null, 1));
        _columnsPartners.put("picture_fileUrl", new l1.d.a_2("picture_fileUrl", "TEXT", false, 0, null, 1));
        _columnsPartners.put("picture_thumbnail200Url", new l1.d.a_2("picture_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsPartners.put("picture_thumbnail750Url", new l1.d.a_2("picture_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsPartners.put("picture_contentType", new l1.d.a_2("picture_contentType", "TEXT", false, 0, null, 1));
        _columnsPartners.put("picture_height", new l1.d.a_2("picture_height", "INTEGER", false, 0, null, 1));
        _columnsPartners.put("picture_width", new l1.d.a_2("picture_width", "INTEGER", false, 0, null, 1));
        _columnsPartners.put("picture_size", new l1.d.a_2("picture_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysPartners = new HashSet<l1.d.b_2>(1);
        // Deleting a category removes its partners, and through them their contact persons.
        _foreignKeysPartners.add(new l1.d.b_2("partners_categories", "CASCADE", "NO ACTION", Arrays.asList("partnersCategoryId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesPartners = new HashSet<l1.d.d_2>(2);
        _indicesPartners.add(new l1.d.d_2("index_partners_id", false, Arrays.asList("id")));
        _indicesPartners.add(new l1.d.d_2("index_partners_partnersCategoryId", false, Arrays.asList("partnersCategoryId")));
        final l1.d _infoPartners = new l1.d("partners", _columnsPartners, _foreignKeysPartners, _indicesPartners);
        final l1.d _existingPartners = l1.d.a(db, "partners");
        if (! _infoPartners.equals(_existingPartners)) {
          return new RoomOpenHelper.ValidationResult(false, "partners(com.quaderel.data.database.model.partners.PartnerDB).\n"
                  + " Expected:\n" + _infoPartners + "\n"
                  + " Found:\n" + _existingPartners);
        }
        // In partner_contact_persons, firstName is required and lastName and the remaining details
        // are nullable.
        final HashMap<String, l1.d.a_2> _columnsPartnerContactPersons = new HashMap<String, l1.d.a_2>(16);
        _columnsPartnerContactPersons.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPartnerContactPersons.put("partnerId", new l1.d.a_2("partnerId", "INTEGER", true, 0, null, 1));
        _columnsPartnerContactPersons.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsPartnerContactPersons.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsPartnerContactPersons.put("lastName", new l1.d.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("description", new l1.d.a_2("description", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("phone", new l1.d.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("email", new l1.d.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsPartnerContactPersons.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysPartnerContactPersons = new HashSet<l1.d.b_2>(1);
        _foreignKeysPartnerContactPersons.add(new l1.d.b_2("partners", "CASCADE", "NO ACTION", Arrays.asList("partnerId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesPartnerContactPersons = new HashSet<l1.d.d_2>(2);
        _indicesPartnerContactPersons.add(new l1.d.d_2("index_partner_contact_persons_id", false, Arrays.asList("id")));
        _indicesPartnerContactPersons.add(new l1.d.d_2("index_partner_contact_persons_partnerId", false, Arrays.asList("partnerId")));
        final l1.d _infoPartnerContactPersons = new l1.d("partner_contact_persons", _columnsPartnerContactPersons, _foreignKeysPartnerContactPersons, _indicesPartnerContactPersons);
        final l1.d _existingPartnerContactPersons = l1.d.a(db, "partner_contact_persons");
        if (! _infoPartnerContactPersons.equals(_existingPartnerContactPersons)) {
          return new RoomOpenHelper.ValidationResult(false, "partner_contact_persons(com.quaderel.data.database.model.partners.PartnerContactPersonDB).\n"
                  + " Expected:\n" + _infoPartnerContactPersons + "\n"
                  + " Found:\n" + _existingPartnerContactPersons);
        }
        // quizzes has 11 NOT NULL columns. mode is TEXT here but INTEGER in quiz_questions and
        // quiz_answers.
        final HashMap<String, l1.d.a_2> _columnsQuizzes = new HashMap<String, l1.d.a_2>(11);
        _columnsQuizzes.put("quiz_id", new l1.d.a_2("quiz_id", "INTEGER", true, 1, null, 1));
        _columnsQuizzes.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsQuizzes.put("mode", new l1.d.a_2("mode", "TEXT", true, 0, null, 1));
        _columnsQuizzes.put("visibleResults", new l1.d.a_2("visibleResults", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("questionCounter", new l1.d.a_2("questionCounter", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("isCompleted", new l1.d.a_2("isCompleted", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("isLoginRequired", new l1.d.a_2("isLoginRequired", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("isFilled", new l1.d.a_2("isFilled", "INTEGER", true, 0, null, 1));
        _columnsQuizzes.put("updatedAt", new l1.d.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysQuizzes = new HashSet<l1.d.b_2>(1);
        _foreignKeysQuizzes.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesQuizzes = new HashSet<l1.d.d_2>(2);
        _indicesQuizzes.add(new l1.d.d_2("index_quizzes_quiz_id", false, Arrays.asList("quiz_id")));
        _indicesQuizzes.add(new l1.d.d_2("index_quizzes_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoQuizzes = new l1.d("quizzes", _columnsQuizzes, _foreignKeysQuizzes, _indicesQuizzes);
        final l1.d _existingQuizzes = l1.d.a(db, "quizzes");
        if (! _infoQuizzes.equals(_existingQuizzes)) {
          return new RoomOpenHelper.ValidationResult(false, "quizzes(com.quaderel.data.database.model.quiz.QuizDB).\n"
                  + " Expected:\n" + _infoQuizzes + "\n"
                  + " Found:\n" + _existingQuizzes);
        }
        // quiz_questions has five NOT NULL columns and one reference to quizzes.
        final HashMap<String, l1.d.a_2> _columnsQuizQuestions = new HashMap<String, l1.d.a_2>(5);
        _columnsQuizQuestions.put("quiz_question_id", new l1.d.a_2("quiz_question_id", "INTEGER", true, 1, null, 1));
        _columnsQuizQuestions.put("quizId", new l1.d.a_2("quizId", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestions.put("text", new l1.d.a_2("text", "TEXT", true, 0, null, 1));
        _columnsQuizQuestions.put("mode", new l1.d.a_2("mode", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestions.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysQuizQuestions = new HashSet<l1.d.b_2>(1);
        _foreignKeysQuizQuestions.add(new l1.d.b_2("quizzes", "CASCADE", "NO ACTION", Arrays.asList("quizId"), Arrays.asList("quiz_id")));
        final HashSet<l1.d.d_2> _indicesQuizQuestions = new HashSet<l1.d.d_2>(2);
        _indicesQuizQuestions.add(new l1.d.d_2("index_quiz_questions_quiz_question_id", false, Arrays.asList("quiz_question_id")));
        _indicesQuizQuestions.add(new l1.d.d_2("index_quiz_questions_quizId", false, Arrays.asList("quizId")));
        final l1.d _infoQuizQuestions = new l1.d("quiz_questions", _columnsQuizQuestions, _foreignKeysQuizQuestions, _indicesQuizQuestions);
        final l1.d _existingQuizQuestions = l1.d.a(db, "quiz_questions");
        if (! _infoQuizQuestions.equals(_existingQuizQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_questions(com.quaderel.data.database.model.quiz.QuizQuestionDB).\n"
                  + " Expected:\n" + _infoQuizQuestions + "\n"
                  + " Found:\n" + _existingQuizQuestions);
        }
        // quiz_answers has six NOT NULL columns, among them isCorrect.
        final HashMap<String, l1.d.a_2> _columnsQuizAnswers = new HashMap<String, l1.d.a_2>(6);
        _columnsQuizAnswers.put("quiz_answer_id", new l1.d.a_2("quiz_answer_id", "INTEGER", true, 1, null, 1));
        _columnsQuizAnswers.put("quizQuestionId", new l1.d.a_2("quizQuestionId", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("text", new l1.d.a_2("text", "TEXT", true, 0, null, 1));
        _columnsQuizAnswers.put("isCorrect", new l1.d.a_2("isCorrect", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("mode", new l1.d.a_2("mode", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysQuizAnswers = new HashSet<l1.d.b_2>(1);
        _foreignKeysQuizAnswers.add(new l1.d.b_2("quiz_questions", "CASCADE", "NO ACTION", Arrays.asList("quizQuestionId"), Arrays.asList("quiz_question_id")));
        final HashSet<l1.d.d_2> _indicesQuizAnswers = new HashSet<l1.d.d_2>(2);
        _indicesQuizAnswers.add(new l1.d.d_2("index_quiz_answers_quiz_answer_id", false, Arrays.asList("quiz_answer_id")));
        _indicesQuizAnswers.add(new l1.d.d_2("index_quiz_answers_quizQuestionId", false, Arrays.asList("quizQuestionId")));
        final l1.d _infoQuizAnswers = new l1.d("quiz_answers", _columnsQuizAnswers, _foreignKeysQuizAnswers, _indicesQuizAnswers);
        final l1.d _existingQuizAnswers = l1.d.a(db, "quiz_answers");
        if (! _infoQuizAnswers.equals(_existingQuizAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_answers(com.quaderel.data.database.model.quiz.QuizAnswerDB).\n"
                  + " Expected:\n" + _infoQuizAnswers + "\n"
                  + " Found:\n" + _existingQuizAnswers);
        }
        // In quiz_responses, quizAnswerId has 1 and quizQuestionId has 2, and text is nullable.
        final HashMap<String, l1.d.a_2> _columnsQuizResponses = new HashMap<String, l1.d.a_2>(3);
        _columnsQuizResponses.put("quizAnswerId", new l1.d.a_2("quizAnswerId", "INTEGER", true, 1, null, 1));
        _columnsQuizResponses.put("quizQuestionId", new l1.d.a_2("quizQuestionId", "INTEGER", true, 2, null, 1));
        _columnsQuizResponses.put("text", new l1.d.a_2("text", "TEXT", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysQuizResponses = new HashSet<l1.d.b_2>(2);
        // Both key columns carry their own cascading reference, so a response goes with either its
        // answer or its question.
        _foreignKeysQuizResponses.add(new l1.d.b_2("quiz_answers", "CASCADE", "NO ACTION", Arrays.asList("quizAnswerId"), Arrays.asList("quiz_answer_id")));
        _foreignKeysQuizResponses.add(new l1.d.b_2("quiz_questions", "CASCADE", "NO ACTION", Arrays.asList("quizQuestionId"), Arrays.asList("quiz_question_id")));
        final HashSet<l1.d.d_2> _indicesQuizResponses = new HashSet<l1.d.d_2>(2);
        _indicesQuizResponses.add(new l1.d.d_2("index_quiz_responses_quizAnswerId", false, Arrays.asList("quizAnswerId")));
        _indicesQuizResponses.add(new l1.d.d_2("index_quiz_responses_quizQuestionId", false, Arrays.asList("quizQuestionId")));
        final l1.d _infoQuizResponses = new l1.d("quiz_responses", _columnsQuizResponses, _foreignKeysQuizResponses, _indicesQuizResponses);
        final l1.d _existingQuizResponses = l1.d.a(db, "quiz_responses");
        if (! _infoQuizResponses.equals(_existingQuizResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_responses(com.quaderel.data.database.model.quiz.QuizResponseDB).\n"
                  + " Expected:\n" + _infoQuizResponses + "\n"
                  + " Found:\n" + _existingQuizResponses);
        }
        // quiz_results is keyed by quizId alone and has four further NOT NULL INTEGER columns and
        // no index.
        final HashMap<String, l1.d.a_2> _columnsQuizResults = new HashMap<String, l1.d.a_2>(5);
        _columnsQuizResults.put("quizId", new l1.d.a_2("quizId", "INTEGER", true, 1, null, 1));
        _columnsQuizResults.put("score", new l1.d.a_2("score", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("totalCorrectAnswers", new l1.d.a_2("totalCorrectAnswers", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("correctAnswers", new l1.d.a_2("correctAnswers", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("visibleResults", new l1.d.a_2("visibleResults", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysQuizResults = new HashSet<l1.d.b_2>(1);
        _foreignKeysQuizResults.add(new l1.d.b_2("quizzes", "CASCADE", "NO ACTION", Arrays.asList("quizId"), Arrays.asList("quiz_id")));
        final HashSet<l1.d.d_2> _indicesQuizResults = new HashSet<l1.d.d_2>(0);
        final l1.d _infoQuizResults = new l1.d("quiz_results", _columnsQuizResults, _foreignKeysQuizResults, _indicesQuizResults);
        final l1.d _existingQuizResults = l1.d.a(db, "quiz_results");
        if (! _infoQuizResults.equals(_existingQuizResults)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_results(com.quaderel.data.database.model.quiz.QuizResultDB).\n"
                  + " Expected:\n" + _infoQuizResults + "\n"
                  + " Found:\n" + _existingQuizResults);
        }
        // resource_categories has six NOT NULL columns and a reference to components through
        // eventComponentId.
        final HashMap<String, l1.d.a_2> _columnsResourceCategories = new HashMap<String, l1.d.a_2>(6);
        _columnsResourceCategories.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsResourceCategories.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsResourceCategories.put("eventComponentId", new l1.d.a_2("eventComponentId", "INTEGER", true, 0, null, 1));
        _columnsResourceCategories.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsResourceCategories.put("createdAt", new l1.d.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsResourceCategories.put("updatedAt", new l1.d.a_2("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysResourceCategories = new HashSet<l1.d.b_2>(1);
        _foreignKeysResourceCategories.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("eventComponentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesResourceCategories = new HashSet<l1.d.d_2>(2);
        _indicesResourceCategories.add(new l1.d.d_2("index_resource_categories_id", false, Arrays.asList("id")));
        _indicesResourceCategories.add(new l1.d.d_2("index_resource_categories_eventComponentId", false, Arrays.asList("eventComponentId")));
        final l1.d _infoResourceCategories = new l1.d("resource_categories", _columnsResourceCategories, _foreignKeysResourceCategories, _indicesResourceCategories);
        final l1.d _existingResourceCategories = l1.d.a(db, "resource_categories");
        if (! _infoResourceCategories.equals(_existingResourceCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_categories(com.quaderel.data.database.model.resources.ResourceCategoryDB).\n"
                  + " Expected:\n" + _infoResourceCategories + "\n"
                  + " Found:\n" + _existingResourceCategories);
        }
        // resources has ten columns, and html, css and url are the nullable ones.
        final HashMap<String, l1.d.a_2> _columnsResources = new HashMap<String, l1.d.a_2>(10);
        _columnsResources.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsResources.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsResources.put("resourcesCategoryId", new l1.d.a_2("resourcesCategoryId", "INTEGER", true, 0, null, 1));
        _columnsResources.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsResources.put("resourceType", new l1.d.a_2("resourceType", "TEXT", true, 0, null, 1));
        _columnsResources.put("html", new l1.d.a_2("html", "TEXT", false, 0, null, 1));
        _columnsResources.put("css", new l1.d.a_2("css", "TEXT", false, 0, null, 1));
        _columnsResources.put("url", new l1.d.a_2("url", "TEXT", false, 0, null, 1));
        _columnsResources.put("createdAt", new l1.d.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsResources.put("updatedAt", new l1.d.a_2("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysResources = new HashSet<l1.d.b_2>(1);
        // The child column resourcesCategoryId points at resource_categories(id).
        _foreignKeysResources.add(new l1.d.b_2("resource_categories", "CASCADE", "NO ACTION", Arrays.asList("resourcesCategoryId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesResources = new HashSet<l1.d.d_2>(2);
        _indicesResources.add(new l1.d.d_2("index_resources_id", false, Arrays.asList("id")));
        _indicesResources.add(new l1.d.d_2("index_resources_resourcesCategoryId", false, Arrays.asList("resourcesCategoryId")));
        final l1.d _infoResources = new l1.d("resources", _columnsResources, _foreignKeysResources, _indicesResources);
        final l1.d _existingResources = l1.d.a(db, "resources");
        if (! _infoResources.equals(_existingResources)) {
          return new RoomOpenHelper.ValidationResult(false, "resources(com.quaderel.data.database.model.resources.ResourceDB).\n"
                  + " Expected:\n" + _infoResources + "\n"
                  + " Found:\n" + _existingResources);
        }
        // bravano has 38 columns, and the map capacity follows that count.
        final HashMap<String, l1.d.a_2> _columnsBravano = new HashMap<String, l1.d.a_2>(38);
        // id has 1 and type INTEGER, matching the single INTEGER key whose rowid the search
        // triggers use as docid.
        _columnsBravano.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBravano.put("uuid", new l1.d.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsBravano.put("eventComponentId", new l1.d.a_2("eventComponentId", "INTEGER", true, 0, null, 1));
        _columnsBravano.put("vip", new l1.d.a_2("vip", "INTEGER", true, 0, null, 1));
        _columnsBravano.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsBravano.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBravano.put("subname", new l1.d.a_2("subname", "TEXT", true, 0, null, 1));
        _columnsBravano.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsBravano.put("forLoggedContact", new l1.d.a_2("forLoggedContact", "INTEGER", true, 0, null, 1));
        _columnsBravano.put("phone", new l1.d.a_2("phone", "TEXT", true, 0, null, 1));
        _columnsBravano.put("email", new l1.d.a_2("email", "TEXT", true, 0, null, 1));
        _columnsBravano.put("www", new l1.d.a_2("www", "TEXT", true, 0, null, 1));
        _columnsBravano.put("forLoggedSocialMedia", new l1.d.a_2("forLoggedSocialMedia", "INTEGER", true, 0, null, 1));
        _columnsBravano.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("googleProfile", new l1.d.a_2("googleProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("linkedProfile", new l1.d.a_2("linkedProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsBravano.put("tags", new l1.d.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsBravano.put("videoCallUrl", new l1.d.a_2("videoCallUrl", "TEXT", false, 0, null, 1));
        _columnsBravano.put("promotionVideoUrl", new l1.d.a_2("promotionVideoUrl", "TEXT", false, 0, null, 1));
        _columnsBravano.put("picture_id", new l1.d.a_2("picture_id", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("picture_fileUrl", new l1.d.a_2("picture_fileUrl", "TEXT", false, 0, null, 1));
        _columnsBravano.put("picture_thumbnail200Url", new l1.d.a_2("picture_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsBravano.put("picture_thumbnail750Url", new l1.d.a_2("picture_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsBravano.put("picture_contentType", new l1.d.a_2("picture_contentType", "TEXT", false, 0, null, 1));
        _columnsBravano.put("picture_height", new l1.d.a_2("picture_height", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("picture_width", new l1.d.a_2("picture_width", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("picture_size", new l1.d.a_2("picture_size", "REAL", false, 0, null, 1));
        _columnsBravano.put("vippicture_id", new l1.d.a_2("vippicture_id", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("vippicture_fileUrl", new l1.d.a_2("vippicture_fileUrl", "TEXT", false, 0, null, 1));
        _columnsBravano.put("vippicture_thumbnail200Url", new l1.d.a_2("vippicture_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsBravano.put("vippicture_thumbnail750Url", new l1.d.a_2("vippicture_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsBravano.put("vippicture_contentType", new l1.d.a_2("vippicture_contentType", "TEXT", false, 0, null, 1));
        _columnsBravano.put("vippicture_height", new l1.d.a_2("vippicture_height", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("vippicture_width", new l1.d.a_2("vippicture_width", "INTEGER", false, 0, null, 1));
        _columnsBravano.put("vippicture_size", new l1.d.a_2("vippicture_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBravano = new HashSet<l1.d.b_2>(1);
        // bravano's only parent is its component, reached through eventComponentId.
        _foreignKeysBravano.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("eventComponentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesBravano = new HashSet<l1.d.d_2>(2);
        _indicesBravano.add(new l1.d.d_2("index_bravano_id", false, Arrays.asList("id")));
        _indicesBravano.add(new l1.d.d_2("index_bravano_eventComponentId", false, Arrays.asList("eventComponentId")));
        final l1.d _infoBravano = new l1.d("bravano", _columnsBravano, _foreignKeysBravano, _indicesBravano);
        final l1.d _existingBravano = l1.d.a(db, "bravano");
        if (! _infoBravano.equals(_existingBravano)) {
          return new RoomOpenHelper.ValidationResult(false, "bravano(com.quaderel.data.database.model.bravano.ExhibitorDB).\n"
                  + " Expected:\n" + _infoBravano + "\n"
                  + " Found:\n" + _existingBravano);
        }
        // bravano_fts is checked through FtsTableInfo rather than the description used for
        // ordinary tables. That check uses a set of the three column names and the full CREATE
        // VIRTUAL TABLE text, which is copied from createAllTables, and the two must change
        // together.
        final HashSet<String> _columnsBravanoFts = new HashSet<String>(4);
        _columnsBravanoFts.add("name");
        _columnsBravanoFts.add("subname");
        _columnsBravanoFts.add("tags");
        final androidx.room.util.FtsTableInfo _infoBravanoFts = new androidx.room.util.FtsTableInfo("bravano_fts", _columnsBravanoFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `bravano_fts` USING FTS4(`name` TEXT NOT NULL, `subname` TEXT NOT NULL, `tags` TEXT NOT NULL, content=`bravano`)");
        // FtsTableInfo.read reads the stored definition of bravano_fts from db, and equals decides
        // as for the other tables.
        final androidx.room.util.FtsTableInfo _existingBravanoFts = androidx.room.util.FtsTableInfo.read(db, "bravano_fts");
        if (! _infoBravanoFts.equals(_existingBravanoFts)) {
          return new RoomOpenHelper.ValidationResult(false, "bravano_fts(com.quaderel.data.database.model.bravano.ExhibitorFtsDB).\n"
                  + " Expected:\n" + _infoBravanoFts + "\n"
                  + " Found:\n" + _existingBravanoFts);
        }
        // exhibitor_contact_persons has 20 columns, and its reference points at bravano(id)
        // through exhibitorId.
        final HashMap<String, l1.d.a_2> _columnsExhibitorContactPersons = new HashMap<String, l1.d.a_2>(20);
        _columnsExhibitorContactPersons.put("id", new l1.d.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsExhibitorContactPersons.put("exhibitorId", new l1.d.a_2("exhibitorId", "INTEGER", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("lastName", new l1.d.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("phone", new l1.d.a_2("phone", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("email", new l1.d.a_2("email", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactPersons.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("googleProfile", new l1.d.a_2("googleProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("linkedProfile", new l1.d.a_2("linkedProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactPersons.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysExhibitorContactPersons = new HashSet<l1.d.b_2>(1);
        _foreignKeysExhibitorContactPersons.add(new l1.d.b_2("bravano", "CASCADE", "NO ACTION", Arrays.asList("exhibitorId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesExhibitorContactPersons = new HashSet<l1.d.d_2>(2);
        _indicesExhibitorContactPersons.add(new l1.d.d_2("index_exhibitor_contact_persons_id", false, Arrays.asList("id")));
        _indicesExhibitorContactPersons.add(new l1.d.d_2("index_exhibitor_contact_persons_exhibitorId", false, Arrays.asList("exhibitorId")));
        final l1.d _infoExhibitorContactPersons = new l1.d("exhibitor_contact_persons", _columnsExhibitorContactPersons, _foreignKeysExhibitorContactPersons, _indicesExhibitorContactPersons);
        final l1.d _existingExhibitorContactPersons = l1.d.a(db, "exhibitor_contact_persons");
        if (! _infoExhibitorContactPersons.equals(_existingExhibitorContactPersons)) {
          return new RoomOpenHelper.ValidationResult(false, "exhibitor_contact_persons(com.quaderel.data.database.model.bravano.ExhibitorContactPersonDB).\n"
                  + " Expected:\n" + _infoExhibitorContactPersons + "\n"
                  + " Found:\n" + _existingExhibitorContactPersons);
        }
        // exhibitor_attachments has six NOT NULL columns and an empty index set.
        final HashMap<String, l1.d.a_2> _columnsExhibitorAttachments = new HashMap<String, l1.d.a_2>(6);
        _columnsExhibitorAttachments.put("exhibitor_attachment_id", new l1.d.a_2("exhibitor_attachment_id", "INTEGER", true, 1, null, 1));
        _columnsExhibitorAttachments.put("exhibitorId", new l1.d.a_2("exhibitorId", "INTEGER", true, 0, null, 1));
        _columnsExhibitorAttachments.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsExhibitorAttachments.put("fileUrl", new l1.d.a_2("fileUrl", "TEXT", true, 0, null, 1));
        _columnsExhibitorAttachments.put("contentType", new l1.d.a_2("contentType", "TEXT", true, 0, null, 1));
        _columnsExhibitorAttachments.put("size", new l1.d.a_2("size", "REAL", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysExhibitorAttachments = new HashSet<l1.d.b_2>(1);
        _foreignKeysExhibitorAttachments.add(new l1.d.b_2("bravano", "CASCADE", "NO ACTION", Arrays.asList("exhibitorId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesExhibitorAttachments = new HashSet<l1.d.d_2>(0);
        final l1.d _infoExhibitorAttachments = new l1.d("exhibitor_attachments", _columnsExhibitorAttachments, _foreignKeysExhibitorAttachments, _indicesExhibitorAttachments);
        final l1.d _existingExhibitorAttachments = l1.d.a(db, "exhibitor_attachments");
        if (! _infoExhibitorAttachments.equals(_existingExhibitorAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "exhibitor_attachments(com.quaderel.data.database.model.bravano.ExhibitorAttachmentDB).\n"
                  + " Expected:\n" + _infoExhibitorAttachments + "\n"
                  + " Found:\n" + _existingExhibitorAttachments);
        }
        // venues_categories has four NOT NULL columns and one reference to components.
        final HashMap<String, l1.d.a_2> _columnsDordeRex = new HashMap<String, l1.d.a_2>(4);
        _columnsDordeRex.put("venues_category_id", new l1.d.a_2("venues_category_id", "INTEGER", true, 1, null, 1));
        _columnsDordeRex.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsDordeRex.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsDordeRex.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysDordeRex = new HashSet<l1.d.b_2>(1);
        _foreignKeysDordeRex.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesDordeRex = new HashSet<l1.d.d_2>(2);
        _indicesDordeRex.add(new l1.d.d_2("index_venues_categories_venues_category_id", false, Arrays.asList("venues_category_id")));
        _indicesDordeRex.add(new l1.d.d_2("index_venues_categories_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoDordeRex = new l1.d("venues_categories", _columnsDordeRex, _foreignKeysDordeRex, _indicesDordeRex);
        final l1.d _existingDordeRex = l1.d.a(db, "venues_categories");
        if (! _infoDordeRex.equals(_existingDordeRex)) {
          return new RoomOpenHelper.ValidationResult(false, "venues_categories(com.quaderel.data.database.model.venues.VenuesCategoryDB).\n"
                  + " Expected:\n" + _infoDordeRex + "\n"
                  + " Found:\n" + _existingDordeRex);
        }
        // venues has 22 columns, with venue_name and the icon_ pair required.
        final HashMap<String, l1.d.a_2> _columnsVenues = new HashMap<String, l1.d.a_2>(22);
        _columnsVenues.put("venue_id", new l1.d.a_2("venue_id", "INTEGER", true, 1, null, 1));
        _columnsVenues.put("venuesCategoryId", new l1.d.a_2("venuesCategoryId", "INTEGER", true, 0, null, 1));
        _columnsVenues.put("venue_name", new l1.d.a_2("venue_name", "TEXT", true, 0, null, 1));
        _columnsVenues.put("websiteUrl", new l1.d.a_2("websiteUrl", "TEXT", true, 0, null, 1));
        _columnsVenues.put("address", new l1.d.a_2("address", "TEXT", true, 0, null, 1));
        _columnsVenues.put("latitude", new l1.d.a_2("latitude", "TEXT", true, 0, null, 1));
        _columnsVenues.put("longitude", new l1.d.a_2("longitude", "TEXT", true, 0, null, 1));
        _columnsVenues.put("description", new l1.d.a_2("description", "TEXT", true, 0, null, 1));
        _columnsVenues.put("pinHex", new l1.d.a_2("pinHex", "TEXT", true, 0, null, 1));
        _columnsVenues.put("iconHex", new l1.d.a_2("iconHex", "TEXT", true, 0, null, 1));
        _columnsVenues.put("iconBackgroundHex", new l1.d.a_2("iconBackgroundHex", "TEXT", true, 0, null, 1));
        _columnsVenues.put("deepLink", new l1.d.a_2("deepLink", "TEXT", false, 0, null, 1));
        _columnsVenues.put("image_id", new l1.d.a_2("image_id", "INTEGER", false, 0, null, 1));
        _columnsVenues.put("image_fileUrl", new l1.d.a_2("image_fileUrl", "TEXT", false, 0, null, 1));
        _columnsVenues.put("image_thumbnail200Url", new l1.d.a_2("image_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsVenues.put("image_thumbnail750Url", new l1.d.a_2("image_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsVenues.put("image_contentType", new l1.d.a_2("image_contentType", "TEXT", false, 0, null, 1));
        _columnsVenues.put("image_height", new l1.d.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsVenues.put("image_width", new l1.d.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsVenues.put("image_size", new l1.d.a_2("image_size", "REAL", false, 0, null, 1));
        _columnsVenues.put("icon_uuid", new l1.d.a_2("icon_uuid", "INTEGER", true, 0, null, 1));
        _columnsVenues.put("icon_url", new l1.d.a_2("icon_url", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysVenues = new HashSet<l1.d.b_2>(1);
        // The child column venuesCategoryId points at venues_categories(venues_category_id), so
        // deleting a category removes its venues.
        _foreignKeysVenues.add(new l1.d.b_2("venues_categories", "CASCADE", "NO ACTION", Arrays.asList("venuesCategoryId"), Arrays.asList("venues_category_id")));
        final HashSet<l1.d.d_2> _indicesVenues = new HashSet<l1.d.d_2>(2);
        _indicesVenues.add(new l1.d.d_2("index_venues_venue_id", false, Arrays.asList("venue_id")));
        _indicesVenues.add(new l1.d.d_2("index_venues_venuesCategoryId", false, Arrays.asList("venuesCategoryId")));
        final l1.d _infoVenues = new l1.d("venues", _columnsVenues, _foreignKeysVenues, _indicesVenues);
        final l1.d _existingVenues = l1.d.a(db, "venues");
        if (! _infoVenues.equals(_existingVenues)) {
          return new RoomOpenHelper.ValidationResult(false, "venues(com.quaderel.data.database.model.venues.VenueDB).\n"
                  + " Expected:\n" + _infoVenues + "\n"
                  + " Found:\n" + _existingVenues);
        }
        // photo_booth_photos has 15 columns, all NOT NULL.
        final HashMap<String, l1.d.a_2> _columnsPrivaRioPhotos = new HashMap<String, l1.d.a_2>(15);
        _columnsPrivaRioPhotos.put("photo_booth_photo_id", new l1.d.a_2("photo_booth_photo_id", "INTEGER", true, 1, null, 1));
        _columnsPrivaRioPhotos.put("userId", new l1.d.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("createdAtTimestamp", new l1.d.a_2("createdAtTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("likesCounter", new l1.d.a_2("likesCounter", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("isLiked", new l1.d.a_2("isLiked", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("isReported", new l1.d.a_2("isReported", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_id", new l1.d.a_2("photo_booth_id", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_fileUrl", new l1.d.a_2("photo_booth_fileUrl", "TEXT", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_thumbnail200Url", new l1.d.a_2("photo_booth_thumbnail200Url", "TEXT", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_thumbnail750Url", new l1.d.a_2("photo_booth_thumbnail750Url", "TEXT", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_contentType", new l1.d.a_2("photo_booth_contentType", "TEXT", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_height", new l1.d.a_2("photo_booth_height", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_width", new l1.d.a_2("photo_booth_width", "INTEGER", true, 0, null, 1));
        _columnsPrivaRioPhotos.put("photo_booth_size", new l1.d.a_2("photo_booth_size", "REAL", true, 0, null, 1));
        // Two cascading entries, to users and to components, so a photo goes with its author or
        // with its component.
        final HashSet<l1.d.b_2> _foreignKeysPrivaRioPhotos = new HashSet<l1.d.b_2>(2);
        _foreignKeysPrivaRioPhotos.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysPrivaRioPhotos.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesPrivaRioPhotos = new HashSet<l1.d.d_2>(3);
        _indicesPrivaRioPhotos.add(new l1.d.d_2("index_photo_booth_photos_photo_booth_photo_id", false, Arrays.asList("photo_booth_photo_id")));
        _indicesPrivaRioPhotos.add(new l1.d.d_2("index_photo_booth_photos_componentId", false, Arrays.asList("componentId")));
        _indicesPrivaRioPhotos.add(new l1.d.d_2("index_photo_booth_photos_userId", false, Arrays.asList("userId")));
        final l1.d _infoPrivaRioPhotos = new l1.d("photo_booth_photos", _columnsPrivaRioPhotos, _foreignKeysPrivaRioPhotos, _indicesPrivaRioPhotos);
        final l1.d _existingPrivaRioPhotos = l1.d.a(db, "photo_booth_photos");
        if (! _infoPrivaRioPhotos.equals(_existingPrivaRioPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_booth_photos(com.quaderel.data.database.model.privario.PrivaRioPhotoDB).\n"
                  + " Expected:\n" + _infoPrivaRioPhotos + "\n"
                  + " Found:\n" + _existingPrivaRioPhotos);
        }
        // audio_visuals_categories has three NOT NULL columns.
        final HashMap<String, l1.d.a_2> _columnsJalveTecCategories = new HashMap<String, l1.d.a_2>(3);
        _columnsJalveTecCategories.put("audio_visuals_category_id", new l1.d.a_2("audio_visuals_category_id", "INTEGER", true, 1, null, 1));
        _columnsJalveTecCategories.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsJalveTecCategories.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysJalveTecCategories = new HashSet<l1.d.b_2>(1);
        _foreignKeysJalveTecCategories.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesJalveTecCategories = new HashSet<l1.d.d_2>(2);
        _indicesJalveTecCategories.add(new l1.d.d_2("index_audio_visuals_categories_audio_visuals_category_id", false, Arrays.asList("audio_visuals_category_id")));
        _indicesJalveTecCategories.add(new l1.d.d_2("index_audio_visuals_categories_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoJalveTecCategories = new l1.d("audio_visuals_categories", _columnsJalveTecCategories, _foreignKeysJalveTecCategories, _indicesJalveTecCategories);
        final l1.d _existingJalveTecCategories = l1.d.a(db, "audio_visuals_categories");
        if (! _infoJalveTecCategories.equals(_existingJalveTecCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_visuals_categories(com.quaderel.data.database.model.jalvetec.JalveTecCategoryDB).\n"
                  + " Expected:\n" + _infoJalveTecCategories + "\n"
                  + " Found:\n" + _existingJalveTecCategories);
        }
        // audio_visuals has 13 columns, with only title and type required besides the key and the
        // reference.
        final HashMap<String, l1.d.a_2> _columnsJalveTec = new HashMap<String, l1.d.a_2>(13);
        _columnsJalveTec.put("audio_visual_id", new l1.d.a_2("audio_visual_id", "INTEGER", true, 1, null, 1));
        _columnsJalveTec.put("jalveTecCategoryId", new l1.d.a_2("jalveTecCategoryId", "INTEGER", true, 0, null, 1));
        _columnsJalveTec.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsJalveTec.put("type", new l1.d.a_2("type", "TEXT", true, 0, null, 1));
        _columnsJalveTec.put("linkUrl", new l1.d.a_2("linkUrl", "TEXT", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_id", new l1.d.a_2("audio_visual_attachment_id", "INTEGER", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_fileUrl", new l1.d.a_2("audio_visual_attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_thumbnail200Url", new l1.d.a_2("audio_visual_attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_thumbnail750Url", new l1.d.a_2("audio_visual_attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_contentType", new l1.d.a_2("audio_visual_attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_height", new l1.d.a_2("audio_visual_attachment_height", "INTEGER", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_width", new l1.d.a_2("audio_visual_attachment_width", "INTEGER", false, 0, null, 1));
        _columnsJalveTec.put("audio_visual_attachment_size", new l1.d.a_2("audio_visual_attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysJalveTec = new HashSet<l1.d.b_2>(1);
        // jalveTecCategoryId points at audio_visuals_categories(audio_visuals_category_id).
        _foreignKeysJalveTec.add(new l1.d.b_2("audio_visuals_categories", "CASCADE", "NO ACTION", Arrays.asList("jalveTecCategoryId"), Arrays.asList("audio_visuals_category_id")));
        final HashSet<l1.d.d_2> _indicesJalveTec = new HashSet<l1.d.d_2>(2);
        _indicesJalveTec.add(new l1.d.d_2("index_audio_visuals_audio_visual_id", false, Arrays.asList("audio_visual_id")));
        _indicesJalveTec.add(new l1.d.d_2("index_audio_visuals_jalveTecCategoryId", false, Arrays.asList("jalveTecCategoryId")));
        final l1.d _infoJalveTec = new l1.d("audio_visuals", _columnsJalveTec, _foreignKeysJalveTec, _indicesJalveTec);
        final l1.d _existingJalveTec = l1.d.a(db, "audio_visuals");
        if (! _infoJalveTec.equals(_existingJalveTec)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_visuals(com.quaderel.data.database.model.jalvetec.AudioVisualDB).\n"
                  + " Expected:\n" + _infoJalveTec + "\n"
                  + " Found:\n" + _existingJalveTec);
        }
        // Every table up to audio_visuals has passed at this point, and the rest are checked by
        // validateRemainingTables.
        RoomOpenHelper.ValidationResult exception;
        // A failed result from the remaining check is returned unchanged. A passing one ends in a
        // new success result with no message.
        if (!((exception = validateRemainingTables(db)).isValid)) return exception;
        else return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Validates the tables that onValidateSchema leaves out.
      public final RoomOpenHelper.ValidationResult validateRemainingTables(final SupportSQLiteDatabase db) {
        // social_media_news has 16 columns. It is checked before social_media_channel, the same
        // order in which createAllTables creates them.
        final HashMap<String, l1.d.a_2> _columnsSocialMediaNews = new HashMap<String, l1.d.a_2>(16);
        _columnsSocialMediaNews.put("social_media_news_id", new l1.d.a_2("social_media_news_id", "INTEGER", true, 1, null, 1));
        _columnsSocialMediaNews.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsSocialMediaNews.put("message", new l1.d.a_2("message", "TEXT", true, 0, null, 1));
        _columnsSocialMediaNews.put("uuid", new l1.d.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsSocialMediaNews.put("type", new l1.d.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSocialMediaNews.put("createdAt", new l1.d.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsSocialMediaNews.put("remoteUrl", new l1.d.a_2("remoteUrl", "TEXT", false, 0, null, 1));
        _columnsSocialMediaNews.put("channelId", new l1.d.a_2("channelId", "INTEGER", true, 0, null, 1));
        _columnsSocialMediaNews.put("image_id", new l1.d.a_2("image_id", "INTEGER", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_fileUrl", new l1.d.a_2("image_fileUrl", "TEXT", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_thumbnail200Url", new l1.d.a_2("image_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_thumbnail750Url", new l1.d.a_2("image_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_contentType", new l1.d.a_2("image_contentType", "TEXT", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_height", new l1.d.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_width", new l1.d.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsSocialMediaNews.put("image_size", new l1.d.a_2("image_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSocialMediaNews = new HashSet<l1.d.b_2>(1);
        // Deleting a channel removes its news, and deleting the channel's component removes the
        // channel and therefore the news.
        _foreignKeysSocialMediaNews.add(new l1.d.b_2("social_media_channel", "CASCADE", "NO ACTION", Arrays.asList("channelId"), Arrays.asList("social_media_channel_id")));
        final HashSet<l1.d.d_2> _indicesSocialMediaNews = new HashSet<l1.d.d_2>(2);
        _indicesSocialMediaNews.add(new l1.d.d_2("index_social_media_news_social_media_news_id", false, Arrays.asList("social_media_news_id")));
        _indicesSocialMediaNews.add(new l1.d.d_2("index_social_media_news_channelId", false, Arrays.asList("channelId")));
        final l1.d _infoSocialMediaNews = new l1.d("social_media_news", _columnsSocialMediaNews, _foreignKeysSocialMediaNews, _indicesSocialMediaNews);
        final l1.d _existingSocialMediaNews = l1.d.a(db, "social_media_news");
        if (! _infoSocialMediaNews.equals(_existingSocialMediaNews)) {
          return new RoomOpenHelper.ValidationResult(false, "social_media_news(com.quaderel.data.database.model.socialmedia.SocialMediaNewsDB).\n"
                  + " Expected:\n" + _infoSocialMediaNews + "\n"
                  + " Found:\n" + _existingSocialMediaNews);
        }
        // social_media_channel has four NOT NULL columns and a reference to components.
        final HashMap<String, l1.d.a_2> _columnsSocialMediaChannel = new HashMap<String, l1.d.a_2>(4);
        _columnsSocialMediaChannel.put("social_media_channel_id", new l1.d.a_2("social_media_channel_id", "INTEGER", true, 1, null, 1));
        _columnsSocialMediaChannel.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsSocialMediaChannel.put("channelType", new l1.d.a_2("channelType", "TEXT", true, 0, null, 1));
        _columnsSocialMediaChannel.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysSocialMediaChannel = new HashSet<l1.d.b_2>(1);
        _foreignKeysSocialMediaChannel.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesSocialMediaChannel = new HashSet<l1.d.d_2>(2);
        _indicesSocialMediaChannel.add(new l1.d.d_2("index_social_media_channel_social_media_channel_id", false, Arrays.asList("social_media_channel_id")));
        _indicesSocialMediaChannel.add(new l1.d.d_2("index_social_media_channel_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoSocialMediaChannel = new l1.d("social_media_channel", _columnsSocialMediaChannel, _foreignKeysSocialMediaChannel, _indicesSocialMediaChannel);
        final l1.d _existingSocialMediaChannel = l1.d.a(db, "social_media_channel");
        if (! _infoSocialMediaChannel.equals(_existingSocialMediaChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "social_media_channel(com.quaderel.data.database.model.socialmedia.SocialMediaChannelDB).\n"
                  + " Expected:\n" + _infoSocialMediaChannel + "\n"
                  + " Found:\n" + _existingSocialMediaChannel);
        }
        // meeting_sessions has 11 NOT NULL columns. The day_ group has no foreign-key entry,
        // matching the CREATE statement.
        final HashMap<String, l1.d.a_2> _columnsMeetingSessions = new HashMap<String, l1.d.a_2>(11);
        _columnsMeetingSessions.put("meeting_session_id", new l1.d.a_2("meeting_session_id", "INTEGER", true, 1, null, 1));
        _columnsMeetingSessions.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("startTime", new l1.d.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("endTime", new l1.d.a_2("endTime", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("timePeriod", new l1.d.a_2("timePeriod", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsMeetingSessions.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("places", new l1.d.a_2("places", "TEXT", true, 0, null, 1));
        _columnsMeetingSessions.put("day_event_day_id", new l1.d.a_2("day_event_day_id", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("day_eventId", new l1.d.a_2("day_eventId", "INTEGER", true, 0, null, 1));
        _columnsMeetingSessions.put("day_date", new l1.d.a_2("day_date", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysMeetingSessions = new HashSet<l1.d.b_2>(1);
        _foreignKeysMeetingSessions.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesMeetingSessions = new HashSet<l1.d.d_2>(2);
        _indicesMeetingSessions.add(new l1.d.d_2("index_meeting_sessions_meeting_session_id", false, Arrays.asList("meeting_session_id")));
        _indicesMeetingSessions.add(new l1.d.d_2("index_meeting_sessions_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoMeetingSessions = new l1.d("meeting_sessions", _columnsMeetingSessions, _foreignKeysMeetingSessions, _indicesMeetingSessions);
        final l1.d _existingMeetingSessions = l1.d.a(db, "meeting_sessions");
        if (! _infoMeetingSessions.equals(_existingMeetingSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "meeting_sessions(com.quaderel.data.database.model.pelravan.PelraVanMeetingSessionDB).\n"
                  + " Expected:\n" + _infoMeetingSessions + "\n"
                  + " Found:\n" + _existingMeetingSessions);
        }
        // bm_meetings has 15 columns. meetingSessionId, the two timestamps, message,
        // customPlaceName and the place_ group are nullable.
        final HashMap<String, l1.d.a_2> _columnsBmMeetings = new HashMap<String, l1.d.a_2>(15);
        _columnsBmMeetings.put("meeting_id", new l1.d.a_2("meeting_id", "INTEGER", true, 1, null, 1));
        _columnsBmMeetings.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsBmMeetings.put("meetingSessionId", new l1.d.a_2("meetingSessionId", "INTEGER", false, 0, null, 1));
        _columnsBmMeetings.put("fromUserId", new l1.d.a_2("fromUserId", "TEXT", true, 0, null, 1));
        _columnsBmMeetings.put("toUserId", new l1.d.a_2("toUserId", "TEXT", true, 0, null, 1));
        _columnsBmMeetings.put("status", new l1.d.a_2("status", "TEXT", true, 0, null, 1));
        _columnsBmMeetings.put("startTimestamp", new l1.d.a_2("startTimestamp", "INTEGER", false, 0, null, 1));
        _columnsBmMeetings.put("endTimestamp", new l1.d.a_2("endTimestamp", "INTEGER", false, 0, null, 1));
        _columnsBmMeetings.put("message", new l1.d.a_2("message", "TEXT", false, 0, null, 1));
        _columnsBmMeetings.put("customPlaceName", new l1.d.a_2("customPlaceName", "TEXT", false, 0, null, 1));
        _columnsBmMeetings.put("pelraVanType", new l1.d.a_2("pelraVanType", "TEXT", true, 0, null, 1));
        _columnsBmMeetings.put("place_id", new l1.d.a_2("place_id", "INTEGER", false, 0, null, 1));
        _columnsBmMeetings.put("place_title", new l1.d.a_2("place_title", "TEXT", false, 0, null, 1));
        _columnsBmMeetings.put("place_priority", new l1.d.a_2("place_priority", "INTEGER", false, 0, null, 1));
        _columnsBmMeetings.put("place_colorHex", new l1.d.a_2("place_colorHex", "TEXT", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBmMeetings = new HashSet<l1.d.b_2>(4);
        _foreignKeysBmMeetings.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        // A meeting with a NULL meetingSessionId is untouched by this reference. One that names a
        // meeting session goes with it.
        _foreignKeysBmMeetings.add(new l1.d.b_2("meeting_sessions", "CASCADE", "NO ACTION", Arrays.asList("meetingSessionId"), Arrays.asList("meeting_session_id")));
        // The two users entries differ only in their child column: toUserId here and fromUserId
        // below.
        _foreignKeysBmMeetings.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("toUserId"), Arrays.asList("id")));
        _foreignKeysBmMeetings.add(new l1.d.b_2("users", "CASCADE", "NO ACTION", Arrays.asList("fromUserId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesBmMeetings = new HashSet<l1.d.d_2>(2);
        _indicesBmMeetings.add(new l1.d.d_2("index_bm_meetings_meeting_id", false, Arrays.asList("meeting_id")));
        _indicesBmMeetings.add(new l1.d.d_2("index_bm_meetings_meetingSessionId", false, Arrays.asList("meetingSessionId")));
        final l1.d _infoBmMeetings = new l1.d("bm_meetings", _columnsBmMeetings, _foreignKeysBmMeetings, _indicesBmMeetings);
        final l1.d _existingBmMeetings = l1.d.a(db, "bm_meetings");
        if (! _infoBmMeetings.equals(_existingBmMeetings)) {
          return new RoomOpenHelper.ValidationResult(false, "bm_meetings(com.quaderel.data.database.model.pelravan.PelraVanMeetingDB).\n"
                  + " Expected:\n" + _infoBmMeetings + "\n"
                  + " Found:\n" + _existingBmMeetings);
        }
        // interactive_maps has 12 columns: a reference to components and a nullable image_ group.
        final HashMap<String, l1.d.a_2> _columnsNorroVik = new HashMap<String, l1.d.a_2>(12);
        _columnsNorroVik.put("interactive_map_id", new l1.d.a_2("interactive_map_id", "INTEGER", true, 1, null, 1));
        _columnsNorroVik.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsNorroVik.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        _columnsNorroVik.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsNorroVik.put("image_id", new l1.d.a_2("image_id", "INTEGER", false, 0, null, 1));
        _columnsNorroVik.put("image_fileUrl", new l1.d.a_2("image_fileUrl", "TEXT", false, 0, null, 1));
        _columnsNorroVik.put("image_thumbnail200Url", new l1.d.a_2("image_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsNorroVik.put("image_thumbnail750Url", new l1.d.a_2("image_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsNorroVik.put("image_contentType", new l1.d.a_2("image_contentType", "TEXT", false, 0, null, 1));
        _columnsNorroVik.put("image_height", new l1.d.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsNorroVik.put("image_width", new l1.d.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsNorroVik.put("image_size", new l1.d.a_2("image_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysNorroVik = new HashSet<l1.d.b_2>(1);
        _foreignKeysNorroVik.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesNorroVik = new HashSet<l1.d.d_2>(2);
        _indicesNorroVik.add(new l1.d.d_2("index_interactive_maps_interactive_map_id", false, Arrays.asList("interactive_map_id")));
        _indicesNorroVik.add(new l1.d.d_2("index_interactive_maps_componentId", false, Arrays.asList("componentId")));
        final l1.d _infoNorroVik = new l1.d("interactive_maps", _columnsNorroVik, _foreignKeysNorroVik, _indicesNorroVik);
        final l1.d _existingNorroVik = l1.d.a(db, "interactive_maps");
        if (! _infoNorroVik.equals(_existingNorroVik)) {
          return new RoomOpenHelper.ValidationResult(false, "interactive_maps(com.quaderel.data.database.model.interactivemap.InteractiveMapDB).\n"
                  + " Expected:\n" + _infoNorroVik + "\n"
                  + " Found:\n" + _existingNorroVik);
        }
        // interactive_map_locations has three NOT NULL columns.
        final HashMap<String, l1.d.a_2> _columnsInteractiveMapLocations = new HashMap<String, l1.d.a_2>(3);
        _columnsInteractiveMapLocations.put("interactive_map_location_id", new l1.d.a_2("interactive_map_location_id", "INTEGER", true, 1, null, 1));
        _columnsInteractiveMapLocations.put("interactiveMapId", new l1.d.a_2("interactiveMapId", "INTEGER", true, 0, null, 1));
        _columnsInteractiveMapLocations.put("name", new l1.d.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInteractiveMapLocations = new HashSet<l1.d.b_2>(1);
        _foreignKeysInteractiveMapLocations.add(new l1.d.b_2("interactive_maps", "CASCADE", "NO ACTION", Arrays.asList("interactiveMapId"), Arrays.asList("interactive_map_id")));
        final HashSet<l1.d.d_2> _indicesInteractiveMapLocations = new HashSet<l1.d.d_2>(2);
        _indicesInteractiveMapLocations.add(new l1.d.d_2("index_interactive_map_locations_interactive_map_location_id", false, Arrays.asList("interactive_map_location_id")));
        _indicesInteractiveMapLocations.add(new l1.d.d_2("index_interactive_map_locations_interactiveMapId", false, Arrays.asList("interactiveMapId")));
        final l1.d _infoInteractiveMapLocations = new l1.d("interactive_map_locations", _columnsInteractiveMapLocations, _foreignKeysInteractiveMapLocations, _indicesInteractiveMapLocations);
        final l1.d _existingInteractiveMapLocations = l1.d.a(db, "interactive_map_locations");
        if (! _infoInteractiveMapLocations.equals(_existingInteractiveMapLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "interactive_map_locations(com.quaderel.data.database.model.interactivemap.InteractiveMapLocationDB).\n"
                  + " Expected:\n" + _infoInteractiveMapLocations + "\n"
                  + " Found:\n" + _existingInteractiveMapLocations);
        }
        // interactive_map_shapes has 14 columns, and only the geometry columns are nullable.
        final HashMap<String, l1.d.a_2> _columnsInteractiveMapShapes = new HashMap<String, l1.d.a_2>(14);
        _columnsInteractiveMapShapes.put("interactive_map_shape_id", new l1.d.a_2("interactive_map_shape_id", "INTEGER", true, 1, null, 1));
        _columnsInteractiveMapShapes.put("interactiveMapLocationId", new l1.d.a_2("interactiveMapLocationId", "INTEGER", true, 0, null, 1));
        _columnsInteractiveMapShapes.put("type", new l1.d.a_2("type", "TEXT", true, 0, null, 1));
        _columnsInteractiveMapShapes.put("color", new l1.d.a_2("color", "TEXT", true, 0, null, 1));
        _columnsInteractiveMapShapes.put("thickness", new l1.d.a_2("thickness", "INTEGER", true, 0, null, 1));
        _columnsInteractiveMapShapes.put("angle", new l1.d.a_2("angle", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("isTransparent", new l1.d.a_2("isTransparent", "INTEGER", true, 0, null, 1));
        _columnsInteractiveMapShapes.put("points", new l1.d.a_2("points", "TEXT", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("center_x", new l1.d.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("center_y", new l1.d.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("size_x", new l1.d.a_2("size_x", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("size_y", new l1.d.a_2("size_y", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("radius_x", new l1.d.a_2("radius_x", "REAL", false, 0, null, 1));
        _columnsInteractiveMapShapes.put("radius_y", new l1.d.a_2("radius_y", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInteractiveMapShapes = new HashSet<l1.d.b_2>(1);
        _foreignKeysInteractiveMapShapes.add(new l1.d.b_2("interactive_map_locations", "CASCADE", "NO ACTION", Arrays.asList("interactiveMapLocationId"), Arrays.asList("interactive_map_location_id")));
        final HashSet<l1.d.d_2> _indicesInteractiveMapShapes = new HashSet<l1.d.d_2>(2);
        _indicesInteractiveMapShapes.add(new l1.d.d_2("index_interactive_map_shapes_interactive_map_shape_id", false, Arrays.asList("interactive_map_shape_id")));
        _indicesInteractiveMapShapes.add(new l1.d.d_2("index_interactive_map_shapes_interactiveMapLocationId", false, Arrays.asList("interactiveMapLocationId")));
        final l1.d _infoInteractiveMapShapes = new l1.d("interactive_map_shapes", _columnsInteractiveMapShapes, _foreignKeysInteractiveMapShapes, _indicesInteractiveMapShapes);
        final l1.d _existingInteractiveMapShapes = l1.d.a(db, "interactive_map_shapes");
        if (! _infoInteractiveMapShapes.equals(_existingInteractiveMapShapes)) {
          return new RoomOpenHelper.ValidationResult(false, "interactive_map_shapes(com.quaderel.data.database.model.interactivemap.InteractiveMapShapeDB).\n"
                  + " Expected:\n" + _infoInteractiveMapShapes + "\n"
                  + " Found:\n" + _existingInteractiveMapShapes);
        }
        // interactiveMapLocationId has 2 and exhibitorId has 1. The numbers follow PRIMARY
        // KEY(exhibitorId, interactiveMapLocationId), not the order in which the columns are
        // listed.
        final HashMap<String, l1.d.a_2> _columnsInteractiveMapLocationExhibitorJoin = new HashMap<String, l1.d.a_2>(2);
        _columnsInteractiveMapLocationExhibitorJoin.put("interactiveMapLocationId", new l1.d.a_2("interactiveMapLocationId", "INTEGER", true, 2, null, 1));
        _columnsInteractiveMapLocationExhibitorJoin.put("exhibitorId", new l1.d.a_2("exhibitorId", "INTEGER", true, 1, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysInteractiveMapLocationExhibitorJoin = new HashSet<l1.d.b_2>(2);
        _foreignKeysInteractiveMapLocationExhibitorJoin.add(new l1.d.b_2("interactive_map_locations", "CASCADE", "NO ACTION", Arrays.asList("interactiveMapLocationId"), Arrays.asList("interactive_map_location_id")));
        _foreignKeysInteractiveMapLocationExhibitorJoin.add(new l1.d.b_2("bravano", "CASCADE", "NO ACTION", Arrays.asList("exhibitorId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesInteractiveMapLocationExhibitorJoin = new HashSet<l1.d.d_2>(2);
        _indicesInteractiveMapLocationExhibitorJoin.add(new l1.d.d_2("index_interactive_map_location_exhibitor_join_exhibitorId", false, Arrays.asList("exhibitorId")));
        _indicesInteractiveMapLocationExhibitorJoin.add(new l1.d.d_2("index_interactive_map_location_exhibitor_join_interactiveMapLocationId", false, Arrays.asList("interactiveMapLocationId")));
        final l1.d _infoInteractiveMapLocationExhibitorJoin = new l1.d("interactive_map_location_exhibitor_join", _columnsInteractiveMapLocationExhibitorJoin, _foreignKeysInteractiveMapLocationExhibitorJoin, _indicesInteractiveMapLocationExhibitorJoin);
        final l1.d _existingInteractiveMapLocationExhibitorJoin = l1.d.a(db, "interactive_map_location_exhibitor_join");
        if (! _infoInteractiveMapLocationExhibitorJoin.equals(_existingInteractiveMapLocationExhibitorJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "interactive_map_location_exhibitor_join(com.quaderel.data.database.model.interactivemap.InteractiveMapLocationExhibitorJoinDB).\n"
                  + " Expected:\n" + _infoInteractiveMapLocationExhibitorJoin + "\n"
                  + " Found:\n" + _existingInteractiveMapLocationExhibitorJoin);
        }
        // banners has 16 columns. targetComponentId is nullable, while eventId is NOT NULL without
        // a reference.
        final HashMap<String, l1.d.a_2> _columnsBanners = new HashMap<String, l1.d.a_2>(16);
        _columnsBanners.put("banner_id", new l1.d.a_2("banner_id", "INTEGER", true, 1, null, 1));
        _columnsBanners.put("componentId", new l1.d.a_2("componentId", "INTEGER", true, 0, null, 1));
        _columnsBanners.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsBanners.put("targetComponentId", new l1.d.a_2("targetComponentId", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("order", new l1.d.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsBanners.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsBanners.put("placement", new l1.d.a_2("placement", "TEXT", true, 0, null, 1));
        _columnsBanners.put("redirectUrl", new l1.d.a_2("redirectUrl", "TEXT", true, 0, null, 1));
        _columnsBanners.put("image_id", new l1.d.a_2("image_id", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("image_fileUrl", new l1.d.a_2("image_fileUrl", "TEXT", false, 0, null, 1));
        _columnsBanners.put("image_thumbnail200Url", new l1.d.a_2("image_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsBanners.put("image_thumbnail750Url", new l1.d.a_2("image_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsBanners.put("image_contentType", new l1.d.a_2("image_contentType", "TEXT", false, 0, null, 1));
        _columnsBanners.put("image_height", new l1.d.a_2("image_height", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("image_width", new l1.d.a_2("image_width", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("image_size", new l1.d.a_2("image_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBanners = new HashSet<l1.d.b_2>(1);
        // The only foreign-key entry, for componentId; the three index entries still include
        // targetComponentId.
        _foreignKeysBanners.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("componentId"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesBanners = new HashSet<l1.d.d_2>(3);
        _indicesBanners.add(new l1.d.d_2("index_banners_banner_id", false, Arrays.asList("banner_id")));
        _indicesBanners.add(new l1.d.d_2("index_banners_componentId", false, Arrays.asList("componentId")));
        _indicesBanners.add(new l1.d.d_2("index_banners_targetComponentId", false, Arrays.asList("targetComponentId")));
        final l1.d _infoBanners = new l1.d("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final l1.d _existingBanners = l1.d.a(db, "banners");
        if (! _infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "banners(com.quaderel.data.database.model.banner.BannerDB).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        // check_in_users has 15 columns and no foreign key or index, like users.
        final HashMap<String, l1.d.a_2> _columnsCheckInUsers = new HashMap<String, l1.d.a_2>(15);
        _columnsCheckInUsers.put("id", new l1.d.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCheckInUsers.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsCheckInUsers.put("lastName", new l1.d.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsCheckInUsers.put("qrCode", new l1.d.a_2("qrCode", "TEXT", true, 0, null, 1));
        _columnsCheckInUsers.put("position", new l1.d.a_2("position", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("company", new l1.d.a_2("company", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("checkedIn", new l1.d.a_2("checkedIn", "INTEGER", true, 0, null, 1));
        _columnsCheckInUsers.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsCheckInUsers.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysCheckInUsers = new HashSet<l1.d.b_2>(0);
        final HashSet<l1.d.d_2> _indicesCheckInUsers = new HashSet<l1.d.d_2>(0);
        final l1.d _infoCheckInUsers = new l1.d("check_in_users", _columnsCheckInUsers, _foreignKeysCheckInUsers, _indicesCheckInUsers);
        final l1.d _existingCheckInUsers = l1.d.a(db, "check_in_users");
        if (! _infoCheckInUsers.equals(_existingCheckInUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "check_in_users(com.quaderel.data.database.model.checkin.CheckInUserDB).\n"
                  + " Expected:\n" + _infoCheckInUsers + "\n"
                  + " Found:\n" + _existingCheckInUsers);
        }
        // user_tags has five NOT NULL columns, and its eventId index is listed before the key
        // index, as in createAllTables.
        final HashMap<String, l1.d.a_2> _columnsUserTags = new HashMap<String, l1.d.a_2>(5);
        _columnsUserTags.put("user_tag_id", new l1.d.a_2("user_tag_id", "INTEGER", true, 1, null, 1));
        _columnsUserTags.put("title", new l1.d.a_2("title", "TEXT", true, 0, null, 1));
        _columnsUserTags.put("priority", new l1.d.a_2("priority", "INTEGER", true, 0, null, 1));
        _columnsUserTags.put("eventId", new l1.d.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsUserTags.put("colorHex", new l1.d.a_2("colorHex", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysUserTags = new HashSet<l1.d.b_2>(1);
        // Deleting event 5 removes every user tag whose eventId is 5.
        _foreignKeysUserTags.add(new l1.d.b_2("events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("event_id")));
        final HashSet<l1.d.d_2> _indicesUserTags = new HashSet<l1.d.d_2>(2);
        _indicesUserTags.add(new l1.d.d_2("index_user_tags_eventId", false, Arrays.asList("eventId")));
        _indicesUserTags.add(new l1.d.d_2("index_user_tags_user_tag_id", false, Arrays.asList("user_tag_id")));
        final l1.d _infoUserTags = new l1.d("user_tags", _columnsUserTags, _foreignKeysUserTags, _indicesUserTags);
        final l1.d _existingUserTags = l1.d.a(db, "user_tags");
        if (! _infoUserTags.equals(_existingUserTags)) {
          return new RoomOpenHelper.ValidationResult(false, "user_tags(com.quaderel.data.database.model.user.UserTagDB).\n"
                  + " Expected:\n" + _infoUserTags + "\n"
                  + " Found:\n" + _existingUserTags);
        }
        // exhibitor_contact_users has 27 columns with a TEXT key. firstName, lastName,
        // showContactDetails and tags are required besides the key and exhibitorId.
        final HashMap<String, l1.d.a_2> _columnsExhibitorContactUsers = new HashMap<String, l1.d.a_2>(27);
        _columnsExhibitorContactUsers.put("exhibitor_contact_user_id", new l1.d.a_2("exhibitor_contact_user_id", "TEXT", true, 1, null, 1));
        _columnsExhibitorContactUsers.put("exhibitorId", new l1.d.a_2("exhibitorId", "INTEGER", true, 0, null, 1));
        _columnsExhibitorContactUsers.put("firstName", new l1.d.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactUsers.put("lastName", new l1.d.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactUsers.put("company", new l1.d.a_2("company", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("position", new l1.d.a_2("position", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("biography", new l1.d.a_2("biography", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("phone", new l1.d.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("email", new l1.d.a_2("email", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("country", new l1.d.a_2("country", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("whatIOffer", new l1.d.a_2("whatIOffer", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("whatINeed", new l1.d.a_2("whatINeed", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("facebookProfile", new l1.d.a_2("facebookProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("twitterProfile", new l1.d.a_2("twitterProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("linkedInProfile", new l1.d.a_2("linkedInProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("youtubeProfile", new l1.d.a_2("youtubeProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("instagramProfile", new l1.d.a_2("instagramProfile", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("showContactDetails", new l1.d.a_2("showContactDetails", "INTEGER", true, 0, null, 1));
        _columnsExhibitorContactUsers.put("tags", new l1.d.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_id", new l1.d.a_2("attachment_id", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_fileUrl", new l1.d.a_2("attachment_fileUrl", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_thumbnail200Url", new l1.d.a_2("attachment_thumbnail200Url", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_thumbnail750Url", new l1.d.a_2("attachment_thumbnail750Url", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_contentType", new l1.d.a_2("attachment_contentType", "TEXT", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_height", new l1.d.a_2("attachment_height", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_width", new l1.d.a_2("attachment_width", "INTEGER", false, 0, null, 1));
        _columnsExhibitorContactUsers.put("attachment_size", new l1.d.a_2("attachment_size", "REAL", false, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysExhibitorContactUsers = new HashSet<l1.d.b_2>(1);
        // Deleting a bravano row removes its contact users along with its contact persons and
        // attachments.
        _foreignKeysExhibitorContactUsers.add(new l1.d.b_2("bravano", "CASCADE", "NO ACTION", Arrays.asList("exhibitorId"), Arrays.asList("id")));
        final HashSet<l1.d.d_2> _indicesExhibitorContactUsers = new HashSet<l1.d.d_2>(2);
        _indicesExhibitorContactUsers.add(new l1.d.d_2("index_exhibitor_contact_users_exhibitor_contact_user_id", false, Arrays.asList("exhibitor_contact_user_id")));
        _indicesExhibitorContactUsers.add(new l1.d.d_2("index_exhibitor_contact_users_exhibitorId", false, Arrays.asList("exhibitorId")));
        final l1.d _infoExhibitorContactUsers = new l1.d("exhibitor_contact_users", _columnsExhibitorContactUsers, _foreignKeysExhibitorContactUsers, _indicesExhibitorContactUsers);
        final l1.d _existingExhibitorContactUsers = l1.d.a(db, "exhibitor_contact_users");
        if (! _infoExhibitorContactUsers.equals(_existingExhibitorContactUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "exhibitor_contact_users(com.quaderel.data.database.model.bravano.ExhibitorContactUserDB).\n"
                  + " Expected:\n" + _infoExhibitorContactUsers + "\n"
                  + " Found:\n" + _existingExhibitorContactUsers);
        }
        // booking_reservations has 13 NOT NULL columns.
        final HashMap<String, l1.d.a_2> _columnsBookingReservations = new HashMap<String, l1.d.a_2>(13);
        _columnsBookingReservations.put("booking_reservation_id", new l1.d.a_2("booking_reservation_id", "INTEGER", true, 1, null, 1));
        _columnsBookingReservations.put("component_id", new l1.d.a_2("component_id", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("booking_session_id", new l1.d.a_2("booking_session_id", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("status", new l1.d.a_2("status", "TEXT", true, 0, null, 1));
        _columnsBookingReservations.put("time_start", new l1.d.a_2("time_start", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("time_end", new l1.d.a_2("time_end", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("day_id", new l1.d.a_2("day_id", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("day_date", new l1.d.a_2("day_date", "TEXT", true, 0, null, 1));
        _columnsBookingReservations.put("filter_id", new l1.d.a_2("filter_id", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("filter_name", new l1.d.a_2("filter_name", "TEXT", true, 0, null, 1));
        _columnsBookingReservations.put("place_id", new l1.d.a_2("place_id", "INTEGER", true, 0, null, 1));
        _columnsBookingReservations.put("place_buildingName", new l1.d.a_2("place_buildingName", "TEXT", true, 0, null, 1));
        _columnsBookingReservations.put("place_roomName", new l1.d.a_2("place_roomName", "TEXT", true, 0, null, 1));
        final HashSet<l1.d.b_2> _foreignKeysBookingReservations = new HashSet<l1.d.b_2>(1);
        // The child and parent columns of this reference are both named component_id.
        _foreignKeysBookingReservations.add(new l1.d.b_2("components", "CASCADE", "NO ACTION", Arrays.asList("component_id"), Arrays.asList("component_id")));
        final HashSet<l1.d.d_2> _indicesBookingReservations = new HashSet<l1.d.d_2>(2);
        _indicesBookingReservations.add(new l1.d.d_2("index_booking_reservations_booking_reservation_id", false, Arrays.asList("booking_reservation_id")));
        _indicesBookingReservations.add(new l1.d.d_2("index_booking_reservations_component_id", false, Arrays.asList("component_id")));
        final l1.d _infoBookingReservations = new l1.d("booking_reservations", _columnsBookingReservations, _foreignKeysBookingReservations, _indicesBookingReservations);
        final l1.d _existingBookingReservations = l1.d.a(db, "booking_reservations");
        if (! _infoBookingReservations.equals(_existingBookingReservations)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_reservations(com.quaderel.data.database.model.booking.BookingReservationDB).\n"
                  + " Expected:\n" + _infoBookingReservations + "\n"
                  + " Found:\n" + _existingBookingReservations);
        }
        // Every remaining table matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1f7e9dab5d2c0ea058b6f657fc91e5fc", "cc59604a1c1550801327d5a884a04b7a");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required: a null one stops here with IllegalArgumentException before any
    // helper exists.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The SQLite configuration carries the context, the file name exactly as configured, and the
    // RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the returned
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells the invalidation tracker every table, and that `bravano_fts` follows `bravano`.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Holds one entry, mapping bravano_fts to bravano. SQLite does not allow triggers on a virtual
    // table, so following bravano_fts has to rely on the table that holds its content.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("bravano_fts", "bravano");
    // The schema defines no views, so this map is empty.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names follow the order of createAllTables. A table left out here could not be observed
    // through this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "user_details", "components", "events", "event_days", "event_ticket_reservations", "unavailability", "speakers", "speaker_details", "sessions", "my_sessions", "agenda_session_rating_responses", "session_attachments", "sessions_attendances", "session_tickets", "agenda_session_ticket_reservations", "session_ratings", "session_speaker_join", "session_discussion_posts", "event_user_join", "component_user_join", "session_user_join", "bralavo_channels", "bralavo_threads", "bralavo_comments", "notifications", "friends", "friend_invitations", "inbox_threads", "inbox_messages", "inbox_thread_user_join", "partners_categories", "partners", "partner_contact_persons", "quizzes", "quiz_questions", "quiz_answers", "quiz_responses", "quiz_results", "resource_categories", "resources", "bravano", "bravano_fts", "exhibitor_contact_persons", "exhibitor_attachments", "venues_categories", "venues", "photo_booth_photos", "audio_visuals_categories", "audio_visuals", "social_media_news", "social_media_channel", "meeting_sessions", "bm_meetings", "interactive_maps", "interactive_map_locations", "interactive_map_shapes", "interactive_map_location_exhibitor_join", "banners", "check_in_users", "user_tags", "exhibitor_contact_users", "booking_reservations");
  }

  /**
   * Empties every table in one transaction, with the foreign keys checked only at its end.
   */
  @Override
  public final void clearAllTables() {
    // Refuses to run on the main thread, before anything is touched.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts, and is used again afterwards
    // for the checkpoint and VACUUM outside it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: either every table is emptied, or, if a statement
      // throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, emptying users already cascades into user_details, friends, inbox
      // messages and the other cascading children, so some DELETE statements below find nothing
      // left.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_details`");
      // Emptying components cascades through every component-owned table, bravano included, and
      // the order in which the rest of these statements run stays harmless because each one only
      // finds fewer rows.
      _db.execSQL("DELETE FROM `components`");
      // Emptying events reaches event_days, sessions, user_tags and event_user_join directly, and
      // unavailability through event_days.
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_days`");
      _db.execSQL("DELETE FROM `event_ticket_reservations`");
      _db.execSQL("DELETE FROM `unavailability`");
      _db.execSQL("DELETE FROM `speakers`");
      _db.execSQL("DELETE FROM `speaker_details`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `my_sessions`");
      _db.execSQL("DELETE FROM `agenda_session_rating_responses`");
      _db.execSQL("DELETE FROM `session_attachments`");
      _db.execSQL("DELETE FROM `sessions_attendances`");
      _db.execSQL("DELETE FROM `session_tickets`");
      _db.execSQL("DELETE FROM `agenda_session_ticket_reservations`");
      _db.execSQL("DELETE FROM `session_ratings`");
      _db.execSQL("DELETE FROM `session_speaker_join`");
      _db.execSQL("DELETE FROM `session_discussion_posts`");
      _db.execSQL("DELETE FROM `event_user_join`");
      _db.execSQL("DELETE FROM `component_user_join`");
      _db.execSQL("DELETE FROM `session_user_join`");
      _db.execSQL("DELETE FROM `bralavo_channels`");
      _db.execSQL("DELETE FROM `bralavo_threads`");
      _db.execSQL("DELETE FROM `bralavo_comments`");
      // notifications has no parent, so only its own DELETE clears it, as for inbox_threads,
      // check_in_users and the reservation tables.
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `friends`");
      _db.execSQL("DELETE FROM `friend_invitations`");
      _db.execSQL("DELETE FROM `inbox_threads`");
      _db.execSQL("DELETE FROM `inbox_messages`");
      _db.execSQL("DELETE FROM `inbox_thread_user_join`");
      _db.execSQL("DELETE FROM `partners_categories`");
      _db.execSQL("DELETE FROM `partners`");
      _db.execSQL("DELETE FROM `partner_contact_persons`");
      _db.execSQL("DELETE FROM `quizzes`");
      _db.execSQL("DELETE FROM `quiz_questions`");
      _db.execSQL("DELETE FROM `quiz_answers`");
      _db.execSQL("DELETE FROM `quiz_responses`");
      _db.execSQL("DELETE FROM `quiz_results`");
      _db.execSQL("DELETE FROM `resource_categories`");
      _db.execSQL("DELETE FROM `resources`");
      // Any bravano rows still present fire the BEFORE DELETE trigger. The next statement then
      // empties bravano_fts directly, whatever the triggers left.
      _db.execSQL("DELETE FROM `bravano`");
      _db.execSQL("DELETE FROM `bravano_fts`");
      _db.execSQL("DELETE FROM `exhibitor_contact_persons`");
      _db.execSQL("DELETE FROM `exhibitor_attachments`");
      _db.execSQL("DELETE FROM `venues_categories`");
      _db.execSQL("DELETE FROM `venues`");
      _db.execSQL("DELETE FROM `photo_booth_photos`");
      _db.execSQL("DELETE FROM `audio_visuals_categories`");
      _db.execSQL("DELETE FROM `audio_visuals`");
      _db.execSQL("DELETE FROM `social_media_news`");
      _db.execSQL("DELETE FROM `social_media_channel`");
      _db.execSQL("DELETE FROM `meeting_sessions`");
      _db.execSQL("DELETE FROM `bm_meetings`");
      _db.execSQL("DELETE FROM `interactive_maps`");
      _db.execSQL("DELETE FROM `interactive_map_locations`");
      _db.execSQL("DELETE FROM `interactive_map_shapes`");
      _db.execSQL("DELETE FROM `interactive_map_location_exhibitor_join`");
      _db.execSQL("DELETE FROM `banners`");
      _db.execSQL("DELETE FROM `check_in_users`");
      _db.execSQL("DELETE FROM `user_tags`");
      _db.execSQL("DELETE FROM `exhibitor_contact_users`");
      // With this statement every table from the creation list has been emptied. The field caches
      // of this class are not touched, so the accessors built before stay in use.
      _db.execSQL("DELETE FROM `booking_reservations`");
      // Reached only when every DELETE succeeded. Otherwise the transaction ends without being
      // marked and rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing only when it was marked successful.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this database, for example when clearAllTables was called from within
      // another one.
      if (!_db.inTransaction()) {
        // Rebuilds the file and gives back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }


  /**
   * Backs getAttendeeSource, holding its AttendeeSourceImpl. It is null until that getter first
   * runs, and nothing in this class clears it afterwards.
   */
  public volatile AttendeeSourceImpl contactDao;

  /**
   * Backs getItemPagerController with an ItemPagerControllerImpl.
   */
  public volatile ItemPagerControllerImpl threadDao;

  /**
   * Backs getSearchableItemsPagerAdapter with a SearchableItemsPagerAdapterImpl.
   */
  public volatile SearchableItemsPagerAdapterImpl messageDao;

  /**
   * Backs getAgendaPagerBase with an AgendaPagerImpl.
   */
  public volatile AgendaPagerImpl favouriteDao;

  /**
   * Backs getAgendaFragmentBase with an AgendaFragmentImpl.
   */
  public volatile AgendaFragmentImpl chatDao;

  /**
   * Backs getSpeakerPagingDao with a SpeakerPagingDaoImpl.
   */
  public volatile SpeakerPagingDaoImpl venueDao;

  /**
   * Backs getSpeakerDao with a SpeakerDaoImpl.
   */
  public volatile SpeakerDaoImpl agendaDao;

  /**
   * Backs getAttendeeListFragment with an AttendeeListFragmentImpl.
   */
  public volatile AttendeeListFragmentImpl linkDao;

  /**
   * Backs getUserListFragment with a UserListFragmentImpl.
   */
  public volatile UserListFragmentImpl documentDao;

  /**
   * Backs getSessionViewModel with an InteractiveMapDao.
   */
  public volatile InteractiveMapDao sessionDao;

  /**
   * Backs getDayViewModel with an InteractiveMapLocationDaoImpl.
   */
  public volatile InteractiveMapLocationDaoImpl sessionCacheDao;

  /**
   * Backs getSpeakerViewModel with an InteractiveMapShapeDaoImpl.
   */
  public volatile InteractiveMapShapeDaoImpl sessionTagDao;

  /**
   * Backs getPersonViewModel with a LocationExhibitorDaoImpl.
   */
  public volatile LocationExhibitorDaoImpl sessionNoteDao;

  /**
   * Backs getBookingDataSource with a BookingDataSourceImpl.
   */
  public volatile BookingDataSourceImpl surveyDao;

  /**
   * Backs getUserStore with a UserStoreImpl.
   */
  public volatile UserStoreImpl noteDao;

  /**
   * Backs getItemDao with an ItemDaoImpl.
   */
  public volatile ItemDaoImpl fileDao;

  /**
   * Backs getContactDataSource with a ContactDataSourceImpl.
   */
  public volatile ContactDataSourceImpl userDao;

  /**
   * Backs getIdStore with an IdStoreImpl.
   */
  public volatile IdStoreImpl ratingDao;

  /**
   * Backs getAgendaDataSource with an AgendaDataSourceImpl.
   */
  public volatile AgendaDataSourceImpl cachedDao;

  /**
   * Backs getContactsDao with a ContactsDaoImpl.
   */
  public volatile ContactsDaoImpl pollDao;

  /**
   * Backs getTagListFragment with a TagListFragmentImpl.
   */
  public volatile TagListFragmentImpl alarmDao;

  /**
   * Backs getPelraVanDao with a PelraVanDaoImpl.
   */
  public volatile PelraVanDaoImpl surveyAnswerDao;

  /**
   * Backs getPlaceListFragment with a PlaceListFragmentImpl.
   */
  public volatile PlaceListFragmentImpl contactLinkDao;

  /**
   * Backs getFavoriteDataSource with a FavoriteDataSourceImpl.
   */
  public volatile FavoriteDataSourceImpl speakerDao;

  /**
   * Backs getExhibitorDataSource with an ExhibitorDataSourceImpl.
   */
  public volatile ExhibitorDataSourceImpl imageDao;

  /**
   * Backs getAbstractSpeakerFragment with an AbstractSpeakerFragmentImpl.
   */
  public volatile AbstractSpeakerFragmentImpl roomDao;

  /**
   * Backs getAttendanceListBase with an AttendanceListBaseImpl.
   */
  public volatile AttendanceListBaseImpl attendeeDao;

  /**
   * Backs getAttendanceSource with an AttendanceSourceImpl.
   */
  public volatile AttendanceSourceImpl bookmarkDao;

  /**
   * Backs getSessionIdsSource with a SessionIdsSourceImpl.
   */
  public volatile SessionIdsSourceImpl tagLinkDao;

  /**
   * Backs getSessionIdSource with a SessionIdSourceImpl.
   */
  public volatile SessionIdSourceImpl tagDao;

  /**
   * Backs getSessionPageSource with a SessionPageSourceImpl.
   */
  public volatile SessionPageSourceImpl cacheMetaDao;

  /**
   * Backs getSessionItemsSource with a SessionItemsSourceImpl.
   */
  public volatile SessionItemsSourceImpl cacheEntryDao;

  /**
   * Backs getAgendaSource with an AgendaSourceImpl.
   */
  public volatile AgendaSourceImpl roleLinkDao;

  /**
   * Returns the SessionItemsSourceImpl in cacheEntryDao, built with this database on the first
   * call. Every later call, from any thread, gets that same object.
   */
  @Override
  public final SessionItemsSource getSessionItemsSource() {
    // Fast path: once the field is set, no lock is taken. Because the field is volatile, a thread
    // that sees it non-null also sees the object fully constructed.
    if (cacheEntryDao != null) {
      return cacheEntryDao;
    } else {
      // The lock is this database object, shared by every getter here, so two threads asking for
      // different accessors at the same moment also wait for each other.
      synchronized(this) {
        // Checked again under the lock. If threads A and B both saw null above, A builds the
        // object while B waits, and B then finds it set and skips construction.
        if(cacheEntryDao == null) {
          cacheEntryDao = new SessionItemsSourceImpl(this);
        }
        // Returned while still holding the lock, so the caller gets exactly the object this thread
        // stored or found.
        return cacheEntryDao;
      }
    }
  }

  /**
   * Returns the SessionPageSourceImpl kept in cacheMetaDao, created with this database on the
   * first request.
   */
  @Override
  public final SessionPageSource getSessionPageSource() {
    if (cacheMetaDao != null) {
      return cacheMetaDao;
    } else {
      synchronized(this) {
        if(cacheMetaDao == null) {
          cacheMetaDao = new SessionPageSourceImpl(this);
        }
        return cacheMetaDao;
      }
    }
  }

  /**
   * Hands out the SessionIdSourceImpl cached in tagDao, constructed once with this database.
   */
  @Override
  public final SessionIdSource getSessionIdSource() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new SessionIdSourceImpl(this);
        }
        return tagDao;
      }
    }
  }

  /**
   * Serves SpeakerDao requests with the SpeakerDaoImpl held in agendaDao, built on the first call.
   */
  @Override
  public final SpeakerDao getSpeakerDao() {
    if (agendaDao != null) {
      return agendaDao;
    } else {
      synchronized(this) {
        if(agendaDao == null) {
          agendaDao = new SpeakerDaoImpl(this);
        }
        return agendaDao;
      }
    }
  }

  /**
   * Returns the SpeakerPagingDaoImpl kept in venueDao, made on first use.
   */
  @Override
  public final SpeakerPagingDao getSpeakerPagingDao() {
    if (venueDao != null) {
      return venueDao;
    } else {
      synchronized(this) {
        if(venueDao == null) {
          venueDao = new SpeakerPagingDaoImpl(this);
        }
        return venueDao;
      }
    }
  }

  /**
   * Returns the AbstractSpeakerFragmentImpl held in roomDao, constructed once with this database.
   */
  @Override
  public final AbstractSpeakerFragment getAbstractSpeakerFragment() {
    if (roomDao != null) {
      return roomDao;
    } else {
      synchronized(this) {
        if(roomDao == null) {
          roomDao = new AbstractSpeakerFragmentImpl(this);
        }
        return roomDao;
      }
    }
  }

  /**
   * Serves FavoriteDataSource requests with the FavoriteDataSourceImpl in speakerDao, created on
   * first demand.
   */
  @Override
  public final FavoriteDataSource getFavoriteDataSource() {
    if (speakerDao != null) {
      return speakerDao;
    } else {
      synchronized(this) {
        if(speakerDao == null) {
          speakerDao = new FavoriteDataSourceImpl(this);
        }
        return speakerDao;
      }
    }
  }

  /**
   * Returns the AttendanceSourceImpl in bookmarkDao, built once with this database.
   */
  @Override
  public final AttendanceSource getAttendanceSource() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new AttendanceSourceImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  /**
   * Returns the UserStoreImpl held in noteDao, created on the first call.
   */
  @Override
  public final UserStore getUserStore() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new UserStoreImpl(this);
        }
        return noteDao;
      }
    }
  }

  /**
   * Returns the PlaceListFragmentImpl in contactLinkDao, built with this database on first use.
   */
  @Override
  public final PlaceListFragment getPlaceListFragment() {
    if (contactLinkDao != null) {
      return contactLinkDao;
    } else {
      synchronized(this) {
        if(contactLinkDao == null) {
          contactLinkDao = new PlaceListFragmentImpl(this);
        }
        return contactLinkDao;
      }
    }
  }

  /**
   * The IdStore is a IdStoreImpl, cached in ratingDao.
   */
  @Override
  public final IdStore getIdStore() {
    // Once ratingDao holds the instance, this read returns without locking. A null sends the
    // caller into the locked branch, which builds the instance once.
    if (ratingDao != null) {
      return ratingDao;
    } else {
      synchronized(this) {
        if(ratingDao == null) {
          ratingDao = new IdStoreImpl(this);
        }
        return ratingDao;
      }
    }
  }

  /**
   * Returns the AttendeeSourceImpl in contactDao, created on first use.
   */
  @Override
  public final AttendeeSource getAttendeeSource() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new AttendeeSourceImpl(this);
        }
        return contactDao;
      }
    }
  }

  /**
   * Serves SearchableItemsPagerAdapter requests with the SearchableItemsPagerAdapterImpl in
   * messageDao.
   */
  @Override
  public final SearchableItemsPagerAdapter getSearchableItemsPagerAdapter() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new SearchableItemsPagerAdapterImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Returns the AgendaFragmentImpl kept in chatDao, typed as AgendaFragmentBase.
   */
  @Override
  public final AgendaFragmentBase getAgendaFragmentBase() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new AgendaFragmentImpl(this);
        }
        return chatDao;
      }
    }
  }

  /**
   * Returns the ItemPagerControllerImpl in threadDao, built once with this database.
   */
  @Override
  public final ItemPagerController getItemPagerController() {
    if (threadDao != null) {
      return threadDao;
    } else {
      synchronized(this) {
        if(threadDao == null) {
          threadDao = new ItemPagerControllerImpl(this);
        }
        return threadDao;
      }
    }
  }

  /**
   * Returns the AgendaPagerImpl in favouriteDao, typed as AgendaPagerBase.
   */
  @Override
  public final AgendaPagerBase getAgendaPagerBase() {
    if (favouriteDao != null) {
      return favouriteDao;
    } else {
      synchronized(this) {
        if(favouriteDao == null) {
          favouriteDao = new AgendaPagerImpl(this);
        }
        return favouriteDao;
      }
    }
  }

  /**
   * Returns the BookingDataSourceImpl in surveyDao, created on the first call.
   */
  @Override
  public final BookingDataSource getBookingDataSource() {
    if (surveyDao != null) {
      return surveyDao;
    } else {
      synchronized(this) {
        if(surveyDao == null) {
          surveyDao = new BookingDataSourceImpl(this);
        }
        return surveyDao;
      }
    }
  }

  /**
   * The PelraVanDao is a PelraVanDaoImpl, held in surveyAnswerDao.
   */
  @Override
  public final PelraVanDao getPelraVanDao() {
    // clearAllTables never resets these fields, so the instance built here survives any clearing
    // of the tables and keeps working against the same database object.
    if (surveyAnswerDao != null) {
      return surveyAnswerDao;
    } else {
      synchronized(this) {
        if(surveyAnswerDao == null) {
          surveyAnswerDao = new PelraVanDaoImpl(this);
        }
        return surveyAnswerDao;
      }
    }
  }

  /**
   * Returns the UserListFragmentImpl in documentDao, built on first use.
   */
  @Override
  public final UserListFragment getUserListFragment() {
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new UserListFragmentImpl(this);
        }
        return documentDao;
      }
    }
  }

  /**
   * Returns the AttendeeListFragmentImpl in linkDao, built on first use.
   */
  @Override
  public final AttendeeListFragment getAttendeeListFragment() {
    if (linkDao != null) {
      return linkDao;
    } else {
      synchronized(this) {
        if(linkDao == null) {
          linkDao = new AttendeeListFragmentImpl(this);
        }
        return linkDao;
      }
    }
  }

  /**
   * Returns the ItemDaoImpl in fileDao, built on first use.
   */
  @Override
  public final ItemDao getItemDao() {
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new ItemDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  /**
   * The ExhibitorDataSource is a ExhibitorDataSourceImpl, cached in imageDao.
   */
  @Override
  public final ExhibitorDataSource getExhibitorDataSource() {
    // The getter passes this to the constructor, so the object it keeps is bound to this database
    // instance and never to another one.
    if (imageDao != null) {
      return imageDao;
    } else {
      synchronized(this) {
        if(imageDao == null) {
          imageDao = new ExhibitorDataSourceImpl(this);
        }
        return imageDao;
      }
    }
  }

  /**
   * Returns the ContactDataSourceImpl in userDao, created on first use.
   */
  @Override
  public final ContactDataSource getContactDataSource() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new ContactDataSourceImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the AgendaDataSourceImpl in cachedDao, created on first use.
   */
  @Override
  public final AgendaDataSource getAgendaDataSource() {
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new AgendaDataSourceImpl(this);
        }
        return cachedDao;
      }
    }
  }

  /**
   * The getters of the DAOs that had none here, in the same pattern.
   */
  public volatile IdListOpsImpl idListOps;

  /**
   * Backs getItemIdOps with an ItemIdOpsImpl.
   */
  public volatile ItemIdOpsImpl itemIdOps;

  /**
   * Backs getUuidListOps with a UuidListOpsImpl.
   */
  public volatile UuidListOpsImpl uuidListOps;

  /**
   * Backs getContactsEntryDao with a ContactsEntryDaoImpl.
   */
  public volatile ContactsEntryDaoImpl contactsEntryDao;

  /**
   * Backs getForumDao with a ForumDaoImpl.
   */
  public volatile ForumDaoImpl forumDao;

  /**
   * Backs getFriendDao with a FriendDaoImpl.
   */
  public volatile FriendDaoImpl friendDao;

  /**
   * Backs getFriendListDao with a FriendListDaoImpl.
   */
  public volatile FriendListDaoImpl friendListDao;

  /**
   * Backs getInboxMessagesCallbacks with an InboxMessageDaoImpl.
   */
  public volatile InboxMessageDaoImpl inboxMessageDao;

  /**
   * Backs getInboxMessagesFragment with an InboxMessagesFragmentImpl.
   */
  public volatile InboxMessagesFragmentImpl inboxThreadDao;

  /**
   * Backs getInboxFoldersCallback with an InboxFoldersCallbackImpl.
   */
  public volatile InboxFoldersCallbackImpl inboxThreadUserDao;

  /**
   * Backs getPartnerDao with a PartnerDaoImpl.
   */
  public volatile PartnerDaoImpl notificationDao;

  /**
   * Backs getEventTagDao with an EventTagDaoImpl.
   */
  public volatile EventTagDaoImpl partnersCategoryDao;

  /**
   * Backs getEventTagCountDao with an EventTagCountDaoImpl.
   */
  public volatile EventTagCountDaoImpl partnerContactPersonDao;

  /**
   * Backs getEventTagSearchDao with an EventTagSearchDaoImpl.
   */
  public volatile EventTagSearchDaoImpl partnerDao;

  /**
   * Backs getQuizBaseFragment with a QuizBaseFragmentImpl.
   */
  public volatile QuizBaseFragmentImpl photoBoothDao;

  /**
   * Backs getSelectionFragment with a SelectionFragmentImpl.
   */
  public volatile SelectionFragmentImpl quizAnswerDao;

  /**
   * Backs getResourcesFragment2 with a ResourcesFragment2Impl.
   */
  public volatile ResourcesFragment2Impl quizDao;

  /**
   * Backs getQuestionsFragment with a QuestionsFragmentImpl.
   */
  public volatile QuestionsFragmentImpl quizQuestionDao;

  /**
   * Backs getAnswersFragment with an AnswersFragmentImpl.
   */
  public volatile AnswersFragmentImpl quizResponseDao;

  /**
   * Backs getScoresFragment with a ScoresFragmentImpl.
   */
  public volatile ScoresFragmentImpl quizResultDao;

  /**
   * Backs getResourceLocalDataSource with a ResourceLocalDataSourceImpl.
   */
  public volatile ResourceLocalDataSourceImpl resourceCategoryDao;

  /**
   * Backs getResourceRemoteDataSource with a ResourceRemoteDataSourceImpl.
   */
  public volatile ResourceRemoteDataSourceImpl resourceDao;

  /**
   * Backs getNewsRepository with a NewsRepositoryImpl.
   */
  public volatile NewsRepositoryImpl sessionAttendanceDao;

  /**
   * Backs getSessionsSource with a SessionsSourceImpl.
   */
  public volatile SessionsSourceImpl sessionsDao;

  /**
   * Serves SessionViewModel requests with the InteractiveMapDao in sessionDao, constructed
   * directly with new and this database, like the other getters.
   */
  @Override
  public final SessionViewModel getSessionViewModel() {
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        if(sessionDao == null) {
          sessionDao = new InteractiveMapDao(this);
        }
        return sessionDao;
      }
    }
  }

  /**
   * Serves DayViewModel requests with the InteractiveMapLocationDaoImpl in sessionCacheDao.
   */
  @Override
  public final DayViewModel getDayViewModel() {
    if (sessionCacheDao != null) {
      return sessionCacheDao;
    } else {
      synchronized(this) {
        if(sessionCacheDao == null) {
          sessionCacheDao = new InteractiveMapLocationDaoImpl(this);
        }
        return sessionCacheDao;
      }
    }
  }

  /**
   * Serves SpeakerViewModel requests with the InteractiveMapShapeDaoImpl in sessionTagDao.
   */
  @Override
  public final SpeakerViewModel getSpeakerViewModel() {
    if (sessionTagDao != null) {
      return sessionTagDao;
    } else {
      synchronized(this) {
        if(sessionTagDao == null) {
          sessionTagDao = new InteractiveMapShapeDaoImpl(this);
        }
        return sessionTagDao;
      }
    }
  }

  /**
   * Serves PersonViewModel requests with the LocationExhibitorDaoImpl in sessionNoteDao.
   */
  @Override
  public final PersonViewModel getPersonViewModel() {
    if (sessionNoteDao != null) {
      return sessionNoteDao;
    } else {
      synchronized(this) {
        if(sessionNoteDao == null) {
          sessionNoteDao = new LocationExhibitorDaoImpl(this);
        }
        return sessionNoteDao;
      }
    }
  }

  /**
   * Returns the ContactsDaoImpl in pollDao, a separate object from the ContactsEntryDaoImpl that
   * getContactsEntryDao keeps.
   */
  @Override
  public final ContactsDao getContactsDao() {
    if (pollDao != null) {
      return pollDao;
    } else {
      synchronized(this) {
        if(pollDao == null) {
          pollDao = new ContactsDaoImpl(this);
        }
        return pollDao;
      }
    }
  }

  /**
   * Returns the TagListFragmentImpl in alarmDao.
   */
  @Override
  public final TagListFragment getTagListFragment() {
    if (alarmDao != null) {
      return alarmDao;
    } else {
      synchronized(this) {
        if(alarmDao == null) {
          alarmDao = new TagListFragmentImpl(this);
        }
        return alarmDao;
      }
    }
  }

  /**
   * Returns the AttendanceListBaseImpl in attendeeDao.
   */
  @Override
  public final AttendanceListBase getAttendanceListBase() {
    if (attendeeDao != null) {
      return attendeeDao;
    } else {
      synchronized(this) {
        if(attendeeDao == null) {
          attendeeDao = new AttendanceListBaseImpl(this);
        }
        return attendeeDao;
      }
    }
  }

  /**
   * Returns the SessionIdsSourceImpl in tagLinkDao, a separate object from the SessionIdSourceImpl
   * that getSessionIdSource keeps in tagDao.
   */
  @Override
  public final SessionIdsSource getSessionIdsSource() {
    if (tagLinkDao != null) {
      return tagLinkDao;
    } else {
      synchronized(this) {
        if(tagLinkDao == null) {
          tagLinkDao = new SessionIdsSourceImpl(this);
        }
        return tagLinkDao;
      }
    }
  }

  /**
   * Returns the AgendaSourceImpl in roleLinkDao.
   */
  @Override
  public final AgendaSource getAgendaSource() {
    if (roleLinkDao != null) {
      return roleLinkDao;
    } else {
      synchronized(this) {
        if(roleLinkDao == null) {
          roleLinkDao = new AgendaSourceImpl(this);
        }
        return roleLinkDao;
      }
    }
  }

  /**
   * Returns the IdListOpsImpl in idListOps, built with this database on the first call.
   */
  @Override
  public final IdListOps getIdListOps() {
    if (idListOps != null) {
      return idListOps;
    } else {
      synchronized(this) {
        if(idListOps == null) {
          idListOps = new IdListOpsImpl(this);
        }
        return idListOps;
      }
    }
  }

  /**
   * Returns the ItemIdOpsImpl in itemIdOps.
   */
  @Override
  public final ItemIdOps getItemIdOps() {
    if (itemIdOps != null) {
      return itemIdOps;
    } else {
      synchronized(this) {
        if(itemIdOps == null) {
          itemIdOps = new ItemIdOpsImpl(this);
        }
        return itemIdOps;
      }
    }
  }

  /**
   * Returns the UuidListOpsImpl in uuidListOps.
   */
  @Override
  public final UuidListOps getUuidListOps() {
    if (uuidListOps != null) {
      return uuidListOps;
    } else {
      synchronized(this) {
        if(uuidListOps == null) {
          uuidListOps = new UuidListOpsImpl(this);
        }
        return uuidListOps;
      }
    }
  }

  /**
   * Returns the ContactsEntryDaoImpl in contactsEntryDao.
   */
  @Override
  public final ContactsEntryDao getContactsEntryDao() {
    if (contactsEntryDao != null) {
      return contactsEntryDao;
    } else {
      synchronized(this) {
        if(contactsEntryDao == null) {
          contactsEntryDao = new ContactsEntryDaoImpl(this);
        }
        return contactsEntryDao;
      }
    }
  }

  /**
   * Returns the ForumDaoImpl in forumDao.
   */
  @Override
  public final ForumDao getForumDao() {
    if (forumDao != null) {
      return forumDao;
    } else {
      synchronized(this) {
        if(forumDao == null) {
          forumDao = new ForumDaoImpl(this);
        }
        return forumDao;
      }
    }
  }

  /**
   * Returns the FriendDaoImpl in friendDao, a separate object from the FriendListDaoImpl below.
   */
  @Override
  public final FriendDao getFriendDao() {
    if (friendDao != null) {
      return friendDao;
    } else {
      synchronized(this) {
        if(friendDao == null) {
          friendDao = new FriendDaoImpl(this);
        }
        return friendDao;
      }
    }
  }

  /**
   * Returns the FriendListDaoImpl in friendListDao.
   */
  @Override
  public final FriendListDao getFriendListDao() {
    if (friendListDao != null) {
      return friendListDao;
    } else {
      synchronized(this) {
        if(friendListDao == null) {
          friendListDao = new FriendListDaoImpl(this);
        }
        return friendListDao;
      }
    }
  }

  /**
   * Serves InboxMessagesCallbacks requests with the InboxMessageDaoImpl in inboxMessageDao.
   */
  @Override
  public final InboxMessagesCallbacks getInboxMessagesCallbacks() {
    if (inboxMessageDao != null) {
      return inboxMessageDao;
    } else {
      synchronized(this) {
        if(inboxMessageDao == null) {
          inboxMessageDao = new InboxMessageDaoImpl(this);
        }
        return inboxMessageDao;
      }
    }
  }

  /**
   * Returns the InboxMessagesFragmentImpl in inboxThreadDao.
   */
  @Override
  public final InboxMessagesFragment getInboxMessagesFragment() {
    if (inboxThreadDao != null) {
      return inboxThreadDao;
    } else {
      synchronized(this) {
        if(inboxThreadDao == null) {
          inboxThreadDao = new InboxMessagesFragmentImpl(this);
        }
        return inboxThreadDao;
      }
    }
  }

  /**
   * Returns the InboxFoldersCallbackImpl in inboxThreadUserDao.
   */
  @Override
  public final InboxFoldersCallback getInboxFoldersCallback() {
    if (inboxThreadUserDao != null) {
      return inboxThreadUserDao;
    } else {
      synchronized(this) {
        if(inboxThreadUserDao == null) {
          inboxThreadUserDao = new InboxFoldersCallbackImpl(this);
        }
        return inboxThreadUserDao;
      }
    }
  }

  /**
   * Returns the PartnerDaoImpl in notificationDao.
   */
  @Override
  public final PartnerDao getPartnerDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new PartnerDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the EventTagDaoImpl in partnersCategoryDao.
   */
  @Override
  public final EventTagDao getEventTagDao() {
    if (partnersCategoryDao != null) {
      return partnersCategoryDao;
    } else {
      synchronized(this) {
        if(partnersCategoryDao == null) {
          partnersCategoryDao = new EventTagDaoImpl(this);
        }
        return partnersCategoryDao;
      }
    }
  }

  /**
   * Returns the EventTagCountDaoImpl in partnerContactPersonDao.
   */
  @Override
  public final EventTagCountDao getEventTagCountDao() {
    if (partnerContactPersonDao != null) {
      return partnerContactPersonDao;
    } else {
      synchronized(this) {
        if(partnerContactPersonDao == null) {
          partnerContactPersonDao = new EventTagCountDaoImpl(this);
        }
        return partnerContactPersonDao;
      }
    }
  }

  /**
   * Returns the EventTagSearchDaoImpl in partnerDao.
   */
  @Override
  public final EventTagSearchDao getEventTagSearchDao() {
    if (partnerDao != null) {
      return partnerDao;
    } else {
      synchronized(this) {
        if(partnerDao == null) {
          partnerDao = new EventTagSearchDaoImpl(this);
        }
        return partnerDao;
      }
    }
  }

  /**
   * Returns the QuizBaseFragmentImpl in photoBoothDao.
   */
  @Override
  public final QuizBaseFragment getQuizBaseFragment() {
    if (photoBoothDao != null) {
      return photoBoothDao;
    } else {
      synchronized(this) {
        if(photoBoothDao == null) {
          photoBoothDao = new QuizBaseFragmentImpl(this);
        }
        return photoBoothDao;
      }
    }
  }

  /**
   * Returns the SelectionFragmentImpl in quizAnswerDao.
   */
  @Override
  public final SelectionFragment getSelectionFragment() {
    if (quizAnswerDao != null) {
      return quizAnswerDao;
    } else {
      synchronized(this) {
        if(quizAnswerDao == null) {
          quizAnswerDao = new SelectionFragmentImpl(this);
        }
        return quizAnswerDao;
      }
    }
  }

  /**
   * Returns the ResourcesFragment2Impl in quizDao.
   */
  @Override
  public final ResourcesFragment2 getResourcesFragment2() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new ResourcesFragment2Impl(this);
        }
        return quizDao;
      }
    }
  }

  /**
   * Returns the QuestionsFragmentImpl in quizQuestionDao.
   */
  @Override
  public final QuestionsFragment getQuestionsFragment() {
    if (quizQuestionDao != null) {
      return quizQuestionDao;
    } else {
      synchronized(this) {
        if(quizQuestionDao == null) {
          quizQuestionDao = new QuestionsFragmentImpl(this);
        }
        return quizQuestionDao;
      }
    }
  }

  /**
   * Returns the AnswersFragmentImpl in quizResponseDao.
   */
  @Override
  public final AnswersFragment getAnswersFragment() {
    if (quizResponseDao != null) {
      return quizResponseDao;
    } else {
      synchronized(this) {
        if(quizResponseDao == null) {
          quizResponseDao = new AnswersFragmentImpl(this);
        }
        return quizResponseDao;
      }
    }
  }

  /**
   * Returns the ScoresFragmentImpl in quizResultDao.
   */
  @Override
  public final ScoresFragment getScoresFragment() {
    if (quizResultDao != null) {
      return quizResultDao;
    } else {
      synchronized(this) {
        if(quizResultDao == null) {
          quizResultDao = new ScoresFragmentImpl(this);
        }
        return quizResultDao;
      }
    }
  }

  /**
   * Returns the ResourceLocalDataSourceImpl in resourceCategoryDao.
   */
  @Override
  public final ResourceLocalDataSource getResourceLocalDataSource() {
    if (resourceCategoryDao != null) {
      return resourceCategoryDao;
    } else {
      synchronized(this) {
        if(resourceCategoryDao == null) {
          resourceCategoryDao = new ResourceLocalDataSourceImpl(this);
        }
        return resourceCategoryDao;
      }
    }
  }

  /**
   * Returns the ResourceRemoteDataSourceImpl in resourceDao.
   */
  @Override
  public final ResourceRemoteDataSource getResourceRemoteDataSource() {
    if (resourceDao != null) {
      return resourceDao;
    } else {
      synchronized(this) {
        if(resourceDao == null) {
          resourceDao = new ResourceRemoteDataSourceImpl(this);
        }
        return resourceDao;
      }
    }
  }

  /**
   * Returns the NewsRepositoryImpl in sessionAttendanceDao.
   */
  @Override
  public final NewsRepository getNewsRepository() {
    if (sessionAttendanceDao != null) {
      return sessionAttendanceDao;
    } else {
      synchronized(this) {
        if(sessionAttendanceDao == null) {
          sessionAttendanceDao = new NewsRepositoryImpl(this);
        }
        return sessionAttendanceDao;
      }
    }
  }

  /**
   * Returns the SessionsSourceImpl in sessionsDao, built with this database on the first call and
   * shared by every later caller.
   */
  @Override
  public final SessionsSource getSessionsSource() {
    if (sessionsDao != null) {
      return sessionsDao;
    } else {
      synchronized(this) {
        if(sessionsDao == null) {
          sessionsDao = new SessionsSourceImpl(this);
        }
        return sessionsDao;
      }
    }
  }
}
