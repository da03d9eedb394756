/*
 * Forwards every text change it receives, unchanged, to the emitter given at construction by
 * calling that emitter's e method.
 */
package app.pusher.events;

import listeners.TextListener;

import qq.i_2;

import zr.g_2;

public final class EmitterSubscriber implements TextListener {
    public final i_2 emitter;

    public EmitterSubscriber(final i_2 emitter) {
        this.emitter = emitter;
    }

    public final void onTextChanged(final String s) {
        i_2 emitter = this.emitter;
        g_2.e(emitter, "$emitter");
        emitter.e(s);
    }
}
