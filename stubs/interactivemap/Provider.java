// Stands in for javax.inject.Provider under the renamed name interactivemap.Provider (extends it, so that
// Dagger's code takes these providers).
package interactivemap;

public interface Provider<T> extends javax.inject.Provider<T> {
}
