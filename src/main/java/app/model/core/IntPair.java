/*
 * Immutable pair of two ints fixed at construction, with no range checks.
 */
package app.model.core;

public final class IntPair {
    public final int ram_mb;
    public final int root;

    public IntPair(int ram_mb, int root) {
        this.ram_mb = ram_mb;
        this.root = root;
    }
}
