/*
 * Each time insets are applied to the view, stores the latest window insets on the QR reader
 * activity. The insets are returned unconsumed, so Android keeps dispatching them to child views.
 * The INIT_MARKER value that is read here is not used.
 */
package app.qrreader;

import android.view.View;
import android.view.WindowInsets;

import com.quaderel.app.ui.qrreader.QrReaderActivity;

import zr.Intrinsics;

public final class QrReaderInsetsListener implements View.OnApplyWindowInsetsListener {
    public final QrReaderActivity activity;

    public QrReaderInsetsListener(QrReaderActivity qrReaderActivity) {
        this.activity = qrReaderActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        QrReaderActivity qrReaderActivity = this.activity;
        int qrReaderMarker = QrReaderActivity.INIT_MARKER;
        Intrinsics.e(qrReaderActivity, "this$0");
        Intrinsics.d(windowInsets, "insets");
        qrReaderActivity.windowInsets = windowInsets;
        return windowInsets;
    }
}
