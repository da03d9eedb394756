/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the QrCodeFragment injector.
 */
package app.di2;

import com.quaderel.app.ui.event.qrcode.QrCodeFragment;

import dagger.android.AndroidInjector;

public abstract class QrCodeFragmentBuilder extends AndroidInjector.Builder<QrCodeFragment> {}
