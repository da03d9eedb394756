package app.di2;

import com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment;

/**
 * Declares nothing itself; it only fixes JalveTecCategoryFragment as type argument.
 */
public abstract class JalveTecCategoryFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<JalveTecCategoryFragment> {
}
