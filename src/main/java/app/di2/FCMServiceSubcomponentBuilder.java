/*
 * Empty abstract subclass fixing FCMService as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.firebase.FCMService;

public abstract class FCMServiceSubcomponentBuilder extends dagger.android.a_2.a_3<FCMService> {
}
