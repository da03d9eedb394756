/*
 * Dialog button listeners, one static instance for each kind from 0 to 7, that can be passed to
 * dialogs directly. Kinds 0 and 3 (generalSchedule and speakerProfile) do nothing on click, and
 * every other kind dismisses the dialog. The button index argument is never read.
 */
package app.agenda3;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener generalSchedule = new DialogDismissListener(0);
    public static final DialogDismissListener sessionRating = new DialogDismissListener(1);
    public static final DialogDismissListener postThread = new DialogDismissListener(2);
    public static final DialogDismissListener speakerProfile = new DialogDismissListener(3);
    public static final DialogDismissListener eventTagPicker = new DialogDismissListener(4);
    public static final DialogDismissListener login = new DialogDismissListener(5);
    public static final DialogDismissListener dashboard = new DialogDismissListener(6);
    public static final DialogDismissListener settings = new DialogDismissListener(7);
    /**
     * Set once at construction. Any value other than 0 to 6 falls to the default branch and
     * dismisses.
     */
    public final int kind;

    public DialogDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only kind is switched on; the clicked button index i plays no part.
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
