// Stands in for androidx.collection.SimpleArrayMap under its obfuscated name r.g_2.
package r;

import androidx.collection.SimpleArrayMap;

public class g_2<K, V> extends SimpleArrayMap<K, V> {
}
