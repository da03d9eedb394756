/*
 * Routes boxed Integer writes to the abstract primitive setIntValue. A null Integer throws
 * NullPointerException when unboxed.
 */
package app.property;

public abstract class IntPropertyBase<S> extends PropertyBase<S, Integer> {
    @Override
    public final void set(S owner, Integer value) {
        setIntValue(owner, value.intValue());
    }

    public IntPropertyBase(String name) {
        super(name);
    }

    /**
     * The argument value.intValue() matches the int overload exactly, so this forwards to it
     * rather than calling itself.
     */
    public final void setIntValue(S owner, Integer value) {
        setIntValue(owner, value.intValue());
    }

    public abstract void setIntValue(S owner, int value);
}
