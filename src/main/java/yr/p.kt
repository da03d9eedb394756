/*
 * Two-argument callable over or.a_2 that returns a non-null R.
 */
package yr

import or.a_2

interface p<in P1, in P2, out R : Any> : a_2<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
