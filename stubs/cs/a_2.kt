// Stands in for kotlin.random.AbstractPlatformRandom (internal to the Kotlin stdlib) under its
// obfuscated name cs.a_2: a kotlin.random.Random drawn from a java.util.Random that the subclass
// gives (e), with d(from, until) for a bounded int.
package cs

import java.util.Random

abstract class a_2 : kotlin.random.Random() {
    abstract fun d(from: Int, until: Int): Int

    abstract fun e(): Random

    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else e().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = e().nextInt()

    override fun nextInt(from: Int, until: Int): Int = d(from, until)
}
