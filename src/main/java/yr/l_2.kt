/*
 * One-argument callable over or.a_2 that returns a non-null R.
 */
package yr

import or.a_2

interface l_2<in P1, out R : Any> : a_2<R> {
    operator fun invoke(p1: P1): R
}
