/*
 * Copies three inset values from each insets object into the snackbar's h_2, i and j fields, calls
 * snackbar.i(), and returns the insets unchanged.
 */
package ui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import l0.l0_2;
import l0.r_2;

public final class SnackbarInsetsListener implements r_2 {
    public final BaseTransientBottomBar snackbar;

    public SnackbarInsetsListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final l0_2 a(View view, l0_2 insets) {
        this.snackbar.h_2 = insets.c();
        this.snackbar.i = insets.d();
        this.snackbar.j = insets.e();
        // Runs only after all three fields are written, so it sees the new values.
        this.snackbar.i();
        return insets;
    }
}
