// Stands in for androidx.arch.core.util.Function under its obfuscated name n.a_2.
package n;

public interface a_2<I, O> extends androidx.arch.core.util.Function<I, O> {
}
