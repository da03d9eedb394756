// Stands in for workDataOf of androidx.work:work-runtime-ktx (served only by Google's Maven): builds
// a work Data from key-value pairs through the real Data.Builder of work-runtime.
package androidx.work

fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val dataBuilder = Data.Builder()
    for (pair in pairs) {
        dataBuilder.put(pair.first, pair.second)
    }
    return dataBuilder.build()
}
