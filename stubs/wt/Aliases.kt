// Stands in for retrofit2.Call (wt.b_2) and retrofit2.Response (wt.x) under their obfuscated
// names: typealiases, for the Kotlin files that use them (Retrofit hands out the real types).
package wt

typealias b_2<T> = retrofit2.Call<T>
typealias x<T> = retrofit2.Response<T>
