// Stand-in for the Google measurement SDK's flags under the name the code gives them.
package q5;

public final class PreferenceKeys {
    public static final PreferenceKey<Long> longKey = new PreferenceKey<>("measurement.flag", 0L);

    private PreferenceKeys() {
    }
}
