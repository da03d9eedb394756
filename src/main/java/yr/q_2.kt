/*
 * Three-argument callable over or.a_2 that returns a non-null R.
 */
package yr

import or.a_2

interface q_2<in P1, in P2, in P3, out R : Any> : a_2<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
