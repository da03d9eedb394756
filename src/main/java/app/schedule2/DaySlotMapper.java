/*
 * Maps schedule data for the meeting view model in two ways, chosen by the type code. Code 0
 * ignores its argument and builds a scheduled query for events of the view model's current
 * component id. Any other code takes an EventDay and looks up that day's sessions in the list held
 * by eventDaysSource. It then merges overlapping sessions and formats each merged range as start
 * and end times in the provider's time zone, one per line. The result depends on eventDaysSource
 * having been filled earlier; before that, an empty string comes back.
 */
package app.schedule2;

import android.text.format.DateFormat;

import app.agenda5.EventDay;
import app.pelravan.PelraVanDayWithSessionsDomainModel;
import app.pelravan.PelraVanSessionDomainModel;
import app.domain.event.EventIdDomainBody;
import app.event.usecase2.EventQueryUseCase;

import com.quaderel.domain.component.model.CalviTiaModel;

import dates.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import kotlin.collections.CollectionsKt;

import arch.ReservationFunction;

import functions.Function;

import text.TextProperties;

public final class DaySlotMapper implements Function, ReservationFunction {
    public final int type;
    public final PelraVanMeetingViewModel viewModel;

    public DaySlotMapper(PelraVanMeetingViewModel pelraVanMeetingViewModel, int i) {
        this.type = i;
        this.viewModel = pelraVanMeetingViewModel;
    }

    @Override // functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                PelraVanMeetingViewModel viewModel = this.viewModel;
                EventQueryUseCase useCase = viewModel.eventQueryUseCase;
                CalviTiaModel component = viewModel._component;
                // The body carries only the component id, so the query is scoped to that one
                // component.
                EventIdDomainBody body = new EventIdDomainBody(component.id);
                return useCase.applySchedulers(useCase.repository.query(body));
            }
            default: {
                PelraVanMeetingViewModel viewModel = this.viewModel;
                EventDay currentDay = (EventDay) obj;
                // Stays null if the day list is absent, no day matches, or the matched day has no
                // sessions, and each of these leads to the empty string below.
                List<PelraVanSessionDomainModel> mergedSessions = null;
                List<PelraVanDayWithSessionsDomainModel> days =
                        (List<PelraVanDayWithSessionsDomainModel>) viewModel.eventDaysSource.d();
                if (days != null) {
                    PelraVanDayWithSessionsDomainModel dayWithSessions = null;
                    for (PelraVanDayWithSessionsDomainModel day : days) {
                        // Days are matched by id rather than by identity, and the first match
                        // wins.
                        if (day.day.id == currentDay.id) {
                            dayWithSessions = day;
                            break;
                        }
                    }
                    if (dayWithSessions != null) {
                        List<PelraVanSessionDomainModel> sessions = dayWithSessions.sessions;
                        if (sessions != null) {
                            ArrayList<PelraVanSessionDomainModel> merged = new ArrayList<>();
                            // The stack holds the ranges merged so far, and each sorted session is
                            // compared only with its top entry. For example, sessions ordered
                            // 9:00–10:00, 9:30–11:00, 12:00–13:00 leave two entries: 9:00–11:00,
                            // then 12:00–13:00.
                            Stack<PelraVanSessionDomainModel> stack = new Stack<>();
                            // Overlapping sessions are merged into one continuous range
                            for (PelraVanSessionDomainModel session : CollectionsKt___CollectionsKt
                                    .sortedWith(sessions, new SessionOrderComparator<>())) {
                                if (stack.empty()) {
                                    stack.push(session);
                                    continue;
                                }
                                PelraVanSessionDomainModel previous = stack.pop();
                                long previousEnd = previous.end;
                                // Uses >=, so a session starting exactly when the previous one
                                // ends is merged too. The pushed copy is built from previous with
                                // the larger of the two ends, so a session lying fully inside
                                // previous does not shorten it.
                                if (previousEnd >= session.start) {
                                    stack.push(PelraVanSessionDomainModel.copy(previous, 0L,
                                            Math.max(previousEnd, session.end), null, 503));
                                    continue;
                                }
                                // With no overlap, previous goes back first so that it stays below
                                // the newer range.
                                stack.push(previous);
                                stack.push(session);
                            }
                            // Popping empties the stack in reverse order, which is why the merged
                            // list is sorted again afterwards.
                            while (!stack.empty()) {
                                merged.add(stack.pop());
                            }
                            mergedSessions = CollectionsKt.sortedWith(merged,
                                    new MergedRangeComparator<>());
                        }
                    }
                }
                String timeZone = viewModel.timeZoneProvider.getTimeZone();
                String text;
                // A missing time zone yields the empty string even when sessions exist.
                if (mergedSessions != null && !mergedSessions.isEmpty() && timeZone != null) {
                    StringBuilder builder = new StringBuilder();
                    for (PelraVanSessionDomainModel session : mergedSessions) {
                        // is24HourFormat is read for each time, so the text follows the device's
                        // current 12- or 24-hour setting.
                        builder.append(TimeFormatter.formatTime(session.start,
                                DateFormat.is24HourFormat(viewModel.context), timeZone));
                        builder.append(" - ");
                        builder.append(TimeFormatter.formatTime(session.end,
                                DateFormat.is24HourFormat(viewModel.context), timeZone));
                        // Every line, the last one included, ends with the separator.
                        builder.append(TextProperties.LINE_SEPARATOR);
                    }
                    text = builder.toString();
                } else {
                    text = "";
                }
                return text;
            }
        }
    }
}
