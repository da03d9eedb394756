// Stands in for javax.inject.Provider under its obfuscated name nr.a_2 (extends it, so that
// Dagger's code takes these providers).
package nr;

public interface a_2<T> extends javax.inject.Provider<T> {
}
