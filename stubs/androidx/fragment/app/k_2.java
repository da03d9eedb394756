// Stands in for androidx.fragment.app.DialogFragment under its obfuscated name k_2, with the
// obfuscated names its subclasses override or call: O1 = onCreateDialog, e1 = onAttach,
// s1 = onStart, u1 = the view once created (onViewCreated), i1 = onDestroyView,
// M0 = getContext, K0 = getDialog, A0 = the dialog that O1 made.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class k_2 extends DialogFragment {
    public Dialog A0;

    public Dialog O1(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void e1(Context context) {
        super.onAttach(context);
    }

    public void s1() {
        super.onStart();
    }

    public void u1(View view) {
    }

    public void i1() {
        super.onDestroyView();
    }

    public Context M0() {
        return getContext();
    }

    public Dialog K0() {
        return getDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        A0 = O1(savedInstanceState);
        return A0;
    }

    @Override
    public void onAttach(Context context) {
        e1(context);
    }

    @Override
    public void onStart() {
        s1();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        u1(view);
    }

    @Override
    public void onDestroyView() {
        i1();
    }
}
