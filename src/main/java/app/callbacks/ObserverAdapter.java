/*
 * Adapts a Kotlin Function1 to an AndroidX LiveData Observer: each value given to onChanged is
 * passed to the wrapped function, and its return value is dropped.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Function1 function;

    @Override
    public final void onChanged(Object value) {
        Function1 function = this.function;
        zr.g_2.e(function, "$tmp0");
        function.invoke(value);
    }

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }
}
