// Stands in for Gson's @SerializedName under the names some REST models use (serialization.Json,
// serialization.JsonKey): typealiases to the real annotation, so Gson reads the keys.
package serialization

typealias Json = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
