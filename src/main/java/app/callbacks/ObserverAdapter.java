package app.callbacks;

import androidx.lifecycle.Observer;

import app.functions2.l_2;

/**
 * Passes each observed value, null included, unchanged to the wrapped function.
 */
public final class ObserverAdapter implements Observer {
    public final l_2 function;

    @Override
    public final void onChanged(Object value) {
        l_2 function = this.function;
        zr.g_2.e(function, "$tmp0");
        function.invoke(value);
    }

    public ObserverAdapter(l_2 function) {
        this.function = function;
    }
}
