/*
 * Keeps the generic type List<InteractiveMapVector2D> so Gson can parse it at runtime.
 */
package app.storage3

import com.google.gson.reflect.TypeToken
import interactivemap.InteractiveMapVector2D

class ComponentListTypeToken : TypeToken<List<InteractiveMapVector2D>>()
