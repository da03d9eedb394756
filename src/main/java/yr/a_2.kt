/*
 * Zero-argument callable over or.a_2 that returns a non-null R.
 */
package yr

interface a_2<out R : Any> : or.a_2<R> {
    operator fun invoke(): R
}
