// Stands in for R8 outline helpers that the shrinker put under the name ab.a_2 (not a library
// class): each method is written from its call shape.
package ab;

public final class a_2 {
    private a_2() {}

    /** A new StringBuilder that starts with the text. */
    public static StringBuilder l(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
