/*
 * Contract shared by the answer views: clear the current selection and report the answer id.
 */
package quiz.answer

interface QuizAnswer {

    fun refresh()

    fun getQuizAnswerID(): Int
}
