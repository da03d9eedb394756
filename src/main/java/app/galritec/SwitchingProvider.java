/*
 * Builds one of two objects on each get() call, chosen by the fixed index: index 0 gives a
 * JalveTecViewModel and any other index gives an AudioVisualsSource, each built from the
 * delegate's value cast to the type it needs.
 */
package app.galritec;

import domain.jalvetec.GetJalveTecFromDbUseCase;

import inject.Provider;

import sources.AudioVisualsSource;

import app.rx.SchedulerProvider;

public final class SwitchingProvider implements Provider {
        public final int index;
        public final Provider delegate;

        @Override
        public final Object get() {
            switch (this.index) {
                case 0:
                    return new JalveTecViewModel((GetJalveTecFromDbUseCase) this.delegate.get());
                default:
                    return new AudioVisualsSource((SchedulerProvider) this.delegate.get());
            }
        }

        public SwitchingProvider(Provider d, int i) {
            this.index = i;
            this.delegate = d;
        }
    }
