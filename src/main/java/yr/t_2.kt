/*
 * Six-parameter type over or.a_2 that declares no invoke here.
 */
package yr

import or.a_2

interface t_2<in P1, in P2, in P3, in P4, in P5, in P6, out R : Any> : a_2<R>
