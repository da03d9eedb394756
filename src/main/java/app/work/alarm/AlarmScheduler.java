/*
 * Schedules and cancels exact alarms for work specs, each alarm identified by a numeric id stored
 * per work spec in the database. setAlarm reuses the stored id when there is one. Otherwise it
 * takes the next id from a counter in the preference table and records it for the spec.
 * setExactAlarm then registers the alarm, and cancelAlarm removes a pending alarm built from the
 * same id and intent.
 */
package app.work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import e2.d;
import e2.e_2;
import e2.f_2;
import e2.g_2;
import e2.i_2;

import v1.h;

import w1.j_2;

public final class AlarmScheduler {
    public static final String TAG = h.e("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent alarmIntent = androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, so in
        // that case nothing is logged or cancelled.
        PendingIntent intent = PendingIntent.getService(context, alarmId, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (intent != null && alarmManager != null) {
            h.c().a(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
            alarmManager.cancel(intent);
        }
    }

    public static void setAlarm(Context context, j_2 workManager, String workSpecId, long triggerAt) {
        i_2 dao = (i_2) workManager.c.p();
        g_2 systemIdInfo = dao.a(workSpecId);
        // When a record exists, its b value is reused: the old alarm is cancelled first and a new
        // one is set for triggerAt.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.b);
            setExactAlarm(context, workSpecId, systemIdInfo.b, triggerAt);
        } else {
            WorkDatabase workDatabase = workManager.c;
            int nextAlarmManagerIdValue;
            // The class lock serializes id allocation within this process. h sits in the finally
            // block so it runs even if reading or storing the counter throws.
            synchronized (f2.g_2.class) {
                workDatabase.c();
                try {
                    // Reads the stored id and stores the next one, wrapping to 0 after Integer.MAX_VALUE
                    Long nextAlarmManagerId = ((f_2) workDatabase.o()).a("next_alarm_manager_id");
                    // With a stored 41 this alarm gets 41 and 42 is stored. With no stored value
                    // it gets 0 and 1 is stored.
                    nextAlarmManagerIdValue = nextAlarmManagerId != null ? nextAlarmManagerId.intValue() : 0;
                    int nextId = nextAlarmManagerIdValue != Integer.MAX_VALUE ? nextAlarmManagerIdValue + 1 : 0;
                    e_2 workPreferenceDao = workDatabase.o();
                    d workPreference = new d("next_alarm_manager_id", nextId);
                    ((f_2) workPreferenceDao).b(workPreference);
                    workDatabase.m();
                } finally {
                    workDatabase.h();
                }
            }
            systemIdInfo = new g_2(workSpecId, nextAlarmManagerIdValue);
            // The new id is recorded for this work spec so that later calls reuse and cancel the
            // same alarm.
            dao.b(systemIdInfo);
            int systemId = nextAlarmManagerIdValue;
            setExactAlarm(context, workSpecId, systemId, triggerAt);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent alarmIntent = androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId);
        // triggerAt is a wall-clock time in milliseconds. FLAG_UPDATE_CURRENT updates a matching
        // PendingIntent that already exists. No alarm is set when the AlarmManager service is
        // unavailable.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
