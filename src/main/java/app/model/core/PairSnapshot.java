/*
 * Immutable snapshot of a long timestamp, a ServerConfig and the two pair objects. It meets the
 * PairSource contract by returning the stored IntPair and FlagPair references unchanged, so
 * callers get exactly what the constructor received, nulls included.
 */
package app.model.core;

public final class PairSnapshot implements PairSource {
    public final long timestamp;
    public final ServerConfig config;
    public final IntPair intPair;
    public final FlagPair flags;

    public PairSnapshot(long timestamp, ServerConfig config, IntPair intPair, FlagPair flags) {
        this.timestamp = timestamp;
        this.config = config;
        this.intPair = intPair;
        this.flags = flags;
    }

    @Override
    public final IntPair getIntPair() {
        return intPair;
    }

    @Override
    public final FlagPair getFlags() {
        return flags;
    }
}
