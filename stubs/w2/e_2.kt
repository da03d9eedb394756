// Stands in for Fotoapparat's lens position selectors (see io.fotoapparat.Fotoapparat) under the
// obfuscated name w2.e_2: k = back().
package w2

import io.fotoapparat.selector.back

object e_2 {
    @JvmStatic
    fun k(): (Iterable<up.b_2>) -> up.b_2? = back()
}
