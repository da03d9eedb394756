// Stands in for com.google.zxing.common.BitMatrix under its obfuscated name y8.b_2: a typealias,
// for the Kotlin files that use it (the writers hand out the real type).
package y8

typealias b_2 = com.google.zxing.common.BitMatrix
