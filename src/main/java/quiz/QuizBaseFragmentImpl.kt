/*
 * Runs the photo booth's SQL on photo_booth_photos through the database helpers. The join query in
 * withUsers feeds both the single-photo stream and the paging source, and read splits each joined
 * cursor row into the photo and its poster. The other reads and all writes touch
 * photo_booth_photos alone.
 */
package quiz

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import app.privario.photo.PrivaRioPhotoDB
import app.privario.photo.PrivaRioPhotoWithUserDB
import com.quaderel.data.database.Rows
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.select
import com.quaderel.data.database.single
import io.reactivex.Flowable
import io.reactivex.Single
import userstore.UserDB

/** The photo booth DAO on `photo_booth_photos`: a component's photos with who posted them, newest first. */
class QuizBaseFragmentImpl(private val db: RoomDatabase) : QuizBaseFragment() {
    /**
     * INNER JOIN drops any photo whose userId has no users row. observeResponses changes this text
     * by replacing "WHERE componentId", so that exact phrase must stay.
     */
    private val withUsers = "SELECT photo_booth_photos.*, users.* FROM photo_booth_photos INNER JOIN users ON users.id = photo_booth_photos.userId WHERE componentId = ? ORDER BY createdAtTimestamp DESC"

    /**
     * Reads the photo from the cursor's first columns and the user from the offset that Rows.width
     * gives for PrivaRioPhotoDB, so the SELECT must list the photo columns before the user
     * columns.
     */
    private fun read(cursor: android.database.Cursor) = PrivaRioPhotoWithUserDB(
        Rows.read(cursor, PrivaRioPhotoDB::class.java), Rows.read(cursor, UserDB::class.java, Rows.width(PrivaRioPhotoDB::class.java)))

    /** One photo (by its id) with its poster, again whenever it changes; empty once it is deleted. */
    override fun observeResponses(questionId: Int): Flowable<List<PrivaRioPhotoWithUserDB>> =
        db.flowable(arrayOf("photo_booth_photos", "users")) { db.select(withUsers.replace("WHERE componentId", "WHERE photo_booth_photo_id"), questionId) { read(it) } }

    override fun getResponsesPagingSource(questionId: Int): DataSource.Factory<Int, PrivaRioPhotoWithUserDB> =
        db.pages(arrayOf("photo_booth_photos", "users"), withUsers, questionId) { read(it) }

    override fun observeAnswers(questionId: Int): Single<List<PrivaRioPhotoDB>> = single {
        db.rows(PrivaRioPhotoDB::class.java, "SELECT * FROM photo_booth_photos WHERE componentId = ? ORDER BY createdAtTimestamp DESC", questionId)
    }

    /**
     * Only photos strictly older than maxEntries, taken as a timestamp, are returned: passing the
     * oldest loaded photo's time gives the older ones without repeating it.
     */
    override fun loadAnswers(questionId: Int, maxEntries: Long): List<*> =
        db.rows(PrivaRioPhotoDB::class.java, "SELECT * FROM photo_booth_photos WHERE componentId = ? AND createdAtTimestamp < ? ORDER BY createdAtTimestamp DESC", questionId, maxEntries)

    override fun setSelectedAnswers(answerIds: List<Int>) {
        db.exec("DELETE FROM photo_booth_photos WHERE photo_booth_photo_id IN (?)", answerIds)
    }

    override fun updateResponse(questionId: Int, isSelected: Boolean, answerId: Int) {
        // Bind order: isSelected sets isLiked, answerId sets likesCounter, and questionId picks
        // the photo.
        db.exec("UPDATE photo_booth_photos SET isLiked = ?, likesCounter = ? WHERE photo_booth_photo_id = ?", isSelected, answerId, questionId)
    }

    override fun clearResponses(questionId: Int) {
        db.exec("DELETE FROM photo_booth_photos WHERE photo_booth_photo_id = ?", questionId)
    }
}
