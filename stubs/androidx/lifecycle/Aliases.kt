// Stands in for androidx.lifecycle.LiveData under its obfuscated name r_2: a typealias, for the
// Kotlin files that use it (the library hands out real LiveData).
package androidx.lifecycle

typealias r_2<T> = LiveData<T>
