/*
 * Names a readable property of S. Writes throw unless a subclass overrides set; for example, the
 * name "scale" gives the message "Property scale is read-only".
 */
package app.property;

public abstract class PropertyBase<S, R> {
    public final String name;

    public PropertyBase(String name) {
        this.name = name;
    }

    public abstract R get(S owner);

    public void set(S owner, R value) {
        throw new UnsupportedOperationException("Property " + this.name + " is read-only");
    }
}
