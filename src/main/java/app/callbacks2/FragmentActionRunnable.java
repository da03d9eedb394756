/*
 * Wraps one of four deferred actions in a Runnable. The captured target is cast according to
 * caseId only when run() executes, so the caller just posts this object. Case 2 and the default
 * branch install spinner selection listeners on views held by a fragment.
 */
package app.callbacks2;

import android.widget.AdapterView;
import android.widget.Spinner;

import app.checkin.agenda.AgendaCheckInSpinnerListener;
import app.agenda3.GeneralScheduleSpinnerListener;

import com.facebook.login.DeviceAuthDialog;
import com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.numeractive.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions; caseId selects the action and target holds its receiver.
 */
public final class FragmentActionRunnable implements Runnable {

    public final Object target;
    public final int caseId;
    /**
     * Arguments are (target, caseId), and neither is checked. A mismatch shows up as a
     * ClassCastException in run().
     */
    public FragmentActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Values 0, 1 and 2 have their own branches. Every other value, including negatives, takes
        // the default branch and expects a GeneralScheduleFragment.
        switch (caseId) {
            case 0: {
                DeviceAuthDialog dialog = (DeviceAuthDialog) target;
                DeviceAuthDialog.a_2 companion = DeviceAuthDialog.Q0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.Y1();
                break;
            }
            case 1: {
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                Object lock = com.google.firebase.installations.a_2.m;
                installations.b(false);
                break;
            }
            case 2: {
                AgendaCheckInFragment fragment = (AgendaCheckInFragment) target;
                int defaultPosition = AgendaCheckInFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The spinner is looked up through the fragment's view cache. The following check
                // throws if it is missing, so this must run once the fragment's view exists.
                AdapterView spinner = (Spinner) fragment.findCachedViewById(R.id.agenda_check_in_spinner);
                Intrinsics.checkNotNullExpressionValue(spinner, "agenda_check_in_spinner");
                spinner.setOnItemSelectedListener(new AgendaCheckInSpinnerListener(fragment));
                break;
            }
            default: {
                GeneralScheduleFragment fragment = (GeneralScheduleFragment) target;
                int defaultIndex = GeneralScheduleFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AdapterView spinner = (Spinner) fragment.findCachedView(R.id.general_schedule_spinner);
                Intrinsics.checkNotNullExpressionValue(spinner, "general_schedule_spinner");
                spinner.setOnItemSelectedListener(new GeneralScheduleSpinnerListener(fragment));
                break;
            }
        }

    }
}
