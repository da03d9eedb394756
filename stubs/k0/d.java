// Stands in for androidx.core.util.Pools.SimplePool under its obfuscated name k0.d.
package k0;

import androidx.core.util.Pools;

public class d<T> extends Pools.SimplePool<T> {
    public d(int maxPoolSize) {
        super(maxPoolSize);
    }
}
