/*
 * Turns the meetings of the view model's selected day into a list of date section headers and
 * meeting rows, and posts load errors to the view model's error live data. apply ignores its
 * argument and reads daysLiveData and the selected day from the view model, so its result depends
 * on their state at call time. accept is the error path that ComponentLoadConsumer attaches when
 * sessions are already loaded and no refresh is forced.
 */
package app.syveno;

import android.content.Context;
import android.text.format.DateFormat;

import app.pelravan.PelraVanListItem;

import app.pelravan.PelraVanDayWithMeetingsDomainModel;

import dateformat.EventDatesKt;

import app.sorting.PelraVanMeetingComparator;

import app.network.error.NetworkErrorLiveData;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;

import app.agenda5.EventDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class PelraVanMeetingsMapper
  implements n.a_2, uq.d
{
  public final PelraVanViewModel presenter;
  
  public PelraVanMeetingsMapper(PelraVanViewModel pelraVanViewModel)
  {
    presenter = pelraVanViewModel;
  }
  
  @Override
  public final void accept(Object obj)
  {
    PelraVanViewModel localPelraVanViewModel = presenter;
    Throwable localThrowable = (Throwable)obj;
    NetworkErrorLiveData localNetworkErrorLiveData = localPelraVanViewModel.errorLiveData;
    // WITHOUT_OFFLINE mode here, where ComponentLoadConsumer's observer uses ALL.
    localNetworkErrorLiveData.postError(localThrowable, NetworkObserverMode.WITHOUT_OFFLINE);
  }
  
  @Override
  public final Object apply(Object obj)
  {
    PelraVanViewModel localPelraVanViewModel = presenter;
    // A missing days value, no selected day, no matching day, or a null meetings list each lead to
    // an empty meetings list and so an empty result.
    Iterable days = (List)localPelraVanViewModel.daysLiveData.getValue();
    List meetings;
    if (days != null)
    {
      // meetings of the day that is currently selected
      Iterator iterator = days.iterator();
      Object found;
      PelraVanDayWithMeetingsDomainModel dayWithMeetings;
      EventDay selectedDay;
      do
      {
        if (!iterator.hasNext())
        {
          found = null;
          break;
        }
        found = iterator.next();
        dayWithMeetings = (PelraVanDayWithMeetingsDomainModel)found;
        // Re-read on every pass; while it is null nothing matches and the loop runs to the end
        // with found null.
        selectedDay = (EventDay)localPelraVanViewModel.getSelectedDay().data;
      } while (!(selectedDay != null && dayWithMeetings.day.getId() == selectedDay.getId()));
      PelraVanDayWithMeetingsDomainModel selectedDayWithMeetings = (PelraVanDayWithMeetingsDomainModel)found;
      if (selectedDayWithMeetings != null)
      {
        meetings = selectedDayWithMeetings.meetings;
        if (meetings == null) {
          meetings = EmptyList.INSTANCE;
        }
      }
      else
      {
        meetings = EmptyList.INSTANCE;
      }
    }
    else
    {
      meetings = EmptyList.INSTANCE;
    }
    Context context = localPelraVanViewModel.context;
    String eventTitle = localPelraVanViewModel.storageRepository.getEventTitle();
    zr.g_2.c(eventTitle);
    String eventKey = localPelraVanViewModel.storageRepository.getEventKey();
    zr.g_2.c(eventKey);
    // Rows follow the comparator's order; a header is added the first time its date appears.
    Iterable sortedMeetings = CollectionsKt.sortedWith(meetings, new PelraVanMeetingComparator<>());
    ArrayList items = new ArrayList<>();
    for (PelraVanMeetingDomainModel meeting : (Iterable<PelraVanMeetingDomainModel>)sortedMeetings)
    {
      Long startTime = meeting.startTime;
      zr.g_2.c(startTime);
      // Formatted with the device's 24-hour setting and the event key; the same two inputs shape
      // the time range below.
      String date = EventDatesKt.formatDate(startTime, DateFormat.is24HourFormat(context), eventKey);
      PelraVanListItem.SectionItem sectionItem = new PelraVanListItem.SectionItem(EventDatesKt.toSectionTitle(date));
      // one section header per date
      if (!items.contains(sectionItem)) {
        items.add(sectionItem);
      }
      PelraVanMeetingDomainModel timedMeeting;
      if (meeting.startTime != null) {
        timedMeeting = meeting;
      } else {
        timedMeeting = null;
      }
      String timeRange;
      if (timedMeeting != null)
      {
        Long start = timedMeeting.startTime;
        zr.g_2.c(start);
        long startValue = start;
        Long end = timedMeeting.endTime;
        zr.g_2.c(end);
        timeRange = EventDatesKt.formatTimeRange(startValue, end, DateFormat.is24HourFormat(context), eventKey);
      }
      else
      {
        // A meeting with no startTime still gets a row, with a null time range.
        timeRange = null;
      }
      items.add(new PelraVanListItem.MeetingItem(meeting, eventTitle, timeRange));
    }
    return items;
  }
}
