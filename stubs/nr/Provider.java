// Stands in for javax.inject.Provider under the renamed name nr.Provider (extends it, so that
// Dagger's code takes these providers).
package nr;

public interface Provider<T> extends javax.inject.Provider<T> {
}
