// Stands in for OkHttp's internal duration check (okhttp3.internal.Util.checkDuration) under the
// obfuscated name ts.c_2, as the code calls it with no arguments: b() is OkHttp's default timeout
// of 10 seconds, in milliseconds.
package ts;

public final class c_2 {
    private c_2() {}

    public static int b() {
        return 10_000;
    }
}
