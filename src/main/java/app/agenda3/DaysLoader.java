/*
 * Serves GeneralScheduleViewModel as both a consumer and a mapper, with kind choosing the branch
 * in each method. As a consumer, kind 2 posts a throwable to owner.connectivityStatus in
 * WITHOUT_OFFLINE mode. Any other kind takes a day-with-sessions list and settles the selected
 * day: it keeps the current selection when that day is still listed, picks a day for the current
 * date when it is not, and stores a Resource holding null when the list is empty. As a mapper,
 * kind 0 turns an event id into an agenda component stream paired with an AgendaComponentHandler.
 * Any other kind turns a component into its banner stream, and both mapper branches use the LATEST
 * backpressure strategy.
 */
package app.agenda3;

import androidx.lifecycle.s;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;

import app.agenda.DayWithAgendaSessionsDomainModel;
import app.agenda.model.ObserveAgendaComponentsBody;
import app.agenda5.EventDay;
import app.banners.ObserveBannersUseCase;
import bannerdomain.BannersQuery;
import resource.Resource;
import app.network.error.NetworkErrorLiveData;
import app.schedule.GeneralScheduleUseCase;
import dateformat.EventDatesKt;
import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DaysLoader implements n.a_2, uq.d {
    /**
     * accept treats 2 specially and apply treats 0 specially; every other value takes the default
     * branch of each method.
     */
    public final int kind;
    public final GeneralScheduleViewModel owner;

    public DaysLoader(GeneralScheduleViewModel generalScheduleViewModel, int i) {
        this.kind = i;
        this.owner = generalScheduleViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 2: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Throwable th = (Throwable) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData = generalScheduleViewModel.connectivityStatus;
                zr.g_2.d(th, "throwable");
                networkErrorLiveData.postError(th, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
            default: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Iterable daysWithAgendaSessions = (List) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                zr.g_2.d(daysWithAgendaSessions, "daysWithAgendaSessions");
                // Only the EventDay of each entry is kept; choosing a day does not need the
                // sessions.
                ArrayList days = new ArrayList<>(pr.k_2.q(daysWithAgendaSessions, 10));
                for (DayWithAgendaSessionsDomainModel dayWithAgendaSessionsDomainModel : (Iterable<DayWithAgendaSessionsDomainModel>) daysWithAgendaSessions) {
                    days.add(dayWithAgendaSessionsDomainModel.day);
                }
                // look for the currently selected day among the loaded days
                Iterator iterator = days.iterator();
                Object found;
                boolean matches;
                // Compares each day's id with the EventDay inside owner.selectedDay.d(), read anew
                // on each pass. A null resource or a null value counts as no match, so found ends
                // null.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    EventDay eventDay = (EventDay) found;
                    Resource selected = generalScheduleViewModel.selectedDay.d();
                    matches = false;
                    if (selected != null) {
                        EventDay selectedDay = (EventDay) selected.value;
                        if (selectedDay != null && eventDay.id == selectedDay.id) {
                            matches = true;
                        }
                    }
                } while (!matches);
                // Example: with loaded day ids [1, 2, 3] and selected id 5, found is null and the
                // list is non-empty, so EventDatesKt.selectDay picks from the days using the
                // current date. With selected id 2, the last branch runs. With no days, the second
                // branch stores a Resource holding null.
                if (found == null && !days.isEmpty()) {
                    String currentDate = generalScheduleViewModel.currentDateProvider.getCurrentDate();
                    zr.g_2.c(currentDate);
                    s selectedDayData = generalScheduleViewModel.selectedDay;
                    EventDatesKt eventDates = EventDatesKt.INSTANCE;
                    EventDay eventDay = EventDatesKt.selectDay(days, currentDate);
                    selectedDayData.j(new Resource(eventDay));
                } else if (days.isEmpty()) {
                    generalScheduleViewModel.selectedDay.j(new Resource(null));
                } else {
                    s selectedDayData = generalScheduleViewModel.selectedDay;
                    // When the selected day is still present, the same value read through d() is
                    // passed back to j.
                    selectedDayData.j(selectedDayData.d());
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Integer num = (Integer) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                GeneralScheduleUseCase useCase = generalScheduleViewModel.observeAgendaComponentsUseCase;
                zr.g_2.d(num, "eventId");
                int intValue = num;
                // The event id from the stream becomes the body for observeAgendaComponents, whose
                // repository call is wrapped by applySchedulers.
                ObserveAgendaComponentsBody body = new ObserveAgendaComponentsBody(intValue);
                Objects.requireNonNull(useCase);
                io.reactivex.Observable components = useCase.applySchedulers(useCase.repository.observeAgendaComponents(body)).k();
                // Pairs the component stream with an AgendaComponentHandler for the same owner,
                // whose accept chooses a default component from a component list.
                AgendaComponentHandler handler = new AgendaComponentHandler(generalScheduleViewModel);
                return z4.d.h(new cr.d<>(components, handler), BackpressureStrategy.LATEST);
            }
            default: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                CalviTiaModel calviTiaModel = (CalviTiaModel) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                ObserveBannersUseCase observeBannersUseCase = generalScheduleViewModel.observeBannersFromComponentUseCase;
                // Banners are queried by the component's id.
                int id = calviTiaModel.id;
                return z4.d.h(observeBannersUseCase.observeBanners(new BannersQuery(id)).k(), BackpressureStrategy.LATEST);
            }
        }
    }
}
