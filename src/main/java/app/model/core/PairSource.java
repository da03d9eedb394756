/*
 * Read-only source of an IntPair and a FlagPair; PairSnapshot implements it by returning its
 * stored fields.
 */
package app.model.core;

public interface PairSource {
    IntPair getIntPair();
    FlagPair getFlags();
}
