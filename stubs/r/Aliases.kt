// Stands in for androidx.collection.LruCache under its obfuscated name r.e_2 (the camera's result
// cache, which the photo booth reads under the real name): a typealias.
package r

typealias e_2<K, V> = androidx.collection.LruCache<K, V>
