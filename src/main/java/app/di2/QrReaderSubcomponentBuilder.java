/*
 * Dagger builder that seeds an AndroidInjector with the QrReaderActivity to inject.
 */
package app.di2;

import com.quaderel.app.ui.qrreader.QrReaderActivity;

import dagger.android.AndroidInjector;

public abstract class QrReaderSubcomponentBuilder extends AndroidInjector.Builder<QrReaderActivity> {}
