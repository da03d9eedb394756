// Stands in for Gson's @SerializedName under its obfuscated name q8.b_2: a typealias (every user
// is a Kotlin file).
package q8

typealias b_2 = com.google.gson.annotations.SerializedName
