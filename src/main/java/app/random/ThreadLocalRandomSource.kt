/*
 * Draws random numbers from the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : cs.a_2()
{
    override fun d(from: Int, until: Int): Int
    {
        // from is inclusive and until exclusive; nextInt throws when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun e(): Random = ThreadLocalRandom.current()
}
