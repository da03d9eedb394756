/*
 * Dagger builder that seeds an AndroidInjector with the QrCodeDialogFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;

import dagger.android.AndroidInjector;

public abstract class QrCodeDialogSubcomponentBuilder
    extends AndroidInjector.Builder<QrCodeDialogFragment> {}
