// Stands in for the Kotlin stdlib's kotlin.text.SystemProperties (appendln's line separator) under the renamed
// name text.TextProperties; the stdlib's is package-private, so this reads the same system property.
package text;

public final class TextProperties {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private TextProperties() {}
}
