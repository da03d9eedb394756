/*
 * Sorts QuizAnswerDB items in ascending order; an argument of any other type throws
 * ClassCastException.
 */
package app.sorting2

import quizdb.QuizAnswerDB
import java.util.Comparator

class ValueComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val item1 = o1 as QuizAnswerDB
        val item2 = o2 as QuizAnswerDB
        return compareValues(item1.order, item2.order)
    }
}
