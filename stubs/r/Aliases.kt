// Stands in for androidx.collection.LruCache under its obfuscated name r.e_2: a typealias, for the
// Kotlin files that use it (the camera's result cache).
package r

typealias e_2<K, V> = androidx.collection.LruCache<K, V>
