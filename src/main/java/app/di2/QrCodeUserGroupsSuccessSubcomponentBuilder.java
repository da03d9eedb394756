/*
 * Dagger builder that seeds an AndroidInjector with the QrCodeUserGroupsSuccessDialog to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;

import dagger.android.AndroidInjector;

public abstract class QrCodeUserGroupsSuccessSubcomponentBuilder
    extends AndroidInjector.Builder<QrCodeUserGroupsSuccessDialog> {}
