// Stands in for kotlin.ranges.RangesKt (random) under its obfuscated name t4.b_2.
package t4;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class b_2 {
    private b_2() {}

    public static int v(IntRange range, Random random) {
        return RangesKt.random(range, random);
    }
}
