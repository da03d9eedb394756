// Stands in for io.reactivex.functions.Action under its obfuscated name uq.a_2.
package uq;

public interface a_2 extends io.reactivex.functions.Action {
}
