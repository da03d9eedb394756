/*
 * Keeps the generic type List<Int> so Gson can parse integer lists at runtime.
 */
package app.storage3

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
