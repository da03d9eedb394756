/*
 * Room DAOs over the quiz tables, written as raw SQL through the data layer's helpers: quizzes,
 * their questions, their answers, the user's responses and the stored results. The quizzes table
 * carries two flags that the writes keep in step with the other tables: isFilled (every question
 * of the quiz has a response) and isCompleted (the quiz was submitted). Writes that touch several
 * tables run inside db.write, and each observable query lists the tables it reads, so a query that
 * gains a join must add that table to its list. Integer parameters fill the SQL placeholders in
 * order, so the SQL, not the parameter name, tells which column each value matches.
 */
package selection

import androidx.room.RoomDatabase
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.select
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single
import quizdb.QuizAnswerDB
import quizdb.QuizDB
import quizdb.QuizQuestionDB
import quizdb.QuizQuestionWithAnswersAndResponsesDB
import quizdb.QuizResponseDB
import quizdb.QuizResultDB
import quizdb.QuizWithCountersDB
import quizdb.QuizWithQuestionsDB
import domain.quiz.QuizBody
import domain.quiz.SaveQuizResponseDomainBody
import domain.quiz.SubmitQuizDomainBody
import com.quaderel.data.database.write

/** The quizzes DAO on `quizzes`: a component's quizzes, and whether each is done. */
class ResourcesFragment2Impl(private val db: RoomDatabase) : ResourcesFragment2() {
    private val table = Table(db, "quizzes", QuizDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Shared by getItems and observeItems: the argument fills componentId, and a component's
     * quizzes come back sorted by their `order` column.
     */
    private val ofComponent = "SELECT * FROM quizzes WHERE componentId = ? ORDER BY `order`"

    override fun getItems(maxResults: Int): List<QuizDB> = db.rows(QuizDB::class.java, ofComponent, maxResults)

    /**
     * Removes every quiz whose quiz_id is among ids.
     */
    override fun setIds(ids: List<Int>) {
        db.exec("DELETE FROM quizzes WHERE quiz_id IN (?)", ids)
    }

    /**
     * Sets only the completed flag; unlike replaceItems, no result row is stored.
     */
    override fun selectItem(id: Int) {
        db.exec("UPDATE quizzes SET isCompleted = 1 WHERE quiz_id = ?", id)
    }

    /**
     * The arguments fill componentId, isCompleted and the mode list, in that order. The extra
     * column counts the quiz's distinct questions that have at least one response. For example, a
     * quiz of three questions with two responses on question 1 and one on question 3 counts 2, not
     * 3.
     */
    override fun searchItems(maxResults: Int, onlyTitles: Boolean, terms: List<String>): Observable<List<QuizWithCountersDB>> =
        db.observable(arrayOf("quizzes", "quiz_questions", "quiz_responses")) {
            // The count column follows the quizzes.* columns, so its cursor index must equal the
            // number of quiz columns. A column added to quizzes without a matching change to
            // QuizDB would shift that index.
            val width = Rows.width(QuizDB::class.java)
            db.select("SELECT quizzes.*, (SELECT COUNT(DISTINCT quiz_responses.quizQuestionId) FROM quiz_responses INNER JOIN quiz_questions ON quiz_questions.quiz_question_id = quiz_responses.quizQuestionId WHERE quiz_questions.quizId = quizzes.quiz_id) " +
                "FROM quizzes WHERE componentId = ? AND isCompleted = ? AND mode IN (?) ORDER BY `order`", maxResults, onlyTitles, terms) {
                QuizWithCountersDB(Rows.read(it, QuizDB::class.java), it.getInt(width))
            }
        }

    override fun deleteQuizzesFromComponent(componentId: Int) {
        db.exec("DELETE FROM quizzes WHERE componentId = ?", componentId)
    }

    /**
     * Stores the submitted result, replacing any earlier row for the same key, and marks the quiz
     * completed. Both happen in one write, so a result never exists without its quiz's flag being
     * set.
     */
    override fun replaceItems(result: QuizResultDB, body: SubmitQuizDomainBody) = db.write {
        Table(db, "quiz_results", QuizResultDB::class.java).insert(result, "REPLACE")
        db.exec("UPDATE quizzes SET isCompleted = 1 WHERE quiz_id = ?", body.quizId)
        Unit
    }

    /**
     * Runs the same query as getItems, but only when the Single is subscribed.
     */
    override fun observeItems(maxResults: Int): Single<List<QuizDB>> = single { db.rows(QuizDB::class.java, ofComponent, maxResults) }

    override fun removeItem(id: Int) {
        db.exec("DELETE FROM quizzes WHERE quiz_id = ?", id)
    }

    /**
     * Clears both flags; the quiz's responses and results stay untouched.
     */
    override fun clearItem(id: Int) {
        db.exec("UPDATE quizzes SET isCompleted = 0, isFilled = 0 WHERE quiz_id = ?", id)
    }
}

/** The quiz questions DAO on `quiz_questions`: a quiz's questions with their answers and the user's responses. */
class QuestionsFragmentImpl(private val db: RoomDatabase) : QuestionsFragment() {
    private val table = Table(db, "quiz_questions", QuizQuestionDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Removes every question whose quiz_question_id is among ids.
     */
    override fun setIds(ids: List<Int>) {
        db.exec("DELETE FROM quiz_questions WHERE quiz_question_id IN (?)", ids)
    }

    /**
     * The argument is the quiz whose question ids are returned.
     */
    override fun getIds(maxResults: Int): List<Int> = db.ints("SELECT quiz_question_id FROM quiz_questions WHERE quizId = ?", maxResults)

    /**
     * Replaces a component's quizzes with a fresh download while keeping the user's progress. The
     * saved responses are read first, because the delete below removes them.
     */
    override fun deleteItem(quizzes: List<QuizWithQuestionsDB>, body: QuizBody) = db.write {
        // The responses given so far outlive the download (the delete cascades to them).
        val responses = db.select("SELECT quiz_responses.* FROM quiz_responses INNER JOIN quiz_questions ON quiz_question_id = quizQuestionId " +
            "INNER JOIN quizzes ON quiz_id = quizId WHERE componentId = ?", body.componentId) { Rows.read(it, QuizResponseDB::class.java) }
        db.exec("DELETE FROM quizzes WHERE componentId = ?", body.componentId)
        // Quizzes, questions and answers from the download overwrite any row with the same key.
        Table(db, "quizzes", QuizDB::class.java).insertAll(quizzes.map { it.quiz }, "REPLACE")
        table.insertAll(quizzes.flatMap { it.quizQuestionsWithAnswersDB.quizQuestions }, "REPLACE")
        val answers = quizzes.flatMap { it.quizQuestionsWithAnswersDB.quizAnswers }
        Table(db, "quiz_answers", QuizAnswerDB::class.java).insertAll(answers, "REPLACE")
        // Only responses that point at an answer still present are put back. For example, saved
        // responses to answers 5 and 9 with downloaded answers {5, 7} restore only the response to
        // answer 5.
        val answerIds = answers.map { it.id }.toSet()
        Table(db, "quiz_responses", QuizResponseDB::class.java).insertAll(responses.filter { it.quizAnswerId in answerIds })
        // and so does a quiz's being filled (each of its questions has a response), which the download's rows reset
        db.exec("UPDATE quizzes SET isFilled = 1 WHERE componentId = ? AND EXISTS (SELECT 1 FROM quiz_questions WHERE quizId = quiz_id) " +
            "AND NOT EXISTS (SELECT 1 FROM quiz_questions WHERE quizId = quiz_id AND quiz_question_id NOT IN (SELECT quizQuestionId FROM quiz_responses))", body.componentId)
        Unit
    }

    /**
     * The argument fills quizId. Each question costs two more queries, one for its answers and one
     * for its responses, so a quiz of n questions runs 2n + 1 selects.
     */
    override fun observeAnswers(maxResults: Int): Observable<List<QuizQuestionWithAnswersAndResponsesDB>> =
        db.observable(arrayOf("quiz_questions", "quiz_answers", "quiz_responses")) {
            db.rows(QuizQuestionDB::class.java, "SELECT * FROM quiz_questions WHERE quizId = ? ORDER BY `order`", maxResults).map { question ->
                QuizQuestionWithAnswersAndResponsesDB(
                    question,
                    db.rows(QuizAnswerDB::class.java, "SELECT * FROM quiz_answers WHERE quizQuestionId = ? ORDER BY `order`", question.id),
                    db.rows(QuizResponseDB::class.java, "SELECT * FROM quiz_responses WHERE quizQuestionId = ?", question.id)
                )
            }
        }
}

/** The quiz answers DAO on `quiz_answers`. */
class SelectionFragmentImpl(private val db: RoomDatabase) : SelectionFragment() {
    private val table = Table(db, "quiz_answers", QuizAnswerDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Removes every answer whose quiz_answer_id is among ids.
     */
    override fun setIds(ids: List<Int>) {
        db.exec("DELETE FROM quiz_answers WHERE quiz_answer_id IN (?)", ids)
    }

    override fun getIds(maxResults: Int): List<Int> = db.ints("SELECT quiz_answer_id FROM quiz_answers WHERE quizQuestionId = ?", maxResults)

    /**
     * Clears a quiz's responses and its filled flag in one write, so the flag never claims
     * responses that are gone.
     */
    override fun deleteResponses(quizId: Int) = db.write {
        db.exec("DELETE FROM quiz_responses WHERE quizQuestionId IN (SELECT quiz_question_id FROM quiz_questions WHERE quizId = ?)", quizId)
        db.exec("UPDATE quizzes SET isFilled = 0 WHERE quiz_id = ?", quizId)
        Unit
    }

    override fun insertResponse(body: SaveQuizResponseDomainBody) = db.write {
        // Clearing the question's responses first means a changed choice cannot leave the
        // previously chosen answers behind.
        db.exec("DELETE FROM quiz_responses WHERE quizQuestionId = ?", body.quizQuestionId)
        // The slots of answers not chosen come as null.
        Table(db, "quiz_responses", QuizResponseDB::class.java).insertAll(
            body.quizResponses.filterNotNull().map { QuizResponseDB(it.quizAnswerId, body.quizQuestionId, it.text) }, "REPLACE")
        // A quiz is filled once each of its questions has a response.
        db.exec("UPDATE quizzes SET isFilled = NOT EXISTS (SELECT 1 FROM quiz_questions WHERE quizId = quiz_id AND quiz_question_id NOT IN " +
            "(SELECT quizQuestionId FROM quiz_responses)) WHERE quiz_id = (SELECT quizId FROM quiz_questions WHERE quiz_question_id = ?)", body.quizQuestionId)
        Unit
    }

    /**
     * Counts the answers flagged correct across the quiz given as the argument. This is the quiz's
     * answer key, not the user's responses. COUNT(*) always yields one row, so first() has a row
     * to read.
     */
    override fun observeIds(maxResults: Int): Single<Int> = single {
        db.ints("SELECT COUNT(*) FROM quiz_answers INNER JOIN quiz_questions ON quiz_question_id = quizQuestionId WHERE quizId = ? AND isCorrect = 1", maxResults).first()
    }
}

/** The quiz responses DAO on `quiz_responses`: the answers the user chose, by quiz. */
class AnswersFragmentImpl(private val db: RoomDatabase) : AnswersFragment() {
    private val table = Table(db, "quiz_responses", QuizResponseDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * The argument fills quizId: it returns every response to any question of that quiz.
     */
    override fun observeScores(questionId: Int): Single<List<QuizResponseDB>> = single {
        db.rows(QuizResponseDB::class.java, "SELECT quiz_responses.* FROM quiz_responses INNER JOIN quiz_questions ON quiz_question_id = quizQuestionId WHERE quizId = ?", questionId)
    }

    /**
     * Builds a response from the answer row itself, copying its question id and leaving the text
     * NULL. If no answer has this id, the SELECT yields no row and nothing is inserted. The
     * isFilled flag is not recomputed here.
     */
    override fun selectAnswer(id: Int) {
        db.exec("INSERT OR REPLACE INTO quiz_responses (quizAnswerId, quizQuestionId, text) SELECT quiz_answer_id, quizQuestionId, NULL FROM quiz_answers WHERE quiz_answer_id = ?", id)
    }

    /**
     * Removes the responses that chose this answer.
     */
    override fun removeAnswer(id: Int) {
        db.exec("DELETE FROM quiz_responses WHERE quizAnswerId = ?", id)
    }
}

/** The quiz results DAO on `quiz_results`. */
class ScoresFragmentImpl(private val db: RoomDatabase) : ScoresFragment() {
    private val table = Table(db, "quiz_results", QuizResultDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * The argument fills quizId.
     */
    override fun observeRatings(questionId: Int): Single<List<QuizResultDB>> = single {
        db.rows(QuizResultDB::class.java, "SELECT * FROM quiz_results WHERE quizId = ?", questionId)
    }
}
