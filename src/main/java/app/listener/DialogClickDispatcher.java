/*
 * Routes a dialog button click to one of three screens, chosen by caseId, and casts target to the
 * type that screen needs. Case 0 opens the system location-source settings from VenuesMapFragment.
 * Case 1 calls d on JoinEventActivity's view-model compositeDisposable and then shows the join
 * button again. Any other value restarts the QR scanner. The index of the clicked button is
 * ignored.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.quaderel.app.ui.event.venues.map.VenuesMapFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.qrreader.QrReaderActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int caseId;
    public final Object target;

    public DialogClickDispatcher(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selectedCase = this.caseId;
        // Only 0 and 1 are matched. Any other value, negatives included, reaches the QR reader
        // branch. The target must match the case, or the cast throws ClassCastException.
        if (selectedCase == 0) {
            VenuesMapFragment venuesMapFragment = (VenuesMapFragment) this.target;
            int mapDefaultValue = VenuesMapFragment.DEFAULT_VALUE;
            zr.g_2.e(venuesMapFragment, "this$0");
            venuesMapFragment.K1(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } else if (selectedCase != 1) {
            QrReaderActivity qrReaderActivity = (QrReaderActivity) this.target;
            int qrRequestCode = QrReaderActivity.defaultRequestCode;
            zr.g_2.e(qrReaderActivity, "this$0");
            qrReaderActivity.restartScanner();
        } else {
            JoinEventActivity joinEventActivity = (JoinEventActivity) this.target;
            int joinEventIndex = JoinEventActivity.DEFAULT_INDEX;
            zr.g_2.e(joinEventActivity, "this$0");
            joinEventActivity.getJoinEventViewModel().compositeDisposable.d();
            joinEventActivity.showJoinButton();
        }
    }
}
