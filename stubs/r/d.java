// Stands in for androidx.collection.LongSparseArray under its obfuscated name r.d.
package r;

import androidx.collection.LongSparseArray;

public class d<E> extends LongSparseArray<E> {
}
