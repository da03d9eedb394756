/*
 * Maps an emitted list to UI items for the view model in one of two ways, chosen by the index:
 * days with meetings become calendar day items, or meetings become incoming and outgoing sections.
 * The day branch also keeps the view model's selected day among the days that have meetings, then
 * reads the selection back to mark one item. The meeting branch splits meetings by comparing user
 * ids with the stored event title value. It formats each time range with the stored event key.
 */
package app.syveno;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.s;

import app.pelravan.PelraVanListItem;

import app.pelravan.PelraVanDayWithMeetingsDomainModel;

import app.agenda5.EventDay;

import calendar.CalendarItem;

import dateformat.EventDatesKt;

import resource.Resource;

import app.sorting.PelraVanMeetingSecondComparator;

import app.sorting.PelraVanMeetingThirdComparator;

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * index is fixed at construction. PelraVanTypeMapper passes 1.
 */
public final class PelraVanSectionMapper
  implements n.a_2, uq.e_2
{
  public final int index;
  public final PelraVanViewModel presenter;
  
  public PelraVanSectionMapper(PelraVanViewModel pelraVanViewModel, int paramInt)
  {
    index = paramInt;
    presenter = pelraVanViewModel;
  }
  
  // index 0 maps days with meetings to calendar items, otherwise meetings to list items
  @Override
  public final Object apply(Object obj)
  {
    int i = index;
    switch (i)
    {
    case 0: 
    {
      PelraVanViewModel presenter = this.presenter;
      Iterable daysWithMeetings = (List)obj;
      ArrayList nonEmptyDays = new ArrayList<>();
      for (Object element : daysWithMeetings)
      {
        // Days whose meetings list is empty are dropped before anything else, so they never reach
        // the calendar or the selection logic.
        if (!((PelraVanDayWithMeetingsDomainModel)element).meetings.isEmpty()) {
          nonEmptyDays.add(element);
        }
      }
      ArrayList days = new ArrayList<>(pr.k_2.q(nonEmptyDays, 10));
      for (PelraVanDayWithMeetingsDomainModel dayWithMeetings : (ArrayList<PelraVanDayWithMeetingsDomainModel>)nonEmptyDays) {
        days.add(dayWithMeetings.day);
      }
      Iterator iterator = days.iterator();
      Object found;
      EventDay day;
      EventDay selectedDay;
      do
      {
        if (!iterator.hasNext())
        {
          found = null;
          break;
        }
        found = iterator.next();
        day = (EventDay)found;
        // A null selection matches nothing, leaving found null after the last day.
        selectedDay = (EventDay)presenter.getSelectedDay().data;
      } while (!(selectedDay != null && day.getId() == selectedDay.getId()));
      // select the current day when the selected one is not among the days
      if ((EventDay)found == null && !days.isEmpty())
      {
        String eventKey = presenter.storageRepository.getEventKey();
        zr.g_2.c(eventKey);
        s selectedDayLiveData = presenter.selectedDay;
        // findCurrentDay chooses among the kept days using the event key, and the result is passed
        // to presenter.selectedDay wrapped in a Resource.
        EventDay currentDay = EventDatesKt.findCurrentDay(days, eventKey, true);
        selectedDayLiveData.m(new Resource<>(currentDay));
      }
      else if (days.isEmpty())
      {
        android.support.v4.media.c_2.j(null, presenter.selectedDay);
      }
      ArrayList calendarItems = new ArrayList<>(pr.k_2.q(days, 10));
      for (EventDay eventDay : (ArrayList<EventDay>)days)
      {
        // Read again for each day, after any update above; example: kept days with ids 3 and 5 and
        // a selection of id 5 give [RegularDay(3), SelectedDay(5)].
        EventDay currentSelection = (EventDay)presenter.getSelectedDay().data;
        calendarItems.add(currentSelection != null && eventDay.getId() == currentSelection.getId() ? new CalendarItem.SelectedDay(eventDay) : new CalendarItem.RegularDay(eventDay));
      }
      return calendarItems;
    }
    default: 
    {
      PelraVanViewModel presenter = this.presenter;
      Iterable meetings = (List)obj;
      Context context = presenter.context;
      String eventTitle = presenter.storageRepository.getEventTitle();
      zr.g_2.c(eventTitle);
      String eventKey = presenter.storageRepository.getEventKey();
      zr.g_2.c(eventKey);
      ArrayList items = new ArrayList<>();
      ArrayList outgoing = new ArrayList<>();
      for (Object element : meetings)
      {
        // Matched against eventTitle through zr.g_2.a; the incoming filter below does the same
        // with toUser, so one meeting can fall into both lists or neither.
        if (zr.g_2.a(((PelraVanMeetingDomainModel)element).fromUser.getId(), eventTitle)) {
          outgoing.add(element);
        }
      }
      // Outgoing and incoming rows are sorted by different comparators, so the two sections can
      // order the same meetings differently.
      Iterable sortedOutgoing = CollectionsKt.sortedWith(outgoing, new PelraVanMeetingSecondComparator<>());
      ArrayList outgoingItems = new ArrayList<>(pr.k_2.q(sortedOutgoing, 10));
      for (PelraVanMeetingDomainModel meeting : (Iterable<PelraVanMeetingDomainModel>)sortedOutgoing)
      {
        PelraVanMeetingDomainModel timedMeeting = null;
        // A meeting with no startTime gets a null time range but still becomes a row, as in the
        // incoming loop.
        if (meeting.startTime != null) {
          timedMeeting = meeting;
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
          timeRange = null;
        }
        outgoingItems.add(new PelraVanListItem.MeetingItem(meeting, eventTitle, timeRange));
      }
      ArrayList incoming = new ArrayList<>();
      for (Object element : meetings)
      {
        if (zr.g_2.a(((PelraVanMeetingDomainModel)element).toUser.getId(), eventTitle)) {
          incoming.add(element);
        }
      }
      Iterable sortedIncoming = CollectionsKt.sortedWith(incoming, new PelraVanMeetingThirdComparator<>());
      ArrayList incomingItems = new ArrayList<>(pr.k_2.q(sortedIncoming, 10));
      for (PelraVanMeetingDomainModel meeting : (Iterable<PelraVanMeetingDomainModel>)sortedIncoming)
      {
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
          timeRange = null;
        }
        incomingItems.add(new PelraVanListItem.MeetingItem(meeting, eventTitle, timeRange));
      }
      // Incoming goes first in the result although it is built second, and a section with no rows
      // gets no header.
      if (!incomingItems.isEmpty())
      {
        String string = context.getString(com.quaderel.numeractive.R.string.business_matching_incoming_meetings_section_title);
        // The title comes from the string resource with the row count as its one argument;
        // example: three incoming rows put 3 into the title.
        String title = android.support.v4.media.b_2.j(new Object[] { incomingItems.size() }, 1, string, "format(format, *args)");
        items.add(new PelraVanListItem.SectionItem(title));
        items.addAll(incomingItems);
      }
      if (!outgoingItems.isEmpty())
      {
        String string = context.getString(com.quaderel.numeractive.R.string.business_matching_outgoing_meetings_section_title);
        String title = android.support.v4.media.b_2.j(new Object[] { outgoingItems.size() }, 1, string, "format(format, *args)");
        items.add(new PelraVanListItem.SectionItem(title));
        items.addAll(outgoingItems);
      }
      // Example: one incoming and two outgoing meetings give [incoming header, row, outgoing
      // header, row, row].
      return items;
    }
    }
  }
}
