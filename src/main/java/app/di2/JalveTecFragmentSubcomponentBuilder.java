package app.di2;

import com.quaderel.app.ui.event.jalvetec.JalveTecFragment;

/**
 * Empty abstract class whose only content is the JalveTecFragment type argument.
 */
public abstract class JalveTecFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<JalveTecFragment> {
}
