/*
 * Holds a fixed list of three ISO-related key names.
 */
package app.metadata

object IsoKeywords
{
    val isoKeywords: List<String> =
        m5.o_2.g(
            arrayOf(
                "iso",
                "iso-speed",
                "nv-picture-iso"
            )
        )
}
