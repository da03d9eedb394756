/*
 * Converts a JSONObject into a Bundle. Nested objects become nested Bundles through recursion.
 * Every other value is written by the BundlePutter looked up by its exact runtime class in
 * `converters`. JSON nulls are skipped, arrays must hold only strings, and any other type aborts
 * the whole conversion with IllegalArgumentException.
 */
package app.dialog

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

object JsonBundleConverter {
    @FunctionalInterface
    interface BundlePutter {
        @Throws(JSONException::class)
        fun put(bundle: Bundle, key: String, value: Any)
    }

    /**
     * This public, mutable map can be extended by callers. Lookup uses the value's exact class, so
     * a subclass of a registered type does not match.
     */
    @JvmField
    val converters: MutableMap<Class<*>, BundlePutter> = HashMap()

    init {
        // javaObjectType gives the boxed class, which is what values taken from a JSONObject
        // carry. The primitive class would never match them.
        converters[Boolean::class.javaObjectType] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                bundle.putBoolean(key, value as Boolean)
            }
        }
        converters[Int::class.javaObjectType] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                bundle.putInt(key, value as Int)
            }
        }
        converters[Long::class.javaObjectType] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                bundle.putLong(key, value as Long)
            }
        }
        converters[Double::class.javaObjectType] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                bundle.putDouble(key, value as Double)
            }
        }
        converters[String::class.java] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                bundle.putString(key, value as String)
            }
        }
        // This entry is registered only so that a String[] value is rejected with a specific
        // message.
        converters[Array<String>::class.java] = object : BundlePutter {
            override fun put(bundle: Bundle, key: String, value: Any) {
                throw IllegalArgumentException("Unexpected type from JSON")
            }
        }
        converters[JSONArray::class.java] = object : BundlePutter {
            @Throws(JSONException::class)
            override fun put(bundle: Bundle, key: String, value: Any) {
                val array = value as JSONArray
                val list: MutableList<String> = ArrayList()
                // An empty array is stored as an empty list rather than skipped. Without this
                // early return, the loop below would run zero times and give the same result.
                if (array.length() == 0) {
                    bundle.putStringArrayList(key, list as java.util.ArrayList<String?>)
                    return
                }
                for (i in 0 until array.length()) {
                    val entry = array[i]
                    // A single non-string element, such as a number, JSONObject.NULL or a nested
                    // array, makes the conversion throw. The partly filled bundle is never
                    // returned.
                    if (entry !is String) {
                        throw IllegalArgumentException("Unexpected type in an array: " + entry.javaClass)
                    }
                    list.add(entry)
                }
                bundle.putStringArrayList(key, list as java.util.ArrayList<String?>)
            }
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toBundle(jsonObject: JSONObject): Bundle {
        val bundle = Bundle()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject[key]
            // Null values are omitted, so to a reader of the bundle a JSON null looks the same as
            // a missing key.
            if (value === JSONObject.NULL) {
                continue
            } else if (value is JSONObject) {
                // Nested objects recurse, so the recursion depth follows the JSON's nesting depth.
                bundle.putBundle(key, toBundle(value))
            } else {
                // A type with no entry, for example a numeric class not in the map, throws.
                if (converters.containsKey(value.javaClass)) {
                    converters[value.javaClass]!!.put(bundle, key, value)
                } else {
                    throw IllegalArgumentException("Unsupported type: " + value.javaClass)
                }
            }
        }
        return bundle
    }
}
