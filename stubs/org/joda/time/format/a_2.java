// Stands in for org.joda.time.format.DateTimeFormat under its obfuscated name a_2 in its own
// package: a = forPattern.
package org.joda.time.format;

public final class a_2 {
    private a_2() {}

    public static DateTimeFormatter a(String pattern) {
        return DateTimeFormat.forPattern(pattern);
    }
}
