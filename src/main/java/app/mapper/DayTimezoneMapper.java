/*
 * Maps a list of items into unavailabilities, using the day list and event timezone fixed at
 * construction. The mapper only reads its fields, so one instance can serve every emission.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;

import java.util.List;

import uq.Function;

import zr.Intrinsics;

public final class DayTimezoneMapper implements Function {
    public final int type;
    public final List days;
    public final String eventTimezone;

    public DayTimezoneMapper(List list, String str, int type) {
        this.type = type;
        this.days = list;
        this.eventTimezone = str;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches make the identical mapUnavailabilities call, so type does not change the
        // result. An input that is not a List fails at the cast.
        switch (this.type) {
            case 0: {
                List days = this.days;
                String eventTimezone = this.eventTimezone;
                List items = (List) obj;
                Intrinsics.e(days, "$days");
                Intrinsics.e(eventTimezone, "$eventTimezone");
                Intrinsics.e(items, "it");
                return RestModelMapper.INSTANCE.mapUnavailabilities(items, days, eventTimezone);
            }
            default: {
                List days = this.days;
                String eventTimezone = this.eventTimezone;
                List items = (List) obj;
                Intrinsics.e(days, "$days");
                Intrinsics.e(eventTimezone, "$eventTimezone");
                Intrinsics.e(items, "it");
                return RestModelMapper.INSTANCE.mapUnavailabilities(items, days, eventTimezone);
            }
        }
    }
}
