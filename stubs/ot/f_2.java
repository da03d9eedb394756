// Stands in for the holder of the app's ISO date-time formatter under its obfuscated name ot.f_2:
// E prints Joda's ISO date-time (with millis and offset) and parses any ISO date-time.
package ot;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class f_2 {
    private f_2() {}

    public static final DateTimeFormatter E = new DateTimeFormatter(
            ISODateTimeFormat.dateTime().getPrinter(), ISODateTimeFormat.dateTimeParser().getParser());
}
