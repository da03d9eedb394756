// Stands in for Retrofit's annotations under their obfuscated names in package zt: typealiases
// (every user is a Kotlin file).
package zt

typealias o_2 = retrofit2.http.POST
typealias p = retrofit2.http.PUT
typealias i_2 = retrofit2.http.Header
typealias t_2 = retrofit2.http.Query
