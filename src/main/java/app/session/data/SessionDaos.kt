/*
 * Implements the session DAOs over a RoomDatabase with hand-written SQL, using the project's
 * Table, rows, ints, exec, single, flowable and pages helpers. Each class wraps one table: inserts
 * and updates go to its Table, and reads select by a session, component, day or event id.
 * sessionsWithFullData builds each session from four further queries per session row: tickets,
 * speakers, day and schedule entry. A session whose event_days row is missing makes the whole read
 * fail, because that lookup calls first(). The flowable reads are given the tables their query
 * reads.
 */
package app.session.data

import agenda.DiscussionPost
import agenda.DiscussionPostWithUser
import agenda.SessionAttachment
import agenda.SessionDb
import agenda.SessionIdEntry
import agenda.SessionRating
import agenda.SessionWithFullData
import agenda.TicketDb
import app.db.BrareRioResponseDB
import app.eltavan.SpeakerEntity
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.ints
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import database.SessionAttendanceDB
import eventdb.DayDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import joins.AttendeeJoinDB
import userstore.UserDB

/** The ratings DAO on `session_ratings`: a session's rating, followed as it changes. */
class SessionItemsSourceImpl(private val db: RoomDatabase) : SessionItemsSource() {
    /**
     * Only insert and update go through this table; reads and deletes use raw SQL on the database.
     */
    private val table = Table(db, "session_ratings", SessionRating::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Only the first matching row is taken, so a session is treated as having at most one rating.
     */
    override fun getSessionFlow(topicId: Int): Flowable<SessionRating?> = db.flowable(arrayOf("session_ratings")) {
        db.rows(SessionRating::class.java, "SELECT * FROM session_ratings WHERE agendaSessionId = ?", topicId).firstOrNull()
    }
}

/** The session users DAO on `session_user_join`: who attends a session, dropped and read again by session. */
class SessionPageSourceImpl(private val db: RoomDatabase) : SessionPageSource() {
    private val table = Table(db, "session_user_join", AttendeeJoinDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Removes every attendee join of the given session, whatever its user.
     */
    override fun loadPage(session: Int) {
        db.exec("DELETE FROM session_user_join WHERE sessionId = ?", session)
    }

    override fun refreshPage(session: Int) {
        // Removes only the session's joins whose user has no row in users. For example, if the
        // session joins users A and B and only A is in users, B's join is deleted and A's stays.
        db.exec("DELETE FROM session_user_join WHERE sessionId = ? AND userId NOT IN (SELECT id FROM users)", session)
    }
}

/** The tickets DAO on `session_tickets`: a session's tickets by their ids. */
class SessionIdSourceImpl(private val db: RoomDatabase) : SessionIdSource() {
    private val table = Table(db, "session_tickets", TicketDb::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Drops all tickets of the one session.
     */
    override fun removeSession(sessionId: Int) {
        db.exec("DELETE FROM session_tickets WHERE agendaSessionId = ?", sessionId)
    }

    override fun setSessionIds(sessionSpeakerIds: List<Int>) {
        // The listed ids are matched against session_ticket_id, so they are ticket ids, not
        // session ids.
        db.exec("DELETE FROM session_tickets WHERE session_ticket_id IN (?)", sessionSpeakerIds)
    }

    /**
     * Returns the ticket ids of one session, taking a session id as its argument.
     */
    override fun getSessionIdList(sessionSpeakerId: Int): List<Int> =
        db.ints("SELECT session_ticket_id FROM session_tickets WHERE agendaSessionId = ?", sessionSpeakerId)
}

/** The rating-responses DAO on `agenda_session_rating_responses`: the answers given to a session's rating questions. */
class AttendanceSourceImpl(private val db: RoomDatabase) : AttendanceSource() {
    private val table = Table(db, "agenda_session_rating_responses", BrareRioResponseDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Returns every stored response to the session's rating questions, without filtering by
     * question.
     */
    override fun getAttendanceSingle(tag: Int): Single<List<BrareRioResponseDB>> = single {
        db.rows(BrareRioResponseDB::class.java, "SELECT * FROM agenda_session_rating_responses WHERE agendaSessionId = ?", tag)
    }
}

/** The attachments DAO on `session_attachments`: a session's files. */
class SessionIdsSourceImpl(private val db: RoomDatabase) : SessionIdsSource() {
    private val table = Table(db, "session_attachments", SessionAttachment::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun setSessionIds(sessionSpeakerIds: List<Int>) {
        // The listed ids are matched against session_attachment_id.
        db.exec("DELETE FROM session_attachments WHERE session_attachment_id IN (?)", sessionSpeakerIds)
    }

    override fun getSessionIdList(sessionSpeakerId: Int): List<Int> =
        db.ints("SELECT session_attachment_id FROM session_attachments WHERE agendaSessionId = ?", sessionSpeakerId)

    /**
     * Passes only session_attachments to flowable, the single table this query reads.
     */
    override fun getSessionFlow(sessionSpeakerId: Int): Flowable<List<SessionAttachment?>?> = db.flowable(arrayOf("session_attachments")) {
        db.rows(SessionAttachment::class.java, "SELECT * FROM session_attachments WHERE agendaSessionId = ?", sessionSpeakerId)
    }
}

/** Reads agenda sessions with their tickets, speakers, day and place in the user's schedule. */
internal fun RoomDatabase.sessionsWithFullData(where: String, vararg args: Any?): List<SessionWithFullData> =
    rows(SessionDb::class.java, "SELECT * FROM sessions $where", *args).map { session ->
        SessionWithFullData(
            session,
            rows(TicketDb::class.java, "SELECT * FROM session_tickets WHERE agendaSessionId = ?", session.id),
            rows(SpeakerEntity::class.java, "SELECT speakers.* FROM speakers INNER JOIN session_speaker_join ON speakers.speaker_id = session_speaker_join.speakerId WHERE session_speaker_join.sessionId = ? ORDER BY speakers.`order`", session.id),
            rows(DayDB::class.java, "SELECT * FROM event_days WHERE event_day_id = ?", session.eventDayId).first(),
            rows(SessionIdEntry::class.java, "SELECT * FROM my_sessions WHERE sessionId = ?", session.id).firstOrNull()
        )
    }

/**
 * Lists every table that sessionsWithFullData reads. The flowable session reads pass it, so a
 * query added there needs its table added here too.
 */
internal val SESSION_TABLES = arrayOf("sessions", "session_tickets", "speakers", "session_speaker_join", "event_days", "my_sessions")

/** The sessions DAO on `sessions`: an agenda's sessions with all they show, by component, day or search. */
class SessionsSourceImpl(private val db: RoomDatabase) : SessionsSource() {
    private val table = Table(db, "sessions", SessionDb::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    override fun setSessionIds(sessionSpeakerIds: List<Int>) {
        // Deletes sessions by their own session_id; their tickets, speaker joins and schedule
        // entries are not touched here.
        db.exec("DELETE FROM sessions WHERE session_id IN (?)", sessionSpeakerIds)
    }

    override fun searchSessions(keyword: String): Single<List<SessionWithFullData?>?> = single {
        // The keyword is bound twice, once for each placeholder, and may appear anywhere in the
        // name or description. Matches are ordered by start time, then by order.
        db.sessionsWithFullData("WHERE name LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' ORDER BY timeStart, `order`", keyword, keyword)
    }

    // The argument is compared with session_id. first() throws when no session has that id.
    override fun getSession(sessionDay: Int): SessionWithFullData = db.sessionsWithFullData("WHERE session_id = ?", sessionDay).first()

    override fun getSessionIdList(sessionSpeakerId: Int): List<Int> =
        db.ints("SELECT session_id FROM sessions WHERE agendaComponentId = ?", sessionSpeakerId)

    // The sessions of one agenda component, ordered by start time and then by the order column.
    override fun getSessionFlow(sessionSpeakerId: Int): Flowable<List<SessionWithFullData?>?> = db.flowable(SESSION_TABLES) {
        db.sessionsWithFullData("WHERE agendaComponentId = ? ORDER BY timeStart, `order`", sessionSpeakerId)
    }

    override fun getSessionsSingle(sessionSpeakerId: Int): Single<List<SessionWithFullData?>> = single {
        db.sessionsWithFullData("WHERE agendaComponentId = ? ORDER BY timeStart, `order`", sessionSpeakerId)
    }

    override fun getSessionsByDay(selectedDay: Int): Single<List<SessionWithFullData?>?> = single {
        db.sessionsWithFullData("WHERE eventDayId = ? ORDER BY timeStart, `order`", selectedDay)
    }

    // Same rows as getSessionFlow, but sorted by eventDayId first, so each day's sessions come
    // together in time order.
    override fun getSessionFlowByDay(sessionSpeakerId: Int): Flowable<List<SessionWithFullData?>?> = db.flowable(SESSION_TABLES) {
        db.sessionsWithFullData("WHERE agendaComponentId = ? ORDER BY eventDayId, timeStart, `order`", sessionSpeakerId)
    }
}

/** The my-schedule DAO on `my_sessions`: the sessions the signed-in user attends, by event. */
class AttendanceListBaseImpl(private val db: RoomDatabase) : AttendanceListBase() {
    private val table = Table(db, "my_sessions", SessionIdEntry::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Selects the sessions that have an entry in my_sessions and belong to one event. The single
     * argument bound to it is therefore an event id, whatever the parameter is called.
     */
    private val mine = "WHERE session_id IN (SELECT sessionId FROM my_sessions) AND eventId = ? ORDER BY timeStart, `order`"

    override fun getSessionFlow(sessionId: Int): Flowable<List<SessionWithFullData?>> =
        db.flowable(SESSION_TABLES) { db.sessionsWithFullData(mine, sessionId) }

    override fun getSessionsSingle(sessionId: Int): Single<List<SessionWithFullData>> = single { db.sessionsWithFullData(mine, sessionId) }

    override fun clearSessions(sessionId: Int) {
        // Removes the schedule entries of every session in the given agenda component; other
        // components' entries stay.
        db.exec("DELETE FROM my_sessions WHERE sessionId IN (SELECT session_id FROM sessions WHERE agendaComponentId = ?)", sessionId)
    }

    override fun removeSession(sessionId: Int) {
        db.exec("DELETE FROM my_sessions WHERE sessionId = ?", sessionId)
    }

    /**
     * The join keeps only the user's scheduled sessions that belong to the given agenda component.
     */
    override fun getSessionIds(sessionId: Int): List<Int> =
        db.ints("SELECT sessionId FROM my_sessions INNER JOIN sessions ON sessions.session_id = my_sessions.sessionId WHERE agendaComponentId = ?", sessionId)
}

/** The attendances DAO on `sessions_attendances`: joins and leaves of sessions not yet sent to the server. */
class NewsRepositoryImpl(private val db: RoomDatabase) : NewsRepository {
    private val table = Table(db, "sessions_attendances", SessionAttendanceDB::class.java)

    /**
     * The argument is matched against eventId, so this returns the event's pending attendance
     * rows.
     */
    override fun getNewsSingle(speakerId: Int): Single<List<SessionAttendanceDB>> = single {
        db.rows(SessionAttendanceDB::class.java, "SELECT * FROM sessions_attendances WHERE eventId = ?", speakerId)
    }

    override fun getNewsCompletable(user: String): Completable = Completable.fromAction {
        // Runs on subscription and writes the given user into every row that has no user yet; rows
        // that already have one keep it.
        db.exec("UPDATE sessions_attendances SET userId = ? WHERE userId IS NULL", user)
    }

    override fun deleteNews(id: Int) {
        // Clears every pending row of the session at once, whether it is a join or a leave.
        db.exec("DELETE FROM sessions_attendances WHERE agendaSessionId = ?", id)
    }

    override fun saveNews(it: List<SessionAttendanceDB>) {
        // With REPLACE, a row whose key is already stored overwrites it instead of failing the
        // insert.
        table.insertAll(it, "REPLACE")
    }
}

/** The discussion DAO on `session_discussion_posts`: a session's questions with their authors, newest or most liked first. */
class AgendaSourceImpl(private val db: RoomDatabase) : AgendaSource() {
    private val table = Table(db, "session_discussion_posts", DiscussionPost::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    private fun posts(order: String, sessionId: Int): DataSource.Factory<Int?, DiscussionPostWithUser> {
        // The joined row holds the post's columns first and the user's after them, so width is the
        // index of the first user column. If DiscussionPost has 8 columns, for example, index 8 is
        // checked; it is null when the left join found no user, and the post then gets a null
        // user.
        val width = Rows.width(DiscussionPost::class.java)
        @Suppress("UNCHECKED_CAST")
        return db.pages(arrayOf("session_discussion_posts", "users"),
            "SELECT session_discussion_posts.*, users.* FROM session_discussion_posts LEFT JOIN users ON users.id = session_discussion_posts.userId WHERE sessionId = ? ORDER BY $order", sessionId) { cursor ->
            val user = if (cursor.isNull(width)) null else Rows.read(cursor, UserDB::class.java, width)
            // The post is read from the start of the row, and the user from width onwards.
            DiscussionPostWithUser(Rows.read(cursor, DiscussionPost::class.java), user)
        } as DataSource.Factory<Int?, DiscussionPostWithUser>
    }

    /**
     * Newest post first.
     */
    override fun getPagedSessions(agenda: Int) = posts("createdAtTimestamp DESC", agenda)

    /**
     * Most liked first; among posts with equal likes, the newest comes first.
     */
    override fun getPagedFavourites(agenda: Int) = posts("likesCount DESC, createdAtTimestamp DESC", agenda)

    override fun setFavourite(post: Int, favorited: Boolean) {
        // The isLiked != ? condition makes a repeated call a no-op, so a like is counted only
        // once. For example, an unliked post with 5 likes goes to liked with 6 after
        // setFavourite(true), and a second call finds no row to change and leaves 6.
        db.exec("UPDATE session_discussion_posts SET isLiked = ?, likesCount = likesCount + (CASE WHEN ? THEN 1 ELSE -1 END) WHERE postId = ? AND isLiked != ?", favorited, favorited, post, favorited)
    }

    override fun setFavouriteForDay(post: Int, favorited: Boolean, eventDay: Int) {
        // Sets the like flag and writes the third argument straight into likesCount, with no
        // increment.
        db.exec("UPDATE session_discussion_posts SET isLiked = ?, likesCount = ? WHERE postId = ?", favorited, eventDay, post)
    }

    override fun loadPage(eventDay: Int) {
        // The argument is matched against sessionId, so this deletes all of that session's posts.
        db.exec("DELETE FROM session_discussion_posts WHERE sessionId = ?", eventDay)
    }

    override fun refreshPage(eventDay: Int) {
        // The argument is matched against postId, so this deletes only that one post.
        db.exec("DELETE FROM session_discussion_posts WHERE postId = ?", eventDay)
    }
}
