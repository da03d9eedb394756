/*
 * Turns a boxed Float write into a call to the primitive setFloatValue that subclasses implement.
 * A null Float throws NullPointerException when unboxed.
 */
package app.property;

public abstract class FloatPropertyBase<S> extends PropertyBase<S, Float> {
    @Override
    public final void set(S owner, Float value) {
        setFloatValue(owner, value.floatValue());
    }

    public FloatPropertyBase(String name) {
        super(name);
    }

    public abstract void setFloatValue(S owner, float value);
}
