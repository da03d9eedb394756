// Stands in for androidx.collection.LruCache under the renamed name memorycache.SizedCache.
package memorycache;

public class SizedCache<K, V> extends androidx.collection.LruCache<K, V> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
