// Stand-in for a Google measurement SDK flag under the name the code gives it: a named setting with
// its default value.
package q5;

public final class PreferenceKey<T> {
    public final String name;
    public final T defaultValue;

    public PreferenceKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
