// Stands in for androidx.transition.TransitionManager under its obfuscated name r1.m_2:
// a(sceneRoot, transition) = beginDelayedTransition (a null transition is the default one).
package r1;

import android.view.ViewGroup;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class m_2 {
    private m_2() {}

    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
