// Stands in for javax.inject.Provider under the renamed name inject.Provider (extends it, so that
// Dagger's code takes these providers).
package inject;

public interface Provider<T> extends javax.inject.Provider<T> {
}
