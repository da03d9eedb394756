/*
 * Abstract AndroidInjector.Builder specialised for TicketDialog, with no members of its own.
 */
package app.di2;

import com.quaderel.app.ui.event.tickets.popup.TicketDialog;

import dagger.android.AndroidInjector;

public abstract class TicketDialogBuilder extends AndroidInjector.Builder<TicketDialog> {
}
